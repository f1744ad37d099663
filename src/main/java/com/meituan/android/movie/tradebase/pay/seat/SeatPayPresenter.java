/*
 * Presenter for a seat-order pay screen that wires the event streams of a MoviePayView to the
 * order, deal and pay services with RxJava 1, then sends results and errors back to the view.
 * Price parameters travel through paramsSubject: the push methods emit into it, and the pipelines
 * attached by bindViewEvents and subscribePriceParams filter each value, request a price off the
 * main thread and deliver the outcome on it. Two fields are state shared across calls: the paying
 * flag, which setPaying raises and which showPayInfo or onConfirmError clear, and seatPriceParams,
 * which records the last price request for the view handlers. setView has to come first, because
 * it attaches every view subscription and the helpers it calls read this.view. Public static
 * forwarders take the presenter as an argument, so code outside the class can reach the private
 * methods.
 */
package com.meituan.android.movie.tradebase.pay.seat;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.android.movie.tradebase.common.RxPresenter;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.exception.MovieHandledException;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.model.MovieDealOrderRelease;
import com.meituan.android.movie.tradebase.pay.model.MovieMultiPayInfo;
import com.meituan.android.movie.tradebase.pay.model.MoviePayInfoBase;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayView;
import com.meituan.android.movie.tradebase.seatorder.model.SeatOrderDeleteResultWrapper;
import com.meituan.android.movie.tradebase.service.MovieDealService;
import com.meituan.android.movie.tradebase.service.MovieOrderService;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Extends RxPresenter, whose view field and addSubscription are used by every method that talks to
 * the view or starts a stream.
 */
public final class SeatPayPresenter extends RxPresenter<MoviePayView> {
    /**
     * Every method first passes this field, its arguments and a numeric id to
     * PatchProxy.isSupport. When that returns true, the call goes to PatchProxy.accessDispatch and
     * the method's own body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The constructor stores the application context here rather than the context it was given.
     * The only use in this class is as the first argument to DrarevelCodeLog.e.
     */
    public Context context;
    public MovieDealService dealService;
    /**
     * Starts true in the constructor and is read and cleared only in createPayObservable. No shown
     * code sets it back to true, so each presenter instance blanks riskVerifyParams at most once.
     */
    public boolean isFirstLoad;
    /**
     * A PublishSubject does not replay, so values pushed before setView or subscribePriceParams
     * has subscribed are lost. Every subscription gets every value, so with both price pipelines
     * attached one push can start two requests.
     */
    public PublishSubject<MoviePaySeatPriceParams2> paramsSubject;
    /**
     * True while a pay request is in flight. setPaying sets it, while showPayInfo (success) and
     * onConfirmError (failure) clear it. isNotPaying and canRequestPay both return its negation.
     * If neither clearing path runs, it stays true.
     */
    public boolean paying;
    public MoviePayOrderService payOrderService;
    /**
     * The params most recently passed to requestSeatPrice or requestSeatPriceRetry. showPayOrder,
     * showPendingPayOrder, onPriceError and showPayFailure hand it to the view next to their
     * result or error. If requests overlap, it holds whichever was issued last.
     */
    public MoviePaySeatPriceParams2 seatPriceParams;
    public MovieOrderService orderService;
    /**
     * The live fetchHistory subscription. It is kept so that subscribeOrderList can unsubscribe
     * the old one before it makes a new one.
     */
    private Subscription orderListSubscription;

    /**
     * Input for loadSeatOrder: an order id, an optional pay order that is already loaded, and a
     * latitude/longitude pair. fetchPayOrder checks whether payOrder is non-null to decide if it
     * must query the service.
     */
    public static final class SeatLoadParams {

        public static ChangeQuickRedirect changeQuickRedirect;
        public long orderId;
        public MoviePayOrderBean payOrder;
        public double lat;
        public double lng;

        /**
         * Stores the four values as given, without checks. moviePayOrderBean may be null, and
         * fetchPayOrder then falls back to queryUnPaidOrder.
         */
        public SeatLoadParams(long j, MoviePayOrderBean moviePayOrderBean, double d, double d2) {
            if (PatchProxy.isSupport(new Object[]{new Long(j), moviePayOrderBean, d, d2}, this, changeQuickRedirect, 16670682)) {
                PatchProxy.accessDispatch(new Object[]{new Long(j), moviePayOrderBean, d, d2}, this, changeQuickRedirect, 16670682);
                return;
            }
            orderId = j;
            payOrder = moviePayOrderBean;
            lat = d;
            lng = d2;
        }

