/*
 * Shows a circular spinning progress indicator inside a host ViewGroup and animates it in and out
 * as refreshing is switched on and off. A caller builds it with create and attaches it with one of
 * the bindViewGroup overloads, which build the circle view and its progress drawable and add them
 * to the group; only after that may colors be set or setRefreshing be called. setRefreshing drives
 * a scale-up or scale-down animation, and both share one listener whose end callback reads
 * mRefreshing to either start the spinner or hide and reset everything. Most methods first ask
 * PatchProxy whether a replacement is registered and, if so, dispatch to it and skip their own
 * body.
 */
package com.meituan.android.yoda.widget.tool;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.core.view.ViewCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CircleProgressbar {
    /**
     * Full opacity on the 0 to 255 alpha scale that Drawable.setAlpha takes; used when showing the
     * spinner and to restore alpha in reset.
     */
    public static final int MAX_ALPHA = 255;
    /**
     * Passed to PatchProxy.isSupport at the top of each guarded method to decide whether that
     * method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built lazily on the first scale-up and reused afterwards after a reset(), so its duration
     * and listener are set only once.
     */
    public Animation mScaleAnimation;
    /**
     * Built lazily on the first scale-down and reused the same way as mScaleAnimation.
     */
    public Animation mScaleDownAnimation;
    /**
     * Created in initView and null until a bindViewGroup overload runs, so setCircleColors and
     * setRefreshing need binding first.
     */
    public FancyProgressDrawable mProgress;
    /**
     * Created in initView; setBackgroundColor and every animation step dereference it, so none of
     * them may run before binding.
     */
    public CircleImageView mCircleView;
    public Context mContext;

    /**
     * Last state requested through setRefreshing; it is read again when an animation ends, so the
     * latest request decides what happens next.
     */
    public boolean mRefreshing;
    public Animation.AnimationListener mRefreshListener;

    public CircleProgressbar(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "8ff8fbe1f56b6c3beeb789adddfdf19e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false,
                    "8ff8fbe1f56b6c3beeb789adddfdf19e");
            return;
        }
        this.mRefreshing = false;
        // Shared by both scale animations. onAnimationEnd cannot tell which one finished and
        // decides from mRefreshing alone: a scale-up that ends while refreshing starts the
        // spinner, and a scale-down that ends after refreshing was turned off hides and resets the
        // view.
        this.mRefreshListener = new Animation.AnimationListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "202f630457a1ccc0de0f4629577a1fd9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false,
                            "202f630457a1ccc0de0f4629577a1fd9");
                    return;
                }
                if (mRefreshing) {
                    mProgress.setAlpha(MAX_ALPHA);
                    mProgress.start();
                } else {
                    reset();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        };
        mContext = context;
    }

    /**
     * Static factory with the same effect as the constructor; the returned instance is not yet
     * bound to any group.
     */
    public static CircleProgressbar create(Context context){
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "a5e51b1de6bec17fca7f9ed7881f0685", 4611686018427387904L)) {
            return  (CircleProgressbar) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true,
                    "a5e51b1de6bec17fca7f9ed7881f0685");
        }
        return new CircleProgressbar(context);
    }

    /**
     * Adds the circle with the group's default layout params and keeps it centred through a post
     * and a layout listener; returns this for chaining.
     */
    public CircleProgressbar bindViewGroup(ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{viewGroup}, this, changeQuickRedirect, false, "d9ff5b0abb5a84887d75bc3521e1cb32", 4611686018427387904L)) {
            return  (CircleProgressbar) PatchProxy.accessDispatch(new Object[]{viewGroup}, this, changeQuickRedirect, false,
                    "d9ff5b0abb5a84887d75bc3521e1cb32");
        }
        initView(viewGroup, null);
        return this;
    }

    /**
     * With non-null params no centring is applied, so placement is left to the params and the
     * group's own layout.
     */
    public CircleProgressbar bindViewGroup(ViewGroup viewGroup, ViewGroup.LayoutParams layoutParams) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, layoutParams}, this, changeQuickRedirect, false, "57c017cc97026a7de1e946dd3bf5a6b7", 4611686018427387904L)) {
            return  (CircleProgressbar) PatchProxy.accessDispatch(new Object[]{viewGroup, layoutParams}, this, changeQuickRedirect, false,
                    "57c017cc97026a7de1e946dd3bf5a6b7");
        }
        initView(viewGroup, layoutParams);
        return this;
    }

    public void setRefreshing(boolean refreshing) {
        if (PatchProxy.isSupport(new Object[]{refreshing ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "94c9496d3883699f1398571613163e0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{refreshing ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false,
                    "94c9496d3883699f1398571613163e0a");
            return;
        }
        // A call with the current value is ignored, so calling setRefreshing(true) twice does not
        // restart the scale-up.
        if (refreshing != mRefreshing) {
            mRefreshing = refreshing;
            if (refreshing) {
                startScaleUpAnimation();
            } else {
                startScaleDownAnimation();
            }
        }
    }

    /**
     * Hands the colors straight to the drawable and returns this; requires a prior bindViewGroup.
     */
    public CircleProgressbar setCircleColors(int[] colors) {
        if (PatchProxy.isSupport(new Object[]{colors}, this, changeQuickRedirect, false, "f2c061aa6b2be39ebb23f7dacf605f3b", 4611686018427387904L)) {
           return (CircleProgressbar) PatchProxy.accessDispatch(new Object[]{colors}, this, changeQuickRedirect, false,
                    "f2c061aa6b2be39ebb23f7dacf605f3b");
        }
        mProgress.setColorSchemeColors(colors);
        return this;
    }

    public CircleProgressbar setBackgroundColor(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, false, "e0c319da879dcc97c81331f918a6bb19", 4611686018427387904L)) {
            return (CircleProgressbar) PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, false,
                    "e0c319da879dcc97c81331f918a6bb19");
        }
        mCircleView.setColor(color);
        return this;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    private void initView(ViewGroup viewGroup, ViewGroup.LayoutParams layoutParams) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, layoutParams}, this, changeQuickRedirect, false, "26e89a03e0588ce421783022e8de009b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewGroup, layoutParams}, this, changeQuickRedirect, false,
                    "26e89a03e0588ce421783022e8de009b");
            return;
        }
        viewGroup.setWillNotDraw(false);
        mCircleView = new CircleImageView(mContext, 0xfffafafa, 20);
        mProgress = new FancyProgressDrawable(mContext, viewGroup);
        mProgress.setBackgroundColor(0xfffafafa);
        mCircleView.setImageDrawable(mProgress);
        // Starts hidden; startScaleUpAnimation makes it visible and reset hides it again.
        mCircleView.setVisibility(View.GONE);

        ViewCompat.setChildrenDrawingOrderEnabled(viewGroup, true);
        bringToFront();
        // setOnHierarchyChangeListener keeps one listener per group, so this takes the place of
        // any set earlier. On each child add or removal the circle is moved back to the end of the
        // child list so other children do not cover it; adding mCircleView below also fires
        // onChildViewAdded.
        viewGroup.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChildViewAdded(View parent, View child) {
                if (PatchProxy.isSupport(new Object[]{parent, child}, this, changeQuickRedirect, false, "510eb2fa113a4573b6b71c3bcd727c58", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{parent, child}, this, changeQuickRedirect, false,
                            "510eb2fa113a4573b6b71c3bcd727c58");
                    return;
                }
                bringToFront();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                if (PatchProxy.isSupport(new Object[]{parent, child}, this, changeQuickRedirect, false, "20f8b9c5026dbb59f5af968d64e31ff5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{parent, child}, this, changeQuickRedirect, false,
                            "20f8b9c5026dbb59f5af968d64e31ff5");
                    return;
                }
                bringToFront();
            }

        });

        if (layoutParams != null) {
            viewGroup.addView(mCircleView, layoutParams);
        } else {
            viewGroup.addView(mCircleView);
            // Without explicit layout params, keep the circle centered in the group
            viewGroup.post(() -> {
                if (PatchProxy.isSupport(new Object[]{viewGroup}, this, changeQuickRedirect, false, "68301a3a3ba7e99db9118dff5612bd89", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{viewGroup}, this, changeQuickRedirect, false,
                            "68301a3a3ba7e99db9118dff5612bd89");
                    return;
                }
                // Runs once the group has been laid out and both sizes are known; for example a
                // 300 px wide group and an 80 px wide circle give x = (300 - 80) / 2 = 110, with
                // integer division dropping any half pixel.
                mCircleView.setX((viewGroup.getWidth() - mCircleView.getWidth()) / 2);
                mCircleView.setY((viewGroup.getHeight() - mCircleView.getHeight()) / 2);
            });
            // Re-centres whenever the group's bounds change, so the circle stays in the middle
            // after later resizes.
            viewGroup.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                if (PatchProxy.isSupport(new Object[]{viewGroup, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom}, this, changeQuickRedirect, false, "7b9a2dbe6d1cde94236f45c41fbaad57", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{viewGroup, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom}, this, changeQuickRedirect, false,
                            "7b9a2dbe6d1cde94236f45c41fbaad57");
                    return;
                }
                mCircleView.setX((viewGroup.getWidth() - mCircleView.getWidth()) / 2);
                mCircleView.setY((viewGroup.getHeight() - mCircleView.getHeight()) / 2);
            });
        }
    }

    /**
     * Moves the circle to the end of its parent's children so it is drawn over its siblings.
     */
    private void bringToFront() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8464f46eefa9e117415980729bdeaab2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8464f46eefa9e117415980729bdeaab2");
            return;
        }
        mCircleView.bringToFront();
    }

    /**
     * Makes the circle visible at full alpha, then scales it from 0 to 1 over 400 ms; the shared
     * listener starts the spinner when this ends.
     */
    private void startScaleUpAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "74b33cc0c06115858b0d08ebbc582278", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "74b33cc0c06115858b0d08ebbc582278");
            return;
        }
        mCircleView.setVisibility(View.VISIBLE);
        mProgress.setAlpha(MAX_ALPHA);
        if (mScaleAnimation == null) {
            mScaleAnimation = new Animation() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void applyTransformation(float interpolatedTime, Transformation t) {
                    if (PatchProxy.isSupport(new Object[]{interpolatedTime, t}, this, changeQuickRedirect, false, "67508c7facf5fd59918eb90aea7acf08", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{interpolatedTime, t}, this, changeQuickRedirect, false,
                                "67508c7facf5fd59918eb90aea7acf08");
                        return;
                    }
                    setAnimationProgress(interpolatedTime);
                }

            };
            mScaleAnimation.setDuration(400);
            mScaleAnimation.setAnimationListener(mRefreshListener);
        } else {
            mScaleAnimation.reset();
        }
        // Drops any animation still running on the view, such as an unfinished scale-down, before
        // starting this one.
        mCircleView.clearAnimation();
        mCircleView.startAnimation(mScaleAnimation);
    }

    private void startScaleDownAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cda05b05c228b41349272485b9e2877f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cda05b05c228b41349272485b9e2877f");
            return;
        }
        if (mScaleDownAnimation == null) {
            mScaleDownAnimation = new Animation() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void applyTransformation(float interpolatedTime, Transformation t) {
                    if (PatchProxy.isSupport(new Object[]{interpolatedTime, t}, this, changeQuickRedirect, false, "bcbb506bd1570b374843bd6c4a5f68ae", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{interpolatedTime, t}, this, changeQuickRedirect, false,
                                "bcbb506bd1570b374843bd6c4a5f68ae");
                        return;
                    }
                    // Runs the scale backwards: at interpolatedTime 0.25 the circle is at scale
                    // 0.75, reaching 0 at the end.
                    setAnimationProgress(1 - interpolatedTime);
                }
            };
            // Hiding takes 150 ms, shorter than the 400 ms used for showing.
            mScaleDownAnimation.setDuration(150);
            mScaleDownAnimation.setAnimationListener(mRefreshListener);
        } else {
            mScaleDownAnimation.reset();
        }
        mCircleView.clearAnimation();
        mCircleView.startAnimation(mScaleDownAnimation);
    }

    /**
     * Returns the view to its initial hidden state: stops the spinner, hides the circle and
     * restores full alpha on the background and the drawable so the next scale-up starts opaque.
     */
    private void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8332c412fff61cfffd0be03365f81e69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8332c412fff61cfffd0be03365f81e69");
            return;
        }
        mCircleView.clearAnimation();
        mProgress.stop();
        mCircleView.setVisibility(View.GONE);
        setColorViewAlpha(MAX_ALPHA);
    }

    private void setAnimationProgress(float progress) {
        if (PatchProxy.isSupport(new Object[]{progress}, this, changeQuickRedirect, false, "0f38a862c33d8c53450ea52b440e4e98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{progress}, this, changeQuickRedirect, false,
                    "0f38a862c33d8c53450ea52b440e4e98");
            return;
        }
        // Scales around the view's pivot, by default its centre, so the circle grows and shrinks
        // in place.
        ViewCompat.setScaleX(mCircleView, progress);
        ViewCompat.setScaleY(mCircleView, progress);
    }

    private void setColorViewAlpha(int alpha) {
        if (PatchProxy.isSupport(new Object[]{alpha}, this, changeQuickRedirect, false, "f5a3606d28bfc367b49da3acf1d364d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{alpha}, this, changeQuickRedirect, false,
                    "f5a3606d28bfc367b49da3acf1d364d6");
            return;
        }
        // Applies the same alpha to the circle's background and to the progress drawable so both
        // change together.
        mCircleView.getBackground().setAlpha(alpha);
        mProgress.setAlpha(alpha);
    }

}
