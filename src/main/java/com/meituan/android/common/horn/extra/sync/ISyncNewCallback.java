package com.meituan.android.common.horn.extra.sync;

import java.util.List;

/**
 * Hears the batch sync channel: its topic subscribed or refused, and the config versions that it
 * announces.
 */
public interface ISyncNewCallback {
    void onBeginSyncSuccess(String topic);

    void onBeginSyncFailed(String topic, int errorCode, String errMsg);

    void onVersionUpgrade(List<? extends ISyncVersion> configs);
}
