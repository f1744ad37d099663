/*
 * Click listener that keeps a feed adapter, a row holder and a feed item and, on each click, hands
 * all three plus the clicked view to the adapter's onCommentClick.
 */
package com.sankuai.movie.community;

import android.view.View;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.rest.model.community.Feed;

public final class FeedActionClickListener implements View.OnClickListener {
    public final FeedStreamAdapter adapter;
    public final ChainViewHolder holder;
    public final Feed feed;

    public FeedActionClickListener(FeedStreamAdapter feedStreamAdapter, ChainViewHolder chainViewHolder, Feed feed) {
        this.adapter = feedStreamAdapter;
        this.holder = chainViewHolder;
        this.feed = feed;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The holder and feed used here are the ones given at construction, not looked up again
        // when the click happens.
        this.adapter.onCommentClick(this.holder, this.feed, view);
    }
}
