package com.drarevel.android.presentation.stream.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

/**
 * Helpers for playing a live room's stream: the authorized media address and the screen-record
 * guard.
 */
public final class StreamUtils {

    private StreamUtils() {
    }

    /**
     * Adds the activity id and the auth token to the media address; without a token the address
     * is returned as given.
     */
    public static String buildAuthMediaUrl(String mediaUrl, String activityId, String authToken) {
        if (TextUtils.isEmpty(mediaUrl) || TextUtils.isEmpty(authToken)) {
            return mediaUrl;
        }
        return Uri.parse(mediaUrl).buildUpon()
                .appendQueryParameter("activityId", activityId)
                .appendQueryParameter("token", authToken)
                .build().toString();
    }

    /**
     * Blocks screenshots and screen recording of the window unless the show allows them.
     */
    public static void switchScreenRecord(Window window, boolean canScreenShot) {
        if (window == null) {
            return;
        }
        if (canScreenShot) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
