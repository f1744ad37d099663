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
import com.meituan.android.movie.tradebase.common.MovieDelegateBase;
import com.meituan.android.movie.tradebase.common.MovieDelegateHost;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.common.view.MoviePhoneInputItem;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDerivativesParams;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.model.MovieDealOrderRelease;
import com.meituan.android.movie.tradebase.pay.refundmigrate.RefundMigrateEntry;
import com.meituan.android.movie.tradebase.pay.coupon.CouponListDialog;
import com.meituan.android.movie.tradebase.pay.coupon.CouponSelectDialog;
import com.meituan.android.movie.tradebase.pay.dialog.BottomSheetDimmer;
import com.meituan.android.movie.tradebase.pay.dialog.CollapsingToolbarColors;
import com.meituan.android.movie.tradebase.pay.PayOrderHelper;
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
import com.meituan.android.movie.tradebase.pay.view2.PayOrderInfoBlock;
import com.meituan.android.movie.tradebase.pay.view2.PayOrderPanel;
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

/**
 * Delegate behind the seat-order pay page. It builds the views, exposes user actions as Rx
 * subjects, and is bound as the MoviePayView of a SeatPayPresenter, which it drives through
 * payStateSubject.
 */
public final class MoviePayOrderPresenter extends MovieDelegateBase<MovieDelegateHost> implements MoviePayView {

    public static ChangeQuickRedirect changeQuickRedirect;
    public NestedScrollView scrollView;
    public MoviePayOrderTicketInfoBlock2 ticketInfoBlock;
    public AppCompatActivity compatActivity;
    public Map<String, Integer> colorConfig;
    public Drawable backgroundDrawable;
    public PayOrderHelper payOrderHelper;
    public RefundMigrateEntry payModel;
    public LinearLayout cashDivineContainer;
    public BottomSheetDimmer outsideBlock;
    public IEnvironment environment;
    public CouponListDialog dealCouponDialog;
    public CouponListDialog chosenDerivativesDialog;
    public CouponSelectDialog couponSelectDialog;
    public List<MovieDrarevelCoupon> drarevelCoupons;
    public List<MovieDrarevelCoupon> selectedCoupons;
    public List<MovieDrarevelCoupon> skuCoupons;
    public PayAuthenticationView authenticationBlock;
    public MovieTicketListCallBack ticketListCallBack;
    public PayOrderPanel orderPanel;
    public MovieOrderGuideBlock2 orderGuideBlock;
    public MoviePayOrderLockPriceCountdownBlock2 lockPriceCountdownBlock;
    public View cashCouponSizeView;
    public MoviePayOrderLockPriceCountdownBlock2.CountdownListener lockPriceCountdownBlock2;
    public MemberCardView memberCardView;
    public BalanceCardDialog balanceCardBlock;
    public String orderParams;
    public MoviePaySeatPriceParams2 seatPriceParams;
    public MovieChosenDerivativesParams derivativesParams;
    public DerivativeSkuSelectedResult.AddressInfoBean addressInfo;
    public double lng;
    public double lat;
    public MoviePayOrderBean orderBean;
    public SeatPayPresenter actionHandler;
    public MoviePhoneInputItem phoneInput;
    //提交订单布局
    public MoviePayOrderSubmitBlock2 submitBlock;
    public MovieLoadingLayoutBase loadingLayout;
    public LinearLayout contentLayout;
    public LinearLayout bottomLayout;
    public PayOrderInfoBlock orderInfoBlock;
    public MoviePaySeatDealsBlock2 seatDealsBlock;
    public LinearLayout cardLayout;
    public ViewGroup dealsContainer;
    //toolbar
    public Toolbar toolbar;
    public long movieId;
    public long cinemaId;
    public long activityId;
    public MoviePayInfoBase payInfo;
    //背景
    public String pageTag;
    public SparseArray<MovieDealList> dealLists;
    public float scrollRatio;
    public boolean fromSeat;
    public boolean canSubmit;
    public PublishSubject<MoviePayOrderService.SubmitRequest> submitSubject;
    /**
     * A ReplaySubject keeps every emitted state and replays it to later subscribers, so the emit
     * at the end of initViews still reaches a subscriber that attaches after it.
     */
    public ReplaySubject<SeatPayPresenter.SeatLoadParams> payStateSubject;
    public PublishSubject<Void> refreshSubject;
    public PublishSubject<ValuePair<Throwable, Integer>> errorSubject;
    public PublishSubject<List<Integer>> seatIdsSubject;
    public CompositeSubscription subscriptions;
    public long lastTickTime;
    public long lastOrderId;
    //收集活动价格信息
    public PublishSubject<MoviePaySeatPriceParams2> priceParamsSubject2;
    public PublishSubject<Action1<MovieDealOrderRelease>> releaseActionSubject;
    public Action1<MovieDealOrderRelease> releaseAction;
    public PublishSubject<Void> couponRefreshSubject;
    public PublishSubject<CouponPackageItemBean> couponPackageSubject;
    public boolean couponPackageChanged;
    public long couponDealId;
    public PublishSubject<Void> reloadSubject;
    public PublishSubject<Void> confirmSubject;
    public PublishSubject<List<MovieDrarevelCoupon>> couponsSubject;
    public PublishSubject<List<MovieDrarevelCoupon>> skuCouponsSubject;
    public PublishSubject<MoviePaySeatPriceParams2> priceParamsSubject;
    public PublishSubject<MemberCardView> memberCardSubject;
    public List<Integer> seatIds;
    public PublishSubject<DerivativeSkuSelectedResult> skuSelectedSubject;
    public NestedScrollView.OnScrollChangeListener scrollListener;
    public FluidHost fluidListener;

