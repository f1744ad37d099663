/*
 * Binds one Pike topic to a Horn ISyncCallback, turning Pike events into sync outcomes. Readiness
 * notifications map the topic's flag to "failed" or "not modified". Pushed messages are
 * deduplicated by id, filtered by test swimlane, and turned into a target config version.
 * lastMsgId is shared between onReceiveMsg and ackMsg, so a message must be received before it can
 * be acknowledged.
 */
package com.meituan.android.common.horn.extra.sharkpush;

import android.text.TextUtils;

import com.dianping.sdk.pike.message.PushMessage;
import com.dianping.sdk.pike.SyncCallback;
import com.meituan.android.common.horn.Inner;
import com.meituan.android.common.horn.extra.sync.ISyncCallback;
import com.meituan.android.common.horn.extra.sync.ISyncClient;
import com.meituan.android.common.horn.log.TraceLog;
import com.meituan.android.common.horn.log.TraceLogNode;
import com.meituan.android.common.horn2.storage.HornDebugStorage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pike推送的Client实现
 */
public class HornSyncClient implements SyncCallback, ISyncClient {

    public String topic; //订阅的Pike topic
    public ISyncCallback syncCallback; //同步请求回调
    public PikeSyncService pikeService; //Pike服务引用
    /**
     * Used both to drop a repeat of the previous message and as the id that ackMsg acknowledges.
     */
    public String lastMsgId; //记录最后一次收到的消息ID

    public HornSyncClient(final String topic, final ISyncCallback syncCallback, PikeSyncService pikeService) {
        this.topic = topic;
        this.syncCallback = syncCallback;
        this.pikeService = pikeService;
    }

    public String getTopic() {
        return topic;
    }

    @Override
    public void onSuccess(final String msgId) {
        PikeSyncWorker.runInBg(new Runnable() {
            @Override
            public void run() {
                Inner.log(new TraceLog(TraceLogNode.PIKE_SYNC_SUCCESS).setType(topic).toString());
            }
        });
    }

    @Override
    public void onFailed(final int i, final String errorMsg) {
        PikeSyncWorker.runInBg(new Runnable() {
            @Override
            public void run() {
                Inner.log(new TraceLog(TraceLogNode.PIKE_SYNC_FAILED).setType(topic)
                    .addExtra("code", i).addExtra("reason", errorMsg).toString());
                // The Pike error code and message are passed on as one text reason, e.g. code 5
                // with "timeout" gives "sync_failed_code=5,msg=timeout".
                syncCallback.onBeginSyncFailed("sync_failed_code=" + i + ",msg=" + errorMsg);
            }
        });
    }

    //消息接收回调
    public void onReceiveMsg(final PushMessage message) throws JSONException {
        final String msgId = message.getUserId();
        // Only a repeat of the immediately preceding id is ignored; an older id that comes back
        // after a different one is handled again.
        if (TextUtils.equals(lastMsgId, msgId)) {
            return;
        }
        // The id is recorded before parsing and filtering, so ackMsg still acknowledges a message
        // whose body throws JSONException or is skipped by the swimlane check.
        lastMsgId = msgId;
        // The bytes are decoded with the platform default charset.
        final String msg = new String(message.getBody());
        Inner.log(new TraceLog(TraceLogNode.PIKE_RECEIVE_MSG).setType(topic).addExtra("message", msg).toString());
        JSONObject jsonObject = new JSONObject(msg);
        String hornKey = jsonObject.optString("hornKey", "");
        JSONObject messageJson = jsonObject.optJSONObject("message");
        // The swimlane filter applies only when the body carries a non-empty hornKey and a
        // "message" object; otherwise the version upgrade goes ahead.
        if (!TextUtils.isEmpty(hornKey) && messageJson != null) {
            String swimlane = messageJson.optString("swimlane", "");
            if (!TextUtils.isEmpty(swimlane)) {
                String localTestEnv = HornDebugStorage.getTestEnvName(hornKey);
                // Since swimlane is non-empty at this point, the test reduces to swimlane
                // differing from the locally bound test env name; e.g. swimlane "a" with local
                // "b", or with no local name, is skipped.
                if (!TextUtils.equals(swimlane, localTestEnv) && (!TextUtils.isEmpty(swimlane) || !"多人开发测试环境".equals(localTestEnv))) {
                    //消息不属于本地绑定的泳道，无需同步
                    Inner.log(new TraceLog(TraceLogNode.PIKE_RECEIVE_MSG).setType(topic).addExtra("action", "skip_test_env_name_mismatch")
                            .addExtra("hornKey", hornKey).addExtra("swimlane", swimlane).addExtra("localTestEnv", localTestEnv).toString());
                    return;
                }
            }
        }
        // The whole raw message and the callback's uuid go into SyncVersion, and only its target
        // version is passed on.
        SyncVersion syncVersion = new SyncVersion(msg, syncCallback.uuid());
        syncCallback.onConfigVersionUpgrade(syncVersion.targetVersion());
    }

    @Override
    public void ackMsg() {
        // Nothing is acknowledged until a message has been received; after that, the most recent
        // id is acknowledged.
        if (lastMsgId != null) {
            Inner.log(new TraceLog(TraceLogNode.PIKE_ACK_MSG).setType(topic).addExtra("id", lastMsgId).toString());
            pikeService.ackPikeMsg(lastMsgId);
        }
    }

    //就绪监听回调
    @Override
    public void onMessageNotify(final Map<String, Boolean> map) {
        PikeSyncWorker.runInBg(new Runnable() {
            @Override
            public void run() {
                // The flag is looked up by this client's topic: a missing entry reports failure,
                // false reports not modified, and true triggers no callback here.
                final Boolean isReady = map.get(topic);

                Inner.log(new TraceLog(TraceLogNode.PIKE_MSG_NOTIFY).setType(topic).addExtra("value", isReady).toString());

                if (isReady == null) {
                    syncCallback.onBeginSyncFailed("value=null");
                    return;
                }

                if (!isReady) { //表明未改变
                    syncCallback.onBeginSyncNotModified();
                }
            }
        });
    }

    public void onMessageNotifyFromReSync(final Map<String, Boolean> map) {
        // The failed-state check runs on the caller's thread, before the work is posted to the
        // background.
        if (syncCallback.isSyncFailed()) {
            PikeSyncWorker.runInBg(new Runnable() {
                @Override
                public void run() {
                    Boolean isReady = map.get(topic);

                    Inner.log(new TraceLog(TraceLogNode.PIKE_MSG_NOTIFY_FROM_RESYNC).setType(topic).addExtra("value", isReady).toString());

                    // Unlike onMessageNotify, a missing entry is ignored instead of being reported
                    // as a failure.
                    if (isReady != null && !isReady) { //表明未改变
                        syncCallback.onBeginSyncNotModified();
                    }

                }
            });
        }
    }
}
