/*
 * Searches the store for the app named 毛泽东选集 when clicked.
 */
package com.torrimex.zhang.ishareyouenjoy;

class MaoZeDongWorksClickListener extends AppStoreClickListener {
    MaoZeDongWorksClickListener(MoreActivity moreActivity) { super(moreActivity, "毛泽东选集"); }
}
