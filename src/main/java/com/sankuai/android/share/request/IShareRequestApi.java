package com.sankuai.android.share.request;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.Map;

/**
 * The share service's endpoint that returns a page's share info.
 */
public interface IShareRequestApi {
    @POST("share/info")
    Call<ResponseBody> shareInfo(@Body Map<String, Object> params);
}
