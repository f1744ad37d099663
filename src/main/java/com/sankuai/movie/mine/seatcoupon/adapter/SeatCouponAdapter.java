/*
 * Binds each SeatCoupon into list_item_seat_coupon as four texts: title, value, limit and what is
 * left. A convert view passed in is reused, but there is no holder, so each bind looks up all four
 * views again with findViewById.
 */
package com.sankuai.movie.mine.seatcoupon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.movie.model.dao.SeatCoupon;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;

/**
 * Rows of the user's seat coupons: title, value, limit and what is left.
 */
public class SeatCouponAdapter extends ItemListAdapter<SeatCoupon> {

    public SeatCouponAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_item_seat_coupon, parent, false);
        }
        SeatCoupon coupon = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(coupon.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_value)).setText(String.valueOf(coupon.getValue()));
        ((TextView) convertView.findViewById(R.id.tv_limit)).setText(coupon.getLimitDesc());
        ((TextView) convertView.findViewById(R.id.tv_left)).setText(coupon.getLeftDesc());
        return convertView;
    }
}
