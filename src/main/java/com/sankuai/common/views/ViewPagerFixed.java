/*
 * A ViewPager whose touch handling catches IllegalArgumentException thrown by the base ViewPager,
 * prints its stack trace and reports the event as not handled instead of letting it crash the app.
 * Both touch overrides share one shape: a PatchProxy check that may dispatch to a patch, then a
 * call to the matching super method inside a try/catch. Exceptions of any other type still
 * propagate. The constructors only mirror ViewPager's and run the same patch check after super.
 */
package com.sankuai.common.views;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 这个viewPager继承自 android.support.v4.view.ViewPager
 * 它主要做了 在触摸事件抛出IllegalArgumentException时，记录异常，避免crash。
 */
public class ViewPagerFixed extends ViewPager {

    /**
     * Static hook handed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewPagerFixed(Context context) {
        super(context);
        if (PatchProxy.isSupportConstructor(new Object[]{context}, this, changeQuickRedirect, false, "61ea8c5083b48b13d90f7a5a5098368d", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "61ea8c5083b48b13d90f7a5a5098368d", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public ViewPagerFixed(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupportConstructor(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "d6d4e8d86740818b3d547bd762ff5987", new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "d6d4e8d86740818b3d547bd762ff5987", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "3bde5560dc27023a040877f56f552d50", new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "3bde5560dc27023a040877f56f552d50", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Returning false on failure marks the event as unconsumed; if that happens on a down
        // event, the rest of that gesture is not delivered to this view.
        try {
            return super.onTouchEvent(motionEvent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "7b35f9042e9dd26a355032b91a34c2e2", new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "7b35f9042e9dd26a355032b91a34c2e2", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Returning false on failure means the pager does not intercept, so the event continues on
        // to the child views.
        try {
            return super.onInterceptTouchEvent(motionEvent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
