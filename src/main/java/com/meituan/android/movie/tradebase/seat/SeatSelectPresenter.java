/*
 * Drives the seat-selection screen: it subscribes to four event streams from the view and logs
 * their errors, and runs four request flows that load the seat map, create an order, check the
 * seat price and cancel an order. Each flow wraps its argument in Observable.just and flatMaps it
 * through a helper object into a service request. Three flows set subscribeOn io and observeOn
 * main explicitly, while createOrder composes a shared transformer from RxSchedulers. Results and
 * failures go to small callback objects, and the shown ones call back into the package-private
 * methods here. Every subscription is registered through addSubscription, and the success handlers
 * use view directly, so setView must run before results arrive.
 */
package com.meituan.android.movie.tradebase.seat;

import android.content.Context;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.monitor.sniffer.SnifferReporter;
import com.meituan.android.movie.tradebase.common.RxPresenter;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.seat.model.MovieBest;
import com.meituan.android.movie.tradebase.seat.model.MovieSeat;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatOrderPriceInfo;
import com.meituan.android.movie.tradebase.seat.model.SeatSelectParam;
import com.meituan.android.movie.tradebase.seat.model.SimpleMigrate;
import com.meituan.android.movie.tradebase.seatorder.model.SeatOrderDeleteResultWrapper;
import com.meituan.android.movie.tradebase.service.MovieOrderService;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.android.movie.tradebase.service.MovieSeatService;
import com.meituan.android.movie.tradebase.util.PreferenceUtils;
import com.meituan.android.movie.tradebase.util.SeatLayoutUtils;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 文件描述：Presenter层
 */
public final class SeatSelectPresenter extends RxPresenter<MovieSeatView> {

    /**
     * Service clients used by the request methods below; each is built from the context passed to
     * the constructor.
     */
    public MovieSeatService seatService;
    public MovieOrderService orderService;
    public MoviePayOrderService payOrderService;
    /**
     * Application context, used for preferences, code-log entries and sniffer reports.
     */
    public Context context;

    public SeatSelectPresenter(Context context) {
        this.
                seatService = MovieSeatService.create(context);
        orderService = MovieOrderService.getInstance(context);
        payOrderService = MoviePayOrderService.create2(context);
        // Keeps only the application context, so this field does not keep an Activity reachable
        // for as long as the subscriptions live.
        this.context = context.getApplicationContext();
    }

    @Override
    public final void setView(MovieSeatView movieSeatView) {
        // Each of the four view streams gets an empty onNext, so the presenter reacts only to
        // their errors. The selection stream is subscribed with a plain onNext/onError pair, while
        // the other three go through ActionSubscriber.
        super.setView(movieSeatView);

        //点击座位推荐
        addSubscription(movieSeatView.loadData().subscribe(new ActionSubscriber(Actions.empty(),
                new RecommendErrorAction(this))));
        //点击取消选座
        addSubscription(movieSeatView.observeSelection().subscribe(Actions.empty(),
                new CancelSeatErrorAction(this)));
        addSubscription(movieSeatView.observeChanges().subscribe(new
                ActionSubscriber(Actions.empty(), new SeatPriceErrorAction(this))));
        addSubscription(movieSeatView.observeCount().subscribe(new
                ActionSubscriber(Actions.empty(), new SeatPayErrorAction(this))));
    }

    //错误日志上报
    void onRecommendError(Throwable throwable) {
        // These handlers only log, under the SEAT scene with a label naming the user action that
        // failed, and never touch the view.
        DrarevelCodeLog.e(context, CodeLogScene.Movie.SEAT, "选座页点击座位推荐", throwable);
    }

    void onCancelSeatError(Throwable throwable) {
        DrarevelCodeLog.e(context, CodeLogScene.Movie.SEAT, "选座页点击取消选座", throwable);
    }

    void onSwitchShowError(Throwable throwable) {
        DrarevelCodeLog.e(context, CodeLogScene.Movie.SEAT, "选座页点击切换场次", throwable);
    }

    void onSwitchFloorError(Throwable throwable) {
        DrarevelCodeLog.e(context, CodeLogScene.Movie.SEAT, "选座页点击切换楼层", throwable);
    }

