package com.meituan.android.movie.tradebase.pay;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.fluid.core.FluidHost;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieTicketListCallBack;
import com.meituan.android.movie.tradebase.bridge.holder.TicketListCallBackHolder;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.common.view.MoviePhoneInputItem;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDerivativesParams;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.model.MovieDealOrderRelease;
import com.meituan.android.movie.tradebase.pay.refundmigrate.RefundMigrateEntry;
import com.meituan.android.movie.tradebase.pay.coupon.CouponListDialog;
import com.meituan.android.movie.tradebase.pay.dialog.BottomSheetDimmer;
import com.meituan.android.movie.tradebase.pay.dialog.CollapsingToolbarColors;
import com.meituan.android.movie.tradebase.pay.dialog.PaySeatStatistics;
import com.meituan.android.movie.tradebase.pay.dialog.PayViewHelper;
import com.meituan.android.movie.tradebase.pay.dialog.PriceLockTimeoutHandler;
import com.meituan.android.movie.tradebase.pay.model.DerivativeSkuSelectedResult;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MoviePayInfoBase;
import com.meituan.android.movie.tradebase.pay.model.model2.CouponPackageItemBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;
import com.meituan.android.movie.tradebase.pay.seat.SeatPayPresenter;
import com.meituan.android.movie.tradebase.pay.view2.BalanceCardDialog;
import com.meituan.android.movie.tradebase.pay.view2.MemberCardView;
import com.meituan.android.movie.tradebase.pay.view2.MovieOrderGuideBlock2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderLockPriceCountdownBlock2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderPriceDetailBlock;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderRefundMigrateBlock2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderSubmitBlock2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderTicketInfoBlock2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePaySeatDealsBlock2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayView;
import com.meituan.android.movie.tradebase.pay.view2.PayAuthenticationView;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.android.movie.tradebase.show.contract.ValuePair;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;
import rx.subscriptions.CompositeSubscription;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.WindowManager;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.monitor.sniffer.Sniffer2;
import com.drarevel.fluid.core.FluidHostHolder;
import com.drarevel.utils.CollectionUtils2;
import com.google.gson.Gson;
import com.meituan.android.movie.tradebase.MovieDealServerException;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealsParams2;
import com.meituan.android.movie.tradebase.exception.MovieException;
import com.meituan.android.movie.tradebase.exception.MovieExceptionUtils;
import com.meituan.android.movie.tradebase.exception.MovieServerException;
import com.meituan.android.movie.tradebase.model.MovieSectionSeats;
import com.meituan.android.movie.tradebase.pay.coupon.OrderRepository;
import com.meituan.android.movie.tradebase.pay.dialog.AuthenticationDialog;
import com.meituan.android.movie.tradebase.pay.dialog.PayBundleHelper;
import com.meituan.android.movie.tradebase.pay.dialog.PayCodeChecks;
import com.meituan.android.movie.tradebase.pay.dialog.RefundEndorseDialog;
import com.meituan.android.movie.tradebase.pay.dialog.PayResultNavigator;
import com.meituan.android.movie.tradebase.pay.dialog.SubscriptionHolder;
import com.meituan.android.movie.tradebase.pay.model.MovieCashCouponBean;
import com.meituan.android.movie.tradebase.pay.model.MovieMultiPayInfo;
import com.meituan.android.movie.tradebase.pay.model.MovieNotifyInfo;
import com.meituan.android.movie.tradebase.pay.model.MovieNotifyTipInfo;
import com.meituan.android.movie.tradebase.pay.model.PointCardResult;
import com.meituan.android.movie.tradebase.pay.model.model2.DivineCouponActivityDetailBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MemberCardItemBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MovieCouponItemBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceActivityAndCouponBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceBalanceCardBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceDealCouponBean;
import com.meituan.android.movie.tradebase.pay.model.model2.PayOrderMigrateBean;
import com.meituan.android.movie.tradebase.pay.view.MovieTicketNoticeBlock;
import com.meituan.android.movie.tradebase.pay.view2.CouponPackageView;
import com.meituan.android.movie.tradebase.pay.view2.DivineCouponDialog;
import com.meituan.android.movie.tradebase.pay.view2.OrderMigrateView2;
import com.meituan.android.movie.tradebase.pay.view2.PayPriceCellsView;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.SeatOrderDeleteResultWrapper;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.ErrorDialogHelper;

import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;

import com.meituan.android.movie.tradebase.util.PreferenceUtils;
import com.drarevel.utils.UriParamUtils;
import com.meituan.android.movie.tradebase.util.ViewStubs;
import com.meituan.android.movie.tradebase.util.dialog.OneButtonDialog;
import com.meituan.android.movie.tradebase.util.dialog.SingleButtonDialog;
import com.meituan.android.movie.tradebase.util.dialog.TwoButtonDialog;
import com.meituan.android.movie.tradebase.util.dialog.TwoButtonDialog2;
import java.util.ArrayList;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Presenter and MoviePayView for the confirm-order page; the static access* methods at the end
 * give outside code entry to its private members, and the shared state lives in the public fields
 * below.
 */
public final class MoviePayOrderPresenter extends TradeBaseDelegate<MovieBaseView> implements MoviePayView {

    /**
     * Passed to every PatchProxy.isSupport check in this class; when a check returns true,
     * accessDispatch runs instead of the method body that follows it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public NestedScrollView scrollView;
    public MoviePayOrderTicketInfoBlock2 ticketInfoBlock;
    public AppCompatActivity compatActivity;
    /**
     * Starts as an empty map in initEnvironment and is replaced in initStyles by
     * CollapsingToolbarColors; showOrder reads its "collapseStatusBarColor" entry for the status
     * bar.
     */
    public Map<String, Integer> colorConfig;
    /**
     * Back-arrow drawable from the movieHomeAsUpIndicator theme attribute; setupToolbar replaces
     * the copy from initStyles with a tinted one and uses it as the navigation icon, and onDestroy
     * drops it.
     */
    public Drawable backgroundDrawable;
    /**
     * Wraps the refund/endorse and price-detail sheets; setCashCouponVisible writes its showLayout
     * flag and refreshOrderView rebinds it with each order.
     */
    public RefundMigrateEntry payModel;
    public LinearLayout cashDivineContainer;
    public BottomSheetDimmer outsideBlock;
    public IEnvironment environment;
    /**
     * Deal coupon list opened by showDealCoupon; while it is showing, refreshOrderView feeds it
     * the new order's deal coupon bean.
     */
    public CouponListDialog dealCouponDialog;
    /**
     * Member-card coupon list opened by showCouponDialog; while it is showing, refreshOrderView
     * feeds it the new order's member coupon bean.
     */
    public CouponListDialog chosenDerivativesDialog;
    public List<MovieDrarevelCoupon> drarevelCoupons;
    public List<MovieDrarevelCoupon> selectedCoupons;
    public List<MovieDrarevelCoupon> skuCoupons;
    public PayAuthenticationView authenticationBlock;
    public MovieTicketListCallBack ticketListCallBack;
    public MovieOrderGuideBlock2 orderGuideBlock;
    public MoviePayOrderLockPriceCountdownBlock2 lockPriceCountdownBlock;
    public View cashCouponSizeView;
    /**
     * A PriceLockTimeoutHandler bound to the order id at initViews time and handed to
     * ticketInfoBlock.bind on every render.
     */
    public MoviePayOrderLockPriceCountdownBlock2.CountdownListener lockPriceCountdownBlock2;
    public MemberCardView memberCardView;
    /**
     * Balance card dialog built in showBalanceCard; refreshOrderView and the balanceCardChange
     * error case push card data into it only while it is showing.
     */
    public BalanceCardDialog balanceCardBlock;
    public String orderParams;
    /**
     * Holds the last params built by createBindCouponParams or buildDrawCouponParams;
     * showOrderWithParams and showErrorWithParams only react to bind-coupon and draw-coupon tags
     * once this is non-null.
     */
    public MoviePaySeatPriceParams2 seatPriceParams;
    /**
     * Pending derivative selection, stored when the SKU detail page is opened for result code 10;
     * validateDerivativeSelection and createDerivativeSelectionParams read it when the result
     * comes back.
     */
    public MovieChosenDerivativesParams derivativesParams;
    /**
     * Logistics address sent with the submit request; filled from the results of request codes 10
     * and 11 and shown again by updateDealsBlock for postage deals.
     */
    public DerivativeSkuSelectedResult.AddressInfoBean addressInfo;
    /**
     * Longitude and latitude are read once from IEnvironment in initEnvironment and sent as
     * strings in buildSubmitRequest.
     */
    public double lng;
    public double lat;
    /**
     * Current order; null before the first load and set to null again when request code 7 returns,
     * after which emitPayState reloads it.
     */
    public MoviePayOrderBean orderBean;
    /**
     * Loads and reloads the order through loadOrderById(movieId); it receives this view in
     * initViews and its subscriptions are cleared in onDestroy.
     */
    public SeatPayPresenter actionHandler;
    public MoviePhoneInputItem phoneInput;
    //提交订单布局
    public MoviePayOrderSubmitBlock2 submitBlock;
    public MovieLoadingLayoutBase loadingLayout;
    public LinearLayout contentLayout;
    public LinearLayout bottomLayout;
    public MoviePaySeatDealsBlock2 seatDealsBlock;
    public LinearLayout cardLayout;
    public ViewGroup dealsContainer;
    //toolbar
    public Toolbar toolbar;
    /**
     * Holds the order id, not a film id: parseOrderArguments fills it from the seat bean, the
     * "orderid" extra or an order-id URI parameter, and every reload passes it to loadOrderById.
     */
    public long movieId;
    public long cinemaId;
    /**
     * Pay deadline on the SystemClock.elapsedRealtime clock, computed in refreshOrderView and
     * restored from the "stop_pay_time_in_future" bundle key.
     */
    public long activityId;
    /**
     * Last pay result given to setPayInfo; hasSellOrderIds and createSellOrderAction read its
     * sell-order id string.
     */
    public MoviePayInfoBase payInfo;
    //背景
    public String pageTag;
    /**
     * Only key 11 is ever written or read, by restoreArguments and onSaveInstanceState.
     */
    public SparseArray<MovieDealList> dealLists;
    public float scrollRatio;
    /**
     * Read from the "from_seat" extra; decides which page PayResultNavigator opens after payment
     * or cancellation.
     */
    public boolean fromSeat;
    /**
     * Set by onRetryLoading and consumed once by showSeatOrderDeleted, which then returns to the
     * order page instead of simply finishing.
     */
    public boolean canSubmit;
    /**
     * Emitted by showBalanceCard after the balance card dialog is created; the source of
     * fetchBalance.
     */
    public PublishSubject<Void> submitSubject;
    /**
     * A ReplaySubject, so a subscriber that attaches after initViews still receives the first
     * emitPayState item and every later one; the source of fetchPayInfo().
     */
    public ReplaySubject<SeatPayPresenter.SeatLoadParams> payStateSubject;
    /**
     * Emitted at the end of every bindOrderInfo; fetchRisk, fetchTime, fetchStatus, fetchSeats,
     * fetchSession and fetchVoucher all start from it.
     */
    public PublishSubject<Void> refreshSubject;
    /**
     * Carries a throwable with a request code (101 or 102); initViews subscribes it with
     * throttleFirst(400 ms), so only the first error in each 400 ms window reaches
     * handleErrorPair.
     */
    public PublishSubject<ValuePair<Throwable, Integer>> errorSubject;
    /**
     * Passed to the protocol dialog in showOrder; fetchDiscountIds maps its items through
     * refreshAfterSelection.
     */
    public PublishSubject<List<Integer>> seatIdsSubject;
    /**
     * Collects subscriptions made after initViews so onDestroy can unsubscribe them together.
     */
    public CompositeSubscription subscriptions;
    /**
     * Holds the "poi_id" URI parameter (0 when absent) and is reported by getPageParams.
     */
    public long lastTickTime;
    /**
     * Order id seen by the previous refreshOrderView; a different id forces the pay deadline to be
     * recomputed.
     */
    public long lastOrderId;
    //收集活动价格信息
    public PublishSubject<MoviePaySeatPriceParams2> priceParamsSubject2;
    /**
     * Fed with releaseAction by onCancelDialogClick and with null by the 105610 error branch;
     * fetchHistory throttles it to one item per 400 ms.
     */
    public PublishSubject<Action1<MovieDealOrderRelease>> releaseActionSubject;
    public Action1<MovieDealOrderRelease> releaseAction;
    public PublishSubject<Void> couponRefreshSubject;
    /**
     * Fed by selectCouponPackage and publishCouponPackage; fetchPromotions maps its items into
     * price params.
     */
    public PublishSubject<CouponPackageItemBean> couponPackageSubject;
    /**
     * Set by selectCouponPackage so the next showOrderWithParams tagged "couponPackageChange" logs
     * the chosen coupons; cleared there, or in the couponPackageChange error case.
     */
    public boolean couponPackageChanged;
    /**
     * Deal id of the coupon package picked last, reported as coupon_id by reportChosenCoupons.
     */
    public long couponDealId;
    /**
     * Emitted by bindOrderInfo only when the order has chief bonus info; the source of
     * fetchCancel.
     */
    public PublishSubject<Void> reloadSubject;
    /**
     * Emitted by showActivityCouponDialog after the dialog exists; fetchOrder, fetchTickets and
     * fetchToken all start from it.
     */
    public PublishSubject<Void> confirmSubject;
    /**
     * Fed by publishMemberCardCoupons and read by fetchContact; skuCouponsSubject below is fed by
     * publishDealCoupons and read by fetchCoupons.
     */
    public PublishSubject<List<MovieDrarevelCoupon>> couponsSubject;
    public PublishSubject<List<MovieDrarevelCoupon>> skuCouponsSubject;
    /**
     * Fed by emitParamsChange with a redirect or point-card tag; the source of fetchConfig.
     */
    public PublishSubject<MoviePaySeatPriceParams2> priceParamsSubject;
    /**
     * Emits the member card view once, when bindDiscountCard first creates it; fetchCards and
     * fetchReceipt flatMap into that view's streams.
     */
    public PublishSubject<MemberCardView> memberCardSubject;
    /**
     * Coupon package types of the package selected last; createCouponPackageParams sends the
     * previous value as sourceTypes and then replaces it, and fillParams passes it to
     * getChosenCouponPackage.
     */
    public List<Integer> seatIds;
    /**
     * Fed from onActivityResult for request code 10 when the SKU result has a positive count; the
     * source of fetchLimit.
     */
    public PublishSubject<DerivativeSkuSelectedResult> skuSelectedSubject;
    /**
     * Fades the toolbar in as the page scrolls over the ticket info block.
     */
    public NestedScrollView.OnScrollChangeListener scrollListener;
    /**
     * Registered with FluidHostHolder in onPayStateChanged; a block start closes the page and a
     * block end reloads the pay state.
     */
    public FluidHost fluidListener;

