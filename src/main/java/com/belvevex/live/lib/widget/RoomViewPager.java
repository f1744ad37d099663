package com.belvevex.live.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The room's pager of anchors. While it is not scrollable it takes no swipe, so the page changes
 * only when the code sets it.
 */
public class RoomViewPager extends ViewPager {

    private boolean scrollable = true;
    private boolean scrollLocked;
    private OnStartScrollListener startScrollListener;

    /** Told when the user starts to drag the pager. */
    public interface OnStartScrollListener {
        void onStartScroll();
    }

    public RoomViewPager(Context context) {
        super(context);
    }

    public RoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /** While locked (the user's mic is linked) the pager takes no swipe either. */
    public void setScrollLocked(boolean locked) {
        this.scrollLocked = locked;
    }

    public void scrollToPage(int page, boolean smooth) {
        setCurrentItem(page, smooth);
    }

    public void setOnStartScrollListener(OnStartScrollListener listener) {
        this.startScrollListener = listener;
    }

    public void setScrollTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        setPageTransformer(reverseDrawingOrder, transformer);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = scrollable && !scrollLocked && super.onInterceptTouchEvent(ev);
        if (intercept && startScrollListener != null) {
            startScrollListener.onStartScroll();
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && !scrollLocked && super.onTouchEvent(ev);
    }
}
