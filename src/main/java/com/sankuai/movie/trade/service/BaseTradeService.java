package com.sankuai.movie.trade.service;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.movie.tradebase.service.BaseMovieService;

import java.util.Map;

/**
 * Base of the trade clients: the Retrofit api of the given interface, created once, and the
 * fields that every trade form sends. baseUrl names the host the api belongs to.
 */
public class BaseTradeService<T> extends BaseMovieService<T> {
    public final String baseUrl;
    public T api;

    public BaseTradeService(Context context, Class<T> cls, String baseUrl) {
        super(context, cls);
        this.baseUrl = baseUrl;
    }

    public final T getApi() {
        if (api == null) {
            api = createService(false);
        }
        return api;
    }

    /**
     * Adds the user id unless the caller already set one.
     */
    public final void appendCommonParams(Map<String, String> params) {
        if (TextUtils.isEmpty(params.get("userid"))) {
            params.put("userid", String.valueOf(getUserId()));
        }
    }
}
