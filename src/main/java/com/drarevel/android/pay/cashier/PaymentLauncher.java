/*
 * Starts the cashier screen for a trade: launch asks the patch proxy first and, if no patch takes
 * over, starts the activity for result with the intent that cashierIntent builds from the trade
 * number and pay token.
 */
package com.drarevel.android.pay.cashier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PaymentLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The first String is the trade number and the second is the pay token, following the query
     * keys cashierIntent assigns them to.
     */
    public static void launch(Activity activity, String str, String str2, int i) {
        // The arguments are boxed into an array because the patch proxy checks and dispatches on
        // the full argument list.
        Object[] args = new Object[4];
        args[0] = activity;
        args[1] = str;
        args[2] = str2;
        args[3] = Integer.valueOf(i);
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect2, 9133299)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect2, 9133299);
            return;
        }
        // The request code is returned with the result in the caller's onActivityResult, which
        // lets it tell this launch apart from others.
        activity.startActivityForResult(cashierIntent(activity, str, str2), i);
    }

    /** The cashier's intent for a trade, as launch starts it. */
    public static Intent cashierIntent(Context context, String str, String str2) {
        // The two values go in as query parameters; for example trade number "T1" and token "K2"
        // yield the launch URI with ?trade_number=T1&pay_token=K2 appended, with each value
        // encoded by the builder.
        Uri.Builder buildUpon = Uri.parse("maoyanpayment://cashier/launch").buildUpon();
        buildUpon.appendQueryParameter("trade_number", str);
        buildUpon.appendQueryParameter("pay_token", str2);
        Intent intent = new Intent("android.intent.action.VIEW", buildUpon.build());
        // Setting the package means only activities in the calling app can resolve this VIEW
        // intent, even if another app handles the same scheme.
        intent.setPackage(context.getPackageName());
        return intent;
    }
}
