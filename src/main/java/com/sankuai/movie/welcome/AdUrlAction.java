/*
 * Action0 that, when called, passes the captured URL to the captured activity's
 * showImageLoadFailure; both values are fixed at construction.
 */
package com.sankuai.movie.welcome;

import rx.functions.Action0;

public final class AdUrlAction implements Action0 {
    public final DrarevelADActivity activity;
    public final String url;

    public AdUrlAction(DrarevelADActivity drarevelADActivity, String str) {
        this.activity = drarevelADActivity;
        this.url = str;
    }

    @Override
    public final void call() {
        this.activity.showImageLoadFailure(this.url);
    }
}
