/*
 * Turns a downward drag, begun while the subclass's scrolling root is at its top, into zoom steps
 * for the header. onInterceptTouchEvent watches moves and sets dragging once the finger has gone
 * down past the touch slop, which takes the gesture from the children. onTouchEvent then feeds
 * each move to pullHeaderToZoom. On release or cancel it calls startReleaseAnimation, but only if
 * at least one zoom step ran. zoomEnabled and headerHidden switch off the whole mechanism, and
 * both handlers share initialY, lastY, dragging and zooming.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.R;

/**
 * Base of the pull-to-zoom containers: holds the scrolling root view made by the subclass, and
 * turns a downward pull at the top into pullHeaderToZoom calls, ending in startReleaseAnimation.
 */
public abstract class MoviePullToZoomBase extends LinearLayout {
    public View rootView;
    public View headerView;
    public View zoomView;
    private boolean zoomEnabled = true;
    private boolean parallaxEnabled = true;
    private boolean headerHidden;
    /**
     * Set by the first pullHeaderToZoom of a gesture, so a drag that never moved after
     * interception skips the release animation.
     */
    private boolean zooming;
    private boolean dragging;
    /**
     * Y of the ACTION_DOWN made at the top; onTouchEvent measures the zoom depth from here, not
     * from the point where dragging began.
     */
    private float initialY;
    private float lastY;
    private final int touchSlop;

    public MoviePullToZoomBase(Context context) {
        this(context, null);
    }

    public MoviePullToZoomBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // createRootView runs inside this constructor, before the subclass's own field
        // initializers, so it can rely only on its arguments and on this class's state.
        rootView = createRootView(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToZoomView);
        // The root exists by now, so initFromAttributes can configure it from the PullToZoomView
        // attributes; the TypedArray is recycled right after, so it must not be kept.
        initFromAttributes(a);
        a.recycle();
        // -1 is MATCH_PARENT for both width and height.
        addView(rootView, -1, -1);
    }

    public abstract View createRootView(Context context, AttributeSet attrs);

    public abstract void initFromAttributes(TypedArray attrs);

    public abstract void pullHeaderToZoom(int deltaY);

    public abstract void startReleaseAnimation();

    public abstract boolean isScrolledToTop();

    public void setHeaderView(View view) {
        headerView = view;
    }

    public void setZoomView(View view) {
        zoomView = view;
    }

    public void setHideHeaderFlag(boolean isHide) {
        headerHidden = isHide;
    }

    public boolean isHeaderHidden() {
        return headerHidden;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public void setZoomEnabled(boolean enabled) {
        zoomEnabled = enabled;
    }

    public boolean isParallaxEnabled() {
        return parallaxEnabled;
    }

    public void setParallax(boolean enabled) {
        parallaxEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!zoomEnabled || headerHidden) {
            return false;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            dragging = false;
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            if (isScrolledToTop()) {
                initialY = lastY = ev.getY();
                dragging = false;
            }
        } else if (action == MotionEvent.ACTION_MOVE && isScrolledToTop()) {
            float y = ev.getY();
            // only a downward pull beyond the touch slop at the top starts zooming
            if (y - lastY > touchSlop) {
                lastY = y;
                dragging = true;
            }
        }
        // Returning true steals the rest of the gesture from the child and routes it to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!zoomEnabled || headerHidden) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isScrolledToTop()) {
                    initialY = lastY = ev.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    lastY = ev.getY();
                    // half the finger travel, upward travel clamped to none
                    int delta = Math.round(Math.min(initialY - lastY, 0.0f) / 2.0f);
                    pullHeaderToZoom(delta);
                    zooming = true;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (zooming) {
                        startReleaseAnimation();
                        zooming = false;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
