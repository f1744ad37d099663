/*
 * Fetches a movie's one-sentence feature through a single GET whose path carries the movie id,
 * always from the network with a zero cache time.
 */
package com.sankuai.movie.repository;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.movie.bean.OneSentence;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;

import rx.Observable;

/**
 * The one-sentence summary of a movie's reputation, fetched through the app's INetService.
 */
public class ReputationRepository {
    public INetService netService;

    public ReputationRepository(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    public Observable<OneSentence> getOneSentence(long movieId) {
        // A new Api proxy is made for each call. movieId 42 requests
        // mmdb/movie/42/feature/oneSentence.json.
        return this.netService.create(Api.class, "force_network", NetCacheTime.ZERO).getOneSentence(movieId);
    }

    interface Api {
        @GET("mmdb/movie/{movieId}/feature/oneSentence.json")
        Observable<OneSentence> getOneSentence(@Path("movieId") long movieId);
    }
}
