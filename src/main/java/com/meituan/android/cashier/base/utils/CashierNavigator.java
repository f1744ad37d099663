package com.meituan.android.cashier.base.utils;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.meituan.android.cashier.activity.MTCashierActivity;

import java.io.Serializable;

/**
 * Opens the cashiers that the route page hands a trade to.
 */
public final class CashierNavigator {
    /**
     * The request code the standard cashier is opened under; its result is the route page's.
     */
    public static final int REQUEST_CODE_CASHIER = 20;

    private CashierNavigator() {
    }

    /**
     * What the route request tells the pay server about this client: the cashiers it can open.
     */
    public static String getRouteParam(Activity activity) {
        JsonObject param = new JsonObject();
        param.addProperty("cashier_types", "flashpay,traditionpay,walletpay");
        return param.toString();
    }

    /**
     * Opens the standard cashier for the trade, with the cashier data the route answered (null
     * when the route failed).
     */
    public static void startCashier(Activity activity, String tradeNumber, String payToken, String callbackUrl, String extraData, Serializable cashierInfo) {
        Intent intent = new Intent(activity, MTCashierActivity.class);
        intent.putExtra("trade_number", tradeNumber);
        intent.putExtra("pay_token", payToken);
        intent.putExtra("callback_url", callbackUrl);
        intent.putExtra("extra_data", extraData);
        intent.putExtra("cashier_info", cashierInfo);
        activity.startActivityForResult(intent, REQUEST_CODE_CASHIER);
    }
}
