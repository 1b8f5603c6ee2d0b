/*
 * Moves the spinner back toward its start position on each frame by handing the interpolated time
 * to the layout's moveToStart.
 */
package com.torrimex.zhang.reader.view.recyclerview.swipe;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ScaleDownAnimation extends Animation {
    final SwipeRefreshLayout layout;

    ScaleDownAnimation(SwipeRefreshLayout swipeRefreshLayout) {
        this.layout = swipeRefreshLayout;
    }

    public void applyTransformation(float interpolatedTime, Transformation t) {
        this.layout.moveToStart(interpolatedTime);
    }
}
