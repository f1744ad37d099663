/*
 * A ViewPager whose swiping is switched by the public canSlide flag. While canSlide is false, both
 * touch hooks return false without calling the ViewPager versions, so drags neither turn pages nor
 * are consumed here. Setting canSlide to true restores normal paging.
 */
package com.sankuai.movie.movie.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UnSlidePager extends ViewPager {
    /**
     * Patch hook read by every method here. When PatchProxy.isSupport reports a patch for a
     * method's id, the call goes to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean canSlide;

    public UnSlidePager(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10722131)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10722131);
            return;
        }
        // Java already defaults the field to false, so this only restates it. Callers must set
        // canSlide to true after construction to allow swiping.
        this.canSlide = false;
    }

    public UnSlidePager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6471797)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6471797);
            return;
        }
        this.canSlide = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The && short-circuits, so while canSlide is false the ViewPager never sees the event and
        // starts no drag tracking.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13159563) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13159563)).booleanValue() : this.canSlide && super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returning false here leaves the touch unconsumed, so it can go to other handlers instead
        // of being kept by this pager.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3371176) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3371176)).booleanValue() : this.canSlide && super.onTouchEvent(motionEvent);
    }
}
