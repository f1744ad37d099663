package com.drarevel.android.vpublish;

import android.content.Context;

/**
 * The one manager of the publishing flow's tasks, created on first use and dropped by release
 * when the flow's activity goes away.
 */
public final class PublishTaskManager {
    private static PublishTaskManager instance;
    public final Context context;

    private PublishTaskManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PublishTaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new PublishTaskManager(context);
        }
        return instance;
    }

    public void release() {
        synchronized (PublishTaskManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
