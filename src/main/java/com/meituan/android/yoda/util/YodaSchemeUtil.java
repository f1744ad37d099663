/*
 * Starts a verification flow by firing an ACTION_VIEW intent for a scheme URL, limited to this
 * app's own package, and waits for the outcome on a dynamically registered broadcast receiver.
 * launchUrl registers the receiver before starting the activity, then adds the caller's listener
 * to the weak-reference list kept by YodaRouterTransparentActivity. The receiver's static fields
 * hold the single receiver instance, whether it is registered, and the latest requestCode. On the
 * first result broadcast the receiver unregisters itself, takes a copy of the listener list,
 * clears the shared list and calls every live listener according to errorCode. startYodaKNBPage is
 * a separate path that opens YodaKNBActivity directly with a url extra.
 */
package com.meituan.android.yoda.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.activity.YodaKNBActivity;
import com.meituan.android.yoda.activity.YodaRouterTransparentActivity;
import com.meituan.android.yoda.monitor.log.LogTracker;
import com.meituan.android.yoda.monitor.report.CatMonitorUtil;
import com.meituan.android.yoda.retrofit.Error;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

// 认证结束后, Yoda会发送广播, 内容带有 code 和 错误信息(如果有的话), 通过注册的响应监听器回调结果
public class YodaSchemeUtil {
    public static final String IMEITUAN_SCHEME_WEB = "imeituan://www.meituan.com/web"; // KNB入口scheme
    public static final String TAG = "SchemeUtil";
    public static final String KNB_KEY_URL = "url";

    public static final String DEFAULT_URL = "yoda://www.meituan.com/v2/verify";

    public static final String BROADCAST_ACTION = "com.meituan.android.yoda.result";

    /**
     * 通过Scheme方式启动Yoda认证
     *
     * @param context context
     * @param url scheme url
     * @param requestCode requestCode
     * @param env 环境
     * @param theme 主题资源id
     * @param listener 响应监听器
     */
    public static void launchUrl(Context context, String url, String requestCode, int env, int theme, YodaResponseListener listener) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Appends the launch arguments as query parameters, for example requestCode "abc", env 1
        // and theme 0 turn DEFAULT_URL into ...?requestCode=abc&env=1&themeResId=0.
        intent.setData(Uri.parse(url).buildUpon()
                .appendQueryParameter("requestCode", requestCode)
                .appendQueryParameter("env", String.valueOf(env))
                .appendQueryParameter("themeResId", String.valueOf(theme))
                .build());
        // Resolution is limited to this app's own activities.
        intent.setPackage(context.getPackageName());
        // Needed because the context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // If a launch is already pending, this only replaces requestCode, so every listener added
        // so far is reported with the latest requestCode.
        YodaSchemeReceiver.register(context, requestCode);
        context.startActivity(intent);

