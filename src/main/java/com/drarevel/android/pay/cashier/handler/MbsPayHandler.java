/*
 * The channel 13 handler, which tries two checks on each URL. A URL starting with "mbspay:" is
 * sent to the listener as a VIEW intent when the checked package is installed. Otherwise, a URL
 * whose path ends with the landing suffix is read for SUCCESS and ORDERID and reported as a
 * result. Any other URL returns false, including an "mbspay:" URL when that package is missing.
 */
package com.drarevel.android.pay.cashier.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.drarevel.android.pay.cashier.model.CashierPayResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MbsPayHandler extends AbstractPayHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @param context    context
     * @param listener   callback for handling payment result
     * @param pollingKey trade number used when the URL carries no order id
     */
    public MbsPayHandler(Context context, PayResultListener listener, String pollingKey) {
        super(context, listener, pollingKey);
        Object[] params = {context, listener, pollingKey};
        ChangeQuickRedirect redirectTarget = MbsPayHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirectTarget, 13829575)) {
            PatchProxy.accessDispatch(params, this, redirectTarget, 13829575);
        }
    }

    @Override
    public final int getPayChannel() {
        return 13;
    }

    @Override
    public final boolean handleUrl(String url) {
        Object[] params = {url};
        ChangeQuickRedirect redirectTarget = MbsPayHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirectTarget, 14003949)) {
            return (Boolean) PatchProxy.accessDispatch(params, this, redirectTarget, 14003949);
        }
        // Hand the scheme to the bank app when it is installed
        if (url.startsWith("mbspay:") && context.getPackageManager().getLaunchIntentForPackage("com.chinamworld.main") != null) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            listener.onLaunchIntent(intent);
            return true;
        }

        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (!TextUtils.isEmpty(path) && path.endsWith("/maoyancashier/landing")) {
            String success = uri.getQueryParameter("SUCCESS");
            String orderId = uri.getQueryParameter("ORDERID");
            new StringBuilder("parseUrl: SUCCESS=").append(success);
            new StringBuilder("parseUrl: ORDERID=").append(orderId);
            CashierPayResult result;
            // SUCCESS "Y" maps through raw code "1" to success, and "N" through "3" to failure.
            // Any other value, or a missing parameter, maps through "2" to cancel.
            if ("Y".equals(success)) {
                // A missing ORDERID gives null, which buildResult replaces with the construction
                // trade number.
                result = buildResult(orderId, "1", "");
            } else if ("N".equals(success)) {
                result = buildResult(orderId, "3", "");
            } else {
                result = buildResult(orderId, "2", "");
            }

            listener.onPayResult(result);
            return true;
        }
        return false;
    }
}
