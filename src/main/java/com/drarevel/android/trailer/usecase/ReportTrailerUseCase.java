/*
 * Adapts TrailerApi.postComment to the UseCase base class. Page params carrying a CommentRequest
 * are forwarded, and the result is a Void stream, so subscribers learn only completion or error.
 */
package com.drarevel.android.trailer.usecase;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.trailer.TrailerApi;

import rx.Observable;

public final class ReportTrailerUseCase extends UseCase<TrailerApi.CommentRequest, Void> {

    public TrailerApi repository;

    public ReportTrailerUseCase(SchedulerProvider schedulerProvider, TrailerApi repository) {
        super(schedulerProvider);
        this.repository = repository;
    }

    @Override
    public final Observable<Void> createObservable(PageParams<TrailerApi.CommentRequest> params) {
        // The params pass straight through to the repository.
        return repository.postComment(params);
    }

}
