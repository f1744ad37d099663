/*
 * Declares two HTTP endpoints with Retrofit-style annotations, each returning an RxJava
 * Observable: a GET that lists hosts filtered by the name, is_parent and org query parameters, and
 * a POST that sends a request body along with a bundleName query.
 */
package com.meituan.android.mrn.debug;

import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface IMRNDevDownloadBundle {
    @GET("/api/mrn/new/listHost")
    Observable<MRNDevListBundleResponse> listHost(@Query("name") String appName, @Query("is_parent") String isParent, @Query("org") String org);

    @POST("/appupdate/mrn/bundle")
    Observable<MRNDevAppupdateBundleResponse> bundle(@Body MRNDevAppupdateBundleRequest appupdateBundleRequest, @Query("bundleName") String bundleName);
}
