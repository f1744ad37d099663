package com.meituan.android.movie.tradebase.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.eh;
import android.support.v7.widget.el;
import android.support.v7.widget.es;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reused for every child: slot 0 gets the width and slot 1 the height, margins included. A
     * skipped child leaves the previous values in place.
     */
    private int[] childSizes = new int[2];


    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    // Sizes the layout to the measured children unless a dimension is given exactly.
    @Override
    public final void a(el recycler, es state, int widthSpec, int heightSpec) {
        // If a hot patch is installed for this method, it runs instead and the body is skipped.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{recycler,state,new Integer(widthSpec),new Integer(heightSpec)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{recycler,state,new Integer(widthSpec),new Integer(heightSpec)}, this, changeQuickRedirect, false);
            return;
        }
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int totalHeight = 0;
        int totalWidth = 0;
        // When g() is 0, widths add up and the first child gives the height; otherwise heights add
        // up and the first child gives the width.
        for (int position = 0; position < C(); position++) {
            if (g() == 0) {
                // Mode 0 is UNSPECIFIED, so the child is not limited along the direction being
                // summed.
                measureChild(recycler, position, View.MeasureSpec.makeMeasureSpec(position, 0), heightSpec, this.childSizes, state);
                totalWidth += this.childSizes[0];
                if (position == 0) {
                    totalHeight = this.childSizes[1];
                }
            } else {
                measureChild(recycler, position, widthSpec, View.MeasureSpec.makeMeasureSpec(position, 0), this.childSizes, state);
                totalHeight += this.childSizes[1];
                if (position == 0) {
                    totalWidth = this.childSizes[0];
                }
            }
        }
        switch (widthMode) {
            // 1073741824 is View.MeasureSpec.EXACTLY; an exact size from the parent overrides the
            // measured total.
            case 1073741824:
                totalWidth = widthSize;
                break;
        }
        switch (heightMode) {
            case 1073741824:
                totalHeight = heightSize;
                break;
        }
        g(x() + totalWidth + z(), y() + totalHeight + A());
    }

    private void measureChild(el recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension, es state) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{recycler,new Integer(position),new Integer(widthSpec),new Integer(heightSpec),measuredDimension,state}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{recycler,new Integer(position),new Integer(widthSpec),new Integer(heightSpec),measuredDimension,state}, this, changeQuickRedirect, false);
            return;
        }
        // Measures nothing for a null recycler or state, a negative position, or a position not
        // below state.e().
        if (!(recycler == null || state == null || position < 0 || state.e() <= position)) {
            View view = recycler.c(position);
            recycler.a(view, position);
            if (view != null) {
                // The layout params must be of type eh, or this cast throws.
                eh layoutParams = (eh) view.getLayoutParams();
                view.measure(ViewGroup.getChildMeasureSpec(widthSpec, x() + z(), layoutParams.width), ViewGroup.getChildMeasureSpec(heightSpec, y() + A(), layoutParams.height));
                measuredDimension[0] = (f(view) + layoutParams.leftMargin) + layoutParams.rightMargin;
                measuredDimension[1] = g(view) + layoutParams.bottomMargin + layoutParams.topMargin;
                recycler.a(view);
            }
        }
    }

}
