/*
 * ConstraintLayout that caps its measured height at maxHeight by rewriting the height MeasureSpec
 * before ConstraintLayout measures. The cap is read once from the MaxHeightConstraintLayout
 * styleable in the three-argument constructor, which the other two constructors chain to. A
 * maxHeight of 0 or less turns the cap off.
 */
package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class MaxHeightConstraintLayout extends ConstraintLayout {

  public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * In pixels; changing it takes effect at the next measure pass.
     */
    public int maxHeight;

    public MaxHeightConstraintLayout(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3477d07611e2921196102e85fedfdc02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3477d07611e2921196102e85fedfdc02");
        }
    }

    public MaxHeightConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "586a93d25fd452bc4d9595370520fc15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "586a93d25fd452bc4d9595370520fc15");
        }
    }

    public MaxHeightConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "2f03185b5f73627b38e4f43ab691ce36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "2f03185b5f73627b38e4f43ab691ce36");
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightConstraintLayout);
        // Index 0 is the first attribute of the styleable. When that attribute is absent, the
        // default 390 is taken as a pixel size, not dp.
        maxHeight = a.getDimensionPixelSize(0, 390);
        // The TypedArray is recycled right after the single read, as the platform requires.
        a.recycle();
    }

    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "3348df154ba52957b7c3a5ed11591698", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "3348df154ba52957b7c3a5ed11591698");
            return;
        }
        if (maxHeight > 0) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            // Worked example with maxHeight 390: AT_MOST 600 becomes AT_MOST 390, EXACTLY 300
            // stays EXACTLY 300, EXACTLY 500 becomes EXACTLY 390, and UNSPECIFIED becomes AT_MOST
            // 390. The spec passed on therefore never allows more than 390.
            switch (heightMode) {
                case MeasureSpec.AT_MOST:
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(height, maxHeight), MeasureSpec.AT_MOST);
                    break;
                case MeasureSpec.UNSPECIFIED:
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
                    break;
                case MeasureSpec.EXACTLY:
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(height, maxHeight), MeasureSpec.EXACTLY);
                    break;
            }
        }
        // The width spec is passed through untouched.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