    //1.请求座位信息
    public void loadSeatInfo(SelectSeatParams selectSeatParams) {
        // The flatMap helper turns the params into a request, which subscribeOn runs on the io
        // scheduler. observeOn moves both the doOnNext side step and the final callbacks to the
        // main thread, and for each item doOnNext runs before the subscriber.
        addSubscription(Observable.just(selectSeatParams)
                .flatMap(new SeatQueryMapFunc(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new SeatInfoAction(this))
                .subscribe(new ActionSubscriber(new SeatInfoLoadAction(this),
                        new SeatInfoErrorAction(this))));
    }

    Observable fetchSeats(SelectSeatParams selectSeatParams) {
        // Passes seqNo, date and showId from the params straight to the seat service, so
        // selectSeatParams must be non-null.
        return seatService.getSeatInfo(selectSeatParams.seqNo, selectSeatParams.date, selectSeatParams.showId);
    }

    void checkSeatInfo(MovieSeatInfo bean) {
        // Only reports to the sniffer when the bean is null or empty; it neither throws nor alters
        // the bean.
        if (bean == null || bean.isEmptyData()) {
            SnifferReporter.getInstance(context).report("SelectSeatActivity", "data_empty", "选座页模块接口region或newSeatMixLegends数据为空", "/seat/v8/show/seats.json");
        }
    }

    void showSeatInfo(MovieSeatInfo movieSeatInfo) {
        // Passes the info through SeatLayoutUtils.removeEmptySeats before handing it over, and
        // expects a view to be attached.
        view.showSeatInfo(SeatLayoutUtils.removeEmptySeats(movieSeatInfo));
    }

    void onSeatInfoError(Throwable throwable) {
        // Reports first, using the throwable's message as the detail, so throwable must be
        // non-null. It then shows the error only if a view is attached, and logs in every case.
        SnifferReporter.getInstance(context).report("SelectSeatActivity", "update_error", "选座页渲染失败", throwable.getMessage());
        if (view != null) {
            view.showError(throwable);
        }
        DrarevelCodeLog.e(context, CodeLogScene.Movie.SEAT, "座位信息获取失败", throwable);
    }

    //2.创建订单
    public void createOrder(SubmitOrderParams submitOrderParams) {
        // The three external channel values are read from preferences on the calling thread before
        // the chain is built, then fixed into the CreateOrderMapFunc for this one submission.
        String extChannelId = PreferenceUtils.getString(context, "extChannelId", "");
        String extUserId = PreferenceUtils.getString(context, "extUserId", "");
        String extSubChannel = PreferenceUtils.getString(context, "extSubChannel", "");
        // PayOrderAction runs as a side step on each emitted order before OrderCreatedAction
        // receives it, and any failure goes to OrderErrorAction.
        addSubscription(Observable.just(submitOrderParams).flatMap(new CreateOrderMapFunc(
                this, extChannelId, extUserId, extSubChannel)).compose(RxSchedulers.ioToMainTransformer())
                .doOnNext(new PayOrderAction(this)).subscribe(new ActionSubscriber(
                        new OrderCreatedAction(this), new OrderErrorAction(this))));
    }

    Observable requestCreateOrder(String extChannelId, String extUserId, String extSubChannel,
                                  SubmitOrderParams submitOrderParams) {
        // seatSelectParam must be non-null because its seat JSON is built here. simpleMigrate is
        // serialized with SimpleMigrate.getPostParamJsonString before it is sent.
        return payOrderService.submitSeatOrder(submitOrderParams.seatSelectParam,
                SimpleMigrate.getPostParamJsonString(submitOrderParams.simpleMigrate),
                submitOrderParams.seatSelectParam.getSeatsJson(), submitOrderParams.mobile, extChannelId,
                extUserId, extSubChannel);
    }

    void checkOrderBean(MoviePayOrderBean payOrderBean) {
        // Reports only a null order; it does not stop or change the flow.
        if (payOrderBean == null) {
            SnifferReporter.getInstance(context).report("SelectSeatActivity", "data_empty", "选座页提交订单数据为空", "/createorder/v18/create.json");
        }
    }

    void onOrderCreated(MoviePayOrderBean moviePayOrderBean) {
        // Expects a view to be attached, whereas the error handlers check for one first.
        view.showPayOrder(moviePayOrderBean);
    }

    void onOrderError(Throwable throwable) {
        if (view != null) {
            view.showLoadError(throwable);
        }
        DrarevelCodeLog.e(context, CodeLogScene.Movie.SEAT, "选座下单失败", throwable);
    }

    //3.跨区选座
    public void validateSeats(SubmitOrderParams submitOrderParams) {
        // SeatCheckFunc maps the params to requestSeatCheck. Price results go to PriceInfoAction
        // and failures to SeatQueryErrorAction, both delivered on the main thread.
        addSubscription(Observable.just(submitOrderParams).flatMap(
                new SeatCheckFunc(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new ActionSubscriber(new PriceInfoAction(this),
                                new SeatQueryErrorAction(this))));
    }

    Observable requestSeatCheck(SubmitOrderParams submitOrderParams) {
        // Sends the selected seats from seatSelectParam as JSON to the price request, so
        // seatSelectParam must be non-null.
        return seatService.getSeatOrderPrice(submitOrderParams.seatSelectParam,
                submitOrderParams.seatSelectParam.getSeatsJson());
    }

    //5.展示信息
    void showPriceInfo(MovieSeatOrderPriceInfo movieSeatOrderPriceInfo) {
        // Expects a view to be attached when the price result arrives.
        view.showOrderPrice(movieSeatOrderPriceInfo);
    }

    void onPriceError(Throwable throwable) {
        if (view != null) {
            // Price failures are shown through the view's cancel-error display and logged as a
            // failure to get the cross-area seat price.
            view.showCancelError(throwable);
        }
        DrarevelCodeLog.e(context, CodeLogScene.Movie.SEAT, "跨区选座获取价格失败", throwable);
    }

    //6.撤销订单
    public void cancelOrder(long orderId, final boolean withRetry) {
        //回调按传入的重试标志处理
        addSubscription(Observable.just(orderId).flatMap(new LongMapFunc(
                this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionSubscriber(new SeatDeleteSuccessAction(
                        this, withRetry), new SeatDeleteErrorAction(this, withRetry))));
    }

    Observable requestCancel(Long orderId) {
        // Returns the service's delete request for the id. The withRetry flag is not needed here
        // because the callbacks carry it instead.
        return orderService.deleteSeatOrder2(orderId, 2);
    }

    void onCancelResult(boolean withRetry, SeatOrderDeleteResultWrapper.SeatOrderDeleteResult result) {
        // Hands withRetry back to the view unchanged, together with the delete result.
        view.showDeleteResult(result, withRetry);
    }

    void onCancelError(boolean withRetry, Throwable throwable) {
        // Shows the error with the same withRetry flag if a view is attached, then always logs.
        if (view != null) {
            view.showErrorWithRetry(throwable, withRetry);
        }
        DrarevelCodeLog.e(context, CodeLogScene.Movie.SEAT, "选座页撤销订单", throwable);
    }

    /**
     * Plain holder for one seat selection event: the seat touched, whether it is selected, a limit
     * value, a prompt flag and the current selection list. isSelect starts false.
     */
    public final static class SelectedSeatParams {
        public boolean showedAmountPrompt;
        public MovieSeat movieSeatInfoBean;
        public int preLimit;
        public boolean isSelect;
        public List<MovieSeat> currentSelect;

        public SelectedSeatParams() {
            this.isSelect = false;
        }

        @Override
        public String toString() {
            return "MovieSelectedSeatParams{showedAmountPrompt="
                    + this.showedAmountPrompt
                    + ", movieSeatInfoBean="
                    + this.movieSeatInfoBean
                    + ", preLimit="
                    + this.preLimit
                    + ", isSelect="
                    + this.isSelect
                    + ", currentSelect="
                    + this.currentSelect + '}';
        }
    }

    /**
     * Holder for a best-seat recommendation: the candidate seats, the best result, whether a seat
     * was auto-selected and the current count. Only toString is defined here.
     */
    public final static class BestSeatParams {

        public List<MovieSeat> movieSeatInfoBeenList;
        public MovieBest best;
        public boolean hasAutoSelectedSeat;
        public int currentSize;

        @Override
        public String toString() {
            return "MovieBestParams{movieSeatInfoBeenList="
                    + this.movieSeatInfoBeenList
                    + ", best="
                    + this.best
                    + ", hasAutoSelectedSeat="
                    + this.hasAutoSelectedSeat
                    + ", currentSize="
                    + this.currentSize + '}';
        }
    }

    /**
     * Key for a seat-map request; fetchSeats reads all three fields.
     */
    public final static class SelectSeatParams {
        public long showId;
        public String date;
        public String seqNo;

        @Override
        public String toString() {
            return "MovieSelectSeatParams{showId=" + this.showId + ", date='" + this.date
                    + '\'' + ", seqNo='" + this.seqNo + '\'' + '}';
        }
    }

    /**
     * Order input shared by createOrder and validateSeats. This class reads only seatSelectParam,
     * simpleMigrate and mobile from it.
     */
    public final static class SubmitOrderParams {
        public SeatSelectParam seatSelectParam;
        public SimpleMigrate simpleMigrate;
        public List<MovieSeat> currentSelect;
        public String mobile;
        public int checkResult;
        public String seats;
        public boolean hasAutoSelectedSeat;
        public Throwable throwable;

        @Override
        public String toString() {
            return "MovieSubmitOrderParams{" +
                    "seatSelectParam=" + seatSelectParam +
                    ", simpleMigrate=" + simpleMigrate +
                    ", currentSelect=" + currentSelect +
                    ", mobile='" + mobile + '\'' +
                    ", checkResult=" + checkResult +
                    ", seats='" + seats + '\'' +
                    ", hasAutoSelectedSeat=" + hasAutoSelectedSeat +
                    ", throwable=" + throwable +
                    '}';
        }
    }

    /**
     * Holder for a point, an index, a selection flag and seat viewing-status data. toString prints
     * only the point, index and selection flag.
     */
    public final static class SeatGifParams {
        public int pointX;
        public int pointY;
        public int index;
        public boolean isSelect;
        public boolean showViewingStatus;
        public MovieSeatInfo.SeatsViewingStatusVO seatsViewingStatus;

        @Override
        public String toString() {
            return "MovieSeatGifParams{" +
                    "pointX=" + pointX +
                    ", pointY=" + pointY +
                    ", index=" + index +
                    ", isSelect=" + isSelect +
                    '}';
        }
    }

    /**
     * Holder for a notification state and a limit number, used as plain data here.
     */
    public final static class SeatNotifyParams {
        public int state;
        public int limitNum;

        @Override
        public String toString() {
            return "MovieSeatNotifyParams{" +
                    "state=" + state +
                    ", limitNum=" + limitNum +
                    '}';
        }
    }

}
