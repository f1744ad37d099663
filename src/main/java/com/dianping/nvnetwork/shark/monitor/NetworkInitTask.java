/*
 * Runnable that passes the Context it was built with to NetworkBootstrap.init, so that call can
 * run on any thread or executor.
 */
package com.dianping.nvnetwork.shark.monitor;

import android.content.Context;

public final class NetworkInitTask implements Runnable {
    public final Context context;

    public NetworkInitTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        NetworkBootstrap.init(this.context);
    }
}
