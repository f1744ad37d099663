package com.meituan.android.movie.tradebase.home.view;

import android.view.View;

/**
 * Click listener that opens the URL fixed at construction through HotShowAdapter.openUrlFromClick.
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
        HotShowAdapter.openUrlFromClick(this.adapter, this.url, view);
    }
}
