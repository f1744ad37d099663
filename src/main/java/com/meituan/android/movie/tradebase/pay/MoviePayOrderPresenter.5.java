package com.meituan.android.movie.tradebase.pay;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.monitor.sniffer.Sniffer2;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.common.view.MoviePhoneInputItem;
import com.meituan.android.movie.tradebase.exception.MovieExceptionUtils;
import com.meituan.android.movie.tradebase.exception.MovieServerException;
import com.meituan.android.movie.tradebase.pay.coupon.MoviePayOrderCouponBlock;
import com.meituan.android.movie.tradebase.pay.dialog.PaySeatStatistics;
import com.meituan.android.movie.tradebase.pay.dialog.PayResultNavigator;
import com.meituan.android.movie.tradebase.pay.dialog.PayViewHelper;
import com.meituan.android.movie.tradebase.pay.dialog.SubscriptionHolder;
import com.meituan.android.movie.tradebase.pay.model.DerivativeSkuSelectedResult;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.model2.CouponPackageItemBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MovieCouponItemBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;
import com.meituan.android.movie.tradebase.pay.seat.SeatPayPresenter;
import com.meituan.android.movie.tradebase.pay.view.MovieTicketNoticeBlock;
import com.meituan.android.movie.tradebase.pay.view2.BalanceCardDialog;
import com.meituan.android.movie.tradebase.pay.view2.CouponPackageView;
import com.meituan.android.movie.tradebase.pay.view2.MemberCardView;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderLockPriceCountdownBlock2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderSubmitBlock2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePaySeatDealsBlock2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayView;
import com.meituan.android.movie.tradebase.pay.view2.PayAuthenticationView;
import com.meituan.android.movie.tradebase.pay.view2.PayPriceCellsView;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seatorder.model.SeatOrderDeleteResultWrapper;
import com.meituan.android.movie.tradebase.show.contract.ValuePair;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.android.movie.tradebase.util.ViewStubs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for the pay-order page. It renders each MoviePayOrderBean into the page blocks and
 * sends user changes and errors out through the PublishSubjects.
 */
