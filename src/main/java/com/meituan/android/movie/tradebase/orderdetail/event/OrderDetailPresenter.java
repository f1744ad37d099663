/*
 * Drives the movie order detail screen. Public load and refresh methods build RxJava chains that
 * call the order and deal services off the main thread and pass each result to the
 * MovieOrderDetailView on the main thread. Most chains are registered with addSubscription from
 * RxPresenter. Some are also kept in fields, so that calling the method again can cancel the
 * earlier chain first. Seat orders and derivative orders are polled every two seconds until a stop
 * condition holds. Error callbacks mostly tell the view, when one is attached, and write a code
 * log entry.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.monitor.sniffer.Sniffer2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.common.RxPresenter;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealRecommend;
import com.meituan.android.movie.tradebase.deal.bean.MovieShowDealReminderBar;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.exception.MovieHandledException;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.orderdetail.MovieOrderDetailView;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonBean;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonListBean;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieOrderQuestion;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieTicketEndorsementDesc;
import com.meituan.android.movie.tradebase.orderdetail.bean.XiaomiWalletWrap;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;
import com.meituan.android.movie.tradebase.seatorder.MovieSeatStatus;
import com.meituan.android.movie.tradebase.seatorder.OrderStatusMapper;
import com.meituan.android.movie.tradebase.seatorder.model.MovieActivityStatusBean;
import com.meituan.android.movie.tradebase.seatorder.model.MovieDerivativeOrderBean;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrderWrapper;
import com.meituan.android.movie.tradebase.service.AdBeanResponse;
import com.meituan.android.movie.tradebase.service.MovieDealService;
import com.meituan.android.movie.tradebase.service.MovieOrderService;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Many methods call view without a null check, so setView must run before any load or refresh
 * method. Only the error callbacks guard against a view that is no longer present.
 */
public final class OrderDetailPresenter extends RxPresenter<MovieOrderDetailView> {

    public MovieDealService dealService;
    public Context context;
    /**
     * Holds the current seat polling loop, assigned in pollUntilSeated. initOrderPolling cancels
     * it before starting a new fetch, so two poll loops do not feed the view at once.
     */
    public Subscription seatPollSubscription;
    /**
     * Assigned when refreshDerivativeOrder starts polling. The same subscription is also
     * registered with addSubscription.
     */
    public Subscription derivativePollSubscription;
    public MovieOrderService orderService;
    /**
     * Holds the pending two-second wait started by refreshAfterDelay, so a later call can cancel
     * it and start the wait again.
     */
    public Subscription delaySubscription;
    /**
     * Holds the seat order update chain started in refreshAll, so the next refreshAll can replace
     * it instead of adding a second listener.
     */
    public Subscription bindLoginSubscription;
    /**
     * Holds the endorsement description chain started in refreshAll, and is replaced the same way
     * as bindLoginSubscription.
     */
    public Subscription dealSubscription;

    /**
     * Both services are built from the Context passed in, but only the application context is
     * stored, so the presenter keeps no reference to that Context after construction.
     */
    public OrderDetailPresenter(Context context) {
        dealService = MovieDealService.create(context);
        orderService = MovieOrderService.getInstance(context);
        this.context = context.getApplicationContext();
    }

    @Override
    public void setView(MovieOrderDetailView view) {
        super.setView(view);
    }

