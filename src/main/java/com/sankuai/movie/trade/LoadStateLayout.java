package com.sankuai.movie.trade;

import android.content.Context;

import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;

/**
 * The loading / content / empty / error frame of the trade pages, made in code around a page's
 * content view.
 */
public class LoadStateLayout extends MovieLoadingLayoutBase {

    public LoadStateLayout(Context context) {
        super(context);
    }
}
