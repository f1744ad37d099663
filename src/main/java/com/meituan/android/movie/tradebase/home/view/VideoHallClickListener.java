/*
 * Click listener that keeps an adapter, a params map and one VideoHallItemInfo fixed at
 * construction, and on click passes them with the clicked view to
 * HomeVideoHallView.VideoHallAdapter.callOpenVideo.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.view.View;

import com.meituan.android.movie.tradebase.home.bean.HomeVideoHallListInfo;

import java.util.Map;

public final class VideoHallClickListener implements View.OnClickListener {
    public final HomeVideoHallView.VideoHallAdapter adapter;
    /**
     * The map is kept by reference, so changes made to it after construction are seen at click
     * time.
     */
    public final Map params;
    public final HomeVideoHallListInfo.VideoHallItemInfo item;

    public VideoHallClickListener(HomeVideoHallView.VideoHallAdapter adapter, Map params,
            HomeVideoHallListInfo.VideoHallItemInfo item) {
        this.adapter = adapter;
        this.params = params;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        HomeVideoHallView.VideoHallAdapter.callOpenVideo(adapter, params, item, view);
    }
}
