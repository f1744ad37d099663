package com.meituan.android.movie.tradebase.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.meituan.android.movie.tradebase.common.PayPageHost;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Opens the cashier for the trade number and pay token in the page's uri, then hands the
 * cashier's answer back to whoever opened the page and closes it.
 */
public final class CashierPresenter extends TradeBaseDelegate<PayPageHost> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * MovieRouter.cashier2 always opens the cashier with pay type 2, which comes back as the
     * request code.
     */
    private static final int REQUEST_CODE_CASHIER = 2;

    public CashierPresenter(Activity activity) {
        super(activity);
    }

    public final void init(Bundle savedInstanceState) {
        // A page restored after the cashier was opened waits for its answer instead of opening
        // it again.
        if (savedInstanceState != null) {
            return;
        }
        Uri data = getIntentData();
        if (data == null) {
            finishActivity();
            return;
        }
        MovieRouter.cashier2(activity, data.getQueryParameter("tradeno"), data.getQueryParameter("pay_token"),
                REQUEST_CODE_CASHIER, activity.getClass().getSimpleName());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_CASHIER) {
            return;
        }
        activity.setResult(resultCode, data);
        finishActivity();
    }
}
