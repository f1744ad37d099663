/*
 * Runnable that hands the activity it was built with to ActivityHelper.handleOpen when it is run.
 */
package com.sankuai.movie.home.scan;

import android.app.Activity;

public final class ActivityOpenTask implements Runnable {
    public final Activity activity;

    public ActivityOpenTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ActivityHelper.handleOpen(this.activity);
    }
}
