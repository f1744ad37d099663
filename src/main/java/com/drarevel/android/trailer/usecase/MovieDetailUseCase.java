/*
 * Adapts TrailerApi.getMovie to the UseCase base class. The constructor takes the scheduler
 * provider and repository, and createObservable forwards the Long-keyed page params and returns
 * the repository's SimpleMovie stream without mapping it.
 */
package com.drarevel.android.trailer.usecase;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.trailer.TrailerApi;
import com.drarevel.android.trailer.model.SimpleMovie;

import rx.Observable;

public final class MovieDetailUseCase extends UseCase<Long, SimpleMovie> {

    public TrailerApi repository;

    public MovieDetailUseCase(SchedulerProvider schedulerProvider, TrailerApi repository) {
        super(schedulerProvider);
        this.repository = repository;
    }

    @Override
    public final Observable<? extends SimpleMovie> createObservable(PageParams<Long> params) {
        // Any subtype stream of SimpleMovie from the repository is accepted as is.
        return repository.getMovie(params);
    }

}
