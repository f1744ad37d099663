package com.sankuai.common.net;

/**
 * Hears one run of a request task, on the main thread: onPreExecute before it is sent,
 * onPostConnect once the answer or the failure is in, then onSuccess with the result or
 * onPostExecute with the failure.
 */
public interface TaskCallback {
    void onPreExecute();

    void onPostConnect();

    void onSuccess(Object result) throws Exception;

    void onPostExecute(Exception exception);
}
