package com.sankuai.movie.pay;

import android.content.Intent;
import android.view.View;

import com.sankuai.movie.pay.verifier.VoucherVerifier;

/**
 * The voucher row: with a voucher in use, a tap drops it and the amount is counted again without
 * it; otherwise it opens the voucher screen, whose choice comes back as request 0.
 */
final class VoucherClickListener implements View.OnClickListener {
    private final PayByLocal activity;

    VoucherClickListener(PayByLocal activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.isHideVoucher) {
            activity.payCardNo = "";
            activity.setVoucher("", 0.0);
            PayByLocal.refreshWithoutVoucher(activity, activity.orderinfo.getTotalfee(), activity.orderinfo.getCredit(), activity.voucherValue);
        } else {
            activity.startActivityForResult(new Intent(activity, VoucherVerifier.class), 0);
        }
    }
}
