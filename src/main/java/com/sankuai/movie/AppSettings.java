package com.sankuai.movie;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings kept on the device, such as whether the first-run guide was shown.
 */
public final class AppSettings {

    private static AppSettings instance;

    private final SharedPreferences preferences;

    private AppSettings(Context context) {
        preferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static synchronized AppSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettings(context.getApplicationContext());
        }
        return instance;
    }

    public void setGuideShown(boolean shown) {
        preferences.edit().putBoolean("guide_shown", shown).apply();
    }
}
