/*
 * Lowers the layout's animation progress from 1 to 0 as interpolated time runs from 0 to 1. For
 * example, at 0.25 the progress becomes 0.75.
 */
package com.torrimex.zhang.reader.view.recyclerview.swipe;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ReverseProgressAnimation extends Animation {
    final SwipeRefreshLayout layout;

    ReverseProgressAnimation(SwipeRefreshLayout swipeRefreshLayout) {
        this.layout = swipeRefreshLayout;
    }

    public void applyTransformation(float interpolatedTime, Transformation t) {
        this.layout.setAnimationProgress(1.0f - interpolatedTime);
    }
}
