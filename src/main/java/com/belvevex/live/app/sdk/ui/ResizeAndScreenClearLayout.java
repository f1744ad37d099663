package com.belvevex.live.app.sdk.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A room's root layout: tells its listener when its size changes (the keyboard shown or hidden),
 * and clears the room's screen on a swipe to the right (a swipe to the left brings it back), unless
 * the swipe starts in one of the areas set aside (the close button's).
 */
public class ResizeAndScreenClearLayout extends RelativeLayout {

    /** Told when the screen is cleared or brought back. */
    public interface ClearScreenCallback {
        void onClearScreen(boolean clear);
    }

    private OnResizeListener resizeListener;
    private ClearScreenCallback clearScreenCallback;
    private final SparseArray<Rect> excludeRects = new SparseArray<>();
    private float downX;
    private float downY;
    private boolean tracking;
    private boolean cleared;
    private int roomType;
    private int screenState;

    public ResizeAndScreenClearLayout(Context context) {
        super(context);
    }

    public ResizeAndScreenClearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        this.resizeListener = listener;
    }

    public void setClearScreenCallback(ClearScreenCallback callback) {
        this.clearScreenCallback = callback;
    }

    /** The type of the room it holds (0 plain, 1 link, 2 PK). */
    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /** The state of its screen, set by the page (2 when a PK has ended). */
    public void setScreenState(int screenState) {
        this.screenState = screenState;
    }

    /** Sets aside an area (in screen coordinates) under the given key where a swipe does nothing. */
    public void setExcludeRect(int key, Rect rect) {
        excludeRects.put(key, rect);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (resizeListener != null) {
            resizeListener.onResize(w, h, oldw, oldh);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            tracking = !isExcluded((int) downX, (int) downY);
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            super.onTouchEvent(event);
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && tracking) {
            tracking = false;
            float dx = event.getRawX() - downX;
            float dy = event.getRawY() - downY;
            // A mostly horizontal swipe of a fifth of the width or more.
            if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) >= getWidth() / 5f) {
                boolean clear = dx > 0;
                if (clear != cleared && clearScreenCallback != null) {
                    cleared = clear;
                    clearScreenCallback.onClearScreen(clear);
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isExcluded(int x, int y) {
        for (int i = 0; i < excludeRects.size(); i++) {
            if (excludeRects.valueAt(i).contains(x, y)) {
                return true;
            }
        }
        return false;
    }
}
