/*
 * Base for the comment detail view models. The inherited SimpleViewModel loads one comment, keyed
 * by a pair of ids, through a CommentWithMovieUseCase built from needLogin, the repository and
 * count. Subclasses supply a reply list and extend load. Each of the three actions builds a params
 * object, wraps it in PageParams with ForceNetWork and a new PageCursor, runs it through a new use
 * case on the repository and returns the Observable; no state is kept between calls.
 */
package com.drarevel.android.presentation.comment;

import android.util.Pair;

import com.drarevel.android.data.mc.bean.ReplyStatusWrap;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageCursor;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.domain.mc.shortcomment.CommentDeleteUseCase;
import com.drarevel.android.domain.mc.shortcomment.CommentReportUseCase;
import com.drarevel.android.domain.mc.shortcomment.ReplyCountUseCase;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.mc.impl.CommentItemBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public abstract class ShortCommentViewModel extends SimpleViewModel<Pair<Long,Long>, CommentItemBuilder.CommentInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reply list that only subclasses assign; it stays null unless a subclass sets it.
     */
    public ListViewModel<ShortCommentRepository.ReplyStatusParams, ReplyStatusWrap> replyStatusList;
    public ShortCommentRepository repository;

    public ShortCommentViewModel(ShortCommentRepository shortCommentRepository, boolean needLogin, int count) {
        // count goes only to the use case; no copy of it is kept here.
        super(new CommentWithMovieUseCase(needLogin, shortCommentRepository, count));
        Object[] args = {shortCommentRepository, needLogin ? (byte) 1 : (byte) 0, count};
        ChangeQuickRedirect redirect = ShortCommentViewModel.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4465066)) {
            PatchProxy.accessDispatch(args, this, redirect, 4465066);
            return;
        }
        repository = shortCommentRepository;
    }

    @Override
    public void load(PageParams<Pair<Long,Long>> pageParams) {
        Object[] args = {pageParams};
        ChangeQuickRedirect redirect = ShortCommentViewModel.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2516559)) {
            PatchProxy.accessDispatch(args, this, redirect, 2516559);
            return;
        }
        // Only delegates; subclasses call it before starting their reply loads, so the comment
        // request starts first.
        super.load(pageParams);
    }

    public final Observable<? extends Long> sendComment(long movieId, String text, long topicId, int mentionedUserId) {
        Object[] args = {movieId, text, topicId, mentionedUserId};
        ChangeQuickRedirect redirect = ShortCommentViewModel.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10853066)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 10853066);
        }
        // The argument names differ from the param fields: movieId becomes topicId, topicId
        // becomes replyId and mentionedUserId becomes type, so callers must pass values in this
        // order.
        ShortCommentRepository.TopicReplyParams topicReplyParams = new ShortCommentRepository.TopicReplyParams();
        topicReplyParams.topicId = movieId;
        topicReplyParams.content = text;
        topicReplyParams.replyId = topicId;
        topicReplyParams.type = mentionedUserId;
        // Runs through a new CommentDeleteUseCase on each call.
        return new CommentDeleteUseCase(SchedulerProvider.INSTANCE, repository)
                .execute2(new PageParams<>(CachePolicy2.ForceNetWork, topicReplyParams, new PageCursor()));
    }

    public final Observable<? extends Long> fetchReplyStatus(long id, int type) {
        Object[] args = {id, type};
        ChangeQuickRedirect redirect = ShortCommentViewModel.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1894195)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 1894195);
        }
        // The id and type go into DeleteReplyParams, which runs through a new ReplyCountUseCase.
        ShortCommentRepository.DeleteReplyParams deleteReplyParams = new ShortCommentRepository.DeleteReplyParams();
        deleteReplyParams.id = id;
        deleteReplyParams.type = type;
        return new ReplyCountUseCase(SchedulerProvider.INSTANCE, repository)
                .execute2(new PageParams<>(CachePolicy2.ForceNetWork, deleteReplyParams, new PageCursor()));
    }

    public final Observable<? extends Long> sendReply(long replyId, long commentId, int type, String content) {
        Object[] args = {replyId, commentId, type, content};
        ChangeQuickRedirect redirect = ShortCommentViewModel.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4005836)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 4005836);
        }
        // replyId maps to replyToId; the params run through a new CommentReportUseCase on each
        // call.
        ShortCommentRepository.ReplyCreateParams replyCreateParams = new ShortCommentRepository.ReplyCreateParams();
        replyCreateParams.replyToId = replyId;
        replyCreateParams.commentId = commentId;
        replyCreateParams.type = type;
        replyCreateParams.content = content;
        return new CommentReportUseCase(SchedulerProvider.INSTANCE, repository)
                .execute2(new PageParams<>(CachePolicy2.ForceNetWork, replyCreateParams, new PageCursor()));
    }
}
