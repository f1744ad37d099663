package com.meituan.android.movie.tradebase.pay;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.common.view.MoviePhoneInputItem;
import com.meituan.android.movie.tradebase.pay.refundmigrate.RefundMigrateEntry;
import com.meituan.android.movie.tradebase.pay.dialog.ActivityCouponDialog;
import com.meituan.android.movie.tradebase.pay.coupon.CouponListDialog;
import com.meituan.android.movie.tradebase.pay.dialog.PaySeatStatistics;
import com.meituan.android.movie.tradebase.pay.dialog.PayViewHelper;
import com.meituan.android.movie.tradebase.pay.dialog.SubscriptionHolder;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceDealCouponBean;
import com.meituan.android.movie.tradebase.pay.seat.SeatPayPresenter;
import com.meituan.android.movie.tradebase.pay.view2.BalanceCardDialog;
import com.meituan.android.movie.tradebase.pay.view2.MemberCardView;
import com.meituan.android.movie.tradebase.pay.view2.MovieOrderGuideBlock2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderSubmitBlock2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePaySeatDealsBlock2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayView;
import com.meituan.android.movie.tradebase.pay.view2.PayPriceCellsView;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for the order payment page. Every coupon, deal, member card and balance card selection
 * is turned into a fresh MoviePaySeatPriceParams2 built from orderBean, and then tagged with what
 * changed. Each method first checks PatchProxy; when a redirect is supported for it, the
 * dispatched result replaces the method body.
 */
