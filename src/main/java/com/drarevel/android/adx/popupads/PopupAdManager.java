/*
 * Loads popup ads for a fixed scene through PopupAdLoader and shows each one in a dialog chosen by
 * the ad's runtime type. Call setListener before subscribeAd: each ad that passes the optional
 * condition is kept in pendingAd and DialogListener.onShown is called, after which the caller
 * calls show to build, display and report the dialog. show marks the ad as shown, posts a top
 * banner event for ads with a retract material and no tab, and reports exposure. Dismissing the
 * dialog calls onDismissed and clears pendingAd, so the same ad is not shown twice.
 */
package com.drarevel.android.adx.popupads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.AdStatistics;
import com.drarevel.android.adx.DrawableLoader;
import com.drarevel.android.adx.FileLoader;
import com.drarevel.android.adx.bean.BaseAdConfig;
import com.drarevel.android.adx.bean.DirectAssignCouponAd;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.DialogTopBannerModel;
import com.drarevel.events.bus.BusApiFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

import rx.Observer;
import rx.Subscription;
import rx.functions.Func0;
import rx.functions.Func1;

public final class PopupAdManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean directShow;
    /**
     * Supplies observePopupAds to subscribeAd and records shown ad ids through markShown in show.
     */
    public PopupAdLoader adTracker;
    public WeakReference<? extends Dialog> dialogRef = new WeakReference<>(null); //用于持有显示中的弹窗，重新订阅时关闭
    /**
     * Weak so the manager does not keep the activity alive; show and onNext check that it is still
     * usable.
     */
    public WeakReference<Activity> activityRef;
    public Subscription subscription; // 用于保存Subscription并在release时取消订阅
    /**
     * Set only when a DirectAssignCouponAd is shown, and cleared only by resetCouponShown.
     */
    public boolean couponShown;
    /**
     * Application context taken from the activity; broadcasts, reporting and the loader use it
     * instead of the activity.
     */
    public Context context;
    /**
     * Dereferenced without a null check in onNext and in the dismiss listener, so it must be set
     * before ads arrive.
     */
    public DialogListener listener;
    /**
     * Passed to FallbackPopupDialog and to the exposure report.
     */
    public long sceneId;

    /**
     * Static like directShow, so each new manager overwrites the value for every instance.
     */
    public static String tag;
    /**
     * Latest ad from onNext, possibly null. show dispatches on its runtime type, and release or a
     * dismissal clears it.
     */
    public Object pendingAd;


    public PopupAdManager(
            Activity activity,
            long sceneId,
            DrawableLoader drawableLoader, //图片加载器
            FileLoader fileLoader, //文件加载器
            String deeplinkTag,
            boolean directShow) {
        if (PatchProxy.isSupport(new Object[]{activity, 1062L, drawableLoader, fileLoader, deeplinkTag, directShow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 800093)) {
            PatchProxy.accessDispatch(new Object[]{activity, 1062L, drawableLoader, fileLoader, deeplinkTag, directShow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 800093);
            return;
        }
        this.tag = deeplinkTag;
        this.directShow = directShow;
        activityRef = new WeakReference<>(activity);
        context = activity.getApplicationContext();
        // 场景id固定使用1062，不使用传入值
        this.sceneId = 1062L;
        adTracker = new PopupAdLoader(context, 1062L, drawableLoader, fileLoader);
    }

    public final void setListener(DialogListener listener) {
        this.listener = listener;
    }


    public final Subscription subscribeAd(final Func0<Boolean> condition, final OnCompleteListener listener) {
        if (PatchProxy.isSupport(new Object[]{condition, listener}, this, changeQuickRedirect, 3752384)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{condition, listener}, this, changeQuickRedirect, 3752384);
        }
        // A dialog still showing is dismissed and the old subscription ended, so only one stream
        // feeds pendingAd at a time.
        final Dialog dialog = dialogRef.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (subscription != null) {
            subscription.unsubscribe();
        }

        subscription = adTracker.observePopupAds()
                .filter(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object pendingAd) {
                        // A null item means there is no popup, so the GIF broadcast goes out. The
                        // item still passes when the condition allows it, and onNext then sets
                        // pendingAd to null.
                        if (pendingAd == null) {
                            PopupAdNotifier.getInstance().sendShowGifBroadcast(context);
                        }
                        // Evaluated for each item; false drops that item and leaves pendingAd
                        // unchanged.
                        if (condition != null) {
                            return condition.call();
                        }
                        return true;
                    }
                })
                .subscribe(new Observer<Object>() {
                    // Here listener is the OnCompleteListener parameter, which shadows the
                    // DialogListener field; completion and error both call it.
                    @Override
                    public void onCompleted() {
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onComplete();
                        }
                        // An error also sends the GIF broadcast, as a null ad does.
                        PopupAdNotifier.getInstance().sendShowGifBroadcast(context);
                    }

                    @Override
                    public void onNext(Object ad) {
                        // The ad is stored even when the activity is gone, but onShown is called
                        // only while the activity is alive and not finishing.
                        Activity activity = PopupAdManager.this.activityRef.get();
                        pendingAd = ad;
                        if (activity != null && !activity.isFinishing()) {
                            PopupAdManager.this.listener.onShown();
                        }
                    }
                });
        return this.subscription;
    }

    public final void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6113049)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6113049);
            return;
        }
        Activity activity = activityRef.get();
        // Without a live activity or a pending ad, nothing is shown and no state changes.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || pendingAd == null) {
            return;
        }

        Dialog popupDialog;
        // PopupAdInfo gets PopupAdDialog, bound before show. PopupAdData gets PopupAdDialog2 only
        // above API 23 and only when its video file exists; otherwise nothing is shown and
        // pendingAd stays set. Any other type, PopupImageAd included, goes to FallbackPopupDialog.
        if (pendingAd instanceof PopupAdInfo) {
            popupDialog = new PopupAdDialog(activity);
            ((PopupAdDialog) popupDialog).bind((PopupAdInfo) pendingAd);

        } else if (pendingAd instanceof PopupAdData) {
            // Android 6.0及以下不展示
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                return;
            }
            popupDialog = new PopupAdDialog2(activity);
            // 文件不存在时不展示
            if (((PopupAdData) pendingAd).videoFile != null && ((PopupAdData) pendingAd).videoFile.exists()) {
                ((PopupAdDialog2) popupDialog).bindPopupAd((PopupAdData) pendingAd);
            } else {
                return;
            }
        } else {
            // 其他类型 - 使用FallbackPopupDialog
            popupDialog = new FallbackPopupDialog(activity, pendingAd, sceneId);
        }

        // Back presses and outside touches cannot dismiss the dialog, which leaves only the
        // dialog's own close paths.
        popupDialog.setCancelable(false);
        popupDialog.setCanceledOnTouchOutside(false);
        popupDialog.show();

        // On dismiss, onDismissed is called on the listener and release clears pendingAd, so a
        // later show() does not display the same ad again. Once subscribeAd has replaced the
        // subscription this dialog was shown under, only this dialog's ad is cleared.
        final Subscription shownSubscription = subscription;
        final Object shownAd = pendingAd;
        popupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PopupAdManager.this.listener.onDismissed();
                if (subscription == shownSubscription) {
                    release();
                } else if (pendingAd == shownAd) {
                    pendingAd = null;
                }
            }
        });

        // 标记为已展示及上报
        BaseAdConfig config = null;
        // The three known wrappers record their adId string through markShown and may post a top
        // banner event. Any other object is treated as a BaseAdConfig; a DirectAssignCouponAd also
        // sets couponShown and logs a coupon exposure.
        if (pendingAd instanceof PopupAdInfo) {
            config = ((PopupAdInfo) pendingAd).popupAd;
            // 标记为已展示
            adTracker.markShown(String.valueOf(config.adId));
            sendTopBannerEvent(config);
        } else if (pendingAd instanceof PopupImageAd) {
            config = ((PopupImageAd) pendingAd).popupAd;
            // 标记为已展示
            adTracker.markShown(String.valueOf(((PopupImageAd) pendingAd).popupAd.adId));
            sendTopBannerEvent(config);
        } else if (pendingAd instanceof PopupAdData) {
            PopupAdData couponData = (PopupAdData) pendingAd;
            config = couponData.popupAd;
            adTracker.markShown(String.valueOf(couponData.popupAd.adId));
            sendTopBannerEvent(config);
        } else {
            config = ((BaseAdConfig) pendingAd);
            if (config instanceof DirectAssignCouponAd) {
                couponShown = true;
                logCouponExposure(context);
            }
        }
        // Kept weakly so the next subscribeAd can dismiss this dialog without the manager holding
        // it.
        dialogRef = new WeakReference<>(popupDialog);

        // Both reports receive the config resolved above; only the exposure report also gets the
        // scene id.
        AdEventReporter.reportAdExposure(context, sceneId, config);
        // 使用AdStatistics上报广告展示事件
        AdStatistics.reportAdView(context, config);
    }

    /**
     * 有回收素材且没有tab时，发送顶部横幅事件
     */
    private void sendTopBannerEvent(BaseAdConfig config) {
        if (PatchProxy.isSupport(new Object[]{config},
                    this, changeQuickRedirect, 3648905)) {
            PatchProxy.accessDispatch(new Object[]{config},
                    this, changeQuickRedirect, 3648905);
            return;
        }
        // Same condition as PopupAdDialog's banner branch. Example: retractMaterialId 12 with no
        // tab name posts a model carrying 12; the same ad with a tab name posts nothing.
        if (config != null && config.commonParams != null && config.commonParams.retractMaterialId > 0 && TextUtils.isEmpty(config.tabName)) {
            DialogTopBannerModel dialogTopBannerModel = new DialogTopBannerModel();
            dialogTopBannerModel.retractMaterialId = config.commonParams.retractMaterialId;
            BusApiFactory.createProxy(EventStreams.class).observeDialogTopBanner()
                    .post(dialogTopBannerModel);
        }

    }


    private void logCouponExposure(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7524261)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7524261);
            return;
        }
        // Builds a fixed view event and logs it through the IAnalyseClient from the service
        // loader; show calls this only for a DirectAssignCouponAd.
        IAnalyseClient.AnalyseEvent analyseEvent = new IAnalyseClient.AnalyseEventBuilder()
                .setPageId("b_rediantong_93vimash_mv")
                .setPageName("c_hw1gt8n5")
                .setEventName("view").build();
        ServiceLoaderFacade.load(context, IAnalyseClient.class).advancedLogMge(analyseEvent);
    }

    public final boolean isCouponShown() {
        return couponShown;
    }

    public final void resetCouponShown() {
        couponShown = false;
    }

    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5064272)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5064272);
            return;
        }
        // The subscription reference is kept after unsubscribing, so the dismiss listener's
        // comparison with shownSubscription still matches it.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        pendingAd = null;
    }

    public static void clearShowRecords(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 13068469)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 13068469);
            return;
        }
        // A null context does nothing. Otherwise every entry in the popup_ads_show_sets_prefix
        // preferences file is removed through the application context, and apply writes
        // asynchronously.
        if (context == null) {
            return;
        }
        context = context.getApplicationContext();
        context.getSharedPreferences("popup_ads_show_sets_prefix", Context.MODE_PRIVATE).edit()
                .clear().apply();
    }

    public interface DialogListener {
        /**
         * Called from onNext when an ad, possibly null, arrives while the activity is alive, not
         * when a dialog appears.
         */
        void onShown();

        /**
         * Called from the dismiss listener of each dialog that show displays.
         */
        void onDismissed();
    }

    public interface OnCompleteListener {
        void onComplete();
    }
}
