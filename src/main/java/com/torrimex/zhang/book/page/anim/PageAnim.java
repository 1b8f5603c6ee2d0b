/*
 * Base of the page turns, holding screen size, start and touch points, direction, a running flag
 * and a linear Scroller. Subclasses set the points from touches, call animTo to glide the touch
 * point and draw from the current points. The Scroller advances only when asked, so the owning
 * view must call scrollAnim every frame until the glide ends.
 */
package com.torrimex.zhang.book.page.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

public abstract class PageAnim {
    protected final View view;
    protected final PageAnimCallback callback;
    protected final Scroller scroller;
    protected final int screenWidth;
    protected final int screenHeight;
    protected PageDirection direction = PageDirection.NONE;
    protected float startX, startY, touchX, touchY;
    protected boolean isRunning = false;

    public PageAnim(int w, int h, View view, PageAnimCallback callback) {
        this.screenWidth = w;
        this.screenHeight = h;
        this.view = view;
        this.callback = callback;
        this.scroller = new Scroller(view.getContext(), new LinearInterpolator());
    }

    public void setStartPoint(float x, float y) {
        startX = x;
        startY = y;
    }

    public void setTouchPoint(float x, float y) {
        touchX = x;
        touchY = y;
    }

    public void setDirection(PageDirection direction) {
        this.direction = direction;
    }

    // Moves the touch point to (x, y) over the animation time; scrollAnim() follows it.
    protected void animTo(float x, float y) {
        isRunning = true;
        // Offsets are truncated to ints, and the 400 ms glide starts at the current touch point,
        // e.g. touch x 500 to target -1080 scrolls by -1580.
        scroller.startScroll((int) touchX, (int) touchY, (int) (x - touchX), (int) (y - touchY), 400);
    }

    public void scrollAnim() {
        // After the frame that reports the end, computeScrollOffset returns false, so onAnimEnd
        // runs once per glide.
        if (scroller.computeScrollOffset()) {
            setTouchPoint(scroller.getCurrX(), scroller.getCurrY());
            if (scroller.isFinished()) {
                onAnimEnd();
            }
            view.postInvalidate();
        }
    }

    public void abortAnim() {
        // Acts only mid-glide: it jumps to the glide's target and ends the glide at once.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            setTouchPoint(scroller.getFinalX(), scroller.getFinalY());
            onAnimEnd();
            view.postInvalidate();
        }
    }

    protected void onAnimEnd() {
        isRunning = false;
    }

    public abstract void startAnim();

    public abstract void draw(Canvas canvas);

    public abstract boolean onTouchEvent(MotionEvent event);

    public abstract Bitmap getCurrentBitmap();

    public abstract Bitmap getNextBitmap();
}
