/*
 * ViewPager with touch handling switched off: it never intercepts or handles touch events, so user
 * swipes do not move between pages, and touches go to the page views.
 */
package com.drarevel.android.presentation.mc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.drarevel.android.common.view.ViewPagerFixed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NoSlideViewPager extends ViewPagerFixed {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NoSlideViewPager(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16193013)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16193013);
        }
    }

    public NoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 4808695)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 4808695);
        }
    }

    /**
     * Returning false lets child views receive every gesture instead of the pager taking over a
     * drag.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * The pager never consumes a touch, so any touch no child handled is passed back to its
     * parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
