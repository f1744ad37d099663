package com.sankuai.movie.notify;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.community.bean.TopicInfo;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.net.MovieCall;

import rx.Observable;

/**
 * The request for the topics that a topic notice offers; it is sent when the call is executed.
 */
public class TopicAccess {

    public MovieCall<TopicInfo> getTopics() {
        Api api = ServiceLoaderFacade.load(MovieApplication.getInstance(), INetService.class).create(Api.class, "force_network", NetCacheTime.ZERO);
        return new MovieCall<>(api.getTopics());
    }

    interface Api {
        @GET("sns/topic/push.json")
        Observable<TopicInfo> getTopics();
    }
}
