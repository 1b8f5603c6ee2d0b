/*
 * Scales the spinner from mStartingScale down to zero while moving it to its start position. For
 * example, a starting scale of 0.8 at time 0.25 gives 0.8 - 0.2 = 0.6.
 */
package com.torrimex.zhang.reader.view.recyclerview.swipe;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ShrinkAnimation extends Animation {
    final SwipeRefreshLayout layout;

    ShrinkAnimation(SwipeRefreshLayout swipeRefreshLayout) {
        this.layout = swipeRefreshLayout;
    }

    public void applyTransformation(float interpolatedTime, Transformation t) {
        this.layout.setAnimationProgress(this.layout.mStartingScale + (interpolatedTime * (-this.layout.mStartingScale)));
        this.layout.moveToStart(interpolatedTime);
    }
}
