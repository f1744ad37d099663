/*
 * Declares the certificate upload request: a form-encoded POST to a fixed absolute URL. The
 * payload goes in the data form field, and osVersion, brand and model are appended as query
 * parameters.
 */
package com.drarevel.android.mysshow.shield.service;

import com.drarevel.android.mysshow.shield.bean.UploadResult;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * 凭证上传
 */
public interface CertificateUploadService {

    @POST("https://shield.example/springboot/api/wtShield")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded")
    Observable<UploadResult> uploadCertificate(@Field("data") String data, @Query("osVersion") String osVersion,
                                                  @Query("brand") String brand, @Query("model") String model);
}
