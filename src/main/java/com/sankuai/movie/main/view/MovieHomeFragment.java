/*
 * Runs the home tab screen: a pull-to-refresh coordinator that loads tab titles, a translucent
 * action bar with a location prompt and a rotating search box, an image ad, and gray-mode styling.
 * Tab titles come from doLoad through the coordinator's loadTabTitles and arrive in onNext or
 * onError. Manual refresh, city changes and taps on the home tab start reloads. Search words are
 * taken from ads first, with hot search words as the fallback. onCreate registers a broadcast
 * receiver and bus observers and onDestroy releases them, while the time saved in onPause decides
 * whether onResume reloads copy-writer text.
 */
package com.sankuai.movie.main.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarevel.android.adx.bean.AdBean;
import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;
import com.drarevel.android.adx.bean.CustomizeMaterialItemVO;
import com.drarevel.android.adx.bean.ImageAd;
import com.drarevel.android.adx.net.AdDataRepository;
import com.drarevel.android.adx.net.AdRequestBuilder;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.base.copywriter.callback.Callback2;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.FeedVideoRedPackageModel;
import com.drarevel.events.adapter.model.OnSelectCityChangedModel;
import com.drarevel.events.adapter.model.TabClickModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.TabTitle;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.android.movie.tradebase.home.view.HotShowState;
import com.meituan.movie.model.datarequest.movie.bean.MovieHotSearchWords;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ClickTracker;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.views.CoordinatorPullToRefresh;
import com.sankuai.common.views.HomeTopBannerView;
import com.sankuai.movie.GrayModeHelper;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.base.DrareVelRxPullToRefreshFragment;
import com.sankuai.movie.citylist.StartLocationView;
import com.sankuai.movie.gifpreload.PopupManager;
import com.sankuai.movie.main.controller.MainPageTitleBarController;
import com.sankuai.movie.main.controller.SearchViewFlipper;
import com.sankuai.movie.metrics.LauncherMmaToMmfRate;
import com.sankuai.movie.metrics.LauncherMmfToHomeShowRate;
import com.sankuai.movie.metrics.PageRateTracker;
import com.sankuai.movie.movie.search.api.SearchRepositoryImpl;
import com.sankuai.movie.movie.search.data.SearchDataHelper;
import com.sankuai.movie.movie.topic.SecondFloorHelper;
import com.sankuai.movie.permission.PermissionHelper;
import com.sankuai.movie.privacy.scene.PrivacySceneManager;
import com.sankuai.movie.setting.diagnostic.NetworkUtils;
import com.sankuai.movie.trade.config.MovieCopyWriterInitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import rx.Observable;
import rx.functions.Action1;

public class MovieHomeFragment extends DrareVelRxPullToRefreshFragment<List<TabTitle>> implements PageInfoProvider {

    /**
     * Hot-patch hook: every method first asks PatchProxy whether a patch is registered here, and
     * if so routes the call to it and skips the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public View rootView;
    public HomeTopBannerView coordinatorView;
    public CoordinatorPullToRefresh pullToRefreshView2;
    public MainPageTitleBarController homeController;
    /**
     * Returned by pageLoad. It starts true and is overwritten in onActivityCreated with the result
     * of comparing the network type to 0.
     */
    public boolean networkOk;
    /**
     * Reused buffers for getLocationOnScreen, so the scroll listener writes into the same two
     * arrays instead of allocating on every scroll event.
     */
    public int[] coordinatorLocation;
    public int[] headerLocation;
    /**
     * Holds the last alpha given to the action bar. It starts at -1 so the first setHeaderAlpha
     * call with any value from 0 to 1 differs from it and is applied.
     */
    public float headerAlpha;
    public View actionBarView;
    /**
     * Screen Y of the title bar, captured only while the activity is in multi-window mode; outside
     * that mode it keeps its last captured value.
     */
    public int multiWindowOffset;
    public int titleBarY;
    public ImageView guideArrow;
    public StartLocationView startLocationView;
    public View titleBar;
    /**
     * Milliseconds that must pass between a pause and the next resume before copy-writer text is
     * reloaded. The default 3600000 is one hour, and loadGrayDuration can replace it.
     */
    public long grayDuration;
    /**
     * Set in onPause. Because it starts at 0, the first checkCopyWriterRefresh always sees a gap
     * larger than grayDuration.
     */
    public long lastPauseTime;
    /**
     * Used when location permission is missing: the first such resume only sets this flag, and
     * popups are shown from the next resume on.
     */
    public boolean resumedOnce;
    public SecondFloorHelper secondFloorHelper;
    /**
     * Makes initHomeFloor reset the hot-show state at most once per fragment instance, even when
     * the view is created again.
     */
    public boolean hotShowInitialized;

