/*
 * Use case that passes CommentDraftParams to the repository's saveComment and returns the Long
 * stream it produces. The repository is stored in the constructor and used each time
 * createObservable builds a new stream.
 */
package com.drarevel.android.domain.mc.shortcomment;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class ShortCommentIdUseCase extends UseCase<ShortCommentRepository.CommentDraftParams, Long> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ShortCommentRepository repository;

    public ShortCommentIdUseCase(SchedulerProvider schedulerProvider, ShortCommentRepository repository) {
        super(schedulerProvider);

        // When PatchProxy finds a patch, that code runs instead and the repository assignment
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 4719939)) {
            PatchProxy.accessDispatch(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 4719939);
            return;
        }
        this.repository = repository;
    }

    @Override
    public final Observable<? extends Long> createObservable(PageParams<ShortCommentRepository.CommentDraftParams> request) {
        // A patch returns its own Observable and saveComment is not called.
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, 15632382)) {
            return (Observable<? extends Long>) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, 15632382);
        } else {
            // The Long and any error from saveComment reach subscribers unchanged.
            return repository.saveComment(request);
        }
    }
}
