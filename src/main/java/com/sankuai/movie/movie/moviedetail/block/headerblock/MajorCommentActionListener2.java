/*
 * Comment action listener that forwards each item click to openMovieCommentAndScroll on the header
 * block, passing the clicked MYMovieComment and the int argument unchanged.
 * MajorCommentActionListener1 handles the same callback but calls openMovieComment instead.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.sankuai.movie.movie.moviedetail.MovieOnlyMajorCommentView;

public final class MajorCommentActionListener2 implements MovieOnlyMajorCommentView.OnCommentActionListener {
    public final AbstractHeaderBlock headerBlock;

    public MajorCommentActionListener2(AbstractHeaderBlock abstractHeaderBlock) {
        this.headerBlock = abstractHeaderBlock;
    }

    @Override // com.sankuai.movie.movie.moviedetail.MovieOnlyMajorCommentView.OnCommentActionListener
    public final void onItemClick(MYMovieComment comment, int i) {
        this.headerBlock.openMovieCommentAndScroll(comment, i);
    }
}
