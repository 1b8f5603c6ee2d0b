/*
 * Searches the store for the app named 老舍全集 when clicked.
 */
package com.torrimex.zhang.ishareyouenjoy;

class LaoSheQJClickListener extends AppStoreClickListener {
    LaoSheQJClickListener(MoreActivity moreActivity) { super(moreActivity, "老舍全集"); }
}
