/*
 * Success subscriber of the load chain: casts each TabGroup that passed the filter and hands it to
 * the view's updateAdapters for binding.
 */
package com.meituan.android.movie.tradebase.home.view;

import rx.functions.Action1;

public final class VideoHallSuccessAction implements Action1 {
    public final HomeVideoHallView view;

    public VideoHallSuccessAction(HomeVideoHallView homeVideoHallView) {
        this.view = homeVideoHallView;
    }

    @Override
    public final void call(Object obj) {
        HomeVideoHallView.callUpdateAdapters(this.view, (MovieShowListBlock.TabGroup) obj);
    }
}
