/*
 * Searches the store for the app named 莎士比亚全集 when clicked.
 */
package com.torrimex.zhang.ishareyouenjoy;

class ShakeQJClickListener extends AppStoreClickListener {
    ShakeQJClickListener(MoreActivity moreActivity) { super(moreActivity, "莎士比亚全集"); }
}
