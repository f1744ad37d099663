/*
 * Fetches one page of a user's film reviews through SNSService, always from the network.
 */
package com.sankuai.movie.data;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.mine.MyFilmReviewVO;
import com.drarevel.rest.service.SNSService;

import rx.Observable;

/**
 * Pages one user's film reviews from the network.
 */
public class UserFilmReviewDataSource {
    private final INetService netService;

    public UserFilmReviewDataSource(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    public Observable<MyFilmReviewVO> getFilmReviews(long userId, int offset, int limit, long timestamp, String token) {
        // A new SNSService is created on each call with force_network and a zero cache time.
        // Offset, limit, timestamp and token are passed through unchanged.
        SNSService snsService = this.netService.create(SNSService.class, "force_network", NetCacheTime.ZERO);
        return snsService.getUserFilmReviews(userId, offset, limit, timestamp, token);
    }
}
