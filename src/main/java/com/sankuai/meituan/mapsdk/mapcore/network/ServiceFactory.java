/*
 * Makes the map services' retrofit interfaces from one Retrofit that is built on the first create
 * call and kept for all later ones. Its base address comes from the search config, with a trailing
 * slash added when missing ("…/search" becomes "…/search/").
 */
package com.sankuai.meituan.mapsdk.mapcore.network;

import com.sankuai.meituan.mapsdk.internal.SearchConfig;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

/**
 * Makes the map services' retrofit interfaces, against the search service's base address, with
 * JSON bodies read by Gson.
 */
public enum ServiceFactory {
    INSTANCE;

    private volatile Retrofit retrofit;

    public <T> T create(Class<T> service) {
        return retrofit().create(service);
    }

    private Retrofit retrofit() {
        if (retrofit == null) {
            // Double-checked locking: the volatile field and the second null check under the lock
            // stop two threads from each building a Retrofit.
            synchronized (this) {
                if (retrofit == null) {
                    String baseUrl = SearchConfig.getBaseUrl();
                    retrofit = new Retrofit.Builder()
                            .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                            .callFactory(OkHttp3CallFactory.create(new OkHttpClient()))
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }
}
