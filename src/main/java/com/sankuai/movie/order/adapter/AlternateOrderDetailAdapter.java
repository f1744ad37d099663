/*
 * Lists an order's promo codes as plain text rows. getCodes reads them from the order's promo code
 * JSON, and the base adapter's bindCodes adds one createCodeView row per code.
 */
package com.sankuai.movie.order.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.meituan.movie.model.datarequest.order.bean.GroupOrder;
import com.sankuai.movie.order.bean.PromoCode;
import com.sankuai.movie.order.util.OrderCodeParser;

import java.util.ArrayList;
import java.util.List;

/**
 * An order whose codes are promo codes (types 2 and 4), shown as they are.
 */
public class AlternateOrderDetailAdapter extends OrderDetailAdapter {

    public AlternateOrderDetailAdapter(Activity activity, GroupOrder order) {
        super(activity, order);
    }

    @Override
    public List<String> getCodes(GroupOrder order) {
        List<String> codes = new ArrayList<>();
        List<PromoCode> promoCodes = OrderCodeParser.parsePromocodes(order.getPromocodes());
        // Empty promo code text parses to null, so the result is an empty list and no rows are
        // added.
        if (promoCodes != null) {
            for (PromoCode promoCode : promoCodes) {
                codes.add(promoCode.getCode());
            }
        }
        return codes;
    }

    /**
     * Overrides the base row, which splits the code into groups of four, so the code shows
     * unchanged.
     */
    @Override
    public View createCodeView(String code) {
        TextView text = new TextView(activity);
        text.setText(code);
        return text;
    }
}
