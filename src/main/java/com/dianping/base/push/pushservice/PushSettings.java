package com.dianping.base.push.pushservice;

import android.content.Context;

/**
 * The push configuration that the service's own pieces read: the one handed to
 * PushEnvironment.init, whose small icon the foreground notification shows.
 */
public final class PushSettings {
    public static Config config = new Config();

    private PushSettings() {
    }

    public static final class Config {
        private PushConfig pushConfig;

        public void set(PushConfig pushConfig) {
            this.pushConfig = pushConfig;
        }

        public int getSmallIcon() {
            PushConfig c = pushConfig;
            if (c != null && c.getSmallIconResId() != 0) {
                return c.getSmallIconResId();
            }
            Context context = PushEnvironment.getContext();
            return context != null ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        }
    }
}
