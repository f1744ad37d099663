/*
 * Declares two calls of the image log service, each returned as an RxJava Observable: a GET that
 * fetches the sampling config of a project and group, and a POST that sends an image save request
 * as its body.
 */
package com.meituan.android.edfu.cvlog.netservice;

import com.meituan.android.edfu.cvlog.netservice.bean.ConfigResult;
import com.meituan.android.edfu.cvlog.netservice.bean.ImageResult;
import com.meituan.android.edfu.cvlog.netservice.bean.ImageSaveRequest;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * The image log service: a project and group's sampling settings, and a sampled frame kept.
 */
public interface ScanService {
    @POST("cvlog/image/save")
    Observable<ImageResult> saveImage(@Body ImageSaveRequest request);

    /**
     * The parameters named configType and configKey go out as the projectId and groupId query
     * values.
     */
    @GET("cvlog/config")
    Observable<ConfigResult> getConfig(@Query("projectId") String configType, @Query("groupId") String configKey);
}
