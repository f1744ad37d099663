/*
 * data starts null, and setData accepts null. getCount treats null as zero items, but getItem
 * reads the list unchecked, so getItem holds only for positions below getCount. Item ids are
 * positions.
 */
package com.sankuai.movie.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over one list of items; subclasses build the rows.
 */
public abstract class ItemListAdapter<I> extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public List<I> data;

    public ItemListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public List<I> getData() {
        return this.data;
    }

    /**
     * Stores the list as given, without a copy, and redraws.
     */
    public void setData(List<I> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.data == null ? 0 : this.data.size();
    }

    @Override
    public I getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
