/*
 * Binds UserMovieComment rows for one user's list, setting only the like and reply counts on each
 * bind; the holder is installed on the RecyclerView when the adapter is attached.
 */
package com.sankuai.movie.mine.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.component.util.ViewHolderUtils;
import com.meituan.movie.model.dao.UserMovieComment;
import com.sankuai.common.views.MovieCommentViewHolder;
import com.sankuai.movie.R;

/**
 * Rows of one user's short movie comments, each with its like and reply counts. The list it is
 * put in gets a MovieCommentViewHolder.
 */
public class UserMovieCommentListAdapter extends RecyclerAdapter<UserMovieComment> {
    private final long userId;

    public UserMovieCommentListAdapter(Context context, long userId) {
        super(context);
        this.userId = userId;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The superclass hook runs first, then a fresh holder is set on every attach.
        super.onAttachedToRecyclerView(recyclerView);
        ViewHolderUtils.setHolder(recyclerView, new MovieCommentViewHolder(recyclerView));
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        // Same row layout as the signed-in user's comment list in MyCommentAdapter.
        return mInflater.inflate(R.layout.list_item_user_movie_comment, parent, false);
    }

    @Override
    public void bindItemView(ChainViewHolder holder, int position) {
        // Counts go through String.valueOf because setText with a bare int would be read as a
        // string resource id.
        UserMovieComment comment = getDataItem(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_post_like_num)).setText(String.valueOf(comment.getApprove()));
        ((TextView) view.findViewById(R.id.tv_post_reply)).setText(String.valueOf(comment.reply));
    }
}
