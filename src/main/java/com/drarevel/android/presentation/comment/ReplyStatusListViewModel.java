/*
 * Loads a short comment together with one page of its hot replies. The constructor wires a
 * HotReplyUseCase into the inherited replyStatusList. load lets the base class request the comment
 * first, then asks that list for page nextPage of replies to the same id, with ForceNetWork.
 * getReplyStatusObservable exposes the use case's hot replies as a shared stream.
 */
package com.drarevel.android.presentation.comment;

import android.util.Pair;

import com.drarevel.android.data.mc.bean.ReplyStatusWrap;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageCursor;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.domain.mc.shortcomment.HotReplyUseCase;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;

public final class ReplyStatusListViewModel extends ShortCommentViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * First page shown; nextPage starts one past it and is the page that load requests.
     */
    public int startPage = 0;
    public int nextPage = 0;
    public HotReplyUseCase replyStatusUseCase;

    public final ListViewModel<ShortCommentRepository.ReplyStatusParams, ReplyStatusWrap> getReplyStatusList() {
        return replyStatusList;
    }

    public final Observable<List<ReplyStatusWrap>> getReplyStatusObservable(){
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = ReplyStatusListViewModel.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8214853)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 8214853);
        }
        // share makes subscribers to the returned stream use one upstream subscription;
        // getHotReplies is called again each time this method runs.
        return replyStatusUseCase.getHotReplies().share();
    }

    public ReplyStatusListViewModel(ShortCommentRepository shortCommentRepository, boolean needLogin, int startShowPage) {
        super(shortCommentRepository, needLogin, startShowPage);
        Object[] args = {shortCommentRepository, needLogin ? (byte) 1 : (byte) 0, startShowPage};
        ChangeQuickRedirect redirect = ReplyStatusListViewModel.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6778329)) {
            PatchProxy.accessDispatch(args, this, redirect, 6778329);
            return;
        }
        startPage = startShowPage;
        // For example, startShowPage 1 gives startPage 1 and nextPage 2; the base receives the
        // same startShowPage as its count.
        nextPage = startShowPage + 1;
        replyStatusUseCase = new HotReplyUseCase(SchedulerProvider.INSTANCE, shortCommentRepository);
        replyStatusList = new ListViewModel<>(replyStatusUseCase);
    }

    @Override
    public final void load(PageParams<Pair<Long, Long>> pageParams) {
        Object[] args = {pageParams};
        ChangeQuickRedirect redirect = ReplyStatusListViewModel.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10789639)) {
            PatchProxy.accessDispatch(args, this, redirect, 10789639);
            return;
        }
        super.load(pageParams);
        ShortCommentRepository.ReplyStatusParams replyStatus = new ShortCommentRepository.ReplyStatusParams();
        // extra must be non-null; its first value is the comment id, and the second is not used
        // here.
        replyStatus.id = pageParams.extra.first;
        // nextPage is read but not advanced here, so repeated loads ask for the same page unless
        // nextPage changes between them.
        replyStatus.pageNum = nextPage;
        replyStatusList.load(new PageParams<>(CachePolicy2.ForceNetWork, replyStatus, new PageCursor()));
    }
}
