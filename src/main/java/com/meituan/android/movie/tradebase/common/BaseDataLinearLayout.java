/*
 * Base LinearLayout for views that build their children at inflation and then take data of type T
 * through setData.
 */
package com.meituan.android.movie.tradebase.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.common.view.DataSetter;

public abstract class BaseDataLinearLayout<T> extends LinearLayout implements DataSetter<T> {

    public BaseDataLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initViews runs from the constructor, before subclass field initializers.
        init();
    }

    private void init() {
        initViews();
    }

    public abstract void initViews();

    @Override
    public abstract void setData(T data);

}
