/*
 * Picks the handler for a pay channel: 9 gets DrarevelLandingHandler and 13 gets MbsPayHandler.
 * Any other value gets an anonymous handler that reports channel 0 and declines every URL, but
 * still supports cancel and fail through AbstractPayHandler. A supported PatchProxy redirect
 * replaces the whole selection.
 */
package com.drarevel.android.pay.cashier.handler;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayHandlerFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PayHandler create(Context context, PayResultListener listener, String pollingKey, int
            payChannel) {
        Object[] paras = {context, listener, pollingKey, Integer.valueOf(payChannel)};
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (PatchProxy.isSupport(paras, null, redirectTarget, 3342047)) {
            return (PayHandler) PatchProxy.accessDispatch(paras, null, redirectTarget, 3342047);
        } else {
            Object result;
            switch (payChannel) {
                case 9:
                    result = new DrarevelLandingHandler(context, listener, pollingKey);
                    return (PayHandler) result;
                case 13:
                    result = new MbsPayHandler(context, listener, pollingKey);
                    return (PayHandler) result;
                default:
                    // This fallback never handles a URL, so callers get results from it only
                    // through cancel or fail, each with payChannel 0.
                    return new AbstractPayHandler(context, listener, pollingKey) {
                        @Override
                        public final int getPayChannel() {
                            return 0;
                        }

                        @Override
                        public final boolean handleUrl(String url) {
                            return false;
                        }
                    };
            }
        }
    }
}
