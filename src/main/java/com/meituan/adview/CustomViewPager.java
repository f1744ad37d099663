/*
 * A ViewPager that asks its parent not to intercept touches while a drag is mostly horizontal, and
 * lets vertical drags pass to the parent. It records the raw touch-down point and compares it with
 * each move. Touch handling is wrapped so an IllegalArgumentException from ViewPager turns into a
 * false return. Each method first asks PatchProxy whether a patch replaces it, and if so returns
 * the dispatched result instead of running its own body.
 */
package com.meituan.adview;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CustomViewPager extends ViewPager {

    /**
     * Static redirect handed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw screen position of the last ACTION_DOWN, read by ACTION_MOVE; it stays 0 until the first
     * down event.
     */
    private float mDownX;
    private float mDownY;

    public CustomViewPager(Context context) {
        this(context, null);
        // This runs only after the two-argument constructor has finished.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "030015df851b06a32b2c20d3ae84b1c4", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "030015df851b06a32b2c20d3ae84b1c4", new Class[]{Context.class}, Void.TYPE);
            return;
        }
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "e7d4670bb0dd9bf8e7001889ff937752", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "e7d4670bb0dd9bf8e7001889ff937752", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "62777b893842fc0c60e76408084a27b2", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "62777b893842fc0c60e76408084a27b2", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            // Every event starts by blocking parent interception, so down, up and cancel all keep
            // the parent out; only a move can release it.
            requestParentDisallowInterceptTouchEvent(true);
            // Raw coordinates are used so the distances are in screen space, truncated to whole
            // pixels.
            int y = (int) ev.getRawY();
            int x = (int) ev.getRawX();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.mDownX = (float) x;
                    this.mDownY = (float) y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Keep the parent from intercepting while the move is mostly horizontal
                    float moveDistanceY = this.mDownY - ((float) y);
                    // Example: down at (100,200) and move to (130,210) gives 30 > 10, so the
                    // parent stays blocked. A move to (105,240) gives 5 < 40, so the parent may
                    // take the vertical scroll. Equal distances also release the parent.
                    if (Math.abs(this.mDownX - ((float) x)) > Math.abs(moveDistanceY)) {
                        requestParentDisallowInterceptTouchEvent(true);
                        break;
                    } else {
                        requestParentDisallowInterceptTouchEvent(false);
                        break;
                    }
            }
            // ViewPager still decides whether to intercept for its own paging.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The event is reported as not intercepted rather than letting the exception
            // propagate.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "6d7e5c18d44a8e0b838867dda0a64eae", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "6d7e5c18d44a8e0b838867dda0a64eae", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private void requestParentDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // The boolean is passed to the patch check as a Byte, 1 or 0.
        if (PatchProxy.isSupport(new Object[]{new Byte(disallowIntercept ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "47028e95c48d7347114c1c1638ba5aea", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(disallowIntercept ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "47028e95c48d7347114c1c1638ba5aea", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        ViewParent parent = getParent();
        // When the view has no parent, for example while detached, this does nothing.
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }
}
