package com.sankuai.movie.community;

import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.utils.TimeFormatUtils;
import com.sankuai.movie.R;

/**
 * Shows the view and comment counts of a related article in its row.
 */
public final class ArticleStatsBinder {

    public static void bind(RecyclerViewHolder holder, int viewCount, int commentCount) {
        holder.setText(R.id.tv_viewcount, TimeFormatUtils.formatCount(viewCount));
        holder.setText(R.id.tv_comment_count, TimeFormatUtils.formatCount(commentCount));
    }
}
