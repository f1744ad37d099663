/*
 * Click listener that keeps a MovieOnlyMajorCommentView and one MYMovieComment, and on click calls
 * that view's openUserProfile with the comment and the clicked View.
 */
package com.sankuai.movie.movie.moviedetail;

import android.view.View;

import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;

public final class OnlyMajorCommentClickListener implements View.OnClickListener {
    public final MovieOnlyMajorCommentView view;
    public final MYMovieComment comment;

    public OnlyMajorCommentClickListener(final MovieOnlyMajorCommentView view, final MYMovieComment comment) {
        this.view = view;
        this.comment = comment;
    }

    @Override
    public final void onClick(final View view) {
        // this.view is the stored comment view; the parameter is the View that was tapped.
        this.view.openUserProfile(comment, view);
    }
}
