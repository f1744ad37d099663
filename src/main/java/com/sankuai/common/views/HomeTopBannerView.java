/*
 * Hosts the home page's main content fragment inside a full-screen frame, and lays a second banner
 * image over that fragment's looping ad banner. bindHostFragment must run first: it inflates the
 * layout, finds contentLayout and subscribes to dialog-top-banner events, whose material id flows
 * into showTopBanner. updateTabs picks the default channel from a tab list, or from a bundled
 * asset or built-in fallback, turns it into a signature string, and replaces mainPageFragment only
 * when that signature changes. The overlay fades in over the loop banner, and animateTopBanner or
 * hideTopBanner later fade it out and restart the loop's auto-play. topBannerLocation holds the
 * banner center last seen on screen, and release tears down the subscriptions and animators.
 */
package com.sankuai.common.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.drarevel.android.adx.AdBannerView;
import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.bean.ImageAd;
import com.drarevel.android.adx.click.AdClickHandler;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.DialogTopBannerModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.TabTitle;
import com.drarevel.rest.model.community.FeedVideoSwitch;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.home.bean.MovieMainFloorBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.main.view.MainPageFragment;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class HomeTopBannerView extends FrameLayout {
    /**
     * Checked by each PatchProxy guard below; when it supports the given method id, the call is
     * dispatched through it and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Hold-then-fade sequence started by hideTopBanner; kept so cancelFadeOut can stop it before a
     * new one starts.
     */
    public AnimatorSet fadeOutAnimatorSet;
    /**
     * Pulse-then-fade sequence from playPulseAnimation; its end listener hides the overlay and may
     * restart the loop's auto-play.
     */
    public AnimatorSet scaleAnimatorSet;
    public Context context;
    /**
     * Set by setCityChange and cleared in updateTabs after an existing fragment has run
     * performAction.
     */
    public boolean cityChange;
    /**
     * Signature of the last default channel chosen by updateTabs. It starts as the same literal
     * that the fallback path appends, so a later fallback call compares equal unless a real
     * channel was picked in between.
     */
    public String currentTabName;
    public FrameLayout contentLayout;
    public Fragment hostFragment;
    public ObjectAnimator fadeInAnimator;
    /**
     * Child fragment created by updateTabs; refreshMainPage, setCityChange and the banner methods
     * do nothing while it is null.
     */
    public MainPageFragment mainPageFragment;
    public MovieSnsRepository tabRepository;
    /**
     * Set to 0 in the constructor and returned by getmVerticalOffset.
     */
    public int verticalOffset;
    public ImageLoader imageLoader;
    /**
     * Cleared and refilled on each loadFeedVideoSwitch call, so only the latest switch request
     * stays subscribed.
     */
    public CompositeSubscription subscriptions;
    /**
     * Unsubscribed, not just cleared, in release; under RxJava 1 a subscription added afterwards
     * is unsubscribed at once.
     */
    public CompositeSubscription persistentSubscriptions;
    /**
     * Screen x/y of the loop banner's center from the last successful isViewOnScreen. It is reset
     * to {0, 0} when the overlay is animated, hidden or not confirmed as showing.
     */
    public int[] topBannerLocation;

    /**
     * Static accessor that the click handler uses to reach the Context passed at construction.
     */
    public static Context getHostContext(HomeTopBannerView view) {
        return view.context;
    }

    /**
     * Public entry point; it chains to the three-argument constructor with no attributes and style
     * 0.
     */
    public HomeTopBannerView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13337016)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13337016);
        }
    }

    private HomeTopBannerView(Context context, AttributeSet attrs) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, 5064514)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, 5064514);
        }
    }

    /**
     * Seeds the default state, the tab repository and the image loader. No layout is inflated
     * until bindHostFragment runs.
     */
    private HomeTopBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(0)}, (Object) this, changeQuickRedirect, 13879516)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(0)}, (Object) this, changeQuickRedirect, 13879516);
            return;
        }
        this.verticalOffset = 0;
        this.currentTabName = "推荐";
        this.subscriptions = new CompositeSubscription();
        this.persistentSubscriptions = new CompositeSubscription();
        this.topBannerLocation = new int[2];
        this.context = context;
        this.tabRepository = new MovieSnsRepository(context);
        // The image loader is looked up by interface through the service loader and is used only
        // for the overlay image in showTopBanner.
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    /**
     * Collapses the fragment's app bar; does nothing before updateTabs has created the fragment.
     */
    public final void refreshMainPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6616147)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6616147);
        } else if (this.mainPageFragment != null) {
            this.mainPageFragment.collapseAppBar();
        }
    }

    /**
     * Must run before updateTabs, which needs hostFragment's child fragment manager, and before
     * showTopBanner, whose on-screen test returns false while contentLayout is null.
     */
    public final void bindHostFragment(Fragment hosting) {
        if (PatchProxy.isSupport(new Object[]{hosting}, this, changeQuickRedirect, 10155149)) {
            PatchProxy.accessDispatch(new Object[]{hosting}, this, changeQuickRedirect, 10155149);
            return;
        }
        this.hostFragment = hosting;
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        inflate(this.context, R.layout.actionbar_content, this);
        // Bottom padding is 30dp plus the status bar height, so the inflated content ends above
        // that strip.
        setPadding(0, 0, 0, DimensionUtils.dpToPx(30.0f) + DimensionUtils.getStatusBarHeight());
        this.contentLayout = (FrameLayout) findViewById(R.id.content_layout_home);
        // Dialog banner events are observed only when the view's Context is a LifecycleOwner, as a
        // FragmentActivity is; otherwise showTopBanner has to be called directly.
        if (getContext() instanceof LifecycleOwner) {
            observeBannerEvents((LifecycleOwner) getContext());
        }
    }

    /**
     * A true value makes an existing fragment refresh by force; a false value only stores the
     * flag.
     */
    public final void setCityChange(boolean change) {
        if (PatchProxy.isSupport(new Object[]{new Byte(change ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14687172)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(change ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14687172);
            return;
        }
        this.cityChange = change;
        if (change && this.mainPageFragment != null) {
            this.mainPageFragment.setForceRefresh(true);
        }
    }

    public final Observable<List<TabTitle>> loadTabTitles(String supportChannelStr, String source) {
        if (PatchProxy.isSupport(new Object[]{supportChannelStr, source}, this, changeQuickRedirect, 3238301)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{supportChannelStr, source}, this, changeQuickRedirect, 3238301);
        }
        // Passes straight through to the repository; nothing here subscribes to the result.
        return this.tabRepository.getChannelTitles(supportChannelStr, source);
    }

    private void loadFeedVideoSwitch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7197791)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7197791);
            return;
        }
        // Clearing first unsubscribes any earlier request, so a stale result cannot overwrite a
        // newer one.
        this.subscriptions.clear();
        // The request runs on the io scheduler and its result arrives on the main thread. Any
        // error becomes a null item, which the callback ignores, so the stored preference keeps
        // its previous value.
        this.subscriptions.add(this.tabRepository.getFeedVideoSwitch2().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(Observable.just(null)).subscribe(new Action1() {
            @Override
            public final void call(Object result) {
                FeedVideoSwitch feedVideoSwitch = (FeedVideoSwitch) result;
                // Persist the auto-play-next setting for the feed video player
                if (feedVideoSwitch != null) {
                    HomeTopBannerView.this.getContext().getSharedPreferences("data_feed_video", Context.MODE_PRIVATE).edit().putBoolean("feed_video_auto_play_next", feedVideoSwitch.autoPlayNext).apply();
                }
            }
        }));
    }

    /**
     * Picks the default channel and builds its signature, then either replaces the child fragment
     * or asks the existing one to performAction. Every call also refreshes the feed video switch
     * first.
     */
    public final void updateTabs(List<TabTitle> tabTitleList) {
        TabTitle defaultChannel;
        if (PatchProxy.isSupport(new Object[]{tabTitleList}, this, changeQuickRedirect, 9442119)) {
            PatchProxy.accessDispatch(new Object[]{tabTitleList}, this, changeQuickRedirect, 9442119);
            return;
        }
        loadFeedVideoSwitch();
        StringBuilder builder = new StringBuilder();
        // An empty list falls back to the asset or built-in channel and uses the literal alone as
        // the signature.
        if (CollectionUtils2.isEmpty(tabTitleList)) {
            builder.append("推荐");
            defaultChannel = getTabTitleFloor();
        } else {
            defaultChannel = null;
            int i = 0;
            // Linear scan that stops at the first entry whose isDefaultChannel equals 1; any later
            // flagged entries are ignored.
            while (true) {
                if (i >= tabTitleList.size()) {
                    break;
                }
                TabTitle titleInfo = tabTitleList.get(i);
                if (titleInfo.isDefaultChannel != 1) {
                    i++;
                } else {
                    // The signature joins name, columnId, channelStyle, isSupportChannel and the
                    // floor-list text, so a change in any of them counts as a channel change. For
                    // example, name A, column 3, style 1, support 1 and floor text F give "A311F".
                    builder.append(titleInfo.name).append(titleInfo.columnId).append(titleInfo.channelStyle).append(titleInfo.isSupportChannel).append(titleInfo.getFloorPOJOListToString());
                    defaultChannel = titleInfo;
                    break;
                }
            }
            // No entry is flagged as default, so this takes the same fallback as an empty list.
            if (defaultChannel == null) {
                builder.append("推荐");
                defaultChannel = getTabTitleFloor();
            }
        }
        String configName = builder.toString();
        boolean isChannelChange = !TextUtils.equals(this.currentTabName, configName);
        this.currentTabName = configName;
        // A new fragment is built when none exists or the signature differs.
        // commitAllowingStateLoss lets the replace go through even after the host's state is
        // saved, at the cost of that transaction being lost on restore.
        if (this.mainPageFragment == null || isChannelChange) {
            this.mainPageFragment = MainPageFragment.newInstance(defaultChannel.name, defaultChannel.columnId, defaultChannel.floorPOJOList);
            this.hostFragment.getChildFragmentManager().beginTransaction().replace(R.id.content_layout_home, this.mainPageFragment).commitAllowingStateLoss();
        } else if (this.cityChange) {
            this.mainPageFragment.performAction();
            this.cityChange = false;
        } else {
            this.mainPageFragment.performAction();
        }
    }

    // Reads the default channel from the bundled asset, falling back to a built-in one
    private TabTitle getTabTitleFloor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11878625)) {
            return (TabTitle) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11878625);
        }
        InputStreamReader isr = null;
        try {
            // Any failure to open or parse the asset, including a missing file, yields
            // buildDefaultTabTitle. The reader is closed in finally on both paths.
            isr = new InputStreamReader(MovieApplication.getInstance().getAssets().open("channel-default.json"));
            return new Gson().fromJson(isr, TabTitle.class);
        } catch (Exception e) {
            TabTitle titleInfo = buildDefaultTabTitle();
            e.printStackTrace();
            return titleInfo;
        } finally {
            if (isr != null) {
                try {
                    isr.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Built-in channel with six floors, used when the asset cannot be read. It is flagged as
     * default and supported, with columnId 0 and the same name the fallback signature uses.
     */
    private TabTitle buildDefaultTabTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10098582)) {
            return (TabTitle) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10098582);
        }
        TabTitle defaultTabTitle = new TabTitle();
        defaultTabTitle.channel = 1;
        defaultTabTitle.channelStyle = 1;
        List<MovieMainFloorBean.FloorBean> floorBeanList = new ArrayList<>();
        // The first floor is the only one given a floor name and a jump URL; the others carry only
        // their tab entries.
        MovieMainFloorBean.FloorBean sneak = new MovieMainFloorBean.FloorBean(12, new MovieMainFloorBean.FloorBean.TabBean(1, "热门电影"), new MovieMainFloorBean.FloorBean.TabBean(2, "热门演出"));
        sneak.floorName = "热门电影演出";
        sneak.jumpUrl = "app://app.example/web?url=https%3A%2F%2Fi.app.example%2Fasgard%2Fhot-second%2Findex";
        floorBeanList.add(sneak);
        floorBeanList.add(new MovieMainFloorBean.FloorBean(6, new MovieMainFloorBean.FloorBean.TabBean(1, "待映电影"), new MovieMainFloorBean.FloorBean.TabBean(2, "即将上映"), new MovieMainFloorBean.FloorBean.TabBean(3, "引进片专区")));
        floorBeanList.add(new MovieMainFloorBean.FloorBean(10, new MovieMainFloorBean.FloorBean.TabBean(4, "必看演出"), new MovieMainFloorBean.FloorBean.TabBean(1, "密室玩乐")));
        floorBeanList.add(new MovieMainFloorBean.FloorBean(13, new MovieMainFloorBean.FloorBean.TabBean(1, "爆款周边")));
        floorBeanList.add(new MovieMainFloorBean.FloorBean(9, new MovieMainFloorBean.FloorBean.TabBean(2, "景点门票")));
        floorBeanList.add(new MovieMainFloorBean.FloorBean(8, new MovieMainFloorBean.FloorBean.TabBean(1, "投屏广告")));
        defaultTabTitle.floorPOJOList = floorBeanList;
        defaultTabTitle.columnId = 0;
        defaultTabTitle.isDefaultChannel = 1;
        defaultTabTitle.isSupportChannel = 1;
        defaultTabTitle.name = "推荐";
        defaultTabTitle.putIconType = 0;
        defaultTabTitle.rank = 5;
        defaultTabTitle.type = 1;
        return defaultTabTitle;
    }

    private void observeBannerEvents(LifecycleOwner lifecycleOwner) {
        if (PatchProxy.isSupport(new Object[]{lifecycleOwner}, this, changeQuickRedirect, 8849143)) {
            PatchProxy.accessDispatch(new Object[]{lifecycleOwner}, this, changeQuickRedirect, 8849143);
        } else {
            // Each dialog-top-banner event is handed to onDialogTopBanner, with the observation
            // tied to the given owner.
            BusApiFactory.createProxy(EventStreams.class).observeDialogTopBanner().observe(lifecycleOwner, dialogBanner -> onDialogTopBanner(dialogBanner));
        }
    }

    /**
     * Null events are dropped; otherwise the event's retractMaterialId selects which loop ad to
     * overlay.
     */
    private void onDialogTopBanner(DialogTopBannerModel dialogTopBannerModel) {
        if (dialogTopBannerModel != null) {
            showTopBanner(dialogTopBannerModel.retractMaterialId);
        }
    }

    /**
     * subscriptions is only cleared, so it can still take new work if updateTabs runs again.
     * persistentSubscriptions is unsubscribed for good, and then every animator is cancelled.
     */
    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12246803)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12246803);
            return;
        }
        if (this.subscriptions != null) {
            this.subscriptions.clear();
        }
        if (this.persistentSubscriptions != null) {
            this.persistentSubscriptions.unsubscribe();
        }
        cancelAnimations();
    }

    /**
     * Order does not matter here, because each helper checks its own field for null and resets it.
     */
    public final void cancelAnimations() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3396646)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3396646);
            return;
        }
        cancelPulse();
        cancelFadeIn();
        cancelFadeOut();
    }

    public final int getmVerticalOffset() {
        return this.verticalOffset;
    }

    /**
     * Returns the fragment's isActionEnabled when a fragment exists. With no fragment it answers
     * true, and if that call throws it answers false.
     */
    public final boolean isTopPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3001069)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3001069)).booleanValue();
        }
        boolean isTopPage = false;
        try {
            if (this.mainPageFragment != null) {
                return this.mainPageFragment.isActionEnabled();
            }
            isTopPage = true;
        } catch (Exception e) {
        }
        return isTopPage;
    }

    /**
     * Overlays the loop ad whose materialId matches, but only while the loop banner's center is
     * inside the visible content area. The isViewOnScreen check also records that center in
     * topBannerLocation.
     */
    public final void showTopBanner(long materialId) {
        if (PatchProxy.isSupport(new Object[]{new Long(materialId)}, this, changeQuickRedirect, 7980743)) {
            PatchProxy.accessDispatch(new Object[]{new Long(materialId)}, this, changeQuickRedirect, 7980743);
        } else if (this.mainPageFragment != null) {
            LinearLayout bannerLayout = this.mainPageFragment.adBannerContainer;
            LinearLayout secondContainer = this.mainPageFragment.secondBannerContainer;
            if (bannerLayout != null && secondContainer != null) {
                AdBannerView bannerView = (AdBannerView) bannerLayout.findViewWithTag("MY_ADVIEW_BANNER_LOOP");
                if (bannerView != null && !CollectionUtils2.isEmpty(bannerView.getAdverts()) && isViewOnScreen(bannerLayout)) {
                    // The first ad with a matching id and a non-empty image wins and the method
                    // returns. With no match nothing changes and auto-play keeps running.
                    for (int i = 0; i < bannerView.getAdverts().size(); i++) {
                        ImageAd ad = bannerView.getAdverts().get(i);
                        if (ad != null && ad.materialId == materialId && !TextUtils.isEmpty(ad.image)) {
                            // Auto-play is paused so the loop does not move under the overlay; the
                            // end listeners of the pulse and fade-out restart it.
                            bannerView.stopAutoPlay();
                            secondContainer.removeAllViews();
                            // Alpha is set to 0 before the container becomes visible so fadeInView
                            // can animate from 0 to 1 without a flash of the full image.
                            secondContainer.setAlpha(0.0f);
                            secondContainer.setVisibility(View.VISIBLE);
                            ImageView longBanner = new ImageView(getContext());
                            android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            layoutParams.gravity = Gravity.CENTER;
                            longBanner.setLayoutParams(layoutParams);
                            longBanner.setScaleType(ImageView.ScaleType.FIT_XY);
                            // The ad is stored as the container's tag; isTopBannerShowing reads it
                            // back to compare material ids.
                            secondContainer.setTag(ad);
                            secondContainer.addView(longBanner);
                            // Image URLs containing ".gif" skip the memory cache. In both cases a
                            // failed load shows a transparent color.
                            if (ad.image.contains(".gif")) {
                                this.imageLoader.advanceLoad(longBanner, ad.image, new RequestOptions.Builder().errorResId(com.horcrux.svg.R.color.transparent).disableMemoryCache().build());
                            } else {
                                this.imageLoader.advanceLoad(longBanner, ad.image, new RequestOptions.Builder().errorResId(com.horcrux.svg.R.color.transparent).build());
                            }
                            fadeInView(secondContainer);
                            longBanner.setOnClickListener(view -> onTopBannerClick(ad, view));
                            // Exposure is reported once for each overlay shown, with the same 2603
                            // value that the click handler passes.
                            AdEventReporter.reportListExposure(this.context, 2603L, ad, 0L, 0L);
                            return;
                        }
                    }
                }
            }
        }
    }

    private void onTopBannerClick(ImageAd ad, View view) {
        // Opens the ad with the construction Context, passing 2603 and false, the same values used
        // for exposure.
        AdClickHandler.openAd(getHostContext(this), ad, 2603L, false);
    }

    /**
     * Has a side effect: if the overlay container exists but is hidden, it first tries
     * showTopBanner. Returns true only when the overlay is visible, its tag is an ImageAd with
     * this materialId, and the loop banner is on screen.
     */
    public final boolean isTopBannerShowing(long materialId) {
        if (PatchProxy.isSupport(new Object[]{new Long(materialId)}, this, changeQuickRedirect, 12449273)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Long(materialId)}, this, changeQuickRedirect, 12449273)).booleanValue();
        } else if (this.mainPageFragment == null) {
            return false;
        } else {
            LinearLayout bannerLayout = this.mainPageFragment.adBannerContainer;
            LinearLayout secondContainer = this.mainPageFragment.secondBannerContainer;
            if (!(secondContainer == null || secondContainer.getVisibility() == View.VISIBLE)) {
                showTopBanner(materialId);
            }
            if (bannerLayout != null && secondContainer != null && secondContainer.getVisibility() == View.VISIBLE && secondContainer.getTag() instanceof ImageAd) {
                // When the tagged id differs, this returns false without resetting
                // topBannerLocation; every other false path below zeroes it.
                if (((ImageAd) secondContainer.getTag()).materialId != materialId) {
                    return false;
                }
                if (isViewOnScreen(bannerLayout)) {
                    return true;
                }
            }
            this.topBannerLocation = new int[]{0, 0};
            return false;
        }
    }

    // Checks whether the view's center lies on screen below the content layout's top, and records that center
    private boolean isViewOnScreen(View adBannerView) {
        if (PatchProxy.isSupport(new Object[]{adBannerView}, this, changeQuickRedirect, 1487497)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{adBannerView}, this, changeQuickRedirect, 1487497)).booleanValue();
        } else if (this.contentLayout == null || adBannerView == null) {
            return false;
        } else {
            int[] adBannerViewLocation = new int[2];
            adBannerView.getLocationOnScreen(adBannerViewLocation);
            int x = adBannerViewLocation[0];
            int y = adBannerViewLocation[1];
            // The test uses the view's center, not its edges. A view at y=1800 with height 300 has
            // its center at 1950 and is rejected on a 1920px-high screen, while a banner that is
            // only half visible passes if its center is inside.
            int onScreenX = x + (adBannerView.getWidth() / 2);
            int onScreeY = y + (adBannerView.getHeight() / 2);
            int[] contentViewLocation = new int[2];
            this.contentLayout.getLocationOnScreen(contentViewLocation);
            int contentY = contentViewLocation[1];
            // The center must lie below the screen top, within the screen height and not above
            // contentLayout's top. For example, a content top of 200 rejects a center at y=150.
            if (onScreeY <= 0 || onScreeY > DimensionUtils.getScreenHeight() || onScreeY < contentY) {
                return false;
            }
            // Only this path writes the location; the false paths leave the old value, so callers
            // reset it themselves.
            this.topBannerLocation = new int[]{onScreenX, onScreeY};
            return true;
        }
    }

    public final int[] getTopBannerShowLocation() {
        // Returns the field's array itself. Other methods replace the array rather than write into
        // it, so a reference held by a caller keeps its old values.
        return this.topBannerLocation;
    }

    /**
     * Resets the stored location, then pulses the overlay only if it is visible and the loop
     * banner can be found.
     */
    public final void animateTopBanner() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5388371)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5388371);
        } else if (this.mainPageFragment != null) {
            this.topBannerLocation = new int[]{0, 0};
            LinearLayout bannerLayout = this.mainPageFragment.adBannerContainer;
            LinearLayout secondContainer = this.mainPageFragment.secondBannerContainer;
            if (bannerLayout != null && secondContainer != null && secondContainer.getVisibility() == View.VISIBLE) {
                AdBannerView bannerView = (AdBannerView) bannerLayout.findViewWithTag("MY_ADVIEW_BANNER_LOOP");
                if (bannerView != null) {
                    playPulseAnimation(this.mainPageFragment, secondContainer, bannerView);
                }
            }
        }
    }

    private void playPulseAnimation(MainPageFragment mainPageFragment, View pulseView, AdBannerView mainAd) {
        if (PatchProxy.isSupport(new Object[]{mainPageFragment, pulseView, mainAd}, this, changeQuickRedirect, 10297013)) {
            PatchProxy.accessDispatch(new Object[]{mainPageFragment, pulseView, mainAd}, this, changeQuickRedirect, 10297013);
            return;
        }
        // Five keyframes make two swells to 1.05x and back within 1580ms.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 1.05f, 1.0f, 1.05f, 1.0f});
        scaleAnimator.setDuration(1580);
        scaleAnimator.addUpdateListener(anim -> applyPulseScale(pulseView, anim));
        // The pulse is followed by the shared hold-and-fade (1700ms hold, 300ms fade), about
        // 3580ms in all.
        AnimatorSet secondContainerAnimation = createFadeSequence(pulseView);
        // Any earlier pulse is cancelled so only one set drives the container's scale and alpha.
        // Android's cancel still reports the end to the old set's listener before it is removed.
        cancelPulse();
        this.scaleAnimatorSet = new AnimatorSet();
        // An interpolator set on an AnimatorSet is applied to each child, so it shapes both the
        // pulse and the fade.
        this.scaleAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        this.scaleAnimatorSet.playSequentially(scaleAnimator, secondContainerAnimation);
        this.scaleAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Auto-play restarts only while the fragment is resumed; the overlay is hidden in
                // either case.
                if (mainPageFragment.isResumed()) {
                    mainAd.startAutoPlay();
                }
                pulseView.setVisibility(View.GONE);
            }
        });
        this.scaleAnimatorSet.start();
    }

    private void applyPulseScale(View secondContainer, ValueAnimator anim) {
        // The same value is used for both axes so the overlay keeps its aspect ratio while it
        // pulses.
        float animatedValue = ((Float) anim.getAnimatedValue()).floatValue();
        secondContainer.setScaleX(animatedValue);
        secondContainer.setScaleY(animatedValue);
    }

    /**
     * Runs the same hold-and-fade as the end of the pulse but without the scale step, then hides
     * the overlay.
     */
    public final void hideTopBanner() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4733591)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4733591);
        } else if (this.mainPageFragment != null) {
            this.topBannerLocation = new int[]{0, 0};
            LinearLayout bannerLayout = this.mainPageFragment.adBannerContainer;
            LinearLayout secondContainer = this.mainPageFragment.secondBannerContainer;
            if (bannerLayout != null && secondContainer != null && secondContainer.getVisibility() == View.VISIBLE) {
                AdBannerView bannerView = (AdBannerView) bannerLayout.findViewWithTag("MY_ADVIEW_BANNER_LOOP");
                if (bannerView != null) {
                    cancelFadeOut();
                    this.fadeOutAnimatorSet = createFadeSequence(secondContainer);
                    this.fadeOutAnimatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public final void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Reads the mainPageFragment field when the animation ends, so a
                            // fragment replaced in the meantime is the one checked.
                            if (HomeTopBannerView.this.mainPageFragment.isResumed()) {
                                bannerView.startAutoPlay();
                            }
                            secondContainer.setVisibility(View.GONE);
                        }
                    });
                    this.fadeOutAnimatorSet.start();
                }
            }
        }
    }

    private void cancelFadeOut() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 800198)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 800198);
        } else if (this.fadeOutAnimatorSet != null) {
            // Android's cancel on a running set still calls onAnimationEnd before
            // removeAllListeners runs, so a cancelled fade still hides the overlay and may restart
            // auto-play.
            this.fadeOutAnimatorSet.cancel();
            this.fadeOutAnimatorSet.removeAllListeners();
            this.fadeOutAnimatorSet = null;
        }
    }

    private AnimatorSet createFadeSequence(View secondContainer) {
        if (PatchProxy.isSupport(new Object[]{secondContainer}, this, changeQuickRedirect, 881956)) {
            return (AnimatorSet) PatchProxy.accessDispatch(new Object[]{secondContainer}, this, changeQuickRedirect, 881956);
        }
        AnimatorSet fadeAnimation = new AnimatorSet();
        // Animating alpha from 1 to 1 for 1700ms keeps the overlay fully visible as a timed hold
        // before the 300ms fade to 0.
        ObjectAnimator holderAnimation = ObjectAnimator.ofFloat(secondContainer, "alpha", new float[]{1.0f, 1.0f});
        holderAnimation.setDuration(1700);
        ObjectAnimator fadeAnimation2 = ObjectAnimator.ofFloat(secondContainer, "alpha", new float[]{1.0f, 0.0f});
        fadeAnimation2.setDuration(300);
        // A new set is built on each call, so the pulse and the fade-out never share animator
        // instances.
        fadeAnimation.playSequentially(holderAnimation, fadeAnimation2);
        return fadeAnimation;
    }

    private void fadeInView(View secondContainer) {
        if (PatchProxy.isSupport(new Object[]{secondContainer}, this, changeQuickRedirect, 2499110)) {
            PatchProxy.accessDispatch(new Object[]{secondContainer}, this, changeQuickRedirect, 2499110);
            return;
        }
        // Any earlier fade-in is cancelled first so two animators do not compete for the
        // container's alpha.
        cancelFadeIn();
        this.fadeInAnimator = ObjectAnimator.ofFloat(secondContainer, "alpha", new float[]{0.0f, 1.0f});
        this.fadeInAnimator.setDuration(300);
        this.fadeInAnimator.start();
    }

    private void cancelFadeIn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9460801)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9460801);
        } else if (this.fadeInAnimator != null) {
            // Cancelling leaves alpha wherever the fade-in had reached; the field is cleared so a
            // later fadeInView starts fresh.
            this.fadeInAnimator.cancel();
            this.fadeInAnimator.removeAllListeners();
            this.fadeInAnimator = null;
        }
    }

    private void cancelPulse() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12877937)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12877937);
        } else if (this.scaleAnimatorSet != null) {
            // Cancelling a running pulse reports its end to its listener, which hides the overlay
            // and may restart auto-play before the listeners are removed.
            this.scaleAnimatorSet.cancel();
            this.scaleAnimatorSet.removeAllListeners();
            this.scaleAnimatorSet = null;
        }
    }
}
