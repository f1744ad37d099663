/*
 * Forwards a click on a feed row to FeedStreamAdapter.onFeedClick, together with the row's view
 * holder and feed that were captured when the listener was built.
 */
package com.sankuai.movie.community;

import android.view.View;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.rest.model.community.Feed;

public final class FeedClickListener2 implements View.OnClickListener {
    public final FeedStreamAdapter presenter;
    public final ChainViewHolder viewHolder;
    public final Feed feed;

    public FeedClickListener2(FeedStreamAdapter presenter, ChainViewHolder viewHolder, Feed feed) {
        this.presenter = presenter;
        this.viewHolder = viewHolder;
        this.feed = feed;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed on as well, so the adapter can tell which child of the row
        // was tapped.
        this.presenter.onFeedClick(this.viewHolder, this.feed, view);
    }
}