    public MovieHomeFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1184059)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1184059);
            return;
        }
        this.networkOk = true;
        this.coordinatorLocation = new int[2];
        this.headerLocation = new int[2];
        // -1 is outside the 0 to 1 alpha range, so the first real alpha is never skipped as
        // unchanged.
        this.headerAlpha = -1.0f;
        this.grayDuration = 3600000L;
        this.lastPauseTime = 0L;
        this.resumedOnce = false;
        this.hotShowInitialized = false;
    }

    /**
     * Does setup tied to the fragment rather than to its view. The broadcast receiver and the bus
     * observers are registered once here and kept across view recreation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4076906)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4076906);
            return;
        }
        super.onCreate(savedInstanceState);
        // getContext can be null at this point, so the application context is used for the helper
        // instead.
        Context context = getContext();
        if (context == null) {
            context = MovieApplication.getInstance();
        }
        secondFloorHelper = new SecondFloorHelper(context, (androidx.lifecycle.LifecycleRegistry) getLifecycle());
        // Registered on the application's LocalBroadcastManager. onDestroy unregisters on that
        // same instance, which the pairing depends on.
        LocalBroadcastManager.getInstance(MovieApplication.getInstance())
                .registerReceiver(gifFrameReceiver, new IntentFilter("SHOW_HOT_SHOW_FLOOR_GIF_FRAME"));
        // The observers are bound to the fragment's own lifecycle, so they stay subscribed while
        // the view is destroyed and rebuilt.
        subscribeBusEvents();
        // Launch metrics: reports one stage as reached and records now as the start time for the
        // later home-shown measurement.
        LauncherMmaToMmfRate.INSTANCE.report(true);
        LauncherMmfToHomeShowRate.INSTANCE.setStartTime(System.currentTimeMillis());
    }

    /**
     * Builds the content and then lays the action bar on top of it. The order matters:
     * pullToRefreshView2, which is assigned only in createPullToRefreshView, must already exist
     * when the second-floor helper is attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 14756066)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 14756066);
        }
        // initHomeFloor runs right after this, on every view creation; its own flag limits the
        // reset to one run.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        initHomeFloor();
        secondFloorHelper.attachRefreshView(pullToRefreshView2, getFragmentManager());
        actionBarView = LayoutInflater.from(getContext())
                .inflate(com.sankuai.movie.R.layout.actionbar_main, container, false);
        // The header background is sized to the status bar plus 30dp. For example, a 72px status
        // bar with 30dp as 90px gives 162px, the same height used below for the action bar and the
        // title bar.
        ImageView iv = actionBarView.findViewById(com.sankuai.movie.R.id.iv_home_top_bg);
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = DimensionUtils.getStatusBarHeight() + DimensionUtils.dpToPx(30.0F);
        iv.setLayoutParams(lp);
        titleBar = actionBarView.findViewById(com.sankuai.movie.R.id.title_bar);
        guideArrow = actionBarView.findViewById(com.sankuai.movie.R.id.iv_guide_arrow);
        startLocationView = actionBarView.findViewById(com.sankuai.movie.R.id.startLocation);
        // The location view decides on its own when to show itself, and the guide arrow follows
        // its state here.
        startLocationView.setListener(new StartLocationView.StartLocationListener() {
            @Override
            public final void onStateChanged(boolean shouldShow) {
                guideArrow.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
            }
        });
        // Status bar icons are switched to the dark, translucent style whenever both the activity
        // and its window exist.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                MovieUtils.setStatusBarFontDarkTranslucent(window);
            }
        }
        // The action bar is overlaid only when the root is a FrameLayout; otherwise it is inflated
        // but never attached.
        if (rootView instanceof FrameLayout) {
            ((FrameLayout) rootView).addView(actionBarView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lp.height));
            // The title bar is given ConstraintLayout params with the header height, so it matches
            // the background image above.
            titleBar.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lp.height));
        }
        // The gray duration is read again on every view creation, before gray mode is applied to
        // the new root.
        loadGrayDuration();
        GrayModeHelper.getInstance().applyGrayMode(rootView);
        return rootView;
    }

    /**
     * Reads the pause-to-resume threshold from localized copy-writer text. A missing or
     * non-numeric string makes Long.parseLong throw NumberFormatException, which is logged and
     * replaced by the one-hour default.
     */
    private void loadGrayDuration() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8371521)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8371521);
            return;
        }
        String copyWriter = CopyWriterHelper
                .getInstance(MovieApplication.getInstance())
                .getLocalizedString(com.sankuai.movie.R.string.movie_keep_may_home_gray_change_time);
        try {
            grayDuration = Long.parseLong(copyWriter);
        } catch (NumberFormatException e) {
            DrarevelCodeLog.e(MovieApplication.getInstance(), CodeLogScene.Movie.MAIN, "置灰时间", e);
            grayDuration = 3600000L;
        }
    }

    /**
     * Registers copyWriterListener with GrayModeHelper so later copy-writer changes reapply gray
     * mode to the root view. It is called from checkCopyWriterRefresh.
     */
    private void onUserProfileOpened() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7922097)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7922097);
        } else {
            GrayModeHelper.getInstance().addCopywriterListener(copyWriterListener);
        }
    }

    /**
     * Removes copyWriterListener from GrayModeHelper. It is called from onDestroy, so the helper
     * stops calling back into a destroyed fragment.
     */
    private void onAddRequested() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 927344)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 927344);
        } else {
            GrayModeHelper.getInstance().removeCopywriterListener(copyWriterListener);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.isSupport(new Object[]{newConfig}, this, changeQuickRedirect, 14501180)) {
            PatchProxy.accessDispatch(new Object[]{newConfig}, this, changeQuickRedirect, 14501180);
        } else {
            super.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Produces the tab-title stream for the base class. A refresh event is posted on every load,
     * even when no stream is returned.
     */
    @Override
    public final Observable<List<TabTitle>> doLoad(String requestTag) {
        if (PatchProxy.isSupport(new Object[]{requestTag}, this, changeQuickRedirect, 16585464)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{requestTag}, this, changeQuickRedirect, 16585464);
        }
        postRefreshMission();
        if (coordinatorView != null) {
            // Returns null when the coordinator has not been created yet, so no request is made.
            return coordinatorView.loadTabTitles(requestTag, "604800");
        }
        return null;
    }

    @Override
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9712340)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9712340);
            return;
        }
        // Uses the same "prefer_network" tag that getRequestLoadType reports.
        loadStart("prefer_network");
        // Besides the tab titles, a manual refresh also reloads the search words and the ad.
        loadSearchFlipper();
        loadAds();
    }

    /**
     * Posts a "refresh_mission" event on the feed-video bus. The event is sent only while the
     * fragment has a context, that is, while it is attached.
     */
    private void postRefreshMission() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14676582)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14676582);
        } else if (getContext() != null) {
            FeedVideoRedPackageModel feedVideoRedPackageModel = new FeedVideoRedPackageModel();
            feedVideoRedPackageModel.type = "refresh_mission";
            BusApiFactory.createProxy(EventStreams.class)
                    .observeFeedVideoRedPackage().post(feedVideoRedPackageModel);
        }
    }

    /**
     * Successful tab titles go to the coordinator; they are dropped when it does not exist.
     */
    @Override
    public final void onNext(List<TabTitle> tabTitles) {
        if (PatchProxy.isSupport(new Object[]{tabTitles}, this, changeQuickRedirect, 13040324)) {
            PatchProxy.accessDispatch(new Object[]{tabTitles}, this, changeQuickRedirect, 13040324);
        } else if (coordinatorView != null) {
            coordinatorView.updateTabs(tabTitles);
        }
    }

    /**
     * Ends the refresh first, so the pull indicator stops in both branches below.
     */
    @Override
    public final void onError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 5494303)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 5494303);
        } else {
            onRefreshComplete();
            // When the network type is 0 the whole page switches to status 3; otherwise the
            // coordinator gets null tabs.
            if (NetworkUtils.getNetworkType(getContext()) == 0) {
                setPageStatus(3);
            } else if (coordinatorView != null) {
                coordinatorView.updateTabs(null);
            }
        }
    }

    @Override
    public final boolean pageLoad() {
        return networkOk;
    }

    /**
     * networkOk is checked here, after the activity exists, because getContext is needed for the
     * network query.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 8628477)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 8628477);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        networkOk = NetworkUtils.getNetworkType(getContext()) == 0;
    }

    /**
     * Every view-state restore sets page status 4, which in onPageStatusChanged shows the
     * second-floor background.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 11958586)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 11958586);
            return;
        }
        super.onViewStateRestored(savedInstanceState);
        setPageStatus(4);
    }

    /**
     * Creates the pull-to-refresh view once and keeps it for the fragment's lifetime, so the
     * coordinator and its host binding survive view recreation.
     */
    @Override
    public final com.handmark.pulltorefresh.library.PullToRefreshBase createPullToRefreshView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4625470)) {
            return (com.handmark.pulltorefresh.library.PullToRefreshBase) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4625470);
        }
        // First creation: the coordinator comes from the new view, loses its background, and is
        // bound to this fragment.
        if (pullToRefreshView2 == null) {
            pullToRefreshView2 = new CoordinatorPullToRefresh(getActivity());
            coordinatorView = pullToRefreshView2.getCoordinatorView();
            coordinatorView.setBackground(null);
            coordinatorView.bindHostFragment(this);
        } else {
            // Reused view: detach it from its old parent before it is added again
            ((ViewGroup) pullToRefreshView2.getParent()).removeView(pullToRefreshView2);
        }
        // Adding a view that still has a parent throws IllegalStateException in Android, which is
        // why the reused view is detached above.
        return pullToRefreshView2;
    }

    @Override
    public final View createRefreshableView() {
        return null;
    }

    /**
     * homeController is created only when the coordinator exists, and loadAds runs after it
     * because loadAds does nothing while homeController is null.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 10301152)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 10301152);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        if (coordinatorView != null) {
            homeController = new MainPageTitleBarController(getActivity(), actionBarView);
            loadAds();
        }
        setupScrollListener();
    }

    /**
     * Loads the image ad for position 1299 on the schedulers from RxUtils and passes each result
     * to homeController. The subscription is registered through the base class's addSubscription.
     */
    private void loadAds() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14961598)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14961598);
        } else if (coordinatorView != null && homeController != null) {
            // The license ad is hidden before every load, so an old one does not stay while the
            // new result is pending.
            homeController.hideLicenseAd();
            addSubscription(AdDataRepository.getInstance(getContext())
                    .loadAdBean(ImageAd.class, 1299L)
                    .compose(RxUtils.applySchedulers())
                    .subscribe(RxObservers.ofNext(homeController)));
        }
    }

    /**
     * Installs the listener only when the coordinator exists, because the listener reads
     * coordinatorView.contentLayout on every scroll.
     */
    private void setupScrollListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6743896)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6743896);
        } else if (coordinatorView == null) {
        } else {
            // Fades the action bar while the content passes below the title bar
            pullToRefreshView2.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Screen Y of the content's top edge is what decides the fade.
                    coordinatorView.contentLayout.getLocationOnScreen(MovieHomeFragment.this.coordinatorLocation);
                    FragmentActivity activity = getActivity();
                    // In multi-window mode the window itself can be offset on screen, so the title
                    // bar's screen Y is saved and added to its height below; both values are then
                    // in screen coordinates.
                    if (Build.VERSION.SDK_INT >= 24 && activity != null && activity.isInMultiWindowMode()) {
                        titleBar.getLocationOnScreen(headerLocation);
                        multiWindowOffset = headerLocation[1];
                    }
                    titleBarY = coordinatorLocation[1];
                    int titleBarHeight = 0;
                    // Outside multi-window mode the bar's height alone is the threshold, since the
                    // content's screen Y is measured from the screen top.
                    if (Build.VERSION.SDK_INT >= 24 && activity != null && activity.isInMultiWindowMode()) {
                        titleBarHeight = titleBar.getHeight() + multiWindowOffset;
                    } else {
                        titleBarHeight = titleBar.getHeight();
                    }
                    // The fade runs over 40dp. For example, with a 100px title bar and 40dp equal
                    // to 120px: Y 160 gives 1 - 60/120 = 0.5, Y 100 gives 1.0, and Y 219 gives
                    // about 0.008.
                    int alphaDistance = DimensionUtils.dpToPx(40.0F);
                    if (titleBarY >= titleBarHeight && titleBarY < titleBarHeight + alphaDistance) {
                        setHeaderAlpha((1.0f - ((titleBarY - titleBarHeight) * 1.0f / alphaDistance)));
                    } else if (titleBarY < titleBarHeight + alphaDistance && ViewCompat.isLaidOut(coordinatorView.contentLayout)) {
                        setHeaderAlpha(1.0f);
                    } else {
                        // Content 40dp or more below the title bar, or not yet laid out, hides the
                        // bar completely.
                        setHeaderAlpha(0.0f);
                    }
                }
            });
        }
    }

    /**
     * Skips the work when the value equals the stored one. Float.compare is used, so two NaN
     * values also count as equal. Otherwise the value is stored and applied to the action bar, if
     * it exists.
     */
    public final void setHeaderAlpha(float alpha) {
        if (PatchProxy.isSupport(new Object[]{new Float(alpha)}, this, changeQuickRedirect, 11098694)) {
            PatchProxy.accessDispatch(new Object[]{new Float(alpha)}, this, changeQuickRedirect, 11098694);
        } else if (Float.compare(alpha, headerAlpha) == 0) {
        } else {
            headerAlpha = alpha;
            View header = actionBarView;
            if (header != null) {
                header.setAlpha(alpha);
            }
        }
    }

    /**
     * Listens for city changes and home-tab taps on the event bus, both tied to the fragment
     * lifecycle.
     */
    private void subscribeBusEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6269157)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6269157);
        } else {
            // A city change refreshes the coordinator and marks it as city-changed. A visible page
            // reloads tabs and the ad at once with the same tag used by refresh.
            BusApiFactory.createProxy(EventStreams.class)
                    .observeOnSelectCityChanged()
                    .observe(this, new Observer<OnSelectCityChangedModel>() {
                        @Override
                        public void onChanged(OnSelectCityChangedModel action) {
                            if (action != null) {
                                if (coordinatorView != null) {
                                    coordinatorView.refreshMainPage();
                                    coordinatorView.setCityChange(true);
                                }
                                // A hidden page does not reload now. It sets needRefresh so the
                                // reload happens when it is shown again.
                                if (isVisible()) {
                                    loadStart("prefer_network");
                                    MovieHomeFragment.this.loadAds();
                                    return;
                                }
                                needRefresh = true;
                            }
                        }
                    });
            // A tap reloads only when the page is visible and the tag equals the movie_tab_0
            // string, so taps on other tabs or while hidden are ignored.
            BusApiFactory.createProxy(EventStreams.class)
                    .observeTabClick()
                    .observe(this, new Observer<TabClickModel>() {
                        @Override
                        public void onChanged(TabClickModel action) {
                            if (action != null) {
                                // resetAndRefresh and the click report run together, so each
                                // reported tap matches one reload.
                                if (isVisible() && getString(com.sankuai.movie.R.string.movie_tab_0).equals(action.tag)) {
                                    pullToRefreshView2.resetAndRefresh();
                                    ClickTracker.reportXrtplEvent(action.tag, action.title);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * The tab data itself is not used here; a result arriving while the fragment is not added only
     * sets needRefresh, and nothing happens otherwise.
     */
    @Override
    public final void transfer(List<TabTitle> tabTitles, boolean isFromNetWork) {
        if (PatchProxy.isSupport(new Object[]{tabTitles, new Byte(isFromNetWork ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12238989)) {
            PatchProxy.accessDispatch(new Object[]{tabTitles, new Byte(isFromNetWork ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12238989);
        } else if (!isAdded()) {
            needRefresh = true;
        }
    }

    /**
     * The base class handles the status first. Then the second-floor background and the launch
     * metrics follow it.
     */
    @Override
    public final void onPageStatusChanged(int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, changeQuickRedirect, 7408296)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status)}, this, changeQuickRedirect, 7408296);
            return;
        }
        super.onPageStatusChanged(status);
        // Only status 4 shows the second-floor background; every other status hides it.
        if (status != 4) {
            secondFloorHelper.hideBackground();
        } else {
            secondFloorHelper.showBackground();
        }
        // Statuses 2 and 3 count as a timeout for the page rate and as a failed home-shown launch
        // stage.
        if (status == 2 || status == 3) {
            PageRateTracker.INSTANCE.reportPageTimeout();
            LauncherMmfToHomeShowRate.INSTANCE.report(false);
        }
    }

    /**
     * Work that repeats on every return to the page: daily search-data cleanup, a possible
     * copy-writer reload, the page view and the search words.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2217320)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2217320);
            return;
        }
        super.onResume();
        // Clears stored search data when a new day has begun, before the search words are loaded
        // again just below.
        SearchDataHelper.getInstance().clearOnNewDay();
        // Runs before anything else reads copy-writer text, so a reload triggered by a long pause
        // comes first.
        checkCopyWriterRefresh();
        Analyse.trackPageView(this);
        loadSearchFlipper();
        // With location permission, the prompt area is collapsed (false) and the popup manager is
        // told on every resume, using the same page tag that getPageName returns.
        if (hasLocationPermission()) {
            onLikeChanged(false);
            PopupManager.getInstance().onPageChanged("page_main");
            PopupManager.getInstance().setPageTag("c_75bo96wf");
            PopupManager.getInstance().setUseTestAd(false);
            PopupManager.getInstance().onPageShown(requireActivity(), this);
            return;
        }
        // Without permission, the prompt is shown (true). Popups are skipped on the first such
        // resume and shown from the second on.
        onLikeChanged(true);
        if (resumedOnce) {
            PopupManager.getInstance().onPageChanged("page_main");
            PopupManager.getInstance().setPageTag("c_75bo96wf");
            PopupManager.getInstance().setUseTestAd(false);
            PopupManager.getInstance().onPageShown(requireActivity(), this);
        } else {
            resumedOnce = true;
        }
    }

    /**
     * Resets the hot-show GIF frame to visible, not ready and not yet shown once, but only without
     * location permission and only once per instance.
     */
    private void initHomeFloor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11730429)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11730429);
        } else if (!hasLocationPermission() && !hotShowInitialized) {
            hotShowInitialized = true;
            HotShowState.getInstance().setGifFrameVisible(true);
            HotShowState.getInstance().setGifFrameReady(false);
            HotShowState.getInstance().setGifFrameShowOnce(false);
        }
    }

    /**
     * Sets the location prompt and the action bar height. If the argument is true, or the home
     * scene lacks location permission, and the prompt was not dismissed, the bar grows to 108dp
     * plus the status bar. Otherwise it shrinks to 30dp plus the status bar, the same height as
     * the header image.
     */
    private void onLikeChanged(boolean authorized) {
        if (PatchProxy.isSupport(new Object[]{new Byte(authorized ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 16163279)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(authorized ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 16163279);
            return;
        }
        // The privacy scene is only consulted when the flag is false
        boolean shouldShow = authorized || !PrivacySceneManager.INSTANCE.isPermissionGranted("scene_movie_home", "permission_location");
        if (shouldShow && !StartLocationView.dismissed) {
            guideArrow.setVisibility(View.VISIBLE);
            startLocationView.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(108.0F) + DimensionUtils.getStatusBarHeight());
            actionBarView.setLayoutParams(lp);
        } else {
            guideArrow.setVisibility(View.GONE);
            startLocationView.setVisibility(View.GONE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(30.0F) + DimensionUtils.getStatusBarHeight());
            actionBarView.setLayoutParams(lp);
        }
    }

    /**
     * Reports fine-location permission, and false while the fragment has no activity.
     */
    private boolean hasLocationPermission() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12824044)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12824044)).booleanValue();
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        return PermissionHelper.hasPermission(activity, "android.permission.ACCESS_FINE_LOCATION");
    }

    /**
     * Reloads copy-writer text when at least grayDuration has passed since the last pause. For
     * example, with the one-hour default, a resume 30 minutes after a pause does nothing and one
     * 61 minutes after a pause reloads. Each reload also registers copyWriterListener again.
     */
    private void checkCopyWriterRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6895748)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6895748);
        } else if (System.currentTimeMillis() - lastPauseTime >= grayDuration) {
            onUserProfileOpened();
            MovieCopyWriterInitManager.init(MovieApplication.getInstance());
        }
    }

    /**
     * The pause time stored here is what checkCopyWriterRefresh compares against on the next
     * resume.
     */
    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4691282)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4691282);
            return;
        }
        super.onPause();
        lastPauseTime = System.currentTimeMillis();
        // A running pull animation is stopped so it does not keep running while the page is
        // paused.
        if (pullToRefreshView2 != null && pullToRefreshView2.isAnimating()) {
            pullToRefreshView2.stopAnimation();
        }
    }

    /**
     * The controller belongs to the view, so its city-change subscription ends with the view,
     * while the fragment-level bus observers remain.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6284428)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6284428);
            return;
        }
        super.onDestroyView();
        if (homeController != null) {
            homeController.unsubscribeCityChange();
        }
    }

    /**
     * Releases what onCreate and onResume set up: the copy-writer listener, the popup state, the
     * coordinator and the broadcast receiver.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15173699)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15173699);
            return;
        }
        super.onDestroy();
        onAddRequested();
        PopupManager.getInstance().reset();
        if (coordinatorView != null) {
            coordinatorView.release();
        }
        LocalBroadcastManager.getInstance(MovieApplication.getInstance())
                .unregisterReceiver(gifFrameReceiver);
    }

    /**
     * Starts the search-word chain: ad words first; setSearchItems switches to hot words when none
     * arrive.
     */
    private void loadSearchFlipper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11097881)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11097881);
        } else {
            loadAdSearchWords(this::setSearchItems);
        }
    }

    /**
     * Receives the ad search words. An empty list starts the hot-word load instead, so the
     * controller is set only once per chain, from either source.
     */
    void setSearchItems(List<SearchViewFlipper.Data> datas) {
        if (PatchProxy.isSupport(new Object[]{datas}, this, changeQuickRedirect, 3054724)) {
            PatchProxy.accessDispatch(new Object[]{datas}, this, changeQuickRedirect, 3054724);
        } else if (CollectionUtils2.isEmpty(datas)) {
            // No ad search words: fall back to the hot search words
            loadHotSearchWords();
        } else {
            homeController.setSearchItems(datas);
        }
    }

    /**
     * Loads customized material ads for position 2516, keeps only the allowed items, and turns
     * them into flipper entries.
     */
    private void loadAdSearchWords(Action1<List<SearchViewFlipper.Data>> action) {
        if (PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, 9169180)) {
            PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, 9169180);
            return;
        }
        // The list is filled as items arrive and handed to action on completion or error, so the
        // callback sees every item received.
        final List<SearchViewFlipper.Data> datas = new ArrayList<>();
        // Each emitted batch is appended to the shared list, and the error and completion paths
        // both hand that list to action, so the caller is called even when loading fails.
        RxUtils.subscribe(
                AdDataRepository.getInstance(getContext())
                        .loadAdList(CustomizeMaterialAdVO.class,
                                AdRequestBuilder.forPositionId(MovieApplication.getInstance(), 2516L))
                        .map(MovieHomeFragment::filterAdItems),
                adItems -> fillSearchItems(datas, adItems),
                e -> {
                    e.printStackTrace();
                    callAction(action, datas);
                },
                () -> callAction(action, datas),
                this);
    }

    /**
     * Uses only the first AdBean in the response; empty input gives an empty list, and ads from
     * later beans are ignored.
     */
    static List filterAdItems(List<AdBean<CustomizeMaterialAdVO>> adBeans) {
        if (PatchProxy.isSupport(new Object[]{adBeans}, null, changeQuickRedirect, 9354298)) {
            return (List) PatchProxy.accessDispatch(new Object[]{adBeans}, null, changeQuickRedirect, 9354298);
        }
        return CollectionUtils2.isEmpty(adBeans) ?
                Collections.emptyList() :
                adBeans.get(0)
                        .getAds()
                        .stream()
                        .filter(MovieHomeFragment::isAdAllowed)
                        .collect(Collectors.toList());
    }

    /**
     * An ad is kept only when SearchDataHelper reports it has a search word not yet seen.
     */
    static boolean isAdAllowed(CustomizeMaterialAdVO adVO) {
        if (PatchProxy.isSupport(new Object[]{adVO}, null, changeQuickRedirect, 1471765)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{adVO}, null, changeQuickRedirect, 1471765)).booleanValue();
        }
        return SearchDataHelper.getInstance().hasUnseenSearchWord(adVO);
    }

    /**
     * Converts each ad into at most one flipper entry. Its material items are scanned by code, and
     * a later duplicate code overwrites an earlier one. For example, items searchWord=a,
     * icon_text=hot, searchWord=b give the word b with the icon hot.
     */
    static void fillSearchItems(List<SearchViewFlipper.Data> searchItems, List<CustomizeMaterialAdVO> adItems) {
        if (PatchProxy.isSupport(new Object[]{searchItems, adItems}, null, changeQuickRedirect, 7220737)) {
            PatchProxy.accessDispatch(new Object[]{searchItems, adItems}, null, changeQuickRedirect, 7220737);
            return;
        }
        for (CustomizeMaterialAdVO customizeMaterialAdVO : adItems) {
            if (!CollectionUtils2.isEmpty(customizeMaterialAdVO.materialItems)) {
                String searchWord = null;
                String searchIcon = null;
                for (CustomizeMaterialItemVO customizeMaterialItemVO : customizeMaterialAdVO.materialItems) {
                    if (TextUtils.equals(customizeMaterialItemVO.code, "searchWord")) {
                        searchWord = customizeMaterialItemVO.value;
                    } else if (TextUtils.equals(customizeMaterialItemVO.code, "icon_text")) {
                        searchIcon = customizeMaterialItemVO.value;
                    }
                }
                // Ads with no search word are skipped, while a missing icon is allowed and stays
                // null. The last argument is true here and false for hot words.
                if (!TextUtils.isEmpty(searchWord)) {
                    searchItems.add(
                            new SearchViewFlipper.Data(searchWord, searchIcon, customizeMaterialAdVO, null, customizeMaterialAdVO.link, true));
                }
            }
        }
    }

    /**
     * Forwards the collected list to the callback.
     */
    static void callAction(Action1<List<SearchViewFlipper.Data>> action,
                                   List<SearchViewFlipper.Data> datas) {
        if (PatchProxy.isSupport(new Object[]{action, datas}, null, changeQuickRedirect, 15552736)) {
            PatchProxy.accessDispatch(new Object[]{action, datas}, null, changeQuickRedirect, 15552736);
            return;
        }
        action.call(datas);
    }

    /**
     * Fallback source for the search box. It collects hot search words and always hands the result
     * to the controller on completion, even when the list is empty.
     */
    private void loadHotSearchWords() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8737126)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8737126);
        } else {
            final List<SearchViewFlipper.Data> datas = new ArrayList<>();
            RxUtils.subscribe(
                    SearchRepositoryImpl.getInstance(MovieApplication.getInstance())
                            .getHotSearchWords(false)
                            .onErrorResumeNext(MovieHomeFragment::emptyHotSearchWords),
                    new Action1<MovieHotSearchWords>() {
                        @Override
                        public void call(MovieHotSearchWords hotWords) {
                            // A null response or one without words adds nothing, so the completion
                            // step passes an empty list.
                            if (hotWords != null && !CollectionUtils2.isEmpty(hotWords.hotWords)) {
                                for (MovieHotSearchWords.MovieHotSearchWord hotSearchWord : hotWords.hotWords) {
                                    datas.add(new SearchViewFlipper.Data(hotSearchWord.name, null, null, hotSearchWord, hotSearchWord.jumpUrl, false));
                                }
                            }
                        }
                    },
                    Throwable::printStackTrace,
                    () -> showSearchWords(datas),
                    this);
        }
    }

    /**
     * Used by onErrorResumeNext: a failed request becomes a single empty response, so the stream
     * still completes and showSearchWords still runs.
     */
    static Observable<MovieHotSearchWords> emptyHotSearchWords(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, null, changeQuickRedirect, 11480892)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{e}, null, changeQuickRedirect, 11480892);
        }
        return Observable.just(new MovieHotSearchWords());
    }

    /**
     * Final step of the hot-word path; an empty list is passed to the controller as it is.
     */
    void showSearchWords(List<SearchViewFlipper.Data> words) {
        if (PatchProxy.isSupport(new Object[]{words}, this, changeQuickRedirect, 6288509)) {
            PatchProxy.accessDispatch(new Object[]{words}, this, changeQuickRedirect, 6288509);
        } else {
            homeController.setSearchItems(words);
        }
    }

    /**
     * The same tag is given to PopupManager in onResume.
     */
    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2147204)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2147204);
        }
        return "c_75bo96wf";
    }

    /**
     * Returns an empty map once the coordinator exists, and null before that.
     */
    @Override
    public final Map<String, Object> getPageParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3971867)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3971867);
        } else if (coordinatorView != null) {
            return new HashMap<>();
        } else {
            return null;
        }
    }

    @Override
    public final int getRefreshViewType() {
        return 1;
    }

    /**
     * Matches the tag that refresh and the city-change handler pass to loadStart.
     */
    @Override
    public final String getRequestLoadType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15627771)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15627771);
        }
        return "prefer_network";
    }

    @Override
    public final boolean autoLoad() {
        return false;
    }

    /**
     * Reapplies gray mode to the current root view when copy-writer text changes; it does nothing
     * until onCreateView has set rootView.
     */
    public Callback2 copyWriterListener = new Callback2() {
        @Override
        public final void execute() {
            if (MovieHomeFragment.this.rootView != null) {
                GrayModeHelper.getInstance().applyGrayMode(MovieHomeFragment.this.rootView);
            }
        }
    };
    /**
     * Registered in onCreate and unregistered in onDestroy. It reacts only to the matching action
     * and only when the hot-show state has items.
     */
    public BroadcastReceiver gifFrameReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Puts the GIF frame back into visible but not ready, the same ready and visible
            // values that initHomeFloor sets.
            if (intent != null && TextUtils.equals(intent.getAction(), "SHOW_HOT_SHOW_FLOOR_GIF_FRAME") && HotShowState.getInstance().hasItems()) {
                HotShowState.getInstance().setGifFrameReady(false);
                HotShowState.getInstance().setGifFrameVisible(true);
            }
        }
    };
}
