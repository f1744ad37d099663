/*
 * Comment action listener that forwards each item click to openMovieComment on the header block,
 * passing the clicked MYMovieComment and the int argument unchanged. MajorCommentActionListener2
 * handles the same callback but calls openMovieCommentAndScroll instead.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.sankuai.movie.movie.moviedetail.MovieOnlyMajorCommentView;

public final class MajorCommentActionListener1 implements MovieOnlyMajorCommentView.OnCommentActionListener {
    public final AbstractHeaderBlock headerBlock;

    public MajorCommentActionListener1(AbstractHeaderBlock abstractHeaderBlock) {
        this.headerBlock = abstractHeaderBlock;
    }

    @Override // com.sankuai.movie.movie.moviedetail.MovieOnlyMajorCommentView.OnCommentActionListener
    public final void onItemClick(MYMovieComment comment, int i) {
        this.headerBlock.openMovieComment(comment, i);
    }
}
