package com.sankuai.movie.net;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.sns.PageCommentVO;
import com.meituan.movie.model.rxrequest.service.MMDBService;

import rx.Observable;

/**
 * Movie comment requests of the mmdb API.
 */
public class MovieCommentApi {
    private final INetService netService;

    public MovieCommentApi(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    /** One page of the comments of user {@code userid}, asked for as user {@code userId}. */
    public Observable<PageCommentVO> getUserMovieComments(long userid, long userId, int offset, int limit) {
        return this.netService.create(MMDBService.class, "force_network", NetCacheTime.ZERO).getUserCommentList(userid, userId, offset, limit, true);
    }
}
