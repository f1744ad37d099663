/*
 * Turns AwardFragment's mixed list into two row types: each TagItem becomes a two-line row and
 * each other entry a one-line title. getView and getItemViewType must agree on the same instanceof
 * test.
 */
package com.sankuai.movie.movie.moviedetail.movierelated;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.movie.model.datarequest.movie.bean.TagItem;
import com.sankuai.movie.base.ItemListAdapter;

/**
 * Rows of AwardFragment's flat list: a group title (a String) or one award (a TagItem, its title
 * over its description).
 */
public class AwardAdapter extends ItemListAdapter<Object> {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM = 1;
    private final AwardFragment fragment;

    public AwardAdapter(AwardFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two type constants, so the list hands back only a convertView of the same
        // kind.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a TagItem counts as a title.
        return getItem(position) instanceof TagItem ? TYPE_ITEM : TYPE_TITLE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        if (item instanceof TagItem) {
            // Reuses convertView when given; because of its view type it is a two-line row.
            View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
            ((TextView) view.findViewById(android.R.id.text1)).setText(((TagItem) item).getTitle());
            ((TextView) view.findViewById(android.R.id.text2)).setText(((TagItem) item).getDesc());
            return view;
        }
        // Titles are shown through String.valueOf, so a String shows as itself.
        View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(String.valueOf(item));
        return view;
    }
}
