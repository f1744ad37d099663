package com.sankuai.common.utils;

import android.os.AsyncTask;

/**
 * Holds the one request that waits to be sent again (for example after the user signs in).
 */
public final class PendingRequestHolder {
    public static AsyncTask pendingRequest;

    private PendingRequestHolder() {
    }

    public static void clear() {
        if (pendingRequest != null) {
            pendingRequest.cancel(true);
            pendingRequest = null;
        }
    }
}
