/*
 * Both public start methods only enqueue work on one single-thread executor, so batch and crash
 * uploads run one at a time, in the order they were submitted, off the caller's thread. After
 * release() the executor is gone, and any further start call returns without doing anything. Batch
 * requests that fail are only logged and their data is not kept for another try, while crashes
 * stay in the database until a reply with status 200.
 */
package com.meituan.android.common.performance.serialize;

import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.android.common.performance.entity.DefaultEnvironment;
import com.meituan.android.common.performance.report.PerfData;
import com.meituan.android.common.performance.statistics.crash.CrashEntity;
import com.meituan.android.common.performance.utils.HttpsUtil;
import com.meituan.android.common.performance.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts report batches to the performance report server, one request per URL key, and uploads the
 * crashes kept in the local database, on its own single worker thread. A batch carries the
 * environment and token under "env" and "token" and each cache's samples under its JSON key, as
 * MonitorReport posts its records.
 */
public class NetSerializeManager {

    private final static String LOG_TAG = "NetSerializeManager";
    static final String REPORT_URL = "http://report.example/api/mobile/v2";

    /**
     * Set to null by release; the null and isShutdown checks in both start methods rely on this.
     */
    private ExecutorService singlePool = Executors.newSingleThreadExecutor();

    public NetSerializeManager() {
    }

    public void startSerialize(final Map<String, ArrayList<PerfData>> data) {
        if (singlePool == null || singlePool.isShutdown()) {
            return;
        }
        singlePool.submit(new Runnable() {
            @Override
            public void run() {
                // The map is read later on the worker thread, not copied here, so the caller must
                // not change it after handing it over.
                netSerialize(data);
            }
        });
    }

    private void netSerialize(Map<String, ArrayList<PerfData>> data) {
        for (Map.Entry<String, ArrayList<PerfData>> entry : data.entrySet()) {
            try {
                JSONObject body = newBody();
                // Caches that share a JSON key overwrite one another in the body, and the last one
                // in the list wins.
                for (PerfData perfData : entry.getValue()) {
                    body.put(perfData.mJsonKey, perfData.mData);
                }
                // A null key posts to REPORT_URL itself; a key such as "perf" is appended as it
                // stands, giving REPORT_URL + "perf" with no separator added.
                String urlKey = entry.getKey() == null ? "" : entry.getKey();
                HttpsUtil.Status st = new HttpsUtil.Status();
                HttpsUtil.post(REPORT_URL + urlKey, body.toString(), st);
                LogUtil.d(LOG_TAG, "report " + urlKey + ": " + st.mCode);
            } catch (JSONException e) {
                // A JSON failure skips only this URL key; the loop goes on with the remaining
                // ones.
                LogUtil.e(LOG_TAG, "report: " + e.getMessage(), e);
            }
        }
    }

    /** Uploads the kept crashes; they are deleted once the server has taken them (status 200). */
    public void startCrashReport() {
        if (singlePool == null || singlePool.isShutdown()) {
            return;
        }
        singlePool.submit(new Runnable() {
            @Override
            public void run() {
                crashReport();
            }
        });
    }

    private void crashReport() {
        List<CrashEntity> crashes = StoreCrashDao.getCrashData();
        if (crashes.isEmpty()) {
            return;
        }
        try {
            JSONArray array = new JSONArray();
            for (CrashEntity crash : crashes) {
                array.put(crash.toJson());
            }
            JSONObject body = newBody();
            body.put("crash", array);
            HttpsUtil.Status st = new HttpsUtil.Status();
            HttpsUtil.post(REPORT_URL, body.toString(), st);
            // Any other status leaves the crashes stored, so the next startCrashReport sends them
            // again together with any added since.
            if (st.mCode == 200) {
                StoreCrashDao.deleteCrashData();
            }
        } catch (JSONException e) {
            LogUtil.e(LOG_TAG, "crash report: " + e.getMessage(), e);
        }
    }

    private static JSONObject newBody() throws JSONException {
        JSONObject body = new JSONObject();
        DefaultEnvironment environment = PerformanceManager.getEnvironment();
        // Before PerformanceManager.init there is no environment, and the body then carries only
        // the samples.
        if (environment != null) {
            body.put("env", environment.getEnvironment());
            body.put("token", environment.getToken());
        }
        return body;
    }

    public void release() {
        // shutdown still lets uploads already queued run to the end.
        if (singlePool != null)
            singlePool.shutdown();
        singlePool = null;
    }
}
