/*
 * Loads a short comment and the replies to it, using its own ListViewModel backed by
 * ReplyPageUseCase. The base is given a fixed count of 11. Each load requests the comment through
 * the base, then requests replies for the same id with ForceNetWork.
 */
package com.drarevel.android.presentation.comment;

import android.util.Pair;

import com.drarevel.android.data.mc.bean.ReplyStatusWrap;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageCursor;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.domain.mc.shortcomment.ReplyPageUseCase;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReplyStatusViewModel extends ShortCommentViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept apart from the inherited replyStatusList, which this class leaves unset.
     */
    public ListViewModel<ShortCommentRepository.ReplyStatusParams, ReplyStatusWrap> replyStatus;

    public final ListViewModel<ShortCommentRepository.ReplyStatusParams, ReplyStatusWrap> getReplyStatus() {
        return replyStatus;
    }

    public ReplyStatusViewModel(ShortCommentRepository shortCommentRepository, boolean needLogin) {
        super(shortCommentRepository, needLogin, 11);
        Object[] args = {shortCommentRepository, needLogin ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = ReplyStatusViewModel.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15631379)) {
            PatchProxy.accessDispatch(args, this, redirect, 15631379);
            return;
        }
        // Repeats the base assignment, so the field is set even when a patch handled the base
        // constructor's body.
        repository = shortCommentRepository;
        replyStatus = new ListViewModel<>(new ReplyPageUseCase(SchedulerProvider.INSTANCE, shortCommentRepository));
    }

    @Override
    public final void load(PageParams<Pair<Long, Long>> pageParams) {
        Object[] args = {pageParams};
        ChangeQuickRedirect redirect = ReplyStatusViewModel.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7523505)) {
            PatchProxy.accessDispatch(args, this, redirect, 7523505);
            return;
        }
        super.load(pageParams);
        ShortCommentRepository.ReplyStatusParams replyStatus2 = new ShortCommentRepository.ReplyStatusParams();
        // Only the id from extra.first is passed; pageNum is left unset here.
        replyStatus2.id = pageParams.extra.first;
        replyStatus.load(new PageParams<>(CachePolicy2.ForceNetWork,replyStatus2,new PageCursor()));

    }
}
