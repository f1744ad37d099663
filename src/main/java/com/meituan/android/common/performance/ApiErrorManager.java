/*
 * Deprecated reporter for API failures that takes an API name, a status code and error text. Each
 * shorter overload forwards to a longer one and adds null as the final argument. LOG_TAG is set
 * once in the constructor.
 */
package com.meituan.android.common.performance;

import java.util.Map;

@Deprecated
public class ApiErrorManager {
    private String LOG_TAG;

    public ApiErrorManager(){
        LOG_TAG = "MTPerformance.ApiErrorManager";
    }

    public void post(final String apiName, final int statusCode, final String error) {
        post(apiName, statusCode, error, null);
    }

    public void post(final String apiName, final int statusCode, final String error, final Map<String, Object> extraParams) {

    }

    public void postBusiness(final String apiName, final int statusCode, final String error, final String log) {
        postBusiness(apiName, statusCode, error, log, null);
    }

    public void postBusiness(final String apiName, final int statusCode, final String eventName,
            final String error, final String params) {

    }
}
