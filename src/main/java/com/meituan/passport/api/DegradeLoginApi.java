/*
 * Declares the form-encoded POST that performs a degraded login and yields a User.
 */
package com.meituan.passport.api;

import com.meituan.passport.pojo.User;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.Map;

public interface DegradeLoginApi {

    /**
     * The entries of the caller-supplied map are sent in the same URL-encoded body as the ticket,
     * client type and fingerprint fields.
     */
    @FormUrlEncoded
    @POST("api/v1/account/degradelogin")
    Call<User> degradeLogin(@FieldMap Map<String, Object> params, @Field("user_ticket") String userTicket, @Field("sdk_client_type") String sdkClientType, @Field("fingerprint") String fingerprint);
}
