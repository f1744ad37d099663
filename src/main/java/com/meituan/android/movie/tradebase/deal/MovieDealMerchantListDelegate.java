/*
 * Lists the cinemas where a deal can be used. onCreate builds an empty scrolling list and fetches
 * the deal's detail through MovieDealApi with the user's location, user id and channel.
 * showCinemas then turns each entry of cinemaInfoList into a tappable text row. The request
 * subscription lives in a CompositeSubscription that onDestroy clears.
 */
package com.meituan.android.movie.tradebase.deal;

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
import com.meituan.android.movie.tradebase.deal.bean.MovieDealDetail;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.util.UriParams;
import com.meituan.movie.model.rxrequest.service.MovieDealApi;

import rx.subscriptions.CompositeSubscription;

/**
 * The cinemas where a deal ("dealId", sold by "cinemaId") can be used, each with its address;
 * tapping one opens that cinema.
 */
public final class MovieDealMerchantListDelegate extends TradeBaseDelegate<MovieBaseView> {
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public LinearLayout list;

    public MovieDealMerchantListDelegate(Activity activity) {
        super(activity, null);
    }

    @Override
    public final String getLabel() {
        return "c_deal_merchant_list";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each id comes from the uri first, then from the intent extra of the same name, and is 0
        // when neither is present.
        long dealId = UriParams.getLongParam(getIntentData(), "dealId", getIntent().getLongExtra("dealId", 0));
        long cinemaId = UriParams.getLongParam(getIntentData(), "cinemaId", getIntent().getLongExtra("cinemaId", 0));
        ScrollView scrollView = new ScrollView(activity);
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        setContentView(scrollView);
        MovieDealApi api = RetrofitFacadeHolder.getRetrofitFacade(activity)
                .forRetrofitService(activity, MovieDealApi.class, CachePolicy.PREFER_NETWORK);
        // The channel id is narrowed to int for the call. A failure only shows the throwable's
        // message in a snackbar.
        subscriptions.add(api.getDealDetailInfo(dealId, cinemaId, environment.getLng(), environment.getLat(),
                        loginSession.getUserId(), (int) environment.getChannelId(), "deal_merchant_list")
                .compose(RxSchedulers.<MovieDealDetail>ioToMainTransformer())
                .subscribe(this::showCinemas, throwable -> showSnackbar(throwable.getMessage())));
    }

    private void showCinemas(MovieDealDetail detail) {
        list.removeAllViews();
        if (detail == null || detail.cinemaInfoList == null) {
            return;
        }
        // Converts 16 dp to pixels: for example, a density of 3 gives 48 px of padding on every
        // side of each row.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (MovieCinema cinema : detail.cinemaInfoList) {
            TextView item = new TextView(activity);
            item.setPadding(padding, padding, padding, padding);
            // A cinema without an address shows only its name; otherwise the address goes on a
            // second line.
            item.setText(cinema.addr == null ? cinema.name : cinema.name + "\n" + cinema.addr);
            // The for-each variable is captured per row, so each click opens the cinema of its own
            // row.
            item.setOnClickListener(v -> startActivity(MovieRouter.poiCinemaIntent(activity, cinema.cinemaId)));
            list.addView(item);
        }
    }

    @Override
    public final void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }
}
