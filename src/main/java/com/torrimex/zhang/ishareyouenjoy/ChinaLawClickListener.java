/*
 * Searches the store for the app named 中国法律 when clicked.
 */
package com.torrimex.zhang.ishareyouenjoy;

class ChinaLawClickListener extends AppStoreClickListener {
    ChinaLawClickListener(MoreActivity moreActivity) { super(moreActivity, "中国法律"); }
}
