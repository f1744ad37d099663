package com.sankuai.movie.movie.search;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers how far each video was watched, so playback can be resumed later. Full-length videos
 * and short clips are kept under separate keys.
 */
public final class WatchHistoryHelper {
    private static final String PREFS_NAME = "watch_history";

    private WatchHistoryHelper() {
    }

    public static void saveWatchProgress(Context context, long videoId, boolean isLongVideo, long position) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putLong((isLongVideo ? "long_" : "short_") + videoId, position).apply();
    }
}
