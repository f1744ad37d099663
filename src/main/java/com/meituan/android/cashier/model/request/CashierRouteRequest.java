package com.meituan.android.cashier.model.request;

import com.meituan.android.cashier.retrofit.CashierRequestService;
import com.meituan.android.paycommon.lib.account.PayAccountManager;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofitFactory;

/**
 * Asks the pay server which cashier a trade is paid in. The answer, a RouteInfo, or the failure
 * goes to the callback under the request code given to execute.
 */
public class CashierRouteRequest {
    private final String tradeNumber;
    private final String payToken;
    private final String callbackUrl;
    private final String routeParam;

    public CashierRouteRequest(String tradeNumber, String payToken, String callbackUrl, String routeParam) {
        this.tradeNumber = tradeNumber;
        this.payToken = payToken;
        this.callbackUrl = callbackUrl;
        this.routeParam = routeParam;
    }

    public void execute(com.meituan.android.paycommon.lib.request.PayCallback callback, int requestCode) {
        PayRetrofitFactory.getInstance().create(CashierRequestService.class, callback, requestCode).route(tradeNumber, payToken, callbackUrl, routeParam, PayAccountManager.getInstance().getExtraParam());
    }
}
