/*
 * Adapts a header/footer RecyclerView as a DataLoader target by passing each loaded list to its
 * adapter.
 */
package com.sankuai.movie.net.loader;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;

import java.util.List;

/**
 * Hands loaded rows to the list's adapter.
 */
public class RecyclerViewTarget<T> implements DataLoader.Target<T> {
    private final HeaderFooterRcview recyclerView;

    public RecyclerViewTarget(HeaderFooterRcview recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setData(List<T> data) {
        // With no adapter, or an adapter of another type, the list is dropped; the element type in
        // the cast can't be checked at runtime.
        if (recyclerView.getAdapter() instanceof HeaderFooterAdapter) {
            ((HeaderFooterAdapter<T>) recyclerView.getAdapter()).setData(data);
        }
    }
}
