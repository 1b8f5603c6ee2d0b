package com.torrimex.zhang.reader.view.recyclerview.swipe;

import android.animation.ArgbEvaluator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

/**
 * The spinning progress ring inside the circle. While spinning, each turn of {@link RingAnimation} stretches
 * the arc's head by 0.8 turn and then lets the tail catch up, while the whole drawable turns 216 degrees.
 */
class ProgressDrawable extends Drawable implements Animation.AnimationListener {
    static final Interpolator MATERIAL_INTERPOLATOR = new PathInterpolator(0.4f, 0f, 0.2f, 1f);
    private static final ArgbEvaluator ARGB = new ArgbEvaluator();
    private static final long TURN_DURATION = 1332;

    final Ring mRing;
    private final View mParent;
    private final Animation mAnimation;
    private float mRotation;
    float mRotationCount;
    boolean mFinishing;

    ProgressDrawable(View parent) {
        mParent = parent;
        float density = parent.getResources().getDisplayMetrics().density;
        mRing = new Ring(new DrawableCallbackAdapter(this), 2.5f * density, 8.75f * density);
        mAnimation = new RingAnimation(this, mRing);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setAnimationListener(this);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int saveCount = canvas.save();
        canvas.rotate(mRotation, bounds.exactCenterX(), bounds.exactCenterY());
        mRing.draw(canvas, bounds);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {
        mRing.setAlpha(alpha);
    }

    @Override
    public int getAlpha() {
        return mRing.mAlpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mRing.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    void setRotation(float rotation) {
        mRotation = rotation;
        invalidateSelf();
    }

    void setArrowScale(float scale) {
        mRing.setArrowScale(scale);
    }

    /** The shortest arc, as a fraction of a turn: as long as the stroke is wide. */
    float getMinProgressArc(Ring ring) {
        return (float) (ring.mStrokeWidth / (2 * Math.PI * ring.mRadius));
    }

    /** In the last quarter of a turn the ring's colour blends into the next one. */
    void updateRingColor(float interpolatedTime, Ring ring) {
        if (interpolatedTime > 0.75f) {
            ring.setColor((Integer) ARGB.evaluate((interpolatedTime - 0.75f) / 0.25f, ring.getStartingColor(), ring.getNextColor()));
        }
    }

    /** First turn after a pull: the tail catches up with the pulled head until only the shortest arc is left. */
    void applyFinishTranslation(float interpolatedTime, Ring ring) {
        updateRingColor(interpolatedTime, ring);
        float tail = ring.getStartingEndTrim();
        ring.setEndTrim(tail + (ring.getStartingStartTrim() - getMinProgressArc(ring) - tail) * interpolatedTime);
        ring.setRotation(ring.getStartingRotation() + 0.25f * interpolatedTime);
    }

    void start() {
        mAnimation.reset();
        mRotationCount = 0;
        mFinishing = mRing.getStartTrim() - mRing.getEndTrim() > getMinProgressArc(mRing);
        if (!mFinishing) {
            mRing.reset();
            mRing.setStartTrim(getMinProgressArc(mRing));
        }
        mRing.storeOriginals();
        mAnimation.setDuration(mFinishing ? TURN_DURATION / 2 : TURN_DURATION);
        mParent.clearAnimation();
        mParent.startAnimation(mAnimation);
    }

    void stop() {
        mParent.clearAnimation();
        setRotation(0f);
        mRing.reset();
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        mRing.storeOriginals();
        mRing.goToNextColor();
        mRotationCount = (mRotationCount + 1) % 5;
        if (mFinishing) {
            mFinishing = false;
            animation.setDuration(TURN_DURATION);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
