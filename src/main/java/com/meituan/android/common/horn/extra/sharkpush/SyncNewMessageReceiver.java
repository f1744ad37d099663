/*
 * Pike message listener that routes pushed batches by the value of getDeviceId, which it treats as
 * the topic. "cleanCache" goes to PikeSyncService.onConfigCleanMsg, the two kv queue topics go to
 * HornSyncNewClient.onReceiveMsg, and any other topic is ignored. Work is moved off the main
 * thread through PikeSyncWorker.runInBg, so the handlers may run later on the shared "pike-client"
 * thread.
 */
package com.meituan.android.common.horn.extra.sharkpush;

import com.dianping.sdk.pike.message.MessageListener;
import com.dianping.sdk.pike.message.PushMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import org.json.JSONException;

public class SyncNewMessageReceiver implements MessageListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HornSyncNewClient hornSyncNewClient;
    public PikeSyncService pikeSyncService;

    public SyncNewMessageReceiver(PikeSyncService pikeSyncService, HornSyncNewClient hornSyncNewClient) {
        Object[] objArr = {pikeSyncService, hornSyncNewClient};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10946352)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 10946352);
            return;
        }
        this.hornSyncNewClient = hornSyncNewClient;
        this.pikeSyncService = pikeSyncService;
    }

    @Override
    public void onMessageReceived(List<PushMessage> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11858504)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 11858504);
        } else if (list != null && !list.isEmpty()) {
            // Null or empty batches are dropped before scheduling. The lambda captures the list
            // itself, so when called on the main thread the list is read later on the worker
            // thread.
            PikeSyncWorker.runInBg(() -> processMessages(list));
        }
    }

    private void processMessages(List<PushMessage> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6933686)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6933686);
            return;
        }
        for (PushMessage pushMessage : list) {
            // Null entries are skipped individually, so one bad entry does not stop the rest of
            // the batch.
            if (pushMessage != null) {
                String topic = pushMessage.getDeviceId();
                if ("cleanCache".equals(topic)) {
                    handleConfigClean(pushMessage);
                } else if ("default_kv_queue".equals(topic) || "default_kv_queue.test".equals(topic)) {
                    handleHornKeyMessage(topic, pushMessage);
                }
            }
        }
    }

    /**
     * 处理 horn key 消息
     */
    private void handleHornKeyMessage(String topic, PushMessage pushMessage) {
        Object[] objArr = {topic, pushMessage};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9565326)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9565326);
            return;
        }
        if (this.hornSyncNewClient != null) {
            // Reports monitor code 4 with an empty key and source, and only when a client exists
            // to handle the message.
            PikeSyncService.reportPikeMonitor(topic, 4, "", "");
            this.hornSyncNewClient.onReceiveMsg(topic, pushMessage);
        }
    }

    private void handleConfigClean(PushMessage pushMessage) {
        Object[] objArr = {pushMessage};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5802224)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 5802224);
            return;
        }
        PikeSyncService pikeSyncService = this.pikeSyncService;
        if (pikeSyncService != null) {
            try {
                // A JSONException is swallowed, so a clean message that fails to parse is dropped
                // silently and the remaining messages in the batch are still processed.
                pikeSyncService.onConfigCleanMsg(pushMessage);
            } catch (JSONException e) {
            }
        }
    }
}
