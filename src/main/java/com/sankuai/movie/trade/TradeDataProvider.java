package com.sankuai.movie.trade;

import android.content.Context;

/**
 * Holds the context that a trade page's lists read their data with, until the page releases it.
 */
public class TradeDataProvider {

    private Context context;

    public TradeDataProvider(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void release() {
        context = null;
    }
}
