/*
 * A ScrollView whose height is capped by the maxHeight styleable attribute. When the cap is
 * positive, onMeasure replaces the parent's height spec with an AT_MOST spec of that size. Content
 * shorter than the cap wraps, and taller content scrolls.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.meituan.android.movie.tradebase.R;

public class MovieWatchingTipsScrollView extends ScrollView {
    int maxHeight = 0;

    public MovieWatchingTipsScrollView(Context context) {
        this(context, null);
    }

    public MovieWatchingTipsScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieWatchingTipsScrollView(Context context, AttributeSet attrs,
                                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MovieWatchingTipsScrollView);
        // If the attribute is missing, the default of 0 applies. The match_parent and wrap_content
        // values are negative. In all of these cases the cap stays off.
        maxHeight = a.getLayoutDimension(
                R.styleable.MovieWatchingTipsScrollView_maxHeight, maxHeight);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The replaced spec discards the parent's own height limit, so a positive maxHeight is
        // used even if the parent offers less space.
        heightMeasureSpec = maxHeight > 0 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
