package com.sankuai.common.views;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a list of movie comments; setup draws a divider between the comments.
 */
public class MovieCommentViewHolder {
    private final RecyclerView list;

    public MovieCommentViewHolder(RecyclerView list) {
        this.list = list;
    }

    public void setup() {
        this.list.addItemDecoration(new DividerItemDecoration(this.list.getContext(), DividerItemDecoration.VERTICAL));
    }
}
