/*
 * Adapts TrailerApi.likeComment to the UseCase base class for an IdPair. The element type is
 * Object, so callers such as TrailerActions get untyped items and typically ignore them.
 */
package com.drarevel.android.trailer.usecase;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.trailer.TrailerApi;

import rx.Observable;

public final class ShareTrailerUseCase extends UseCase<TrailerApi.IdPair, Object> {

    public TrailerApi repository;

    public ShareTrailerUseCase(SchedulerProvider schedulerProvider, TrailerApi repository) {
        super(schedulerProvider);
        this.repository = repository;
    }

    @Override
    public final Observable<?> createObservable(PageParams<TrailerApi.IdPair> params) {
        // The repository stream is returned as is, with no mapping.
        return repository.likeComment(params);
    }

}
