/*
 * Routes a View click to the static ReplyListFragment.callOnEmptyClick, passing the fragment given
 * at construction and the clicked view.
 */
package com.sankuai.movie.movie.moviedetail;

import android.view.View;

public final class ClickDelegate implements View.OnClickListener {

    public final MovieCommentReplyFragment owner;

    public ClickDelegate(MovieCommentReplyFragment movieCommentReplyFragment) {
        this.owner = movieCommentReplyFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReplyListFragment.callOnEmptyClick(this.owner, view);
    }
}
