/*
 * Use case that takes a PageParams carrying a Long and forwards it to the repository's
 * fetchTopicShareText, returning the String stream unchanged. The base class takes the scheduler
 * provider before the repository is stored.
 */
package com.drarevel.android.domain.mc.shortcomment;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class CommentShareUseCase extends UseCase<Long, String> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ShortCommentRepository repository;

    public CommentShareUseCase(SchedulerProvider schedulerProvider, ShortCommentRepository repository) {
        super(schedulerProvider);
        // A patched constructor runs in place of the assignment below, so the repository stays
        // null in that case.
        if (PatchProxy.isSupport(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 5146662)) {
            PatchProxy.accessDispatch(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 5146662);
            return;
        }
        this.repository = repository;
    }


    @Override
    public final Observable<? extends String> createObservable(PageParams<Long> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, 1307190)) {
            return (Observable<? extends String>) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, 1307190);
        } else {
            // There is no error handling here; a failed fetch reaches subscribers as an error.
            return repository.fetchTopicShareText(request);
        }
    }
}
