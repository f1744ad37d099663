package com.drarevel.android.presentation.mc.impl;

import android.content.Context;
import android.view.View;

import rx.functions.Action0;

/**
 * Comment row listener whose callbacks take the row's ShortCommentModel. The row builders call the
 * CommentInfo callbacks of CommentActionPresenter; each is handed on here as a model, and the model
 * callbacks fall back to the presenter's handling.
 */
public abstract class CommentItemListener extends CommentActionPresenter {

    public CommentItemListener(Context context) {
        super(context);
    }

    public CommentItemListener(Context context, Action0 reportSuccessCallback) {
        super(context, reportSuccessCallback);
    }

    @Override
    public void onCommentClick(View view, CommentItemBuilder.CommentInfo info) {
        onCommentClick(view, ShortCommentHolder.ShortCommentModel.of(info));
    }

    public void onCommentClick(View view, ShortCommentHolder.ShortCommentModel model) {
        super.onCommentClick(view, model.toCommentInfo());
    }

    @Override
    public void onReplyClick(View view, CommentItemBuilder.CommentInfo info) {
        onReplyClick(view, ShortCommentHolder.ShortCommentModel.of(info));
    }

    public void onReplyClick(View view, ShortCommentHolder.ShortCommentModel model) {
        super.onReplyClick(view, model.toCommentInfo());
    }

    @Override
    public void onMoreClick(View view, CommentItemBuilder.CommentInfo info) {
        onMoreClick(view, ShortCommentHolder.ShortCommentModel.of(info));
    }

    public void onMoreClick(View view, ShortCommentHolder.ShortCommentModel model) {
        super.onMoreClick(view, model.toCommentInfo());
    }

    @Override
    public void onAvatarClick(View view, CommentItemBuilder.CommentInfo info) {
        onAvatarClick(view, ShortCommentHolder.ShortCommentModel.of(info));
    }

    public void onAvatarClick(View view, ShortCommentHolder.ShortCommentModel model) {
        super.onAvatarClick(view, model.toCommentInfo());
    }

    @Override
    public void onApproveClick(View view, CommentItemBuilder.CommentInfo info, boolean approve) {
        onApproveClick(view, ShortCommentHolder.ShortCommentModel.of(info), approve);
        onLikeClick(view, ShortCommentHolder.ShortCommentModel.of(info));
    }

    public void onApproveClick(View view, ShortCommentHolder.ShortCommentModel model, boolean approve) {
        super.onApproveClick(view, model.toCommentInfo(), approve);
    }

    /**
     * Follows every approve click, after onApproveClick.
     */
    public void onLikeClick(View view, ShortCommentHolder.ShortCommentModel model) {
    }

    @Override
    public void onItemExposed(View view, CommentItemBuilder.CommentInfo info) {
        onItemExposed(view, ShortCommentHolder.ShortCommentModel.of(info));
    }

    public void onItemExposed(View view, ShortCommentHolder.ShortCommentModel model) {
        super.onItemExposed(view, model.toCommentInfo());
    }

    /**
     * The row builders report here when a row shows its certificate tag.
     */
    @Override
    public void onCountChanged(long movieId) {
        onMovieView(movieId);
    }

    /**
     * Told the movie id of each row that shows its certificate tag.
     */
    public void onMovieView(long movieId) {
    }

    /**
     * Told of clicks on the row itself; nothing by default.
     */
    public void onItemClick(View view, ShortCommentHolder.ShortCommentModel model) {
    }

    /**
     * Told of the row's close icon, shown where the comment sits in a dialog; nothing by default.
     */
    public void onCloseClick(View view, ShortCommentHolder.ShortCommentModel model) {
    }

    /**
     * The share icon: the presenter's item click, which opens the comment's share card.
     */
    public void onShareClick(View view, ShortCommentHolder.ShortCommentModel model) {
        onItemClick(view, model.toCommentInfo());
    }

    public void onContentClick(View view, ShortCommentHolder.ShortCommentModel model) {
        onContentClick(view, model.toCommentInfo());
    }
}
