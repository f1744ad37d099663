package com.sankuai.movie.movie.moviedetail;

import android.view.View;

/**
 * Forwards action-button clicks to the fragment's static onActionClick handler.
 */
public final class ActionClickDelegate implements View.OnClickListener {

    public final MovieCommentReplyFragment owner;

    public ActionClickDelegate(MovieCommentReplyFragment movieCommentReplyFragment) {
        this.owner = movieCommentReplyFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MovieCommentReplyFragment.onActionClick(this.owner, view);
    }
}