        // Each call adds another listener, and all of them receive the next result.
        YodaRouterTransparentActivity.registerYodaListener(listener);
        LogTracker.trace(TAG, "launchUrl with requestCode = " + requestCode + ", listener = " + YodaRouterTransparentActivity.getYodaListenerList().size(), true);
    }

    /**
     * 使用YodaV2协议拉起Yoda认证流程
     *
     * @param context context
     * @param requestCode requestCode
     * @param env 环境
     * @param theme 主题资源id
     * @param listener 响应监听器
     */
    public static void launchV2(Context context, String requestCode, int env, int theme, YodaResponseListener listener) {
        // An empty requestCode or null context neither launches nor reports anything.
        if (context == null
                || TextUtils.isEmpty(requestCode)) {
            return;
        }

        launchUrl(context, DEFAULT_URL, requestCode, env, theme, listener);

        JsonObject params = new JsonObject();
        params.addProperty("requestCode", requestCode);

        // Records the call with its requestCode for monitoring.
        CatMonitorUtil.monitor("yoda_mtsi_intercept_call", 200, 10, params);

    }

    /**
     * 通过Scheme主动打开YodaKNBActivity
     *
     * @param context Context
     * @param url 跳转地址
     */
    public static void startYodaKNBPage(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        LogTracker.trace(TAG, "startYodaKNBPage, url = " + url, true);
        // An explicit intent goes straight to YodaKNBActivity and skips scheme resolution, with
        // the address passed under KNB_KEY_URL.
        Intent intent = new Intent(context, YodaKNBActivity.class);
        intent.putExtra(KNB_KEY_URL, url);
        context.startActivity(intent);
    }

    /**
     * 内部广播接收器
     */
    static class YodaSchemeReceiver extends BroadcastReceiver {

        /**
         * One instance is shared by all launches; it is created lazily and then reused.
         */
        public static YodaSchemeReceiver receiver;
        /**
         * Keeps a second registration from happening while one is pending, and is reset in
         * onReceive.
         */
        public static boolean registered;
        /**
         * Overwritten on every register call; onReceive reports this value.
         */
        public static String requestCode;

        public YodaSchemeReceiver() {
        }

        /**
         * The receiver is registered on the application context, so it outlives the caller's
         * Activity until a result arrives.
         */
        public static void register(Context context, String requestCode) {
            YodaSchemeReceiver.requestCode = requestCode;
            if (registered) {
                return;
            }
            if (receiver == null) {
                receiver = new YodaSchemeReceiver();
            }
            // From API 33 a dynamic receiver must declare whether it is exported; here it is not
            // exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.getApplicationContext().registerReceiver(receiver, new IntentFilter(BROADCAST_ACTION),
                        Context.RECEIVER_NOT_EXPORTED);
            } else {
                // Only senders holding the app's own signature permission reach it.
                context.getApplicationContext().registerReceiver(receiver, new IntentFilter(BROADCAST_ACTION),
                        context.getPackageName() + ".permission.YODA_RESULT", null);
            }
            registered = true;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra defaults to -2, which leads to the internal-error branch.
            int code = intent.getIntExtra("errorCode", -2);
            // Unregistering first makes the receiver one-shot, and clearing the flag lets the next
            // launch register again.
            context.unregisterReceiver(this);
            registered = false;
            String requestCode = YodaSchemeReceiver.requestCode;

            LogTracker.trace(TAG, "onReceive, code = " + code, true);

            try {
                List<WeakReference<YodaResponseListener>> listenerList = YodaRouterTransparentActivity.getYodaListenerList();
                // The copy keeps iteration apart from the clear on the next line, which empties
                // the shared list so that the next launch starts with no listeners.
                listenerList = listenerList == null ? null : new ArrayList<>(listenerList);
                YodaRouterTransparentActivity.cleanYodaListenerList();
                // 1 gives success with responseCode, 0 gives cancel, -1 gives an error built from
                // e_code and e_msg, and -2 gives an internal error; any other code notifies no
                // one, yet the listeners are already cleared.
                switch (code) {
                    case 1:
                        String responseCode = intent.getStringExtra("responseCode");
                        if (listenerList != null) {
                            for (WeakReference<YodaResponseListener> weakReference : listenerList) {
                                LogTracker.trace(TAG, "onReceive, callback success.", true);
                                // Entries whose listener has been garbage-collected are skipped.
                                if (weakReference != null) {
                                    YodaResponseListener listener = weakReference.get();
                                    if (listener != null) {
                                        listener.onYodaResponse(requestCode, responseCode);
                                    }
                                }
                            }
                        }
                        break;
                    case 0:
                        if (listenerList != null) {
                            for (WeakReference<YodaResponseListener> weakReference : listenerList) {
                                LogTracker.trace(TAG, "onReceive, callback cancel.", true);
                                if (weakReference != null) {
                                    YodaResponseListener listener = weakReference.get();
                                    if (listener != null) {
                                        listener.onCancel(requestCode);
                                    }
                                }
                            }
                        }
                        break;
                    case -1:
                        if (listenerList != null) {
                            for (WeakReference<YodaResponseListener> weakReference : listenerList) {
                                LogTracker.trace(TAG, "onReceive, callback error.", true);
                                if (weakReference != null) {
                                    YodaResponseListener listener = weakReference.get();
                                    if (listener != null) {
                                        // A missing e_code defaults to -1.
                                        int errorCode = intent.getIntExtra("e_code", -1);
                                        String errorMessage = intent.getStringExtra("e_msg");
                                        LogTracker.trace(TAG, "onReceive, callback -1 ,errorCode: " + errorCode + " ,errorMessage: " + errorMessage, true);
                                        Error error = new Error(errorCode, errorMessage);
                                        listener.onError(requestCode, error);
                                    }
                                }
                            }
                        }
                        break;
                    case -2:
                        if (listenerList != null) {
                            for (WeakReference<YodaResponseListener> weakReference : listenerList) {
                                LogTracker.trace(TAG, "onReceive, callback error.", true);
                                if (weakReference != null) {
                                    YodaResponseListener listener = weakReference.get();
                                    if (listener != null) {
                                        // The message means "internal error".
                                        listener.onError(requestCode, new Error(-2, "内部错误"));
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                //ignore all exception
            } finally {
                // This only logs; the list was already cleared before dispatch, and an exception
                // from one listener skips the rest of them.
                LogTracker.trace(TAG, "callback complete, clear listener list.", true);
            }
        }
    }
}
