/*
 * Runs the movie ticket order detail screen. It reads the order id from the launch intent, asks an
 * OrderDetailPresenter to load the seat order and related data, and renders each result into
 * blocks that replace view stubs in the layout. The presenter calls back through the
 * MovieOrderDetailView methods, and each callback fills or hides one area: the order blocks,
 * banners, dialogs, the sell area, cartoons and questions. The fields seatOrder and orderId, and
 * the flags needsReload, firstLoad, resumed and dialogShown, are shared state these callbacks read
 * to decide what to render. Views are looked up only after loadContent sets the layout, and every
 * Rx subscription collected in subscriptions is released in onDestroy.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.drarevel.android.adx.AdBannerController;
import com.drarevel.android.adx.AdBannerView;
import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.bean.AdBean;
import com.drarevel.android.adx.bean.BaseAdConfig;
import com.drarevel.android.adx.bean.ImageAd;
import com.drarevel.android.adx.net.AdDataRepository;
import com.drarevel.android.adx.net.AdRequestBuilder;
import com.drarevel.android.adx.net.ParameterizedListType;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.monitor.sniffer.Sniffer2;
import com.drarevel.android.resinject.ICompatPullToRefreshView;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieISuggestBlock;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.deal.bean.MovieShowDealReminderBar;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.exception.MovieException;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonBean;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonListBean;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieOrderQuestion;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieTicketEndorsementDesc;
import com.meituan.android.movie.tradebase.orderdetail.event.ConfigSource;
import com.meituan.android.movie.tradebase.orderdetail.event.DetailSource;
import com.meituan.android.movie.tradebase.orderdetail.event.ObservableSupplier;
import com.meituan.android.movie.tradebase.orderdetail.event.OrderDetailPresenter;
import com.meituan.android.movie.tradebase.orderdetail.event.PaySource;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;
import com.meituan.android.movie.tradebase.orderdetail.view.CommentContainerView;
import com.meituan.android.movie.tradebase.orderdetail.view.CouponPopupView;
import com.meituan.android.movie.tradebase.orderdetail.view.EndorseDescDialog;
import com.meituan.android.movie.tradebase.orderdetail.view.MovieDerivativeOrderBlock;
import com.meituan.android.movie.tradebase.orderdetail.view.MovieOrderCodeTabBlock;
import com.meituan.android.movie.tradebase.orderdetail.view.MovieOrderDetailBlock;
import com.meituan.android.movie.tradebase.orderdetail.view.MovieOrderDetailBlock2;
import com.meituan.android.movie.tradebase.orderdetail.view.MovieOrderDetailRefundStatusBlock;
import com.meituan.android.movie.tradebase.orderdetail.view.MovieOrderMemberRewardBlock;
import com.meituan.android.movie.tradebase.orderdetail.view.MovieOrderNoticeBlock;
import com.meituan.android.movie.tradebase.orderdetail.view.MovieOrderServiceQuestionView;
import com.meituan.android.movie.tradebase.orderdetail.view.MovieOrderUnorderedInfoBlock;
import com.meituan.android.movie.tradebase.orderdetail.view.RecommendDerivativeView;
import com.meituan.android.movie.tradebase.pay.dialog.CollapsingToolbarColors;
import com.meituan.android.movie.tradebase.pay.dialog.PayViewHelper;
import com.meituan.android.movie.tradebase.pay.view.MovieDealGuideBlock;
import com.meituan.android.movie.tradebase.route.MovieLoginStateListener;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seat.model.SimpleMigrate;
import com.meituan.android.movie.tradebase.seatorder.InterceptScrollView;
import com.meituan.android.movie.tradebase.seatorder.MovieSeatStatus;
import com.meituan.android.movie.tradebase.seatorder.OrderStatusMapper;
import com.meituan.android.movie.tradebase.seatorder.model.MovieActivityStatusBean;
import com.meituan.android.movie.tradebase.seatorder.model.MovieDerivativeOrderBean;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrderWrapper;
import com.meituan.android.movie.tradebase.seatorder.model.NodeRefund;
import com.meituan.android.movie.tradebase.service.AdBeanResponse;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ActivityNavigator;
import com.meituan.android.movie.tradebase.util.ErrorDialogHelper;
import com.meituan.android.movie.tradebase.util.ImageSaveUtils;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.util.UriParams;
import com.meituan.android.movie.tradebase.util.ViewStubs;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.android.movie.tradebase.util.dialog.TwoButtonDialog;
import com.meituan.android.movie.tradebase.view.RoundedCornerLayout;
import com.meituan.android.movie.tradebase.view.shadow.HexColorValidator;
import com.meituan.android.privacy.interfaces.Privacy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Delegate-style page controller, built with a FragmentActivity rather than attached as a platform
 * fragment. It is both the view the presenter renders into and the source of several observables
 * the presenter subscribes to: getRefundObservable, load and getSeatObservable.
 */
