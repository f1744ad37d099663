/*
 * Moves a floating ad view 35dp sideways while the page scrolls and slides it back 500 ms after
 * the last scroll event. Two inputs feed the same path: vertical nested scrolls reported by
 * CoordinatorLayout, and offset changes of the first AppBarLayout found among the coordinator's
 * direct children. Both call scheduleHideAd, which hides the ad if it is shown and re-arms a
 * single delayed showAd on a main-thread Handler, so each new scroll event pushes the return back.
 * The ad view and app bar are picked up during layout, and they, the listener and pending posts
 * are released when the behavior is detached from its layout params.
 */
package com.sankuai.movie.main.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Slides the ad view aside while the content scrolls or the AppBarLayout moves,
 * and brings it back once scrolling has stopped.
 */
public class MovieTabAdBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * When this static field is set and PatchProxy.isSupport accepts a call, each constructor and
     * method below hands its arguments to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The child this behavior is attached to, captured on each layout; while it is null, before
     * the first layout or after detachment, hideAd and showAd do nothing.
     */
    public View adView;
    public AppBarLayout appBarLayout;
    public Handler handler;
    /**
     * True from hideAd until showAd runs, so repeated scroll events do not restart the hide
     * animation.
     */
    public boolean adHidden;
    /**
     * Last seen app bar offset; Integer.MAX_VALUE is a sentinel meaning no offset has arrived yet.
     */
    public int appBarOffset;
    /**
     * Kept in a field so the same instance can be removed again in onLayoutChild and
     * onDetachedFromLayoutParams.
     */
    public AppBarLayout.OnOffsetChangedListener offsetListener;
    
    public Runnable showAdRunnable;

    public MovieTabAdBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = MovieTabAdBehavior.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5821039)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5821039);
            return;
        }
        // Bound to the main looper so the delayed showAd runs on the UI thread, where view
        // animations are started.
        handler = new Handler(Looper.getMainLooper());
        adHidden = false;
        appBarOffset = Integer.MAX_VALUE;
        offsetListener = (layout, offset) -> onAppBarOffsetChanged(layout, offset);
        // One shared instance, so removeCallbacks can cancel the pending show before a new one is
        // posted.
        showAdRunnable = new Runnable() {
            @Override
            public final void run() {
                showAd();
            }
        };
    }

    void onAppBarOffsetChanged(final AppBarLayout appBarLayout, final int offset) {
        Object[] objArr = {appBarLayout, Integer.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect = MovieTabAdBehavior.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10684277)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10684277);
            return;
        }
        // The first offset only records the starting position
        if (this.appBarOffset == Integer.MAX_VALUE) {
            this.appBarOffset = offset;
        } else {
            // An unchanged offset is not movement, so it must neither hide the ad nor delay its
            // return. Example: offsets 0, -12, -12 record 0, then hide and schedule at -12, then
            // ignore the second -12.
            if (this.appBarOffset == offset) {
                return;
            }
            this.appBarOffset = offset;
            scheduleHideAd();
        }
    }

    @Override
    public boolean onLayoutChild(final CoordinatorLayout coordinatorLayout, final View adView, final int layoutDirection) {
        Object[] objArr = {coordinatorLayout, adView, Integer.valueOf(layoutDirection)};
        ChangeQuickRedirect changeQuickRedirect = MovieTabAdBehavior.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6344563)) {
            return (boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6344563);
        }
        final boolean onLayoutChild = super.onLayoutChild(coordinatorLayout, adView, layoutDirection);
        this.adView = adView;
        // Looked up only while the field is null; if no AppBarLayout is found it stays null and
        // the search repeats on the next layout pass.
        if (this.appBarLayout == null) {
            this.appBarLayout = this.findAppBarLayout(coordinatorLayout);
            if (this.appBarLayout != null) {
                // Removing first keeps the listener from being registered twice on the same
                // AppBarLayout.
                this.appBarLayout.removeOnOffsetChangedListener(offsetListener);
                this.appBarLayout.addOnOffsetChangedListener(offsetListener);
            }
        }
        return onLayoutChild;
    }

    @Override
    public void onNestedScroll(final CoordinatorLayout coordinatorLayout, final View child, final View target, final int dxConsumed, final int dyConsumed, final int dxUnconsumed, final int dyUnconsumed, final int type, final int[] consumed) {
        Object[] objArr = {coordinatorLayout, child, target, Integer.valueOf(dxConsumed), Integer.valueOf(dyConsumed), Integer.valueOf(dxUnconsumed), Integer.valueOf(dyUnconsumed), Integer.valueOf(type), consumed};
        ChangeQuickRedirect changeQuickRedirect = MovieTabAdBehavior.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4730895)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4730895);
            return;
        }
        // Any vertical movement counts, including overscroll at an edge that arrives only as
        // dyUnconsumed; purely horizontal scrolls leave the ad alone.
        if (dyConsumed != 0 || dyUnconsumed != 0) {
            this.scheduleHideAd();
        }
    }

    private void scheduleHideAd() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieTabAdBehavior.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2791095)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2791095);
            return;
        }
        // Cancelling the pending show before reposting makes the ad return 500 ms after the last
        // event: events at 0, 100 and 300 ms bring it back at 800 ms, not at 500 ms.
        this.handler.removeCallbacks(this.showAdRunnable);
        if (!this.adHidden) {
            this.hideAd();
        }
        this.handler.postDelayed(this.showAdRunnable, 500L);
    }

    private void hideAd() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieTabAdBehavior.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16505235)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16505235);
            return;
        }
        if (this.adView == null) {
            return;
        }
        // Set before the animation starts, so calls arriving during the 200 ms slide do not start
        // it again.
        this.adHidden = true;
        final float dpToPx = DimensionUtils.dpToPx(35.0F);
        // Positive translationX shifts the drawn view to the right by 35dp in pixels; its layout
        // position is unchanged.
        this.adView.animate().translationX(dpToPx).setDuration(200L).start();
    }

    private void showAd() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieTabAdBehavior.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12143519)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12143519);
            return;
        }
        if (this.adView == null) {
            return;
        }
        this.adHidden = false;
        // Animating translation back to 0 starts from the current value, so a show that interrupts
        // a running hide reverses from wherever the view is.
        this.adView.animate().translationX(0.0f).setDuration(200L).start();
    }

    private AppBarLayout findAppBarLayout(final ViewGroup viewGroup) {
        Object[] objArr = {viewGroup};
        ChangeQuickRedirect changeQuickRedirect = MovieTabAdBehavior.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7415528)) {
            return (AppBarLayout) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7415528);
        }
        // Only direct children of the coordinator are checked and the first AppBarLayout wins; one
        // nested deeper is not found and null is returned.
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            final View child = viewGroup.getChildAt(i);
            if (child instanceof AppBarLayout) {
                return (AppBarLayout) child;
            }
        }
        return null;
    }

    @Override
    public void onDetachedFromLayoutParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieTabAdBehavior.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1097728)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1097728);
            return;
        }
        super.onDetachedFromLayoutParams();
        // Clears pending posts so showAd cannot run after the view reference is released;
        // removeCallbacksAndMessages(null) also drops anything else posted to this handler.
        this.handler.removeCallbacks(this.showAdRunnable);
        this.handler.removeCallbacksAndMessages(null);
        if (this.appBarLayout != null) {
            this.appBarLayout.removeOnOffsetChangedListener(this.offsetListener);
        }
        if (this.adView != null) {
            // Stops any slide still running on the view before the reference is dropped.
            this.adView.animate().cancel();
        }
        this.adView = null;
        this.appBarLayout = null;
        this.offsetListener = null;
    }

    /**
     * Returning true is what makes CoordinatorLayout deliver the following onNestedScroll calls
     * here; bit 0x2 is the vertical axis flag, so a horizontal-only scroll with axes 1 returns
     * false.
     */
    @Override
    public boolean onStartNestedScroll(final CoordinatorLayout coordinatorLayout, final View child, final View directTargetChild, final View target, final int axes, final int type) {
        Object[] objArr = {coordinatorLayout, child, directTargetChild, target, Integer.valueOf(axes), Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect = MovieTabAdBehavior.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15595366)) {
            return (boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15595366);
        }
        // Only vertical nested scrolling is of interest
        return (axes & 0x2) != 0x0;
    }
}
