package com.dianping.sdk.pike;

import java.util.Map;

/**
 * Told how a topic sync of the push client ended, and which synced topics changed since (each
 * topic mapped to true when it has a newer version, false when not).
 */
public interface SyncCallback extends PikeCallback {

    void onMessageNotify(Map<String, Boolean> topicChanged);
}
