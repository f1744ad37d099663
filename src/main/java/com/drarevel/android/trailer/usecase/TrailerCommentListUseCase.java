/*
 * Adapts TrailerApi.loadComments to the paging use-case base. The constructor passes the scheduler
 * provider up, and createObservable forwards page params carrying a CommentPageRequest and returns
 * the repository's stream of TrailerComment pages.
 */
package com.drarevel.android.trailer.usecase;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.trailer.TrailerApi;
import com.drarevel.android.trailer.model.TrailerComment;

import rx.Observable;

public final class TrailerCommentListUseCase extends PageUseCase<TrailerApi.CommentPageRequest, TrailerComment> {

    public TrailerApi repository;

    public TrailerCommentListUseCase(SchedulerProvider schedulerProvider, TrailerApi repository) {
        super(schedulerProvider);
        this.repository = repository;
    }

    @Override
    public final Observable<? extends PageBase<TrailerComment>> createObservable(PageParams<TrailerApi.CommentPageRequest> params) {
        // Unlike TrailerListUseCase, this class adds no post-processing to the pages.
        return repository.loadComments(params);
    }

}
