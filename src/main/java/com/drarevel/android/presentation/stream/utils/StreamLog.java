package com.drarevel.android.presentation.stream.utils;

import android.util.Log;

/**
 * Log of the live room's stream and room events.
 */
public final class StreamLog {
    public static final String TAG = "LiveStream";

    private StreamLog() {
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
