package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.common.view.MoviePhoneInputItem;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.exception.MovieServerException;
import com.meituan.android.movie.tradebase.model.MovieSectionSeats;
import com.meituan.android.movie.tradebase.pay.coupon.OrderRepository;
import com.meituan.android.movie.tradebase.pay.dialog.PayBundleHelper;
import com.meituan.android.movie.tradebase.pay.dialog.PayResultInterceptor;
import com.meituan.android.movie.tradebase.pay.dialog.PayResultNavigator;
import com.meituan.android.movie.tradebase.pay.dialog.PaySeatStatistics;
import com.meituan.android.movie.tradebase.pay.dialog.PayViewHelper;
import com.meituan.android.movie.tradebase.pay.model.MovieCashCouponBean;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MovieMultiPayInfo;
import com.meituan.android.movie.tradebase.pay.model.MoviePayInfoBase;
import com.meituan.android.movie.tradebase.pay.model.model2.DivineCouponActivityDetailBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceActivityAndCouponBean;
import com.meituan.android.movie.tradebase.pay.seat.SeatPayPresenter;
import com.meituan.android.movie.tradebase.pay.view2.BalanceCardDialog;
import com.meituan.android.movie.tradebase.pay.view2.CouponPackageView;
import com.meituan.android.movie.tradebase.pay.view2.DivineCouponDialog;
import com.meituan.android.movie.tradebase.pay.view2.MemberCardView;
import com.meituan.android.movie.tradebase.pay.view2.MovieOrderGuideBlock2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderLockPriceCountdownBlock2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayView;
import com.meituan.android.movie.tradebase.pay.view2.PayPriceCellsView;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.show.contract.ValuePair;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.android.movie.tradebase.util.PreferenceUtils;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Actions;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for the order confirm and pay page. It turns view events (refresh, coupon clicks,
 * redirects back from other pages) into price-parameter emissions, and it turns pay-info results
 * into error, dialog or pay-start steps. Most branches read orderBean, so it must be set before
 * they run.
 */
