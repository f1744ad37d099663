package com.meituan.android.movie.tradebase.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.common.view.DataSetter;

/**
 * A block that builds its views once in initView(), during construction, and is then
 * filled through setData.
 */
public abstract class MovieDataBlock<T> extends LinearLayout implements DataSetter<T> {

    public MovieDataBlock(Context context) {
        this(context, null);
    }

    public MovieDataBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieDataBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public abstract void initView();
}
