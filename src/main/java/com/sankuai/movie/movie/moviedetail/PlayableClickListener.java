package com.sankuai.movie.movie.moviedetail;

import android.view.View;

public final class PlayableClickListener implements View.OnClickListener {
    public final PlatformAdapter.PlayablePlatformViewHolder holder;
    public final PlatformAdapter adapter;

    public PlayableClickListener(PlatformAdapter platformAdapter, PlatformAdapter.PlayablePlatformViewHolder playablePlatformViewHolder) {
        this.adapter = platformAdapter;
        this.holder = playablePlatformViewHolder;
    }

    @Override
    public final void onClick(View view) {
        PlatformAdapter.dispatchPlayableClick(this.adapter, this.holder, view);
    }
}
