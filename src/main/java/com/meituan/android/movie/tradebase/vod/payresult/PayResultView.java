/*
 * On creation it reads orderId from the intent's uri, using 0 when it is absent, and asks for the
 * order's result at once. Each answer fills the title and description. While the status is
 * applying, the next request is scheduled two seconds later, so polling continues until another
 * status or an error arrives.
 */
package com.meituan.android.movie.tradebase.vod.payresult;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.PayResultCallback;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.util.UriParams;
import com.meituan.android.movie.tradebase.vod.MovieVODService;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * The result of an on-demand play order, read by the order id in the page's uri. While the
 * order is still applying the status is asked again; the done button closes the page.
 */
public final class PayResultView extends TradeBaseDelegate<PayResultCallback> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long RETRY_DELAY_SECONDS = 2;

    public final MovieVODService service;
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public long orderId;
    public TextView title;
    public TextView desc;

    public PayResultView(Activity activity) {
        super(activity);
        this.service = MovieVODService.getInstance(activity);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_vod_pay_result);
        title = (TextView) findViewById(R.id.tv_vod_pay_result_title);
        desc = (TextView) findViewById(R.id.tv_vod_pay_result_desc);
        findViewById(R.id.btn_vod_pay_result_done).setOnClickListener(v -> finishActivity());
        orderId = UriParams.getLongParam(getIntentData(), "orderId", 0L);
        queryResult(0);
    }

    /**
     * The timer delays the request, so every poll after the first waits RETRY_DELAY_SECONDS. Each
     * poll adds its own subscription, which lets onDestroy cancel a pending one. An error shows a
     * snackbar and ends the polling.
     */
    private void queryResult(long delaySeconds) {
        subscriptions.add(Observable.timer(delaySeconds, TimeUnit.SECONDS)
                .flatMap(tick -> service.queryVODPayResult(orderId))
                .compose(RxSchedulers.<MovieVODPayResult>ioToMainTransformer())
                .subscribe(this::showResult, throwable -> showSnackbar(throwable.getMessage())));
    }

    private void showResult(MovieVODPayResult result) {
        if (result == null) {
            return;
        }
        title.setText(result.title);
        desc.setText(result.desc);
        // A null description hides its view; an empty one stays visible.
        desc.setVisibility(result.desc == null ? View.GONE : View.VISIBLE);
        if (result.applyStatus == MovieVODPayResult.STATUS_APPLYING) {
            queryResult(RETRY_DELAY_SECONDS);
        }
    }

    @Override
    public final void onDestroy() {
        // The subscriptions are cleared before the superclass tears down, so no pending poll can
        // touch the text views afterwards.
        subscriptions.clear();
        super.onDestroy();
    }
}