        @Override
        public final String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11962905)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11962905);
            }
            // Concatenates all four fields. payOrder is rendered through its own toString, or as
            // null when it is absent.
            return "MoviePaySeatLoadParams{" +
                    "orderId=" +
                    orderId +
                    ", payOrder=" +
                    payOrder +
                    ", lat=" +
                    lat +
                    ", lng=" +
                    lng;
        }
    }

    /**
     * Bundles the order id string for releaseDealOrder with the callback that receives the release
     * result. onReleaseError serialises the whole object with Gson for its log entry.
     */
    public static final class ReleaseOrderParams {

        public static ChangeQuickRedirect changeQuickRedirect;
        public Action1<MovieDealOrderRelease> onRelease;
        public String orderIds;

        public ReleaseOrderParams(Action1<MovieDealOrderRelease> action1, String str) {
            if (PatchProxy.isSupport(new Object[]{action1, str}, this, changeQuickRedirect, 5472130)) {
                PatchProxy.accessDispatch(new Object[]{action1, str}, this, changeQuickRedirect, 5472130);
                return;
            }
            onRelease = action1;
            orderIds = str;
        }

        @Override
        public final String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14561225)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14561225);
            }
            // orderIds is wrapped in single quotes. onRelease is printed through the Action1
            // instance's own toString.
            return "MovieReleaseOrderParams{" + "action=" + onRelease + ", orderIds='" + orderIds + '\'' + '}';
        }
    }

    /**
     * Each of the three services is built from the context passed in, while only its application
     * context is kept in this.context.
     */
    public SeatPayPresenter(Context context) {
        // The check here is inverted: the normal initialisation runs inside the if block and
        // returns, and accessDispatch is reached only when isSupport is true.
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16730525)) {
            isFirstLoad = true;
            paying = false;
            paramsSubject = PublishSubject.create();
            // payOrderService comes from create2, and the other two services come from create and
            // getInstance. All three are created before any view exists.
            payOrderService = MoviePayOrderService.create2(context);
            dealService = MovieDealService.create(context);
            orderService = MovieOrderService.getInstance(context);
            this.context = context.getApplicationContext();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16730525);
    }

    /**
     * Called once, from setView, after this.view has been set. Each view stream gets its own
     * subscription through addSubscription. Where Actions.empty() is the error handler and no
     * retry() is applied, an error silently ends that stream.
     */
    private void bindViewEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12284775)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12284775);
            return;
        }
        // First price pipeline: values pass the SeatPriceConfigMapper predicate, are flatMapped
        // through SeatPriceDiscountMapper, and then go through the RxSchedulers transformer.
        // Results go to OrderBeanSaveAction and errors to ErrorReportAction. An error that reaches
        // the subscriber ends this pipeline, because there is no retry.
        addSubscription(paramsSubject.filter(new SeatPriceConfigMapper(this))
                .flatMap(new SeatPriceDiscountMapper(this))
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ActionSubscriber(new OrderBeanSaveAction(this),
                        new ErrorReportAction(this))));
        // There is no retry here, so an error from fetchStatus ends this subscription and
        // Actions.empty() drops the error. The same holds for each single-stream subscription
        // below that lacks retry().
        addSubscription(this.view.fetchStatus()
                .subscribe(new SeatPriceRefreshAction(this),
                        Actions.empty()));
        // fetchOrder and fetchTickets are merged into one stream. retry() resubscribes to both
        // after an error from either one, so SeatPriceCommitAction keeps receiving later values.
        addSubscription(this.view.fetchOrder()
                .mergeWith(this.view.fetchTickets())
                .retry()
                .subscribe(new SeatPriceCommitAction(this),
                        Actions.empty()));
        addSubscription(
                this.view.fetchCards().subscribe(new SeatPriceHandleAction(this),
                        Actions.empty()));
        addSubscription(this.view.fetchPromotions()
                .subscribe(new SeatPriceStartAction(this),
                        Actions.empty()));
        addSubscription(this.view.fetchCancel()
                .subscribe(new SeatPriceEndAction(this),
                        Actions.empty()));
        addSubscription(this.view.fetchToken()
                .subscribe(new SeatPriceResetAction(this),
                        Actions.empty()));
        // This merge has no retry, so an error from either fetchExtra or fetchAddress ends the
        // subscription to both.
        addSubscription(this.view.fetchExtra()
                .mergeWith(this.view.fetchAddress())
                .subscribe(new SeatPriceUpdateAction(this),
                        Actions.empty()));
        addSubscription(this.view.fetchLimit()
                .subscribe(new SeatPriceCheckAction(this),
                        Actions.empty()));
        addSubscription(this.view.fetchRefund()
                .subscribe(new SeatPriceClearAction(this),
                        Actions.empty()));
        addSubscription(
                this.view.fetchBalance().subscribe(new SeatPriceSyncAction(this),
                        Actions.empty()));
        addSubscription(this.view.fetchVoucher()
                .subscribe(new SeatPriceSubmitAction(this),
                        Actions.empty()));
        addSubscription(this.view.fetchCoupons()
                .subscribe(new SeatPriceFinishAction(this),
                        Actions.empty()));
        addSubscription(this.view.fetchContact()
                .subscribe(new SeatPriceNotifyAction(this),
                        Actions.empty()));
        addSubscription(this.view.fetchSession()
                .subscribe(new RefreshSeatPriceAction(this),
                        Actions.empty()));
        // fetchRisk and fetchConfig are only subscribed to. Their values and errors are both
        // thrown away by Actions.empty().
        addSubscription(this.view.fetchRisk()
                .subscribe(Actions.empty(),
                        Actions.empty()));
        addSubscription(this.view.fetchConfig()
                .subscribe(Actions.empty(),
                        Actions.empty()));
    }

    /**
     * Returns Boolean.TRUE when no pay is in progress. The params argument is not read, so the
     * result depends only on paying.
     */
    private Boolean canRequestPay(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 3518032)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 3518032);
        }
        return Boolean.valueOf(!paying);
    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike, so both give FALSE. A string
     * holding only a space gives TRUE, because whitespace is not trimmed.
     */
    private static Boolean checkNonEmpty(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, 14923461)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, 14923461);
        }
        return Boolean.valueOf(!TextUtils.isEmpty(str));
    }

    /**
     * Chooses the service call by hasChosenItems(): payMultiOrder with an ErrorFallbackMapper
     * fallback, or otherwise paySingleOrder with an ErrorRetryMapper fallback. On the first call
     * it changes the passed params object itself, so the caller sees riskVerifyParams emptied.
     */
    private Observable createPayObservable(MoviePayOrderService.MoviePayOrderParams moviePayOrderParams) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrderParams}, this, changeQuickRedirect, 8149131)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{moviePayOrderParams}, this, changeQuickRedirect, 8149131);
        }
        // only the first pay request is sent with empty risk verification params
        if (this.isFirstLoad) {
            // The flag is cleared before the request is built. A failed first request therefore
            // does not cause a second blanking, and later calls keep whatever riskVerifyParams the
            // caller set.
            this.isFirstLoad = false;
            moviePayOrderParams.riskVerifyParams = "";
        }
        // The check runs after the blanking step, so the first request is blanked whichever
        // service branch is chosen.
        if (moviePayOrderParams.hasChosenItems()) {
            return this.payOrderService.payMultiOrder(moviePayOrderParams)
                    .onErrorResumeNext(new ErrorFallbackMapper(this));
        }
        return this.payOrderService.paySingleOrder(moviePayOrderParams)
                .onErrorResumeNext(new ErrorRetryMapper(this));
    }

    /**
     * Calls orderService.deleteSeatOrder2 with the unboxed id and a fixed second argument of 7. l
     * must not be null, because longValue() on a null Long throws NullPointerException.
     */
    private Observable fetchOrderById(Long l) {
        if (PatchProxy.isSupport(new Object[]{l}, this, changeQuickRedirect, 8979755)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{l}, this, changeQuickRedirect, 8979755);
        }
        return this.orderService.deleteSeatOrder2(l.longValue(), 7);
    }

    /**
     * When payOrder is already set, this emits the params themselves through Observable.just and
     * makes no service call. Otherwise it asks payOrderService.queryUnPaidOrder with the same
     * params.
     */
    private Observable fetchPayOrder(SeatLoadParams seatLoadParams) {
        if (PatchProxy.isSupport(new Object[]{seatLoadParams}, this, changeQuickRedirect, 14399953)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{seatLoadParams}, this, changeQuickRedirect, 14399953);
        }
        if (seatLoadParams.payOrder != null) {
            return Observable.just(seatLoadParams);
        }
        return this.payOrderService.queryUnPaidOrder(seatLoadParams);
    }

    /**
     * After the PatchProxy check it only forwards to loadSeatOrder. The static loadSeatInfo
     * overload is how other classes reach it.
     */
    private void loadSeatInfo(SeatLoadParams seatLoadParams) {
        if (PatchProxy.isSupport(new Object[]{seatLoadParams}, this, changeQuickRedirect, 11008957)) {
            PatchProxy.accessDispatch(new Object[]{seatLoadParams}, this, changeQuickRedirect, 11008957);
        } else {
            loadSeatOrder(seatLoadParams);
        }
    }

    /**
     * Logs the throwable with the seat scene tag, then returns an error Observable that wraps it
     * in MovieHandledException with code 1. Downstream subscribers therefore get the wrapped
     * exception, not the original one.
     */
    private Observable onMerchandisePayError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, 10503440)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, 10503440);
        }
        DrarevelCodeLog.e(this.context, CodeLogScene.Movie.SEAT, "购买影票跳转支付失败", th);
        return Observable.error(new MovieHandledException(th, 1));
    }

    /**
     * Same behaviour as onMerchandisePayError: it logs, then fails with MovieHandledException code
     * 1. Only the log message differs.
     */
    private Observable onMoviePayError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, 15257136)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, 15257136);
        }
        DrarevelCodeLog.e(this.context, CodeLogScene.Movie.SEAT, "卖品合单跳转支付失败", th);
        return Observable.error(new MovieHandledException(th, 1));
    }

    /**
     * Same logic as canRequestPay: it ignores the params and returns !paying, boxed as a Boolean.
     */
    private Boolean isNotPaying(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 15329810)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 15329810);
        }
        return Boolean.valueOf(!paying);
    }

    /**
     * Public entry point to checkNonEmpty. It makes no PatchProxy check of its own, although
     * checkNonEmpty does.
     */
    public static Boolean isNonEmpty(String str) {
        return checkNonEmpty(str);
    }

    /**
     * Package-private. Wraps the params in a one-item Observable, flatMaps it through
     * OrderBeanMapper and applies the RxSchedulers transformer. OrderBeanAction gets the result
     * and ErrorAction the error. Each call adds a new subscription and earlier ones stay active,
     * so repeated loads may finish in any order.
     */
    void loadSeatOrder(SeatLoadParams seatLoadParams) {
        if (PatchProxy.isSupport(new Object[]{seatLoadParams}, this, changeQuickRedirect, 7997156)) {
            PatchProxy.accessDispatch(new Object[]{seatLoadParams}, this, changeQuickRedirect, 7997156);
        } else {
            addSubscription(
                    Observable.just(seatLoadParams).flatMap(new OrderBeanMapper(this)).compose(RxSchedulers.ioToMainTransformer()).subscribe(new OrderBeanAction(this), new ErrorAction(this)));
        }
    }

    /**
     * Clears paying before anything else, so a later pay attempt can start even when no view is
     * attached. The error is shown only if a view exists, but it is logged in every case.
     */
    private void onConfirmError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, 7901565)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, 7901565);
            return;
        }
        paying = false;
        if (this.view != null) {
            this.view.showError(th);
        }
        DrarevelCodeLog.e(this.context, CodeLogScene.Movie.SEAT, "确认订单页确认支付", th);
    }

    /**
     * Shows the error through showSubmitError when a view is attached, then always logs it. Unlike
     * onConfirmError, it leaves paying unchanged.
     */
    private void onDeleteError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, 16609688)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, 16609688);
            return;
        }
        if (this.view != null) {
            this.view.showSubmitError(th);
        }
        DrarevelCodeLog.e(this.context, CodeLogScene.Movie.SEAT, "选座页撤销订单", th);
    }

    /**
     * Shows the error through showLoadError when a view is attached, then always logs it. paying
     * is not touched.
     */
    private void onPayIncompleteError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, 8246321)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, 8246321);
            return;
        }
        if (this.view != null) {
            this.view.showLoadError(th);
        }
        DrarevelCodeLog.e(this.context, CodeLogScene.Movie.SEAT, "支付未完成订单失败", th);
    }

    /**
     * Passes the error and the last requested params to the view. It reads this.view without a
     * null check, so a view must be attached, and it writes no log.
     */
    private void onPriceError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, 9661093)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, 9661093);
        } else {
            this.view.showErrorWithParams(th, this.seatPriceParams);
        }
    }

    /**
     * With a view attached, it restarts the history subscription through subscribeOrderList and
     * logs the release params serialised as JSON. With no view, the error is neither shown nor
     * logged.
     */
    private void onReleaseError(ReleaseOrderParams releaseOrderParams, Throwable th) {
        if (PatchProxy.isSupport(new Object[]{releaseOrderParams, th}, this, changeQuickRedirect, 3496441)) {
            PatchProxy.accessDispatch(new Object[]{releaseOrderParams, th}, this, changeQuickRedirect, 3496441);
            return;
        }
        if (this.view != null) {
            subscribeOrderList();
            DrarevelCodeLog.e(this.context, CodeLogScene.Movie.SEAT, "release deal order", th, new Gson().toJson(releaseOrderParams));
        }
    }

    /**
     * When StringKeyMapper rejects orderIds, no release request is made and neither onRelease nor
     * the error action runs; the stream just completes. Otherwise StringMapper makes the
     * request and the result reaches onRelease.
     */
    private void releaseDealOrder(ReleaseOrderParams releaseOrderParams) {
        if (PatchProxy.isSupport(new Object[]{releaseOrderParams}, this, changeQuickRedirect, 8545296)) {
            PatchProxy.accessDispatch(new Object[]{releaseOrderParams}, this, changeQuickRedirect, 8545296);
            return;
        }
        // The whole orderIds string is emitted as one value and is not split. The release callback
        // and RetryErrorAction are combined into a single ActionSubscriber.
        addSubscription(Observable.just(releaseOrderParams.orderIds)
                .filter(StringKeyMapper.INSTANCE)
                .flatMap(new StringMapper(this))
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ActionSubscriber(releaseOrderParams.onRelease,
                        new RetryErrorAction(this, releaseOrderParams))));
    }

    /**
     * Like the other static forwarders, this takes the presenter explicitly and calls its private
     * counterpart, with no PatchProxy check of its own.
     */
    public static Boolean isNotPaying(SeatPayPresenter seatPayPresenter, MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        return seatPayPresenter.isNotPaying(moviePaySeatPriceParams2);
    }

    public static Observable fetchOrderById(SeatPayPresenter seatPayPresenter, Long l) {
        return seatPayPresenter.fetchOrderById(l);
    }

    /**
     * Passes the order id string unchanged to dealService.releaseOrder.
     */
    private Observable queryDealOrder(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 8240391)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 8240391);
        }
        return this.dealService.releaseOrder(str);
    }

    /**
     * Passes the raw, untyped list unchanged to payOrderService.agreeProtocol2.
     */
    private Observable queryPayOrders(List list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 12039936)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 12039936);
        }
        return this.payOrderService.agreeProtocol2(list);
    }

    public static void loadSeatInfo(SeatPayPresenter seatPayPresenter, SeatLoadParams seatLoadParams) {
        seatPayPresenter.loadSeatInfo(seatLoadParams);
    }

    public static Observable onMerchandisePayError(SeatPayPresenter seatPayPresenter, Throwable th) {
        return seatPayPresenter.onMerchandisePayError(th);
    }

    public static Observable onMoviePayError(SeatPayPresenter seatPayPresenter, Throwable th) {
        return seatPayPresenter.onMoviePayError(th);
    }

    public static void onReleaseError(SeatPayPresenter seatPayPresenter, ReleaseOrderParams releaseOrderParams, Throwable th) {
        seatPayPresenter.onReleaseError(releaseOrderParams, th);
    }

    public static Observable queryDealOrder(SeatPayPresenter seatPayPresenter, String str) {
        return seatPayPresenter.queryDealOrder(str);
    }

    public static Observable queryPayOrders(SeatPayPresenter seatPayPresenter, List list) {
        return seatPayPresenter.queryPayOrders(list);
    }

    /**
     * Each push method from here to pushLoadParams emits its argument into paramsSubject
     * unchanged, null included; they differ only in their PatchProxy id. Whichever method is used,
     * the value reaches every attached price pipeline.
     */
    private void pushSeatParams(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 14391149)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 14391149);
        } else {
            this.paramsSubject.onNext(moviePaySeatPriceParams2);
        }
    }

    private void pushChangedParams(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 5573296)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 5573296);
        } else {
            this.paramsSubject.onNext(moviePaySeatPriceParams2);
        }
    }

    private void pushEditedParams(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 13718992)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 13718992);
        } else {
            this.paramsSubject.onNext(moviePaySeatPriceParams2);
        }
    }

    private void pushPriceParams(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 11181343)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 11181343);
        } else {
            this.paramsSubject.onNext(moviePaySeatPriceParams2);
        }
    }

    private void pushOrderParams(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 16191756)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 16191756);
        } else {
            this.paramsSubject.onNext(moviePaySeatPriceParams2);
        }
    }

    private void pushRefreshParams(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 11779324)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 11779324);
        } else {
            this.paramsSubject.onNext(moviePaySeatPriceParams2);
        }
    }

    private void pushSelectParams(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 12781567)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 12781567);
        } else {
            this.paramsSubject.onNext(moviePaySeatPriceParams2);
        }
    }

    private void pushSubmitParams(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 3985348)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 3985348);
        } else {
            this.paramsSubject.onNext(moviePaySeatPriceParams2);
        }
    }

    private void pushConfirmParams(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 6866909)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 6866909);
        } else {
            this.paramsSubject.onNext(moviePaySeatPriceParams2);
        }
    }

    private void pushCancelParams(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 5734656)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 5734656);
        } else {
            this.paramsSubject.onNext(moviePaySeatPriceParams2);
        }
    }

    private void pushQueryParams(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 10462555)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 10462555);
        } else {
            this.paramsSubject.onNext(moviePaySeatPriceParams2);
        }
    }

    private void pushRetryParams(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 6887295)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 6887295);
        } else {
            this.paramsSubject.onNext(moviePaySeatPriceParams2);
        }
    }

    private void pushLoadParams(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 12417881)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 12417881);
        } else {
            this.paramsSubject.onNext(moviePaySeatPriceParams2);
        }
    }

    /**
     * The only push method that drops null; the others forward a null into paramsSubject, where
     * the filters receive it.
     */
    private void pushNonNullParams(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 2827899)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 2827899);
        } else if (moviePaySeatPriceParams2 != null) {
            this.paramsSubject.onNext(moviePaySeatPriceParams2);
        }
    }

    /**
     * Each fetchDiscountIds value is mapped by ListMapper. Results and errors are both ignored,
     * and with no retry an error ends this subscription.
     */
    private void subscribeDealRelease() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10535158)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10535158);
        } else {
            // Each fetchDiscountIds value is flatMapped through ListMapper and then passed through
            // the RxSchedulers transformer.
            addSubscription(this.view.fetchDiscountIds()
                    .flatMap(new ListMapper(this)).compose(
                            RxSchedulers.ioToMainTransformer()).subscribe(Actions.empty(),
                    Actions.empty()));
        }
    }

    /**
     * retry() resubscribes fetchState after an error, so later pay requests still reach
     * OrderServiceAction.
     */
    private void subscribeGlobalRetry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7368738)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7368738);
        } else {
            // Each value from fetchState goes to OrderServiceAction.
            addSubscription(this.view.fetchState()
                    .retry()
                    .subscribe(new OrderServiceAction(this),
                            Actions.empty()));
        }
    }

    /**
     * Replaces the previous history subscription rather than adding another. After the call,
     * exactly one fetchHistory subscription from this method is active, however often
     * onReleaseError calls it.
     */
    private void subscribeOrderList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10827947)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10827947);
        } else {
            if (orderListSubscription != null) {
                orderListSubscription.unsubscribe();
            }
            // A new subscription is created even when the old one has already finished.
            // StepCallbackAction receives each value and errors are discarded.
            orderListSubscription = this.view.fetchHistory()
                    .subscribe(new StepCallbackAction(this),
                            Actions.empty());
            addSubscription(orderListSubscription);
        }
    }

    private void subscribeSeatStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11688264)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11688264);
        } else {
            // subscribe() with no arguments has no error handler; in RxJava 1, an error from
            // fetchTime is then rethrown as OnErrorNotImplementedException instead of being
            // dropped.
            addSubscription(this.view.fetchTime().subscribe());
        }
    }

    /**
     * Wraps the pay params in a one-item Observable, flatMaps it through OrderServiceMapper and
     * applies the RxSchedulers transformer. PayInfoAction receives the result and ErrorLogAction
     * the error. Nothing here touches paying.
     */
    private void submitPay(MoviePayOrderService.MoviePayOrderParams moviePayOrderParams) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrderParams}, this, changeQuickRedirect, 12164724)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrderParams}, this, changeQuickRedirect, 12164724);
        } else {
            addSubscription(
                    Observable.just(moviePayOrderParams).flatMap(new OrderServiceMapper(this)).compose(RxSchedulers.ioToMainTransformer()).subscribe(new ActionSubscriber(new PayInfoAction(this),
                            new ErrorLogAction(this))));
        }
    }

    /**
     * Same body as onPriceError: it shows the error with seatPriceParams, reads this.view without
     * a null check and writes no log.
     */
    private void showPayFailure(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, 3542234)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, 3542234);
        } else {
            this.view.showErrorWithParams(th, this.seatPriceParams);
        }
    }

    /**
     * Hands the delete result straight to showSeatOrderDeleted and needs a view to be attached.
     */
    private void showDeleteResult(SeatOrderDeleteResultWrapper.SeatOrderDeleteResult seatOrderDeleteResult) {
        if (PatchProxy.isSupport(new Object[]{seatOrderDeleteResult}, this, changeQuickRedirect, 13902274)) {
            PatchProxy.accessDispatch(new Object[]{seatOrderDeleteResult}, this, changeQuickRedirect, 13902274);
        } else {
            this.view.showSeatOrderDeleted(seatOrderDeleteResult);
        }
    }

    /**
     * Only payOrder reaches the view; orderId, lat and lng are not passed on.
     */
    private void showSeatOrder(SeatLoadParams seatLoadParams) {
        if (PatchProxy.isSupport(new Object[]{seatLoadParams}, this, changeQuickRedirect, 95585)) {
            PatchProxy.accessDispatch(new Object[]{seatLoadParams}, this, changeQuickRedirect, 95585);
        } else {
            this.view.showOrder(seatLoadParams.payOrder);
        }
    }

    /**
     * Clears paying before it updates the view, so the view may start another pay while it handles
     * this one. The boolean is true exactly when the info is a MovieMultiPayInfo, for example a
     * multi-order payment.
     */
    private void showPayInfo(MoviePayInfoBase moviePayInfoBase) {
        if (PatchProxy.isSupport(new Object[]{moviePayInfoBase}, this, changeQuickRedirect, 6957280)) {
            PatchProxy.accessDispatch(new Object[]{moviePayInfoBase}, this, changeQuickRedirect, 6957280);
            return;
        }
        this.paying = false;
        this.view.showPayInfo(moviePayInfoBase,
                moviePayInfoBase instanceof MovieMultiPayInfo);
    }

    /**
     * Shows the order together with the last requested price params.
     */
    private void showPayOrder(MoviePayOrderBean moviePayOrderBean) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrderBean}, this, changeQuickRedirect, 11495744)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrderBean}, this, changeQuickRedirect, 11495744);
        } else {
            this.view.showOrderWithParams(moviePayOrderBean, this.seatPriceParams);
        }
    }

    // always marks a pay request as in progress; the argument is not used
    public final void setPaying(boolean z) {
        this.paying = true;
    }

    /**
     * Records the params before the request is created, so any result or error handler that runs
     * later sees these params. A second call made before the first completes overwrites the field.
     */
    private Observable requestSeatPrice(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 14751115)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 14751115);
        }
        this.seatPriceParams = moviePaySeatPriceParams2;
        return this.payOrderService.getPayOrderPrice(moviePaySeatPriceParams2);
    }

    /**
     * Same body as showPayOrder: the order is shown with seatPriceParams.
     */
    private void showPendingPayOrder(MoviePayOrderBean moviePayOrderBean) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrderBean}, this, changeQuickRedirect, 12060165)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrderBean}, this, changeQuickRedirect, 12060165);
        } else {
            this.view.showOrderWithParams(moviePayOrderBean, this.seatPriceParams);
        }
    }

    /**
     * Same body as requestSeatPrice: it stores the params and calls getPayOrderPrice.
     */
    private Observable requestSeatPriceRetry(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 15975781)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 15975781);
        }
        this.seatPriceParams = moviePaySeatPriceParams2;
        return this.payOrderService.getPayOrderPrice(moviePaySeatPriceParams2);
    }

    public static void pushSeatParams(SeatPayPresenter seatPayPresenter, MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        seatPayPresenter.pushSeatParams(moviePaySeatPriceParams2);
    }

    public static void onConfirmError(SeatPayPresenter seatPayPresenter, Throwable th) {
        seatPayPresenter.onConfirmError(th);
    }

    public static void pushRetryParams(SeatPayPresenter seatPayPresenter, MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        seatPayPresenter.pushRetryParams(moviePaySeatPriceParams2);
    }

    public static void pushEditedParams(SeatPayPresenter seatPayPresenter, MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        seatPayPresenter.pushEditedParams(moviePaySeatPriceParams2);
    }

    public static void pushOrderParams(SeatPayPresenter seatPayPresenter, MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        seatPayPresenter.pushOrderParams(moviePaySeatPriceParams2);
    }

    public static void pushSelectParams(SeatPayPresenter seatPayPresenter, MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        seatPayPresenter.pushSelectParams(moviePaySeatPriceParams2);
    }

    public static void showPayInfo(SeatPayPresenter seatPayPresenter, MoviePayInfoBase moviePayInfoBase) {
        seatPayPresenter.showPayInfo(moviePayInfoBase);
    }

    public static void showPendingPayOrder(SeatPayPresenter seatPayPresenter, MoviePayOrderBean moviePayOrderBean) {
        seatPayPresenter.showPendingPayOrder(moviePayOrderBean);
    }

    public static void showPayOrder(SeatPayPresenter seatPayPresenter, MoviePayOrderBean moviePayOrderBean) {
        seatPayPresenter.showPayOrder(moviePayOrderBean);
    }

    public static void showDeleteResult(SeatPayPresenter seatPayPresenter, SeatOrderDeleteResultWrapper.SeatOrderDeleteResult seatOrderDeleteResult) {
        seatPayPresenter.showDeleteResult(seatOrderDeleteResult);
    }

    public static void pushPriceParams(SeatPayPresenter seatPayPresenter, MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        seatPayPresenter.pushPriceParams(moviePaySeatPriceParams2);
    }

    public static void releaseDealOrder(SeatPayPresenter seatPayPresenter, ReleaseOrderParams releaseOrderParams) {
        seatPayPresenter.releaseDealOrder(releaseOrderParams);
    }

    public static void pushNonNullParams(SeatPayPresenter seatPayPresenter, MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        seatPayPresenter.pushNonNullParams(moviePaySeatPriceParams2);
    }

    public static Observable fetchPayOrder(SeatPayPresenter seatPayPresenter, SeatLoadParams seatLoadParams) {
        return seatPayPresenter.fetchPayOrder(seatLoadParams);
    }

    public static void onPayIncompleteError(SeatPayPresenter seatPayPresenter, Throwable th) {
        seatPayPresenter.onPayIncompleteError(th);
    }

    public static void showSeatOrder(SeatPayPresenter seatPayPresenter, SeatLoadParams seatLoadParams) {
        seatPayPresenter.showSeatOrder(seatLoadParams);
    }

    public static void submitPay(SeatPayPresenter seatPayPresenter, MoviePayOrderService.MoviePayOrderParams moviePayOrderParams) {
        seatPayPresenter.submitPay(moviePayOrderParams);
    }

    public static Observable createPayObservable(SeatPayPresenter seatPayPresenter, MoviePayOrderService.MoviePayOrderParams moviePayOrderParams) {
        return seatPayPresenter.createPayObservable(moviePayOrderParams);
    }

    public static Observable requestSeatPriceRetry(SeatPayPresenter seatPayPresenter, MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        return seatPayPresenter.requestSeatPriceRetry(moviePaySeatPriceParams2);
    }

    public static Boolean canRequestPay(SeatPayPresenter seatPayPresenter, MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        return seatPayPresenter.canRequestPay(moviePaySeatPriceParams2);
    }

    public static void onDeleteError(SeatPayPresenter seatPayPresenter, Throwable th) {
        seatPayPresenter.onDeleteError(th);
    }

    public static void pushRefreshParams(SeatPayPresenter seatPayPresenter, MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        seatPayPresenter.pushRefreshParams(moviePaySeatPriceParams2);
    }

    public static void pushConfirmParams(SeatPayPresenter seatPayPresenter, MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        seatPayPresenter.pushConfirmParams(moviePaySeatPriceParams2);
    }

    public static void pushChangedParams(SeatPayPresenter seatPayPresenter, MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        seatPayPresenter.pushChangedParams(moviePaySeatPriceParams2);
    }

    public static void showPayFailure(SeatPayPresenter seatPayPresenter, Throwable th) {
        seatPayPresenter.showPayFailure(th);
    }

    public static void onPriceError(SeatPayPresenter seatPayPresenter, Throwable th) {
        seatPayPresenter.onPriceError(th);
    }

    public static Observable requestSeatPrice(SeatPayPresenter seatPayPresenter, MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        return seatPayPresenter.requestSeatPrice(moviePaySeatPriceParams2);
    }

    public static void pushCancelParams(SeatPayPresenter seatPayPresenter, MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        seatPayPresenter.pushCancelParams(moviePaySeatPriceParams2);
    }

    public static void pushSubmitParams(SeatPayPresenter seatPayPresenter, MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        seatPayPresenter.pushSubmitParams(moviePaySeatPriceParams2);
    }

    public static void pushLoadParams(SeatPayPresenter seatPayPresenter, MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        seatPayPresenter.pushLoadParams(moviePaySeatPriceParams2);
    }

    public static void pushQueryParams(SeatPayPresenter seatPayPresenter, MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        seatPayPresenter.pushQueryParams(moviePaySeatPriceParams2);
    }

    /**
     * super.setView runs first. The subscriptions made directly here use the argument, while
     * bindViewEvents and the subscribe helpers called later read this.view. Calling setView a
     * second time adds another full set of subscriptions; only the history subscription is
     * replaced.
     */
    @Override
    public final void setView(MoviePayView moviePayView) {
        if (PatchProxy.isSupport(new Object[]{moviePayView}, this, changeQuickRedirect, 2978748)) {
            PatchProxy.accessDispatch(new Object[]{moviePayView}, this, changeQuickRedirect, 2978748);
            return;
        }
        super.setView(moviePayView);
        addSubscription(moviePayView.fetchPayInfo()
                .subscribe(new ResultAction(this),
                        Actions.empty()));
        // subscribeGlobalRetry comes before subscribeOrderList, and both come before
        // bindViewEvents, so those streams are attached first.
        subscribeGlobalRetry();
        subscribeOrderList();
        // These seven view streams, fetchSeats through fetchReceipt, are subscribed with retry()
        // and empty handlers, so their values are discarded. A source that fails on every
        // subscription would be resubscribed without end.
        addSubscription(moviePayView.fetchSeats()
                .retry()
                .subscribe(Actions.empty(),
                        Actions.empty()));
        addSubscription(moviePayView.fetchPrice()
                .retry()
                .subscribe(Actions.empty(),
                        Actions.empty()));
        addSubscription(moviePayView.fetchUser()
                .retry()
                .subscribe(Actions.empty(),
                        Actions.empty()));
        addSubscription(moviePayView.fetchResult()
                .retry()
                .subscribe(Actions.empty(),
                        Actions.empty()));
        addSubscription(moviePayView.fetchCount()
                .retry()
                .subscribe(Actions.empty(),
                        Actions.empty()));
        addSubscription(moviePayView.fetchFee()
                .retry()
                .subscribe(Actions.empty(),
                        Actions.empty()));
        addSubscription(moviePayView.fetchReceipt()
                .retry()
                .subscribe(Actions.empty(),
                        Actions.empty()));
        // Attaches the first price pipeline and all view event handlers. Only after this do values
        // pushed into paramsSubject reach that pipeline.
        bindViewEvents();
        subscribeDealRelease();
        subscribeSeatStatus();
    }

    /**
     * Unlike the other chains, this one sets its schedulers itself: subscribeOn(io) and
     * observeOn(mainThread). The boxed id is flatMapped through LongMapper; DeleteResultAction
     * gets the result and ErrorNotifyAction the error.
     */
    public final void loadOrderById(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, 7810344)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, 7810344);
        } else {
            addSubscription(Observable.just(Long.valueOf(j)).flatMap(new LongMapper(this)).subscribeOn(
                    Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ActionSubscriber(new DeleteResultAction(
                    this), new ErrorNotifyAction(this))));
        }
    }

    /**
     * Second price pipeline on paramsSubject, attached only when this is called. Nothing guards
     * against repeated calls, and each call adds one more subscriber.
     */
    public final void subscribePriceParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10307368)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10307368);
        } else {
            // Values pass the SeatPriceBalanceMapper predicate and are flatMapped through
            // SeatPriceMapper. OrderBeanStoreAction gets results and ErrorCheckAction gets errors;
            // with no retry, an error reaching the subscriber ends this pipeline.
            addSubscription(paramsSubject.filter(new SeatPriceBalanceMapper(this))
                    .flatMap(new SeatPriceMapper(this))
                    .compose(RxSchedulers.ioToMainTransformer())
                    .subscribe(new ActionSubscriber(new OrderBeanStoreAction(this),
                            new ErrorCheckAction(this))));
        }
    }
}
