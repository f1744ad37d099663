/*
 * Service contract for config sync, covering Pike message handling, readiness, health checks and
 * listener registration. startConfigSync takes a type and an ISyncCallback that receives the
 * outcome, and returns an ISyncClient.
 */
package com.meituan.android.common.horn.extra.sync;

import android.content.Context;

public interface ISyncService {
    void checkPikeMessage(String message);

    boolean isSyncHealthy();

    void onPikeReady(Context context);

    void registerSyncListener(ISyncServiceListener listener);

    void registerSyncNewCallback(ISyncNewCallback callback);

    void setHornEnvironmentProvider(IHornEnvironmentProvider hornEnvironmentProvider);

    void setReSyncSwitch(boolean watCatSwitch);

    void startConfigCleanSync();

    /**
     * The returned ISyncClient belongs to this type; what the flag selects is not defined here.
     */
    ISyncClient startConfigSync(String type, ISyncCallback callback, boolean flag);
}
