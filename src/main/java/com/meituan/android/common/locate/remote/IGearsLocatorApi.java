package com.meituan.android.common.locate.remote;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;

/**
 * The location server's network locate endpoint: the request's JSON, gzipped (marked by its
 * headers) or plain.
 */
public interface IGearsLocatorApi {
    @Headers({"X-Request-Encrypt: 1", "Content-Encoding: gzip"})
    @POST("locate/v3/sdk/loc")
    Call<ResponseBody> sendWithGzipped(@Body RequestBody body);

    @POST("locate/v3/sdk/loc")
    Call<ResponseBody> sendWithPlain(@Body RequestBody body);
}
