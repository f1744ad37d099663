package com.sankuai.movie.base;

/**
 * Runs DrareVelBaseActivity.forceLogin on the held activity whenever the runnable is run.
 */
public final class ActivityTaskRunnable implements Runnable {
    public final DrareVelBaseActivity activity;

    @Override
    public final void run() {
        DrareVelBaseActivity.forceLogin(this.activity);
    }

    public ActivityTaskRunnable(DrareVelBaseActivity drareVelBaseActivity) {
        this.activity = drareVelBaseActivity;
    }
}
