/*
 * Adds send-lifecycle hooks: onSendStart stores the request ID, the success, retry and failure
 * hooks are empty by default, and monitorCommand returns an empty string.
 */
package com.dianping.sdk.pike.packet;

public abstract class SendablePacket extends BasePacket {

    public String requestId;

    public static final String TAG = "SendBean";

    public void onSendStart(String requestId) {
        this.requestId = requestId;
    }

    public void onSendSuccess(long rtt) {
    }

    public void onSendRetry() {
    }

    public void onSendFailed(int code, long rtt) {
    }

    public String monitorCommand() {
        return "";
    }
}
