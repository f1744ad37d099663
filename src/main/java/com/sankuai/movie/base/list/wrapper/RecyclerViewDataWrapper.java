/*
 * Adapts a HeaderFooterAdapter to DataWrapper by passing each call to it; appending uses the
 * adapter's own addData.
 */
package com.sankuai.movie.base.list.wrapper;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;

import java.util.List;

public class RecyclerViewDataWrapper<D> implements DataWrapper<D> {
    private final HeaderFooterAdapter<D> adapter;

    public RecyclerViewDataWrapper(HeaderFooterAdapter<D> adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object getAdapter() {
        return adapter;
    }

    @Override
    public int getCount() {
        // The data count leaves out the adapter's headers and footers, which is what DataWrapper's
        // count requires.
        return adapter.getDataCount();
    }

    @Override
    public void setData(List<D> data) {
        adapter.setData(data);
    }

    @Override
    public void appendData(List<D> data) {
        adapter.addData(data);
    }
}
