package com.drarevel.android.component.presenter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * Puts a presenter's pages into the list's adapter and asks for the next page when the list is
 * scrolled to its last item.
 */
public class RecyclerComponentBinder {
    private final RecyclerView recyclerView;
    private ComponentPresenter presenter;
    private boolean loadingMore;

    public RecyclerComponentBinder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
                if (presenter == null || loadingMore || !presenter.hasMore() || !(layoutManager instanceof LinearLayoutManager)) {
                    return;
                }
                if (((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                    loadingMore = true;
                    presenter.loadMore();
                }
            }
        });
    }

    public void setPresenter(ComponentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A first page replaces the items, a later page is added after them.
     */
    public void bind(List data, boolean append) {
        loadingMore = false;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof BaseRecyclerAdapter) {
            if (append) {
                ((BaseRecyclerAdapter) adapter).addData(data);
            } else {
                ((BaseRecyclerAdapter) adapter).setData(data);
            }
        }
    }
}
