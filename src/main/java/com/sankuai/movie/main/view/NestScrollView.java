/*
 * ScrollView for use inside another scrolling container that decides, gesture by gesture, whether
 * its parent may take over the touch stream. Each intercept call first asks the parent not to
 * intercept, records the raw position on ACTION_DOWN, and on ACTION_MOVE lifts that request again
 * unless the finger has travelled further horizontally than vertically from the down point.
 */
package com.sankuai.movie.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NestScrollView extends ScrollView {
    /**
     * When set and PatchProxy.isSupport accepts a call, each constructor and method hands its
     * arguments to PatchProxy.accessDispatch; in the constructors the superclass constructor has
     * already run by then.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw screen coordinates of the latest ACTION_DOWN; both stay 0 until a down event is seen,
     * and moves are measured from them.
     */
    public float downX;
    public float downY;

    public NestScrollView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10811729)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10811729);
        }
    }

    public NestScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15928985)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15928985);
        }
    }

    public NestScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2742030)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2742030);
        }
    }

    public NestScrollView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr), Integer.valueOf(defStyleRes)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16261228)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16261228);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        boolean disallow = true;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9823752)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9823752)).booleanValue();
        }
        try {
            // Runs for every event, so the parent stays blocked unless a MOVE explicitly releases
            // it.
            setParentDisallowIntercept(true);
            // Raw coordinates are screen based, so the distance is not affected by this view's
            // scroll offset.
            int rawY = (int) motionEvent.getRawY();
            int rawX = (int) motionEvent.getRawX();
            int action = motionEvent.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action == MotionEvent.ACTION_MOVE) {
                    // Keep the parent from intercepting only for mostly horizontal moves
                    float f = this.downY - ((float) rawY);
                    float abs = Math.abs(this.downX - ((float) rawX));
                    // Ties go to the parent. Example: down at (100, 200), move to (130, 210) gives
                    // 30 across and 10 down, so the parent stays blocked; a move to (105, 240)
                    // gives 5 against 40 and the parent may intercept.
                    if (abs <= Math.abs(f)) {
                        disallow = false;
                    }
                    setParentDisallowIntercept(disallow);
                }
            } else {
                this.downX = (float) rawX;
                this.downY = (float) rawY;
            }
            // The superclass still decides whether this ScrollView itself intercepts; the request
            // above only affects the parent.
            return super.onInterceptTouchEvent(motionEvent);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private void setParentDisallowIntercept(boolean disallow) {
        Object[] objArr = {new Byte(disallow ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15793614)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15793614);
            return;
        }
        ViewParent parent = getParent();
        // Without a parent there is nobody to ask; ViewGroup passes the request on up through its
        // own ancestors.
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
