/*
 * Implements Drawable.Callback by passing each request on to the ProgressDrawable's own
 * invalidateSelf, scheduleSelf and unscheduleSelf. A drawable that uses this as its callback is
 * therefore redrawn and scheduled through that ProgressDrawable.
 */
package com.torrimex.zhang.reader.view.recyclerview.swipe;

import android.graphics.drawable.Drawable;

class DrawableCallbackAdapter implements Drawable.Callback {
    final ProgressDrawable drawable;

    DrawableCallbackAdapter(ProgressDrawable progressDrawable) {
        this.drawable = progressDrawable;
    }

    public void invalidateDrawable(Drawable who) {
        this.drawable.invalidateSelf();
    }

    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        this.drawable.scheduleSelf(what, when);
    }

    public void unscheduleDrawable(Drawable who, Runnable what) {
        this.drawable.unscheduleSelf(what);
    }
}
