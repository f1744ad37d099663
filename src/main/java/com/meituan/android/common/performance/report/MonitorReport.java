/*
 * Posts the buffered monitoring data to a fixed endpoint on a repeating ThreadPoolUtil timer while
 * the sample flag in Configuration is set. report schedules one HttpReport and keeps it so that
 * finish can remove that same runnable. Every tick rechecks isReport, drains storage and posts
 * with up to five tries. A reply status of 1, or any exception, clears the sample flag; ticks keep
 * firing after that but send nothing.
 */
package com.meituan.android.common.performance.report;

import android.text.TextUtils;

import com.meituan.android.common.performance.common.Configuration;
import com.meituan.android.common.performance.storage.Storage;
import com.meituan.android.common.performance.utils.HttpsUtil;
import com.meituan.android.common.performance.utils.LogUtil;
import com.meituan.android.common.performance.utils.ThreadPoolUtil;

import org.json.JSONObject;

public class MonitorReport implements Report {

    private final String LOG_TAG = "MonitorReport";
    private boolean mIsReport = true;
    private HttpReport mHttpReport;
    Configuration mConfiguration;
    Storage mStorage;

    public MonitorReport(Configuration mConfiguration, Storage mStorage) {
        this.mConfiguration = mConfiguration;
        this.mStorage = mStorage;
    }

    @Override
    public void setReport(boolean isReport) {
        mIsReport = isReport;
    }

    @Override
    public boolean isReport() {
        // A null Configuration or Storage yields false rather than an error when a tick runs.
        return mConfiguration != null &&
                mStorage != null &&
                mConfiguration.isSampleHit() &&
                mIsReport;
    }

    @Override
    public void report() {
        if (isReport()) {
            mHttpReport = new HttpReport();
            // Both timer arguments are 60, and ThreadPoolUtil decides their unit; finish needs
            // this same instance to cancel the timer.
            ThreadPoolUtil.executeTimer(mHttpReport, 60, 60);
        }
    }

    @Override
    public void finish() {
        if (mHttpReport != null) {
            ThreadPoolUtil.removeTimer(mHttpReport);
        }
    }

    class HttpReport implements Runnable {

        @Override
        public void run() {
            if (isReport()) {
                reportImpl();
            }
        }

        /**
         * Tries the post up to 5 times, one second apart.
         */
        public void reportImpl() {
            try {
                // MapStorage empties itself on get, so each tick sends only the entries added
                // since the previous drain.
                JSONObject storage = mStorage.get();
                if (storage != null) {
                    String baseURL = "http://report.example/api/mobile/v2";
                    String data = storage.toString();
                    HttpsUtil.Status st = new HttpsUtil.Status();
                    int attempts = 5;
                    String result = null;
                    do {
                        // Attempt 5 times.
                        result = HttpsUtil.post(baseURL, data, st);
                        attempts--;
                        // The server returns 200 successfully, do not try again later.
                        if (st.mCode == 200){
                            break;
                        }
                        // A non-200 reply uses one of the five attempts and waits one second,
                        // including after the fifth.
                        Thread.sleep(1000);
                    } while (st.mCode != 200 && attempts > 0);
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject res = new JSONObject(result);
                        // Only the final reply is parsed; non-JSON text or a missing status key
                        // goes to the catch.
                        if (res.getInt("status") == 1){
                            mConfiguration.setSampleHit(false);
                        }
                        LogUtil.i("MonitorReport", "report - reportImpl - response: " + res);
                    }
                }
            } catch (Exception e) {
                mConfiguration.setSampleHit(false);
                LogUtil.e("MonitorReport", "report - reportImpl: " + e.getMessage(), e);
            }
        }
    }
}
