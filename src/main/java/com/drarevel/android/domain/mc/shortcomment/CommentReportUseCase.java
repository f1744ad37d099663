/*
 * Exposes ShortCommentRepository.createReply as a UseCase that takes ReplyCreateParams and emits a
 * Long. The SchedulerProvider goes to the UseCase base class, the repository is kept in a field,
 * and createObservable returns the repository's Observable for the given PageParams without
 * changing them.
 */
package com.drarevel.android.domain.mc.shortcomment;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/**
 * 评论举报用的useCase
 */
public final class CommentReportUseCase extends UseCase<ShortCommentRepository.ReplyCreateParams,Long> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShortCommentRepository repository;
    public CommentReportUseCase(SchedulerProvider schedulerProvider, ShortCommentRepository repository) {
        super(schedulerProvider);
        // If the redirect claims this constructor, accessDispatch runs instead and the early
        // return leaves repository unassigned.
        if (PatchProxy.isSupport(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 15632670)) {
            PatchProxy.accessDispatch(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 15632670);
            return;
        }
        this.repository = repository;
    }

    @Override
    public final Observable<Long> createObservable(PageParams<ShortCommentRepository.ReplyCreateParams> paramsPageParams) {
        // A redirected call returns the dispatch result, cast to the declared type, and skips the
        // repository.
        if (PatchProxy.isSupport(new Object[]{paramsPageParams}, this, changeQuickRedirect, 5857045)) {
            return (Observable<Long>) PatchProxy.accessDispatch(new Object[]{paramsPageParams}, this, changeQuickRedirect, 5857045);
        }
        return repository.createReply(paramsPageParams);
    }
}
