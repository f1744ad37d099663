/*
 * Singleton that coordinates page-startup work behind remote config switches. addPage creates one
 * page optimizer per value of the URI's mrn_identify_key parameter. dispatchIntent starts that
 * optimizer's prefetch when an activity is launched and drops the optimizer if prefetch fails.
 * takePage hands the optimizer over by removing it from the map. Log and update-time tasks run
 * either on single-thread executors or inline, depending on the switches. isSupportedActivity
 * caches a per-activity-name answer, including the result of a reflection check.
 */
package com.meituan.android.mrn.startup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.mrn.config.CommonConfig2;
import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.android.mrn.container.MRNStandardActivity;
import com.sankuai.android.jarvis.ExecutorConfig;
import com.sankuai.android.jarvis.Jarvis;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/**
 * 页面启动优化工具类
 */
public class PageStartupOptimizer implements PreFetchPolicy {

    // 单例实例
    public static volatile PageStartupOptimizer instance;
    // 缓存Activity支持状态
    public ConcurrentHashMap<String, Boolean> activityFlags = new ConcurrentHashMap<>();
    // 存储页面优化信息
    public Map<String, com.meituan.android.mrn.container.PageStartupOptimizer> pages = new ConcurrentHashMap<>();
    // 启动优化执行器
    public ExecutorService startupExecutor =
            Jarvis.newFixedThreadPool("mrn-page-startup-optimization", 3, ExecutorConfig.PRIORITY_HIGH);
    // 日志任务执行器
    public ExecutorService logExecutor = Jarvis.newSingleThreadExecutor("mrn-log");
    // 更新时间执行器
    public ExecutorService updateTimeExecutor = Jarvis.newSingleThreadExecutor("mrn-update-time");
    // CIP启动优化开关
    public boolean cipOptEnabled;

    /**
     * 构造函数，读取配置并登记默认支持的Activity
     */
    public PageStartupOptimizer() {
        // 读取CIP启动优化开关
        this.cipOptEnabled = CommonConfig2.getInstance().isPageStartupCipOptEnabled();
        // The two base container activities are pre-cached as supported, so isSupportedActivity
        // returns true for them without reading the switch or using reflection.
        activityFlags.put(MRNStandardActivity.class.getName(), Boolean.TRUE);
        activityFlags.put(MRNBaseActivity.class.getName(), Boolean.TRUE);
    }

