/*
 * Handles the pass-through push broadcast and hands its "message" string to a thread-pool task for
 * parsing. Once parsed, the message's destination depends on whether an activity is currently
 * resumed. If one is, the parsed entity is submitted to PushBannerManager. If none is, the message
 * is dropped unless official notifications are enabled in NotifySettings; otherwise its nested
 * ticket and action JSON is parsed and a NotificationTask passes the entity to
 * PushNotificationHelper. Any exception during parsing is printed and the message is discarded.
 */
package com.sankuai.movie.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.ActivityLifecycleTracker;
import com.sankuai.movie.cachepool.ThreadPoolHelper;
import com.sankuai.movie.json.GsonProvider2;
import com.sankuai.movie.notify.banner.PushBannerManager;
import com.sankuai.movie.notify.notification.BasicKeyValue;
import com.sankuai.movie.notify.notification.PushNotificationHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DPPushReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    public GsonProvider2 gson;

    public DPPushReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15276786)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15276786);
        } else {
            // The shared Gson provider is used for the top-level parse and for both nested parses.
            this.gson = GsonProvider2.getInstance();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, 2369503)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, 2369503);
        } else {
            handlePassThrough(context, intent);
        }
    }

    private void handlePassThrough(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, 12640024)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, 12640024);
            return;
        }
        // Other broadcast actions are ignored, and so is a null or empty "message" extra.
        if ("com.dianping.dpmtpush.RECEIVE_PASS_THROUGH_MESSAGE".equals(intent.getAction())) {
            String stringExtra = intent.getStringExtra("message");
            new StringBuilder("message:").append(stringExtra);
            if (!TextUtils.isEmpty(stringExtra)) {
                // Parsing runs in PassThroughTask on ThreadPoolHelper rather than inside
                // onReceive.
                ThreadPoolHelper.execute(new PassThroughTask(this, context, stringExtra, intent));
            }
        }
    }

    private void parseAndDispatch(Context context, String message, Intent intent) {
        Object[] args = {context, message, intent};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8646991)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8646991);
        } else {
            try {
                // The foreground check decides between a banner and a notification; only the
                // notification path also checks the notification setting.
                if (!ActivityLifecycleTracker.hasResumedActivity()) {
                    if (!NotifySettings.getInstance(context).isOfficialNotifyEnabled()) {
                        return;
                    }
                    // Malformed JSON throws here and is caught by the handler below, so nothing is
                    // shown.
                    DPPushEntity entity = this.gson.getGsonInstance().fromJson(message, DPPushEntity.class);
                    // The nested value is a JSON string, so it needs a second fromJson call with a
                    // TypeToken to produce the generic list type.
                    if (entity.extra != null && !TextUtils.isEmpty(entity.extra.ticketInfos)) {
                        entity.ticketInfos = (List) this.gson.getGsonInstance().fromJson(entity.extra.ticketInfos, new TypeToken<List<BasicKeyValue>>() {
                        }.getType());
                    }
                    if (entity.extra != null && !TextUtils.isEmpty(entity.extra.actionInfos)) {
                        entity.actionInfos = (Map) this.gson.getGsonInstance().fromJson(entity.extra.actionInfos, new TypeToken<HashMap<String, String>>() {
                        }.getType());
                    }
                    ThreadPoolHelper.post(new NotificationTask(intent, context, entity));
                } else {
                    // The banner path skips both the setting check and the nested parsing, so
                    // ticketInfos and actionInfos stay as Gson set them.
                    final DPPushEntity bannerEntity = this.gson.getGsonInstance().fromJson(message, DPPushEntity.class);
                    ThreadPoolHelper.post(new Runnable() {
                        @Override
                        public final void run() {
                            PushBannerManager.getInstance().submit(bannerEntity);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does the same thing as NotificationTask.run: it forwards the intent, context and entity to
     * PushNotificationHelper.handlePush.
     */
    private static void dispatchNotification(Intent intent, Context context, DPPushEntity entity) {
        if (PatchProxy.isSupport(new Object[]{intent, context, entity}, null, changeQuickRedirect, 11620612)) {
            PatchProxy.accessDispatch(new Object[]{intent, context, entity}, null, changeQuickRedirect, 11620612);
        } else {
            PushNotificationHelper.getInstance().handlePush(intent, context, entity);
        }
    }

    // Called from the background task that shows the notification
    public static void showNotification(Intent intent, Context context, DPPushEntity entity) {
        dispatchNotification(intent, context, entity);
    }

    // Called from the background task that parses the pass-through message
    public static void dispatchMessage(DPPushReceiver receiver, Context context, String message, Intent intent) {
        receiver.parseAndDispatch(context, message, intent);
    }

    /**
     * Parses one pass-through message off the receiver's thread.
     */
    static final class PassThroughTask implements Runnable {
        private final DPPushReceiver receiver;
        private final Context context;
        private final String message;
        private final Intent intent;

        PassThroughTask(DPPushReceiver receiver, Context context, String message, Intent intent) {
            this.receiver = receiver;
            this.context = context;
            this.message = message;
            this.intent = intent;
        }

        @Override
        public void run() {
            // Runs on the ThreadPoolHelper thread and uses the gson field of the receiver instance
            // that created the task.
            this.receiver.parseAndDispatch(this.context, this.message, this.intent);
        }
    }

    /**
     * Hands a parsed message to the notification helper.
     */
    static final class NotificationTask implements Runnable {
        private final Intent intent;
        private final Context context;
        private final DPPushEntity entity;

        NotificationTask(Intent intent, Context context, DPPushEntity entity) {
            this.intent = intent;
            this.context = context;
            this.entity = entity;
        }

        @Override
        public void run() {
            // Posted through ThreadPoolHelper.post from the notification path of parseAndDispatch.
            PushNotificationHelper.getInstance().handlePush(this.intent, this.context, this.entity);
        }
    }
}
