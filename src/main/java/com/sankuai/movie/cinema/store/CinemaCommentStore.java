/*
 * Keeps one boolean per cinema in a private preferences file, keyed by the cinema id written as a
 * decimal string; one lazily built instance serves every caller.
 */
package com.sankuai.movie.cinema.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers, per cinema id, whether the user has commented on that cinema.
 */
public final class CinemaCommentStore {
    private static volatile CinemaCommentStore instance;
    private final SharedPreferences prefs;

    private CinemaCommentStore(Context context) {
        // Holding the application context keeps the shared instance from pinning whichever
        // Activity asked first.
        this.prefs = context.getApplicationContext().getSharedPreferences("cinema_comment", Context.MODE_PRIVATE);
    }

    public static CinemaCommentStore getInstance(Context context) {
        if (instance == null) {
            synchronized (CinemaCommentStore.class) {
                // The second check under the lock stops two racing threads from both building a
                // store; volatile makes the finished instance visible to them.
                if (instance == null) {
                    instance = new CinemaCommentStore(context);
                }
            }
        }
        return instance;
    }

    public boolean isCommented(long cinemaId) {
        // A cinema never written reads as false.
        return prefs.getBoolean(String.valueOf(cinemaId), false);
    }

    public void setCommented(long cinemaId, boolean commented) {
        // apply writes to disk in the background, while a following isCommented already sees the
        // new value.
        prefs.edit().putBoolean(String.valueOf(cinemaId), commented).apply();
    }
}
