/*
 * Holds app-wide settings for the metrics code: the package name, fixed endpoint and identity
 * strings, two resource ids, and two shared objects created on first use. Each instance method
 * first lets PatchProxy take over through changeQuickRedirect, and runs its own body only when no
 * redirect is supported. getService and getHelper each build their object once under their own
 * lock, so concurrent first callers all receive the same instance. getService passes this config's
 * context field, so context should be set before getService is first called.
 */
package com.meituan.metrics;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * app配置类
 */
public final class AppConfig {

    /**
     * Static redirect hook checked at the start of each instance method here. While
     * PatchProxy.isSupport reports a method's id as supported, the value from accessDispatch is
     * returned and the method's body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read only when getService builds the LaunchDefender2; getPackageName takes its context from
     * the LaunchDefender application instead.
     */
    public Context context;
    // 包名
    public String packageName;

    public final String getPackageName() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8791468)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8791468);
        }
        // A null or empty packageName is filled from the LaunchDefender application once that
        // application exists. While the application is still null, the field is left unchanged and
        // may be returned as null, and the lookup runs again on the next call.
        if (TextUtils.isEmpty(packageName)) {
            Context context = LaunchDefender.getInstance().getApplication();
            if (context != null) {
                packageName =  context.getPackageName();
            }
        }
        return packageName ;
    }

    /**
     * 返回布局文件Id
     *
     * @return 布局文件Id
     */
    public static int getLayoutId() {
        return R.layout.activity_secure_mode;
    }

    /**
     * 返回XML资源Id
     *
     * @return XML资源Id
     */
    public static int getXmlId() {
        return R.xml.strings;
    }

    // 多线程安全的单例模式
    public volatile  ReportSender2 service;

    /**
     * Guards only the first creation of service; once the volatile field is set, later reads skip
     * the lock.
     */
    public Object serviceLock = new Object();

    public final ReportSender2 getService() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2404474)) {
            return (ReportSender2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2404474);
        }
        // Double-checked creation: the outer null test avoids locking after service exists, and
        // the inner test stops a thread that waited on serviceLock from replacing the instance
        // another thread already built.
        if (service == null) {
            synchronized (serviceLock) {
                if (service == null) {
                    service = new LaunchDefender2(context, this);
                }
            }
        }
        return service;

    }

    // 多线程安全的单例模式
    public volatile MetricsFeature helper;

    /**
     * Guards only the first creation of helper, separately from serviceLock, so building one
     * object never blocks building the other.
     */
    public Object helperLock = new Object();

    public final MetricsFeature getHelper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10340335)) {
            return (MetricsFeature) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10340335);
        }
        if (helper == null) {
            // Same double-checked rule as getService.
            synchronized (helperLock) {
                if (helper == null) {
                    // Unlike service, helper is built from a null argument and never receives
                    // context or this config.
                    helper = new FeatureDelegate(null);
                }
            }
        }
        return helper;
    }

    public final String getAppKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9227857)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9227857);
        }
        return "";
    }

    public final String getAppSecret() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 172360)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 172360);
        }
        return "";
    }

    public final String getUnionId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3902404)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3902404);
        }
        return "";
    }

    // 接口地址
    public final String getBaseUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8641964)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8641964);
        }
        return "https://m3.d.example";
    }

    public final String getExtra() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10243526)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10243526);
        }
        return "";
    }

    /**
     * APP名称
     *
     * @return APP名称
     */
    public final String getAppName() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16702739)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16702739);
        }
        return "示例微信小程序";
    }
}
