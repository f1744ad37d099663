/*
 * Adapts a HeaderFooterRcview to ListHelper, passing the footer calls to the view itself.
 */
package com.sankuai.movie.base.list.wrapper;

import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;

public class RecyclerViewHelper implements ListHelper {
    private final HeaderFooterRcview recyclerView;

    public RecyclerViewHelper(HeaderFooterRcview recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getHeaderCount() {
        // The header count is kept on the adapter, not on the view. If there is no adapter, or it
        // is not a HeaderFooterAdapter, the method reports zero headers.
        return recyclerView.getAdapter() instanceof HeaderFooterAdapter
                ? ((HeaderFooterAdapter<?>) recyclerView.getAdapter()).getHeaderCount() : 0;
    }

    @Override
    public ViewGroup getListView() {
        return recyclerView;
    }

    @Override
    public void addFooter(View footer) {
        recyclerView.addFooter(footer);
    }

    @Override
    public void removeFooter(View footer) {
        recyclerView.removeFooter(footer);
    }
}
