package com.meituan.passport.api;

import com.meituan.passport.pojo.Address;
import com.meituan.passport.pojo.BindStatus;
import com.meituan.passport.pojo.Region;
import com.meituan.passport.pojo.ResetTokenData;
import com.meituan.passport.pojo.Result;
import com.meituan.passport.pojo.Ticket;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.YodaCodeInfo;
import com.meituan.passport.pojo.response.SendCodeResponse;
import com.meituan.passport.pojo.response.MobileResponse;
import com.meituan.passport.pojo.response.PassportResponse;
import com.meituan.passport.pojo.response.SmsCodeResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;
import java.util.Map;

/** Password sign-in, and the signed-in account's own settings: its name, its password and its shipping addresses. */
public interface UserApi {
    /** The account of that name (or mobile) and password, with its token; the device's failures count per uuid. */
    @FormUrlEncoded
    @POST("/user/login")
    Call<PassportResponse<User>> login(@Query("uuid") String uuid, @Field("username") String username, @Field("password") String password, @Field("countryCode") String countryCode);

    /** A sign-in code sent to the mobile; the answer says whether the mobile has an account (action 1) or not (2). */
    @FormUrlEncoded
    @POST("v1/user/mobilelogin/code")
    Call<PassportResponse<MobileResponse>> requestCode(@Field("mobile") String mobile, @Field("countryCode") String countryCode, @Field("poiid") String poiId);

    /** A new sign-in code sent to the mobile of a code page; the answer carries the request the new code belongs to. */
    @FormUrlEncoded
    @POST("v1/user/mobilelogin/code")
    Call<PassportResponse<SmsCodeResponse>> sendLoginCode(@Field("mobile") String mobile, @Field("countryCode") String countryCode);

    /** The account of the mobile, signed in by the code last sent to it under that request. */
    @FormUrlEncoded
    @POST("v1/user/mobilelogin")
    Call<PassportResponse<User>> mobileLogin(@Field("mobile") String mobile, @Field("countryCode") String countryCode, @Field("requestCode") String requestCode, @Field("smsCode") String smsCode);

    @FormUrlEncoded
    @POST("v1/user/username/modify")
    Call<PassportResponse<User>> modifyUserName(@Field("token") String token, @Field("username") String username);

    /** An account without a password sends an empty old password. */
    @FormUrlEncoded
    @POST("v1/user/password/modify")
    Call<PassportResponse<User>> modifyPassword(@Field("token") String token, @Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword, @Field("confirmPassword") String confirmPassword);

    /** Binds the account to the third-party sign-in of that type (weixin, tencent) that handed back the access token and openid. */
    @FormUrlEncoded
    @POST("v1/user/oauth/bind")
    Call<PassportResponse<BindStatus>> bindOauth(@Field("token") String token, @Field("type") String type, @Field("accessToken") String accessToken, @Field("openid") String openid);

    /** Takes the account's binding to the third-party sign-in of that type away. */
    @FormUrlEncoded
    @POST("v1/user/oauth/unbind")
    Call<PassportResponse<Result>> unbindOauth(@Field("token") String token, @Field("type") String type);

    @FormUrlEncoded
    @POST("v1/user/address/list")
    Call<PassportResponse<List<Address>>> addressList(@Field("token") String token);

    /** Saves a new address (id -1) or changes the account's address of that id; answers it as saved. */
    @FormUrlEncoded
    @POST("v1/user/address/save")
    Call<PassportResponse<Address>> saveAddress(@Field("token") String token, @Field("id") long id, @Field("name") String name,
            @Field("phoneNumber") String phoneNumber, @Field("province") Long province, @Field("city") Long city,
            @Field("district") Long district, @Field("address") String address, @Field("zipCode") String zipCode,
            @Field("isDefault") Boolean isDefault);

    /** The regions directly under a region; under 0, the provinces. */
    @FormUrlEncoded
    @POST("v1/user/address/regions")
    Call<PassportResponse<List<Region>>> regions(@Field("parentId") long parentId);

    /** Answers the id of the address deleted. */
    @FormUrlEncoded
    @POST("v1/user/address/delete")
    Call<PassportResponse<Long>> deleteAddress(@Field("token") String token, @Field("id") Long id);

    /** The account of the token, with the fields named (comma-separated); force 1 asks past any cache. */
    @GET("v1/user/info")
    Call<User> updateUser(@Query("token") String token, @Query("fields") String fields, @Query("force") int force);

    /** Reports that the session of the token ended in the scene given; answers the ticket that signs its account in again. */
    @FormUrlEncoded
    @POST("v1/user/logout/report")
    Call<ResetTokenData> reportLogoutInfo(@Field("token") String token, @Field("unionId") String unionId, @Field("scene") int scene);

    /** The risk check before the token's account changes its mobile: a ticket, and the request code of a verification to pass first (empty when none). */
    @FormUrlEncoded
    @POST("v1/user/mobile/riskcheck")
    Call<PassportResponse<Ticket>> riskCheck(@Field("token") String token);

    /** The new mobile of the ticket's change (the ticket and the verification's codes among the fields): the request code that its codes are sent under. */
    @FormUrlEncoded
    @POST("v1/user/mobile/checknew")
    Call<PassportResponse<String>> checkNewMobile(@Field("token") String token, @Field("mobile") String mobile, @Field("countryCode") String countryCode, @FieldMap Map<String, String> fields);

    /** A new verification code sent to the mobile under that request code. */
    @FormUrlEncoded
    @POST("v1/user/mobile/sendcode")
    Call<PassportResponse<SendCodeResponse>> sendMobileCode(@Field("mobile") String mobile, @Field("countryCode") String countryCode, @Field("requestCode") String requestCode, @Field("type") int type);

    /** The code typed in for the mobile's request: the response code that proves it. */
    @FormUrlEncoded
    @POST("v1/user/mobile/checkcode")
    Call<PassportResponse<YodaCodeInfo>> checkMobileCode(@Field("mobile") String mobile, @Field("countryCode") String countryCode, @Field("requestCode") String requestCode, @Field("code") String code);

    /** The token's account bound to the mobile that passed the code's check, under the ticket of its risk check: the account's token. */
    @FormUrlEncoded
    @POST("v1/user/mobile/rebind")
    Call<PassportResponse<Result>> rebindMobile(@Field("token") String token, @Field("mobile") String mobile, @Field("countryCode") String countryCode, @Field("requestCode") String requestCode, @Field("responseCode") String responseCode, @Field("ticket") String ticket);
}
