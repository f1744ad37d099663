/*
 * Slides a hint view sideways out of sight when the user touches, and slides it back after a quiet
 * period. onUserTouch cancels any slide-in in progress and, if the hint is enabled and idle, runs
 * slideOut, which animates translationX toward 60 dp from either 0 or the offset where an
 * interrupted slide-in stopped. scheduleSlideIn posts a check to the main thread that runs
 * animateSlideIn only if the hint is hidden, idle and untouched for 1500 ms, judged by the
 * lastTouchTime the caller supplies. The flags animating, hidden, hintEnabled and offset are
 * written by the animators' listeners and read by these checks; release cancels everything.
 */
package com.sankuai.movie.main.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Interpolator;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SlideHintAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One interpolator instance shared by every animator this class builds.
     */
    public static final Interpolator interpolator = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
    /**
     * True from onAnimationStart to onAnimationEnd of any slide animator; while it is set, touches
     * and the delayed check start nothing new.
     */
    public boolean animating;
    public Handler handler;
    /**
     * Wall-clock time in System.currentTimeMillis milliseconds, set by the caller through
     * setLastTouchTime and read only by the delayed slide-in check.
     */
    public long lastTouchTime;
    /**
     * True from the end of a slide-out until a slide-in ends; the delayed check slides the hint
     * back only while it is true.
     */
    public boolean hidden;
    /**
     * Cleared when a slide-out ends and set again when a slide-in ends or is cancelled, so further
     * touches do nothing while the hint is already out.
     */
    public boolean hintEnabled;
    /**
     * The last translationX in pixels written by the slide-in animator; a positive value means a
     * slide-in stopped partway, and the end of a slide-out resets it to 0.
     */
    public int offset;
    public ValueAnimator slideInAnimator;
    public ValueAnimator slideOutAnimator;
    public ValueAnimator slideOutOffsetAnimator;

    public SlideHintAnimator() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12321507)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12321507);
            return;
        }
        // The hint starts shown and enabled, so the first touch slides it out.
        this.hintEnabled = true;
        this.hidden = false;
        // Bound to the main looper, so the delayed check runs on the UI thread, where the view and
        // the animators are used.
        this.handler = new Handler(Looper.getMainLooper());
        this.lastTouchTime = 0;
    }

    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7662392)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7662392);
            return;
        }
        // Each animator is cancelled if running and then dropped, so any later use builds it
        // fresh; clearing the handler stops a pending delayed slide-in.
        ValueAnimator valueAnimator = this.slideOutAnimator;
        if (valueAnimator != null) {
            if (valueAnimator.isRunning()) {
                this.slideOutAnimator.cancel();
            }
            this.slideOutAnimator = null;
        }
        ValueAnimator valueAnimator2 = this.slideOutOffsetAnimator;
        if (valueAnimator2 != null) {
            if (valueAnimator2.isRunning()) {
                this.slideOutOffsetAnimator.cancel();
            }
            this.slideOutOffsetAnimator = null;
        }
        ValueAnimator valueAnimator3 = this.slideInAnimator;
        if (valueAnimator3 != null) {
            if (valueAnimator3.isRunning()) {
                this.slideInAnimator.cancel();
            }
            this.slideInAnimator = null;
        }
        Handler handler2 = this.handler;
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
        }
    }

    public final void scheduleSlideIn(final View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12672636)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12672636);
        } else if (this.handler != null) {
            // Dropping earlier posts means only the latest schedule counts, and the 1500 ms wait
            // restarts with each call.
            this.handler.removeCallbacksAndMessages(null);
            // Slide back in only if no touch happened during the delay
            this.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    SlideHintAnimator slideHintAnimator = SlideHintAnimator.this;
                    // The runnable does not repost itself. For example, if lastTouchTime was set
                    // 1000 ms before it runs, 1000 < 1500 fails the check and the hint stays
                    // hidden until scheduleSlideIn is called again.
                    slideHintAnimator.handler.removeCallbacksAndMessages(null);
                    if (slideHintAnimator.hidden && !slideHintAnimator.animating && System.currentTimeMillis() - slideHintAnimator.lastTouchTime >= 1500L) {
                        slideHintAnimator.animateSlideIn(view);
                    }
                }
            }, 1500L);
        }
    }

    public final void onUserTouch(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2275738)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2275738);
            return;
        }
        // Cancelling a running slide-in fires its end listener, which clears animating and sets
        // hintEnabled, so the check below lets the hint slide back out from wherever it stopped.
        cancelSlideIn();
        if (this.hintEnabled && !this.animating) {
            slideOut(view);
        }
    }

    public final void setLastTouchTime(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16597077)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16597077);
            return;
        }
        this.lastTouchTime = j;
    }

    private void cancelSlideIn() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3117366)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3117366);
            return;
        }
        // Only a running animator is cancelled and discarded; an idle one is kept for
        // animateSlideIn to reuse.
        ValueAnimator valueAnimator = this.slideInAnimator;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            this.slideInAnimator.cancel();
            this.slideInAnimator = null;
        }
    }

    private void slideOut(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3617658)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3617658);
        } else if (this.offset <= 0) {
            ValueAnimator valueAnimator = this.slideOutOffsetAnimator;
            if (valueAnimator != null && valueAnimator.isRunning()) {
                // end() moves the animator to its final value and runs its end listener, which
                // sets offset to 0 and marks the hint hidden and disabled.
                this.slideOutOffsetAnimator.end();
                this.slideOutOffsetAnimator = null;
            }
            if (this.slideOutAnimator == null) {
                this.slideOutAnimator = createSlideOutAnimator(view, 0);
            }
            this.slideOutAnimator.start();
        } else {
            ValueAnimator valueAnimator2 = this.slideOutAnimator;
            if (valueAnimator2 != null && valueAnimator2.isRunning()) {
                this.slideOutAnimator.end();
                this.slideOutAnimator = null;
            }
            if (this.slideOutOffsetAnimator == null) {
                this.slideOutOffsetAnimator = createSlideOutAnimator(view, this.offset);
            } else {
                // When the animator is reused, only its start value moves to the current offset;
                // for example, 40 px now runs to dpToPx(60).
                this.slideOutOffsetAnimator.setIntValues(this.offset, DimensionUtils.dpToPx(60.0f));
            }
            this.slideOutOffsetAnimator.start();
        }
    }

    private ValueAnimator createSlideOutAnimator(final View view, int i) {
        Object[] objArr = {view, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1828463)) {
            return (ValueAnimator) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1828463);
        }
        // Runs translationX from i to 60 dp, converted to pixels by DimensionUtils, over 800 ms; a
        // positive translation moves the view to the right.
        ValueAnimator ofInt = ValueAnimator.ofInt(i, DimensionUtils.dpToPx(60.0f));
        ofInt.setInterpolator(interpolator);
        ofInt.setDuration(800L);
        ofInt.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                View target = view;
                // With a null view the animator still runs and updates the flags, but nothing
                // moves.
                if (target != null) {
                    target.setTranslationX((float) intValue);
                }
            }
        });
        ofInt.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                SlideHintAnimator.this.animating = false;
                // A finished slide-out leaves the hint hidden and disabled and clears offset, so
                // the next slide-out takes the full path from 0.
                SlideHintAnimator.this.hidden = true;
                SlideHintAnimator.this.hintEnabled = false;
                SlideHintAnimator.this.offset = 0;
            }

            @Override
            public final void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                SlideHintAnimator.this.animating = true;
            }
        });
        return ofInt;
    }

    private void animateSlideIn(final View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9655044)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9655044);
            return;
        }
        if (this.slideInAnimator == null) {
            // Built on first use, and again after cancelSlideIn discards it. It runs from 60 dp
            // back to 0 and records each value in offset, which slideOut reads if a touch
            // interrupts it.
            this.slideInAnimator = ValueAnimator.ofInt(DimensionUtils.dpToPx(60.0f), 0);
            this.slideInAnimator.setInterpolator(interpolator);
            this.slideInAnimator.setDuration(800L);
            this.slideInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                    SlideHintAnimator.this.offset = intValue;
                    View target = view;
                    if (target != null) {
                        target.setTranslationX((float) intValue);
                    }
                }
            });
            this.slideInAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    SlideHintAnimator.this.animating = false;
                    // Whether the slide-in finishes or is cancelled, the hint counts as shown and
                    // enabled again; after a normal finish, the last update has left offset at 0.
                    SlideHintAnimator.this.hintEnabled = true;
                    SlideHintAnimator.this.hidden = false;
                }

                @Override
                public final void onAnimationStart(Animator animator) {
                    super.onAnimationStart(animator);
                    SlideHintAnimator.this.animating = true;
                }
            });
        }
        this.slideInAnimator.start();
    }
}
