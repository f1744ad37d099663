/*
 * Base for home-screen movie widgets: an update stores the widget manager and ids, fetches on-show
 * movies on an IO thread and delivers the result, or null on error, on the main thread to
 * onMoviesLoaded, which is empty here so the effect comes from overrides. loadPoster fetches a
 * rounded poster and pushes the RemoteViews to every stored widget id when it arrives.
 * logWidgetClick reports clicks to analytics. The fields written by onUpdate are shared by these
 * steps, so poster loads rely on onUpdate having run on the same instance first.
 */
package com.sankuai.movie.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.main.OnshowMovieResult;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.RoundCornerTransformation;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.data.MovieDataRepository;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 电影小部件基类，提供通用操作
 */
public abstract class BaseAppWidgetProvider extends AppWidgetProvider {

    /**
     * Each method checks PatchProxy with its arguments and method id first; if supported the call
     * is dispatched there and the body is skipped, including the super calls in the lifecycle
     * overrides.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built from the application context, so it does not keep the broadcast Context.
     */
    public MovieDataRepository repository;

    /**
     * Holds the subscription from the latest loadMovies call.
     */
    public Subscription subscription;

    public AppWidgetManager appWidgetManager;

    /**
     * Ids from the last onUpdate; loadPoster updates all of them with the same RemoteViews.
     */
    public int[] appWidgetIds;

