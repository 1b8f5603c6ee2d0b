/*
 * Searches the store for the app named 唐诗宋词 when clicked.
 */
package com.torrimex.zhang.ishareyouenjoy;

class TangsongClickListener extends AppStoreClickListener {
    TangsongClickListener(MoreActivity moreActivity) { super(moreActivity, "唐诗宋词"); }
}
