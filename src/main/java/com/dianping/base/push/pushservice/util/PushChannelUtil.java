/*
 * Builds a notification channel from push data and registers it with Android.
 * buildNotificationChannel reads eight string fields through optChannelField, which takes them
 * from the payload if one is present and otherwise from the config under short custom keys. It
 * packs them into a ChannelConfig and passes that to createNotificationChannel. That method needs
 * an initialized PushEnvironment context, API level 26 or higher, and a non-empty id and name. It
 * then creates the group if one is named, parses the importance, maps the "1" flags to vibration,
 * lights and lock-screen visibility, and registers the channel, returning it or null when a
 * requirement fails.
 */
package com.dianping.base.push.pushservice.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dianping.base.push.pushservice.PushEnvironment;
import com.dianping.base.push.pushservice.PushLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class PushChannelUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static NotificationChannel buildNotificationChannel(JSONObject config, JSONObject payload) {
        if (PatchProxy.isSupport(new Object[]{config, payload}, null, changeQuickRedirect, 8233798)) {
            return (NotificationChannel) PatchProxy.accessDispatch(new Object[]{config, payload}, null, changeQuickRedirect, 8233798);
        }
        // With both sources null there is nothing to read; with only one null, optChannelField
        // falls back to the other.
        if (payload == null && config == null) {
            return null;
        }
        ChannelConfig channelConfig = new ChannelConfig();
        ChannelConfig.setChannelId(channelConfig, optChannelField(config, payload, "c_id", "channelId"));
        ChannelConfig.setDescription(channelConfig, optChannelField(config, payload, "c_des", "description"));
        ChannelConfig.setChannelName(channelConfig, optChannelField(config, payload, "c_name", "channelName"));
        ChannelConfig.setImportance(channelConfig, optChannelField(config, payload, "c_imp", "importance"));
        ChannelConfig.setGroup(channelConfig, optChannelField(config, payload, "c_group", "group"));
        ChannelConfig.setVibration(channelConfig, optChannelField(config, payload, "c_vib", "vibration"));
        ChannelConfig.setLockVision(channelConfig, optChannelField(config, payload, "c_lock", "lockVision"));
        ChannelConfig.setLight(channelConfig, optChannelField(config, payload, "c_light", "light"));
        return createNotificationChannel(channelConfig);
    }

    // payload优先，否则从config中按自定义key读取
    private static String optChannelField(JSONObject config, JSONObject payload, String customKey, String key) {
        if (PatchProxy.isSupport(new Object[]{config, payload, customKey, key}, null, changeQuickRedirect, 1088992)) {
            return (String) PatchProxy.accessDispatch(new Object[]{config, payload, customKey, key}, null, changeQuickRedirect, 1088992);
        }
        // The choice is made per source, not per key: a non-null payload is used even when it
        // lacks the key, so payload {} with config {"c_id":"x"} yields channelId "".
        if (payload != null) {
            return payload.optString(key);
        } else if (config != null) {
            return config.optString(customKey);
        } else {
            return "";
        }
    }

    private static NotificationChannel createNotificationChannel(ChannelConfig channelConfig) {
        if (PatchProxy.isSupport(new Object[]{channelConfig}, null, changeQuickRedirect, 14296852)) {
            return (NotificationChannel) PatchProxy.accessDispatch(new Object[]{channelConfig}, null, changeQuickRedirect, 14296852);
        }
        Context context = PushEnvironment.getContext();
        if (context == null) {
            PushLogger.error("PushChannelUtil", "push not init");
            return null;
        } else if (Build.VERSION.SDK_INT < 26) {
            return null;
        } else {
            String channelId = ChannelConfig.getChannelId(channelConfig);
            String channelName = ChannelConfig.getChannelName(channelConfig);
            String channelDesc = ChannelConfig.getDescription(channelConfig);
            String channelImportance = ChannelConfig.getImportance(channelConfig);
            String channelGroup = ChannelConfig.getGroup(channelConfig);
            String channelVibration = ChannelConfig.getVibration(channelConfig);
            String channelLock = ChannelConfig.getLockVision(channelConfig);
            String channelLight = ChannelConfig.getLight(channelConfig);
            PushLogger.info("PushChannelUtil", "channelId = " + channelId + ", channelName = " + channelName + ", channelDesc = " + channelDesc + ", channelImportance = " + channelImportance + ", channelGroup = " + channelGroup + ", channelVibration = " + channelVibration + ", channelLock = " + channelLock + ", channelLight = " + channelLight);
            NotificationManager notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Without both id and name nothing is registered, not even the group, and null is
            // returned.
            if (!TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(channelName)) {
                NotificationChannelGroup group = null;
                if (!TextUtils.isEmpty(channelGroup)) {
                    // The group uses its id as its display name too.
                    group = new NotificationChannelGroup(channelGroup, channelGroup);
                    notificationManager.createNotificationChannelGroup(group);
                }

                // This default stays when importance is empty or not a number: "" throws
                // NumberFormatException and keeps IMPORTANCE_DEFAULT, while "4" gives 4.
                int importance = NotificationManager.IMPORTANCE_DEFAULT;

                try {
                    importance = Integer.parseInt(channelImportance);
                } catch (Exception e) {
                    PushLogger.error("PushChannelUtil", e.toString());
                }

                NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
                if (group != null) {
                    channel.setGroup(group.getId());
                }

                if (!TextUtils.isEmpty(channelDesc)) {
                    channel.setDescription(channelDesc);
                }

                // Only the exact string "1" turns a flag on; "", "true" or a null field give
                // false.
                channel.enableVibration("1".equals(channelVibration));
                // Lock-screen visibility has no neutral case: any value other than "1", including
                // an empty one, selects VISIBILITY_SECRET.
                if ("1".equals(channelLock)) {
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                } else {
                    channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                }

                channel.enableLights("1".equals(channelLight));
                // The returned object is the same instance that was handed to NotificationManager
                // here.
                notificationManager.createNotificationChannel(channel);
                return channel;
            } else {
                return null;
            }
        }
    }

    /**
     * Mutable holder for the eight raw string fields between reading and channel creation; the
     * values stay unparsed strings until createNotificationChannel interprets them.
     */
    static final class ChannelConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String channelId;
        public String channelName;
        public String description;
        public String group;
        public String importance;
        public String lockVision;
        public String light;
        public String vibration;

        private ChannelConfig() {
        }

        /**
         * The accessors are static and take the instance as an argument; each setter stores the
         * value and returns it unchanged.
         */
        public static String getChannelId(ChannelConfig config) {
            return config.channelId;
        }

        public static String setChannelId(ChannelConfig config, String value) {
            config.channelId = value;
            return value;
        }

        public static String getChannelName(ChannelConfig config) {
            return config.channelName;
        }

        public static String setDescription(ChannelConfig config, String value) {
            config.description = value;
            return value;
        }

        public static String getDescription(ChannelConfig config) {
            return config.description;
        }

        public static String setChannelName(ChannelConfig config, String value) {
            config.channelName = value;
            return value;
        }

        public static String getImportance(ChannelConfig config) {
            return config.importance;
        }

        public static String setImportance(ChannelConfig config, String value) {
            config.importance = value;
            return value;
        }

        public static String getGroup(ChannelConfig config) {
            return config.group;
        }

        public static String setGroup(ChannelConfig config, String value) {
            config.group = value;
            return value;
        }

        public static String getVibration(ChannelConfig config) {
            return config.vibration;
        }

        public static String setVibration(ChannelConfig config, String value) {
            config.vibration = value;
            return value;
        }

        public static String getLockVision(ChannelConfig config) {
            return config.lockVision;
        }

        public static String setLockVision(ChannelConfig config, String value) {
            config.lockVision = value;
            return value;
        }

        public static String getLight(ChannelConfig config) {
            return config.light;
        }

        public static String setLight(ChannelConfig config, String value) {
            config.light = value;
            return value;
        }
    }
}
