package com.sankuai.movie.mtnb.pay;

import android.app.Activity;

import com.drarevel.android.pay.cashier.PaymentLauncher;
import com.google.gson.Gson;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;

/**
 * A page's payment: the app's cashier opens for the page's trade and pay token, as the app's web
 * pages have it; the bridge hears nothing back from the cashier, so the page is answered unpaid.
 */
public class MoviePayCommand extends JsAbstractWebviewCodeCommand {

    @Override
    public Object onExecute(JsNativeCommandResult jsNativeCommandResult) {
        PayData payData = null;
        try {
            payData = new Gson().fromJson(message.getData(), PayData.class);
        } catch (Exception e) {
        }
        jsNativeCommandResult.setStatus(11);
        if (payData == null) {
            return "payData null";
        }
        Activity activity = getJsBridge() == null ? null : getJsBridge().getActivity();
        if (activity == null) {
            return "activity null";
        }
        // request code 2 as the app's web pages launch the cashier
        PaymentLauncher.launch(activity, payData.tradeNo, payData.payToken, 2);
        jsNativeCommandResult.setStatus(10);
        PayResponse response = new PayResponse();
        response.status = 1;
        response.message = "unpaid";
        return response;
    }

    static class PayData {
        public String tradeNo;
        public String payToken;
    }

    static class PayResponse {
        public int status;
        public String message;
    }
}
