package com.meituan.android.movie.tradebase.util;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;

/**
 * Key-value settings of the ticketing pages, kept in the trade storage channel (the same channel
 * the cinema list writes the ext channel values to).
 */
public final class PreferenceUtils {
    private static final String CHANNEL = "drarevel_movie_trade_cip_storage_channel";

    /**
     * Named settings with their defaults, written as strings for the caller to parse.
     */
    public enum MoviePreferenceKey {
        MOVIE_FORBID_SEAT_LAYER("movie_forbid_seat_layer", "false"),
        MOVIE_SELECT_SEAT_LAYER("movie_select_seat_layer", "false"),
        MOVIE_MAIN_SHOW_TICKET_REMIND_INFO("movie_main_show_ticket_remind_info", "false"),
        PAYSEAT_SHOW_ORDER_GUIDE_INFO("payseat_show_order_guide_info", "0"),
        PAYSEAT_SHOW_ORDER_GUIDE_BALANCE("payseat_show_order_guide_balance", "0"),
        PAYSEAT_SHOW_ORDER_GUIDE_DIVINE("payseat_show_order_guide_divine", "0");

        private final String key;
        private final String defaultValue;

        MoviePreferenceKey(String key, String defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public String getKey() {
            return key;
        }

        public String getDefaultValue() {
            return defaultValue;
        }
    }

    private PreferenceUtils() {
    }

    private static CIPStorageCenter storage(Context context) {
        return storage(context, CHANNEL);
    }

    private static CIPStorageCenter storage(Context context, String channel) {
        return CIPStorageCenter.instance(context.getApplicationContext(), channel, 1);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return context == null ? defaultValue : storage(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        if (context != null) {
            storage(context).setString(key, value);
        }
    }

    public static String getStringFromStore(Context context, String key, String defaultValue, String channel) {
        return context == null ? defaultValue : storage(context, channel).getString(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return context == null ? defaultValue : storage(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (context != null) {
            storage(context).setBoolean(key, value);
        }
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return context == null ? defaultValue : storage(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        if (context != null) {
            storage(context).setLong(key, value);
        }
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return context == null ? defaultValue : storage(context).getInteger(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        if (context != null) {
            storage(context).setInteger(key, value);
        }
    }

    public static void clearCache(Context context, String key) {
        if (context != null) {
            storage(context).remove(key);
        }
    }
}
