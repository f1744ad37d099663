// Stand-in for the maker's comment card holder (com.sankuai.common.cardholder, not in the first commit), written from its callers: a plain card of the author, the comment, the movie and a reply count.
package com.sankuai.common.cardholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.service.approve.ApproveService;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;

/**
 * Builds a comment card in code and binds a comment and its movie to it.
 */
public abstract class CommentCardHolder {

    /**
     * The views of a card that its host reads.
     */
    public static class ViewHolder {
        public TextView nickView;
        public TextView contentView;
        public TextView movieView;
        public TextView replyView;
    }

    protected final Context context;
    protected long userId;
    protected final String avatarUrl;
    protected boolean showMovie;
    protected ViewHolder viewHolder;

    public CommentCardHolder(Context context, long userId, String avatarUrl) {
        this.context = context;
        this.userId = userId;
        this.avatarUrl = avatarUrl;
    }

    protected ViewHolder newViewHolder() {
        return new ViewHolder();
    }

    /**
     * Adds the card's own views below the comment text.
     */
    protected void addViews(LinearLayout card, ViewHolder holder) {
    }

    public View createView(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewHolder = newViewHolder();
        viewHolder.nickView = new TextView(context);
        viewHolder.contentView = new TextView(context);
        viewHolder.movieView = new TextView(context);
        viewHolder.movieView.setVisibility(View.GONE);
        viewHolder.replyView = new TextView(context);
        card.addView(viewHolder.nickView);
        card.addView(viewHolder.contentView);
        addViews(card, viewHolder);
        card.addView(viewHolder.movieView);
        card.addView(viewHolder.replyView);
        if (attachToParent && parent != null) {
            parent.addView(card);
        }
        return card;
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setShowMovie(boolean showMovie) {
        this.showMovie = showMovie;
        if (viewHolder != null && !showMovie) {
            viewHolder.movieView.setVisibility(View.GONE);
        }
    }

    public void bindMovie(Movie movie) {
        if (viewHolder == null || movie == null) {
            return;
        }
        viewHolder.movieView.setText(movie.getNm());
        viewHolder.movieView.setVisibility(showMovie ? View.VISIBLE : View.GONE);
    }

    /**
     * The approve listener is kept for the card's like button, which this stand-in doesn't draw.
     */
    public void bindComment(MYMovieComment comment, ApproveService.ApproveListener approveListener) {
        if (viewHolder == null || comment == null) {
            return;
        }
        viewHolder.nickView.setText(comment.nickName != null ? comment.nickName : comment.nick);
        viewHolder.contentView.setText(comment.content);
    }
}
