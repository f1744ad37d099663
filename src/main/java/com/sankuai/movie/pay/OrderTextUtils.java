package com.sankuai.movie.pay;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.movie.model.datarequest.order.bean.CouponBean;
import com.meituan.movie.model.datarequest.order.bean.GroupOrder;
import com.sankuai.movie.R;
import com.sankuai.movie.order.util.OrderCodeParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Texts about a paid group order.
 */
final class OrderTextUtils {

    private OrderTextUtils() {
    }

    /**
     * The end of the order's coupons in seconds (that of the first coupon), 0 when it has none.
     */
    static long getExpireTime(GroupOrder order) {
        List<CouponBean> coupons = OrderCodeParser.parseCoupons(order.getCoupons());
        if (coupons == null || coupons.isEmpty() || TextUtils.isEmpty(coupons.get(0).getExpiresAt())) {
            return 0;
        }
        return Long.parseLong(coupons.get(0).getExpiresAt());
    }

    /**
     * Empty when there is no end time.
     */
    static String getExpireNotice(Context context, long expireTime) {
        if (expireTime <= 0) {
            return "";
        }
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(expireTime * 1000));
        return context.getString(R.string.pay_result_expire_notice, date);
    }
}
