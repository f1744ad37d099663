/*
 * A GridView that, when shouldExpand is set, measures itself tall enough for all of its rows
 * instead of the height its parent offers. The flag comes from a styled attribute (default false)
 * or from setShouldExpand; only onMeasure looks at it, so with the flag off the view behaves as a
 * plain GridView.
 */
package com.drarevel.android.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ExpandableGridView extends GridView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * setShouldExpand does not request a layout, so a new value takes effect at the next measure.
     */
    public boolean shouldExpand;

    public ExpandableGridView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5610385)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5610385);
            return;
        }
        // Only this constructor reads the attribute; the shorter constructors reach it through the
        // chain.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.drarevel_common_ExpandableGridView);
        shouldExpand = obtainStyledAttributes.getBoolean(R.styleable.drarevel_common_ExpandableGridView_drarevel_common_view_egvShouldExpand, false);
        obtainStyledAttributes.recycle();
    }

    public ExpandableGridView(Context context, AttributeSet attributeSet) {
        // Passes a fixed attribute id as defStyleAttr to the three-argument constructor.
        this(context, attributeSet, 16842865);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5027751)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5027751);
        }
    }

    public ExpandableGridView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9299707)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9299707);
        }
    }

    public void setShouldExpand(boolean flag) {
        shouldExpand = flag;
    }

    /**
     * When expanding, measures with an effectively unbounded height so every row is shown.
     */
    @Override
    public void onMeasure(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 901991)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 901991);
        } else if (shouldExpand) {
            // The width spec passes through unchanged. The height spec uses mode
            // Integer.MIN_VALUE, the same value as MeasureSpec.AT_MOST, with a large size, so
            // GridView adds up its rows' heights and stops only at that limit.
            super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(16777215, Integer.MIN_VALUE));
        } else {
            // With the flag off, the parent's height spec applies, and rows beyond that height
            // scroll.
            super.onMeasure(i, i2);
        }
    }
}
