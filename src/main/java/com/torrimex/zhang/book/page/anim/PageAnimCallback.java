/*
 * Page animations ask it whether a turn is allowed and report page changes to it.
 */
package com.torrimex.zhang.book.page.anim;

public interface PageAnimCallback {
    boolean canTurnPrev();

    boolean canTurnNext();

    void onPageChanged();
}
