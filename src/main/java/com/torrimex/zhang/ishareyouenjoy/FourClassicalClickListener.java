/*
 * Searches the store for the app named 四大名著 when clicked.
 */
package com.torrimex.zhang.ishareyouenjoy;

class FourClassicalClickListener extends AppStoreClickListener {
    FourClassicalClickListener(MoreActivity moreActivity) { super(moreActivity, "四大名著"); }
}
