/*
 * Extends ScrollView with over-scroll effects turned off and a listener told the scroll Y on every
 * computeScroll. A ScrollTouchHelper judges each touch event before the ScrollView sees it. The
 * scroll range is sampled at ACTION_DOWN and passed to the helper with every event of that
 * gesture. The helper's result code decides whether an event is consumed, refused or handled
 * normally.
 */
package com.sankuai.movie.movie.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PullToNextScrollView extends ScrollView {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Vertical scroll range sampled at each ACTION_DOWN, so every event of a gesture is judged
     * against the same value even if the content changes mid-gesture.
     */
    private int lastScrollRange;
    private ScrollViewListener scrollListener;
    private ScrollTouchHelper touchHelper;

    public PullToNextScrollView(Context paramContext) {
        this(paramContext, null);
    }

    public PullToNextScrollView(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public PullToNextScrollView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.touchHelper = new ScrollTouchHelper(this);
    }

    public void setAllowPullDown(boolean paramBoolean) {
        if (PatchProxy.isSupport(new Object[]{new Byte(paramBoolean ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 23085, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(paramBoolean ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 23085, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.touchHelper.setAllowPullDown(paramBoolean);
    }

    public void setScrollViewListener(ScrollViewListener paramScrollViewListener) {
        this.scrollListener = paramScrollViewListener;
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 23086, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 23086, new Class[0], Void.TYPE);
            return;
        }
        // super runs first so getScrollY already reflects any fling step. The listener is called
        // on every computeScroll, including when the position has not changed.
        super.computeScroll();
        if (this.scrollListener != null) {
            this.scrollListener.onScrollYChanged(getScrollY());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent paramMotionEvent) {
        if (PatchProxy.isSupport(new Object[]{paramMotionEvent}, this, changeRedirect, false, 23087, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{paramMotionEvent}, this, changeRedirect, false, 23087, new Class[]{MotionEvent.class}, Boolean.TYPE);
        }
        if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.lastScrollRange = computeVerticalScrollRange();
        }
        // Code 1 consumes the event without letting ScrollView scroll. Code 2 reports it
        // unhandled; on ACTION_DOWN that means this view gets no further events of the gesture.
        // Any other code gets normal ScrollView handling.
        switch (this.touchHelper.processTouchEvent(paramMotionEvent, this.lastScrollRange)) {
            case 1:
                return true;
            case 2:
                return false;
            default:
                return super.dispatchTouchEvent(paramMotionEvent);
        }
    }

    public interface ScrollViewListener {
        void onScrollYChanged(int scrollY);
    }
}
