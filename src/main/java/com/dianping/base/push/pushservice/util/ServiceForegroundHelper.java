package com.dianping.base.push.pushservice.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;

import com.dianping.base.push.pushservice.PushSettings;

/**
 * Puts a push service into the foreground on systems that require a notification channel
 * (API 26 on): a silent channel of its own, and a blank notification with the push small icon.
 */
public final class ServiceForegroundHelper {
    public static final String CHANNEL_ID = "dppush_foreground";

    private ServiceForegroundHelper() {
    }

    public static void startForeground(Service service) {
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "push", NotificationManager.IMPORTANCE_MIN);
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
        }
        Notification notification = new Notification.Builder(service, CHANNEL_ID)
                .setContentTitle("")
                .setContentText("")
                .setSmallIcon(PushSettings.config.getSmallIcon())
                .build();
        service.startForeground(Integer.MAX_VALUE, notification);
    }
}
