/*
 * Settles touch conflicts between this list and the views above it. dispatchTouchEvent measures
 * each move against the last recorded point. Mostly-horizontal drags stay with this view;
 * mostly-vertical drags are handed to the ancestors. setParentInterceptable passes the decision to
 * the direct parent through requestDisallowInterceptTouchEvent, and to the nearest
 * ICompatPullToRefreshView ancestor through a Boolean view tag. That ancestor is found by walking
 * up the parent chain and then cached in refreshParent. In the overridden methods, PatchProxy may
 * run a dispatched call in place of the body.
 */
package com.drarevel.android.cinema.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.cinema.R;
import com.drarevel.android.resinject.ICompatPullToRefreshView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UnLeakRecyclerView extends RecyclerView {
    /**
     * Passed to PatchProxy.isSupport at the top of every method here. When that check passes,
     * accessDispatch runs; in the non-constructor methods it runs instead of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Last accepted touch point, truncated to int in this view's coordinates. It is set on
     * ACTION_DOWN and on each horizontal ACTION_MOVE.
     */
    public int lastX;
    public int lastY;

    // Cached pull-to-refresh ancestor that receives the conflict control flag
    public View refreshParent;

    /**
     * In all three constructors super runs before the PatchProxy check, so a dispatched call comes
     * after normal construction rather than replacing it.
     */
    public UnLeakRecyclerView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = UnLeakRecyclerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "957dd508f74b7ff2d2e3d6f58835cab1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "957dd508f74b7ff2d2e3d6f58835cab1");
        }
    }

    public UnLeakRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = UnLeakRecyclerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "59dd34f6c0cc507aef88194a0868e7ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "59dd34f6c0cc507aef88194a0868e7ec");
        }
    }

    public UnLeakRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = UnLeakRecyclerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "012aa26797d7dccde053e0b65fc3d3bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "012aa26797d7dccde053e0b65fc3d3bc");
        }
    }

    @Override
    public void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = UnLeakRecyclerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "004766bb471b2246ee3d2c2c4a556892", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "004766bb471b2246ee3d2c2c4a556892");
        } else {
            super.onDetachedFromWindow();
        }
    }

    @Override
    public boolean isAttachedToWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = UnLeakRecyclerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "169f8a9fcb5e8d0740299d5125a50c4c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "169f8a9fcb5e8d0740299d5125a50c4c")).booleanValue();
        }
        return super.isAttachedToWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect = UnLeakRecyclerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5416d3d94b31619d6869ecaa3e766d3d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5416d3d94b31619d6869ecaa3e766d3d")).booleanValue();
        }
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts owned by this view: parents may not intercept, and the
                // start point is recorded.
                setParentInterceptable(false);
                this.lastX = x;
                this.lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                setParentInterceptable(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int i = x - this.lastX;
                int i2 = y - this.lastY;
                // Ties count as horizontal. From (100,200), a move to (130,210) gives 30 >= 10 and
                // is kept. A move to (105,240) gives 5 < 40 and is released. Because a released
                // move does not update lastX/lastY, the next delta is still measured from the last
                // kept point.
                if (Math.abs(i) >= Math.abs(i2)) {
                    setParentInterceptable(false);
                    this.lastX = x;
                    this.lastY = y;
                    break;
                } else {
                    setParentInterceptable(true);
                    // Returning here skips super.dispatchTouchEvent, so RecyclerView never sees
                    // this vertical move.
                    return false;
                }
            case MotionEvent.ACTION_CANCEL:
                setParentInterceptable(true);
                break;
        }
        // Actions not listed above pass through unchanged. The result is true whatever super
        // returns.
        super.dispatchTouchEvent(motionEvent);
        return true;
    }

    /**
     * true lets ancestors intercept the gesture; false keeps it here. The direct parent receives
     * the inverse as its disallow flag.
     */
    private void setParentInterceptable(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = UnLeakRecyclerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c7d183a5be36dbf154d23fc51bc0209c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c7d183a5be36dbf154d23fc51bc0209c");
        } else {
            getParent().requestDisallowInterceptTouchEvent(!z);
            View view = this.refreshParent;
            if (view != null) {
                view.setTag(R.id.drarevel_refresh_conflict_control_flag, Boolean.valueOf(z));
                return;
            }
            // The walk stops at null or at the first parent that is not a ViewGroup. If no refresh
            // ancestor is found, refreshParent stays null and the walk repeats on the next call.
            for (ViewParent parent = getParent(); parent != null && (parent instanceof ViewGroup); parent = parent.getParent()) {
                if (parent instanceof ICompatPullToRefreshView) {
                    ((ViewGroup) parent).setTag(R.id.drarevel_refresh_conflict_control_flag, Boolean.valueOf(z));
                    this.refreshParent = (View) parent;
                    return;
                }
            }
        }
    }
}
