/*
 * Samples the value from MemoryInfo.useSize() on the same elapsed-time schedule as CPU sampling
 * and stores each sample as JSON under the "memory" key. Each polled execute call checks the
 * sampling and memory flags, then stores a sample only in the first second, at multiples of 3 s up
 * to 31 s, and at multiples of 10 s up to 121 s.
 */
package com.meituan.android.common.performance.module;

import com.meituan.android.common.performance.common.Configuration;
import com.meituan.android.common.performance.entity.MemoryEntity;
import com.meituan.android.common.performance.module.memory.MemoryInfo;
import com.meituan.android.common.performance.storage.Storage;
import com.meituan.android.common.performance.utils.LogUtil;

public class MemoryModule implements IModule {
    private Configuration mConfiguration;
    private Storage mStorage;
    private MemoryInfo mMemoryInfo = new MemoryInfo();

    private final String LOG_TAG = "MemoryModule";

    public MemoryModule(Configuration configuration, Storage storage) {
        this.mConfiguration = configuration;
        this.mStorage = storage;
    }

    @Override
    public boolean isRunning() {
        return mConfiguration.isSampleHit() && mConfiguration.getConfig().isMemory();
    }

    @Override
    public boolean execute() {
        boolean isSucess = false;

        if (!isRunning()) {
            return isSucess;
        }

        try {

            //采样121 s：31 s 内每3 s 采一次，之后每10 s 采一次
            long startTime = mConfiguration.getStartTime();
            long currentTime = System.currentTimeMillis();

            long timeDiff = currentTime - startTime;

            // At 121,000 ms the second is 121, not a multiple of 10, so the last sample stored is
            // at 120 s.
            if (timeDiff > 121 * 1000) {

                return isSucess;
            }

            if(timeDiff <= 1000){

                memoryMonitor(0);
                isSucess = true;
            }else if(timeDiff <= 31 * 1000){
                // 1,999 ms gives second 1, so no sample is taken. 6,000 to 6,999 ms gives second 6
                // and offset 6000.
                long second = timeDiff/1000;

                if(second%3 == 0){
                    memoryMonitor(second*1000);
                }
            }else{

                long second = timeDiff/1000;
                if(second%10 == 0){
                    memoryMonitor(second*1000);
                }
            }


        } catch (Exception e) {
            LogUtil.e(LOG_TAG, "execute is error:" + e.getMessage(), e);
        }

        // Past the gates this returns true even when no sample was stored or an exception was
        // logged.
        return true;
    }

    @Override
    public void finish() {
        // After this, memoryMonitor has no MemoryInfo, and the catch in execute logs the resulting
        // exception.
        mMemoryInfo = null;
    }

    private void memoryMonitor(long time) {

        MemoryEntity memoryEntity = new MemoryEntity();
        memoryEntity.setOffset(time);
        memoryEntity.setVal(mMemoryInfo.useSize());

        mStorage.put("memory", memoryEntity.toJson());
    }
}
