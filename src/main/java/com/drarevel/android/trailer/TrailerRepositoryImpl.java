/*
 * Singleton that turns TrailerApi calls into requests on a TrailerService built fresh for each
 * call from INetService, with a cache policy and cache time. Most calls use "force_network" with
 * zero cache time; only loadComments takes its policy key from params.schedulers and caches for
 * half an hour. Some responses are mapped after they arrive: comment pages get recomputed paging
 * and approval flags read from ApprovedCommentCache for the current user, and wish and approve
 * results post sync data through SyncManager. The anonymous mappers reach context and loginSession
 * through the two static accessors.
 */
package com.drarevel.android.trailer;

import android.content.Context;

import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.data.sync.data.WishSyncData;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.page.Paging;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.trailer.model.ApproveSyncData;
import com.drarevel.android.trailer.model.DoWishResult;
import com.drarevel.android.trailer.model.SimpleMovie;
import com.drarevel.android.trailer.model.SuccessWrap;
import com.drarevel.android.trailer.model.TrailerBean;
import com.drarevel.android.trailer.model.TrailerComment;
import com.drarevel.android.trailer.model.TrailerCommentSynData;
import com.drarevel.android.trailer.model.TrailerCommentWrap;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

public class TrailerRepositoryImpl implements TrailerApi {
    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    public static volatile TrailerRepositoryImpl instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public INetService netService;
    public ILoginSession loginSession;

    /**
     * Static accessors used by the anonymous Func1 mappers below to read this instance's fields.
     */
    public static Context contextOf(TrailerRepositoryImpl trailerRepositoryImpl) {
        return trailerRepositoryImpl.context;
    }

    public static ILoginSession loginSessionOf(TrailerRepositoryImpl trailerRepositoryImpl) {
        return trailerRepositoryImpl.loginSession;
    }

