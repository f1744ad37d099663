package com.sankuai.movie.trade;

import android.content.Context;

import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;

/**
 * The loading layout of the trade pages: loading, error and empty states around one page.
 */
public class TradeLoadingLayout extends MovieLoadingLayoutBase {

    public TradeLoadingLayout(Context context) {
        super(context);
    }
}
