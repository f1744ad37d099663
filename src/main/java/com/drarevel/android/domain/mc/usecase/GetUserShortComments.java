/*
 * Delegates paging of the logged-in user's short comments to the repository. The Void type means
 * the params carry no extra query value, only the cursor and the scheduling settings.
 */
package com.drarevel.android.domain.mc.usecase;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.domain.mc.bean.UserShortComment;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;

import rx.Observable;

/**
 * Pages the logged-in user's own short comments.
 */
public final class GetUserShortComments extends PageUseCase<Void, UserShortComment> {
    public ShortCommentRepository repository;

    public GetUserShortComments(SchedulerProvider schedulerProvider, ShortCommentRepository repository) {
        super(schedulerProvider);
        this.repository = repository;
    }

    @Override
    public final Observable<? extends PageBase<UserShortComment>> createObservable(PageParams<Void> params) {
        // The repository's observable is returned unchanged, so page contents, paging and errors
        // all come from it.
        return repository.fetchUserShortComments(params);
    }
}
