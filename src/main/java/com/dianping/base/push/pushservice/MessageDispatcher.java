/*
 * Keeps a bounded history of received message ids as a JSON array string under KEY in the default
 * push preferences, and turns a message's JSON into a system notification. dispatch builds the
 * view intent, wraps it in a broadcast to NotificationClickReceiver, posts the notification and
 * then records the id through markReceived. isDuplicate and markReceived share the singleton's
 * lock, so their read-modify-write of the stored array does not interleave.
 */
package com.dianping.base.push.pushservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Delivers the push messages that a push channel receives: remembers the ids of the latest
 * MAX_RECEIVED messages (in the push preferences) so that a message that comes again over another
 * channel is dropped, and shows a notification message; a tap goes through NotificationClickReceiver,
 * which opens the message's url and queues the click statistic.
 */
public final class MessageDispatcher {
    /**
     * Ids beyond this count are dropped from the history, so a repeat that arrives after 50 newer
     * messages is no longer recognised.
     */
    public static final int MAX_RECEIVED = 50;
    static final String KEY = "received_msgids";
    static final String CHANNEL_ID = "dppush_message";

    private static MessageDispatcher instance;

    private final Context context;

    private MessageDispatcher(Context context) {
        this.context = context;
    }

    public static synchronized MessageDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new MessageDispatcher(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Reads and parses the stored array on every call and compares each entry; a null msgId
     * matches nothing.
     */
    public synchronized boolean isDuplicate(String msgId) {
        JSONArray received = getReceived();
        for (int i = 0; i < received.length(); i++) {
            if (received.optString(i).equals(msgId)) {
                return true;
            }
        }
        return false;
    }

    public synchronized void markReceived(String msgId) {
        // Empty ids are never stored, and the call to isDuplicate re-enters the lock already held.
        if (TextUtils.isEmpty(msgId) || isDuplicate(msgId)) {
            return;
        }
        JSONArray received = getReceived();
        received.put(msgId);
        JSONArray kept = new JSONArray();
        // Trims to the newest MAX_RECEIVED: with 50 stored and one added the length is 51, so
        // copying starts at index 1 and the oldest id is dropped.
        for (int i = Math.max(0, received.length() - MAX_RECEIVED); i < received.length(); i++) {
            kept.put(received.optString(i));
        }
        PushPreferences.getInstance(context).putString(KEY, kept.toString());
    }

    /**
     * Does not consult isDuplicate itself; a repeat is only suppressed if the caller checks first.
     */
    public void dispatch(JSONObject json) {
        String msgId = json.optString("pushmsgid", "");
        Intent page = new Intent(Intent.ACTION_VIEW);
        String url = json.optString("url", "");
        if (!TextUtils.isEmpty(url)) {
            page.setData(Uri.parse(url));
        }
        page.setPackage(context.getPackageName());
        page.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent click = new Intent(context, NotificationClickReceiver.class);
        click.putExtra("realIntent", page);
        click.putExtra("jsonMsg", json.toString());
        // The id's hash is both the notification id and the request code. A message without an id
        // (hash 0), or ids whose hashes collide, replace each other's notification, and
        // FLAG_UPDATE_CURRENT swaps in the newer extras.
        int id = msgId.hashCode();
        // FLAG_IMMUTABLE exists from API 23, and pending intents must declare mutability from API
        // 31.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, click, flags);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= 26) {
                if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                    manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "push", NotificationManager.IMPORTANCE_DEFAULT));
                }
                builder = new Notification.Builder(context, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(context);
            }
            String title = json.optString("title", "");
            Notification notification = builder
                    .setContentTitle(TextUtils.isEmpty(title) ? context.getApplicationInfo().loadLabel(context.getPackageManager()) : title)
                    .setContentText(json.optString("content", ""))
                    .setSmallIcon(PushSettings.config.getSmallIcon())
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build();
            manager.notify(id, notification);
        }
        // Runs even when no notification manager was obtained, so the id counts as received either
        // way.
        markReceived(msgId);
    }

    private JSONArray getReceived() {
        try {
            return new JSONArray(PushPreferences.getInstance(context).getString(KEY, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
