package com.meituan.android.movie.tradebase.anticrawler;

import android.content.Context;

import com.drarevel.android.serviceloader.IProvider;

import java.lang.reflect.InvocationHandler;

/**
 * Found through the service loader; wraps a network service so that calls refused by the
 * anti-crawler check can be verified and retried.
 */
public interface MovieTradeAntiCrawlerHandler extends IProvider {
    InvocationHandler provideAntiCrawlerHandler(Object target, Context context);
}
