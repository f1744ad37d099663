/*
 * Declares an activity whose behaviour comes entirely from BaseAliPayEntryActivity, adding only
 * the static changeQuickRedirect field.
 */
package com.sankuai.movie.alipay;

import com.drarevel.android.pay.cashier.icbc.BaseAliPayEntryActivity;
import com.meituan.robust.ChangeQuickRedirect;

public class AliPayEntryActivity extends BaseAliPayEntryActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
}
