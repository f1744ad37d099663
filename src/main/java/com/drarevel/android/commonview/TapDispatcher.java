/*
 * Detects single taps among the touches CooperateScrollView consumes and replays each tap onto the
 * child under it. Every event passes through a GestureDetector, but only onSingleTapUp does any
 * work. It maps the tap from parent coordinates into the chosen child's coordinates and dispatches
 * a synthetic press and release.
 */
package com.drarevel.android.commonview;

import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TapDispatcher implements GestureDetector.OnGestureListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public GestureDetector detector;
    public CooperateScrollView view;

    public TapDispatcher(CooperateScrollView cooperateScrollView) {
        Object[] objArr = new Object[]{cooperateScrollView};
        ChangeQuickRedirect changeQuickRedirect = TapDispatcher.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6922359)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6922359);
            return;
        }
        this.view = cooperateScrollView;
        this.detector = new GestureDetector(this.view.getContext(), this);
    }

    public final void onTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = new Object[]{motionEvent};
        ChangeQuickRedirect changeQuickRedirect = TapDispatcher.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2225712)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2225712);
        } else {
            this.detector.onTouchEvent(motionEvent);
        }
    }

    // Re-dispatches the tap as a down/up pair to the child under the touch point
    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        Object[] objArr = new Object[]{motionEvent};
        ChangeQuickRedirect changeQuickRedirect = TapDispatcher.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11507406)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11507406)).booleanValue();
        }
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        View childAt = this.view.getChildAt(0);
        View childAt2 = this.view.getChildAt(1);
        // The top child is laid out at -offset, so its visible part ends at its height minus the
        // offset, and x needs no change because both children start at left 0. With an 800 px top
        // child and offset 200, a tap at y 300 reaches the top child at y 500, and a tap at y 650
        // reaches the bottom child at y 50.
        float topVisibleHeight = childAt.getMeasuredHeight() - this.view.offset;
        float shift;
        if (motionEvent.getY() <= topVisibleHeight) {
            shift = this.view.offset;
        } else {
            shift = -topVisibleHeight;
            childAt = childAt2;
        }
        // Both events share one position; the release is stamped 200 ms after the press, and each
        // event is recycled after dispatch.
        long uptimeMillis = SystemClock.uptimeMillis();
        float f = shift + y;
        MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 0, x, f, 0);
        childAt.dispatchTouchEvent(obtain);
        uptimeMillis += 200;
        MotionEvent obtain2 = MotionEvent.obtain(uptimeMillis, uptimeMillis, 0, x, f, 0);
        obtain2.setAction(1);
        childAt.dispatchTouchEvent(obtain2);
        obtain.recycle();
        obtain2.recycle();
        return true;
    }

    /**
     * The remaining callbacks do nothing, because CooperateScrollView handles dragging and
     * flinging itself.
     */
    @Override
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return false;
    }
}
