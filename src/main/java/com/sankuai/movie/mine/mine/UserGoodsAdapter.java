/*
 * Shows each UserGoodItem in the platform two-line list row, reusing recycled rows.
 */
package com.sankuai.movie.mine.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.movie.model.datarequest.mine.bean.UserGoodItem;
import com.sankuai.movie.base.ItemListAdapter;

/**
 * Rows of the user's goods: the deal name and count, then the amount and the delivery status.
 */
public class UserGoodsAdapter extends ItemListAdapter<UserGoodItem> {

    public UserGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows come only from simple_list_item_2, so text1 and text2 are found in a reused view
        // too.
        View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        // A null deliveryStatus shows as empty text, not the word null; e.g. amount 30 with no
        // status gives 30 and two spaces.
        UserGoodItem item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.dealName + " x" + item.count);
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.amount + "  " + (item.deliveryStatus == null ? "" : item.deliveryStatus));
        return view;
    }
}
