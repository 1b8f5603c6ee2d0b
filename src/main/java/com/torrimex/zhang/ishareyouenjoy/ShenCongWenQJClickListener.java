/*
 * Searches the store for the app named 沈从文全集 when clicked.
 */
package com.torrimex.zhang.ishareyouenjoy;

class ShenCongWenQJClickListener extends AppStoreClickListener {
    ShenCongWenQJClickListener(MoreActivity moreActivity) { super(moreActivity, "沈从文全集"); }
}
