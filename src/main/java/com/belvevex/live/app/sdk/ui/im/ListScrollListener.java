package com.belvevex.live.app.sdk.ui.im;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list grows upward: when its oldest message, the last item, comes into view the owner hears
 * {@code onScrollToTop}, and {@code onLoadMore} while older messages are left.
 */
class ListScrollListener extends RecyclerView.OnScrollListener {

    private final IMMessageListView listView;

    ListScrollListener(IMMessageListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (listView.loadListener == null || adapter == null || adapter.getItemCount() == 0 || dy == 0) {
            return;
        }
        if (listView.layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
            listView.loadListener.onScrollToTop();
            if (listView.hasMore) {
                listView.loadListener.onLoadMore();
            }
        }
    }
}
