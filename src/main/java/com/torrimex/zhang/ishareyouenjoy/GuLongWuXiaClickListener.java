/*
 * Searches the store for the app named 古龙武侠 when clicked.
 */
package com.torrimex.zhang.ishareyouenjoy;

class GuLongWuXiaClickListener extends AppStoreClickListener {
    GuLongWuXiaClickListener(MoreActivity moreActivity) { super(moreActivity, "古龙武侠"); }
}
