/*
 * Adapts TrailerApi.subscribeMovie to the UseCase base class and yields a SuccessWrap stream for
 * Long-keyed page params. Callers cannot supply a scheduler, because the constructor always uses
 * the presentation-layer SchedulerProvider.INSTANCE.
 */
package com.drarevel.android.trailer.usecase;

import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.trailer.TrailerApi;
import com.drarevel.android.trailer.model.SuccessWrap;

import rx.Observable;

public final class FollowMovieUseCase extends UseCase<Long, SuccessWrap> {

    public TrailerApi repository;

    public FollowMovieUseCase(TrailerApi repository) {
        super(SchedulerProvider.INSTANCE);
        this.repository = repository;
    }

    @Override
    public final Observable<? extends SuccessWrap> createObservable(PageParams<Long> params) {
        // The page params are forwarded unchanged.
        return repository.subscribeMovie(params);
    }

}
