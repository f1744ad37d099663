package com.meituan.android.common.babel.network;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

/**
 * The log server of the older log reporter: one gzipped batch of requests posted to its babel
 * path, answered with the batch's status.
 */
public interface LogUploadService {
    @POST("met_babel_android")
    Call<LogUploader.ReportResponse> postLogData(@Body RequestBody body);
}
