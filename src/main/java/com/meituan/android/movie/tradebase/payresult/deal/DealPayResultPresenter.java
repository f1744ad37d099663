/*
 * Loads a deal order's payment status through MovieDealApi and shows its title and description,
 * asking again every two seconds while the status is neither success nor failure. onCreate reads
 * the order id, builds the api and starts the first query at once. Each pending reply schedules
 * the next query, so the chain stops on a final status, a null status or an error. onDestroy
 * clears every query still waiting.
 */
package com.meituan.android.movie.tradebase.payresult.deal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.holder.RetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.deal.MovieDealPayStatus;
import com.meituan.android.movie.tradebase.util.UriParams;
import com.meituan.movie.model.rxrequest.service.MovieDealApi;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * The result of a deal order's payment, read by the order id in the page's uri. Until the order
 * reports success or failure the status is asked again; the done button closes the page.
 */
public final class DealPayResultPresenter extends TradeBaseDelegate<MovieBaseView> {
    /**
     * Seconds to wait between queries while the payment is pending.
     */
    private static final long RETRY_DELAY_SECONDS = 2;
    /**
     * Collects each query. Clearing it in onDestroy unsubscribes them, so no late reply reaches
     * the views of a destroyed page.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public MovieDealApi api;
    public long orderId;
    public TextView title;
    public TextView desc;

    public DealPayResultPresenter(Activity activity) {
        super(activity, null);
    }

    @Override
    public final String getLabel() {
        return "c_deal_pay_result";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_vod_pay_result);
        title = (TextView) findViewById(R.id.tv_vod_pay_result_title);
        desc = (TextView) findViewById(R.id.tv_vod_pay_result_desc);
        findViewById(R.id.btn_vod_pay_result_done).setOnClickListener(v -> finishActivity());
        // The intent's orderId extra, or 0 without one, is passed as the default for the uri's
        // orderId param.
        orderId = UriParams.getLongParam(getIntentData(), "orderId", getIntent().getLongExtra("orderId", 0));
        api = RetrofitFacadeHolder.getRetrofitFacade(activity)
                .forRetrofitService(activity, MovieDealApi.class, CachePolicy.IGNORE_CACHE);
        queryResult(0);
    }

    private void queryResult(long delaySeconds) {
        // The timer delays the request, and a delay of 0 asks at once. The reply is moved to the
        // main thread before showResult sets the views. An error shows a snackbar and ends the
        // polling, since no next query is scheduled.
        subscriptions.add(Observable.timer(delaySeconds, TimeUnit.SECONDS)
                .flatMap(tick -> api.getDealPayStatusInfo(orderId))
                .compose(RxSchedulers.<MovieDealPayStatus>ioToMainTransformer())
                .subscribe(this::showResult, throwable -> showSnackbar(throwable.getMessage())));
    }

    private void showResult(MovieDealPayStatus status) {
        // A null status ends the polling without touching the views.
        if (status == null) {
            return;
        }
        title.setText(status.title);
        desc.setText(status.desc);
        // Only a null description hides the line; an empty one stays visible.
        desc.setVisibility(status.desc == null ? View.GONE : View.VISIBLE);
        if (!status.isSuccess() && !status.isFailed()) {
            // A pending status, one that is neither isSuccess nor isFailed, queries again after
            // RETRY_DELAY_SECONDS. Finished queries stay in the composite until onDestroy.
            queryResult(RETRY_DELAY_SECONDS);
        }
    }

    @Override
    public final void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }
}
