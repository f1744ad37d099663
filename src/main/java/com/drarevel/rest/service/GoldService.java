/*
 * Declares the gold mission endpoints as a Retrofit-style interface whose calls return rx
 * Observables of the gold model types; the detail and complete calls both yield GoldMissionInfo.
 */
package com.drarevel.rest.service;

import com.drarevel.rest.model.gold.GoldMissionInfo;
import com.drarevel.rest.model.gold.GoldProjectInfo;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * The int type goes as a query parameter on the detail GET, but as a form field in the POST body
 * for completion, alongside time, shareUserId and objectId.
 */
public interface GoldService {

    // 获取任务详情
    @GET("media/activity/midas/mission/detail.json")
    Observable<GoldMissionInfo> getMissionDetail(@Query("type") int type);

    // 提交任务完成
    @FormUrlEncoded
    @POST("media/activity/midas/mission/complete.json")
    Observable<GoldMissionInfo> postMissionComplete(@Field("type") int type,
                                                        @Field("time") long time,
                                                        @Field("shareUserId") long shareUserId,
                                                        @Field("objectId") long objectId);

    // 获取项目上线信息
    @GET("media/activity/midas/basis/online.json")
    Observable<GoldProjectInfo> getProjectOnlineInfo();

}
