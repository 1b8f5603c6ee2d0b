/*
 * Each click opens a store search for the name given at construction. The name is URL-encoded so
 * that Chinese titles and spaces survive in the query, and subclasses only fix the name.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 更多APP按钮: 在Google Play应用商店搜索该APP
 */
class AppStoreClickListener implements View.OnClickListener {
    final MoreActivity activity;
    final String appName;

    AppStoreClickListener(MoreActivity moreActivity, String appName) {
        this.activity = moreActivity;
        this.appName = appName;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=" + Uri.encode(appName) + "&c=apps"));
        this.activity.startActivity(intent);
    }
}