    public MoviePayOrderPresenter(FragmentActivity context) {
        super(context, null);
        Object[] os = {context};
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPresenter.changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, the dispatched replacement runs and
        // the rest of the body is skipped. The same guard opens every method below.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 3569064)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 3569064);
            return;
        }
        // This is the image URL loaded into content_bg_iv in initViews.
        pageTag = "https://img.example/rock/prod/common/image/f8934cb285e705a9880f8ba004d451f7.png?imageMogr2/thumbnail/!1242x822r%7CimageMogr2/cut/1242x822x0x0/gravity/center";
        dealLists = new SparseArray<>();
        scrollRatio = 0.0F;
        fromSeat = false;
        canSubmit = false;
        submitSubject = PublishSubject.create();
        payStateSubject = ReplaySubject.create();
        refreshSubject = PublishSubject.create();
        errorSubject = PublishSubject.create();
        seatIdsSubject = PublishSubject.create();
        subscriptions = new CompositeSubscription();
        lastTickTime = 0L;
        lastOrderId = 0L;
        priceParamsSubject2 = PublishSubject.create();
        releaseActionSubject = PublishSubject.create();
        releaseAction = new PayOrderReleaseAction(this);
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
        // Stays null until seat ids are supplied.
        seatIds = null;
        skuSelectedSubject = PublishSubject.create();
        scrollListener = new NestedScrollView.OnScrollChangeListener() {
            @Override
            public final void onScrollChange(NestedScrollView nestedScrollView,
                    int scrollX,
                    int scrollY,
                    int previousScrollX,
                    int previousScrollY) {
                // Scroll events can still arrive while the activity is finishing, so touching
                // views then is skipped.
                if (isActivityFinishing()) {
                    return;
                }
                // Once the page has scrolled more than 50 px, the order guide is hidden.
                if (scrollY > 50) {
                    orderGuideBlock.hideGuide();
                }
                double alpha = 0f;
                // The ticket info block's height is the range over which the toolbar fades in. It
                // is 0 before layout, so alpha stays 0 and the division below is never by zero.
                final int totalScrollRange = ticketInfoBlock.getHeight();
                if (totalScrollRange > 0) {
                    // scrollY is capped at the range so that alpha reaches exactly 1 at the bottom
                    // of the block and stays there. For example, with a height of 400 and scrollY
                    // 200, alpha = sin(0.5 × π/2) ≈ 0.707.
                    scrollY = Math.min(scrollY, totalScrollRange);
                    alpha = (Math.sin((float) scrollY / totalScrollRange * Math.PI / 2));
                    // Keeps alpha within [0, 1] against floating point drift.
                    alpha = alpha < 0 ? 0 : (alpha > 1 ? 1 : alpha);
                }
                PayViewHelper.applyToolbarAlpha(compatActivity, dealsContainer, toolbar, alpha);
            }
        };
        fluidListener = new FluidHost() {

            @Override
            public final void onBlockStart() {
                // When a fluid block starts, the page is closed.
                finishActivity();
            }

            @Override
            public final void onBlockEnd() {
                // When a fluid block ends, the pay state is reloaded.
                emitPayState();
            }

            @Override
            public final boolean isFinished() {
                return getActivity().isFinishing();
            }
        };
    }

    private void onDealOrderRelease(MovieDealOrderRelease release) {
        Object[] os = {release};
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 16694149)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 16694149);
            return;
        }
        // A released deal order triggers a reload of the page data for the current movieId.
        actionHandler.refresh(movieId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Object[] os = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 16639005)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 16639005);
            return;
        }
        // Order matters here. initEnvironment puts an empty colorConfig in place and initStyles
        // replaces it, so swapping the two would leave the map empty. Views are built last, after
        // both.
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
        environment = (IEnvironment) ServiceLoaderFacade.load(getSnackbarContext(), IEnvironment.class);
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
        // This TypedArray must be recycled once the drawable is read.
        TypedArray arr = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.movieHomeAsUpIndicator});
        // mutate() gives this drawable its own state, so tinting it does not change other users of
        // the same theme drawable.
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
        loadingLayout = new MovieLoadingLayoutBase(getActivity());
        // The layout is inflated into the loading layout, which then becomes the content view, so
        // its loading and error states can cover the whole page.
        getLayoutInflater2().inflate(R.layout.movie_activity_payseat2, loadingLayout);
        setContentView((View) loadingLayout);
        TradeViewUtils.setTransparentStatusBar(getActivity());
        setupToolbar();
        try {
            parseOrderArguments();
        } catch (IllegalArgumentException ignore) {
            loadingLayout.setState(3);
        }
        if (savedInstanceState != null) {
            // Restoring runs after parsing, so values it sets are applied last.
            restoreArguments(savedInstanceState);
        }

        //相关初始化
        scrollView = (NestedScrollView) findViewById2(R.id.scroll);
        ImageView contentBgView = (ImageView) findViewById2(R.id.content_bg_iv);
        ((ImageLoader) ServiceLoaderFacade.load(getSnackbarContext(), ImageLoader.class)).load(contentBgView, this.pageTag);
        // 锁价
        lockPriceCountdownBlock2 = new PriceLockTimeoutHandler(getSnackbarContext(), movieId);

        ticketInfoBlock = (MoviePayOrderTicketInfoBlock2) findViewById2(R.id.pay_order_ticket_root);

        MoviePayOrderRefundMigrateBlock2 refundMigrateBlock = (MoviePayOrderRefundMigrateBlock2) findViewById2(
                R.id.refund_migrate_bottom);

        MoviePayOrderPriceDetailBlock priceDetailBlock = (MoviePayOrderPriceDetailBlock) findViewById2(
                R.id.price_detail_bottom);

        outsideBlock = new BottomSheetDimmer(findViewById2(R.id.outside));

        cashDivineContainer = (LinearLayout) findViewById2(R.id.cash_divine_cintainer);
        payModel = new RefundMigrateEntry(findViewById2(R.id.movie_pay_order_refund_and_endorse), refundMigrateBlock,
                priceDetailBlock,
                outsideBlock, cashDivineContainer);
        payModel.setClickListener(new PayViewClickHandlerA(this));
        cardLayout = (LinearLayout) findViewById2(R.id.ll_super_vip_and_discount_card_layout);
        lockPriceCountdownBlock = (MoviePayOrderLockPriceCountdownBlock2) findViewById2(R.id.lock_price_countdown);
        authenticationBlock = new PayAuthenticationView(activity);
        seatDealsBlock = (MoviePaySeatDealsBlock2) findViewById2(R.id.movie_pay_order_deals_block);
        orderGuideBlock = (MovieOrderGuideBlock2) findViewById2(R.id.movie_order_guide);

        submitBlock = (MoviePayOrderSubmitBlock2) findViewById2(R.id.movie_pay_order_submit_block); //按钮
        //适配底部栏高度
        LinearLayout rootView = submitBlock.findViewById(R.id.root_view);
        // Pads the submit bar by the window's bottom inset so it clears the system navigation bar.
        WindowInsetsUtils.applyBottomInsetPadding(getActivity().getWindow(), rootView, true);

        LinearLayout scrollRoot = (LinearLayout) findViewById2(R.id.movie_pay_order_scroll_root);
        submitBlock.bindPriceDetail(priceDetailBlock, outsideBlock);
        // The submit bar's height is known only after layout, so padding is applied in the first
        // pre-draw pass.
        submitBlock.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public final boolean onPreDraw() {
                // The listener removes itself so the padding is applied once and not on every
                // frame.
                submitBlock.getViewTreeObserver().removeOnPreDrawListener(this);
                // The scroll content and both bottom sheets are padded by the submit bar height so
                // their last rows are not hidden behind the bar.
                scrollRoot.setPadding(0, 0, 0, submitBlock.getHeight());
                refundMigrateBlock.setPadding(0, 0, 0, submitBlock.getHeight());
                priceDetailBlock.setPadding(0, 0, 0, submitBlock.getHeight());
                int[] location = new int[2];
                submitBlock.getLocationOnScreen(location);
                // Returning false cancels this frame, so the next frame draws with the new
                // padding.
                return false;
            }
        });

        cashCouponSizeView = findViewById2(R.id.cash_coupon_size_view1);

        submitBlock.setOnBottomClickListener(new PaySubmitBlockListener(this));
        submitBlock.setOnSizeChangedListener(new PaySubmitToggleListener(this));

        // An empty error action means an error in the stream is swallowed rather than raised as an
        // unhandled Rx error.
        submitBlock.submitClicks().subscribe(new PayObjectActionA(this), Actions.empty());

        // This subscription is held in subscriptions so that clearing the composite ends it.
        subscriptions.add(submitBlock.couponPackageEvents().subscribe(new PayCouponPackageActionC(this), Actions.empty()));

        contentLayout = (LinearLayout) findViewById2(R.id.pay_order_info_layout);
        bottomLayout = (LinearLayout) findViewById2(R.id.pay_order_info_root);

        scrollView.setOnScrollChangeListener(scrollListener);

        // Only the first error in each 400 ms window is shown and later ones in that window are
        // dropped. For example, three failures within 100 ms produce one message.
        errorSubject.throttleFirst(400, TimeUnit.MILLISECONDS)
                .subscribe(new PayShowResultAction(this), Actions.empty());

        ticketListCallBack = TicketListCallBackHolder.getTicketListCallBack(getActivity());
        actionHandler = new SeatPayPresenter(getSnackbarContext());
        // The view is bound before the first state is emitted.
        actionHandler.bindView(this);
        emitPayState();
        // Tapping the error layout retries by emitting the pay state again.
        loadingLayout.setOnErrorLayoutClickListener(new MoviePayLoadingLayoutListener(this));
    }

    /**
     * Only records a refund and endorse click statistic with the cinema id. It does nothing when
     * orderBean has not been loaded.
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

    private void openCinemaNavigation() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 1569590)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 1569590);
            return;
        }
        // Records a price detail click statistic. orderBean must already be set, as it is not
        // checked here.
        PaySeatStatistics.trackPriceDetailClick(activity, orderBean.getCinemaId());
    }

    private void setCashCouponVisible(boolean visible) {
        Object[] os = {visible ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 16051273)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 16051273);
            return;
        }
        // The flag on payModel and the spacer height are updated together. The spacer is 45 dp
        // when visible and 0 when hidden.
        payModel.showLayout = visible;
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) cashCouponSizeView.getLayoutParams();
        llp.height = visible ? DimensionUtils.dpToPx(45.0F) : 0;
        cashCouponSizeView.setLayoutParams(llp);
    }

    private void onConfirmOrder(Object obj) {
        Object[] os = {obj};
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 886808)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 886808);
            return;
        }
        // orderBean must be loaded before confirm is clicked. Its cinema and movie ids go into the
        // click log, and then the activity coupon dialog is shown.
        Map<String, Object> channel = new HashMap<>();
        channel.put("cinemaid", orderBean.getCinemaId());
        channel.put("releated_movie_id", orderBean.getMovieId());
        MovieStatistics
                .logClick(getSnackbarContext(), "b_movie_io96qhyz_mc", channel,
                        getSnackbarContext()
                                .getString(R.string.confirmOrder));
        showActivityCouponDialog();
    }

    private void selectCouponPackage(CouponPackageItemBean itemBean) {
        Object[] os = {itemBean};
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 10313068)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 10313068);
            return;
        }
        // A null item is ignored. The flag and dealId are set before the emit so that subscribers
        // already see them.
        if (itemBean != null) {
            couponPackageChanged = true;
            couponDealId = itemBean.dealId;
            couponPackageSubject.onNext(itemBean);
        }
    }

    private void handleErrorPair(ValuePair<Throwable, Integer> valuePair) {
        Object[] os = {valuePair};
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 10155023)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 10155023);
            return;
        }
        // The first value is the Throwable and the second is the Integer passed on to
        // handleRequestError.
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

    private void emitPayState() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 5343959)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 5343959);
            return;
        }
        // Fresh submit params are built on every emit, so each reload reflects the current field
        // values.
        payStateSubject.onNext(buildSubmitParams());
    }
}
