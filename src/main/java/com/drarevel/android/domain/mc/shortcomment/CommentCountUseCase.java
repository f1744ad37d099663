/*
 * Use case that passes a PageParams of CommentReportParams to the repository's reportComment and
 * returns the Long stream it gets back, adding no logic of its own. The repository is set once in
 * the constructor and read each time createObservable runs.
 */
package com.drarevel.android.domain.mc.shortcomment;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class CommentCountUseCase extends UseCase<ShortCommentRepository.CommentReportParams, Long> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ShortCommentRepository repository;

    public CommentCountUseCase(SchedulerProvider schedulerProvider, ShortCommentRepository repository) {
        super(schedulerProvider);

        // When PatchProxy reports a patch for this constructor, the patched code runs instead and
        // the repository field is left unset.
        if (PatchProxy.isSupport(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 5223851)) {
            PatchProxy.accessDispatch(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 5223851);
            return;
        }
        this.repository = repository;
    }

    @Override
    public final Observable<Long> createObservable(PageParams<ShortCommentRepository.CommentReportParams> request) {
        // The same PatchProxy check guards createObservable; a patch returns its own Observable
        // and the repository is not called.
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, 12948874)) {
            return (Observable<Long>) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, 12948874);
        } else {
            return repository.reportComment(request);
        }
    }
}
