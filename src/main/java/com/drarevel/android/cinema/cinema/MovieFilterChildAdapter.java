/*
 * Backs a list of second-level MovieSubItem rows. setData swaps in a new list and setShowCount
 * switches the counts on or off, and both call notifyDataSetChanged so the rows redraw. getView
 * reuses the convert view when it is a MovieFilterListItemView and binds the item with the current
 * showCount flag.
 */
package com.drarevel.android.cinema.cinema;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the second-level filter items, each a MovieFilterListItemView, optionally with its count.
 */
public class MovieFilterChildAdapter extends BaseAdapter {
    public Context context;
    public boolean showCount;
    public List<MovieSubItem> items = new ArrayList<>();

    public MovieFilterChildAdapter(Context context, boolean showCount) {
        this.context = context;
        this.showCount = showCount;
    }

    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
        notifyDataSetChanged();
    }

    public void setData(List<MovieSubItem> items) {
        // A null list becomes an empty one, so getCount and indexOf never meet null. A non-null
        // list is kept by reference.
        this.items = items != null ? items : new ArrayList<MovieSubItem>();
        notifyDataSetChanged();
    }

    public int indexOf(MovieSubItem item) {
        // Matches by MovieSubItem.equals and returns -1 when the item is absent.
        return this.items.indexOf(item);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public MovieSubItem getItem(int position) {
        // A position out of range yields null, and getView passes that null on to bindItem.
        return position >= 0 && position < this.items.size() ? this.items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever setData reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MovieFilterListItemView itemView = convertView instanceof MovieFilterListItemView ? (MovieFilterListItemView) convertView : new MovieFilterListItemView(this.context);
        itemView.bindItem(getItem(position), this.showCount);
        return itemView;
    }
}
