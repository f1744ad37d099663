/*
 * Turns Pike push notifications into version-upgrade lists for Horn config types. Three entry
 * points feed keys to handleMessage: onSuccess after a topic sync starts, onReceiveMsg for pushed
 * tags, and checkMessage for a single key. handleMessage validates each key against the
 * environment provider, fetches the stored message from PikeSyncService and parses a
 * SyncVersionBean. Non-null results are batched into one ISyncNewCallback.onVersionUpgrade call.
 * The waitingList is shared state: handleMessage removes a key once its message has been looked
 * up, and onSuccess sets the field to null once the set is empty.
 */
package com.meituan.android.common.horn.extra.sharkpush;

import android.text.TextUtils;

import com.dianping.sdk.pike.message.PushMessage;
import com.meituan.android.common.horn.Inner;
import com.meituan.android.common.horn.extra.sync.IHornEnvironmentProvider;
import com.meituan.android.common.horn.extra.sync.ISyncNewCallback;
import com.meituan.android.common.horn.log.TraceLog;
import com.meituan.android.common.horn.log.TraceLogNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class HornSyncNewClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PikeSyncService pikeSyncService;
    public ISyncNewCallback syncCallback;
    /**
     * Keys waiting for their first sync result. handleMessage removes entries, so the set changes
     * while onSuccess walks it, and the field may later become null.
     */
    public Set<String> waitingList;
    public IHornEnvironmentProvider hornEnvironmentProvider;

    /**
     * 监控上报的 horn key 列表
     */
    public static final List<String> REPORT_HORN_KEYS = Arrays.asList(
            "android_ddd_custom_config",
            "android_ddd_config",
            "msc_feature_rollback"
    );

    public HornSyncNewClient(PikeSyncService pikeSyncService, ISyncNewCallback syncCallback, Set<String> waitingList, IHornEnvironmentProvider hornEnvironmentProvider) {
        Object[] objArr = {pikeSyncService, syncCallback, waitingList, hornEnvironmentProvider};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the Robust patch hook reports support, the patched body runs instead and the
        // constructor returns without assigning any field.
        if (PatchProxy.isSupport(objArr, this, redirect, 9234571)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9234571);
            return;
        }
        this.pikeSyncService = pikeSyncService;
        this.syncCallback = syncCallback;
        this.waitingList = waitingList;
        this.hornEnvironmentProvider = hornEnvironmentProvider;
    }

    public void onSuccess(String topic) {
        Object[] objArr = {topic};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6459827)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6459827);
            return;
        }
        // The waiting keys are logged before they are processed, so the trace shows the full set
        // as it stood when the sync succeeded.
        TraceLog traceLog = new TraceLog(TraceLogNode.PIKE_SYNC_SUCCESS).addExtra("topic", topic);
        Set<String> set = this.waitingList;
        if (set != null) {
            traceLog.addExtra("waitingList", set);
        }
        Inner.log(traceLog.toString());
        if (this.syncCallback != null) {
            this.syncCallback.onBeginSyncSuccess(topic);
        }
        if (this.waitingList != null && !this.waitingList.isEmpty()) {
            List<SyncVersionBean> arrayList = new ArrayList<>(this.waitingList.size());
            // Iterates over a copy because handleMessage removes keys from waitingList, and
            // removing from the live set while iterating it could fail.
            for (String msgKey : new HashSet<>(this.waitingList)) {
                SyncVersionBean sync = handleMessage(topic, msgKey, "syncSuccess");
                if (sync != null) {
                    arrayList.add(sync);
                }
            }
            // Keys rejected before the message lookup (empty, unregistered, not using sync, or the
            // wrong environment) stay in the set. The field only becomes null when every key
            // reached the lookup step.
            if (this.waitingList.isEmpty()) {
                this.waitingList = null;
            }
            // All versions found in this pass are delivered together, and nothing is delivered
            // when none passed.
            if (this.syncCallback != null && !arrayList.isEmpty()) {
                this.syncCallback.onVersionUpgrade(arrayList);
            }
        }
    }

    /**
     * Failure is only logged and forwarded; waitingList is left untouched, so its keys are still
     * pending for a later success.
     */
    public void onFailed(String topic, int errCode, String msg) {
        Object[] objArr = {topic, Integer.valueOf(errCode), msg};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6853289)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6853289);
            return;
        }
        Inner.log(new TraceLog(TraceLogNode.PIKE_SYNC_FAILED).setType(topic).addExtra("errorCode", String.valueOf(errCode)).addExtra("errorMessage", msg).toString());
        if (this.syncCallback != null) {
            this.syncCallback.onBeginSyncFailed(topic, errCode, msg);
        }
    }

    public void onReceiveMsg(String topic, PushMessage pushMessage) {
        Object[] objArr = {topic, pushMessage};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8630922)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 8630922);
            return;
        }
        HashSet<String> tags = pushMessage.getTags();
        // Each tag on the push is treated as a message key. A push is dropped when there is no
        // PikeSyncService or when it carries no tags.
        if (this.pikeSyncService != null && tags != null && !tags.isEmpty()) {
            List<SyncVersionBean> arrayList = new ArrayList<>();
            for (String msgKey : tags) {
                SyncVersionBean version = handleMessage(topic, msgKey, "ReceiveMsg");
                if (version != null) {
                    arrayList.add(version);
                }
            }
            if (this.syncCallback != null && !arrayList.isEmpty()) {
                this.syncCallback.onVersionUpgrade(arrayList);
            }
        }
    }

    /**
     * 检查单个 msgKey
     */
    public void checkMessage(String msgKey) {
        Object[] objArr = {msgKey};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12760834)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12760834);
            return;
        }
        // An empty topic makes handleMessage derive the topic from the type's debug state instead
        // of checking it against that state.
        SyncVersionBean version = handleMessage("", msgKey, "checkMsg");
        if (this.syncCallback != null && version != null) {
            this.syncCallback.onVersionUpgrade(Collections.singletonList(version));
        }
    }

    private SyncVersionBean handleMessage(String topic, String msgKey, String msgFrom) {
        Object[] objArr = {topic, msgKey, msgFrom};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9612564)) {
            return (SyncVersionBean) PatchProxy.accessDispatch(objArr, this, redirect, 9612564);
        }
        // An empty topic only comes from checkMessage, so it is traced as a config-sync start
        // rather than a received message.
        TraceLogNode traceLogNode = TextUtils.isEmpty(topic) ? TraceLogNode.PIKE_START_CONFIG_SYNC : TraceLogNode.PIKE_RECEIVE_MSG;
        TraceLog traceLog = new TraceLog(traceLogNode).addExtra("msgFrom", msgFrom);
        SyncVersionBean syncVersion = null;
        try {
            if (TextUtils.isEmpty(msgKey)) {
                traceLog.addExtra("error", "empty msgKey");
                // An empty key is always reported with code -105. Later rejections are reported
                // only for keys in REPORT_HORN_KEYS.
                PikeSyncService.reportPikeMonitor(topic, -105, "empty", msgFrom);
                return null;
            }

            // Matched against the raw key, so a suffixed key such as "android_ddd_config.test" is
            // not monitored.
            boolean needReportMonitor = REPORT_HORN_KEYS.contains(msgKey);

            String hornKey = msgKey;
            // Strips the 5-character ".test" suffix, for example "msc_feature_rollback.test"
            // becomes "msc_feature_rollback". The raw msgKey is still used for the lookup and for
            // waitingList removal.
            if (msgKey.endsWith(".test")) {
                hornKey = msgKey.substring(0, msgKey.length() - 5); // 去掉 .test 结尾
            }
            traceLog.setType(hornKey);

            // A missing provider counts as unregistered, so the provider calls after this check
            // never run on null.
            boolean registered = hornEnvironmentProvider != null && hornEnvironmentProvider.isTypeRegistered(hornKey);
            if (!registered) {
                traceLog.addExtra("error", "type not registered");
                if (needReportMonitor) {
                    PikeSyncService.reportPikeMonitor(topic, -106, hornKey, msgFrom);
                }
                return null;
            }

            if (!hornEnvironmentProvider.isSyncConfig(hornKey)) {
                traceLog.addExtra("error", "type not use sync");
                if (needReportMonitor) {
                    PikeSyncService.reportPikeMonitor(topic, -107, hornKey, msgFrom);
                }
                return null;
            }

            boolean isDebugEnv = hornEnvironmentProvider.isTypeDebug(hornKey);
            traceLog.addExtra("typeInDebug", isDebugEnv);
            if (!TextUtils.isEmpty(topic)) {
                // The type's debug state must match the topic. For example, a debug type arriving
                // on "default_kv_queue" compares true with false, is skipped and is reported with
                // -108. A non-debug type is accepted on any topic other than the test queue.
                if (isDebugEnv == "default_kv_queue.test".equals(topic)) {
                    // debug 状态与 topic 一致，通过
                } else {
                    traceLog.addExtra("error", "env mismatch, skip").addExtra("topic", topic);
                    if (needReportMonitor) {
                        PikeSyncService.reportPikeMonitor(topic, -108, hornKey, msgFrom);
                    }
                    return null;
                }
            } else {
                // Chooses the queue from the type's debug state, so checkMessage reads from the
                // test queue for debug types.
                topic = isDebugEnv ? "default_kv_queue.test" : "default_kv_queue";
            }

            if (needReportMonitor) {
                PikeSyncService.reportPikeMonitor(topic, 5, hornKey, msgFrom);
            }

            // The key is removed from waitingList even when the lookup returns nothing, so an
            // empty result still counts as handled.
            String message = pikeSyncService.getMessageByKey(topic, msgKey);
            if (waitingList != null) {
                waitingList.remove(msgKey);
            }
            traceLog.addExtra("targetTopic", topic);
            traceLog.addExtra("message", String.valueOf(message));
            if (TextUtils.isEmpty(message)) {
                return null;
            }

            // hornKey 在 message 根层级，需要提取 message 字段
            JSONObject json = new JSONObject(message);
            // The message must name the same type as the stripped key; a mismatch or a missing
            // hornKey (which becomes "") rejects it.
            String hornKeyFromPike = json.optString("hornKey", "");
            if (!TextUtils.equals(hornKeyFromPike, hornKey)) {
                traceLog.addExtra("error", "key not match").addExtra("hornKeyFromPike", hornKeyFromPike);
                return null;
            }

            // 提取实际的版本信息数据
            JSONObject versionData = json.optJSONObject("message");
            if (versionData == null) {
                traceLog.addExtra("error", "innerMessage is null");
                return null;
            }

            // Swimlane matching applies only while debug is running and the type is in debug;
            // otherwise any swimlane is accepted.
            if (hornEnvironmentProvider.isDebugRunning() && isDebugEnv) {
                String swimlane = versionData.optString("swimlane", "");
                String localSwimlane = hornEnvironmentProvider.getTestEnvNameForMsg(hornKey);
                if (!TextUtils.equals(swimlane, localSwimlane)) {
                    traceLog.addExtra("error", "swimlane not match").addExtra("swimlane", swimlane).addExtra("localSwimlane", localSwimlane);
                    return null;
                }
            }

            // parseVersion returns a bean rather than null. A missing releaseVersion yields -1,
            // and that is rejected by the check that follows.
            syncVersion = SyncVersionBean.parseVersion(hornKey, versionData, hornEnvironmentProvider.uuid());
            traceLog.addExtra("targetVersion", syncVersion.getTargetVersion());
            if (syncVersion.getTargetVersion() <= 0) {
                return null;
            }
        } catch (JSONException e) {
            traceLog.addExtra("error", e.getMessage());
            return null;
        } finally {
            // Runs on every exit, including the early returns, so each key produces exactly one
            // trace entry.
            Inner.log(traceLog.toString());
        }

        return syncVersion;
    }
}
