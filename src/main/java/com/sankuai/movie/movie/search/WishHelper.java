package com.sankuai.movie.movie.search;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.rest.model.search.show.DramaWishBroadCastBean;
import com.drarevel.rest.model.search.show.WishBroadCastBean;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.bean.ShowWishBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.movie.search.api.SearchRepositoryImpl;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import rx.Subscription;
import rx.functions.Action1;

public final class WishHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Gson gson = new Gson();

    /**
     * 广播演出想看状态更新
     */
    public static void broadcastWishStatus(Context context, WishBroadCastBean bean) {
        Object[] objects = {context, bean};
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, 50065)) {
            PatchProxy.accessDispatch(objects, null, changeQuickRedirect, 50065);
            return;
        }
        Intent intent = new Intent("show_update_wish_status");
        intent.putExtra("data", gson.toJson(bean));
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(intent);
    }

    /**
     * 广播剧集想看状态更新
     */
    public static void broadcastDramaWishStatus(Context context, DramaWishBroadCastBean bean) {
        Object[] objects = {context, bean};
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, 15588912)) {
            PatchProxy.accessDispatch(objects, null, changeQuickRedirect, 15588912);
            return;
        }
        Intent intent = new Intent("drama_update_wish_status");
        intent.putExtra("data", gson.toJson(bean));
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(intent);
    }

    public interface WishCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * 发起想看请求，需要网络和登录，结果通过 callback 回调
     */
    public static void wishMovie(Context context, long movieId, long showDate, final WishCallback callback) {
        Object[] objects = {context, movieId, showDate, callback};
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, 346295)) {
            PatchProxy.accessDispatch(objects, null, changeQuickRedirect, 346295);
            return;
        }
        if (context == null) {
            return;
        }
        boolean netWorkValid = MovieUtils.isNetworkAvailableForWish();
        if (!netWorkValid) {
            SnackbarUtils.show(context, context.getString(R.string.network_not_available));
            return;
        }
        ILoginSession loginSession = ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
        if (!loginSession.isLogin()) {
            loginSession.login(context, null);
            return;
        }

        DrareVelBaseActivity activity = context instanceof DrareVelBaseActivity ? (DrareVelBaseActivity) context : null;
        Subscription subscription = SearchRepositoryImpl.getInstance(MovieApplication.getInstance())
                .addShowWish2(DeviceInfo2.token, 1, 2L, movieId, showDate, -1L)
                .compose(RxUtils.applySchedulers())
                .subscribe(new Action1<ShowWishBean>() {
                    @Override
                    public void call(ShowWishBean showWishBean) {
                        if (showWishBean != null && showWishBean.success) {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
        if (activity != null && subscription != null) {
            activity.addSubscription(subscription);
        }
    }

    /**
     * 发起想看请求，showId 为 null 时传 -1
     */
    public static void wishMovieWithCallback(Context context, long movieId, long showDate, Long showId, final WishCallback callback) {
        Object[] objects = {context, movieId, showDate, showId, callback};
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, 4149042)) {
            PatchProxy.accessDispatch(objects, null, changeQuickRedirect, 4149042);
            return;
        }
        if (context == null) {
            return;
        }
        boolean networkValid = MovieUtils.isNetworkAvailableForWish();
        if (!networkValid) {
            SnackbarUtils.show(context, context.getString(R.string.network_not_available));
            return;
        }
        final ILoginSession loginSession = ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
        if (!loginSession.isLogin()) {
            loginSession.login(context, null);
            return;
        }
        DrareVelBaseActivity activity = context instanceof DrareVelBaseActivity ? (DrareVelBaseActivity) context : null;
        long wishShowId = showId != null ? showId.longValue() : -1L;
        Subscription subscription = SearchRepositoryImpl.getInstance(MovieApplication.getInstance())
                .addShowWish2(DeviceInfo2.token, 1, 2L, movieId, showDate, wishShowId)
                .compose(RxUtils.applySchedulers())
                .subscribe(new Action1<ShowWishBean>() {
                    @Override
                    public void call(ShowWishBean showWishBean) {
                        if (showWishBean != null && showWishBean.success) {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
        if (activity != null && subscription != null) {
            activity.addSubscription(subscription);
        }
    }
}
