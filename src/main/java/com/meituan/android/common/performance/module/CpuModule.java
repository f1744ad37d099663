/*
 * Samples this process's CPU usage on a schedule measured from the configured start time and
 * stores each sample as JSON under the "cpu" key. The caller polls execute, which checks the
 * sampling and CPU flags, works out the elapsed time and stores a sample only at chosen whole
 * seconds: in the first second, at multiples of 3 s up to 31 s, then at multiples of 10 s. Each
 * sample blocks the calling thread for about 360 ms while CpuInfo measures.
 */
package com.meituan.android.common.performance.module;

import com.meituan.android.common.performance.common.Configuration;
import com.meituan.android.common.performance.entity.CpuEntity;
import com.meituan.android.common.performance.module.cpu.CpuInfo;
import com.meituan.android.common.performance.storage.Storage;
import com.meituan.android.common.performance.utils.AppUtil;
import com.meituan.android.common.performance.utils.LogUtil;

public class CpuModule implements IModule {
    private Configuration mConfiguration;
    private Storage mStorage;
    private CpuInfo mCpuInfo = new CpuInfo();

    private final String LOG_TAG = "CpuModule";

    public CpuModule(Configuration configuration, Storage storage) {
        this.mConfiguration = configuration;
        this.mStorage = storage;
    }

    @Override
    public boolean isRunning() {
        return mConfiguration.isSampleHit() && mConfiguration.getConfig().isCpu();
    }

    @Override
    public boolean execute() {

        boolean isSucess = false;

        if (!isRunning()) {

            return isSucess;
        }

        try {

            //采样120 s：31 s 内每3 s 采一次，之后每10 s 采一次
            long startTime = mConfiguration.getStartTime();
            long currentTime = System.currentTimeMillis();

            long timeDiff = currentTime - startTime;

            // Past 120,000 ms nothing more is stored. Exactly 120,000 ms gives second 120, a
            // multiple of 10, so the last sample has offset 120000.
            if (timeDiff > 120 * 1000) {

                return isSucess;
            }

            // A negative difference, from a clock set back, also lands here and stores offset 0.
            if(timeDiff <= 1000){

                monitorCup(0);
                isSucess = true;
            }else if(timeDiff <= 31 * 1000){
                // Offsets are cut to whole seconds: 9,400 ms gives second 9 and offset 9000. Every
                // poll within that second stores another sample with the same offset.
                long second = timeDiff/1000;

                if(second%3 == 0){
                    monitorCup(second*1000);
                }
            }else{

                long second = timeDiff/1000;
                if(second%10 == 0){
                    monitorCup(second*1000);
                }

            }

        } catch (Exception e) {
            LogUtil.e(LOG_TAG, "execute is error:" + e.getMessage(), e);
        }

        // Past the two gates, every call returns true, whether or not a sample was stored or an
        // exception was logged.
        return true;
    }

    @Override
    public void finish() {
        // Later samples need this CpuInfo, so an execute after finish throws inside the try and is
        // only logged.
        mCpuInfo = null;
    }

    private void monitorCup(long val) {

        CpuEntity cpuEntity = new CpuEntity();
        cpuEntity.setOffset(val);
        cpuEntity.setVal(AppUtil.convert(mCpuInfo.getProcessCpuRate()));

        mStorage.put("cpu", cpuEntity.toJson());
    }


}
