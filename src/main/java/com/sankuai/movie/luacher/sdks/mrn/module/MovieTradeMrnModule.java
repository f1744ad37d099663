/*
 * Exposes navigation and a coupon dialog to React Native JavaScript. The three navigation methods
 * (back, openPage, openWebPage) take the current Activity, start a target screen and then finish
 * the current one, so the React Native page is replaced rather than stacked; they do nothing when
 * the argument is empty or no Activity is attached. showDealCouponsDialog moves to the UI thread,
 * checks the network and shows a coupon dialog whose error stream and dismissal both report
 * through one JS callback that fires at most once. Every method first checks PatchProxy, which can
 * take over the call.
 */
package com.sankuai.movie.luacher.sdks.mrn.module;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.android.movie.tradebase.deal.view.MovieDealCouponDialog;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.functions.Action1;

@ReactModule(name = "MovieTradeMrnModule")
public class MovieTradeMrnModule extends ReactContextBaseJavaModule {
    /**
     * Static handle passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieTradeMrnModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        Object[] objArr = {reactApplicationContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11205490)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11205490);
        }
    }

    @ReactMethod
    public void back(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support, the call is dispatched to it and the body below is
        // skipped; the same pattern repeats in each method.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1287363)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1287363);
            return;
        }
        Activity currentActivity = getCurrentActivity();
        if (!TextUtils.isEmpty(str) && currentActivity != null) {
            try {
                // str must be a fully qualified Activity class name; a ClassNotFoundException is
                // caught and logged, and no screen is started.
                Class<?> cls = Class.forName(str);
                Intent intent = new Intent();
                // If the target is already in the task, the Activities above it are cleared and
                // the existing instance receives the intent instead of a new one being created.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setClass(currentActivity, cls);
                // This boolean extra is the only payload sent with this navigation.
                intent.putExtra("isFromMrnPage", true);
                currentActivity.startActivity(intent);
            } catch (ClassNotFoundException e2) {
                DrarevelCodeLog.e(currentActivity, CodeLogScene.Movie.DEFAULT, "反射获取类错误", e2);
            }
            // Runs whether or not the launch succeeded, so an unknown class name still closes the
            // current screen and leaves whatever Activity was below it.
            currentActivity.finish();
        }
    }

    @ReactMethod
    public void openPage(String str, ReadableMap readableMap) {
        Object[] objArr = {str, readableMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7427556)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7427556);
            return;
        }
        Activity currentActivity = getCurrentActivity();
        if (!TextUtils.isEmpty(str) && currentActivity != null) {
            try {
                Class<?> cls = Class.forName(str);
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setClass(currentActivity, cls);
                // Set first, so a JS entry with the same key would overwrite it with a String.
                intent.putExtra("fromDiscountCardPayResultPage", true);
                if (readableMap != null) {
                    // The cast requires the argument to be a ReadableNativeMap so that toHashMap
                    // is available.
                    for (Map.Entry<String, Object> entry : ((ReadableNativeMap) readableMap).toHashMap().entrySet()) {
                        // Every value is flattened to a String extra, so the target must read them
                        // with getStringExtra; for example a Double 3.0 becomes "3.0", true
                        // becomes "true", and a null value is stored as a null String.
                        intent.putExtra(entry.getKey(), entry.getValue() != null ? String.valueOf(entry.getValue()) : null);
                    }
                }
                currentActivity.startActivity(intent);
            } catch (ClassNotFoundException e2) {
                DrarevelCodeLog.e(currentActivity, CodeLogScene.Movie.DEFAULT, "反射获取类错误", e2);
            }
            // As in back, the current screen closes even when the class lookup failed.
            currentActivity.finish();
        }
    }

    @ReactMethod
    public void openWebPage(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10678527)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10678527);
            return;
        }
        Activity currentActivity = getCurrentActivity();
        if (!TextUtils.isEmpty(str) && currentActivity != null) {
            Intent webPageIntent2 = MovieRouter.webPageIntent2(currentActivity.getApplication(), str);
            // Only CLEAR_TOP is added here, unlike the other two navigations, which also set
            // SINGLE_TOP.
            webPageIntent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            currentActivity.startActivity(webPageIntent2);
            currentActivity.finish();
        }
    }

    @ReactMethod
    public void showDealCouponsDialog(final String str, final String str2, final Callback callback) {
        Object[] objArr = {str, str2, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3952329)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3952329);
            return;
        }
        // React methods are invoked off the main thread, while a dialog must be built and shown on
        // the UI thread, hence the hop below.
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            currentActivity.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    Object[] objArr2 = {str, str2, callback};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, MovieTradeMrnModule.this, changeQuickRedirect3, 7106567)) {
                        PatchProxy.accessDispatch(objArr2, MovieTradeMrnModule.this, changeQuickRedirect3, 7106567);
                        return;
                    }
                    // Read again because the current Activity may have changed or detached between
                    // posting and running.
                    Activity currentActivity2 = MovieTradeMrnModule.this.getCurrentActivity();
                    if (currentActivity2 != null) {
                        // Offline: only a snackbar is shown, and the callback is never invoked for
                        // this request.
                        if (!WindowInsetsUtils.isNetworkAvailable(currentActivity2)) {
                            MovieSnackbarUtils.showSnackbar(currentActivity2, CopyWriterHelper.getInstance(currentActivity2).getLocalizedString(R.string.movie_prompt_error_network));
                            return;
                        }
                        // str2 must parse as a long; non-numeric text throws NumberFormatException
                        // on the UI thread before any dialog exists.
                        MovieDealCouponDialog movieDealCouponDialog = new MovieDealCouponDialog(currentActivity2, str, Long.parseLong(str2), "11");
                        // Shared by the error subscriber and the dismiss listener: whichever flips
                        // it from false to true first invokes the callback, so it fires at most
                        // once, as a React Native Callback allows only one invocation.
                        final AtomicBoolean callbackInvoked = new AtomicBoolean(false);
                        // Each error message is shown as a snackbar on whichever Activity is
                        // current when it arrives.
                        movieDealCouponDialog.getErrorSubject().subscribe(new Action1<String>() {
                            @Override // rx.functions.Action1
                            public void call(String str3) {
                                Object[] objArr3 = {callback, str3};
                                ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                                if (!PatchProxy.isSupport(objArr3, MovieTradeMrnModule.this, changeQuickRedirect4, 958668)) {
                                    Activity currentActivity3 = MovieTradeMrnModule.this.getCurrentActivity();
                                    if (currentActivity3 != null) {
                                        MovieSnackbarUtils.showSnackbar(currentActivity3, str3);
                                    }
                                    // The first of error or dismissal wins; later errors still
                                    // show a snackbar but do not call back.
                                    if (callback != null && callbackInvoked.compareAndSet(false, true)) {
                                        callback.invoke(new Object[0]);
                                        return;
                                    }
                                    return;
                                }
                                PatchProxy.accessDispatch(objArr3, MovieTradeMrnModule.this, changeQuickRedirect4, 958668);
                            }
                        });
                        // With no callback, no dismiss listener is registered; errors still show
                        // snackbars.
                        if (callback != null) {
                            movieDealCouponDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override // android.content.DialogInterface.OnDismissListener
                                public void onDismiss(DialogInterface dialogInterface) {
                                    Object[] objArr3 = {callback, dialogInterface};
                                    ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                                    if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect4, 8570247)) {
                                        PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect4, 8570247);
                                    } else if (callbackInvoked.compareAndSet(false, true)) {
                                        callback.invoke(new Object[0]);
                                    }
                                }
                            });
                        }
                        // Shown only after both listeners are attached, so no early error or
                        // dismissal is missed.
                        movieDealCouponDialog.show();
                    }
                }
            });
        }
    }

    @Override // com.facebook.react.bridge.NativeModule
    public String getName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2569273)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2569273);
        }
        return "MovieTradeMrnModule";
    }
}
