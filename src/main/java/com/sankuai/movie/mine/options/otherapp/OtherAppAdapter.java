/*
 * Fills Android's two-line list row for each OtherApp, with the name on the first line and the
 * introduction on the second. A convert view passed in is reused.
 */
package com.sankuai.movie.mine.options.otherapp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.movie.model.dao.OtherApp;
import com.sankuai.movie.base.ItemListAdapter;

/**
 * Rows of the other apps list: the name, then the introduction.
 */
public class OtherAppAdapter extends ItemListAdapter<OtherApp> {

    public OtherAppAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both texts are set on every call, so a reused row shows only the current app.
        View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        OtherApp app = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(app.getName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(app.getIntroduction());
        return view;
    }
}
