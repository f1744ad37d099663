/*
 * Builds and keeps current a personal-center screen: a header with avatar, name and tags, a top
 * bar that fades in on scroll, want-to-watch counts, member progress, orders, assets, three ad
 * slots and a services grid. Views are looked up once in onViewCreated, and each onStart calls
 * init, which either binds every section from accountService and remote sources or resets each
 * section to a logged-out placeholder, then loads ads and refreshes account data. The
 * onEventMainThread overloads rebind parts of the page after login, logout, profile, level or
 * unread-count changes; the unread-count overload also serves as the onNext callback of the
 * message requests. Pull-to-refresh repeats a subset of the loads, and the ad callbacks stop its
 * spinner. Most methods and lambdas open with a PatchProxy check that, when it reports a redirect,
 * hands the call to accessDispatch and skips the body.
 */
package com.sankuai.movie.mine;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;
import com.drarevel.android.adx.bean.ImageAd;
import com.drarevel.android.adx.bean.TextLinkAd;
import com.drarevel.android.adx.click.AdClickHandler;
import com.drarevel.android.adx.net.AdRequestBuilder;
import com.drarevel.android.adx.net.AdDataRepository;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.base.copywriter.CopyWriterManager;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.presentation.base.PageAnalyseInfo;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.movie.model.dao.UnreadMsgCount;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.analyse.PageSession;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.drama.horn.DramaConfigCache;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.citylist.CityController;
import com.sankuai.movie.community.UserProfileActivity;
import com.sankuai.movie.community.account.AccountLevelUpdateDialog;
import com.sankuai.movie.eventbus.AccountLevelUpdateEvent;
import com.sankuai.movie.eventbus.events.UserInfoChangedEvent;
import com.sankuai.movie.eventbus.events.UserInfoLoadedEvent;
import com.sankuai.movie.eventbus.events.UserProfileUpdatedEvent;
import com.sankuai.movie.eventbus.events.login.LoginEvent;
import com.sankuai.movie.eventbus.events.login.LogoutEvent;
import com.sankuai.movie.gold.GoldManager;
import com.sankuai.movie.messagecenter.activity.MessageCenterListActivity;
import com.meituan.android.movie.tradebase.enjoycard.service.MovieEnjoyCardService;
import com.sankuai.movie.mine.view.MineAssetsItemView;
import com.sankuai.movie.mine.view.MineAssetsView;
import com.sankuai.movie.mine.view.MineHeaderTagView;
import com.sankuai.movie.mine.view.MineMemberCenterView;
import com.sankuai.movie.mine.view.MineOrderView;
import com.sankuai.movie.mine.view.MineServicesView;
import com.sankuai.movie.mine.view.MineWantWatchView;
import com.sankuai.movie.serviceimpl.OrderService;
import com.sankuai.movie.data.UserProfileRepository2;
import com.sankuai.movie.data.MessageRepo;
import com.sankuai.movie.data.OrderCardRepository;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.serviceimpl.SnsService;
import com.sankuai.movie.mine.mine.UserActionTypeListActivity;
import com.sankuai.movie.mine.options.OptionsActivity;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * Serves as its own SwipeRefreshLayout listener, so a pull calls onRefresh, and as
 * PageAnalyseInfo, whose getCid string is also used as the page name inside postMge.
 */
public class MineCenterFragmentNew extends DrareVelBaseFragment implements SwipeRefreshLayout.OnRefreshListener, PageAnalyseInfo {
    /**
     * Read by the PatchProxy checks in this class's methods and lambdas; the anonymous scroll
     * listener declares its own field of the same name, which its own check reads instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Small avatar in the top bar; its alpha is reset to 0 at the top of the scroll and grows with
     * scrolling, but only while the bar title is not centred, that is while the nickname is bound.
     */
    public AvatarView avatarActionBar;
    /**
     * Obtained in onCreate; the UserInfoLoadedEvent handler reads its current city to compare with
     * the city stored on the account.
     */
    public CityController cityController;
    /**
     * Containers for ad positions 1025 (a text-link ad) and 1138 (an image ad); fetchMineAd shows
     * or hides them according to each result and replaces their click listeners on every fetch.
     */
    public View containerAd1025;
    public View containerAd1138;
    /**
     * Login state sampled in onStart. The Login and Logout handlers compare against it, so init
     * reruns only when the state has flipped since the page was started.
     */
    public boolean isOnStartLogin;
    /**
     * True from onStop until the next onStart; login events arriving in that window are ignored,
     * and onStart then calls init itself.
     */
    public boolean isStop;
    public ImageView ivAd1138;
    public ImageView ivAdIcon;
    public AvatarView ivAvatar;
    public ImageView ivNews;
    public ImageView ivSettings;
    /**
     * Top bar whose background switches from transparent to a drawable once the page scrolls;
     * tapping anywhere on it opens the own profile or the login page.
     */
    public View layoutActionBar;
    public View layoutNews;
    public View layoutUserProfile;
    public NestedScrollView scrollView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView tvAdTitle;
    public TextView tvHomepage;
    /**
     * Unread badge; it is shown and hidden through alpha rather than visibility, so it keeps its
     * layout space even while at 0.
     */
    public TextView tvNewsNum;
    public TextView tvUserNameActionBar;
    public TextView tvUsername;
    public MineMemberCenterView viewMemberCenter;
    public MineAssetsView viewMineAssets;
    public MineOrderView viewMineOrder;
    public MineServicesView viewMineServices;
    public MineHeaderTagView viewTagCertification;
    public MineHeaderTagView viewTagLevel;
    public MineWantWatchView viewWantWatch;
    public PageSession mPageSession;
    /**
     * 60dp converted to pixels in the constructor; updateTopMargin uses it as the header's base
     * top margin and usually adds the status bar height.
     */
    public int mUserProfileDefaultOffsetY;
    /**
     * Source of the want, watched, hot and uncomment counts used by getWishNumberAsync.
     */
    public UserProfileRepository2 reviewService;
    /**
     * Inflated once and returned again by later onCreateView calls, so the view tree and every
     * field bound to it survive a view recreation.
     */
    public View rootView;
    /**
     * Used twice per bind through getUserExp: once by the member center and once by the coin item
     * of the assets view.
     */
    public SnsService snsService;
    public OrderService orderService;
    /**
     * Supplies the enjoy card balance read by getCatCardAsync.
     */
    public MovieEnjoyCardService cardService;
    /**
     * Registered on the scroll view's tree observer in onActivityCreated and removed in onDestroy;
     * it maps the scroll offset onto the top bar's background and alphas.
     */
    public ViewTreeObserver.OnScrollChangedListener onScrollChangedListener;

