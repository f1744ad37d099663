/*
 * Filter step of the load chain: casts each TabGroup and returns the view's isDataValid answer,
 * dropping groups under 4 items.
 */
package com.meituan.android.movie.tradebase.home.view;

import rx.functions.Func1;

public final class VideoHallFilter implements Func1 {
    public final HomeVideoHallView view;

    public VideoHallFilter(HomeVideoHallView homeVideoHallView) {
        this.view = homeVideoHallView;
    }

    @Override
    public final Object call(Object obj) {
        return HomeVideoHallView.callIsDataValid(this.view, (MovieShowListBlock.TabGroup) obj);
    }
}
