/*
 * Shows the activity's ad view once an ad loads and hides it when loading fails. It reads adView
 * from the activity on each callback, and the opened, left-application and closed callbacks do
 * nothing.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * 根据广告加载结果显示或隐藏广告视图
 */
class AdStatusListener extends AdListener {
    final MoreActivity activity;

    AdStatusListener(MoreActivity moreActivity) {
        this.activity = moreActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        activity.adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
    }
}
