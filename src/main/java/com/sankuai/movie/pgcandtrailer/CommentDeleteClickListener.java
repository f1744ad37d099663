/*
 * Click handler for a comment row's delete control. It holds the adapter, the comment and the
 * position fixed when the row was bound, and on click passes all of them to the adapter's static
 * dispatchDelete.
 */
package com.sankuai.movie.pgcandtrailer;

import android.view.View;

import com.sankuai.movie.pgcandtrailer.model.PGCOrTrailerNewsComment;

public final class CommentDeleteClickListener implements View.OnClickListener {
    public final PgcTrailerCommentAdapter adapter;
    public final PGCOrTrailerNewsComment comment;
    public final int position;

    public CommentDeleteClickListener(PgcTrailerCommentAdapter adapter, PGCOrTrailerNewsComment comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PgcTrailerCommentAdapter.dispatchDelete(adapter, comment, position, view);
    }
}
