/*
 * Shows each JumpTestItem in Android's two-line row, with the title on the first line and the link
 * on the second. The item's query is added to the link after a '?' only when that query is not
 * empty.
 */
package com.sankuai.movie.mine.options;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.movie.base.BaseListAdapter;

import java.util.List;

/**
 * Rows of the jump test list: the title, then the link with its query.
 */
public class JumpTestAdapter extends BaseListAdapter<JumpTestItem> {

    public JumpTestAdapter(Context context, List<JumpTestItem> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        JumpTestItem item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getTitle());
        // getQuery returns "" when there are no params. For example, url a/b with params {x=1}
        // shows a/b?x=1, and with no params it shows a/b.
        String query = item.getQuery();
        ((TextView) view.findViewById(android.R.id.text2)).setText(query.isEmpty() ? item.getUrl() : item.getUrl() + "?" + query);
        return view;
    }
}
