/*
 * Drives the account tab screen. One inflated layout is split into blocks (action bar, profile
 * header, wish tiles, orders, assets, coupon notice, two service grids, top ad), bound in
 * onViewCreated and filled by observables subscribed through RxUtils with this fragment as owner.
 * onStart runs createDataSource, which branches on accountService.isLoggedIn() to load per-user
 * data or reset blocks to logged-out defaults. Pull-to-refresh and login or logout bus events
 * rerun parts of that path. Scroll offset sets the action bar's background and item alpha. Most
 * methods first let PatchProxy dispatch the call and skip their own body when it does.
 */
package com.sankuai.movie.mine;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.bean.AdBean;
import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;
import com.drarevel.android.adx.bean.CustomizeMaterialItemVO;
import com.drarevel.android.adx.bean.ImageAd;
import com.drarevel.android.adx.net.AdDataRepository;
import com.drarevel.android.adx.net.AdRequestBuilder;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.AccountLoginModel;
import com.drarevel.events.adapter.model.MineCenterAccountLogoutModel;
import com.drarevel.events.adapter.model.UserAvatarUpdate;
import com.drarevel.events.adapter.model.UserInfoUpdate;
import com.drarevel.events.adapter.model.VipLevelUpModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.mine.MineAssetsBean;
import com.drarevel.rest.model.mine.MineCouponNoticeBean;
import com.drarevel.rest.model.mine.MineSelectedService;
import com.drarevel.rest.model.mine.MineWishReservationModel;
import com.drarevel.rest.model.mine.OrderCard;
import com.drarevel.rest.model.mine.SignInInfo;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.dao.UnreadMsgCount;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.timer.Stopwatch;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ZipUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.common.views.RoundedTransformationBuilder;
import com.sankuai.drama.horn.DramaConfigCache;
import com.sankuai.drama.horn.HornModel;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.utils.AdLinkOpener;
import com.sankuai.movie.base.BaseFragment;
import com.sankuai.movie.community.UserProfileActivity;
import com.sankuai.movie.community.account.AccountLevelUpdateDialog;
import com.sankuai.movie.messagecenter.activity.MessageCenterListActivity;
import com.sankuai.movie.mine.view.MineAssetsItemView;
import com.sankuai.movie.mine.view.MineAssetsView;
import com.sankuai.movie.mine.view.MineCouponNoticeView;
import com.sankuai.movie.mine.view.MineOrderItemView;
import com.sankuai.movie.mine.view.MineOrderView;
import com.sankuai.movie.mine.view.MineSelectedServicesView;
import com.sankuai.movie.mine.view.MineServicesView;
import com.sankuai.movie.mine.view.MineWishReservationBlock;
import com.sankuai.movie.gifpreload.PopupManager;
import com.sankuai.movie.data.MessageRepo;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.data.OrderCardRepository;
import com.sankuai.movie.data.UserProfileRepository2;
import com.sankuai.movie.mine.options.OptionsActivity;
import com.sankuai.movie.community2.PrivilegeBundle;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoDrawable;
import com.squareup.picasso.PicassoGifDrawable;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import rx.Observable;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener through onRefresh and PageInfoProvider through
 * getPageName and getPageParams; onResume and onPause hand this fragment to Analyse for page
 * tracking.
 */
public class MineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, PageInfoProvider {

    /**
     * Static handle passed, together with a per-method numeric id, to every PatchProxy.isSupport
     * and accessDispatch call in this class, including the static error fallbacks that pass null
     * as the instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The user id that user pages take for the signed-in user's own page. */
    public static final long SELF_USER_ID = -1;
    /**
     * Color string parsed in bindScrollViews and used as the only color of the pull-to-refresh
     * spinner.
     */
    private static final String LOCATION_CONSTANT = "#f34d41";
    /**
     * Scroll distance in dp that serves as the divisor of the fade percentage in scrollListener,
     * so the percentage reaches 1 at this offset; it is converted to pixels with
     * DimensionUtils.dpToPx on every scroll event.
     */
    private static final float HIDE_TITLEBAR_ANIM_DISTANCE_DP = 30;
    /**
     * Upper scroll bound in dp of the middle phase in scrollListener, where the name and icons
     * fade in; past this bound both the background and the items are fully opaque.
     */
    private static final float SHOW_TXT_ACTIONBAR_DISTANCE_DP = 20;
    /**
     * Upper scroll bound in dp of the first phase in scrollListener, where only the white
     * background fades in and the items stay hidden; the action bar's touch listener uses the same
     * bound to decide whether to consume touches.
     */
    private static final float SHOW_BG_ACTIONBAR_DISTANCE_DP = 10;
    /**
     * Container and image of the top banner for ad position 1138; showTopAd shows it only for a
     * usable ad, and empty results or errors hide it.
     */
    public View adContainer;
    public ImageView adImage;
    public View actionBarLayout;
    public SwipeRefreshLayout refreshLayout;
    public ImageView newsIcon;
    public View newsLayout;
    public TextView newsNumText;
    public NestedScrollView scrollView;
    public ImageView settingsIcon;
    public TextView userNameActionBar;
    public MineWishReservationBlock wishReservationBlock;
    public MineOrderView orderView;
    public MineAssetsView assetsView;
    public MineCouponNoticeView couponNoticeView;
    public MineServicesView servicesView;
    public MineSelectedServicesView selectedServicesView;
    /**
     * Login state sampled only in onStart; onAccountLogin and onAccountLogout compare it with the
     * current state to tell whether login flipped since the last start.
     */
    public boolean loggedIn;
    /**
     * True from onStop until the next onStart; the account event handlers do nothing while it is
     * set, leaving the reload to onStart.
     */
    public boolean stopped;
    /**
     * Reset in onResume and read in onPause, so each reported duration covers one visible stretch
     * of the page.
     */
    public Stopwatch pageTimer = new Stopwatch();
    /**
     * Inflated once and returned again by onCreateView whenever the fragment view is recreated, so
     * the same view objects are rebound instead of new ones.
     */
    public View rootView;
    /**
     * Whether the wish block already received placeholder data; the logged-out path clears it, so
     * the next refreshWishBlock puts placeholders back before loading.
     */
    public boolean wishDataLoaded;
    /**
     * Reservation subtitles from the last successful wish load, reused by defaultWishModel so
     * later fallbacks keep them instead of the constant subtitle.
     */
    public List<String> reservationSubTitles;
    /**
     * Asset pieces cached by onAssetsLoaded and read by the asset click handlers for links and
     * tracking values; clearAssetData clears all four together.
     */
    public MineAssetsBean.CouponInfo couponInfo;
    public MineAssetsBean.MemberCardInfo memberCardInfo;
    public MineAssetsBean.BalanceCardInfo balanceCardInfo;
    public MineAssetsBean.MiaoCoinInfo miaoCoinInfo;
    public View userProfileLayout;
    public TextView usernameText;
    public LinearLayout homepageLayout;
    public ImageView signInImage;
    public ViewGroup signInLayout;
    /**
     * URL of the sign-in GIF currently shown or loading; bindSignIn compares against it to skip
     * reloading the same image and sets it back to null whenever the block is hidden or the load
     * fails.
     */
    public String signInGifUrl;
    public AvatarView avatarView;
    public TextView levelText;
    public View spaceMarginView;
    /**
     * Set in onCreate when the host is MineCenterActivity; it shows a back button, keeps scrolled
     * action bar items opaque, hides the spacer and changes the profile header's top margin and
     * sign-in anchor.
     */
    public boolean fromMineCenter = false;

    /**
     * Repositories are created with the application instance at field initialization:
     * reservationRepo serves the wish tiles, mineRepo the sign-in, assets, coupon and hot-service
     * calls, orderRepo the order card and messageRepo the unread count.
     */
    public UserProfileRepository2 reservationRepo = new UserProfileRepository2(MovieApplication.getInstance());
    public MovieSnsRepository mineRepo = new MovieSnsRepository(MovieApplication.getInstance());
    public OrderCardRepository orderRepo = new OrderCardRepository(MovieApplication.getInstance());
    public MessageRepo messageRepo = new MessageRepo(MovieApplication.getInstance());

