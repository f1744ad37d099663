/*
 * Fetches the red package mission of the video feed and reports watching progress toward it. Both
 * calls build the Api per request with a forced network fetch and zero cache time, and set
 * needAuthorization to true. Progress is sent as a form-encoded POST.
 */
package com.sankuai.movie.serviceimpl;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.feed.RedPackageMission;
import com.drarevel.rest.responsekey.SuccessBean;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

/**
 * The red package mission of the feed videos: the mission, and the progress of watching toward it.
 */
public class RedPackageMissionService {
    public INetService netService;

    public RedPackageMissionService(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    private Api api() {
        return this.netService.create(Api.class, "force_network", NetCacheTime.ZERO);
    }

    public Observable<RedPackageMission> getMission() {
        return api().getMission(true);
    }

    public Observable<SuccessBean> reportProgress(long watchedVideoCount, long watchedTime, long targetTime) {
        // watchedVideoCount is sent as the field videoCount, while watchedTime and targetTime keep
        // their names. All three longs pass through unchanged, so their units are whatever the
        // caller uses.
        return api().reportProgress(watchedVideoCount, watchedTime, targetTime, true);
    }

    interface Api {
        /**
         * Both endpoints sit under the media activity feed path, not the mmdb path used by most
         * services here.
         */
        @GET("media/activity/feed/redpackage/mission.json")
        Observable<RedPackageMission> getMission(@Header("needAuthorization") boolean needAuthorization);

        @FormUrlEncoded
        @POST("media/activity/feed/redpackage/progress.json")
        Observable<SuccessBean> reportProgress(@Field("videoCount") long watchedVideoCount, @Field("watchedTime") long watchedTime, @Field("targetTime") long targetTime, @Header("needAuthorization") boolean needAuthorization);
    }
}
