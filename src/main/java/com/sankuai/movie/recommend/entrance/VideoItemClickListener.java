/*
 * Click listener for video items that holds a VideoAdapter and one of its item callbacks and hands
 * both, with the clicked view, to VideoAdapter.dispatchItemClick.
 */
package com.sankuai.movie.recommend.entrance;

import android.view.View;

public final class VideoItemClickListener implements View.OnClickListener {
    public final VideoAdapter.VideoItemCallback callback;
    public final VideoAdapter adapter;

    public VideoItemClickListener(VideoAdapter videoAdapter, VideoAdapter.VideoItemCallback videoItemCallback) {
        this.adapter = videoAdapter;
        this.callback = videoItemCallback;
    }

    @Override
    public final void onClick(View view) {
        VideoAdapter.dispatchItemClick(this.adapter, this.callback, view);
    }
}
