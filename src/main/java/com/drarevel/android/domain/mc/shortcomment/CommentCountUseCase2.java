/*
 * Exposes ShortCommentRepository.createTopic as a UseCase that takes TopicCreateParams and emits a
 * Long. The constructor passes the SchedulerProvider to the UseCase base class and stores the
 * repository, and createObservable forwards its PageParams unchanged and returns the repository's
 * Observable.
 */
package com.drarevel.android.domain.mc.shortcomment;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class CommentCountUseCase2 extends UseCase<ShortCommentRepository.TopicCreateParams,Long> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShortCommentRepository repository;
    public CommentCountUseCase2(SchedulerProvider schedulerProvider, ShortCommentRepository repository) {
        super(schedulerProvider);
        // A redirected constructor hands its arguments to accessDispatch and returns before
        // repository is assigned.
        if (PatchProxy.isSupport(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 4736392)) {
            PatchProxy.accessDispatch(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 4736392);
            return;
        }
        this.repository = repository;
    }

    @Override
    public final Observable<? extends Long> createObservable(PageParams<ShortCommentRepository.TopicCreateParams> paramsPageParams) {
        // When the Robust redirect supports this method, its dispatch result is cast to the
        // declared Observable type and returned in place of the repository call.
        if (PatchProxy.isSupport(new Object[]{paramsPageParams}, this, changeQuickRedirect, 13323804)) {
            return (Observable<? extends Long>) PatchProxy.accessDispatch(new Object[]{paramsPageParams}, this, changeQuickRedirect, 13323804);
        }
        return repository.createTopic(paramsPageParams);
    }
}
