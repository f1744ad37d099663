package com.meituan.android.movie.tradebase.pay;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDerivativesParams;
import com.meituan.android.movie.tradebase.exception.MovieExceptionUtils;
import com.meituan.android.movie.tradebase.exception.MovieServerException;
import com.meituan.android.movie.tradebase.model.MovieDealOrderRelease;
import com.meituan.android.movie.tradebase.pay.coupon.CouponListDialog;
import com.meituan.android.movie.tradebase.pay.coupon.OrderRepository;
import com.meituan.android.movie.tradebase.pay.dialog.PayProtocolDialogHelper;
import com.meituan.android.movie.tradebase.pay.dialog.PayResultNavigator;
import com.meituan.android.movie.tradebase.pay.dialog.PayViewHelper;
import com.meituan.android.movie.tradebase.pay.handler.PayOrderActionHandler;
import com.meituan.android.movie.tradebase.pay.model.DerivativeSkuSelectedResult;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MoviePayInfoBase;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;
import com.meituan.android.movie.tradebase.pay.model.model2.PayOrderMigrateBean;
import com.meituan.android.movie.tradebase.pay.refundmigrate.RefundMigrateEntry;
import com.meituan.android.movie.tradebase.pay.view2.BalanceCardDialog;
import com.meituan.android.movie.tradebase.pay.view2.CouponPackageView;
import com.meituan.android.movie.tradebase.pay.view2.MemberCardView;
import com.meituan.android.movie.tradebase.pay.view2.MovieOrderGuideBlock2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderLockPriceCountdownBlock2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderSubmitBlock2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderTicketInfoBlock2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayView;
import com.meituan.android.movie.tradebase.pay.view2.MoviePaySeatDealsBlock2;
import com.meituan.android.movie.tradebase.pay.view2.OrderMigrateView2;
import com.meituan.android.movie.tradebase.pay.view2.PayPriceCellsView;
import com.meituan.android.movie.tradebase.show.contract.ValuePair;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.PreferenceUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.android.movie.tradebase.util.dialog.OneButtonDialog;
import com.meituan.android.movie.tradebase.util.dialog.SingleButtonDialog;
import com.meituan.android.movie.tradebase.util.dialog.TwoButtonDialog2;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public final class MoviePayOrderPresenter extends TradeBaseDelegate<MovieBaseView> implements MoviePayView {

    private static final int ERROR_DIALOG = 101;

    public MoviePayOrderTicketInfoBlock2 ticketInfoBlock;
    public AppCompatActivity activity2;
    public Map<String, Integer> colorConfig;
    public RefundMigrateEntry payModel;
    public CouponListDialog dealCouponDialog;
    public CouponListDialog chosenDerivativesStore;
    public OrderRepository activityCouponDialog;
    public BalanceCardDialog balanceCardBlock;
    public MovieOrderGuideBlock2 orderGuideBlock;
    public MoviePayOrderLockPriceCountdownBlock2 lockPriceCountdownBlock;
    public MoviePayOrderLockPriceCountdownBlock2.CountdownListener lockPriceCountdownBlock2;
    public MemberCardView memberCard;
    public CouponPackageView couponPackageView;
    public String extraParam;
    public MovieChosenDerivativesParams chosenDerivativesParams;
    public DerivativeSkuSelectedResult.AddressInfoBean addressInfo;
    public double currentPrice;
    public double previousPrice;
    public MoviePayOrderBean orderBean;
    public PayOrderActionHandler actionHandler;
    public MoviePayOrderSubmitBlock2 submitBlock;
    public MovieLoadingLayoutBase loadingLayout;
    public PayPriceCellsView bottomBlock;
    public MoviePaySeatDealsBlock2 seatDealsBlock;
    public long movieId;
    public long cinemaId;
    public String sourceTag;
    public boolean fromSeat;
    public boolean pendingRefresh;
    public PublishSubject<ValuePair<Throwable, Integer>> errorSubject;
    public PublishSubject<List<Integer>> seatIdsSubject;
    public CompositeSubscription subscriptions;
    public long activityId;
    public long lastOrderId;
    public PublishSubject<Action1<MovieDealOrderRelease>> releaseSubject;
    public Action1<MovieDealOrderRelease> releaseAction;
    public PublishSubject<List<MovieDrarevelCoupon>> couponSubject;
    public PublishSubject<List<MovieDrarevelCoupon>> couponSelectSubject;
    public PublishSubject<MemberCardView> memberCardSubject;
    public List<Integer> selectedIds;

    /**
     * A two-button dialog is shown when payment is still needed, otherwise a one-button dialog.
     * Both are non-cancelable, so the user must press a button.
     */
    private void showPayDialog(String title, String content, MoviePayInfoBase moviePayInfo, boolean exit) {
        MovieStatistics.trackEvent(activity, "b_movie_224fbuez_mv", getLabel());
        if (moviePayInfo.isNeedPay()) {
            TwoButtonDialog2 dialog = new TwoButtonDialog2.Builder(activity)
                    .setTitle(title)
                    .setContent(content)
                    .setButton2("继续支付", new PayInfoDialogClickHandlerB(this, moviePayInfo))
                    .setButton1("取消订单", new PayFlagDialogClickHandler(this, exit))
                    .create();
            dialog.setCancelable(false);
            dialog.show();
        } else {
            OneButtonDialog dialog = new OneButtonDialog.Builder(activity)
                    .setTitle(title)
                    .setContent(content)
                    .setButton2("我知道了", new PayDialogClickHandlerE(this))
                    .create();
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    private void onPayConfirmed(MoviePayInfoBase moviePayInfo, DialogInterface payDialog, int witch) {
        // Dismissal is skipped while the activity is finishing. Navigation to the pay result still
        // happens.
        if (!isActivityFinishing()) {
            payDialog.dismiss();
        }
        PayResultNavigator.handlePayResult(moviePayInfo,
                activity,
                fromSeat,
                movieId,
                getSectionType(),
                getUserType(),
                cinemaId,
                getCashCouponInfo());
    }

    /**
     * With exit set, the stored release action is pushed through releaseSubject. Otherwise the
     * order is loaded again with loadOrderById(movieId).
     */
    private void onCancelDialogClick(boolean exit, DialogInterface cancelDialog, int witch) {
        if (exit) {
            releaseSubject.onNext(releaseAction);
        } else {
            actionHandler.loadOrderById(movieId);
        }
    }

    private void onSimplePayDialogClick(DialogInterface simplePayDialog, int witch) {
        if (!isActivityFinishing()) {
            simplePayDialog.dismiss();
        }
        PayResultNavigator.trackAndOpenSeatOrder(activity,
                fromSeat,
                movieId,
                getSectionType(),
                getUserType(),
                cinemaId);
    }

    @Override
    public final void showError(Throwable error) {
        // Errors go through errorSubject tagged ERROR_DIALOG rather than being shown directly.
        // Nothing is emitted once the activity is finishing.
        if (isActivityFinishing()) {
            return;
        }
        errorSubject.onNext(new ValuePair<>(error, ERROR_DIALOG));
    }

    @Override
    public final void showOrder(MoviePayOrderBean moviePayOrder) {
        if (isActivityFinishing()) {
            return;
        }
        orderBean = moviePayOrder;
        if (orderBean != null) {
            // Lock-price orders and non-normal orders get the pay-seat detail title.
            if (getActivity() != null && (orderBean.isLockPrice() || !orderBean.isNormalOrder())) {
                getActivity().setTitle(getResources2().getString(R.string.movie_title_payseat_detail));
            }
            loadingLayout.setState(1);
            WindowInsetsUtils.setStatusBarColor(activity.getWindow(),
                    androidx.core.graphics.a_2.b(colorConfig.get("collapseStatusBarColor"), 0));
            // This is the first bind for a loaded order, so the seat deals and lock-price
            // countdown blocks are refreshed too.
            refreshOrderView(true, null);
            PayViewHelper.showMissingOrderDialog(orderBean, activity);
            // A protocol popup takes precedence. The common popup and the order guide are shown
            // only when no protocol popup is required.
            if (orderBean.protocol != null && orderBean.protocol.popup) {
                PayProtocolDialogHelper.showProtocolDialog(activity, MoviePayOrderPresenter.this, seatIdsSubject, orderBean);
            } else {
                showCommonPopup();
                showOrderGuide();
            }
        } else {
            // This is the same loading state that showLoadError sets together with its error text.
            loadingLayout.setState(3);
        }

    }

    // 显示优惠引导提示，每种提示每天最多显示一次
    private void showOrderGuide() {
        if (bottomBlock != null && orderBean != null) {
            // A key counts as shown today when its stored timestamp falls on today's date. A
            // missing key falls back to the parsed default value from the enum.
            final boolean guideBalance = DateUtils.isToday(
                    PreferenceUtils.getLong(
                            getActivity(),
                            PreferenceUtils.MoviePreferenceKey.PAYSEAT_SHOW_ORDER_GUIDE_BALANCE.getKey(),
                            Long.parseLong(PreferenceUtils.MoviePreferenceKey.PAYSEAT_SHOW_ORDER_GUIDE_BALANCE.getDefaultValue())));

            final boolean guideDivine = DateUtils.isToday(
                    PreferenceUtils.getLong(
                            getActivity(),
                            PreferenceUtils.MoviePreferenceKey.PAYSEAT_SHOW_ORDER_GUIDE_DIVINE.getKey(),
                            Long.parseLong(PreferenceUtils.MoviePreferenceKey.PAYSEAT_SHOW_ORDER_GUIDE_DIVINE.getDefaultValue())));

            // This mirrors the branch order in showGuideTip, so it reads the same preference key
            // that showGuideTip would write. If that guide's timestamp is already today, nothing
            // is shown and no listener is set up.
            final boolean guideInfo = DateUtils.isToday(
                    orderBean.isShowEnjoyCardDiscountTip() && !guideBalance
                            ? PreferenceUtils.getLong(
                            getActivity(),
                            PreferenceUtils.MoviePreferenceKey.PAYSEAT_SHOW_ORDER_GUIDE_BALANCE.getKey(),
                            Long.parseLong(PreferenceUtils.MoviePreferenceKey.PAYSEAT_SHOW_ORDER_GUIDE_BALANCE.getDefaultValue()))
                            : (orderBean.hasCashCoupon() && !TextUtils.isEmpty(orderBean.getDivineCouponCellDesc()) && !guideDivine)
                            ? PreferenceUtils.getLong(
                            getActivity(),
                            PreferenceUtils.MoviePreferenceKey.PAYSEAT_SHOW_ORDER_GUIDE_DIVINE.getKey(),
                            Long.parseLong(PreferenceUtils.MoviePreferenceKey.PAYSEAT_SHOW_ORDER_GUIDE_DIVINE.getDefaultValue()))
                            : PreferenceUtils.getLong(
                            getActivity(),
                            PreferenceUtils.MoviePreferenceKey.PAYSEAT_SHOW_ORDER_GUIDE_INFO.getKey(),
                            Long.parseLong(PreferenceUtils.MoviePreferenceKey.PAYSEAT_SHOW_ORDER_GUIDE_INFO.getDefaultValue()))
            );
            if (guideInfo) {
                return;
            }
            // Subscribe first and trigger the layout check after. The value goes through a
            // subject, and an emission before the subscription would be missed.
            seatDealsBlock.getGlobalLayoutListenerSubject()
                    .doOnNext(aBoolean -> loadCoupons(guideBalance, guideDivine, aBoolean)).subscribe();
            seatDealsBlock.getDealGlobalLayoutListener();
        }
    }

    private void loadCoupons(boolean guideBalance, boolean guideDivine, Boolean aBoolean) {
        // Same order as above: subscribe to the overflow result before checkOverflow() emits it.
        bottomBlock.getOverflowSubject()
                .doOnNext(aBoolean1 -> showGuideTip(guideBalance, guideDivine, aBoolean1)).subscribe();
        bottomBlock.checkOverflow();
    }

    /**
     * The second parameter is named guideInfo, but loadCoupons passes guideDivine into it. It must
     * stay in step with the condition built in showOrderGuide.
     */
    private void showGuideTip(boolean guideBalance, boolean guideInfo, Boolean aBoolean) {
        // The timer emits once and then completes, so all the work is done in onCompleted, on the
        // main thread after a 500 ms delay. The subscription is kept in subscriptions.
        subscriptions.add(Observable.timer(500L, TimeUnit.MILLISECONDS).compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public final void onCompleted() {
                        int content = 0;
                        String guide = null;
                        Map<String, Object> params = new HashMap<>();
                        MoviePayOrderBean bean = MoviePayOrderPresenter.getOrderBean(MoviePayOrderPresenter.this);
                        // Whichever guide is chosen, its preference key is set to now. That makes
                        // the date check in showOrderGuide stop the same guide for the rest of the
                        // day.
                        if (bean.isShowEnjoyCardDiscountTip() && !guideBalance) {
                            guide = "猫享卡余额可用";
                            PreferenceUtils.putLong(getActivity(),
                                    PreferenceUtils.MoviePreferenceKey.PAYSEAT_SHOW_ORDER_GUIDE_BALANCE.getKey(),
                                    System.currentTimeMillis());
                            content = 2;
                        } else {
                            if (MoviePayOrderPresenter.getOrderBean(MoviePayOrderPresenter.this).hasCashCoupon()
                                    && !TextUtils.isEmpty(MoviePayOrderPresenter.getOrderBean(MoviePayOrderPresenter.this).getDivineCouponCellDesc())
                                    && !guideInfo) {
                                PreferenceUtils.putLong(getActivity(),
                                        PreferenceUtils.MoviePreferenceKey.PAYSEAT_SHOW_ORDER_GUIDE_DIVINE.getKey(),
                                        System.currentTimeMillis());
                                guide = MoviePayOrderPresenter.getOrderBean(MoviePayOrderPresenter.this).getDivineGuideText();
                                content = 1;
                            } else {
                                PreferenceUtils.putLong(getActivity(),
                                        PreferenceUtils.MoviePreferenceKey.PAYSEAT_SHOW_ORDER_GUIDE_INFO.getKey(),
                                        System.currentTimeMillis());
                                guide = getString2(R.string.movie_pay_order_preferential_info);
                                content = 0;
                            }
                        }
                        // content records the chosen guide: 2 for balance, 1 for the coupon guide,
                        // 0 for the generic info text.
                        params.put("content", content);
                        MovieStatistics.trackEventWithMapAndLabel(activity, "b_movie_k5tnqztd_mv", params, getLabel());
                        MoviePayOrderPresenter.getOrderGuideBlock(MoviePayOrderPresenter.this).showGuide(guide);
                    }

                    @Override
                    public final void onError(Throwable e) {

                    }

                    @Override
                    public final void onNext(Object o) {

                    }
                })
        );
    }

    private void refreshOrderView(boolean needRefreshSeatDeals, MoviePaySeatPriceParams2 chooseParams) {
        if (orderBean == null) {
            return;
        }
        // 订单变化或尚未计时时，重新计算支付截止时间
        if (activityId <= 0L || orderBean.id != lastOrderId) {
            // The deadline is stored as an absolute elapsedRealtime() value in milliseconds, so
            // changing the wall clock does not move it. For example, 900 seconds left at an
            // elapsed time of 5,000,000 ms gives 900 × 1000 = 900,000 ms, and activityId becomes
            // 5,900,000.
            long leftSecond = orderBean.getOrderPayLeftSecond() * 1000;
            activityId = SystemClock.elapsedRealtime() + leftSecond;
        }
        // This runs after the check above, so the next refresh of the same order skips the
        // recomputation.
        lastOrderId = orderBean.id;

        ticketInfoBlock.bind(orderBean, true, lockPriceCountdownBlock2);
        if (payModel != null) {
            payModel.bindData(orderBean);
        }
        refreshMigrateView();
        updateDealsBlock(chooseParams);
        bindDiscountCard();
        bindCouponPackage();
        bindOrderInfo();
        bindAuthentication();
        bindPhoneBlock();
        bindTicketNotice();
        // 更新提交按钮的金额
        submitBlock.setData(orderBean);
        // Each dialog below is rebound only while it is showing, so an open dialog reflects the
        // recalculated order.
        if (dealCouponDialog != null && dealCouponDialog.isShowing()) {
            dealCouponDialog.bindCouponBean(orderBean.getPriceDealCouponBean());
        }
        if (chosenDerivativesStore != null && chosenDerivativesStore.isShowing()) {
            chosenDerivativesStore.bindCouponBean(orderBean.getPriceMemberCouponBean());
        }
        // The countdown block is rebound or hidden only when the seat deals are refreshed.
        // Otherwise it keeps its current binding.
        if (needRefreshSeatDeals) {
            if (orderBean.isLockPrice()) {
                lockPriceCountdownBlock.setVisibility(View.VISIBLE);
                lockPriceCountdownBlock.bind(orderBean, true, new PayCountdownFinishListener(this));
            } else {
                lockPriceCountdownBlock.setVisibility(View.GONE);
            }
        }
        if (activityCouponDialog != null && activityCouponDialog.isShowing()) {
            activityCouponDialog.bindOrder(orderBean);
        }
        // The balance card is updated only when the new order still carries a balance card cell.
        if (balanceCardBlock != null && balanceCardBlock.isShowing() && orderBean.getBalanceCardCell() != null) {
            balanceCardBlock.setCardBean(orderBean.getBalanceCardCell());
        }
    }

    private void showTimeoutDialogNow() {
        showTimeoutDialog();
    }

    private void refreshMigrateView() {
        OrderMigrateView2 migrateBlock = (OrderMigrateView2) super.findViewById2(R.id.migrate_refund_block);
        PayOrderMigrateBean migrate = orderBean.getMigrate();

        // Outside the migrate state the block is hidden. In the migrate state only the data is set
        // here.
        if (orderBean.isMigrateState()) {
            migrateBlock.setData(migrate);
        } else {
            migrateBlock.setVisibility(View.GONE);
        }
    }

    private void showTimeoutDialog() {
        if (!isActivityFinishing()) {
            Map<String, Object> params = new HashMap<>();
            params.put("order_id", movieId);
            // 显示支付超时弹窗
            Dialog dialog = new SingleButtonDialog.Builder(activity2)
                    .setTitle(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_seat_pay_timeout))
                    .setPositiveButton("知道了", new PayParamsDialogClickHandler(this, params))
                    .create();
            // show() can throw BadTokenException when the activity window is no longer valid. The
            // error is logged instead of propagating, and the tracking call below still runs.
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                DrarevelCodeLog.e(activity2, CodeLogScene.Movie.ORDER, "确认订单页倒计时结束弹窗显示", e);
            }
            // 支付超时弹窗展示
            MovieStatistics.trackEventWithMapAndLabel(getSnackbarContext(), "b_movie_5b73ay57_mv", params, activity2.getString(R.string.confirmOrder));
        }
    }

    /**
     * Confirming the timeout dialog always finishes the activity.
     */
    private void onTimeoutConfirm(Map params, DialogInterface dialog, int witch) {
        // 支付超时弹窗点击
        MovieStatistics.trackEventWithMap(activity2, "b_movie_dnyliza3_mc", params, activity2.getString(R.string.confirmOrder));
        dialog.dismiss();
        activity2.finish();
    }

    @Override
    public final void showLoadError(Throwable error) {
        if (isActivityFinishing()) {
            return;
        }
        loadingLayout.setState(3);
        loadingLayout.setErrorStateText(MovieExceptionUtils.getNetworkErrorMessage(getActivity(), error));
        MovieServerException serverException = MovieExceptionUtils.findCauseAfterHandling(error, MovieServerException.class);
        // Server code 105112 hides the loading error view and shows an exception dialog instead of
        // sending the error to errorSubject.
        if (serverException != null && serverException.getCode() == 105112) {
            TradeViewUtils.setViewVisible(loadingLayout.errorView, false);
            PayViewHelper.showExceptionDialog(activity, error);
        } else {
            errorSubject.onNext(new ValuePair<>(error, ERROR_DIALOG));
        }
    }

}
