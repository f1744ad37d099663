/*
 * Stores the poster screen's show count in a private preferences file named "poster", read and
 * written through one key.
 */
package com.sankuai.movie.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.inject.Inject;

/**
 * Keeps how many times the poster screen has been shown.
 */
public class PosterPreferences {

    private static final String KEY_SHOW_COUNT = "show_count";

    private final SharedPreferences preferences;

    @Inject
    public PosterPreferences(Context context) {
        preferences = context.getSharedPreferences("poster", Context.MODE_PRIVATE);
    }

    public int getShowCount() {
        // Returns 0 until a count has been saved.
        return preferences.getInt(KEY_SHOW_COUNT, 0);
    }

    public void setShowCount(int showCount) {
        // apply writes to disk in the background; the new value can be read at once.
        preferences.edit().putInt(KEY_SHOW_COUNT, showCount).apply();
    }
}
