/*
 * Backs the list of first-level filter groups. setData replaces the list and refreshes the rows.
 * getView reuses a MovieFilterListItemView when it gets one and always binds it with counts shown.
 */
package com.drarevel.android.cinema.cinema;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the first-level filter groups, each a MovieFilterListItemView with its count.
 */
public class MovieFilterGroupAdapter extends BaseAdapter {
    public Context context;
    public List<MovieSubItem> items = new ArrayList<>();

    public MovieFilterGroupAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MovieSubItem> items) {
        // A null list is stored as an empty one. Any other list is kept by reference, not copied.
        this.items = items != null ? items : new ArrayList<MovieSubItem>();
        notifyDataSetChanged();
    }

    public int indexOf(MovieSubItem item) {
        // Returns -1 when the item is not present, using MovieSubItem.equals.
        return this.items.indexOf(item);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public MovieSubItem getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        return position >= 0 && position < this.items.size() ? this.items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MovieFilterListItemView itemView = convertView instanceof MovieFilterListItemView ? (MovieFilterListItemView) convertView : new MovieFilterListItemView(this.context);
        // true makes every group row show its count.
        itemView.bindItem(getItem(position), true);
        return itemView;
    }
}
