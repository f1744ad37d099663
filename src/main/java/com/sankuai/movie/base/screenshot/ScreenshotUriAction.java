/*
 * Rx step that passes each debounced URI to the observer's checkPermissionAndQuery, which may
 * first request storage permission.
 */
package com.sankuai.movie.base.screenshot;

import android.net.Uri;

import rx.functions.Action1;

public final class ScreenshotUriAction implements Action1 {
    public final ScreenshotObserver target;

    public ScreenshotUriAction(ScreenshotObserver screenshotObserver) {
        this.target = screenshotObserver;
    }

    @Override
    public final void call(Object obj) {
        ScreenshotObserver.checkPermissionAndQuery(this.target, (Uri) obj);
    }
}
