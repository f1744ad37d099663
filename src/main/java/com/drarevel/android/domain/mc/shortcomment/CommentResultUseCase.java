/*
 * Exposes ShortCommentRepository.fetchCommentResult as a UseCase that takes CommentResultParams
 * and emits a ResultWrap from the data layer's beans. The constructor gives the SchedulerProvider
 * to the base class and stores the repository, and createObservable forwards its PageParams
 * unchanged and returns what the repository produces.
 */
package com.drarevel.android.domain.mc.shortcomment;

import com.drarevel.android.data.mc.bean.ResultWrap;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class CommentResultUseCase extends UseCase<ShortCommentRepository.CommentResultParams,ResultWrap> {
    /**
     * Static Robust redirect, null by Java default and shared across instances; isSupport checks
     * it before each method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShortCommentRepository repository;
    public CommentResultUseCase(SchedulerProvider schedulerProvider, ShortCommentRepository repository) {
        super(schedulerProvider);
        if (PatchProxy.isSupport(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 10218445)) {
            PatchProxy.accessDispatch(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 10218445);
            return;
        }
        this.repository = repository;
    }

    @Override
    public final Observable<? extends ResultWrap> createObservable(PageParams<ShortCommentRepository.CommentResultParams> paramsPageParams) {
        // When the redirect supports this method, the dispatch result is returned in place of the
        // repository call.
        if (PatchProxy.isSupport(new Object[]{paramsPageParams}, this, changeQuickRedirect, 103099)) {
            return (Observable<? extends ResultWrap>) PatchProxy.accessDispatch(new Object[]{paramsPageParams}, this, changeQuickRedirect, 103099);
        }
        return repository.fetchCommentResult(paramsPageParams);
    }
}