    /**
     * Fragments need a public no-argument constructor for re-creation; apart from the PatchProxy
     * check this one does nothing.
     */
    public MineFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1843720)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1843720);
            return;
        }
    }

    /**
     * Maps the scroll offset to the action bar look in phases. At a density of 3 the bounds are 30
     * px and 60 px and the divisor is 90 px. scrollY 15 gives percentage 15/90 ≈ 0.17, background
     * alpha 42 of 255 and hidden items; scrollY 45 gives 0.5, an opaque background and item alpha
     * 0.5; scrollY 100 leaves both at full strength.
     */
    public NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public final void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // The scrollY argument is overwritten with the view's current offset, so every branch
            // below works from the live value.
            scrollY = scrollView.getScrollY();
            // At the top, or in an overscroll above it, the bar goes back to transparent with
            // icons shown and the name hidden.
            if (scrollY <= 0) {
                showTransparentActionBar();
            } else {
                // Defaults kept when the offset is past the middle bound: opaque white background
                // and fully visible items.
                int color = Color.argb(255, 255, 255, 255);
                float alpha = 1;
                float percentage = (scrollY * 1f) / DimensionUtils.dpToPx(HIDE_TITLEBAR_ANIM_DISTANCE_DP);
                // Clamped so offsets beyond the divisor cannot push any alpha above 1.
                percentage = Math.min(1, percentage);

                if (scrollY <= DimensionUtils.dpToPx(SHOW_BG_ACTIONBAR_DISTANCE_DP)) {
                    color = Color.argb((int) (255 * percentage), 255, 255, 255);
                    alpha = 0;
                } else if (scrollY <= DimensionUtils.dpToPx(SHOW_TXT_ACTIONBAR_DISTANCE_DP)) {
                    alpha = Math.min(1, percentage);
                    // Background alpha uses twice the percentage, so it reaches 255 once the
                    // percentage is 0.5; with the 20 dp divisor of 30 dp that happens at 15 dp,
                    // inside this phase.
                    color = Color.argb((int) (255 * Math.min(1, percentage * 2)), 255, 255, 255);
                }

                // Once the page is scrolled, MineCenterActivity keeps the name and icons fully
                // opaque and only the background follows the offset.
                if (fromMineCenter) {
                    alpha = 1f;
                }

                actionBarLayout.setBackgroundColor(color);
                userNameActionBar.setAlpha(alpha);
                newsLayout.setAlpha(alpha);
                settingsIcon.setAlpha(alpha);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 5685029)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 5685029);
            return;
        }
        super.onCreate(savedInstanceState);
        // Must be known before any view is bound, because bindActionBar, bindUserProfile,
        // updateServicesMargin and adjustProfileMargin all branch on it.
        fromMineCenter = getActivity() instanceof MineCenterActivity;
        // Runs once per fragment instance, not per view; each bus stream is observed with this
        // fragment as lifecycle owner.
        subscribeEvents();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 5467055)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 5467055);
        }
        // The status bar setup runs on every call, including when the cached root view is
        // returned, so it is reapplied each time the view is recreated.
        FragmentActivity activity = getActivity();
        // 字体黑色
        if (activity != null) {
            Window window = activity.getWindow();

            if (window != null) {
                MovieUtils.setStatusBarFontDarkTranslucent(window);
            }
        }

        // Returns the earlier inflated tree; onViewCreated still runs afterwards and rebinds every
        // field and listener on that same tree.
        if (rootView != null) return rootView;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_new_minecenter, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 13352547)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 13352547);
            return;
        }

        // The bind order matters: bindScrollViews sets scrollView before bindActionBar reads its
        // offset, and bindActionBar sets actionBarLayout and settingsIcon before bindUserProfile
        // posts adjustProfileMargin, which reads both.
        super.onViewCreated(view, savedInstanceState);
        bindScrollViews(view);
        bindActionBar(view);
        bindUserProfile(view);
        bindWishReservation(view);
        bindOrderView(view);
        bindAssetsView(view);
        bindSelectedServices(view);
        bindServices(view);
    }

    private void bindScrollViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 5240906)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 5240906);
            return;
        }

        // Drops the listener from an earlier binding so a reused scroll view does not fire it
        // before onActivityCreated attaches it again.
        if (this.scrollView != null) {
            this.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        }

        scrollView = view.findViewById(R.id.scrollview);
        refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeColors(Color.parseColor(LOCATION_CONSTANT));
        // Pulling down calls onRefresh on this fragment.
        refreshLayout.setOnRefreshListener(this);
        adContainer = view.findViewById(R.id.container_ad_1138);
        adImage = view.findViewById(R.id.iv_ad_1138);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 8112470)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 8112470);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Attached here, after onViewCreated has bound every view the listener touches; onDestroy
        // detaches it.
        scrollView.setOnScrollChangeListener(scrollListener);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15070680)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15070680);
            return;
        }
        super.onStart();

        // Snapshot taken before createDataSource so onAccountLogin and onAccountLogout can detect
        // a change that happens while the page is running.
        loggedIn = accountService.isLoggedIn();

        stopped = false;

        // Reloads or resets every block on each start, so returning from another screen, such as
        // the login screen opened by openLoginActivity, shows the current account state.
        createDataSource();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16509286)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16509286);
            return;
        }
        super.onResume();
        // Starts the visible-time measurement that onPause reports as the duration value.
        pageTimer.reset();
        Analyse.trackPageView(this);
        // Each resume reports this page to PopupManager and then asks it for its ticket dialog.
        PopupManager.getInstance().onPageChanged("page_mine");
        PopupManager.getInstance().showTicketDialog();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3094519)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3094519);
            return;
        }
        super.onStop();

        // mark as stopped
        stopped = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.isSupport(new Object[]{newConfig}, this, changeQuickRedirect, 10703012)) {
            PatchProxy.accessDispatch(new Object[]{newConfig}, this, changeQuickRedirect, 10703012);
            return;
        }
        super.onConfigurationChanged(newConfig);
        // Both grid adapters are told to rebind after a configuration change; the null checks
        // cover a change that arrives before onViewCreated has bound the views.
        if (servicesView != null) {
            servicesView.getAdapter().notifyDataSetChanged();
        }
        if (selectedServicesView != null) {
            selectedServicesView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Logged in, it fetches the unread count, sign-in state, order card, assets and coupon notice
     * and redraws name, avatar and level from accountService; logged out, it blanks those blocks
     * and forgets cached assets without any request. Both paths then refresh the wish block, load
     * the three ad positions and set the network preference.
     */
    private void createDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4908346)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4908346);
            return;
        }
        if (accountService.isLoggedIn()) {
            loadMessageCount();
            loadUserInfoPlaceholder();
            loadUserSignState();
            loadOrderCardsIfLogin();
            loadAssetsAndOrders();
        } else {
            resetOrderView();
            showLoggedOutState();
            resetOrderCards();
            resetAssets();
            clearAssetData();
            // Cleared so the following refreshWishBlock puts placeholder data back, replacing what
            // the previous user saw.
            wishDataLoaded = false;
        }
        refreshWishBlock();
        loadAds();
        initNetworkPreference();
    }

    /**
     * Reloads less than createDataSource: the unread count, the profile texts and all logged-out
     * resets are skipped. setRefreshing(false) is called only from the three stopper methods
     * handed to the ad subscriptions in loadAds, so the other loads here do not affect when the
     * spinner stops.
     */
    @Override
    public final void onRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4894476)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4894476);
            return;
        }
        if (accountService.isLoggedIn()) {
            loadUserSignState();
            loadOrderCardsIfLogin();
            loadAssetsAndOrders();
        }

        refreshWishBlock();
        loadAds();
    }

    /**
     * Runs at the end of every createDataSource: sets the force_network preference on
     * accountService and removes prefer_network.
     */
    private void initNetworkPreference() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2223119)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2223119);
            return;
        }
        accountService.setPreference("force_network");
        accountService.removePreference("prefer_network");
    }

    /**
     * Starts three independent subscriptions: the top banner at position 1138, the
     * selected-services grid built by zipping position 1429 with the hot-service call, and the
     * services grid at position 1433. Each passes a method that only calls setRefreshing(false) in
     * the same argument slot of RxUtils.subscribe.
     */
    private void loadAds() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15752926)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15752926);
            return;
        }
        AdRequestBuilder adRequestBuilder1138 = AdRequestBuilder.forPositionId(MovieApplication.getInstance(), 1138L);
        RxUtils.subscribe(
                AdDataRepository.getInstance(getContext()).loadAdList(ImageAd.class, adRequestBuilder1138),
                this::showTopAd,
                this::hideAdOnError,
                this::stopRefreshing, this);

        AdRequestBuilder adRequestBuilder1429 = AdRequestBuilder.forPositionId(MovieApplication.getInstance(), 1429L);
        ArrayList<Observable<?>> list = new ArrayList<>();
        // Both zipped sources turn an error into a single null item, so one failing source still
        // lets the zip emit and buildServiceList sees null in that slot instead of the whole zip
        // failing.
        list.add(AdDataRepository.getInstance(getContext()).loadAdList(CustomizeMaterialAdVO.class, adRequestBuilder1429)
                .onErrorResumeNext(MineFragment::emptyObservableOnError));
        list.add(mineRepo.getHotService2().onErrorResumeNext(MineFragment::emptyObservableOnErrorAlt));
        // zipIterable hands buildServiceList an Object array in the order of list: index 0 holds
        // the 1429 ad result and index 1 the hot service.
        RxUtils.subscribe(
                ZipUtils.zipIterable(list, this::buildServiceList),
                this::renderSelectedServices,
                this::onSelectedServicesError,
                this::stopRefreshingOnError,
                this);

        AdRequestBuilder adRequestBuilder1433 = AdRequestBuilder.forPositionId(MovieApplication.getInstance(), 1433L);
        RxUtils.subscribe(
                AdDataRepository.getInstance(getContext()).loadAdList(CustomizeMaterialAdVO.class, adRequestBuilder1433),
                this::renderServices,
                this::onServicesError,
                this::stopRefreshingOnComplete,
                this);
    }

    /**
     * Shows only the first ad of the first AdBean. An empty list, a null first bean, an empty ad
     * list, a null ad or an empty image each hide the container and return before anything is
     * reported.
     */
    void showTopAd(List ads) {
        if (PatchProxy.isSupport(new Object[]{ads}, this, changeQuickRedirect, 10302282)) {
            PatchProxy.accessDispatch(new Object[]{ads}, this, changeQuickRedirect, 10302282);
            return;
        }
        if (CollectionUtils2.isEmpty(ads) || ads.get(0) == null || CollectionUtils2.isEmpty(((AdBean) ads.get(0)).getAds())) {
            adContainer.setVisibility(View.GONE);
            return;
        }
        final ImageAd ad = (ImageAd) ((AdBean) ads.get(0)).getAds().get(0);
        if (ad == null || TextUtils.isEmpty(ad.image)) {
            adContainer.setVisibility(View.GONE);
            return;
        }
        // Exposure is reported only after every check has passed, right before the banner becomes
        // visible.
        AdEventReporter.reportAdExposure(getContext(), 1138L, ad);
        adContainer.setVisibility(View.VISIBLE);
        // The banner skips the disk cache and gets rounded corners with radius 12; its URL goes
        // through ImageUrlUtils.getResizedUrl before loading.
        RequestOptions requestOptions = new RequestOptions.Builder()
                .disableDiskCache()
                .transformation(new RoundedTransformationBuilder()
                        .cornerRadius(12.0F)
                        .build())
                .build();
        imageLoader.advanceLoad(
                adImage,
                ImageUrlUtils.getResizedUrl(ad.image),
                requestOptions);

        // The listener captures this ad object, so each successful load replaces the previous
        // click target.
        adContainer.setOnClickListener(v -> onAdClick(ad, v));
    }

    /**
     * AdLinkOpener chooses between two outcomes. If it prepares an Intent, the ad is reported with
     * its extLink and the intent is started from the clicked view's context; otherwise the click
     * is reported and ad.link is opened through MovieIntents.
     */
    void onAdClick(final ImageAd ad, final View view) {
        if (PatchProxy.isSupport(new Object[]{ad, view}, this, changeQuickRedirect, 13894088)) {
            PatchProxy.accessDispatch(new Object[]{ad, view}, this, changeQuickRedirect, 13894088);
            return;
        }
        AdLinkOpener.openAdLink(ad, view.getContext(), new AdLinkOpener.AdLinkCallback() {
            @Override
            public final void onIntentReady(Intent intent) {
                Context context = view.getContext();
                AdEventReporter.reportAdExposureWithTag(context, 1138L, ad, ad.extLink);
                view.getContext().startActivity(intent);
            }

            @Override
            public final void onFallback() {
                AdEventReporter.reportAdClickSimple(view.getContext(), 1138L, ad);
                MovieIntents.openUri(getContext(), ad.link);
            }
        });

    }

    /**
     * A failed banner request hides the container, the same as an empty result.
     */
    void hideAdOnError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 2673686)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 2673686);
            return;
        }
        adContainer.setVisibility(View.GONE);
    }

    /**
     * One of three methods that only stop the spinner; loadAds passes a different one to each ad
     * subscription.
     */
    void stopRefreshing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2427263)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2427263);
            return;
        }
        refreshLayout.setRefreshing(false);
    }

    /**
     * Error fallback for the 1429 ad source: prints the trace and emits one null so the zip still
     * emits; buildServiceList then casts that null to List, and appendServiceAd treats it as
     * empty.
     */
    static Observable emptyObservableOnError(Throwable ex) {
        if (PatchProxy.isSupport(new Object[]{ex}, null, changeQuickRedirect, 7621809)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{ex}, null, changeQuickRedirect, 7621809);
        }
        ex.printStackTrace();
        return Observable.just(null);
    }

    /**
     * Same fallback for the hot-service source; a null here reaches appendServiceAd as a null
     * service, which skips the padding.
     */
    static Observable emptyObservableOnErrorAlt(Throwable ex) {
        if (PatchProxy.isSupport(new Object[]{ex}, null, changeQuickRedirect, 8355638)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{ex}, null, changeQuickRedirect, 8355638);
        }
        ex.printStackTrace();
        return Observable.just(null);
    }

    /**
     * Pads the ad list in place and returns the same list object, so renderSelectedServices gets
     * the 1429 result with at most one extra item.
     */
    List buildServiceList(Object[] value) { // value is Object[2]
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, 8231569)) {
            return (List) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, 8231569);
        }
        List vlist = (List) value[0];
        MineSelectedService service = (MineSelectedService) value[1];
        appendServiceAd(vlist, service);
        return vlist;
    }

    /**
     * Passes the first AdBean's ads to the grid, or null when the list, its first bean or that
     * bean's ads are empty or null.
     */
    void renderSelectedServices(List list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 16321204)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 16321204);
            return;
        }
        if (CollectionUtils2.isEmpty(list) || list.get(0) == null || CollectionUtils2.isEmpty(((AdBean) list.get(0)).getAds())) {
            setSelectedServicesData(null);
            return;
        }
        List<CustomizeMaterialAdVO> ads = ((AdBean) list.get(0)).getAds();

        setSelectedServicesData(ads);
    }

    /**
     * A failed zip leaves the selected-services grid with null data.
     */
    void onSelectedServicesError(Throwable e) {

        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 9882232)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 9882232);
            return;
        }
        setSelectedServicesData(null);
    }

    void stopRefreshingOnError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1556622)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1556622);
            return;
        }
        refreshLayout.setRefreshing(false);
    }

    /**
     * Same unpacking as renderSelectedServices, for the services grid at position 1433.
     */
    void renderServices(List list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 8133487)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 8133487);
            return;
        }
        if (CollectionUtils2.isEmpty(list) || list.get(0) == null || CollectionUtils2.isEmpty(((AdBean) list.get(0)).getAds())) {
            setServicesData(null);
            return;
        }
        List<CustomizeMaterialAdVO> ads = ((AdBean) list.get(0)).getAds();

        setServicesData(ads);
    }

    void onServicesError(Throwable e) {

        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 14780194)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 14780194);
            return;
        }
        setServicesData(null);
    }

    private void stopRefreshingOnComplete() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1060382)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1060382);
            return;
        }
        refreshLayout.setRefreshing(false);
    }

    /**
     * Pads an odd-sized ad list with one item built from the selected service.
     */
    private void appendServiceAd(List<AdBean<CustomizeMaterialAdVO>> vlist, MineSelectedService service) {
        if (PatchProxy.isSupport(new Object[]{vlist, service}, this, changeQuickRedirect, 6654535)) {
            PatchProxy.accessDispatch(new Object[]{vlist, service}, this, changeQuickRedirect, 6654535);
            return;
        }
        // Padding needs a non-empty first AdBean and an attached fragment; in every other case the
        // list stays unchanged. With 3 ads and a non-null service the list grows to 4, while 4 ads
        // stay 4 and 3 ads with a null service stay 3.
        if (!CollectionUtils2.isEmpty(vlist) && vlist.get(0) != null && !CollectionUtils2.isEmpty(vlist.get(0).getAds()) && isAdded()) {
            List<CustomizeMaterialAdVO> ads = vlist.get(0).getAds();
            if (ads.size() % 2 != 0 && service != null) {
                // The new entry carries the service fields as code/value material items plus the
                // service link, the same shape the grid receives for ad entries.
                final CustomizeMaterialAdVO vo = new CustomizeMaterialAdVO();
                final List<CustomizeMaterialItemVO> items = new ArrayList<>();

                CustomizeMaterialItemVO tempMaterialItemVO;
                tempMaterialItemVO = new CustomizeMaterialItemVO();
                tempMaterialItemVO.code = "type";
                // The numeric type is stored as its decimal string, so 2 becomes "2".
                tempMaterialItemVO.value = Integer.toString(service.type);
                items.add(tempMaterialItemVO);

                tempMaterialItemVO = new CustomizeMaterialItemVO();
                tempMaterialItemVO.code = "title";
                tempMaterialItemVO.value = service.title;
                items.add(tempMaterialItemVO);

                tempMaterialItemVO = new CustomizeMaterialItemVO();
                tempMaterialItemVO.code = "description";
                tempMaterialItemVO.value = service.description;
                items.add(tempMaterialItemVO);

                tempMaterialItemVO = new CustomizeMaterialItemVO();
                tempMaterialItemVO.code = "bottomDesc";
                tempMaterialItemVO.value = service.bottomDesc;
                items.add(tempMaterialItemVO);

                tempMaterialItemVO = new CustomizeMaterialItemVO();
                tempMaterialItemVO.code = "posterUrl";
                // posterUrl holds the first image, or the first two joined by a comma when there
                // are more; further images are dropped. Three images p1, p2, p3 give "p1,p2", and
                // no images give an empty string.
                if (!CollectionUtils2.isEmpty(service.images)) {
                    tempMaterialItemVO.value = service.images.get(0);
                    if (service.images.size() > 1) {
                        tempMaterialItemVO.value = service.images.get(0).concat(",").concat(service.images.get(1));
                    }
                } else {
                    tempMaterialItemVO.value = "";
                }
                items.add(tempMaterialItemVO);

                tempMaterialItemVO = new CustomizeMaterialItemVO();
                tempMaterialItemVO.code = "addFlag";
                items.add(tempMaterialItemVO);

                tempMaterialItemVO = new CustomizeMaterialItemVO();
                tempMaterialItemVO.code = "eventTracking";
                tempMaterialItemVO.value = service.eventTracking;
                items.add(tempMaterialItemVO);

                vo.materialItems = items;
                vo.link = service.link;
                // Appends to the list held inside the AdBean, so the new entry is visible through
                // the vlist that buildServiceList returns.
                ads.add(vo);
            }
        }
    }

    /**
     * Five bus streams, each observed with this fragment as lifecycle owner so delivery follows
     * its lifecycle; each event calls the matching handler below.
     */
    private void subscribeEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4224532)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4224532);
            return;
        }

        BusApiFactory.createProxy(EventStreams.class).observeMineCenterAccountLogout().observe(this, this::onAccountLogout);
        BusApiFactory.createProxy(EventStreams.class).observeVipLevelUp().observe(this, this::onVipLevelUp);
        BusApiFactory.createProxy(EventStreams.class).observeUserInfoUpdate().observe(this, this::onUserInfoUpdate);
        BusApiFactory.createProxy(EventStreams.class).observeUserAvatarUpdate().observe(this, this::onUserAvatarUpdate);
        BusApiFactory.createProxy(EventStreams.class).observeAccountLogin().observe(this, this::onAccountLogin);

    }

    /**
     * Reloads only when the page is running, was logged in at the last start and is logged out
     * now; createDataSource then takes its logged-out path. loggedIn is not updated here, so it
     * keeps the value from onStart.
     */
    void onAccountLogout(MineCenterAccountLogoutModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, 14403379)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, 14403379);
            return;
        }
        if (!stopped && loggedIn) {
            if (!accountService.isLoggedIn()) {
                createDataSource();
            }
        }
    }

    /**
     * Shows the level dialog only when the event carries a PrivilegeBundle; any other payload is
     * ignored.
     */
    void onVipLevelUp(VipLevelUpModel vipLevelUpModel) {
        if (PatchProxy.isSupport(new Object[]{vipLevelUpModel}, this, changeQuickRedirect, 1987779)) {
            PatchProxy.accessDispatch(new Object[]{vipLevelUpModel}, this, changeQuickRedirect, 1987779);
            return;
        }
        if (vipLevelUpModel.mVipLevelUpModel instanceof PrivilegeBundle) {
            PrivilegeBundle privilegeBundle = (PrivilegeBundle) vipLevelUpModel.mVipLevelUpModel;
            AccountLevelUpdateDialog dialog = AccountLevelUpdateDialog.newInstance(
                    privilegeBundle.level,
                    privilegeBundle.name,
                    privilegeBundle.privileges);
            // The child fragment manager makes the dialog belong to this fragment rather than to
            // the host activity.
            dialog.show(getChildFragmentManager(), "update_vip_level");
        }
    }

    /**
     * Redraws avatar, name and level from accountService; the event object itself is not read.
     */
    void onUserInfoUpdate(UserInfoUpdate userInfoUpdate) {
        if (PatchProxy.isSupport(new Object[]{userInfoUpdate}, this, changeQuickRedirect, 1918074)) {
            PatchProxy.accessDispatch(new Object[]{userInfoUpdate}, this, changeQuickRedirect, 1918074);
            return;
        }
        refreshAvatar();
        refreshUserName();
        refreshUserLevel();
    }

    void onUserAvatarUpdate(UserAvatarUpdate userAvatarUpdate) {
        if (PatchProxy.isSupport(new Object[]{userAvatarUpdate}, this, changeQuickRedirect, 7081594)) {
            PatchProxy.accessDispatch(new Object[]{userAvatarUpdate}, this, changeQuickRedirect, 7081594);
            return;
        }
        refreshAvatar();
    }

    /**
     * Mirror of onAccountLogout: reloads when running, logged out at the last start and logged in
     * now. While stopped the event is skipped, and the next onStart reloads instead.
     */
    void onAccountLogin(AccountLoginModel accountLoginModel) {
        if (PatchProxy.isSupport(new Object[]{accountLoginModel}, this, changeQuickRedirect, 2103823)) {
            PatchProxy.accessDispatch(new Object[]{accountLoginModel}, this, changeQuickRedirect, 2103823);
            return;
        }
        if (!stopped) {
            if (!loggedIn) {
                if (accountService.isLoggedIn()) {
                    createDataSource();
                }
            }
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11918284)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11918284);
            return;
        }
        super.onPause();

        // Duration is the time since pageTimer was reset in the last onResume.
        Analyse.trackPageDisappear(this, getPageName(), "duration", Long.valueOf(pageTimer.elapsedMillis()));
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8838077)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8838077);
            return;
        }
        super.onDestroy();

        // scrollView is null when no view was ever bound, hence the check.
        if (scrollView != null) {
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        }
    }

    private void bindActionBar(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 11770768)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 11770768);
            return;
        }

        actionBarLayout = view.findViewById(R.id.layout_action_bar);
        spaceMarginView = view.findViewById(R.id.space_margin_view);
        userNameActionBar = view.findViewById(R.id.tv_user_name_action_bar);
        newsLayout = view.findViewById(R.id.layout_news);
        newsNumText = view.findViewById(R.id.tv_news_num);
        newsIcon = view.findViewById(R.id.iv_news);
        // The back button is shown only inside MineCenterActivity, where it finishes the host
        // activity; elsewhere it keeps the visibility set by the layout.
        if (fromMineCenter) {
            View backBtn = view.findViewById(R.id.iv_back);
            backBtn.setVisibility(View.VISIBLE);
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View param) {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
        }

        settingsIcon = view.findViewById(R.id.iv_settings);

        newsLayout.setOnClickListener(this::onMessageCenterClick);
        settingsIcon.setOnClickListener(this::onOptionsClick);

        // Returning true consumes touches that reach the bar itself. Inside MineCenterActivity it
        // always does; elsewhere only once the page is scrolled past 10 dp, when the bar has a
        // visible background. At smaller offsets the touch is left unhandled by the bar.
        actionBarLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View param1, MotionEvent param2) {
                if (fromMineCenter) {
                    return true;
                }
                return scrollView.getScrollY() > DimensionUtils.dpToPx(SHOW_BG_ACTIONBAR_DISTANCE_DP);
            }
        });

        // Applies the top-of-page look at bind time, since the scroll listener is attached later
        // and only fires once the user scrolls.
        if (scrollView != null && scrollView.getScrollY() <= 0) {
            showTransparentActionBar();
        }
    }

    /**
     * The badge counts as shown when its alpha is above 0, which onUnreadCount and resetNewsCount
     * control; the click event carries that as message 1 or 0 along with the login status.
     */
    void onMessageCenterClick(View param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, 9284226)) {
            PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, 9284226);
            return;
        }

        boolean is;
        if (newsNumText != null && newsNumText.getAlpha() > 0.0F) {
            is = true;
        } else {
            is = false;
        }

        trackEvent("b_movie_n83uncho_mc", "click", true, "status", Integer.valueOf((accountService.isLoggedIn() ? 1 : 0)), "message", Integer.valueOf(is ? 1 : 0));
        if (accountService.isLoggedIn()) {
            startActivity(new Intent(param.getContext(), MessageCenterListActivity.class));
        } else {
            // Logged-out users get a snackbar and the login screen instead of the message center.
            SnackbarUtils.showResource(MovieApplication.getInstance(), R.string.check_login_from_my_message);
            openLoginActivity();
        }
    }

    /**
     * Settings open for every user; only the status value in the click event differs.
     */
    void onOptionsClick(View param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, 14362588)) {
            PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, 14362588);
            return;
        }
        trackEvent("b_movie_dsw3hiej_mc", "click", true, "status", Integer.valueOf((accountService.isLoggedIn() ? 1 : 0)));
        startActivity(new Intent(getActivity(), OptionsActivity.class));
    }

    private void loadMessageCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9382334)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9382334);
            return;
        }
        fetchUnreadCount();
    }

    /**
     * Errors from the message repository are replaced by a value built with a count of 0, so the
     * stream still emits into onUnreadCount instead of only reaching the error action.
     */
    private void fetchUnreadCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1904517)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1904517);
            return;
        }
        RxUtils.subscribe(
                messageRepo
                        .getUnreadMsgCount2(accountService.getUserId())
                        .onErrorResumeNext(Observable.just(new UnreadMsgCount(false, 0))),
                this::onUnreadCount,
                StackTraceAction.INSTANCE,
                null,
                this);
    }

    /**
     * Zero or less hides the badge by alpha; 1 to 99 show the number, and above 99 a string
     * resource replaces it. A count of 7 shows "7", while 150 shows the resource text. Each
     * positive count replays both animations, and a null message leaves the badge as it was.
     */
    void onUnreadCount(UnreadMsgCount msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, 1426533)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, 1426533);
            return;
        }

        if (msg != null) {
            int cnt = msg.getUnreadCount();
            if (cnt <= 0) {
                newsNumText.setAlpha(0);
            } else {
                if (cnt > 99) {
                    newsNumText.setText(getString(R.string.text_more_than_nine_nine));
                } else {
                    newsNumText.setText(String.valueOf(cnt));
                }

                playNewsShakeAnimation();
                playNewsCountAnimation();
            }
        }
    }

    private void resetNewsCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3511089)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3511089);
            return;
        }
        newsNumText.setAlpha(0);
    }

    /**
     * Top-of-page look: name hidden, message and settings items shown, background from a color
     * resource. Without a context the background stays as it was.
     */
    private void showTransparentActionBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11139186)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11139186);
            return;
        }
        userNameActionBar.setAlpha(0);
        newsLayout.setAlpha(1);
        settingsIcon.setAlpha(1);

        Context context = getContext();
        if (context != null) {
            actionBarLayout.setBackgroundColor(context.getResources().getColor(R.color.hex_00ffffff));
        }
    }

    /**
     * Swings the message icon around its top center: pivot X is half the width, so a 48 px icon
     * pivots at 24, and pivot Y is 0. The sequence rotates 0 to 15 to 0 to -15 to 0 twice in 100 +
     * 6 × 30 + 40 = 320 ms, decelerating away from 0 and accelerating back to it.
     */
    private void playNewsShakeAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13176309)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13176309);
            return;
        }

        final String rotation = "rotation";
        final DecelerateInterpolator decel = new DecelerateInterpolator();
        final AccelerateInterpolator accel = new AccelerateInterpolator();
        final float startMin = 0;
        final float startMax = 15;
        final float endMax = -15;

        newsIcon.setPivotX(newsIcon.getWidth() >> 1);
        newsIcon.setPivotY(0);
        ObjectAnimator anim = ObjectAnimator.ofFloat(newsIcon, rotation, startMin, startMax);
        anim.setDuration(100);
        anim.setInterpolator(decel);
        ObjectAnimator anim1_1 = ObjectAnimator.ofFloat(newsIcon, rotation, startMax, startMin);
        anim1_1.setDuration(30);
        anim1_1.setInterpolator(accel);
        ObjectAnimator anim1_2 = ObjectAnimator.ofFloat(newsIcon, rotation, startMin, endMax);
        anim1_2.setDuration(30);
        anim1_2.setInterpolator(decel);
        ObjectAnimator anim1_3 = ObjectAnimator.ofFloat(newsIcon, rotation, endMax, startMin);
        anim1_3.setDuration(30);
        anim1_3.setInterpolator(accel);
        ObjectAnimator anim2_1 = ObjectAnimator.ofFloat(newsIcon, rotation, startMin, startMax);
        anim2_1.setDuration(30);
        anim2_1.setInterpolator(decel);
        ObjectAnimator anim2_2 = ObjectAnimator.ofFloat(newsIcon, rotation, startMax, startMin);
        anim2_2.setDuration(30);
        anim2_2.setInterpolator(accel);
        ObjectAnimator anim2_3 = ObjectAnimator.ofFloat(newsIcon, rotation, startMin, endMax);
        anim2_3.setDuration(30);
        anim2_3.setInterpolator(decel);
        ObjectAnimator anim2_4 = ObjectAnimator.ofFloat(newsIcon, rotation, endMax, startMin);
        anim2_4.setDuration(40);
        anim2_4.setInterpolator(accel);
        AnimatorSet animSetXY = new AnimatorSet();

        animSetXY.playSequentially(anim, anim1_1, anim1_2, anim1_3, anim2_1, anim2_2, anim2_3, anim2_4);
        animSetXY.start();
    }

    /**
     * Fades the badge in over 300 ms while a spring pulls its translationX toward -5 px. A damping
     * ratio of 0.5 is below 1, so the spring overshoots and settles after a few oscillations, and
     * the start velocity of 300 moves it to the right first.
     */
    private void playNewsCountAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5500514)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5500514);
            return;
        }

        final String alphaSkipXY = "alpha";
        ObjectAnimator alphaXY = ObjectAnimator.ofFloat(newsNumText, alphaSkipXY, 0.0F, 1.0F);
        alphaXY.setDuration(300);
        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.play(alphaXY);
        animSetXY.start();

        final androidx.dynamicanimation.animation.SpringAnimation transXY_2 = new androidx.dynamicanimation.animation.SpringAnimation(newsNumText,
                androidx.dynamicanimation.animation.SpringAnimation.TRANSLATION_X, -5.0F);
        transXY_2.getSpring().setStiffness(200.0F);
        transXY_2.getSpring().setDampingRatio(0.5F);
        transXY_2.setStartVelocity(300.0F);
        transXY_2.start();
    }

    /**
     * Only hides the unread badge; the order card is cleared by resetOrderCards on the same
     * logged-out path.
     */
    private void resetOrderView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14435448)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14435448);
            return;
        }
        resetNewsCount();
    }

    private void bindUserProfile(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 10939488)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 10939488);
            return;
        }
        userProfileLayout = view.findViewById(R.id.layout_user_profile);
        avatarView = view.findViewById(R.id.iv_avatar);
        levelText = view.findViewById(R.id.level);
        usernameText = view.findViewById(R.id.tv_username);
        homepageLayout = view.findViewById(R.id.tv_homepage);
        signInLayout = view.findViewById(R.id.ll_sign_in);
        signInImage = view.findViewById(R.id.iv_sign_in);
        // Centers the sign-in block vertically on an anchor by tying its top and bottom to the
        // anchor's top and bottom: ll_avatar inside MineCenterActivity, space_view elsewhere. The
        // cast requires the block to sit directly inside a ConstraintLayout.
        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout parentLayout = (ConstraintLayout) signInLayout.getParent();
        constraintSet.clone(parentLayout);
        int topViewId = R.id.space_view;
        if (fromMineCenter) {
            topViewId = R.id.ll_avatar;
        }
        constraintSet.connect(signInLayout.getId(), ConstraintSet.TOP, topViewId, ConstraintSet.TOP);
        constraintSet.connect(signInLayout.getId(), ConstraintSet.BOTTOM, topViewId, ConstraintSet.BOTTOM);
        constraintSet.applyTo(parentLayout);
        // This view event fires on every onViewCreated, including rebinds of the cached view.
        trackEvent("b_movie_lh88rz7o_mv", "view", true,
                "status", Integer.valueOf((accountService.isLoggedIn() ? 1 : 0)));

        // As wired, the profile row and the homepage entry open the user's own profile, while a
        // tap on the avatar goes to onVipClick, which opens a web page.
        userProfileLayout.setOnClickListener(this::onProfileClick);
        avatarView.setOnClickListener(this::onVipClick);
        homepageLayout.setOnClickListener(this::onAvatarClick);

        updateServicesMargin();
    }

    /**
     * Logged in, opens the profile screen with the current user id, avatar URL and true as last
     * argument; logged out, opens login.
     */
    void onProfileClick(View param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, 1927946)) {
            PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, 1927946);
            return;
        }
        if (accountService.isLoggedIn()) {
            FragmentActivity activity = getActivity();
            Intent intent = UserProfileActivity.newIntent(activity, accountService.getUserId(), accountService.getAvatarUrl(), true);
            startActivity(intent);
        } else {
            openLoginActivity();
        }
    }

    /**
     * Logged-in users get a constant web address opened through MovieIntents; others get the login
     * screen.
     */
    void onVipClick(View param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, 14281110)) {
            PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, 14281110);
            return;
        }
        trackEvent("b_movie_j17uvpcg_mc", "click", true,
                "status", Integer.valueOf((accountService.isLoggedIn() ? 1 : 0)));
        if (accountService.isLoggedIn()) {
            String url = "https://m.movieapp.example/apollo/vip";
            Context context = param.getContext();
            MovieIntents.openUri(context, url);
        } else {
            openLoginActivity();
        }
    }

    /**
     * Same destination as onProfileClick, with a click event logged first.
     */
    void onAvatarClick(View param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, 12144434)) {
            PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, 12144434);
            return;
        }
        trackEvent("b_movie_e9ulfeqk_mc", "click", true,
                "status", Integer.valueOf((accountService.isLoggedIn() ? 1 : 0)));
        if (accountService.isLoggedIn()) {
            FragmentActivity activity = getActivity();
            Intent intent = UserProfileActivity.newIntent(activity, accountService.getUserId(), accountService.getAvatarUrl(), true);
            startActivity(intent);
        } else {
            openLoginActivity();
        }
    }

    /**
     * Redraws avatar, level and name from accountService; no request is made here.
     */
    private void loadUserInfoPlaceholder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6046987)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6046987);
            return;
        }

        refreshAvatar();
        refreshUserLevel();
        refreshUserName();
    }

    /**
     * A result goes to bindSignIn, and an error calls bindSignIn with null, which hides the block.
     */
    private void loadUserSignState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3119164)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3119164);
            return;
        }
        RxUtils.subscribe(
                mineRepo.getSignInfo2(),
                this::bindSignIn,
                this::onSignInError,
                null,
                this);
    }

    void onSignInError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 12748146)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 12748146);
            return;
        }
        bindSignIn(null);
    }

    /**
     * The block shows only when the info exists, abtestStatus is not 0 and both signInUrl and
     * signInDescGif are non-empty. Otherwise it is hidden and the cached GIF URL is cleared, so a
     * later valid response loads the image again.
     */
    void bindSignIn(SignInInfo signInInfo) {
        if (PatchProxy.isSupport(new Object[]{signInInfo}, this, changeQuickRedirect, 3331571)) {
            PatchProxy.accessDispatch(new Object[]{signInInfo}, this, changeQuickRedirect, 3331571);
            return;
        }
        if (signInInfo == null || signInInfo.abtestStatus == 0 || TextUtils.isEmpty(signInInfo.signInUrl) || TextUtils.isEmpty(signInInfo.signInDescGif)) {
            signInLayout.setVisibility(View.GONE);
            signInImage.setImageDrawable(null);
            signInGifUrl = null;
            return;
        }

        // The view event is logged on every valid response, even when the GIF has not changed.
        trackEvent("b_movie_6o4l6a1f_mv", "view", false);

        signInLayout.setVisibility(View.VISIBLE);
        // The listener is replaced on every valid response and captures that response, so it opens
        // the latest signInUrl.
        signInLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Context context = v.getContext();
                MovieIntents.openUri(context, signInInfo.signInUrl);
                trackEvent("b_movie_6o4l6a1f_mc", "click", true);
            }
        });

        // Same GIF as the one already shown or loading: the load is skipped and the current image
        // stays.
        if (!TextUtils.isEmpty(signInGifUrl) && signInGifUrl.equals(signInInfo.signInDescGif)) {
            return;
        }

        signInGifUrl = signInInfo.signInDescGif;
        // Loads the GIF resized to 144 by 55 through ImageUrlUtils into signInImage.
        Picasso.with(this.getContext())
                .load(ImageUrlUtils.getResizedUrl(signInInfo.signInDescGif, 144, 55))
                .listener(new com.bumptech.glide.request.RequestListener() {

                    // On a failed load the block is hidden and the cached URL cleared, so the next
                    // bindSignIn with the same URL tries again; returning false lets the target
                    // run its own failure handling.
                    private boolean a(
                            Exception exception,
                            String model,
                            com.bumptech.glide.request.target.Target<PicassoDrawable> target,
                            boolean isFirstResource) {
                        signInLayout.setVisibility(View.GONE);
                        signInImage.setImageDrawable(null);
                        signInGifUrl = null;
                        return false;
                    }

                    private boolean a(
                            PicassoDrawable resource,
                            String model,
                            com.bumptech.glide.request.target.Target<PicassoDrawable> target,
                            boolean isFromMemoryCache,
                            boolean isFirstResource) {
                        if (resource instanceof PicassoGifDrawable) {
                            int i = ((PicassoGifDrawable) resource).getLoopCount();
                            if (target instanceof PicassoDrawableTarget2) {
                                ((PicassoDrawableTarget2) target).setAlpha(i);
                            }
                        }
                        return false;
                    }

                    // The public callbacks cast their untyped arguments and forward to the two
                    // private overloads above.
                    @Override
                    public boolean onException(Exception exception, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                        return a(exception, (String) model, target, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return a((PicassoDrawable) resource, (String) model, target, isFromMemoryCache, isFirstResource);
                    }
                })
                .into(new PicassoDrawableTarget2(signInImage, 0));
    }

    /**
     * Level 0 or below shows a constant label; a positive level shows "Lv" and the number, so 3
     * becomes "Lv3". The view is made visible here because hideLevel hides it for logged-out
     * users.
     */
    private void refreshUserLevel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7603214)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7603214);
            return;
        }

        int level = accountService.getUserLevel();

        levelText.setVisibility(View.VISIBLE);
        if (level <= 0) {
            levelText.setText("普通用户");
        } else {
            String levelTexts = "Lv" + level;

            levelText.setText(levelTexts);

        }
    }

    /**
     * Logged-out header: no avatar, a login prompt in the name field, no level, and the sign-in
     * block hidden through bindSignIn(null).
     */
    private void showLoggedOutState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14434960)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14434960);
            return;
        }
        clearAvatar();
        showLoginPrompt();
        hideLevel();
        bindSignIn(null);
    }

    /**
     * With all four caches null, the asset click handlers fall back to an empty link and zero or
     * false tracking values.
     */
    private void clearAssetData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16696048)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16696048);
            return;
        }
        couponInfo = null;
        balanceCardInfo = null;
        memberCardInfo = null;
        miaoCoinInfo = null;
    }

    private void hideLevel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9794765)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9794765);
            return;
        }
        levelText.setVisibility(View.GONE);
    }

    /**
     * A fresh AvatarUser is built from accountService on each call, so avatar changes show without
     * a full reload.
     */
    private void refreshAvatar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2720580)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2720580);
            return;
        }

        AvatarView.AvatarUser avatarUser = new AvatarView.AvatarUser();
        avatarUser.userId = accountService.getUserId();
        avatarUser.avatarUrl = accountService.getAvatarUrl();
        avatarView.setData(avatarUser);
    }

    private void clearAvatar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3734353)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3734353);
            return;
        }

        avatarView.setData(null);
    }

    private void refreshUserName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10288989)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10288989);
            return;
        }

        String account = accountService.getNickName();
        // A null nickname leaves the TextView empty.
        usernameText.setText(account);
    }

    private void showLoginPrompt() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15601480)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15601480);
            return;
        }

        usernameText.setText("立即登录");
    }

    /**
     * Hides the spacer inside MineCenterActivity and posts the margin update so it runs after
     * layout, when measured heights and screen positions exist.
     */
    private void updateServicesMargin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3575782)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3575782);
            return;
        }

        spaceMarginView.setVisibility(fromMineCenter ? View.GONE : View.VISIBLE);
        actionBarLayout.post(this::adjustProfileMargin);
    }

    /**
     * Top margin of the profile header: inside MineCenterActivity the action bar's measured
     * height, elsewhere the settings icon's Y position measured from the top of the screen. An
     * icon whose top lies at y = 96 px gives a 96 px margin.
     */
    void adjustProfileMargin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16601367)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16601367);
            return;
        }

        int padding = 0;
        if (fromMineCenter) {
            padding = actionBarLayout.getMeasuredHeight();
        } else {
            int location[] = new int[2];
            settingsIcon.getLocationOnScreen(location);
            padding = location[1];
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) userProfileLayout.getLayoutParams();
        marginLayoutParams.topMargin = padding;
        userProfileLayout.setLayoutParams(marginLayoutParams);
    }

    // 愿望看 + 预约
    private void bindWishReservation(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 10513547)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 10513547);
            return;
        }

        // The block calls back with a link string for each tile; two view events are logged on
        // every bind.
        wishReservationBlock = view.findViewById(R.id.view_wish_reservation);
        wishReservationBlock.setListeners(this::onPrimaryLink, this::onSecondaryLink);
        trackEvent("b_movie_g7190vh9_mv", "view", true, "status", Integer.valueOf((accountService.isLoggedIn() ? 1 : 0)));
        trackEvent("b_movie_t8t6d5zj_mv", "view", true);
    }

    /**
     * Logs the click with the login status, then opens the link for logged-in users when it is
     * non-empty; an empty link does nothing, and logged-out users go to login.
     */
    void onPrimaryLink(String param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, 4854054)) {
            PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, 4854054);
            return;
        }
        trackEvent("b_movie_g7190vh9_mc", "click", true, "status", Integer.valueOf((accountService.isLoggedIn() ? 1 : 0)));
        if (accountService.isLoggedIn()) {
            if (!TextUtils.isEmpty(param)) {
                MovieIntents.openUri(getContext(), param);
            }
        } else {
            openLoginActivity();
        }
    }

    /**
     * Same flow as onPrimaryLink, but logs a different click event without the status value.
     */
    void onSecondaryLink(String param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, 8497030)) {
            PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, 8497030);
            return;
        }
        trackEvent("b_movie_t8t6d5zj_mc", "click", true);
        if (accountService.isLoggedIn()) {
            if (!TextUtils.isEmpty(param)) {
                MovieIntents.openUri(getContext(), param);
            }
        } else {
            openLoginActivity();
        }
    }

    /**
     * Placeholder data goes in only while wishDataLoaded is false, that is on the first load or
     * after a logout; a load always follows. On later refreshes the last real data stays visible
     * until the new result arrives.
     */
    private void refreshWishBlock() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8776080)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8776080);
            return;
        }
        if (!wishDataLoaded) {
            wishReservationBlock.setData(defaultWishModel());
            wishDataLoaded = true;
        }
        loadWishReservation();
    }

    private void loadWishReservation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14435714)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14435714);
            return;
        }

        // Ids of 0 or below are sent as 0, so -1 becomes 0.
        long userId = accountService.getUserId() > 0L ? accountService.getUserId() : 0L;
        RxUtils.subscribe(
                reservationRepo.getWishReservation(userId),
                this::onWishLoaded,
                this::onWishError,
                null,
                this);
    }

    /**
     * A null model falls back to the placeholder. Reservation subtitles are cached only when
     * non-empty, so an empty list from the server keeps the previous ones for later fallbacks.
     */
    void onWishLoaded(MineWishReservationModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, 11478834)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, 11478834);
            return;
        }
        if (model != null) {
            wishReservationBlock.setData(model);
            if (model.reservation != null && !CollectionUtils2.isEmpty(model.reservation.subTitle)) {
                reservationSubTitles = model.reservation.subTitle;
            }
        } else {
            wishReservationBlock.setData(defaultWishModel());
        }
    }

    void onWishError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 4329209)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 4329209);
            return;
        }

        wishReservationBlock.setData(defaultWishModel());
    }

    /**
     * Placeholder with zero counts, no jump URLs and constant titles; the reservation subtitle is
     * the cached list when one exists, otherwise a single constant entry.
     */
    private MineWishReservationModel defaultWishModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5899645)) {
            return (MineWishReservationModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5899645);
        }
        MineWishReservationModel model = new MineWishReservationModel();
        MineWishReservationModel.Model wish = new MineWishReservationModel.Model();
        wish.count = 0;
        wish.title = "想看/看过";
        wish.subTitle = Collections.singletonList("我的足迹");
        wish.jumpUrl = null;
        model.wish = wish;

        MineWishReservationModel.Model reservation = new MineWishReservationModel.Model();
        reservation.count = 0;
        reservation.title = "预约抢票";
        reservation.subTitle = CollectionUtils2.isEmpty(reservationSubTitles) ? Collections.singletonList("抢票无忧") : reservationSubTitles;
        reservation.jumpUrl = null;
        model.reservation = reservation;
        return model;
    }

    // 订单模块
    private void bindOrderView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 3310358)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 3310358);
            return;
        }

        // Registered as an observer of the fragment's lifecycle; the four order entries map to the
        // handlers below, whose click events carry type 0 to 3 in the same order.
        orderView = view.findViewById(R.id.view_mine_order);
        getLifecycle().addObserver(orderView);
        orderView.setItemClickListeners(
                this::onTicketOrderClick,
                this::onDramaOrderClick,
                this::onOrderListClick,
                this::onDerivativeOrderClick);
        trackEvent("b_movie_mg46ciz7_mv", "view", false, "status", Integer.valueOf((accountService.isLoggedIn() ? 1 : 0)));
    }

    /**
     * The click event carries the item's message value, the login status and type 0. Logged in,
     * opens the order list through a built URI with type 0, logictype 0 and closeCurrentPage true;
     * otherwise a snackbar and the login screen.
     */
    void onTicketOrderClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 15539331)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 15539331);
            return;
        }
        trackEvent("b_movie_mg46ciz7_mc", "click", true,
                "message", Integer.valueOf(((MineOrderItemView) view).getMessage()),
                "status", Integer.valueOf((accountService.isLoggedIn() ? 1 : 0)),
                "type", Integer.valueOf(0));
        if (accountService.isLoggedIn()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = MovieIntents.buildUri("orderlist", "type", "0", "logictype", "0",
                    "closeCurrentPage", "true");
            intent.setData(uri);
            startActivity(intent);
        } else {
            SnackbarUtils.showResource(MovieApplication.getInstance(), R.string.check_login_from_my_tickets);
            openLoginActivity();
        }
    }

    void onDramaOrderClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 4709818)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 4709818);
            return;
        }
        trackEvent("b_movie_mg46ciz7_mc", "click", true,
                "message", Integer.valueOf(((MineOrderItemView) view).getMessage()),
                "status", Integer.valueOf((accountService.isLoggedIn() ? 1 : 0)),
                "type", Integer.valueOf(1));
        if (accountService.isLoggedIn()) {
            HornModel.MovieDrama movieDrama = DramaConfigCache.getMovieDrama();
            Uri uri = null;
            // Uses the configured drama entry URL when it parses with a scheme. A missing config,
            // an empty URL or a scheme-less value such as "page/list" falls back to the built
            // dramaticket URI.
            if (movieDrama != null && !TextUtils.isEmpty(movieDrama.getMayDramaEntMrnUrl())) {
                uri = Uri.parse(movieDrama.getMayDramaEntMrnUrl());
            }
            if (uri == null || uri.getScheme() == null) {
                uri = MovieIntents.buildUri("dramaticket");
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            MovieIntents.startIntentWithCallback(view.getContext(), intent, null);
        } else {
            SnackbarUtils.showResource(MovieApplication.getInstance(), R.string.check_login_from_my_tickets);
            openLoginActivity();
        }
    }

    /**
     * Same flow as the ticket entry, but with logictype 1 and event type 2.
     */
    void onOrderListClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 3158273)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 3158273);
            return;
        }
        trackEvent("b_movie_mg46ciz7_mc", "click", true,
                "message", Integer.valueOf(((MineOrderItemView) view).getMessage()),
                "status", Integer.valueOf((accountService.isLoggedIn() ? 1 : 0)),
                "type", Integer.valueOf(2));
        if (accountService.isLoggedIn()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = MovieIntents.buildUri("orderlist", "type", "0", "logictype", "1",
                    "closeCurrentPage", "true");
            intent.setData(uri);
            startActivity(intent);
        } else {
            SnackbarUtils.showResource(MovieApplication.getInstance(), R.string.check_login_from_my_tickets);
            openLoginActivity();
        }
    }

    /**
     * Unlike the other three entries there is no login check; the host name comes from a localized
     * string through CopyWriterHelper, and the intent is started for every user.
     */
    void onDerivativeOrderClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 8999868)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 8999868);
            return;
        }
        trackEvent("b_movie_mg46ciz7_mc", "click", true,
                "message", Integer.valueOf(((MineOrderItemView) view).getMessage()),
                "status", Integer.valueOf((accountService.isLoggedIn() ? 1 : 0)),
                "type", Integer.valueOf(3));
        String hostName = CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_keep_derivative_order_list);
        MovieIntents.startIntentWithCallback(view.getContext(), MovieIntents.buildViewIntent(hostName), null);
    }

    /**
     * Only reached from logged-in paths, so it loads without checking again.
     */
    private void loadOrderCardsIfLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9499710)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9499710);
            return;
        }
        loadOrderCards();
    }

    /**
     * Null card data is used for logged-out users and after a failed load.
     */
    private void resetOrderCards() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6254494)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6254494);
            return;
        }

        orderView.setData(null);
    }

    private void loadOrderCards() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9790163)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9790163);
            return;
        }
        // A loaded card replaces the view data, and an error clears it through resetOrderCards.
        RxUtils.subscribe(orderRepo.getOrderCard2(), this::onOrderCardLoaded, this::onOrderError, null, this);
    }

    void onOrderCardLoaded(OrderCard card) {
        if (PatchProxy.isSupport(new Object[]{card}, this, changeQuickRedirect, 3660520)) {
            PatchProxy.accessDispatch(new Object[]{card}, this, changeQuickRedirect, 3660520);
            return;
        }
        orderView.setData(card);
    }

    void onOrderError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, 11960029)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, 11960029);
            return;
        }
        resetOrderCards();
    }

    // 优惠券
    private void bindAssetsView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 4470601)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 4470601);
            return;
        }
        assetsView = view.findViewById(R.id.view_mine_assets);
        couponNoticeView = (MineCouponNoticeView) view.findViewById(R.id.view_coupon_notice);
        // The coupon notice view observes the fragment lifecycle, like the order view.
        getLifecycle().addObserver(couponNoticeView);
        bindAssetsCallbacks();
        trackEvent("b_movie_m55ckwfu_mv", "view", true,
                "status", Integer.valueOf((accountService.isLoggedIn() ? 1 : 0)));
        // For logged-out users the coin view event is logged here; logged-in users get it from
        // onAssetsLoaded once coin data arrives.
        if (!accountService.isLoggedIn()) {
            trackEvent("b_movie_plzynwyt_mv", "view", false, buildTrackArgs());
        }
    }

    /**
     * Starts two independent requests: the assets and the coupon notice.
     */
    private void loadAssetsAndOrders() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6363679)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6363679);
            return;
        }
        loadOrderAssets();
        loadSelectedServices();
    }

    private void loadOrderAssets() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2926746)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2926746);
            return;
        }
        // The account token goes with the request; a success fills the assets block piece by piece
        // in onAssetsLoaded.
        RxUtils.subscribe(
                mineRepo.getMineAssets2(accountService.getToken2()),
                this::onAssetsLoaded,
                this::onAssetsError,
                null,
                this);
    }

    /**
     * Each non-null piece updates its own item and cache; a missing piece leaves that item and
     * cache from the previous load. The coin piece also logs a view event after miaoCoinInfo is
     * stored, because buildTrackArgs reads that field.
     */
    void onAssetsLoaded(MineAssetsBean mineAssetsBean) {
        if (PatchProxy.isSupport(new Object[]{mineAssetsBean}, this, changeQuickRedirect, 11247870)) {
            PatchProxy.accessDispatch(new Object[]{mineAssetsBean}, this, changeQuickRedirect, 11247870);
            return;
        }

        if (mineAssetsBean != null) {
            if (mineAssetsBean.couponInfo != null) {
                assetsView.setData(new MineAssetsItemView.AssetItem.CouponItem(mineAssetsBean.couponInfo.availableCount, mineAssetsBean.couponInfo.newCouponFlag));
                couponInfo = mineAssetsBean.couponInfo;
            }
            if (mineAssetsBean.memberCardInfo != null) {
                assetsView.setData(new MineAssetsItemView.AssetItem.CinemaCardItem(mineAssetsBean.memberCardInfo.availableCount, mineAssetsBean.memberCardInfo.expireCount));
                memberCardInfo = mineAssetsBean.memberCardInfo;
            }
            if (mineAssetsBean.balanceCardInfo != null) {
                assetsView.setData(new MineAssetsItemView.AssetItem.DrarevelCardItem(mineAssetsBean.balanceCardInfo.availableAmount, mineAssetsBean.balanceCardInfo.openFlag));
                balanceCardInfo = mineAssetsBean.balanceCardInfo;
            }
            if (mineAssetsBean.miaoCoinInfo != null) {
                assetsView.setData(new MineAssetsItemView.AssetItem.CoinItem(mineAssetsBean.miaoCoinInfo.availableCount, mineAssetsBean.miaoCoinInfo.assetDisplayType, mineAssetsBean.miaoCoinInfo.assetNote, mineAssetsBean.miaoCoinInfo.tagMessage));
                miaoCoinInfo = mineAssetsBean.miaoCoinInfo;
                trackEvent("b_movie_plzynwyt_mv", "view", false, buildTrackArgs());
            }
        }
    }

    /**
     * A failure resets the block to defaults, hides the red dot and forgets the caches, so later
     * taps by logged-in users show the error snackbar.
     */
    void onAssetsError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 14742816)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 14742816);
            return;
        }
        assetsView.setDefaultData();
        assetsView.hideCouponRedDot();
        clearAssetData();
    }

    private void bindAssetsCallbacks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11358282)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11358282);
            return;
        }
        assetsView.setClickListeners(
                this::onCouponClick,
                this::onMemberCardClick,
                this::onBalanceCardClick,
                this::onMiaoCoinClick
        );

    }

    /**
     * Tracking values come from the cached coupon info and default to no coupons and no update.
     * Logged in, the red dot is hidden at once and loadCouponNotice calls the server; an empty
     * link shows an error snackbar instead of navigating.
     */
    void onCouponClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 8406220)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 8406220);
            return;
        }
        String link = "";
        int hasCoupon = 0;
        boolean haszUpdate = false;
        if (couponInfo != null) {
            link = couponInfo.pageUrl;
            hasCoupon = couponInfo.availableCount;
            haszUpdate = couponInfo.newCouponFlag;
        }

        trackEvent("b_movie_1dpuevph_mc", "click", true,
                "status", Integer.valueOf((accountService.isLoggedIn() ? 1 : 0)),
                "coupon_status", Integer.valueOf((hasCoupon > 0 ? 1 : 0)),
                "message", Integer.valueOf((haszUpdate ? 1 : 0)));

        if (accountService.isLoggedIn()) {
            assetsView.hideCouponRedDot();
            loadCouponNotice();
            if (TextUtils.isEmpty(link)) {
                SnackbarUtils.showResource(getContext(), R.string.system_error_msg);
            } else {
                MovieIntents.openUri(getContext(), link);
            }
        } else {
            openLoginActivity();
        }
    }

    void onMemberCardClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 12409436)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 12409436);
            return;
        }
        String link = "";
        int available = 0;
        int valid = 0;
        if (memberCardInfo != null) {
            link = memberCardInfo.pageUrl;
            available = memberCardInfo.availableCount;
            valid = memberCardInfo.expireCount;
        }

        // Card status: 0 when cards are available, else 1 when some expire, else 2. With 0
        // available and 2 expiring the value is 1.
        int style = 2;
        if (available > 0) {
            style = 0;
        } else if (valid > 0) {
            style = 1;
        }
        trackEvent("b_movie_guw7k012_mc", "click", true,
                "status", Integer.valueOf((accountService.isLoggedIn() ? 1 : 0)),
                "AMcardStatus", Integer.valueOf(style));

        if (accountService.isLoggedIn()) {
            if (TextUtils.isEmpty(link)) {
                SnackbarUtils.showResource(getContext(), R.string.system_error_msg);
            } else {
                MovieIntents.openUri(getContext(), link);
            }
        } else {
            openLoginActivity();
        }
    }

    void onBalanceCardClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 5889186)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 5889186);
            return;
        }
        String link = "";
        boolean isOpen = false;
        if (balanceCardInfo != null) {
            link = balanceCardInfo.pageUrl;
            isOpen = balanceCardInfo.openFlag;
        }

        // plustype is 1 when the balance card is open and 2 otherwise, including when nothing is
        // cached.
        trackEvent("b_movie_fsfliis0_mc", "click", true,
                "status", Integer.valueOf((accountService.isLoggedIn() ? 1 : 0)),
                "plustype", Integer.valueOf((isOpen ? 1 : 2)));

        if (accountService.isLoggedIn()) {
            if (TextUtils.isEmpty(link)) {
                SnackbarUtils.showResource(getContext(), R.string.system_error_msg);
            } else {
                MovieIntents.openUri(getContext(), link);
            }
        } else {
            openLoginActivity();
        }
    }

    void onMiaoCoinClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 13717734)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 13717734);
            return;
        }
        // The link is read only after the login check; logged-out users go to login.
        trackEvent("b_movie_plzynwyt_mc", "click", true, buildTrackArgs());
        if (!accountService.isLoggedIn()) {
            openLoginActivity();
            return;
        }

        String link = "";
        if (miaoCoinInfo != null) {
            link = miaoCoinInfo.pageUrl;
        }
        if (TextUtils.isEmpty(link)) {
            SnackbarUtils.showResource(getContext(), R.string.system_error_msg);
        } else {
            MovieIntents.openUri(getContext(), link);
        }
    }

    /**
     * Builds alternating key/value pairs for trackEvent: status 1 or 0, then style. Style is the
     * coin display type only when a tag message exists, otherwise 0; logged in with type 2 and a
     * non-empty tag gives status, 1, style, 2.
     */
    private Object[] buildTrackArgs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 988453)) {
            return (Object[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 988453);
        }

        List<Object> pairs = new ArrayList<>();
        pairs.add("status");
        pairs.add(accountService.isLoggedIn() ? 1 : 0);
        int showStyle = 0;
        if (miaoCoinInfo != null && !TextUtils.isEmpty(miaoCoinInfo.tagMessage)) {
            showStyle = miaoCoinInfo.assetDisplayType;
        }
        pairs.add("style");
        pairs.add(showStyle);

        return pairs.toArray();
    }

    /**
     * Logged-out reset of the assets block: default data, no red dot, coupon notice hidden.
     */
    private void resetAssets() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 193619)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 193619);
            return;
        }
        assetsView.setDefaultData();
        assetsView.hideCouponRedDot();
        couponNoticeView.setVisibility(View.GONE);
    }

    private void loadCouponNotice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14948490)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14948490);
            return;
        }
        // Sends clearUserCouponTip2 with the account token and hides the red dot again on success;
        // errors go to StackTraceAction.
        RxUtils.subscribe(
                mineRepo.clearUserCouponTip2(accountService.getToken2()),
                this::hideCouponRedDot,
                StackTraceAction.INSTANCE,
                null,
                this
        );
    }

    void hideCouponRedDot(Void param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, 11309799)) {
            PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, 11309799);
            return;
        }
        assetsView.hideCouponRedDot();
    }

    private void loadSelectedServices() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4529685)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4529685);
            return;
        }

        // Loads the coupon notice; a result goes to couponNoticeView, and an error sets it to
        // null.
        RxUtils.subscribe(
                mineRepo.getUserCouponNotice2(),
                this::onCouponNoticeLoaded,
                this::onCouponError,
                null,
                this
        );
    }

    void onCouponNoticeLoaded(MineCouponNoticeBean param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, 8466915)) {
            PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, 8466915);
            return;
        }
        couponNoticeView.setData(param);
    }

    void onCouponError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 2876360)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 2876360);
            return;
        }
        couponNoticeView.setData(null);
    }

    private void bindSelectedServices(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 3287140)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 3287140);
            return;
        }
        selectedServicesView = view.findViewById(R.id.mine_selected_services);
        // Taps that the adapter routes to this action open the login screen.
        selectedServicesView.getAdapter().setClickAction(this::requestLogin);
    }

    Unit requestLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 285047)) {
            return (Unit) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 285047);
        }

        openLoginActivity();

        return null;
    }

    private void bindServices(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 15701892)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 15701892);
            return;
        }

        servicesView = view.findViewById(R.id.view_mine_services);
        // Item taps hand the item's link string to onWebPageClick.
        servicesView.getAdapter().setItemClickAction(this::onWebPageClick);
    }

    Unit onWebPageClick(String param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, 6852444)) {
            return (Unit) PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, 6852444);
        }

        // open link if logged in
        openLinkOrLogin(param);

        return null;
    }

    private void openLinkOrLogin(String param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, 568043)) {
            PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, 568043);
            return;
        }
        // Logged in: an empty link shows an error snackbar, a yuancang link is rewritten with
        // account data by buildYuancangUrl, and any other link opens unchanged. Logged out: the
        // login screen.
        if (accountService.isLoggedIn()) {
            Context context = getContext();
            if (TextUtils.isEmpty(param)) {
                SnackbarUtils.showResource(context, R.string.system_error_msg);
            } else {
                Uri uri = Uri.parse(param);
                String link = isYuancangUri(uri) ? buildYuancangUrl(uri) : param;
                MovieIntents.openUri(context, link);
            }
        } else {
            openLoginActivity();
        }
    }

    private boolean isYuancangUri(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, 12839162)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, 12839162);
        }
        String fromType = uri.getQueryParameter("fromtype");
        // True only when the fromtype query parameter equals yuancang exactly; a missing parameter
        // gives false.
        return !TextUtils.isEmpty(fromType) && TextUtils.equals(fromType, "yuancang");
    }

    private String buildYuancangUrl(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, 16666339)) {
            return (String) PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, 16666339);
        }

        // Without a query there is nothing to rewrite, and an empty string is returned, which
        // openLinkOrLogin still passes to MovieIntents.openUri.
        if (TextUtils.isEmpty(uri.getQuery())) {
            return "";
        }
        String userId = AuthEncoder.encodeUserId(Long.toString(accountService.getUserId()));
        String[] params = uri.getQuery().split("&");
        // raw joins the encoded user id, the account mobile number and a channel tag; the whole
        // string is encoded again before it becomes the auth value.
        String raw = "userid=" + userId + "&phone=" + accountService.getMobile() + "&channel=movieapp";
        StringBuilder sb = new StringBuilder();
        // Keeps the parameters in their order. For a=1&url=X&b=2 the result is a=1, the rewritten
        // url parameter, then b=2.
        for (String param : params) {
            // Matches by prefix, so every parameter whose text starts with url is rewritten.
            if (param.startsWith("url")) {
                param = buildUrlParam(param, AuthEncoder.encode(raw));
            }
            // An ampersand goes before every parameter except the first, so three parameters give
            // p1&p2&p3.
            if (!TextUtils.isEmpty(sb)) {
                param = "&" + param;
            }
            sb.append(param);
        }

        uri.buildUpon().clearQuery();
        // query() replaces the query on a builder copied from uri, and the whole result is then
        // URL-decoded into the returned string.
        String query = uri.buildUpon().query(sb.toString()).toString();
        return URLDecoder.decode(query);
    }

    private String buildUrlParam(String param, String auth) {
        if (PatchProxy.isSupport(new Object[]{param, auth}, this, changeQuickRedirect, 8894548)) {
            return (String) PatchProxy.accessDispatch(new Object[]{param, auth}, this, changeQuickRedirect, 8894548);
        }

        // Decodes one url parameter and drops its first four characters, the url= prefix, leaving
        // the inner URL.
        String newUrl = URLDecoder.decode(param).substring(4);
        QueryParams queryParams = new QueryParams();
        queryParams.parseQuery(newUrl);
        queryParams.putParam("auth", auth);
        // With a query, QueryParams parses it, adds auth, and appendQuery rebuilds it onto the
        // part before the first question mark. Without one, ?auth= and the value are appended, so
        // url=page becomes page?auth=A.
        if (newUrl.contains("?")) {
            newUrl = queryParams.appendQuery(newUrl.split("\\?")[0]);
        } else {
            newUrl = newUrl + "?auth=" + auth;
        }
        // The rewritten inner URL is URL-encoded again and gets its url= prefix back.
        return "url=" + URLEncoder.encode(newUrl);
    }

    private void setServicesData(List<CustomizeMaterialAdVO> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 1666)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 1666);
            return;
        }
        // Null data is passed whenever there is nothing to show.
        servicesView.setData(data);
    }

    private void setSelectedServicesData(List<CustomizeMaterialAdVO> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 4755837)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 4755837);
            return;
        }
        selectedServicesView.setData(data);
    }

    /**
     * Builds one analytics event under the same page name getPageName returns, with the given id,
     * event name and immediate flag; params are alternating keys and values turned into a map by
     * AnalyseMapUtils.buildMap. The client is looked up through ServiceLoaderFacade on every call.
     */
    private void trackEvent(String pageid, String nm, boolean imm, Object... params) {
        if (PatchProxy.isSupport(new Object[]{pageid, nm, imm ? (byte) 1 : (byte) 0, params}, this, changeQuickRedirect, 6792581)) {
            PatchProxy.accessDispatch(new Object[]{pageid, nm, imm ? (byte) 1 : (byte) 0, params}, this, changeQuickRedirect, 6792581);
            return;
        }
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName("c_movie_oexqynfo")
                .setPageId(pageid)
                .setParams(AnalyseMapUtils.buildMap(params))
                .setEventName(nm)
                .setImmediate(imm)
                .build();
        IAnalyseClient analyseClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
        analyseClient.advancedLogMge(event);
    }

    private void openLoginActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6967055)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6967055);
            return;
        }
        // Starts login with request code 100; the page reloads after login through onStart or
        // onAccountLogin.
        startActivityForResult(new Intent(getActivity(), DrarevelLoginActivity.class), 100);
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4268617)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4268617);
        }
        // Same page name that trackEvent puts on every event.
        return "c_movie_oexqynfo";
    }

    @Override
    public final Map<String, Object> getPageParams() {
        // No page parameters are supplied.
        return null;
    }

}
