/*
 * Adapts TrailerApi.isLiked to the UseCase base class. The constructor passes the scheduler
 * provider to the base, and createObservable forwards the Long-keyed page params to isLiked and
 * returns its Boolean stream.
 */
package com.drarevel.android.trailer.usecase;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.trailer.TrailerApi;

import rx.Observable;

public final class CancelFollowUseCase extends UseCase<Long, Boolean> {

    public TrailerApi repository;

    public CancelFollowUseCase(SchedulerProvider schedulerProvider, TrailerApi repository) {
        super(schedulerProvider);
        this.repository = repository;
    }

    @Override
    public final Observable<Boolean> createObservable(PageParams<Long> params) {
        // The params reach the repository unchanged, with no mapping or validation.
        return repository.isLiked(params);
    }

}
