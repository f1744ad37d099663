/*
 * Draws an expanding filled circle on a host view that forwards its touch and draw callbacks here.
 * A down event records the touch point, computes a radius reaching the farthest corner, and starts
 * a ValueAnimator from the start value up to 1. Each frame stores that fraction and invalidates
 * the view, and onDraw paints a circle of radius times fraction while the drawing flag is set. The
 * flag is raised when the animation starts and cleared when it ends, unless the finger is still
 * down; in that case the up or cancel event clears it. recycle releases the animator, the caller's
 * listener and the view.
 */
package com.meituan.android.yoda.widget.tool;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public final class RippleHelper {

    public View mTargetView;
    public Paint mRipplePaint;
    public ValueAnimator mRippleValueAnimator;
    public Animator.AnimatorListener mCallerAnimationListener;
    public Point mClickPoint;
    public int mAnimationDuration;
    public float mStartValue;

    public boolean mStartRippleAnimation;
    public float mRippleFactor;
    public float mRippleRadius;
    public boolean mTouchDown;

    public RippleHelper(View targetView) {
        mTargetView = null;
        mRipplePaint = new Paint();
        mRippleValueAnimator = null;
        mClickPoint = new Point();
        mAnimationDuration = 100;
        // With the default 0.7, the first frame already shows the circle at 70% of its full
        // radius.
        mStartValue = 0.7f;

        mStartRippleAnimation = false;
        mRippleFactor = 0f;
        mRippleRadius = 0f;
        mTouchDown = false;

        mTargetView = targetView;

        mRipplePaint.setColor(Color.parseColor("#F0F0F0"));
        mRipplePaint.setAntiAlias(true);
    }

    /**
     * These settings are read only when startRipple builds a new animator, so they take effect
     * from the next down event.
     */
    public final RippleHelper animationTime(int millis) {
        mAnimationDuration = millis;
        return this;
    }

    public final RippleHelper animationStartValue(float startValue) {
        mStartValue = startValue;
        return this;
    }

    public final RippleHelper setAnimationListener(Animator.AnimatorListener animationListener) {
        mCallerAnimationListener = animationListener;
        return this;
    }

    /**
     * For example, a radius of 200 and a factor of 0.85 draw a circle of radius 170 centred on the
     * touch point.
     */
    public final void onDraw(Canvas canvas) {
        if (mStartRippleAnimation) {
            canvas.drawCircle(mClickPoint.x, mClickPoint.y, mRippleRadius * mRippleFactor, mRipplePaint);
        }
    }

    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchDown = true;
            startRipple(event.getX(), event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mTouchDown = false;
            // If the animation finished while the finger was still down, onAnimationEnd left the
            // circle drawn, so it is cleared on release or cancel.
            if (mRippleValueAnimator != null && (!mRippleValueAnimator.isRunning()) && (mStartRippleAnimation)) {
                mStartRippleAnimation = false;
                mTargetView.invalidate();
            }
        }
        // Always returns false, so the helper never consumes the event and the caller keeps that
        // decision.
        return false;
    }

    /**
     * end() runs while the listeners are still attached, so the final frame and onAnimationEnd are
     * delivered before the references are cleared. After this call the helper must not get further
     * events, because mTargetView is null.
     */
    public final void recycle() {
        if (mRippleValueAnimator != null) {
            if (mRippleValueAnimator.isRunning()) {
                mRippleValueAnimator.end();
            }
            mRippleValueAnimator.removeAllUpdateListeners();
            mRippleValueAnimator = null;
        }
        mCallerAnimationListener = null;
        mTargetView = null;
    }

    private void startRipple(float x, float y) {
        // A down event during a running ripple is ignored, so the ripple is not restarted from the
        // new point.
        if (mRippleValueAnimator != null && mRippleValueAnimator.isRunning()) {
            return;
        }
        mClickPoint.set((int) x, (int) y);
        mRippleRadius = (float) calculateRippleRadius();
        // Removing the update listeners from the previous animator stops it from writing
        // mRippleFactor or invalidating the view.
        if (mRippleValueAnimator != null) {
            mRippleValueAnimator.removeAllUpdateListeners();
        }
        mRippleValueAnimator = ValueAnimator.ofFloat(mStartValue, 1f);
        mRippleValueAnimator.setDuration(mAnimationDuration);
        mRippleValueAnimator.setInterpolator(new LinearOutSlowInInterpolator());
        mRippleValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Drawing starts here, so onDraw shows nothing until the animator has actually
                // started.
                mStartRippleAnimation = true;
                if (mCallerAnimationListener != null) {
                    mCallerAnimationListener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // While the finger stays down, the circle stays drawn at full size until
                // onTouchEvent sees up or cancel.
                if (!mTouchDown) {
                    mStartRippleAnimation = false;
                }
                if (mCallerAnimationListener != null) {
                    mCallerAnimationListener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mStartRippleAnimation = false;
                if (mCallerAnimationListener != null) {
                    mCallerAnimationListener.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                mStartRippleAnimation = false;
                if (mCallerAnimationListener != null) {
                    mCallerAnimationListener.onAnimationRepeat(animation);
                }
            }
        });
        mRippleValueAnimator.addUpdateListener(animation -> {
            // Runs from mStartValue to 1, eased by LinearOutSlowInInterpolator.
            mRippleFactor = (float) animation.getAnimatedValue();
            mTargetView.invalidate();
        });
        mRippleValueAnimator.start();
    }

    // Distance from the click point to the farthest corner of the view.
    private double calculateRippleRadius() {

        // Each branch picks the corner diagonally opposite the half the point lies in. For
        // example, in a 100 by 80 view a touch at (20, 10) uses the bottom-right corner: sqrt(80²
        // + 70²) ≈ 106.3. The halves come from integer division, and a point on a centre line
        // matches the first branch whose test it meets.
        if (mClickPoint.x <= mTargetView.getWidth() / 2 && mClickPoint.y <= mTargetView.getHeight() / 2) {
            return Math.sqrt(Math.pow(mTargetView.getWidth() - mClickPoint.x, 2)
                    + Math.pow(mTargetView.getHeight() - mClickPoint.y, 2));
        } else if (mClickPoint.x >= mTargetView.getWidth() / 2 && mClickPoint.y <= mTargetView.getHeight() / 2) {
            return Math.sqrt(Math.pow(mClickPoint.x, 2)
                    + Math.pow(mTargetView.getHeight() - mClickPoint.y, 2));
        } else if (mClickPoint.x <= mTargetView.getWidth() / 2 && mClickPoint.y >= mTargetView.getHeight() / 2) {
            return Math.sqrt(Math.pow(mTargetView.getWidth() - mClickPoint.x, 2)
                    + Math.pow(mClickPoint.y, 2));
        } else {
            return Math.sqrt(Math.pow(mClickPoint.x, 2)
                    + Math.pow(mClickPoint.y, 2));
        }
    }
}
