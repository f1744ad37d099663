/*
 * Each data row is a bare TextView built in code, with no inflated layout, showing one feed's
 * title; header and footer rows belong to the base adapter.
 */
package com.sankuai.movie.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.rest.model.community.Feed;

/**
 * The main page's feed list: one row a feed, showing its title.
 */
public class CommunityListAdapter extends HeaderFooterAdapter<Feed> {
    public CommunityListAdapter(Context context) {
        super(context);
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        // The TextView is the whole row, which lets bindDataItem cast itemView straight to
        // TextView.
        return new TextView(parent.getContext());
    }

    /**
     * getItem is handed the position that bindDataItem receives.
     */
    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(getItem(position).getTitle());
    }
}
