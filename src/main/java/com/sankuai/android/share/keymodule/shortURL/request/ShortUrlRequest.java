/*
 * Lazily builds a single Retrofit client with a Gson converter and hands out calls to the share
 * service's short-link GET, with the url as a query parameter.
 */
package com.sankuai.android.share.keymodule.shortURL.request;

import android.content.Context;

import com.sankuai.android.share.helper.RetrofitClientFactory;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * Shortens a poster's QR code link through the share service.
 */
public final class ShortUrlRequest {
    /**
     * volatile, together with the double check in getInstance, lets other threads see a fully
     * built instance without locking on every call.
     */
    private static volatile ShortUrlRequest instance;
    private final Retrofit retrofit;

    interface ShortUrlService {
        @GET("share/shorturl")
        Call<ShareShortUrlBean> getShortUrl(@Query("url") String url);
    }

    private ShortUrlRequest(Context context) {
        this.retrofit = new Retrofit.Builder().callFactory(RetrofitClientFactory.getClient())
                .addConverterFactory(GsonConverterFactory.create()).baseUrl("https://share.example").build();
    }

    /**
     * Only the first caller's context reaches the constructor; later calls return the same
     * instance.
     */
    public static ShortUrlRequest getInstance(Context context) {
        if (instance == null) {
            synchronized (ShortUrlRequest.class) {
                if (instance == null) {
                    instance = new ShortUrlRequest(context);
                }
            }
        }
        return instance;
    }

    public Call<ShareShortUrlBean> getShortUrl(String url) {
        // A new service proxy is created on each call; the caller enqueues or executes the
        // returned call.
        return this.retrofit.create(ShortUrlService.class).getShortUrl(url);
    }
}