    public MineCenterFragmentNew() {
        // Creates the page session, data services and scroll listener when the fragment object is
        // built; they take the application context, so none of them needs the fragment to be
        // attached yet.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy.isSupport reports a redirect for this method's key, accessDispatch runs
        // instead and the method returns at once; the same guard opens most methods and lambdas
        // below and is not commented again.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "2444e3b1bf9c90c03866eb4f88ffb392", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "2444e3b1bf9c90c03866eb4f88ffb392");
            return;
        }
        this.mPageSession = new PageSession();
        this.reviewService = new UserProfileRepository2(MovieApplication.getInstance());
        this.snsService = new SnsService(MovieApplication.getInstance());
        this.orderService = new OrderService(MovieApplication.getInstance());
        this.cardService = MovieEnjoyCardService.getInstance(MovieApplication.getInstance());
        this.onScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onScrollChanged() {
                Object[] listenerArgs = new Object[0];
                ChangeQuickRedirect listenerRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(listenerArgs, this, listenerRedirect, false, "586f10ecc7f82de0268599ee36b36a7c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(listenerArgs, this, listenerRedirect, false, "586f10ecc7f82de0268599ee36b36a7c");
                    return;
                }
                // The scroll offset drives the top bar; an offset at or below 0 puts it back into
                // its transparent starting state through initActionBarState.
                int scrollY = MineCenterFragmentNew.this.scrollView.getScrollY();
                // Using <= rather than == also covers negative offsets, so any position at the top
                // clears the background and sets both alphas to 0.
                if (scrollY <= 0) {
                    MineCenterFragmentNew.this.initActionBarState();
                    return;
                }
                // Any positive offset gives the bar its solid background immediately; only the
                // avatar and the title fade gradually.
                MineCenterFragmentNew.this.layoutActionBar.setBackgroundResource(R.drawable.shape_mine_status_bar_bg);
                // Within this class, CENTER gravity comes only from clearActionBarNickName, so in
                // the logged-out state the centred title fades in while the avatar is left hidden.
                if (MineCenterFragmentNew.this.tvUserNameActionBar.getGravity() != Gravity.CENTER) {
                    MineCenterFragmentNew.this.avatarActionBar.setVisibility(View.VISIBLE);
                    // Alpha grows linearly and reaches 1 after 100dp of scrolling; for example,
                    // with dpToPx(100) = 300, scrollY 150 gives 0.5 and scrollY 450 gives 1.5.
                    MineCenterFragmentNew.this.avatarActionBar.setAlpha((scrollY * 1.0f) / DimensionUtils.dpToPx(100.0f));
                }
                // The title fades at the same rate as the avatar, whether it shows the nickname or
                // the logged-out text.
                MineCenterFragmentNew.this.tvUserNameActionBar.setAlpha((scrollY * 1.0f) / DimensionUtils.dpToPx(100.0f));
            }
        };
        // Base header offset in pixels, computed once here and reused by each updateTopMargin
        // call.
        this.mUserProfileDefaultOffsetY = DimensionUtils.dpToPx(60.0f);
    }

    /**
     * Page id reported for analytics; postMge sends the same literal as its page name, so the two
     * strings must change together.
     */
    @Override
    public String getCid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "8317828e2555471bc235cb3fdb3c96ad", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, false, "8317828e2555471bc235cb3fdb3c96ad");
        }
        return "c_8u25i96d";
    }

    /**
     * Supplies no extra value labels for page analytics; callers receive null.
     */
    @Override
    public Map<String, Object> getValLab() {
        return null;
    }

    /**
     * The city controller is fetched once here and later read by the UserInfoLoadedEvent handler.
     */
    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "365e565d1619802b60e173b9aa1026bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "365e565d1619802b60e173b9aa1026bd");
            return;
        }
        super.onCreate(bundle);
        this.cityController = CityController.getInstance(MovieApplication.getInstance());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "4d20b28ab928462c1e4b1d0e5c988e7d", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, redirect, false, "4d20b28ab928462c1e4b1d0e5c988e7d");
        }
        // Runs before the cache check, so the translucent status bar is applied again even when
        // the cached root view is returned.
        if (!(getActivity() == null || getActivity().getWindow() == null)) {
            MovieUtils.setStatusBarTranslucent(getActivity().getWindow());
        }
        // Returning the cached root avoids inflating twice; onViewCreated still runs again
        // afterwards and re-finds the same child views and resets their listeners.
        if (this.rootView != null) {
            return this.rootView;
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        this.rootView = layoutInflater.inflate(R.layout.fragment_new_minecenter, viewGroup, false);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "a441232650a053336fff4052cc0e3ec3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "a441232650a053336fff4052cc0e3ec3");
            return;
        }
        // Order matters: initUI finds the scroll view and ad views, initActionBar finds the bar
        // views before initActionBarState touches them, and initUserProfile finds
        // layoutUserProfile before updateTopMargin changes it. Only views and listeners are set
        // here; data is bound in onStart through init.
        super.onViewCreated(view, bundle);
        initUI(view);
        initActionBar(view);
        initUserProfile(view);
        initMineWantWatch(view);
        initMemberCenter(view);
        initMineOrderView(view);
        initMineAssetsView(view);
        initMineServicesView(view);
        initJumpTest(view);
    }

    private void initUI(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "0f157467b374537740ed3e601419a885", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "0f157467b374537740ed3e601419a885");
            return;
        }
        this.scrollView = (NestedScrollView) view.findViewById(R.id.scrollview);
        this.swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // Sets the spinner colour and makes this fragment the refresh listener, so a pull gesture
        // calls onRefresh.
        this.swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#f34d41"));
        this.swipeRefreshLayout.setOnRefreshListener(this);
        this.containerAd1025 = view.findViewById(R.id.container_ad_1025);
        this.tvAdTitle = (TextView) view.findViewById(R.id.tv_ad_title);
        this.ivAdIcon = (ImageView) view.findViewById(R.id.iv_ad_icon);
        this.containerAd1138 = view.findViewById(R.id.container_ad_1138);
        this.ivAd1138 = (ImageView) view.findViewById(R.id.iv_ad_1138);
        // The 1138 ad image spans the full screen width with a 1080:253 aspect ratio; for example,
        // a 720 px wide screen gives 720 / 1080 × 253 = 168.67, truncated to 168 px high.
        this.ivAd1138.setLayoutParams(new LinearLayout.LayoutParams(DimensionUtils.getScreenWidth(), (int) ((((float) DimensionUtils.getScreenWidth()) / 1080.0f) * 253.0f)));
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "091c1f7b242d95d072d549cbecb04898", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "091c1f7b242d95d072d549cbecb04898");
            return;
        }
        super.onActivityCreated(bundle);
        // The scroll listener is attached here, after onViewCreated has set scrollView; onDestroy
        // detaches it again.
        this.scrollView.getViewTreeObserver().addOnScrollChangedListener(this.onScrollChangedListener);
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "bbd12ca375a53e085e24f4eeba5483f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "bbd12ca375a53e085e24f4eeba5483f1");
            return;
        }
        super.onStart();
        // Login state is captured before init runs, so the Login and Logout handlers can tell
        // whether it changed while the page was started; clearing isStop lets those handlers act
        // again.
        this.isOnStartLogin = this.accountService.isLoggedIn();
        this.isStop = false;
        // init runs on every start, so returning to the page rebinds every section and refetches
        // ads and counts.
        init();
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "6ab76a90afb70ea7915e0c6a4282f248", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "6ab76a90afb70ea7915e0c6a4282f248");
            return;
        }
        super.onResume();
        // Starts timing the page session whose duration onPause reports, then marks page entry for
        // the gold manager before asking it to refresh.
        this.mPageSession.start();
        AnalyseManager.onPageResume(this);
        GoldManager.getInstance().enterPage("page_mine");
        GoldManager.getInstance().refresh();
    }

    @Override
    public void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "6250b6776fbbadbe4d674112d39cf94d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "6250b6776fbbadbe4d674112d39cf94d");
            return;
        }
        super.onStop();
        // From here on the Login and Logout handlers ignore events until the next onStart resets
        // the flag.
        this.isStop = true;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        Object[] objArr = {Byte.valueOf(isInMultiWindowMode ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "2137c90218191a88a4539114efdb673c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "2137c90218191a88a4539114efdb673c");
            return;
        }
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // The header's top margin depends on multi-window mode, so it is recomputed whenever the
        // mode changes.
        updateTopMargin(isInMultiWindowMode);
    }

    private void init() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "7aaf2bd4a443a81a304a116e09a37c42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "7aaf2bd4a443a81a304a116e09a37c42");
            return;
        }
        // Logged-in users get each section bound from account data and remote sources; otherwise
        // each section is reset to its placeholder state. The branches call matching bind and
        // clear pairs, so a new section needs both.
        if (this.accountService.isLoggedIn()) {
            bindActionBar();
            bindUserProfile();
            bindMineWantWatch();
            bindMemberCenter();
            bindMineOrderView();
            bindMineAssetsView();
        } else {
            clearActionBar();
            clearUserProfile();
            clearMineWantWatch();
            clearMemberCenter();
            clearMineOrderView();
            clearMineAssetsView();
        }
        // Ads and the network refresh run in both states; updateInfoFromNet itself still skips the
        // coupon and order loads when nobody is logged in.
        fetchMineAd();
        updateInfoFromNet();
    }

    @Override
    public void onRefresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "3938e10a1a2714257397ede7b7b08177", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "3938e10a1a2714257397ede7b7b08177");
            return;
        }
        // A pull reloads only the want-watch counts, member center and assets when logged in; the
        // header fields and order card are not refetched here.
        if (this.accountService.isLoggedIn()) {
            bindMineWantWatch();
            bindMemberCenter();
            bindMineAssetsView();
        }
        // The ad loads are what stop the spinner: each of their error and completion callbacks
        // calls setRefreshing(false).
        fetchMineAd();
        // The unread-count result goes to onEventMainThread(UnreadMsgCount) as onNext, errors are
        // only printed, and this fragment is passed as the last argument of RxUtils.subscribe.
        RxUtils.subscribe(new MessageRepo(MovieApplication.getInstance()).getUnreadMsgCount2(this.accountService.getUserId()), this::onEventMainThread, Throwable::printStackTrace, null, this);
    }

    private void updateInfoFromNet() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "85a257e4ec01e7b0a44e58390c0cfaff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "85a257e4ec01e7b0a44e58390c0cfaff");
            return;
        }
        // Asks accountService for fresh user info and user detail, preferring the network. Their
        // results are not handled here; the UserInfoLoadedEvent handler below rebinds the header
        // from accountService fields.
        this.accountService.refreshUserInfo("prefer_network");
        this.accountService.fetchUserDetail("prefer_network");
        // Same unread-count request as in onRefresh, routed to the same handler.
        RxUtils.subscribe(new MessageRepo(MovieApplication.getInstance()).getUnreadMsgCount2(this.accountService.getUserId()), this::onEventMainThread, Throwable::printStackTrace, null, this);
        // The coupon and order card need a logged-in account, so they are requested only in that
        // case.
        if (this.accountService.isLoggedIn()) {
            bindCoupon();
            bindMineOrderView();
        }
    }

    private void fetchMineAd() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "21a5c6977ef47b8ed1fb183c413c9c6e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "21a5c6977ef47b8ed1fb183c413c9c6e");
            return;
        }
        // Position 1025 is loaded as a TextLinkAd; the container is shown only when the ad carries
        // a link, and exposure is reported just before it is shown.
        RxUtils.subscribe(AdDataRepository.getInstance(getContext()).loadAd(TextLinkAd.class, 1025L), ad -> {
            Object[] lambdaArgs = {ad};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "64c354ec5b38207640c5caba9042dee5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "64c354ec5b38207640c5caba9042dee5");
                return;
            }
            // An empty link hides the container, so an ad shown by an earlier fetch does not stay
            // visible.
            if (TextUtils.isEmpty(ad.link)) {
                this.containerAd1025.setVisibility(View.GONE);
                return;
            }
            AdEventReporter.reportAdExposure(getContext(), 1025L, ad);
            this.containerAd1025.setVisibility(View.VISIBLE);
            this.tvAdTitle.setText(ad.slogan);
            this.imageLoader.load(this.ivAdIcon, ad.image);
            // The click listener captures this ad object, so each successful fetch replaces it
            // with one bound to the newest ad.
            this.containerAd1025.setOnClickListener(clicked -> {
                Object[] clickArgs = {ad, clicked};
                ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "d6b556414af6660fb706f4ad525acf81", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "d6b556414af6660fb706f4ad525acf81");
                    return;
                }
                AdClickHandler.openAd(clicked.getContext(), ad, 1025L, false);
            });
        }, throwable -> {
            Object[] lambdaArgs = {throwable};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "df8ea74e49ec04786ac6c630f28cc9d6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "df8ea74e49ec04786ac6c630f28cc9d6");
                return;
            }
            // On error the slot is hidden and the spinner is stopped here as well, so the spinner
            // stops whichever way the stream ends.
            this.containerAd1025.setVisibility(View.GONE);
            this.swipeRefreshLayout.setRefreshing(false);
        }, () -> {
            Object[] lambdaArgs = new Object[0];
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "bfba27d03224f41c67ee8fe8ce421f9a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "bfba27d03224f41c67ee8fe8ce421f9a");
                return;
            }
            this.swipeRefreshLayout.setRefreshing(false);
        }, this);
        // Position 1138 is loaded as an ImageAd; it is shown only when the ad is non-null and has
        // a non-empty image, and every other result hides the container.
        RxUtils.subscribe(AdDataRepository.getInstance(getContext()).loadAd(ImageAd.class, 1138L), ad -> {
            Object[] lambdaArgs = {ad};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "c9a080c9ec81aef2dea34e836ccf8802", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "c9a080c9ec81aef2dea34e836ccf8802");
                return;
            }
            if (ad != null && !TextUtils.isEmpty(ad.image)) {
                AdEventReporter.reportAdExposure(getContext(), 1138L, ad);
                this.containerAd1138.setVisibility(View.VISIBLE);
                this.imageLoader.load(this.ivAd1138, ad.image);
                this.containerAd1138.setOnClickListener(clicked -> {
                    Object[] clickArgs = {ad, clicked};
                    ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "7574ab98c19e857677140b564a7f7915", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "7574ab98c19e857677140b564a7f7915");
                        return;
                    }
                    AdClickHandler.openAd(clicked.getContext(), ad, 1138L, false);
                });
                return;
            }
            this.containerAd1138.setVisibility(View.GONE);
        }, throwable -> {
            Object[] lambdaArgs = {throwable};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "be6649be54fd8f59aa5c5380b418e381", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "be6649be54fd8f59aa5c5380b418e381");
                return;
            }
            this.containerAd1138.setVisibility(View.GONE);
            this.swipeRefreshLayout.setRefreshing(false);
        }, () -> {
            Object[] lambdaArgs = new Object[0];
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "917612afca89e12556796d3b07351b66", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "917612afca89e12556796d3b07351b66");
                return;
            }
            this.swipeRefreshLayout.setRefreshing(false);
        }, this);
        // Position 1178 is requested as a list of customized materials; only the ads of the first
        // entry are used, and they fill the services grid.
        AdRequestBuilder params = AdRequestBuilder.forPositionId(MovieApplication.getInstance(), 1178L);
        RxUtils.subscribe(AdDataRepository.getInstance(getContext()).loadAdList(CustomizeMaterialAdVO.class, params), list -> {
            Object[] lambdaArgs = {list};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "3aaddcf27a37be6ec13765f1c899fb9e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "3aaddcf27a37be6ec13765f1c899fb9e");
                return;
            }
            // Binds only while the fragment is still added; for example, a first entry with 3 ads
            // shows 3 services and reports 3 exposures, while an empty list, a null first entry or
            // no ads clears the grid through bindServices(null).
            if (!CollectionUtils2.isEmpty(list) && list.get(0) != null && !CollectionUtils2.isEmpty(list.get(0).getAds()) && isAdded()) {
                List<CustomizeMaterialAdVO> ads = list.get(0).getAds();
                bindServices(ads);
                // Exposure is reported once per ad, after the grid has been bound.
                for (CustomizeMaterialAdVO customizeMaterialAdVO : ads) {
                    AdEventReporter.reportAdExposure(getContext(), 1178L, customizeMaterialAdVO);
                }
                return;
            }
            bindServices(null);
        }, throwable -> {
            Object[] lambdaArgs = {throwable};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "56a1f075635b562401f3629e27308b8b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "56a1f075635b562401f3629e27308b8b");
                return;
            }
            // On error the grid is cleared only if the fragment is still added, but the spinner is
            // stopped either way.
            if (isAdded()) {
                bindServices(null);
            }
            this.swipeRefreshLayout.setRefreshing(false);
        }, () -> {
            Object[] lambdaArgs = new Object[0];
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "9555ad04483cb2b6dca8d1d34cfcb67e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "9555ad04483cb2b6dca8d1d34cfcb67e");
                return;
            }
            this.swipeRefreshLayout.setRefreshing(false);
        }, this);
    }

    /**
     * Reinitializes only if the page is started, was logged in at onStart and is logged out now; a
     * logout that happens while the page is stopped is picked up by the next onStart instead.
     */
    public void onEventMainThread(LogoutEvent event) {
        Object[] objArr = {event};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "bcb7a6cc741018885ca996b50589c4ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "bcb7a6cc741018885ca996b50589c4ef");
        } else if (!this.isStop && this.isOnStartLogin && !this.accountService.isLoggedIn()) {
            init();
        }
    }

    /**
     * Mirror of the Logout handler: reinitializes only if the page is started, was logged out at
     * onStart and is logged in now.
     */
    public void onEventMainThread(LoginEvent loginEvent) {
        Object[] objArr = {loginEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "2136ef94ce28563b453e8148d4bdc2a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "2136ef94ce28563b453e8148d4bdc2a7");
        } else if (!this.isStop && !this.isOnStartLogin && this.accountService.isLoggedIn()) {
            init();
        }
    }

    /**
     * Shows the level-up dialog with the level, name and description carried by the event, in the
     * child fragment manager under the tag update_vip_level.
     */
    public void onEventMainThread(AccountLevelUpdateEvent event) {
        Object[] objArr = {event};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "0e9e062b917e972ef1cef4cfd9896f39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "0e9e062b917e972ef1cef4cfd9896f39");
        } else {
            AccountLevelUpdateDialog.newInstance(event.level, event.levelName, event.levelDesc).show(getChildFragmentManager(), "update_vip_level");
        }
    }

    /**
     * Account info has been loaded: the city is synced first, then the header text, level,
     * certification, order card and coupon are rebound. Avatars are rebound by the profile and
     * info-changed handlers instead.
     */
    public void onEventMainThread(UserInfoLoadedEvent event) {
        Object[] objArr = {event};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "b17a2d1ab572e700d626ff09ae5bc28d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "b17a2d1ab572e700d626ff09ae5bc28d");
            return;
        }
        // The current city's id is narrowed to int before the comparison; a mismatch with the
        // account's city id triggers reportCityId with the current city.
        int cityId = (int) this.cityController.getCurrentCity().getId();
        if (cityId != this.accountService.getUserCityId()) {
            MovieUtils.reportCityId(this.accountService, cityId);
        }
        bindActionBarNickName();
        bindUsername();
        bindLevel();
        bindCertification();
        bindMineOrderView();
        bindCoupon();
    }

    /**
     * Rebinds both avatars and every header field, but leaves the order and asset data untouched.
     */
    public void onEventMainThread(UserProfileUpdatedEvent event) {
        Object[] objArr = {event};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "d37ba263f9b1158e2980f8c274b6eedc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "d37ba263f9b1158e2980f8c274b6eedc");
            return;
        }
        bindActionBarAvatar();
        bindAvatar();
        bindUsername();
        bindLevel();
        bindCertification();
    }

    public void onEventMainThread(UserInfoChangedEvent event) {
        Object[] objArr = {event};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "8f432f5f48e97deea6acd322d49820d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "8f432f5f48e97deea6acd322d49820d8");
        } else if (event != null && event.getType() == 4) {
            bindActionBarAvatar();
            bindAvatar();
        }
    }

    /**
     * Serves both event delivery and the onNext of the unread-count requests. A failed response
     * changes nothing; a count of 0 or less hides the badge through alpha and skips both
     * animations.
     */
    public void onEventMainThread(UnreadMsgCount unreadMsgCount) {
        Object[] objArr = {unreadMsgCount};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "6daef6b3939cb29d7cf1c0441449c71b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "6daef6b3939cb29d7cf1c0441449c71b");
        } else if (unreadMsgCount.isSuccess()) {
            int myMessageCount = unreadMsgCount.getMyMessageCount();
            if (myMessageCount <= 0) {
                this.tvNewsNum.setAlpha(0.0f);
                return;
            }
            // Counts above 99 show a fixed string resource instead of the number; for example 7
            // shows "7", while 100 shows the resource text.
            if (myMessageCount > 99) {
                this.tvNewsNum.setText(getString(R.string.text_more_than_nine_nine));
            } else {
                TextView textView = this.tvNewsNum;
                // Concatenating with an empty string turns the int into text; passing the int to
                // setText directly would be read as a resource id.
                textView.setText(myMessageCount + "");
            }
            // Each positive result replays both animations, including the result requested by
            // every refresh.
            animationMsgImg();
            animationBubble();
        }
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "05a338a1b85934a7b078f49086411606", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "05a338a1b85934a7b078f49086411606");
            return;
        }
        super.onPause();
        // Reports the visible duration measured since onResume started the page session.
        AnalyseManager.onPageEnd(this, "duration", Long.valueOf(this.mPageSession.getDuration()));
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "a3fc221b7aa6e54b25279f2350790cd7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "a3fc221b7aa6e54b25279f2350790cd7");
            return;
        }
        super.onDestroy();
        // scrollView is null if onViewCreated never ran; otherwise the listener added in
        // onActivityCreated is removed from its tree observer.
        NestedScrollView nestedScrollView = this.scrollView;
        if (nestedScrollView != null) {
            nestedScrollView.getViewTreeObserver().removeOnScrollChangedListener(this.onScrollChangedListener);
        }
    }

    private void initActionBar(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "6439e534b6298da9d7a27530b2dd4a09", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "6439e534b6298da9d7a27530b2dd4a09");
            return;
        }
        this.layoutActionBar = view.findViewById(R.id.layout_action_bar);
        this.avatarActionBar = (AvatarView) view.findViewById(R.id.avatar_action_bar);
        this.tvUserNameActionBar = (TextView) view.findViewById(R.id.tv_user_name_action_bar);
        this.layoutNews = view.findViewById(R.id.layout_news);
        this.tvNewsNum = (TextView) view.findViewById(R.id.tv_news_num);
        this.ivNews = (ImageView) view.findViewById(R.id.iv_news);
        this.ivSettings = (ImageView) view.findViewById(R.id.iv_settings);
        // The message center needs login: logged-in taps are logged and open the message list,
        // while others see a toast and are sent to login.
        this.layoutNews.setOnClickListener(v -> {
            Object[] lambdaArgs = {v};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "f6bd447cb9ebf3bf6da80a8eaa14e0f5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "f6bd447cb9ebf3bf6da80a8eaa14e0f5");
            } else if (this.accountService.isLoggedIn()) {
                postMge("b_yz85ij0d", "click", new Object[0]);
                startActivity(new Intent(v.getContext(), MessageCenterListActivity.class));
            } else {
                ToastUtils.show(MovieApplication.getInstance(), R.string.check_login_from_my_message);
                needToLogin();
            }
        });
        // Settings open for any user, logged in or not, after the tap is logged.
        this.ivSettings.setOnClickListener(v -> {
            Object[] lambdaArgs = {v};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "b3f4b6a56a184b417e0d99b211f4c0fe", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "b3f4b6a56a184b417e0d99b211f4c0fe");
                return;
            }
            postMge("b_rf7zpzap", "click", new Object[0]);
            startActivity(new Intent(getActivity(), OptionsActivity.class));
        });
        // Tapping anywhere on the bar opens the user's own profile with the user id and avatar
        // url; logged-out users are sent to login.
        this.layoutActionBar.setOnClickListener(v -> {
            Object[] lambdaArgs = {v};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "e92c898f00098917720f2482bc85c213", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "e92c898f00098917720f2482bc85c213");
            } else if (this.accountService.isLoggedIn()) {
                startActivity(UserProfileActivity.newIntent(getActivity(), this.accountService.getUserId(), this.accountService.getAvatarUrl(), true));
            } else {
                needToLogin();
            }
        });
        // Starts transparent, matching scroll position 0, until the first scroll event arrives.
        initActionBarState();
    }

    private void bindActionBar() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "4afe7d354bd0162bc5d7c39508bfc5f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "4afe7d354bd0162bc5d7c39508bfc5f8");
            return;
        }
        // Binds the avatar, then the nickname, whose left alignment tells the scroll listener that
        // the avatar may fade in.
        bindActionBarAvatar();
        bindActionBarNickName();
    }

    private void initActionBarState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "8aea4bffe980f9762312399fc3f2f139", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "8aea4bffe980f9762312399fc3f2f139");
            return;
        }
        // Both alphas go to 0 but visibility is left alone, so the scroll listener can fade them
        // back in once the page scrolls.
        this.avatarActionBar.setAlpha(0.0f);
        this.tvUserNameActionBar.setAlpha(0.0f);
        // The resource lookup needs an attached context; without one the current background stays
        // as it is.
        if (getContext() != null) {
            this.layoutActionBar.setBackgroundColor(getContext().getResources().getColor(R.color.hex_00000000));
        }
    }

    private void bindActionBarAvatar() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "202e96afb574e255c487c9a56224936e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "202e96afb574e255c487c9a56224936e");
            return;
        }
        // Avatar data is built afresh from accountService on each call; visibility is restored
        // here because clearActionBarAvatar sets it to INVISIBLE.
        AvatarView.AvatarUser avatarData = new AvatarView.AvatarUser();
        avatarData.userId = this.accountService.getUserId();
        avatarData.avatarUrl = this.accountService.getAvatarUrl();
        this.avatarActionBar.setData(avatarData);
        this.avatarActionBar.setVisibility(View.VISIBLE);
    }

    private void clearActionBarAvatar() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "6ee87e1e7cc65f2520b97e0b7dbd0ba0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "6ee87e1e7cc65f2520b97e0b7dbd0ba0");
            return;
        }
        // INVISIBLE keeps the bar's layout while hiding the avatar; the scroll listener also
        // leaves it alone because the cleared title is centred.
        this.avatarActionBar.setData(null);
        this.avatarActionBar.setVisibility(View.INVISIBLE);
    }

    private void bindActionBarNickName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "24e4b44be346b36231aa212804713c96", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "24e4b44be346b36231aa212804713c96");
            return;
        }
        // The nickname is aligned to the start and vertically centred, which is also the state the
        // scroll listener checks before fading the avatar in.
        this.tvUserNameActionBar.setText(this.accountService.getNickName());
        this.tvUserNameActionBar.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    private void clearActionBarNickName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "91caa14fcc2c10f66ec8470065399b46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "91caa14fcc2c10f66ec8470065399b46");
            return;
        }
        // The logged-out title is a fixed text centred in the bar.
        this.tvUserNameActionBar.setText("我的");
        this.tvUserNameActionBar.setGravity(Gravity.CENTER);
    }

    private void animationMsgImg() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "53fa7e17cac444b89af78b2b37d0345e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "53fa7e17cac444b89af78b2b37d0345e");
            return;
        }
        // Shakes the message icon: eight rotation steps swing it to 15°, back, to -15°, back,
        // twice over, for 100 + 30 × 6 + 40 = 320 ms in total.
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        // The pivot sits at half the width and at the top edge, so the icon swings from its top;
        // for example a 48 px wide icon pivots at x = 24.
        this.ivNews.setPivotX((float) (this.ivNews.getWidth() >> 1));
        this.ivNews.setPivotY(0.0f);
        ObjectAnimator step1 = ObjectAnimator.ofFloat(this.ivNews, "rotation", 0.0f, 15.0f);
        step1.setDuration(100L);
        // Outward swings decelerate and the returns accelerate, so each swing slows near its peak
        // and speeds back through 0.
        step1.setInterpolator(decelerateInterpolator);
        ObjectAnimator step2 = ObjectAnimator.ofFloat(this.ivNews, "rotation", 15.0f, 0.0f);
        step2.setDuration(30L);
        step2.setInterpolator(accelerateInterpolator);
        ObjectAnimator step3 = ObjectAnimator.ofFloat(this.ivNews, "rotation", 0.0f, -15.0f);
        step3.setDuration(30L);
        step3.setInterpolator(decelerateInterpolator);
        ObjectAnimator step4 = ObjectAnimator.ofFloat(this.ivNews, "rotation", -15.0f, 0.0f);
        step4.setDuration(30L);
        step4.setInterpolator(accelerateInterpolator);
        ObjectAnimator step5 = ObjectAnimator.ofFloat(this.ivNews, "rotation", 0.0f, 15.0f);
        step5.setDuration(30L);
        step5.setInterpolator(decelerateInterpolator);
        ObjectAnimator step6 = ObjectAnimator.ofFloat(this.ivNews, "rotation", 15.0f, 0.0f);
        step6.setDuration(30L);
        step6.setInterpolator(accelerateInterpolator);
        ObjectAnimator step7 = ObjectAnimator.ofFloat(this.ivNews, "rotation", 0.0f, -15.0f);
        step7.setDuration(30L);
        step7.setInterpolator(decelerateInterpolator);
        ObjectAnimator step8 = ObjectAnimator.ofFloat(this.ivNews, "rotation", -15.0f, 0.0f);
        step8.setDuration(40L);
        step8.setInterpolator(accelerateInterpolator);
        AnimatorSet animatorSet = new AnimatorSet();
        // playSequentially starts each step only after the previous one ends, giving one
        // continuous shake.
        animatorSet.playSequentially(step1, step2, step3, step4, step5, step6, step7, step8);
        animatorSet.start();
    }

    private void animationBubble() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "06a63c9581a5d6e955485eeb91bee6c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "06a63c9581a5d6e955485eeb91bee6c7");
            return;
        }
        // Fades the badge from 0 to 1 over 300 ms while a spring nudges it sideways.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(this.tvNewsNum, "alpha", 0.0f, 1.0f);
        fadeIn.setDuration(300L);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(fadeIn);
        animatorSet.start();
        // The spring settles translationX at -5 px; a start velocity of 300 px/s with a damping
        // ratio of 0.5 makes it overshoot and bounce before settling.
        SpringAnimation springAnimation = new SpringAnimation(this.tvNewsNum, SpringAnimation.TRANSLATION_X, -5.0f);
        springAnimation.getSpring().setStiffness(200.0f);
        springAnimation.getSpring().setDampingRatio(0.5f);
        springAnimation.setStartVelocity(300.0f);
        springAnimation.start();
    }

    private void clearActionBar() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "a6a1209bb3a76be37ae558a078f63547", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "a6a1209bb3a76be37ae558a078f63547");
            return;
        }
        // Resets both parts of the top bar: the avatar is hidden and the title switches to the
        // centred logged-out text.
        clearActionBarAvatar();
        clearActionBarNickName();
    }

    private void initUserProfile(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "b9811d4928c8c3a51f6d7d1f6b861f84", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "b9811d4928c8c3a51f6d7d1f6b861f84");
            return;
        }
        this.layoutUserProfile = view.findViewById(R.id.layout_user_profile);
        this.ivAvatar = (AvatarView) view.findViewById(R.id.iv_avatar);
        this.tvUsername = (TextView) view.findViewById(R.id.tv_username);
        this.viewTagLevel = (MineHeaderTagView) view.findViewById(R.id.view_tag_level);
        this.viewTagCertification = (MineHeaderTagView) view.findViewById(R.id.view_tag_certification);
        this.tvHomepage = (TextView) view.findViewById(R.id.tv_homepage);
        // The header block, the avatar and the homepage link each open the same own-profile page
        // for logged-in users and send others to login; the header block tap itself is not logged.
        this.layoutUserProfile.setOnClickListener(v -> {
            Object[] lambdaArgs = {v};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "611bffed3708d0d364a751d25d400482", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "611bffed3708d0d364a751d25d400482");
            } else if (this.accountService.isLoggedIn()) {
                startActivity(UserProfileActivity.newIntent(getActivity(), this.accountService.getUserId(), this.accountService.getAvatarUrl(), true));
            } else {
                needToLogin();
            }
        });
        this.ivAvatar.setOnClickListener(v -> {
            Object[] lambdaArgs = {v};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "909060a65c47cb6d1f62240a0e4cd81c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "909060a65c47cb6d1f62240a0e4cd81c");
            } else if (this.accountService.isLoggedIn()) {
                // The avatar tap adds ownerId with the user id as a key/value pair, which postMge
                // turns into a parameter map.
                postMge("b_2wfzxa7q", "click", "ownerId", this.accountService.getUserId());
                startActivity(UserProfileActivity.newIntent(getActivity(), this.accountService.getUserId(), this.accountService.getAvatarUrl(), true));
            } else {
                needToLogin();
            }
        });
        // The level tag opens the member page for any user, without a login check.
        this.viewTagLevel.setOnClickListener(v -> {
            Object[] lambdaArgs = {v};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "24b82db500990ad73711282011cc8cb8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "24b82db500990ad73711282011cc8cb8");
                return;
            }
            postMge("b_mab0qu3f", "click", new Object[0]);
            MovieIntents.openUri(v.getContext(), "https://m.movie.example/apollo/vip");
        });
        this.tvHomepage.setOnClickListener(v -> {
            Object[] lambdaArgs = {v};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "4dc9026ccdc1bcf8a7a9a6bc390326f5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "4dc9026ccdc1bcf8a7a9a6bc390326f5");
                return;
            }
            postMge("b_1zfz38be", "click", new Object[0]);
            // Logging happens before the login check, so logged-out taps are counted too.
            if (this.accountService.isLoggedIn()) {
                startActivity(UserProfileActivity.newIntent(getActivity(), this.accountService.getUserId(), this.accountService.getAvatarUrl(), true));
            } else {
                needToLogin();
            }
        });
        // isInMultiWindowMode exists only from API 24; on older versions the margin from the
        // layout is kept.
        if (Build.VERSION.SDK_INT >= 24 && getActivity() != null) {
            updateTopMargin(getActivity().isInMultiWindowMode());
        }
    }

    private void bindUserProfile() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "90ba64ae21685c1dccff6fa9129c3a09", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "90ba64ae21685c1dccff6fa9129c3a09");
            return;
        }
        // Binds avatar, name, level and certification, the same four parts clearUserProfile
        // resets.
        bindAvatar();
        bindUsername();
        bindLevel();
        bindCertification();
    }

    private void clearUserProfile() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "755fb39570786b0fa91d231c22161696", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "755fb39570786b0fa91d231c22161696");
            return;
        }
        clearAvatar();
        clearUsername();
        clearLevel();
        clearCertification();
    }

    private void bindAvatar() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e39ae6fc2127cd2cca19a2b92076e9eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "e39ae6fc2127cd2cca19a2b92076e9eb");
            return;
        }
        // Unlike the top bar avatar, this one never changes visibility; only its data is swapped.
        AvatarView.AvatarUser avatarData = new AvatarView.AvatarUser();
        avatarData.userId = this.accountService.getUserId();
        avatarData.avatarUrl = this.accountService.getAvatarUrl();
        this.ivAvatar.setData(avatarData);
    }

    private void clearAvatar() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "0b197b7465b4439d33e22aaf5697eb1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "0b197b7465b4439d33e22aaf5697eb1a");
        } else {
            this.ivAvatar.setData(null);
        }
    }

    private void bindUsername() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "bad3a258923558d2262cff59c26127df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "bad3a258923558d2262cff59c26127df");
        } else {
            this.tvUsername.setText(this.accountService.getNickName());
        }
    }

    private void clearUsername() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "2bba1456ec425f98c5b55c9a7378c3c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "2bba1456ec425f98c5b55c9a7378c3c7");
        } else {
            // Fixed logged-out text shown in the name slot.
            this.tvUsername.setText("立即登录");
        }
    }

    private void bindLevel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "4863c642569484973c67c8c82482bd81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "4863c642569484973c67c8c82482bd81");
            return;
        }
        // The level tag combines the numeric level and level name from accountService; clearLevel
        // passes null instead.
        this.viewTagLevel.setData(new MineHeaderTagView.TagState.LevelTagState(this.accountService.getUserLevel(), this.accountService.getLevelName()));
    }

    private void clearLevel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "860da33d1d97caac13796eb9caf8f222", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "860da33d1d97caac13796eb9caf8f222");
        } else {
            this.viewTagLevel.setData(null);
        }
    }

    private void bindCertification() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "d749f3235ef95f8bfb9ad24c4357e0d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "d749f3235ef95f8bfb9ad24c4357e0d0");
            return;
        }
        // The certification tag is set on each bind, with a flag for professional accreditation;
        // clearCertification passes null.
        this.viewTagCertification.setData(new MineHeaderTagView.TagState.VerifiedTagState(this.accountService.isProfessionalAccreditation()));
    }

    private void clearCertification() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "2af53e918678aace612e6358f678a91c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "2af53e918678aace612e6358f678a91c");
        } else {
            this.viewTagCertification.setData(null);
        }
    }

    private void updateTopMargin(boolean isInMultiWindowMode) {
        Object[] objArr = {Byte.valueOf(isInMultiWindowMode ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e839fbea93424267f9d5c0166e07e40c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "e839fbea93424267f9d5c0166e07e40c");
            return;
        }
        int defaultOffset = mUserProfileDefaultOffsetY;
        // The status bar height is added unless the page is in multi-window mode on a device that
        // is not flagged special; for example 60dp = 180 px at density 3 with a 72 px status bar
        // gives 252 px normally and 180 px in multi-window mode.
        int topMargin = (!isInMultiWindowMode || com.dianping.base.push.pushservice.util.DeviceUtils.isSpecialDevice()) ? defaultOffset + DimensionUtils.getStatusBarHeight() : mUserProfileDefaultOffsetY;
        // The cast requires margin layout params from the parent; setting the params back makes
        // the new margin take effect.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.layoutUserProfile.getLayoutParams();
        marginLayoutParams.topMargin = topMargin;
        this.layoutUserProfile.setLayoutParams(marginLayoutParams);
    }

    private void initMineWantWatch(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e09371305f1e99edaaeb92b76c820af1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "e09371305f1e99edaaeb92b76c820af1");
            return;
        }
        this.viewWantWatch = (MineWantWatchView) view.findViewById(R.id.view_want_watch);
        // Both click targets open the user action list with type 0 for the own user id after a
        // login check; they differ only in the logged event id.
        this.viewWantWatch.setClickListeners(v -> {
            Object[] lambdaArgs = {v};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "5e1fef7f5eda732e9fcc9387cc774921", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "5e1fef7f5eda732e9fcc9387cc774921");
                return;
            }
            postMge("b_s2ut1fsj", "click", new Object[0]);
            if (this.accountService.isLoggedIn()) {
                startActivity(UserActionTypeListActivity.newIntent(v.getContext(), 0, this.accountService.getUserId()));
            } else {
                needToLogin();
            }
        }, v -> {
            Object[] lambdaArgs = {v};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "ca19a06ce028a5944fdb71c48ca5d1b5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "ca19a06ce028a5944fdb71c48ca5d1b5");
                return;
            }
            postMge("b_kmy1v541", "click", new Object[0]);
            if (this.accountService.isLoggedIn()) {
                startActivity(UserActionTypeListActivity.newIntent(v.getContext(), 0, this.accountService.getUserId()));
            } else {
                needToLogin();
            }
        });
    }

    private void bindMineWantWatch() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "cc03cce46c3d248e6c01d7af791f9c50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "cc03cce46c3d248e6c01d7af791f9c50");
            return;
        }
        // Binding the counts is asynchronous; the view keeps its current values until the request
        // returns.
        getWishNumberAsync();
    }

    private void getWishNumberAsync() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "71103c5fcabf744f237d4f51cc22d8bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "71103c5fcabf744f237d4f51cc22d8bf");
            return;
        }
        // Fetches counts for the current user and passes wish, watched, hot and uncomment in that
        // order; errors are only printed and leave the displayed counts unchanged.
        RxUtils.subscribe(this.reviewService.getWishNumber(this.accountService.getUserId()), model -> {
            Object[] lambdaArgs = {model};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "9254193456c188e41b9bfbbcfd382f23", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "9254193456c188e41b9bfbbcfd382f23");
                return;
            }
            this.viewWantWatch.updateCounts(model.wish, model.watched, model.hot, model.uncomment);
        }, Throwable::printStackTrace, null, this);
    }

    private void clearMineWantWatch() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "96837219445481ecea7ed99c0c3e332a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "96837219445481ecea7ed99c0c3e332a");
        } else {
            // All four counts are set to -1 for the logged-out state.
            this.viewWantWatch.updateCounts(-1, -1, -1, -1);
        }
    }

    private void initMemberCenter(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "27f920b72bd5ff605ffe69f926d33ec9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "27f920b72bd5ff605ffe69f926d33ec9");
            return;
        }
        this.viewMemberCenter = (MineMemberCenterView) view.findViewById(R.id.view_member_center);
        // The show callback logs a view event and returns null, the value this Kotlin listener
        // expects for Unit.
        this.viewMemberCenter.setOnShowListener(() -> {
            Object[] lambdaArgs = new Object[0];
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "5a599b58cae4929d37929237fc5f2ec1", 4611686018427387904L)) {
                return (Unit) PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "5a599b58cae4929d37929237fc5f2ec1");
            }
            postMge("b_movie_b_f3t5gl60_mv", "view", new Object[0]);
            return null;
        });
        // The tap is logged for any user; logged-in users go to the member page, others to login.
        this.viewMemberCenter.setOnClickListener(v -> {
            Object[] lambdaArgs = {v};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "1af4d6a341293affe0431c902f64fb63", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "1af4d6a341293affe0431c902f64fb63");
                return;
            }
            postMge("b_f3t5gl60", "click", new Object[0]);
            if (this.accountService.isLoggedIn()) {
                MovieIntents.openUri(v.getContext(), "https://m.movie.example/apollo/vip");
            } else {
                needToLogin();
            }
        });
    }

    private void bindMemberCenter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "3ee8f230d97a187374cef1b9abc223ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "3ee8f230d97a187374cef1b9abc223ef");
            return;
        }
        getMineUserExpAsync();
    }

    private void getMineUserExpAsync() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "402cec867485e72921797d54e608cb3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "402cec867485e72921797d54e608cb3c");
            return;
        }
        // Uses the second token from accountService; the experience object goes unchanged to the
        // member view.
        RxUtils.subscribe(this.snsService.getUserExp(this.accountService.getToken2()), exp -> {
            Object[] lambdaArgs = {exp};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "2ee5555d3a4b503142c1695029fe7c14", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "2ee5555d3a4b503142c1695029fe7c14");
                return;
            }
            this.viewMemberCenter.setData(exp);
        }, Throwable::printStackTrace, null, this);
    }

    private void clearMemberCenter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "960b0baceb97c9b5bc2e74ba4dea9dde", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "960b0baceb97c9b5bc2e74ba4dea9dde");
        } else {
            // null clears the member view for the logged-out state.
            this.viewMemberCenter.setData(null);
        }
    }

    private void initMineOrderView(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "00065b593965e95132854db796679ccb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "00065b593965e95132854db796679ccb");
            return;
        }
        this.viewMineOrder = (MineOrderView) view.findViewById(R.id.view_mine_order);
        // The four listeners are positional: the first and third open the orderlist route with
        // logictype 0 and 1, the second opens the dramaticket route or a web page, and the fourth
        // a configurable order list.
        this.viewMineOrder.setItemClickListeners(v -> {
            Object[] lambdaArgs = {v};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "ef5dc41fe5da237602aa7c1b4e42e2dd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "ef5dc41fe5da237602aa7c1b4e42e2dd");
                return;
            }
            postMge("b_movie_a9vpjr5r_mc", "click", new Object[0]);
            if (this.accountService.isLoggedIn()) {
                Intent intent = new Intent("android.intent.action.VIEW");
                // Implicit VIEW intent on the orderlist route with type 0 and logictype 0; without
                // login a toast is shown and login opened.
                intent.setData(MovieIntents.buildUri("orderlist", new String[]{"type", "0", "logictype", "0"}));
                startActivity(intent);
                return;
            }
            ToastUtils.show(MovieApplication.getInstance(), R.string.check_login_from_my_tickets);
            needToLogin();
        }, v -> {
            Object[] lambdaArgs = {v};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "dad6ca56f36d83f29a33893b76d84dd4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "dad6ca56f36d83f29a33893b76d84dd4");
                return;
            }
            postMge("b_movie_2wd1t7i9_mc", "click", new Object[0]);
            if (this.accountService.isLoggedIn()) {
                // The native dramaticket route is used only when the cached config exists and has
                // show set; otherwise the web route wraps a fixed page as its url parameter.
                Uri uri = DramaConfigCache.dramaTicket != null && DramaConfigCache.dramaTicket.show
                        ? MovieIntents.buildUri("dramaticket", new String[0])
                        : MovieIntents.buildUri("web", new String[]{"url", "https://h5.show.example/app/myshow/?fromTag=ordercenter#/order-list"});
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                MovieIntents.startIntentWithCallback(v.getContext(), intent, null);
                return;
            }
            ToastUtils.show(MovieApplication.getInstance(), R.string.check_login_from_my_tickets);
            needToLogin();
        }, v -> {
            Object[] lambdaArgs = {v};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "dacb72220c398a3d93483b1df4f2d9d1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "dacb72220c398a3d93483b1df4f2d9d1");
                return;
            }
            postMge("b_movie_s083o122_mc", "click", new Object[0]);
            if (this.accountService.isLoggedIn()) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(MovieIntents.buildUri("orderlist", new String[]{"type", "0", "logictype", "1"}));
                startActivity(intent);
                return;
            }
            ToastUtils.show(MovieApplication.getInstance(), R.string.check_login_from_my_tickets);
            needToLogin();
        }, v -> {
            Object[] lambdaArgs = {v};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "4d43d1f840f1012e534572db3f281c6e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "4d43d1f840f1012e534572db3f281c6e");
                return;
            }
            postMge("b_movie_q8tnetgd_mc", "click", new Object[0]);
            // The link comes from a configurable copywriter string resolved into an intent; this
            // tap has no login check.
            String url = CopyWriterManager.getInstance(getContext()).getString(R.string.movie_keep_derivative_order_list);
            MovieIntents.startIntentWithCallback(v.getContext(), MovieIntents.resolveIntent(url), null);
        });
    }

    private void bindMineOrderView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "db097c2f4b0bac2e4bfd4240d5c41a91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "db097c2f4b0bac2e4bfd4240d5c41a91");
            return;
        }
        // A new repository fetches the order card on each call; the result goes straight to the
        // order view's setData, and errors are only printed.
        RxUtils.subscribe(new OrderCardRepository(MovieApplication.getInstance()).getOrderCard2(), this.viewMineOrder::setData, Throwable::printStackTrace, null, this);
    }

    private void clearMineOrderView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "ddc363ea6d1cf7b582acfdd04ca53240", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "ddc363ea6d1cf7b582acfdd04ca53240");
        } else {
            // null resets the order view for the logged-out state.
            this.viewMineOrder.setData(null);
        }
    }

    private void initMineAssetsView(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "3260d631780432ff76579f5a94571899", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "3260d631780432ff76579f5a94571899");
            return;
        }
        this.viewMineAssets = (MineAssetsView) view.findViewById(R.id.view_mine_assets);
        // Four positional listeners: coupons, a card list page, an app route page and a mall page;
        // each one requires login, and all except the coupon list open through openUri.
        this.viewMineAssets.setClickListeners(v -> {
            Object[] lambdaArgs = {v};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "92bc9970797d1c63736083653e1d3570", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "92bc9970797d1c63736083653e1d3570");
                return;
            }
            postMge("b_thobajo4", "click", new Object[0]);
            if (this.accountService.isLoggedIn()) {
                // The red dot is hidden locally before the server call so it disappears at once;
                // clearCouponAsync hides it again when the server answers.
                this.viewMineAssets.hideCouponRedDot();
                clearCouponAsync();
                startActivity(MovieRouter.mineVoucherIntent(v.getContext()));
                return;
            }
            needToLogin();
        }, v -> {
            Object[] lambdaArgs = {v};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "4e2015edaf82634fa524e678bff3599d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "4e2015edaf82634fa524e678bff3599d");
                return;
            }
            postMge("b_uzn9fhhs", "click", new Object[0]);
            if (this.accountService.isLoggedIn()) {
                MovieIntents.openUri(getContext(), "https://m.movie.example/multiplecard/mylist?_v_=yes");
            } else {
                needToLogin();
            }
        }, v -> {
            Object[] lambdaArgs = {v};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "9cb528ea51a4acaa820553064d3cbdcd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "9cb528ea51a4acaa820553064d3cbdcd");
                return;
            }
            postMge("b_db5gznof", "click", new Object[0]);
            if (this.accountService.isLoggedIn()) {
                MovieIntents.openUri(getContext(), "movieapp://www.movie.example/mrn?mrn_biz=movie&mrn_entry=moviechannel-zihexin&mrn_component=moviechannel-zihexin");
            } else {
                needToLogin();
            }
        }, v -> {
            Object[] lambdaArgs = {v};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "7f1152dde1be359629e6526a4d24b061", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "7f1152dde1be359629e6526a4d24b061");
            } else if (this.accountService.isLoggedIn()) {
                MovieIntents.openUri(getContext(), "https://i.movie.example/apollo/vip/mall");
            } else {
                needToLogin();
            }
        });
    }

    private void bindMineAssetsView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "0f601510f49c9f406e7a0ab424feb682", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "0f601510f49c9f406e7a0ab424feb682");
            return;
        }
        // Three independent requests, each updating one asset item when it returns, so their
        // arrival order does not matter.
        getDiscountAsync();
        getCatCardAsync();
        getCoinAsync();
    }

    private void clearMineAssetsView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "70e6d0020feb383d721283ea1f7c83a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "70e6d0020feb383d721283ea1f7c83a0");
        } else {
            // Resets every asset item to the view's defaults for the logged-out state.
            this.viewMineAssets.setDefaultData();
        }
    }

    private void bindCoupon() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "818bd1190304962ff36ce1b40ce02c68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "818bd1190304962ff36ce1b40ce02c68");
            return;
        }
        // Updates only the coupon item, and only when both the assets and their couponInfo are
        // present; the available count and the new-coupon flag drive the item.
        RxUtils.subscribe(new MovieSnsRepository(MovieApplication.getInstance()).getMineAssets2(this.accountService.getToken2()), assets -> {
            if (assets != null && assets.couponInfo != null) {
                this.viewMineAssets.setData(new MineAssetsItemView.AssetItem.CouponItem(assets.couponInfo.availableCount, assets.couponInfo.newCouponFlag));
            }
        }, Throwable::printStackTrace, null, this);
    }

    private void clearCouponAsync() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "319ed92d9d75a321d586530b60dad9c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "319ed92d9d75a321d586530b60dad9c5");
            return;
        }
        // Tells the server to clear the coupon tip; on success the red dot is hidden, errors are
        // only printed.
        RxUtils.subscribe(new MovieSnsRepository(MovieApplication.getInstance()).clearUserCouponTip2(this.accountService.getToken2()), result -> {
            Object[] lambdaArgs = {result};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "88d95e76d3fdb94e8e618678b90e9299", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "88d95e76d3fdb94e8e618678b90e9299");
                return;
            }
            this.viewMineAssets.hideCouponRedDot();
        }, Throwable::printStackTrace, null, this);
    }

    private void getDiscountAsync() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "33a183b198eba59a736b8f83eab23477", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "33a183b198eba59a736b8f83eab23477");
            return;
        }
        // Prefers cached data; the discount card count fills the cinema card item, with -1 as its
        // second value.
        RxUtils.subscribe(this.orderService.getDiscountCount("prefer_cache"), cardCount -> {
            Object[] lambdaArgs = {cardCount};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "9838672efaf8caaff380fbf69bab4965", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "9838672efaf8caaff380fbf69bab4965");
                return;
            }
            int count = cardCount.data.count;
            this.viewMineAssets.setData(new MineAssetsItemView.AssetItem.CinemaCardItem(count, -1));
        }, Throwable::printStackTrace, null, this);
    }

    private void getCatCardAsync() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "4fd7532a0fb27848bba9b63a87e33ee9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "4fd7532a0fb27848bba9b63a87e33ee9");
            return;
        }
        // Requests the enjoy card balance with the arguments "1" and true.
        RxUtils.subscribe(this.cardService.getEnjoyCardMoneyLeft2("1", true), moneyLeft -> {
            Object[] lambdaArgs = {moneyLeft};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "4345a85dc3e9893208c66981ae58234e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "4345a85dc3e9893208c66981ae58234e");
                return;
            }
            // The balance text is parsed as a double and truncated to int; for example "12.8"
            // gives 12 with the flag true, "0.5" gives 0 with false, and unparsable text leaves -1
            // with false.
            String balance = moneyLeft.amount;
            int amount = -1;
            try {
                amount = (int) Double.parseDouble(balance);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            this.viewMineAssets.setData(new MineAssetsItemView.AssetItem.DrarevelCardItem(amount, amount > 0));
        }, Throwable::printStackTrace, null, this);
    }

    private void getCoinAsync() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "70ac7e1acef81c5ab6e0dea01f82aa80", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "70ac7e1acef81c5ab6e0dea01f82aa80");
            return;
        }
        // Same getUserExp request as the member center, read here only for miaoCoin; the coin
        // item's other values are 0 and nulls.
        RxUtils.subscribe(this.snsService.getUserExp(this.accountService.getToken2()), exp -> {
            Object[] lambdaArgs = {exp};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "7e143c2c8aae6dd479211fd264c9b7b1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "7e143c2c8aae6dd479211fd264c9b7b1");
                return;
            }
            this.viewMineAssets.setData(new MineAssetsItemView.AssetItem.CoinItem(exp.miaoCoin, 0, null, null));
        }, Throwable::printStackTrace, null, this);
    }

    private void initMineServicesView(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c3932667bda9f0192c04a2d776b6884c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "c3932667bda9f0192c04a2d776b6884c");
            return;
        }
        this.viewMineServices = (MineServicesView) view.findViewById(R.id.view_mine_services);
        // Item taps need login. Logged-in taps report a click for position 1178 and open the ad
        // link; links marked by isYuanCang first get auth data added by setYuanCangData, and an
        // empty link only reports the click.
        this.viewMineServices.setItemClickListener(customizeMaterialAdVO -> {
            // The captured root view supplies the context used for click reporting.
            Object[] lambdaArgs = {view, customizeMaterialAdVO};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "539dcbdabd0799f7fc3d948f3f3d83de", 4611686018427387904L)) {
                return (Unit) PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "539dcbdabd0799f7fc3d948f3f3d83de");
            }
            if (this.accountService.isLoggedIn()) {
                AdEventReporter.reportAdClickSimple(view.getContext(), 1178L, customizeMaterialAdVO);
                String link = customizeMaterialAdVO.link;
                if (!TextUtils.isEmpty(link)) {
                    Uri uri = Uri.parse(link);
                    String target = isYuanCang(uri) ? setYuanCangData(uri) : link;
                    MovieIntents.openUri(getContext(), target);
                }
            } else {
                needToLogin();
            }
            return null;
        });
    }

    private boolean isYuanCang(Uri uri) {
        Object[] objArr = {uri};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "d2bee371bb1fa50e1156192bfef81c76", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "d2bee371bb1fa50e1156192bfef81c76")).booleanValue();
        }
        // True only when the fromtype query parameter exactly equals "yuancang"; a missing or
        // empty parameter gives false.
        String queryParameter = uri.getQueryParameter("fromtype");
        if (!TextUtils.isEmpty(queryParameter) && TextUtils.equals(queryParameter, "yuancang")) {
            return true;
        }
        return false;
    }

    // Rebuilds the query, adding the encoded user data as auth to its url parameter.
    private String setYuanCangData(Uri uri) {
        Object[] objArr = {uri};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "458e33a26f16b904bbc0d0be648218af", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, false, "458e33a26f16b904bbc0d0be648218af");
        }
        // userData joins the encoded user id, the account's mobile number and a fixed channel in
        // query form; AuthEncoder.encode turns it into the auth value passed to handleUrl.
        String userData = "userid=" + AuthEncoder.encodeUserId("" + this.accountService.getUserId()) + "&phone=" + this.accountService.getMobile() + "&channel=movieapp";
        String query = "";
        // A uri without a query yields the empty string.
        if (TextUtils.isEmpty(uri.getQuery())) {
            return query;
        }
        // Parts are split on '&' and rejoined in order, with '&' prefixed to all but the first;
        // any part whose text starts with "url" is rewritten by handleUrl, so "a=1&url=X" becomes
        // "a=1&" followed by the rewritten url part.
        for (String part : uri.getQuery().split("&")) {
            if (part.startsWith("url")) {
                part = handleUrl(part, AuthEncoder.encode(userData));
            }
            StringBuilder sb = new StringBuilder();
            sb.append(query);
            if (!TextUtils.isEmpty(query)) {
                part = "&" + part;
            }
            sb.append(part);
            query = sb.toString();
        }
        uri.buildUpon().clearQuery();
        // The rebuilt query is set on a builder copy of the uri, and the whole string is
        // URL-decoded before being returned for openUri.
        return URLDecoder.decode(uri.buildUpon().query(query).toString());
    }

    private String handleUrl(String param, String auth) {
        Object[] objArr = {param, auth};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "942a402c1fc47ac81392147ee566e4cf", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, false, "942a402c1fc47ac81392147ee566e4cf");
        }
        // Decodes the parameter and drops its first four characters, the "url=" prefix; for
        // example "url=P%3Fk%3D1" becomes "P?k=1".
        String url = URLDecoder.decode(param).substring(4);
        StringBuilder sb = new StringBuilder();
        sb.append("url=");
        // UrlQueryBuilder is filled from the decoded url, then auth is added to its parameters.
        UrlQueryBuilder queryBuilder = new UrlQueryBuilder();
        queryBuilder.parse(url);
        queryBuilder.put("auth", auth);
        // With a query, the url is rebuilt on the part before the first '?' from the builder's
        // parameters, so "P?k=1" is built on "P"; without one, auth is appended directly, so "P"
        // becomes "P?auth=A".
        if (url.contains("?")) {
            url = queryBuilder.build(url.split("\\?")[0]);
        } else {
            url = url + "?auth=" + auth;
        }
        // The result is URL-encoded again so it stays a single value of the outer url parameter.
        sb.append(URLEncoder.encode(url));
        return sb.toString();
    }

    private void bindServices(List<CustomizeMaterialAdVO> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "5797dd1c87217ca957915fabaaaf69f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "5797dd1c87217ca957915fabaaaf69f5");
            return;
        }
        // null clears the services grid; fetchMineAd passes null for empty results and for errors.
        this.viewMineServices.setData(list);
    }

    private void initJumpTest(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "90fff85d3b91a32c49e515e7d2d8a504", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "90fff85d3b91a32c49e515e7d2d8a504");
        } else if (MovieUtils.isUnPublishedVersion()) {
            TextView jumpTestView = (TextView) view.findViewById(R.id.tv_jump_test);
            jumpTestView.setVisibility(View.VISIBLE);
            jumpTestView.setOnClickListener(v -> {
                Object[] lambdaArgs = {v};
                ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "ea3d0b449a8278f1c4dc91c9168db020", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "ea3d0b449a8278f1c4dc91c9168db020");
                    return;
                }
                Uri uri = MovieIntents.buildUri("unpublishtest", new String[0]);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(uri);
                startActivity(intent);
            });
        }
    }

    private void postMge(String bid, String eventType, Object... params) {
        Object[] objArr = {bid, eventType, params};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "9f1aa70c50d1b57a0f308d8b947923b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "9f1aa70c50d1b57a0f308d8b947923b5");
            return;
        }
        // Sends one event whose page name matches getCid, with bid as the page id, the event type
        // as its name, and the varargs turned into a map by AnalyseMapUtils.buildMap.
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_8u25i96d").setPageId(bid).setParams(AnalyseMapUtils.buildMap(params)).setEventName(eventType).build());
    }

    private void needToLogin() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "566cb07908cdd96a3c23bf6b145077c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "566cb07908cdd96a3c23bf6b145077c6");
        } else {
            // Opens login for a result with request code 100; the page refreshes through the
            // LoginEvent handler when the login state changes while it is started.
            startActivityForResult(new Intent(getActivity(), DrarevelLoginActivity.class), 100);
        }
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }
}
