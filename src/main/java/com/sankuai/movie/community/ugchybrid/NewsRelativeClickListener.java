/*
 * Click listener for one related-article entry that captures the block, the block's data and the
 * entry's index when it is built, then hands all three with the clicked view to the block's static
 * article-click handler.
 */
package com.sankuai.movie.community.ugchybrid;

import android.view.View;

public final class NewsRelativeClickListener implements View.OnClickListener {
    public final NewsRelativeArticleBlock block;
    public final UgcDetailRelativeBlock.RelativeBlockData data;
    /**
     * Fixed at construction, so a row that moves to another index needs a new listener.
     */
    public final int position;

    public NewsRelativeClickListener(NewsRelativeArticleBlock newsRelativeArticleBlock, UgcDetailRelativeBlock.RelativeBlockData relativeBlockData, int i) {
        this.block = newsRelativeArticleBlock;
        this.data = relativeBlockData;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        NewsRelativeArticleBlock.onArticleClick(this.block, this.data, this.position, view);
    }
}