    public BaseAppWidgetProvider() {
        super();
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7012880)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7012880);
        } else {
            repository = new MovieDataRepository(MovieApplication.getAppContext());
        }
    }

    private void loadMovies(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10057064)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10057064);
        } else {
            // The repository call runs on the IO scheduler and both callbacks are observed on the
            // main thread, where the RemoteViews work happens.
            subscription = repository.loadOnshowMovies(true, "on", "on")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RxObservers.ofNextAndError(
                            new OnshowResultAction(this, context),
                            new ErrorAction(this, context)));
        }
    }

    /**
     * Static bridges that take the provider explicitly and reach the private handlers;
     * OnshowResultAction and ErrorAction are built with this provider and the context.
     */
    public static void dispatchResult(BaseAppWidgetProvider provider, Context context, OnshowMovieResult result) {
        provider.handleResult(context, result);
    }

    public static void dispatchError(BaseAppWidgetProvider provider, Context context, Throwable throwable) {
        provider.handleError(context, throwable);
    }

    private void handleResult(Context context, OnshowMovieResult result) {
        if (PatchProxy.isSupport(new Object[]{context, result}, this, changeQuickRedirect, 9650441)) {
            PatchProxy.accessDispatch(new Object[]{context, result}, this, changeQuickRedirect, 9650441);
        } else {
            // Passes the result through unchanged; note the argument order flips to (result,
            // context) for onMoviesLoaded.
            onMoviesLoaded(result,
                    context
            );
        }
    }

    private void handleError(Context context, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{context, throwable}, this, changeQuickRedirect, 4233513)) {
            PatchProxy.accessDispatch(new Object[]{context, throwable}, this, changeQuickRedirect, 4233513);
        } else {
            // 加载失败时以空结果刷新
            onMoviesLoaded(null,
                    context
            );
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (PatchProxy.isSupport(new Object[]{context, appWidgetManager, appWidgetIds}, this, changeQuickRedirect, 12723874)) {
            PatchProxy.accessDispatch(new Object[]{context, appWidgetManager, appWidgetIds}, this, changeQuickRedirect, 12723874);
            return;
        }
        // Stored before loading so later callbacks, including poster loads, target these widgets.
        this.appWidgetManager = appWidgetManager;
        this.appWidgetIds = appWidgetIds;
        // onUpdate returns before the load completes; the widgets change only once onMoviesLoaded
        // acts on the result.
        loadMovies(context);
    }

    /**
     * The lifecycle callbacks from here on add nothing beyond the patch check before delegating to
     * AppWidgetProvider.
     */
    @Override
    public void onEnabled(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10112387)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10112387);
            return;
        }
        super.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12521861)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12521861);
            return;
        }
        super.onDisabled(context);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        if (PatchProxy.isSupport(new Object[]{context, appWidgetManager, appWidgetId, newOptions}, this, changeQuickRedirect, 1345872)) {
            PatchProxy.accessDispatch(new Object[]{context, appWidgetManager, appWidgetId, newOptions}, this, changeQuickRedirect, 1345872);
            return;
        }
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        if (PatchProxy.isSupport(new Object[]{context, oldWidgetIds, newWidgetIds}, this, changeQuickRedirect, 10622209)) {
            PatchProxy.accessDispatch(new Object[]{context, oldWidgetIds, newWidgetIds}, this, changeQuickRedirect, 10622209);
            return;
        }
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        if (PatchProxy.isSupport(new Object[]{context, appWidgetIds}, this, changeQuickRedirect, 13000273)) {
            PatchProxy.accessDispatch(new Object[]{context, appWidgetIds}, this, changeQuickRedirect, 13000273);
            return;
        }
        super.onDeleted(context, appWidgetIds);
    }

    /**
     * Empty hook; result is null when loading failed.
     */
    public void onMoviesLoaded(OnshowMovieResult result, Context context) {
    }

    /**
     * sizes go to ImageUrlUtils.getResizedUrl to build the requested URL, and radiusDip is
     * converted to pixels for the corner transformation.
     */
    public final void loadPoster(final Context context, final RemoteViews remoteViews, final int viewId, RoundCornerTransformation.CornerType options, int radiusDip, String posterUrl, int... sizes) {
        if (PatchProxy.isSupport(new Object[]{context, remoteViews, Integer.valueOf(viewId), options, Integer.valueOf(radiusDip), posterUrl, sizes}, this, changeQuickRedirect, 7981234)) {
            PatchProxy.accessDispatch(new Object[]{context, remoteViews, Integer.valueOf(viewId), options, Integer.valueOf(radiusDip), posterUrl, sizes}, this, changeQuickRedirect, 7981234);
            return;
        }
        final RoundCornerTransformation transformation = new RoundCornerTransformation.Builder(context).setRadius(DimensionUtils.dpToPx(radiusDip)).setCornerType(options).build();
        // A fresh random signature, a skipped memory cache and no disk cache mean each call
        // downloads the poster again instead of reusing a cached bitmap.
        Glide.with(context).load(ImageUrlUtils.getResizedUrl(posterUrl, sizes)).asBitmap().signature(new StringSignature(UUID.randomUUID().toString())).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new BitmapTransformation[]{transformation}).into(new SimpleTarget() {
            private void onBitmapReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                remoteViews.setImageViewBitmap(viewId, bitmap);
                // Pushes the whole RemoteViews to every id from the last onUpdate; if onUpdate has
                // not run on this instance, appWidgetManager is null and this call throws.
                BaseAppWidgetProvider.this.appWidgetManager.updateAppWidget(BaseAppWidgetProvider.this.appWidgetIds, remoteViews);
            }

            @Override
            public final void onResourceReady(Object obj, GlideAnimation animation) {
                // The untyped SimpleTarget delivers Object, so the resource is cast to Bitmap,
                // matching the asBitmap() request.
                onBitmapReady((Bitmap) obj, animation);
            }
        });
    }

    public final void logWidgetClick(boolean directBuy, long moveId, int index, int type, boolean mainPage, int index2) {
        // Booleans are packed as bytes 1 or 0 and the long is boxed so the patch receives a plain
        // Object array.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(directBuy ? (byte) 1 : (byte) 0), new Long(moveId), Integer.valueOf(index), Integer.valueOf(type), Byte.valueOf(mainPage ? (byte) 1 : (byte) 0), Integer.valueOf(index2)}, this, changeQuickRedirect, 11213093)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(directBuy ? (byte) 1 : (byte) 0), new Long(moveId), Integer.valueOf(index), Integer.valueOf(type), Byte.valueOf(mainPage ? (byte) 1 : (byte) 0), Integer.valueOf(index2)}, this, changeQuickRedirect, 11213093);
            return;
        }
        // Only movie_id, index and widget_type go into the event parameters.
        Map<String, Object> kv = new HashMap<>();
        kv.put("movie_id", Long.valueOf(moveId));
        kv.put("index", Integer.valueOf(index));
        kv.put("widget_type", Integer.valueOf(type));
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().
                setPageName("c_movie_dl9nta5y").
                setPageId("b_movie_4ekyjlpv_mc").
                setParams(kv).
                setLegacyEventName("click").setImmediate(true).build();
        // The client is resolved against the application instance, so no Context argument is
        // needed.
        ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class).advancedLogMge(event);
    }
}
