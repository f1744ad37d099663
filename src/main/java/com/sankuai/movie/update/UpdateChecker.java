package com.sankuai.movie.update;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Tells whether a newer app version is known (AppUpdater's last check) that the user has not
 * yet seen, and marks it seen.
 */
public class UpdateChecker {
    public AppUpdater updater;
    public SharedPreferences preferences;

    public UpdateChecker(Context context) {
        this.updater = AppUpdater.getInstance(context);
        this.preferences = context.getSharedPreferences("dataStore", Context.MODE_PRIVATE);
    }

    public boolean hasNewVersion() {
        return updater.isUpdateAvailable() && preferences.getInt("app_seen_update_version", 0) != updater.getLastUpdateVersion();
    }

    public void clearNewVersionFlag() {
        preferences.edit().putInt("app_seen_update_version", updater.getLastUpdateVersion()).apply();
    }
}
