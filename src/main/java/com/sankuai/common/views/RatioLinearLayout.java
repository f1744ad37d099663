/*
 * Sizes a LinearLayout so that its inner box, the area inside the padding, keeps a width-to-height
 * ratio, then adds the padding back around it. The ratio and the side that stays fixed come from
 * styled attributes or from setPicRatio and setRelative. onMeasure uses them to derive the other
 * side before measuring children at the resulting inner size. The one- and two-argument
 * constructors chain into the three-argument one, which resets relativeMode and then reads the
 * attributes.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class RatioLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Inner width divided by inner height. A value of 0 turns ratio sizing off.
     */
    public float picRatio;
    /**
     * 0 derives height from an exact width, 1 derives width from an exact height, and 2 picks
     * between them in onMeasure.
     */
    public int relativeMode;

    public RatioLinearLayout(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "8daa04c19df91acc13d456c88eba484d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "8daa04c19df91acc13d456c88eba484d");
        }
    }

    public RatioLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "cd7c584ed47ca877eeef06a063e4b6c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "cd7c584ed47ca877eeef06a063e4b6c3");
        }
    }

    public RatioLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "d1e3a2fb4e59d44be5bb52e3d248d3fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "d1e3a2fb4e59d44be5bb52e3d248d3fc");
            return;
        }
        // Set to 0 before the attributes are read, so an absent mode attribute leaves mode 0.
        this.relativeMode = 0;
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "5d15267b7e8545896ea910b3b258b4f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "5d15267b7e8545896ea910b3b258b4f5");
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioLinearLayout);
        // getIndex yields only attributes present in the set, so an absent ratio attribute leaves
        // picRatio at 0 rather than 2.43.
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            // Styleable index 0 holds the ratio and index 1 holds the relative mode.
            if (attr == 0) {
                this.picRatio = a.getFloat(attr, 2.43f);
            } else if (attr == 1) {
                this.relativeMode = a.getInt(attr, 0);
            }
        }
        a.recycle();
    }

    /**
     * Neither setter requests a new layout; the new values take effect on the next measure pass.
     */
    public void setPicRatio(float ratio) {
        this.picRatio = ratio;
    }

    public void setRelative(int relative) {
        this.relativeMode = relative;
    }

    /**
     * Replaces LinearLayout's own measuring. super.onMeasure is not called, so orientation and
     * weights play no part in the size.
     */
    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "801b5352791521633b5fe401b94398cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "801b5352791521633b5fe401b94398cb");
            return;
        }
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // The ratio math works on the inner box; padding is added back in setMeasuredDimension.
        int widthWithoutPadding = (widthSize - getPaddingLeft()) - getPaddingRight();
        int heightWithoutPadding = (heightSize - getPaddingBottom()) - getPaddingTop();
        int mode = this.relativeMode;
        // mode 2 picks the fixed side from the available space
        if (mode == 2) {
            // Space that is wider than tall, or square (400x300 for example), picks mode 1 and
            // recomputes width from height; taller space picks mode 0.
            mode = widthWithoutPadding >= heightWithoutPadding ? 1 : 0;
        }
        // Mode 0 needs an EXACTLY width and a nonzero ratio, which also rules out dividing by
        // zero. Adding 0.5 rounds the result: 1000 px at 2.43 gives 411.52 + 0.5 = 412.02,
        // truncated to 412.
        if (widthMode == View.MeasureSpec.EXACTLY && this.picRatio != 0.0f && mode == 0) {
            heightWithoutPadding = (int) ((((float) widthWithoutPadding) / this.picRatio) + 0.5f);
        } else if (heightMode == View.MeasureSpec.EXACTLY && this.picRatio != 0.0f && mode == 1) {
            widthWithoutPadding = (int) ((((float) heightWithoutPadding) * this.picRatio) + 0.5f);
        }
        // Both inner sizes go out as EXACTLY specs, and measureChildren builds each child's spec
        // from them and that child's layout params.
        measureChildren(View.MeasureSpec.makeMeasureSpec(widthWithoutPadding, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(heightWithoutPadding, View.MeasureSpec.EXACTLY));
        setMeasuredDimension(getPaddingLeft() + widthWithoutPadding + getPaddingRight(), getPaddingBottom() + heightWithoutPadding + getPaddingTop());
    }
}
