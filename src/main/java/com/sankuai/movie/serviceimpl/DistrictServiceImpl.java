/*
 * Fetches the districts of a movie's comments by movie id. Each call builds the Api with a forced
 * network fetch and zero cache time.
 */
package com.sankuai.movie.serviceimpl;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.moviedetail.DistrictVo;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;

import rx.Observable;

/**
 * The provinces that a movie's comments come from.
 */
public class DistrictServiceImpl {
    public INetService netService;

    public DistrictServiceImpl(Context context) {
        // Loaded once from the application context; getDistrict reuses it for every request.
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    public Observable<DistrictVo> getDistrict(long movieId) {
        return this.netService.create(Api.class, "force_network", NetCacheTime.ZERO).getDistrict(movieId);
    }

    interface Api {
        /**
         * The movie id is the only input and fills the path.
         */
        @GET("mmdb/comments/movie/{movieId}/districts.json")
        Observable<DistrictVo> getDistrict(@Path("movieId") long movieId);
    }
}
