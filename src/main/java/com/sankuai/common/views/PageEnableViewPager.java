/*
 * A ViewPager variant whose swiping can be switched off at run time. The public pagingEnabled flag
 * is set to true in the constructors and changed through setPagingEnabled. It gates both touch
 * entry points: when it is false, they report false without reaching the parent class, so the
 * pager neither pages by swipe nor takes gestures from its children.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.drarevel.android.common.view.ViewPagerFixed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 和ViewPager一样用法，可以多传个参数来控制是否开启分页滑动功能
 */
public class PageEnableViewPager extends ViewPagerFixed {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean pagingEnabled;

    public PageEnableViewPager(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16675340)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16675340);
            return;
        }
        this.pagingEnabled = true;
    }

    public PageEnableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 7997548)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 7997548);
            return;
        }
        this.pagingEnabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 7570436)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 7570436)).booleanValue();
        }
        // The && short-circuits, so with paging off super.onTouchEvent is never called and the
        // parent class gets no drag input. Returning false tells the parent view that the touch
        // was not consumed.
        return this.pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 15533475)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 15533475)).booleanValue();
        }
        // Returning false here leaves the whole gesture with the child views, so taps and scrolls
        // inside a page still work while paging is off.
        return this.pagingEnabled && super.onInterceptTouchEvent(event);
    }

    /**
     * Unlike the other members, this setter has no PatchProxy check, and the new value applies
     * from the next touch event.
     */
    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
