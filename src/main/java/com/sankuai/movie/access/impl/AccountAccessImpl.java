/*
 * Loads the network and login services once, at construction. getBindStatusTask creates the Api
 * proxy with the "force_network" mode and a zero cache time, sends the session token as the
 * "token" header and wraps the request in an ApiAsyncTask.
 */
package com.sankuai.movie.access.impl;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.google.gson.JsonObject;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.net.asynctask.ApiAsyncTask;

import rx.Observable;

/**
 * Account requests of the signed-in user that run as tasks.
 */
public final class AccountAccessImpl {
    public final INetService netService;
    public final ILoginSession loginSession;

    public AccountAccessImpl() {
        this.netService = ServiceLoaderFacade.load(MovieApplication.getInstance(), INetService.class);
        this.loginSession = ServiceLoaderFacade.load(MovieApplication.getInstance(), ILoginSession.class);
    }

    /**
     * Whether the user has a phone bound: the answer's "status" is true when one is.
     */
    public ApiAsyncTask<JsonObject> getBindStatusTask() {
        // The token is read when the task is built, not when it runs.
        return new ApiAsyncTask<>(this.netService.create(Api.class, "force_network", NetCacheTime.ZERO).getBindStatus(this.loginSession.getToken()));
    }

    interface Api {
        /**
         * The token is sent as a header, not as a query parameter.
         */
        @GET("sns/user/mobile/bindstatus.json")
        Observable<JsonObject> getBindStatus(@Header("token") String token);
    }
}
