/*
 * Hands out NetworkEntity objects for the caller to fill in. post stores an entity's JSON under
 * "network" only when sampling hit and network monitoring are enabled. Unlike the API-error path,
 * storing here schedules no report.
 */
package com.meituan.android.common.performance.module.builder;

import com.meituan.android.common.performance.common.Configuration;
import com.meituan.android.common.performance.entity.NetworkEntity;
import com.meituan.android.common.performance.storage.Storage;
import com.meituan.android.common.performance.utils.LogUtil;

public class NetworkHitBuilder {
    private Storage mStorage;
    private Configuration mConfiguration;
    private final String LOG_TAG = "NetworkHitBuilder";

    public NetworkHitBuilder(Storage storage, Configuration configuration) {
        this.mStorage = storage;
        this.mConfiguration = configuration;
    }

    /**
     * The entity is not stored until it is passed to post.
     */
    public NetworkEntity create(String url, String method) {

        return new NetworkEntity(url, method);
    }

    public NetworkEntity create() {
        return new NetworkEntity();
    }

    public void post(NetworkEntity entity) {

        if (mStorage == null || mConfiguration == null) {
            LogUtil.i(LOG_TAG, "post method mStorage is nul or mConfiguration is null");
            return;
        }

        // Both flags are read again on each post, so one skipped call does not decide later ones.
        if (!mConfiguration.isSampleHit() || !mConfiguration.getConfig().isNetwork()) {
            return;
        }

        mStorage.put("network", entity.toJson());
    }
}
