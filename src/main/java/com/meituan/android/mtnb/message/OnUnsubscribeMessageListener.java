package com.meituan.android.mtnb.message;

/**
 * Drops one of the page's subscriptions; answers whether there was one.
 */
public interface OnUnsubscribeMessageListener {

    boolean onUnsubscribeMessage(String subId, String action);
}
