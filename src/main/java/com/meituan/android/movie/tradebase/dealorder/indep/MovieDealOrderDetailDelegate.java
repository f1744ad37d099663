/*
 * Loads one deal order by id and lists it in a scrolling column of text rows: the deal title, each
 * prompt line and each cinema. Tapping a cinema row opens that cinema's page. onCreate reads the
 * id, builds the views and starts the request. showOrder rebuilds the rows from the response
 * through addLine, and onDestroy drops the request.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.bridge.holder.RetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderPageInfo;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.util.UriParams;
import com.meituan.movie.model.rxrequest.service.MovieDealApi;

import java.util.HashMap;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * A deal order's detail (the "orderId" in the page's uri): the deal, the order's notes and the
 * cinemas where it can be used; tapping a cinema opens it.
 */
public final class MovieDealOrderDetailDelegate extends TradeBaseDelegate<MovieBaseView> {
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public long orderId;
    public LinearLayout content;

    public MovieDealOrderDetailDelegate(Activity activity) {
        super(activity, null);
    }

    @Override
    public final String getLabel() {
        return "c_deal_order_detail";
    }

    /**
     * Reports the order id under order_id; before onCreate runs, it is 0.
     */
    public final Map<String, Object> getPageInfo() {
        Map<String, Object> pageInfo = new HashMap<>();
        pageInfo.put("order_id", orderId);
        return pageInfo;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The uri's orderId wins; if it is absent, the intent extra of the same name is used, and
        // 0 if that is absent too.
        orderId = UriParams.getLongParam(getIntentData(), "orderId", getIntent().getLongExtra("orderId", 0));
        ScrollView scrollView = new ScrollView(activity);
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(content);
        setContentView(scrollView);
        MovieDealApi api = RetrofitFacadeHolder.getRetrofitFacade(activity)
                .forRetrofitService(activity, MovieDealApi.class, CachePolicy.PREFER_NETWORK);
        // An error shows its message in a snackbar and leaves the column as it was.
        subscriptions.add(api.getDealOrderDetail(orderId)
                .compose(RxSchedulers.<MovieDealOrderPageInfo>ioToMainTransformer())
                .subscribe(this::showOrder, throwable -> showSnackbar(throwable.getMessage())));
    }

    private void showOrder(MovieDealOrderPageInfo info) {
        // Rows are cleared first, so a second emission replaces the rows instead of appending to
        // them; a null response leaves the column empty.
        content.removeAllViews();
        if (info == null) {
            return;
        }
        if (info.deal != null) {
            addLine(info.deal.title);
        }
        if (info.promptInfo != null) {
            for (String prompt : info.promptInfo) {
                addLine(prompt);
            }
        }
        if (info.cinemas != null) {
            for (MovieCinema cinema : info.cinemas) {
                // A cinema without an address shows its name only; otherwise the name and address
                // go on two lines.
                TextView item = addLine(cinema.addr == null ? cinema.name : cinema.name + "\n" + cinema.addr);
                // The lambda captures this loop's cinema, so each row opens its own cinemaId.
                item.setOnClickListener(v -> startActivity(MovieRouter.poiCinemaIntent(activity, cinema.cinemaId)));
            }
        }
    }

    private TextView addLine(String text) {
        // 16 dp in pixels, truncated to an int: at density 2.0 this is 32 px, and at 1.5 it is 24.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TextView line = new TextView(activity);
        line.setPadding(padding, padding, padding, padding);
        line.setText(text);
        content.addView(line);
        return line;
    }

    @Override
    public final void onDestroy() {
        // clear unsubscribes the request, so a late response does not touch the views of a
        // destroyed page; the composite stays usable afterwards.
        subscriptions.clear();
        super.onDestroy();
    }
}
