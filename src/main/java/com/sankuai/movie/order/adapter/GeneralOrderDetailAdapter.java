/*
 * Lists an order's coupon codes, read from its coupon JSON, as rows in the base adapter's
 * grouped-text form.
 */
package com.sankuai.movie.order.adapter;

import android.app.Activity;

import com.meituan.movie.model.datarequest.order.bean.CouponBean;
import com.meituan.movie.model.datarequest.order.bean.GroupOrder;
import com.sankuai.movie.order.util.OrderCodeParser;

import java.util.ArrayList;
import java.util.List;

/**
 * An order whose codes are coupons (type 0).
 */
public class GeneralOrderDetailAdapter extends OrderDetailAdapter {

    public GeneralOrderDetailAdapter(Activity activity, GroupOrder order) {
        super(activity, order);
    }

    @Override
    public List<String> getCodes(GroupOrder order) {
        return couponCodes(order);
    }

    /**
     * Package-private and static so ExtendedOrderDetailAdapter reads codes the same way; it
     * returns a new list on each call and never null.
     */
    static List<String> couponCodes(GroupOrder order) {
        List<String> codes = new ArrayList<>();
        List<CouponBean> coupons = OrderCodeParser.parseCoupons(order.getCoupons());
        // Empty coupon text parses to null, which leaves the list empty.
        if (coupons != null) {
            for (CouponBean coupon : coupons) {
                codes.add(coupon.getCode());
            }
        }
        return codes;
    }
}
