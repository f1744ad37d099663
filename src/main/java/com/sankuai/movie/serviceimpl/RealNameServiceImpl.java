/*
 * Drives a real-name verification: reading its status, posting the entered identity to start one,
 * and reading the result of a finished one by order number. Callers supply the app id and the
 * token themselves; no login session is loaded here. The token always travels as a header. Each
 * call builds the Api with a forced network fetch and zero cache time.
 */
package com.sankuai.movie.serviceimpl;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.mine.RealNameVerifResult;
import com.drarevel.rest.model.mine.RealNameVerifyInfo;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * Real-name verification of the user: its status, the parameters that start a verification for
 * the entered identity, and the result of a finished one.
 */
public class RealNameServiceImpl {
    public INetService netService;

    public RealNameServiceImpl(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    private Api api() {
        return this.netService.create(Api.class, "force_network", NetCacheTime.ZERO);
    }

    public Observable<RealNameVerifResult> getVerifyStatus(String appId, String token) {
        return api().getVerifyStatus(appId, token);
    }

    public Observable<RealNameVerifyInfo> getVerifyInfo(String appId, String token, String encryptedInfo, int type) {
        // encryptedInfo is sent unchanged as the form field info, and this class does no encoding
        // of its own. appId and type are also sent as form fields.
        return api().getVerifyInfo(appId, token, encryptedInfo, type);
    }

    public Observable<RealNameVerifResult> getVerifyResult(String appId, String token, String orderNo, int type) {
        // orderNo and type go as query values next to appId. The reply is the same
        // RealNameVerifResult model as getVerifyStatus.
        return api().getVerifyResult(appId, token, orderNo, type);
    }

    interface Api {
        @GET("user/realname/status.json")
        Observable<RealNameVerifResult> getVerifyStatus(@Query("appId") String appId, @Header("token") String token);

        @FormUrlEncoded
        @POST("user/realname/verify.json")
        Observable<RealNameVerifyInfo> getVerifyInfo(@Field("appId") String appId, @Header("token") String token, @Field("info") String encryptedInfo, @Field("type") int type);

        @GET("user/realname/result.json")
        Observable<RealNameVerifResult> getVerifyResult(@Query("appId") String appId, @Header("token") String token, @Query("orderNo") String orderNo, @Query("type") int type);
    }
}