    /**
     * 获取单例实例
     */
    public static PageStartupOptimizer getInstance() {
        // This is double-checked locking; the volatile field stops other threads from seeing a
        // partly built instance.
        if (instance == null) {
            synchronized (PageStartupOptimizer.class) {
                if (instance == null) {
                    instance = new PageStartupOptimizer();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化入口方法
     */
    public static void init() {
        // Building the singleton reads cipOptEnabled once and creates all three executors, so
        // later calls reuse them.
        getInstance();
    }

    /**
     * 添加页面优化任务
     */
    public final void addPage(String identifyKey, Uri uri, Context context, boolean enableMsiPreload) {
        // 校验功能开关
        if (!isFetchBundleEnabled()) {
            return;
        }

        // 校验上下文有效性
        if (context == null) {
            return;
        }

        // The page optimizer keeps the application context rather than the caller's context. MSI
        // preload is enabled only when both the argument and the config switch are true.
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            return;
        }

        // 计算实际MSI预加载开关
        boolean actualMsiPreload = enableMsiPreload && isMsiPreRequestEnabled();

        // 校验标识键
        if (TextUtils.isEmpty(identifyKey)) {
            com.facebook.common.logging.FLog.w("MRNPageStartupOptimizat", "无法获取有效的标识键，跳过优化");
            return;
        }

        // 检查是否已存在相同标识的任务
        if (pages.containsKey(identifyKey)) {
            // A second addPage with an existing key keeps the first optimizer and its settings,
            // such as its MSI preload flag, and ignores the new URI.
            com.facebook.common.logging.FLog.i("MRNPageStartupOptimizat", "优化项已存在，跳过创建");
            return;
        }

        // 创建并存储页面优化项
        pages.put(identifyKey, new com.meituan.android.mrn.container.PageStartupOptimizer(
                uri, getInstance().startupExecutor, this, appContext, actualMsiPreload));
    }

    /**
     * 分发Intent并触发预取
     */
    public final void dispatchIntent(Intent intent, String activityName) {
        Uri uri = intent.getData();
        // The identify key is read from the intent's data URI, so an intent without data or a
        // caller without an activity name never triggers prefetch.
        if (uri == null || TextUtils.isEmpty(activityName)) {
            return;
        }

        // 提取标识键
        String identifyKey = uri.getQueryParameter("mrn_identify_key");
        if (TextUtils.isEmpty(identifyKey)) {
            return;
        }

        // 获取对应的页面优化项
        com.meituan.android.mrn.container.PageStartupOptimizer optimizer = pages.get(identifyKey);
        if (optimizer == null) {
            return;
        }

        // 启动预取，失败则移除
        if (!optimizer.startPrefetch(activityName, uri)) {
            // A failed prefetch discards the optimizer, so a later takePage for the same key
            // returns null.
            pages.remove(identifyKey);
        }
    }

    /**
     * 提取标识键
     */
    private String extractKey(Uri uri) {
        if (uri == null) {
            return null;
        }
        return uri.getQueryParameter("mrn_identify_key");
    }

    /**
     * 根据URI获取并移除页面优化项
     */
    public final com.meituan.android.mrn.container.PageStartupOptimizer takePage(Uri uri) {
        String identifyKey = extractKey(uri);
        if (TextUtils.isEmpty(identifyKey)) {
            return null;
        }
        // remove transfers ownership to the caller; a second call with the same URI returns null.
        return pages.remove(identifyKey);
    }

    /**
     * 执行日志任务
     */
    public final void runLogTask(Runnable task) {
        if (isLogOptEnabled()) {
            // With the async log switch on, tasks run in submission order on the single mrn-log
            // thread and this call returns at once. Otherwise the task finishes on the caller's
            // thread before this returns.
            logExecutor.submit(task);
        } else {
            task.run();
        }
    }

    /**
     * 执行更新时间任务
     */
    public final void runUpdateTask(Runnable task) {
        // cipOptEnabled is read only in the constructor, so a later config change does not affect
        // this choice for the life of the singleton.
        if (cipOptEnabled) {
            updateTimeExecutor.submit(task);
        } else {
            task.run();
        }
    }

    /**
     * 检查日志优化是否启用
     */
    private boolean isLogOptEnabled() {
        return CommonConfig2.getInstance().isPageStartUpLogAsyncEnabled();
    }

    /**
     * 检查业务包预拉取是否启用
     */
    private boolean isFetchBundleEnabled() {
        return CommonConfig2.getInstance().isPageStartupFetchBundleOptEnabled();
    }

    /**
     * 检查MSI预请求是否启用
     */
    private boolean isMsiPreRequestEnabled() {
        return CommonConfig2.getInstance().isPageStartupMsiPreRequestOptEnabled();
    }

    /**
     * 获取详细的优化开关状态
     */
    public final Map<String, Boolean> getOptimizationFlags() {
        // A new map is built on each call. Every value except the CIP flag is read from the config
        // at call time.
        Map<String, Boolean> flags = new HashMap<>();
        flags.put("startUpOptLogOpt", isLogOptEnabled());
        flags.put("startUpOptFetchBundle", isFetchBundleEnabled());
        flags.put("startUpOptMsiPreRequest", isMsiPreRequestEnabled());
        flags.put("startUpOptCIPOpt", cipOptEnabled);
        flags.put("startUpOptLoadBundle", CommonConfig2.getInstance().isPageStartupLoadBundleOptEnabled());
        flags.put("startUpOptPreLoadBundle", CommonConfig2.getInstance().isPreloadBundleOptEnabled());
        flags.put("startUpOptExternalActivity", CommonConfig2.getInstance().isExternalActivityOptEnabled());
        return flags;
    }

    /**
     * 检查Activity是否支持启动优化
     */
    @Override
    public final boolean isSupportedActivity(String activityName) {
        // 先从缓存获取
        Boolean flag = activityFlags.get(activityName);
        // The first call for a name computes and caches the answer. Later calls return the cached
        // value even if the external-activity switch changes, so a name first checked while the
        // switch was off stays false.
        if (flag == null) {
            // 检查功能开关
            boolean enabled = CommonConfig2.getInstance().isExternalActivityOptEnabled();
            if (enabled) {
                try {
                    // 反射查找 getRegistPackages 的声明类，未被重写时才支持
                    Class<?> clazz = Class.forName(activityName);
                    // getMethod also finds inherited public methods, and getDeclaringClass reports
                    // where the resolved method is declared. An activity that overrides
                    // getRegistPackages therefore reports its own class and is not supported.
                    Class<?> declaredClass = clazz.getMethod("getRegistPackages").getDeclaringClass();
                    if (declaredClass == MRNStandardActivity.class || declaredClass == MRNBaseActivity.class) {
                        activityFlags.put(activityName, true);
                        return true;
                    }
                } catch (Exception e) {
                    // A missing class or method, or any other exception from the lookup, caches
                    // false for this name.
                    activityFlags.put(activityName, false);
                    return false;
                }
            }
            // This is reached when the switch is off or when getRegistPackages is declared outside
            // the two base activities; both cases cache false.
            activityFlags.put(activityName, false);
            return false;
        }
        return flag;
    }
}
