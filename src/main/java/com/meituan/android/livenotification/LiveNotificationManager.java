/*
 * Starts a push client in the main process, keyed by the device uuid, and passes incoming messages
 * to LiveNotificationAdaptor. init stores the application and starts a background PikeInitTask,
 * which calls back into runInit and then initPikeWithUuid. That path runs once per process. It
 * starts the client at once if a uuid is already available, then registers a UuidChangeListener. A
 * later, different uuid then either creates the client or updates its bzId. Message batches come
 * back through PikeMessageListener, and sendReply writes through the same static client.
 */
package com.meituan.android.livenotification;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.dianping.base.push.pushservice.PushEnvironment;
import com.dianping.sdk.pike.PikeClient;
import com.dianping.sdk.pike.PikeConfig;
import com.dianping.sdk.pike.PikeEnvironment;
import com.dianping.sdk.pike.message.PushMessage;
import com.dianping.sdk.pike.message.SessionMessage;
import com.google.gson.JsonObject;
import com.meituan.android.livenotification.util.LiveNotificationLog;
import com.meituan.android.livenotification.util.LiveNotificationUtil;
import com.meituan.uuid.GetUUID;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.AppUtils2;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.common.utils.ProcessUtils;

import java.util.List;

public final class LiveNotificationManager {
    public static Application application;

    /**
     * Must run before anything else here, because initPikeWithUuid and sendReply read the static
     * application. The client thread is started only in the main process, so other processes get
     * just the debug switch.
     */
    public static void init(Application application) {
        LiveNotificationManager.application = application;
        if (PushEnvironment.isDebug(application)) {
            PikeEnvironment.setDebug(true);
        }
        if (ProcessUtils.isMainProcess(application)) {
            Jarvis.newThread("pike_live_init", new PikeInitTask(application)).start();
        }
    }

    private static void initOnContext(Application application) {
        initPikeWithUuid(application);
    }

    /**
     * Set before any set-up work, so a second call to initPikeWithUuid returns at once and does
     * not register a second uuid listener.
     */
    public static volatile boolean initialized = false;

    private static void initPikeWithUuid(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        // An empty uuid means no client is started here. One is created later in notifyUuidChanged
        // when a non-empty uuid arrives.
        final String uuid = LiveNotificationUtil.getUuid(application);
        if (!TextUtils.isEmpty(uuid)) {
            startPikeClient(context, uuid);
        }

        // Registers even when a uuid was found, passing the value in use now so a later, different
        // value can be detected.
        fetchUuid(context, uuid);
    }

    private static void fetchUuid(Context context, String originalUuid) {
        GetUUID.getInstance().getSyncUUID(context, new UuidChangeListener(originalUuid, context));
    }

    /**
     * The client is started with originalContext, the one captured at registration. The callback's
     * own context is not used.
     */
    private static void notifyUuidChanged(String originalUuid, Context originalContext, Context context, String newUuid) {
        // Restart or rebind the Pike client only when a different, non-empty uuid arrives
        if (!TextUtils.isEmpty(newUuid) && !TextUtils.equals(originalUuid, newUuid)) {
            System.out.println("jdoe uuid change " + originalUuid + " " + newUuid);
            LiveNotificationLog.log("uuid change " + originalUuid + " " + newUuid);
            // A null client means the first uuid was empty, so one is created now. Otherwise only
            // the business id of the running client is swapped.
            if (pikeClient == null) {
                startPikeClient(originalContext, newUuid);
            } else {
                pikeClient.updateBzId(newUuid);
            }
        }
    }

    /**
     * Replaced on every startPikeClient call. It is volatile so that the init thread, the uuid
     * callback and the message and reply callers see the latest instance.
     */
    public static volatile PikeClient pikeClient = null;

    private static void startPikeClient(Context context, String uuid) {
        // Stops the previous client before the field is overwritten, so the old connection is not
        // left running.
        if (pikeClient != null) {
            pikeClient.stop();
        }
        LiveNotificationLog.log("realStartPikeClient " + uuid);
        // The bzId is the uuid. Later uuid changes reach the client through updateBzId instead of
        // a new create.
        pikeClient = PikeClient.create(context,
                new PikeConfig.Builder()
                        .setAlias("pike_liveactivity")
                        .setBzId(uuid)
                        .setExecutorService(Jarvis.newCachedThreadPool("pike_liveactivity"))
                        .build()
        );
        pikeClient.addMessageListener(new PikeMessageListener(context));
        pikeClient.start();
    }

    /**
     * Only the first message of each batch is read. An empty list or a null first entry is
     * ignored.
     */
    private static void onMessage(Context context, List<PushMessage> messageList) {
        if (CollectionUtils2.isListEmpty(messageList)) {
            return;
        }
        PushMessage message = messageList.get(0);
        if (message == null) {
            return;
        }
        try {
            // The receive metric is sent before decoding, so arrivals are counted even when
            // parsing fails.
            LiveNotificationUtil.reportLog(context, "", LiveNotificationUtil.getUuid(context), "liveNotification_pike_recv");
            String messageStr = new String(message.getBody(), "UTF-8");
            LiveNotificationLog.log("receive message: " + messageStr);
            // A body that is not a JSON object gives null, and the message is dropped without
            // building a notification.
            JsonObject jsonObject = AppUtils2.toJsonObject(messageStr);
            if (jsonObject == null) {
                return;
            }
            LiveNotificationAdaptor.getInstance().createFromMessage(context, jsonObject);
        } catch (Throwable t) {
            LiveNotificationUtil.reportLogAsync(context, "", LiveNotificationUtil.getUuid(context), "liveNotification_pike_exception");
        }
    }

    /**
     * 发送消息回调
     */
    public static void sendReply(LiveNotificationAdaptor.ReplyEntry entry) {
        // The payload is the entry as JSON, and the session id is the current uuid.
        SessionMessage message = new SessionMessage();
        message.setPayload(AppUtils2.toJson(entry).getBytes());
        message.setSessionId(LiveNotificationUtil.getUuid(application));
        // Needs the client to have been started through the init path.
        pikeClient.sendMessage(message);
        LiveNotificationLog.log(entry.msg);
    }

    public static void onMessageReceived(Context context, List<PushMessage> messageList) {
        onMessage(context, messageList);
    }

    public static void notifyUuidChangedPublic(String originalUuid, Context originalContext, Context context, String newUuid) {
        notifyUuidChanged(originalUuid, originalContext, context, newUuid);
    }

    public static void runInit(Application application) {
        initOnContext(application);
    }
}
