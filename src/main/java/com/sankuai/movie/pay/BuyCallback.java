package com.sankuai.movie.pay;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sankuai.common.net.RequestCallback;
import com.sankuai.common.utils.DialogUtils;

/**
 * Hears the "buynow" call of PayByLocal. Its answer is a JSON array whose first element tells the
 * outcome: a check code is needed first ("needcheck", with "codesent" when the server already
 * sent one), the order failed ("error"), it is to be paid on the web ("payurl") or it is paid.
 */
final class BuyCallback implements RequestCallback<String> {
    private final PayByLocal activity;

    BuyCallback(PayByLocal activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
        activity.showProgress("正在提交订单");
    }

    @Override
    public void done(String body) {
        activity.dismissProgress();
        JsonObject result = new JsonParser().parse(body).getAsJsonArray().get(0).getAsJsonObject();
        if (result.has("needcheck") && result.get("needcheck").getAsBoolean()) {
            PayByLocal.startPayCheck(activity, result.has("codesent") && result.get("codesent").getAsBoolean());
        } else if (result.has("error")) {
            PayByLocal.showPayError(activity, result.get("error").getAsString());
        } else if (result.has("payurl")) {
            Intent intent = new Intent(activity, AlipayByWeb.class);
            intent.putExtra("orderId", String.valueOf(activity.orderinfo.getOrderid()));
            intent.putExtra("url", result.get("payurl").getAsString());
            activity.startActivity(intent);
        } else {
            DialogUtils.showDialog(activity, "", "支付成功", 0, "确定", activity.mPayDialogListener);
        }
    }

    @Override
    public void error(Throwable ex, boolean isCallbackError) {
        activity.dismissProgress();
        PayByLocal.showPayError(activity, ex.getMessage());
    }
}
