/*
 * Paged use case that fetches one page of reply statuses for ReplyStatusParams through the
 * repository's fetchReplyStatusPage. It returns the page as a PageBase of ReplyStatusWrap. Paging
 * state such as hasMore and offset travels inside each PageBase, whose Paging defaults to
 * PAGING_EMPTY.
 */
package com.drarevel.android.domain.mc.shortcomment;

import com.drarevel.android.data.mc.bean.ReplyStatusWrap;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class ReplyPageUseCase extends PageUseCase<ShortCommentRepository.ReplyStatusParams, ReplyStatusWrap> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ShortCommentRepository repository;

    public ReplyPageUseCase(SchedulerProvider schedulerProvider, ShortCommentRepository repository) {
        super(schedulerProvider);
        // A patched constructor runs instead and leaves repository null.
        if (PatchProxy.isSupport(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 4057802)) {
            PatchProxy.accessDispatch(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 4057802);
            return;
        }
        this.repository = repository;
    }


    @Override
    public final Observable<PageBase<ReplyStatusWrap>> createObservable(PageParams<ShortCommentRepository.ReplyStatusParams> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, 7765624)) {
            return (Observable<PageBase<ReplyStatusWrap>>) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, 7765624);
        } else {
            // HotReplyUseCase takes the same kind of parameters and also publishes hot replies.
            // This use case publishes nothing on the side and returns the page untouched.
            return repository.fetchReplyStatusPage(request);
        }
    }
}
