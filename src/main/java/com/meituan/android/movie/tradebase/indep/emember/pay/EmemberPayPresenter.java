package com.meituan.android.movie.tradebase.indep.emember.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.meituan.android.movie.tradebase.activity.MovieEmemberCardPayResultActivity;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.movie.model.dao.MovieEmemberCardStatusInfo;

/**
 * Pays for a member card: opens the cashier for the trade number and pay token in the page's uri;
 * once paid, the card's result page opens with the same uri (its apply order and card ids).
 */
public final class EmemberPayPresenter extends TradeBaseDelegate<MovieBaseView> {
    private static final int REQUEST_CODE_CASHIER = 2;

    public EmemberPayPresenter(Activity activity) {
        super(activity, null);
    }

    @Override
    public final String getLabel() {
        return "c_emember_pay";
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
        MovieRouter.cashier2(activity, data.getQueryParameter(MovieEmemberCardStatusInfo.TRADE_NUMBER),
                data.getQueryParameter(MovieEmemberCardStatusInfo.PAY_TOKEN), REQUEST_CODE_CASHIER,
                activity.getClass().getSimpleName());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_CASHIER) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            startActivity(new Intent(activity, MovieEmemberCardPayResultActivity.class).setData(getIntentData()));
        }
        activity.setResult(resultCode, data);
        finishActivity();
    }
}
