// Stand-in for the maker's push SDK (com.sankuai.mtmp), written from the push service's calls: no push connection is made.
package com.sankuai.mtmp.connection;

import android.content.Context;

import com.sankuai.mtmp.util.PushLogger;

public final class PullManager {
    private static PullManager instance;

    private PullManager() {
    }

    public static synchronized PullManager getInstance(Context context, PushLogger logger) {
        if (instance == null) {
            instance = new PullManager();
        }
        return instance;
    }

    public void startPolling() {
    }

    public void pull() {
    }
}
