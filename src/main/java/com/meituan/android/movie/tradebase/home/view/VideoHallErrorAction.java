/*
 * Error subscriber of the video-hall load chain: casts the error to Throwable and hands it to the
 * view's onLoadError.
 */
package com.meituan.android.movie.tradebase.home.view;

import rx.functions.Action1;

public final class VideoHallErrorAction implements Action1 {
    public final HomeVideoHallView view;

    public VideoHallErrorAction(HomeVideoHallView homeVideoHallView) {
        this.view = homeVideoHallView;
    }

    @Override
    public final void call(Object obj) {
        HomeVideoHallView.callOnLoadError(this.view, (Throwable) obj);
    }
}
