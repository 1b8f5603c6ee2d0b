/*
 * Searches the store for the app named 世界名著 when clicked.
 */
package com.torrimex.zhang.ishareyouenjoy;

class WorldFamousClickListener extends AppStoreClickListener {
    WorldFamousClickListener(MoreActivity moreActivity) { super(moreActivity, "世界名著"); }
}
