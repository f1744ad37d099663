/*
 * Classifies one touch gesture as a slide or a tap. setTouchEvent stores the start position and
 * time on ACTION_DOWN, then decides on ACTION_UP; isSlideEvent reads the result.
 */
package com.meituan.android.yoda.model.behavior.tool;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class SlideEventIdentifier {
    /**
     * Cleared on every ACTION_DOWN, so it describes only the latest completed gesture; moves and
     * other actions leave it unchanged.
     */
    public boolean isSlideEvent = false;
    public float mStartX, mStartY;
    public int mTouchSlop = 0;
    public long mStartTime;

    public SlideEventIdentifier(Context context) {
        // The touch slop is in pixels, scaled to the screen density.
        mTouchSlop = ViewConfiguration.get(context.getApplicationContext()).getScaledTouchSlop();
    }

    public void setTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw coordinates are screen-relative, so displacement stays correct even if the view
            // moves mid-gesture.
            mStartX = event.getRawX();
            mStartY = event.getRawY();
            isSlideEvent = false;
            mStartTime = System.currentTimeMillis();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // A slide lasts longer than a tap and moves beyond the touch slop on either axis.
            isSlideEvent = System.currentTimeMillis() - mStartTime > ViewConfiguration.getTapTimeout()
                    && (Math.abs(event.getRawX() - mStartX) > mTouchSlop
                    || Math.abs(event.getRawY() - mStartY) > mTouchSlop);
        }
    }

    public boolean isSlideEvent() {
        return isSlideEvent;
    }
}
