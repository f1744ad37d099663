/*
 * Exposes BasePayResultHandler under this package unchanged, apart from the static
 * changeQuickRedirect field.
 */
package com.sankuai.movie.icbcpay;

import com.drarevel.android.pay.cashier.icbc.BasePayResultHandler;
import com.meituan.robust.ChangeQuickRedirect;

public class PayResultHandler extends BasePayResultHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
}
