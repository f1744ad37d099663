/*
 * Writes crash and ANR PerfData batches to DAO classes, either on the caller's thread or on a
 * private single-thread executor. Crash entries go to one of two DAOs, depending on whether the
 * entity reports that it is already stored, and ANR entries all go to AnrDao.
 */
package com.meituan.android.common.performance.serialize;

import com.meituan.android.common.performance.report.PerfData;
import com.meituan.android.common.performance.statistics.anr.AnrEntity;
import com.meituan.android.common.performance.statistics.crash.CrashEntity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class CrashSerializeManager {
    private final static String LOG_TAG = "CrashSerializeManager";

    private ExecutorService singlePool = Executors.newSingleThreadExecutor();

    CrashSerializeManager() {
    }

    public void startSerialize(final PerfData crashData, final PerfData anrData, boolean sync) {
        // With sync set, the writes complete before this call returns; otherwise they are queued
        // and run in submission order.
        if(sync){
            storeData(crashData, anrData);
        } else {
            singlePool.submit(new Runnable() {
                @Override
                public void run() {
                    storeData(crashData, anrData);
                }
            });
        }
    }

    private void storeData(PerfData crashData, PerfData anrData) {
        if (crashData != null) {
            for (int i = 0; i < crashData.mData.length(); i++) {
                try {
                    // Entries must be entity objects, not JSON, as startCrashStorage puts them;
                    // either argument may be null and is then skipped.
                    CrashEntity entity = (CrashEntity) crashData.mData.get(i);
                    if (entity.isStored()) {
                        StoreCrashDao.addCrashData(entity);
                    } else {
                        CrashDao.addCrashData(entity);
                    }
                } catch (JSONException e) {
                }
            }
        }

        if (anrData != null) {
            for (int i = 0; i < anrData.mData.length(); i++) {
                try {
                    AnrEntity entity = (AnrEntity) anrData.mData.get(i);
                    AnrDao.addAnrData(entity);
                } catch (JSONException e) {
                }
            }
        }
    }
}
