package com.meituan.movie.model;

import android.content.SharedPreferences;

/**
 * Saves SharedPreferences edits in the background.
 */
public class SharedPreferencesUtils {
    public static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
