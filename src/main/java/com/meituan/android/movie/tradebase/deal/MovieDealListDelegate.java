/*
 * Shows a cinema's deals in a scrolling vertical list built in onCreate. The deal request runs off
 * the main thread, and its result, delivered back on the main thread, becomes one
 * MovieDealItemView for each entry of the result's snackList. Request and click subscriptions
 * share one CompositeSubscription, which onDestroy clears before the base delegate's own teardown.
 */
package com.meituan.android.movie.tradebase.deal;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.deal.view.MovieDealItemView;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.service.MovieDealService;
import com.meituan.android.movie.tradebase.util.UriParams;

import rx.subscriptions.CompositeSubscription;

/**
 * The deals that a cinema sells (its "cinemaId" parameter): one item a deal, whose buy button
 * opens the deal's order page.
 */
public final class MovieDealListDelegate extends TradeBaseDelegate<MovieBaseView> {
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public long cinemaId;
    public LinearLayout list;

    public MovieDealListDelegate(Activity activity) {
        super(activity, null);
    }

    @Override
    public final String getLabel() {
        return "c_deal_list";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The uri's cinemaId takes priority; without it the intent extra of the same name is used,
        // and 0 when neither is present.
        cinemaId = UriParams.getLongParam(getIntentData(), "cinemaId", getIntent().getLongExtra("cinemaId", 0));
        ScrollView scrollView = new ScrollView(activity);
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        setContentView(scrollView);
        // A load failure only shows the throwable's message in a snackbar, and the list stays
        // empty.
        subscriptions.add(MovieDealService.create(activity).getDeals(cinemaId, "deal_list", true)
                .compose(RxSchedulers.<MovieDealList>ioToMainTransformer())
                .subscribe(this::showDeals, throwable -> showSnackbar(throwable.getMessage())));
    }

    private void showDeals(MovieDealList dealList) {
        // Old items are removed first, so a null result or a null snackList leaves the list empty.
        list.removeAllViews();
        if (dealList == null || dealList.snackList == null) {
            return;
        }
        for (MovieDeal deal : dealList.snackList) {
            MovieDealItemView itemView = new MovieDealItemView(activity);
            itemView.setData(deal);
            // The order page receives the tapped deal's dealId together with this page's cinemaId.
            subscriptions.add(itemView.buyClicks().subscribe(
                    clicked -> startActivity(MovieRouter.dealOrderIntent(activity, clicked.dealId, cinemaId)),
                    throwable -> { }));
            list.addView(itemView);
        }
    }

    @Override
    public final void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }
}
