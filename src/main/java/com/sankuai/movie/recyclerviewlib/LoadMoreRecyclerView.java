package com.sankuai.movie.recyclerviewlib;

import android.content.Context;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.sankuai.movie.recyclerviewlib.listener.OnLoadMoreListener;

/**
 * A header/footer list that asks its listener for the next page once it is scrolled to its end.
 */
public class LoadMoreRecyclerView extends HeaderFooterRcview {
    private OnLoadMoreListener onLoadMoreListener;

    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (onLoadMoreListener != null && dy > 0 && !canScrollVertically(1)) {
            onLoadMoreListener.onLoadMore();
        }
    }
}
