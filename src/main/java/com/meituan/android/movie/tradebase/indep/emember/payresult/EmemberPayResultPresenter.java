/*
 * onCreate reads the two ids from the uri, defaulting to 0, and queries at once. showStatus fills
 * the title and description. While the card is still opening and refreshing is enabled, it
 * schedules the next query. Polling is therefore a chain of one-shot timers, each added to
 * subscriptions. A failed query shows its message in a snackbar and ends the chain. onDestroy
 * clears all of them.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.util.UriParams;
import com.meituan.movie.model.dao.MovieEmemberCardStatusInfo;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * The result of opening a member card, read by the apply order id and card id in the page's uri.
 * While the card is still opening the status is asked again, unless refreshing is turned off; the
 * done button closes the page.
 */
public final class EmemberPayResultPresenter extends TradeBaseDelegate<MovieBaseView> {
    private static final long RETRY_DELAY_SECONDS = 2;
    /**
     * Every timer-and-query chain is added here, so that onDestroy can unsubscribe whatever is
     * still pending.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public final MovieEmemberCardService service;
    public long applyOrderId;
    public long ememberCardId;
    /**
     * This is read each time a status arrives. Turning it off stops the chain after the current
     * answer, but a query that is already scheduled still runs.
     */
    public boolean refreshEnabled = true;
    public TextView title;
    public TextView desc;

    public EmemberPayResultPresenter(Activity activity) {
        super(activity, null);
        this.service = MovieEmemberCardService.getInstance(activity);
    }

    @Override
    public final String getLabel() {
        return "c_emember_pay_result";
    }

    public final void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_vod_pay_result);
        title = (TextView) findViewById(R.id.tv_vod_pay_result_title);
        desc = (TextView) findViewById(R.id.tv_vod_pay_result_desc);
        findViewById(R.id.btn_vod_pay_result_done).setOnClickListener(v -> finishActivity());
        applyOrderId = UriParams.getLongParam(getIntentData(), MovieEmemberCardStatusInfo.APPLY_ORDER_ID, 0L);
        ememberCardId = UriParams.getLongParam(getIntentData(), MovieEmemberCardStatusInfo.EMEMBER_CARD_ID, 0L);
        queryStatus(0);
    }

    private void queryStatus(long delaySeconds) {
        // The first query uses a 0-second timer, so it goes through the same path as later
        // queries.
        subscriptions.add(Observable.timer(delaySeconds, TimeUnit.SECONDS)
                .flatMap(tick -> service.queryCardStatus(applyOrderId, ememberCardId, true))
                .compose(RxSchedulers.<MovieEmemberCardStatusInfo>ioToMainTransformer())
                .subscribe(this::showStatus, throwable -> showSnackbar(throwable.getMessage())));
    }

    private void showStatus(MovieEmemberCardStatusInfo info) {
        if (info == null) {
            return;
        }
        title.setText(info.getApplyDesc());
        desc.setText(info.getDesc());
        // Only a null description hides the line; an empty string keeps it visible.
        desc.setVisibility(info.getDesc() == null ? View.GONE : View.VISIBLE);
        // Example: an opening status leads to another query 2 seconds after that answer arrives.
        // So the gap between queries is 2 seconds plus the request time, until a status that is
        // not opening, an error, or refresh turned off.
        if (info.isOpeningStatus() && refreshEnabled) {
            queryStatus(RETRY_DELAY_SECONDS);
        }
    }

    @Override
    public final void onDestroy() {
        // Unsubscribing pending timers and requests means no callback updates the views after the
        // page is destroyed.
        subscriptions.clear();
        super.onDestroy();
    }
}
