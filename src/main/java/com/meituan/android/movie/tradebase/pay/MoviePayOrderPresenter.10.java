package com.meituan.android.movie.tradebase.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.common.view.MoviePhoneInputItem;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealsParams2;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDerivativesParams;
import com.meituan.android.movie.tradebase.model.MovieDealOrderRelease;
import com.meituan.android.movie.tradebase.pay.model.DerivativeSkuSelectedResult;
import com.meituan.android.movie.tradebase.pay.model.MovieNotifyInfo;
import com.meituan.android.movie.tradebase.pay.model.MovieNotifyTipInfo;
import com.meituan.android.movie.tradebase.pay.model.MoviePayInfoBase;
import com.meituan.android.movie.tradebase.pay.model.model2.CouponPackageItemBean;
import com.meituan.android.movie.tradebase.pay.model.model2.DivineCouponActivityDetailBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MemberCardItemBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceActivityAndCouponBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceBalanceCardBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceDealCouponBean;
import com.meituan.android.movie.tradebase.pay.seat.SeatPayPresenter;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayBlockEvent;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayCheckItem;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderSubmitBlock2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePaySeatDealsBlock2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayView;
import com.meituan.android.movie.tradebase.pay.view2.PayPriceCellsView;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.android.movie.tradebase.show.contract.ValuePair;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

