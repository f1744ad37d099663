/*
 * Adapts TrailerApi.setLiked to the UseCase base class. Page params carrying a ToggleRequest are
 * forwarded, and the repository's Boolean stream is returned with no mapping.
 */
package com.drarevel.android.trailer.usecase;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.trailer.TrailerApi;

import rx.Observable;

public final class UpdateTrailerUseCase extends UseCase<TrailerApi.ToggleRequest, Boolean> {

    public TrailerApi repository;

    public UpdateTrailerUseCase(SchedulerProvider schedulerProvider, TrailerApi repository) {
        super(schedulerProvider);
        this.repository = repository;
    }

    @Override
    public final Observable<Boolean> createObservable(PageParams<TrailerApi.ToggleRequest> params) {
        // The params reach the repository unchanged.
        return repository.setLiked(params);
    }

}
