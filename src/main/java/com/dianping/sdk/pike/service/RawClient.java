package com.dianping.sdk.pike.service;

import android.content.Context;

/**
 * The long link's raw client as its handlers and the sync cache see it: it is set up with the
 * application context, and checkInitialized fails for a client that has none.
 */
public class RawClient {
    public final Context context;

    public RawClient(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void checkInitialized() {
        if (context == null) {
            throw new IllegalStateException("pike raw client is not initialized");
        }
    }
}
