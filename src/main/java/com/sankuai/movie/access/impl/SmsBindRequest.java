/*
 * Turns requests on a proxy of the net service into MovieCall objects, one per request. verify
 * posts a form with the new number, the old number and the rebind flag, plus the session token.
 * The sign-in query is keyed by number and code with no token; the bind and change-of-bind queries
 * carry only the token.
 */
package com.sankuai.movie.access.impl;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.bean.SmsVerifyResult;
import com.sankuai.movie.bean.UpModeStatusBean;
import com.sankuai.movie.net.MovieCall;

import rx.Observable;

/**
 * Binding a phone by an SMS the user sends up: the check that hands out the code to text, and the
 * queries for how a sign-in, a bind or a change of the bound number stands.
 */
public final class SmsBindRequest {
    public final INetService netService;
    public final ILoginSession loginSession;

    public SmsBindRequest() {
        this.netService = ServiceLoaderFacade.load(MovieApplication.getInstance(), INetService.class);
        this.loginSession = ServiceLoaderFacade.load(MovieApplication.getInstance(), ILoginSession.class);
    }

    /**
     * Creates a new proxy on every call, each with the "force_network" mode and a zero cache time.
     */
    private Api api() {
        return this.netService.create(Api.class, "force_network", NetCacheTime.ZERO);
    }

    /**
     * oldMobile is "" for a first binding.
     */
    public MovieCall<SmsVerifyResult> verify(String mobile, String oldMobile, boolean rebind) {
        // rebind is sent as a form field beside the two numbers, and the token is read when the
        // call is built.
        return new MovieCall<>(api().verify(mobile, oldMobile, rebind, this.loginSession.getToken()));
    }

    public MovieCall<UpModeStatusBean> queryLoginResult(String mobile, String code) {
        // This is the only call without a token header; the code is sent as the "dacode" query
        // parameter.
        return new MovieCall<>(api().queryLoginResult(mobile, code));
    }

    public MovieCall<UpModeStatusBean> queryBindResult() {
        // Takes no arguments; the session token header is its only input, as in
        // queryChangeBindResult.
        return new MovieCall<>(api().queryBindResult(this.loginSession.getToken()));
    }

    public MovieCall<UpModeStatusBean> queryChangeBindResult() {
        return new MovieCall<>(api().queryChangeBindResult(this.loginSession.getToken()));
    }

    interface Api {
        @FormUrlEncoded
        @POST("sns/user/mobile/upsms/verify.json")
        Observable<SmsVerifyResult> verify(@Field("mobile") String mobile, @Field("oldmobile") String oldMobile, @Field("rebind") boolean rebind, @Header("token") String token);

        @GET("sns/user/mobile/upsms/login.json")
        Observable<UpModeStatusBean> queryLoginResult(@Query("mobile") String mobile, @Query("dacode") String code);

        @GET("sns/user/mobile/upsms/bind.json")
        Observable<UpModeStatusBean> queryBindResult(@Header("token") String token);

        @GET("sns/user/mobile/upsms/rebind.json")
        Observable<UpModeStatusBean> queryChangeBindResult(@Header("token") String token);
    }
}
