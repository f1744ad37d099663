/*
 * Hosts the home screen's channel tabs: a tab strip, a view pager of per-channel fragments, an app
 * bar and a tab ad image. init(fragment) must run first to inflate the layout and find the views.
 * Each onNext(list) then either refreshes the existing pages or rebuilds them from the tab titles;
 * the adapter is created once and refilled through bindItems after that. The page-change listener
 * recolors the host MovieMainFragment's header and tab text, reports tab clicks and broadcasts
 * each tab change. onResume loads the tab ad and restarts debounced tab exposure reporting, and
 * onDestory releases both subscription sets and the scroll listener.
 */
package com.sankuai.common.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.drarevel.android.adx.AdBannerView;
import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.bean.ImageAd;
import com.drarevel.android.adx.net.AdDataRepository;
import com.drarevel.android.adx.net.AdRequestBuilder;
import com.drarevel.android.adx.util.AdColorUtils;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.TabTitle;
import com.drarevel.rest.model.community.FeedVideoSwitch;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.common.utils.MovieMainFragmentPagerAdapter;
import com.sankuai.common.utils.PagerItem;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.main.MainMRNPageFragment;
import com.sankuai.movie.main.MainMediaPageFragment;
import com.sankuai.movie.main.view.MainPageFragment;
import com.sankuai.movie.main.view.MainTabKNBPageFragment;
import com.sankuai.movie.main.view.MovieMainFragment;
import com.drarevel.utils.TimeFormatUtils;
import com.sankuai.common.actionbar.ImageAdListMapper;
import com.sankuai.movie.data.MovieSnsRepository;

import com.meituan.android.movie.tradebase.home.bean.MovieMainFloorBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Fields are public and are changed both by the listeners below and by onNext, so most of them
 * only hold meaningful values after init and the first onNext.
 */
public class CoordinatorView extends CoordinatorLayout {

    /**
     * Name of the single fallback tab built when onNext gets an empty list; the temp field also
     * starts with this text.
     */
    public static final String TAB_TITLE_MOVIE = "推荐";
    public static final int TYPE_0 = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only read through getmVerticalOffset; nothing in this class assigns it, so it stays 0 unless
     * it is set from outside.
     */
    public int mVerticalOffset;
    public PagerSlidingTabStrip pagerSlidingTabStrip;
    public MovieMainFragmentPagerAdapter adapter;
    public AppBarLayout appBarLayout;
    /**
     * pagerItems and mgeList get an entry at the same time, so the name at index i of mgeList
     * belongs to page i, and reports look names up by pager position.
     */
    public List<PagerItem> pagerItems = new ArrayList();
    public List<String> mgeList = new ArrayList();
    public ViewPager viewPager;
    public Fragment fragment;
    /**
     * The latest tab list from onNext, or the one fallback tab; the listeners index it by pager
     * position.
     */
    public List<TabTitle> tabTitles = new ArrayList();
    /**
     * Signature of the last tab list, made by joining several fields of every tab; onNext compares
     * against it to choose between refreshing and rebuilding.
     */
    public StringBuilder temp = new StringBuilder("推荐");
    /**
     * columnId of the tab last selected in onPageSelected; both the click report and every
     * exposure report send this value.
     */
    public int channel_id = 0; //默认
    /**
     * Built by getDefaultKey for the selected tab, and kept across reloads so onNext can select
     * the same tab again.
     */
    public String defaultKey; //默认频道
    public int defaultChannelIndex = 0;
    public boolean isCityChange;
    /**
     * columnId of the last tab that got a badge in getPagerItem; starting at -1 lets the first
     * badge-carrying tab differ from it.
     */
    public int preId = -1;
    public Context context;
    public SharedPreferences channelStore;
    /**
     * Holds only the feed video switch request and is cleared before each new request.
     */
    public rx.subscriptions.CompositeSubscription subscription = new rx.subscriptions.CompositeSubscription();
    public MovieSnsRepository snsService;
    public ImageLoader imageLoader;
    /**
     * True when the next onPageSelected comes from code rather than the user, so no click report
     * is sent; onPageSelected sets it back to false.
     */
    public boolean isDefaultChange = true;
    /**
     * Gets one event per tab strip scroll; bindTabMV debounces these into exposure checks.
     */
    public rx.subjects.PublishSubject<Boolean> onPageChange = rx.subjects.PublishSubject.create();
    public rx.subscriptions.CompositeSubscription compositeSubscription = new rx.subscriptions.CompositeSubscription();
    /**
     * Set on a tab tap when the host is a MovieMainFragment. While it is set, swipe recoloring is
     * skipped and onPageSelected applies the final color at once; it is cleared when the pager
     * goes idle.
     */
    public boolean isClickTabToChangeColor = false;
    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        // Previous positionOffsetPixels, compared with the current one to give changeColor its
        // direction argument.
        public int lastValue = -1;
        // The two latches record which half of the swipe last set the tab text color, so the color
        // changes once per crossing of 0.5 and not on every frame. From the start state, an offset
        // of 0.3 changes nothing. Passing 0.6 sets white or black and flips the latches, and
        // returning to 0.4 then switches the color back.
        public boolean isSmallToBig = true;
        public boolean isBigToSmall = false;
        public int currentPagerPosition = 0;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Skips scroll events when there are no titles or the position is past the end of
            // tabTitles.
            if (CollectionUtils.isEmpty(tabTitles) || position > tabTitles.size() - 1) {
                return;
            }
            // During a tap-driven jump the pager passes through the pages in between, and their
            // colors are not applied; onPageSelected sets the color for the target page.
            if (isClickTabToChangeColor) {
                return;
            }

