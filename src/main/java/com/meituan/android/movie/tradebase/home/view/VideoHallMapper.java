/*
 * Map step of the load chain: casts the service's HomeVideoHallListInfo response and turns it into
 * a TabGroup through the view's buildData, null responses included.
 */
package com.meituan.android.movie.tradebase.home.view;

import com.meituan.android.movie.tradebase.home.bean.HomeVideoHallListInfo;

import rx.functions.Func1;

public final class VideoHallMapper implements Func1 {
    public final HomeVideoHallView view;

    public VideoHallMapper(HomeVideoHallView homeVideoHallView) {
        this.view = homeVideoHallView;
    }

    @Override
    public final Object call(Object obj) {
        return HomeVideoHallView.callBuildData(this.view, (HomeVideoHallListInfo) obj);
    }
}
