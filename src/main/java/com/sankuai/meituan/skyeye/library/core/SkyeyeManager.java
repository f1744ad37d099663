/*
 * Acts as the static entry point of the monitoring library. init stores the application, product
 * name and environment callback, starts Horn and the background worker, and registers a hook that
 * runs once rules are parsed. Report calls go through a lazily built monitor. Outside the main
 * package, lifecycle callbacks track the foreground Activity for getCurrentPage. getContext and
 * getCallback return null until init has run.
 */
package com.sankuai.meituan.skyeye.library.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.sankuai.meituan.lifecycle.ActivityLifecycleBase;
import com.sankuai.meituan.lifecycle.AppLifecycleManager;

import java.util.HashMap;
import java.util.Map;

public final class SkyeyeManager {

    public static String productName = "skyeye_product_android";

    public static ISkyeyeMonitor skyeyeMonitor;

    public static HashMap<String, Object> extras = new HashMap<>();

    public static EnvironmentInfo callback;

    public static PageTracker pageTracker;

    public static boolean debug;

    public static Application application;

    public static volatile boolean isInitialized = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    private static void initPageTracker() {
        pageTracker = new PageTracker();
    }

    /**
     * @param context     上下文对象
     * @param productName 业务名称
     */
    public static void init(Context context, String productName, EnvironmentInfo callback) {
        // A null context fails at once, before any static state is changed.
        if (context == null) {
            throw new IllegalStateException("context is null");
        }
        SkyeyeManager.productName = productName;
        if (context instanceof Application) {
            application = (Application) context;
        } else {
            // A context that is not an Application is replaced by its application context, which
            // the cast requires to be an Application.
            application = (Application) context.getApplicationContext();
        }
        SkyeyeManager.callback = callback;
        // The tracker is created only outside the main package. There pageTracker stays null
        // unless an earlier init created it, and getCurrentPage returns "NONE".
        if (!TextUtils.equals("com.sankuai.meituan", context.getPackageName())) {
            initPageTracker();
        }
        if (pageTracker != null) {
            pageTracker.registerCallbacks(application);
        }
        // 系统组件初始化
        Horn.init(context);

        //业务线程池初始化
        BackgroundExecutor.getInstance().start();

        // Set only after Horn and the worker have started, so a true value means those steps have
        // returned.
        isInitialized = true;

        // 规则就绪后回调
        RuleManager.getInstance().setReportCache(new RuleManager.ParserListener() {
            @Override
            public void onParserReady() {
                // 仅在主 App 内刷新上报缓存
                if (AppInfo.isMainApp()) {
                    // Flushes the report cache only in the main app and only after rules are
                    // ready; in any other package the listener does nothing.
                    ReportCacheManager.getInstance().flush();
                }
            }
        });
    }

    public static ISkyeyeMonitor getMonitor() {
        if (skyeyeMonitor == null) {
            // The lock makes concurrent first callers share a single SkyeyeMonitorImpl.
            synchronized (SkyeyeManager.class) {
                if (skyeyeMonitor == null) {
                    skyeyeMonitor = new SkyeyeMonitorImpl();
                }
            }
        }
        return skyeyeMonitor;
    }

    public static EnvironmentInfo getCallback() {
        return callback;
    }

    public static void report(String module, String type, String pageName,
                              Map data) {
        getMonitor().report(module, type, pageName, data);
    }

    public static void reportWithType(String module, String type, String pageName, String describe,
                                      Map data) {
        getMonitor().report(module, type, pageName, describe, data);
    }

    public static String getProductName() {
        return productName;
    }

    public static Context getContext() {
        return application;
    }

    public static boolean isInitialized() {
        return isInitialized;
    }

    static final class PageTracker {
        /**
         * Static, so the value is shared by all PageTracker instances and survives a second init
         * that replaces the tracker.
         */
        private static String currentPage = "";

        private static boolean arbiterLoading;

        public final void registerCallbacks(Application application) {
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleBase() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    try {
                        // The routing loading Activity only sets the flag and leaves currentPage
                        // alone, so the page shown before the loader stays current. Any other
                        // Activity replaces currentPage and clears the flag.
                        if (TextUtils.equals("com.sankuai.meituan.router.ArbiterLoadingActivity",
                                activity.getClass().getName())) {
                            arbiterLoading = true;
                        } else {
                            currentPage = activity.getClass().getName();
                            arbiterLoading = false;
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Repeats the create logic so an Activity brought back to the front becomes
                    // current again. Exceptions are swallowed so tracking never breaks the app's
                    // lifecycle.
                    try {
                        if (TextUtils.equals("com.sankuai.meituan.router.ArbiterLoadingActivity",
                                activity.getClass().getName())) {
                            arbiterLoading = true;
                        } else {
                            currentPage = activity.getClass().getName();
                            arbiterLoading = false;
                        }
                    } catch (Exception e) {
                    }

                }
            });
        }

        /**
         * Before any Activity is recorded, this falls back to
         * AppLifecycleManager.currentActivityName.
         */
        public final String getCurrentPage() {
            // An empty value means no Activity has been recorded yet, so the name comes from
            // AppLifecycleManager instead.
            if (TextUtils.isEmpty(currentPage)) {
                return AppLifecycleManager.currentActivityName;
            } else {
                return currentPage;
            }
        }
    }

    public static synchronized String getCurrentPage() {
        // The result is "NONE" when there is no tracker or the tracker gives null; otherwise the
        // tracker's page is read a second time and returned.
        if (pageTracker != null && pageTracker.getCurrentPage() != null) {
            return pageTracker.getCurrentPage();
        }
        return "NONE";
    }
}
