/*
 * Click listener for the "more" card: it holds the adapter and moreInfo given at bind time and
 * passes them to HotSurroundingAdapter.openMoreAndTrack, which opens the route and logs the click.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.view.View;

public final class HotSurroundingClickListener implements View.OnClickListener {
    public final HotSurroundingAdapter adapter;
    public final String moreInfo;

    public HotSurroundingClickListener(HotSurroundingAdapter adapter, String str) {
        this.adapter = adapter;
        this.moreInfo = str;
    }

    @Override
    public final void onClick(View view) {
        HotSurroundingAdapter.openMoreAndTrack(this.adapter, this.moreInfo, view);
    }
}
