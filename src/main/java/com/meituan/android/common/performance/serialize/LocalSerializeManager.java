/*
 * Queues a map of PerfData lists, keyed the same way as report batches, onto a private
 * single-thread executor for local serialization. After release the executor is gone, and further
 * requests are silently dropped.
 */
package com.meituan.android.common.performance.serialize;

import com.meituan.android.common.performance.report.PerfData;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalSerializeManager{

    private final static String LOG_TAG = "LocalSerializeManager";

    private ExecutorService singlePool = Executors.newSingleThreadExecutor();

    /**
     * Package-private, so only classes in the serialize package can create one.
     */
    LocalSerializeManager() {
    }

    public void startSerialize(final Map<String, ArrayList<PerfData>> data) {
        if (singlePool == null || singlePool.isShutdown()) {
            return;
        }
        singlePool.submit(new Runnable() {
            @Override
            public void run() {
                localSerialize(data);
            }
        });
    }

    private void localSerialize(Map<String, ArrayList<PerfData>> data) {
    }

    public void release() {
        if (singlePool != null)
            singlePool.shutdown();
        singlePool = null;
    }
}
