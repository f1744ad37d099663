/*
 * Use case that sends DeleteReplyParams to the repository's deleteTopicReply and hands back the
 * Long stream it returns, without changing values or errors. The repository comes in through the
 * constructor alongside the scheduler provider given to the base class.
 */
package com.drarevel.android.domain.mc.shortcomment;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class ReplyCountUseCase extends UseCase<ShortCommentRepository.DeleteReplyParams, Long> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ShortCommentRepository repository;

    public ReplyCountUseCase(SchedulerProvider schedulerProvider, ShortCommentRepository repository) {
        super(schedulerProvider);

        // If a patch is present it runs in place of this constructor, and repository stays unset.
        if (PatchProxy.isSupport(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 14166471)) {
            PatchProxy.accessDispatch(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 14166471);
            return;
        }
        this.repository = repository;
    }

    @Override
    public final Observable<? extends Long> createObservable(PageParams<ShortCommentRepository.DeleteReplyParams> request) {

        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, 13339557)) {
            return (Observable<? extends Long>) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, 13339557);
        } else {
            // The Long is forwarded as is; callers interpret it themselves.
            return repository.deleteTopicReply(request);
        }
    }
}
