/*
 * Shows each coupon code as a vertical row, with a QR image from the helper above the base
 * adapter's text row. The codes come from the same coupon JSON that the type 0 adapter reads.
 */
package com.sankuai.movie.order.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.movie.model.datarequest.order.bean.GroupOrder;
import com.sankuai.movie.order.OrderDetailHelper;

import java.util.List;

/**
 * An order whose coupon codes are shown as QR codes (types 3 and 5), each above its text.
 */
public class ExtendedOrderDetailAdapter extends OrderDetailAdapter {
    public final OrderDetailHelper helper;

    public ExtendedOrderDetailAdapter(Activity activity, GroupOrder order, OrderDetailHelper helper) {
        super(activity, order);
        this.helper = helper;
    }

    @Override
    public List<String> getCodes(GroupOrder order) {
        // Shares the coupon reading with GeneralOrderDetailAdapter, so empty coupon text gives an
        // empty list.
        return GeneralOrderDetailAdapter.couponCodes(order);
    }

    @Override
    public View createCodeView(String code) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        ImageView qrCode = new ImageView(activity);
        qrCode.setImageBitmap(helper.getQrCode(code));
        row.addView(qrCode);
        // The base row, with the code split into groups of four, sits under the image.
        row.addView(super.createCodeView(code));
        return row;
    }
}
