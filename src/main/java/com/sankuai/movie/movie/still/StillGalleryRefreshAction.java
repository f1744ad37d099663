/*
 * A no-argument action that, each time it is called, asks the held StillGalleryActivity to start
 * its login activity.
 */
package com.sankuai.movie.movie.still;

import rx.functions.Action0;

public final class StillGalleryRefreshAction implements Action0 {

    public final StillGalleryActivity activity;

    public StillGalleryRefreshAction(StillGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call() {
        this.activity.startLoginActivity();
    }
}
