/*
 * Adapts TrailerApi.isFavorited to the UseCase base class. The constructor passes the scheduler
 * provider up, and createObservable forwards the Long-keyed page params and returns the resulting
 * Boolean stream.
 */
package com.drarevel.android.trailer.usecase;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.trailer.TrailerApi;

import rx.Observable;

public final class CollectMovieUseCase extends UseCase<Long, Boolean> {

    public TrailerApi repository;

    public CollectMovieUseCase(SchedulerProvider schedulerProvider, TrailerApi repository) {
        super(schedulerProvider);
        this.repository = repository;
    }

    @Override
    public final Observable<Boolean> createObservable(PageParams<Long> params) {
        // The repository result is returned directly, with no mapping or filtering.
        return repository.isFavorited(params);
    }

}
