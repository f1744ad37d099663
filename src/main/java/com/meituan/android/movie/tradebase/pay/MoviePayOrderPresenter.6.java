package com.meituan.android.movie.tradebase.pay;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.fluid.core.FluidHost;
import com.drarevel.fluid.core.FluidHostHolder;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieTicketListCallBack;
import com.meituan.android.movie.tradebase.common.MovieBasePresenter;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.common.view.MoviePhoneInputItem;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDerivativesParams;
import com.meituan.android.movie.tradebase.exception.MovieException;
import com.meituan.android.movie.tradebase.pay.coupon.OrderRepository;
import com.meituan.android.movie.tradebase.pay.dialog.PayResultNavigator;
import com.meituan.android.movie.tradebase.pay.dialog.PaySeatStatistics;
import com.meituan.android.movie.tradebase.pay.dialog.PayViewHelper;
import com.meituan.android.movie.tradebase.pay.dialog.SubscriptionHolder;
import com.meituan.android.movie.tradebase.pay.model.DerivativeSkuSelectedResult;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MoviePayInfoBase;
import com.meituan.android.movie.tradebase.pay.model.PointCardResult;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;
import com.meituan.android.movie.tradebase.pay.seat.SeatPayPresenter;
import com.meituan.android.movie.tradebase.pay.view2.BalanceCardBlock;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderSubmitBlock2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderView;
import com.meituan.android.movie.tradebase.pay.view2.MoviePaySeatDealsBlock2;
import com.meituan.android.movie.tradebase.route.MovieRouteUtils;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.android.movie.tradebase.util.PreferenceUtils;
import com.meituan.android.movie.tradebase.util.UriParamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;

/**
 * Presenter for the order confirmation page. It reads the order from the intent, builds the submit
 * request from the chosen coupons, cards and deals, and routes activity results back into its
 * price and state streams.
 */
public final class MoviePayOrderPresenter extends MovieBasePresenter<MovieBaseView> implements MoviePayOrderView {

    /**
     * Request codes are matched one by one in onActivityResult, so each value must stay distinct,
     * including 101 and 102 below.
     */
    private static final int REQUEST_SELECT_MEMBER_CARD = 5;
    private static final int REQUEST_DERIVATIVE_GOODS = 10;
    private static final int REQUEST_ADDRESS_GOODS = 11;
    private static final int RESULT_SIMPLE_AUTHENTICATION = 6;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String KEY_SEAT = "seat";
    private static final String KEY_ORDER_ID = "orderid";
    private static final int REQUEST_ENROLL_SELECT_POINT_CARD = 3;
    private static final int REQUEST_PAY_ORDER = 7;
    private static final int REQUEST_BACK_TO_ORDER = 2;
    private static final int REQUEST_HANDLE_COUPON_PACKAGE = 9;

    private static final int ORDER_RENEW_PAY_CHANGE_ACTIVITY_REQUEST_CODE = 101;
    private static final int ORDER_PAY_STATE_CHANGE_ACTIVITY_REQUEST_CODE = 102;

