package com.meituan.android.movie.tradebase.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.service.environment.IEnvironment;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.common.view.MoviePhoneInputItem;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealsParams2;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDerivativesParams;
import com.meituan.android.movie.tradebase.model.MovieDealOrderRelease;
import com.meituan.android.movie.tradebase.pay.coupon.CouponListDialog;
import com.meituan.android.movie.tradebase.pay.dialog.AuthenticationDialog;
import com.meituan.android.movie.tradebase.pay.dialog.PayDialogHelper;
import com.meituan.android.movie.tradebase.pay.model.DerivativeSkuSelectedResult;
import com.meituan.android.movie.tradebase.pay.model.MoviePayInfoBase;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;
import com.meituan.android.movie.tradebase.pay.seat.SeatPayPresenter;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderSubmitBlock2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePaySeatDealsBlock2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayView;
import com.meituan.android.movie.tradebase.pay.view2.PayAuthenticationView;
import com.meituan.android.movie.tradebase.pay.view2.PayPriceCellsView;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Pay-order page delegate. It turns block events into MoviePaySeatPriceParams2 requests and
 * redraws blocks from the returned order bean.
 */
public final class MoviePayOrderPresenter extends TradeBaseDelegate<MovieBaseView> implements MoviePayView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PayDialogHelper dialogHelper;

    public MovieLoadingLayoutBase loadingLayout;

    public LinearLayout contentLayout;

    public LinearLayout bottomLayout;

    public SeatPayPresenter actionHandler;

    public PublishSubject<Action1<MovieDealOrderRelease>> releaseSubject;

    public MoviePaySeatDealsBlock2 seatDealsBlock;

    public PayPriceCellsView bottomBlock;

    public MoviePayOrderSubmitBlock2 submitBlock;

    public PayAuthenticationView authenticationBlock;

    public MoviePhoneInputItem phoneInput;

    public boolean canSubmit;

    public long movieId, cinemaId;

    public MoviePayInfoBase payInfo;

    // 优惠券弹框
    public CouponListDialog chosenDerivativesStore, dealCouponDialog;

    // 整个页面的价格信息
    public double discountPrice, totalPrice;

    public String pageTag;

    // 整个页面的数据信息
    public MoviePayOrderBean orderBean;

    public MoviePaySeatPriceParams2 seatPriceParams;

    public PublishSubject<Void> cancelSubject;

    //衍生品sku页点击事件
    public MovieChosenDerivativesParams derivativesParams;

    /**
     * Emits results from the SKU page. It feeds derivativeSkuResultIntent.
     */
    public PublishSubject<DerivativeSkuSelectedResult> derivativeSubject;

    /**
     * Chosen delivery address. It is used for postage deals and passed as the address id when the
     * SKU page opens.
     */
    public DerivativeSkuSelectedResult.AddressInfoBean addressInfo;

    public IEnvironment environment;

    private void updateDealsBlock(MoviePaySeatPriceParams2 seatPriceParams) {
        // When PatchProxy supports this method, the dispatched code runs instead and the body
        // below is skipped. The same guard opens every method here.
        if (PatchProxy.isSupport(new Object[]{seatPriceParams}, this, changeQuickRedirect, 956845)) {
            PatchProxy.accessDispatch(new Object[]{seatPriceParams}, this, changeQuickRedirect, 956845);
            return;
        }
        // Nothing is drawn until the order bean, its deal and the deals block all exist.
        if (orderBean == null || orderBean.deal == null || seatDealsBlock == null) {
            return;
        }
        // The block's own max-count toast is shown only when the order bean does not show the
        // common toast, so the user never gets both.
        if (!orderBean.showCommonToast() && seatPriceParams != null && seatPriceParams.toastMaxCount) {
            seatDealsBlock.showToast("已达最大购买数量");
        }
        // Apart from a deal change, when deals are already bound only the promotion text is
        // refreshed. A deal change, null params or an empty block rebinds every deal.
        if (seatPriceParams != null && !seatPriceParams.changeType.equals("dealChange") && seatDealsBlock.hasDeals()) {
            seatDealsBlock.setDealsPromotion(orderBean.deal);
        } else {
            seatDealsBlock.bindDeals(orderBean.getMovieId(), cinemaId, orderBean.deal);
        }
        // The address row is filled only for postage deals.
        if (addressInfo != null && seatDealsBlock != null && orderBean.deal.isPostage()) {
            seatDealsBlock.setAddressLayoutInfo(addressInfo);
        }
    }

    /**
     * This and the other show*Loading methods ignore their argument and show the same localized
     * loading snackbar.
     */
    private void showLoading(MoviePaySeatPriceParams2 seatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{seatPriceParams2}, this, changeQuickRedirect, 9563750)) {
            PatchProxy.accessDispatch(new Object[]{seatPriceParams2}, this, changeQuickRedirect, 9563750);
            return;
        }
        showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
    }

    private MoviePaySeatPriceParams2 createBindCouponParams(MoviePaySeatPriceParams2.BindCouponModel bindCoupon) {
        if (PatchProxy.isSupport(new Object[]{bindCoupon}, this, changeQuickRedirect, 9567178)) {
            return (MoviePaySeatPriceParams2) PatchProxy.accessDispatch(new Object[]{bindCoupon}, this, changeQuickRedirect, 9567178);
        }
        // Unlike the other builders, this one stores the new params in the seatPriceParams field,
        // replacing the previous value.
        seatPriceParams = new MoviePaySeatPriceParams2();
        fillParams(seatPriceParams);
        // Set after fillParams, so these values win over anything fillParams put in the same
        // fields.
        seatPriceParams.changeType = "bindCouponChange";
        seatPriceParams.bindCoupon = bindCoupon;
        return seatPriceParams;
    }

    private Observable createSubmitObservable(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, 13001959)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, 13001959);
        }
        // The Void argument is not read. Submit is mapped to the price cell change stream.
        return bottomBlock.priceCellChanges();
    }

    @Override
    public final Observable<MoviePaySeatPriceParams2> chiefBonusChangeIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1513544)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1513544);
        }
        // observeOn sits after the flatMap and map, so only the doOnNext callback is certain to
        // run on the main thread.
        return cancelSubject.flatMap(new MoviePayChiefBonusFunc(this))
                .map(new MoviePayChiefBonusFuncSecond(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new MoviePayChiefBonusAction(this));
    }

    private MoviePaySeatPriceParams2 createChiefBonusParams(List list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 4471257)) {
            return (MoviePaySeatPriceParams2) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 4471257);
        }
        MoviePaySeatPriceParams2 seatPriceParams = new MoviePaySeatPriceParams2();
        fillParams(seatPriceParams);
        seatPriceParams.changeType = "chiefBonusLastChange";
        seatPriceParams.chosenCoupons = list;
        return seatPriceParams;
    }

    private void showSeatLoading(MoviePaySeatPriceParams2 params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 4884403)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 4884403);
            return;
        }
        showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
    }

    @Override
    public final Observable<SeatPayPresenter.ReleaseOrderParams> releaseOrderIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9112830)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9112830);
        }
        // throttleFirst keeps only the first release in each 400 ms window. Three taps at 0, 150
        // and 420 ms give two emissions, at 0 and 420.
        return releaseSubject.throttleFirst(400L, TimeUnit.MILLISECONDS)
                .filter(new MoviePayReleaseOrderFunc(this))
                .map(new MoviePayReleaseOrderFuncSecond(this))
                .doOnNext(new MoviePayReleaseOrderAction(this));
    }

    private Boolean hasSellOrderIds(Action1 action1) {
        if (PatchProxy.isSupport(new Object[]{action1}, this, changeQuickRedirect, 3884743)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{action1}, this, changeQuickRedirect, 3884743);
        }
        // Null payInfo, or a null or empty id string, gives FALSE. The Action1 argument is not
        // read.
        return payInfo == null || TextUtils.isEmpty(payInfo.getSellOrderIdListStr()) ? Boolean.FALSE : Boolean.TRUE;
    }

    private SeatPayPresenter.ReleaseOrderParams createSellOrderAction(Action1 action1) {
        if (PatchProxy.isSupport(new Object[]{action1}, this, changeQuickRedirect, 9042491)) {
            return (SeatPayPresenter.ReleaseOrderParams) PatchProxy.accessDispatch(new Object[]{action1}, this, changeQuickRedirect, 9042491);
        }
        // Reads payInfo directly, so it needs the non-empty sell order id string that
        // hasSellOrderIds checks for.
        return new SeatPayPresenter.ReleaseOrderParams(action1, payInfo.getSellOrderIdListStr());
    }

    private void showLoadingForAction(SeatPayPresenter.ReleaseOrderParams releaseOrderParams) {
        if (PatchProxy.isSupport(new Object[]{releaseOrderParams}, this, changeQuickRedirect, 9588287)) {
            PatchProxy.accessDispatch(new Object[]{releaseOrderParams}, this, changeQuickRedirect, 9588287);
            return;
        }
        super.showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
    }

    @Override
    public final Observable<Integer> authenticationIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14677013)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14677013);
        }
        // Each step is handled as a side effect, and the raw step is still passed downstream.
        return authenticationBlock.authenticationStepChanges().doOnNext(new MoviePayAuthenticationAction(this));
    }

    private void handleAuthenticationStep(Integer authenticationStep) {
        if (PatchProxy.isSupport(new Object[]{authenticationStep}, this, changeQuickRedirect, 10024573)) {
            PatchProxy.accessDispatch(new Object[]{authenticationStep}, this, changeQuickRedirect, 10024573);
            return;
        }
        if (orderBean == null) {
            return;
        }
        // The step is unboxed for comparison, so it must not be null. Step 1 opens the
        // authentication page, step 2 shows the popup, and any other value does nothing.
        if (authenticationStep == 1) {
            // Request code 7 is shared with onAuthenticationClick, so both routes return through
            // the same result.
            startActivityForResult2(MovieRouter.webPageIntent2(activity, orderBean.getAuthenticationUrl()), 7);
        } else if (authenticationStep == 2) {
            AuthenticationDialog.showAuthenticationDialogForBean(activity, "b_movie_rckq1p5s_mv", orderBean.getAuthenticationPopInfo(),
                    new MoviePayAuthenticationDialogListener(this));
        }
    }

    private void onAuthenticationClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 12213913)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 12213913);
        } else {
            // The click is logged before the page opens.
            MovieStatistics.logClick(activity, "b_movie_rckq1p5s_mc", getLabel());
            startActivityForResult2(MovieRouter.webPageIntent2(activity, orderBean.getAuthenticationUrl()), 7);
        }
    }

    @Override
    public final Observable<MoviePaySeatPriceParams2> dealChangeIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16150593)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16150593);
        }
        // observeOn comes before doOnNext so the loading snackbar is shown on the main thread,
        // before the request params are built.
        return seatDealsBlock.dealChanges().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new MoviePayDealsAction(this))
                .map(new MoviePayDealsFunc(this));
    }

    private void showDealLoading(MovieChosenDealsParams2 dealsParams) {
        if (PatchProxy.isSupport(new Object[]{dealsParams}, this, changeQuickRedirect, 12799569)) {
            PatchProxy.accessDispatch(new Object[]{dealsParams}, this, changeQuickRedirect, 12799569);
            return;
        }
        showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
    }

    private MoviePaySeatPriceParams2 createDealChangeParams(MovieChosenDealsParams2 dealsParams) {
        if (PatchProxy.isSupport(new Object[]{dealsParams}, this, changeQuickRedirect, 4185372)) {
            return (MoviePaySeatPriceParams2) PatchProxy.accessDispatch(new Object[]{dealsParams}, this, changeQuickRedirect, 4185372);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("module_name", "deal_item");
        map.put("deal_id", dealsParams.delta.dealId);
        map.put("cinemaid", String.valueOf(cinemaId));
        map.put("index", String.valueOf(dealsParams.delta.index));
        // delta.plus picks between the add and the reduce click event.
        MovieStatistics.logClickWithParams(activity,
                dealsParams.delta.plus ? activity.getString(R.string.movie_pay_seat_deal_add_click)
                        : activity.getString(R.string.movie_pay_seat_deal_reduce_click), map, getLabel());
        MoviePaySeatPriceParams2 seatPriceParams = new MoviePaySeatPriceParams2();
        fillParams(seatPriceParams);
        seatPriceParams.changeType = "dealChange";
        // Sends the block's whole current selection, not just the delta. The delta is used only
        // for the click log.
        seatPriceParams.chosenDeals = seatDealsBlock.getChosenDealParamsForSelected();
        return seatPriceParams;
    }

    @Override
    public final Observable<MoviePaySeatPriceParams2> derivativeChangeIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7868780)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7868780);
        }
        return seatDealsBlock.derivativeChanges().observeOn(AndroidSchedulers.mainThread())
                .filter(new MoviePayDerivativesFunc(this))
                .doOnNext(new MoviePayDerivativesAction(this))
                .map(new MoviePayDerivativesFuncSecond(this));
    }

    /**
     * Returns FALSE whenever it opens the SKU detail page, so that change is dropped from the
     * stream and is priced later from the page's result instead. The params are kept in the field
     * because validateDerivativeSelection drops every result while that field is null.
     */
    private Boolean handleDerivativeSelection(MovieChosenDerivativesParams derivativesParams) {
        if (PatchProxy.isSupport(new Object[]{derivativesParams}, this, changeQuickRedirect, 3351137)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{derivativesParams}, this, changeQuickRedirect, 3351137);
        }
        // A SKU item being added from zero opens the SKU page in mode 1. An item that is already
        // chosen, a decrement, or a null delta falls through to TRUE and is priced at once.
        if (derivativesParams.delta != null && derivativesParams.delta.isSku && derivativesParams.delta.quantity == 0 && derivativesParams.delta.plus) {
            this.derivativesParams = derivativesParams;
            // Address id 0 is sent when no address has been chosen yet.
            Intent intent2 = MovieRouter.derivativeSkuDetailIntent(activity, movieId, cinemaId, 1, derivativesParams.delta.category, derivativesParams.delta.dealId, 0L, 0, addressInfo != null ? addressInfo.id : 0);
            startActivityForResult2(intent2, 10);
            if (activity != null) {
                // Passing 0 for both animations shows the SKU page with no transition.
                activity.overridePendingTransition(0, 0);
            }
            return Boolean.FALSE;
        }
        // Any non-SKU delta opens the page in mode 0, whether it adds or removes.
        if (derivativesParams.delta != null && !derivativesParams.delta.isSku) {
            this.derivativesParams = derivativesParams;
            Intent intent2 = MovieRouter.derivativeSkuDetailIntent(activity, movieId, cinemaId, 0, derivativesParams.delta.category, derivativesParams.delta.dealId, 0L, 0, addressInfo != null ? addressInfo.id : 0);
            startActivityForResult2(intent2, 10);
            if (activity != null) {
                activity.overridePendingTransition(0, 0);
            }
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    private void showDerivativeLoading(MovieChosenDerivativesParams moviePayChosenDerivativesParam) {
        if (PatchProxy.isSupport(new Object[]{moviePayChosenDerivativesParam}, this, changeQuickRedirect, 9153952)) {
            PatchProxy.accessDispatch(new Object[]{moviePayChosenDerivativesParam}, this, changeQuickRedirect, 9153952);
            return;
        }
        showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
    }

    private MoviePaySeatPriceParams2 createDerivativeParams(MovieChosenDerivativesParams derivativesParams) {
        if (PatchProxy.isSupport(new Object[]{derivativesParams}, this, changeQuickRedirect, 12332918)) {
            return (MoviePaySeatPriceParams2) PatchProxy.accessDispatch(new Object[]{derivativesParams}, this, changeQuickRedirect, 12332918);
        }
        MoviePaySeatPriceParams2 seatPriceParams = new MoviePaySeatPriceParams2();
        fillParams(seatPriceParams);
        // Category 3 goes into chosenDerivatives as a postage change, and every other category
        // into chosenExtraDerivatives as a pick-up change.
        if (derivativesParams.categoryId == 3) {
            seatPriceParams.changeType = "postageDerivativeChange";
            seatPriceParams.chosenDerivatives = derivativesParams.getRequestDerivativeParams();
        } else {
            seatPriceParams.changeType = "pickUpDerivativeChange";
            seatPriceParams.chosenExtraDerivatives = derivativesParams.getRequestDerivativeParams();
        }
        // Carries the max-count flag to updateDealsBlock, which shows the toast.
        seatPriceParams.toastMaxCount = derivativesParams.isToastMaxCountForPlus();
        return seatPriceParams;
    }

    @Override
    public final Observable<MoviePaySeatPriceParams2> derivativeSkuResultIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9037039)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9037039);
        }
        return derivativeSubject.filter(new MoviePaySkuResultFunc(this))
                .map(new MoviePaySkuResultFuncSecond(this))
                .doOnNext(new MoviePaySeatPriceActionFifth(this));
    }

    private Boolean validateDerivativeSelection(DerivativeSkuSelectedResult skuSelectedResult) {
        if (PatchProxy.isSupport(new Object[]{skuSelectedResult}, this, changeQuickRedirect, 15477625)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{skuSelectedResult}, this, changeQuickRedirect, 15477625);
        }
        if (derivativesParams == null) {
            return Boolean.FALSE;
        }
        // isMaxToast is set before the count check so it travels into
        // createDerivativeSelectionParams via toastMaxCount.
        skuSelectedResult.isMaxToast = derivativesParams.isToastMaxCount(skuSelectedResult);
        // A count of zero or below shows the max-count toast and drops the result, so no price
        // request is made.
        if (skuSelectedResult.count <= 0) {
            seatDealsBlock.showToast("已达最大购买数量");
        }
        return skuSelectedResult.count <= 0 ? Boolean.FALSE : Boolean.TRUE;
    }

    private MoviePaySeatPriceParams2 createDerivativeSelectionParams(DerivativeSkuSelectedResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, 10135413)) {
            return (MoviePaySeatPriceParams2) PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, 10135413);
        }
        MoviePaySeatPriceParams2 seatPriceParams = new MoviePaySeatPriceParams2();
        fillParams(seatPriceParams);
        // A replace result takes precedence over delta and switchDelta. If derivativesParams is
        // null, or both deltas are null, only fillParams and toastMaxCount are applied, so
        // changeType stays as fillParams left it.
        if (result.isReplace && derivativesParams != null) {
            if (derivativesParams.categoryId == 3) {
                seatPriceParams.changeType = "postageDerivativeChange";
                seatPriceParams.chosenDerivatives = derivativesParams.removieSwitchDeltaAndResetList(result);
            } else {
                seatPriceParams.changeType = "pickUpDerivativeChange";
                seatPriceParams.chosenExtraDerivatives = derivativesParams.removieSwitchDeltaAndResetList(result);
            }
        } else if (derivativesParams != null) {
            if (derivativesParams.delta != null) {
                if (derivativesParams.categoryId == 3) {
                    seatPriceParams.changeType = "postageDerivativeChange";
                    seatPriceParams.chosenDerivatives = derivativesParams.setDerivativeStateParamsClone(result, derivativesParams.delta.isSku);
                } else {
                    seatPriceParams.changeType = "pickUpDerivativeChange";
                    seatPriceParams.chosenExtraDerivatives = derivativesParams.setDerivativeStateParamsClone(result, derivativesParams.delta.isSku);
                }

            } else if (derivativesParams.switchDelta != null) {
                if (derivativesParams.categoryId == 3) {
                    seatPriceParams.changeType = "postageDerivativeChange";
                    seatPriceParams.chosenDerivatives = derivativesParams.resetSwitchDelta(result);
                } else {
                    seatPriceParams.changeType = "pickUpDerivativeChange";
                    seatPriceParams.chosenExtraDerivatives = derivativesParams.resetSwitchDelta(result);
                }
            }
        }
        seatPriceParams.toastMaxCount = result.isMaxToast;
        return seatPriceParams;
    }

    private void showSubmitLoading(MoviePaySeatPriceParams2 seatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{seatPriceParams2}, this, changeQuickRedirect, 6975449)) {
            PatchProxy.accessDispatch(new Object[]{seatPriceParams2}, this, changeQuickRedirect, 6975449);
            return;
        }
        showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
    }

}
