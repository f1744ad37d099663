package com.sankuai.movie.trade.voucher.utils;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.movie.tradebase.pay.model.SeatVoucher;

/**
 * Texts of a voucher row: its title, and its description, which is the reason against using it
 * when there is one.
 */
public final class VoucherTextUtils {

    private VoucherTextUtils() {
    }

    public static String getTitle(Context context, SeatVoucher voucher) {
        return voucher.title == null ? "" : voucher.title;
    }

    public static String getDescription(Context context, SeatVoucher voucher) {
        if (!TextUtils.isEmpty(voucher.getUnUsefulReason())) {
            return voucher.getUnUsefulReason();
        }
        return voucher.desc == null ? "" : voucher.desc;
    }
}
