/*
 * Avatar click listener that MajorCommentAdapter creates for each bound row; it keeps the adapter
 * and that row's comment, and on click sends them to MajorCommentAdapter.onAvatarClick, which
 * opens the commenter's profile.
 */
package com.sankuai.movie.movie.moviedetail;

import android.view.View;

import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;

public final class CommentAvatarClickListener implements View.OnClickListener {
    public final MajorCommentAdapter adapter;
    public final MYMovieComment comment;

    public CommentAvatarClickListener(MajorCommentAdapter adapter, MYMovieComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public final void onClick(final View view) {
        MajorCommentAdapter.onAvatarClick(adapter, comment, view);
    }
}