    /**
     * Only sets defaults and creates the subjects and listeners; views, order arguments and
     * subscriptions are set up later in onCreate.
     */
    public MoviePayOrderPresenter(FragmentActivity context) {
        // The second base-class argument is passed as null.
        super(context, null);
        Object[] os = {context};
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 3569064)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 3569064);
            return;
        }
        pageTag = "https://img.example/rock/prod/common/image/f8934cb285e705a9880f8ba004d451f7.png?imageMogr2/thumbnail/!1242x822r%7CimageMogr2/cut/1242x822x0x0/gravity/center";
        dealLists = new SparseArray<>();
        scrollRatio = 0.0F;
        fromSeat = false;
        canSubmit = false;
        submitSubject = PublishSubject.create();
        orderResultSubject = PublishSubject.create();
        payStateSubject = ReplaySubject.create();
        refreshSubject = PublishSubject.create();
        errorSubject = PublishSubject.create();
        seatIdsSubject = PublishSubject.create();
        subscriptions = new CompositeSubscription();
        lastTickTime = 0L;
        lastOrderId = 0L;
        priceParamsSubject2 = PublishSubject.create();
        releaseActionSubject = PublishSubject.create();
        releaseAction = new PayDealOrderReleaseAction(this);
        couponRefreshSubject = PublishSubject.create();
        couponPackageSubject = PublishSubject.create();
        couponPackageChanged = false;
        couponDealId = 0L;
        reloadSubject = PublishSubject.create();
        confirmSubject = PublishSubject.create();
        couponsSubject = PublishSubject.create();
        skuCouponsSubject = PublishSubject.create();
        priceParamsSubject = PublishSubject.create();
        memberCardSubject = PublishSubject.create();
        seatIds = null;
        skuSelectedSubject = PublishSubject.create();
        // Installed on scrollView in initViews; every scroll change recomputes the toolbar alpha
        // from the current offset.
        scrollListener = new NestedScrollView.OnScrollChangeListener() {
            @Override
            public final void onScrollChange(NestedScrollView nestedScrollView,
                    int scrollX,
                    int scrollY,
                    int previousScrollX,
                    int previousScrollY) {
                // Scroll events can still arrive while the activity finishes; they are ignored
                // then.
                if (isActivityFinishing()) {
                    return;
                }
                // Any scroll past 50 px hides the order guide tip for good in this pass.
                if (scrollY > 50) {
                    orderGuideBlock.hideGuide();
                }
                double alpha = 0f;
                // The ticket info block height is the scroll range over which the toolbar fades
                // in; at height 0 the alpha stays 0, which also keeps the division below from
                // dividing by zero.
                final int totalScrollRange = ticketInfoBlock.getHeight();
                if (totalScrollRange > 0) {
                    // Clamping to the range keeps the sine argument within 0 to PI/2, so the alpha
                    // grows monotonically and holds at 1 past the block.
                    scrollY = Math.min(scrollY, totalScrollRange);
                    // Worked example: a 400 px block and scrollY 200 give sin(0.5 * PI / 2) =
                    // sin(PI/4), about 0.71; scrollY 400 or more gives 1.
                    alpha = (Math.sin((float) scrollY / totalScrollRange * Math.PI / 2));
                    // A negative scrollY could still give a negative sine, so the result is
                    // clamped to 0..1.
                    alpha = alpha < 0 ? 0 : (alpha > 1 ? 1 : alpha);
                }
                PayViewHelper.applyToolbarAlpha(currentActivity, dealsContainer, toolbar, alpha);
            }
        };
        fluidListener = new FluidHost() {

            @Override
            public final void onBlockStart() {
                // The Fluid host reports a blocking event by closing the page.
                finishActivity();
            }

            @Override
            public final void onBlockEnd() {
                // When the block ends, the order load is requested again through payStateSubject.
                emitPayState();
            }

            @Override
            public final boolean isFinished() {
                return getContextActivity().isFinishing();
            }
        };
    }

    /**
     * Reloads the order by its id after a release result; the release object itself is not read.
     */
    private void onDealOrderRelease(MovieDealOrderRelease release) {
        Object[] os = {release};
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 16694149)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 16694149);
            return;
        }
        actionHandler.loadOrderById(movieId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Object[] os = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 16639005)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 16639005);
            return;
        }
        // Order matters: initEnvironment creates colorConfig and reads location, initStyles
        // replaces colorConfig, and initViews needs both before it renders anything.
        super.onCreate(savedInstanceState);
        initEnvironment();
        initStyles();
        initViews(savedInstanceState);
    }

    private void initEnvironment() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 13639881)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 13639881);
            return;
        }
        // Location is read once here, so a submit uses the coordinates from page creation.
        environment = ServiceLoaderFacade.load(getSnackbarContext(), IEnvironment.class);
        lat = environment.getLat();
        lng = environment.getLng();
        colorConfig = new HashMap<>();
    }

    private void initStyles() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 35812)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 35812);
            return;
        }
        // The obtained TypedArray is recycled right after its drawable is taken; mutate() gives
        // this drawable its own state so later tinting does not change other users of the same
        // resource.
        TypedArray arr = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.movieHomeAsUpIndicator});
        backgroundDrawable = DrawableCompat.wrap(arr.getDrawable(0)).mutate();
        arr.recycle();
        colorConfig = CollapsingToolbarColors.getToolbarColors(activity);
    }

    private void initViews(Bundle savedInstanceState) {
        Object[] os = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 6736493)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 6736493);
            return;
        }
        // The page layout is inflated into a MovieLoadingLayoutBase, which becomes the content
        // view and switches between loading, content and error states.
        loadingLayout = new MovieLoadingLayoutBase(getContextActivity());
        getLayoutInflater().inflate(R.layout.movie_activity_payseat2, loadingLayout);
        setContentView((View) loadingLayout);
        // The status bar is made transparent before setupToolbar, which then pads the toolbar by
        // the status bar height.
        TradeViewUtils.setTransparentStatusBar(getContextActivity());
        setupToolbar();
        // An IllegalArgumentException from parseOrderArguments (order id of 0 or less) only
        // switches the layout to state 3, the state showLoadError also uses; the rest of initViews
        // still runs.
        try {
            parseOrderArguments();
        } catch (IllegalArgumentException ignore) {
            loadingLayout.setState(3);
        }
        // Runs after parseOrderArguments so values from a saved bundle replace those read from the
        // intent.
        if (savedInstanceState != null) {
            restoreArguments(savedInstanceState);
        }

        //相关初始化
        scrollView = (NestedScrollView) findViewById(R.id.scroll);
        ImageView contentBgView = (ImageView) findViewById(R.id.content_bg_iv);
        ServiceLoaderFacade.load(getSnackbarContext(), ImageLoader.class).load(contentBgView, this.pageTag);
        // 锁价
        lockPriceCountdownBlock2 = new PriceLockTimeoutHandler(getSnackbarContext(), movieId);

        ticketInfoBlock = (MoviePayOrderTicketInfoBlock2) findViewById(R.id.pay_order_ticket_root);

        MoviePayOrderRefundMigrateBlock2 refundMigrateBlock = (MoviePayOrderRefundMigrateBlock2) findViewById(
                R.id.refund_migrate_bottom);

        MoviePayOrderPriceDetailBlock priceDetailBlock = (MoviePayOrderPriceDetailBlock) findViewById(
                R.id.price_detail_bottom);

        outsideBlock = new BottomSheetDimmer(findViewById(R.id.outside));

        cashDivineContainer = (LinearLayout) findViewById(R.id.cash_divine_cintainer);
        // The refund/endorse and price-detail sheets share the BottomSheetDimmer and the
        // cash-divine container, and clicks in them go to PayViewClickDispatcher.
        payModel = new RefundMigrateEntry(findViewById(R.id.movie_pay_order_refund_and_endorse), refundMigrateBlock,
                priceDetailBlock,
                outsideBlock, cashDivineContainer);
        payModel.setClickListener(new PayViewClickDispatcher(this));
        cardLayout = (LinearLayout) findViewById(R.id.ll_super_vip_and_discount_card_layout);
        lockPriceCountdownBlock = (MoviePayOrderLockPriceCountdownBlock2) findViewById(R.id.lock_price_countdown);
        authenticationBlock = new PayAuthenticationView(activity);
        seatDealsBlock = (MoviePaySeatDealsBlock2) findViewById(R.id.movie_pay_order_deals_block);
        orderGuideBlock = (MovieOrderGuideBlock2) findViewById(R.id.movie_order_guide);

        submitBlock = (MoviePayOrderSubmitBlock2) findViewById(R.id.movie_pay_order_submit_block); //按钮
        //适配底部栏高度
        LinearLayout rootView = submitBlock.findViewById(R.id.root_view);
        // Pads the submit block root by the window's bottom inset so the buttons stay above the
        // navigation bar.
        WindowInsetsUtils.applyBottomInsetPadding(getContextActivity().getWindow(), rootView, true);

        LinearLayout scrollRoot = (LinearLayout) findViewById(R.id.movie_pay_order_scroll_root);
        submitBlock.attachPriceDetail(priceDetailBlock, outsideBlock);
        // Runs once, before the first draw after layout, when the submit block height is known;
        // the listener removes itself at once so it never runs again.
        submitBlock.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public final boolean onPreDraw() {
                submitBlock.getViewTreeObserver().removeOnPreDrawListener(this);
                // The scroll root and both bottom sheets get bottom padding equal to the submit
                // block height, so their last rows are not covered by the block that overlays
                // them.
                scrollRoot.setPadding(0, 0, 0, submitBlock.getHeight());
                refundMigrateBlock.setPadding(0, 0, 0, submitBlock.getHeight());
                priceDetailBlock.setPadding(0, 0, 0, submitBlock.getHeight());
                int[] location = new int[2];
                submitBlock.getLocationOnScreen(location);
                // Returning false cancels this draw pass so the next frame is drawn with the new
                // padding.
                return false;
            }
        });

        cashCouponSizeView = findViewById(R.id.cash_coupon_size_view1);

        submitBlock.setOnBottomClickListener(new PaySubmitBlockListener(this));
        submitBlock.setOnSizeChangedListener(new PaySubmitToggleListener(this));

        // Submit-block events lead to onConfirmOrder through PayObjectValueAction; the error
        // action ignores failures.
        submitBlock.observeSubmit().subscribe(new PayObjectValueAction(this), Actions.empty());

        // Coupon package picks from the submit block go through PayCouponPackageAction and are
        // kept in subscriptions so onDestroy ends them.
        subscriptions.add(submitBlock.observeCouponPackageSelection().subscribe(new PayCouponPackageAction(this), Actions.empty()));

        contentLayout = (LinearLayout) findViewById(R.id.pay_order_info_layout);
        bottomLayout = (LinearLayout) findViewById(R.id.pay_order_info_root);

        scrollView.setOnScrollChangeListener(scrollListener);

        // Errors are handled on this subscription only; bursts within 400 ms collapse to the
        // first, so one failure that is reported twice shows one dialog.
        errorSubject.throttleFirst(400, TimeUnit.MILLISECONDS)
                .subscribe(new PayShowResultAction(this), Actions.empty());

        ticketListCallBack = TicketListCallBackHolder.getTicketListCallBack(getContextActivity());
        // The SeatPayPresenter gets this object as its view before emitPayState, and
        // payStateSubject replays that first item to it if it subscribes later.
        actionHandler = new SeatPayPresenter(getSnackbarContext());
        actionHandler.setView(this);
        emitPayState();
        // Tapping the error layout calls emitPayState again, i.e. retries the load.
        loadingLayout.setOnErrorLayoutClickListener(new MoviePayLoadingLayoutListener(this));
    }

    /**
     * Despite its name it only logs the refund/endorse click with the cinema id, and only when an
     * order is loaded.
     */
    private void openCinemaDetail(View view) {
        Object[] os = {view};
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 13282259)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 13282259);
            return;
        }
        if (orderBean != null) {
            PaySeatStatistics.trackRefundEndorseClick(activity, orderBean.getCinemaId());
        }
    }

    /**
     * Logs the price-detail click with the order's cinema id; it reads orderBean without a null
     * check, so an order must be loaded.
     */
    private void openCinemaNavigation() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 1569590)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 1569590);
            return;
        }
        PaySeatStatistics.trackPriceDetailClick(activity, orderBean.getCinemaId());
    }

    /**
     * Shows or hides the cash coupon spacer: 45 dp converted to pixels when visible, 0 height
     * otherwise, with the same flag stored on payModel.
     */
    private void setCashCouponVisible(boolean visible) {
        Object[] os = {visible ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 16051273)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 16051273);
            return;
        }
        payModel.showLayout = visible;
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) cashCouponSizeView.getLayoutParams();
        llp.height = visible ? DimensionUtils.dpToPx(45.0F) : 0;
        cashCouponSizeView.setLayoutParams(llp);
    }

    /**
     * Logs the confirm-order click with cinema and movie ids from the current order, then opens
     * the activity and coupon dialog.
     */
    private void onConfirmOrder(Object obj) {
        Object[] os = {obj};
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 886808)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 886808);
            return;
        }
        Map<String, Object> channel = new HashMap<>();
        channel.put("cinemaid", orderBean.getCinemaId());
        channel.put("releated_movie_id", orderBean.getMovieId());
        MovieStatistics
                .logClick(getSnackbarContext(), "b_movie_io96qhyz_mc", channel,
                        getSnackbarContext()
                                .getString(R.string.confirmOrder));
        showActivityCouponDialog();
    }

    /**
     * A null item is ignored; otherwise couponPackageChanged and couponDealId are set before the
     * item is published, so showOrderWithParams and reportChosenCoupons can see that the user made
     * this pick.
     */
    private void selectCouponPackage(CouponPackageItemBean itemBean) {
        Object[] os = {itemBean};
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 10313068)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 10313068);
            return;
        }
        if (itemBean != null) {
            couponPackageChanged = true;
            couponDealId = itemBean.dealId;
            couponPackageSubject.onNext(itemBean);
        }
    }

    /**
     * Unpacks the throttled errorSubject item into the throwable and its request code.
     */
    private void handleErrorPair(ValuePair<Throwable, Integer> valuePair) {
        Object[] os = {valuePair};
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 10155023)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 10155023);
            return;
        }
        handleRequestError(valuePair.first, valuePair.second);
    }

    private void onErrorLayoutClick(MovieLoadingLayoutBase layout) {
        Object[] os = {layout};
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 10886189)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 10886189);
            return;
        }
        emitPayState();
    }

    /**
     * Pushes a fresh SeatLoadParams snapshot into payStateSubject; called at start-up, on
     * error-layout retries, after request code 7 returns, on dialog cancel and when a Fluid block
     * ends.
     */
    private void emitPayState() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 5343959)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 5343959);
            return;
        }
        payStateSubject.onNext(buildSubmitParams());
    }

    /**
     * The activity cast to AppCompatActivity in setupToolbar, needed for the support action bar
     * and the 105609 dialog.
     */
    public AppCompatActivity currentActivity;


    /**
     * discountPrice and totalPrice are carried into every SeatLoadParams built by
     * buildSubmitParams.
     */
    public double discountPrice;

    public double totalPrice;

    public MoviePhoneInputItem phoneInputItem;

    public LinearLayout blockLayout;


    public long orderTime;


    /**
     * Stored in and restored from the "deal_total" bundle key.
     */
    public float alphaProgress;

    /**
     * Fed by publishOrderUpdate and merged into fetchState, so a resubmit after login or a
     * renew-pay result joins the normal submit stream.
     */
    public PublishSubject<MoviePayOrderService.MoviePayOrderParams> orderResultSubject;


    public long timestamp;


    public PublishSubject<List<MovieDrarevelCoupon>> selectedCouponSubject;


    /**
     * 处理请求错误
     */
    private void handleRequestError(Throwable throwable, int choice) {
        // Picks a reaction by the server code found in the throwable's cause chain; each matched
        // code shows its own dialog, snackbar or route and returns. Without a
        // MovieServerException, or with a code no branch matches, the error goes to
        // handleRetryableError for code 201 and then to the generic ErrorDialogHelper dialog, both
        // of which receive choice.
        if (PatchProxy.isSupport(new Object[]{throwable, choice}, this, changeQuickRedirect, 4200674)) {
            PatchProxy.accessDispatch(new Object[]{throwable, choice}, this, changeQuickRedirect, 4200674);
            return;
        }
        // Any loading snackbar is removed before a dialog takes its place.
        dismissSnackbar();
        MovieServerException ex = MovieExceptionUtils.findCauseAfterHandling(throwable, MovieServerException.class);
        if (ex != null) {
            int code = ex.getCode();
            // Computed once and used as text by the 105613/10000, pending, 105610, terminal,
            // retryable and 109920 branches.
            String message = MovieExceptionUtils.getNetworkErrorMessage(getSnackbarContext(), ex);
            // For 105622 the exception message is itself JSON, parsed into MovieNotifyInfo.
            // Nothing is shown when parsing fails or content is empty, but the method still
            // returns, so the generic dialog is skipped as well.
            if (code == 105622) {
                String tip = ex.getMessage();
                Gson gson = new Gson();
                MovieNotifyInfo object = null;
                try {
                    object = gson.fromJson(tip, MovieNotifyInfo.class);
                } catch (Exception e) {
                    // 解析失败时按空对象处理
                }
                if (object != null && !TextUtils.isEmpty(object.content)) {
                    AuthenticationDialog.showAuthenticationDialog(activity, "b_movie_rckq1p5s_mv", object, new MoviePayNotifyClickListener(this, object));
                }
                return;
            }
            // For 105623 the message is parsed into MovieNotifyTipInfo; its content, confirm and
            // cancel texts fill a two-button dialog, which is shown and logged only while the
            // activity is not finishing.
            if (code == 105623) {
                String tip = ex.getMessage();
                Gson gson = new Gson();
                MovieNotifyTipInfo object = null;
                try {
                    object = gson.fromJson(tip, MovieNotifyTipInfo.class);
                } catch (Exception e) {
                    // 解析失败时按空对象处理
                }
                if (object != null && !TextUtils.isEmpty(object.content)) {
                    TwoButtonDialog dialog = new TwoButtonDialog.Builder(activity).setTitle(object.content).setPositiveButton(object.confirm, new MoviePayTipDialogClickListener(this, object)).setNegativeButton(object.cancel, MoviePayDialogDismissListener.INSTANCE).create();
                    if (!this.isActivityFinishing()) {
                        MovieStatistics.logView(activity, "b_movie_224fbuez_mv", getLabel());
                        dialog.show();
                    }
                }
                return;
            }
            // 105609 shows a plain confirm dialog when the order, its real-name data or its notify
            // content is missing; otherwise the authentication dialog is built from
            // orderBean.realName.realNameNotify.
            if (code == 105609) {
                if (orderBean == null || orderBean.realName == null || TextUtils.isEmpty(orderBean.getNotifyContent())) {
                    SingleButtonDialog dialog = new SingleButtonDialog.Builder(currentActivity)
                            .setTitle(CopyWriterHelper.getInstance(this.getSnackbarContext()).getLocalizedString(R.string.movie_dialog_content_authentication))
                            .setPositiveButton(CopyWriterHelper.getInstance(this.getSnackbarContext()).getLocalizedString(R.string.movie_dialog_confirm), new MoviePayDialogClickListener(this))
                            .create();
                    dialog.show();
                } else {
                    AuthenticationDialog.showAuthenticationDialogForBean(activity, "b_movie_rckq1p5s_mv", orderBean.realName.realNameNotify, new MoviePayViewClickListenerSecond(this));
                }
                return;
            }
            // 105613 and 10000 share one informational dialog whose dismiss listener is
            // SheetDismissListener.
            if (code == 105613 || code == 10000) {
                AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(message)
                        .setTitle(CopyWriterHelper.getInstance(this.getSnackbarContext()).getLocalizedString(R.string.movie_dialog_title))
                        .setPositiveButton(CopyWriterHelper.getInstance(this.getSnackbarContext()).getLocalizedString(R.string.movie_i_got_it), CancelClickListener.INSTANCE)
                        .setOnDismissListener(new SheetDismissListener(this))
                        .create();
                dialog.show();
                return;
            }
            // Codes that PayCodeChecks classes as pending get the same dialog text but static
            // confirm and dismiss listeners.
            if (PayCodeChecks.isPendingCode(code)) {
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setMessage(message)
                        .setTitle(CopyWriterHelper.getInstance(this.getSnackbarContext()).getLocalizedString(R.string.movie_dialog_title))
                        .setPositiveButton(CopyWriterHelper.getInstance(this.getSnackbarContext()).getLocalizedString(R.string.movie_i_got_it), ConfirmClickListener.INSTANCE)
                        .setOnDismissListener(DialogDismissListener.INSTANCE)
                        .create();
                dialog.show();
                return;
            }
            if (code == 105610) {
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setMessage(message)
                        .setTitle(CopyWriterHelper.getInstance(this.getSnackbarContext()).getLocalizedString(R.string.movie_dialog_title))
                        .setPositiveButton(CopyWriterHelper.getInstance(this.getSnackbarContext()).getLocalizedString(R.string.movie_i_got_it), new PayDialogClickHandler(this))
                        .setOnDismissListener(new PayDialogDismissHandler(this))
                        .create();
                dialog.show();
                // Emits null, not an Action1, right after the dialog is shown. Subscribers of
                // releaseActionSubject must accept a null item.
                releaseActionSubject.onNext(null);
                return;
            }
            // 105680 starts risk verification and passes the raw exception message as its payload.
            if (code == 105680) {
                MovieRouter.startRiskVerify2(getContextActivity(), ex.getMessage(), "", "", EmptyRouteCallback.INSTANCE);
                return;
            }
            // Terminal and retryable codes both show a one-button dialog labelled 查看订单 (view
            // order); they differ only in the click handler.
            if (PayCodeChecks.isTerminalCode(code)) {
                SingleButtonDialog.Builder builder = new SingleButtonDialog.Builder(activity);
                builder.setTitle(message);
                builder.setPositiveButton("查看订单", new PayDialogCancelHandler(this));
                builder.create().show();
                return;
            }
            if (PayCodeChecks.isRetryableCode(code)) {
                SingleButtonDialog.Builder builder = new SingleButtonDialog.Builder(activity);
                builder.setTitle(message);
                builder.setPositiveButton("查看订单", new PayDialogConfirmHandler(this));
                builder.create().show();
                return;
            }
            // 109920 only shows the message as a snackbar.
            if (code == 109920) {
                MovieSnackbarUtils.showSnackbar(activity, message);
                return;
            }
        }
        // Reached only when no server-code branch above returned.
        if (handleRetryableError(throwable, choice)) {
            return;
        }
        showErrorDialog(throwable, choice);
    }


    /**
     * Logs the click and opens the notify info's jumpUrl for result code 7, which onActivityResult
     * treats as REQUEST_PAY_ORDER: orderBean is cleared and the pay state reloaded when the page
     * returns.
     */
    private void onNotifyInfoClick(MovieNotifyInfo movieNotifyInfo, View view) {
        if (PatchProxy.isSupport(new Object[]{movieNotifyInfo, view}, this, changeQuickRedirect, 7735119)) {
            PatchProxy.accessDispatch(new Object[]{movieNotifyInfo, view}, this, changeQuickRedirect, 7735119);
            return;
        }
        MovieStatistics.logClick(activity, "b_movie_rckq1p5s_mc", getLabel());
        Intent webPage = MovieRouter.webPageIntent2(getAppContext(), movieNotifyInfo.jumpUrl);
        startActivityForResult(webPage, 7);
    }


    /**
     * Dismisses the tip dialog first, then logs and opens the tip's jumpUrl for result code 7,
     * with the same reload on return as onNotifyInfoClick.
     */
    private void onNotifyTipConfirm(MovieNotifyTipInfo movieNotifyTipInfo, DialogInterface dialogInterface, int i) {
        if (PatchProxy.isSupport(new Object[]{movieNotifyTipInfo, dialogInterface, i}, this, changeQuickRedirect, 15978070)) {
            PatchProxy.accessDispatch(new Object[]{movieNotifyTipInfo, dialogInterface, i}, this, changeQuickRedirect, 15978070);
            return;
        }
        dialogInterface.dismiss();
        MovieStatistics.logClick(activity, "b_movie_yb78zjh6_mc", getLabel());
        startActivityForResult(MovieRouter.webPageIntent2(getAppContext(), movieNotifyTipInfo.jumpUrl), 7);
    }


    /**
     * Static dismiss helper for dialog buttons that need no other action.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, null, changeQuickRedirect, 9744661)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, null, changeQuickRedirect, 9744661);
            return;
        }
        dialog.dismiss();
    }


    /**
     * Opens the order's notify jump URL for result code 6; onActivityResult shows the real-name
     * success snackbar when 6 returns RESULT_OK.
     */
    private void onNotifyJumpClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 6969446)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 6969446);
            return;
        }
        MovieStatistics.logClick(activity, "b_movie_rckq1p5s_mc", getLabel());
        startActivityForResult(MovieRouter.webPageIntent2(getAppContext(), orderBean.getNotifyJumpUrl()), 6);
    }


    /**
     * Dismisses the dialog, then closes the page through the base class finishActivity.
     */
    private void onCancelAndExit(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeQuickRedirect, 12805453)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeQuickRedirect, 12805453);
            return;
        }
        dialog.dismiss();
        super.finishActivity();
    }


    /**
     * Static helper that only dismisses the dialog.
     */
    private static void onDismissAction(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, null, changeQuickRedirect, 11630139)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, null, changeQuickRedirect, 11630139);
            return;
        }
        dialog.dismiss();
    }

    /**
     * Reloads the pay state when a dialog is cancelled, but only if an order was loaded; with no
     * order there is nothing to refresh.
     */
    private void onDialogCancel(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, 765232)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, 765232);
            return;
        }
        if (orderBean != null) {
            emitPayState();
        }
    }

    /**
     * Static helper that only dismisses the dialog.
     */
    private static void onDismissAndIgnore(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, null, changeQuickRedirect, 6565618)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, null, changeQuickRedirect, 6565618);
            return;
        }
        dialog.dismiss();
    }


    /**
     * onExitConfirm and onExitDialogDismiss both close the page, so confirming or dismissing such
     * a dialog leaves the page either way.
     */
    private void onExitConfirm(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeQuickRedirect, 15334280)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeQuickRedirect, 15334280);
            return;
        }
        super.finishActivity();
    }


    private void onExitDialogDismiss(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, 1572918)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, 1572918);
            return;
        }
        super.finishActivity();
    }


    /**
     * Dismisses the dialog and hands over to PayResultNavigator.finishToOrder with the fromSeat
     * flag.
     */
    private void onOpenPayPage(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeQuickRedirect, 488258)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeQuickRedirect, 488258);
            return;
        }
        dialog.dismiss();
        PayResultNavigator.finishToOrder(activity, fromSeat);
    }


    /**
     * Sets canSubmit, which showSeatOrderDeleted reads to choose between finishToOrder and a plain
     * finish, then shows the loading snackbar and reloads the order.
     */
    private void onRetryLoading(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeQuickRedirect, 9525720)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeQuickRedirect, 9525720);
            return;
        }
        canSubmit = true;
        super.showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
        actionHandler.loadOrderById(movieId);
    }


    /**
     * 错误码为 201 时弹框，确认后去登录
     */
    private boolean handleRetryableError(Throwable throwable, int choice) {
        // Looks for MovieDealServerException, not the MovieServerException of handleRequestError.
        // It returns true once the dialog is shown so the generic dialog is skipped; the confirm
        // handler receives choice, which the login result handlers compare with 101.
        if (PatchProxy.isSupport(new Object[]{throwable, choice}, this, changeQuickRedirect, 12174380)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{throwable, choice}, this, changeQuickRedirect, 12174380);
        }
        MovieDealServerException ex = MovieExceptionUtils.findCauseAfterHandling(throwable, MovieDealServerException.class);
        if (ex != null && ex.getCode() == 201) {
            new AlertDialog.Builder(getContextActivity()).setMessage(MovieExceptionUtils.getNetworkErrorMessage(getAppContext(), throwable))
                    .setTitle(CopyWriterHelper.getInstance(getAppContext()).getLocalizedString(R.string.movie_dialog_title))
                    .setPositiveButton(CopyWriterHelper.getInstance(getAppContext()).getLocalizedString(R.string.movie_dialog_confirm), new PayDialogIndexClickHandler(this, choice))
                    .setNegativeButton(CopyWriterHelper.getInstance(getAppContext()).getLocalizedString(R.string.movie_dialog_cancle), PayDialogDefaultClickHandler.INSTANCE
).create().show();
            return true;
        }
        return false;
    }


    /**
     * Dismisses the dialog and starts login; the request code is handed to the login listener so
     * the result can be matched against 101.
     */
    private void onLoginConfirm(int requestCode, DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{requestCode, dialog, which}, this, changeQuickRedirect, 11849821)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, dialog, which}, this, changeQuickRedirect, 11849821);
            return;
        }
        dialog.dismiss();
        MovieRouter.login2(getContextActivity(), new MoviePayLoginStateListenerSecond(this, requestCode));
    }


    /**
     * Only login state 1 together with request code 101 (ERROR_DIALOG) republishes the submit
     * request. An error raised by showErrorWithParams carries 102, so a login started from it
     * never resubmits here.
     */
    private void onConfirmLoginResult(int requestCode, int loginState) {
        if (PatchProxy.isSupport(new Object[]{requestCode, loginState}, this, changeQuickRedirect, 4273124)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, loginState}, this, changeQuickRedirect, 4273124);
            return;
        }
        if (loginState == 1 && requestCode == 101) {
            publishOrderUpdate();
        }
    }


    /**
     * Uses cancel() rather than dismiss(), so the dialog's cancel listener also runs.
     */
    private static void onCancelDialog(DialogInterface anInterface, int i) {
        if (PatchProxy.isSupport(new Object[]{anInterface, i}, null, changeQuickRedirect, 15310386)) {
            PatchProxy.accessDispatch(new Object[]{anInterface, i}, null, changeQuickRedirect, 15310386);
            return;
        }
        anInterface.cancel();
    }


    /**
     * Last fallback of handleRequestError; its confirm callback receives the same choice code.
     */
    private void showErrorDialog(Throwable throwable, int choice) {
        if (PatchProxy.isSupport(new Object[]{throwable, choice}, this, changeQuickRedirect, 10105283)) {
            PatchProxy.accessDispatch(new Object[]{throwable, choice}, this, changeQuickRedirect, 10105283);
            return;
        }
        new ErrorDialogHelper.Builder(getContextActivity()).setError(throwable).setConfirmCallback(new PayIndexedCallback(this, choice)).build().show();
    }


    /**
     * Starts login directly, without a dialog, for the given request code.
     */
    private void navigateToRoute(int requestCode) {
        if (PatchProxy.isSupport(new Object[]{requestCode}, this, changeQuickRedirect, 8720541)) {
            PatchProxy.accessDispatch(new Object[]{requestCode}, this, changeQuickRedirect, 8720541);
            return;
        }
        MovieRouter.login2(getContextActivity(), new MoviePayLoginStateListenerFirst(this, requestCode));
    }


    /**
     * Same rule as onConfirmLoginResult: only state 1 with request code 101 republishes the submit
     * request.
     */
    private void onLoginResult(int requestCode, int loginState) {
        if (PatchProxy.isSupport(new Object[]{requestCode, loginState}, this, changeQuickRedirect, 11625362)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, loginState}, this, changeQuickRedirect, 11625362);
            return;
        }
        if (loginState == 1 && requestCode == 101) {
            publishOrderUpdate();
        }
    }


    /**
     * Builds a fresh submit request from the current order and pushes it into orderResultSubject,
     * which fetchState merges with submit-block clicks.
     */
    private void publishOrderUpdate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 928005)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 928005);
        } else {
            orderResultSubject.onNext(buildSubmitRequest());
        }
    }


    /**
     * 从 Bundle 恢复页面状态
     */
    private void restoreArguments(Bundle bundle) {
        // Reads the same values onSaveInstanceState writes; it runs after parseOrderArguments, so
        // these replace the intent values, and a missing "pay_order_id" sets movieId to -1.
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 5749479)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 5749479);
        } else {
            movieId = bundle.getLong("pay_order_id", -1L);
            orderBean = (MoviePayOrderBean) bundle.getSerializable("pay_order");
            payInfo = (MoviePayInfoBase) bundle.getSerializable("moviePayInfo");
            // Key 11 is written even when the bundle holds no deal list, leaving a null entry.
            // dealLists must already exist before this runs.
            dealLists.put(11, (MovieDealList) bundle.getSerializable("selected_deal_list"));
            alphaProgress = bundle.getFloat("deal_total", 0f);
            // activityId holds the saved pay deadline; "deal_total" above goes to alphaProgress.
            activityId = bundle.getLong("stop_pay_time_in_future", 0);
        }
    }


    /**
     * 设置toolbar相关
     */
    private void setupToolbar() {
        // Tints the back arrow, places the toolbar below the transparent status bar and makes it
        // the support action bar with the title hidden and the up arrow shown.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4611303)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4611303);
        } else {
            currentActivity = (AppCompatActivity) activity;
            TypedArray backTypedArray = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.movieHomeAsUpIndicator});
            backgroundDrawable = DrawableCompat.wrap(backTypedArray.getDrawable(0)).mutate();
            backTypedArray.recycle();
            // The drawable was mutated above, so this tint only changes this toolbar's arrow.
            DrawableCompat.setTint(backgroundDrawable, ResourcesCompat.getColor(activity.getResources(), R.color.movie_color_f03d37, null));
            // 沉浸式全屏
            dealsContainer = (ViewGroup) findViewById(R.id.toolbarLayout);
            // Top padding equal to the status bar height keeps the toolbar out from under the
            // transparent status bar set in initViews.
            dealsContainer.setPadding(0, WindowInsetsUtils.getStatusBarHeight(this.getSnackbarContext()), 0, 0);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            currentActivity.setSupportActionBar(toolbar);
            // Title display is off while home and up are on, so the action bar shows only the back
            // arrow.
            currentActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            currentActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);
            currentActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            currentActivity.getSupportActionBar();
            // 更改返回的这个颜色
            toolbar.setNavigationIcon(backgroundDrawable);
            // Tapping the arrow goes through PayViewClickHandler; onBackClick, reachable through
            // accessOnBackClick, closes the page.
            toolbar.setNavigationOnClickListener(new PayViewClickHandler(this));
            currentActivity.getSupportActionBar().setHomeAsUpIndicator(backgroundDrawable);
        }
    }


    /**
     * Closes the page on a back-arrow click.
     */
    private void onBackClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 4887017)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 4887017);
        } else {
            finishActivity();
        }
    }

    /**
     * Activity and coupon dialog, rebuilt by each showActivityCouponDialog; refreshOrderView and
     * showOrderWithParams update it while it is showing.
     */
    public OrderRepository activityCouponDialog;


    /**
     * Price cells view, recreated by bindOrderInfo on each render after the old one is released;
     * many fetch chains read its cells.
     */
    public PayPriceCellsView bottomBlock;


    /**
     * Last string passed to buildPayOrderObservable.
     */
    public String orderNo;

    /**
     * Coupon package view, recreated by bindCouponPackage on each render; the couponPackageChange
     * error case resets its selection.
     */
    public CouponPackageView couponPackageBlock;

    public boolean enablePrice;


    /**
     * Member card view, created once by bindDiscountCard and reused on every later render.
     */
    public MemberCardView memberCardBlock;


    /**
     * Passes the guide block's fee events through, running reportCashCouponShown on each one
     * first.
     */
    @Override
    public final Observable fetchFee() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12479864)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12479864);
        }
        return orderGuideBlock.fetchFee().doOnNext(o -> reportCashCouponShown(o));
    }


    /**
     * Hides the guide, scrolls to the order info and logs content 1 when the order has a cash
     * coupon with a divine coupon description, else 0; orderBean must be loaded.
     */
    private void reportCashCouponShown(Object params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 1655377)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 1655377);
            return;
        }
        orderGuideBlock.hideGuide();
        scrollToOrderInfo();
        Map<String, Object> map = new HashMap<>();
        if (orderBean.hasCashCoupon() && !TextUtils.isEmpty(orderBean.getDivineCouponCellDesc())) {
            map.put("content", 1);
        } else {
            map.put("content", 0);
        }
        MovieStatistics.logClick(activity, "b_movie_k5tnqztd_mc", map, getLabel());
    }


    /**
     * Scrolls so the order info sits just below the toolbar. Worked example: content top 900 px,
     * action bar 168 px and status bar 72 px give 900 - 168 - 72 = 660, so the view scrolls to
     * 660. An offset of 0 or less means it is already in view and nothing scrolls.
     */
    void scrollToOrderInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5353232)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5353232);
            return;
        }
        if (scrollView == null || contentLayout == null) {
            return;
        }
        int top = contentLayout.getTop();
        int offset = top - (int) getResources().getDimension(R.dimen.movieActionBarSize) - WindowInsetsUtils.getStatusBarHeight(getContextActivity());
        if (offset > 0) {
            scrollView.smoothScrollTo(0, offset);
        }
    }


    /**
     * Snapshot of the order id, the current order (null before a load or after request code 7) and
     * the two prices for the load request.
     */
    private SeatPayPresenter.SeatLoadParams buildSubmitParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6303593)) {
            return (SeatPayPresenter.SeatLoadParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6303593);
        }
        return new SeatPayPresenter.SeatLoadParams(movieId, orderBean, discountPrice, totalPrice);
    }


    /**
     * Handles the page being reopened by a result or redirect page. Some flags just return or
     * refresh prices; otherwise the page routes on by fromSeat and the order/orderlist extras and
     * then finishes. With a null intent it finishes right away.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 830137)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 830137);
            return;
        }
        super.onNewIntent(intent);
        if (intent != null) {
            // A reopen from the confirm-order timeout dialog keeps the page as it is.
            if (intent.getBooleanExtra("fromConfirmOrderTimeOutDialog", false)) {
                return;
            }
            // Returning from the balance card or super VIP card pages recomputes prices with the
            // matching redirect tag and keeps the page, but only while an order is loaded.
            if (intent.getBooleanExtra("isFromMrnPage", false) && orderBean != null) {
                emitParamsChange("balanceCardRedirectChange");
                return;
            }
            boolean isOrderPage = intent.getBooleanExtra("order", false);
            boolean isOrderList = intent.getBooleanExtra("orderlist", false);
            boolean isBuyTicketsFail = intent.getBooleanExtra("BuyTicketsFail", false);
            boolean fromPage = intent.getBooleanExtra("fromPage", false);
            // A discount card pay result page returns here without any change.
            if (intent.getBooleanExtra("fromDiscountCardPayResultPage", false)) {
                return;
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("fromSuperVipCardPayResultPage")) && orderBean != null) {
                emitParamsChange("memberCardRedirectChange");
                return;
            }
            MovieSeatOrder seatOrder = null;
            // A bad serializable extra is reported and logged, but routing continues with a null
            // seatOrder.
            try {
                seatOrder = (MovieSeatOrder) intent.getSerializableExtra("seatOrder");
            } catch (Exception e) {
                MovieSnackbarUtils.showSnackbar(getSnackbarContext(), CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_filter_error));
                DrarevelCodeLog.e(getSnackbarContext(), CodeLogScene.Movie.SEAT, "确认订单页初始化", e, "onNewIntent");
            }
            // Without a loaded order the seat error dialog is shown and the page stays open.
            if (orderBean == null) {
                PayViewHelper.showSeatErrorDialog(activity);
                return;
            }
            // fromSeat takes precedence; otherwise the order flag opens the seat order and the
            // orderlist flag opens the order list. Example: fromSeat false, order false, orderlist
            // true opens the order list and then finishes the page.
            if (fromSeat) {
                PayResultNavigator.openOrderResult(activity, isOrderPage, orderBean.id, seatOrder, isBuyTicketsFail, isOrderList, fromPage);
            } else if (isOrderPage) {
                PayResultNavigator.openSeatOrder(activity, seatOrder);
            } else if (isOrderList) {
                startActivity(MovieRouter.orderListIntent2(getAppContext()));
            }
        }
        finishActivity();
    }


    /**
     * Saves movieId, orderBean, payInfo, the key-11 deal list, alphaProgress and activityId
     * through PayBundleHelper after the base state.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, 11680622)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, 11680622);
            return;
        }
        super.onSaveInstanceState(outState);
        // Only the deal list stored under key 11 is saved, and dealLists must be non-null here.
        PayBundleHelper.putPayArgs(outState, movieId, orderBean, payInfo, dealLists.get(11), alphaProgress, activityId);
    }


    /**
     * Each refresh, when the price cells include an activity cell, switches to that cell's price
     * stream, turns each price into params reflecting the current order, and opens the activity
     * and coupon dialog as a side effect.
     */
    @Override
    public final Observable<MoviePaySeatPriceParams2> fetchRisk() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10282640)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10282640);
        }
        return refreshSubject.filter(v -> checkPayEnabled(v))
                .<MoviePaySeatPriceParams2>flatMap(v -> fetchPayInfo(v))
                .doOnNext(params -> reportPriceParams(params));
    }


    /**
     * Filter for fetchRisk: refresh signals pass only when the current price cells have an
     * activity cell, which fetchPayInfo(Void) then reads.
     */
    private Boolean checkPayEnabled(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 14093772)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 14093772);
        }
        return bottomBlock.hasActivityCell();
    }


    /**
     * Requests the activity cell's price and maps each result through buildPriceParams.
     */
    private Observable<MoviePaySeatPriceParams2> fetchPayInfo(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 11902843)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 11902843);
        }
        return bottomBlock.getActivityCell().fetchPrice().map(priceBean -> buildPriceParams(priceBean));
    }


    /**
     * The price bean is not read; the params carry only what fillParams copies from the current
     * order, with no change tag.
     */
    private MoviePaySeatPriceParams2 buildPriceParams(MoviePriceActivityAndCouponBean priceBean) {
        if (PatchProxy.isSupport(new Object[]{priceBean}, this, changeQuickRedirect, 6400211)) {
            return (MoviePaySeatPriceParams2) PatchProxy.accessDispatch(new Object[]{priceBean}, this, changeQuickRedirect, 6400211);
        }
        MoviePaySeatPriceParams2 params = new MoviePaySeatPriceParams2();
        fillParams(params);
        return params;
    }


    /**
     * Opens the activity and coupon dialog, logs the coupon click, logs the chief bonus click when
     * the order has chief bonus info, and logs the divine label type; orderBean must be loaded for
     * the last step.
     */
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
            MovieStatistics.logClick(getSnackbarContext(), "b_movie_lp723tvg_mc", map, getLabel());
        }
        Map<String, Object> map = new HashMap<>();
        map.put("label", orderBean.getDivineLabelType());
        MovieStatistics.logClick(getSnackbarContext(), "b_movie_my5f8x87_mc", map, getLabel());
    }


    /**
     * A new dialog is built from the current order on every call; its divine-coupon clicks open
     * showDivineCouponDialog and the subscription is kept for onDestroy.
     */
    private void showActivityCouponDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7700891)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7700891);
            return;
        }
        activityCouponDialog = new OrderRepository(activity, orderBean,
                orderBean.getActivityAndCouponCellTitle(), fromSeat);
        activityCouponDialog.show();
        Subscription subscription = activityCouponDialog.observeDivineClicks().subscribe(detail -> showDivineCouponDialog(detail));
        subscriptions.add(subscription);
        // Emitted after activityCouponDialog has been replaced, so the fetchOrder, fetchTickets
        // and fetchToken chains, all rooted in confirmSubject, run when the new dialog already
        // exists.
        confirmSubject.onNext(null);
    }


    /**
     * Opens the divine coupon dialog for the clicked activity with the page's cinema id and the
     * order's movie id; its result goes to onDivineCouponResult.
     */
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
        dialog.getResultSubject().subscribe(result -> onDivineCouponResult(dialog, result), Actions.empty());
        dialog.show();
    }


    /**
     * The dialog always closes; only a true result recomputes prices, with params from the current
     * order tagged "divineCouponChange" and sent through priceParamsSubject2.
     */
    private void onDivineCouponResult(DivineCouponDialog dialog, Boolean result) {
        if (PatchProxy.isSupport(new Object[]{dialog, result}, this, changeQuickRedirect, 16487110)) {
            PatchProxy.accessDispatch(new Object[]{dialog, result}, this, changeQuickRedirect, 16487110);
            return;
        }
        dialog.dismiss();
        if (result) {
            MoviePaySeatPriceParams2 priceParams = new MoviePaySeatPriceParams2();
            fillParams(priceParams);
            priceParams.phone = "divineCouponChange";
            priceParamsSubject2.onNext(priceParams);
        }
    }


    /**
     * Handles the pay request result. With cache set, the info holds several orders and may be a
     * failure, a price-change notice, a pay prompt or a success; without it, a notify notice is
     * shown or the result goes straight to PayResultNavigator.
     */
    @Override
    public final void showPayInfo(MoviePayInfoBase info, boolean cache) {
        if (PatchProxy.isSupport(new Object[]{info, cache ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 1807125)) {
            PatchProxy.accessDispatch(new Object[]{info, cache ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 1807125);
            return;
        }
        // When cache is true, info must be a MovieMultiPayInfo, and the cast fails otherwise. The
        // page event is logged before the finishing check.
        if (cache && !isActivityFinishing()) {
            MovieMultiPayInfo multiInfo = (MovieMultiPayInfo) info;
            Map<String, Object> map = new HashMap<>();
            map.put("order_id", String.valueOf(multiInfo.getSellOrderIdListStr()));
            map.put("ext_channel_id", PreferenceUtils.getString(activity, "extChannelId", ""));
            map.put("ext_user_id", PreferenceUtils.getString(activity, "extUserId", ""));
            map.put("ext_sub_channel", PreferenceUtils.getString(activity, "extSubChannel", ""));
            MovieStatistics.logEvent(getSnackbarContext(), "c_TGioz", map, getLabel());
        }
        dismissSnackbar();
        // A finishing page stops all later handling.
        if (isActivityFinishing()) {

            return;
        }
        // The info is stored before any branch so the release and sell-order checks can read its
        // sell-order ids.
        if (cache) {
            MovieMultiPayInfo multiInfo = (MovieMultiPayInfo) info;
            setPayInfo(info);
            // A failed request becomes a MovieServerException with the server's errCode, or the
            // generic submit-failure text when no message came back, and goes through errorSubject
            // with code 101, so a later login can resubmit.
            if (!multiInfo.isRequestSucceed()) {
                String message = multiInfo.getMessage();
                String errorMessage = TextUtils.isEmpty(message)
                        ? CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_submit_order_failure) : message;
                errorSubject.onNext(new ValuePair<>(new MovieServerException(errorMessage, multiInfo.errCode), 101));
                return;
            }
            // A price-change notice needs both title and tips; it opens showPayDialog with exit
            // set to true, so cancelling there releases the order.
            if (!TextUtils.isEmpty(multiInfo.getPriceChangeTips()) && !TextUtils.isEmpty(multiInfo.getPriceChangeTitle())) {
                showPayDialog(multiInfo.getPriceChangeTitle(), multiInfo.getPriceChangeTips(), multiInfo, cache);
            } else {
                // Without a pay prompt the result is handled at once; with one, the prompt must be
                // confirmed before onPayPromptConfirm hands the info to PayResultNavigator.
                if (TextUtils.isEmpty(multiInfo.getPayPrompt())) {
                    PayResultNavigator.handlePayResult(multiInfo, activity, fromSeat, movieId, getSeatSectionType(), getSeqUserType(), cinemaId, getCashCouponInfo());
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setPositiveButton(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_confirm),
                                (dialog, which) -> onPayPromptConfirm(info, dialog, which))
                        .setTitle(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_dialog_title))
                        .setMessage(multiInfo.getPayPrompt()).create().show();
            }
        } else {
            // A notify notice needs both title and content; cancelling it in showPayDialog reloads
            // the order because exit is false here.
            setPayInfo(info);
            if (!TextUtils.isEmpty(info.getNotifyTitle()) && !TextUtils.isEmpty(info.getNotifyContent())) {
                showPayDialog(info.getNotifyTitle(), info.getNotifyContent(), info, cache);
                return;
            }
            PayResultNavigator.handlePayResult(info, activity, fromSeat, movieId, getSeatSectionType(), getSeqUserType(), cinemaId, getCashCouponInfo());
        }
    }


    /**
     * Hands the stored pay info to PayResultNavigator once the pay prompt is confirmed.
     */
    private void onPayPromptConfirm(MoviePayInfoBase info, DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{info, dialog, which}, this, changeQuickRedirect, 6430638)) {
            PatchProxy.accessDispatch(new Object[]{info, dialog, which}, this, changeQuickRedirect, 6430638);
            return;
        }
        PayResultNavigator.handlePayResult(info, activity, fromSeat, movieId, getSeatSectionType(), getSeqUserType(), cinemaId, getCashCouponInfo());
    }


    // 多个分区，或仅一个且有分区名时返回 1
    private int getSeatSectionType() {
        // Examples: two sections give 1; one section with a name gives 1; one section with an
        // empty name, or no section list or order, gives 0.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13048985)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13048985);
        }
        if (orderBean != null && orderBean.getOrderSectionSeats() != null) {
            if (orderBean.getOrderSectionSeats().size() > 1) {
                return 1;
            }
            if (orderBean.getOrderSectionSeats().size() == 1 && orderBean.getOrderSectionSeats().get(0) != null
                    && !TextUtils.isEmpty(orderBean.getOrderSectionSeats().get(0).sectionName)) {
                return 1;
            }
        }
        return 0;
    }


    /**
     * 0 when no order is loaded.
     */
    private int getSeqUserType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5282200)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5282200);
        }
        return orderBean != null ? orderBean.getSeqUserType() : 0;
    }


    /**
     * null when no order is loaded.
     */
    private MovieCashCouponBean getCashCouponInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14444822)) {
            return (MovieCashCouponBean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14444822);
        }
        if (orderBean != null) {
            return orderBean.getCashCouponInfo();
        }
        return null;
    }


    /**
     * Request code sent with general errors; the login result handlers and onActivityResult
     * compare against the same value 101.
     */
    private static final int ERROR_DIALOG = 101;


    public MemberCardView memberCard;

    public CouponPackageView couponPackageView;

    public String extraParam;

    public MovieChosenDerivativesParams chosenDerivativesParams;

    public double currentPrice;

    public double previousPrice;

    public String sourceTag;

    public boolean pendingRefresh;

    public List<Integer> selectedIds;


    /**
     * Logs the notice view, then shows a non-cancelable dialog so the user must pick a button. A
     * pay-needed order gets continue-payment and cancel-order buttons, otherwise a single
     * acknowledge button; exit travels to the cancel handler.
     */
    private void showPayDialog(String title, String content, MoviePayInfoBase moviePayInfo, boolean exit) {
        MovieStatistics.logView(activity, "b_movie_224fbuez_mv", getLabel());
        if (moviePayInfo.isNeedPay()) {
            TwoButtonDialog2 dialog = new TwoButtonDialog2.Builder(activity)
                    .setTitle(title)
                    .setContent(content)
                    .setButton2("继续支付", new PayInfoDialogShowHandler(this, moviePayInfo))
                    .setButton1("取消订单", new PayFlagDialogClickHandler(this, exit))
                    .create();
            dialog.setCancelable(false);
            dialog.show();
        } else {
            OneButtonDialog dialog = new OneButtonDialog.Builder(activity)
                    .setTitle(title)
                    .setContent(content)
                    .setButton2("我知道了", new PayDialogOptionHandler(this))
                    .create();
            dialog.setCancelable(false);
            dialog.show();
        }
    }


    /**
     * Dismisses the dialog unless the activity is finishing, then hands the info to
     * PayResultNavigator.
     */
    private void onPayConfirmed(MoviePayInfoBase moviePayInfo, DialogInterface payDialog, int witch) {
        if (!isActivityFinishing()) {
            payDialog.dismiss();
        }
        PayResultNavigator.handlePayResult(moviePayInfo,
                activity,
                fromSeat,
                movieId,
                getSeatSectionType(),
                getSeqUserType(),
                cinemaId,
                getCashCouponInfo());
    }


    /**
     * With exit set, the stored release action is pushed through releaseActionSubject. Otherwise the
     * order is loaded again with loadOrderById(movieId).
     */
    private void onCancelDialogClick(boolean exit, DialogInterface cancelDialog, int witch) {
        // exit is true on the cached, multi-order path of showPayInfo and false on the notify
        // path.
        if (exit) {
            releaseActionSubject.onNext(releaseAction);
        } else {
            actionHandler.loadOrderById(movieId);
        }
    }


    /**
     * Dismisses the dialog unless the activity is finishing, then logs and opens the seat order
     * page.
     */
    private void onSimplePayDialogClick(DialogInterface simplePayDialog, int witch) {
        if (!isActivityFinishing()) {
            simplePayDialog.dismiss();
        }
        PayResultNavigator.trackAndOpenSeatOrder(activity,
                fromSeat,
                movieId,
                getSeatSectionType(),
                getSeqUserType(),
                cinemaId);
    }


    /**
     * General errors from the presenter go through the 400 ms throttle with code 101.
     */
    @Override
    public final void showError(Throwable error) {
        if (isActivityFinishing()) {
            return;
        }
        errorSubject.onNext(new ValuePair<>(error, ERROR_DIALOG));
    }


    /**
     * Stores the loaded order and renders it in full. A null order shows error state 3. Lock-price
     * or non-normal orders get the detail title; after rendering, the missing-order dialog may
     * show, and then either the protocol dialog or the common popup and order guide.
     */
    @Override
    public final void showOrder(MoviePayOrderBean moviePayOrder) {
        if (isActivityFinishing()) {
            return;
        }
        orderBean = moviePayOrder;
        if (orderBean != null) {
            // getContextActivity() is checked for null before the title is set.
            if (getContextActivity() != null && (orderBean.isLockPrice() || !orderBean.isNormalOrder())) {
                getContextActivity().setTitle(getResources().getString(R.string.movie_title_payseat_detail));
            }
            // State 1 is set only once an order exists; initViews sets 3 on a bad id and
            // onPayStateChanged sets 0.
            loadingLayout.setState(1);
            // The collapse status bar colour with its alpha set to 0, so the bar starts fully
            // transparent above the header.
            WindowInsetsUtils.setStatusBarColor(activity.getWindow(),
                    androidx.core.graphics.ColorUtils.setAlphaComponent(colorConfig.get("collapseStatusBarColor"), 0));
            // true binds the lock-price countdown too; showOrderWithParams passes false.
            refreshOrderView(true, null);
            PayViewHelper.showMissingOrderDialog(orderBean, activity);
            // When the protocol dialog shows, the guide and common popup wait until a selection
            // comes through seatIdsSubject and refreshAfterSelection.
            if (orderBean.protocol != null && orderBean.protocol.popup) {
                RefundEndorseDialog.showProtocolDialog(activity, MoviePayOrderPresenter.this, seatIdsSubject, orderBean);
            } else {
                showCommonPopup();
                showOrderGuide();
            }
        } else {
            loadingLayout.setState(3);
        }

    }


    // 显示优惠引导提示，每种提示每天最多显示一次
    private void showOrderGuide() {
        // guideBalance and guideDivine tell whether those tips already showed today. guideInfo
        // tests the date of whichever tip showGuideTip would pick next, so the method stops only
        // when that tip already showed today. Example: enjoy-card tip on, balance tip last shown
        // yesterday, so guideBalance is false, guideInfo tests that same old date, and the balance
        // tip is shown.
        if (bottomBlock != null && orderBean != null) {
            final boolean guideBalance = DateUtils.isToday(
                    PreferenceUtils.getLong(
                            getContextActivity(),
                            PreferenceUtils.MoviePreferenceKey.PAYSEAT_SHOW_ORDER_GUIDE_BALANCE.getKey(),
                            Long.parseLong(PreferenceUtils.MoviePreferenceKey.PAYSEAT_SHOW_ORDER_GUIDE_BALANCE.getDefaultValue())));

            final boolean guideDivine = DateUtils.isToday(
                    PreferenceUtils.getLong(
                            getContextActivity(),
                            PreferenceUtils.MoviePreferenceKey.PAYSEAT_SHOW_ORDER_GUIDE_DIVINE.getKey(),
                            Long.parseLong(PreferenceUtils.MoviePreferenceKey.PAYSEAT_SHOW_ORDER_GUIDE_DIVINE.getDefaultValue())));

            final boolean guideInfo = DateUtils.isToday(
                    orderBean.isShowEnjoyCardDiscountTip() && !guideBalance
                            ? PreferenceUtils.getLong(
                            getContextActivity(),
                            PreferenceUtils.MoviePreferenceKey.PAYSEAT_SHOW_ORDER_GUIDE_BALANCE.getKey(),
                            Long.parseLong(PreferenceUtils.MoviePreferenceKey.PAYSEAT_SHOW_ORDER_GUIDE_BALANCE.getDefaultValue()))
                            : (orderBean.hasCashCoupon() && !TextUtils.isEmpty(orderBean.getDivineCouponCellDesc()) && !guideDivine)
                            ? PreferenceUtils.getLong(
                            getContextActivity(),
                            PreferenceUtils.MoviePreferenceKey.PAYSEAT_SHOW_ORDER_GUIDE_DIVINE.getKey(),
                            Long.parseLong(PreferenceUtils.MoviePreferenceKey.PAYSEAT_SHOW_ORDER_GUIDE_DIVINE.getDefaultValue()))
                            : PreferenceUtils.getLong(
                            getContextActivity(),
                            PreferenceUtils.MoviePreferenceKey.PAYSEAT_SHOW_ORDER_GUIDE_INFO.getKey(),
                            Long.parseLong(PreferenceUtils.MoviePreferenceKey.PAYSEAT_SHOW_ORDER_GUIDE_INFO.getDefaultValue()))
            );
            if (guideInfo) {
                return;
            }
            // Waits for the deals block's global layout, then for the price cells' overflow check,
            // before the tip is timed in showGuideTip; getDealGlobalLayoutListener is called after
            // subscribing so its event is not missed.
            seatDealsBlock.getGlobalLayoutListenerSubject()
                    .doOnNext(aBoolean -> loadCoupons(guideBalance, guideDivine, aBoolean)).subscribe();
            seatDealsBlock.getDealGlobalLayoutListener();
        }
    }


    /**
     * Subscribes to the overflow result first and then calls checkOverflow, so the result is
     * caught; the two guide flags pass through to showGuideTip.
     */
    private void loadCoupons(boolean guideBalance, boolean guideDivine, Boolean aBoolean) {
        bottomBlock.getOverflowSubject()
                .doOnNext(aBoolean1 -> showGuideTip(guideBalance, guideDivine, aBoolean1)).subscribe();
        bottomBlock.checkOverflow();
    }


    /**
     * Waits 500 ms, then on the main thread picks one tip and stamps its preference key with the
     * current time so it is not shown again today. Priority: balance tip (content 2), then divine
     * coupon tip (1), then general info (0); the second parameter is the divine flag from
     * showOrderGuide.
     */
    private void showGuideTip(boolean guideBalance, boolean guideInfo, Boolean aBoolean) {
        subscriptions.add(Observable.timer(500L, TimeUnit.MILLISECONDS).compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public final void onCompleted() {
                        int content = 0;
                        String guide = null;
                        Map<String, Object> params = new HashMap<>();
                        MoviePayOrderBean bean = MoviePayOrderPresenter.this.orderBean;
                        if (bean.isShowEnjoyCardDiscountTip() && !guideBalance) {
                            guide = "猫享卡余额可用";
                            PreferenceUtils.putLong(getContextActivity(),
                                    PreferenceUtils.MoviePreferenceKey.PAYSEAT_SHOW_ORDER_GUIDE_BALANCE.getKey(),
                                    System.currentTimeMillis());
                            content = 2;
                        } else {
                            if (MoviePayOrderPresenter.this.orderBean.hasCashCoupon()
                                    && !TextUtils.isEmpty(MoviePayOrderPresenter.this.orderBean.getDivineCouponCellDesc())
                                    && !guideInfo) {
                                PreferenceUtils.putLong(getContextActivity(),
                                        PreferenceUtils.MoviePreferenceKey.PAYSEAT_SHOW_ORDER_GUIDE_DIVINE.getKey(),
                                        System.currentTimeMillis());
                                guide = MoviePayOrderPresenter.this.orderBean.getDivineGuideText();
                                content = 1;
                            } else {
                                PreferenceUtils.putLong(getContextActivity(),
                                        PreferenceUtils.MoviePreferenceKey.PAYSEAT_SHOW_ORDER_GUIDE_INFO.getKey(),
                                        System.currentTimeMillis());
                                guide = getString(R.string.movie_pay_order_preferential_info);
                                content = 0;
                            }
                        }
                        params.put("content", content);
                        MovieStatistics.logView(activity, "b_movie_k5tnqztd_mv", params, getLabel());
                        MoviePayOrderPresenter.this.orderGuideBlock.showGuide(guide);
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


    /**
     * Rebinds every block of the page from orderBean; needRefreshSeatDeals also binds the
     * lock-price countdown, and chooseParams selects how the deals block is updated.
     */
    private void refreshOrderView(boolean needRefreshSeatDeals, MoviePaySeatPriceParams2 chooseParams) {
        if (orderBean == null) {
            return;
        }
        // 订单变化或尚未计时时，重新计算支付截止时间
        if (activityId <= 0L || orderBean.id != lastOrderId) {
            // The server's remaining seconds become a deadline on the elapsedRealtime clock.
            // Example: 900 s left gives 900000 ms, so the deadline is now + 900000; re-rendering
            // the same order keeps that deadline because activityId is positive and the id matches
            // lastOrderId.
            long leftSecond = orderBean.getOrderPayLeftSecond() * 1000;
            activityId = SystemClock.elapsedRealtime() + leftSecond;
        }
        lastOrderId = orderBean.id;

        // The ticket info block uses the same countdown handler that initViews created.
        ticketInfoBlock.bind(orderBean, true, lockPriceCountdownBlock2);
        if (payModel != null) {
            payModel.bindData(orderBean);
        }
        // These binds read orderBean directly, so it must be non-null, which the guard above
        // ensures.
        refreshMigrateView();
        updateDealsBlock(chooseParams);
        bindDiscountCard();
        bindCouponPackage();
        // bindOrderInfo recreates the price cells and ends with refreshSubject, so the
        // refresh-driven fetch chains see this order's cells.
        bindOrderInfo();
        bindAuthentication();
        bindPhoneBlock();
        bindTicketNotice();
        // 更新提交按钮的金额
        submitBlock.setData(orderBean);
        // Open coupon dialogs are refreshed in place instead of being closed, so a price change is
        // visible without reopening them.
        if (dealCouponDialog != null && dealCouponDialog.isShowing()) {
            dealCouponDialog.bindCouponBean(orderBean.getPriceDealCouponBean());
        }
        if (chosenDerivativesDialog != null && chosenDerivativesDialog.isShowing()) {
            chosenDerivativesDialog.bindCouponBean(orderBean.getPriceMemberCouponBean());
        }
        // Only full loads from showOrder touch the countdown block; a lock-price order shows and
        // binds it, other orders hide it.
        if (needRefreshSeatDeals) {
            if (orderBean.isLockPrice()) {
                lockPriceCountdownBlock.setVisibility(View.VISIBLE);
                lockPriceCountdownBlock.bind(orderBean, true, new PayCountdownFinishListener(this));
            } else {
                lockPriceCountdownBlock.setVisibility(View.GONE);
            }
        }
        // An open activity/coupon dialog or balance card dialog takes the new order data too; the
        // balance card only when the order has a balance card cell.
        if (activityCouponDialog != null && activityCouponDialog.isShowing()) {
            activityCouponDialog.setOrder(orderBean);
        }
        if (balanceCardBlock != null && balanceCardBlock.isShowing() && orderBean.getBalanceCardCell() != null) {
            balanceCardBlock.setCardBean(orderBean.getBalanceCardCell());
        }
    }


    /**
     * Immediate alias of showTimeoutDialog, reachable through accessShowTimeoutDialogNow.
     */
    private void showTimeoutDialogNow() {
        showTimeoutDialog();
    }


    /**
     * Shows the migrate data when the order is in migrate state and hides the block otherwise;
     * called on every render.
     */
    private void refreshMigrateView() {
        OrderMigrateView2 migrateBlock = (OrderMigrateView2) super.findViewById(R.id.migrate_refund_block);
        PayOrderMigrateBean migrate = orderBean.getMigrate();

        if (orderBean.isMigrateState()) {
            migrateBlock.setData(migrate);
        } else {
            migrateBlock.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the pay-timeout dialog unless the page is finishing. If the window is already gone,
     * BadTokenException is logged instead of crashing, and the view event is logged either way
     * with the order id.
     */
    private void showTimeoutDialog() {
        if (!isActivityFinishing()) {
            Map<String, Object> params = new HashMap<>();
            params.put("order_id", movieId);
            // 显示支付超时弹窗
            Dialog dialog = new SingleButtonDialog.Builder(activity)
                    .setTitle(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_seat_pay_timeout))
                    .setPositiveButton("知道了", new PayParamsDialogClickHandler(this, params))
                    .create();
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                DrarevelCodeLog.e(activity, CodeLogScene.Movie.ORDER, "确认订单页倒计时结束弹窗显示", e);
            }
            // 支付超时弹窗展示
            MovieStatistics.logView(getSnackbarContext(), "b_movie_5b73ay57_mv", params, activity.getString(R.string.confirmOrder));
        }
    }


    /**
     * Logs the timeout click with the same params as the view event, then closes the dialog and
     * the activity.
     */
    void onTimeoutConfirm(Map params, DialogInterface dialog, int witch) {
        // 支付超时弹窗点击
        MovieStatistics.logClick(activity, "b_movie_dnyliza3_mc", params, activity.getString(R.string.confirmOrder));
        dialog.dismiss();
        activity.finish();
    }


    /**
     * A load failure shows error state 3 with the network message. Code 105112 also hides the
     * error view and shows its own exception dialog; other errors go through errorSubject with
     * code 101.
     */
    @Override
    public final void showLoadError(Throwable error) {
        if (isActivityFinishing()) {
            return;
        }
        loadingLayout.setState(3);
        loadingLayout.setErrorStateText(MovieExceptionUtils.getNetworkErrorMessage(getContextActivity(), error));
        MovieServerException serverException = MovieExceptionUtils.findCauseAfterHandling(error, MovieServerException.class);
        if (serverException != null && serverException.getCode() == 105112) {
            TradeViewUtils.setViewVisible(loadingLayout.errorView, false);
            PayViewHelper.showExceptionDialog(activity, error);
        } else {
            errorSubject.onNext(new ValuePair<>(error, ERROR_DIALOG));
        }
    }

    public MoviePayOrderLockPriceCountdownBlock2.CountdownListener lockPriceCountdownListener;

    /**
     * Checked in buildPayOrderObservable, where a cancelled holder blocks payment with the timeout
     * error, and cancelled in onDestroy.
     */
    public SubscriptionHolder orderModel;

    public String extraInfo;




    @Override
    public final void showSeatOrderDeleted(SeatOrderDeleteResultWrapper.SeatOrderDeleteResult seatOrderDeleteResult) {
        // With canSubmit set by onRetryLoading the flag is consumed and the page returns to the
        // order; otherwise the activity simply finishes.
        if (PatchProxy.isSupport(new Object[]{seatOrderDeleteResult}, this, changeQuickRedirect, 1732758)) {
            PatchProxy.accessDispatch(new Object[]{seatOrderDeleteResult}, this, changeQuickRedirect, 1732758);
            return;
        }
        dismissSnackbar();
        if (!isActivityFinishing()) {
            if (canSubmit)
            {
                canSubmit = false;
                PayResultNavigator.finishToOrder(activity, fromSeat);
            } else {
                getContextActivity().finish();
            }

        }
    }


    @Override
    public final void showSubmitError(Throwable th) {
        // Any submit failure closes the page after the snackbar is removed, unless it is already
        // finishing.
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, 4544885)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, 4544885);
            return;
        }
        dismissSnackbar();
        if (!isActivityFinishing()) {
            getContextActivity().finish();
        }
    }


    /**
     * 视图渲染 业务处理之一
     */
    @Override
    public final void showOrderWithParams(MoviePayOrderBean moviePayOrderBean, MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        // Renders an order returned for a price change. The change tag in params.phone decides the
        // extra feedback: closing the coupon dialog after a coupon bind, a success snackbar after
        // drawing a deal coupon, coupon logging after a package pick, and where a server popup
        // message is shown.
        if (PatchProxy.isSupport(new Object[]{moviePayOrderBean, moviePaySeatPriceParams2}, this, changeQuickRedirect, 9251365)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrderBean, moviePaySeatPriceParams2}, this, changeQuickRedirect, 9251365);
            return;
        }
        orderBean = moviePayOrderBean;
        dismissSnackbar();
        // 真正的渲染开始
        refreshOrderView(false, moviePaySeatPriceParams2);
        if (seatPriceParams != null && "bindCouponChange".equals(moviePaySeatPriceParams2.phone) && activityCouponDialog != null) {
            activityCouponDialog.dismissAndNotify();
        }
        if (seatPriceParams != null && "drawDealCouponChange".equals(moviePaySeatPriceParams2.phone)) {
            MovieSnackbarUtils.showSnackbar(activity, "领取成功");
        }

        // Consumes the flag set by selectCouponPackage, so a later unrelated "couponPackageChange"
        // render does not log again.
        boolean z = couponPackageChanged && "couponPackageChange".equals(moviePaySeatPriceParams2.phone);
        if (z) {
            couponPackageChanged = false;
            reportChosenCoupons(moviePayOrderBean);
        }

        // 有可能存在携带提示信息的话都要进行提醒
        if (moviePayOrderBean.commonPopup != null && moviePayOrderBean.commonPopup.popup != null) {
            if (seatDealsBlock != null && seatDealsBlock.isSheetShowing()) {
                seatDealsBlock.showMessage(moviePayOrderBean.commonPopup.popup.content);
            } else if (activityCouponDialog != null && activityCouponDialog.isShowing() && seatPriceParams != null && !"bindCouponChange".equals(moviePaySeatPriceParams2.phone)) {
                activityCouponDialog.showMessage(moviePayOrderBean.commonPopup.popup.content);
            } else if (moviePayOrderBean.showCommonToast()) {
                MovieStatistics.logView(activity, "b_movie_l4d52m8h_mv", getLabel());
                MovieSnackbarUtils.showSnackbar(activity, moviePayOrderBean.commonPopup.popup.content);
            }
            if (moviePayOrderBean.showCommonDialog()) {
                PayViewHelper.showMessageDialog(activity, moviePayOrderBean.commonPopup.popup.content);
            }
        } else if (z) {
            MovieSnackbarUtils.showSnackbar(activity, "已为您勾选影城券包，已享更优价格");
        }
    }


    /**
     * Logs the pre-code coupons chosen with a coupon package as two comma-separated lists.
     * Example: chosen X (pre-code), Y (not pre-code) and Z (pre-code), with only X in the
     * available list under batch 31, give batch_id "31,0" and coupon_code "X,Z". Nothing is logged
     * when no chosen coupon is pre-code.
     */
    private void reportChosenCoupons(MoviePayOrderBean moviePayOrderBean) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrderBean}, this, changeQuickRedirect, 1199697)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrderBean}, this, changeQuickRedirect, 1199697);
            return;
        }
        List<MovieDrarevelCoupon> seatChosenCouponList = moviePayOrderBean.getSeatChosenCouponList();
        if (ListUtils.isListEmpty(seatChosenCouponList)) {
            return;
        }
        Map<String, Long> map = new HashMap<>();
        // Lookup from coupon code to batch id built from the order's available pre-code coupons;
        // null items are skipped.
        for (MovieCouponItemBean movieCouponItemBean : moviePayOrderBean.getAvailablePreCouponList()) {
            if (movieCouponItemBean != null) {
                map.put(movieCouponItemBean.code, movieCouponItemBean.batchId);
            }
        }
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        for (MovieDrarevelCoupon movieDrarevelCoupon : seatChosenCouponList) {
            if (movieDrarevelCoupon.preCodeFlag) {

                Long l = map.get(movieDrarevelCoupon.code);
                if (sb.length() > 0) {
                    sb.append(',');
                    sb2.append(',');
                }
                // A code with no known batch is written as 0, so the two lists keep the same
                // number of entries.
                sb.append(l != null ? l : 0L);
                sb2.append(movieDrarevelCoupon.code);
            }
        }
        if (sb.length() == 0) {
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("coupon_id", couponDealId);
        hashMap.put("batch_id", sb.toString());
        hashMap.put("coupon_code", sb2.toString());
        hashMap.put("order_id", moviePayOrderBean.id);
        MovieStatistics.logClick(activity, "b_movie_w6uy1ych_mc", hashMap, getLabel());
    }


    @Override
    public final void showErrorWithParams(Throwable th, MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{th, moviePaySeatPriceParams2}, this, changeQuickRedirect, 9339728)) {
            PatchProxy.accessDispatch(new Object[]{th, moviePaySeatPriceParams2}, this, changeQuickRedirect, 9339728);
            return;
        }
        dismissSnackbar();
        MovieServerException movieServerException = MovieExceptionUtils.findCause(th, MovieServerException.class);
        if (moviePaySeatPriceParams2 != null && "bindCouponChange".equals(moviePaySeatPriceParams2.phone)) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("status", "fail");
            MovieStatistics.logView(activity, "b_movie_0a5t650j_mv", hashMap, getString(R.string.confirmOrder));
            // 监控添加失败的error info
            DrarevelCodeLog.e(getSnackbarContext(), CodeLogScene.Movie.SEAT, "添加抵用券失败", th);
            if (activityCouponDialog != null && activityCouponDialog.isShowing()) {
                if (movieServerException != null && movieServerException.getCode() == 18100005) {
                    activityCouponDialog.showMessage(movieServerException.getMessage());
                }
            }

            notifyPresenterRefresh();
        } else if (moviePaySeatPriceParams2 != null && "drawDealCouponChange".equals(moviePaySeatPriceParams2.phone)) {
            if (movieServerException != null && movieServerException.getCode() == 18100006) {
                MovieSnackbarUtils.showSnackbar(getSnackbarContext(), movieServerException.getMessage());
            }
            notifyPresenterRefresh();
        } else if (!isActivityFinishing() && th != null && moviePaySeatPriceParams2 != null) {
            // Code 102 means a login started from this error never resubmits the order, since the
            // login handlers need 101.
            errorSubject.onNext(new ValuePair<Throwable, Integer>(th, 102));
            // The params hold the selection from before the change, so each case resets its own
            // control to it.
            switch (moviePaySeatPriceParams2.phone) {
                case "balanceCardChange":
                    if (balanceCardBlock != null && moviePaySeatPriceParams2.getBalanceCard() != null && balanceCardBlock.isShowing()) {
                        balanceCardBlock.setCardBean(moviePaySeatPriceParams2.getBalanceCard());
                    }
                    break;
                case "activityChange":
                case "movieCouponChange":
                    if (activityCouponDialog != null && activityCouponDialog.isShowing()) {
                        activityCouponDialog.setOrder(moviePaySeatPriceParams2.order);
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
                        bottomBlock.getMemberCardCell().setSwitchChecked(moviePaySeatPriceParams2.hasMemberCard(), moviePaySeatPriceParams2.isLockPrice());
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
                    // A failed package pick also clears the submit block's coupon selection and
                    // ends the pending coupon logging.
                    if (couponPackageChanged) {
                        submitBlock.clearCouponSelection();
                        couponPackageChanged = false;
                    }
                    break;
            }

            notifyPresenterRefresh();
        }
    }


    /**
     * Reloads the order when the SeatPayPresenter exists; used after every handled price-change
     * failure.
     */
    private void notifyPresenterRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8077154)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8077154);
        } else if (actionHandler != null) {
            actionHandler.loadOrderById(movieId);
        }
    }


    /**
     * 绑定订单价格信息
     */
    private void bindOrderInfo() {
        // Rebuilds the price cells for the current order. The old view is released before the new
        // one is made, its screen bottom is the submit block's top, chief bonus info triggers
        // reloadSubject and a view log, and refreshSubject comes last so every refresh-driven
        // chain sees the new cells.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5062262)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5062262);
            return;
        }
        this.bottomLayout = (LinearLayout) super.findViewById(R.id.pay_order_info_root);
        if (this.bottomBlock != null) {
            this.bottomBlock.release();
        }
        this.bottomBlock = PayPriceCellsView.create(this.bottomLayout);
        this.bottomBlock.setScreenBottom(this.submitBlock.getTop());
        this.bottomBlock.bind(this.orderBean);
        if (this.orderBean != null && this.orderBean.hasChiefBounsInfo()) {
            this.reloadSubject.onNext(null);
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("movie_id", this.orderBean.getMovieId());
            MovieStatistics.logView(getSnackbarContext(), "b_movie_lp723tvg_mv", hashMap, getLabel());
        }
        this.refreshSubject.onNext(null);
    }


    /**
     * Hides the block when the order has no packages. Otherwise, if none is selected, seatIds is
     * cleared so the next request carries no source types; a new view is then built and its
     * streams subscribed.
     */
    private void bindCouponPackage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12632553)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12632553);
            return;
        }
        if (ListUtils.isListEmpty(this.orderBean.getCouponPackageList())) {
            super.findViewById(R.id.coupon_package_block).setVisibility(View.GONE);
            return;
        }
        boolean z = false;
        for (CouponPackageItemBean couponPackageItemBean : this.orderBean.getCouponPackageList()) {
            if (couponPackageItemBean.selected) {
                z = true;
                break;
            }
        }
        if (!z) {
            this.seatIds = null;
        }
        this.couponPackageBlock = new CouponPackageView(activity, this.orderBean);
        // fetchAddress events and detail clicks are routed through the helper actions, and both
        // subscriptions end in onDestroy.
        this.subscriptions.add(this.couponPackageBlock.fetchAddress().subscribe(new PayCouponPackageChangedAction(this)));
        this.subscriptions.add(this.couponPackageBlock.observeDetailClicks().subscribe(new PayCouponPackageSelectedAction(this)));
        ViewStubs.replaceViewStub(super.findViewById(R.id.coupon_package_block), this.couponPackageBlock);
    }


    /**
     * Unlike selectCouponPackage, this publishes without setting couponPackageChanged or
     * couponDealId, so no chosen-coupon logging follows.
     */
    private void publishCouponPackage(CouponPackageItemBean couponPackageItemBean) {
        if (PatchProxy.isSupport(new Object[]{couponPackageItemBean}, this, changeQuickRedirect, 11203081)) {
            PatchProxy.accessDispatch(new Object[]{couponPackageItemBean}, this, changeQuickRedirect, 11203081);
        } else if (couponPackageItemBean != null) {
            this.couponPackageSubject.onNext(couponPackageItemBean);
        }
    }


    /**
     * Opens the package link for result code 9, whose return triggers a
     * couponPackageRedirectChange price refresh in onActivityResult.
     */
    private void openCouponPackageLink(CouponPackageItemBean couponPackageItemBean) {
        if (PatchProxy.isSupport(new Object[]{couponPackageItemBean}, this, changeQuickRedirect, 14452624)) {
            PatchProxy.accessDispatch(new Object[]{couponPackageItemBean}, this, changeQuickRedirect, 14452624);
        } else if (couponPackageItemBean != null) {
            startActivityForResult(MovieRouter.webPageIntent2(activity, couponPackageItemBean.link), 9);
        }
    }


    /**
     * 这里的卡是抵扣卡
     */
    private void bindDiscountCard() {
        // Hides the card layout and reports an empty-data event when the order has no member
        // cards. Otherwise the view is created once, announced on memberCardSubject once, and
        // given each new order; fetchCards and fetchReceipt keep using that first view.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 952871)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 952871);
            return;
        }
        if (ListUtils.isListEmpty(this.orderBean.getMemberCardList())) {
            this.cardLayout.setVisibility(View.GONE);
            Sniffer2.getInstance(getSnackbarContext()).report("PaySeatActivity", "data_empty", "合单页影城卡模块数据为空", "/createorder/v18/create.json");
            return;
        }
        this.cardLayout.setVisibility(View.VISIBLE);
        if (this.memberCardBlock == null) {
            this.memberCardBlock = new MemberCardView(activity);
            this.memberCardSubject.onNext(this.memberCardBlock);
        }
        this.memberCardBlock.setData(this.orderBean);
        ViewStubs.replaceViewStub(super.findViewById(R.id.discount_card_union_pay_block), this.memberCardBlock);
    }


    /**
     * Shows the real-name block with the order's real-name data, or hides its placeholder when the
     * order has none.
     */
    private void bindAuthentication() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12247470)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12247470);
            return;
        }
        if (this.orderBean != null && this.orderBean.hasRealName()) {
            this.authenticationBlock.setData(this.orderBean.realName);
            ViewStubs.replaceViewStub(super.findViewById(R.id.ll_authentication), this.authenticationBlock);
        } else {
            findViewById(R.id.ll_authentication).setVisibility(View.GONE);
        }
    }


    /**
     * The phone block is inflated into its stub only when the order has a current phone, then
     * filled and logged; otherwise an empty-data report is sent and the stub is left alone.
     */
    private void bindPhoneBlock() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9899684)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9899684);
            return;
        }
        if (this.orderBean != null && !TextUtils.isEmpty(this.orderBean.getCurrentPhone())) {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.movie_view_phone_layout, null);
            ViewStubs.replaceViewStub(findViewById(R.id.pay_order_phone_block), inflate);
            this.phoneInput = (MoviePhoneInputItem) findViewById(R.id.pay_order_phone_block_root);
            PaySeatStatistics.trackBindMobileClick(activity, this.cinemaId, this.orderBean.getCurrentPhone());
            this.phoneInput.setPhoneText(this.orderBean.getCurrentPhone());
            return;
        }
        Sniffer2.getInstance(activity).report("PaySeatActivity", "data_empty", "合单页电话模块数据为空", "create.json or price.json");
    }


    /**
     * Ticket notice text is set only when the order carries a notice; otherwise the block keeps
     * what it had.
     */
    private void bindTicketNotice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1333869)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1333869);
            return;
        }
        MovieTicketNoticeBlock movieTicketNoticeBlock = (MovieTicketNoticeBlock) super.findViewById(R.id.movie_ticket_notice_block);
        if (this.orderBean != null && this.orderBean.notice != null) {
            movieTicketNoticeBlock.setData(this.orderBean.notice.ticketNotice);
        }
    }


    /**
     * Tears down in order: the base class, the SeatPayPresenter's subscriptions, the timeout
     * holder, the price cells view and the subscriptions collected here; the back drawable is
     * dropped last.
     */
    @Override
    public final void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15151055)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15151055);
            return;
        }
        super.onDestroy();
        this.actionHandler.clearSubscriptions();
        if (this.orderModel != null) {
            this.orderModel.cancel();
        }
        if (this.bottomBlock != null) {
            this.bottomBlock.release();
        }
        if (this.subscriptions != null) {
            this.subscriptions.unsubscribe();
        }
        this.backgroundDrawable = null;
    }


    /**
     * Request codes: 5 member card page, 10 SKU page, 11 address page, 6 real-name page, 3 point
     * card page, 7 pay and web pages, 2 back to order, 9 coupon package link, 101 renew pay, 102
     * pay state change.
     */
    private static final int REQUEST_SELECT_MEMBER_CARD = 5;

    private static final int REQUEST_DERIVATIVE_GOODS = 10;

    private static final int REQUEST_ADDRESS_GOODS = 11;

    private static final int RESULT_SIMPLE_AUTHENTICATION = 6;

    /**
     * Extra key of the serialized seat order bean read by parseOrderArguments.
     */
    private static final String KEY_SEAT = "seat";

    /**
     * Extra key of the order id, also one of the URI parameter names tried.
     */
    private static final String KEY_ORDER_ID = "orderid";

    private static final int REQUEST_ENROLL_SELECT_POINT_CARD = 3;

    private static final int REQUEST_PAY_ORDER = 7;

    private static final int REQUEST_BACK_TO_ORDER = 2;

    private static final int REQUEST_HANDLE_COUPON_PACKAGE = 9;


    private static final int ORDER_RENEW_PAY_CHANGE_ACTIVITY_REQUEST_CODE = 101;

    private static final int ORDER_PAY_STATE_CHANGE_ACTIVITY_REQUEST_CODE = 102;


    /**
     * Page label passed to the statistics calls.
     */
    @Override
    public final String getLabel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5101902)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5101902);
        }
        return getString(R.string.confirmOrder);
    }

    public LinearLayout containerLayout;


    /**
     * Submit requests from the submit block, each flatMapped through PayStringFunc, merged with
     * resubmits from orderResultSubject. The chain observes and subscribes on the main thread, and
     * errors and items go to the helper actions.
     */
    @Override
    public final Observable<MoviePayOrderService.MoviePayOrderParams> fetchState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15589248)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15589248);
        }
        return submitBlock.fetchState().flatMap(new PayStringFunc(this))
                .mergeWith(orderResultSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnError(new PayThrowableAction(this))
                .doOnNext(new PayOrderServiceAction(this));
    }


    /**
     * Replays every SeatLoadParams ever emitted, each passed through PayResultAction first.
     */
    @Override
    public final Observable<SeatPayPresenter.SeatLoadParams> fetchPayInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11915406)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11915406);
        }
        return payStateSubject.doOnNext(new PayResultAction(this));
    }


    /**
     * The order id comes from the serialized seat bean (which also gives cinemaId) or the
     * "orderid" extra. If still 0, the URI parameters orderId, orderID, order_id and orderid are
     * tried. Example: no seat bean and a URI with order_id=123 give movieId 123; with no id
     * anywhere this throws and initViews shows error state 3.
     */
    private void parseOrderArguments() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7842629)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7842629);
            return;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            MoviePayOrderBean seatOrderBean = (MoviePayOrderBean) bundle.getSerializable(KEY_SEAT);

            this.orderBean = seatOrderBean;
            if (seatOrderBean != null) {
                this.movieId = seatOrderBean.id;
                this.cinemaId = this.orderBean.getCinemaId();
            } else {
                this.movieId = bundle.getLong(KEY_ORDER_ID);
            }

            // fromSeat is read whenever extras exist.
            this.fromSeat = bundle.getBoolean("from_seat");
        }

        // 没有从 extras 拿到订单 id 时，从 URI 参数中读取
        if (this.movieId == 0L) {
            String[] keys = new String[]{"orderId", "orderID", "order_id", KEY_ORDER_ID};
            this.movieId = UriParamUtils.getLongParam(getIntent().getData(), 0L, keys);
        }
        // poi_id is read from the URI whether or not extras exist.
        this.lastTickTime = UriParamUtils.getLongParam(getIntent().getData(), 0L, "poi_id");
        if (this.movieId <= 0L) {
            throw new IllegalArgumentException("Order id <= 0.");
        }
    }


    /**
     * Plain setter used by showPayInfo before it branches.
     */
    private void setPayInfo(MoviePayInfoBase moviePayInfoBase) {
        this.payInfo = moviePayInfoBase;
    }


    /**
     * Sets the layout to state 0 and registers the Fluid host, so blocking events reach this page
     * once a load has been requested.
     */
    private void onPayStateChanged(SeatPayPresenter.SeatLoadParams seatLoadParams) {
        if (PatchProxy.isSupport(new Object[]{seatLoadParams}, this, changeQuickRedirect, 8849921)) {
            PatchProxy.accessDispatch(new Object[]{seatLoadParams}, this, changeQuickRedirect, 8849921);
            return;
        }
        loadingLayout.setState(0);
        FluidHostHolder.setHost(fluidListener);
    }


    /**
     * Statistics params built from cinemaId, lastTickTime (the poi_id value) and the order id.
     */
    @Override
    public final Map<String, Object> getPageParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3290953)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3290953);
        }
        return PaySeatStatistics.buildCinemaParams(cinemaId,
                lastTickTime, movieId);
    }


    /**
     * Builds the submit request for a submit click. It refuses with a MovieException of code 1 and
     * the timeout text when the timeout holder is cancelled, and marks the SeatPayPresenter as
     * paying before the request is built.
     */
    private Observable buildPayOrderObservable(String str) {

        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 10080700)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 10080700);
        }

        this.orderNo = str;
        if (orderModel != null && orderModel.isCancelled()) {
            throw new MovieException(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_seat_pay_timeout), 1);
        }

        if (actionHandler != null) {
            actionHandler.setPaying(true);
        }
        return Observable.just(buildSubmitRequest());
    }


    /**
     * MovieException code 1 (thrown by buildPayOrderObservable on timeout) shows the error dialog
     * with true, code 2 with false; any other error only clears the snackbar.
     */
    private void handlePayError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, 8068726)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, 8068726);
            return;
        }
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


    /**
     * Shows the submitting snackbar and logs the submit click. content_name is "package&card" when
     * the order has both a discount-card union pay and a coupon package, "card" or "package" for
     * one of them, and empty otherwise.
     */
    private void trackSubmitClick(MoviePayOrderService.MoviePayOrderParams moviePayOrderParams) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrderParams}, this, changeQuickRedirect, 6798891)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrderParams}, this, changeQuickRedirect, 6798891);
            return;
        }
        showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_submitting));

        if (this.activity != null) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("order_id", orderBean.id);
            hashMap.put("content_name", orderBean.hasDiscountCardUnionPay() && orderBean.hasCouponPackage() ? "package&card" : orderBean.hasDiscountCardUnionPay() ? "card" : orderBean.hasCouponPackage() ? "package" : "");
            MovieStatistics.logClick(this.activity, this.activity.getString(R.string.movie_pay_seat_confirm_submit_click), hashMap, getLabel());
        }
    }


    /**
     * Builds the submit request from the current order plus the page state: location, address,
     * chosen deals and derivatives from the deals block, external channel values from preferences,
     * and the coupons split by their pre-code flag.
     */
    private MoviePayOrderService.MoviePayOrderParams buildSubmitRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14595735)) {
            return (MoviePayOrderService.MoviePayOrderParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14595735);
        }
        String extChannelId = PreferenceUtils.getString(this.activity, "extChannelId", "");
        String extUserId = PreferenceUtils.getString(this.activity, "extUserId", "");
        String extSubChannel = PreferenceUtils.getString(this.activity, "extSubChannel", "");

        MoviePayOrderService.CouponPackageInfo couponPackageInfo = null;
        // Coupon package info is sent only when a package is selected; it carries the pre-code
        // coupons, the package order id, the amount from getRealPayMoney(2) and at most one deal
        // (quantity 1) when the selected package deal id is not 0.
        if (orderBean.isPackageSelected()) {
            couponPackageInfo = new MoviePayOrderService.CouponPackageInfo();
            couponPackageInfo.couponPackageList = getPreCodeCoupons();
            couponPackageInfo.couponPackageOrderId = orderBean.getPackageOrderId();
            couponPackageInfo.payMoney = orderBean.getRealPayMoney(2);

            List<MovieChosenDealItemParam> arrayList = new ArrayList<>();
            if (orderBean.getSelectedCouponPackageDealId() != 0) {
                MovieChosenDealItemParam movieChosenDealItemParam = new MovieChosenDealItemParam();
                movieChosenDealItemParam.dealId = orderBean.getSelectedCouponPackageDealId();
                movieChosenDealItemParam.quantity = 1;
                movieChosenDealItemParam.promotionId = 0L;
                arrayList.add(movieChosenDealItemParam);
            }
            couponPackageInfo.couponDealList = arrayList;
        }

        // Normal orders send getRealPayMoney(1) as the movie order amount; other orders send the
        // migrate deduct price instead.
        String realPayMoney = orderBean.isNormalOrder() ? orderBean.getRealPayMoney(1) : orderBean.getMigrateDeductPrice();
        return MoviePayOrderService.MoviePayOrderParams
                .builder()
                .setOrderId(orderBean.id)
                .setCinemaId(cinemaId)
                .setCouponList(getNormalCoupons())
                .setGiftCouponList(getPreCodeCoupons())
                .setCouponPackageInfo(couponPackageInfo)
                .setBalanceCardList(orderBean.getSelectedMoviePostBalanceCards())
                .setChosenDeals(seatDealsBlock != null ? seatDealsBlock.getSubmitPayRequestDealParams() : new ArrayList<>())
                .setChosenDerivatives(seatDealsBlock != null ? seatDealsBlock.getCurrentDerivativeStateParams() : new ArrayList<>())
                .setLogisticsInfo(addressInfo)
                .setLat(String.valueOf(lat))
                .setLng(String.valueOf(lng))
                .setUseDiscountCard(orderBean.withMemberCard())
                .setPhone(orderBean.getCurrentPhone())
                .setExtChannelId(extChannelId)
                .setExtUserId(extUserId)
                .setExtSubChannel(extSubChannel)
                .setPriceType(orderBean.getPriceType())
                .setMovieOrderPayMoney(realPayMoney)
                .setEmemberCard(orderBean.getEmemberCardParamString())
                .setEmemberCardVouchers(orderBean.getMemberCardChosenCoupon())
                .setGoodsVouchers(orderBean.getDealChosenCoupon())
                .setRiskVerifyParams(MovieRouter.riskVerify2(getAppContext()))
                .setDealBalanceCardMoney(orderBean.getDealBalanceCardMoney())
                .setSeatBalanceCardMoney(orderBean.getSeatBalanceCardMoney())
                .setDealsPayMoneyList(orderBean.getDealsPayMoneyList())
                .setAccountType(orderBean.getBalanceCardType())
                .setAllOrderPayMoney(orderBean.getFinallyPayMoney())
                .build();
    }



    /**
     * Returns the chosen seat coupons whose preCodeFlag is false, marking each returned coupon
     * with couponBiz = 1. Example: chosen [A pre-code, B normal] give [B] here and [A] in
     * getPreCodeCoupons.
     */
    private List<MovieDrarevelCoupon> getNormalCoupons() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3993654)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3993654);
        }
        List<MovieDrarevelCoupon> arrayList = new ArrayList<>();
        if (orderBean != null) {
            if (!CollectionUtils2.isEmpty(this.orderBean.getSeatChosenCouponList())) {
                for (MovieDrarevelCoupon movieDrarevelCoupon : this.orderBean.getSeatChosenCouponList()) {
                    if (movieDrarevelCoupon != null && !movieDrarevelCoupon.preCodeFlag) {
                        movieDrarevelCoupon.couponBiz = 1;
                        arrayList.add(movieDrarevelCoupon);
                    }
                }
            }
        }
        return arrayList;
    }


    /**
     * Returns the chosen seat coupons whose preCodeFlag is true; an absent order or an empty list
     * gives an empty list.
     */
    private List<MovieDrarevelCoupon> getPreCodeCoupons() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14463234)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14463234);
        }
        List<MovieDrarevelCoupon> arrayList = new ArrayList<>();
        if (orderBean != null) {
            if (!CollectionUtils2.isEmpty(this.orderBean.getSeatChosenCouponList())) {
                for (MovieDrarevelCoupon movieDrarevelCoupon : this.orderBean.getSeatChosenCouponList()) {
                    if (movieDrarevelCoupon != null && movieDrarevelCoupon.preCodeFlag) {
                        arrayList.add(movieDrarevelCoupon);
                    }
                }
            }
        }
        return arrayList;
    }


    /**
     * Each request code is checked in its own if, and the checks above the resultCode test run
     * even for cancelled results; after that, non-OK results return, handling only request code 2.
     * Example: the coupon package page returning RESULT_CANCELED still triggers
     * couponPackageRedirectChange.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        DerivativeSkuSelectedResult derivativeSkuSelectedResult = null;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent}, this, changeQuickRedirect, 7666784)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent}, this, changeQuickRedirect, 7666784);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_HANDLE_COUPON_PACKAGE) {
            emitParamsChange("couponPackageRedirectChange");
        }
        PointCardResult pointCardResult = null;
        // A pay or web page returning under code 7 invalidates the current order, so the order is
        // loaded again.
        if (requestCode == REQUEST_PAY_ORDER) {
            this.orderBean = null;
            emitPayState();
        }
        if (requestCode == RESULT_SIMPLE_AUTHENTICATION && resultCode == Activity.RESULT_OK) {
            MovieSnackbarUtils.showSnackbar(this.activity, "您已实名登记成功，请继续支付");
        }

        if (requestCode == REQUEST_SELECT_MEMBER_CARD) {
            emitParamsChange("memberCardRedirectChange");
        }

        // The SKU page result is JSON in "resultData"; a parse failure is reported and treated as
        // no result. The address is kept when present, and only a positive count is published to
        // skuSelectedSubject.
        if (requestCode == REQUEST_DERIVATIVE_GOODS && intent != null) {
            DerivativeSkuSelectedResult derivativeSkuSelectedResult1;
            try {
                String stringExtra = intent.getStringExtra("resultData");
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
            if (derivativeSkuSelectedResult1 != null && derivativeSkuSelectedResult1.count > 0) {
                this.skuSelectedSubject.onNext(derivativeSkuSelectedResult1);
            }
        }

        // The address page result replaces addressInfo with the parsed result's address and
        // refreshes the deals block's address row; a parse failure leaves both unchanged.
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

            if (derivativeSkuSelectedResult != null && seatDealsBlock != null) {
                this.addressInfo = derivativeSkuSelectedResult.addressInfo;
                seatDealsBlock.setAddressLayoutInfo(this.addressInfo);
            }
        }
        // A non-OK return under code 2 runs the ticket list callback and goes back to the order
        // page.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == REQUEST_BACK_TO_ORDER) {
                if (this.ticketListCallBack != null) {
                    this.ticketListCallBack.onCallBack();
                }
                PayResultNavigator.finishToOrder(this.activity, this.fromSeat);
                return;
            }
            return;
        }

        // An OK renew-pay result resubmits the order at once; an OK pay-state-change result needs
        // nothing more.
        if (requestCode == ORDER_RENEW_PAY_CHANGE_ACTIVITY_REQUEST_CODE) {
            publishOrderUpdate();
            return;
        }
        if (requestCode == ORDER_PAY_STATE_CHANGE_ACTIVITY_REQUEST_CODE) {
            return;
        }


        // An OK result under code 2 logs and opens the seat order; under code 3 the point card
        // result is parsed and prices refresh only when a card was exchanged.
        if (requestCode == REQUEST_BACK_TO_ORDER) {
            PayResultNavigator.trackAndOpenSeatOrder(this.activity, this.fromSeat, this.movieId, getSeatSectionType(), getSeqUserType(), this.cinemaId);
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
            if (pointCardResult != null && pointCardResult.exchangeCard) {
                emitParamsChange("pointCardChange");
            }
        }
    }


    /**
     * Sends the current order's params with the given tag into priceParamsSubject; nothing is sent
     * while no order is loaded.
     */
    private void emitParamsChange(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 2526415)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 2526415);
        } else if (orderBean != null) {
            MoviePaySeatPriceParams2 moviePaySeatPriceParams2 = new MoviePaySeatPriceParams2();
            fillParams(moviePaySeatPriceParams2);
            moviePaySeatPriceParams2.phone = str;
            this.priceParamsSubject.onNext(moviePaySeatPriceParams2);
        }
    }


    @Override
    public final Observable<MoviePaySeatPriceParams2> fetchConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7316370)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7316370);
        }
        // Price parameters are mapped before the main-thread switch, so PaySeatPriceAction always
        // runs on the main thread.
        return priceParamsSubject.map(PaySeatPriceFunc.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new PaySeatPriceAction(this));
    }


    /**
     * Loading snackbar for a card event; the params are not read.
     */
    private void showLoading2(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 7235858)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 7235858);
        } else {
            showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
        }
    }

    public String extraString;


    /**
     * Each refresh, filtered, flatMapped and mapped through the balance card helpers, which reach
     * this class through accessIsPriceReady, accessLoadPayOrder and accessBuildBalanceCardParams.
     */
    @Override
    public final Observable<MoviePaySeatPriceParams2> fetchTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 146215)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 146215);
        }
        return refreshSubject.filter(new PaySeatSelectionCheckFunc(this))
                .flatMap(new PaySeatSelectionFunc(this))
                .doOnNext(new PayBalanceCardAction(this))
                .map(PayBalanceCardFunc.INSTANCE);
    }



    /**
     * True when the current price cells include a balance card cell.
     */
    private Boolean checkSeatChosen(Void aVoid) {
        return bottomBlock.hasBalanceCardCell();
    }


    /**
     * The balance card cell's fetchRisk stream; requires that cell to exist.
     */
    private Observable loadPayOrder(Void aVoid) {
        return bottomBlock.getBalanceCardCell().fetchRisk();
    }


    /**
     * The member card cell's toggle stream, moved to the main thread before the helper action and
     * function see it.
     */
    private Observable loadSeatPrice(Void payOrder) {
        return bottomBlock.getMemberCardCell().fetchTime()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(
                        new MoviePayBooleanAction(this))
                .map(
                        new MoviePayBooleanFunc(this));

    }


    /**
     * Streams from the current activity coupon dialog; requires that dialog to exist.
     */
    private Observable loadPriceDetail(Void v) {
        return activityCouponDialog.fetchSeats();
    }


    /**
     * True when the price cells include a deal coupon cell, which loadSeatDeals then reads.
     */
    private Boolean hasSeatPrice(Void payOrder) {
        return bottomBlock.getDealCouponCell() != null;
    }


    private Observable loadSeatDeals(Void chosenSeatPrice) {
        return bottomBlock.getDealCouponCell().fetchConfig();
    }


    /**
     * True when the price cells include a member card cell.
     */
    private Boolean hasSeatDeals(Void chosenSeatPrice) {
        return bottomBlock.hasMemberCardCell();
    }


    /**
     * Shows the loading snackbar and logs a click with an empty bid; the flag is not read.
     */
    private void showLoadingAndReport(Boolean f) {
        super.showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
        MovieStatistics.logClick(getSnackbarContext(), "", getSnackbarContext().getString(R.string.confirmOrder));
    }


    /**
     * Params tagged "userMemberCardChange" whose useMemberCard is the new switch value; the
     * matching error case turns the switch back from the old params.
     */
    private MoviePaySeatPriceParams2 createUserMemberCardParams(Boolean f) {
        MoviePaySeatPriceParams2 seatPriceParams = new MoviePaySeatPriceParams2();
        fillParams(seatPriceParams);
        seatPriceParams.phone = "userMemberCardChange";
        seatPriceParams.useMemberCard = f;
        return seatPriceParams;
    }


    /**
     * Passes an empty text to showSnackbar; the params are not read.
     */
    private void clearMessage(MoviePaySeatPriceParams2 seatPriceParams2) {
        showSnackbar("");
    }


    /**
     * Params tagged "activityChange" with the toggle value written to lockPrice.
     */
    private MoviePaySeatPriceParams2 createActivityParams(Boolean useActivity) {
        MoviePaySeatPriceParams2 seatPriceParams2 = new MoviePaySeatPriceParams2();
        fillParams(seatPriceParams2);
        seatPriceParams2.phone = "activityChange";
        seatPriceParams2.lockPrice = useActivity;
        return seatPriceParams2;
    }


    /**
     * Loading snackbar for an activity change; the params are not read.
     */
    private void onActivityLoading(MoviePaySeatPriceParams2 seatPriceParams2) {
        showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
    }


    /**
     * Params tagged "memberCardChange". A selected card sets useCoupon and sends one
     * ChosenMemberModel (card id, life-cycle id, deal id); an unselected card sends an empty list,
     * which clears the choice. Example: selecting card 8 sends [card 8], deselecting it sends [].
     */
    private MoviePaySeatPriceParams2 createMemberCardParams(MemberCardItemBean bean) {
        MoviePaySeatPriceParams2 seatPriceParams2 = new MoviePaySeatPriceParams2();
        fillParams(seatPriceParams2);
        seatPriceParams2.phone = "memberCardChange";
        seatPriceParams2.useCoupon = bean != null && bean.selected;
        if (bean.selected) {
            seatPriceParams2.chosenMemberCards = new ArrayList<>();
            MoviePaySeatPriceParams2.ChosenMemberModel memberCard = new MoviePaySeatPriceParams2.ChosenMemberModel(bean.memberCardId,
                    bean.memberCardLifeCycleId, bean.dealId);
            seatPriceParams2.chosenMemberCards.add(memberCard);
        } else {
            seatPriceParams2.chosenMemberCards = new ArrayList<>();
        }
        return seatPriceParams2;
    }


    /**
     * Ignores null. Shows the loading snackbar and logs whether the card was switched on, with
     * cinema, card life-cycle id and index; the type is added only when the card has a tag
     * description.
     */
    private void reportMemberCardSelected(MemberCardItemBean bean) {
        if (bean == null) {
            return;
        }
        super.showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
        Map<String, Object> bid = new HashMap<>();
        bid.put("is_open", bean.selected ? 1 : 0);
        bid.put("cinemaid", cinemaId);
        bid.put("cardid", bean.memberCardLifeCycleId);
        bid.put("index", bean.index);
        if (bean.tagDesc != null) {
            bid.put("type", bean.getMgeType());
        }
        MovieStatistics.logClick(activity, "", bid, activity.getString(R.string.confirmOrder));
    }


    /**
     * Params tagged "couponPackageChange" holding one package model; the couponPackages that
     * fillParams set are replaced. sourceTypes gets the seatIds from before this pick, and seatIds
     * is updated after. Example: with seatIds null, picking a package of types [1,2] sends its
     * deal id, types [1,2] and sourceTypes null, then seatIds becomes [1,2]; deselecting it sends
     * deal id 0, no types and sourceTypes [1,2], then seatIds is null.
     */
    private MoviePaySeatPriceParams2 createCouponPackageParams(CouponPackageItemBean bean) {
        MoviePaySeatPriceParams2 seatPriceParams2 = new MoviePaySeatPriceParams2();
        fillParams(seatPriceParams2);
        seatPriceParams2.phone = "couponPackageChange";
        seatPriceParams2.couponPackages = new ArrayList<>();
        if (bean.selected) {
            MoviePaySeatPriceParams2.MovieCouponPackageModel couponPackage = new MoviePaySeatPriceParams2.MovieCouponPackageModel(bean.dealId);
            couponPackage.types = bean.types;
            couponPackage.sourceTypes = seatIds;
            seatPriceParams2.couponPackages.add(couponPackage);
        } else {
            MoviePaySeatPriceParams2.MovieCouponPackageModel couponPackage = new MoviePaySeatPriceParams2.MovieCouponPackageModel();
            couponPackage.dealId = 0L;
            couponPackage.types = new ArrayList<>();
            couponPackage.sourceTypes = seatIds;
            seatPriceParams2.couponPackages.add(couponPackage);
        }
        if (bean.selected) {
            seatIds = bean.types;
        } else {
            seatIds = null;
        }
        return seatPriceParams2;
    }


    /**
     * Returns empty params without reading the bean or calling fillParams.
     */
    private static MoviePaySeatPriceParams2 createBalanceCardParams(MoviePriceBalanceCardBean data) {
        return new MoviePaySeatPriceParams2();
    }


    /**
     * Logs the gift card click; without a point card cell it returns an empty observable, which
     * completes with no item, so nothing follows downstream.
     */
    private Observable loadPointCardChange(Void aVoid) {
        PaySeatStatistics.trackGiftCardClick(activity);
        if (bottomBlock.hasPointCardCell()) {
            return bottomBlock.getPointCardCell().fetchToken().map(
                    new MoviePayStringFuncSecond(this));
        }
        return Observable.empty();
    }


    /**
     * Params tagged "pointCardChange" from the current order; the string is not read.
     */
    private MoviePaySeatPriceParams2 createPointCardParams(String data) {
        MoviePaySeatPriceParams2 seatPriceParams2 = new MoviePaySeatPriceParams2();
        fillParams(seatPriceParams2);
        seatPriceParams2.phone = "pointCardChange";
        return seatPriceParams2;
    }


    @Override // com.meituan.android.movie.tradebase.pay.view2.MoviePayView
    public final Observable<MoviePaySeatPriceParams2> fetchOrder() {
        return confirmSubject.flatMap(
                new PayBackFunc(this))
                .map(
                        new PayBooleanFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(
                        new PaySeatPriceAppliedAction(this));

    }


    @Override // com.meituan.android.movie.tradebase.pay.view2.MoviePayView
    public final Observable<MoviePaySeatPriceParams2> fetchStatus() {
        return refreshSubject.filter(
                new PayAvailableFunc(this))
                .flatMap(
                        new PayBlockRefreshFunc(this));

    }


    @Override // com.meituan.android.movie.tradebase.pay.view2.MoviePayView
    public final Observable<MoviePaySeatPriceParams2> fetchSeats() {
        return refreshSubject.filter(
                new PayNotifyAvailableFunc(this))
                .flatMap(
                        new PaySeatPriceUpdateFunc(this))
                .doOnNext(
                        new MoviePayCouponBeanAction(this))
                .map(
                        new MoviePayCouponBeanFunc(this));

    }


    @Override // com.meituan.android.movie.tradebase.pay.view2.MoviePayView
    public final Observable<MoviePaySeatPriceParams2> fetchPrice() {
        return priceParamsSubject2.doOnNext(
                new PaySeatPriceChangedAction(this));

    }


    @Override // com.meituan.android.movie.tradebase.pay.view2.MoviePayView
    public final Observable<MoviePaySeatPriceParams2> fetchPromotions() {
        return couponPackageSubject.map(
                new PayCouponPackageFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(
                        new PaySeatPriceUpdatedAction(this));

    }


    @Override // com.meituan.android.movie.tradebase.pay.view2.MoviePayView
    public final Observable<MoviePaySeatPriceParams2> fetchCards() {
        return memberCardSubject.flatMap(
                memberCardView -> memberCardView.fetchExtra())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(
                        new PayMemberCardAction(this))
                .map(
                        new PayMemberCardFunc(this));

    }


    @Override // com.meituan.android.movie.tradebase.pay.view2.MoviePayView
    public final Observable<MoviePaySeatPriceParams2> fetchSession() {
        return refreshSubject.flatMap(
                new PaySeatRefreshFunc(this))
                .doOnNext(
                        new PaySeatPriceNotifiedAction(this));

    }


    /**
     * Ignores null. Type 1 opens a separate card page instead of a dialog; any other type opens
     * the balance card dialog and then emits submitSubject, after balanceCardBlock is set, so
     * fetchBalance starts with that dialog in place.
     */
    private void showBalanceCard(MoviePriceBalanceCardBean balanceCardBean) {
        if (balanceCardBean == null) {
            return;
        }
        if (balanceCardBean.type == 1) {
            jumpToRoute();
        } else {
            balanceCardBlock = new BalanceCardDialog(getContextActivity(), balanceCardBean);
            balanceCardBlock.show();
            submitSubject.onNext(null);
        }
        if (getSnackbarContext() != null) {
            MovieStatistics.logClick(getSnackbarContext(), "", getSnackbarContext().getString(R.string.confirmOrder));
        }
    }


    /**
     * Opens the point card page for result code 3 with the point card cell's title; the result is
     * handled in onActivityResult.
     */
    private void openPayRoute(MoviePaySeatPriceParams2 pointCardParams) {
        startActivityForResult(MovieRouter.pointCardIntent(activity, pointCardParams, bottomBlock.getPointCardCell().getCellTitle()), 3);
        MovieStatistics.logClick(activity, "", getLabel());
    }


    /**
     * Loading snackbar for a coupon change; the params are not read.
     */
    private void onCouponLoading(MoviePaySeatPriceParams2 seatPriceParams2) {
        showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
    }


    /**
     * Opens the deal coupon list (list kind 2) only when the bean wants its cell shown, telling it
     * whether any deals are chosen; its choices go through MoviePayListActionSecond. The click is
     * logged either way.
     */
    private void showDealCoupon(MoviePriceDealCouponBean seatPriceParams2) {
        if (seatPriceParams2 != null && seatPriceParams2.showCellView()) {
            CouponListDialog dialog = dealCouponDialog = new CouponListDialog(getContextActivity(),
                    seatPriceParams2,
                    !ListUtils.isListEmpty(seatDealsBlock.getChosenDealParams()),
                    2,
                    cinemaId,
                    orderBean.getMovieId());
            subscriptions.add(dialog.fetchOrder().doOnNext(
                            new MoviePayListActionSecond(this))
                    .subscribe());
            dealCouponDialog.show();
        }
        MovieStatistics.logClick(getSnackbarContext(), "", getSnackbarContext().getString(R.string.confirmOrder));
    }


    /**
     * Opens the route returned by MovieRouter.zhihexinIntent and logs the click when a context is
     * present.
     */
    private void jumpToRoute() {
        startActivity(MovieRouter.zhihexinIntent(getSnackbarContext(), true, false));
        if (getSnackbarContext() != null) {
            MovieStatistics.logClick(getSnackbarContext(), "", getSnackbarContext().getString(R.string.confirmOrder));
        }
    }

    private static final String LABEL_CONFIRM_BTN_DIALOG = "b_movie_id8qwrsg_mc";

    /**
     * Change tags written to the phone field of the params built by the coupon and balance card
     * methods below.
     */
    private static final String ISSUE_PHONE_DEAL_COUPON_CHANGE = "dealCouponChange";

    private static final String ISSUE_PHONE_MOVIE_COUPON_CHANGE = "movieCouponChange";

    private static final String ISSUE_PHONE_MEMBER_CARD_COUPON_CHANGE = "memberCardCouponChange";

    private static final String ISSUE_PHONE_BALANCE_CARD_CHANGE = "balanceCardChange";


    public MovieLoadingLayoutBase mLoadingLayout;

    public MovieOrderGuideBlock2 mOrderGuideBlock;

    /**
     * movieCoupons, dealCoupons and availableCoupons hold the seat, deal and member-card coupon
     * choices. fillParams resets all three from the order; each create*CouponParams then replaces
     * one of them with the user's new choice before attachCouponLists joins them.
     */
    public List<MovieDrarevelCoupon> movieCoupons;

    public List<MovieDrarevelCoupon> dealCoupons;

    public List<MovieDrarevelCoupon> availableCoupons;



    /**
     * Emits on couponsSubject, the source of fetchContact.
     */
    private void publishMemberCardCoupons(List<MovieDrarevelCoupon> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 8035854)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 8035854);
        } else {
            this.couponsSubject.onNext(list);
        }
    }


    /**
     * Only fillParams is applied; the bean is not read and no change tag is set.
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
    public final Observable<MoviePaySeatPriceParams2> fetchVoucher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8882931)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8882931);
        }
        return this.refreshSubject
                .filter(new MoviePayVoidFuncFirst(this))
                .flatMap(new MoviePayVoidFuncSecond(this))
                .doOnNext(new MoviePayCouponBeanActionSecond(this))
                .map(new MoviePayCouponBeanFuncThird(this));
    }


    /**
     * The filter guard for fetchVoucher. Refresh signals that arrive before the member
     * card coupon cell exists are dropped, because loadSeatPriceParams dereferences that cell.
     */
    private Boolean isDataReady(Void ignored) {
        if (PatchProxy.isSupport(new Object[]{ignored}, this, changeQuickRedirect, 16094596)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{ignored}, this, changeQuickRedirect, 16094596);
        }
        return Boolean.valueOf(this.bottomBlock.getMemberCardCouponCell() != null);
    }


    /**
     * Requires the member card coupon cell; isDataReady filters out refreshes without it.
     */
    private Observable loadSeatPriceParams(Void ignored) {
        if (PatchProxy.isSupport(new Object[]{ignored}, this, changeQuickRedirect, 1947534)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{ignored}, this, changeQuickRedirect, 1947534);
        }
        return this.bottomBlock.getMemberCardCouponCell().fetchConfig();
    }


    /**
     * Opens the member card coupon list (list kind 1) only when the bean wants its cell shown,
     * telling it whether member cards are chosen; its choices go through MoviePayListAction. The
     * click is logged either way.
     */
    private void showCouponDialog(MoviePriceDealCouponBean moviePriceDealCouponBean) {
        if (PatchProxy.isSupport(new Object[]{moviePriceDealCouponBean}, this, changeQuickRedirect, 12670702)) {
            PatchProxy.accessDispatch(new Object[]{moviePriceDealCouponBean}, this, changeQuickRedirect, 12670702);
            return;
        }
        if (moviePriceDealCouponBean != null && moviePriceDealCouponBean.showCellView()) {
            boolean hasMemberCard = !ListUtils.isListEmpty(this.orderBean.getChosenMemberCardList());
            this.chosenDerivativesDialog = new CouponListDialog(getContextActivity(), moviePriceDealCouponBean, hasMemberCard, 1, this.cinemaId, this.orderBean.getMovieId());
            this.chosenDerivativesDialog.fetchOrder()
                    .doOnNext(new MoviePayListAction(this))
                    .subscribe();
            this.chosenDerivativesDialog.show();
        }
        MovieStatistics.logClick(getSnackbarContext(), LABEL_CONFIRM_BTN_DIALOG, getSnackbarContext().getString(R.string.confirmOrder));
    }


    /**
     * Emits on skuCouponsSubject, the source of fetchCoupons.
     */
    private void publishDealCoupons(List<MovieDrarevelCoupon> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 2450188)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 2450188);
        } else {
            this.skuCouponsSubject.onNext(list);
        }
    }


    /**
     * Only fillParams is applied; the bean is not read and no change tag is set.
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
    public final Observable<MoviePaySeatPriceParams2> fetchContact() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11506560)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11506560);
        }
        return couponsSubject.observeOn(AndroidSchedulers.mainThread())
                .map(new MoviePayListFuncFirst(this));
    }


    /**
     * Params tagged "dealCouponChange": after fillParams resets the three lists, dealCoupons takes
     * the new choice and attachCouponLists builds chosenCoupons from all three; the loading
     * snackbar is shown as a side effect.
     */
    private MoviePaySeatPriceParams2 createDealCouponParams(List<MovieDrarevelCoupon> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 14190906)) {
            return (MoviePaySeatPriceParams2) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 14190906);
        }
        MoviePaySeatPriceParams2 moviePaySeatPriceParams2 = new MoviePaySeatPriceParams2();
        fillParams(moviePaySeatPriceParams2);
        moviePaySeatPriceParams2.phone = ISSUE_PHONE_DEAL_COUPON_CHANGE;
        this.dealCoupons = list;
        attachCouponLists(moviePaySeatPriceParams2);
        showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
        return moviePaySeatPriceParams2;
    }


    @Override
    public final Observable<MoviePaySeatPriceParams2> fetchCoupons() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 630948)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 630948);
        }
        return skuCouponsSubject.observeOn(AndroidSchedulers.mainThread())
                .map(new MoviePayListFuncSecond(this));
    }


    /**
     * Params tagged "memberCardCouponChange": after fillParams resets the lists, availableCoupons
     * takes the new choice before the lists are joined; shows the loading snackbar.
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
        showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
        return moviePaySeatPriceParams2;
    }


    /**
     * chosenCoupons becomes the seat, deal and member-card coupon lists joined in that order.
     * Example: seat [M1], deal [D1, D2] and member-card [] give [M1, D1, D2].
     */
    private void attachCouponLists(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 4134668)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 4134668);
            return;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(this.movieCoupons);
        arrayList.addAll(this.dealCoupons);
        arrayList.addAll(this.availableCoupons);
        // concat coupons
        moviePaySeatPriceParams2.chosenCoupons = arrayList;
    }


    /**
     * The current activity coupon dialog's order stream; requires that dialog.
     */
    private Observable loadCouponInfo(Void ignored) {
        if (PatchProxy.isSupport(new Object[]{ignored}, this, changeQuickRedirect, 10872564)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{ignored}, this, changeQuickRedirect, 10872564);
        }
        return this.activityCouponDialog.fetchOrder();
    }


    @Override
    public final Observable<MoviePaySeatPriceParams2> fetchTickets() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1992633)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1992633);
        }
        // This chain and fetchToken both start from confirmSubject, so one confirm signal
        // drives both. Only the doOnNext step is moved to the main thread; the flatMap and map run
        // on whatever thread the inner observable emits on.
        return confirmSubject.flatMap(new MoviePayListFuncThird(this))
                .map(new MoviePayListFuncFourth(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new MoviePaySeatPriceAction(this));
    }


    /**
     * Params tagged "movieCouponChange": after fillParams resets the lists, movieCoupons takes the
     * new choice before the lists are joined; no snackbar here.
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


    /**
     * Loading snackbar; the params are not read.
     */
    private void showLoadingOverlay(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 15325700)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 15325700);
            return;
        }
        showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
    }


    @Override
    public final Observable<MoviePaySeatPriceParams2> fetchBalance() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14420926)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14420926);
        }
        return submitSubject.flatMap(new MoviePayVoidFuncFourth(this))
                .map(new MoviePayListFuncSixth(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new MoviePaySeatPriceActionSecond(this));
    }


    /**
     * The balance card dialog's coupon stream; requires the dialog created by showBalanceCard.
     */
    private Observable observeBalanceCardRefresh(Void ignored) {
        if (PatchProxy.isSupport(new Object[]{ignored}, this, changeQuickRedirect, 3696735)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{ignored}, this, changeQuickRedirect, 3696735);
        }
        return this.balanceCardBlock.fetchCoupons();
    }


    /**
     * Params tagged "balanceCardChange" whose chosenBalanceCards is the new list.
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


    /**
     * Loading snackbar; the params are not read.
     */
    private void showLoadingToast(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 2750315)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 2750315);
            return;
        }
        showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
    }


    /**
     * Copies every current choice from orderBean into the params so a change request resends the
     * full selection; orderBean must be loaded. It also resets the three coupon list fields, so
     * callers that change one list must set it after this call.
     */
    private void fillParams(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 8753860)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 8753860);
            return;
        }
        availableCoupons = orderBean.getMemberCardChosenCouponList();
        dealCoupons = orderBean.getDealChosenCouponList();
        movieCoupons = orderBean.getSeatChosenCouponList();
        moviePaySeatPriceParams2.chosenMemberCards = orderBean.getChosenMemberCardList();
        moviePaySeatPriceParams2.chosenCoupons = orderBean.getChosenCouponList();
        moviePaySeatPriceParams2.couponPackages = orderBean.getChosenCouponPackage(seatIds);
        // Deals come from the deals block when it exists, or an empty list otherwise.
        moviePaySeatPriceParams2.chosenDeals = seatDealsBlock != null
                ? seatDealsBlock.getChosenDealParams() : new ArrayList<>();

        // Postage and pick-up flags are checked separately; when both are set, both derivative
        // lists get the same chosen derivatives.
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
        // cancelTip carries the order id as a string, and the order itself rides along in order.
        moviePaySeatPriceParams2.cancelTip = String.valueOf(orderBean.id);
        moviePaySeatPriceParams2.order = orderBean;
    }


    @Override
    public final Observable<List<Integer>> fetchDiscountIds() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8538890)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8538890);
        }
        return seatIdsSubject.map(new MoviePayListFuncFifth(this));
    }


    /**
     * Shows the guide and common popup that showOrder held back while the protocol dialog was
     * open, and returns the list unchanged.
     */
    private List refreshAfterSelection(List list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 7599982)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 7599982);
        }
        showOrderGuide();
        showCommonPopup();
        return list;
    }


    /**
     * A message dialog takes precedence over a toast; only one of them shows. orderBean must be
     * loaded.
     */
    private void showCommonPopup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10073572)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10073572);
            return;
        }
        if (this.orderBean.commonPopup != null && this.orderBean.commonPopup.popup != null) {
            if (this.orderBean.showCommonDialog()) {
                PayViewHelper.showMessageDialog(this.activity, this.orderBean.commonPopup.popup.content);
            } else if (this.orderBean.showCommonToast()) {
                MovieStatistics.logView(this.activity, "b_movie_l4d52m8h_mv", getLabel());
                MovieSnackbarUtils.showSnackbar(this.activity, this.orderBean.commonPopup.popup.content);
            }
        }
    }


    /**
     * Static lookup of a member card view's receipt stream, used through accessObserveBlockEvent.
     */
    private static Observable observeDealAction(MemberCardView memberCardView) {
        if (PatchProxy.isSupport(new Object[]{memberCardView}, null, changeQuickRedirect, 15709825)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{memberCardView}, null, changeQuickRedirect, 15709825);
        }
        return memberCardView.fetchReceipt();
    }


    @Override
    public final Observable<String> fetchReceipt() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11304089)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11304089);
        }
        return memberCardSubject.flatMap(MoviePayViewModelFunc.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new MoviePayViewModelAction(this))
                .map(MoviePayViewModelFuncSecond.INSTANCE);
    }


    /**
     * Logs the card click and opens the card's link for result code 5; when it returns,
     * onActivityResult refreshes prices with "memberCardRedirectChange".
     */
    private void handleRoute(MemberCardView.CardClickEvent cardClickEvent) {
        if (PatchProxy.isSupport(new Object[]{cardClickEvent}, this, changeQuickRedirect, 8440068)) {
            PatchProxy.accessDispatch(new Object[]{cardClickEvent}, this, changeQuickRedirect, 8440068);
            return;
        }
        PaySeatStatistics.trackCardClick(this.activity, this.cinemaId, cardClickEvent.lifeCycleId, cardClickEvent.tagDesc);
        startActivityForResult(MovieRouter.discountCardIntent(
                getAppContext(), cardClickEvent.link, 2), 5);
    }


    /**
     * Returns the link carried by the click event.
     */
    private static String extractRouteUrl(MemberCardView.CardClickEvent cardClickEvent) {
        if (PatchProxy.isSupport(new Object[]{cardClickEvent}, null, changeQuickRedirect, 10481578)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cardClickEvent}, null, changeQuickRedirect, 10481578);
        }
        return cardClickEvent.link;
    }


    /**
     * The activity coupon dialog's status stream; requires that dialog.
     */
    private Observable observeCouponPay(Void ignored) {
        if (PatchProxy.isSupport(new Object[]{ignored}, this, changeQuickRedirect, 14003225)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{ignored}, this, changeQuickRedirect, 14003225);
        }
        return this.activityCouponDialog.fetchStatus();
    }


    @Override
    public final Observable<MoviePaySeatPriceParams2> fetchToken() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15286282)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15286282);
        }
        return confirmSubject.flatMap(new MoviePayVoidFuncFifth(this))
                .map(new MoviePayBindCouponFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new MoviePaySeatPriceActionThird(this));
    }




    /**
     * Needs an order with deal data and the deals block; otherwise nothing changes. A price change
     * tagged anything but "dealChange" only updates promotions on existing deal views;
     * "dealChange", null params or no deal views rebind the whole block. Postage deals get the
     * saved address again.
     */
    private void updateDealsBlock(MoviePaySeatPriceParams2 seatPriceParams) {
        if (PatchProxy.isSupport(new Object[]{seatPriceParams}, this, changeQuickRedirect, 956845)) {
            PatchProxy.accessDispatch(new Object[]{seatPriceParams}, this, changeQuickRedirect, 956845);
            return;
        }
        if (orderBean == null || orderBean.deal == null || seatDealsBlock == null) {
            return;
        }
        // needPay is used here as the max-quantity flag set by the derivative params builders; the
        // message is skipped when the order shows its own common toast.
        if (!orderBean.showCommonToast() && seatPriceParams != null && seatPriceParams.needPay) {
            seatDealsBlock.showMessage("已达最大购买数量");
        }
        if (seatPriceParams != null && !seatPriceParams.phone.equals("dealChange") && seatDealsBlock.hasDealViews()) {
            seatDealsBlock.setDealsPromotion(orderBean.deal);
        } else {
            seatDealsBlock.bindData(orderBean.getMovieId(), cinemaId, orderBean.deal);
        }
        if (addressInfo != null && seatDealsBlock != null && orderBean.deal.isPostage()) {
            seatDealsBlock.setAddressLayoutInfo(addressInfo);
        }
    }


    private void showLoading(MoviePaySeatPriceParams2 seatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{seatPriceParams2}, this, changeQuickRedirect, 9563750)) {
            PatchProxy.accessDispatch(new Object[]{seatPriceParams2}, this, changeQuickRedirect, 9563750);
            return;
        }
        showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
    }


    /**
     * Stores the params in seatPriceParams, which showOrderWithParams and showErrorWithParams need
     * non-null for their bind-coupon handling; tagged "bindCouponChange" with the bound coupon
     * model.
     */
    private MoviePaySeatPriceParams2 createBindCouponParams(MoviePaySeatPriceParams2.BindCouponModel bindCoupon) {
        if (PatchProxy.isSupport(new Object[]{bindCoupon}, this, changeQuickRedirect, 9567178)) {
            return (MoviePaySeatPriceParams2) PatchProxy.accessDispatch(new Object[]{bindCoupon}, this, changeQuickRedirect, 9567178);
        }
        seatPriceParams = new MoviePaySeatPriceParams2();
        fillParams(seatPriceParams);
        seatPriceParams.phone = "bindCouponChange";
        seatPriceParams.bindCoupon = bindCoupon;
        return seatPriceParams;
    }


    /**
     * The price cells' coupon stream; requires bottomBlock.
     */
    private Observable createSubmitObservable(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, 13001959)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, 13001959);
        }
        return bottomBlock.getCouponSubject();
    }


    @Override
    public final Observable<MoviePaySeatPriceParams2> fetchCancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1513544)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1513544);
        }
        return reloadSubject.flatMap(new MoviePayVoidFuncSixth(this))
                .map(new PaySeatSubmitFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new PaySeatPriceLoadedAction(this));
    }


    /**
     * Params tagged "chiefBonusLastChange" whose chosenCoupons is the given list.
     */
    private MoviePaySeatPriceParams2 createChiefBonusParams(List list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 4471257)) {
            return (MoviePaySeatPriceParams2) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 4471257);
        }
        MoviePaySeatPriceParams2 seatPriceParams = new MoviePaySeatPriceParams2();
        fillParams(seatPriceParams);
        seatPriceParams.phone = "chiefBonusLastChange";
        seatPriceParams.chosenCoupons = list;
        return seatPriceParams;
    }


    /**
     * Loading snackbar; the params are not read.
     */
    private void showSeatLoading(MoviePaySeatPriceParams2 params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 4884403)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 4884403);
            return;
        }
        showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
    }


    @Override
    public final Observable<SeatPayPresenter.ReleaseOrderParams> fetchHistory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9112830)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9112830);
        }
        return releaseActionSubject.throttleFirst(400L, TimeUnit.MILLISECONDS)
                .filter(new MoviePayActionFunc(this))
                .map(new MoviePayActionFuncSecond(this))
                .doOnNext(new MoviePayChosenInfoAction(this));
    }


    /**
     * False when there is no pay info or its sell-order id string is empty, so only a paid-for
     * order yields release params.
     */
    private Boolean hasSellOrderIds(Action1 action1) {
        if (PatchProxy.isSupport(new Object[]{action1}, this, changeQuickRedirect, 3884743)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{action1}, this, changeQuickRedirect, 3884743);
        }
        return payInfo == null || TextUtils.isEmpty(payInfo.getSellOrderIdListStr()) ? Boolean.FALSE : Boolean.TRUE;
    }


    /**
     * Pairs the action with the sell-order id string; payInfo must be non-null, which
     * hasSellOrderIds checks.
     */
    private SeatPayPresenter.ReleaseOrderParams createSellOrderAction(Action1 action1) {
        if (PatchProxy.isSupport(new Object[]{action1}, this, changeQuickRedirect, 9042491)) {
            return (SeatPayPresenter.ReleaseOrderParams) PatchProxy.accessDispatch(new Object[]{action1}, this, changeQuickRedirect, 9042491);
        }
        return new SeatPayPresenter.ReleaseOrderParams(action1, payInfo.getSellOrderIdListStr());
    }


    /**
     * Loading snackbar shown for a release; the params are not read.
     */
    private void showLoadingForAction(SeatPayPresenter.ReleaseOrderParams releaseOrderParams) {
        if (PatchProxy.isSupport(new Object[]{releaseOrderParams}, this, changeQuickRedirect, 9588287)) {
            PatchProxy.accessDispatch(new Object[]{releaseOrderParams}, this, changeQuickRedirect, 9588287);
            return;
        }
        super.showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
    }


    @Override
    public final Observable<Integer> fetchUser() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14677013)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14677013);
        }
        return authenticationBlock.fetchCount().doOnNext(new MoviePayIntegerAction(this));
    }


    /**
     * Ignored without an order. Step 1 opens the authentication page for result code 7, which
     * reloads the order on return; step 2 shows the authentication dialog from the order's pop-up
     * info. Other steps do nothing.
     */
    private void handleAuthenticationStep(Integer authenticationStep) {
        if (PatchProxy.isSupport(new Object[]{authenticationStep}, this, changeQuickRedirect, 10024573)) {
            PatchProxy.accessDispatch(new Object[]{authenticationStep}, this, changeQuickRedirect, 10024573);
            return;
        }
        if (orderBean == null) {
            return;
        }
        if (authenticationStep == 1) {
            startActivityForResult(MovieRouter.webPageIntent2(activity, orderBean.getAuthenticationUrl()), 7);
        } else if (authenticationStep == 2) {
            AuthenticationDialog.showAuthenticationDialog(activity, "b_movie_rckq1p5s_mv", orderBean.getAuthenticationPopInfo(),
                    new MoviePayViewClickListener(this));
        }
    }


    /**
     * Logs the click and opens the authentication page for result code 7; orderBean must be
     * loaded.
     */
    private void onAuthenticationClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 12213913)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 12213913);
        } else {
            MovieStatistics.logClick(activity, "b_movie_rckq1p5s_mc", getLabel());
            startActivityForResult(MovieRouter.webPageIntent2(activity, orderBean.getAuthenticationUrl()), 7);
        }
    }


    @Override
    public final Observable<MoviePaySeatPriceParams2> fetchExtra() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16150593)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16150593);
        }
        return seatDealsBlock.fetchContact().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new MoviePayChosenDealsAction(this))
                .map(new MoviePayChosenDealsFunc(this));
    }


    /**
     * Loading snackbar for a deal change; the params are not read.
     */
    private void showDealLoading(MovieChosenDealsParams2 dealsParams) {
        if (PatchProxy.isSupport(new Object[]{dealsParams}, this, changeQuickRedirect, 12799569)) {
            PatchProxy.accessDispatch(new Object[]{dealsParams}, this, changeQuickRedirect, 12799569);
            return;
        }
        showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
    }


    /**
     * Logs an add or reduce click for the changed deal with its id and index, then builds params
     * tagged "dealChange" whose chosenDeals lists only the selected deals, replacing the full list
     * from fillParams.
     */
    private MoviePaySeatPriceParams2 createDealChangeParams(MovieChosenDealsParams2 dealsParams) {
        if (PatchProxy.isSupport(new Object[]{dealsParams}, this, changeQuickRedirect, 4185372)) {
            return (MoviePaySeatPriceParams2) PatchProxy.accessDispatch(new Object[]{dealsParams}, this, changeQuickRedirect, 4185372);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("module_name", "deal_item");
        map.put("deal_id", dealsParams.delta.dealId);
        map.put("cinemaid", String.valueOf(cinemaId));
        map.put("index", String.valueOf(dealsParams.delta.index));
        MovieStatistics.logClick(activity,
                dealsParams.delta.plus ? activity.getString(R.string.movie_pay_seat_deal_add_click)
                        : activity.getString(R.string.movie_pay_seat_deal_reduce_click), map, getLabel());
        MoviePaySeatPriceParams2 seatPriceParams = new MoviePaySeatPriceParams2();
        fillParams(seatPriceParams);
        seatPriceParams.phone = "dealChange";
        seatPriceParams.chosenDeals = seatDealsBlock.getChosenDealParamsForSelected();
        return seatPriceParams;
    }


    @Override
    public final Observable<MoviePaySeatPriceParams2> fetchAddress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7868780)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7868780);
        }
        return seatDealsBlock.fetchCancel().observeOn(AndroidSchedulers.mainThread())
                .filter(new MoviePayDerivativesFunc(this))
                .doOnNext(new MoviePayDerivativesAction(this))
                .map(new MoviePayDerivativesFuncSecond(this));
    }


    /**
     * Returns false, stopping the event, when the change needs the SKU page: adding a SKU item
     * with quantity 0 opens it with mode 1, and any non-SKU item opens it with mode 0, both for
     * result code 10 with the saved address id or 0. Other changes return true and go straight to
     * a price request.
     */
    private Boolean handleDerivativeSelection(MovieChosenDerivativesParams derivativesParams) {
        if (PatchProxy.isSupport(new Object[]{derivativesParams}, this, changeQuickRedirect, 3351137)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{derivativesParams}, this, changeQuickRedirect, 3351137);
        }
        if (derivativesParams.delta != null && derivativesParams.delta.isSku && derivativesParams.delta.quantity == 0 && derivativesParams.delta.plus) {
            this.derivativesParams = derivativesParams;
            Intent intent2 = MovieRouter.derivativeSkuDetailIntent(activity, movieId, cinemaId, 1, derivativesParams.delta.category, derivativesParams.delta.dealId, 0L, 0, addressInfo != null ? addressInfo.id : 0);
            startActivityForResult(intent2, 10);
            if (activity != null) {
                // Passing 0 and 0 removes the transition animation for the opened page.
                activity.overridePendingTransition(0, 0);
            }
            return Boolean.FALSE;
        }
        if (derivativesParams.delta != null && !derivativesParams.delta.isSku) {
            this.derivativesParams = derivativesParams;
            Intent intent2 = MovieRouter.derivativeSkuDetailIntent(activity, movieId, cinemaId, 0, derivativesParams.delta.category, derivativesParams.delta.dealId, 0L, 0, addressInfo != null ? addressInfo.id : 0);
            startActivityForResult(intent2, 10);
            if (activity != null) {
                activity.overridePendingTransition(0, 0);
            }
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }


    /**
     * Loading snackbar for a derivative change; the params are not read.
     */
    private void showDerivativeLoading(MovieChosenDerivativesParams moviePayChosenDerivativesParam) {
        if (PatchProxy.isSupport(new Object[]{moviePayChosenDerivativesParam}, this, changeQuickRedirect, 9153952)) {
            PatchProxy.accessDispatch(new Object[]{moviePayChosenDerivativesParam}, this, changeQuickRedirect, 9153952);
            return;
        }
        showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
    }


    /**
     * categoryId 3 writes postage derivatives under "postageDerivativeChange"; any other category
     * writes pick-up derivatives under "pickUpDerivativeChange". needPay carries whether adding
     * hit the maximum count.
     */
    private MoviePaySeatPriceParams2 createDerivativeParams(MovieChosenDerivativesParams derivativesParams) {
        if (PatchProxy.isSupport(new Object[]{derivativesParams}, this, changeQuickRedirect, 12332918)) {
            return (MoviePaySeatPriceParams2) PatchProxy.accessDispatch(new Object[]{derivativesParams}, this, changeQuickRedirect, 12332918);
        }
        MoviePaySeatPriceParams2 seatPriceParams = new MoviePaySeatPriceParams2();
        fillParams(seatPriceParams);
        if (derivativesParams.categoryId == 3) {
            seatPriceParams.phone = "postageDerivativeChange";
            seatPriceParams.chosenDerivatives = derivativesParams.getRequestDerivativeParams();
        } else {
            seatPriceParams.phone = "pickUpDerivativeChange";
            seatPriceParams.chosenExtraDerivatives = derivativesParams.getRequestDerivativeParams();
        }
        seatPriceParams.needPay = derivativesParams.isToastMaxCountForPlus();
        return seatPriceParams;
    }


    @Override
    public final Observable<MoviePaySeatPriceParams2> fetchLimit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9037039)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9037039);
        }
        return skuSelectedSubject.filter(new MoviePaySkuResultFunc(this))
                .map(new MoviePaySkuResultFuncSecond(this))
                .doOnNext(new MoviePaySeatPriceActionFifth(this));
    }


    /**
     * Drops results when no derivative selection is pending. A count of 0 or less shows the
     * max-quantity message and is dropped too.
     */
    private Boolean validateDerivativeSelection(DerivativeSkuSelectedResult skuSelectedResult) {
        if (PatchProxy.isSupport(new Object[]{skuSelectedResult}, this, changeQuickRedirect, 15477625)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{skuSelectedResult}, this, changeQuickRedirect, 15477625);
        }
        if (derivativesParams == null) {
            return Boolean.FALSE;
        }
        // isMaxToast is set before the count check so it travels into
        // createDerivativeSelectionParams via needPay.
        skuSelectedResult.isMaxToast = derivativesParams.isToastMaxCount(skuSelectedResult);
        if (skuSelectedResult.count <= 0) {
            seatDealsBlock.showMessage("已达最大购买数量");
        }
        return skuSelectedResult.count <= 0 ? Boolean.FALSE : Boolean.TRUE;
    }


    /**
     * Builds the price params from a SKU page result and the pending derivative selection.
     */
    private MoviePaySeatPriceParams2 createDerivativeSelectionParams(DerivativeSkuSelectedResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, 10135413)) {
            return (MoviePaySeatPriceParams2) PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, 10135413);
        }
        MoviePaySeatPriceParams2 seatPriceParams = new MoviePaySeatPriceParams2();
        fillParams(seatPriceParams);
        // A replace result takes precedence over delta and switchDelta. If derivativesParams is
        // null, or both deltas are null, only fillParams and needPay are applied, so
        // phone stays as fillParams left it.
        if (result.isReplace && derivativesParams != null) {
            if (derivativesParams.categoryId == 3) {
                seatPriceParams.phone = "postageDerivativeChange";
                seatPriceParams.chosenDerivatives = derivativesParams.removieSwitchDeltaAndResetList(result);
            } else {
                seatPriceParams.phone = "pickUpDerivativeChange";
                seatPriceParams.chosenExtraDerivatives = derivativesParams.removieSwitchDeltaAndResetList(result);
            }
        } else if (derivativesParams != null) {
            if (derivativesParams.delta != null) {
                if (derivativesParams.categoryId == 3) {
                    seatPriceParams.phone = "postageDerivativeChange";
                    seatPriceParams.chosenDerivatives = derivativesParams.setDerivativeStateParamsClone(result, derivativesParams.delta.isSku);
                } else {
                    seatPriceParams.phone = "pickUpDerivativeChange";
                    seatPriceParams.chosenExtraDerivatives = derivativesParams.setDerivativeStateParamsClone(result, derivativesParams.delta.isSku);
                }

            } else if (derivativesParams.switchDelta != null) {
                if (derivativesParams.categoryId == 3) {
                    seatPriceParams.phone = "postageDerivativeChange";
                    seatPriceParams.chosenDerivatives = derivativesParams.resetSwitchDelta(result);
                } else {
                    seatPriceParams.phone = "pickUpDerivativeChange";
                    seatPriceParams.chosenExtraDerivatives = derivativesParams.resetSwitchDelta(result);
                }
            }
        }
        seatPriceParams.needPay = result.isMaxToast;
        return seatPriceParams;
    }


    /**
     * Loading snackbar; the params are not read.
     */
    private void showSubmitLoading(MoviePaySeatPriceParams2 seatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{seatPriceParams2}, this, changeQuickRedirect, 6975449)) {
            PatchProxy.accessDispatch(new Object[]{seatPriceParams2}, this, changeQuickRedirect, 6975449);
            return;
        }
        showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
    }



    @Override
    public final Observable<MovieChosenDerivativesParams> fetchResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 35084)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 35084);
        }
        return seatDealsBlock.fetchResult().observeOn(AndroidSchedulers.mainThread()).doOnNext(new MoviePayDerivativesActionSecond(this));
    }


    /**
     * Stores the selection so the result can be matched, then opens the SKU page in mode 1 with
     * the switched item's category, deal, SKU and quantity for result code 10, without a
     * transition animation.
     */
    private void navigateToDerivatives(MovieChosenDerivativesParams chosenDerivativesParams) {
        if (PatchProxy.isSupport(new Object[]{chosenDerivativesParams}, this, changeQuickRedirect, 11526442)) {
            PatchProxy.accessDispatch(new Object[]{chosenDerivativesParams}, this, changeQuickRedirect, 11526442);
            return;
        }
        derivativesParams = chosenDerivativesParams;
        Activity activity = this.activity;
        long movieId = this.movieId;
        long cinemaId = this.cinemaId;
        int category = chosenDerivativesParams.switchDelta.category;
        long dealId = chosenDerivativesParams.switchDelta.dealId;
        long dealSkuId = chosenDerivativesParams.switchDelta.dealSkuId;
        int quantity = chosenDerivativesParams.switchDelta.quantity;
        DerivativeSkuSelectedResult.AddressInfoBean address = this.addressInfo;
        startActivityForResult(MovieRouter.derivativeSkuDetailIntent(activity, movieId, cinemaId, 1, category, dealId, dealSkuId, quantity, address != null ? address.id : 0), 10);
        if (this.activity != null) {
            this.activity.overridePendingTransition(0, 0);
        }
    }


    @Override
    public final Observable<MoviePaySeatPriceParams2> fetchRefund() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15091352)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15091352);
        }
        return seatDealsBlock.fetchTickets().map(new MoviePayStringFunc(this)).doOnNext(new MoviePaySeatPriceActionSixth(this));
    }


    /**
     * Stores the params in seatPriceParams, which showOrderWithParams needs non-null to show the
     * drawn snackbar; tagged "drawDealCouponChange" with the coupon string.
     */
    private MoviePaySeatPriceParams2 buildDrawCouponParams(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 8581382)) {
            return (MoviePaySeatPriceParams2) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 8581382);
        }
        this.seatPriceParams = new MoviePaySeatPriceParams2();
        fillParams(this.seatPriceParams);
        this.seatPriceParams.phone = "drawDealCouponChange";
        MoviePaySeatPriceParams2.DrawDealCouponModel drawDealCouponModel = new MoviePaySeatPriceParams2.DrawDealCouponModel(str);
        this.seatPriceParams.drawDealCoupon = drawDealCouponModel;
        return this.seatPriceParams;
    }


    private void showLoadingDialog(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 449305)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatPriceParams2}, this, changeQuickRedirect, 449305);
        } else {
            // The text is resolved through CopyWriterHelper using the snackbar activity, so the
            // message follows the current locale.
            showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
        }
    }


    @Override
    public final Observable<Integer> fetchCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13654552)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13654552);
        }
        return seatDealsBlock.fetchUser().observeOn(AndroidSchedulers.mainThread()).doOnNext(new MoviePayIntegerActionSecond(this));
    }


    /**
     * Logs the click and opens the address page for result code 11 with the given number, without
     * a transition animation; the chosen address comes back in onActivityResult.
     */
    private void navigateToConfirmOrder(Integer num) {
        if (PatchProxy.isSupport(new Object[]{num}, this, changeQuickRedirect, 4459456)) {
            PatchProxy.accessDispatch(new Object[]{num}, this, changeQuickRedirect, 4459456);
            return;
        }
        MovieStatistics.logClick(getSnackbarContext(), "b_movie_fa8tlm1b_mc", getSnackbarContext().getString(R.string.confirmOrder));
        startActivityForResult(MovieRouter.derivativeAddressIntent(getSnackbarContext(), num.intValue()), 11);
        if (this.activity != null) {
            this.activity.overridePendingTransition(0, 0);
        }
    }


    /**
     * The static access methods below give outside code entry to this class's private methods;
     * each only forwards its arguments and returns the result.
     */
    public static MoviePaySeatPriceParams2 accessBuildBindCouponParams(MoviePayOrderPresenter presenter, MoviePaySeatPriceParams2.BindCouponModel model) {
        return presenter.createBindCouponParams(model);
    }


    /**
     * Forwards to buildPriceParams, which does not read the bean.
     */
    public static MoviePaySeatPriceParams2 accessBuildActivityAndCouponParams(MoviePayOrderPresenter presenter, MoviePriceActivityAndCouponBean bean) {
        return presenter.buildPriceParams(bean);
    }


    public static MoviePaySeatPriceParams2 accessBuildSwitchParams(MoviePayOrderPresenter presenter, Boolean value) {
        return presenter.createUserMemberCardParams(value);
    }


    public static MoviePaySeatPriceParams2 accessCreateDealCouponParams(MoviePayOrderPresenter presenter, List list) {
        return presenter.createDealCouponParams(list);
    }


    /**
     * Forwards to passThroughParams, so the params come back unchanged unless PatchProxy takes the
     * call.
     */
    public static MoviePaySeatPriceParams2 accessPassThroughParams(MoviePaySeatPriceParams2 params) {
        return passThroughParams(params);
    }


    /**
     * Forwards to the static bean overload of createBalanceCardParams, which returns empty params.
     */
    public static MoviePaySeatPriceParams2 accessBuildBalanceCardParams(MoviePriceBalanceCardBean bean) {
        return createBalanceCardParams(bean);
    }


    /**
     * Forwards to handleDerivativeSelection; false means the SKU page was opened and the change
     * stops there.
     */
    public static Boolean accessAcceptDerivativesParams(MoviePayOrderPresenter presenter, MovieChosenDerivativesParams params) {
        return presenter.handleDerivativeSelection(params);
    }


    /**
     * Forwards to validateDerivativeSelection, which drops results without a pending selection or
     * with a count of 0 or less.
     */
    public static Boolean accessAcceptSkuSelectedResult(MoviePayOrderPresenter presenter, DerivativeSkuSelectedResult result) {
        return presenter.validateDerivativeSelection(result);
    }


    public static Boolean accessCheckPayEnabled(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.checkPayEnabled(trigger);
    }


    /**
     * Forwards to hasSellOrderIds, true only with a non-empty sell-order id string.
     */
    public static Boolean accessAcceptReleaseAction(MoviePayOrderPresenter presenter, Action1 action) {
        return presenter.hasSellOrderIds(action);
    }


    public static String accessExtractChangeValue(MemberCardView.CardClickEvent event) {
        return extractRouteUrl(event);
    }


    /**
     * Forwards to buildPayOrderObservable, which can throw the code-1 timeout MovieException.
     */
    public static Observable accessBuildPayOrderObservable(MoviePayOrderPresenter presenter, String token) {
        return presenter.buildPayOrderObservable(token);
    }


    public static Observable accessObserveBlockEvent(MemberCardView memberCardView) {
        return observeDealAction(memberCardView);
    }


    /**
     * Forwards to ignoreDialogEvent.
     */
    public static void accessIgnoreDialogEvent(DialogInterface dialog) {
        ignoreDialogEvent(dialog);
    }


    public static void accessDismissDialog(DialogInterface dialog, int which) {
        dismissDialog(dialog, which);
    }


    /**
     * Forwards to navigateToRoute, which starts login for the given request code.
     */
    public static void accessNavigateToRoute(MoviePayOrderPresenter presenter, int code) {
        presenter.navigateToRoute(code);
    }


    /**
     * Forwards the request code and login state to onConfirmLoginResult, which only resubmits for
     * state 1 with code 101.
     */
    public static void accessHandleCodePair(MoviePayOrderPresenter presenter, int first, int second) {
        presenter.onConfirmLoginResult(first, second);
    }


    /**
     * Forwards to onLoginConfirm, which dismisses the dialog and starts login for the code.
     */
    public static void accessOnCodeDialogClick(MoviePayOrderPresenter presenter, int code, DialogInterface dialog, int which) {
        presenter.onLoginConfirm(code, dialog, which);
    }


    /**
     * Forwards to onDialogCancel, which reloads only when an order is loaded.
     */
    public static void accessOnDialogCancel(MoviePayOrderPresenter presenter, DialogInterface dialog) {
        presenter.onDialogCancel(dialog);
    }


    /**
     * Forwards to onCancelAndExit, which dismisses and closes the page.
     */
    public static void accessOnCancelAndExit(MoviePayOrderPresenter presenter, DialogInterface dialog, int which) {
        presenter.onCancelAndExit(dialog, which);
    }


    /**
     * Forwards to openCinemaDetail, which only logs the click.
     */
    public static void accessOpenCinemaDetail(MoviePayOrderPresenter presenter, View view) {
        presenter.openCinemaDetail(view);
    }


    /**
     * Forwards to onErrorLayoutClick, which retries the load.
     */
    public static void accessOnErrorLayoutClick(MoviePayOrderPresenter presenter, MovieLoadingLayoutBase base) {
        presenter.onErrorLayoutClick(base);
    }


    /**
     * Forwards to showDealLoading, which shows the loading snackbar.
     */
    public static void accessOnChosenDealsChanged(MoviePayOrderPresenter presenter, MovieChosenDealsParams2 params) {
        presenter.showDealLoading(params);
    }


    /**
     * Forwards to onDealOrderRelease, which reloads the order.
     */
    public static void accessHandleRelease(MoviePayOrderPresenter presenter, MovieDealOrderRelease release) {
        presenter.onDealOrderRelease(release);
    }






    /**
     * Forwards to onNotifyInfoClick, which opens the jump URL for result code 7.
     */
    public static void accessOnNotifyInfoClick(MoviePayOrderPresenter presenter, MovieNotifyInfo info, View view) {
        presenter.onNotifyInfoClick(info, view);
    }


    /**
     * Forwards to onNotifyTipConfirm, which dismisses and opens the tip URL for result code 7.
     */
    public static void accessOnNotifyTipDialogClick(MoviePayOrderPresenter presenter, MovieNotifyTipInfo info, DialogInterface dialog, int which) {
        presenter.onNotifyTipConfirm(info, dialog, which);
    }


    /**
     * Forwards to onPayConfirmed, which hands the info to PayResultNavigator.
     */
    public static void accessOnPayInfoDialogClick(MoviePayOrderPresenter presenter, MoviePayInfoBase base, DialogInterface dialog, int which) {
        presenter.onPayConfirmed(base, dialog, which);
    }


    /**
     * Forwards to selectCouponPackage, which marks the pick as the user's before publishing it.
     */
    public static void accessSelectCouponPackage(MoviePayOrderPresenter presenter, CouponPackageItemBean bean) {
        presenter.selectCouponPackage(bean);
    }


    /**
     * Forwards to showDivineCouponDialog.
     */
    public static void accessOnDivineCouponActivity(MoviePayOrderPresenter presenter, DivineCouponActivityDetailBean bean) {
        presenter.showDivineCouponDialog(bean);
    }


    /**
     * Forwards to reportMemberCardSelected, which ignores null.
     */
    public static void accessOnMemberCardSelected(MoviePayOrderPresenter presenter, MemberCardItemBean bean) {
        presenter.reportMemberCardSelected(bean);
    }


    /**
     * Forwards to reportPriceParams, which opens the activity and coupon dialog.
     */
    public static void accessReportPriceParams(MoviePayOrderPresenter presenter, MoviePaySeatPriceParams2 params) {
        presenter.reportPriceParams(params);
    }


    /**
     * Forwards to showBalanceCard, which ignores null.
     */
    public static void accessOnBalanceCardSelected(MoviePayOrderPresenter presenter, MoviePriceBalanceCardBean bean) {
        presenter.showBalanceCard(bean);
    }


    /**
     * Forwards to showDealCoupon.
     */
    public static void accessOnDealCouponSelected(MoviePayOrderPresenter presenter, MoviePriceDealCouponBean bean) {
        presenter.showDealCoupon(bean);
    }








    /**
     * Forwards a throttled error item to handleErrorPair.
     */
    public static void accessOnValuePair(MoviePayOrderPresenter presenter, ValuePair valuePair) {
        presenter.handleErrorPair(valuePair);
    }


    /**
     * Forwards an authentication step to handleAuthenticationStep.
     */
    public static void accessOnIntegerEvent(MoviePayOrderPresenter presenter, Integer value) {
        presenter.handleAuthenticationStep(value);
    }


    /**
     * Forwards to onConfirmOrder, which needs a loaded order.
     */
    public static void accessOnConfirmOrder(MoviePayOrderPresenter presenter, Object value) {
        presenter.onConfirmOrder(value);
    }


    /**
     * Forwards to handlePayError.
     */
    public static void accessHandlePayError(MoviePayOrderPresenter presenter, Throwable error) {
        presenter.handlePayError(error);
    }


    /**
     * Forwards to onTimeoutConfirm, which closes the activity.
     */
    public static void accessOnParamsDialogClick(MoviePayOrderPresenter presenter, Map map, DialogInterface dialog, int which) {
        presenter.onTimeoutConfirm(map, dialog, which);
    }


    /**
     * Forwards to setCashCouponVisible.
     */
    public static void accessSetCashCouponVisible(MoviePayOrderPresenter presenter, boolean flag) {
        presenter.setCashCouponVisible(flag);
    }


    /**
     * Forwards to onCancelDialogClick; the flag chooses between release and reload.
     */
    public static void accessOnFlagDialogClick(MoviePayOrderPresenter presenter, boolean flag, DialogInterface dialog, int which) {
        presenter.onCancelDialogClick(flag, dialog, which);
    }


    /**
     * Forwards to showGuideTip; the second flag is the divine-guide flag.
     */
    public static void accessApplyToggleState(MoviePayOrderPresenter presenter, boolean first, boolean second, Boolean value) {
        presenter.showGuideTip(first, second, value);
    }


    /**
     * Forwards to createSellOrderAction, which needs payInfo.
     */
    public static SeatPayPresenter.ReleaseOrderParams accessCreateSubmitCallback(MoviePayOrderPresenter presenter, Action1 action) {
        return presenter.createSellOrderAction(action);
    }


    /**
     * Forwards to createDealChangeParams.
     */
    public static MoviePaySeatPriceParams2 accessBuildChosenDealsParams(MoviePayOrderPresenter presenter, MovieChosenDealsParams2 params) {
        return presenter.createDealChangeParams(params);
    }


    /**
     * Forwards to createDerivativeSelectionParams.
     */
    public static MoviePaySeatPriceParams2 accessBuildSkuSelectedParams(MoviePayOrderPresenter presenter, DerivativeSkuSelectedResult result) {
        return presenter.createDerivativeSelectionParams(result);
    }


    /**
     * Forwards to createMemberCardParams.
     */
    public static MoviePaySeatPriceParams2 accessBuildMemberCardParams(MoviePayOrderPresenter presenter, MemberCardItemBean bean) {
        return presenter.createMemberCardParams(bean);
    }


    /**
     * Forwards to createDealParams, which sets no change tag.
     */
    public static MoviePaySeatPriceParams2 accessBuildDealCouponParams(MoviePayOrderPresenter presenter, MoviePriceDealCouponBean bean) {
        return presenter.createDealParams(bean);
    }


    /**
     * Forwards to buildDrawCouponParams, which also stores seatPriceParams.
     */
    public static MoviePaySeatPriceParams2 accessBuildDrawCouponParams(MoviePayOrderPresenter presenter, String str) {
        return presenter.buildDrawCouponParams(str);
    }


    /**
     * Forwards to createMemberCardCouponParams.
     */
    public static MoviePaySeatPriceParams2 accessBuildCouponListParams(MoviePayOrderPresenter presenter, List list) {
        return presenter.createMemberCardCouponParams(list);
    }


    /**
     * Forwards to loadCouponInfo, which needs the activity coupon dialog.
     */
    public static Observable accessLoadMemberPrice(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.loadCouponInfo(trigger);
    }


    /**
     * Forwards to onDismissAction.
     */
    public static void accessOnDismissAction(DialogInterface dialog, int which) {
        onDismissAction(dialog, which);
    }


    /**
     * Forwards the request code and login state to onLoginResult.
     */
    public static void accessOnRouteResult(MoviePayOrderPresenter presenter, int first, int second) {
        presenter.onLoginResult(first, second);
    }


    /**
     * Forwards to onExitDialogDismiss, which closes the page.
     */
    public static void accessOnExitDialogDismiss(MoviePayOrderPresenter presenter, DialogInterface dialog) {
        presenter.onExitDialogDismiss(dialog);
    }


    /**
     * Forwards to onExitConfirm, which closes the page.
     */
    public static void accessOnExitConfirm(MoviePayOrderPresenter presenter, DialogInterface dialog, int which) {
        presenter.onExitConfirm(dialog, which);
    }


    /**
     * Forwards to onNotifyJumpClick, which opens the jump URL for result code 6.
     */
    public static void accessOnNotifyJumpClick(MoviePayOrderPresenter presenter, View view) {
        presenter.onNotifyJumpClick(view);
    }


    /**
     * Forwards to showDerivativeLoading.
     */
    public static void accessOnDerivativesChosen(MoviePayOrderPresenter presenter, MovieChosenDerivativesParams params) {
        presenter.showDerivativeLoading(params);
    }


    /**
     * Forwards to onPayPromptConfirm.
     */
    public static void accessHandlePayInfoDialog(MoviePayOrderPresenter presenter, MoviePayInfoBase base, DialogInterface dialog, int which) {
        presenter.onPayPromptConfirm(base, dialog, which);
    }


    /**
     * Forwards to publishCouponPackage, which does not mark the pick as the user's.
     */
    public static void accessPublishCouponPackage(MoviePayOrderPresenter presenter, CouponPackageItemBean bean) {
        presenter.publishCouponPackage(bean);
    }


    /**
     * Forwards to showLoading2.
     */
    public static void accessOnCardLoading(MoviePayOrderPresenter presenter, MoviePaySeatPriceParams2 params) {
        presenter.showLoading2(params);
    }


    /**
     * Forwards to showLoadingAndReport.
     */
    public static void accessOnSwitchChanged(MoviePayOrderPresenter presenter, Boolean value) {
        presenter.showLoadingAndReport(value);
    }


    /**
     * Forwards to navigateToConfirmOrder, which opens the address page.
     */
    public static void accessNavigateToConfirmOrder(MoviePayOrderPresenter presenter, Integer num) {
        presenter.navigateToConfirmOrder(num);
    }


    /**
     * Forwards to reportCashCouponShown.
     */
    public static void accessOnOrderEvent(MoviePayOrderPresenter presenter, Object value) {
        presenter.reportCashCouponShown(value);
    }


    /**
     * Forwards to loadCoupons.
     */
    public static void accessUpdateToggleState(MoviePayOrderPresenter presenter, boolean first, boolean second, Boolean value) {
        presenter.loadCoupons(first, second, value);
    }


    /**
     * Forwards to createDerivativeParams.
     */
    public static MoviePaySeatPriceParams2 accessBuildDerivativesParams(MoviePayOrderPresenter presenter, MovieChosenDerivativesParams params) {
        return presenter.createDerivativeParams(params);
    }


    /**
     * Forwards to createActivityParams.
     */
    public static MoviePaySeatPriceParams2 accessBuildToggleParams(MoviePayOrderPresenter presenter, Boolean value) {
        return presenter.createActivityParams(value);
    }


    /**
     * Forwards to createPointCardParams.
     */
    public static MoviePaySeatPriceParams2 accessCreatePointCardParams(MoviePayOrderPresenter presenter, String value) {
        return presenter.createPointCardParams(value);
    }


    /**
     * Forwards to createMovieCouponParams.
     */
    public static MoviePaySeatPriceParams2 accessBuildPackageListParams(MoviePayOrderPresenter presenter, List list) {
        return presenter.createMovieCouponParams(list);
    }


    /**
     * Forwards to checkSeatChosen, true when a balance card cell exists.
     */
    public static Boolean accessIsPriceReady(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.checkSeatChosen(trigger);
    }


    // Nothing to do for this dialog event besides the hotfix hook.
    private static void ignoreDialogEvent(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, changeQuickRedirect, 7703262)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, null, changeQuickRedirect, 7703262);
        }
    }


    /**
     * Forwards to onDismissAndIgnore.
     */
    public static void accessOnDismissAndIgnore(DialogInterface dialog, int which) {
        onDismissAndIgnore(dialog, which);
    }


    /**
     * Forwards to onOpenPayPage.
     */
    public static void accessOnOpenPayPage(MoviePayOrderPresenter presenter, DialogInterface dialog, int which) {
        presenter.onOpenPayPage(dialog, which);
    }


    /**
     * Forwards to onBackClick.
     */
    public static void accessOnBackClick(MoviePayOrderPresenter presenter, View view) {
        presenter.onBackClick(view);
    }


    /**
     * Forwards to openCouponPackageLink, which opens the link for result code 9.
     */
    public static void accessOnCouponPackageChanged(MoviePayOrderPresenter presenter, CouponPackageItemBean bean) {
        presenter.openCouponPackageLink(bean);
    }


    /**
     * Forwards to showLoadingForAction.
     */
    public static void accessOnDealLoading(MoviePayOrderPresenter presenter, SeatPayPresenter.ReleaseOrderParams params) {
        presenter.showLoadingForAction(params);
    }


    /**
     * Forwards to showCouponDialog.
     */
    public static void accessOnDealCouponChanged(MoviePayOrderPresenter presenter, MoviePriceDealCouponBean bean) {
        presenter.showCouponDialog(bean);
    }


    /**
     * Forwards to createCouponPackageParams, which also updates seatIds.
     */
    public static MoviePaySeatPriceParams2 accessBuildCouponPackageParams(MoviePayOrderPresenter presenter, CouponPackageItemBean bean) {
        return presenter.createCouponPackageParams(bean);
    }


    /**
     * Forwards to createCouponParams, which sets no change tag.
     */
    public static MoviePaySeatPriceParams2 accessBuildDealCouponSwitchParams(MoviePayOrderPresenter presenter, MoviePriceDealCouponBean bean) {
        return presenter.createCouponParams(bean);
    }


    /**
     * Forwards to the list overload of createBalanceCardParams.
     */
    public static MoviePaySeatPriceParams2 accessBuildCardListParams(MoviePayOrderPresenter presenter, List list) {
        return presenter.createBalanceCardParams(list);
    }


    /**
     * Forwards to loadPayOrder, which needs a balance card cell.
     */
    public static Observable accessLoadPayOrder(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.loadPayOrder(trigger);
    }


    /**
     * Forwards to onCancelDialog.
     */
    public static void accessOnCancelDialog(DialogInterface dialog, int which) {
        onCancelDialog(dialog, which);
    }


    /**
     * Forwards to onRetryLoading, which sets canSubmit and reloads.
     */
    public static void accessOnRetryLoading(MoviePayOrderPresenter presenter, DialogInterface dialog, int which) {
        presenter.onRetryLoading(dialog, which);
    }


    /**
     * Forwards to onAuthenticationClick.
     */
    public static void accessOnTipViewClick(MoviePayOrderPresenter presenter, View view) {
        presenter.onAuthenticationClick(view);
    }


    /**
     * Forwards to navigateToDerivatives, which needs a switchDelta.
     */
    public static void accessNavigateToDerivatives(MoviePayOrderPresenter presenter, MovieChosenDerivativesParams params) {
        presenter.navigateToDerivatives(params);
    }


    /**
     * Forwards to onCouponLoading.
     */
    public static void accessOnCouponLoading(MoviePayOrderPresenter presenter, MoviePaySeatPriceParams2 params) {
        presenter.onCouponLoading(params);
    }


    /**
     * Forwards to refreshAfterSelection, which shows the held-back guide and popup.
     */
    public static List accessFilterList(MoviePayOrderPresenter presenter, List list) {
        return presenter.refreshAfterSelection(list);
    }


    /**
     * Forwards to loadPointCardChange.
     */
    public static Observable accessLoadPointCardChange(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.loadPointCardChange(trigger);
    }


    /**
     * Forwards to onSimplePayDialogClick.
     */
    public static void accessOnSimplePayDialogClick(MoviePayOrderPresenter presenter, DialogInterface dialog, int which) {
        presenter.onSimplePayDialogClick(dialog, which);
    }


    /**
     * Forwards to onActivityLoading.
     */
    public static void accessOnActivityLoading(MoviePayOrderPresenter presenter, MoviePaySeatPriceParams2 params) {
        presenter.onActivityLoading(params);
    }


    /**
     * Forwards to createChiefBonusParams.
     */
    public static MoviePaySeatPriceParams2 accessBuildSelectionParams(MoviePayOrderPresenter presenter, List list) {
        return presenter.createChiefBonusParams(list);
    }


    /**
     * Forwards to hasSeatDeals.
     */
    public static Boolean accessHasSeatDeals(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.hasSeatDeals(trigger);
    }


    /**
     * Forwards to clearMessage.
     */
    public static void accessClearMessage(MoviePayOrderPresenter presenter, MoviePaySeatPriceParams2 params) {
        presenter.clearMessage(params);
    }


    /**
     * Forwards to loadSeatPrice, which needs a member card cell.
     */
    public static Observable accessLoadSeatPrice(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.loadSeatPrice(trigger);
    }


    /**
     * Forwards to showLoadingOverlay.
     */
    public static void accessShowLoadingOverlay(MoviePayOrderPresenter presenter, MoviePaySeatPriceParams2 params) {
        presenter.showLoadingOverlay(params);
    }


    /**
     * Forwards to publishDealCoupons.
     */
    public static void accessPublishDealCoupons(MoviePayOrderPresenter presenter, List list) {
        presenter.publishDealCoupons(list);
    }


    /**
     * Forwards to loadPriceDetail, which needs the activity coupon dialog.
     */
    public static Observable accessLoadPriceDetail(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.loadPriceDetail(trigger);
    }


    /**
     * Forwards to showLoadingToast.
     */
    public static void accessShowLoadingToast(MoviePayOrderPresenter presenter, MoviePaySeatPriceParams2 params) {
        presenter.showLoadingToast(params);
    }


    /**
     * Forwards to publishMemberCardCoupons.
     */
    public static void accessPublishMemberCardCoupons(MoviePayOrderPresenter presenter, List list) {
        presenter.publishMemberCardCoupons(list);
    }


    /**
     * Forwards to hasSeatPrice.
     */
    public static Boolean accessHasSeatPrice(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.hasSeatPrice(trigger);
    }


    /**
     * Forwards to openCinemaNavigation, which needs a loaded order.
     */
    public static void accessOpenCinemaNavigation(MoviePayOrderPresenter presenter) {
        presenter.openCinemaNavigation();
    }


    /**
     * Forwards to showLoading.
     */
    public static void accessShowLoading(MoviePayOrderPresenter presenter, MoviePaySeatPriceParams2 params) {
        presenter.showLoading(params);
    }


    /**
     * Forwards to loadSeatDeals, which needs a deal coupon cell.
     */
    public static Observable accessLoadSeatDeals(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.loadSeatDeals(trigger);
    }


    /**
     * Forwards to showTimeoutDialogNow.
     */
    public static void accessShowTimeoutDialogNow(MoviePayOrderPresenter presenter) {
        presenter.showTimeoutDialogNow();
    }


    /**
     * Forwards to showSeatLoading.
     */
    public static void accessShowSeatLoading(MoviePayOrderPresenter presenter, MoviePaySeatPriceParams2 params) {
        presenter.showSeatLoading(params);
    }


    /**
     * Forwards to isDataReady.
     */
    public static Boolean accessIsDataReady(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.isDataReady(trigger);
    }


    /**
     * Forwards to showSubmitLoading.
     */
    public static void accessShowSubmitLoading(MoviePayOrderPresenter presenter, MoviePaySeatPriceParams2 params) {
        presenter.showSubmitLoading(params);
    }


    /**
     * Forwards to loadSeatPriceParams, which needs the member card coupon cell.
     */
    public static Observable accessLoadSeatPriceParams(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.loadSeatPriceParams(trigger);
    }


    /**
     * Forwards to showLoadingDialog.
     */
    public static void accessShowLoadingDialog(MoviePayOrderPresenter presenter, MoviePaySeatPriceParams2 params) {
        presenter.showLoadingDialog(params);
    }


    /**
     * Forwards to observeBalanceCardRefresh, which needs the balance card dialog.
     */
    public static Observable accessLoadCardPrice(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.observeBalanceCardRefresh(trigger);
    }


    /**
     * Forwards to observeCouponPay, which needs the activity coupon dialog.
     */
    public static Observable accessLoadDealPrice(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.observeCouponPay(trigger);
    }


    /**
     * Forwards to createSubmitObservable, which needs bottomBlock.
     */
    public static Observable accessLoadCouponPrice(MoviePayOrderPresenter presenter, Void trigger) {
        return presenter.createSubmitObservable(trigger);
    }


    // Returns the params unchanged unless a hotfix patch takes over.
    private static MoviePaySeatPriceParams2 passThroughParams(MoviePaySeatPriceParams2 params) {
        return PatchProxy.isSupport(new Object[]{params}, null, changeQuickRedirect, 2364761)
                ? (MoviePaySeatPriceParams2) PatchProxy.accessDispatch(new Object[]{params}, null, changeQuickRedirect, 2364761) : params;
    }


    /**
     * Forwards to openPayRoute, which needs a point card cell.
     */
    public static void accessOpenPayRoute(MoviePayOrderPresenter presenter, MoviePaySeatPriceParams2 params) {
        presenter.openPayRoute(params);
    }

    /**
     * Forwards to trackSubmitClick, which needs a loaded order.
     */
    public static void accessTrackSubmitClick(MoviePayOrderPresenter presenter, MoviePayOrderService.MoviePayOrderParams params) {
        presenter.trackSubmitClick(params);
    }

    /**
     * Forwards to onPayStateChanged, which registers the Fluid host.
     */
    public static void accessOnPayStateChanged(MoviePayOrderPresenter presenter, SeatPayPresenter.SeatLoadParams params) {
        presenter.onPayStateChanged(params);
    }

    /**
     * Forwards to handleRoute, which opens the card link for result code 5.
     */
    public static void accessHandleRoute(MoviePayOrderPresenter presenter, MemberCardView.CardClickEvent event) {
        presenter.handleRoute(event);
    }

    /**
     * Forwards to onDivineCouponResult.
     */
    public static void accessOnDivineCouponResult(MoviePayOrderPresenter presenter, DivineCouponDialog dialog, Boolean result) {
        presenter.onDivineCouponResult(dialog, result);
    }

    /**
     * Forwards to the Void overload of fetchPayInfo, which needs an activity cell.
     */
    public static Observable accessLoadOrderPrice(MoviePayOrderPresenter presenter, Void trigger) {

        return presenter.fetchPayInfo(trigger);
    }
}
