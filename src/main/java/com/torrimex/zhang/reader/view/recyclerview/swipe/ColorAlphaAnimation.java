/*
 * Animates the layout's progress drawable alpha in a straight line from startingAlpha to
 * endingAlpha, setting the new value on every animation frame.
 */
package com.torrimex.zhang.reader.view.recyclerview.swipe;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ColorAlphaAnimation extends Animation {
    final int startingAlpha;
    final int endingAlpha;
    final SwipeRefreshLayout layout;

    ColorAlphaAnimation(SwipeRefreshLayout swipeRefreshLayout, int startingAlpha, int endingAlpha) {
        this.layout = swipeRefreshLayout;
        this.startingAlpha = startingAlpha;
        this.endingAlpha = endingAlpha;
    }

    public void applyTransformation(float interpolatedTime, Transformation t) {
        // The float result is truncated to int. For example, a start of 0 and an end of 255 at
        // interpolatedTime 0.5 gives 127.5, which becomes 127.
        this.layout.mProgress.setAlpha((int) (this.startingAlpha + (this.endingAlpha - this.startingAlpha) * interpolatedTime));
    }
}
