/*
 * Drives one cycle of the spinning arc. On each frame it updates the ring colour, grows the start
 * trim in the first half and the end trim in the second half, and advances both the ring rotation
 * and the drawable rotation. While the drawable is finishing, applyFinishTranslation replaces all
 * of this for the frame.
 */
package com.torrimex.zhang.reader.view.recyclerview.swipe;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class RingAnimation extends Animation {
    final ProgressDrawable drawable;
    final Ring ring;

    RingAnimation(ProgressDrawable ringDrawable, Ring ring) {
        this.drawable = ringDrawable;
        this.ring = ring;
    }

    public void applyTransformation(float f, Transformation t) {
        float trim;
        if (this.drawable.mFinishing) {
            this.drawable.applyFinishTranslation(f, this.ring);
            return;
        }
        float minArc = this.drawable.getMinProgressArc(this.ring);
        float startingEndTrim = this.ring.getStartingEndTrim();
        float startingStartTrim = this.ring.getStartingStartTrim();
        float startingRotation = this.ring.getStartingRotation();
        this.drawable.updateRingColor(f, this.ring);
        if (f <= 0.5f) {
            // f/0.5 stretches the first half onto 0..1 before interpolation, so at f 0.5 the full
            // (0.8 - minArc) is added to the starting start trim.
            trim = ((0.8f - minArc) * ProgressDrawable.MATERIAL_INTERPOLATOR.getInterpolation(f / 0.5f)) + startingStartTrim;
            this.ring.setStartTrim(trim);
        }
        if (f > 0.5f) {
            // (f - 0.5)/0.5 stretches the second half onto 0..1. For example, f 0.75 feeds 0.5 to
            // the interpolator, and the scaled span is added to the starting end trim.
            trim = ((0.8f - minArc) * ProgressDrawable.MATERIAL_INTERPOLATOR.getInterpolation((f - 0.5f) / 0.5f)) + startingEndTrim;
            this.ring.setEndTrim(trim);
        }
        // The ring's own rotation advances by a quarter unit over the cycle.
        this.ring.setRotation((0.25f * f) + startingRotation);
        // Each rotation count adds 1080/5 = 216 degrees, and f adds up to another 216. For
        // example, count 2 at f 0.5 gives 432 + 108 = 540, and f 1 lands where the next count
        // starts.
        this.drawable.setRotation((((this.drawable.mRotationCount / 5.0f) * 1080.0f) + (216.0f * f)));
    }
}
