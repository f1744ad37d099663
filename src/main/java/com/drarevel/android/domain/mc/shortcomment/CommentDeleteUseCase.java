/*
 * Exposes ShortCommentRepository.createTopicReply as a UseCase that takes TopicReplyParams and
 * emits a Long. Construction hands the SchedulerProvider to the base class and keeps the
 * repository, and createObservable passes its PageParams straight through to that call.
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
 * 创建回复
 */

public final class CommentDeleteUseCase extends UseCase<ShortCommentRepository.TopicReplyParams,Long> {
    /**
     * Static Robust redirect, null by Java default and shared by every instance; each method asks
     * PatchProxy.isSupport whether it redirects that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShortCommentRepository repository;
    public CommentDeleteUseCase(SchedulerProvider schedulerProvider, ShortCommentRepository repository) {
        super(schedulerProvider);
        if (PatchProxy.isSupport(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 1450700)) {
            PatchProxy.accessDispatch(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 1450700);
            return;
        }
        this.repository = repository;
    }

    @Override
    public final Observable<Long> createObservable(PageParams<ShortCommentRepository.TopicReplyParams> paramsPageParams) {
        // A supported redirect returns the dispatch result instead of calling the repository.
        if (PatchProxy.isSupport(new Object[]{paramsPageParams}, this, changeQuickRedirect, 11863421)) {
            return (Observable<Long>) PatchProxy.accessDispatch(new Object[]{paramsPageParams}, this, changeQuickRedirect, 11863421);
        }
        return repository.createTopicReply(paramsPageParams);
    }
}
