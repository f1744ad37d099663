/*
 * A NestedScrollView that leaves horizontal drags to its children and keeps a second scroller in
 * step with flings. onInterceptTouchEvent sums absolute x and y movement from each ACTION_DOWN and
 * stops intercepting once horizontal travel exceeds vertical. Setting a listener creates the extra
 * scroller, and fling drives it over the same range the view can scroll, only while a listener is
 * present. Exceptions thrown during touch dispatch are swallowed and the event is reported as
 * unhandled.
 */
package com.meituan.android.movie.tradebase.seatorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;
import androidx.core.widget.ScrollerCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InterceptScrollView extends NestedScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public OnScrollTouchListener onScrollTouchListener;
    /**
     * Created in setOnScrollTouchListener; null until that has run.
     */
    public ScrollerCompat scroller;
    /**
     * Summed absolute movement on each axis since the last ACTION_DOWN, compared to decide
     * interception.
     */
    public float totalDeltaX;
    public float totalDeltaY;
    /**
     * Last pointer position seen by onInterceptTouchEvent, so each MOVE adds only the step since
     * the previous event.
     */
    public float x;
    public float y;

    /**
     * Has no methods; in this class only whether a listener is non-null changes behaviour.
     */
    public interface OnScrollTouchListener {
    }

    public InterceptScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12506235)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12506235);
        }
    }

    public final void setOnScrollTouchListener(OnScrollTouchListener onScrollTouchListener2) {
        Object[] objArr = {onScrollTouchListener2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6795075)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6795075);
            return;
        }
        this.onScrollTouchListener = onScrollTouchListener2;
        // Every call creates a fresh scroller and replaces any earlier one, even when the listener
        // passed is null.
        this.scroller = ScrollerCompat.create(getContext(), null);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6723166)) {
            return (boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6723166);
        }
        switch (motionEvent.getAction()) {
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
        // Any exception raised while dispatching is swallowed and the event is reported as not
        // handled.
        try {
            return super.dispatchTouchEvent(motionEvent);
        } catch (Exception unused) {
            return false;
        }
    }

    @Override
    public final void fling(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6256380)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6256380);
            return;
        }
        super.fling(i);
        // Visible content height, the view height minus vertical padding: height 800 with padding
        // 20 top and 30 bottom gives 750.
        int height = (getHeight() - getPaddingBottom()) - getPaddingTop();
        int height2 = getChildAt(0).getHeight();
        // Mirror the vertical fling on the own scroller while a listener is attached
        if (this.onScrollTouchListener != null) {
            // Starts at the current scroll with vertical velocity only, x pinned to 0, y limited
            // to 0..max(0, child − visible), and overscroll of half the visible height; child 2000
            // and visible 750 give maxY 1250 and overY 375.
            this.scroller.fling(getScrollX(), getScrollY(), 0, i, 0, 0, 0, Math.max(0, height2 - height), 0, height / 2);
            // computeScrollOffset advances the scroller's current position from elapsed time right
            // after the fling starts.
            this.scroller.computeScrollOffset();
        }
    }

    public final int getScrollRange() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12019669)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12019669)).intValue();
        }
        // Same range as fling's maxY: child height minus visible height, floored at 0, so 2000 and
        // 750 give 1250; with no child the range is 0.
        return getChildCount() > 0 ? Math.max(0, getChildAt(0).getHeight() - (((getHeight() - getPaddingBottom()) - getPaddingTop()))) : 0;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11290585)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11290585)).booleanValue();
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture resets both totals and records its starting point.
                this.totalDeltaY = 0.0f;
                this.totalDeltaX = 0.0f;
                this.x = motionEvent.getX();
                this.y = motionEvent.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x2 = motionEvent.getX();
                float y2 = motionEvent.getY();
                // Absolute steps are added, so back-and-forth motion still counts; 30 px right
                // then 30 px left totals 60 horizontally.
                this.totalDeltaX += Math.abs(x2 - this.x);
                this.totalDeltaY += Math.abs(y2 - this.y);
                this.x = x2;
                this.y = y2;
                // Mostly horizontal drags are left to the children
                if (this.totalDeltaX > this.totalDeltaY) {
                    // This only declines the current event; the totals keep growing, so later
                    // MOVEs are judged on the running sums.
                    return false;
                }
                break;
        }
        // DOWN, vertical-leaning MOVEs and all other actions fall through to NestedScrollView's
        // own interception.
        return super.onInterceptTouchEvent(motionEvent);
    }
}
