/*
 * Fills Android's two-line list row for each HostMappingItem held by the base adapter. Line one is
 * the name, prefixed with a check mark when item.selected is true, and line two is from and to
 * joined by an arrow.
 */
package com.sankuai.movie.mine.options;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.common.utils.HostMappingItem;
import com.sankuai.movie.base.BaseListAdapter;

import java.util.List;

/**
 * Rows of the host mapping list: the name, then "from -> to"; a selected mapping is marked.
 */
final class HostMappingAdapter extends BaseListAdapter<HostMappingItem> {
    private final HostMappingListFragment fragment;

    HostMappingAdapter(HostMappingListFragment fragment, Context context, List<HostMappingItem> list) {
        super(context, list);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row keeps its view, and both texts are set again below, so nothing from its
        // previous item remains.
        View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        // For example, a selected item named dev with from a and to b shows "✓ dev" over "a -> b".
        HostMappingItem item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText((item.selected ? "\u2713 " : "") + item.name);
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.from + " -> " + item.to);
        return view;
    }
}
