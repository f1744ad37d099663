package com.sankuai.movie;

import android.content.Context;

/**
 * Sends the home-screen widget updates for the captured context when executed.
 */
public final class MainStartTask implements Runnable {
    public final Context context;

    public MainStartTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        MovieMainActivity.updateWidgets(this.context);
    }
}
