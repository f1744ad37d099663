/*
 * Sends order comment and viewed-mark requests and maps their responses to plain values. create5
 * supplies a retrofit facade to the private constructor, and the constructor loads the environment
 * whose fingerprint goes with every request. Each request method gets its API from
 * createServiceWithCache(false), sends one call, and maps the adapter response through a shared
 * mapper. Every method first checks PatchProxy for its numeric id and, when a redirect applies,
 * returns the redirect's result instead of running its own body.
 */
package com.meituan.android.movie.tradebase.service;

import android.content.Context;

import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.RetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.android.movie.tradebase.orderdetail.event.OrderDetailPresenter;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieAddCommentResult;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieViewedResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class MovieOrderCommentService extends BaseMovieService2<MovieOrderCommentApi>
{
    /**
     * Passed to every PatchProxy check in this class, together with that method's own numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once in the constructor, then read by both request methods for the fingerprint.
     */
    public IEnvironment environment;

    /**
     * Casts the response data to MovieViewedResult and returns its success flag; a null response
     * or null data gives FALSE.
     */
    private static Boolean viewedFlagOf(MovieResponseAdapter response)
    {
        Object[] args = {response};
        // When this check succeeds, the dispatched result replaces everything below; the same
        // pattern opens each method in this class.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 16236599))
        {
            return (Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 16236599);
        }
        if (response != null && response.getData() != null)
        {
            return ((MovieViewedResult) response.getData()).success;
        }
        return Boolean.FALSE;
    }

    /**
     * Casts the response data to MovieAddCommentResult and returns its id; a null response or null
     * data gives 0L, so callers get 0 instead of an error.
     */
    private static Long commentIdOf(MovieResponseAdapter response)
    {
        Object[] args = {response};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 1688841))
        {
            return (Long) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 1688841);
        }
        if (response != null && response.getData() != null)
        {
            return ((MovieAddCommentResult) response.getData()).id;
        }
        return 0L;
    }

    // Entry points used by CommentIdMapper and ViewedFlagMapper
    public static Long getCommentId(MovieResponseAdapter response)
    {
        return commentIdOf(response);
    }

    public static Boolean getViewedFlag(MovieResponseAdapter response)
    {
        return viewedFlagOf(response);
    }

    /**
     * Java requires the super call to come first, so base setup runs even when the patch redirect
     * then takes over construction.
     */
    private MovieOrderCommentService(Context context, IMovieRetrofitFacade retrofitFacade)
    {
        super(context, retrofitFacade, MovieOrderCommentApi.class);
        Object[] args = {context, retrofitFacade};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13495335))
        {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13495335);
            // Returning here skips the loader call below, so environment is assigned only on the
            // normal path.
            return;
        }
        environment = ServiceLoaderFacade.load(context, IEnvironment.class);
    }

    /**
     * Each call builds a new instance, taking the retrofit facade for this context from
     * RetrofitFacadeHolder.
     */
    public static MovieOrderCommentService create5(Context context)
    {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 2567582))
        {
            return (MovieOrderCommentService) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 2567582);
        }
        return new MovieOrderCommentService(context, RetrofitFacadeHolder.getRetrofitFacade(context));
    }

    /**
     * Emits the new comment's id, or 0 when the response carries no data.
     */
    public Observable<Long> uploadComment(OrderDetailPresenter.RedEnvelopBaseParams params)
    {
        Object[] args = {params};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7725905))
        {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7725905);
        }
        MovieOrderCommentApi api = createServiceWithCache(false);
        // A showTime of 0 is sent as null rather than 0, while any other value, for example 5000,
        // is sent boxed as a Long.
        return api
                .uploadMovieComment(
                        params.orderId,
                        params.token,
                        params.type,
                        params.channelId,
                        environment.getFingerprint(),
                        params.showTime == 0L ? null : Long.valueOf(params.showTime))
                .map(CommentIdMapper.INSTANCE);
    }

    /**
     * Emits the success flag read by ViewedFlagMapper, or FALSE when the response has no data.
     */
    public Observable<Boolean> markMovieViewed(long orderId)
    {
        Object[] args = {orderId};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2293910))
        {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2293910);
        }
        MovieOrderCommentApi api = createServiceWithCache(false);
        // The viewed flag is always sent as true, along with a fixed form-urlencoded content type
        // and the fingerprint.
        return api
                .addMovieViewed(orderId, true, "application/x-www-form-urlencoded", environment.getFingerprint())
                .map(ViewedFlagMapper.INSTANCE);
    }
}
