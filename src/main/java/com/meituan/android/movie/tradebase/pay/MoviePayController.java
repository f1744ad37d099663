package com.meituan.android.movie.tradebase.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.pay.delegate.MoviePayDelegate;
import com.sankuai.movie.trade.MovieMyImageLoader;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs a pay page for its activity: the built MoviePayOrderPresenter loads, shows and pays the
 * order; the router opens the pages the pay leads to.
 */
public class MoviePayController {
    public final FragmentActivity activity;
    public final MoviePayRouter router;
    public final MoviePayOrderPresenter presenter;
    public MovieMyImageLoader imageLoader;
    public MoviePayDelegate payDelegate;
    public double longitude;
    public double latitude;
    public MovieLoadingLayoutBase loadingLayout;
    public Map<String, String> seatPriceInfo = new LinkedHashMap<>();
    public Map<String, String> dealPriceInfo = new LinkedHashMap<>();
    public String extraPriceInfo;

    public MoviePayController(FragmentActivity activity, MoviePayRouter router) {
        this.activity = activity;
        this.router = router;
        this.presenter = new MoviePayOrderPresenter(activity);
    }

    public void onCreate(Bundle savedInstanceState) {
        presenter.onCreate(savedInstanceState);
    }

    public void onDestroy() {
        presenter.onDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    public void onSaveInstanceState(Bundle outState) {
        presenter.onSaveInstanceState(outState);
    }

    public void onNewIntent(Intent intent) {
        presenter.onNewIntent(intent);
    }

    /**
     * The pay page has no menu items of its own.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Loads the seat order's prices again.
     */
    public void reloadSeatOrder() {
        presenter.refreshSubject.onNext(null);
    }

    /**
     * Loads the order's prices again.
     */
    public void reloadOrder() {
        presenter.refreshSubject.onNext(null);
    }
}
