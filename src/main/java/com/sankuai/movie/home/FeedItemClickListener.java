/*
 * A click callback for adapter items that forwards the position, the item cast to
 * OverseasFeedModel.Feed and the holder cast to BindingViewHolder to the activity's
 * onFeedItemClicked; if either cast fails, it throws ClassCastException.
 */
package com.sankuai.movie.home;

import com.drarevel.ktx.scenes.adapter.ItemClickListener;
import com.drarevel.ktx.scenes.viewholder.BindingViewHolder;

public final class FeedItemClickListener implements ItemClickListener {
    public final MovieOverseasHomeActivity activity;

    public FeedItemClickListener(MovieOverseasHomeActivity movieOverseasHomeActivity) {
        this.activity = movieOverseasHomeActivity;
    }

    @Override
    public final void onItemClick(int position, Object item, Object holder) {
        this.activity.onFeedItemClicked(position, (OverseasFeedModel.Feed) item, (BindingViewHolder) holder);
    }
}
