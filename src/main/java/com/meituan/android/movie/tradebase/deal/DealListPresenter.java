/*
 * Drives a pull-to-refresh list of a cinema's deals. The host activity assigns stateLayout and
 * listView and then calls onCreate, which reads the cinema, attaches the adapter and starts the
 * first load. Every load, whether first or pulled, goes through reload, which shows the loading
 * state and on success fills the shared deals list that DealAdapter reads. All subscriptions,
 * including the per-row click streams, go into one CompositeSubscription that onDestroy clears.
 */
package com.meituan.android.movie.tradebase.deal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.meituan.android.movie.tradebase.bridge.MoviePullToRefreshView;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.deal.view.MovieDealItemView;
import com.meituan.android.movie.tradebase.service.MovieDealService;
import com.meituan.android.movie.tradebase.util.UriParams;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * Loads the deals of the cinema named by the launch uri's "cinemaId" into listView, showing the
 * load in stateLayout; a deal's buy button opens its order and its picture its detail through the
 * host. A pull on the list reloads.
 */
public class DealListPresenter {
    public final Activity activity;
    public final DealItemListener listener;
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public MovieLoadingLayoutBase stateLayout;
    public MoviePullToRefreshView<ListView> listView;
    public long cinemaId;
    public final List<MovieDeal> deals = new ArrayList<>();

    /**
     * The intersection type requires the activity to also be a DealItemListener, so the same
     * object is stored as both activity and listener.
     */
    public <A extends Activity & DealItemListener> DealListPresenter(A activity) {
        this.activity = activity;
        this.listener = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        // Falls back to 0 when the uri gives no cinemaId.
        cinemaId = UriParams.getLongParam(activity.getIntent().getData(), "cinemaId", 0);
        listView.getRefreshableView().setAdapter(new DealAdapter());
        // Each pull on the list runs reload. The empty error handler keeps a failing pull stream
        // from throwing OnErrorNotImplementedException.
        subscriptions.add(listView.getRefreshSubject().subscribe(pulled -> reload(), throwable -> { }));
        reload();
    }

    public void reload() {
        stateLayout.setState(MovieLoadingLayoutBase.LOADING);
        subscriptions.add(MovieDealService.create(activity).getDeals(cinemaId, "deal_list", false)
                .compose(RxSchedulers.<MovieDealList>ioToMainTransformer())
                .subscribe(this::showDeals, throwable -> {
                    // listView.refresh() is called on failure just as on success, then the error
                    // state replaces the loading state.
                    listView.refresh();
                    stateLayout.setState(MovieLoadingLayoutBase.ERROR);
                }));
    }

    private void showDeals(MovieDealList dealList) {
        listView.refresh();
        // deals is replaced, not appended to. A null list leaves it empty, which shows the EMPTY
        // state instead of CONTENT.
        deals.clear();
        if (dealList != null) {
            deals.addAll(dealList.getAllDealsList());
        }
        ((BaseAdapter) listView.getRefreshableView().getAdapter()).notifyDataSetChanged();
        stateLayout.setState(deals.isEmpty() ? MovieLoadingLayoutBase.EMPTY : MovieLoadingLayoutBase.CONTENT);
    }

    /**
     * The cinema that a deal's order is made for.
     */
    public long getExtra() {
        return cinemaId;
    }

    public void onDestroy() {
        subscriptions.clear();
    }

    final class DealAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return deals.size();
        }

        @Override
        public MovieDeal getItem(int position) {
            return deals.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MovieDealItemView itemView;
            // A recycled item view is only rebound to the new deal. Click subscriptions are made
            // only when a view is first created, so each view subscribes once rather than on every
            // bind.
            if (convertView instanceof MovieDealItemView) {
                itemView = (MovieDealItemView) convertView;
                itemView.setData(getItem(position));
            } else {
                itemView = new MovieDealItemView(activity);
                itemView.setData(getItem(position));
                subscriptions.add(itemView.buyClicks().subscribe(listener::openDealOrder, throwable -> { }));
                subscriptions.add(itemView.imageClicks().subscribe(listener::openDealDetail, throwable -> { }));
            }
            return itemView;
        }
    }
}
