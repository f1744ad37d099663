/*
 * Coordinator behavior that slides its child 35dp sideways when a vertical nested scroll starts
 * moving and slides it back 1500ms after scrolling stops. scrollState goes to 1 at scroll start, 2
 * on the first scroll delta and 3 at stop; slideOut runs only on the step from 1 to 2, and the
 * delayed check after a stop runs slideIn only if no movement has come since. isShown, isHidden
 * and isAnimating are set by the animation listeners and keep the slides from overlapping or
 * repeating. Delayed checks sit on a main-looper handler that is cleared on every stop and when
 * the behavior is detached from its layout params.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieSlidebarAdBehavior extends CoordinatorLayout.Behavior<View> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * isShown and isHidden flip only when a slide ends, so during a slide both keep their old
     * values.
     */
    public boolean isShown;
    public boolean isHidden;
    public boolean isAnimating;
    /**
     * 0 before any scroll, then 1 started, 2 moving, 3 stopped.
     */
    public int scrollState;
    public Handler handler;
    public static final Interpolator INTERPOLATOR = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();

    public MovieSlidebarAdBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 9953682)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 9953682);
            return;
        }
        isShown = true;
        isHidden = false;
        scrollState = 0;
        // Main looper, so the delayed slide-in runs on the UI thread that animates the view.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDetachedFromLayoutParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14249401)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14249401);
            return;
        }
        super.onDetachedFromLayoutParams();
        // Drops a pending slide-in check so it cannot run after the behavior is detached.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild,
                                       View target, int nestedScrollAxes, int type) {
        if (PatchProxy.isSupport(new Object[]{coordinatorLayout, child, directTargetChild, target, new Integer(nestedScrollAxes), new Integer(type)}, this, changeQuickRedirect, 12193883)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{coordinatorLayout, child, directTargetChild, target, new Integer(nestedScrollAxes), new Integer(type)}, this, changeQuickRedirect, 12193883);
        }
        // Only vertical scrolls are accepted, but state 1 is set for any start, so a horizontal
        // start still lets a pending stop check pass.
        boolean isStart = (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
        scrollState = 1;
        return isStart;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed,
                               int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (PatchProxy.isSupport(new Object[]{coordinatorLayout, child, target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), new Integer(type)}, this, changeQuickRedirect, 15789638)) {
            PatchProxy.accessDispatch(new Object[]{coordinatorLayout, child, target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), new Integer(type)}, this, changeQuickRedirect, 15789638);
            return;
        }
        // Only the first delta after a start can slide out; setting 2 below keeps later deltas in
        // the same gesture from triggering it again, and a child that is hidden or mid-animation
        // is left alone.
        if (scrollState == 1) {
            if (isShown && !isAnimating) {
                slideOut(child);
            }
        }
        scrollState = 2;
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int type) {
        if (PatchProxy.isSupport(new Object[]{coordinatorLayout, child, target, new Integer(type)}, this, changeQuickRedirect, 5925646)) {
            PatchProxy.accessDispatch(new Object[]{coordinatorLayout, child, target, new Integer(type)}, this, changeQuickRedirect, 5925646);
            return;
        }
        // Each stop drops any pending check and posts its own delayed one, so the slide-in check
        // runs 1500ms after the latest stop. State 1 also passes, covering a new scroll that has
        // started but not yet moved.
        scrollState = 3;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                handler.removeCallbacksAndMessages(null);
                // State 2 means a scroll has moved since this stop, so the slide-in is skipped and
                // the next stop posts a new check.
                if (scrollState == 3 || scrollState == 1)
                    if (isHidden)
                        if (!isAnimating)
                            slideIn(child);
            }
        }, 1500);
    }

    private void slideOut(View child) {
        if (PatchProxy.isSupport(new Object[]{child}, this, changeQuickRedirect, 10239803)) {
            PatchProxy.accessDispatch(new Object[]{child}, this, changeQuickRedirect, 10239803);
            return;
        }
        // Absolute target: translationX goes to 35dp over 800ms, e.g. from 0 to 35dp.
        ViewPropertyAnimator animator = child.animate().translationX(DimensionUtils.dpToPx(35.0F)).setInterpolator(INTERPOLATOR).setDuration(800);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationStart(Animator animation) {
                isAnimating = true;

            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                // The child counts as hidden only once the slide ends, which is what lets the
                // delayed check slide it back.
                isAnimating = false;
                isHidden = true;
                isShown = false;
            }

            @Override
            public final void onAnimationCancel(Animator animation) {

            }

            @Override
            public final void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    private void slideIn(View child) {
        if (PatchProxy.isSupport(new Object[]{child}, this, changeQuickRedirect, 1189939)) {
            PatchProxy.accessDispatch(new Object[]{child}, this, changeQuickRedirect, 1189939);
            return;
        }

        // Relative move of -35dp; after a completed slideOut at 35dp this brings translationX back
        // to 0.
        ViewPropertyAnimator animator = child.animate().translationXBy(-DimensionUtils.dpToPx(35.0F)).setInterpolator(INTERPOLATOR).setDuration(800);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationStart(Animator animation) {
                isAnimating = true;

            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                isAnimating = false;
                // Marks the child shown again so the next scroll start can slide it out.
                isShown = true;
                isHidden = false;
            }

            @Override
            public final void onAnimationCancel(Animator animation) {

            }

            @Override
            public final void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }
}
