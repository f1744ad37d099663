/*
 * Retrofit declaration of the password request: a POST that sends the parameter map as the request
 * body and parses the response into PasswordBean.
 */
package com.sankuai.android.share.keymodule.shareChannel.password.request;

import com.sankuai.android.share.keymodule.shareChannel.password.bean.PasswordBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.Map;

/**
 * The share service's password endpoint.
 */
public interface PasswordRetrofitService {
    @POST("share/password")
    Call<PasswordBean> getPassword(@Body Map<String, Object> params);
}
