/*
 * Entry point that builds a storage, a report and a MonitorHelper from a configuration and an
 * environment, then starts and stops monitoring. init must receive both arguments non-null before
 * onStart does anything. onStart registers memory and CPU modules, starts polling and triggers
 * reporting, but only when the configuration's sample hit check passes. onStop halts reporting and
 * polling. unInit also drops the storage, report and helper, so a later onStart does nothing until
 * init runs again. The network hit builder is created in init, or lazily on first request.
 */
package com.meituan.android.common.performance;

import android.content.Context;

import com.meituan.android.common.performance.common.Configuration;
import com.meituan.android.common.performance.entity.DefaultEnvironment;
import com.meituan.android.common.performance.module.CpuModule;
import com.meituan.android.common.performance.module.MemoryModule;
import com.meituan.android.common.performance.module.builder.NetworkHitBuilder;
import com.meituan.android.common.performance.report.MonitorReport;
import com.meituan.android.common.performance.report.Report;
import com.meituan.android.common.performance.storage.MapStorage;
import com.meituan.android.common.performance.storage.Storage;
import com.meituan.android.common.performance.utils.LogUtil;

/**
 * 性能监控入口方法
 */
public class MonitorManager {

    private final String LOG_TAG = "MonitorManager";

    private Storage mStorage;

    private Report mReport;

    private Configuration mConfiguration;

    private MonitorHelper mMonitorHelper;

    private Context mContext;

    private DefaultEnvironment mDefaultEnvironment;

    /**
     * True once init received non-null arguments; unInit clears it, and onStart checks it.
     */
    private boolean mIsInit = false;

    public MonitorManager(Context context, Configuration configuration, DefaultEnvironment defaultEnvironment) {
        this.mContext = context;
        // If either argument is null, init returns early and the manager stays uninitialised; init
        // can be called again later.
        init(configuration, defaultEnvironment);
    }

    /**
     * 判断是否初始化过了
     */
    public boolean isInit() {
        return mIsInit;
    }

    /**
     * 初始化方法
     */
    public void init(Configuration configuration, DefaultEnvironment defaultEnvironment) {
        if (configuration == null || defaultEnvironment == null) {
            LogUtil.i(LOG_TAG, "monitor init, configuration or defaultEnvironment is null");
            return;
        }
        try {
            mIsInit = true;
            mConfiguration = configuration;
            mDefaultEnvironment = defaultEnvironment;
            mStorage = new MapStorage(mDefaultEnvironment);
            mReport = new MonitorReport(mConfiguration, mStorage);
            mMonitorHelper = new MonitorHelper(this);
            // 上报和轮询操作
            mReport.setReport(true);

            //网络请求构造器
            mBuilder = new NetworkHitBuilder(mStorage, mConfiguration);
        } catch (Exception e) {
            LogUtil.e(LOG_TAG, "monitor init is error:" + e.getMessage(), e);
        }
    }

    /**
     * 重新启动进行监控
     */
    public void onStart() {
        try {
            if (mConfiguration != null && mConfiguration.isSampleHit() && mIsInit) {
                if (mMonitorHelper != null) {
                    // Each call adds new module instances. onStop's finish empties the list, so a
                    // stop-start cycle does not pile up modules. Two onStart calls with no onStop
                    // in between leave two of each module, and the second execute retires the
                    // first thread.
                    mMonitorHelper.add(new MemoryModule(mConfiguration, mStorage));
                    mMonitorHelper.add(new CpuModule(mConfiguration, mStorage));
                    mMonitorHelper.execute();
                }
                // 上报和轮询操作
                mReport.setReport(true);
                mReport.report();
            } else {
                LogUtil.i(LOG_TAG, "onStart method mConfiguration is null or isSampleHit is false or mIsInit is false");
            }
        } catch (Exception e) {
            LogUtil.e(LOG_TAG, "monitor onStart is error:" + e.getMessage(), e);
        }
    }

    /**
     * 停止监控
     */
    public void onStop() {
        try {
            //暂停上报
            if (mReport != null) {
                mReport.setReport(false);
            }
            if (mReport != null) {
                // Reporting is switched off before finish is called on the report.
                mReport.finish();
            }

            if (mMonitorHelper != null) {
                // Ends the polling threads, finishes each module and clears the list.
                mMonitorHelper.finish();
            }
        } catch (Exception e) {
            LogUtil.e(LOG_TAG, "monitor onStop is error:" + e.getMessage(), e);
        }
    }

    private NetworkHitBuilder mBuilder = null;

    /**
     * Synchronized so concurrent first calls share one builder. unInit does not clear the builder,
     * so it keeps the storage it was built with.
     */
    public synchronized NetworkHitBuilder getNetworkBuilder() {
        if (mBuilder != null) {
            return mBuilder;
        } else {
            // Reached only if init did not create a builder. In that case storage and
            // configuration are whatever the fields hold now, which is null when init returned
            // early.
            mBuilder = new NetworkHitBuilder(mStorage, mConfiguration);
            return mBuilder;
        }
    }

    public void unInit() {
        // Stops reporting and polling first, while the references are still set, then drops them.
        onStop();
        mIsInit = false;
        mStorage = null;
        mReport = null;
        mMonitorHelper = null;
    }
}
