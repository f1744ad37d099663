package com.meituan.android.movie.tradebase.orderdetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.drarevel.android.component.view.factory.ViewFactory;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.RefreshBridge;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.orderdetail.model.OrderDetailEvents;
import com.meituan.android.movie.tradebase.orderdetail.view.MovieOrderDetailBlock;
import com.meituan.android.movie.tradebase.seatorder.model.MovieRedEnvelopWrapper;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrderWrapper;
import com.meituan.android.movie.tradebase.seatorder.model.NodeCinema;
import com.meituan.android.movie.tradebase.service.MovieOrderService;
import com.sankuai.movie.trade.MovieMyImageLoader;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of the older seat order page (the order package's OrderDetailActivity): it loads the
 * order that the page's data names under "orderID", binds it into the order block of the page's
 * refreshable view and loads it again on each return to the page, a pull and a retry. The block's
 * migrate and refund taps go out through the page's own steps.
 */
public class OrderDetailPresenter {
    /**
     * What the older order page offers its presenter: a step for each of its taps and loads, the
     * pages it opens and the hook of the views it inflates.
     */
    public interface MovieOrderDetailView {
        ViewFactory getViewFactory();

        Observable.Transformer<OrderDetailEvents.MovieOrderRelationParams, OrderDetailEvents.MovieOrderRelationParams> openCinemaParamsTransformer();

        Observable.Transformer<OrderDetailEvents.MovieOrderRelationParams, OrderDetailEvents.MovieOrderRelationParams> relationParamsTransformer();

        Observable.Transformer<Long, Long> orderIdTransformer();

        Observable.Transformer<String, String> drarevelPageTransformer();

        Observable.Transformer<OrderDetailEvents.LinkParams, OrderDetailEvents.LinkParams> seatOrderLinkTransformer();

        Observable.Transformer<String, String> orderJumpTransformer();

        Observable.Transformer<NodeCinema, NodeCinema> cinemaDetailTransformer();

        Observable.Transformer<String, String> orderListTransformer();

        Observable.Transformer<String, String> schemeTransformer();

        Observable.Transformer<String, String> linkTransformer();

        Observable.Transformer<MovieSeatOrder, MovieSeatOrder> seatOrderTransformer();

        Observable.Transformer<MovieSeatOrder, MovieSeatOrder> seatOrderUpdatesTransformer();

        Observable.Transformer<Bitmap, Bitmap> saveBitmapTransformer();

        Observable.Transformer<MovieSeatOrder, MovieSeatOrder> migrateTransformer();

        Observable.Transformer<NodeCinema, NodeCinema> cinemaTransformer();

        Observable.Transformer<Bitmap, Bitmap> shareBitmapTransformer();

        Observable.Transformer<String, String> urlTransformer();

        Observable.Transformer<String, String> drarevelLinkTransformer();

        void openDeal(MovieDeal deal, long shopId);

        void openFansMeetingShare(String qrData);

        Action2<Context, MovieSeatOrder> refundDetailAction();

        void shareRedEnvelop(MovieRedEnvelopWrapper.RedEnvelop redEnvelope);

        void openLink(String url);

        MovieMyImageLoader createImageLoader(int height);
    }

    /**
     * The page's settings.
     */
    public static class Config {
    }

    public RefreshBridge refreshBridge;
    public MovieLoadingLayoutBase stateLayout;
    private final Activity activity;
    private final MovieOrderDetailView view;
    private final boolean refreshFirstLoad;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private Config config;
    private long orderId;
    private MovieOrderDetailBlock orderBlock;
    private boolean loaded;

    /**
     * refreshFirstLoad is passed to the order request of the first load; later loads always ask
     * afresh.
     */
    public <V extends Activity & MovieOrderDetailView> OrderDetailPresenter(V page, boolean refreshFirstLoad) {
        this.activity = page;
        this.view = page;
        this.refreshFirstLoad = refreshFirstLoad;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * Reads the order id and shows the order that the page was handed, if any, while it loads.
     */
    public void onCreate(Bundle savedInstanceState) {
        Uri data = activity.getIntent().getData();
        orderId = Long.parseLong(data.getQueryParameter("orderID"));
        MovieSeatOrder handed = (MovieSeatOrder) activity.getIntent().getSerializableExtra("seatOrder");
        if (handed != null) {
            showOrder(handed);
        }
    }

    /**
     * The order id comes back with the page's intent, so there is nothing to keep.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Loads the order on the first show of the page and again on each return to it, as a refund
     * or a migrate may have changed it.
     */
    public void onResume() {
        load(loaded || refreshFirstLoad);
    }

    public void refresh() {
        load(true);
    }

    public void onDestroy() {
        subscriptions.unsubscribe();
    }

    private void load(boolean refresh) {
        Observable<MovieSeatOrder> order = Observable.just(orderId)
                .compose(view.orderIdTransformer())
                .flatMap(id -> MovieOrderService.getInstance(activity).getSeatOrder(id, refresh))
                .map(MovieSeatOrderWrapper::getData);
        subscriptions.add(order.compose(loaded ? view.seatOrderUpdatesTransformer() : view.seatOrderTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showOrder, this::showError));
    }

    private void showOrder(MovieSeatOrder order) {
        endRefresh();
        if (order == null) {
            stateLayout.setState(MovieLoadingLayoutBase.EMPTY);
            return;
        }
        loaded = true;
        if (orderBlock == null) {
            orderBlock = (MovieOrderDetailBlock) refreshBridge.getRefreshableView().findViewById(R.id.movie_order_info_block);
            subscriptions.add(orderBlock.load().compose(view.migrateTransformer()).subscribe());
            subscriptions.add(orderBlock.getSeatObservable().subscribe(tapped -> view.refundDetailAction().call(activity, tapped)));
        }
        orderBlock.setData(order);
        stateLayout.setState(MovieLoadingLayoutBase.CONTENT);
    }

    private void showError(Throwable error) {
        endRefresh();
        stateLayout.setState(MovieLoadingLayoutBase.ERROR);
    }

    private void endRefresh() {
        if (refreshBridge.isRefreshing()) {
            refreshBridge.refreshComplete();
        }
    }
}
