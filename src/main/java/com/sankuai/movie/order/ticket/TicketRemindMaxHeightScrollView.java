/*
 * Caps a ScrollView's height at maxHeight whenever maxHeight is positive. setMaxHeight stores a
 * new cap and requests layout only when the value changes. onMeasure then rewrites the parent's
 * height spec, clamping it to the cap, before ScrollView measures with it. onSizeChanged scrolls
 * back to the top whenever the resulting height differs from the previous one.
 */
package com.sankuai.movie.order.ticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description：最大高度限定的的ScrollView
 */
public class TicketRemindMaxHeightScrollView extends ScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Zero, the default, or any negative value disables the cap, and the view measures like a
     * plain ScrollView.
     */
    public int maxHeight;

    public TicketRemindMaxHeightScrollView(Context context) {
        // The one- and two-argument constructors delegate down to the three-argument one, so the
        // ScrollView super constructor runs exactly once. Their own PatchProxy checks run only
        // after that construction has finished.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11458397)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11458397);
        }
    }

    public TicketRemindMaxHeightScrollView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 753784)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 753784);
        }
    }

    public TicketRemindMaxHeightScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, new Integer(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2750362)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2750362);
        }
    }

    public void setMaxHeight(int maxHeight) {
        Object[] objArr = {new Integer(maxHeight)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2969975)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2969975);
        } else if (this.maxHeight == maxHeight) {
        } else {
            this.maxHeight = maxHeight;
            requestLayout();
        }
    }

    @Override // android.view.View
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        Object[] objArr = {new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5770616)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5770616);
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Width-only resizes keep the current scroll offset. Any height change, such as the cap
        // starting to apply, jumps back to the top.
        if (h == oldh) {
            return;
        }
        scrollTo(0, 0);
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] objArr = {new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4868710)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4868710);
            return;
        }
        // Worked example with maxHeight 300: AT_MOST 500 becomes AT_MOST 300, EXACTLY 200 stays
        // EXACTLY 200, EXACTLY 400 becomes EXACTLY 300, and UNSPECIFIED becomes AT_MOST 300.
        if (this.maxHeight > 0) {
            int mode = View.MeasureSpec.getMode(heightMeasureSpec);
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            if (mode == View.MeasureSpec.UNSPECIFIED) {
                size = this.maxHeight;
            } else {
                size = Math.min(size, this.maxHeight);
            }
            if (mode != View.MeasureSpec.EXACTLY) {
                // Integer.MIN_VALUE equals MeasureSpec.AT_MOST, so every non-EXACTLY spec lets
                // content shrink below the clamped size but never grow past it.
                mode = Integer.MIN_VALUE;
            }
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(size, mode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
