/*
 * Loads the exclusive videos of the movie whose id is the params' extra, returning the service's
 * observable list unchanged.
 */
package com.drarevel.android.domain.usecase.onlinemovie;

import com.drarevel.android.data.onlinemovie.OnlineMovieService;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.repository.onlinemovie.model.ExclusiveVideo;

import java.util.List;

import rx.Observable;

/**
 * Loads the exclusive videos of the movie whose id the params carry.
 */
public class OnlineMovieUseCase extends UseCase<Long, List<ExclusiveVideo>> {
    public final OnlineMovieService service;

    public OnlineMovieUseCase(SchedulerProvider schedulers, OnlineMovieService service) {
        super(schedulers);
        this.service = service;
    }

    @Override
    public Observable<? extends List<ExclusiveVideo>> createObservable(PageParams<Long> params) {
        // params.extra is unboxed into the service call, so it must be non-null.
        return service.getExclusiveVideos(params.extra);
    }
}
