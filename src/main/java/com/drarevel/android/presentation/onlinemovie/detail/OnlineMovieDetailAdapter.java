/*
 * Binds each comment row either as a real comment or, for id 0, as the empty placeholder, by
 * toggling two sub-layouts in the same holder. A like tap is not applied here but passed to the
 * listener; the row only shows upCount and likedByCurrentUser as the model holds them. The preview
 * flag, fixed at construction, decides whether whole rows open the comment page.
 */
package com.drarevel.android.presentation.onlinemovie.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.domain.repository.onlinemovie.model.CommentModel;
import com.drarevel.android.presentation.onlinemovie.R;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

/**
 * Comments on an online movie. In preview (the detail page) a tap on a comment opens the movie's
 * comment page; a comment with id 0 stands for "no comments yet". The like count asks the listener
 * to like or unlike the comment.
 */
public class OnlineMovieDetailAdapter extends HeaderFooterAdapter<CommentModel> {
    /**
     * When false, this adapter sets no row click listener at all.
     */
    public final boolean preview;
    /**
     * May be null, in which case a like tap does nothing; it is read at click time, so setting it
     * after binding still takes effect.
     */
    public CommentListener listener;

    public interface CommentListener {
        void likeComment(CommentModel comment);
    }

    public OnlineMovieDetailAdapter(Context context, boolean preview) {
        super(context);
        this.preview = preview;
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.drarevel_online_movie_comment_item, parent, false);
    }

    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        final CommentModel comment = getItem(position);
        // Both layouts are set on every bind, in both directions, because a holder can be recycled
        // between an empty row and a real one.
        boolean empty = comment.id == 0;
        holder.setVisibility(R.id.comment_content_layout, empty ? View.GONE : View.VISIBLE);
        holder.setVisibility(R.id.comment_empty, empty ? View.VISIBLE : View.GONE);
        // Only real comments get content and a like listener.
        if (!empty) {
            ((AvatarView) holder.getView(R.id.comment_avatar)).setAvatarUrl(comment.avatarUrl);
            holder.setText(R.id.comment_nick, comment.nickName);
            holder.setText(R.id.comment_content, comment.content);
            holder.setText(R.id.comment_like, String.valueOf(comment.upCount));
            // The selected state follows whether the current user already liked the comment, so
            // the view's selected styling matches the model.
            holder.getView(R.id.comment_like).setSelected(comment.likedByCurrentUser);
            holder.setOnClickListener(R.id.comment_like, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.likeComment(comment);
                    }
                }
            });
        }
        // In preview every row, the empty placeholder included, opens the comment page for the
        // movie id carried by the bound comment.
        if (preview) {
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MediumRouter router = ServiceLoaderFacade.load(v.getContext(), MediumRouter.class);
                    MediumRouter.OnlineMovieCommentParams params = new MediumRouter.OnlineMovieCommentParams();
                    params.movieId = comment.movieId;
                    ActivityLauncher.startActivitySafely(v.getContext(), router.onlineMovieComment(params));
                }
            });
        }
    }
}