public final class MoviePayOrderPresenter extends TradeBaseDelegate<MovieBaseView> implements MoviePayView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public OrderRepository activityCouponDialog;
    public long activityId;
    public AppCompatActivity activity2;
    public Toolbar toolbar;
    public NestedScrollView scrollView;
    public LinearLayout contentLayout;
    public PayPriceCellsView bottomBlock;
    public SeatPayPresenter actionHandler;
    public MoviePhoneInputItem phoneInput;
    public LinearLayout bottomLayout;
    public String pageTag;
    public float alphaProgress;
    public CompositeSubscription subscriptions;
    public double discountPrice;
    public double totalPrice;
    public MoviePayInfoBase payInfo;
    public SparseArray<MovieDealList> dealListMap;
    public long cinemaId;
    public long movieId;
    public boolean fromSeat;
    public PayResultInterceptor payResultInterceptor;
    public MoviePayOrderBean orderBean;
    public long lastTickTime;
    public MoviePaySeatPriceParams2 seatPriceParams;
    public String orderNo;
    public MoviePayOrderLockPriceCountdownBlock2.CountdownListener lockPriceCountdownBlock2;
    public BalanceCardDialog balanceCardBlock;
    public MovieOrderGuideBlock2 orderGuideBlock;
    public CouponPackageView couponPackageBlock;
    public boolean enablePrice;
    public PublishSubject<MemberCardView> memberCardSubject;
    public PublishSubject<ValuePair<Throwable, Integer>> errorSubject;
    public PublishSubject<Void> confirmSubject;
    public PublishSubject<Void> refreshSubject;
    public PublishSubject<Void> submitSubject;
    public PublishSubject<List<MovieDrarevelCoupon>> couponSubject;
    public PublishSubject<List<MovieDrarevelCoupon>> couponSelectSubject;
    public PublishSubject<MoviePaySeatPriceParams2> priceParamsSubject2;
    public MemberCardView memberCardBlock;

    @Override
    public final Observable getOrderGuideObservable() {
        // When a patch is registered for this method, PatchProxy runs it and the body is skipped.
        // Every method below starts with the same guard, and its number must stay unique per
        // method.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12479864)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12479864);
        }
        // Each fee emission hides the guide, scrolls to the order info and logs a click before it
        // reaches the subscriber.
        return orderGuideBlock.fetchFee().doOnNext(o -> reportCashCouponShown(o));
    }

    private void reportCashCouponShown(Object params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 1655377)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 1655377);
            return;
        }
        orderGuideBlock.hideGuide();
        scrollToOrderInfo();
        Map<String, Object> map = new HashMap<>();
        // content is 1 only when a cash coupon exists and the divine coupon cell has text;
        // otherwise it is 0.
        if (orderBean.hasCashCoupon() && !TextUtils.isEmpty(orderBean.getDivineCouponCellDesc())) {
            map.put("content", 1);
        } else {
            map.put("content", 0);
        }
        MovieStatistics.trackClick(activity, "b_movie_k5tnqztd_mc", map, getLabel());
    }

    private void scrollToOrderInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5353232)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5353232);
            return;
        }
        // Before the views are bound there is nothing to measure, so this does nothing.
        if (scrollView == null || contentLayout == null) {
            return;
        }
        int top = contentLayout.getTop();
        // The target is the content top minus the action bar and status bar heights, so the
        // content sits just below the toolbar. For example, top 600 minus bar 168 minus status 72
        // scrolls to 360. A result of zero or less means the content is already visible, so there
        // is no scroll.
        int offset = top - (int) getResources2().getDimension(R.dimen.movieActionBarSize) - WindowInsetsUtils.getStatusBarHeight(getActivity());
        if (offset > 0) {
            scrollView.b(0, offset);
        }
    }

    private SeatPayPresenter.SeatLoadParams buildSubmitParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6303593)) {
            return (SeatPayPresenter.SeatLoadParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6303593);
        }
        // Takes the current discount and total prices at call time; later price updates are not
        // reflected in this object.
        return new SeatPayPresenter.SeatLoadParams(movieId, orderBean, discountPrice, totalPrice);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 830137)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 830137);
            return;
        }
        super.onNewIntent(intent);
        // A null intent skips all routing and only finishes the page.
        if (intent != null) {
            // Coming back from the timeout dialog keeps the page open and unchanged.
            if (intent.getBooleanExtra("fromConfirmOrderTimeOutDialog", false)) {
                return;
            }
            // Returning from the balance card or super VIP card flow recomputes prices and keeps
            // the page open. Both checks need a loaded order.
            if (intent.getBooleanExtra("isFromMrnPage", false) && orderBean != null) {
                emitParamsChange("balanceCardRedirectChange");
                return;
            }
            boolean isOrderPage = intent.getBooleanExtra("order", false);
            boolean isOrderList = intent.getBooleanExtra("orderlist", false);
            boolean isBuyTicketsFail = intent.getBooleanExtra("BuyTicketsFail", false);
            boolean fromPage = intent.getBooleanExtra("fromPage", false);
            // Returning from the discount card result page keeps the page open without a refresh.
            if (intent.getBooleanExtra("fromDiscountCardPayResultPage", false)) {
                return;
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("fromSuperVipCardPayResultPage")) && orderBean != null) {
                emitParamsChange("memberCardRedirectChange");
                return;
            }
            MovieSeatOrder seatOrder = null;
            // If the extra cannot be read, a snackbar is shown and routing continues with a null
            // seatOrder.
            try {
                seatOrder = (MovieSeatOrder) intent.getSerializableExtra("seatOrder");
            } catch (Exception e) {
                MovieSnackbarUtils.showSnackbar(getSnackbarContext(), CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_filter_error));
                DrarevelCodeLog.e(getSnackbarContext(), CodeLogScene.Movie.SEAT, "确认订单页初始化", e, "onNewIntent");
            }
            // Without an order there is nowhere to route, so an error dialog is shown and the page
            // is not finished here.
            if (orderBean == null) {
                PayViewHelper.showSeatErrorDialog(activity);
                return;
            }
            // Coming from seat selection always opens the result page. Otherwise the page opens
            // the seat order or the order list, or only closes.
            if (fromSeat) {
                PayResultNavigator.openOrderResult(activity, isOrderPage, orderBean.id, seatOrder, isBuyTicketsFail, isOrderList, fromPage);
            } else if (isOrderPage) {
                PayResultNavigator.openSeatOrder(activity, seatOrder);
            } else if (isOrderList) {
                startActivity2(MovieRouter.orderListIntent2(getAppContext()));
            }
        }
        finishActivity();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, 11680622)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, 11680622);
            return;
        }
        super.onSaveInstanceState(outState);
        // Only the deal list stored under key 11 is saved, and dealListMap must be non-null here.
        PayBundleHelper.putPayArgs(outState, movieId, orderBean, payInfo, dealListMap.get(11), alphaProgress, activityId);
    }

    @Override
    public final Observable<MoviePaySeatPriceParams2> getActivityCouponParamsObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10282640)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10282640);
        }
        // Refreshes pass only while the price block has an activity cell. Each one that passes
        // starts listening to that cell's clicks, and each click builds fresh params and opens the
        // coupon dialog.
        return refreshSubject.filter(v -> checkPayEnabled(v))
                .<MoviePaySeatPriceParams2>flatMap(v -> fetchPayInfo(v))
                .doOnNext(params -> reportPriceParams(params));
    }

    private Boolean checkPayEnabled(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 14093772)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 14093772);
        }
        return bottomBlock.hasActivityCell();
    }

    private Observable fetchPayInfo(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 11902843)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 11902843);
        }
        return bottomBlock.getActivityCell().clicks().map(priceBean -> buildPriceParams(priceBean));
    }

    private MoviePaySeatPriceParams2 buildPriceParams(MoviePriceActivityAndCouponBean priceBean) {
        if (PatchProxy.isSupport(new Object[]{priceBean}, this, changeQuickRedirect, 6400211)) {
            return (MoviePaySeatPriceParams2) PatchProxy.accessDispatch(new Object[]{priceBean}, this, changeQuickRedirect, 6400211);
        }
        // The clicked bean is not read; the params are built only from the presenter's current
        // state.
        MoviePaySeatPriceParams2 params = new MoviePaySeatPriceParams2();
        fillParams(params);
        return params;
    }

    private void reportPriceParams(MoviePaySeatPriceParams2 params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 11501213)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 11501213);
            return;
        }
        showActivityCouponDialog();
        PaySeatStatistics.trackCouponClick(activity);
        if (orderBean != null && orderBean.hasChiefBounsInfo()) {
            Map<String, Object> map = new HashMap<>();
            map.put("movie_id", orderBean.getMovieId());
            MovieStatistics.trackClick(getSnackbarContext(), "b_movie_lp723tvg_mc", map, getLabel());
        }
        Map<String, Object> map = new HashMap<>();
        map.put("label", orderBean.getDivineLabelType());
        MovieStatistics.trackModuleClick(getSnackbarContext(), "b_movie_my5f8x87_mc", map, getLabel());
    }

    private void showActivityCouponDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7700891)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7700891);
            return;
        }
        // A new dialog is built on each click, and activityCouponDialog holds only the latest one.
        activityCouponDialog = new OrderRepository(activity, orderBean,
                orderBean.getActivityAndCouponCellTitle(), fromSeat);
        activityCouponDialog.show();
        Subscription subscription = activityCouponDialog.getDivineCouponDetailObservable().subscribe(detail -> showDivineCouponDialog(detail));
        // Added to the composite so the detail subscription ends together with the page's other
        // subscriptions.
        subscriptions.add(subscription);
        confirmSubject.onNext(null);
    }

    private void showDivineCouponDialog(DivineCouponActivityDetailBean detail) {
        if (PatchProxy.isSupport(new Object[]{detail}, this, changeQuickRedirect, 15897432)) {
            PatchProxy.accessDispatch(new Object[]{detail}, this, changeQuickRedirect, 15897432);
            return;
        }
        long cinemaId = this.cinemaId;
        DivineCouponDialog dialog = new DivineCouponDialog(getSnackbarContext(), detail,
                cinemaId,
                orderBean.getMovieId()
        );
        // Errors from the result stream are ignored.
        dialog.getResultSubject().subscribe(result -> onDivineCouponResult(dialog, result), Actions.empty());
        dialog.show();
    }

    private void onDivineCouponResult(DivineCouponDialog dialog, Boolean result) {
        if (PatchProxy.isSupport(new Object[]{dialog, result}, this, changeQuickRedirect, 16487110)) {
            PatchProxy.accessDispatch(new Object[]{dialog, result}, this, changeQuickRedirect, 16487110);
            return;
        }
        // The dialog is dismissed for both results. Only a true result pushes new params, tagged
        // "divineCouponChange" in the phone field.
        dialog.dismiss();
        if (result) {
            MoviePaySeatPriceParams2 priceParams = new MoviePaySeatPriceParams2();
            fillParams(priceParams);
            priceParams.phone = "divineCouponChange";
            priceParamsSubject2.onNext(priceParams);
        }
    }

    @Override
    public final void showPayInfo(MoviePayInfoBase info, boolean cache) {
        // The boolean is passed as a byte so the patch dispatcher receives an object array.
        if (PatchProxy.isSupport(new Object[]{info, cache ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 1807125)) {
            PatchProxy.accessDispatch(new Object[]{info, cache ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 1807125);
            return;
        }
        // When cache is true, info must be a MovieMultiPayInfo, and the cast fails otherwise. The
        // page event is logged before the interceptor check, so it is sent even when the result is
        // intercepted.
        if (cache && !isActivityFinishing()) {
            MovieMultiPayInfo multiInfo = (MovieMultiPayInfo) info;
            Map<String, Object> map = new HashMap<>();
            map.put("order_id", String.valueOf(multiInfo.getSellOrderIdListStr()));
            map.put("ext_channel_id", PreferenceUtils.getString(activity2, "extChannelId", ""));
            map.put("ext_user_id", PreferenceUtils.getString(activity2, "extUserId", ""));
            map.put("ext_sub_channel", PreferenceUtils.getString(activity2, "extSubChannel", ""));
            MovieStatistics.trackPageEvent(getSnackbarContext(), "c_TGioz", map, getLabel());
        }
        dismissSnackbar();
        PayResultInterceptor interceptor = payResultInterceptor;
        // Read as (interceptor set and intercepting) or page finishing; either one stops all later
        // handling.
        if (interceptor != null && interceptor.shouldIntercept() || isActivityFinishing()) {
            return;
        }
        if (cache) {
            MovieMultiPayInfo multiInfo = (MovieMultiPayInfo) info;
            updatePayInfo(info);
            // A failed request goes to errorSubject with code 101 and never reaches pay. The
            // localized failure text is used when the server message is empty.
            if (!multiInfo.isRequestSucceed()) {
                String message = multiInfo.getMessage();
                String errorMessage = TextUtils.isEmpty(message)
                        ? CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_submit_order_failure) : message;
                errorSubject.onNext(new ValuePair<>(new MovieServerException(errorMessage, multiInfo.errCode), 101));
                return;
            }
            // A price change needs both title and tips. It is shown before any pay prompt and
            // replaces the pay start here.
            if (!TextUtils.isEmpty(multiInfo.getPriceChangeTips()) && !TextUtils.isEmpty(multiInfo.getPriceChangeTitle())) {
                showPriceChangeDialog(multiInfo.getPriceChangeTitle(), multiInfo.getPriceChangeTips(), multiInfo, cache);
            } else {
                // With no pay prompt, pay starts at once. Otherwise it starts only after the user
                // confirms the dialog.
                if (TextUtils.isEmpty(multiInfo.getPayPrompt())) {
                    PayResultNavigator.startPay(multiInfo, activity, fromSeat, movieId, getSeatSectionType(), getSeqUserType(), cinemaId, getCashCouponInfo());
                    return;
                }
                new AlertDialog.Builder(activity)
                        .a(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_confirm),
                                (dialog, which) -> onPayPromptConfirm(info, dialog, which))
                        .a(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_dialog_title))
                        .b(multiInfo.getPayPrompt()).b().show();
            }
        } else {
            updatePayInfo(info);
            // On this path a notify dialog needs both title and content. When it is shown, pay is
            // not started here.
            if (!TextUtils.isEmpty(info.getNotifyTitle()) && !TextUtils.isEmpty(info.getNotifyContent())) {
                showPriceChangeDialog(info.getNotifyTitle(), info.getNotifyContent(), info, cache);
                return;
            }
            PayResultNavigator.startPay(info, activity, fromSeat, movieId, getSeatSectionType(), getSeqUserType(), cinemaId, getCashCouponInfo());
        }
    }

    private void onPayPromptConfirm(MoviePayInfoBase info, DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{info, dialog, which}, this, changeQuickRedirect, 6430638)) {
            PatchProxy.accessDispatch(new Object[]{info, dialog, which}, this, changeQuickRedirect, 6430638);
            return;
        }
        PayResultNavigator.startPay(info, activity, fromSeat, movieId, getSeatSectionType(), getSeqUserType(), cinemaId, getCashCouponInfo());
    }

    // 多个分区，或仅一个且有分区名时返回 1
    private int getSeatSectionType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13048985)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13048985);
        }
        if (orderBean != null && orderBean.getOrderSectionSeats() != null) {
            if (orderBean.getOrderSectionSeats().size() > 1) {
                return 1;
            }
            if (orderBean.getOrderSectionSeats().size() == 1 && orderBean.getOrderSectionSeats().get(0) != null
                    && !TextUtils.isEmpty(((MovieSectionSeats) orderBean.getOrderSectionSeats().get(0)).sectionName)) {
                return 1;
            }
        }
        return 0;
    }

    private int getSeqUserType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5282200)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5282200);
        }
        // 0 when no order is loaded.
        return orderBean != null ? orderBean.getSeqUserType() : 0;
    }

    private MovieCashCouponBean getCashCouponInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14444822)) {
            return (MovieCashCouponBean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14444822);
        }
        // Null when no order is loaded; callers pass it on as is.
        if (orderBean != null) {
            return orderBean.getCashCouponInfo();
        }
        return null;
    }
}
