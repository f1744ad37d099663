package com.sankuai.movie.mine.seatcoupon.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one row of CouponListAdapter and the coupon it shows; kept as the row's tag.
 */
public class CouponViewHolder {
    public Object item;
    public TextView title;
    public TextView value;
    public TextView limit;
    public TextView left;
    public ImageView checkIcon;
}
