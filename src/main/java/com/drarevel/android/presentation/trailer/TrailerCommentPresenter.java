package com.drarevel.android.presentation.trailer;

import android.content.Context;

import com.drarevel.android.data.trailer.TrailerDataService;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.domain.trailer.models.SuccessWrap;
import com.drarevel.android.domain.trailer.models.TrailerComment;
import com.drarevel.android.domain.trailer.params.TrailerCommentParams;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Pages through one trailer's comments, and posts, approves, deletes and reports them. Each action
 * emits whether the server took it, on the main thread.
 */
public class TrailerCommentPresenter extends ListViewModel<TrailerCommentParams, TrailerComment> {
    public Context context;

    public TrailerCommentPresenter(final Context context) {
        super(new PageUseCase<TrailerCommentParams, TrailerComment>(SchedulerProvider.INSTANCE) {
            @Override
            public Observable<? extends PageBase<TrailerComment>> createObservable(PageParams<TrailerCommentParams> params) {
                return service(context, params.schedulers.getKey()).getTrailerComments(params.extra.trailerId,
                        params.extra.firstCommentId, params.cursor.getOffset(), params.cursor.getLimit());
            }
        });
        this.context = context;
    }

    private static TrailerDataService service(Context context, String policy) {
        INetService netService = ServiceLoaderFacade.load(context, INetService.class);
        return netService.create(TrailerDataService.class, policy, NetCacheTime.ZERO);
    }

    private TrailerDataService service() {
        return service(context, CachePolicy2.ForceNetWork.getKey());
    }

    /**
     * Posts a comment on the trailer, as a reply to replyToId when it is not 0.
     */
    public final Observable<Boolean> submitComment(long trailerId, long replyToId, CharSequence content) {
        long userId = ServiceLoaderFacade.load(context, ILoginSession.class).getUserId();
        return succeeded(service().addTrailerComment(trailerId, "video", userId, replyToId, content));
    }

    /**
     * The type sent is "0" to approve and "1" to take the approval back.
     */
    public final Observable<Boolean> approve(long commentId, boolean approve) {
        return succeeded(service().doVideoCommentApprove(commentId, approve ? "0" : "1"));
    }

    public final Observable<Boolean> delete(long commentId) {
        return succeeded(service().deleteTrailerComment(commentId));
    }

    public final Observable<Boolean> report(long commentId) {
        return succeeded(service().spamTrailerComment(commentId));
    }

    private static Observable<Boolean> succeeded(Observable<SuccessWrap> request) {
        return request.map(new Func1<SuccessWrap, Boolean>() {
            @Override
            public Boolean call(SuccessWrap successWrap) {
                return successWrap != null && successWrap.success;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
