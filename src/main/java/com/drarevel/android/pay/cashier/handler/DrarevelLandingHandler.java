/*
 * The channel 9 handler, which recognizes a landing URL by its path suffix and reports the outcome
 * carried in its query. The payNo and result parameters go through buildResult, so result "1" or
 * "4" means success, "2" means cancel, and "3" or anything else means failure. When the URL
 * matches, the listener receives the result and the URL counts as handled. Any other URL returns
 * false and is left to the caller.
 */
package com.drarevel.android.pay.cashier.handler;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.drarevel.android.pay.cashier.model.CashierPayResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Handles the cashier landing URL, reading the pay no. and result from its query
 */
public final class DrarevelLandingHandler extends AbstractPayHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @param context    context
     * @param listener   callback for handling payment result
     * @param pollingKey trade number used when the URL carries no pay no.
     */
    public DrarevelLandingHandler(Context context, PayResultListener listener, String pollingKey) {
        super(context, listener, pollingKey);
        Object[] params = {context, listener, pollingKey};
        ChangeQuickRedirect redirectTarget = DrarevelLandingHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirectTarget, 9774665)) {
            PatchProxy.accessDispatch(params, this, redirectTarget, 9774665);
        }
    }

    @Override
    public final int getPayChannel() {
        // This is the same value PayHandlerFactory switches on to create this handler.
        return 9;
    }

    @Override
    public final boolean handleUrl(String url) {
        Object[] params = {url};
        ChangeQuickRedirect redirectTarget = DrarevelLandingHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirectTarget, 9824253)) {
            return (Boolean) PatchProxy.accessDispatch(params, this, redirectTarget, 9824253);
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        // Only the path suffix is checked, so scheme and host do not matter. For example, a
        // matching path with query payNo=P1&result=1 gives trade number P1 and result code 0.
        if (!TextUtils.isEmpty(path) && path.endsWith("/maoyancashier/landing")) {
            String payNo = uri.getQueryParameter("payNo");
            String resultCode = uri.getQueryParameter("result");
            // A missing result parameter becomes "", because buildResult's String switch cannot
            // take null; "" then maps to failure.
            if (resultCode == null) {
                resultCode = "";
            }
            CashierPayResult result = buildResult(payNo, resultCode, "");
            listener.onPayResult(result);
            return true;
        } else {
            return false;
        }
    }
}
