/*
 * Forwards the animation's turn checks to PageView, where a true answer has already moved the
 * loader. After a completed turn it notifies the listener and then refreshes the loader's
 * position.
 */
package com.torrimex.zhang.reader.pageview;

import com.torrimex.zhang.book.page.anim.PageAnimCallback;

class PageViewCallback implements PageAnimCallback {

    final PageView pageView;

    PageViewCallback(PageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public boolean canTurnPrev() {
        return pageView.canTurnPrev();
    }

    @Override
    public boolean canTurnNext() {
        return pageView.canTurnNext();
    }

    @Override
    public void onPageChanged() {
        pageView.pageListener.onPageUpdated();
        pageView.pageLoader.refreshPosition();
    }
}
