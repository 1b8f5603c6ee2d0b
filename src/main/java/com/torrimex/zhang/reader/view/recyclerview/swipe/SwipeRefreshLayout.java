/*
 * Lays out one scrollable child and a circle view carrying a ProgressDrawable. A downward drag,
 * made while the child cannot scroll further up, slides the circle down and grows its ring. Both
 * touch callbacks share the drag flag and the start positions. On each move, moveSpinner places
 * the circle and sets the ring; on release, finishSpinner either marks refreshing with mNotify set
 * or starts one of two other animations. mCurrentTargetOffsetTop follows the circle's top through
 * every offset change, and onLayout places the circle there.
 */
package com.torrimex.zhang.reader.view.recyclerview.swipe;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

/**
 * Pull-to-refresh around one scrollable child: pulling the child down past its top brings a circle with a
 * progress ring down with the finger; letting go past the trigger distance starts refreshing.
 */
public class SwipeRefreshLayout extends ViewGroup {
    /**
     * Finger travel counts half: 120 px dragged past the drag start gives 60 px of overscroll.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Ring alpha target while the pull is short of the trigger distance; past it, the target is
     * 255.
     */
    private static final int DIM_ALPHA = 76;

    final ImageView mCircleView;
    final ProgressDrawable mProgress;
    private final int mCircleDiameter;
    private final int mTouchSlop;
    private View mTarget;
    OnRefreshListener mListener;
    boolean mRefreshing;
    boolean mNotify;
    boolean mScale;
    boolean mUsingCustomStart;
    /**
     * Without a custom start, this is the trigger distance itself; after setProgressViewOffset, it
     * is the absolute top of the refreshing circle.
     */
    float mSpinnerFinalOffset;
    float mStartingScale;
    /**
     * Resting top of the circle; the default of minus one diameter keeps it just above the visible
     * area.
     */
    int mOriginalOffsetTop;
    int mCurrentTargetOffsetTop;
    int mFrom;
    private float mInitialDownY;
    /**
     * Down position plus the slop, so overscroll counts from where the drag began rather than from
     * the first touch.
     */
    private float mInitialMotionY;
    private boolean mBeingDragged;
    private int mAlphaTarget;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mCircleDiameter = (int) (40 * density);
        mSpinnerFinalOffset = 64 * density;
        mOriginalOffsetTop = mCurrentTargetOffsetTop = -mCircleDiameter;
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(0xFFFAFAFA);
        mCircleView = new ImageView(context);
        mCircleView.setBackground(circle);
        mCircleView.setElevation(4 * density);
        mProgress = new ProgressDrawable(mCircleView);
        mCircleView.setImageDrawable(mProgress);
        mCircleView.setVisibility(View.GONE);
        addView(mCircleView);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** Puts the circle's resting top at {@code start} and its refreshing top at {@code end}; {@code scale} grows it while pulled. */
    public void setProgressViewOffset(boolean scale, int start, int end) {
        mScale = scale;
        mOriginalOffsetTop = mCurrentTargetOffsetTop = start;
        mSpinnerFinalOffset = end;
        // From now on, triggerDistance is end minus start: start -40 and end 100 give 140.
        mUsingCustomStart = true;
        requestLayout();
    }

    /** Shows (without calling the listener) or hides the spinning circle. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing == mRefreshing) {
            return;
        }
        mRefreshing = refreshing;
        mNotify = false;
        if (!refreshing) {
            startScaleDownAnimation(new RefreshAnimationListener(this));
            return;
        }
        // Moves by the gap from the current top to the resting top plus the trigger distance: at
        // density 1 this is -40 + 64 - (-40) = 64 px, down to top 24.
        setTargetOffsetTopAndBottom(mOriginalOffsetTop + (int) triggerDistance() - mCurrentTargetOffsetTop, true);
        mCircleView.setVisibility(View.VISIBLE);
        startCircleAnimation(new SetProgressAnimation(this), 150, new RefreshAnimationListener(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTarget();
        if (mTarget != null) {
            mTarget.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        int circle = MeasureSpec.makeMeasureSpec(mCircleDiameter, MeasureSpec.EXACTLY);
        mCircleView.measure(circle, circle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mTarget != null) {
            mTarget.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + mTarget.getMeasuredWidth(), getPaddingTop() + mTarget.getMeasuredHeight());
        }
        int left = (getMeasuredWidth() - mCircleDiameter) / 2;
        // Placed from mCurrentTargetOffsetTop, so a relayout keeps a pulled or refreshing circle
        // where it is.
        mCircleView.layout(left, mCurrentTargetOffsetTop, left + mCircleDiameter, mCurrentTargetOffsetTop + mCircleDiameter);
    }

    private void ensureTarget() {
        // The first child other than the circle becomes the target and is kept; the loop ends as
        // soon as one is found.
        for (int i = 0; mTarget == null && i < getChildCount(); i++) {
            if (getChildAt(i) != mCircleView) {
                mTarget = getChildAt(i);
            }
        }
    }

    private boolean cannotPull() {
        ensureTarget();
        // canScrollVertically(-1) is true while the child can still scroll up, so the gesture is
        // left to the child until it is at its top.
        return !isEnabled() || mRefreshing || mTarget == null || mTarget.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (cannotPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch puts the circle back at its resting top before anything is measured
                // from it.
                setTargetOffsetTopAndBottom(mOriginalOffsetTop - mCircleView.getTop(), true);
                mInitialDownY = ev.getY();
                mBeingDragged = false;
                mAlphaTarget = mProgress.getAlpha();
                break;
            case MotionEvent.ACTION_MOVE:
                startDragPastSlop(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        // Events are taken only once a downward drag passes the slop, so taps and other gestures
        // still reach the child.
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (cannotPull()) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDragPastSlop(ev.getY());
        }
        float overscroll = (ev.getY() - mInitialMotionY) * DRAG_RATE;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Pulling back above the drag start gives an overscroll of zero or less and leaves
                // the circle where it was.
                if (mBeingDragged && overscroll > 0) {
                    moveSpinner(overscroll);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    finishSpinner(overscroll);
                }
                return false;
        }
        return true;
    }

    private void startDragPastSlop(float y) {
        // Only downward travel counts: with slop 8 and a down at 100, a move to 109 starts the
        // drag with mInitialMotionY at 108.
        if (!mBeingDragged && y - mInitialDownY > mTouchSlop) {
            mInitialMotionY = mInitialDownY + mTouchSlop;
            mBeingDragged = true;
        }
    }

    /** How far the circle travels from its resting top to its refreshing top; pulling this far triggers. */
    private float triggerDistance() {
        return mUsingCustomStart ? mSpinnerFinalOffset - mOriginalOffsetTop : mSpinnerFinalOffset;
    }

