/*
 * Declares two scan calls. Each returns an RxJava Observable that sends its request when
 * subscribed. Both paths begin with a slash, so they resolve from the host root rather than under
 * a base path.
 */
package com.drarevel.rest.service;

import com.drarevel.rest.model.springfestival.ScanEntrance;
import com.drarevel.rest.model.springfestival.ScanVerifyResult;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface ApiService {

    /**
     * Sends all five arguments as a URL-encoded form body, with the int activityType written as
     * decimal text.
     */
    @FormUrlEncoded
    @POST("/media/activity/cashtask/qrcode/vertify.json")
    Observable<ScanVerifyResult> springFestivalQRcodeVerify(@Field("clientType") String clientType,
                                                            @Field("qrcode") String qrcode,
                                                            @Field("cityId") String cityId,
                                                            @Field("activityId")String activityId ,
                                                            @Field("activityType") int activityType);

    /**
     * Takes the same activityId and activityType pair as the verify call, but sends them as query
     * parameters on a GET.
     */
    @GET("/media/activity/cashtask/entrance/scan.json")
    Observable<ScanEntrance> springFestivalScanEntrance(@Query("activityId") String activityId, @Query("activityType") int activityType);

}
