package com.meituan.android.common.aidata.net;

/**
 * Told how a request of {@link NewHttpManager} ended: the server's answer when its code is the
 * one the caller waits for, else the failure's code and message.
 */
public interface HttpResultListener {
    void onSuccess(HttpResult result);

    void onFail(int code, String msg);
}
