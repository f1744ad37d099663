/*
 * Adapts the major-comment view's refresh callback to the header block: each onRefresh call is
 * forwarded, with no arguments, to openCommentPage on the block given at construction.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import com.sankuai.movie.movie.moviedetail.MovieOnlyMajorCommentView;

public final class AbstractHeaderMajorCommentListener implements MovieOnlyMajorCommentView.OnRefreshListener {
    public final AbstractHeaderBlock headerBlock;

    public AbstractHeaderMajorCommentListener(AbstractHeaderBlock abstractHeaderBlock) {
        this.headerBlock = abstractHeaderBlock;
    }

    @Override // com.sankuai.movie.movie.moviedetail.MovieOnlyMajorCommentView.OnRefreshListener
    public final void onRefresh() {
        this.headerBlock.openCommentPage();
    }
}
