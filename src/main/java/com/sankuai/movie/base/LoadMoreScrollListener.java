/*
 * On each scroll callback, compares the last visible position with the item count. The layout
 * manager must be a LinearLayoutManager, since it is cast on every call. The listener fires on
 * every scroll event while the last item stays in view, so repeated calls must be tolerated there.
 */
package com.sankuai.movie.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.movie.recyclerviewlib.listener.OnLoadMoreListener;

/**
 * Asks for the next page when the last item of a linear list comes into view.
 */
final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private final OnLoadMoreListener listener;
    private final RecyclerView.LayoutManager layoutManager;

    LoadMoreScrollListener(OnLoadMoreListener listener, RecyclerView.LayoutManager layoutManager) {
        this.listener = listener;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int count = layoutManager.getItemCount();
        // With 20 items, a last visible position of 19 reaches count - 1 and asks for more. A
        // count of 0 never fires.
        if (count > 0 && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= count - 1) {
            listener.onLoadMore();
        }
    }
}
