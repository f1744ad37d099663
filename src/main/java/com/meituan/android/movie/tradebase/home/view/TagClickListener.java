package com.meituan.android.movie.tradebase.home.view;

import android.view.View;

/**
 * Click listener that opens the URL fixed at construction through HotShowAdapter.openUrlAndTrack.
 */
public final class TagClickListener implements View.OnClickListener {
    public final HotShowAdapter adapter;
    public final String url;

    public TagClickListener(HotShowAdapter adapter, String str) {
        this.adapter = adapter;
        this.url = str;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.openUrlAndTrack(this.url, view);
    }
}
