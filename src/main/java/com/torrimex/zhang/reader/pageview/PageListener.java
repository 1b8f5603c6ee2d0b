/*
 * Answers page-view queries about touch and page availability, and receives taps and updates.
 */
package com.torrimex.zhang.reader.pageview;

public interface PageListener {
    boolean canStartTouch();

    boolean hasNextPage();

    boolean hasPrevPage();

    void onCenterTap();

    void onPageUpdated();
}
