/*
 * Records HTTP API errors and business errors as JSON in storage and schedules a report 5 s after
 * the latest record. Both post paths check for storage, configuration and the API-error flag on
 * the caller's thread, then build and store the entity on ThreadPoolUtil.executeSingle. Every
 * stored record calls report, which replaces any pending Timer. A burst of errors therefore leads
 * to one report, 5 s after the last of them.
 */
package com.meituan.android.common.performance.module.builder;

import com.meituan.android.common.performance.common.Configuration;
import com.meituan.android.common.performance.entity.ApiErrorEntity;
import com.meituan.android.common.performance.entity.BusinessErrorEntity;
import com.meituan.android.common.performance.report.Report;
import com.meituan.android.common.performance.storage.Storage;
import com.meituan.android.common.performance.utils.LogUtil;
import com.meituan.android.common.performance.utils.ThreadPoolUtil;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class ApiErrorHitBuilder {

    private Timer mTimer;
    Storage mStorage;
    Configuration mConfiguration;
    Report mReport;

    private final String LOG_TAG = "ApiErrorHitBuilder";

    public ApiErrorHitBuilder(Storage storage, Configuration configuration, Report report) {
        this.mStorage = storage;
        this.mConfiguration = configuration;
        this.mReport = report;
        // This first Timer is cancelled and replaced by the first report call.
        this.mTimer = new Timer();
    }

    public void post(String url, int code, String response) {
        // With null params, the parsed-body path stores no parameters.
        post(url, code, response, null);
    }

    public void post(final String url, final int code, final String response, final Map<String, Object> params) {

        if (mStorage == null || mConfiguration == null) {
            LogUtil.i(LOG_TAG, "post method mStorage is nul or mConfiguration is null");
            return;
        }

        if (!mConfiguration.isApiError()) {
            LogUtil.i(LOG_TAG, "isApiError is false");
            return;
        }

        ThreadPoolUtil.executeSingle(new Runnable() {
            @Override
            public void run() {
                try {

                    ApiErrorEntity entity = new ApiErrorEntity();

                    // Because code < 400 already covers 200, any status outside 400–599, such as
                    // 200, 302 or 600, takes this body-parsing path. 404 or 503 skips it and
                    // stores only status and URL below.
                    if (code == 200 || code < 400 || code >= 600) {

                        // A null response throws here, and the catch below only logs it, so
                        // nothing is stored.
                        int errorLength = response.length();

                        int min = mConfiguration.getConfig().getMin();
                        int max = mConfiguration.getConfig().getMax();

                        // The length must lie strictly between min and max. With min 10 and max
                        // 2000, a 10-char body is skipped, 11 is kept and 2000 is skipped.
                        if (min >= errorLength || errorLength >= max) {

                            return;
                        }

                        // A body that is not a JSON object throws, and the catch only logs it.
                        JSONObject responseObject = new JSONObject(response);
                        JSONObject data = responseObject.optJSONObject("error");

                        // A body without an "error" object, such as a normal success body, records
                        // nothing.
                        if (data == null) {
                            return;
                        }

                        entity.setStatusCode(code);
                        entity.setUrl(url);
                        // optInt yields 0 and optString yields an empty string when the field is
                        // missing.
                        entity.setCode(data.optInt("code"));
                        entity.setMessage(data.optString("message"));

                        entity.setParams(params);
                        mStorage.put("apiErr", entity.toJson());

                        report();

                        // Returning here keeps the status-only entry below from being stored as
                        // well.
                        return;
                    }

                    entity.setStatusCode(code);
                    entity.setUrl(url);

                    mStorage.put("apiErr", entity.toJson());

                    report();

                } catch (Exception e) {
                    LogUtil.e(LOG_TAG, "post is error:" + e.getMessage(), e);
                }
            }
        });
    }

    /**
     * Unlike post, nothing is filtered here: every call that passes the gates is stored, with type
     * kept as the domain.
     */
    public void postBusiness(final String url, final int code, final String message, final String type) {

        if (mStorage == null || mConfiguration == null) {
            LogUtil.i(LOG_TAG, "post method mStorage is nul or mConfiguration is null");
            return;
        }

        if (!mConfiguration.isApiError()) {
            LogUtil.i(LOG_TAG, "isApiError is false");
            return;
        }

        ThreadPoolUtil.executeSingle(new Runnable() {
            @Override
            public void run() {
                try {
                    BusinessErrorEntity entity = new BusinessErrorEntity();
                    entity.setUrl(url);
                    entity.setCode(code);
                    entity.setMessage(message);
                    entity.setDomain(type);

                    mStorage.put("businessErr", entity.toJson());

                    report();
                } catch (Exception e) {
                    LogUtil.e(LOG_TAG, "isApiError is error:" + e.getMessage(), e);
                }
            }
        });
    }

    /**
     * Cancelling drops a task that has not run yet. Errors at 0 s and 3 s cancel the first task,
     * so the report runs once, at 8 s.
     */
    final void report() {

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        mTimer = new Timer();

        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mReport.report();
            }
        }, 5 * 1000);
    }
}
