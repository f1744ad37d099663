/*
 * Reports a one-finger press held for half a second, then the drag and release that follow it, to
 * a LongPressListener. A single-pointer down schedules a delayed message. If the message is still
 * pending when the delay ends, the callback reports status 0 at the position of the latest event.
 * A move of 10 pixels or more from the down point, or a second finger, removes the pending message
 * first. After a report, each move reports status 1, and up or cancel reports status 2. The base
 * class stores the copy read by getCurrentEvent before handleEvent runs.
 */
package com.sankuai.meituan.mapsdk.core.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LongPressGestureDetector extends BaseGestureDetector<LongPressGestureDetector.LongPressListener> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built with only a callback, so it runs on the looper of the thread that made the detector;
     * that thread needs a looper.
     */
    public Handler handler;

    private static final int HANDLER_MSG = 0;
    private static final int LONG_PRESS_DELAY_MILLIS = 500;
    public MotionEvent downEvent;
    /**
     * Set when the delayed report fires; cleared by up, cancel, a second pointer, or a move that
     * removes a pending message.
     */
    public boolean longPressTriggered;

    public interface LongPressListener {
        /**
         * status is 0 when the hold is detected, 1 for each move after it, and 2 on up or cancel.
         */
        boolean onLongPress2(int x, int y, int status);
    }

    public LongPressGestureDetector(Context context, AndroidGesturesManager manager) {
        super(context, manager);
        if (PatchProxy.isSupport(new Object[]{context, manager}, this, changeQuickRedirect, 13163701)) {
            PatchProxy.accessDispatch(new Object[]{context, manager}, this, changeQuickRedirect, 13163701);
            return;
        }
        longPressTriggered = false;
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (listener != null) {
                    final MotionEvent currentEvent = getCurrentEvent();
                    if (currentEvent == null) {
                        return false;
                    }

                    longPressTriggered = true;
                    listener.onLongPress2((int) currentEvent.getX(), (int) currentEvent.getY(), 0);
                }
                return false;
            }
        });
    }

    @Override
    public final boolean handleEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 1723003)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 1723003);
        }
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (event.getPointerCount() <= 1) {
                    if (downEvent != null) {
                        downEvent.recycle();
                        downEvent = null;
                    }
                    downEvent = MotionEvent.obtain(event);

                    handler.sendEmptyMessageDelayed(HANDLER_MSG, LONG_PRESS_DELAY_MILLIS);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (downEvent == null) {
                    downEvent = MotionEvent.obtain(event);
                }

                // Coordinates are truncated to whole pixels first. A down at (100, 100) and a move
                // to (106, 108) give 6 and 8, a distance of 10, which removes a still pending
                // report.
                int deltaX = (int) event.getX() - (int) downEvent.getX();
                int deltaY = (int) event.getY() - (int) downEvent.getY();
                double movedDistance = Math.sqrt(deltaX * deltaX +
                        deltaY * deltaY);
                // With the message still pending and under 10 pixels moved, nothing happens.
                if (!handler.hasMessages(HANDLER_MSG) || (movedDistance >= 10.0)) {
                    if (!handler.hasMessages(HANDLER_MSG) && longPressTriggered) {
                        if (listener != null) {
                            listener.onLongPress2((int) getCurrentEvent().getX(), (int) getCurrentEvent().getY(), 1);
                        }
                    } else {
                        handler.removeMessages(HANDLER_MSG);
                        longPressTriggered = false;
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                longPressTriggered = false;
                handler.removeMessages(HANDLER_MSG);
                break;

            case MotionEvent.ACTION_CANCEL:
                longPressTriggered = false;
                handler.removeMessages(HANDLER_MSG);
                if (listener != null) {
                    listener.onLongPress2((int) getCurrentEvent().getX(), (int) getCurrentEvent().getY(), 2);
                }
                break;

            case MotionEvent.ACTION_UP:
                longPressTriggered = false;
                handler.removeMessages(HANDLER_MSG);
                // Status 2 is sent on every up and cancel while a listener is set, even when no
                // hold was reported.
                if (listener != null) {
                    listener.onLongPress2((int) getCurrentEvent().getX(), (int) getCurrentEvent().getY(), 2);
                }
                if (downEvent != null) {
                    downEvent.recycle();
                    downEvent = null;
                }
                break;
        }

        // Always false, so this detector never makes the manager report the event as consumed.
        return false;
    }
}
