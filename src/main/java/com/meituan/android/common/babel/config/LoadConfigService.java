/*
 * Declares a Retrofit GET that fetches a project's Android configuration from the relative path
 * "{project}/android" and returns the raw body for the caller to parse. The named parameters
 * become fixed query keys, extraInfo appends further query pairs, and headers adds per-call
 * headers.
 */
package com.meituan.android.common.babel.config;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

public interface LoadConfigService {

    /**
     * The Accept-Encoding identity header asks the server to send the body uncompressed.
     */
    @GET("{project}/android")
    @Headers("Accept-Encoding:identity")
    Call<ResponseBody> loadPerfConfigNew(
            @Path("project") String project,
            @Query("id") String id,
            @Query("os") String os,
            @Query("appVersion") String appVersion,
            @Query("osVersion") String osVersion,
            @Query("deviceType") String deviceType,
            @Query("channel") String channel,
            @Query("version") String version,
            @Query("from") String from,
            @QueryMap Map<String, String> extraInfo,
            @HeaderMap Map<String, String> headers);
}
