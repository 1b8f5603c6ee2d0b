/*
 * Keeps the state of a progress arc and paints it: trims and rotation are fractions of a turn that
 * draw() turns into Canvas degrees, the colour steps through a fixed cycle of four, and a triangle
 * marks the head while the arrow scale is positive. Every setter stores its value and then asks
 * the Drawable.Callback given at construction to redraw, and storeOriginals() snapshots trims and
 * rotation for the getStarting* getters.
 */
package com.torrimex.zhang.reader.view.recyclerview.swipe;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The arc of the progress ring. Trims are fractions of a turn: the arc runs from the end trim (tail) to the
 * start trim (head), turned further by the rotation (also in turns). An arrow head sits at the head.
 */
class Ring {
    private static final int[] COLORS = {0xFF2196F3, 0xFFF44336, 0xFF4CAF50, 0xFFFFC107};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mArrow = new Path();
    private final RectF mOval = new RectF();
    private final Drawable.Callback mCallback;
    final float mStrokeWidth;
    final float mRadius;
    private float mStartTrim;
    private float mEndTrim;
    private float mRotation;
    private float mStartingStartTrim;
    private float mStartingEndTrim;
    private float mStartingRotation;
    private float mArrowScale;
    private int mColorIndex;
    private int mColor = COLORS[0];
    int mAlpha = 255;

    Ring(Drawable.Callback callback, float strokeWidth, float radius) {
        mCallback = callback;
        mStrokeWidth = strokeWidth;
        mRadius = radius;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        mPaint.setStrokeWidth(strokeWidth);
    }

    void draw(Canvas c, Rect bounds) {
        // A square of side 2 * mRadius centred on the bounds, whatever their size; the stroke is
        // centred on that circle, so it reaches mStrokeWidth / 2 past it.
        mOval.set(bounds.exactCenterX() - mRadius, bounds.exactCenterY() - mRadius, bounds.exactCenterX() + mRadius, bounds.exactCenterY() + mRadius);
        // Canvas angles run clockwise from three o'clock: end trim 0.25 with rotation 0.5 puts the
        // tail at 0.75 * 360 = 270 degrees, straight up.
        float tailAngle = (mEndTrim + mRotation) * 360f;
        // Start trim 0.8 over end trim 0 gives a 288-degree sweep from the tail.
        float sweep = (mStartTrim - mEndTrim) * 360f;
        mPaint.setColor(mColor);
        // Must follow setColor, which also overwrites the paint's alpha with the colour's own.
        mPaint.setAlpha(mAlpha);
        c.drawArc(mOval, tailAngle, sweep, false, mPaint);
        if (mArrowScale > 0f) {
            // A stroke of 3 px at arrow scale 0.5 gives size 3.
            float size = mStrokeWidth * 2 * mArrowScale;
            mArrow.reset();
            // The triangle is built at the circle's three o'clock point: its base spans size on
            // either side of the ring line, and its tip points down, the clockwise direction
            // there.
            mArrow.moveTo(mOval.right - size, mOval.centerY());
            mArrow.lineTo(mOval.right + size, mOval.centerY());
            mArrow.lineTo(mOval.right, mOval.centerY() + size);
            mArrow.close();
            mArrowPaint.setColor(mColor);
            mArrowPaint.setAlpha(mAlpha);
            c.save();
            // Turning by the head angle (tail plus sweep) carries that triangle to the head of the
            // arc; save and restore keep the turn off later drawing.
            c.rotate(tailAngle + sweep, mOval.centerX(), mOval.centerY());
            c.drawPath(mArrow, mArrowPaint);
            c.restore();
        }
    }

    private void invalidateSelf() {
        mCallback.invalidateDrawable(null);
    }

    void setStartTrim(float startTrim) {
        mStartTrim = startTrim;
        invalidateSelf();
    }

    void setEndTrim(float endTrim) {
        mEndTrim = endTrim;
        invalidateSelf();
    }

    void setRotation(float rotation) {
        mRotation = rotation;
        invalidateSelf();
    }

    float getStartTrim() {
        return mStartTrim;
    }

    float getEndTrim() {
        return mEndTrim;
    }

    void setArrowScale(float scale) {
        mArrowScale = scale;
        invalidateSelf();
    }

    void setColor(int color) {
        mColor = color;
        invalidateSelf();
    }

    void setColorFilter(ColorFilter filter) {
        mPaint.setColorFilter(filter);
        mArrowPaint.setColorFilter(filter);
        invalidateSelf();
    }

    void setAlpha(int alpha) {
        mAlpha = alpha;
        invalidateSelf();
    }

    int getStartingColor() {
        return COLORS[mColorIndex];
    }

    /**
     * Wraps after the last colour: index 3 gives index 0.
     */
    int getNextColor() {
        return COLORS[(mColorIndex + 1) % COLORS.length];
    }

    void goToNextColor() {
        mColorIndex = (mColorIndex + 1) % COLORS.length;
        setColor(COLORS[mColorIndex]);
    }

    /** Remembers the trims and rotation the next turn of the ring animation starts from. */
    void storeOriginals() {
        mStartingStartTrim = mStartTrim;
        mStartingEndTrim = mEndTrim;
        mStartingRotation = mRotation;
    }

    void reset() {
        mColorIndex = 0;
        setColor(COLORS[0]);
        mStartTrim = mEndTrim = mRotation = mArrowScale = 0f;
        // Runs after the zeroing, so the stored starting values are zero as well.
        storeOriginals();
        invalidateSelf();
    }

    float getStartingStartTrim() {
        return mStartingStartTrim;
    }

    float getStartingEndTrim() {
        return mStartingEndTrim;
    }

    float getStartingRotation() {
        return mStartingRotation;
    }
}
