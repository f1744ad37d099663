package com.sankuai.movie.pay;

import android.content.Intent;

import com.sankuai.common.net.RequestCallback;
import com.sankuai.movie.pay.bean.PayInfo;

import roboguice.RoboGuice;

/**
 * Hears the pay info request of BuyByLocal: the info goes to PayController and the pay screen
 * opens in place of BuyByLocal; a failure shows the error dialog.
 */
final class PayCallback implements RequestCallback<PayInfo> {
    private final BuyByLocal activity;

    PayCallback(BuyByLocal activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
        activity.showProgress("");
    }

    @Override
    public void done(PayInfo result) {
        activity.dismissProgress();
        RoboGuice.getInjector(activity).getInstance(PayController.class).setPayInfo(result);
        activity.startActivity(new Intent(activity, PayByLocal.class));
        activity.finish();
    }

    @Override
    public void error(Throwable ex, boolean isCallbackError) {
        activity.dismissProgress();
        activity.showError(ex.getMessage());
    }
}
