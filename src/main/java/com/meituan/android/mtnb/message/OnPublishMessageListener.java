package com.meituan.android.mtnb.message;

/**
 * Takes the messages that the page publishes.
 */
public interface OnPublishMessageListener {

    void onPublishMessage(String action, Object info);
}
