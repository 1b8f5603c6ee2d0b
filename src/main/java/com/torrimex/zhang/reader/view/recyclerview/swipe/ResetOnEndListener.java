/*
 * Animation listener that, when its animation ends, starts the layout's scale-down animation with
 * a null listener, but only when the layout is not in scale mode.
 */
package com.torrimex.zhang.reader.view.recyclerview.swipe;

import android.view.animation.Animation;

class ResetOnEndListener implements Animation.AnimationListener {
    final SwipeRefreshLayout layout;

    ResetOnEndListener(SwipeRefreshLayout swipeRefreshLayout) {
        this.layout = swipeRefreshLayout;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        if (!this.layout.mScale) {
            this.layout.startScaleDownAnimation(null);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
