/*
 * Declares a Retrofit GET on the relative path access_token that sends its four arguments as the
 * appid, secret, code and grant_type query parameters and decodes the reply into a WeChatToken.
 */
package com.meituan.android.yoda.network.retrofit;

import com.meituan.android.yoda.bean.WeChatToken;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

//微信 access token 服务
public interface WeChatAccessTokenService {
    @GET("access_token")
    Call<WeChatToken> getAccessToken(@Query("appid") String appId, @Query("secret") String secret,
                                     @Query("code") String wxCode, @Query("grant_type") String grantType);
}