public final class MoviePayOrderPresenter extends TradeBaseDelegate<MovieBaseView> implements MoviePayView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Drawable backgroundDrawable;
    public MoviePayOrderBean orderBean;
    public MoviePaySeatPriceParams2 seatPriceParams;
    public MoviePayOrderLockPriceCountdownBlock2.CountdownListener lockPriceCountdownListener;
    public MoviePayOrderSubmitBlock2 submitBlock;
    public MoviePayOrderCouponBlock activityCouponDialog;
    public BalanceCardDialog balanceCardBlock;
    public CouponPackageView couponPackageBlock;
    public PayAuthenticationView authenticationBlock;
    public String orderNo;
    public MovieLoadingLayoutBase loadingLayout;
    public List<Integer> seatIds;
    public boolean fromSeat;
    public LinearLayout bottomLayout;
    public PayPriceCellsView bottomBlock;
    public MoviePaySeatDealsBlock2 seatDealsBlock;
    public SubscriptionHolder orderModel;
    public long couponDealId;
    public long cinemaId;
    public SeatPayPresenter actionHandler;
    public double totalPrice;
    public double discountPrice;
    public boolean couponPackageChanged;
    public boolean canSubmit;
    public LinearLayout cardLayout;
    public MemberCardView memberCardBlock;
    public MoviePhoneInputItem phoneInput;
    public Toolbar toolbar;
    public String extraInfo;
    public PublishSubject<Void> refreshSubject;
    public PublishSubject<MemberCardView> memberCardSubject;
    public PublishSubject<DerivativeSkuSelectedResult> derivativeSubject;
    public PublishSubject<Void> cancelSubject;
    public PublishSubject<CouponPackageItemBean> couponPackageSubject;
    public PublishSubject<ValuePair<Throwable, Integer>> errorSubject;
    public CompositeSubscription subscriptions;

    @Override
    public final void showSeatOrderDeleted(SeatOrderDeleteResultWrapper.SeatOrderDeleteResult seatOrderDeleteResult) {
        // When a patch is registered for this method, PatchProxy runs it and the body below is
        // skipped. Every method here opens with the same guard.
        if (PatchProxy.isSupport(new Object[]{seatOrderDeleteResult}, this, changeQuickRedirect, 1732758)) {
            PatchProxy.accessDispatch(new Object[]{seatOrderDeleteResult}, this, changeQuickRedirect, 1732758);
            return;
        }
        dismissSnackbar();
        if (!isActivityFinishing()) {
            // canSubmit is cleared before navigating, so a repeated delete result takes the finish
            // branch instead of navigating a second time.
            if (canSubmit)
            {
                canSubmit = false;
                PayResultNavigator.finishToOrder(context, fromSeat);
            } else {
                getActivity().finish();
            }

        }
    }

    @Override
    public final void showSubmitError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, 4544885)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, 4544885);
            return;
        }
        dismissSnackbar();
        if (!isActivityFinishing()) {
            getActivity().finish();
        }
    }

    /**
     * 视图渲染 业务处理之一
     */
    @Override
    public final void showOrderWithParams(MoviePayOrderBean moviePayOrderBean, MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrderBean, moviePaySeatPriceParams2}, this, changeQuickRedirect, 9251365)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrderBean, moviePaySeatPriceParams2}, this, changeQuickRedirect, 9251365);
            return;
        }
        // The new bean must be stored before refreshOrderView, because the bind methods read
        // orderBean and not the argument.
        orderBean = moviePayOrderBean;
        dismissSnackbar();
        // 真正的渲染开始
        refreshOrderView(false, moviePaySeatPriceParams2);
        // The phone field of the params is compared against change tags such as
        // "bindCouponChange", and the tag decides which follow-up runs after a render.
        if (seatPriceParams != null && "bindCouponChange".equals(moviePaySeatPriceParams2.phone) && activityCouponDialog != null) {
            activityCouponDialog.onCouponBound();
        }
        if (seatPriceParams != null && "drawDealCouponChange".equals(moviePaySeatPriceParams2.phone)) {
            MovieSnackbarUtils.showSnackbar(context, "领取成功");
        }

        // Both the report and the fallback snackbar at the end need this value, so it is computed
        // once. Clearing the flag keeps one package change from being reported twice.
        boolean z = couponPackageChanged && "couponPackageChange".equals(moviePaySeatPriceParams2.phone);
        if (z) {
            couponPackageChanged = false;
            reportChosenCoupons(moviePayOrderBean);
        }

        // 有可能存在携带提示信息的话都要进行提醒
        if (moviePayOrderBean.commonPopup != null && moviePayOrderBean.commonPopup.popup != null) {
            if (seatDealsBlock != null && seatDealsBlock.isDialogShowing()) {
                seatDealsBlock.showMessage(moviePayOrderBean.commonPopup.popup.content);
            } else if (activityCouponDialog != null && activityCouponDialog.isShowing() && seatPriceParams != null && !"bindCouponChange".equals(moviePaySeatPriceParams2.phone)) {
                activityCouponDialog.showMessage(moviePayOrderBean.commonPopup.popup.content);
            } else if (moviePayOrderBean.showCommonToast()) {
                MovieStatistics.trackEvent(context, "b_movie_l4d52m8h_mv", getLabel());
                MovieSnackbarUtils.showSnackbar(context, moviePayOrderBean.commonPopup.popup.content);
            }
            if (moviePayOrderBean.showCommonDialog()) {
                PayViewHelper.showMessageDialog(context, moviePayOrderBean.commonPopup.popup.content);
            }
        } else if (z) {
            MovieSnackbarUtils.showSnackbar(context, "已为您勾选影城券包，已享更优价格");
        }
    }

    private void reportChosenCoupons(MoviePayOrderBean moviePayOrderBean) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrderBean}, this, changeQuickRedirect, 1199697)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrderBean}, this, changeQuickRedirect, 1199697);
            return;
        }
        List<MovieDrarevelCoupon> seatChosenCouponList = moviePayOrderBean.getSeatChosenCouponList();
        // Nothing is reported when no seat coupon is chosen.
        if (ListUtils.isListEmpty(seatChosenCouponList)) {
            return;
        }
        // Maps coupon code to batchId from the available pre-coupons. If a code appears twice, the
        // later entry wins.
        Map<String, Long> map = new HashMap<>();
        for (MovieCouponItemBean movieCouponItemBean : moviePayOrderBean.getAvailablePreCouponList()) {
            if (movieCouponItemBean != null) {
                map.put(movieCouponItemBean.code, movieCouponItemBean.batchId);
            }
        }
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        for (MovieDrarevelCoupon movieDrarevelCoupon : seatChosenCouponList) {
            // Only coupons marked preCodeFlag are reported.
            if (movieDrarevelCoupon.preCodeFlag) {

                Long l = map.get(movieDrarevelCoupon.code);
                // The separator goes into both builders together, so the position of each batch id
                // matches its code.
                if (sb.length() > 0) {
                    sb.append(',');
                    sb2.append(',');
                }
                // A code with no batch entry is reported as 0. For example, A (batch 11) and B
                // (none) give batch_id "11,0" and coupon_code "A,B".
                sb.append(l != null ? l : 0L);
                sb2.append(movieDrarevelCoupon.code);
            }
        }
        // If none of the chosen coupons was a pre-code coupon, no event is sent.
        if (sb.length() == 0) {
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("coupon_id", couponDealId);
        hashMap.put("batch_id", sb.toString());
        hashMap.put("coupon_code", sb2.toString());
        hashMap.put("order_id", moviePayOrderBean.id);
        MovieStatistics.trackEvent(context, "b_movie_w6uy1ych_mc", hashMap, getLabel());
    }

    @Override
    public final void showErrorWithParams(Throwable th, MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{th, moviePaySeatPriceParams2}, this, changeQuickRedirect, 9339728)) {
            PatchProxy.accessDispatch(new Object[]{th, moviePaySeatPriceParams2}, this, changeQuickRedirect, 9339728);
            return;
        }
        dismissSnackbar();
        MovieServerException movieServerException = MovieExceptionUtils.findCause(th, MovieServerException.class);
        // A failed coupon bind is tracked and logged. The open dialog shows the server message
        // only for this one code, and the page then refreshes.
        if (moviePaySeatPriceParams2 != null && "bindCouponChange".equals(moviePaySeatPriceParams2.phone)) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("status", "fail");
            MovieStatistics.trackView(context, "b_movie_0a5t650j_mv", hashMap, getString(R.string.confirmOrder));
            // 监控添加失败的error info
            DrarevelCodeLog.e(getSnackbarContext(), CodeLogScene.Movie.SEAT, "添加抵用券失败", th);
            if (activityCouponDialog != null && activityCouponDialog.isShowing()) {
                if (movieServerException.getCode() == 18100005) {
                    activityCouponDialog.showError(movieServerException.getMessage());
                }
            }

            notifyPresenterRefresh();
        } else if (moviePaySeatPriceParams2 != null && "drawDealCouponChange".equals(moviePaySeatPriceParams2.phone)) {
            if (movieServerException.getCode() == 18100006) {
                MovieSnackbarUtils.showSnackbar(getSnackbarContext(), movieServerException.getMessage());
            }
            notifyPresenterRefresh();
        } else if (!isActivityFinishing() && th != null && moviePaySeatPriceParams2 != null) {
            // The error is published with tag 102 before any block is reset.
            errorSubject.onNext(new ValuePair<Throwable, Integer>(th, 102));
            // Each branch pushes the selection held in the failed params back into its block, so
            // the UI does not keep a choice that the server rejected.
            switch (moviePaySeatPriceParams2.phone) {
                case "balanceCardChange":
                    if (balanceCardBlock != null && moviePaySeatPriceParams2.getBalanceCard() != null && balanceCardBlock.isShowing()) {
                        balanceCardBlock.setCardBean(moviePaySeatPriceParams2.getBalanceCard());
                    }
                    break;
                case "activityChange":
                case "movieCouponChange":
                    if (activityCouponDialog != null && activityCouponDialog.isShowing()) {
                        activityCouponDialog.restoreSelection(moviePaySeatPriceParams2.order);
                        break;
                    }
                    break;
                case "dealChange":
                case "postageDerivativeChange":
                case "pickUpDerivativeChange":
                    if (seatDealsBlock != null && moviePaySeatPriceParams2.getDeal() != null) {
                        seatDealsBlock.setErrorData(moviePaySeatPriceParams2.getDeal());
                        break;
                    }
                    break;
                case "userMemberCardChange":
                    if (bottomBlock.hasMemberCardCell()) {
                        bottomBlock.getMemberCardCell().update(moviePaySeatPriceParams2.hasMemberCard(), moviePaySeatPriceParams2.isLockPrice());
                        break;
                    }
                    break;
                case "memberCardChange":
                    if (memberCardBlock != null && moviePaySeatPriceParams2.order != null) {
                        memberCardBlock.setData(moviePaySeatPriceParams2.resetMemberCardSelection());
                        break;
                    }
                    break;
                case "couponPackageChange":
                    if (couponPackageBlock != null && moviePaySeatPriceParams2.resetCouponPackageSelection() != null) {
                        couponPackageBlock.setData(moviePaySeatPriceParams2.resetCouponPackageSelection());
                    }
                    // The pending package flag is cleared here as well. Otherwise the next
                    // successful render would report coupons for a change that failed.
                    if (couponPackageChanged) {
                        submitBlock.refresh();
                        couponPackageChanged = false;
                    }
                    break;
            }

            // Every error path ends in a refresh, so prices are reloaded through actionHandler.
            notifyPresenterRefresh();
        }
    }

    private void notifyPresenterRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8077154)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8077154);
        } else if (actionHandler != null) {
            actionHandler.refresh();
        }
    }

    /**
     * 绑定订单价格信息
     */
    private void bindOrderInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5062262)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5062262);
            return;
        }
        this.bottomLayout = (LinearLayout) super.findViewById(R.id.pay_order_info_root);
        // The previous price block is destroyed before a new one is created, so repeated binds do
        // not leave the old block alive.
        if (this.bottomBlock != null) {
            this.bottomBlock.destroy();
        }
        this.bottomBlock = PayPriceCellsView.create(this.bottomLayout);
        // submitBlock must already be set here, because its top is passed as the bottom limit of
        // the price block.
        this.bottomBlock.setScreenBottom(this.submitBlock.getTop());
        this.bottomBlock.bind(this.orderBean);
        if (this.orderBean != null && this.orderBean.hasChiefBounsInfo()) {
            this.cancelSubject.onNext(null);
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("movie_id", this.orderBean.getMovieId());
            MovieStatistics.trackView(getSnackbarContext(), "b_movie_lp723tvg_mv", hashMap, getLabel());
        }
        // refreshSubject fires after every bind, whether or not bonus info is present.
        this.refreshSubject.onNext(null);
    }

    private void bindCouponPackage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12632553)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12632553);
            return;
        }
        // With no packages the block is hidden (GONE) and no listeners are attached.
        if (ListUtils.isListEmpty(this.orderBean.getCouponPackageList())) {
            super.findViewById(R.id.coupon_package_block).setVisibility(8);
            return;
        }
        boolean z = false;
        for (CouponPackageItemBean couponPackageItemBean : this.orderBean.getCouponPackageList()) {
            if (couponPackageItemBean.selected) {
                z = true;
                break;
            }
        }
        // seatIds is cleared when no package comes back selected.
        if (!z) {
            this.seatIds = null;
        }
        this.couponPackageBlock = new CouponPackageView(context, this.orderBean);
        // Both subscriptions go into the composite, so onViewDestroy releases them along with the
        // rest.
        this.subscriptions.add(this.couponPackageBlock.checkChanges().subscribe(new CouponPackageCheckAction(this)));
        this.subscriptions.add(this.couponPackageBlock.itemClicks().subscribe(new CouponPackageClickAction(this)));
        ViewStubs.replaceViewStub(super.findViewById(R.id.coupon_package_block), this.couponPackageBlock);
    }

    private void publishCouponPackage(CouponPackageItemBean couponPackageItemBean) {
        if (PatchProxy.isSupport(new Object[]{couponPackageItemBean}, this, changeQuickRedirect, 11203081)) {
            PatchProxy.accessDispatch(new Object[]{couponPackageItemBean}, this, changeQuickRedirect, 11203081);
        } else if (couponPackageItemBean != null) {
            this.couponPackageSubject.onNext(couponPackageItemBean);
        }
    }

    private void openCouponPackageLink(CouponPackageItemBean couponPackageItemBean) {
        if (PatchProxy.isSupport(new Object[]{couponPackageItemBean}, this, changeQuickRedirect, 14452624)) {
            PatchProxy.accessDispatch(new Object[]{couponPackageItemBean}, this, changeQuickRedirect, 14452624);
        } else if (couponPackageItemBean != null) {
            startActivityForResult(MovieRouter.webPageIntent(context, couponPackageItemBean.link), 9);
        }
    }

    /**
     * 这里的卡是抵扣卡
     */
    private void bindDiscountCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 952871)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 952871);
            return;
        }
        // An empty card list hides the card area and reports a data_empty event.
        if (ListUtils.isListEmpty(this.orderBean.getMemberCardList())) {
            this.cardLayout.setVisibility(8);
            Sniffer2.getInstance(getSnackbarContext()).report("PaySeatActivity", "data_empty", "合单页影城卡模块数据为空", "/createorder/v18/create.json");
            return;
        }
        this.cardLayout.setVisibility(0);
        // The card view is created once and announced on memberCardSubject only at creation. Later
        // binds reuse it and only reset its data.
        if (this.memberCardBlock == null) {
            this.memberCardBlock = new MemberCardView(context);
            this.memberCardSubject.onNext(this.memberCardBlock);
        }
        this.memberCardBlock.setData(this.orderBean);
        ViewStubs.replaceViewStub(super.findViewById(R.id.discount_card_union_pay_block), this.memberCardBlock);
    }

    private void bindAuthentication() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12247470)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12247470);
            return;
        }
        // The block is shown only when the order carries real-name data. Otherwise the placeholder
        // is hidden.
        if (this.orderBean != null && this.orderBean.hasRealName()) {
            this.authenticationBlock.setData(this.orderBean.realName);
            ViewStubs.replaceViewStub(super.findViewById(R.id.ll_authentication), this.authenticationBlock);
        } else {
            findViewById(R.id.ll_authentication).setVisibility(8);
        }
    }

    private void bindPhoneBlock() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9899684)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9899684);
            return;
        }
        // The phone block is inflated only when a current phone exists. An absent bean or an empty
        // phone reports data_empty instead.
        if (this.orderBean != null && !TextUtils.isEmpty(this.orderBean.getCurrentPhone())) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.movie_view_phone_layout, null);
            ViewStubs.replaceViewStub(findViewById(R.id.pay_order_phone_block), inflate);
            // The input can be looked up only after the stub has been replaced, because its root
            // id comes from the inflated layout.
            this.phoneInput = (MoviePhoneInputItem) findViewById(R.id.pay_order_phone_block_root);
            PaySeatStatistics.trackBindMobileClick(context, this.cinemaId, this.orderBean.getCurrentPhone());
            this.phoneInput.setPhone(this.orderBean.getCurrentPhone());
            return;
        }
        Sniffer2.getInstance(context).report("PaySeatActivity", "data_empty", "合单页电话模块数据为空", "create.json or price.json");
    }

    private void bindTicketNotice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1333869)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1333869);
            return;
        }
        MovieTicketNoticeBlock movieTicketNoticeBlock = (MovieTicketNoticeBlock) super.findViewById(R.id.movie_ticket_notice_block);
        // The notice is left untouched when the bean or its notice is null.
        if (this.orderBean != null && this.orderBean.notice != null) {
            movieTicketNoticeBlock.setData(this.orderBean.notice.ticketNotice);
        }
    }

    @Override
    public final void onViewDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15151055)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15151055);
            return;
        }
        // Teardown detaches the handler, cancels the order model, destroys the price block and
        // unsubscribes every block listener. Dropping the drawable at the end releases its
        // reference.
        super.onViewDestroy();
        this.actionHandler.detach();
        if (this.orderModel != null) {
            this.orderModel.cancel();
        }
        if (this.bottomBlock != null) {
            this.bottomBlock.destroy();
        }
        if (this.subscriptions != null) {
            this.subscriptions.unsubscribe();
        }
        this.backgroundDrawable = null;
    }
}
