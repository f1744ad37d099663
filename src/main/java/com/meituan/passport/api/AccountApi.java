package com.meituan.passport.api;

import com.meituan.passport.pojo.CompassData;
import com.meituan.passport.pojo.Result;
import com.meituan.passport.pojo.ServerLoginCodeResult;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import com.meituan.passport.pojo.User;

import rx.Observable;

/** The account service's endpoints that the sign-in screens call. */
public interface AccountApi {
    /** The sign-in types and help topics that the sign-in page offers. */
    @GET("v1/compass/login")
    Call<CompassData> getCompassLoginData();

    /** Unites the signed-in account (its token) with the account of a third-party open id. */
    @FormUrlEncoded
    @POST("v1/account/union")
    Observable<Result> unionUser(@Field("token") String token, @Field("openid") String openId, @Field("platform") String platform);

    /** The sign-in that the verification page confirmed: its response code, the user ticket, its request code and the device fingerprint. */
    @FormUrlEncoded
    @POST("v1/user/verifylogin")
    Observable<User> verifyLogin(@Field("responseCode") String responseCode, @Field("userTicket") String userTicket, @Field("requestCode") String requestCode, @Field("fingerprint") String fingerprint);

    /** Signs up an account by its name: name, password, the captcha read off the image, the device fingerprint; the device's uuid as the query. */
    /** The elder password page's sign-in: name (or mobile) and password, with the captcha typed and the verification's codes once asked for. */
    @FormUrlEncoded
    @POST("/user/login")
    Observable<User> login(@Field("username") String username, @Field("password") String password, @Field("captcha") String captcha, @Field("requestCode") String requestCode, @Field("responseCode") String responseCode);

    @FormUrlEncoded
    @POST("/user/signupnick")
    Observable<User> signUpByNick(@Field("username") String username, @Field("password") String password, @Field("captcha") String captcha, @Field("fingerprint") String fingerprint, @Query("uuid") String uuid);

    /** The elder page's sign-in with the account another app shares: its token, the password key and the device's uuid. */
    @FormUrlEncoded
    @POST("/user/sharelogin")
    Observable<User> shareLogin(@Field("token") String token, @Field("pwkey") String pwKey, @Field("uuid") String uuid);

    /** The elder page's third-party sign-in: the platform, its access token and open id, whether to join an existing account, the password key and the device's uuid. */
    @FormUrlEncoded
    @POST("/user/connect")
    Observable<User> connect(@Field("type") String type, @Field("token") String token, @Field("openid") String openId, @Field("connect") boolean connect, @Field("pwkey") String pwKey, @Field("uuid") String uuid);

    /** The up-SMS sign-in's check: the mobile and the code its SMS carried to the server's number, the key and the device's uuid. */
    @FormUrlEncoded
    @POST("/user/serverlogin")
    Observable<User> serverLogin(@Field("mobile") String mobile, @Field("code") String code, @Field("key") String key, @Field("uuid") String uuid);

    /** The up-SMS sign-in's first step: whether the mobile has to send an SMS, to which number and with which code. */
    @FormUrlEncoded
    @POST("/user/serverlogincode")
    Observable<ServerLoginCodeResult> serverLoginCode(@Field("mobile") String mobile, @Field("key") String key, @Field("uuid") String uuid);
}
