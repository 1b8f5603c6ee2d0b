/*
 * Slides the spinner circle from the layout's recorded mFrom offset toward its final offset while
 * shrinking the arrow. The target is recomputed from layout fields on every frame, so changes to
 * them take effect mid-animation.
 */
package com.torrimex.zhang.reader.view.recyclerview.swipe;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class MoveToStartAnimation extends Animation {
    final SwipeRefreshLayout layout;

    MoveToStartAnimation(SwipeRefreshLayout swipeRefreshLayout) {
        this.layout = swipeRefreshLayout;
    }

    public void applyTransformation(float interpolatedTime, Transformation t) {
        int endTarget;
        int targetTop;
        int from = this.layout.mFrom;
        if (this.layout.mUsingCustomStart) {
            endTarget = (int) this.layout.mSpinnerFinalOffset;
        } else {
            // Without a custom start, the size of the original top offset is subtracted from the
            // end point. For example, a final offset of 64 and an original top of -40 give 24.
            endTarget = (int) (this.layout.mSpinnerFinalOffset - Math.abs(this.layout.mOriginalOffsetTop));
        }
        targetTop = (int) ((endTarget - this.layout.mFrom) * interpolatedTime) + from;
        // The argument is the distance from the circle's current top, not an absolute position.
        // For example, a target of 30 with the top at 20 moves the circle by 10.
        this.layout.setTargetOffsetTopAndBottom(targetTop - this.layout.mCircleView.getTop(), false);
        // The arrow scale falls from 1 at the start to 0 at the end.
        this.layout.mProgress.setArrowScale(1.0f - interpolatedTime);
    }
}
