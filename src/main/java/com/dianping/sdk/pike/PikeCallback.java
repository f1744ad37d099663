package com.dianping.sdk.pike;

/**
 * Told how a request of the push client (a topic subscription) ended: the server's answer, or an
 * error code with its message.
 */
public interface PikeCallback {

    void onSuccess(String response);

    void onFailed(int errorCode, String errorMsg);
}
