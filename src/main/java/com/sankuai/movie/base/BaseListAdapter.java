/*
 * Keeps the items in data, which the constructors and setData never leave null, so getCount and
 * getItem need no null check. Item ids are positions.
 */
package com.sankuai.movie.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items; subclasses supply the row views.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * getCount reads this list's size without checking it, so it must stay non-null when assigned
     * directly.
     */
    public List<T> data;

    public BaseListAdapter(Context context) {
        this(context, null);
    }

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The given list is kept as is, not copied, so later changes to it show on the next
        // notifyDataSetChanged.
        this.data = list == null ? new ArrayList<T>() : list;
    }

    /**
     * Replaces the items (null for none) and redraws the list.
     */
    public void setData(List<T> list) {
        this.data = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return this.data;
    }

    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public T getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so an item's id changes when items before it are added or removed.
        return position;
    }
}