public final class MovieOrderDetailFragment
        extends TradeBaseDelegate<MovieBaseView>
        implements MovieOrderDetailView {

    /**
     * Alternative query parameter names under which the order id may arrive in the intent URI.
     * readIntentArgs passes the whole array to UriParams.getLongParamFromKeys with a default of
     * -1, and onNewIntent passes it with a default of 0.
     */
    public static final String[] ORDER_ID_KEYS = {
            "orderId",
            "orderID",
            "orderid"
            , "order_id"
            , "oid"
    };
    public View suggestView;
    public InterceptScrollView scrollView;
    public long orderId;
    public long cinemaId;
    /**
     * Set by fetchPayInfo so that the next showSeatOrder re-renders even when the order's unique
     * status has not changed. It is cleared as soon as showSeatOrder starts rendering.
     */
    public boolean needsReload;
    /**
     * Colours from CollapsingToolbarColors. initToolbar reads the entry "expandTitleTextColor" and
     * unboxes it into an int, so that key must be present. The scroll listener passes the whole
     * map to PayViewHelper.applyCollapseStyle.
     */
    public Map<String, Integer> titleColors;
    /**
     * True until the first rendered showSeatOrder, and set again by onNewIntent. onPause uses it
     * to force a detail request, and getRefundObservable reports it as isLaunchedFirstTime.
     */
    public boolean isNewOrder;
    public MovieOrderDetailBlock2 infoBlock;
    /**
     * Set in loadContent when saved state exists. readIntentArgs then forces fromPayResult to
     * false, so a recreated page does not behave again as if it had just come from payment.
     */
    public boolean restored = false;
    /**
     * Set once showSuccessDialog has shown any template. It blocks a second dialog, and
     * setRefreshing stops treating refresh as a loading state once it is set.
     */
    public boolean dialogShown = false;
    public RoundImageView ticketImage;
    /**
     * Derived in readIntentArgs from the "from_movie_pay_result" extra. It selects the unpaid
     * paths: a delayed refresh, the pay-in-progress title, reuse of the unordered info block, and
     * reporting of the order fix status.
     */
    public boolean fromPayResult = false;
    public Toolbar toolbar;
    public ImageView backArrow;
    public TextView orderStatusView;
    public Drawable homeIndicator;
    public String sourceParam;
    public MovieSeatOrder seatOrder;
    public MovieDealGuideBlock dealGuideBlock;
    public LottieAnimationView popcornAnimation;
    public LinearLayout bottomLayout;
    public MovieShowDealReminderBar dealReminderBar;
    public CouponPopupView templateBlock;
    public RecommendDerivativeView derivativeBlock;
    public PaySuccessBaseDialog successDialog;
    public ObjectAnimator fadeAnimator;
    /**
     * Copied from DealParams.specialEffectTag in bindSellData. Together with dealReminderBar it is
     * replayed by finishFirstLoad, because the first attempt is skipped while firstLoad is still
     * true.
     */
    public boolean dealRemindFlag;
    public MovieLoadingLayoutBase loadingLayout;
    public ICompatPullToRefreshView refreshView;
    public SellGoodsBlockView sellBlock;
    public MovieOrderDetailRefundStatusBlock refundStatusBlock;
    /**
     * Kept apart from the composite so that each rebind in bindOrderBlocks can unsubscribe the
     * previous refund stream before subscribing a new one.
     */
    public Subscription refundSubscription;
    public MovieOrderDetailBlock orderInfoBlock;
    public MovieDerivativeOrderBlock derivativeOrderBlock;
    /**
     * Same replacement rule as refundSubscription, for the order info block's stream.
     */
    public Subscription infoSubscription;
    public ImageLoader imageLoader;
    /**
     * Only one countdown may run at a time. updateOrderStatus cancels the previous one before
     * starting another.
     */
    public Subscription countDownSubscription;
    /**
     * Guards showMiddleBanner so the middle banner is built only once. onLoginSuccess, the
     * pull-to-refresh handler, clears it so a refresh can rebuild the banner.
     */
    public boolean bannerLoaded = false;
    public AdBannerView adView;// 中部banner广告
    public AdBannerController adLoader;
    public LinearLayout bannerLayout;
    /**
     * Collects the page-lifetime subscriptions: ads, countdowns, dialog clicks and the suggest
     * view. A single unsubscribe in onDestroy ends them all; once unsubscribed, a
     * CompositeSubscription unsubscribes anything added later immediately.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();
    public CommentContainerView commentBlock;
    public MovieOrderNoticeBlock noticeBlock;
    public EndorseDescDialog endorseDialog;
    public TopPushView pushBlock;
    /**
     * These initializers run after the TradeBaseDelegate constructor and before the constructor
     * body, so getAppContext must already work at that point.
     */
    public ILoginSession loginSession2 = ServiceLoaderFacade.load(getAppContext(), ILoginSession.class);
    public IEnvironment environment4 = ServiceLoaderFacade.load(getAppContext(), IEnvironment.class);
    /**
     * Replays the latest shown order to new subscribers. shareWhenReady uses take(1) on it to wait
     * for the first order when no info block is bound yet.
     */
    public BehaviorSubject<MovieSeatOrder> orderSubject = BehaviorSubject.create();
    public ILoginSession userSession;
    public OrderQuestionHelper questionHelper;
    /**
     * -1 means no order has been rendered yet. showSeatOrder compares it with getOrderUniqueStatus
     * to skip re-rendering, and the value 6 skips loading the order dialogs.
     */
    public int orderStatus = -1;
    /**
     * Remembers a wallet-icon request made by setLoading before a MovieOrderCodeTabBlock exists.
     * bindOrderInfo passes it to bindOrder so the block starts in the requested state.
     */
    public boolean pendingWalletIcon = false;// 手机钱包状态
    /**
     * Drives the toolbar collapse and the title text from the scroll offset. It also hides the
     * coupon popup, the deal guide and the popcorn animation once the user scrolls.
     */
    public NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(
                final NestedScrollView view,
                final int _scrollX,
                final int _scrollY,
                final int _oldScrollX,
                final int oldScrollY) {
            // 当前页面已经被finish的情况下，不执行滚动事件了
            if (isActivityFinishing()) {
                return;
            }
            // Any downward offset dismisses a visible coupon popup.
            if (_scrollY > 0 && templateBlock != null
                    && templateBlock.getVisibility() == View.VISIBLE) {
                templateBlock.animateOut();
            }
            // The deal guide and popcorn survive small scrolls and are hidden only past 50 pixels.
            if (_scrollY > 50 && dealGuideBlock != null) {
                dealGuideBlock.hide();
                hidePopcornAnimation();
            }
            // Converts the offset to a 0..1 collapse fraction over 200 dp. For example, at density
            // 2 the maximum is 400 px, so a scrollY of 100 gives 100 / 400 = 0.25, and anything
            // from 400 px up gives 1.
            final double MAX_DISTANCE_DIP = 200;
            final double MAX_DISTANCE_PX = DimensionUtils.dpToPx((float) MAX_DISTANCE_DIP);
            double min = Math.min((double) _scrollY, MAX_DISTANCE_PX) / MAX_DISTANCE_PX;
            // Math.min does not bound the value from below, so a negative _scrollY would give a
            // negative fraction. The clamp keeps it in 0..1.
            if (min < 0.0d) {
                min = 0.0d;
            } else if (min > 1.0d) {
                min = 1.0d;
            }
            // The last argument is true while the user scrolls down, meaning the offset grew since
            // the previous callback.
            PayViewHelper.applyCollapseStyle(
                    (AppCompatActivity) activity,
                    toolbar,
                    min,
                    titleColors,
                    homeIndicator,
                    backArrow,
                    _scrollY - oldScrollY > 0
            );
            // While scrolling down, the title switches to the generic ticket-detail title. It is
            // restored only when the page returns to the top.
            if ((_scrollY - oldScrollY) > 0) {
                orderStatusView.setText("电影票详情");
            }
            // Back at the top, the status title comes back. A countdown order restarts the
            // countdown through updateOrderStatus. Otherwise the toolbar status title is used if
            // it is non-empty, and the text is reset to white in both cases.
            if (_scrollY == 0 && seatOrder != null) {
                if (seatOrder.needCountDown()) {
                    updateOrderStatus();
                } else if (!TextUtils.isEmpty(seatOrder.getToolbarStatusTitle())) {
                    orderStatusView.setText(seatOrder.getToolbarStatusTitle());
                }
                orderStatusView.setTextColor(getResources().getColor(R.color.movie_color_ffffff));
            }
        }
    };
    /**
     * Receives orders emitted by the refund status block and the order info block. It is returned
     * from getSeatObservable, so the presenter sees each order those blocks emit.
     */
    public PublishSubject<MovieSeatOrder> orderPublisher = PublishSubject.create();
    public IEnvironment appEnvironment;
    public OrderDetailPresenter orderPresenter;
    /**
     * scheduleDealReminder runs only while this is true. The constructor and onNewIntent set it;
     * onResume and the deal guide timer clear it.
     */
    public boolean resumed;
    /**
     * True until finishFirstLoad runs, which happens on a refresh state change, on closing the
     * success dialog, or on dismissing the coupon popup. Until then the deal reminder is held
     * back.
     */
    public boolean firstLoad;
    public ImageView logoView;
    /**
     * Records whether the permission guard reported -7 for storage write. When it is set,
     * requestStoragePermission skips the settings dialog.
     */
    public boolean storageDenied;
    public ImageView slidebarAdView;// 侧边栏广告
    public RequestOptions adImageOptions;// 侧边栏广告相关

    /**
     * Creates the presenter and binds it to this view. firstLoad, isNewOrder and resumed all start
     * true, so the first pause requests the order and the deal reminder waits for finishFirstLoad.
     */
    public MovieOrderDetailFragment(FragmentActivity activity, String sourceParam) {
        super(activity);
        firstLoad = true;
        appEnvironment = ServiceLoaderFacade.load(activity, IEnvironment.class);
        orderPresenter = new OrderDetailPresenter(getSnackbarContext());
        isNewOrder = true;
        resumed = true;
        userSession = ServiceLoaderFacade.load(getSnackbarContext(), ILoginSession.class);
        this.sourceParam = sourceParam;
        orderPresenter.setView(this);
    }

    /**
     * When no user is logged in, loadContent is deferred to the login callback. Event types 4 and
     * 1 go on to build the page; any other event finishes the activity, so the page is never shown
     * without a login.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!loginSession2.isLogin()) {
            MovieRouter.login2(getContextActivity(), new MovieLoginStateListener() {
                @Override
                public void onLoginStateChanged(int eventType) {
                    if (eventType == 4 || eventType == 1) {
                        loadContent(savedInstanceState);
                    } else {
                        finishActivity();
                    }
                }
            });
        } else {
            loadContent(savedInstanceState);
        }
    }

    /**
     * Order matters here. The home indicator and titleColors must exist before initToolbar reads
     * them. initViewStubs must run before initOrderDetailView, because the latter adds the detail
     * layout to scrollView. The refresh subscription comes last, once refreshView is set.
     */
    public void loadContent(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_activity_order_detail_layout);
        imageLoader = ServiceLoaderFacade.load(getSnackbarContext(), ImageLoader.class);
        restored = savedInstanceState != null;
        // Reads the themed home-as-up drawable, then recycles the TypedArray. mutate gives this
        // page its own drawable state, so tinting it during collapse does not change other users
        // of the same drawable.
        TypedArray homeIndicatorArr = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.movieHomeAsUpIndicator});
        homeIndicator = DrawableCompat.wrap(homeIndicatorArr.getDrawable(0)).mutate();
        homeIndicatorArr.recycle();
        titleColors = CollapsingToolbarColors.getToolbarColors(activity);
        initViewStubs();
        this.initToolbar();
        initOrderDetailView();
        loadDrarevelLogo();
        readIntentArgs();
        refreshView.getRefreshEvents().subscribe(this::onLoginSuccess);
    }

    /**
     * Handler for pull-to-refresh events. It lets the middle banner be rebuilt and reloads the
     * seat order, the order and the questions.
     */
    void onLoginSuccess(final Object event) {
        bannerLoaded = false;
        fetchPayInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Showing the page loads the order when it is new, still seating, or came from the pay
        // result and is still unpaid.
        if (isNewOrder) {
            // The same request is repeated when the order is still in seating, so the status keeps
            // updating.
            requestOrderDetail(fromPayResult);
        } else if (seatOrder != null && OrderStatusMapper.resolveStatus(seatOrder
        ) == MovieSeatStatus.SEATING) {
            requestOrderDetail(fromPayResult);
        } else if (fromPayResult) {
            if (seatOrder != null && seatOrder.isUnpaid()) {
                requestOrderDetail(fromPayResult);
            }
        }
        // Called on every pause so the push block follows ActivityNavigator.isFinishing.
        updatePushBlockVisibility();

    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = false;
        hidePopcornAnimation();
    }

    /**
     * Asks the presenter for detail, questions, bind-login state and the order itself. Questions
     * load only when the question stub was visible at creation. queryBindLogin runs only when the
     * channel id is not 6 and Build.BRAND contains one of the two listed brand strings.
     */
    private void requestOrderDetail(boolean fromPayResult) {
        orderPresenter.loadOrderDetail(fromPayResult);
        if (questionHelper != null) {
            orderPresenter.loadOrderQuestion(orderId);
        }
        if (appEnvironment.getChannelId() != 6L && (Build.BRAND.contains("Xiaomi") || Build.BRAND.contains("Redmi"))) {
            orderPresenter.queryBindLogin();
        }
        orderPresenter.loadOrder(orderId);
    }

    /**
     * Reuses the page for a new launch URI. The default here is 0, so a URI without an id resets
     * orderId to 0. The scroll resets only when the id actually changed, and the flags are reset
     * so the order is treated as freshly opened.
     */
    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        long newOrderId = UriParams.getLongParamFromKeys(intent.getData(), ORDER_ID_KEYS, 0L);

        if (orderId != newOrderId) {
            orderId = newOrderId;
            refreshView.getRefreshableView().scrollTo(0, 0);
            scrollView.fullScroll(View.FOCUS_UP);
        }
        restored = false;
        isNewOrder = true;
        resumed = true;
        readIntentArgs();
    }

    /**
     * Inflates the main stub, then finds the loading layout and the pull-to-refresh view inside
     * it. scrollView is the refresh view's scrollable child, so both must come from the same
     * inflated id.
     */
    private void initViewStubs() {
        ((ViewStub) findViewById(R.id.stub_id)).inflate();
        loadingLayout = (MovieLoadingLayoutBase) findViewById(R.id.loading_layout);
        // State 0 is also the state that resetLoadingState returns to before retrying.
        loadingLayout.setState(0);
        loadingLayout.setOnErrorLayoutClickListener(this::resetLoadingState);
        refreshView = (ICompatPullToRefreshView) findViewById(R.id.inflated_id);
        scrollView = (InterceptScrollView) ((ICompatPullToRefreshView) findViewById(R.id.inflated_id)).getRefreshableView();
        slidebarAdView = (ImageView) findViewById(R.id.movie_slidebar_ad_image);
    }

    /**
     * Retry from the error layout: puts the loading layout back to state 0 and reloads through
     * fetchPayInfo.
     */
    void resetLoadingState(final MovieLoadingLayoutBase layout) {
        loadingLayout.setState(0);
        fetchPayInfo();
    }

    /**
     * Sets needsReload first, so the seat order that comes back is rendered even if its status is
     * unchanged. It then requests the seat order, the order and, when a question helper exists,
     * the questions.
     */
    public void fetchPayInfo() {
        needsReload = true;
        orderPresenter.loadSeatOrder(orderId);
        orderPresenter.loadOrder(orderId);
        if (questionHelper != null) {
            orderPresenter.loadOrderQuestion(orderId);
        }
    }

    /**
     * 加载侧边栏广告
     */
    private void loadSlidebarAd() {

        // Memory caching is disabled for the side-bar ad image.
        adImageOptions = new RequestOptions.Builder()
                .disableMemoryCache()
                .build();

        // The position id comes from a string resource parsed with Long.parseLong, which throws
        // NumberFormatException if the resource is not numeric. Cinema and movie ids fall back to
        // 0 when no order is loaded yet.
        AdRequestBuilder builder = AdRequestBuilder.forPositionId(activity, Long.parseLong(getString(R.string.movie_order_detail_ad_position)));
        builder.withCinemaId(seatOrder != null ? seatOrder.getCinemaId() : 0L);
        builder.withMovieId(seatOrder != null ? seatOrder.getMovieId() : 0L);
        Subscription ad = AdDataRepository.getInstance(getSnackbarContext()).loadAdList(ImageAd.class, builder)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ActionSubscriber(
                        adList -> showSlidebarAd((List<AdBean>) adList),
                        error -> onSlidebarAdError((Throwable) error)));
        // Added to the composite, so a response arriving after onDestroy is dropped.
        subscriptions.add(ad);
    }

    /**
     * Uses only the first ad of the first AdBean. Any missing level, or an empty link, hides the
     * side-bar image instead of showing a partial ad.
     */
    void showSlidebarAd(List<AdBean> adBeanList) {

        if (ListUtils.isListEmpty(adBeanList) ||
                adBeanList.get(0) == null ||
                ListUtils.isListEmpty(adBeanList.get(0).getAds()) ||
                adBeanList.get(0).getAds().get(0) == null ||
                TextUtils.isEmpty(((ImageAd) adBeanList.get(0).getAds().get(0)).link)
        ) {
            slidebarAdView.setVisibility(View.GONE);
            return;
        }

        imageLoader.advanceLoad(slidebarAdView,
                ((ImageAd) adBeanList.get(0).getAds().get(0)).image,
                adImageOptions);
        slidebarAdView.setVisibility(View.VISIBLE);

        // Exposure is reported only after the image has been requested and made visible, and only
        // on this success path.
        AdEventReporter.reportAdExposure(
                getSnackbarContext(),
                Integer.parseInt(getString(R.string.movie_order_detail_ad_position)),
                (BaseAdConfig) adBeanList.get(0).getAds().get(0)
        );
        // The click listener captures this ad list, so a click reports and opens the same first ad
        // that was shown.
        slidebarAdView.setOnClickListener(view -> onSlidebarAdClick(adBeanList, view));
    }

    // 广告点击
    void onSlidebarAdClick(List<AdBean> adBeanList, View view) {
        AdEventReporter.reportAdClickSimple(
                getSnackbarContext(),
                Integer.parseInt(getString(R.string.movie_order_detail_ad_position)),
                (BaseAdConfig) adBeanList.get(0).getAds().get(0)
        );
        startActivity(MovieRouter.webPageIntent2(activity, ((ImageAd) adBeanList.get(0).getAds().get(0)).link));
    }

    // 广告数据请求错误
    void onSlidebarAdError(Throwable throwable) {
        slidebarAdView.setVisibility(View.GONE);
        DrarevelCodeLog.e(
                activity,
                CodeLogScene.Movie.ORDER,
                "电影票详情页侧边栏广告请求失败",
                throwable
        );
    }

    /**
     * Main render path for a loaded seat order. It stores the order, ends the refresh and loading
     * state, then rebuilds the title, push block, order blocks, ads, derivative and sell areas,
     * suggestions and dialogs. Finally it pushes the order to orderSubject for waiting share
     * requests.
     */
    @Override
    public void showSeatOrder(final MovieSeatOrderWrapper movieSeatOrderWrapper) {
        if (movieSeatOrderWrapper == null
                || movieSeatOrderWrapper.getData() == null
                || movieSeatOrderWrapper.getData().order == null) {
            // A null wrapper, null data or null inner order shows loading state 3, the same state
            // that showLoadError uses.
            loadingLayout.setState(3);
        } else {
            seatOrder = movieSeatOrderWrapper.getData();
            if (seatOrder.isEmptyData()) {
                // An empty order is only reported to monitoring. Rendering still goes on.
                Sniffer2.getInstance(getSnackbarContext()).report("MovieOrderDetailActivity", "data_empty",
                        "订单详情页数据为空",
                        "queryorder/v1/detail.json"
                );
            }
            // Skips the whole render when nothing asked for a reload and the unique status is the
            // same. For example, if the status was 2 and comes back as 2 with needsReload false,
            // the views and any running countdown stay as they are.
            if (!needsReload && orderStatus == seatOrder.getOrderUniqueStatus()) {
                return;
            }
            needsReload = false;
            orderStatus = seatOrder.getOrderUniqueStatus();
            refreshView.subscribe(Observable.just(false));
            loadingLayout.setState(1);
            final String movieBackground = seatOrder.getMovieBackground();
            // The background colour changes only when the server value passes the hex check.
            // Otherwise the previous background stays.
            if (HexColorValidator.isHexColor(movieBackground)) {
                loadingLayout.setBackgroundColor(Color.parseColor(movieBackground));
            }
            updateOrderStatus();
            ensurePushBlock();
            this.bindOrderBlocks();
            if (seatOrder != null) {
                orderPresenter.loadPositionAds(seatOrder.getMovieId(), seatOrder.getCinemaId(), getString(R.string.movie_order_detail_banner_ad_position));
            }
            bindDerivativeBlocks();
            if (seatOrder.displayMTRecommend()) {
                loadSuggestBlock();
            }
            // When the page came from payment and the order is still unpaid, the presenter
            // schedules a delayed reload so the page picks up the paid state.
            if (fromPayResult) {
                if (seatOrder != null && seatOrder.isUnpaid()) {
                    orderPresenter.refreshAfterDelay(fromPayResult);
                }
            }
            // Order dialogs load for every unique status except 6. The detail dialog is requested
            // only for an unused order reached from payment, when no dialog has been shown yet.
            if (orderStatus != 6) {
                final boolean showDetailDialog = ((OrderStatusMapper.resolveStatus(seatOrder) == MovieSeatStatus.UNUSED) && fromPayResult) && !dialogShown;
                orderPresenter.loadOrderDialogs(getAppContext(), showDetailDialog, orderId);
            }
            // From here on, onPause stops forcing detail requests just because the order is new.
            isNewOrder = false;
            orderSubject.onNext(seatOrder);
            // The activity status image is requested only for orders that have a QR code.
            if (!TextUtils.isEmpty(seatOrder.getQrcode())) {
                orderPresenter.loadOrderActivity(seatOrder.getMovieId(), seatOrder.id);
            }
        }
    }

    /**
     * 修改订单状态
     */
    private void updateOrderStatus() {
        if (seatOrder == null) {
            orderStatusView.setText("电影票详情");
            return;
        }

        if (seatOrder.needCountDown()) {
            final int countDownGap = 1;
            // Rounds up to whole minutes. For example, 5,400,000 ms is 90 minutes, and 61,000 ms
            // is about 1.02 minutes, which becomes 2. A zero or negative remaining time starts no
            // countdown and leaves the title as it was.
            final int minute = (int) Math.ceil(((double) seatOrder.getCountDownTime() / 1000d) / 60d);
            if (minute > 0) {
                // Cancels the previous countdown so two timers never write the title at the same
                // time.
                if (countDownSubscription != null && !countDownSubscription.isUnsubscribed()) {
                    countDownSubscription.unsubscribe();
                }
                // interval emits its first tick at once and then one per minute. The given mapper
                // and predicate turn ticks into remaining minutes and end the stream. On
                // completion the order is reloaded through fetchPayInfo, so the page moves on to
                // its next state.
                countDownSubscription = Observable
                        .interval(0, countDownGap, TimeUnit.MINUTES)
                        .<Long>map(new DetailIdMapper(minute))
                        .takeWhile(DetailLoadMapper.INSTANCE)
                        .onBackpressureLatest()
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribe(new Subscriber<Long>() {

                            @Override
                            public void onCompleted() {
                                fetchPayInfo();
                            }

                            @Override
                            public void onError(Throwable e) {
                                orderStatusView.setText("电影票详情");
                            }

                            @Override
                            public void onNext(Long remainingTime) {
                                setCountdownText(remainingTime);
                            }

                            private void setCountdownText(Long remainingTime) {
                                if (remainingTime > 0L) {
                                    // Splits remaining minutes into hours and minutes. For
                                    // example, 90 gives 1 hour 30 minutes, 60 gives 1 hour 0
                                    // minutes and uses the hour-only text, and 45 gives the
                                    // minutes-only text.
                                    int hour = (int) (remainingTime / 60L);
                                    int _minute = (int) (remainingTime % 60L);
                                    if (hour <= 0) {
                                        orderStatusView.setText(String.format("%d分钟后开场", _minute));
                                    } else {
                                        if (_minute <= 0) {
                                            orderStatusView.setText(String.format("%d小时后开场", hour));
                                        } else {
                                            orderStatusView.setText(String.format("%d小时%d分钟后开场", hour, _minute));
                                        }
                                    }

                                    // Writes the remaining time back in milliseconds, for example
                                    // 88 minutes gives 5,280,000. A later restart from the scroll
                                    // listener then counts from the current value instead of the
                                    // original one.
                                    seatOrder.order.countDownTime = remainingTime * 1000L * 60L;
                                }
                            }
                        });
                subscriptions.add(countDownSubscription);
            }
        } else {
            // Right after payment, an unpaid order shows a pay-in-progress title instead of the
            // server's title.
            if (fromPayResult && seatOrder.isUnpaid()) {
                orderStatusView.setText("支付中");
            } else {
                orderStatusView.setText(seatOrder.getToolbarStatusTitle());
            }
        }
    }

    /**
     * Null checks let this run even when a load fails before loadContent has created the views.
     * The error dialog is always shown.
     */
    @Override
    public void showLoadError(Throwable throwable) {
        if (refreshView != null) {
            refreshView.subscribe(Observable.just(false));
        }
        if (loadingLayout != null) {
            loadingLayout.setState(3);
        }
        showErrorDialog(throwable);
    }

    /**
     * Makes the status bar transparent and colours the toolbar with the expanded title colour. The
     * back arrow goes through onBackClick, so an unsaved comment is confirmed before leaving.
     */
    private void initToolbar() {
        TradeViewUtils.setTransparentStatusBar(activity);
        int toolbarTextColor = titleColors.get("expandTitleTextColor");
        toolbar = (Toolbar) findViewById(R.id.order_toolbar_view);
        TradeViewUtils.initToolbarWithColor(activity, toolbar, toolbarTextColor);
        backArrow = (ImageView) findViewById(R.id.back_arrow);
        orderStatusView = (TextView) findViewById(R.id.order_status);
        backArrow.setOnClickListener(this::onBackClick);
    }

    /**
     * Ignores clicks while finishing. While a comment is being edited it asks for confirmation
     * instead of closing.
     */
    void onBackClick(View view) {
        if (isActivityFinishing()) {
            return;
        }
        if (commentBlock != null && commentBlock.isEditing()) {
            showCommentDialog();
            return;
        }
        finishActivity();
    }

    /**
     * TopPushView.dismissed is a static flag, so dismissing the push block once keeps it hidden on
     * every later page as well.
     */
    private void updatePushBlockVisibility() {
        if (pushBlock != null && !TopPushView.dismissed) {
            pushBlock.setVisibility(ActivityNavigator.isFinishing(getContextActivity()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The logo is loaded only when the layout leaves it visible. The image address comes from the
     * localized copywriter string.
     */
    private void loadDrarevelLogo() {
        logoView = (ImageView) findViewById(R.id.movie_drarevel_logo);
        if (logoView.getVisibility() == View.VISIBLE) {
            imageLoader.load(
                    logoView,
                    CopyWriterHelper
                            .getInstance(activity)
                            .getLocalizedString(R.string.movie_order_detail_drarevel_logo));
        }
    }

    /**
     * Inflates the detail layout with no parent and adds it as the scroll view's content, then
     * attaches the scroll listener. The question helper is created only if the question stub is
     * visible, and every later question call checks for it.
     */
    private void initOrderDetailView() {
        View orderDetail = getLayoutInflater().inflate(R.layout.movie_fragment_seatorder_detail_new, null);
        ticketImage = (RoundImageView) orderDetail.findViewById(R.id.order_ticket_dynamic);
        scrollView.addView(orderDetail);
        scrollView.setOnScrollChangeListener(scrollListener);
        ticketImage = (RoundImageView) orderDetail.findViewById(R.id.order_ticket_dynamic);
        View questionView = orderDetail.findViewById(R.id.movie_order_question_block);
        if (null != questionView && questionView.getVisibility() == View.VISIBLE) {
            questionHelper = new OrderQuestionHelper(getContextActivity(), questionView, orderId, sourceParam);
        }
        bottomLayout = (LinearLayout) orderDetail.findViewById(R.id.bottom_layout);
        derivativeOrderBlock = (MovieDerivativeOrderBlock) orderDetail.findViewById(R.id.movie_order_derivative_block);
        // The derivative order block starts hidden.
        derivativeOrderBlock.setVisibility(View.GONE);
    }

    /**
     * Adds the sell block's top to the bottom layout's top to get a scroll target. For example,
     * 300 and 1200 give 1500. Only a positive target scrolls, and the popcorn animation is hidden
     * either way.
     */
    private void scrollToDealBlock() {
        if (scrollView != null) {
            if (sellBlock != null && bottomLayout != null) {
                int y = sellBlock.getTop() + bottomLayout.getTop();
                if (y > 0) {
                    scrollView.smoothScrollTo(0, y);
                }
            }
        }
        hidePopcornAnimation();
    }

    /**
     * Request code 1 comes back from the app settings screen opened by showPermissionDialog. Code
     * 3 comes back from the wallet page opened by openLoginPage.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // If the permission was granted in settings, the pending share goes ahead. The
                // order is reloaded either way.
                if (hasStoragePermission()) {
                    shareWhenReady();
                }
                fetchPayInfo();
                break;
            case 10001:
                if (successDialog != null) {
                    successDialog.dismiss();
                }
                break;
            case 10002:
                updatePushBlockVisibility();
                break;
            case 3:
                // A successful bind turns off the wallet icon on the code tab block.
                if (data != null && data.getBooleanExtra("bindResult", false)) {
                    if (infoBlock != null && infoBlock instanceof MovieOrderCodeTabBlock) {
                        ((MovieOrderCodeTabBlock) infoBlock).setWalletIcon(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The parse default is -1, and a parse exception leaves the local value at 0. The pay flag and
     * the serialized seat order are read only when a URI is present and the id is positive.
     */
    private void readIntentArgs() {
        long parsedOrderId = 0;
        Uri data = getIntent().getData();
        try {
            parsedOrderId = UriParams.getLongParamFromKeys(data, ORDER_ID_KEYS, -1L);
        } catch (Exception ex) {
            DrarevelCodeLog.e(getContextActivity(), CodeLogScene.Movie.ORDER, "订单id解析异常", ex);
        }
        if (parsedOrderId != orderId) {
            orderId = parsedOrderId;
        }
        if (data != null && orderId > 0) {
            // 从支付页面过来
            fromPayResult = getIntent().getBooleanExtra("from_movie_pay_result", false) && !restored;
            try {
                // A failed cast or deserialization shows a snackbar, logs the error and keeps the
                // previous seatOrder.
                seatOrder = (MovieSeatOrder) getIntent().getSerializableExtra("seatOrder");
            } catch (Exception ex) {
                MovieSnackbarUtils.showSnackbar(getSnackbarContext(), CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_filter_error));
                DrarevelCodeLog.e(getContextActivity(), CodeLogScene.Movie.ORDER, "订单详情页初始化", ex);
            }
        }
        // Fallback cinema id for getPageParams when the loaded order has no cinema.
        cinemaId = getIntent().getLongExtra("cinemaId", 0);
    }

    /**
     * Rebinds every order block from seatOrder. Each block's stream is resubscribed after the old
     * subscription is cancelled, so repeated renders never leave duplicate listeners feeding
     * orderPublisher.
     */
    private void bindOrderBlocks() {
        if (seatOrder == null) {
            return;
        }
        refundStatusBlock = (MovieOrderDetailRefundStatusBlock) findViewById(R.id.movie_pay_order_refund_status);

        refundStatusBlock.setData(seatOrder);
        if (refundSubscription != null && !refundSubscription.isUnsubscribed()) {
            refundSubscription.unsubscribe();
        }
        refundSubscription = refundStatusBlock.getSeatObservable().doOnNext(order -> publishOrder(order)).subscribe();
        subscriptions.add(refundSubscription);
        bindOrderInfo();
        bindMemberReward();
        bindCommentBlock();
        orderInfoBlock = (MovieOrderDetailBlock) findViewById(R.id.movie_order_info_block);
        orderInfoBlock.setData(seatOrder);
        if (infoSubscription != null && !infoSubscription.isUnsubscribed()) {
            infoSubscription.unsubscribe();
        }
        infoSubscription = orderInfoBlock.getSeatObservable().doOnNext(order -> publishOrderUpdate(order)).subscribe();
        subscriptions.add(infoSubscription);
        // Asks the presenter to refresh once the blocks are bound.
        orderPresenter.refreshAll();
        noticeBlock = (MovieOrderNoticeBlock) findViewById(R.id.movie_order_area_block);
        noticeBlock.setData(seatOrder);
    }

    /**
     * Forwards refund block emissions to orderPublisher, where the presenter picks them up.
     */
    void publishOrder(final MovieSeatOrder seatOrder) {
        orderPublisher.onNext(seatOrder);
    }

    /**
     * Same forwarding for the order info block. Both sources share one subject.
     */
    void publishOrderUpdate(final MovieSeatOrder seatOrder) {
        orderPublisher.onNext(seatOrder);
    }

    /**
     * Shows the member reward block only when the order has a reward, and hides it otherwise.
     */
    private void bindMemberReward() {
        final MovieOrderMemberRewardBlock memberRewardBlock = (MovieOrderMemberRewardBlock) findViewById(R.id.movie_order_member_reward);
        if (seatOrder != null && seatOrder.userReward != null) {
            memberRewardBlock.setVisibility(View.VISIBLE);
            memberRewardBlock.setData(seatOrder.userReward);
        } else {
            memberRewardBlock.setVisibility(View.GONE);
        }
    }

    /**
     * A comment block is created only for used or expired orders with movie and comment data. The
     * stub is hidden in all other cases, so commentBlock stays null and the back handlers close
     * the page directly.
     */
    private void bindCommentBlock() {
        if (seatOrder == null || seatOrder.movie == null || seatOrder.comment == null) {
            findViewById(R.id.movie_order_comment_block).setVisibility(View.GONE);
            return;
        }
        final MovieSeatStatus status = OrderStatusMapper.resolveStatus(seatOrder);
        if (status == MovieSeatStatus.USED || status == MovieSeatStatus.EXPIRED) {
            commentBlock = new CommentContainerView(getSnackbarContext());
            ViewStubs.replaceViewStub(findViewById(R.id.movie_order_comment_block), commentBlock);
            commentBlock.bind(seatOrder.movie.id, scrollView, seatOrder.comment, seatOrder.getHeadImage());
        } else {
            findViewById(R.id.movie_order_comment_block).setVisibility(View.GONE);
        }
    }

    /**
     * The positive button leaves the page and drops the comment; the negative button only closes
     * the dialog. Nothing is shown while the activity is finishing.
     */
    private void showCommentDialog() {
        TwoButtonDialog twoButtonDialog = new TwoButtonDialog.Builder(activity)
                .setTitle(getResources().getString(R.string.movie_order_detail_comment_dialog_content))
                .setPositiveButton(getResources().getString(R.string.movie_order_detail_comment_dialog_confirm), this::onCommentDialogCancel)
                .setNegativeButton(getResources().getString(R.string.movie_order_detail_comment_dialog_cancel), MovieOrderDetailFragment::dismissDialog).
                        create();
        if (!isActivityFinishing()) {
            twoButtonDialog.show();
        }
    }

    /**
     * Despite its name, this is the confirm path: it dismisses the dialog and finishes the
     * activity.
     */
    void onCommentDialogCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
        finishActivity();
    }

    static void dismissDialog(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

    /**
     * Returning true consumes the back press while the comment confirmation is showing.
     */
    @Override
    public boolean onBackPressed() {
        if (commentBlock != null && commentBlock.isEditing()) {
            showCommentDialog();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Builds the push block once per page, unless it was dismissed globally. Its exposure is
     * logged each time a render finds it visible.
     */
    private void ensurePushBlock() {
        if (TopPushView.dismissed) {
            return;
        }
        if (pushBlock == null) {
            pushBlock = new TopPushView(getSnackbarContext());
            pushBlock.setVisibility(ActivityNavigator.isFinishing(getContextActivity()) ? View.GONE : View.VISIBLE);
            ViewStubs.replaceViewStub(findViewById(R.id.movie_order_push), pushBlock);
        }
        if (pushBlock.getVisibility() == View.VISIBLE) {
            MovieStatistics.logView(getSnackbarContext(), "b_movie_1jtoale9_mv", getSnackbarContext().getString(R.string.movie_order_detail_cid));
        }
    }

    /**
     * After payment, an unpaid order rebinds an existing unordered info block in place. Otherwise
     * the factory creates a new block, which replaces the stub, and its save and wallet streams
     * are hooked up. retry() resubscribes after an error such as the permission exception, so
     * later clicks still work.
     */
    private void bindOrderInfo() {
        if (fromPayResult && seatOrder.isUnpaid() && infoBlock instanceof MovieOrderUnorderedInfoBlock) {
            infoBlock.bindOrder(seatOrder, pendingWalletIcon);
        } else {
            infoBlock = MovieOrderDetailBlock2.create(getContextActivity(), seatOrder, fromPayResult);
            ViewStubs.replaceViewStub(findViewById(R.id.movie_order_detail_info_block), infoBlock);
            infoBlock.bindOrder(seatOrder, pendingWalletIcon);
            if (infoBlock instanceof PaySource) {
                ((PaySource) infoBlock).getPayObservable().compose(this.createTransformer())
                        .doOnNext(bitmap -> saveBitmapToAlbum((Bitmap) bitmap)).retry().subscribe();
            }
            if (infoBlock instanceof ObservableSupplier) {
                ((ObservableSupplier) infoBlock).fetch().compose(this.createTransformer())
                        .doOnNext(clicked -> openLoginPage((Boolean) clicked)).retry().subscribe();
            }
        }
        reportOrderFix();
    }

    /**
     * Saves the bitmap without logging. Used by the share path.
     */
    void saveToAlbum(Bitmap bitmap) {
        ImageSaveUtils.requestSaveImage(getContextActivity(), bitmap);
    }

    /**
     * Saves the bitmap from the info block's save action and logs a click with type "savetophoto".
     */
    void saveBitmapToAlbum(Bitmap bitmap) {
        ImageSaveUtils.requestSaveImage(getContextActivity(), bitmap);
        Map<String, Object> map = new HashMap<>();
        map.put("type", "savetophoto");
        MovieStatistics.logClick(getSnackbarContext(), "b_movie_jvgfqvg3_mc", map, getSnackbarContext().getString(R.string.movie_order_detail_cid));
    }

    /**
     * Opens the wallet page with request code 3; onActivityResult reads its bind result.
     */
    void openLoginPage(final Boolean loading) {
        startActivityForResult(MovieRouter.walletIntent(getSnackbarContext()), 3);
        MovieStatistics.logClick(getSnackbarContext(), "b_movie_mce0x48g_mc", getSnackbarContext().getString(R.string.movie_order_detail_cid));
    }

    /**
     * Runs only after payment, and logs only when the order fix status is positive. seq_user_type
     * is 1 for multi-section orders. seq_no_type is 1 for those, and also for single-section
     * orders that have a section. For example, a single-section order with a section gives 0 and
     * 1.
     */
    private void reportOrderFix() {
        if (!fromPayResult) {
            return;
        }
        if (seatOrder != null) {
            final int seqUserType = seatOrder.isMoreSection() ? 1 : 0;
            int seqNoType;
            if (seatOrder.isMoreSection()) {
                seqNoType = 1;
            } else if (seatOrder.isSingleSection() && seatOrder.hasSection()) {
                seqNoType = 1;
            } else {
                seqNoType = 0;
            }
            if (seatOrder.getOrderFixStatus() > 0) {
                Map<String, Object> val = new HashMap<>();
                val.put("order_id", String.valueOf(orderId));
                val.put("seq_user_type", String.valueOf(seqUserType));
                val.put("seq_no_type", String.valueOf(seqNoType));
                val.put("status", seatOrder.getOrderFixStatus());
                if (seatOrder.show != null) {
                    val.put("show_id", seatOrder.getShowSeqNo());
                }
                MovieStatistics.logView(getSnackbarContext(), "b_movie_vqi0zej8_mv", val, getSnackbarContext().getString(R.string.movie_order_detail_cid));
            }
        }
    }

    /**
     * An empty list leaves the block untouched. One item gets a single item view and several get a
     * list view; either one replaces the derivative_block stub.
     */
    private void bindCartoonList(final MovieCartoonListBean list) {
        if (ListUtils.isListEmpty(list.getCartoonList())) {
            return;
        }
        findViewById(R.id.derivative_block).setVisibility(View.VISIBLE);

        final int[] cartoonPositions = new int[list.getCartoonList().size()];
        final String[] cartoonIds = new String[list.getCartoonList().size()];

        for (int i = 0; i < list.getCartoonList().size(); i++) {
            cartoonPositions[i] = i + 1;
            cartoonIds[i] = list.getCartoonList().get(i).id;
        }
        if (list.getCartoonList().size() == 1) {
            CartoonItemView cartoonItemView = new CartoonItemView(getContextActivity(), imageLoader);
            cartoonItemView.setData(list.getCartoonList().get(0));
            ViewStubs.replaceViewStub(findViewById(R.id.derivative_block), cartoonItemView);
        } else {
            CartoonListView cartoonListView = new CartoonListView(getContextActivity());
            ViewStubs.replaceViewStub(findViewById(R.id.derivative_block), cartoonListView);
            cartoonListView.setData(list);
        }
        MovieStatistics.logView(getAppContext(), "b_movie_p81xyn31_mv", null, getSnackbarContext().getString(R.string.movie_order_detail_cid));
    }

    // <editor-fold desc="代售区">
    private void bindSellData(OrderDetailPresenter.DealParams dealParams) {
        sellBlock = new SellGoodsBlockView(activity);
        ViewStubs.replaceViewStub(findViewById(R.id.cinema_sell), sellBlock);
        sellBlock.setBuyDealClickListener(this::onDealBuyClick);
        sellBlock.setDealItemClickListener(this::onDealItemClick);
        sellBlock.setMovieSeatOrder(seatOrder);
        sellBlock.bindData(dealParams, seatOrder.getCinemaId());
        dealGuideBlock = (MovieDealGuideBlock) findViewById(R.id.movie_deal_guide);
        popcornAnimation = (LottieAnimationView) findViewById(R.id.lottie_popcorn);
        // The reminder is tried right away, but it shows only if firstLoad has already been
        // cleared. Otherwise finishFirstLoad retries it with the saved fields.
        if (dealParams != null) {
            dealReminderBar = dealParams.reminderBar;
            dealRemindFlag = dealParams.specialEffectTag;
            scheduleDealReminder(dealReminderBar, dealRemindFlag);
        }
        Map<String, Object> map = new HashMap<>();
        if (seatOrder != null && seatOrder.cinema != null) {
            map.put("cinemaid", seatOrder.getCinemaId());
        }
        MovieStatistics.logView(getAppContext(), "b_A6t4o", map, getSnackbarContext().getString(R.string.movie_order_detail_cid));
    }

    /**
     * Buy button click: opens the deal page and logs its own event id.
     */
    void onDealBuyClick(MovieDeal deal, int position) {
        trackDealClick(deal, position, "b_movie_df4i6hbv_mc");
    }

    /**
     * Item click: same action as the buy button, logged under a different event id.
     */
    void onDealItemClick(final MovieDeal deal, final int position) {
        trackDealClick(deal, position, "b_movie_p4q8044i_mc");
    }

    /**
     * Unboxes the tick, so a null tick throws NullPointerException. For example, 90 minus 2 gives
     * 88.
     */
    static Long subtractLong(int minute, Long tick) {
        return minute - tick;
    }

    /**
     * True for 0 and above, so a remaining value of 0 still counts.
     */
    static Boolean isNonNegative(Long remaining) {
        return remaining >= 0L;
    }

    /**
     * Marks the first load as done and replays the reminder saved by bindSellData.
     */
    private void finishFirstLoad() {
        firstLoad = false;
        scheduleDealReminder(dealReminderBar, dealRemindFlag);
    }

    /**
     * && binds tighter than ||, so this runs when popcorn is wanted or when a reminder bar with
     * its tag is present. It then needs resumed, firstLoad cleared and a sell block; the guide
     * appears once the sell block reports its visibility.
     */
    private void scheduleDealReminder(MovieShowDealReminderBar reminderBar, boolean showPopcorn) {
        if (showPopcorn || reminderBar != null && reminderBar.reminderBarTag) {
            if (resumed && !firstLoad && sellBlock != null) {
                sellBlock.getVisibleSubject().doOnNext(visible -> showDealGuide(reminderBar, showPopcorn, visible)).subscribe();
                sellBlock.getFirstDealLocalVisibleRect();
            }
        }
    }

    /**
     * Binds the guide data and its click handler, then waits 500 ms on the main thread before
     * showing the guide and replaying the popcorn. Clearing resumed in the timer means the next
     * scheduleDealReminder does nothing until resumed is set again.
     */
    void showDealGuide(final MovieShowDealReminderBar reminderBar, final boolean showPopcorn, final Boolean guide) {
        if (reminderBar != null && reminderBar.reminderBarTag && dealGuideBlock != null) {
            dealGuideBlock.setData(reminderBar);
            subscriptions.add(dealGuideBlock.clicks().doOnNext(this::onDealGuideDismiss).subscribe());
        }
        subscriptions.add(Observable
                .timer(500, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new Subscriber<Long>() {

                    @Override
                    public void onCompleted() {
                        resumed = false;
                        if (reminderBar != null && reminderBar.reminderBarTag && dealGuideBlock != null) {
                            dealGuideBlock.show();
                        }
                        if (showPopcorn && popcornAnimation != null) {
                            if (popcornAnimation.isAnimating()) {
                                popcornAnimation.cancelAnimation();
                            }
                            popcornAnimation.setVisibility(View.VISIBLE);
                            popcornAnimation.playAnimation();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {

                    }
                }));
        MovieStatistics.logView(activity, "b_movie_lown6mxw_mv", getLabel());
    }

    /**
     * Tapping the guide hides it, scrolls to the deal area and logs the click.
     */
    void onDealGuideDismiss(final Object o) {
        dealGuideBlock.hide();
        scrollToDealBlock();
        MovieStatistics.logClick(activity, "b_movie_lown6mxw_mc", getLabel());
    }

    /**
     * Cancels any running playback before hiding, so the view is not left animating while gone.
     */
    private void hidePopcornAnimation() {
        if (popcornAnimation != null) {
            if (popcornAnimation.isAnimating()) {
                popcornAnimation.cancelAnimation();
            }
            popcornAnimation.setVisibility(View.GONE);
        }

    }
    //</editor-fold>

    // <editor-fold desc="推荐列表">
    private void loadSuggestBlock() {
        if (suggestView != null) {
            return;
        }
        final View suggestStub = findViewById(R.id.suggest_block);

        final MovieISuggestBlock suggestBlock = ServiceLoaderFacade.load(getSnackbarContext(), MovieISuggestBlock.class, true);
        if (suggestBlock == null) {
            return;
        }
        // Passes the order's cinema, movie, id, price, status, show times, seat count and theater
        // sale data to the suggest block before it builds its view.
        suggestBlock.initParameter("drarevel_order_detail", seatOrder.getCinemaPoiId(), seatOrder.getMovieId(), seatOrder.id, seatOrder.getOrderSellMoney(), seatOrder.getOrderStatus(), seatOrder.getShowStartTime(), seatOrder.getShowEndTime(), seatOrder.getSeatsCount(), seatOrder.getMovieTheaterSell());
        final Observable<View> viewObservable = suggestBlock.getSuggestView(getSnackbarContext());
        if (viewObservable == null) {
            return;
        }
        subscriptions.add(viewObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(suggest -> replaceView(suggestStub, suggest), Actions.empty()));
    }

    /**
     * Shows the stub, records the suggestion view so it is not loaded again, and swaps the stub
     * for it.
     */
    void replaceView(View target, View source) {
        target.setVisibility(View.VISIBLE);
        suggestView = source;
        ViewStubs.replaceViewStub(target, source);
    }

    /**
     * Does nothing without a cinema. Otherwise it opens the deal page, then logs deal id, index
     * and click type under the given event id.
     */
    private void trackDealClick(final MovieDeal deal, final int index, final String bid) {
        if (seatOrder == null || seatOrder.cinema == null) {
            return;
        }
        startActivity(MovieRouter.dealOrderIntent(getAppContext(), deal.dealId, seatOrder.getCinemaId()));
        Map<String, Object> map = new HashMap<>();
        map.put("deal_id", deal.dealId);
        map.put("index", index);
        map.put("click_type", "convention");
        MovieStatistics.logEvent(activity, bid, map, getSnackbarContext().getString(R.string.movie_order_detail_cid));
    }

    // </editor-fold>

    private void bindDerivativeBlocks() {
        if (seatOrder == null) {
            return;
        }
        final MovieSeatStatus status = OrderStatusMapper.resolveStatus(seatOrder);
        if (environment4.getChannelId() == 1L) {
            if (status == MovieSeatStatus.UNUSED || status == MovieSeatStatus.USED || status == MovieSeatStatus.REFUNDED || status == MovieSeatStatus.EXPIRED) {
                derivativeBlock = new RecommendDerivativeView(getContextActivity());
                ViewStubs.replaceViewStub(findViewById(R.id.derivative_block), derivativeBlock);
                derivativeBlock.loadData(seatOrder.getMovieId(), seatOrder.getCinemaId());
            }
        } else {
            if (status == MovieSeatStatus.UNUSED && seatOrder.isMultiPay() || status == MovieSeatStatus.USED || seatOrder.isUnpaid()
                    && seatOrder.isMultiPay()) {
                orderPresenter.loadCartoon(seatOrder.getMovieId());
            } else {
                findViewById(R.id.derivative_block).setVisibility(View.GONE);
            }
        }
        // Multi-pay orders always hide the sell block. Otherwise sell data is requested for unused
        // orders, or for unpaid ones that have not timed out, since && binds tighter than ||.
        if (seatOrder.isMultiPay()) {
            if (sellBlock != null) {
                sellBlock.setVisibility(View.GONE);
            }
        } else if (status == MovieSeatStatus.UNUSED || seatOrder.isUnpaid() && status != MovieSeatStatus.UNPAY_TIMEOUT) {
            requestOrderPayInfo();
        } else {
            if (sellBlock != null) {
                sellBlock.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Needs an order with a cinema. The pay price falls back to 0 when there is no package price
     * info. The presenter answers through showOrderStatus.
     */
    private void requestOrderPayInfo() {
        if (seatOrder == null || seatOrder.cinema == null) {
            return;
        }
        OrderDetailPresenter.SellCinemaParams reqParams = new OrderDetailPresenter.SellCinemaParams();
        reqParams.lng = environment4.getLng();
        reqParams.lat = environment4.getLat();
        reqParams.orderId = orderId;
        reqParams.movieSeatOrder = seatOrder;
        reqParams.moviePayPrice = seatOrder.getCurrentPackagePriceInfo() != null ? seatOrder.getCurrentPackagePriceInfo().getNeedPayMoney() : 0d;
        reqParams.showTime = seatOrder.getShowStartTime();
        orderPresenter.loadSellCinema(reqParams);
    }

    /**
     * Does nothing when dialog data is null, or when a success dialog exists and one was already
     * shown. Templates 1, 3, 4 and 5 build a dialog and track its events; template 6 shows a
     * coupon popup instead. Any other number shows nothing and leaves dialogShown false.
     */
    private void showSuccessDialog(MovieOrderDialogWrapper.MovieOrderDialogData dialogData) {
        if (successDialog != null && dialogShown || dialogData == null) {
            return;
        }
        long cinemaId = seatOrder != null ? seatOrder.getCinemaId() : 0;
        long movieId = seatOrder != null ? seatOrder.getMovieId() : 0;
        switch (dialogData.templateNo) {
            case 1:
                successDialog = new NoPictureSingleDialog(getContextActivity(), R.style.movie_order_success_dialog, dialogData, cinemaId, movieId);
                successDialog.show();
                observeDialogEvents(dialogData);
                dialogShown = true;
                break;
            case 3:
            case 4:
                successDialog = new WholePictureDialog(getContextActivity(), R.style.movie_order_success_dialog, dialogData, imageLoader);
                successDialog.show();
                observeDialogEvents(dialogData);
                dialogShown = true;
                break;
            case 5:
                successDialog = new DealPictureDialog(getContextActivity(), R.style.movie_order_success_dialog, dialogData, imageLoader);
                successDialog.show();
                observeDialogEvents(dialogData);
                dialogShown = true;
                break;
            case 6:
                templateBlock = new CouponPopupView(activity);
                templateBlock.show(this.activity, dialogData);
                hideDialogSnapshot();
                dialogShown = true;
                break;
            default:
                break;
        }
    }

    /**
     * Copies the server's value labels, when there are any, into the parameters, and logs the
     * event under the server's page name.
     */
    private void reportDialogEvent(final String eventType, final String bid, MovieOrderDialogWrapper.MovieOrderDialogData dialogData) {
        final IAnalyseClient.AnalyseEventBuilder builder = new IAnalyseClient.AnalyseEventBuilder();
        Map<String, Object> val = new HashMap<>();
        if (dialogData.reportedData.valLab != null) {
            val.putAll(dialogData.reportedData.valLab);
        }
        builder.setPageName(dialogData.reportedData.cid);
        builder.setPageId(bid);
        builder.setLegacyEventName(eventType);
        if (val.size() > 0) {
            builder.setParams(val);
        }
        ServiceLoaderFacade.load(getSnackbarContext(), IAnalyseClient.class).advancedLogMge(builder.build());
    }

    /**
     * Tracks the dialog's view, close, and top or bottom text jumps. Top and bottom text clicks
     * are merged into one jump handler.
     */
    private void observeDialogEvents(final MovieOrderDialogWrapper.MovieOrderDialogData dialogData) {
        successDialog.getDialogDataObservable()
                .doOnNext(data -> trackDialogView(dialogData, data)).subscribe();
        successDialog.getShowSubjectObservable()
                .doOnNext(data -> trackDialogClose(dialogData, data)).subscribe();
        Observable.merge(successDialog.getTopTextObservable(), successDialog.getBottomTextObservable())
                .doOnNext(url -> trackDialogJump(dialogData, url)).subscribe();
    }

    /**
     * Uses the server's view event id when one is given. Otherwise it logs the default
     * success-dialog view with the order id.
     */
    void trackDialogView(final MovieOrderDialogWrapper.MovieOrderDialogData serverData, MovieOrderDialogWrapper.MovieOrderDialogData dialogData) {
        if (serverData.reportedData != null && !TextUtils.isEmpty(serverData.reportedData.viewBid)) {
            reportDialogEvent("view", serverData.reportedData.viewBid, serverData);
        } else {
            Map<String, Object> val = new HashMap<>();
            val.put("order_id", seatOrder.id);
            MovieStatistics.logView(getSnackbarContext(), getSnackbarContext().getString(R.string.movie_seat_order_dialog_success_buy_view), val, getSnackbarContext().getString(R.string.movie_order_detail_cid));
        }
    }

    /**
     * Also clears firstLoad, so a deal reminder held back by the dialog can now run.
     */
    void trackDialogClose(final MovieOrderDialogWrapper.MovieOrderDialogData serverData, MovieOrderDialogWrapper.MovieOrderDialogData dialogData) {
        if (dialogData.reportedData != null && !TextUtils.isEmpty(dialogData.reportedData.closeBid)) {
            reportDialogEvent("click", serverData.reportedData.closeBid, serverData);
        } else {
            Map<String, Object> val_ = new HashMap<>();
            val_.put("order_id", seatOrder.id);
            MovieStatistics.logClick(activity, getSnackbarContext().getString(R.string.movie_seat_order_dialog_success_buy_close_view), val_, getSnackbarContext().getString(R.string.movie_order_detail_cid));
        }
        finishFirstLoad();
    }

    /**
     * Logs the click, then opens the target URL only when it is non-empty.
     */
    void trackDialogJump(final MovieOrderDialogWrapper.MovieOrderDialogData serverData, final String redirectUrl) {
        if (serverData.reportedData != null && !TextUtils.isEmpty(serverData.reportedData.clickBid)) {
            reportDialogEvent("click", serverData.reportedData.clickBid, serverData);
        } else {
            Map<String, Object> val_ = new HashMap<>();
            val_.put("order_id", seatOrder.id);
            MovieStatistics.logClick(activity, getSnackbarContext().getString(R.string.movie_seat_order_dialog_success_buy_jump_view), val_, getSnackbarContext().getString(R.string.movie_order_detail_cid));
        }

        if (!TextUtils.isEmpty(redirectUrl)) {
            startActivity(MovieRouter.webPageIntent2(getAppContext(), redirectUrl));
        }
    }

    /**
     * Dismissing the coupon popup releases the held-back deal reminder, just as closing a success
     * dialog does.
     */
    private void hideDialogSnapshot() {
        templateBlock.getDismissSubject().doOnNext(clicked -> onCouponPopupClick(clicked)).subscribe();
    }

    void onCouponPopupClick(final Boolean clicked) {
        finishFirstLoad();
    }

    /**
     * Hides the view with the given id through TradeViewUtils.setViewVisible.
     */
    private void hideViewById(int id) {
        TradeViewUtils.setViewVisible(findViewById(id), false);
    }

    /**
     * Cancels snackbar, ads, presenter streams and page subscriptions, then releases the blocks
     * that hold their own resources and stops the fade animation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissSnackbar();
        releaseAdLoader();
        orderPresenter.clearSubscriptions();
        subscriptions.unsubscribe();

        if (sellBlock != null) {
            sellBlock.refreshCoupons();
        }
        if (templateBlock != null) {
            templateBlock.release();
        }
        cancelFadeAnimation();
        if (derivativeBlock != null) {
            derivativeBlock.release();
        }
    }

    /**
     * Gives the presenter the current order id and whether this is a fresh launch, as a
     * single-item observable.
     */
    @Override
    public Observable<OrderDetailPresenter.InitParams> getRefundObservable() {
        OrderDetailPresenter.InitParams initArgs = new OrderDetailPresenter.InitParams();
        initArgs.isLaunchedFirstTime = isNewOrder;
        initArgs.orderId = orderId;
        return Observable.just(initArgs);
    }

    /**
     * orderInfoBlock is assigned only in bindOrderBlocks, so this depends on a seat order having
     * been shown. Each emitted order also shows the endorse wait snackbar.
     */
    @Override
    public Observable<MovieSeatOrder> load() {
        return orderInfoBlock.load().doOnNext(order -> onEndorseClick(order));
    }

    @Override
    public Observable<MovieSeatOrder> getSeatObservable() {
        return orderPublisher;
    }

    /**
     * Wraps a stream so that each item first passes the storage permission check, and a failure
     * starts the permission flow.
     */
    private <T> Observable.Transformer<T, T> createTransformer() {
        return observable -> attachErrorHandler(observable);
    }

    Observable attachErrorHandler(final Observable _src) {
        return _src.doOnNext(this::checkStoragePermission).doOnError(error -> onPermissionError((Throwable) error));
    }

    /**
     * Below API 29 a missing storage permission throws MovieException with code 1, which ends the
     * stream with an error. On API 29 and above, items pass through.
     */
    void checkStoragePermission(Object args) {
        if (!hasStoragePermission() && Build.VERSION.SDK_INT < 29) {
            throw new MovieException("permission failed", 1);
        }
    }

    /**
     * Acts only on the code-1 MovieException from checkStoragePermission. A result of -4 clears
     * storageDenied and -7 sets it; then permission is requested, with requestStoragePermission as
     * the callback.
     */
    void onPermissionError(Throwable throwable) {
        if (!(throwable instanceof MovieException) || ((MovieException) throwable).getCode() != 1) {
            return;
        }
        if (Privacy.createPermissionGuard() != null
                && Privacy.createPermissionGuard().checkPermission(
                activity,
                "Storage.write",
                "PRIVACY_TOKEN_PLACEHOLDER")
                == -4) {
            storageDenied = false;
        }
        if (Privacy.createPermissionGuard() != null
                && Privacy.createPermissionGuard().checkPermission(
                activity,
                "Storage.write",
                "PRIVACY_TOKEN_PLACEHOLDER")
                == -7) {
            storageDenied = true;
        }
        if (Privacy.createPermissionGuard() != null) {
            Privacy.createPermissionGuard().requestPermission(
                    activity,
                    "Storage.write",
                    "PRIVACY_TOKEN_PLACEHOLDER",
                    this::requestStoragePermission
            );
        }
    }

    /**
     * Shares at once if permission is now granted. Otherwise the settings dialog appears only when
     * neither the earlier check nor this one reported -7.
     */
    void requestStoragePermission(final String actionDesc, final int buttonTipId) {
        if (hasStoragePermission()) {
            shareWhenReady();
        } else {
            Privacy.createPermissionGuard().checkPermission(
                    activity,
                    "Storage.write",
                    "PRIVACY_TOKEN_PLACEHOLDER");
            boolean dialogDenied = Privacy.createPermissionGuard().checkPermission(
                    activity,
                    "Storage.write",
                    "PRIVACY_TOKEN_PLACEHOLDER") == -7;
            if (!storageDenied && !dialogDenied) {
                showPermissionDialog();
            }
        }
    }

    /**
     * Shows a wait snackbar and logs the change-ticket click while the endorsement description
     * loads.
     */
    void onEndorseClick(final MovieSeatOrder order) {
        MovieSnackbarUtils.showSnackbar(getSnackbarContext(), CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_order_endorse_wait_a_minute));
        Map<String, Object> val = new HashMap<>();
        val.put("module_name", "to_change");
        MovieStatistics.logClick(activity, getSnackbarContext().getString(R.string.movie_seat_order_endorse_apply_click), val, getSnackbarContext().getString(R.string.movie_order_detail_cid));
    }

    /**
     * Shows the helper's error dialog; its error callback opens the default home target.
     */
    private void showErrorDialog(final Throwable throwable) {
        new ErrorDialogHelper.Builder(getContextActivity())
                .setError(throwable)
                .setErrorCallback(this::openHomePage)
                .build()
                .show();
    }

    void openHomePage() {
        MovieRouter.openDefaultTarget(getContextActivity());
    }

    @Override
    public boolean isLogin() {
        return loginSession2.isLogin();
    }

    @Override
    public void showOrderQuestion(MovieOrderQuestion questionBean) {
        if (questionHelper != null) {
            questionHelper.bindQuestion(questionBean);
        }
    }

    @Override
    public void showDerivativeError(Throwable throwable) {
        if (questionHelper != null) {
            questionHelper.onLoadError(throwable);
        }
    }

    /**
     * The end of loading turns on the wallet icon on a code tab block, or saves the request in
     * pendingWalletIcon if no such block is bound yet. The start of loading clears the pending
     * request.
     */
    @Override
    public void setLoading(final boolean loading) {
        if (!loading) {
            if (infoBlock != null && infoBlock instanceof MovieOrderCodeTabBlock) {
                ((MovieOrderCodeTabBlock) infoBlock).setWalletIcon(true);
            } else {
                pendingWalletIcon = true;
            }
        } else {
            pendingWalletIcon = false;
        }
    }

    /**
     * Parses each AdBean's raw ads as ImageAd before reading them. A null, empty or ad-less first
     * bean hides the banner container.
     */
    @Override
    public void showAd(AdBeanResponse adBeanResponse) {
        List<AdBean> list = adBeanResponse.data;
        // 解析内部具体广告的类型
        if (!ListUtils.isListEmpty(adBeanResponse.data)) {
            for (final AdBean adBean : list) {
                adBean.parlseRealAds(new ParameterizedListType<ImageAd>(ImageAd.class));
            }
        }

        if (ListUtils.isListEmpty(list) || list.get(0) == null || ListUtils.isListEmpty(list.get(0).getAds())) {
            findViewById(R.id.banner).setVisibility(View.GONE);
            return;
        }
        showMiddleBanner(list.get(0).getAds());
        findViewById(R.id.banner).setVisibility(View.VISIBLE);
    }

    @Override
    public void showActivityError(Throwable throwable) {
        pendingWalletIcon = false;
    }

    @Override
    public void showAdError(Throwable throwable) {
        findViewById(R.id.banner).setVisibility(View.GONE);
    }

    /**
     * When the change is not allowed, the reason is shown and the order is reloaded. When it is
     * allowed, the description dialog opens, unless one is already showing, and agreeing starts
     * the migrate flow.
     */
    @Override
    public void showEndorsementDesc(final MovieTicketEndorsementDesc endorsementDesc) {
        dismissSnackbar();
        if (!endorsementDesc.isAllow()) {
            WindowInsetsUtils.showDialog(getContextActivity(), "", endorsementDesc.getDenyReason(), CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_order_endorse_success_close));
        }
        if (endorsementDesc.isAllow()) {
            if (endorseDialog == null || !endorseDialog.isShowing()) {
                endorseDialog = new EndorseDescDialog(getContextActivity(), R.style.movie_order_success_dialog);
                endorseDialog.setEndorsementDesc(endorsementDesc);
                endorseDialog.setSeatOrder(seatOrder);
                endorseDialog.show();
                subscriptions.add(endorseDialog.agreeClicks().doOnNext(order -> openMigrate(order)).subscribe());
            }
        } else {
            fetchPayInfo();
        }
    }

    /**
     * Closes the dialog, then opens date selection for the same cinema and movie. It passes the
     * seat count and source order id as a JSON SimpleMigrate extra.
     */
    void openMigrate(final MovieSeatOrder seatOrder) {
        if (endorseDialog.isShowing()) {
            endorseDialog.dismiss();
        }
        if (seatOrder == null) {
            return;
        }
        final Intent intent = MovieRouter.cinemaMovieDateIntent(getAppContext(), seatOrder.getCinemaId(), seatOrder.getShopId(), seatOrder.getPoiId(), seatOrder.getMovieId(), null);
        final SimpleMigrate migrateParams = new SimpleMigrate();
        migrateParams.setSeatCount(seatOrder.getSeatsCount());
        migrateParams.setSourceOrderId(seatOrder.id);
        intent.putExtra("simpleMigrate", new Gson().toJson(migrateParams));
        startActivity(intent);
    }

    @Override
    public void showSubmitError(Throwable throwable) {
        dismissSnackbar();
        MovieSnackbarUtils.showSnackbar(getContextActivity(), CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_order_endorse_error_text));
    }

    /**
     * Refund result: when refund is not allowed, the display flag is 0 and a reason exists, the
     * reason is shown and the order re-rendered. Otherwise a refund detail URL, if present, opens
     * in a web page.
     */
    @Override
    public void showSeatOrderUpdate(MovieSeatOrderWrapper movieSeatOrderWrapper) {
        MovieSeatOrder seat = movieSeatOrderWrapper.getData();
        // 退款结果
        if (seat != null && seat.refund != null) {
            NodeRefund refund = seat.refund;
            final boolean refundAllowed = refund.isAllowRefund();
            final boolean shouldDisplay = refund.shouldDisplayRefund == 0;
            // 退款有不允许提示，两个参数成立
            if (!refundAllowed && shouldDisplay && !TextUtils.isEmpty(seat.getNotAllowRefundReason())) {
                WindowInsetsUtils.showTipDialog(activity, seat.getNotAllowRefundReason(), false);
                showSeatOrder(movieSeatOrderWrapper);
            } else if (!TextUtils.isEmpty(seat.getRefundDetailUrl())) {
                // 跳转到退款页面
                startActivity(MovieRouter.webPageIntent2(getAppContext(), seat.getRefundDetailUrl()));
            }
        }
    }

    @Override
    public void showActivityStatus(MovieActivityStatusBean movieActivityStatusBean) {
        // Sizes the ticket image to the screen width minus 12 dp on each side, at a 351:48 ratio.
        // For example, on a 1080 px screen at density 3 the width is 1080 - 72 = 1008 and the
        // height is 1008 * 48 / 351 = 137.
        if (movieActivityStatusBean != null && !TextUtils.isEmpty(movieActivityStatusBean.imageUrl)) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ticketImage.getLayoutParams();
            params.width = DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(12f) * 2;
            params.height = params.width * 48 / 351;
            ticketImage.setLayoutParams(params);

            ticketImage.setRadiusDp(10.0F);
            // Starts fully transparent; the fade-in runs only after the image has loaded, and a
            // failed load hides the view.
            ticketImage.setAlpha(0.0F);
            ticketImage.setVisibility(View.VISIBLE);

            // 先加载图片，加载成功后再执行动画
            imageLoader.load(ticketImage, movieActivityStatusBean.imageUrl, new BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    startTicketFadeIn();
                }

                @Override
                public void onError(Exception e) {
                    cancelFadeAnimation();
                    ticketImage.setVisibility(View.GONE);
                }
            });

            ticketImage.setOnClickListener(view -> onActivityClick(movieActivityStatusBean, view));
        } else {
            ticketImage.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the jump URL only when it is non-empty, and logs the click only when an order is
     * loaded.
     */
    void onActivityClick(MovieActivityStatusBean movieActivityStatusBean, View view) {
        if (!TextUtils.isEmpty(movieActivityStatusBean.jumpUrl)) {
            startActivity(MovieRouter.webPageIntent2(activity, movieActivityStatusBean.jumpUrl));
            if (seatOrder != null) {
                Map<String, Object> pageParams = new HashMap<>();
                pageParams.put("movie_id", seatOrder.getMovieId());
                pageParams.put("order_id", seatOrder.id);
                MovieStatistics.logClick(activity, "b_movie_hs0bs7rz_mc", pageParams, getLabel());
            }
        }
    }

    @Override
    public void showActivityStatusError(Throwable throwable) {
        ticketImage.setVisibility(View.GONE);
    }

    /**
     * Cancels any running fade, then fades from 0 to 1 over 600 ms and logs the exposure.
     */
    private void startTicketFadeIn() {
        cancelFadeAnimation();

        fadeAnimator = ObjectAnimator.ofFloat(ticketImage, "alpha", 0f, 1f);
        fadeAnimator.setDuration(600);
        fadeAnimator.start();
        if (seatOrder != null) {
            Map<String, Object> pageParams = new HashMap<>();
            pageParams.put("movie_id", seatOrder.getMovieId());
            pageParams.put("order_id", seatOrder.id);
            MovieStatistics.logView(activity, "b_movie_hs0bs7rz_mv", pageParams, getLabel());
        }
    }

    public void cancelFadeAnimation() {
        if (fadeAnimator != null && fadeAnimator.isRunning()) {
            fadeAnimator.cancel();
        }
    }

    /**
     * Builds the middle banner once: the previous controller is released, a rounded container is
     * added to the banner layout, and the controller's view is placed in it. The side-bar ad is
     * loaded only along this path.
     */
    private void showMiddleBanner(List<ImageAd> imageAds) {
        if (bannerLoaded) {
            return;
        }
        if (adLoader != null) {
            adLoader.release();
            adLoader = null;
        }
        bannerLayout = (LinearLayout) findViewById(R.id.banner);
        RoundedCornerLayout cornerLayout = new RoundedCornerLayout(activity);
        cornerLayout.setCornerRadius(DimensionUtils.dpToPx(8.0f));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cornerLayout.setLayoutParams(layoutParams);
        bannerLayout.addView(cornerLayout);
        adLoader = new AdBannerController(getContextActivity(), "movieOrderDetailMiddleBannerPosition");
        if (adLoader == null) {
            return;
        }
        adLoader.setCategoryId(seatOrder != null ? seatOrder.getCinemaId() : 0);
        adLoader.setPositionId(seatOrder != null ? seatOrder.getMovieId() : 0);
        adView = adLoader.showAds(imageAds);
        adView.setVisibility(View.VISIBLE);
        bannerLayout.setVisibility(View.VISIBLE);
        if (adView != null && !bannerLoaded) {
            cornerLayout.addView(adView);
            bannerLoaded = true;
        } else {
            bannerLayout.setVisibility(View.GONE);
        }

        loadSlidebarAd();
    }

    private void releaseAdLoader() {
        if (adLoader != null) {
            adLoader.release();
        }
    }

    /**
     * Finishes the first load when refreshing stops, or when it starts with no dialog or coupon
     * popup ever created or shown. For example, refreshing after a success dialog was shown leaves
     * firstLoad unchanged.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        final boolean reset = !refreshing;
        final boolean loading = refreshing && successDialog == null && templateBlock == null && !dialogShown;
        if (reset || loading) {
            finishFirstLoad();
        }
    }

    @Override
    public void showDerivativeOrder(MovieDerivativeOrderBean movieDerivativeOrderBean) {
        if (derivativeOrderBlock != null && movieDerivativeOrderBean != null && movieDerivativeOrderBean.orderInMovieTabInfo != null) {
            derivativeOrderBlock.setData(movieDerivativeOrderBean);
        }
    }

    @Override
    public void showOrderDialog(MovieOrderDialogWrapper dialogData) {
        showSuccessDialog(dialogData.data);
    }

    @Override
    public void showQuestionError(Throwable throwable) {
        hideViewById(R.id.cinema_sell);
        hideViewById(R.id.derivative_block);
    }

    /**
     * The sell area is hidden whenever a cartoon result arrives. The derivative block is hidden
     * for a null or empty list and filled otherwise.
     */
    @Override
    public void showCartoonList(MovieCartoonListBean cartoonListBean) {
        hideViewById(R.id.cinema_sell);
        if (cartoonListBean == null || cartoonListBean.getCartoonList().size() == 0) {
            hideViewById(R.id.derivative_block);
        } else {
            bindCartoonList(cartoonListBean);
        }
    }

    @Override
    public void showCartoonError(Throwable throwable) {
        hideViewById(R.id.cinema_sell);
        hideViewById(R.id.derivative_block);
    }

    /**
     * Builds the sell area only when the presenter returns at least one deal.
     */
    @Override
    public void showOrderStatus(OrderDetailPresenter.DealParams dealParams) {
        if (ListUtils.isListEmpty(dealParams.deals)) {
            return;
        }
        bindSellData(dealParams);
    }

    /**
     * Only a code tab block can produce a share bitmap. Save errors are logged by
     * saveBitmapFailed.
     */
    private void shareOrderImage() {
        if (infoBlock != null && infoBlock instanceof MovieOrderCodeTabBlock) {
            ((MovieOrderCodeTabBlock) infoBlock).getShareBitmap().compose(this.createTransformer())
                    .doOnNext(bitmap -> saveToAlbum(bitmap)).subscribe(new ActionSubscriber(
                            Actions.empty(),
                            error -> saveBitmapFailed((Throwable) error)
                    ));
        }
    }

    void saveBitmapFailed(Throwable throwable) {
        DrarevelCodeLog.e(getContextActivity(), CodeLogScene.Movie.ORDER, "订单详情页保存到相册", throwable);
    }

    /**
     * With no info block bound yet, the share waits for the first order from orderSubject;
     * BehaviorSubject replays an order that was already shown.
     */
    private void shareWhenReady() {
        if (infoBlock != null) {
            shareOrderImage();
        } else {
            orderSubject.take(1).subscribe(this::shareOnOrder, Actions.empty());
        }
    }

    /**
     * Shares only when both the field and the emitted order are non-null.
     */
    void shareOnOrder(final MovieSeatOrder seatOrder) {
        if (this.seatOrder == null || seatOrder == null) {
            return;
        }
        shareOrderImage();
    }

    /**
     * Any positive guard result counts as granted. A null guard, zero or a negative result all
     * count as not granted.
     */
    private boolean hasStoragePermission() {
        if (Privacy.createPermissionGuard() != null &&
                Privacy.createPermissionGuard().checkPermission(
                        activity,
                        "Storage.write",
                        "PRIVACY_TOKEN_PLACEHOLDER"
                ) > 0
        ) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * The positive button opens this app's details settings with request code 1, which
     * onActivityResult handles by retrying the share and reloading. The negative button does
     * nothing, and the dialog cannot be cancelled by tapping outside.
     */
    private void showPermissionDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setMessage(CopyWriterHelper
                        .getInstance(getSnackbarContext())
                        .getFormattedString(
                                R.string.movie_permission_sdcard_message,
                                new Object[]{WindowInsetsUtils.getAppName(getSnackbarContext())}
                        )
        );
        builder.setPositiveButton(
                CopyWriterHelper
                        .getInstance(getSnackbarContext())
                        .getLocalizedString(R.string.movie_permission_btn_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, 1);
                    }
                }
        );
        builder.setNegativeButton(
                CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_permission_btn_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }
        );
        builder.create().show();
    }

    /**
     * The order's cinema id takes priority over the intent's. A cinema id of 0 is sent as an empty
     * string, and the user id is added only when the login service loads.
     */
    @Override
    public Map<String, Object> getPageParams() {
        Map<String, Object> map = new HashMap<>(1);
        long cinemaId = this.cinemaId;
        if (seatOrder != null && seatOrder.cinema != null) {
            cinemaId = seatOrder.getCinemaId();
        }
        map.put("cinemaid", cinemaId != 0 ? cinemaId : "");
        map.put("order_id", orderId);
        ILoginSession userCenter = ServiceLoaderFacade.load(getAppContext(), ILoginSession.class);
        if (userCenter != null) {
            map.put("user_id", userCenter.getUserId());
        }
        return map;
    }

    @Override
    public String getLabel() {
        return getSnackbarContext().getString(R.string.movie_order_detail_cid_new);
    }

    /**
     * Holds the question stub and shows the customer-service question block when the loaded data
     * allows it. It keeps the order id and source passed at creation.
     */
    static final class OrderQuestionHelper {
        public View questionView;
        public Context context;
        public long orderId;
        public String source;

        public OrderQuestionHelper(Activity activity, View questionView, long orderId, String source) {
            this.context = activity;
            this.questionView = questionView;
            this.orderId = orderId;
            this.source = source;
        }

        /**
         * Replaces the stub with the real block and points questionView at it, so later visibility
         * changes affect the block that is shown.
         */
        private void showQuestion(final MovieOrderQuestion questionBean) {
            final MovieOrderServiceQuestionView questionBlock = new MovieOrderServiceQuestionView(context);
            questionBlock.setData(questionBean);
            subscribeQuestionResult(questionBlock);
            subscribeModuleClick(questionBlock);
            ViewStubs.replaceViewStub(questionView, questionBlock);
            questionView = questionBlock;
            MovieStatistics.logView(context, context.getString(R.string.movie_seat_order_kefu_view), context.getString(R.string.movie_order_detail_cid));
        }

        /**
         * retry() keeps the subscription alive after errors, so later config clicks still open
         * pages.
         */
        private void subscribeQuestionResult(ConfigSource<String> dataSource) {
            dataSource.getConfigObservable().doOnNext(this::openModule)
                    .retry().subscribe();
        }

        /**
         * Logs the module name, then opens it as a web page only when it is non-empty.
         */
        void openModule(String video_detail) {
            Map<String, Object> val = new HashMap<>();
            val.put("module_name", video_detail);
            MovieStatistics.logClick(context, "b_movie_d7w3cr25_mc", val, context.getString(R.string.movie_order_detail_cid));
            if (!TextUtils.isEmpty(video_detail)) {
                context.startActivity(MovieRouter.webPageIntent2(context.getApplicationContext(), video_detail));
            }
        }

        /**
         * Same retry pattern as subscribeQuestionResult, for the block's detail link stream.
         */
        private void subscribeModuleClick(DetailSource<String> dataSource) {
            dataSource.init().doOnNext(this::openPage)
                    .retry().subscribe();
        }

        void openPage(String urlWithParam) {
            MovieStatistics.logClick(context, "b_movie_xtvt9o6t_mc", null, context.getString(R.string.movie_order_detail_cid));
            context.startActivity(MovieRouter.webPageIntent2(context.getApplicationContext(), urlWithParam));
        }

        public void onLoadError(Throwable throwable) {
            questionView.setVisibility(View.GONE);
        }

        /**
         * Shows the block only when the question data is present and asks for the service;
         * otherwise it hides the current view.
         */
        public void bindQuestion(MovieOrderQuestion questionBean) {
            if (questionBean != null && questionBean.isShowQuestionService()) {
                questionView.setVisibility(View.VISIBLE);
                showQuestion(questionBean);
            } else {
                questionView.setVisibility(View.GONE);
            }
        }
    }
}
