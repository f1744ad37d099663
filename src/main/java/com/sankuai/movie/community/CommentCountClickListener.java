/*
 * Click listener for the reply panel's comment-count view. Each click goes to the owning
 * NewsCommentFragment, which opens NewsCommentsActivity for its news id.
 */
package com.sankuai.movie.community;

import android.view.View;

public final class CommentCountClickListener implements View.OnClickListener {
    public final NewsCommentFragment owner;

    public CommentCountClickListener(NewsCommentFragment newsCommentFragment) {
        this.owner = newsCommentFragment;
    }

    @Override
    public final void onClick(View view) {
        NewsCommentFragment.dispatchErrorClick(this.owner, view);
    }
}