    @Override
    public final String getLabel() {
        // When PatchProxy reports a patch for this method id, the patched result is returned and
        // the body below is skipped. The same guard opens every method here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5101902)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5101902);
        }
        return getString(R.string.confirmOrder);
    }

    public PublishSubject<MoviePayOrderService.MoviePayOrderParams> orderResultSubject;

    public LinearLayout contentLayout;
    public LinearLayout containerLayout;
    public MovieLoadingLayoutBase loadingLayout;
    public Toolbar toolbar;

    public MovieTicketListCallBack ticketListCallBack;

    // 座位选择页传递过来的订单相关信息
    public MoviePayOrderBean orderBean;
    public long movieId;
    public long cinemaId;
    public long lastTickTime;
    public boolean fromSeat;
    public ReplaySubject<SeatPayPresenter.SeatLoadParams> payStateSubject;

    @Override
    public final Observable<MoviePayOrderService.MoviePayOrderParams> getSubmitObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15589248)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15589248);
        }
        // Submit clicks and pushed order results feed one stream. Errors are shown through
        // PayThrowableAction, and every emitted request passes PayOrderServiceAction on the main
        // thread.
        return submitBlock.g().flatMap(new PayStringFunc(this))
                .mergeWith(orderResultSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnError(new PayThrowableAction(this))
                .doOnNext(new PayOrderServiceAction(this));
    }

    @Override
    public final Observable<SeatPayPresenter.SeatLoadParams> fetchPayInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11915406)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11915406);
        }
        // A ReplaySubject hands earlier pay states to subscribers that attach late, each passing
        // through PayResultAction.
        return payStateSubject.doOnNext(new PayResultAction(this));
    }

    private void parseOrderArguments() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7842629)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7842629);
            return;
        }
        // Extras are read only when present. With no extras the fields keep their prior values, so
        // movieId stays 0 on a fresh presenter and falls through to the URI lookup below.
        Bundle bundle = getIntent2().getExtras();
        if (bundle != null) {
            MoviePayOrderBean seatOrderBean = (MoviePayOrderBean) bundle.getSerializable(KEY_SEAT);

            this.orderBean = seatOrderBean;
            if (seatOrderBean != null) {
                this.movieId = seatOrderBean.id;
                this.cinemaId = this.orderBean.getCinemaId();
            } else {
                this.movieId = bundle.getLong(KEY_ORDER_ID);
            }

            this.fromSeat = bundle.getBoolean("from_seat");
        }

        // 没有从 extras 拿到订单 id 时，从 URI 参数中读取
        if (this.movieId == 0L) {
            String[] keys = new String[]{"orderId", "orderID", "order_id", KEY_ORDER_ID};
            this.movieId = UriParamUtils.getLong(getIntent2().getData(), keys, 0L);
        }
        // lastTickTime is filled from the "poi_id" URI parameter, or 0 when absent, and is
        // reported with the page statistics.
        this.lastTickTime = UriParamUtils.getLong(getIntent2().getData(), "poi_id", 0L);
        if (this.movieId <= 0L) {
            throw new IllegalArgumentException("Order id <= 0.");
        }
    }

    private void setPayInfo(MoviePayInfoBase moviePayInfoBase) {
        this.payInfo = moviePayInfoBase;
    }

    public boolean canSubmit;

    private void onPayStateChanged(SeatPayPresenter.SeatLoadParams seatLoadParams) {
        if (PatchProxy.isSupport(new Object[]{seatLoadParams}, this, changeQuickRedirect, 8849921)) {
            PatchProxy.accessDispatch(new Object[]{seatLoadParams}, this, changeQuickRedirect, 8849921);
            return;
        }
        // The loading layout is reset and this presenter's fluid listener becomes the process-wide
        // host.
        loadingLayout.setState(0);
        FluidHostHolder.setHost(fluidListener);
    }

    public FluidHost fluidListener;

    public SeatPayPresenter actionHandler;

    @Override
    public final Map<String, Object> getPageParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3290953)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3290953);
        }
        return PaySeatStatistics.buildCinemaParams(cinemaId,
                lastTickTime, movieId);
    }

    private Observable buildPayOrderObservable(String str) {

        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 10080700)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 10080700);
        }

        // orderNo is recorded before the cancel check, so it is kept even when the timed-out order
        // throws below.
        this.orderNo = str;
        if (orderModel != null && orderModel.isCancelled()) {
            // Code 1 makes handlePayError show the error dialog with its flag set to true.
            throw new MovieException(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_seat_pay_timeout), 1);
        }

        // The paying flag is raised before the request is built, so it is already set when the
        // request is emitted.
        if (actionHandler != null) {
            actionHandler.setPaying(true);
        }
        return Observable.just(buildSubmitRequest());
    }

    public SubscriptionHolder orderModel;

    private void handlePayError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, 8068726)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, 8068726);
            return;
        }
        // Only MovieException codes 1 and 2 open a dialog. Every other error, including other
        // exception types, just dismisses the submitting snackbar.
        if (th instanceof MovieException) {
            switch (((MovieException) th).getCode()) {
                case 1:
                    PayViewHelper.showErrorDialog(this.activity, true, th);
                    break;
                case 2:
                    PayViewHelper.showErrorDialog(this.activity, false, th);
                    break;
            }
        }
        dismissSnackbar();
    }

    public String orderNo;

    private void trackSubmitClick(MoviePayOrderService.MoviePayOrderParams moviePayOrderParams) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrderParams}, this, changeQuickRedirect, 6798891)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrderParams}, this, changeQuickRedirect, 6798891);
            return;
        }
        showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_submitting));

        // orderBean must be set when an activity is attached, since its id and flags are read
        // unguarded.
        if (this.activity != null) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("order_id", orderBean.id);
            // Both discount card and coupon package give "package&card", one alone gives "card" or
            // "package", and neither gives "".
            hashMap.put("content_name", orderBean.hasDiscountCardUnionPay() && orderBean.hasCouponPackage() ? "package&card" : orderBean.hasDiscountCardUnionPay() ? "card" : orderBean.hasCouponPackage() ? "package" : "");
            MovieStatistics.trackClick(this.activity, this.activity.getString(R.string.movie_pay_seat_confirm_submit_click), hashMap, getLabel());
        }
    }

    /**
     * orderBean must be non-null here because it is dereferenced without a check.
     */
    private MoviePayOrderService.MoviePayOrderParams buildSubmitRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14595735)) {
            return (MoviePayOrderService.MoviePayOrderParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14595735);
        }
        // Missing external channel preferences are sent as empty strings.
        String extChannelId = PreferenceUtils.getString(this.activity, "extChannelId", "");
        String extUserId = PreferenceUtils.getString(this.activity, "extUserId", "");
        String extSubChannel = PreferenceUtils.getString(this.activity, "extSubChannel", "");

        MoviePayOrderService.CouponPackageInfo couponPackageInfo = null;
        if (orderBean.isPackageSelected()) {
            couponPackageInfo = new MoviePayOrderService.CouponPackageInfo();
            // Pre-code coupons are sent twice: inside the coupon package info and again as the
            // gift coupon list.
            couponPackageInfo.couponPackageList = getPreCodeCoupons();
            couponPackageInfo.couponPackageOrderId = orderBean.getPackageOrderId();
            couponPackageInfo.payMoney = orderBean.getRealPayMoney(2);

            List<MovieChosenDealItemParam> arrayList = new ArrayList<>();
            // A deal id of 0 means no deal, which leaves couponDealList empty rather than null. A
            // chosen deal is always sent with quantity 1 and no promotion.
            if (orderBean.getSelectedCouponPackageDealId() != 0) {
                MovieChosenDealItemParam movieChosenDealItemParam = new MovieChosenDealItemParam();
                movieChosenDealItemParam.dealId = orderBean.getSelectedCouponPackageDealId();
                movieChosenDealItemParam.quantity = 1;
                movieChosenDealItemParam.promotionId = 0L;
                arrayList.add(movieChosenDealItemParam);
            }
            couponPackageInfo.couponDealList = arrayList;
        }

        // Normal orders pay getRealPayMoney(1), while the package above uses getRealPayMoney(2).
        // Any other order type sends the migrate deduct price instead.
        String realPayMoney = orderBean.isNormalOrder() ? orderBean.getRealPayMoney(1) : orderBean.getMigrateDeductPrice();
        MoviePayOrderService.MoviePayOrderParams build = MoviePayOrderService.MoviePayOrderParams
                .builder()
                .setOrderId(orderBean.id)
                .setCinemaId(cinemaId)
                .setCoupons(getNormalCoupons())
                .setGiftCouponList(getPreCodeCoupons())
                .setCouponPackageInfo(couponPackageInfo)
                .setBalanceCardList(orderBean.getSelectedMoviePostBalanceCards())
                .setChosenDeals(seatDealsBlock != null ? seatDealsBlock.getSubmitPayRequestDealParams() : new ArrayList<>())
                .setChosenDerivatives(seatDealsBlock != null ? seatDealsBlock.getCurrentDerivativeStateParams() : new ArrayList<>())
                .setLogisticsInfo(addressInfo)
                .setEmemberCard(String.valueOf(discountPrice))
                .setLat(String.valueOf(totalPrice))
                .setUseDiscountCard(orderBean.withMemberCard())
                .setPhone(orderBean.getCurrentPhone())
                .setExtChannelId(extChannelId)
                .setExtUserId(extUserId)
                .setExtSubChannel(extSubChannel)
                .setPriceType(orderBean.getPriceType())
                .setMovieOrderPayMoney(realPayMoney)
                .setLng(orderBean.getEmemberCardParamString())
                .setEmemberCardVouchers(orderBean.getMemberCardChosenCoupon())
                .setGoodsVouchers(orderBean.getDealChosenCoupon())
                .setRiskVerifyParams(MovieRouteUtils.getRiskVerifyParams(getAppContext()))
                .setDealBalanceCardMoney(orderBean.getDealBalanceCardMoney())
                .setSeatBalanceCardMoney(orderBean.getSeatBalanceCardMoney())
                .setDealsPayMoneyList(orderBean.getDealsPayMoneyList())
                .setAccountType(orderBean.getBalanceCardType())
                .setAllOrderPayMoney(orderBean.getFinallyPayMoney())
                .build();
        return build;
    }


    private List<MovieDrarevelCoupon> getNormalCoupons() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3993654)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3993654);
        }
        List<MovieDrarevelCoupon> arrayList = new ArrayList<>();
        if (orderBean != null) {
            if (!CollectionUtils.isEmpty(this.orderBean.getSeatChosenCouponList())) {
                for (MovieDrarevelCoupon movieDrarevelCoupon : this.orderBean.getSeatChosenCouponList()) {
                    // Null entries are skipped. Together with getPreCodeCoupons this splits the
                    // non-null chosen coupons by preCodeFlag, and an empty or missing list yields
                    // an empty list, never null.
                    if (movieDrarevelCoupon != null && !movieDrarevelCoupon.preCodeFlag) {
                        // Each normal coupon is tagged with couponBiz = 1 on the same object held
                        // in the order bean, so the tag stays after submission.
                        movieDrarevelCoupon.couponBiz = 1;
                        arrayList.add(movieDrarevelCoupon);
                    }
                }
            }
        }
        return arrayList;
    }

    private List<MovieDrarevelCoupon> getPreCodeCoupons() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14463234)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14463234);
        }
        List<MovieDrarevelCoupon> arrayList = new ArrayList<>();
        if (orderBean != null) {
            if (!CollectionUtils.isEmpty(this.orderBean.getSeatChosenCouponList())) {
                for (MovieDrarevelCoupon movieDrarevelCoupon : this.orderBean.getSeatChosenCouponList()) {
                    if (movieDrarevelCoupon != null && movieDrarevelCoupon.preCodeFlag) {
                        arrayList.add(movieDrarevelCoupon);
                    }
                }
            }
        }
        return arrayList;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        DerivativeSkuSelectedResult derivativeSkuSelectedResult = null;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent}, this, changeQuickRedirect, 7666784)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent}, this, changeQuickRedirect, 7666784);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // The checks up to the resultCode test run whatever the result code is, so a cancelled
        // coupon package, member card or goods screen still triggers a refresh.
        if (requestCode == REQUEST_HANDLE_COUPON_PACKAGE) {
            emitParamsChange("couponPackageRedirectChange");
        }
        PointCardResult pointCardResult = null;
        if (requestCode == REQUEST_PAY_ORDER) {
            // A returning pay screen clears orderBean before emitting the new pay state. Code that
            // dereferences orderBean, such as buildSubmitRequest and trackSubmitClick, needs it
            // set again first.
            this.orderBean = null;
            emitPayState();
        }
        // -1 is Activity.RESULT_OK. A cancelled authentication shows nothing.
        if (requestCode == RESULT_SIMPLE_AUTHENTICATION && resultCode == -1) {
            MovieSnackbarUtils.showSnackbar(this.activity, "您已实名登记成功，请继续支付");
        }

        if (requestCode == REQUEST_SELECT_MEMBER_CARD) {
            emitParamsChange("memberCardRedirectChange");
        }

        if (requestCode == REQUEST_DERIVATIVE_GOODS && intent != null) {
            DerivativeSkuSelectedResult derivativeSkuSelectedResult1;
            try {
                String stringExtra = intent.getStringExtra("resultData");
                // A blank extra and a parse failure both count as no result. A failure also shows
                // the filter error snackbar and logs under the SEAT scene.
                derivativeSkuSelectedResult1 = !TextUtils.isEmpty(stringExtra) ? new Gson().fromJson(stringExtra, DerivativeSkuSelectedResult.class) : null;
            } catch (Exception e) {
                MovieSnackbarUtils.showSnackbar(getSnackbarContext(), getSnackbarContext().getResources().getString(R.string.movie_filter_error));
                DrarevelCodeLog.e(getSnackbarContext(), CodeLogScene.Movie.SEAT, "确认订单页初始化"
                        , e,
                        "onActivityResult");
                derivativeSkuSelectedResult1 = null;
            }
            if (derivativeSkuSelectedResult1 != null && derivativeSkuSelectedResult1.addressInfo != null) {
                this.addressInfo = derivativeSkuSelectedResult1.addressInfo;
            }
            // The address is taken even when the count is 0, but the selection is forwarded only
            // when at least one item was chosen.
            if (derivativeSkuSelectedResult1 != null && derivativeSkuSelectedResult1.count > 0) {
                this.derivativeSubject.onNext(derivativeSkuSelectedResult1);
            }
        }

        if (requestCode == REQUEST_ADDRESS_GOODS && intent != null) {
            try {
                String stringExtra = intent.getStringExtra("resultData");
                if (!TextUtils.isEmpty(stringExtra)) {
                    derivativeSkuSelectedResult = new Gson().fromJson(stringExtra, DerivativeSkuSelectedResult.class);
                }
            } catch (Exception e) {
                MovieSnackbarUtils.showSnackbar(getSnackbarContext(), getSnackbarContext().getResources().getString(R.string.movie_filter_error));
                DrarevelCodeLog.e(getSnackbarContext(), CodeLogScene.Movie.SEAT, "确认订单页初始化"
                        , e,
                        "onActivityResult");
                derivativeSkuSelectedResult = null;
            }

            // The address is replaced only when the deals block exists, and the new value may be
            // null if the result carries no address.
            if (derivativeSkuSelectedResult != null && seatDealsBlock != null) {
                this.addressInfo = derivativeSkuSelectedResult.addressInfo;
                seatDealsBlock.setAddressLayoutInfo(this.addressInfo);
            }
        }
        // Any result other than RESULT_OK (-1) stops here. Only REQUEST_BACK_TO_ORDER reacts to
        // it, notifying the ticket list callback before leaving to the order page.
        if (resultCode != -1) {
            if (requestCode == REQUEST_BACK_TO_ORDER) {
                if (this.ticketListCallBack != null) {
                    this.ticketListCallBack.onCallBack();
                }
                PayResultNavigator.finishToOrder(this.activity, this.fromSeat);
                return;
            }
            return;
        }

        // A successful renew-pay screen republishes the order. A successful pay-state screen needs
        // no further work here.
        if (requestCode == ORDER_RENEW_PAY_CHANGE_ACTIVITY_REQUEST_CODE) {
            publishOrderUpdate();
            return;
        }
        if (requestCode == ORDER_PAY_STATE_CHANGE_ACTIVITY_REQUEST_CODE) {
            return;
        }


        if (requestCode == REQUEST_BACK_TO_ORDER) {
            // Only RESULT_OK reaches this point, and it opens the seat order page for the order
            // held in movieId.
            PayResultNavigator.trackAndOpenSeatOrder(this.activity, this.fromSeat, this.movieId, getSectionType(), getUserType(), this.cinemaId);
        } else if (requestCode == REQUEST_ENROLL_SELECT_POINT_CARD) {
            //积分卡返回判断调用刷新优惠折扣
            try {
                String stringExtra2 = intent.getStringExtra("resultData");
                if (!TextUtils.isEmpty(stringExtra2)) {
                    pointCardResult = new Gson().fromJson(stringExtra2, PointCardResult.class);
                }
            } catch (Exception e2) {
                MovieSnackbarUtils.showSnackbar(getSnackbarContext(), getSnackbarContext().getResources().getString(R.string.movie_filter_error));
                DrarevelCodeLog.e(getSnackbarContext(), CodeLogScene.Movie.SEAT, "确认订单页初始化"
                        , e2,
                        "onActivityResult");
            }
            // The discount refresh runs only when the point card result reports an exchanged card.
            if (pointCardResult != null && pointCardResult.exchangeCard) {
                emitParamsChange("pointCardChange");
            }
        }
    }

    private void emitParamsChange(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 2526415)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 2526415);
        } else if (orderBean != null) {
            MoviePaySeatPriceParams2 moviePaySeatPriceParams2 = new MoviePaySeatPriceParams2();
            fillParams(moviePaySeatPriceParams2);
            // The phone field carries the reason tag for the refresh, for example
            // "pointCardChange", overwriting whatever fillParams put there.
            moviePaySeatPriceParams2.phone = str;
            this.priceParamsSubject.onNext(moviePaySeatPriceParams2);
        }
    }

    public long couponDealId;
    public double discountPrice;
    public MoviePaySeatDealsBlock2 seatDealsBlock;
    /**
     * 优惠卡券的列表
     */
    public PublishSubject<List<MovieDrarevelCoupon>> couponSubject;
    public MoviePayInfoBase payInfo;
    public PublishSubject<MoviePaySeatPriceParams2> priceParamsSubject;

    @Override
    public final Observable<MoviePaySeatPriceParams2> getPriceParamsStream() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7316370)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7316370);
        }
        // Price parameters are mapped before the main-thread switch, so PaySeatPriceActionB always
        // runs on the main thread.
        return priceParamsSubject.map(PaySeatPriceFunc.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new PaySeatPriceActionB(this));
    }

    private void showLoading2(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 7235858)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 7235858);
        } else {
            showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
        }
    }

    public OrderRepository activityCouponDialog;
    public MovieChosenDerivativesParams derivativesParams;
    public MoviePaySeatPriceParams2 seatPriceParams;
    public DerivativeSkuSelectedResult.AddressInfoBean addressInfo;
    public MoviePhoneInputItem phoneInputItem;
    public String extraString;
    public PublishSubject<Void> refreshSubject;
    public PublishSubject<DerivativeSkuSelectedResult> derivativeSubject;

    public BalanceCardBlock balanceCardBlock;

    @Override
    public final Observable<MoviePaySeatPriceParams2> getRequestStream() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 146215)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 146215);
        }
        // Refresh signals are filtered and expanded into price parameters, and the balance card
        // action sees each one before the final mapping.
        return refreshSubject.filter(new PayVoidFuncC(this))
                .flatMap(new PayVoidFuncD(this))
                .doOnNext(new PayBalanceCardAction(this))
                .map(PayBalanceCardFunc.INSTANCE);
    }

    public MoviePayOrderSubmitBlock2 submitBlock;
    public double totalPrice;
}