    /**
     * Wraps the id in a one-item stream and runs it through LongMapper3 to get a
     * MovieDerivativeOrderBean. The result goes to refreshDerivativeOrder on the main thread,
     * which either shows it or starts polling.
     */
    public void loadOrder(final long orderId) {
        addSubscription(Observable.just(Long.valueOf(orderId))
                .<MovieDerivativeOrderBean>flatMap(new LongMapper3(this))
                .compose(RxSchedulers.<MovieDerivativeOrderBean>ioToMainTransformer())
                .subscribe(new Action1<MovieDerivativeOrderBean>() {
                    @Override
                    public void call(final MovieDerivativeOrderBean movieDerivativeOrderBean) {
                        refreshDerivativeOrder(orderId, movieDerivativeOrderBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // errors of the first request are ignored
                    }
                }));
    }

    /**
     * Requests the activity status once. If the answer is not final, a second chain is started
     * that maps the response through ActivityStatusMapper and retries through RetryWithDelay.
     * Errors from the first request go to TimerErrorConsumer.
     */
    public void loadOrderActivity(final long orderId, final long channelId) {
        addSubscription(orderService.getOrderActivityStatus2(orderId, channelId)
                .compose(RxSchedulers.<MovieActivityStatusBean>ioToMainTransformer())
                .subscribe(new Action1<MovieActivityStatusBean>() {
                    @Override
                    public void call(MovieActivityStatusBean movieActivityStatusBean) {
                        // Re-requests only when both conditions hold. For example, polling=true
                        // with an empty imageUrl starts the retry chain. polling=true with an
                        // imageUrl, or polling=false with any imageUrl, is shown at once.
                        if (movieActivityStatusBean.polling && TextUtils.isEmpty(movieActivityStatusBean.imageUrl)) {
                            // the result is not ready yet: request again until polling ends
                            addSubscription(orderService.getOrderActivityStatus2(orderId, channelId)
                                    .<MovieActivityStatusBean>map(ActivityStatusMapper.INSTANCE).retryWhen(new RetryWithDelay(2, 1000))
                                    .compose(RxSchedulers.<MovieActivityStatusBean>ioToMainTransformer())
                                    .subscribe(new ActivityStatusAction(OrderDetailPresenter.this), new ErrorAction4(OrderDetailPresenter.this)));
                        } else {
                            view.showActivityStatus(movieActivityStatusBean);
                        }

                    }
                }, new TimerErrorConsumer(this)));
    }

    /**
     * Results from the retry chain reach the view only when they carry an image URL. A result
     * without one is dropped, and the view keeps whatever it showed before.
     */
    void showPolledActivityStatus(MovieActivityStatusBean movieActivityStatusBean) {
        if (!TextUtils.isEmpty(movieActivityStatusBean.imageUrl)) {
            view.showActivityStatus(movieActivityStatusBean);
        }
    }

    /**
     * Unlike onActivityStatusError, this writes no code log entry; it only reports the error to
     * the view when a view is attached.
     */
    void onPolledActivityStatusError(Throwable throwable) {
        if (view != null) {
            view.showActivityStatusError(throwable);
        }
    }

    void onActivityStatusError(Throwable throwable) {
        if (view != null) {
            view.showActivityStatusError(throwable);
        }
        DrarevelCodeLog.e(context, CodeLogScene.Movie.ORDER, "动态票根获取失败", throwable);
    }

    /**
     * Cancelling the pending wait first means repeated calls restart the delay rather than
     * stacking emissions. For example, calls at 0 s and 1.5 s produce a single emission at 3.5 s.
     * The launchedFirstTime value of the last call is the one passed on.
     */
    public void refreshAfterDelay(final boolean launchedFirstTime) {
        if (delaySubscription != null && !delaySubscription.isUnsubscribed()) {
            delaySubscription.unsubscribe();
            delaySubscription = null;
        }

        // The single null item only marks when the wait is over. Observable.delay runs on RxJava's
        // computation scheduler, not on the main thread.
        addSubscription(delaySubscription = Observable.just(null)
                .delay(2L, TimeUnit.SECONDS)
                .subscribe(new BooleanActionConsumer(this, launchedFirstTime)));
    }

    /**
     * Each InitParams emitted by the view's refund observable starts initOrderPolling again. The
     * view stream therefore decides how often the order is re-fetched.
     */
    public void loadOrderDetail(final boolean launchedFirstTime) {
        addSubscription(view.getRefundObservable()
                .subscribe(new Action1<InitParams>() {
                    @Override
                    public void call(InitParams initParams) {
                        initOrderPolling(launchedFirstTime, initParams);
                    }
                }, new ErrorAction8(this)));
    }

    void logOrderDetailError(Throwable error) {
        DrarevelCodeLog.e(context, CodeLogScene.Movie.ORDER, "request seat order.outer", error);
    }

    /**
     * Logs through android.util.Log only, with no code log entry and no context needed, which lets
     * it be static.
     */
    static void logMovieDetailErrorStatic(Throwable error) {
        Log.e("OrderDetailPresenter", "movie detail", error);
    }

    /**
     * Cancels any running seat poll first, but leaves the field pointing at the cancelled
     * subscription until pollUntilSeated assigns a new one. The one-off fetch itself is not kept
     * in a field. Its result goes to SeatOrderWrapperSecondaryAction together with
     * launchedFirstTime and initParams.
     */
    void initOrderPolling(final boolean launchedFirstTime, final InitParams initParams) {
        if (seatPollSubscription != null && !seatPollSubscription.isUnsubscribed()) {
            seatPollSubscription.unsubscribe();
        }

        addSubscription(Observable.just(Long.valueOf(initParams.orderId))
                .<MovieSeatOrderWrapper>flatMap(new LongMapper2(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionSubscriber<MovieSeatOrderWrapper>(new SeatOrderWrapperSecondaryAction(this, launchedFirstTime, initParams),
                        new ErrorAction6(this))));

    }

    /**
     * Shows the order at once unless it is still SEATING, or unless this is the first launch and
     * the order is unpaid. Examples: status SEATING always polls. Status not SEATING, first
     * launch, unpaid also polls. Status not SEATING on a later launch shows immediately. The
     * interval emits its first tick after two seconds and then every two seconds.
     */
    void pollUntilSeated(boolean launchedFirstTime, InitParams initParams, MovieSeatOrderWrapper orderWrapper) {
        if (OrderStatusMapper.resolveStatus(orderWrapper.getData()) != MovieSeatStatus.SEATING
                && (!launchedFirstTime || !orderWrapper.getData().isUnpaid())) {
            showSeatOrder(orderWrapper);
            return;
        }
        // takeUntil with a predicate still emits the item that matches it before completing, so
        // the final non-seating order reaches showSeatOrder. The completion action is empty.
        addSubscription(seatPollSubscription = Observable.interval(2L, 2L, TimeUnit.SECONDS)
                .<MovieSeatOrderWrapper>flatMap(new DerivativeMapper2(this, initParams))
                // stop once seating is done and the first loaded order was not unpaid
                .takeUntil(new SeatOrderCombiner(orderWrapper))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MovieSeatOrderWrapper>() {
                    @Override
                    public void call(final MovieSeatOrderWrapper movieSeatOrderWrapper) {
                        showSeatOrder(movieSeatOrderWrapper);
                    }
                }, new OrderErrorConsumer(this), Actions.empty()));
    }

    /**
     * Mixes two snapshots: the seating status comes from the latest poll, while the unpaid flag
     * comes from the order loaded before polling began. It returns a boxed Boolean so it fits a
     * Func1 predicate.
     */
    static Boolean isSeatingDone(MovieSeatOrderWrapper firstWrapper, MovieSeatOrderWrapper movieSeatOrderWrapper) {
        return OrderStatusMapper.resolveStatus(movieSeatOrderWrapper.getData()) != MovieSeatStatus.SEATING
                && !firstWrapper.getData().isUnpaid();
    }

    /**
     * Reports to the view when attached, sends the error message to Sniffer2 (the message may be
     * null), and writes a code log entry.
     */
    void onFirstLoadError(Throwable error) {
        if (view != null) {
            view.showLoadError(error);
        }
        Sniffer2.getInstance(context).report("MovieOrderDetailActivity", "update_error", "订单详情页渲染失败",
                error.getMessage());
        DrarevelCodeLog.e(context, CodeLogScene.Movie.ORDER, "影票详情获取失败", error);
    }

    Observable<MovieDerivativeOrderBean> fetchDerivativeOrder(long orderId) {
        return orderService.getDerivativeOrder(orderId, false);
    }

    Observable<MovieSeatOrderWrapper> fetchSeatOrder(long orderId) {
        return orderService.getSeatOrder(orderId, false);
    }

    Observable<MovieCartoonListBean> fetchCartoonList(long orderId) {
        return dealService.getCartoonList2(orderId, "myorder");
    }

    /**
     * Unboxes orderId, so a null id throws NullPointerException before any request is made.
     */
    Observable<MovieOrderQuestion> fetchOrderQuestion(Long orderId) {
        return orderService.getOrderQuestion2(orderId.longValue(), 3, true);
    }

    /**
     * The argument is ignored because the request takes no input.
     */
    Observable<XiaomiWalletWrap> fetchBindLogin(Object ignored) {
        return orderService.queryBindLogin2();
    }

    Observable<MovieTicketEndorsementDesc> fetchEndorsementDesc(MovieSeatOrder seatOrder) {
        return orderService.getEndorsementDesc2(seatOrder.id, true);
    }

    /**
     * Overload keyed by the seat order's id. It passes the same false flag as the id-based
     * fetchSeatOrder.
     */
    Observable<MovieSeatOrderWrapper> fetchSeatOrder(MovieSeatOrder seatOrder) {
        return orderService.getSeatOrder(seatOrder.id, false);
    }

    /**
     * Cinema id, seat count and movie id come from params.movieSeatOrder, which must be non-null.
     * Longitude is passed before latitude, and the positional order must match getSeatDeals
     * exactly, since all the neighbouring arguments are plain numbers.
     */
    Observable<MovieDealList> fetchSeatDeals(SellCinemaParams params) {
        return dealService
                .getSeatDeals(params.movieSeatOrder.getCinemaId(),
                        params.showTime,
                        params.movieSeatOrder.getSeatsCount(),
                        params.movieSeatOrder.getMovieId(),
                        params.lng,
                        params.lat,
                        params.orderId,
                        params.moviePayPrice,
                        13,
                        WindowInsetsUtils.getAppVersionName(context),
                        true,
                        -1,
                        -1L);
    }

    /**
     * Throwing turns a response that is still polling into an error, so retryWhen requests again.
     * When RetryWithDelay gives up, the error goes to the handler instead of a result. A null
     * response passes through unchanged.
     */
    static MovieActivityStatusBean checkPolling(MovieActivityStatusBean movieActivityStatusBean) {
        if (movieActivityStatusBean != null && movieActivityStatusBean.polling) {
            throw new RuntimeException();
        }
        return movieActivityStatusBean;
    }

    /**
     * Inverts needRefresh, so a bean with needRefresh=false counts as done. A null bean throws.
     */
    static Boolean isRefreshDone(MovieDerivativeOrderBean movieDerivativeOrderBean) {
        return !movieDerivativeOrderBean.needRefresh;
    }

    /**
     * Shows the seat order on first display and during polling. Updates from refreshAll go through
     * showSeatOrderDetail instead.
     */
    void showSeatOrder(final MovieSeatOrderWrapper movieSeatOrder) {
        view.showSeatOrder(movieSeatOrder);
    }

    /**
     * Observable.just emits synchronously when subscribed, so requestSeatOrder runs on the calling
     * thread right away. This subscription is not registered with addSubscription.
     */
    public void loadSeatOrder(long orderId) {
        Observable.just(Long.valueOf(orderId))
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long id) {
                        requestSeatOrder(id);
                    }
                });
    }

    /**
     * The request runs on the io scheduler and the result is delivered on the main thread. Errors
     * go to the view when attached and to the code log.
     */
    private void requestSeatOrder(final Long orderId) {
        addSubscription(Observable.just(orderId)
                .<MovieSeatOrderWrapper>flatMap(new LongMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionSubscriber<MovieSeatOrderWrapper>(new Action1<MovieSeatOrderWrapper>() {
                    @Override
                    public void call(MovieSeatOrderWrapper movieSeatOrderWrapper) {
                        showSeatOrder(movieSeatOrderWrapper);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            view.showLoadError(throwable);
                        }
                        DrarevelCodeLog.e(context, CodeLogScene.Movie.ORDER, "影票详情获取失败", throwable);
                    }
                })));
    }

    /**
     * Builds the ad query as string values. sellId is sent under the cinemaId key, and the screen
     * size is read from DimensionUtils at call time, so a rotation between calls changes the
     * request.
     */
    public void loadPositionAds(long movieId, long sellId, String positionIds) {
        Map<String, String> params = new HashMap<>();
        params.put("positionIds", positionIds);
        params.put("movieId", String.valueOf(movieId));
        params.put("cinemaId", String.valueOf(sellId));
        params.put("screenHeight", String.valueOf(DimensionUtils.getScreenHeight()));
        params.put("screenWidth", String.valueOf(DimensionUtils.getScreenWidth()));

        addSubscription(orderService.getAdList(params, true)
                .compose(RxSchedulers.<AdBeanResponse>ioToMainTransformer())
                .subscribe(new AdConsumer(this), new ConfigErrorConsumer(this)));
    }

    /**
     * A null response is ignored, so the view keeps its current ad state.
     */
    void showAdBanner(AdBeanResponse response) {
        if (view != null && response != null) {
            view.showAd(response);
        }
    }

    void onAdBannerError(Throwable error) {
        if (view != null) {
            view.showAdError(error);
        }
        DrarevelCodeLog.e(context, CodeLogScene.Movie.ORDER, "load adBanner", error);
    }

    /**
     * The context parameter shadows the field, so error logging on this path uses the caller's
     * context. When no dialog query is needed, a single null item stands in for the response. This
     * chain is not registered with addSubscription.
     */
    public void loadOrderDialogs(final Context context, final boolean needQueryDialogs, long orderId) {
        Observable<MovieOrderDialogWrapper> oderDialogObs = Observable
                .just(null);
        if (needQueryDialogs) {
            oderDialogObs = orderService.getOrderDialog2(orderId)
                    .onErrorResumeNext(new ContextErrorMapper(context));
        } else {
            // needQueryDialogs is always false in this branch, so refreshing is turned off at
            // once.
            view.setRefreshing(needQueryDialogs);
        }
        oderDialogObs.compose(RxSchedulers.<MovieOrderDialogWrapper>ioToMainTransformer())
                .subscribe(new DialogWrapperConsumer(this), new ContextErrorConsumer(this, context));

    }

    /**
     * Logs the failure and then re-raises it wrapped in MovieHandledException with code 1. The
     * subscriber's error callback still runs, but receives the wrapped exception.
     */
    static Observable<MovieOrderDialogWrapper> handleDialogError(Context context, Throwable throwable) {
        DrarevelCodeLog.e(context, CodeLogScene.Movie.ORDER, "购票后自定义弹窗获取失败", throwable);
        return Observable.error(new MovieHandledException(throwable, 1));
    }

    /**
     * Refreshing stays on only for templateNo 1, 3, 4, 5 or 6. For example, template 5 sets it to
     * true and template 2 sets it to false. A null wrapper or null data skips the dialog and turns
     * refreshing off.
     */
    void showOrderDialog(MovieOrderDialogWrapper movieOrderDialog) {
        if (movieOrderDialog != null
                && movieOrderDialog.data != null) {
            view.showOrderDialog(movieOrderDialog);
            boolean needRefreshDialog = movieOrderDialog != null
                    && movieOrderDialog.data != null
                    && (movieOrderDialog.data.templateNo == 1
                    || movieOrderDialog.data.templateNo == 3
                    || movieOrderDialog.data.templateNo == 4
                    || movieOrderDialog.data.templateNo == 5 || movieOrderDialog.data.templateNo == 6);
            view.setRefreshing(needRefreshDialog);
        } else {
            view.setRefreshing(false);
        }
    }

    /**
     * Only stops the refresh indicator; no error is shown to the user.
     */
    void onOrderDialogError(Context context, Throwable throwable) {
        if (view != null) {
            view.setRefreshing(false);
        }
        DrarevelCodeLog.e(context, CodeLogScene.Movie.ORDER, "load order dialogs", throwable);
    }

    /**
     * A single null item is turned into the bind-login query through ObjectMapper. The result's
     * data is handed to view.setLoading.
     */
    public void queryBindLogin() {
        addSubscription(Observable.just(null)
                .<XiaomiWalletWrap>flatMap(new ObjectMapper(this))
                .compose(RxSchedulers.<XiaomiWalletWrap>ioToMainTransformer())
                .subscribe(new ActionSubscriber<XiaomiWalletWrap>(new Action1<XiaomiWalletWrap>() {
                    @Override
                    public void call(XiaomiWalletWrap xiaomiWalletWrap) {
                        showXiaomiWallet(xiaomiWalletWrap);
                    }
                }, new SeatErrorConsumer(this))));

    }

    /**
     * A bind-login failure is reported through the view's activity error path and logged.
     */
    void onBindLoginError(Throwable throwable) {
        if (view != null) {
            view.showActivityError(throwable);
        }
        DrarevelCodeLog.e(context, CodeLogScene.Movie.ORDER, "queryBindLogin", throwable);
    }

    /**
     * A null wrapper is ignored, but a wrapper whose data is null still reaches setLoading.
     */
    void showXiaomiWallet(XiaomiWalletWrap xiaomiWalletWrap) {
        if (xiaomiWalletWrap != null) {
            view.setLoading(xiaomiWalletWrap.data);
        }
    }

    /**
     * Like loadSeatOrder, this subscribes synchronously on the calling thread, and the
     * subscription is not registered.
     */
    public void loadCartoon(long orderId) {
        Observable.just(Long.valueOf(orderId))
                .subscribe(new TimerTickConsumer(this));
    }

    /**
     * The cartoon list is fetched on the io scheduler through LongMapper5 and shown on the main
     * thread. Errors go to RefundErrorConsumer.
     */
    void requestCartoonList(Long orderId) {
        addSubscription(Observable.just(orderId)
                .<MovieCartoonListBean>flatMap(new LongMapper5(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionSubscriber<MovieCartoonListBean>(new Action1<MovieCartoonListBean>() {
                    @Override
                    public void call(MovieCartoonListBean movieCartoonList) {
                        showCartoonList(movieCartoonList);
                    }
                }, new RefundErrorConsumer(this))));
    }

    void onCartoonError(Throwable throwable) {
        if (view != null) {
            view.showCartoonError(throwable);
        }
        DrarevelCodeLog.e(context, CodeLogScene.Movie.ORDER, "load cartoon list", throwable);
    }

    /**
     * Fetches the deal list through SeatMapper and converts it to DealParams through
     * DealListMapper before switching threads, so the conversion runs on the worker side.
     */
    private void loadSellCinemaList(final SellCinemaParams sellCinemaParams) {
        addSubscription(Observable.just(sellCinemaParams)
                .<MovieDealList>flatMap(new SeatMapper(this))
                .<DealParams>map(DealListMapper.INSTANCE)
                .compose(RxSchedulers.<DealParams>ioToMainTransformer())
                .subscribe(new ActionSubscriber<DealParams>(new Action1<DealParams>() {
                    @Override
                    public void call(DealParams dealParams) {
                        showDeals(dealParams);
                    }
                }, new ErrorAction5(this))));
    }

    /**
     * Deal list failures reach the view through showQuestionError.
     */
    void onDealError(Throwable throwable) {
        if (view != null) {
            view.showQuestionError(throwable);
        }
        DrarevelCodeLog.e(context, CodeLogScene.Movie.ORDER, "影票详情页获取卖品列表", throwable);
    }

    /**
     * Nothing is requested without a seat order, because fetchSeatDeals reads the cinema id, seat
     * count and movie id from it. The follow-up call runs synchronously on the calling thread.
     */
    public void loadSellCinema(final SellCinemaParams sellCinemaParams) {
        if (sellCinemaParams.movieSeatOrder == null) return;
        Observable.just(sellCinemaParams)
                .subscribe(new Action1<SellCinemaParams>() {
                    @Override
                    public void call(SellCinemaParams sellCinemaParams) {
                        loadSellCinemaList(sellCinemaParams);
                    }
                });
    }

    /**
     * Starts two long-lived chains fed by view observables, each replacing its previous chain.
     * doOnError logs an error and retry() then resubscribes to the whole chain, including the view
     * source, with no limit. Because of this, the final error callbacks are not reached through
     * these chains.
     */
    public void refreshAll() {

        if (bindLoginSubscription != null && !bindLoginSubscription.isUnsubscribed()) {
            bindLoginSubscription.unsubscribe();
        }
        // doOnError sits after observeOn, so OrderErrorConsumer runs on the main thread before
        // each resubscription.
        addSubscription(bindLoginSubscription = view.getSeatObservable()
                .<MovieSeatOrderWrapper>flatMap(new SeatOrderModelMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new OrderErrorConsumer(this))
                .retry()
                .subscribe(new ActionSubscriber<MovieSeatOrderWrapper>(new Action1<MovieSeatOrderWrapper>() {
                    @Override
                    public void call(MovieSeatOrderWrapper movieSeatOrderWrapper) {
                        showSeatOrderDetail(movieSeatOrderWrapper);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // errors are already logged before the retry
                    }
                }))
        );
        // Second chain: each item from view.load is turned into an endorsement description through
        // SeatOrderMapper. PayErrorConsumer handles both the pre-retry logging and the final error
        // callback.
        if (dealSubscription != null && !dealSubscription.isUnsubscribed()) {
            dealSubscription.unsubscribe();
        }
        addSubscription(dealSubscription = view.load()
                .<MovieTicketEndorsementDesc>flatMap(new SeatOrderMapper(this))
                .compose(RxSchedulers.<MovieTicketEndorsementDesc>ioToMainTransformer())
                .doOnError(new PayErrorConsumer(this))
                .retry()
                .subscribe(new ActionSubscriber<MovieTicketEndorsementDesc>(new Action1<MovieTicketEndorsementDesc>() {
                    @Override
                    public void call(MovieTicketEndorsementDesc descResponse) {
                        showEndorsementDesc(descResponse);
                    }
                }, new PayErrorConsumer(this))));
    }

    /**
     * Endorsement failures reach the view through showSubmitError and are logged under the endorse
     * check.
     */
    void onEndorseError(Throwable throwable) {
        if (view != null) {
            view.showSubmitError(throwable);
        }
        DrarevelCodeLog.e(context, CodeLogScene.Movie.ORDER, "check endorse", throwable);
    }

    /**
     * Shows the bean directly only when it is non-null and needs no refresh. A null bean or
     * needRefresh=true starts a two-second poll through LongMapper4, and the first result arrives
     * after about two seconds. Polling ends when DerivativeMapper accepts an item, and that item
     * is still shown.
     */
    void refreshDerivativeOrder(final long orderId, MovieDerivativeOrderBean movieDerivativeOrderBean) {
        if (movieDerivativeOrderBean != null && !movieDerivativeOrderBean.needRefresh) {
            view.showDerivativeOrder(movieDerivativeOrderBean);
        } else {
            addSubscription(derivativePollSubscription = Observable.interval(2L, 2L, TimeUnit.SECONDS)
                    .<MovieDerivativeOrderBean>flatMap(new LongMapper4(this, orderId))
                    .takeUntil(DerivativeMapper.INSTANCE)
                    .compose(RxSchedulers.<MovieDerivativeOrderBean>ioToMainTransformer())
                    .subscribe(new Action1<MovieDerivativeOrderBean>() {
                        @Override
                        public void call(MovieDerivativeOrderBean movieDerivativeOrderBean) {
                            showDerivativeOrder(movieDerivativeOrderBean);
                        }
                    }, new ErrorAction7(this), Actions.empty()));
        }
    }

    void logSurroundingError(Throwable throwable) {
        DrarevelCodeLog.e(context, CodeLogScene.Movie.ORDER, "周边详情获取失败", throwable);
    }

    void showDerivativeOrder(MovieDerivativeOrderBean movieDerivativeOrderBean) {
        view.showDerivativeOrder(movieDerivativeOrderBean);
    }

    void showCartoonList(MovieCartoonListBean movieCartoonList) {
        view.showCartoonList(movieCartoonList);
    }

    void showEndorsementDesc(MovieTicketEndorsementDesc descResponse) {
        view.showEndorsementDesc(descResponse);
    }

    /**
     * Goes to showSeatOrderUpdate rather than showSeatOrder, which keeps the refreshAll update
     * path apart from the first display and polling.
     */
    void showSeatOrderDetail(MovieSeatOrderWrapper movieSeatOrder) {
        view.showSeatOrderUpdate(movieSeatOrder);
    }

    void logSeatOrderError(Throwable throwable) {
        DrarevelCodeLog.e(context, CodeLogScene.Movie.ORDER, "影票详情获取失败", throwable);
    }

    /**
     * Deal results reach the view through showOrderStatus.
     */
    void showDeals(DealParams dealParams) {
        view.showOrderStatus(dealParams);
    }

    /**
     * syncStid is given the snack list before it is stored. The same list instance becomes deals,
     * with no copy, so later changes to it show through DealParams. The four flags and the
     * reminder bar are copied by value. A null list object throws.
     */
    static DealParams toDealParams(MovieDealList movieDealList) {
        List<MovieDeal> movieDeals = movieDealList.snackList;
        movieDealList.syncStid(movieDeals);
        DealParams dealParams = new DealParams();
        dealParams.deals = movieDeals;
        dealParams.recommend = movieDealList.recommend;
        dealParams.autoRefundTag = movieDealList.showAutoRefundTag;
        dealParams.refundTag = movieDealList.showRefundTag;
        dealParams.specialEffectTag = movieDealList.showSpecialEffectTag;
        dealParams.reminderBar = movieDealList.showReminderBar;
        return dealParams;
    }

    public void loadOrderQuestion(long orderId) {
        addSubscription(Observable.just(Long.valueOf(orderId))
                .<MovieOrderQuestion>flatMap(new StatusOrderMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionSubscriber<MovieOrderQuestion>(new Action1<MovieOrderQuestion>() {
                    @Override
                    public void call(MovieOrderQuestion movieOrderQuestion) {
                        showOrderQuestion(movieOrderQuestion);
                    }
                }, new ErrorAction(this))));
    }

    void onQuestionError(Throwable throwable) {
        if (view != null) {
            view.showDerivativeError(throwable);
        }
        DrarevelCodeLog.e(context, CodeLogScene.Movie.ORDER, "load question", throwable);
    }

    /**
     * The fully qualified name refers to the same MovieOrderQuestion type that is imported above.
     */
    void showOrderQuestion(com.meituan.android.movie.tradebase.orderdetail.bean.MovieOrderQuestion movieOrderQuestion) {
        view.showOrderQuestion(movieOrderQuestion);
    }

    /**
     * initOrderPolling reads only orderId directly. The whole object is then passed on to the
     * secondary action and the polling mapper.
     */
    public static final class InitParams {
        public boolean isLaunchedFirstTime;
        public MovieSeatOrder movieSeatOrder;
        public long orderId;

        @Override
        public String toString() {
            return "MovieOrderInitParams{" +
                    "isLaunchedFirstTime=" + isLaunchedFirstTime +
                    ", movieSeatOrder=" + movieSeatOrder +
                    ", orderId=" + orderId +
                    '}';
        }
    }

    public static final class DerivativeParams {
        public MovieCartoonBean movieCartoonBean;
        public int position;
        public boolean isSingle;
        public String redirectUrl;

        @Override
        public String toString() {
            return "MovieOrderDerivativeParams{" +
                    "movieCartoonBean=" + movieCartoonBean +
                    ", position=" + position +
                    ", isSingle=" + isSingle +
                    ", redirectUrl='" + redirectUrl + '\'' +
                    '}';
        }
    }

    /**
     * Inputs for fetchSeatDeals. movieSeatOrder must be non-null, which loadSellCinema checks, and
     * moviePayPrice, lat and lng are forwarded unchanged.
     */
    public static final class SellCinemaParams {
        public long orderId;
        public MovieSeatOrder movieSeatOrder;
        public long showTime;
        public double moviePayPrice;
        public double lat;
        public double lng;

        @Override
        public String toString() {
            return "MovieOrderSellCinemaParams{" +
                    "orderId=" + orderId +
                    ", movieSeatOrder=" + movieSeatOrder +
                    ", showTime=" + showTime +
                    ", moviePayPrice=" + moviePayPrice +
                    ", lat=" + lat +
                    ", lng=" + lng +
                    '}';
        }
    }

    /**
     * Built by toDealParams from a MovieDealList. Its toString includes only recommend and deals
     * and leaves out the tags and the reminder bar.
     */
    public static final class DealParams {
        public List<MovieDeal> deals;
        public MovieDealRecommend recommend;
        public boolean autoRefundTag;
        public boolean refundTag;
        public boolean specialEffectTag;
        public MovieShowDealReminderBar reminderBar;

        @Override
        public String toString() {
            return "MovieOrderDealParams{" +
                    "movieDealRecommend=" + recommend +
                    ", movieDeals=" + deals +
                    '}';
        }
    }

    /**
     * Serializable, so every field must stay a serializable type. Currently they are strings and
     * primitives.
     */
    public static final class RedEnvelopParams implements Serializable {
        public String token;
        public int channelId;
        public long orderId;
        public String bonusCode;
        public String bonusId;
        public String nickName;
        public String avatarUrl;

        @Override
        public String toString() {
            return "MovieRedEnvelopParams{" +
                    "orderId=" + orderId +
                    ", token='" + token + '\'' +
                    ", channelId=" + channelId +
                    ", bonusId='" + bonusId + '\'' +
                    ", bonusCode='" + bonusCode + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", avatarUrl='" + avatarUrl + '\'' +
                    '}';
        }
    }

    /**
     * Carries the same token, channel and order id as RedEnvelopParams, plus a type and a show
     * time. It is not Serializable and has no toString.
     */
    public static final class RedEnvelopBaseParams {
        public String token;
        public int channelId;
        public int type;
        public long orderId;
        public long showTime;
    }

}
