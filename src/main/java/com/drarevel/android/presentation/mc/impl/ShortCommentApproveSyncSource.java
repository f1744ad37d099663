/*
 * Sends the approve (flag) action for one short comment to the repository, and turns a stream of
 * sync events back into approve states for that same comment. Both observeApprove and the approve
 * transformer read commentId when they run, so setCommentId must be called before either one can
 * target a comment. observeApprove also sends the current status as the request type. getDataClass
 * names the event type the sync side listens for. getLoadingTransformer hands back whatever the
 * injected provider supplies.
 */
package com.drarevel.android.presentation.mc.impl;

import android.content.Context;

import com.drarevel.android.business.viewinject.ApproveContract;
import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.data.sync.data.ShortCommentApproveSyncData;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.presentation.comment.ShortCommentRepositoryProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

/**
 * commentId and status are plain mutable fields read at call time, so one instance can be pointed
 * at another comment through the setters, and the last values set win.
 */
public final class ShortCommentApproveSyncSource implements ApproveContract.SyncApproveProvider<ShortCommentApproveSyncData> {
    /**
     * Static patch hook checked at the start of patched methods: when PatchProxy.isSupport returns
     * true for a method id, accessDispatch handles the call and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to 0 until setCommentId runs. Incoming sync events are compared against this value.
     */
    public long commentId;
    public ShortCommentRepository repository;
    /**
     * Sent as the type of the flag request. It stays 0 until setStatus is called.
     */
    public int status;
    public ApproveTransformerProvider viewInjector;

    public ShortCommentApproveSyncSource(Context context, ApproveTransformerProvider viewInjector) {
        Object[] objArr = {context, viewInjector};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 291129)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 291129);
            return;
        }
        // Each instance gets its own repository, built from the context passed in.
        this.repository = ShortCommentRepositoryProvider.createRepository(context);
        this.viewInjector = viewInjector;
    }

    public final void setCommentId(long commentId) {
        Object[] objArr = {new Long(commentId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12579841)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12579841);
            return;
        }
        this.commentId = commentId;
    }

    public final void setStatus(int i) {
        this.status = i;
    }

    @Override // com.drarevel.android.business.viewinject.ApproveContract.SyncApproveProvider
    public final Observable<Boolean> observeApprove(boolean isApprove) {
        // The boolean travels to the patch dispatch as a Byte, 1 for true and 0 for false.
        Object[] objArr = {Byte.valueOf(isApprove ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14239641)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14239641);
        }
        // Built fresh on each call from the current fields. For example, commentId 42, status 1
        // and isApprove true give id 42, flagged true and type 1, wrapped in a PageParams.
        ShortCommentRepository.CommentFlagParams commentFlagParams = new ShortCommentRepository.CommentFlagParams();
        commentFlagParams.id = this.commentId;
        commentFlagParams.flagged = isApprove;
        commentFlagParams.type = this.status;
        return this.repository.updateCommentFlag(new PageParams<>(commentFlagParams));
    }

    @Override // com.drarevel.android.business.viewinject.ApproveContract.SyncApproveProvider
    public final Observable.Transformer<ShortCommentApproveSyncData, Boolean> getApproveTransformer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7242883)) {
            return (Observable.Transformer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7242883);
        }
        return new Observable.Transformer<ShortCommentApproveSyncData, Boolean>() {
            @Override
            public final Observable<Boolean> call(Observable<ShortCommentApproveSyncData> observable) {
                // only events for this comment, mapped to their approve state
                return observable.filter(new Func1<ShortCommentApproveSyncData, Boolean>() {
                    @Override
                    public final Boolean call(ShortCommentApproveSyncData data) {
                        // Events for any other comment are dropped. commentId is read when each
                        // event arrives, not when the transformer is created, so a later
                        // setCommentId changes what passes.
                        return ShortCommentApproveSyncSource.this.commentId == data.commentId;
                    }
                }).map(new Func1<ShortCommentApproveSyncData, Boolean>() {
                    @Override
                    public final Boolean call(ShortCommentApproveSyncData data) {
                        // The event's isApprove value becomes the emitted Boolean.
                        return data.isApprove;
                    }
                });
            }
        };
    }

    @Override // com.drarevel.android.business.viewinject.ApproveContract.SyncApproveProvider
    public final Class<ShortCommentApproveSyncData> getDataClass() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Unless patched, this returns the event class whose instances feed getApproveTransformer.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6167213) ? (Class) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6167213) : ShortCommentApproveSyncData.class;
    }

    @Override // com.drarevel.android.business.viewinject.ApproveContract.SyncApproveProvider
    public final <T> Observable.Transformer<T, T> getLoadingTransformer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The loading behaviour comes entirely from the viewInjector given to the constructor.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4812950) ? (Observable.Transformer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4812950) : this.viewInjector.getLoadingTransformer();
    }
}
