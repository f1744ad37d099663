/*
 * Use case that passes a PageParams holding a Long to the repository's fetchHotCommentKey. It
 * returns the resulting HotCommentKeyWrap stream with no mapping or error handling. The repository
 * is held in a public field set at construction.
 */
package com.drarevel.android.domain.mc.shortcomment;

import com.drarevel.android.data.mc.bean.HotCommentKeyWrap;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class HotCommentKeyUseCase extends UseCase<Long, HotCommentKeyWrap> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ShortCommentRepository repository;

    public HotCommentKeyUseCase(SchedulerProvider schedulerProvider, ShortCommentRepository repository) {
        super(schedulerProvider);

        // When a patch is present for this constructor it runs instead, and the repository field
        // is not assigned.
        if (PatchProxy.isSupport(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 13279570)) {
            PatchProxy.accessDispatch(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 13279570);
            return;
        }
        this.repository = repository;
    }

    @Override
    public final Observable<HotCommentKeyWrap> createObservable(PageParams<Long> request) {
        // A patch supplies its own Observable here and fetchHotCommentKey is not called.
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, 11510669)) {
            return (Observable<HotCommentKeyWrap>) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, 11510669);
        } else {
            // Any error from the fetch reaches subscribers unchanged.
            return repository.fetchHotCommentKey(request);
        }
    }
}
