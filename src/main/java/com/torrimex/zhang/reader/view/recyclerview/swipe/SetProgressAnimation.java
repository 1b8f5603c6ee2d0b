/*
 * Raises the layout's animation progress from 0 to 1 in step with interpolated time, mirroring
 * ReverseProgressAnimation.
 */
package com.torrimex.zhang.reader.view.recyclerview.swipe;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class SetProgressAnimation extends Animation {
    final SwipeRefreshLayout layout;

    SetProgressAnimation(SwipeRefreshLayout swipeRefreshLayout) {
        this.layout = swipeRefreshLayout;
    }

    public void applyTransformation(float interpolatedTime, Transformation t) {
        this.layout.setAnimationProgress(interpolatedTime);
    }
}
