/*
 * Runs when a refresh-related animation finishes. If the layout is refreshing, the spinner becomes
 * fully opaque, starts spinning and may notify the listener. Otherwise it stops and is hidden, and
 * its scale or offset is reset, depending on mScale.
 */
package com.torrimex.zhang.reader.view.recyclerview.swipe;

import android.view.View;
import android.view.animation.Animation;

class RefreshAnimationListener implements Animation.AnimationListener {
    final SwipeRefreshLayout layout;

    RefreshAnimationListener(SwipeRefreshLayout swipeRefreshLayout) {
        this.layout = swipeRefreshLayout;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        if (this.layout.mRefreshing) {
            this.layout.mProgress.setAlpha(255);
            this.layout.mProgress.start();
            // onRefresh fires only when mNotify is set and a listener exists, so a refresh started
            // with notification off shows the spinner without a callback.
            if (this.layout.mNotify && this.layout.mListener != null) {
                this.layout.mListener.onRefresh();
            }
        } else {
            this.layout.mProgress.stop();
            this.layout.mCircleView.setVisibility(View.GONE);
            this.layout.setColorViewAlpha(255);
            // In scale mode the spinner is shrunk to zero progress; otherwise it is moved back by
            // the difference between its original and current offsets.
            if (this.layout.mScale) {
                this.layout.setAnimationProgress(0.0f);
            } else {
                this.layout.setTargetOffsetTopAndBottom(this.layout.mOriginalOffsetTop - this.layout.mCurrentTargetOffsetTop, true);
            }
        }
        // Resynchronises the cached offset with the circle's real top after either branch may have
        // moved it.
        this.layout.mCurrentTargetOffsetTop = this.layout.mCircleView.getTop();
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