public final class MoviePayOrderPresenter extends TradeBaseDelegate<MovieBaseView> implements MoviePayView {
    private static final String LABEL_CONFIRM_BTN_DIALOG = "b_movie_id8qwrsg_mc";
    private static final String ISSUE_PHONE_DEAL_COUPON_CHANGE = "dealCouponChange";
    private static final String ISSUE_PHONE_MOVIE_COUPON_CHANGE = "movieCouponChange";
    private static final String ISSUE_PHONE_MEMBER_CARD_COUPON_CHANGE = "memberCardCouponChange";
    private static final String ISSUE_PHONE_BALANCE_CARD_CHANGE = "balanceCardChange";
    public PublishSubject<Void> refreshSubject;
    public PublishSubject<Void> confirmSubject;
    public PublishSubject<List<Integer>> seatIdsSubject;
    public PublishSubject<Void> submitSubject;
    public PublishSubject<List<MovieDrarevelCoupon>> couponSubject;
    public PublishSubject<List<MovieDrarevelCoupon>> couponSelectSubject;
    public PublishSubject<MemberCardView> bdSubject;
    public MovieLoadingLayoutBase mLoadingLayout;
    public MovieOrderGuideBlock2 mOrderGuideBlock;
    public List<MovieDrarevelCoupon> movieCoupons;
    public List<MovieDrarevelCoupon> dealCoupons;
    public List<MovieDrarevelCoupon> availableCoupons;
    public List<Integer> seatIds;
    public CouponListDialog chosenDerivativesStore;
    public BalanceCardDialog roomNumDialog;
    public ActivityCouponDialog activityCouponDialog;
    public SubscriptionHolder orderModel;
    public long activityId;
    public MoviePayOrderBean orderBean;
    public RefundMigrateEntry payModel;
    public SeatPayPresenter actionHandler;
    public long lastOrderId;
    public String pageTag;
    public long lastTickTime;
    public long movieId;
    public long cinemaId;
    public boolean fromSeat;
    public boolean canSubmit;
    public MoviePhoneInputItem phoneInput;
    public LinearLayout contentLayout;
    public LinearLayout bottomLayout;
    public Drawable backgroundDrawable;
    public MoviePayOrderSubmitBlock2 submitBlock;
    public PayPriceCellsView bottomBlock;
    public MoviePaySeatDealsBlock2 seatDealsBlock;
    public Map<String, Integer> colorConfig;
    public AppCompatActivity activity2;
    public double totalPrice;
    public double discountPrice;
    public LinearLayout cashDivineContainer;
    public Toolbar toolbar;
    public CompositeSubscription subscriptions;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Emits on couponSubject, the source of observeMemberCardParams.
     */
    private void publishMemberCardCoupons(List<MovieDrarevelCoupon> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 8035854)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 8035854);
        } else {
            this.couponSubject.onNext(list);
        }
    }

    /**
     * The argument is not read; the params come only from the current order state.
     */
    private MoviePaySeatPriceParams2 createDealParams(MoviePriceDealCouponBean moviePriceDealCouponBean) {
        if (PatchProxy.isSupport(new Object[]{moviePriceDealCouponBean}, this, changeQuickRedirect, 945915)) {
            return (MoviePaySeatPriceParams2) PatchProxy.accessDispatch(new Object[]{moviePriceDealCouponBean}, this, changeQuickRedirect, 945915);
        }
        MoviePaySeatPriceParams2 moviePaySeatPriceParams2 = new MoviePaySeatPriceParams2();
        fillParams(moviePaySeatPriceParams2);
        return moviePaySeatPriceParams2;
    }

    @Override
    public final Observable<MoviePaySeatPriceParams2> observeDealCouponParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8882931)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8882931);
        }
        // Each refresh signal that passes the filter subscribes to the cell's deal coupon clicks.
        // Each click then opens the dialog step before being mapped to params.
        return this.refreshSubject
                .filter(new MoviePayVoidFuncFirst(this))
                .flatMap(new MoviePayVoidFuncSecond(this))
                .doOnNext(new MoviePayCouponBeanActionSecond(this))
                .map(new MoviePayCouponBeanFuncThird(this));
    }

    /**
     * The filter guard for observeDealCouponParams. Refresh signals that arrive before the member
     * card coupon cell exists are dropped, because loadSeatPriceParams dereferences that cell.
     */
    private Boolean isDataReady(Void ignored) {
        if (PatchProxy.isSupport(new Object[]{ignored}, this, changeQuickRedirect, 16094596)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{ignored}, this, changeQuickRedirect, 16094596);
        }
        return Boolean.valueOf(this.bottomBlock.getMemberCardCouponCell() != null);
    }

    private Observable loadSeatPriceParams(Void ignored) {
        if (PatchProxy.isSupport(new Object[]{ignored}, this, changeQuickRedirect, 1947534)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{ignored}, this, changeQuickRedirect, 1947534);
        }
        return this.bottomBlock.getMemberCardCouponCell().observeDealCouponClick();
    }

    /**
     * Opens the coupon list only for a non-null bean that asks for its cell to be shown. The click
     * is tracked either way. orderBean must be non-null when a dialog is opened.
     */
    private void showCouponDialog(MoviePriceDealCouponBean moviePriceDealCouponBean) {
        if (PatchProxy.isSupport(new Object[]{moviePriceDealCouponBean}, this, changeQuickRedirect, 12670702)) {
            PatchProxy.accessDispatch(new Object[]{moviePriceDealCouponBean}, this, changeQuickRedirect, 12670702);
            return;
        }
        // hasMemberCard is true when the order has at least one chosen member card.
        if (moviePriceDealCouponBean != null && moviePriceDealCouponBean.showCellView()) {
            boolean hasMemberCard = !ListUtils.isListEmpty(this.orderBean.getChosenMemberCardList());
            this.chosenDerivativesStore = new CouponListDialog(getActivity(), moviePriceDealCouponBean, hasMemberCard, 1, this.cinemaId, this.orderBean.getMovieId());
            this.chosenDerivativesStore.fetchOrder()
                    .doOnNext(new MoviePayListAction(this))
                    .subscribe();
            this.chosenDerivativesStore.show();
        }
        MovieStatistics.trackClick(getSnackbarContext(), LABEL_CONFIRM_BTN_DIALOG, getSnackbarContext().getString(R.string.confirmOrder));
    }

    /**
     * Emits on couponSelectSubject, the source of observeDealCouponChanges.
     */
    private void publishDealCoupons(List<MovieDrarevelCoupon> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 2450188)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 2450188);
        } else {
            this.couponSelectSubject.onNext(list);
        }
    }

    /**
     * The argument is not read; the params come only from the current order state.
     */
    private MoviePaySeatPriceParams2 createCouponParams(MoviePriceDealCouponBean moviePriceDealCouponBean) {
        if (PatchProxy.isSupport(new Object[]{moviePriceDealCouponBean}, this, changeQuickRedirect, 10598108)) {
            return (MoviePaySeatPriceParams2) PatchProxy.accessDispatch(new Object[]{moviePriceDealCouponBean}, this, changeQuickRedirect, 10598108);
        }
        MoviePaySeatPriceParams2 moviePaySeatPriceParams2 = new MoviePaySeatPriceParams2();
        fillParams(moviePaySeatPriceParams2);
        return moviePaySeatPriceParams2;
    }

    @Override
    public final Observable<MoviePaySeatPriceParams2> observeMemberCardParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11506560)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11506560);
        }
        // Moves to the main thread before mapping, so the mapping step runs on the UI thread.
        return couponSubject.observeOn(AndroidSchedulers.mainThread())
                .map(new MoviePayListFuncFirst(this));
    }

    /**
     * Order matters here. fillParams runs first, then the new deal list replaces the one
     * fillParams read, then the lists are merged. Assigning before fillParams would discard the
     * user's choice.
     */
    private MoviePaySeatPriceParams2 createDealCouponParams(List<MovieDrarevelCoupon> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 14190906)) {
            return (MoviePaySeatPriceParams2) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 14190906);
        }
        MoviePaySeatPriceParams2 moviePaySeatPriceParams2 = new MoviePaySeatPriceParams2();
        fillParams(moviePaySeatPriceParams2);
        // The phone field carries a tag naming which selection triggered this request.
        moviePaySeatPriceParams2.phone = ISSUE_PHONE_DEAL_COUPON_CHANGE;
        this.dealCoupons = list;
        attachCouponLists(moviePaySeatPriceParams2);
        showLoading(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
        return moviePaySeatPriceParams2;
    }

    @Override
    public final Observable<MoviePaySeatPriceParams2> observeDealCouponChanges() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 630948)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 630948);
        }
        return couponSelectSubject.observeOn(AndroidSchedulers.mainThread())
                .map(new MoviePayListFuncSecond(this));
    }

    /**
     * Same order as the deal variant: fill, then replace availableCoupons, then merge, then show
     * the loading state.
     */
    private MoviePaySeatPriceParams2 createMemberCardCouponParams(List<MovieDrarevelCoupon> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 6579130)) {
            return (MoviePaySeatPriceParams2) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 6579130);
        }
        MoviePaySeatPriceParams2 moviePaySeatPriceParams2 = new MoviePaySeatPriceParams2();
        fillParams(moviePaySeatPriceParams2);
        moviePaySeatPriceParams2.phone = ISSUE_PHONE_MEMBER_CARD_COUPON_CHANGE;
        this.availableCoupons = list;
        attachCouponLists(moviePaySeatPriceParams2);
        showLoading(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
        return moviePaySeatPriceParams2;
    }

    /**
     * Replaces the chosenCoupons that fillParams took from the order with the three category
     * lists. The entries go in a fixed order: movie, then deal, then member card. With 1 movie, 2
     * deal and 0 member card coupons, the result has 3 entries in that order.
     */
    private void attachCouponLists(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 4134668)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 4134668);
            return;
        }
        // addAll throws on a null list, so all three fields must be non-null here.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(this.movieCoupons);
        arrayList.addAll(this.dealCoupons);
        arrayList.addAll(this.availableCoupons);
        // concat coupons
        moviePaySeatPriceParams2.chosenCoupons = arrayList;
    }

    private Observable loadCouponInfo(Void ignored) {
        if (PatchProxy.isSupport(new Object[]{ignored}, this, changeQuickRedirect, 10872564)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{ignored}, this, changeQuickRedirect, 10872564);
        }
        return this.activityCouponDialog.observeMovieCoupons();
    }

    @Override
    public final Observable<MoviePaySeatPriceParams2> observeCouponSelection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1992633)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1992633);
        }
        // This chain and observeRefreshAll both start from confirmSubject, so one confirm signal
        // drives both. Only the doOnNext step is moved to the main thread; the flatMap and map run
        // on whatever thread the inner observable emits on.
        return confirmSubject.flatMap(new MoviePayListFuncThird(this))
                .map(new MoviePayListFuncFourth(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new MoviePaySeatPriceAction(this));
    }

    /**
     * Same fill, replace, merge order as the other coupon variants. This one shows no loading
     * itself.
     */
    private MoviePaySeatPriceParams2 createMovieCouponParams(List<MovieDrarevelCoupon> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 3988181)) {
            return (MoviePaySeatPriceParams2) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 3988181);
        }
        MoviePaySeatPriceParams2 moviePaySeatPriceParams2 = new MoviePaySeatPriceParams2();
        fillParams(moviePaySeatPriceParams2);
        moviePaySeatPriceParams2.phone = ISSUE_PHONE_MOVIE_COUPON_CHANGE;
        this.movieCoupons = list;
        attachCouponLists(moviePaySeatPriceParams2);
        return moviePaySeatPriceParams2;
    }

    private void showLoadingOverlay(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 15325700)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 15325700);
            return;
        }
        showLoading(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
    }

    @Override
    public final Observable<MoviePaySeatPriceParams2> observeSeatDeals() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14420926)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14420926);
        }
        // Each submit signal switches to the balance card dialog's stream. The mapping runs before
        // the switch to the main thread; the doOnNext step runs after it.
        return submitSubject.flatMap(new MoviePayVoidFuncFourth(this))
                .map(new MoviePayBalanceCardFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new MoviePaySeatPriceActionSecond(this));
    }

    private Observable observeBalanceCardRefresh(Void ignored) {
        if (PatchProxy.isSupport(new Object[]{ignored}, this, changeQuickRedirect, 3696735)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{ignored}, this, changeQuickRedirect, 3696735);
        }
        return this.roomNumDialog.observeBalanceCards();
    }

    /**
     * Keeps the coupons fillParams read from the order unchanged. It only swaps in the new balance
     * cards, which must come after fillParams or they would be overwritten.
     */
    private MoviePaySeatPriceParams2 createBalanceCardParams(List list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 6549785)) {
            return (MoviePaySeatPriceParams2) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 6549785);
        }
        MoviePaySeatPriceParams2 moviePaySeatPriceParams2 = new MoviePaySeatPriceParams2();
        fillParams(moviePaySeatPriceParams2);
        moviePaySeatPriceParams2.phone = ISSUE_PHONE_BALANCE_CARD_CHANGE;
        moviePaySeatPriceParams2.chosenBalanceCards = list;
        return moviePaySeatPriceParams2;
    }

    private void showLoadingToast(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 2750315)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 2750315);
            return;
        }
        showLoading(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
    }

    /**
     * Builds the shared request body for every price refresh from the current order. It also
     * resets movieCoupons, dealCoupons and availableCoupons from the order, so callers must assign
     * their new selection only after calling this.
     */
    private void fillParams(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 8753860)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 8753860);
            return;
        }
        // These three fields are overwritten on every call. Any selection stored in them earlier
        // is lost unless it was already reflected in orderBean.
        availableCoupons = orderBean.getMemberCardChosenCouponList();
        dealCoupons = orderBean.getDealChosenCouponList();
        movieCoupons = orderBean.getSeatChosenCouponList();
        moviePaySeatPriceParams2.chosenMemberCards = orderBean.getChosenMemberCardList();
        moviePaySeatPriceParams2.chosenCoupons = orderBean.getChosenCouponList();
        moviePaySeatPriceParams2.couponPackages = orderBean.getChosenCouponPackage(seatIds);
        // When seatDealsBlock is null, an empty list is sent instead of null.
        moviePaySeatPriceParams2.chosenDeals = seatDealsBlock != null
                ? seatDealsBlock.getChosenDealParams() : new ArrayList<>();

        // The derivative lists are set only when the matching order flag holds; otherwise these
        // fields keep whatever the new params object starts with. Both flags read the same
        // getChosenDerivativeParams result, so both fields carry the same list when both flags are
        // true.
        if (orderBean.isPostageDerivative()) {
            moviePaySeatPriceParams2.chosenDerivatives = seatDealsBlock != null
                    ? seatDealsBlock.getChosenDerivativeParams() : new ArrayList<>();
        }
        if (orderBean.isPickUpDerivative()) {
            moviePaySeatPriceParams2.chosenExtraDerivatives = seatDealsBlock != null
                    ? seatDealsBlock.getChosenDerivativeParams() : new ArrayList<>();
        }
        moviePaySeatPriceParams2.chosenBalanceCards = orderBean.getChosenBalanceCard();
        moviePaySeatPriceParams2.useBalance = orderBean.existCouponPackage();
        moviePaySeatPriceParams2.useMemberCard = orderBean.withMemberCard();
        moviePaySeatPriceParams2.lockPrice = orderBean.withActivity();
        moviePaySeatPriceParams2.usePoint = orderBean.existActivity();
        moviePaySeatPriceParams2.useCoupon = orderBean.isDiscountCardUnionPayApply();
        // The order id is sent as text, so an id of 12345 becomes "12345".
        moviePaySeatPriceParams2.cancelTip = String.valueOf(orderBean.id);
        moviePaySeatPriceParams2.order = orderBean;
    }

    @Override
    public final Observable<List<Integer>> observeSeatIds() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8538890)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8538890);
        }
        // Each seat id list is passed through MoviePayListFuncFifth before reaching subscribers.
        return seatIdsSubject.map(new MoviePayListFuncFifth(this));
    }

    /**
     * Returns the list unchanged; it is used only to show the order guide and the common popup as
     * side effects.
     */
    private List refreshAfterSelection(List list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 7599982)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 7599982);
        }
        showOrderGuide();
        showCommonPopup();
        return list;
    }

    private void showCommonPopup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10073572)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10073572);
            return;
        }
        // Both the popup holder and its popup must be present. The dialog takes precedence over
        // the snackbar, and nothing is shown when neither flag is set.
        if (this.orderBean.commonPopup != null && this.orderBean.commonPopup.popup != null) {
            // The dialog and the snackbar both show the same popup content.
            if (this.orderBean.showCommonDialog()) {
                PayViewHelper.showMessageDialog(this.hostActivity, this.orderBean.commonPopup.popup.content);
            } else if (this.orderBean.showCommonToast()) {
                MovieStatistics.trackView(this.hostActivity, "b_movie_l4d52m8h_mv", getLabel());
                MovieSnackbarUtils.showSnackbar(this.hostActivity, this.orderBean.commonPopup.popup.content);
            }
        }
    }

    /**
     * Static so it can serve as a stateless flatMap step. memberCardView must be non-null.
     */
    private static Observable observeDealAction(MemberCardView memberCardView) {
        if (PatchProxy.isSupport(new Object[]{memberCardView}, null, changeQuickRedirect, 15709825)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{memberCardView}, null, changeQuickRedirect, 15709825);
        }
        return memberCardView.fetchReceipt();
    }

    @Override
    public final Observable<String> observeRedirectUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11304089)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11304089);
        }
        // The mapping steps are shared singletons. Only the doOnNext step and the final map run on
        // the main thread.
        return bdSubject.flatMap(MoviePayViewModelFunc.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new MoviePayViewModelAction(this))
                .map(MoviePayViewModelFuncSecond.INSTANCE);
    }

    /**
     * Tracks the card click before starting the card page for result, with request code 5.
     */
    private void handleRoute(MemberCardView.CardClickEvent cardClickEvent) {
        if (PatchProxy.isSupport(new Object[]{cardClickEvent}, this, changeQuickRedirect, 8440068)) {
            PatchProxy.accessDispatch(new Object[]{cardClickEvent}, this, changeQuickRedirect, 8440068);
            return;
        }
        PaySeatStatistics.trackCardClick(this.hostActivity, this.cinemaId, cardClickEvent.lifeCycleId, cardClickEvent.tagDesc);
        // The link is passed through unchanged; a null link is not checked here.
        startActivityForResult2(MovieRouter.discountCardIntent(
                getAppContext(), cardClickEvent.link, 2), 5);
    }

    private static String extractRouteUrl(MemberCardView.CardClickEvent cardClickEvent) {
        if (PatchProxy.isSupport(new Object[]{cardClickEvent}, null, changeQuickRedirect, 10481578)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cardClickEvent}, null, changeQuickRedirect, 10481578);
        }
        return cardClickEvent.link;
    }

    private Observable observeCouponPay(Void ignored) {
        if (PatchProxy.isSupport(new Object[]{ignored}, this, changeQuickRedirect, 14003225)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{ignored}, this, changeQuickRedirect, 14003225);
        }
        return this.activityCouponDialog.observeCouponBind();
    }

    @Override
    public final Observable<MoviePaySeatPriceParams2> observeRefreshAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15286282)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15286282);
        }
        // Each confirm signal subscribes to the activity coupon dialog's bind stream. Only the
        // doOnNext step is moved to the main thread.
        return confirmSubject.flatMap(new MoviePayVoidFuncFifth(this))
                .map(new MoviePayBindCouponFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new MoviePaySeatPriceActionThird(this));
    }
}
