/*
 * Adds the two page bitmaps and the gesture handling the turn styles share. A down settles any
 * glide and records the start. The first move picks the direction and asks the callback whether
 * that turn is allowed, later moves follow the finger and mark a reversal as a cancel, and the up
 * starts the glide. A tap without moves picks the direction from the screen half.
 */
package com.torrimex.zhang.book.page.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

// A page turn between two page bitmaps: the page shown before the turn and the page the loader draws.
public abstract class ResettablePageAnim extends PageAnim {
    protected Bitmap oldBitmap;
    protected Bitmap pageBitmap;
    /**
     * When true, axis and drawAt use y instead of x, so drags and glides run up and down.
     */
    protected boolean vertical = false;
    protected boolean isMove = false;
    /**
     * Set when the last move went against the direction; the up then glides back, and onAnimEnd
     * swaps the bitmaps back.
     */
    protected boolean isCancel = false;
    /**
     * Set when the callback refused the turn; the rest of that gesture is then ignored.
     */
    protected boolean noTurn = false;

    public ResettablePageAnim(int w, int h, View view, PageAnimCallback callback) {
        super(w, h, view, callback);
        oldBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        pageBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    // The page on screen becomes the old page; the loader then draws the new page into the other bitmap.
    public void resetBitmap() {
        Bitmap bitmap = oldBitmap;
        oldBitmap = pageBitmap;
        pageBitmap = bitmap;
    }

    @Override
    public Bitmap getCurrentBitmap() {
        return pageBitmap;
    }

    @Override
    public Bitmap getNextBitmap() {
        // Returns the same bitmap as getCurrentBitmap; ScrollPageAnim returns its backdrop
        // instead.
        return pageBitmap;
    }

    protected float axis(float x, float y) {
        return vertical ? y : x;
    }

    protected void drawAt(Canvas canvas, Bitmap bitmap, float offset) {
        canvas.drawBitmap(bitmap, vertical ? 0 : offset, vertical ? offset : 0, null);
    }

    protected void prepareTap() {
    }

    @Override
    protected void onAnimEnd() {
        super.onAnimEnd();
        // A cancelled turn ends on the old page, so swapping back makes it pageBitmap again before
        // the next gesture.
        if (isCancel) {
            isCancel = false;
            resetBitmap();
        }
    }

    // Finish the turn (or go back when given up): the touch point moves a page length away from the start.
    @Override
    public void startAnim() {
        float start = axis(startX, startY);
        // Start x 900 on a 1080 wide screen glides to -180 going forward or 1980 going back, and
        // stays at 900 when cancelled.
        float end = isCancel ? start : direction == PageDirection.NEXT ? start - axis(screenWidth, screenHeight) : start + axis(screenWidth, screenHeight);
        animTo(vertical ? touchX : end, vertical ? end : touchY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A running glide is settled first, so a pending cancel swap happens before the
                // flags are reset.
                abortAnim();
                setStartPoint(x, y);
                setTouchPoint(x, y);
                isMove = false;
                isCancel = false;
                noTurn = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isMove) {
                    isMove = true;
                    // Only the first move picks the direction: a move toward smaller x (or y)
                    // means next, and anything else, even no change, means previous.
                    setDirection(axis(x, y) < axis(startX, startY) ? PageDirection.NEXT : PageDirection.PRE);
                    noTurn = !(direction == PageDirection.NEXT ? callback.canTurnNext() : callback.canTurnPrev());
                }
                if (!noTurn) {
                    // A move with no change along the axis keeps the last cancel state; when going
                    // next, a move to larger x cancels.
                    if (axis(x, y) != axis(touchX, touchY)) {
                        isCancel = (axis(x, y) > axis(touchX, touchY)) == (direction == PageDirection.NEXT);
                    }
                    setTouchPoint(x, y);
                    isRunning = true;
                    view.invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isMove) {
                    // The choice uses x even in vertical mode, and the exact middle turns back.
                    setDirection(x > screenWidth / 2 ? PageDirection.NEXT : PageDirection.PRE);
                    noTurn = !(direction == PageDirection.NEXT ? callback.canTurnNext() : callback.canTurnPrev());
                    prepareTap();
                }
                if (!noTurn) {
                    if (isCancel) {
                        callback.onPageChanged();
                    }
                    startAnim();
                    view.invalidate();
                }
                break;
        }
        return true;
    }
}
