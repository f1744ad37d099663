/*
 * Samples the process CPU rate on the shared MonitorThreadM loop and stores each reading in the
 * inherited cache under the JSON key "cpu". start registers this object with the monitor thread.
 * Each onExecute call checks three things: the server config has arrived, sampling is enabled, and
 * the run is no more than 120 s past the configured start time. It then records a reading only
 * when the offset lands on the sampling schedule. needExecuteNext reads the volatile mIsRunning,
 * so clearing it ends further executions.
 */
package com.meituan.android.common.performance.statistics.cpu;

import com.meituan.android.common.performance.common.Configuration;
import com.meituan.android.common.performance.entity.CpuEntity;
import com.meituan.android.common.performance.statistics.AbstractSystemStatusStatistics;
import com.meituan.android.common.performance.thread.MonitorThreadM;
import com.meituan.android.common.performance.utils.AppUtil;
import com.meituan.android.common.performance.utils.LogUtil;

public class CpuStatistics extends AbstractSystemStatusStatistics implements MonitorThreadM.MonitorListener {
    private static final String TAG = "CpuStatistics";

    private volatile boolean mIsRunning = false;

    private CpuInfo mCpuInfo;

    public CpuStatistics() {
        mCpuInfo = new CpuInfo();
    }

    @Override
    public void init() {
        super.init();
        mCache.setJsonKey("cpu");
    }

    @Override
    public boolean isRunning() {
        return mIsRunning;
    }

    @Override
    public boolean start() {
        mIsRunning = true;
        if (!isRunning()) {
            mIsRunning = false;
            return false;
        }
        MonitorThreadM.getInstance().add(this);
        MonitorThreadM.getInstance().judgeStart();
        return true;
    }

    @Override
    public boolean stop() {
        mIsRunning = false;
        MonitorThreadM.getInstance().add(this);
        MonitorThreadM.getInstance().judgeStop();
        return true;
    }

    private void storeCpu(long offset, double val) {
        CpuEntity cpuEntity = new CpuEntity();
        cpuEntity.setOffset(offset);
        cpuEntity.setVal(val);
        mCache.addData(cpuEntity);


    }

    @Override
    public boolean onExecute() {
        if (!mIsRunning) {
            return false;
        }
        // Returns false but leaves mIsRunning set, so needExecuteNext still requests another call
        // and sampling continues once the config arrives.
        if (!Configuration.getInstance().getIsGetServerConfig()) {
            return false;
        }
        // A missed sample or disabled CPU collection clears mIsRunning, which ends the run for
        // good.
        if (!Configuration.getInstance().isSampleHit() || !Configuration.getInstance().getConfig().isCpu()) {
            mIsRunning = false;
            return false;
        }
        try {
            long start = Configuration.getInstance().getStartTime();
            long offset = System.currentTimeMillis() - start;
            if (offset > 120 * 1000) {
                mIsRunning = false;
                return false;
            }
            // The reading is taken before the schedule check, so each call spends the 360 ms
            // measurement even when nothing is stored.
            double rate = getCpuRate();
            if (offset <= 1000) {
                storeCpu(0, rate);
                return true;
            }
            // 前31秒每3秒采样一次，之后每10秒采样一次
            if (offset <= 31 * 1000) {
                // Example: at 9200 ms, after is 9, which divides by 3, so the reading is stored at
                // offset 9000. At 7500 ms, after is 7 and the reading is dropped. Past 31 s, 40300
                // ms gives 40 and is stored at 40000.
                long after = offset / (1000);
                if (after % 3 == 0) {
                    storeCpu(after * 1000, rate);
                }
            } else {
                long after = offset / (1000);
                if (after % 10 == 0) {
                    storeCpu(after * 1000, rate);
                }
            }
        } catch (Throwable th) {
            mIsRunning = false;
            LogUtil.e(TAG, "CpuStatistics - execute : " + th.getMessage());
            return false;
        }
        return true;
    }

    @Override
    public boolean needExecuteNext() {
        return mIsRunning;
    }

    public double getCpuRate() {
        return AppUtil.convert(mCpuInfo.getProcessCpuRate());
    }
}
