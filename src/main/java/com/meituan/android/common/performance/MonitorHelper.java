/*
 * Holds a list of modules and polls them on a background thread about once per second, dropping
 * any module whose execute returns false. add, remove, finish and each polling pass all lock the
 * helper, so only one thread touches the list at a time. execute starts a fresh thread and bumps a
 * generation counter, so any older polling thread exits at its next loop check. finish stops every
 * polling thread, calls finish on each module and empties the list.
 */
package com.meituan.android.common.performance;

import com.meituan.android.common.performance.module.IModule;
import com.meituan.android.common.performance.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 指标检测管理.
 * 监控指标管理器,多个指标会在这里托管后统一管理;
 * 目前统一进行每秒1次轮询
 */
class MonitorHelper {
    final MonitorManager manager;
    List<IModule> mModuleList;
    volatile boolean mIsRunning;
    /**
     * Incremented by each execute call; a polling thread keeps looping only while the value it
     * captured still matches.
     */
    volatile int mGeneration;

    public MonitorHelper(MonitorManager manager) {
        this.manager = manager;
        this.mIsRunning = true;
        mModuleList = new ArrayList<>();
    }

    public synchronized void add(IModule module) {
        mModuleList.add(module);
    }

    public synchronized void remove(IModule module) {
        mModuleList.remove(module);
    }

    public synchronized void finish() {
        mIsRunning = false;
        for (int i = 0; i < mModuleList.size(); i++) {
            mModuleList.get(i).finish();
        }
        mModuleList.clear();
    }

    /**
     * 开启线程,每秒执行一次用于输出指标
     */
    public synchronized void execute() {
        // With no modules no thread starts, so modules must be added before execute is called.
        if (mModuleList == null || mModuleList.size() == 0) {
            return;
        }

        mIsRunning = true;
        final int generation = ++mGeneration;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (mIsRunning && generation == mGeneration) {
                    try {
                        long executeTime = System.currentTimeMillis();

                        synchronized (MonitorHelper.this) {
                            int i = 0;
                            while (i < mModuleList.size()) {
                                if (!mModuleList.get(i).execute()) {
                                    // 移除后下一个指标移到当前位置，不递增下标
                                    remove(mModuleList.get(i));
                                    continue;
                                }
                                i++;
                            }
                        }

                        // Sleeps for the rest of a one-second period: a pass taking 200 ms leaves
                        // 800 ms. A pass longer than 1000 ms yields a negative value, which
                        // Thread.sleep rejects with an exception that the catch below absorbs.
                        executeTime = 1000 - (System.currentTimeMillis() - executeTime);
                        Thread.sleep(executeTime);
                    } catch (Exception e) {
                        // Any failure in a pass, including an interrupt, is logged and the loop
                        // goes on to its next check.
                        LogUtil.e("MonitorManager", "MonitorHelper execute is error:" + e.getMessage(), e);
                    }
                }
            }
        }).start();
    }
}
