/*
 * A Runnable that keeps a reference to an activity but does nothing when run.
 */
package com.sankuai.movie.base;

public final class EmptyRunnable implements Runnable {
    public final DrareVelBaseActivity activity;

    @Override
    public final void run() {
    }

    public EmptyRunnable(DrareVelBaseActivity drareVelBaseActivity) {
        this.activity = drareVelBaseActivity;
    }
}
