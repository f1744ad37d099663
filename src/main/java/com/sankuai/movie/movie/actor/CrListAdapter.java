/*
 * Fills a list with one row per Actor from ItemListAdapter's items, reusing convertView when given
 * and inflating cr_list_item otherwise.
 */
package com.sankuai.movie.movie.actor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.movie.model.datarequest.movie.bean.Actor;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;

/**
 * One row per person of a duty: the Chinese name, and the English name under it when there is one.
 */
public class CrListAdapter extends ItemListAdapter<Actor> {
    public final CrListFragment fragment;

    public CrListAdapter(CrListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // There is a single view type, so any recycled view comes from this same layout.
        View view = convertView != null ? convertView : this.inflater.inflate(R.layout.cr_list_item, parent, false);
        Actor actor = getItem(position);
        ((TextView) view.findViewById(R.id.name)).setText(actor.getCnm());
        TextView enameView = (TextView) view.findViewById(R.id.ename);
        enameView.setText(actor.getEnm());
        // A null or empty English name hides its row so only the Chinese name shows. The text is
        // still set first, so a recycled view never keeps an old name.
        enameView.setVisibility(TextUtils.isEmpty(actor.getEnm()) ? View.GONE : View.VISIBLE);
        return view;
    }
}