// The static access* methods let the listener classes of this page reach its private members.
public final class MoviePayOrderPresenter extends TradeBaseDelegate<MovieBaseView> implements
        MoviePayView {
    //Robust
    public static ChangeQuickRedirect changeQuickRedirect;

    public String pageTag;
    public MoviePayOrderSubmitBlock2 submitBlock;

    public LinearLayout contentLayout;
    public LinearLayout bottomLayout;
    public MoviePaySeatDealsBlock2 seatDealsBlock;
    public PayPriceCellsView bottomBlock;

    public MovieChosenDerivativesParams derivativesParams;
    public DerivativeSkuSelectedResult.AddressInfoBean addressInfo;

    public MoviePhoneInputItem phoneInput;

    public double totalPrice;
    public double discountPrice;

    public Toolbar toolbar;

    public boolean fromSeat;
    public long movieId;
    public long cinemaId;

    /**
     * Emits the release actions as they are published. Only subscribers present at the moment of
     * emission receive them.
     */
    public PublishSubject<Action1<MovieDealOrderRelease>> releaseSubject;
    public Action1<MovieDealOrderRelease> releaseAction;

    /**
     * Carries no value, so subscribers react only to the fact that an emission happened.
     */
    public PublishSubject<Void> cancelSubject;

    public boolean canSubmit;
    public MoviePayOrderBean orderBean;

    public MovieLoadingLayoutBase loadingLayout;

    /**
     * Submit requests and callbacks are handed to this presenter through the accessors below.
     */
    public SeatPayPresenter actionHandler;

    /**
     * Replaced on every draw-coupon change by buildDrawCouponParams. This field holds the most
     * recent request, not a history of requests.
     */
    public MoviePaySeatPriceParams2 seatPriceParams;


    @Override
    public final Observable<MovieChosenDerivativesParams> observeDerivativesParams() {
        // Every method checks for a hotfix patch first. When one is installed, its result is
        // returned and the body below never runs. The same key must be passed to both isSupport
        // and accessDispatch.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 35084)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 35084);
        }
        // observeOn comes before doOnNext so that the activity launch in the listener happens on
        // the main thread. If the order were swapped, the launch would run on whatever thread the
        // block emits on.
        return seatDealsBlock.derivativesParamsEvents().observeOn(AndroidSchedulers.mainThread()).doOnNext(new MoviePayDerivativesActionSecond(this));
    }

    /**
     * Opens the derivative SKU detail page for the deal in switchDelta. chosenDerivativesParams
     * and its switchDelta must be non-null, or the reads below throw a NullPointerException.
     */
    private void navigateToDerivatives(MovieChosenDerivativesParams chosenDerivativesParams) {
        if (PatchProxy.isSupport(new Object[]{chosenDerivativesParams}, this, changeQuickRedirect, 11526442)) {
            PatchProxy.accessDispatch(new Object[]{chosenDerivativesParams}, this, changeQuickRedirect, 11526442);
            // This return stops the patched call from also running the original body.
            return;
        }
        // The chosen params are saved before the page is left, so the field always holds the last
        // params that were sent to the detail page.
        derivativesParams = chosenDerivativesParams;
        Activity activity = this.activity;
        long movieId = this.movieId;
        long cinemaId = this.cinemaId;
        int category = chosenDerivativesParams.switchDelta.category;
        long dealId = chosenDerivativesParams.switchDelta.dealId;
        long dealSkuId = chosenDerivativesParams.switchDelta.dealSkuId;
        int quantity = chosenDerivativesParams.switchDelta.quantity;
        DerivativeSkuSelectedResult.AddressInfoBean address = this.addressInfo;
        // When no address has been chosen yet, 0 is passed as the address id. Request code 10 must
        // stay distinct from 11, which the address page uses, so the two results can be told
        // apart.
        startActivityForResult2(MovieRouter.derivativeSkuDetailIntent(activity, movieId, cinemaId, 1, category, dealId, dealSkuId, quantity, address != null ? address.id : 0), 10);
        // The activity may be null here. The transition is only suppressed when the activity is
        // still set.
        if (this.activity != null) {
            // Passing 0 for both animations opens the next page with no enter or exit transition.
            this.activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public final Observable<MoviePaySeatPriceParams2> observeSeatPriceParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15091352)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15091352);
        }
        // Unlike the other streams, there is no observeOn here. The map and doOnNext steps run on
        // the thread that drawCouponEvents emits on.
        return seatDealsBlock.drawCouponEvents().map(new MoviePayStringFunc(this)).doOnNext(new MoviePaySeatPriceActionSixth(this));
    }

    /**
     * Each call replaces seatPriceParams with a fresh object and then returns that same object.
     * Anyone who reads the field later sees the most recent draw-coupon request, not an earlier
     * one.
     */
    private MoviePaySeatPriceParams2 buildDrawCouponParams(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 8581382)) {
            return (MoviePaySeatPriceParams2) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 8581382);
        }
        this.seatPriceParams = new MoviePaySeatPriceParams2();
        // fillParams must run before the draw-coupon fields are set, so those fields are applied
        // on top of the common values.
        fillParams(this.seatPriceParams);
        this.seatPriceParams.phone = "drawDealCouponChange";
        MoviePaySeatPriceParams2.DrawDealCouponModel drawDealCouponModel = new MoviePaySeatPriceParams2.DrawDealCouponModel(str);
        this.seatPriceParams.drawDealCoupon = drawDealCouponModel;
        return this.seatPriceParams;
    }

    /**
     * The params argument is used only by the hotfix dispatch. The body shows the same localized
     * loading text whatever is passed.
     */
    private void showLoadingDialog(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 449305)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 449305);
        } else {
            // The text is resolved through CopyWriterHelper using the snackbar context, so the
            // message follows the current locale.
            showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
        }
    }

    @Override
    public final Observable<Integer> observeSubmitResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13654552)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13654552);
        }
        // This stream carries address-click events from the seat block. It switches to the main
        // thread because the listener starts an activity.
        return seatDealsBlock.addressClickEvents().observeOn(AndroidSchedulers.mainThread()).doOnNext(new MoviePayIntegerActionSecond(this));
    }

    /**
     * Logs the click and then opens the address page, passing num as its argument. A null num
     * throws when it is unboxed.
     */
    private void navigateToConfirmOrder(Integer num) {
        if (PatchProxy.isSupport(new Object[]{num}, this, changeQuickRedirect, 4459456)) {
            PatchProxy.accessDispatch(new Object[]{num}, this, changeQuickRedirect, 4459456);
            return;
        }
        // The click is logged before navigation, so it is recorded even if the page launch fails
        // afterwards.
        MovieStatistics.logClick(getSnackbarContext(), "b_movie_fa8tlm1b_mc", getSnackbarContext().getString(R.string.confirmOrder));
        // Request code 11 identifies the address page result and must not match the 10 used for
        // the SKU detail page.
        startActivityForResult2(MovieRouter.derivativeAddressIntent(getSnackbarContext(), num.intValue()), 11);
        if (this.activity != null) {
            this.activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Each accessor forwards its arguments unchanged and adds no checks. A null presenter throws a
     * NullPointerException before the private method is reached.
     */
    public static MoviePaySeatPriceParams2 accessBuildBindCouponParams(MoviePayOrderPresenter presenter, MoviePaySeatPriceParams2.BindCouponModel model) {
        return presenter.buildBindCouponParams(model);
    }

    public static MoviePaySeatPriceParams2 accessBuildActivityAndCouponParams(MoviePayOrderPresenter presenter, MoviePriceActivityAndCouponBean bean) {
        return presenter.buildActivityAndCouponParams(bean);
    }

    public static MoviePaySeatPriceParams2 accessBuildSwitchParams(MoviePayOrderPresenter presenter, Boolean value) {
        return presenter.buildSwitchParams(value);
    }

    public static MoviePaySeatPriceParams2 accessCreateDealCouponParams(MoviePayOrderPresenter presenter, List list) {
        return presenter.createDealCouponParams(list);
    }

    /**
     * This accessor has no presenter argument because the target method is static.
     */
    public static MoviePaySeatPriceParams2 accessPassThroughParams(MoviePaySeatPriceParams2 params) {
        return passThroughParams(params);
    }

    public static MoviePaySeatPriceParams2 accessBuildBalanceCardParams(MoviePriceBalanceCardBean bean) {
        return buildBalanceCardParams(bean);
    }

    /**
     * The Boolean result is passed through as is, including null if the private method returns
     * null.
     */
    public static Boolean accessAcceptDerivativesParams(MoviePayOrderPresenter presenter, MovieChosenDerivativesParams params) {
        return presenter.acceptDerivativesParams(params);
    }

    public static Boolean accessAcceptSkuSelectedResult(MoviePayOrderPresenter presenter, DerivativeSkuSelectedResult result) {
        return presenter.acceptSkuSelectedResult(result);
    }

    public static Boolean accessCheckPayEnabled(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.checkPayEnabled(trigger);
    }

    public static Boolean accessAcceptReleaseAction(MoviePayOrderPresenter presenter, Action1 action) {
        return presenter.acceptReleaseAction(action);
    }

    public static String accessExtractChangeValue(MoviePayBlockEvent.ChangeEvent event) {
        return extractChangeValue(event);
    }

    /**
     * The Observable is returned unsubscribed. Nothing runs until the caller subscribes.
     */
    public static Observable accessBuildPayOrderObservable(MoviePayOrderPresenter presenter, String token) {
        return presenter.buildPayOrderObservable(token);
    }

    public static Observable accessObserveBlockEvent(MoviePayBlockEvent event) {
        return observeBlockEvent(event);
    }

    /**
     * Static dialog callbacks like this one need no presenter, because they touch no instance
     * state.
     */
    public static void accessIgnoreDialogEvent(DialogInterface dialog) {
        ignoreDialogEvent(dialog);
    }

    public static void accessDismissDialog(DialogInterface dialog, int which) {
        dismissDialog(dialog, which);
    }

    /**
     * The int code is handed to navigateToRoute as is. This accessor does not check its range.
     */
    public static void accessNavigateToRoute(MoviePayOrderPresenter presenter, int code) {
        presenter.navigateToRoute(code);
    }

    public static void accessHandleCodePair(MoviePayOrderPresenter presenter, int first, int second) {
        presenter.handleCodePair(first, second);
    }

    public static void accessOnCodeDialogClick(MoviePayOrderPresenter presenter, int code, DialogInterface dialog, int which) {
        presenter.onCodeDialogClick(code, dialog, which);
    }

    public static void accessOnDialogCancel(MoviePayOrderPresenter presenter, DialogInterface dialog) {
        presenter.onDialogCancel(dialog);
    }

    public static void accessOnCancelAndExit(MoviePayOrderPresenter presenter, DialogInterface dialog, int which) {
        presenter.onCancelAndExit(dialog, which);
    }

    public static void accessOpenCinemaDetail(MoviePayOrderPresenter presenter, View view) {
        presenter.openCinemaDetail(view);
    }

    public static void accessOnErrorLayoutClick(MoviePayOrderPresenter presenter, MovieLoadingLayoutBase base) {
        presenter.onErrorLayoutClick(base);
    }

    public static void accessOnChosenDealsChanged(MoviePayOrderPresenter presenter, MovieChosenDealsParams2 params) {
        presenter.onChosenDealsChanged(params);
    }

    public static void accessHandleRelease(MoviePayOrderPresenter presenter, MovieDealOrderRelease release) {
        presenter.handleRelease(release);
    }

    public static void accessOnSubmitRequest(MoviePayOrderPresenter presenter, SeatPayPresenter.SubmitRequest request) {
        presenter.onSubmitRequest(request);
    }

    public static void accessOnSubmitCallback(MoviePayOrderPresenter presenter, SeatPayPresenter.SubmitCallback callback) {
        presenter.onSubmitCallback(callback);
    }

    public static void accessOnNotifyInfoClick(MoviePayOrderPresenter presenter, MovieNotifyInfo info, View view) {
        presenter.onNotifyInfoClick(info, view);
    }

    public static void accessOnNotifyTipDialogClick(MoviePayOrderPresenter presenter, MovieNotifyTipInfo info, DialogInterface dialog, int which) {
        presenter.onNotifyTipDialogClick(info, dialog, which);
    }

    public static void accessOnPayInfoDialogClick(MoviePayOrderPresenter presenter, MoviePayInfoBase base, DialogInterface dialog, int which) {
        presenter.onPayInfoDialogClick(base, dialog, which);
    }

    public static void accessSelectCouponPackage(MoviePayOrderPresenter presenter, CouponPackageItemBean bean) {
        presenter.selectCouponPackage(bean);
    }

    public static void accessOnDivineCouponActivity(MoviePayOrderPresenter presenter, DivineCouponActivityDetailBean bean) {
        presenter.onDivineCouponActivity(bean);
    }

    public static void accessOnMemberCardSelected(MoviePayOrderPresenter presenter, MemberCardItemBean bean) {
        presenter.onMemberCardSelected(bean);
    }

    public static void accessReportPriceParams(MoviePayOrderPresenter presenter, MoviePaySeatPriceParams2 params) {
        presenter.reportPriceParams(params);
    }

    public static void accessOnBalanceCardSelected(MoviePayOrderPresenter presenter, MoviePriceBalanceCardBean bean) {
        presenter.onBalanceCardSelected(bean);
    }

    public static void accessOnDealCouponSelected(MoviePayOrderPresenter presenter, MoviePriceDealCouponBean bean) {
        presenter.onDealCouponSelected(bean);
    }

    public static void accessOnChangeEvent(MoviePayOrderPresenter presenter, MoviePayBlockEvent.ChangeEvent event) {
        presenter.onChangeEvent(event);
    }

    public static void accessOnCheckItemChanged(MoviePayOrderPresenter presenter, MoviePayCheckItem item, Boolean checked) {
        presenter.onCheckItemChanged(item, checked);
    }

    public static void accessOnOrderRequest(MoviePayOrderPresenter presenter, MoviePayOrderService.OrderRequest request) {
        presenter.onOrderRequest(request);
    }

    public static void accessOnValuePair(MoviePayOrderPresenter presenter, ValuePair valuePair) {
        presenter.onValuePair(valuePair);
    }

    public static void accessOnIntegerEvent(MoviePayOrderPresenter presenter, Integer value) {
        presenter.onIntegerEvent(value);
    }

    public static void accessOnConfirmOrder(MoviePayOrderPresenter presenter, Object value) {
        presenter.onConfirmOrder(value);
    }

    public static void accessHandlePayError(MoviePayOrderPresenter presenter, Throwable error) {
        presenter.handlePayError(error);
    }

    public static void accessOnParamsDialogClick(MoviePayOrderPresenter presenter, Map map, DialogInterface dialog, int which) {
        presenter.onParamsDialogClick(map, dialog, which);
    }

    public static void accessSetCashCouponVisible(MoviePayOrderPresenter presenter, boolean flag) {
        presenter.setCashCouponVisible(flag);
    }

    public static void accessOnFlagDialogClick(MoviePayOrderPresenter presenter, boolean flag, DialogInterface dialog, int which) {
        presenter.onFlagDialogClick(flag, dialog, which);
    }

    public static void accessApplyToggleState(MoviePayOrderPresenter presenter, boolean first, boolean second, Boolean value) {
        presenter.applyToggleState(first, second, value);
    }

    public static SeatPayPresenter.SubmitCallback accessCreateSubmitCallback(MoviePayOrderPresenter presenter, Action1 action) {
        return presenter.createSubmitCallback(action);
    }

    public static MoviePaySeatPriceParams2 accessBuildChosenDealsParams(MoviePayOrderPresenter presenter, MovieChosenDealsParams2 params) {
        return presenter.buildChosenDealsParams(params);
    }

    public static MoviePaySeatPriceParams2 accessBuildSkuSelectedParams(MoviePayOrderPresenter presenter, DerivativeSkuSelectedResult result) {
        return presenter.buildSkuSelectedParams(result);
    }

    public static MoviePaySeatPriceParams2 accessBuildMemberCardParams(MoviePayOrderPresenter presenter, MemberCardItemBean bean) {
        return presenter.buildMemberCardParams(bean);
    }

    public static MoviePaySeatPriceParams2 accessBuildDealCouponParams(MoviePayOrderPresenter presenter, MoviePriceDealCouponBean bean) {
        return presenter.buildDealCouponParams(bean);
    }

    /**
     * This accessor returns the same object that buildDrawCouponParams stored in seatPriceParams.
     */
    public static MoviePaySeatPriceParams2 accessBuildDrawCouponParams(MoviePayOrderPresenter presenter, String str) {
        return presenter.buildDrawCouponParams(str);
    }

    public static MoviePaySeatPriceParams2 accessBuildCouponListParams(MoviePayOrderPresenter presenter, List list) {
        return presenter.buildCouponListParams(list);
    }

    public static Observable accessLoadMemberPrice(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.loadMemberPrice(trigger);
    }

    public static void accessOnDismissAction(DialogInterface dialog, int which) {
        onDismissAction(dialog, which);
    }

    public static void accessOnRouteResult(MoviePayOrderPresenter presenter, int first, int second) {
        presenter.onRouteResult(first, second);
    }

    public static void accessOnExitDialogDismiss(MoviePayOrderPresenter presenter, DialogInterface dialog) {
        presenter.onExitDialogDismiss(dialog);
    }

    public static void accessOnExitConfirm(MoviePayOrderPresenter presenter, DialogInterface dialog, int which) {
        presenter.onExitConfirm(dialog, which);
    }

    public static void accessOnNotifyJumpClick(MoviePayOrderPresenter presenter, View view) {
        presenter.onNotifyJumpClick(view);
    }

    public static void accessOnDerivativesChosen(MoviePayOrderPresenter presenter, MovieChosenDerivativesParams params) {
        presenter.onDerivativesChosen(params);
    }

    public static void accessHandlePayInfoDialog(MoviePayOrderPresenter presenter, MoviePayInfoBase base, DialogInterface dialog, int which) {
        presenter.handlePayInfoDialog(base, dialog, which);
    }

    public static void accessPublishCouponPackage(MoviePayOrderPresenter presenter, CouponPackageItemBean bean) {
        presenter.publishCouponPackage(bean);
    }

    public static void accessOnCardLoading(MoviePayOrderPresenter presenter, MoviePaySeatPriceParams2 params) {
        presenter.onCardLoading(params);
    }

    public static void accessOnSwitchChanged(MoviePayOrderPresenter presenter, Boolean value) {
        presenter.onSwitchChanged(value);
    }

    /**
     * The Integer is passed through boxed. Unboxing happens inside navigateToConfirmOrder, so a
     * null value fails there.
     */
    public static void accessNavigateToConfirmOrder(MoviePayOrderPresenter presenter, Integer num) {
        presenter.navigateToConfirmOrder(num);
    }

    public static void accessOnOrderEvent(MoviePayOrderPresenter presenter, Object value) {
        presenter.onOrderEvent(value);
    }

    public static void accessUpdateToggleState(MoviePayOrderPresenter presenter, boolean first, boolean second, Boolean value) {
        presenter.updateToggleState(first, second, value);
    }

    public static MoviePaySeatPriceParams2 accessBuildDerivativesParams(MoviePayOrderPresenter presenter, MovieChosenDerivativesParams params) {
        return presenter.buildDerivativesParams(params);
    }

    public static MoviePaySeatPriceParams2 accessBuildToggleParams(MoviePayOrderPresenter presenter, Boolean value) {
        return presenter.buildToggleParams(value);
    }

    public static MoviePaySeatPriceParams2 accessCreatePointCardParams(MoviePayOrderPresenter presenter, String value) {
        return presenter.createPointCardParams(value);
    }

    public static MoviePaySeatPriceParams2 accessBuildPackageListParams(MoviePayOrderPresenter presenter, List list) {
        return presenter.buildPackageListParams(list);
    }

    public static Boolean accessIsPriceReady(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.isPriceReady(trigger);
    }

    // Nothing to do for this dialog event besides the hotfix hook.
    private static void ignoreDialogEvent(DialogInterface dialog) {
        // Static methods pass null as the patch receiver because there is no instance.
        if (PatchProxy.isSupport(new Object[]{dialog}, null, changeQuickRedirect, 7703262)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, null, changeQuickRedirect, 7703262);
        }
    }

    /**
     * dialog and which are forwarded unchanged. This accessor does not dismiss anything itself.
     */
    public static void accessOnDismissAndIgnore(DialogInterface dialog, int which) {
        onDismissAndIgnore(dialog, which);
    }

    public static void accessOnOpenPayPage(MoviePayOrderPresenter presenter, DialogInterface dialog, int which) {
        presenter.onOpenPayPage(dialog, which);
    }

    public static void accessOnBackClick(MoviePayOrderPresenter presenter, View view) {
        presenter.onBackClick(view);
    }

    public static void accessOnCouponPackageChanged(MoviePayOrderPresenter presenter, CouponPackageItemBean bean) {
        presenter.onCouponPackageChanged(bean);
    }

    public static void accessOnDealLoading(MoviePayOrderPresenter presenter, MoviePaySeatPriceParams2 params) {
        presenter.onDealLoading(params);
    }

    public static void accessOnDealCouponChanged(MoviePayOrderPresenter presenter, MoviePriceDealCouponBean bean) {
        presenter.onDealCouponChanged(bean);
    }

    public static MoviePaySeatPriceParams2 accessBuildCouponPackageParams(MoviePayOrderPresenter presenter, CouponPackageItemBean bean) {
        return presenter.buildCouponPackageParams(bean);
    }

    public static MoviePaySeatPriceParams2 accessBuildDealCouponSwitchParams(MoviePayOrderPresenter presenter, MoviePriceDealCouponBean bean) {
        return presenter.buildDealCouponSwitchParams(bean);
    }

    public static MoviePaySeatPriceParams2 accessBuildCardListParams(MoviePayOrderPresenter presenter, List list) {
        return presenter.buildCardListParams(list);
    }

    public static Observable accessLoadPayOrder(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.loadPayOrder(trigger);
    }

    public static void accessOnCancelDialog(DialogInterface dialog, int which) {
        onCancelDialog(dialog, which);
    }

    public static void accessOnRetryLoading(MoviePayOrderPresenter presenter, DialogInterface dialog, int which) {
        presenter.onRetryLoading(dialog, which);
    }

    public static void accessOnTipViewClick(MoviePayOrderPresenter presenter, View view) {
        presenter.onTipViewClick(view);
    }

    /**
     * Calling this sets derivativesParams and starts an activity, so it should only be called on
     * the main thread.
     */
    public static void accessNavigateToDerivatives(MoviePayOrderPresenter presenter, MovieChosenDerivativesParams params) {
        presenter.navigateToDerivatives(params);
    }

    public static void accessOnCouponLoading(MoviePayOrderPresenter presenter, MoviePaySeatPriceParams2 params) {
        presenter.onCouponLoading(params);
    }

    public static List accessFilterList(MoviePayOrderPresenter presenter, List list) {
        return presenter.filterList(list);
    }

    public static Observable accessLoadPointCardChange(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.loadPointCardChange(trigger);
    }

    public static void accessOnSimplePayDialogClick(MoviePayOrderPresenter presenter, DialogInterface dialog, int which) {
        presenter.onSimplePayDialogClick(dialog, which);
    }

    public static void accessOnActivityLoading(MoviePayOrderPresenter presenter, MoviePaySeatPriceParams2 params) {
        presenter.onActivityLoading(params);
    }

    public static MoviePaySeatPriceParams2 accessBuildSelectionParams(MoviePayOrderPresenter presenter, List list) {
        return presenter.buildSelectionParams(list);
    }

    public static Boolean accessHasSeatDeals(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.hasSeatDeals(trigger);
    }

    public static void accessClearMessage(MoviePayOrderPresenter presenter, MoviePaySeatPriceParams2 params) {
        presenter.clearMessage(params);
    }

    public static Observable accessLoadSeatPrice(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.loadSeatPrice(trigger);
    }

    /**
     * The params are forwarded to showLoadingOverlay unchanged.
     */
    public static void accessShowLoadingOverlay(MoviePayOrderPresenter presenter, MoviePaySeatPriceParams2 params) {
        presenter.showLoadingOverlay(params);
    }

    public static void accessPublishDealCoupons(MoviePayOrderPresenter presenter, List list) {
        presenter.publishDealCoupons(list);
    }

    public static Observable accessLoadPriceDetail(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.loadPriceDetail(trigger);
    }

    public static void accessShowLoadingToast(MoviePayOrderPresenter presenter, MoviePaySeatPriceParams2 params) {
        presenter.showLoadingToast(params);
    }

    public static void accessPublishMemberCardCoupons(MoviePayOrderPresenter presenter, List list) {
        presenter.publishMemberCardCoupons(list);
    }

    public static Boolean accessHasSeatPrice(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.hasSeatPrice(trigger);
    }

    public static void accessOpenCinemaNavigation(MoviePayOrderPresenter presenter) {
        presenter.openCinemaNavigation();
    }

    public static void accessShowLoading(MoviePayOrderPresenter presenter, MoviePaySeatPriceParams2 params) {
        presenter.showLoading(params);
    }

    public static Observable accessLoadSeatDeals(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.loadSeatDeals(trigger);
    }

    public static void accessShowTimeoutDialogNow(MoviePayOrderPresenter presenter) {
        presenter.showTimeoutDialogNow();
    }

    public static void accessShowSeatLoading(MoviePayOrderPresenter presenter, MoviePaySeatPriceParams2 params) {
        presenter.showSeatLoading(params);
    }

    public static Boolean accessIsDataReady(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.isDataReady(trigger);
    }

    public static void accessShowSubmitLoading(MoviePayOrderPresenter presenter, MoviePaySeatPriceParams2 params) {
        presenter.showSubmitLoading(params);
    }

    public static Observable accessLoadSeatPriceParams(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.loadSeatPriceParams(trigger);
    }

    public static void accessShowLoadingDialog(MoviePayOrderPresenter presenter, MoviePaySeatPriceParams2 params) {
        presenter.showLoadingDialog(params);
    }

    public static Observable accessLoadCardPrice(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.loadCardPrice(trigger);
    }

    public static Observable accessLoadDealPrice(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.loadDealPrice(trigger);
    }

    public static Observable accessLoadCouponPrice(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.loadCouponPrice(trigger);
    }

    // Returns the params unchanged unless a hotfix patch takes over.
    private static MoviePaySeatPriceParams2 passThroughParams(MoviePaySeatPriceParams2 params) {
        // Without a patch, the same reference comes back, so callers must not count on getting a
        // copy.
        return PatchProxy.isSupport(new Object[]{params}, null, changeQuickRedirect, 2364761)
                ? (MoviePaySeatPriceParams2) PatchProxy.accessDispatch(new Object[]{params}, null, changeQuickRedirect, 2364761) : params;
    }

    public static Observable accessLoadOrderPrice(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.loadOrderPrice(trigger);
    }
}