            // An offset of 0 means the page has settled and there is nothing to blend.
            if (positionOffset != 0.0F) {
                currentPagerPosition = position;
                changeColor(position, positionOffset, this.lastValue < positionOffsetPixels);
                this.lastValue = positionOffsetPixels;
            }

        }

        // Works out the header colors of the two tabs on either side of the swipe, sets the tab
        // text to black or white, and passes the offset and both colors to AdColorUtils.calculate,
        // handing the result to changeHeader.
        private void changeColor(int position, float offset, boolean isSlidingToLeft) {
            if (fragment == null || !(fragment instanceof MovieMainFragment)) {
                return;
            }
            final MovieMainFragment mainFragment = ((MovieMainFragment) fragment);
            final String from;
            final String to;

            // The modulo keeps the right-hand index in range; with 3 tabs, position 2 pairs with
            // tab 0.
            TabTitle leftTabTitle = tabTitles.get(position % tabTitles.size());
            TabTitle rightTabTitle = tabTitles.get((position + 1) % tabTitles.size());
            // Channel-supported tabs use the host's current color while isMainPageTop is set, and
            // white otherwise. Other tabs use headImgColor, or white when it is empty.
            if (leftTabTitle.isSupportChannel == 1) {
                from = getTabColor(mainFragment.isMainPageTop, mainFragment.currentColor.toUpperCase());
            } else {
                from = getTabColor(!TextUtils.isEmpty(leftTabTitle.headImgColor), leftTabTitle.headImgColor);
            }
            if (rightTabTitle.isSupportChannel == 1) {
                to = getTabColor(mainFragment.isMainPageTop, mainFragment.currentColor.toUpperCase());
            } else {
                to = getTabColor(!TextUtils.isEmpty(rightTabTitle.headImgColor), rightTabTitle.headImgColor);
            }
            if (TextUtils.equals(from.toUpperCase(), "#FFFFFF") && !TextUtils.equals(to.toUpperCase(), "#FFFFFF")) {
                if (offset <= 0.5 && !isSmallToBig) {
                    mainFragment.changeTabColorBlack();
                    controllerSlideStatus(true, false);
                } else if (offset > 0.5 && !isBigToSmall) {
                    mainFragment.changeTabColorWhite();
                    controllerSlideStatus(false, true);
                }
            } else if (!TextUtils.equals(from.toUpperCase(), "#FFFFFF") && TextUtils.equals(to.toUpperCase(), "#FFFFFF")) {
                if (offset <= 0.5 && !isSmallToBig) {
                    mainFragment.changeTabColorWhite();
                    controllerSlideStatus(true, false);
                } else if (offset > 0.5 && !isBigToSmall) {
                    mainFragment.changeTabColorBlack();
                    controllerSlideStatus(false, true);
                }
            } else if (!TextUtils.equals(from.toUpperCase(), "#FFFFFF") && !TextUtils.equals(to.toUpperCase(), "#FFFFFF")) {
                mainFragment.changeTabColorWhite();
            } else {
                mainFragment.changeTabColorBlack();
            }

            AdColorUtils adColorUtils = AdColorUtils.getInstance();
            mainFragment.changeHeader(adColorUtils.calculate(offset, from, to));

        }

        // Both latches are always set together, so at most one of them is true after the first
        // crossing.
        private void controllerSlideStatus(boolean isSmallToBig, boolean isBigToSmall) {
            this.isSmallToBig = isSmallToBig;
            this.isBigToSmall = isBigToSmall;

        }

        @Override
        public void onPageSelected(int position) {
            // An empty mgeList means no pages have been built yet, so the event is ignored
            // completely, including the broadcast.
            if (CollectionUtils.isEmpty(mgeList)) {
                return;
            }
            if (!CollectionUtils.isEmpty(tabTitles) && tabTitles.get(position) != null) {
                // Remembers the key and columnId of the selected tab, so the next reload can
                // select it again and reports carry its id.
                defaultKey = getDefaultKey(tabTitles.get(position));
                channel_id = tabTitles.get(position).columnId;
                if (fragment instanceof MovieMainFragment) {
                    MovieMainFragment mainFragment = (MovieMainFragment) fragment;
                    final String color;
                    if (tabTitles.get(position).isSupportChannel == 1) {
                        color = getTabColor(mainFragment.isMainPageTop, mainFragment.currentColor.toUpperCase());
                    } else {
                        final String headColor = tabTitles.get(position).headImgColor;
                        color = getTabColor(!TextUtils.isEmpty(headColor), headColor);
                    }
                    // Stored on the host whether or not the header is recolored now.
                    mainFragment.tabSelectColor = color;
                    /**
                     * 点击之后才改变头部的颜色，滑动过程中不用处理
                     */
                    if (isClickTabToChangeColor) {
                        // A white header gets black tab text and any other color gets white.
                        // Color.parseColor throws IllegalArgumentException for a headImgColor it
                        // cannot parse.
                        if (TextUtils.equals(color.toUpperCase(), "#FFFFFF")) {
                            mainFragment.changeTabColorBlack();
                        } else {
                            mainFragment.changeTabColorWhite();
                        }
                        mainFragment.changeHeader(Color.parseColor(color));
                    }
                }
            }
            if(pagerSlidingTabStrip != null) {
                pagerSlidingTabStrip.setTabBadgeVisibility(8, position);
            }
            // Only user-driven changes are reported as clicks; onNext sets isDefaultChange before
            // it selects a page itself.
            if (!isDefaultChange) {
                String channel = mgeList.get(position);
                Map<String, Object> params = new HashMap<>();
                params.put("channel", channel);
                params.put("index", position);
                params.put("channelId", channel_id);
                AnalyseManager.report(AnalyseManager.newEvent().setCid("c_75bo96wf").
                        setBid("b_4khq9d42").setParams(params));
            }
            isDefaultChange = false;
            // The listener hears only about pages that are neither MainPageFragment nor
            // MainMediaPageFragment, or pages whose lookup fails.
            if (listener != null && needReportTabChangedMessage(position)) {
                listener.onTabChangedMessageMge();
            }
            //信息流切换频道广播
            Intent intent = new Intent("movie_main_tab_changed");
            // red_package_should_show is true only for a tab with channelStyle 1 and type 1.
            if (!CollectionUtils.isEmpty(tabTitles) && tabTitles.get(position) != null &&
                    tabTitles.get(position).channelStyle == 1 && tabTitles.get(position).type == 1) {
                intent.putExtra("red_package_should_show", true);
            } else {
                intent.putExtra("red_package_should_show", false);
            }
            // Sent through LocalBroadcastManager, so only receivers in this process that are
            // registered for "movie_main_tab_changed" get it.
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Going idle ends a tap-driven jump, and later swipes recolor the header again.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                isClickTabToChangeColor = false;
            }
            // Checks the current index against the adapter count before calling getItem.
            if (adapter != null && viewPager != null && viewPager.getCurrentItem() < adapter.getCount()) {
                final Fragment item = adapter.getItem(viewPager.getCurrentItem());
                if (item instanceof MainPageFragment) {
                    final LinearLayout mAdviewContainer = ((MainPageFragment) item).mAdviewContainer;
                    if (mAdviewContainer != null) {
                        // The looping banner is found by its tag. Dragging pauses its autoplay and
                        // idle resumes it; the settling state leaves it unchanged.
                        final AdBannerView loopBanner = (AdBannerView) mAdviewContainer.findViewWithTag("MY_ADVIEW_BANNER_LOOP");
                        if (loopBanner != null) {
                            switch (state) {
                                case ViewPager.SCROLL_STATE_DRAGGING:
                                    loopBanner.stopAutoPlay();
                                    break;
                                case ViewPager.SCROLL_STATE_IDLE:
                                    loopBanner.startAutoPlay();
                                    break;
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Shows the ad image once its bitmap arrives. On error it does nothing, so the view keeps
     * whatever visibility it had.
     */
    public BitmapCallback loadTarget = new BitmapCallback() {
        @Override
        public final void onSuccess(Bitmap resource) {
            movieTabAdImage.setImageBitmap(resource);
            movieTabAdImage.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onError(Exception e) {

        }
    };
    public ImageView movieTabAdImage;
    public OnTabChangedListener listener;
    public MainPageFragment mainpageFragment;
    /**
     * Registered on the pager's tree observer in init. It flattens the app bar while the current
     * page is at its top and raises it by 4dp otherwise.
     */
    public ViewTreeObserver.OnScrollChangedListener onScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public final void onScrollChanged() {
            if (isCompleteVisible()) {
                ViewCompat.setElevation(appBarLayout, 0);
            } else {
                ViewCompat.setElevation(appBarLayout, DimensionUtils.dpToPx(4.0F));
            }
        }
    };

    public CoordinatorView(Context context) {
        this(context, null);
    }

    public CoordinatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Keeps the context for inflating and string formatting, and opens the prefs, repository and
     * image loader. It does not inflate anything, so init is still needed.
     */
    public CoordinatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        channelStore = context.getSharedPreferences("data_feed_video", Context.MODE_PRIVATE);
        snsService = new MovieSnsRepository(context);
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    /**
     * Needs at least one built page; before the first onNext, pagerItems is empty and get throws.
     */
    public void prepareRefresh() {
        PagerItem pagerItem = this.pagerItems.get(this.viewPager.getCurrentItem());
        if (pagerItem != null && pagerItem.getFragment() instanceof TopScrollable) {
            ((TopScrollable) pagerItem.getFragment()).scrollToTop();
        }
    }

    /**
     * Must run before onNext, which uses the pager and tab strip found here. The bottom padding is
     * 50dp plus the status bar height.
     */
    public void init(Fragment fragment) {
        this.fragment = fragment;
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        inflate(context, R.layout.actionbar_content, this);
        setPadding(0, 0, 0, DimensionUtils.dpToPx(50.0F) + DimensionUtils.getStatusBarHeight());
        this.pagerSlidingTabStrip = (PagerSlidingTabStrip) this.findViewById(com.drarevel.rest.R.id.tab);
        this.pagerSlidingTabStrip.setIndicatorColorResource(R.color.hex_f03d37);
        this.pagerSlidingTabStrip.setSelectedTextColorResource(R.color.hex_333333);
        // Every tab strip scroll pushes an event to onPageChange, which bindTabMV turns into
        // debounced exposure checks.
        pagerSlidingTabStrip.setOnScrollListener(new PagerSlidingTabStrip.OnScrollListener() {
            @Override
            public void onScrolled(int firstVisibleItemPosition, int itemCount, int dx, int dy) {
                onPageChange.onNext(Boolean.TRUE);
            }
        });
        this.viewPager = (ViewPager) this.findViewById(R.id.viewpager);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        movieTabAdImage = (ImageView) findViewById(R.id.movie_tab_ad_image);
        // 监听滑动来改变appbar的elevation
        viewPager.getViewTreeObserver().addOnScrollChangedListener(onScrollChangedListener);
    }

    /**
     * Requests ads for position 1096. Adding just(null) and taking first() gives exactly one
     * value: the first ad list, or null if the source completes empty. A null ad or an empty link
     * hides the image. Otherwise the ad's exposure is reported, its bitmap is loaded into
     * loadTarget, and a click reports and opens the link.
     */
    private void fetchMovieTabAd() {
        RxUtils.subscribe(AdDataRepository.getInstance(getContext())
                .loadAdList(ImageAd.class, AdRequestBuilder.forPositionId(getContext(), 1096L))
                .concatWith(rx.Observable.just(null))
                .first()
                .map(ImageAdListMapper.INSTANCE), new Action1<ImageAd>() {
            @Override
            public final void call(ImageAd imageAd) {
                if (imageAd == null) {
                    movieTabAdImage.setVisibility(View.GONE);
                    return;
                }
                if (TextUtils.isEmpty(imageAd.link)) {
                    movieTabAdImage.setVisibility(View.GONE);
                    return;
                }
                AdEventReporter.reportAdExposure(getContext(), 1096L, imageAd);
                imageLoader.loadTarget(imageAd.image, loadTarget);
                movieTabAdImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AdEventReporter.reportAdClickSimple(view.getContext(), 1096L, imageAd);
                        MovieIntents.openUri(getContext(), imageAd.link);
                    }
                });
            }
        },
                throwable -> {
                    movieTabAdImage.setVisibility(View.GONE);
                },
                null, (Activity) context);
    }

    /**
     * When true, marks the last MainPageFragment built in onNext for refresh; the refresh path in
     * onNext clears the flag.
     */
    public void setCityChange(boolean isCityChange) {
        this.isCityChange = isCityChange;
        if (isCityChange) {
            if (mainpageFragment != null) {
                mainpageFragment.setNeedRefresh(true);
            }
        }
    }

    /**
     * Passes straight through to the repository; the caller subscribes and feeds the result to
     * onNext.
     */
    public rx.Observable<List<TabTitle>> doLoad(String tenantId, String channel) {
        return snsService.getChannelTitles(tenantId, channel);
    }

    /**
     * clear cancels any request still running. Errors become null, so nothing is written and the
     * stored auto-play value stays as it was.
     */
    private void fetchFeedVideoSwitch() {
        subscription.clear();
        subscription.add(snsService.getFeedVideoSwitch2()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorResumeNext(rx.Observable.just((FeedVideoSwitch) null))
                .subscribe(new Action1<FeedVideoSwitch>() {
                    @Override
                    public final void call(FeedVideoSwitch feedVideoSwitch) {
                        if (feedVideoSwitch != null) {
                            getContext().getSharedPreferences("data_feed_video", Context.MODE_PRIVATE)
                                    .edit()
                                    .putBoolean("feed_video_auto_play_next", feedVideoSwitch.autoPlayNext)
                                    .apply();
                        }
                    }
                }));
    }

    /**
     * Refetches the video switch, rebuilds the tab signature and start index, then either
     * refreshes the pages in place (unchanged signature, adapter present) or rebuilds all of them.
     */
    public void onNext(List<TabTitle> list) {
        fetchFeedVideoSwitch();

        // This local builder hides the field of the same name, and the two are compared below.
        StringBuilder temp = new StringBuilder();
        if (!CollectionUtils.isEmpty(list)) {
            // Choosing the start tab: with no remembered key, the last tab flagged
            // isDefaultChannel wins. With a key, a matching tab wins, and a default-flagged tab is
            // taken only while no tab has matched and the index is still 0. Example: key matches
            // tab 0 and tab 3 is default, so the index stays 0.
            defaultChannelIndex = 0;
            boolean keyMatched = false;
            tabTitles.clear();
            tabTitles.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                TabTitle tabTitle = list.get(i);
                temp.append(tabTitle.name)
                        .append(tabTitle.columnId)
                        .append(tabTitle.channelStyle)
                        .append(tabTitle.isSupportChannel)
                        .append(tabTitle.newChannelNameImgUrl)
                        .append(tabTitle.putIconText)
                        .append(tabTitle.putIconUpdate)
                        .append(tabTitle.putIconUrl)
                        .append(tabTitle.getFloorPOJOListToString());
                if (TextUtils.isEmpty(defaultKey) && tabTitle.isDefaultChannel == 1) {
                    defaultChannelIndex = i;
                } else if (!TextUtils.isEmpty(defaultKey) && defaultKey.equals(getDefaultKey(tabTitle))) {
                    defaultChannelIndex = i;
                    keyMatched = true;
                } else if (!keyMatched && defaultChannelIndex == 0 && !TextUtils.isEmpty(defaultKey)
                        && !defaultKey.equals(getDefaultKey(tabTitle)) && tabTitle.isDefaultChannel == 1) {
                    defaultChannelIndex = i;
                }
            }
        } else {
            // With no tabs, one fallback tab is built with fixed floor ids, and its key becomes
            // defaultKey so later loads can match it.
            defaultChannelIndex = 0;
            temp.append(TAB_TITLE_MOVIE);
            TabTitle tabTitle = new TabTitle();
            tabTitle.name = TAB_TITLE_MOVIE;
            tabTitle.isSupportChannel = 1;
            tabTitle.columnId = 0;
            tabTitle.channelStyle = 1;
            tabTitle.floorPOJOList = new ArrayList<>();
            for (int floorId : new int[]{4, 6, 2, 3, 7, 8}) {
                MovieMainFloorBean.FloorBean floor = new MovieMainFloorBean.FloorBean();
                floor.floorId = floorId;
                tabTitle.floorPOJOList.add(floor);
            }
            tabTitles.clear();
            tabTitles.add(tabTitle);
            defaultKey = getDefaultKey(tabTitle);
        }

        // flag is true when any joined tab field changed; a single changed putIconText, for
        // example, forces a full rebuild.
        final boolean flag = !TextUtils.equals(this.temp.toString(), temp.toString());
        this.temp = temp;
        // 判断是否刷新列表
        if (adapter != null && !flag) {
            // For unchanged tabs, only the current page is refreshed. A MediaPage page is scrolled
            // to the top first after a city change.
            PagerItem pagerItem = this.pagerItems.get(this.viewPager.getCurrentItem());
            if (pagerItem.getFragment() instanceof TopScrollable) {
                if(pagerItem.getFragment() instanceof MainPageFragment){
                    ((TopScrollable)pagerItem.getFragment()).onRefresh();
                }
                if(pagerItem.getFragment() instanceof MainMediaPageFragment){
                    if (isCityChange) { // 城市切换要滚动顶部
                        ((TopScrollable) pagerItem.getFragment()).scrollToTop();
                    }
                    ((TopScrollable) pagerItem.getFragment()).onRefresh();
                }
            }

            // Then, across all pages, KNB pages and main pages scroll to the top after a city
            // change, and KNB pages reload with the uri of the tab at the same index.
            for (int i = 0; i < pagerItems.size(); i++) {
                if(pagerItems.get(i).getFragment() instanceof MainTabKNBPageFragment ||
                        pagerItems.get(i).getFragment() instanceof MainPageFragment){
                    if (isCityChange && pagerItems.get(i).getFragment() instanceof TopScrollable) { // 城市切换要滚动顶部
                        ((TopScrollable) pagerItems.get(i).getFragment()).scrollToTop();
                    }
                    if(pagerItems.get(i).getFragment() instanceof MainTabKNBPageFragment){
                        ((MainTabKNBPageFragment)pagerItems.get(i).getFragment()).onRefresh(list.get(i).uri);
                    }
                }
            }
            // The city change has been handled here, so later unchanged loads do not scroll to the
            // top again.
            isCityChange = false;
        } else {
            // For a rebuild, each tab becomes one page type: isSupportChannel 1 gives a main page,
            // channelStyle 2 or 3 a KNB page, 9 an MRN page, and anything else a media page.
            pagerItems.clear();
            mgeList.clear();
            if(!CollectionUtils.isEmpty(tabTitles)) {
                for(int i = 0; i < tabTitles.size() ; i++) {
                    TabTitle titles = tabTitles.get(i);
                    if(titles.isSupportChannel == 1) {
                        mainpageFragment = MainPageFragment.newInstance(titles.name, titles.columnId,titles.floorPOJOList);
                        PagerItem pagerItem = getPagerItem(titles, mainpageFragment);
                        pagerItems.add(pagerItem);
                        mgeList.add(titles.name);
                    } else if(titles.channelStyle == 2 || titles.channelStyle == 3) {
                        PagerItem pagerItem = getPagerItem(titles,MainTabKNBPageFragment.newInstance(titles.uri, titles.columnId));
                        if(pagerItem != null) {
                            pagerItems.add(pagerItem);
                            mgeList.add(titles.name);
                        }
                    } else if (titles.channelStyle == 9) {
                        PagerItem pagerItem = getPagerItem(titles,MainMRNPageFragment.newInstance(titles.uri));
                        if(pagerItem != null) {
                            pagerItems.add(pagerItem);
                            mgeList.add(titles.name);
                        }
                    }else {
                        PagerItem pagerItem = getPagerItem(titles,MainMediaPageFragment.newInstance(titles.columnId,titles.name,false));
                        if(pagerItem != null) {
                            pagerItems.add(pagerItem);
                            mgeList.add(titles.name);
                        }
                    }
                }
              // The tab strip is shown only when there is more than one tab.
              if(tabTitles.size()>1) {
                  this.pagerSlidingTabStrip.setVisibility(VISIBLE);
              }else {
                  this.pagerSlidingTabStrip.setVisibility(GONE);
              }
            }else{
                this.pagerSlidingTabStrip.setVisibility(GONE);
            }
            // On the first build the adapter uses the host's child fragment manager, and the page
            // listener and tab strip binding are attached only once.
            if (adapter == null) {
                adapter = new MovieMainFragmentPagerAdapter(fragment.getChildFragmentManager(), pagerItems);
                viewPager.setOffscreenPageLimit(1);
                viewPager.setAdapter(adapter);
                this.viewPager.addOnPageChangeListener(onPageChangeListener);
                pagerSlidingTabStrip.setViewPager(this.viewPager);
                // Tapping the current tab scrolls its page to the top. Any tap marks tap mode, but
                // only when the host is a MovieMainFragment.
                pagerSlidingTabStrip.setOnCurrentTabClickListener(new PagerSlidingTabStrip.OnCurrentTabClickListener() {
                    @Override
                    public void onCurrentTabClick(int position) {

                        final Fragment item = adapter.getItem(position);
                        if (item != null && item instanceof TopScrollable) {
                            ((TopScrollable) item).scrollToTop();
                        }

                    }

                    @Override
                    public void onTabTapped(int position) {
                        if (fragment instanceof MovieMainFragment) {
                            isClickTabToChangeColor = true;
                        }
                    }
                });
            } else {
                // Later rebuilds refill the existing adapter, and isDefaultChange keeps the
                // selection that follows from being reported as a click.
                this.adapter.bindItems(this.pagerItems);
                pagerSlidingTabStrip.notifyDataSetChanged();
                isDefaultChange = true;
            }

            // ViewPager does not report a selection of the item that is already current, so for
            // index 0 the listener is also called directly below, which applies the color, key and
            // broadcast without a click report.
            viewPager.setCurrentItem(defaultChannelIndex);
            // Posted so that analysisMv measures tab visibility after the tab strip has laid out
            // the new tabs.
            pagerSlidingTabStrip.post(new Runnable() {
                @Override
                public void run() {
                    analysisMv();
                }
            });
            if (defaultChannelIndex == 0 && onPageChangeListener != null) {
                isDefaultChange = true;
                onPageChangeListener.onPageSelected(0);
            }
        }
        // After every load, the badge setting with value 8 is applied to the current tab.
        if (this.pagerSlidingTabStrip != null && this.viewPager != null) {
            this.pagerSlidingTabStrip.setTabBadgeVisibility(8, this.viewPager.getCurrentItem());
        }
    }


    /**
     * Returns null when a tab has neither a name nor a name image. A text badge (type 1) or image
     * badge (type 2) is shown when the stored flag is set or the column differs from preId, and
     * showing it clears the flag. A type 3 badge is shown when the stored date differs from
     * today's or the column differs, and today's date is stored. For two type 1 tabs with columns
     * 5 and 7 and the flag false, both get badges, because preId moves from -1 to 5 and then to 7.
     */
    private PagerItem getPagerItem(TabTitle titles,Fragment fragment) {
        if (TextUtils.isEmpty(titles.name) && TextUtils.isEmpty(titles.newChannelNameImgUrl)) {
            return null;
        }
        if (fragment == null) {
            return null;
        }
        PagerItem pagerItem = new PagerItem(titles.name,fragment);
        if (!TextUtils.isEmpty(titles.newChannelNameImgUrl)) {
            pagerItem.setChannelNameImgUrl(titles.newChannelNameImgUrl);
        }
        if ((channelStore.getBoolean("other_channel_should_show", false)
                || preId != titles.columnId) && titles.putIconType == 1 && !TextUtils.isEmpty(titles.putIconText)) {
            pagerItem.setPutIconText(titles.putIconText);
            preId = titles.columnId;
            channelStore.edit().putBoolean("other_channel_should_show", false).apply();
        } else if ((channelStore.getBoolean("other_channel_should_show", false)
                || preId != titles.columnId) && titles.putIconType == 2
                && !TextUtils.isEmpty(titles.putIconUrl)) {
            channelStore.edit().putBoolean("other_channel_should_show", false).apply();
            pagerItem.setPutIconUrl(titles.putIconUrl);
            preId = titles.columnId;
        } else if ((!TimeFormatUtils.formatDate(System.currentTimeMillis()).equals(
                        channelStore.getString("update_channel_time", "")) || preId != titles.columnId)
                && titles.putIconType == 3 && !TextUtils.isEmpty(titles.putIconUpdate)) {
            channelStore.edit().putString("update_channel_time", TimeFormatUtils.formatDate(System.currentTimeMillis())).apply();
            pagerItem.setPutIconUpdate(titles.putIconUpdate);
            preId = titles.columnId;
        }
        return pagerItem;
    }

    /**
     * clear leaves subscription reusable. unsubscribe makes compositeSubscription unsubscribe
     * anything added to it later, so a bindTabMV after this gets no debounced events.
     */
    public void onDestory() {
        if (subscription != null) {
            subscription.clear();
        }
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
        if (viewPager != null && onScrollChangedListener != null) {
            viewPager.getViewTreeObserver().removeOnScrollChangedListener(onScrollChangedListener);
        }
    }

    /**
     * Clears each tab's tag so every tab that is visible now is reported again, checks once right
     * away, then re-subscribes to tab strip scrolls with a 1 second debounce. For example, scroll
     * events at 0.2s and 0.5s lead to one check 1 second after the second event.
     */
    private void bindTabMV() {
        if (pagerSlidingTabStrip == null) {
            return;
        }
        for (int i = 0; i < pagerSlidingTabStrip.getTabsContainer().getChildCount(); i++) {
            View tabView = pagerSlidingTabStrip.getTabView(i);
            tabView.setTag(null);
        }
        analysisMv();
        compositeSubscription.clear();
        compositeSubscription.add(onPageChange.debounce(1L, TimeUnit.SECONDS)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        analysisMv();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }));

    }

    /**
     * The ad is reloaded and exposure reporting restarted on every resume.
     */
    public void onResume() {
        fetchMovieTabAd();
        bindTabMV();
    }

    public int getmVerticalOffset() {
        return mVerticalOffset;
    }

    /**
     * A page that is not TopScrollable counts as being at the top. Any exception, such as no pages
     * yet or a pager not yet found, returns false, which gives the app bar its 4dp elevation.
     */
    public boolean isCompleteVisible() {
        try {
            int currentItem = viewPager.getCurrentItem();
            Fragment fragment = pagerItems.get(currentItem).getFragment();
            if (fragment == null || !(fragment instanceof TopScrollable)) {
                return true;
            }
            TopScrollable tmp = (TopScrollable) fragment;
            return tmp.isTop();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Two tabs share a key when their columnId, channelStyle and isSupportChannel all match,
     * because only those three are formatted into the string.
     */
    private String getDefaultKey(TabTitle title) {
        if (title == null) {
            return null;
        }
        return context.getString(R.string.movie_feed_tab_title_key, title.columnId, title.channelStyle, title.isSupportChannel);
    }

    /**
     * A failed lookup, such as an index out of range, counts as a page to report.
     */
    private boolean needReportTabChangedMessage(int position) {
        try {
            Fragment fragment = pagerItems.get(position).getFragment();
            return !(fragment instanceof MainPageFragment || fragment instanceof MainMediaPageFragment);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Returns early if the tab strip itself is off screen. A tab tagged true has been reported
     * while it stayed visible, and one tagged false is hidden. A tab is reported when it becomes
     * visible for the first time or again after being hidden, so a tab that stays visible through
     * many scrolls is reported only once. tabRect is reused and overwritten by each
     * getLocalVisibleRect call.
     */
    private void analysisMv() {
        Rect tabRect = new Rect();
        pagerSlidingTabStrip.getHitRect(tabRect);
        if (!pagerSlidingTabStrip.getLocalVisibleRect(tabRect)) {
            return;
        }
        for (int i = 0; i < pagerSlidingTabStrip.getTabsContainer().getChildCount(); i++) {
            View tabView = pagerSlidingTabStrip.getTabView(i);
            if (tabView.getLocalVisibleRect(tabRect)) {
                if (tabView.getTag() != null) {
                    if (!tabView.getTag().equals(true)) {
                        tabView.setTag(true);
                        reportMV(i);
                    }
                } else {
                    tabView.setTag(true);
                    reportMV(i);
                }
            } else {
                tabView.setTag(false);
            }
        }
    }

    /**
     * The channel name comes from mgeList at the tab's index, but channelId is the selected tab's
     * channel_id and not that of the tab being reported.
     */
    private void reportMV(int index) {
        String channel = mgeList.get(index);
        Map<String, Object> params = new HashMap<>();
        params.put("channel", channel);
        params.put("index", index);
        params.put("channelId", channel_id);
        AnalyseManager.report(AnalyseManager.newEvent().setEventType("view").
                setBid("b_movie_b_4khq9d42_mv").setCid("c_75bo96wf").setParams(params));
    }

    public boolean isCityChange() {
        return isCityChange;
    }

    public void setListener(OnTabChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Returns currentColor when the flag is true and "#FFFFFF" otherwise; callers compare the
     * result with "#FFFFFF" after upper-casing it.
     */
    private String getTabColor(boolean isMainPageTop, String currentColor) {
        if (isMainPageTop) {
            return currentColor;
        }
        return "#FFFFFF";
    }

    /**
     * Called from onPageSelected when the selected page is neither a main page nor a media page.
     */
    public interface OnTabChangedListener {
        void onTabChangedMessageMge();
    }
}
