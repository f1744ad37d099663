package com.sankuai.movie.notify.notification;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sankuai.movie.notify.DPPushReceiver;

/**
 * Shows the messages that the push channel delivers: the "message" extra carries the same JSON as
 * a pass-through push and goes the same way to the notification.
 */
public final class NotificationHandler {
    private static final NotificationHandler INSTANCE = new NotificationHandler();

    private NotificationHandler() {
    }

    public static NotificationHandler getInstance() {
        return INSTANCE;
    }

    public void handle(Intent intent, Context context) {
        String message = intent.getStringExtra("message");
        if (!TextUtils.isEmpty(message)) {
            DPPushReceiver.dispatchMessage(new DPPushReceiver(), context, message, intent);
        }
    }
}
