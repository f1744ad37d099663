package com.sankuai.movie.mine.seatcoupon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.movie.model.dao.SeatCoupon;
import com.meituan.movie.model.dao.SeatOrder;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;

import java.util.List;

/**
 * Rows of the coupons that can be chosen for a seat order: title, value, limit, what is left (or
 * why the coupon can't be used) and a check icon; a click on a row goes to the given listener.
 */
public class CouponListAdapter extends ItemListAdapter<SeatCoupon> {
    private final View.OnClickListener itemClickListener;
    private final boolean activityOrder;

    public CouponListAdapter(Context context, View.OnClickListener itemClickListener, List<SeatCoupon> coupons, boolean activityOrder) {
        super(context);
        this.itemClickListener = itemClickListener;
        this.activityOrder = activityOrder;
        setData(coupons);
    }

    /**
     * The list mode of an order: whether it takes part in an activity, so that a coupon's activity
     * usability counts too.
     */
    public static boolean getCouponListMode(SeatOrder seatOrder) {
        return seatOrder.isActivity();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_item_pay_seat_coupon, parent, false);
            holder = new CouponViewHolder();
            holder.title = convertView.findViewById(R.id.tv_title);
            holder.value = convertView.findViewById(R.id.tv_value);
            holder.limit = convertView.findViewById(R.id.tv_limit);
            holder.left = convertView.findViewById(R.id.tv_left);
            holder.checkIcon = convertView.findViewById(R.id.iv_check);
            convertView.setTag(holder);
            convertView.setOnClickListener(this.itemClickListener);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        SeatCoupon coupon = getItem(position);
        holder.item = coupon;
        holder.title.setText(coupon.getTitle());
        holder.value.setText(String.valueOf(coupon.getValue()));
        holder.limit.setText(coupon.getLimitDesc());
        if (coupon.getShowUseful() == 0) {
            holder.left.setText(coupon.getUnUsefulReason());
        } else if (this.activityOrder && coupon.getActivityUseful() == 0) {
            holder.left.setText(coupon.getActivityConflictText());
        } else {
            holder.left.setText(coupon.getLeftDesc());
        }
        holder.checkIcon.setImageResource(coupon.getChoosed() ? R.drawable.seat_coupon_checkbox_disable : R.drawable.unselected);
        return convertView;
    }
}
