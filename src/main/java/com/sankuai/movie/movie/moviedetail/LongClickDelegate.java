/*
 * Forwards a long press to the fragment's onHeaderLongClick; its boolean goes straight back to
 * Android and decides whether the press is consumed.
 */
package com.sankuai.movie.movie.moviedetail;

import android.view.View;

public final class LongClickDelegate implements View.OnLongClickListener {

    public final MovieCommentReplyFragment owner;

    public LongClickDelegate(MovieCommentReplyFragment movieCommentReplyFragment) {
        this.owner = movieCommentReplyFragment;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return this.owner.onHeaderLongClick(view);
    }
}
