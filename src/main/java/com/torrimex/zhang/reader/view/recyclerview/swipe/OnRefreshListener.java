package com.torrimex.zhang.reader.view.recyclerview.swipe;

/**
 * Called when a refresh animation ends while refreshing and notification is enabled.
 */
public interface OnRefreshListener {
    void onRefresh();
}
