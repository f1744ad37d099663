/*
 * Use case that asks the repository's checkCommentLiked about a comment, given
 * CommentActionParams, and returns the Boolean stream as received. The repository is set at
 * construction and used on every createObservable call.
 */
package com.drarevel.android.domain.mc.shortcomment;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class IsCommentLikedUseCase extends UseCase<ShortCommentRepository.CommentActionParams, Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShortCommentRepository repository;

    public IsCommentLikedUseCase(SchedulerProvider schedulerProvider, ShortCommentRepository repository) {
        super(schedulerProvider);

        // A patched constructor replaces the body, so repository is then not assigned.
        if (PatchProxy.isSupport(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 2443942)) {
            PatchProxy.accessDispatch(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 2443942);
            return;
        }
        this.repository = repository;
    }

    @Override
    public final Observable<Boolean> createObservable(PageParams<ShortCommentRepository.CommentActionParams> request) {

        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, 6019908)) {
            return (Observable<Boolean>) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, 6019908);
        } else {
            // HasCommentCountUseCase maps a Long; this one passes the repository's Boolean through
            // with no null check or error handling.
            return repository.checkCommentLiked(request);
        }
    }
}
