package com.meituan.android.common.horn2;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.Map;

/**
 * The config service: one type's config (path and query built by the fetcher, with its
 * If-None-Match header), and the merged request of several types (a JSON body).
 */
public interface HornService {
    @GET
    Call<ResponseBody> singleHorn(@Url String url, @HeaderMap Map<String, String> headers);

    @GET
    @Headers({"Accept-Encoding: gzip"})
    Call<ResponseBody> singleHornUseGzip(@Url String url, @HeaderMap Map<String, String> headers);

    @POST
    Call<ResponseBody> mergeHorn(@Url String url, @Body RequestBody body);
}
