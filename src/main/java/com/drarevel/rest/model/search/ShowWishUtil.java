/*
 * Sends a request to add a wish for a show and publishes wish-state changes inside the app.
 * postWishStatus first checks the context, the network and the login state, then sends the request
 * through SearchRepositoryImpl and reports the outcome to a WishCallBackListener.
 * publishShowWishState turns a WishBroadCastBean into JSON with the shared GSON instance and sends
 * it as a local broadcast. The two methods are independent, so callers decide when to publish a
 * state change after a request.
 */
package com.drarevel.rest.model.search;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.drarevel.android.service.login.ILoginSession;
import com.meituan.movie.model.datarequest.movie.bean.ShowWishBean;
import com.drarevel.utils.rx.RxUtils;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.movie.search.api.SearchRepositoryImpl;

import rx.Subscription;
import rx.functions.Action1;

public class ShowWishUtil {

    /**
     * Returns early in three cases: a null context, no network (a snackbar is shown), or no login
     * (the login flow is started). In each of these cases the listener is not called, so after
     * login the caller must send the request again.
     */
    public static void postWishStatus(Context context, long celebrityId, long brandId, Long id, WishCallBackListener wishCallBackListener) {
        if (context == null) {
            return;
        }
        if (!MovieUtils.isNetworkAvailable()) {
            SnackbarUtils.show(context, context.getString(R.string.network_not_available));
            return;
        }
        ILoginSession iLoginSession = com.drarevel.android.serviceloader.ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
        boolean login = iLoginSession.isLogin();
        if (!login) {
            iLoginSession.login(context, null);
            return;
        }

        DrareVelBaseActivity drareVelBaseActivity = null;
        if (context instanceof DrareVelBaseActivity) {
            drareVelBaseActivity = (DrareVelBaseActivity) context;
        }
        // A null id is sent as source id -1.
        long sourceId = -1;
        if (id != null) {
            sourceId = id;
        }
        // The device uuid and fixed arguments go with the ids, and RxUtils.applySchedulers sets
        // the threads on which the callbacks run.
        Subscription subscription = SearchRepositoryImpl.getInstance(MovieApplication.getInstance()).addShowWish2(DeviceInfo2.uuid, 1, 2L, celebrityId, brandId, sourceId)
                .compose(RxUtils.<ShowWishBean>applySchedulers()).subscribe(new Action1<ShowWishBean>() {
                    @Override
                    public void call(ShowWishBean showWishBean) {
                         // A null response and one with success false both go to onFail, the same
                         // path as a thrown error.
                         if (null != showWishBean && showWishBean.success) {
                            if (wishCallBackListener != null) {
                                wishCallBackListener.onSuccess();
                            }
                        } else {
                            if (wishCallBackListener != null) {
                                wishCallBackListener.onFail();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (wishCallBackListener != null) {
                            wishCallBackListener.onFail();
                        }
                    }
                });

        // The subscription is handed on only when context is a DrareVelBaseActivity. Otherwise
        // nothing holds it.
        if(drareVelBaseActivity != null && subscription != null) {
            drareVelBaseActivity.addSubscription(subscription);
        }
    }

    /**
     * A null bean sends nothing. Receivers register for the action "show_update_wish_status" and
     * read the "data" extra as WishBroadCastBean JSON. LocalBroadcastManager delivers only within
     * this app's process.
     */
    public static void publishShowWishState(Context context, WishBroadCastBean wishBroadCastBean) {
        if (wishBroadCastBean == null) return;
        Intent intent = new Intent("show_update_wish_status");
        intent.putExtra("data", GSON.toJson(wishBroadCastBean));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * A single shared Gson instance, which is thread-safe, so concurrent publish calls can use it.
     */
    public static final Gson GSON = new Gson();

    /**
     * Neither method is called when postWishStatus returns before sending its request.
     */
    public interface WishCallBackListener {
        void onSuccess();

        void onFail();
    }
}
