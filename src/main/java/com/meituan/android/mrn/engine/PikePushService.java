/*
 * Listens for push messages that take MRN bundles offline and removes the named bundle version.
 * The process-wide singleton shares its client, executor and appName across all calls. The init
 * method checks a rollback switch and then starts a thread running PikeInitTask, which builds the
 * Pike client, registers this object as listener and subscribes to the offlineInfo topic. Incoming
 * messages flow from onMessageReceived to handleMessage, which filters them by type, platform and
 * app through matchMessageApp before asking MRNBundleManager to remove the bundle.
 */
package com.meituan.android.mrn.engine;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.sdk.pike.PikeCallback;
import com.dianping.sdk.pike.PikeClient;
import com.dianping.sdk.pike.PikeConfig;
import com.dianping.sdk.pike.message.MessageListener;
import com.dianping.sdk.pike.message.PushMessage;
import com.dianping.sdk.pike.message.SessionMessage;
import com.facebook.common.logging.FLog;
import com.meituan.android.mrn.config.horn.HornConfigs;
import com.meituan.android.mrn.update.BundleManager;
import com.sankuai.android.jarvis.Jarvis;

import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONObject;

public class PikePushService implements PikeCallback, MessageListener {

    /**
     * Assigned only in initPushService, so it stays null until the init thread has run;
     * onMessageReceived dereferences it to send replies.
     */
    public PikeClient pikeClient;

    public ExecutorService executor;

    public String appName;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    public static volatile PikePushService instance;

    private PikePushService(String appName) {
        executor = Jarvis.newSingleThreadExecutor("MRN-Pike-Push");
        this.appName = appName;
    }

    /**
     * Only the appName from the first call is kept; later calls return the existing instance
     * whatever name they pass.
     */
    public static PikePushService getInstance(String appName) {
        if (instance == null) {
            synchronized (PikePushService.class) {
                if (instance == null) {
                    instance = new PikePushService(appName);
                }
            }
        }
        return instance;
    }

    /**
     * When the rollback switch is on, this returns without creating a client. Otherwise setup runs
     * on a new thread, so this returns before pikeClient exists.
     */
    public final void init(Context context) {
        if (HornConfigs.INSTANCE.isPikeRolledBack()) {
            FLog.i("[MRNPikeService@init]", "Pike能力已回滚");
            return;
        }
        Jarvis.newThread("MRN-Pike-Init", new PikeInitTask(this, context)).start();
    }

    private void startInit(Context context) {
        initPushService(context);
    }

    private void initPushService(Context context) {
        PikeConfig pikeConfig = new PikeConfig.Builder()
                .setExecutorService(executor)
                .setAlias("dd_bundle_offline_mrn").build();
        pikeClient = PikeClient.create(context, pikeConfig);
        pikeClient.addMessageListener(this);
        // The listener is attached before start(). This object is also the PikeCallback given to
        // subscribe, so the subscription result arrives in onSuccess or onFailed.
        pikeClient.start();
        pikeClient.subscribe("offlineInfo", this);
        FLog.i("[MRNPikeService@initPushService]", "Pike初始化配置完成");
    }

    @Override
    public void onMessageReceived(List<PushMessage> messages) {
        try {
            // A reply is sent for every message after handling, whether or not handleMessage acted
            // on it. Any throw ends the loop, so later messages in the batch stay unhandled and
            // unanswered.
            for (PushMessage message : messages) {
                handleMessage(message);
                // Acknowledge the RRPC message
                SessionMessage replyMessage = new SessionMessage();
                replyMessage.setSessionId(message.getUserId());
                replyMessage.setPayload("reply rrpc message!".getBytes());
                pikeClient.sendMessage(replyMessage);
            }
        } catch (Throwable e) {
            FLog.i("[MRNPikeService@onMessageReceived]", "catch exception:" + e.getMessage());
        }
    }

    private void handleMessage(PushMessage message) {
        // Checked again for each message, so turning the switch on after init stops removals even
        // though the client keeps running.
        if (HornConfigs.INSTANCE.isPikeRolledBack()) {
            FLog.i("[MRNPikeService@handleMessage]", "Pike能力已回滚");
            return;
        }
        if (message != null) {
            // Only messages whose device id equals offlineInfo are processed; all others are
            // ignored without logging.
            if (TextUtils.equals("offlineInfo", message.getDeviceId())) {
                try {
                    // The body is decoded with the platform default charset and parsed as JSON; a
                    // parse error is caught below and only logged.
                    String msg = new String(message.getBody());
                    JSONObject msgJson = new JSONObject(msg);
                    String dynamicAppType = msgJson.optString("dynamicAppType");
                    if (!TextUtils.equals("mrn", dynamicAppType)) {
                        return;
                    }
                    if (!matchMessageApp(msgJson)) {
                        return;
                    }
                    String name = msgJson.optString("name");
                    String version = msgJson.optString("version");
                    // optString returns an empty string for a missing key, so both name and
                    // version must be present and non-empty before anything is removed.
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(version)) {
                        FLog.i("[MRNPikeService@handleMessage]", "name or version is empty, name:" + name + " version:" + version);
                        return;
                    }
                    FLog.i("[MRNPikeService@handleMessage]", "收到 Pike bundle 下线消息: " + msg);
                    MRNBundleManager.sharedInstance().removeBundleAndInstanceIfNeed(BundleManager.getBundles(), name, version, "[MRNPikeService@handleMessage]");
                } catch (Throwable e) {
                    FLog.i("[MRNPikeService@handleMessage]", "catch exception:" + e.getMessage());
                }
            }
        }
    }

    /**
     * Returns true only when platformList contains exactly "Android" and appList has an entry
     * equal to appName ignoring case. For example, platformList [iOS, Android] with appList
     * [Group] matches appName "group". A missing platformList or an empty appName gives false. A
     * missing appList makes getJSONArray throw, which is caught and also gives false.
     */
    private boolean matchMessageApp(JSONObject msgJson) {
        try {
            JSONArray platformList = msgJson.optJSONArray("platformList");
            boolean isMatchPlatform = false;
            if (platformList != null) {
                for (int i = 0; i < platformList.length(); i++) {
                    String platform = platformList.getString(i);
                    if (TextUtils.equals("Android", platform)) {
                        isMatchPlatform = true;
                        break;
                    }
                }
            }
            if (isMatchPlatform) {
                JSONArray appList = msgJson.getJSONArray("appList");
                for (int j = 0; j < appList.length(); j++) {
                    String app = appList.getString(j);
                    if (!TextUtils.isEmpty(appName) && appName.equalsIgnoreCase(app)) {
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            FLog.i("[MRNPikeService@matchMessageApp]", "catch exception:" + e.getMessage());
        }
        return false;
    }

    @Override
    public void onSuccess(String s) {
        FLog.i("[MRNPikeService@onSuccess]", "Pike onSuccess, response:" + s);
    }

    /**
     * Subscription results are only logged; nothing here retries a failed subscribe.
     */
    @Override
    public void onFailed(int i, String s) {
        FLog.i("[MRNPikeService@onFailed]", "Pike onFailed, errorCode:" + i + ", errorMessage:" + s);
    }

    /**
     * Static entry point that lets PikeInitTask reach the private startInit.
     */
    public static void callStartInit(PikePushService service, Context context) {
        service.startInit(context);
    }
}