    private TrailerRepositoryImpl(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 445495)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 445495);
            return;
        }
        // The application context is kept so the long-lived singleton holds no Activity.
        this.context = context.getApplicationContext();
        this.netService = ServiceLoaderFacade.load(context, INetService.class);
        this.loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
    }

    public static TrailerRepositoryImpl getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 12007452)) {
            return (TrailerRepositoryImpl) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 12007452);
        }
        // The first check skips the lock once the instance exists; the second, under the lock,
        // stops two threads from both building one. After creation, later context arguments are
        // ignored.
        if (instance == null) {
            synchronized (TrailerRepositoryImpl.class) {
                if (instance == null) {
                    instance = new TrailerRepositoryImpl(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private TrailerService createService(String policy, String cacheTime) {
        if (PatchProxy.isSupport(new Object[]{policy, cacheTime}, this, changeQuickRedirect, 9979945)) {
            return (TrailerService) PatchProxy.accessDispatch(new Object[]{policy, cacheTime}, this, changeQuickRedirect, 9979945);
        }
        // Each call gets its own service object carrying that call's policy and cache time.
        return this.netService.create(TrailerService.class, policy, cacheTime);
    }

    @Override // com.drarevel.android.trailer.TrailerApi
    public final Observable<? extends PageBase<TrailerBean>> loadTrailers(PageParams<TrailerApi.TrailerPageRequest> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 6036219)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 6036219);
        }
        // Two sets of paging values are sent: the request's own top and limit, then the page
        // cursor's offset and limit.
        return createService("force_network", NetCacheTime.ZERO).getMovieTrailers(params.extra.movieId, params.extra.top, params.extra.limit, params.cursor.getOffset(), params.cursor.getLimit());
    }

    @Override // com.drarevel.android.trailer.TrailerApi
    public final Observable<? extends PageBase<TrailerComment>> loadComments(PageParams<TrailerApi.CommentPageRequest> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 11843615)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 11843615);
        }
        return createService(params.schedulers.getKey(), NetCacheTime.HALF_HOUR).getTrailerComments(params.extra.movieId, params.extra.offset, params.cursor.getOffset(), params.cursor.getLimit()).map(new Func1<TrailerCommentWrap, PageBase<TrailerComment>>() {
            private PageBase<TrailerComment> convert(TrailerCommentWrap trailerCommentWrap) {
                if (trailerCommentWrap != null) {
                    // hasMore needs a non-empty page that does not reach total: offset 20, 10
                    // comments, total 35 gives 30 < 35, true; with total 30 it is false, and an
                    // empty list is always false.
                    boolean hasMore = !CollectionUtils2.isEmpty(trailerCommentWrap.comments) && trailerCommentWrap.comments.size() + params.cursor.getOffset() < trailerCommentWrap.total;
                    // customPaging replaces server paging with the cursor's limit and offset plus
                    // the server total.
                    trailerCommentWrap.customPaging = new Paging(hasMore, params.cursor.getLimit(), params.cursor.getOffset(), trailerCommentWrap.total);
                    // The cache is per user id and may be null, so approval flags are only filled
                    // in when it exists.
                    ApprovedCommentCache cache = ApprovedCommentCache.getInstance(TrailerRepositoryImpl.contextOf(TrailerRepositoryImpl.this), TrailerRepositoryImpl.loginSessionOf(TrailerRepositoryImpl.this).getUserId());
                    if (cache != null && !CollectionUtils2.isEmpty(trailerCommentWrap.comments)) {
                        for (TrailerComment trailerComment : trailerCommentWrap.comments) {
                            trailerComment.isApproved = cache.isApproved(trailerComment.id);
                        }
                    }
                    // The attached obj is posted as sync data only when it is present and its id
                    // is positive.
                    if (trailerCommentWrap.obj != null && trailerCommentWrap.obj.id > 0) {
                        SyncManager.getInstance(TrailerRepositoryImpl.contextOf(TrailerRepositoryImpl.this)).post(new TrailerCommentSynData(trailerCommentWrap.obj));
                    }
                }
                // A null response passes through as a null page.
                return trailerCommentWrap;
            }

            @Override // rx.functions.Func1
            public PageBase<TrailerComment> call(TrailerCommentWrap trailerCommentWrap) {
                return convert(trailerCommentWrap);
            }
        });
    }

    @Override // com.drarevel.android.trailer.TrailerApi
    public final Observable<Void> postComment(PageParams<TrailerApi.CommentRequest> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 2818667)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 2818667);
        }
        // The isPrivate flag picks the endpoint: doMovieWish when true, cancelMovieWish when
        // false. The same flag is then posted as the wish state.
        return (params.extra.isPrivate ? createService("force_network", NetCacheTime.ZERO).doMovieWish(params.extra.movieId, params.extra.context, params.extra.companyId) : createService("force_network", NetCacheTime.ZERO).cancelMovieWish(params.extra.movieId)).map(new Func1<DoWishResult, Void>() {
            private Void convert(DoWishResult doWishResult) {
                // This runs once for each emitted result, posting the request's movieId and flag,
                // not values taken from the response.
                SyncManager.getInstance(TrailerRepositoryImpl.contextOf(TrailerRepositoryImpl.this)).post(new WishSyncData(params.extra.movieId, params.extra.isPrivate));
                return null;
            }

            @Override // rx.functions.Func1
            public Void call(DoWishResult doWishResult) {
                return convert(doWishResult);
            }
        });
    }

    @Override // com.drarevel.android.trailer.TrailerApi
    public final Observable<SimpleMovie> getMovie(PageParams<Long> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 15276265)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 15276265);
        }
        return createService("force_network", NetCacheTime.ZERO).getTrailerRelatedMovie(params.extra.longValue());
    }

    @Override // com.drarevel.android.trailer.TrailerApi
    public final Observable<Boolean> isLiked(PageParams<Long> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 14085420)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 14085420);
        }
        return createService("force_network", NetCacheTime.ZERO).spamTrailerComment(params.extra.longValue()).map(new Func1<SuccessWrap, Boolean>() {
            private Boolean convert(SuccessWrap successWrap) {
                // A null response maps to false.
                return successWrap != null ? successWrap.success : Boolean.FALSE;
            }

            @Override // rx.functions.Func1
            public Boolean call(SuccessWrap successWrap) {
                return convert(successWrap);
            }
        });
    }

    @Override // com.drarevel.android.trailer.TrailerApi
    public final Observable<Boolean> isFavorited(PageParams<Long> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 7913699)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 7913699);
        }
        return createService("force_network", NetCacheTime.ZERO).deleteTrailerComment(params.extra.longValue()).map(new Func1<SuccessWrap, Boolean>() {
            private Boolean convert(SuccessWrap successWrap) {
                // As in isLiked, a null response maps to false.
                return successWrap != null ? successWrap.success : Boolean.FALSE;
            }

            @Override // rx.functions.Func1
            public Boolean call(SuccessWrap successWrap) {
                return convert(successWrap);
            }
        });
    }

    @Override // com.drarevel.android.trailer.TrailerApi
    public final Observable<Boolean> setLiked(PageParams<TrailerApi.ToggleRequest> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 3415416)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 3415416);
        }
        // The flag is inverted into a string: liked true sends "0", liked false sends "1".
        return createService("force_network", NetCacheTime.ZERO).doVideoCommentApprove(params.extra.movieId, String.valueOf(1 ^ (params.extra.liked ? 1 : 0))).map(new Func1<SuccessWrap, Boolean>() {
            private Boolean convert(SuccessWrap successWrap) {
                if (successWrap != null) {
                    // The cache and the sync post change only when the server reports success; a
                    // null response returns false and changes nothing.
                    if (successWrap.success) {
                        ApprovedCommentCache cache = ApprovedCommentCache.getInstance(TrailerRepositoryImpl.contextOf(TrailerRepositoryImpl.this), TrailerRepositoryImpl.loginSessionOf(TrailerRepositoryImpl.this).getUserId());
                        if (cache != null) {
                            cache.setApproved(params.extra.movieId, params.extra.liked);
                        }
                        SyncManager.getInstance(TrailerRepositoryImpl.contextOf(TrailerRepositoryImpl.this)).post(new ApproveSyncData(params.extra.movieId, params.extra.liked));
                    }
                    return successWrap.success;
                }
                return Boolean.FALSE;
            }

            @Override // rx.functions.Func1
            public Boolean call(SuccessWrap successWrap) {
                return convert(successWrap);
            }
        });
    }

    @Override // com.drarevel.android.trailer.TrailerApi
    public final Observable<Boolean> replyComment(PageParams<TrailerApi.ReplyRequest> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 1960672)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 1960672);
        }
        // A reply always sends the fixed type "video" and the current user's id from loginSession.
        return createService("force_network", NetCacheTime.ZERO).addTrailerComment(params.extra.movieId, "video", this.loginSession.getUserId(), params.extra.commentId, params.extra.comment).map(new Func1<SuccessWrap, Boolean>() {
            private Boolean convert(SuccessWrap successWrap) {
                return successWrap != null ? successWrap.success : Boolean.FALSE;
            }

            @Override // rx.functions.Func1
            public Boolean call(SuccessWrap successWrap) {
                return convert(successWrap);
            }
        });
    }

    @Override // com.drarevel.android.trailer.TrailerApi
    public final Observable<Object> likeComment(PageParams<TrailerApi.IdPair> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 8859342)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 8859342);
        }
        // The raw service stream is returned with no mapping.
        return createService("force_network", NetCacheTime.ZERO).countVideoPlayTimes(params.extra.movieId, params.extra.commentId, params.extra.orderBy);
    }

    @Override // com.drarevel.android.trailer.TrailerApi
    public final Observable<SuccessWrap> subscribeMovie(PageParams<Long> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 13812603)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 13812603);
        }
        // Same call as unsubscribeMovie except the last argument, 1 here.
        return createService("force_network", NetCacheTime.ZERO).feedCommonApprove(3, params.extra.longValue(), 1);
    }

    @Override // com.drarevel.android.trailer.TrailerApi
    public final Observable<SuccessWrap> unsubscribeMovie(PageParams<Long> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 13015142)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 13015142);
        }
        // Differs from subscribeMovie only in the last argument, 0.
        return createService("force_network", NetCacheTime.ZERO).feedCommonApprove(3, params.extra.longValue(), 0);
    }
}
