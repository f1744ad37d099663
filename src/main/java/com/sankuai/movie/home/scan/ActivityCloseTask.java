/*
 * Runnable that hands the activity it was built with to ActivityHelper.handleClose when it is run.
 */
package com.sankuai.movie.home.scan;

import android.app.Activity;

public final class ActivityCloseTask implements Runnable {
    public final Activity activity;

    public ActivityCloseTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ActivityHelper.handleClose(this.activity);
    }
}
