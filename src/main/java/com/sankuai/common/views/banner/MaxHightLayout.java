/*
 * RelativeLayout that caps its height MeasureSpec at a maximum read from its layout attributes.
 * The two shorter constructors chain into the three-argument one, which reads the limit. onMeasure
 * then rewrites only the height spec before handing both specs to RelativeLayout.
 */
package com.sankuai.common.views.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class MaxHightLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int maxHeight;

    public MaxHightLayout(Context context) {
        this(context, null);
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = MaxHightLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12845433)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12845433);
        }
    }

    public MaxHightLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = new Object[]{context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = MaxHightLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11018570)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11018570);
        }
    }

    public MaxHightLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = new Object[]{context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = MaxHightLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4970075)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4970075);
            return;
        }
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.LayoutMaxHight, 0, 0);
        // First attribute of the LayoutMaxHight styleable, in pixels; 250 px when the attribute is
        // absent.
        this.maxHeight = obtainStyledAttributes.getDimensionPixelSize(0, 250);
        // TypedArray instances must be recycled once read.
        obtainStyledAttributes.recycle();
    }

    @Override
    public void onMeasure(int i, int i2) {
        Object[] objArr = new Object[]{Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = MaxHightLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 665922)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 665922);
            return;
        }
        // Cap the height measure spec at the configured maximum height.
        if (this.maxHeight > 0) {
            int size = MeasureSpec.getSize(i2);
            int mode = MeasureSpec.getMode(i2);
            // Integer.MIN_VALUE is the value of MeasureSpec.AT_MOST: with maxHeight 250, AT_MOST
            // 800 becomes AT_MOST 250 while AT_MOST 200 stays 200.
            if (mode == Integer.MIN_VALUE) {
                i2 = MeasureSpec.makeMeasureSpec(Math.min(size, this.maxHeight), Integer.MIN_VALUE);
            } else if (mode == MeasureSpec.UNSPECIFIED) {
                // Without a limit from the parent, the layout gets at most maxHeight instead of
                // unbounded height.
                i2 = MeasureSpec.makeMeasureSpec(this.maxHeight, Integer.MIN_VALUE);
            } else if (mode == MeasureSpec.EXACTLY) {
                // An exact request above the cap is reduced to it, e.g. EXACTLY 400 becomes
                // EXACTLY 250.
                i2 = MeasureSpec.makeMeasureSpec(Math.min(size, this.maxHeight), MeasureSpec.EXACTLY);
            }
        }
        // The width spec passes through unchanged.
        super.onMeasure(i, i2);
    }
}
