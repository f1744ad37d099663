package com.sankuai.movie.pay;

import android.view.View;

import com.sankuai.movie.pay.bean.PayType;

/**
 * A tap on a pay-type row chooses that type and rebuilds the list with it checked.
 */
final class PayTypeClickListener implements View.OnClickListener {
    private final PayByLocal activity;

    PayTypeClickListener(PayByLocal activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        for (PayType payType : activity.mPayList) {
            payType.setChecked(false);
        }
        activity.checkedPosition = ((Integer) view.getTag()).intValue();
        activity.refreshPayAmount(activity.orderinfo.getTotalfee(), activity.orderinfo.getCredit(), activity.voucherValue);
    }
}
