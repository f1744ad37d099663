/*
 * Loads an online movie's combined detail, covering play info, purchase state and page modules,
 * through the online movie service, which receives the movie id and order id.
 */
package com.drarevel.android.domain.usecase.onlinemovie;

import com.drarevel.android.data.onlinemovie.OnlineMovieService;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.repository.onlinemovie.model.CombinationModel;
import com.drarevel.android.domain.repository.onlinemovie.params.DetailParams;

import rx.Observable;

/**
 * Loads the detail of an online movie: play info, purchase state and the page's modules.
 */
public class CombinationUseCase extends UseCase<DetailParams, CombinationModel> {
    public final OnlineMovieService service;

    public CombinationUseCase(SchedulerProvider schedulers, OnlineMovieService service) {
        super(schedulers);
        this.service = service;
    }

    @Override
    public Observable<? extends CombinationModel> createObservable(PageParams<DetailParams> params) {
        // params.extra must be non-null. An orderId of 0, meaning the page was not opened from an
        // order, is passed on as is.
        return service.getVideoCombination(params.extra.movieId, params.extra.orderId);
    }
}
