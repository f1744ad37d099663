/*
 * Records one touch gesture: where the down event landed and whether the finger has since
 * travelled farther than the system touch slop. recordDown is expected first. Each later
 * recordMove measures against that down point and latches moved once either axis exceeds the slop,
 * after which further moves are ignored. toString renders all five fields for logging.
 */
package com.meituan.metrics.touch;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.meituan.metrics.Metrics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TouchRecord {
    /**
     * Coordinates come from MotionEvent.getX/getY of the down event. They are 0 until recordDown
     * runs, so a move recorded first is measured from (0, 0).
     */
    public float downX;
    public float downY;
    public float moveX;
    public float moveY;
    public boolean moved; //是否发生滑动

    public TouchRecord() {
    }

    /**
     * Does not reset moved or the move coordinates; a new gesture is expected to use a new
     * instance, as TouchRecordManager creates on every ACTION_DOWN.
     */
    public final void recordDown(MotionEvent event) {
        Object[] objArray = new Object[]{event};
        ChangeQuickRedirect changeQuickRedirect = TouchRecord.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 3301393)) {
            PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 3301393);
        } else {
            downX = event.getX();
            downY = event.getY();
        }
    }

    // Move coordinates are only updated until the touch slop is exceeded
    public final void recordMove(MotionEvent event) {
        Object[] objArray = new Object[]{event};
        ChangeQuickRedirect changeQuickRedirect = TouchRecord.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 8273483)) {
            PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 8273483);
        } else if (!this.moved) {
            // Slop is read from ViewConfiguration for the Metrics context on each call. Example:
            // slop 24, down (100, 100), move to (110, 130): deltaY 30 > 24 sets moved and keeps
            // (110, 130). A delta of exactly 24 does not count, because the test is strict.
            int touchSlop = ViewConfiguration.get(Metrics.getInstance().getContext()).getScaledTouchSlop();
            float x = event.getX();
            float y = event.getY();
            this.moveX = x;
            this.moveY = y;
            float deltaX = Math.abs(this.downX - x);
            float deltaY = Math.abs(this.downY - y);
            if (deltaX > (float)touchSlop || deltaY > (float)touchSlop) {
                this.moved = true;
            }
        }
    }

    @Override
    public final String toString() {
        Object[] objArray = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = TouchRecord.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 7506669)) {
            return (String)PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 7506669);
        }
        return "TouchRecord{mDownX:" + this.downX + ", mDownY:" + this.downY + ", mMoveX:" + this.moveX + ", mMoveY:" + this.moveY + ", hashMove:" + this.moved;
    }


    public static ChangeQuickRedirect changeQuickRedirect;
}
