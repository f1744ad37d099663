/*
 * Sends the apply request off the main thread. On a successful reply it launches the cashier with
 * the returned trade number and token under this presenter's request code. The host activity must
 * forward onActivityResult, both instance-state calls and onDestroy. movieId and orderId are saved
 * so that a recreated activity still knows which order the cashier answered for. On success the
 * callback may take over; otherwise the router's pay result intent for the order is started.
 */
package com.meituan.android.movie.tradebase.vod;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarevel.android.pay.cashier.PaymentLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.ToastUtils;
import com.meituan.android.movie.tradebase.bridge.MovieIRouterConfig;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.robust.ChangeQuickRedirect;

import rx.subscriptions.CompositeSubscription;

/**
 * Pays for on-demand play of one movie: applies for a play order, opens the cashier with it and,
 * once paid, tells the page or opens the pay result page.
 */
public final class VodPayPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Activity activity;
    /**
     * This code is matched in onActivityResult, so it must differ from any other request code the
     * host activity uses.
     */
    public final int requestCode;
    /**
     * Prefix of the keys under which a pay in progress is kept across recreation.
     */
    public final String keyPrefix;
    public final MovieVODService service;
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public VodPayCallback callback;
    /**
     * applyPay sets movieId. orderId is set only once an apply succeeds and stays 0 until then,
     * unless it is restored.
     */
    public long movieId;
    public long orderId;

    public VodPayPresenter(Activity activity, int requestCode, String keyPrefix) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.keyPrefix = keyPrefix;
        this.service = MovieVODService.getInstance(activity);
    }

    public final void setCallback(VodPayCallback callback) {
        this.callback = callback;
    }

    public final void applyPay(long movieId) {
        this.movieId = movieId;
        // The subscription is kept so that onDestroy can drop a reply that arrives after the page
        // is gone; an error shows its message as a toast.
        subscriptions.add(service.applyVODPay(movieId)
                .compose(RxSchedulers.<MovieVODPayApply>ioToMainTransformer())
                .subscribe(this::openCashier, throwable -> ToastUtils.show(activity, throwable.getMessage())));
    }

    private void openCashier(MovieVODPayApply apply) {
        if (apply == null) {
            return;
        }
        // A failed apply shows its alert, if there is one, and stops without opening the cashier.
        if (!apply.success) {
            if (!TextUtils.isEmpty(apply.alert)) {
                ToastUtils.show(activity, apply.alert);
            }
            return;
        }
        orderId = apply.orderId;
        // The cashier answers through onActivityResult with this presenter's request code.
        PaymentLauncher.launch(activity, apply.tradeNo, apply.payToken, requestCode);
    }

    public final void onActivityResult(int requestCode, int resultCode) {
        if (requestCode != this.requestCode || resultCode != Activity.RESULT_OK) {
            return;
        }
        // A callback that returns true suppresses the result page; a null callback always falls
        // through to it.
        if (callback != null && callback.onPaySuccess(movieId)) {
            return;
        }
        MovieIRouterConfig routerConfig = ServiceLoaderFacade.load(activity, MovieIRouterConfig.class);
        if (routerConfig != null) {
            Intent intent = routerConfig.vodPayResult(orderId);
            intent.setPackage(activity.getPackageName());
            activity.startActivity(intent);
        }
    }

    public final void onSaveInstanceState(Bundle outState) {
        // With keyPrefix "vod_" the keys are "vod_movieId" and "vod_orderId", so two presenters in
        // one activity need different prefixes.
        outState.putLong(keyPrefix + "movieId", movieId);
        outState.putLong(keyPrefix + "orderId", orderId);
    }

    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        movieId = savedInstanceState.getLong(keyPrefix + "movieId");
        orderId = savedInstanceState.getLong(keyPrefix + "orderId");
    }

    public final void onDestroy() {
        subscriptions.clear();
    }
}
