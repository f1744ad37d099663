/*
 * Shows content in a floating window that follows the finger: a touch-down records the finger's
 * screen position and the window's current offset, each move shifts the window by the finger's
 * travel through the supplied WindowManager, and a release that barely moved becomes a click. Call
 * setWindowManager and setWindowLayoutParams, with the parameters the view was added under, before
 * any touch arrives.
 */
package com.belvevex.live.app.sdk.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.belvevex.live.R;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.common.util.ScreenUtils;

public class DragFrameLayout extends FrameLayout {

    private WindowManager windowManager;
    private WindowManager.LayoutParams windowLayoutParams;
    private int downRawX = 0;
    private int downRawY = 0;
    private int startX = 0;
    private int startY = 0;

    public DragFrameLayout(Context context) {
        super(context);
        setBackgroundResource(R.drawable.qiju_li_bg_float_video_border);
        // The 1dp padding on every side insets the children so the border drawn by the background
        // stays visible around them.
        int borderWidth = ScreenUtils.dpToPx(context, 1.0F);
        setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
    }

    public WindowManager.LayoutParams getWindowLayoutParams() {
        return windowLayoutParams;
    }

    public void setWindowLayoutParams(WindowManager.LayoutParams windowLayoutParams) {
        this.windowLayoutParams = windowLayoutParams;
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public void setWindowManager(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }

        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                // Offsets are snapshotted so each move is measured from the gesture's start rather
                // than added up. A press at rawX 300 with x 100, then a move to rawX 340, gives x
                // = 140.
                startX = windowLayoutParams.x;
                startY = windowLayoutParams.y;
                break;
            case MotionEvent.ACTION_MOVE:
                int distanceX = (int) (event.getRawX() - downRawX);
                int distanceY = (int) (event.getRawY() - downRawY);
                windowLayoutParams.x = startX + distanceX;
                windowLayoutParams.y = startY + distanceY;
                try {
                    Logger.log("DragFrameLayout", "updateViewLayout");
                    windowManager.updateViewLayout(this, windowLayoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MotionEvent.ACTION_UP:
                // a release close to the press point counts as a click
                if (Math.abs((event.getRawX() - downRawX)) < 5 && Math.abs((event.getRawY() - downRawY)) < 5) {
                    callOnClick();
                }
                break;
        }

        // Consuming every non-null event keeps the rest of the gesture coming to this view.
        return true;
    }
}
