/*
 * Inflates list_item_user_movie_comment for every row and, on bind, hands the comment's id,
 * approve count and like layout to the shared CommentApproveHelper, then writes the reply count
 * itself.
 */
package com.sankuai.movie.mine.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.meituan.movie.model.dao.UserMovieComment;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviedetail.CommentApproveHelper;

/**
 * Rows of the user's movie comments: the like control, bound through the approve helper, and the
 * reply count.
 */
public class MyCommentAdapter extends RecyclerAdapter<UserMovieComment> {
    private final CommentApproveHelper approveHelper;

    public MyCommentAdapter(Context context, CommentApproveHelper approveHelper) {
        super(context);
        this.approveHelper = approveHelper;
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.list_item_user_movie_comment, parent, false);
    }

    @Override
    public void bindItemView(ChainViewHolder holder, int position) {
        UserMovieComment comment = getDataItem(position);
        View view = holder.itemView;
        // Like state and taps are left to the helper, which receives this row's like layout and
        // the comment on each bind.
        this.approveHelper.bindApproveView(comment.getId(), comment.getApprove(), 1, view.findViewById(R.id.layout_post_like), comment, null);
        ((TextView) view.findViewById(R.id.tv_post_reply)).setText(String.valueOf(comment.reply));
    }
}
