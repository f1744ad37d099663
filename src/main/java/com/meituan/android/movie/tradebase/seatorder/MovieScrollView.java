/*
 * A NestedScrollView that leaves mostly horizontal drags to its children, catches exceptions from
 * touch dispatch, and offers helpers that compute the vertical scroll range and scroll down by a
 * capped offset. The interception state lives in xLast, yLast, xDistance and yDistance; it is
 * reset on each down event and accumulated on each move. The scroller used in fling is created
 * only in setOnScrollTouchListener, and fling touches it only while a listener is set, so that
 * setter gates the extra fling branch.
 */
package com.meituan.android.movie.tradebase.seatorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;
import androidx.core.widget.ScrollerCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieScrollView extends NestedScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public OnScrollTouchListener onScrollTouchListener;
    public ScrollerCompat scrollerCompat;
    public float xDistance;
    public float xLast;
    public float yDistance;
    public float yLast;

    public MovieScrollView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e817e19dcc383df3fd4e6f5dff665644", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "e817e19dcc383df3fd4e6f5dff665644");
        }
    }

    public MovieScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "352ed99b28de944c8bfaa21f0bfa86a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "352ed99b28de944c8bfaa21f0bfa86a7");
        }
    }

    /**
     * Declares no methods. The view only checks whether an instance has been set.
     */
    public interface OnScrollTouchListener {
    }

    public void setOnScrollTouchListener(OnScrollTouchListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "8bd0a7dece158b86ec7fe4ef17d1088d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "8bd0a7dece158b86ec7fe4ef17d1088d");
            return;
        }
        this.onScrollTouchListener = listener;
        // Creating the scroller here pairs it with the listener, because fling reads
        // scrollerCompat only when onScrollTouchListener is non-null.
        this.scrollerCompat = ScrollerCompat.create(getContext(), null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Object[] objArr = {ev};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "de1485f2def0e431b882db6104f1b87a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "de1485f2def0e431b882db6104f1b87a")).booleanValue();
        }
        // getAction is compared without masking, so pointer-down and pointer-up actions from a
        // second finger match neither case and pass straight through.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (this.onScrollTouchListener != null) {
                    getScrollY();
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (this.onScrollTouchListener != null) {
                    getScrollY();
                    break;
                }
                break;
        }
        // Any exception from the base dispatch is caught here, and the event is reported as
        // unhandled by returning false.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            new StringBuilder("e=====").append(e.getCause());
            return false;
        }
    }

    @Override
    public void fling(int velocityY) {
        Object[] objArr = {Integer.valueOf(velocityY)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "92523959763dbb64cd24c51adef9ac51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "92523959763dbb64cd24c51adef9ac51");
            return;
        }
        super.fling(velocityY);
        // The visible content height is the view height minus the top and bottom padding. The next
        // line needs a first child, or it throws.
        int height = (getHeight() - getPaddingBottom()) - getPaddingTop();
        int bottom = getChildAt(0).getHeight();
        if (this.onScrollTouchListener != null) {
            // Runs a parallel fling from the current scroll position with a vertical range of 0 to
            // max(0, child height − visible height) and an overscroll of half the visible height.
            // For example, a 1500 px child with 750 px visible gives a range of 0..750 and an
            // overscroll of 375.
            this.scrollerCompat.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, 0, Math.max(0, bottom - height), 0, height / 2);
            this.scrollerCompat.getCurrY();
        }
    }

    /**
     * Returns how far the content can scroll vertically. A 1500 px child in an 800 px view padded
     * 20 top and 30 bottom has 750 visible, so the range is 750. A child shorter than the visible
     * area, or no child at all, gives 0.
     */
    public int getScrollRange() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "2a62a76c8c3aa65a9d0572aca98aba2a", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "2a62a76c8c3aa65a9d0572aca98aba2a")).intValue();
        } else if (getChildCount() > 0) {
            return Math.max(0, getChildAt(0).getHeight() - (((getHeight() - getPaddingBottom()) - getPaddingTop()) - 0));
        } else {
            return 0;
        }
    }

    public void scrollByOffsetY(int offsetY) {
        Object[] objArr = {Integer.valueOf(offsetY)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "90f271b279af2a4866cbeb0592730627", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "90f271b279af2a4866cbeb0592730627");
            return;
        }
        // Caps a downward offset at the distance left to the bottom: with range 750, scrollY 600
        // and offset 300, it scrolls by 150. A negative offset is below the remaining distance, so
        // it passes through unchanged.
        int scrollByY = getScrollRange() - getScrollY();
        scrollByY = Math.min(scrollByY, offsetY);
        scrollBy(0, scrollByY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Object[] objArr = {ev};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "376361bba93ac5c69b24b824d0920dae", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "376361bba93ac5c69b24b824d0920dae")).booleanValue();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.xLast = ev.getX();
                this.yLast = ev.getY();
                this.xDistance = 0.0f;
                this.yDistance = 0.0f;
                break;
            case MotionEvent.ACTION_MOVE:
                // The distances sum the absolute steps since the down event, so a back-and-forth
                // sideways drag still counts in full. Moves of (3, 1) then (−4, 2) give xDistance
                // 7 and yDistance 3.
                float curX = ev.getX();
                float curY = ev.getY();
                this.xDistance += Math.abs(curX - this.xLast);
                this.yDistance += Math.abs(curY - this.yLast);
                this.xLast = curX;
                this.yLast = curY;
                // Mostly horizontal drags are left to the children
                if (this.xDistance > this.yDistance) {
                    return false;
                }
                break;
        }
        // Down events and moves where vertical travel dominates go to the base class, which
        // decides whether to take over the scroll.
        return super.onInterceptTouchEvent(ev);
    }
}
