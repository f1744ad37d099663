/*
 * Backs a paged trailer comment list and the single-comment actions on it. The superclass gets a
 * TrailerCommentListUseCase that works against the API from TrailerApiProvider. Each of the four
 * action methods builds its own use case on first call and reuses it after that, using the Context
 * saved by the constructor. Each returns the Observable from execute2, with its request wrapped in
 * PageParams.
 */
package com.drarevel.android.trailer;

import android.content.Context;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.trailer.model.TrailerComment;
import com.drarevel.android.trailer.usecase.CancelFollowUseCase;
import com.drarevel.android.trailer.usecase.CheckTrailerUseCase;
import com.drarevel.android.trailer.usecase.CollectMovieUseCase;
import com.drarevel.android.trailer.usecase.TrailerCommentListUseCase;
import com.drarevel.android.trailer.usecase.UpdateTrailerUseCase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class TrailerCommentViewModel extends ListViewModel<TrailerApi.CommentPageRequest, TrailerComment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only for the lazy use case creation in the action methods, because the list use case is
     * built before this is set.
     */
    public Context context;
    /**
     * Each of these four fields stays null until the method that assigns it first runs, and that
     * method then keeps reusing the same instance.
     */
    public CancelFollowUseCase deleteUseCase;
    public UpdateTrailerUseCase likeUseCase;
    public CollectMovieUseCase reportUseCase;
    public CheckTrailerUseCase replyUseCase;

    public TrailerCommentViewModel(Context context) {
        // The list use case is built before the patch check because a Java constructor must call
        // super first.
        super(new TrailerCommentListUseCase(SchedulerProvider.INSTANCE, TrailerApiProvider.provideApi(context)));
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11381804)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11381804);
            return;
        }
        this.context = context;
    }

    public final Observable<? extends Boolean> deleteComment(long commentId) {
        if (PatchProxy.isSupport(new Object[]{new Long(commentId)}, this, changeQuickRedirect, 6782635)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(commentId)}, this, changeQuickRedirect, 6782635);
        }
        if (this.deleteUseCase == null) {
            // The API instance comes from TrailerApiProvider at this first call and is kept for
            // later deletes.
            this.deleteUseCase = new CancelFollowUseCase(SchedulerProvider.INSTANCE, TrailerApiProvider.provideApi(this.context));
        }
        // The boxed comment id is the whole request.
        return this.deleteUseCase.execute2(new PageParams<>(Long.valueOf(commentId)));
    }

    public final Observable<? extends Boolean> reportComment(long commentId) {
        if (PatchProxy.isSupport(new Object[]{new Long(commentId)}, this, changeQuickRedirect, 12242079)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(commentId)}, this, changeQuickRedirect, 12242079);
        }
        if (this.reportUseCase == null) {
            this.reportUseCase = new CollectMovieUseCase(SchedulerProvider.INSTANCE, TrailerApiProvider.provideApi(this.context));
        }
        return this.reportUseCase.execute2(new PageParams<>(Long.valueOf(commentId)));
    }

    public final Observable<? extends Boolean> likeComment(long commentId, boolean whoisi) {
        if (PatchProxy.isSupport(new Object[]{new Long(commentId), whoisi ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 13099578)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(commentId), whoisi ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 13099578);
        }
        if (this.likeUseCase == null) {
            this.likeUseCase = new UpdateTrailerUseCase(SchedulerProvider.INSTANCE, TrailerApiProvider.provideApi(this.context));
        }
        // The id and whoisi are passed together, unchanged, in one ToggleRequest.
        return this.likeUseCase.execute2(new PageParams<>(new TrailerApi.ToggleRequest(commentId, whoisi)));
    }

    public final Observable<? extends Boolean> replyComment(long commentId, long replyId, CharSequence content) {
        if (PatchProxy.isSupport(new Object[]{new Long(commentId), new Long(replyId), content}, this, changeQuickRedirect, 4111820)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(commentId), new Long(replyId), content}, this, changeQuickRedirect, 4111820);
        }
        if (this.replyUseCase == null) {
            this.replyUseCase = new CheckTrailerUseCase(SchedulerProvider.INSTANCE, TrailerApiProvider.provideApi(this.context));
        }
        // commentId, replyId and the content, kept as the CharSequence given, are packed into a
        // single ReplyRequest.
        return this.replyUseCase.execute2(new PageParams<>(new TrailerApi.ReplyRequest(commentId, replyId, content)));
    }
}
