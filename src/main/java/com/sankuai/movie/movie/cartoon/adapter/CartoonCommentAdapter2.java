/*
 * Holds no list data itself. CartoonCommentDataSource gets a holder for getLayoutId and then calls
 * bindView to fill it.
 */
package com.sankuai.movie.movie.cartoon.adapter;

import android.content.Context;
import android.widget.TextView;

import com.meituan.movie.model.datarequest.cartoon.bean.CartoonCommentBean;
import com.sankuai.movie.R;
import com.sankuai.movie.base.adapter.AdapterViewHolder;

/**
 * Binds one buyer's feedback on a cartoon deal into a cartoon_comment_item row: name, score, text
 * and time.
 */
public class CartoonCommentAdapter2 {
    public final Context context;

    public CartoonCommentAdapter2(Context context) {
        this.context = context;
    }

    /**
     * The layout must contain user_name, score, content and comment_time, because bindView looks
     * up each of them.
     */
    public int getLayoutId() {
        return R.layout.cartoon_comment_item;
    }

    /**
     * The score is shown through String.valueOf, so it appears as its plain number text with no
     * formatting.
     */
    public void bindView(AdapterViewHolder holder, CartoonCommentBean comment, int position) {
        ((TextView) holder.findViewById(R.id.user_name)).setText(comment.getUsername());
        ((TextView) holder.findViewById(R.id.score)).setText(String.valueOf(comment.getScore()));
        ((TextView) holder.findViewById(R.id.content)).setText(comment.getComment());
        ((TextView) holder.findViewById(R.id.comment_time)).setText(comment.getFeedbacktime());
    }
}
