/*
 * Adapts a BaseListAdapter to DataWrapper by passing each call straight to the adapter, except
 * appending, which is built from replacement.
 */
package com.sankuai.movie.base.list.wrapper;

import com.sankuai.movie.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListViewDataWrapper<D> implements DataWrapper<D> {
    private final BaseListAdapter<D> adapter;

    public ListViewDataWrapper(BaseListAdapter<D> adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object getAdapter() {
        return adapter;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public void setData(List<D> data) {
        adapter.setData(data);
    }

    @Override
    public void appendData(List<D> data) {
        // The adapter can only replace its data, so appending copies the present rows, adds the
        // new ones and sets the whole list. A null present list or null new rows count as empty.
        List<D> all = adapter.getData() == null ? new ArrayList<>() : new ArrayList<>(adapter.getData());
        if (data != null) {
            all.addAll(data);
        }
        adapter.setData(all);
    }
}
