/*
 * A ScrollView that grows with its content up to maxHeight pixels and scrolls past that. The one-
 * and two-argument constructors chain through this(...) to the three-argument one. That
 * constructor reads the cap from the MaxHeightScrollView styleable once, and onMeasure applies it
 * on every measure pass.
 */
package com.meituan.android.movie.tradebase.util.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 *  滚动切最大高度可以自定义的scrollView
 */
public class MaxHeightScrollView extends ScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Height cap in pixels. When the attribute is absent it is 306dp converted by
     * DimensionUtils.dpToPx. A new value set here takes effect at the next measure.
     */
    public int maxHeight;//最大高度

    public MaxHeightScrollView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3381629)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3381629);
        }
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 4413391)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 4413391);
        }
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 4549565)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 4549565);
            return;
        }
        // The TypedArray is recycled right after the read, as Android requires for these pooled
        // arrays.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        //用的是xml里定义好的值，没有定义时用默认值
        maxHeight = a.getInt(R.styleable.MaxHeightScrollView_maxHeightScrollViewMaxHeight, DimensionUtils.dpToPx(306.0F));
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 5972527)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 5972527);
            return;
        }
        // The parent's height spec is replaced by AT_MOST maxHeight. With maxHeight at 306 px,
        // content 200 px tall measures 200 px, while content 900 px tall measures 306 px and
        // scrolls.
        int heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
