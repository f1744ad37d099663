/*
 * Click listener that fixes an adapter, a tag, a feed item, a row holder and a position when it is
 * built, and on each click forwards them with the clicked view to the adapter's openVideoDetail.
 */
package com.sankuai.movie.community;

import android.view.View;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.rest.model.community.Feed;

public final class FeedPositionClickListener implements View.OnClickListener {
    public final FeedStreamAdapter adapter;
    public final String tag;
    public final Feed feed;
    public final ChainViewHolder holder;
    /**
     * Row index as known when the listener was created; it is not recomputed at click time.
     */
    public final int position;

    public FeedPositionClickListener(FeedStreamAdapter feedStreamAdapter, String tag, Feed feed, ChainViewHolder chainViewHolder, int position) {
        this.adapter = feedStreamAdapter;
        this.tag = tag;
        this.feed = feed;
        this.holder = chainViewHolder;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.adapter.openVideoDetail(this.tag, this.feed, holder, position, view);
    }
}
