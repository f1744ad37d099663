package com.sankuai.movie.net;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Url;

import rx.Observable;

/**
 * Sends a log line that a web page asks for: a plain GET to the address the page gives.
 */
public class LogRequester {
    public final INetService netService;

    public LogRequester(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    public Observable<ResponseBody> request(String url) {
        return this.netService.create(Api.class, "force_network", NetCacheTime.ZERO).log(url);
    }

    interface Api {
        @GET
        Observable<ResponseBody> log(@Url String url);
    }
}
