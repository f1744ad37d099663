/*
 * Runnable that, when run, passes the captured activity to the static
 * DrarevelADActivity.hideOverlayFrom.
 */
package com.sankuai.movie.welcome;

public final class AdActivityFinisher implements Runnable {
    public final DrarevelADActivity activity;

    public AdActivityFinisher(DrarevelADActivity drarevelADActivity) {
        this.activity = drarevelADActivity;
    }

    @Override
    public final void run() {
        DrarevelADActivity.hideOverlayFrom(this.activity);
    }
}
