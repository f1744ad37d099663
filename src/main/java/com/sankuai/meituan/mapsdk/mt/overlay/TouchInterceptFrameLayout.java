/*
 * A FrameLayout that lets taps reach its children and its own click handling, but turns a gesture
 * into a drag once the finger moves more than 8 px on either axis from the down point. From then
 * on it intercepts the events from its children and sends parentGroup one synthetic ACTION_DOWN at
 * the original down point. It then forwards each later event, shifted into the parent's
 * coordinates by this view's x and y. The gesture state is recorded on down and reset on up or
 * cancel.
 */
package com.sankuai.meituan.mapsdk.mt.overlay;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class TouchInterceptFrameLayout extends FrameLayout {

    /**
     * Compared strictly in pixels on each axis: a move of 8 px stays a tap, while 9 px starts a
     * drag.
     */
    private static final float DRAG_THRESHOLD = 8f;

    public ViewGroup parentGroup;
    public long downTime;
    public float downX;
    public float downY;
    public boolean dragging;
    /** 是否已向Parent派发合成的ACTION_DOWN */
    public boolean clickDispatched;

    public TouchInterceptFrameLayout(Context context, ViewGroup targetGroup) {
        super(context);
        this.parentGroup = targetGroup;
        // Being clickable makes the layout consume ACTION_DOWN, so it keeps receiving the rest of
        // the gesture.
        setClickable(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        /**
         * 此处的拦截策略是，只有在拖拽的时候才拦截事件，否则自行处理
         */
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                recordDown(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isMoved(event)) {
                    dragging = true;
                }
                // Returning true once dragging takes the rest of the gesture from the children,
                // which Android then sends ACTION_CANCEL.
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a parent to forward to, the view behaves like a plain FrameLayout.
        if (parentGroup == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                recordDown(event);
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                return handleMove(event);
            case MotionEvent.ACTION_UP:
                return handleUp(event);
            case MotionEvent.ACTION_CANCEL:
                handleCancel(event);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void recordDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        downTime = event.getDownTime();
        dragging = false;
        clickDispatched = false;
    }

    private boolean isMoved(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        float dy = Math.abs(event.getY() - downY);
        return dx > DRAG_THRESHOLD || dy > DRAG_THRESHOLD;
    }

    private boolean handleMove(MotionEvent event) {
        if (!dragging && isMoved(event)) {
            dragging = true;
        }
        // Every move after the threshold is forwarded, so the parent keeps panning until the
        // finger lifts.
        if (dragging) {
            dispatchDownToParent();
            forwardToParent(event);
        }
        /* 不论是否拖拽，都消费MOVE防止Map感知，拖拽时还需维持平移 */
        return true;
    }

    private boolean handleUp(MotionEvent event) {
        if (dragging) {
            forwardToParent(event);
            resetGesture();
            return true;
        }
        // Not a drag, so the base class handles the up and a tap still fires the click.
        resetGesture();
        return super.onTouchEvent(event);
    }

    private void handleCancel(MotionEvent event) {
        if (dragging) {
            forwardToParent(event);
        }
        resetGesture();
    }

    /**
     * 向Parent合成ACTION_DOWN，使其准备接收后续事件
     */
    private void dispatchDownToParent() {
        if (clickDispatched) {
            return;
        }
        // getX and getY give this view's position in its parent, e.g. a down at (10,5) in a view
        // at (100,200) becomes (110,205).
        float offsetX = getX();
        float offsetY = getY();
        MotionEvent syntheticDown = MotionEvent.obtain(
                downTime, downTime, MotionEvent.ACTION_DOWN,
                downX + offsetX, downY + offsetY, 0
        );
        // Calls the parent's onTouchEvent directly rather than dispatching, so the event does not
        // reach the parent's other children.
        parentGroup.onTouchEvent(syntheticDown);
        // Both obtained events come from the MotionEvent pool and are recycled right after use.
        syntheticDown.recycle();
        clickDispatched = true;
    }

    /**
     * 将当前事件的坐标系偏移为Parent坐标后转发给Parent
     */
    private void forwardToParent(MotionEvent event) {
        MotionEvent forwarded = MotionEvent.obtain(event);
        forwarded.offsetLocation(getX(), getY());
        parentGroup.onTouchEvent(forwarded);
        forwarded.recycle();
    }

    private void resetGesture() {
        dragging = false;
        clickDispatched = false;
    }
}
