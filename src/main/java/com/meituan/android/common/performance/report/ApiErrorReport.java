/*
 * Sends the buffered API-error data to a fixed endpoint once per report call, using
 * ThreadPoolUtil's single executor. isReport is checked both when the task is scheduled and when
 * it runs, so switching reporting off in between stops the post. The background task drains
 * storage and posts it with retries. A reply status of 1, or any exception, switches API-error
 * reporting off in the Configuration, and later report calls then do nothing until it is switched
 * back on.
 */
package com.meituan.android.common.performance.report;

import android.text.TextUtils;

import com.meituan.android.common.performance.common.Configuration;
import com.meituan.android.common.performance.storage.Storage;
import com.meituan.android.common.performance.utils.HttpsUtil;
import com.meituan.android.common.performance.utils.LogUtil;
import com.meituan.android.common.performance.utils.ThreadPoolUtil;

import org.json.JSONObject;

public class ApiErrorReport implements Report {

    private final String LOG_TAG = "ApiErrorReport";
    private boolean mIsReport = true;
    Configuration mConfiguration;
    Storage mStorage;

    public ApiErrorReport(Configuration mConfiguration, Storage mStorage) {
        this.mConfiguration = mConfiguration;
        this.mStorage = mStorage;

    }

    @Override
    public void setReport(boolean isReport) {
        mIsReport = isReport;
    }

    @Override
    public boolean isReport() {
        // All four conditions must hold; a null Configuration or Storage disables reporting
        // instead of failing later.
        return mConfiguration != null &&
                mStorage != null &&
                mConfiguration.isApiError() &&
                mIsReport;
    }

    @Override
    public void report() {
        if (isReport()) {
            ThreadPoolUtil.executeSingle(new HttpReport());
        }
    }

    @Override
    public void finish() {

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
                // With MapStorage, get also empties the buffer, so data from a failed send is not
                // kept for another try.
                JSONObject storage = mStorage.get();
                if (storage != null) {
                    String baseURL = "http://report.example/api/mobile/error/v2";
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
                        // Each non-200 reply uses one attempt and costs a one-second sleep, so
                        // five failures mean five posts and five sleeps before the loop ends.
                        Thread.sleep(1000);
                    } while (st.mCode != 200 && attempts > 0);
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject res = new JSONObject(result);
                        // Only the last reply is parsed; non-JSON text or a missing status key
                        // throws and lands in the catch below.
                        if (res.getInt("status") == 1){
                            mConfiguration.setApiError(false);
                            mConfiguration.setStatus(2);
                        }
                        LogUtil.i("ApiErrorReport", "report - reportImpl - response: " + res);
                    }
                }
            } catch (Exception e) {
                mConfiguration.setApiError(false);
                LogUtil.e("ApiErrorReport", "report - reportImpl: " + e.getMessage(), e);
            }
        }
    }
}
