/*
 * Searches the store for the app named 中华智慧 when clicked.
 */
package com.torrimex.zhang.ishareyouenjoy;

class ChinaWisdomClickListener extends AppStoreClickListener {
    ChinaWisdomClickListener(MoreActivity moreActivity) { super(moreActivity, "中华智慧"); }
}
