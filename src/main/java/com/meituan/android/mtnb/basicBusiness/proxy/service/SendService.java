package com.meituan.android.mtnb.basicBusiness.proxy.service;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

/**
 * Sends the page's request body to the address that the page named (the adapter's base URL).
 */
public interface SendService {

    @POST
    Call<String> getSendMessage(@Body String body);
}