    private void moveSpinner(float overscroll) {
        float distance = triggerDistance();
        float percent = Math.min(1f, overscroll / distance);
        // Up to the trigger distance, the circle follows the overscroll; beyond it, half the extra
        // is added, capped at half the distance. At distance 64, overscroll 32 gives 32, 96 gives
        // 64 + 16 = 80, and anything from 192 up gives 96.
        int targetY = mOriginalOffsetTop + (int) (distance * percent + Math.min(overscroll - distance * percent, distance) / 2);
        mCircleView.setVisibility(View.VISIBLE);
        setAnimationProgress(mScale ? percent : 1f);
        mProgress.mRing.setEndTrim(0f);
        // The head reaches 0.8 of a turn at full pull while the tail stays at 0.
        mProgress.mRing.setStartTrim(0.8f * percent);
        // Unlike the trim, rotation keeps growing past the trigger: overscroll 128 over a distance
        // of 64 gives one whole turn.
        mProgress.mRing.setRotation(overscroll / distance / 2);
        mProgress.setArrowScale(percent);
        int alpha = overscroll > distance ? 255 : DIM_ALPHA;
        if (alpha != mAlphaTarget) {
            mAlphaTarget = alpha;
            startCircleAnimation(new ColorAlphaAnimation(this, mProgress.getAlpha(), alpha), 300, null);
        }
        setTargetOffsetTopAndBottom(targetY - mCurrentTargetOffsetTop, true);
    }

    private void finishSpinner(float overscroll) {
        mFrom = mCurrentTargetOffsetTop;
        // Strictly greater, so letting go exactly at the trigger distance does not refresh.
        if (overscroll > triggerDistance()) {
            mRefreshing = true;
            mNotify = true;
            Animation toRefreshing = new MoveToStartAnimation(this);
            toRefreshing.setInterpolator(new DecelerateInterpolator(2f));
            startCircleAnimation(toRefreshing, 200, new RefreshAnimationListener(this));
        } else if (mScale) {
            mStartingScale = mCircleView.getScaleX();
            startCircleAnimation(new ShrinkAnimation(this), 150, null);
        } else {
            Animation toStart = new ScaleDownAnimation(this);
            toStart.setInterpolator(new DecelerateInterpolator(2f));
            startCircleAnimation(toStart, 200, new ResetOnEndListener(this));
        }
    }

    private void startCircleAnimation(Animation animation, long duration, Animation.AnimationListener listener) {
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        // Cancels whatever animation the circle is running, so only one drives it at a time.
        mCircleView.clearAnimation();
        mCircleView.startAnimation(animation);
    }

    void startScaleDownAnimation(Animation.AnimationListener listener) {
        startCircleAnimation(new ReverseProgressAnimation(this), 150, listener);
    }

    void moveToStart(float interpolatedTime) {
        // Linear from mFrom to the resting top: from 80 to -40, time 0.5 gives 20.
        int targetTop = mFrom + (int) ((mOriginalOffsetTop - mFrom) * interpolatedTime);
        setTargetOffsetTopAndBottom(targetTop - mCircleView.getTop(), false);
    }

    void setAnimationProgress(float progress) {
        mCircleView.setScaleX(progress);
        mCircleView.setScaleY(progress);
    }

    void setColorViewAlpha(int alpha) {
        mCircleView.getBackground().setAlpha(alpha);
        mProgress.setAlpha(alpha);
    }

    void setTargetOffsetTopAndBottom(int offset, boolean requiresUpdate) {
        // The argument is a change, not a position; mCurrentTargetOffsetTop is then read back from
        // the view so it stays equal to the circle's top.
        mCircleView.offsetTopAndBottom(offset);
        mCurrentTargetOffsetTop = mCircleView.getTop();
        if (requiresUpdate) {
            invalidate();
        }
    }
}
