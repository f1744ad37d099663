package com.meituan.passport.api;

import com.meituan.passport.pojo.Result;
import com.meituan.passport.pojo.response.PassportResponse;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

/**
 * The account service's open endpoints: a forgotten password set anew for the account that the
 * retrieval page named, with the device's fingerprint and uuid; the risk form also carries the
 * token of the risk check that the account passed.
 */
public interface OpenApi {
    @FormUrlEncoded
    @POST("v1/user/password/reset")
    Observable<PassportResponse<Result>> resetPassword(@Field("user") String user, @Field("password") String password, @Field("confirmPassword") String confirmPassword, @Field("fingerprint") String fingerprint, @Field("uuid") String uuid);

    @FormUrlEncoded
    @POST("v1/user/password/riskreset")
    Observable<PassportResponse<Result>> riskResetPassword(@Field("user") String user, @Field("password") String password, @Field("confirmPassword") String confirmPassword, @Field("fingerprint") String fingerprint, @Field("uuid") String uuid, @Field("riskToken") String riskToken);
}
