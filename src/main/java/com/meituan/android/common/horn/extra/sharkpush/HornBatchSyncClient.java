/*
 * Fans one Pike sync callback out to several HornSyncClient instances, handing each event to
 * PikeSyncWorker's background runner before looping over the clients. In re-sync mode only
 * readiness notifications are forwarded, through each client's re-sync path, and success or
 * failure is not passed on to the clients. The optional FinishCallback runs after every client has
 * handled a notification or a failure, but not after a success.
 */
package com.meituan.android.common.horn.extra.sharkpush;

import com.dianping.sdk.pike.SyncCallback;

import java.util.Map;

public class HornBatchSyncClient implements SyncCallback {

    /**
     * Clients are visited in the map's iteration order, and this map is read later on the
     * background thread.
     */
    public Map<String, HornSyncClient> mSyncClients;
    /**
     * Chooses between the normal and the re-sync forwarding for all three callbacks.
     */
    public boolean mIsReSync;
    /**
     * May be null; each use checks for null first.
     */
    public FinishCallback mFinishCallback;

    public HornBatchSyncClient(Map<String, HornSyncClient> syncClients) {
        this(syncClients, null);
    }

    public HornBatchSyncClient(Map<String, HornSyncClient> syncClients, FinishCallback finishCallback) {
        this(syncClients, false, finishCallback);
    }

    public HornBatchSyncClient(Map<String, HornSyncClient> syncClients, boolean isReSync, FinishCallback finishCallback) {
        mSyncClients = syncClients;
        mIsReSync = isReSync;
        mFinishCallback = finishCallback;
    }


    @Override
    public void onMessageNotify(final Map<String, Boolean> map) {
        PikeSyncWorker.runInBg(new Runnable() {
            @Override
            public void run() {
                // Re-sync clients use onMessageNotifyFromReSync, which acts only when their
                // earlier sync failed.
                if (mIsReSync) {
                    for (HornSyncClient hornSyncClient : mSyncClients.values()) {
                        hornSyncClient.onMessageNotifyFromReSync(map);
                    }
                } else {
                    for (HornSyncClient hornSyncClient : mSyncClients.values()) {
                        hornSyncClient.onMessageNotify(map);
                    }
                }
                if (mFinishCallback != null) {
                    mFinishCallback.onFinish();
                }
            }
        });
    }

    @Override
    public void onSuccess(final String str) {
        PikeSyncWorker.runInBg(new Runnable() {
            @Override
            public void run() {
                // A success in re-sync mode is dropped and does not trigger mFinishCallback.
                if (!mIsReSync) {
                    for (HornSyncClient hornSyncClient : mSyncClients.values()) {
                        hornSyncClient.onSuccess(str);
                    }
                }
            }
        });
    }

    @Override
    public void onFailed(final int i, final String errorMsg) {
        PikeSyncWorker.runInBg(new Runnable() {
            @Override
            public void run() {
                // In re-sync mode the failure is not forwarded, yet mFinishCallback still runs.
                if (!mIsReSync) {
                    for (HornSyncClient hornSyncClient : mSyncClients.values()) {
                        hornSyncClient.onFailed(i, errorMsg);
                    }
                }
                if (mFinishCallback != null) {
                    mFinishCallback.onFinish();
                }
            }
        });
    }

    /**
     * Signals that a batch notification or failure has been passed to every client.
     */
    interface FinishCallback {
        void onFinish();
    }


}
