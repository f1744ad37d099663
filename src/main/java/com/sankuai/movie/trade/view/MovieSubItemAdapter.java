/*
 * List adapter that shows sub items as FilterListItemView rows with a shared selectable flag;
 * indexOfItem finds an item's position by id for selection.
 */
package com.sankuai.movie.trade.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.movie.base.BaseListAdapter;
import com.sankuai.movie.trade.cinema.MovieSubItem;

public final class MovieSubItemAdapter extends BaseListAdapter<MovieSubItem> {

    /**
     * Passed to each row on bind, so a change through setSelectable reaches only rows bound
     * afterwards.
     */
    public boolean selectable = true;


    public MovieSubItemAdapter(Context context, boolean selectable) {

        super(context);
        this.selectable = selectable;
    }

    /**
     * Returns the position of the first item with the same id, or -1. A null item maps to 0 when
     * the list has data, and to -1 when it is empty.
     */
    public final int indexOfItem(MovieSubItem item) {

        if (item == null) {
            return data == null || data.size() <= 0 ? -1 : 0;
        }

        // Linear scan, so when ids repeat the lowest position wins.
        for (int i = 0; i < data.size(); i++) {
            if (item.id == data.get(i).id) {
                return i;
            }
        }

        return -1;
    }

    public final void setSelectable(final boolean selectable) {

        this.selectable = selectable;
    }

    @Override
    public final View getView(final int position, final View convertView,
                              final ViewGroup parent) {

        FilterListItemView itemView = null;

        // A recycled view of any other type is ignored and a new row is created.
        if (convertView instanceof FilterListItemView) {
            itemView = (FilterListItemView) convertView;
        }

        if (itemView == null) {
            itemView = new FilterListItemView(parent.getContext());
        }

        itemView.bind(data.get(position), selectable);

        return itemView;
    }
}
