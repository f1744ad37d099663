/*
 * Adds to RxService a factory that builds service interfaces with a given cache policy and Gson.
 */
package com.meituan.android.movie.tradebase.net;

import com.google.gson.Gson;
import com.meituan.android.movie.cache.CachePolicy;

public interface IMovieRxServiceFacade extends RxService {

    <T> T create(Class<T> service, CachePolicy movieCachePolicy, Gson movieGson);
}
