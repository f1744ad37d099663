package com.meituan.android.mtnb.message;

/**
 * Keeps the page's subscriptions: the event it waits for and the callback that it is answered on.
 */
public interface OnSubscribeMessageListener {

    void onSubscribeMessage(String action, String handlerId);
}
