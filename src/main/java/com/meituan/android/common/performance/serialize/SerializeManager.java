/*
 * Front for the serialize package: performance batches and crash report requests go to
 * NetSerializeManager, and crash and ANR batches go to CrashSerializeManager.
 */
package com.meituan.android.common.performance.serialize;

import com.meituan.android.common.performance.report.PerfData;

import java.util.ArrayList;
import java.util.Map;

public class SerializeManager {

    private final static String LOG_TAG = "SerializeManager";
    private NetSerializeManager mNetSerializeManager;
    private CrashSerializeManager mCrashSerializeManager;

    public SerializeManager() {
        mNetSerializeManager = new NetSerializeManager();
        mCrashSerializeManager = new CrashSerializeManager();
    }

    public void startSerialize(Map<String, ArrayList<PerfData>> data) {
        mNetSerializeManager.startSerialize(data);
    }

    /**
     * crash数据序列化
     * @param crashData crash数据
     * @param anrData anr数据
     * @param sync 是否同步写
     */
    public void startCrashSerialize(PerfData crashData, PerfData anrData, boolean sync) {
        // sync is passed through unchanged; true makes CrashSerializeManager write before
        // returning.
        mCrashSerializeManager.startSerialize(crashData, anrData, sync);
    }

    public void startCrashReport() {
        mNetSerializeManager.startCrashReport();
    }

    public void release() {
        mNetSerializeManager.release();
        // Closes the shared CacheDBHelper before releasing its singleton, after the network
        // serializer has been released.
        CacheDBHelper.getInstance().close();
        CacheDBHelper.release();
    }
}
