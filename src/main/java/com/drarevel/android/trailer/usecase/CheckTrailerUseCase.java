/*
 * Adapts TrailerApi.replyComment to the UseCase base class. The constructor passes the scheduler
 * provider up, and createObservable forwards page params carrying a ReplyRequest and returns the
 * repository's Boolean stream as is.
 */
package com.drarevel.android.trailer.usecase;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.trailer.TrailerApi;

import rx.Observable;

public final class CheckTrailerUseCase extends UseCase<TrailerApi.ReplyRequest, Boolean> {

    public TrailerApi repository;

    public CheckTrailerUseCase(SchedulerProvider schedulerProvider, TrailerApi repository) {
        super(schedulerProvider);
        this.repository = repository;
    }

    @Override
    public final Observable<? extends Boolean> createObservable(PageParams<TrailerApi.ReplyRequest> params) {
        // There is no transformation here, so errors from the repository stream pass through
        // untouched.
        return repository.replyComment(params);
    }

}
