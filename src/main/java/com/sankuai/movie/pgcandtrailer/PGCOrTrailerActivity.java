/*
 * Plays one video at the top of the screen and shows a two-page pager beneath it, with a brief
 * page and a comment page, plus share, report and analytics around playback. onCreate reads the
 * launch URI, builds the action bar, views and player, and starts any URL the URI carried. It then
 * either resolves a movie's first video, when no video id was given, or goes straight to
 * loadVideoInfo. That request's onNext is the hub: it stores videoData, rebuilds the share dialog,
 * sets up the suspend layer and tabs, picks the orientation and player height, starts playback
 * when the URL changed, and restarts a per-second watch-time counter. Fields such as videoId,
 * moduleId, feedType, fullScreen and autoPlayNext are shared by the player callbacks, the category
 * listener (onPlayNext) and the touch handler, and any of them can trigger a new load. Every
 * method first asks PatchProxy whether its number is supported and, if so, hands its arguments to
 * accessDispatch instead of running its own body.
 */
package com.sankuai.movie.pgcandtrailer;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding.view.RxView;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.videoplayer.PlayerEventListener;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.cellular.CellularWarnLayer;
import com.drarevel.android.videoplayer.cellular.ControlLayer;
import com.drarevel.android.videoplayer.cellular.ErrorLayer;
import com.drarevel.android.videoplayer.cellular.LoadingLayer;
import com.drarevel.android.videoplayer.cellular.MediaControlView;
import com.drarevel.android.videoplayer.cellular.PauseLayer;
import com.drarevel.android.videoplayer.control.CellularDataGuard;
import com.drarevel.android.videoplayer.control.CellularNetworkHandler;
import com.drarevel.android.videoplayer.control.FullScreenManager;
import com.drarevel.android.videoplayer.control.PlayerVisibilityBinder;
import com.drarevel.android.videoplayer.lifecycle.LifecycleDispatcher;
import com.drarevel.android.videoplayer.lifecycle.LifecycleEvent;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.AccountLoginModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.moviedetail.MovieVideoListVo;
import com.drarevel.rest.model.pgc.MovieModel;
import com.drarevel.rest.model.pgc.PgcVideoData;
import com.drarevel.rest.model.pgc.PlusVo;
import com.drarevel.rest.model.pgc.SpamResult;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.SnackbarUtils;
import com.drarevel.utils.UriParamUtils;
import com.meituan.movie.model.datarequest.movie.bean.MovieVideoBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.common.utils.ReviewCommentUtils;
import com.sankuai.common.utils.TabItem;
import com.sankuai.common.views.PageEnableViewPager;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.data.UserProfileRepository2;
import com.sankuai.movie.movie.search.SearchHelper;
import com.sankuai.movie.pgc.MuteLayer;
import com.sankuai.movie.pgc.ShareDialog;
import com.sankuai.movie.pgc.api.PgcApi;
import com.sankuai.movie.pgcandtrailer.api.PgcTrailerApi;
import com.sankuai.movie.pgcandtrailer.category.RelatedVideoListener;

import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PGCOrTrailerActivity extends DrareVelBaseActivity implements FullScreenManager.FullScreenListener, FullScreenManager.ViewFactory, RelatedVideoListener {
    /**
     * Passed to each PatchProxy.isSupport and accessDispatch call together with a per-method
     * number. A method runs its own body only when isSupport reports no support.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pager holding the brief page at index 0 and the comment page at index 1; showCommentTab and
     * loadVideoInfo move it by index.
     */
    public PageEnableViewPager viewPager;
    /**
     * Loading overlay that stays visible until a video-info request completes or an error swaps it
     * for errorLayout.
     */
    public RelativeLayout loadingLayout;
    /**
     * Network error panel shown by showNetError; its refresh button runs onRefreshClick.
     */
    public LinearLayout errorLayout;
    /**
     * Stays null until the first successful loadVideoInfo. That null check decides between
     * building the tabs and refreshing the fragments that already exist.
     */
    public TabPagerAdapter pagerAdapter;
    public MovieDataRepository movieDataRepository;
    public ControlLayer controlLayer;
    /**
     * Page 0 of the pager. Its categoryFragment is the list that selectVideo asks for the next
     * video, both on end of playback and on the play-next button.
     */
    public PgcBriefFragment briefFragment;
    /**
     * Obtained from the support fragment manager and shared by the full-screen manager, the
     * cellular guard, the visibility binder and the suspend layer.
     */
    public LifecycleDispatcher lifecycleDispatcher;
    public IEnvironment environment;
    public PgcCommentFragment commentFragment;
    /**
     * URL being played. It is first taken URL-decoded from the URI and later replaced by
     * videoData.url. loadVideoInfo compares the two so that a stream already started is not
     * restarted, and the progress listener records only for this URL.
     */
    public String videoUrl;
    /**
     * Zero means no video is known yet; onCreate and onRefreshClick then look up the movie's first
     * video instead of loading video info.
     */
    public long videoId;
    /**
     * Read from the URI only when no videoId was given, and used for that lookup and as an
     * analytics parameter.
     */
    public long movieId;
    public PlayerView playerView;
    public Toolbar toolbar;
    /**
     * Animator for the snap after a drag on a vertical video; it is replaced on each snap and
     * never cleared.
     */
    public ValueAnimator heightAnimator;
    /**
     * Null until loadVideoInfo receives data with an id above zero. The report, share and
     * analytics paths check it before reading from it.
     */
    public PgcVideoData videoData;
    public ShareDialog shareDialog;
    /**
     * Created once on the first successful load and only updated afterwards. Its trailer calls in
     * onResume, onPause and onDestroy run only for feed type 3.
     */
    public PgcSuspendLayer suspendLayer;
    /**
     * Set in onCreateOptionsMenu and hidden whenever the logged-in user owns the loaded video.
     */
    public MenuItem spamMenuItem;
    public LoadingLayer loadingLayer;
    public MuteLayer muteLayer;
    public Toolbar fullScreenToolbar;
    public FullScreenManager fullScreenManager;
    /**
     * Watch-time counter for the current video. Unsubscribing it emits the watch report, and
     * loadVideoInfo replaces it on every load.
     */
    public Subscription playTimeSubscription;
    // video duration in seconds
    public int videoDurationSec;
    public PagerSlidingTabStrip tabStrip;
    /**
     * Read only in onWindowFocusChanged. While true, losing focus pauses a playing video and
     * regaining focus resumes playback and clears the flag.
     */
    public boolean resumeOnFocus;
    /**
     * Y position of the previous touch event, truncated to int pixels. Each ACTION_MOVE subtracts
     * the new position from it to get the drag step.
     */
    public int lastTouchY;
    // 0 = dragging up, 1 = dragging down
    public int dragDirection;
    // 0 = horizontal video, 1 = vertical video
    public int videoOrientation;
    /**
     * True while nothing is playing. It turns false when playVideo starts or the player reports
     * state 3, and true again when playback ends without advancing. getInitialPlayerHeight reads
     * it.
     */
    public boolean playerIdle;
    /**
     * Mirrors the player's onMuteChanged flag. The watch-time counter counts a tick only while it
     * is true.
     */
    public boolean muted;
    /**
     * Seconds counted by the watch-time counter; reset to 0 when loadVideoInfo replaces the
     * counter.
     */
    public int elapsedSeconds;
    public List<TabItem> tabs;
    /**
     * Defaults to 2 and may be overridden by the URI, then by each server response or onPlayNext.
     * The value 3 switches the "sort" analytics value to "mzk", enables the suspend layer's
     * trailer calls and stops auto-advance at the end of a video.
     */
    public int feedType;
    /**
     * Set by a tab click so that the onPageSelected which follows the click does not call
     * onLikeChanged a second time.
     */
    public boolean tabClicked;
    /**
     * Kept equal to hasNextVideo && !fullScreen by onPlayNext and onFullScreenChanged. It gates
     * the play-next button and the auto-advance at the end of playback.
     */
    public boolean autoPlayNext;
    public boolean hasNextVideo;
    /**
     * Stays -1 until a server response with a non-zero moduleId or an onPlayNext call supplies
     * one. It is passed to selectVideo and compared in onPlayNext.
     */
    public long moduleId;
    /**
     * Updated only by onFullScreenChanged. While it is true, the drag resizing is off and
     * setPlayerHeight stores its height instead of applying it.
     */
    public boolean fullScreen;
    // height in dp to apply once full screen is left
    public int pendingHeightDp;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public View.OnClickListener playNextClickListener;

    /**
     * Sets the starting state before onCreate runs; the fields not assigned here keep Java
     * defaults (null, 0, false).
     */
    public PGCOrTrailerActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16308417)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16308417);
            return;
        }
        this.resumeOnFocus = false;
        this.lastTouchY = 0;
        // Stays -1 until the first ACTION_MOVE, so a release before any drag has no direction to
        // snap toward.
        this.dragDirection = -1;
        this.videoOrientation = 0;
        this.playerIdle = true;
        this.muted = false;
        this.elapsedSeconds = 0;
        this.tabs = new ArrayList<>();
        this.feedType = 2;
        this.tabClicked = false;
        this.autoPlayNext = true;
        this.hasNextVideo = false;
        this.moduleId = -1L;
        this.fullScreen = false;
        this.pendingHeightDp = -1;
        this.pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged(int i) {
            }

            @Override
            public final void onPageScrolled(int i, float f, int i2) {
            }

            // When the pager settles on page i, tells the comment fragment whether the comment
            // page (index 1) is now showing. A tab click has already done that, so in that case
            // the method only clears the tabClicked flag.
            @Override
            public final void onPageSelected(int i) {
                // Before initTabs has filled the list, page changes are ignored.
                if (!CollectionUtils2.isListEmpty(PGCOrTrailerActivity.this.tabs)) {
                    if (PGCOrTrailerActivity.this.tabClicked) {
                        PGCOrTrailerActivity.this.tabClicked = false;
                    } else if (PGCOrTrailerActivity.this.commentFragment != null) {
                        PGCOrTrailerActivity.this.commentFragment.onLikeChanged(i == 1);
                    }
                }
            }
        };
        this.playNextClickListener = new View.OnClickListener() {
            // Handler for the play-next control in the control and suspend layers. It acts only
            // while autoPlayNext is true and the category list exists.
            @Override
            public final void onClick(View view) {
                if (PGCOrTrailerActivity.this.autoPlayNext && PGCOrTrailerActivity.this.briefFragment != null && PGCOrTrailerActivity.this.briefFragment.categoryFragment != null) {
                    // initTabs registered this activity as the brief fragment's category listener,
                    // so a video chosen here comes back through onPlayNext.
                    PGCOrTrailerActivity.this.briefFragment.categoryFragment.selectVideo(PGCOrTrailerActivity.this.moduleId, PGCOrTrailerActivity.this.videoId, PGCOrTrailerActivity.this.feedType);
                }
            }
        };
    }

    @Override
    public final Map<String, Object> getPageParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6933595)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6933595);
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("sort", this.feedType == 3 ? "mzk" : "pgc");
        return hashMap;
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6156059)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6156059);
        }
        return "c_yq5np6g4";
    }

    @Override
    public final View createView(ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{viewGroup}, this, changeQuickRedirect, 2295517)) {
            return (View) PatchProxy.accessDispatch(new Object[]{viewGroup}, this, changeQuickRedirect, 2295517);
        }
        this.fullScreenToolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.drarevel_trailer_activity_toolar, viewGroup, false);
        this.fullScreenToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The navigation button leaves landscape mode through the manager rather than
                // finishing the activity.
                PGCOrTrailerActivity.this.fullScreenManager.setLandscapeMode(false);
            }
        });
        return this.fullScreenToolbar;
    }

    @Override
    public void onPointerCaptureChanged(boolean z) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 12750152)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 12750152);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_pgc_or_trailer);
        if (!parseIntent(getIntent())) {
            finish();
            return;
        }
        this.environment = ServiceLoaderFacade.load(this, IEnvironment.class);
        initActionBar();
        initViews();
        registerLoginObserver();
        initPlayer();
        playVideo();
        // Without a video id, the movie's video list is fetched first; loadFirstVideo then chains
        // into loadVideoInfo.
        if (this.videoId == 0L) {
            this.movieDataRepository = new MovieDataRepository(this);
            loadFirstVideo();
            return;
        }
        loadVideoInfo();
    }

    private void registerLoginObserver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5875824)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5875824);
            return;
        }
        // Passes this activity to observe together with the callback, so each login event reaches
        // onAccountLogin.
        BusApiFactory.createProxy(EventStreams.class).observeAccountLogin().observe(this, model -> onAccountLogin(model));
    }

    /**
     * After a login, applies the same owner rule as loadVideoInfo: the report item is hidden when
     * the new user id equals the video owner's id. Before the video data has loaded, nothing
     * changes.
     */
    void onAccountLogin(AccountLoginModel accountLoginModel) {
        if (PatchProxy.isSupport(new Object[]{accountLoginModel}, this, changeQuickRedirect, 3104189)) {
            PatchProxy.accessDispatch(new Object[]{accountLoginModel}, this, changeQuickRedirect, 3104189);
            return;
        }
        PgcVideoData data = this.videoData;
        if (data != null && data.userModel != null && this.accountService.getUserId() == this.videoData.userModel.id) {
            this.spamMenuItem.setVisible(false);
        }
    }

    /**
     * Fetches the movie's video list with the fixed arguments below and adopts the first entry's
     * id as videoId before loading its info. An empty list, a null first entry or a failed request
     * all end in the error layout.
     */
    private void loadFirstVideo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3648643)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3648643);
            return;
        }
        // Registered through addSubscription like every other request here, subscribed on the io
        // scheduler, with results delivered on the main thread.
        addSubscription(this.movieDataRepository.loadMovieVideos(this.movieId, 0L, 0, 0, 11, "force_network").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MovieVideoListVo>() {
            @Override
            public final void onNext(MovieVideoListVo movieVideoListVo) {
                List<MovieVideoBean> data = movieVideoListVo.getData();
                if (!CollectionUtils2.isListEmpty(data) && data.get(0) != null) {
                    MovieVideoBean movieVideoBean = data.get(0);
                    PGCOrTrailerActivity.this.videoId = movieVideoBean.getId();
                    PGCOrTrailerActivity.this.loadVideoInfo();
                    return;
                }
                PGCOrTrailerActivity.this.showNetError();
            }

            @Override
            public final void onCompleted() {
            }

            @Override
            public final void onError(Throwable th) {
                PGCOrTrailerActivity.this.showNetError();
            }
        }));
    }

    /**
     * Replaces the loading overlay with the error panel; either view may be missing, so each is
     * null-checked.
     */
    private void showNetError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13164795)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13164795);
            return;
        }
        RelativeLayout layout = this.loadingLayout;
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
        LinearLayout layout1 = this.errorLayout;
        if (layout1 != null) {
            layout1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the tab strip, pager and the two overlays, and wires the refresh button.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5251487)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5251487);
            return;
        }
        this.tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab);
        this.viewPager = (PageEnableViewPager) findViewById(R.id.viewpager);
        this.loadingLayout = (RelativeLayout) findViewById(R.id.rlLoading);
        this.errorLayout = (LinearLayout) findViewById(R.id.net_error);
        // throttleFirst passes the first click and drops further clicks within 500 ms, so a double
        // tap starts one reload. The empty error action swallows stream errors.
        RxView.clicks((TextView) findViewById(R.id.btn_click_refresh)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public final void call(Void v) {
                PGCOrTrailerActivity.this.onRefreshClick(v);
            }
        }, new Action1<Throwable>() {
            @Override
            public final void call(Throwable throwable) {
            }
        });
    }

    /**
     * Swaps the error panel for the loading overlay and retries the step that failed. If videoId
     * is still 0, the movie-list lookup runs again; otherwise video info is reloaded.
     */
    void onRefreshClick(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 4853703)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 4853703);
            return;
        }
        LinearLayout layout = this.errorLayout;
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
        RelativeLayout layout1 = this.loadingLayout;
        if (layout1 != null) {
            layout1.setVisibility(View.VISIBLE);
        }
        if (this.videoId == 0L) {
            loadFirstVideo();
            return;
        }
        loadVideoInfo();
    }

    /**
     * Runs once, from the first successful loadVideoInfo, and needs videoData to be set because it
     * reads the comment count. The tab list is cleared first, so a second call would not duplicate
     * entries.
     */
    private void initTabs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3869517)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3869517);
            return;
        }
        this.tabs.clear();
        this.briefFragment = PgcBriefFragment.newInstance(this.videoData, this.feedType);
        this.briefFragment.setCategoryListener(this);
        this.tabs.add(new TabItem("简介", this.briefFragment));
        this.commentFragment = PgcCommentFragment.newInstance(this.videoData, this.feedType);
        int i = this.videoData.comment;
        // The comment tab badge shows the count only when it is positive: 12 gives "12", while 0
        // gives an empty badge.
        this.tabs.add(new TabItem("评论", this.commentFragment, i > 0 ? Integer.toString(i) : ""));
        this.pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this.tabs);
        this.viewPager.setAdapter(this.pagerAdapter);
        // The offscreen limit equals the number of tabs (2), so neither fragment is torn down
        // while the other page is shown. Later updateData and setVideoData calls rely on that.
        this.viewPager.setOffscreenPageLimit(this.tabs.size());
        this.tabStrip.setViewPager(this.viewPager);
        this.viewPager.setCurrentItem(0);
        this.viewPager.addOnPageChangeListener(this.pageChangeListener);
        this.tabStrip.setOnCurrentTabClickListener(new PagerSlidingTabStrip.TabClickListener() {
            @Override
            public final void onTabClicked(int i2) {
                // Indexes past the tab list are ignored. Otherwise the comment fragment is told
                // whether its page was picked, and tabClicked makes the following onPageSelected
                // skip the same call.
                if (i2 >= PGCOrTrailerActivity.this.tabs.size()) {
                    return;
                }
                if (PGCOrTrailerActivity.this.commentFragment != null) {
                    PGCOrTrailerActivity.this.commentFragment.onLikeChanged(i2 == 1);
                }
                PGCOrTrailerActivity.this.tabClicked = true;
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("movieId", Long.valueOf(PGCOrTrailerActivity.this.movieId));
                // Index 1 logs the comment-tab click event and any other index logs the brief-tab
                // event, each with the movie id.
                if (i2 == 1) {
                    PgcTrailerAnalytics.logSimpleEvent("b_movie_b2wp5e93_mc", "click", hashMap, false);
                    return;
                }
                PgcTrailerAnalytics.logSimpleEvent("b_movie_vabhppjt_mc", "click", hashMap, false);
            }

            @Override
            public final void onTabReselected(int i2) {
            }
        });
    }

    /**
     * Index 1 is the comment page added second in initTabs.
     */
    public final void showCommentTab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2766532)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2766532);
            return;
        }
        this.viewPager.setCurrentItem(1);
    }

    /**
     * z2 picks the receiver of (i, z): when true it is the comment fragment's input area, when
     * false the brief fragment's header. A missing fragment is skipped.
     */
    public final void syncLikeState(int i, boolean z, boolean z2) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0), Byte.valueOf(z2 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5460526)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0), Byte.valueOf(z2 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5460526);
        } else if (z2) {
            PgcCommentFragment pgcCommentFragment = this.commentFragment;
            if (pgcCommentFragment != null) {
                pgcCommentFragment.updateInput(i, z);
            }
        } else {
            PgcBriefFragment pgcBriefFragment = this.briefFragment;
            if (pgcBriefFragment != null) {
                pgcBriefFragment.updateHeaderStatus(i, z);
            }
        }
    }

    /**
     * Sets the badge on tab 1 and rebuilds the strip so the new count is drawn, then mirrors the
     * count into the brief header. The tab part is skipped until initTabs has made the adapter.
     */
    public final void updateCommentCount(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 7451065)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 7451065);
            return;
        }
        TabPagerAdapter tabPagerAdapter = this.pagerAdapter;
        if (tabPagerAdapter != null) {
            tabPagerAdapter.setTabBadge(1, i);
            this.tabStrip.buildTabs();
        }
        PgcBriefFragment pgcBriefFragment = this.briefFragment;
        if (pgcBriefFragment != null) {
            pgcBriefFragment.setHeaderCount(i);
        }
    }

    /**
     * Uses the layout's toolbar as the action bar, hides the title and home icons, makes the
     * background transparent, and replaces the bar's content with a custom view that fills it and
     * has its own back button.
     */
    private void initActionBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9497643)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9497643);
            return;
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar = toolbar;
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(false);
            supportActionBar.setDisplayShowHomeEnabled(false);
            supportActionBar.setDisplayShowCustomEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.hex_00000000)));
            View view = LayoutInflater.from(this).inflate(R.layout.pgc_trailer_actionbar, null);
            view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    PGCOrTrailerActivity.this.onBackClick(v);
                }
            });
            supportActionBar.setCustomView(view, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Logs the back click with feed type, movie id and video id, then follows the normal back
     * path.
     */
    void onBackClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 9090593)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 9090593);
            return;
        }
        PgcTrailerAnalytics.logEvent("c_yq5np6g4", "b_movie_lnwlz3n8_mc", "click", true, this.feedType, this.movieId, this.videoId);
        onBackPressed();
    }

    /**
     * Inflates the report menu and routes clicks on the item's action view to report(). The item's
     * visibility is set later by loadVideoInfo and onAccountLogin, because the owner is unknown at
     * this point.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, 16462591)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, 16462591)).booleanValue();
        }
        getMenuInflater().inflate(R.menu.spam_pgc_trailer_action, menu);
        this.spamMenuItem = menu.findItem(R.id.spam);
        View actionView = this.spamMenuItem.getActionView();
        if (actionView != null) {
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    PGCOrTrailerActivity.this.onMenuActionClick(v);
                }
            });
        }
        return true;
    }

    void onMenuActionClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 13491473)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 13491473);
            return;
        }
        report();
    }

    /**
     * Receives the control layer's visibility changes. The full-screen toolbar follows them (8 is
     * View.GONE), each time the controls appear a view event is logged, and the mute layer is
     * shown or hidden with them.
     */
    public final void setControlsVisible(boolean z) {
        int i = 0;
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7958862)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7958862);
            return;
        }
        Toolbar toolbar = this.fullScreenToolbar;
        if (toolbar != null) {
            if (!z) {
                i = 8;
            }
            toolbar.setVisibility(i);
        }
        if (z) {
            sendPlayerEvent("b_movie_dfbhddyt_mv", "view");
        }
        MuteLayer layer = this.muteLayer;
        if (layer != null) {
            layer.setVisible(z);
        }
    }

    /**
     * Builds the feed analytics map from videoData when it is loaded: feed_id, plus trailer_id
     * equal to the same id for feed type 3, movieId and, when known, ownerId. Without videoData,
     * only "sort" is sent.
     */
    private void sendPlayerFeedEvent(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, this, changeQuickRedirect, 6515732)) {
            PatchProxy.accessDispatch(new Object[]{str, str2}, this, changeQuickRedirect, 6515732);
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        PgcVideoData data = this.videoData;
        if (data != null) {
            hashMap.put("feed_id", Long.valueOf(data.id));
            if (this.feedType == 3) {
                hashMap.put("trailer_id", Long.valueOf(this.videoData.id));
            }
            hashMap.put("movieId", Long.valueOf(this.videoData.movieId));
            if (this.videoData.userModel != null) {
                hashMap.put("ownerId", Long.valueOf(this.videoData.userModel.id));
            }
        }
        hashMap.put("sort", this.feedType == 3 ? "mzk" : "pgc");
        PgcTrailerAnalytics.logSimpleEvent(str, str2, hashMap, false);
    }

    /**
     * The return hides nothing from the user; the owner's tap simply has no effect. Every other
     * case, logged out included, goes on to the dialog.
     */
    public final void report() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6934772)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6934772);
            return;
        }
        // the owner of the video cannot report it
        if (this.accountService.isLoggedIn() && this.videoData != null && this.videoData.userModel != null && this.accountService.getUserId() == this.videoData.userModel.id) {
            return;
        }
        showReportDialog();
    }

    /**
     * A logged-out user gets a message and the login screen, and nothing resumes afterwards, so
     * the report has to be started again after logging in. Logged-in users pick a reason, which is
     * logged with the video and movie ids and then submitted.
     */
    private void showReportDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5553806)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5553806);
            return;
        }
        if (!this.accountService.isLoggedIn()) {
            SnackbarUtils.show(this, "登录之后才能举报");
            startActivity(new Intent(this, DrarevelLoginActivity.class));
            return;
        }
        ReviewCommentUtils.showReportDialog(this, "c_yq5np6g4", new Action1<String>() {
            @Override
            public final void call(String reason) {
                PGCOrTrailerActivity activity = PGCOrTrailerActivity.this;
                ReviewCommentUtils.logMge("c_yq5np6g4", false, "b_movie_6sa3byi4_mc", activity, "video_id",
                        Long.valueOf(activity.videoData.id), "movie_id",
                        Long.valueOf(PGCOrTrailerActivity.this.movieId), "reason", reason);
                PGCOrTrailerActivity.this.submitSpam(reason);
            }
        });
    }

    /**
     * Sends the chosen reason with the feed type and video id. On success the message from the
     * server response is shown; on failure, a fixed text.
     */
    private void submitSpam(String reason) {
        if (PatchProxy.isSupport(new Object[]{reason}, this, changeQuickRedirect, 4151717)) {
            PatchProxy.accessDispatch(new Object[]{reason}, this, changeQuickRedirect, 4151717);
            return;
        }
        if (this.videoData == null) {
            return;
        }
        addSubscription(PgcApi.INSTANCE.reportSpam(this, this.feedType, this.videoData.id, reason).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SpamResult>() {
            @Override
            public final void onNext(SpamResult spamResult) {
                SnackbarUtils.show(PGCOrTrailerActivity.this, spamResult.data);
            }

            @Override
            public final void onError(Throwable th) {
                SnackbarUtils.show(PGCOrTrailerActivity.this, "举报失败");
            }

            @Override
            public final void onCompleted() {
            }
        }));
    }

    /**
     * Returns false only when there is no intent or no URI, which makes onCreate finish. feedType
     * defaults to 2 and videoId to 0. movieId is read, under the keys id and movieId, only when
     * videoId is 0. Any exception is printed and the method still returns true, keeping the values
     * parsed so far.
     */
    private boolean parseIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 2904204)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 2904204)).booleanValue();
        }
        if (intent == null || intent.getData() == null) {
            return false;
        }
        try {
            Uri data = intent.getData();
            this.feedType = UriParamUtils.getIntParam(data, 2, new String[]{"feedType"});
            this.videoId = UriParamUtils.getLongParam(data, 0L, new String[]{"videoId"});
            if (this.videoId == 0L) {
                this.movieId = UriParamUtils.getLongParam(data, 0L, new String[]{"id", "movieId"});
            }
            String url = UriParamUtils.getQueryParam(data, null, new String[]{"videoUrl"});
            if (TextUtils.isEmpty(url)) {
                url = UriParamUtils.getQueryParam(data, null, new String[]{"video_url"});
            }
            if (!TextUtils.isEmpty(url)) {
                this.videoUrl = URLDecoder.decode(url, "utf-8");
            }
            intent.putExtra("backUri", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * For a vertical video outside full screen, vertical drags resize the player between 210dp and
     * 450dp instead of reaching the page. Horizontal videos, and any video in full screen, get
     * normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, 12306394)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, 12306394)).booleanValue();
        }
        if (this.videoOrientation == 0 || this.fullScreen) {
            return super.dispatchTouchEvent(motionEvent);
        }
        // a vertical video's player can be resized between 210dp and 450dp by dragging
        ViewGroup.LayoutParams layoutParams = this.playerView.getLayoutParams();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the start point is recorded; the height does not change on ACTION_DOWN.
                this.lastTouchY = (int) motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release strictly between the bounds snaps over 300 ms toward the last drag
                // direction: up shrinks to 210dp and down grows to 450dp. A release exactly at a
                // bound needs no animation.
                if (layoutParams.height > DimensionUtils.dpToPx(210.0f) && layoutParams.height < DimensionUtils.dpToPx(450.0f)) {
                    if (this.dragDirection == 0) {
                        this.heightAnimator = ValueAnimator.ofInt(layoutParams.height, DimensionUtils.dpToPx(210.0f));
                    } else if (this.dragDirection == 1) {
                        this.heightAnimator = ValueAnimator.ofInt(layoutParams.height, DimensionUtils.dpToPx(450.0f));
                    }
                    if (this.heightAnimator != null) {
                        this.heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                                int intValue = (Integer) valueAnimator.getAnimatedValue();
                                PGCOrTrailerActivity.this.playerView.getLayoutParams().height = intValue;
                                PGCOrTrailerActivity.this.playerView.requestLayout();
                            }
                        });
                        this.heightAnimator.setDuration(300L);
                        this.heightAnimator.start();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: the last y was 800 and the finger is now at 780, so the step is 20.
                // That is positive, so the direction becomes 0 and the height shrinks by 20px,
                // clamped into [210dp, 450dp].
                int y = (int) (this.lastTouchY - motionEvent.getY());
                this.dragDirection = y > 0 ? 0 : 1;
                this.lastTouchY = (int) motionEvent.getY();
                layoutParams.height -= y;
                if (layoutParams.height < DimensionUtils.dpToPx(210.0f)) {
                    layoutParams.height = DimensionUtils.dpToPx(210.0f);
                } else if (layoutParams.height > DimensionUtils.dpToPx(450.0f)) {
                    layoutParams.height = DimensionUtils.dpToPx(450.0f);
                }
                this.playerView.setLayoutParams(layoutParams);
                break;
        }
        // Children see the event only once the height sits exactly on a bound, so the content
        // below does not scroll while the player is between sizes. Any other event is consumed
        // here by returning false without dispatching it.
        if (layoutParams.height == DimensionUtils.dpToPx(210.0f) || layoutParams.height == DimensionUtils.dpToPx(450.0f)) {
            return super.dispatchTouchEvent(motionEvent);
        }
        return false;
    }

    /**
     * Player analytics always carry movieId, video_id and the channel id from the environment
     * loaded in onCreate. When the player view exists, they also carry the proxy's duration and
     * position.
     */
    private void sendPlayerEvent(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, this, changeQuickRedirect, 16636140)) {
            PatchProxy.accessDispatch(new Object[]{str, str2}, this, changeQuickRedirect, 16636140);
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("movieId", Long.valueOf(this.movieId));
        hashMap.put("video_id", Long.valueOf(this.videoId));
        hashMap.put("channelId", this.environment.getChannelId());
        PlayerView view = this.playerView;
        if (view != null) {
            hashMap.put("video_time", view.getPlayerProxy().getDuration());
            hashMap.put("video_playtime", this.playerView.getPlayerProxy().getPosition());
        }
        PgcTrailerAnalytics.logSimpleEvent(str, str2, hashMap, false);
    }

    @Override
    public void setRequestedOrientation(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 3708633)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 3708633);
        } else if (this.videoOrientation == 0) {
            super.setRequestedOrientation(i);
        } else if (this.videoOrientation == 1) {
            this.fullScreenManager.onStateChanged(new OrientationConfigProvider(getResources(), i), LifecycleEvent.CONFIG);
        }
    }

    @Override
    public final void onFullScreenChanged(boolean z, boolean z2) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0), (byte) 0}, this, changeQuickRedirect, 14693540)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0), (byte) 0}, this, changeQuickRedirect, 14693540);
            return;
        }
        this.fullScreen = z;
        if (!z && this.pendingHeightDp != -1) {
            setPlayerHeight(this.pendingHeightDp);
        }
        // Auto-advance is allowed only outside full screen and only when a next video is known,
        // for example hasNextVideo true and z false gives playNext true. The suspend layer's
        // repeat control is hidden exactly when auto-advance is on.
        boolean playNext = this.hasNextVideo && !z;
        this.autoPlayNext = playNext;
        PgcSuspendLayer layer = this.suspendLayer;
        if (layer != null) {
            layer.setHideRepeat(playNext);
        }
        if (z) {
            PgcTrailerAnalytics.logEvent("c_yq5np6g4", "b_woyqvid5", "click", true, this.feedType, this.movieId, this.videoId);
        }
    }

    /**
     * Builds the player stack in dependency order. The full-screen manager needs the dispatcher
     * and this activity as its view factory and listener, and the control layer needs that
     * manager. The layers are registered on the proxy in the chained order below; the suspend
     * layer is added later, from loadVideoInfo.
     */
    private void initPlayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4244865)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4244865);
            return;
        }
        this.playerView = (PlayerView) findViewById(R.id.video_player);
        this.loadingLayer = new LoadingLayer();
        this.lifecycleDispatcher = LifecycleDispatcher.getDispatcher(getSupportFragmentManager());
        this.fullScreenManager = new FullScreenManager(this.lifecycleDispatcher, this, this.playerView, false);
        this.fullScreenManager.addListener(this);
        // The control layer gets 3000L, the manager, a callback into setControlsVisible, and the
        // play-next handler.
        this.controlLayer = new ControlLayer(3000L, this.fullScreenManager, visible -> setControlsVisible(visible), this.playNextClickListener);
        this.muteLayer = new MuteLayer();
        PauseLayer pauseLayer = new PauseLayer();
        ErrorLayer errorLayer = new ErrorLayer(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PGCOrTrailerActivity.this.onRetryClick(view);
            }
        });
        CellularDataGuard cellularDataGuard = new CellularDataGuard(this, this.lifecycleDispatcher);
        CellularWarnLayer cellularWarnLayer = new CellularWarnLayer(this, cellularDataGuard);
        PlayerVisibilityBinder playerVisibilityBinder = new PlayerVisibilityBinder(this.lifecycleDispatcher);
        CellularNetworkHandler cellularNetworkHandler = new CellularNetworkHandler(this.playerView.getAtwTransceiver());
        // The back key in full screen also unmutes the mute layer.
        this.fullScreenManager.setBackListener(new FullScreenManager.BackKeyListener() {
            @Override
            public final void onBackKey() {
                if (PGCOrTrailerActivity.this.muteLayer != null) {
                    PGCOrTrailerActivity.this.muteLayer.unmute();
                }
            }
        });
        this.playerView.getPlayerProxy().setLifecycleDispatcher(this.lifecycleDispatcher).setViewFactory(pauseLayer).setViewFactory(this.loadingLayer).setViewFactory(this.controlLayer).setViewFactory(this.muteLayer).setViewFactory(cellularWarnLayer).setViewFactory(errorLayer).setAspectRatioListener(playerVisibilityBinder).setAspectRatioListener(cellularNetworkHandler).setAspectRatioListener(cellularDataGuard);
        this.playerView.getPlayerProxy().setEventListener(new PlayerEventListener() {
            @Override
            public final void onMuteChanged(boolean z) {
                // An unmute is logged, a mute is not; both update the flag the watch-time counter
                // filters on.
                PGCOrTrailerActivity.this.muted = z;
                if (!z) {
                    PgcTrailerAnalytics.logEvent("c_yq5np6g4", "b_2pnedlpc", "click", true, PGCOrTrailerActivity.this.feedType, PGCOrTrailerActivity.this.movieId, PGCOrTrailerActivity.this.videoId);
                }
            }

            @Override
            public final void onStateChanged(boolean z, int i) {
                // In state 4, if auto-advance is on and the category list exists, the next video
                // is requested, except for feed type 3, which returns without changing playerIdle.
                // In every other state-4 case the player is marked idle.
                if (i == 4) {
                    if (PGCOrTrailerActivity.this.autoPlayNext && PGCOrTrailerActivity.this.briefFragment != null && PGCOrTrailerActivity.this.briefFragment.categoryFragment != null) {
                        if (PGCOrTrailerActivity.this.feedType == 3) {
                            return;
                        }
                        PGCOrTrailerActivity.this.briefFragment.categoryFragment.selectVideo(PGCOrTrailerActivity.this.moduleId, PGCOrTrailerActivity.this.videoId, PGCOrTrailerActivity.this.feedType);
                        return;
                    }
                    PGCOrTrailerActivity.this.playerIdle = true;
                    return;
                }
                if (i == 3) {
                    PGCOrTrailerActivity.this.playerIdle = false;
                    // State 3 marks the player busy and stores the duration in whole seconds:
                    // 95500 ms becomes 95.
                    PGCOrTrailerActivity.this.videoDurationSec = (int) (PGCOrTrailerActivity.this.playerView.getPlayerProxy().getDuration() / 1000L);
                }
            }

            @Override
            public final void onCompletion() {
                PGCOrTrailerActivity.this.sendPlayerFeedEvent("b_movie_dfbhddyt_mc", "click");
            }

            @Override
            public final void onReset() {
            }

            @Override
            public final void onPositionChanged(int i) {
            }

            @Override
            public final void onError(int i, String str) {
            }
        });
        MediaControlView controlView = this.controlLayer.getControlView();
        if (controlView != null) {
            // Progress is recorded only while the reported URL equals videoUrl; the feed-type-3
            // flag and the reported long value are passed on to loadByFlag.
            SearchHelper.trackPlayback(this.playerView, controlView.getProgressTransceiver(), new SearchHelper.ProgressListener() {
                @Override
                public final boolean shouldRecord(String str, long j) {
                    if (TextUtils.equals(str, PGCOrTrailerActivity.this.videoUrl)) {
                        SearchHelper.loadByFlag(PGCOrTrailerActivity.this, PGCOrTrailerActivity.this.videoId, PGCOrTrailerActivity.this.feedType == 3, j);
                        return true;
                    }
                    return false;
                }
            });
        }
        // At this point videoOrientation is still 0, so the first call yields 210dp; the height is
        // corrected once the server data arrives.
        ViewGroup.LayoutParams layoutParams = this.playerView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = getInitialPlayerHeight();
            this.playerView.setLayoutParams(layoutParams);
        }
        // A URL from the URI starts preparing and plays as soon as it is ready.
        if (!TextUtils.isEmpty(this.videoUrl)) {
            this.playerView.getPlayerProxy().setUrl(this.videoUrl);
            this.playerView.getPlayerProxy().setPlayWhenReady(true);
        }
    }

    /**
     * Retry from the player's error layer: playback is asked to resume and the video info is
     * fetched again.
     */
    void onRetryClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 13835537)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 13835537);
            return;
        }
        this.playerView.getPlayerProxy().setPlayWhenReady(true);
        loadVideoInfo();
    }

    /**
     * Fetches the current video's data for videoId and feedType and applies it to every part of
     * the page. It runs at startup, on refresh or retry, and from onPlayNext. On success,
     * onCompleted hides the loading overlay; on error, the error panel replaces it.
     */
    public final void loadVideoInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11622327)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11622327);
            return;
        }
        addSubscription(PgcTrailerApi.getInstance().getPgcVideoInfo(this.videoId, this.feedType, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PgcVideoData>() {
            @Override
            public final void onNext(PgcVideoData pgcVideoData) {
                // A missing response or an id of 0 or less shows the deleted-video message and
                // changes nothing else. onCompleted still hides the loading overlay afterwards.
                if (pgcVideoData == null || pgcVideoData.id <= 0L) {
                    SnackbarUtils.showResource(PGCOrTrailerActivity.this, R.string.video_delete_tx);
                    return;
                }
                PGCOrTrailerActivity.this.videoData = pgcVideoData;
                // A zero moduleId from the server keeps the previous value, for example -1 or one
                // set by onPlayNext. The feed type, by contrast, is always replaced with the
                // server's.
                if (pgcVideoData.moduleId != 0) {
                    PGCOrTrailerActivity.this.moduleId = (long) pgcVideoData.moduleId;
                }
                PGCOrTrailerActivity.this.feedType = pgcVideoData.feedType;
                // A fresh share dialog is built on every load, so sharing always uses the current
                // video's title, subtitle, icon and URL.
                PGCOrTrailerActivity.this.shareDialog = new ShareDialog(PGCOrTrailerActivity.this, PGCOrTrailerActivity.this.videoData.shareTitle, PGCOrTrailerActivity.this.videoData.secondTitle, PGCOrTrailerActivity.this.videoData.shareIcon, PGCOrTrailerActivity.this.videoData.shareUrl, PGCOrTrailerActivity.this.feedType);
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("contentId", Long.valueOf(pgcVideoData.id));
                if (pgcVideoData.userModel != null && pgcVideoData.userModel.id > 0L) {
                    hashMap.put("ownerUserId", Long.valueOf(pgcVideoData.userModel.id));
                }
                // The content id is always passed; the owner id is passed only when it is
                // positive.
                PGCOrTrailerActivity.this.shareDialog.getExtraParams(hashMap);
                PGCOrTrailerActivity.this.shareDialog.setPageSource(true, "b_uw85evtm");
                // Same feed parameters as sendPlayerFeedEvent, attached to the share dialog's
                // analytics.
                HashMap<String, Object> hashMap2 = new HashMap<>();
                hashMap2.put("feed_id", Long.valueOf(PGCOrTrailerActivity.this.videoData.id));
                if (PGCOrTrailerActivity.this.feedType == 3) {
                    hashMap2.put("trailer_id", Long.valueOf(PGCOrTrailerActivity.this.videoData.id));
                }
                hashMap2.put("movieId", Long.valueOf(PGCOrTrailerActivity.this.videoData.movieId));
                if (PGCOrTrailerActivity.this.videoData.userModel != null) {
                    hashMap2.put("ownerId", Long.valueOf(PGCOrTrailerActivity.this.videoData.userModel.id));
                }
                hashMap2.put("sort", PGCOrTrailerActivity.this.feedType == 3 ? "mzk" : "pgc");
                PGCOrTrailerActivity.this.shareDialog.setExtraParams(hashMap2);
                // The first load creates the suspend layer, adds it to the player and, when the
                // response has a movie, starts its trailer with that movie's fields. Later loads
                // only update its feed type and image.
                if (PGCOrTrailerActivity.this.suspendLayer == null) {
                    PGCOrTrailerActivity pGCOrTrailerActivity = PGCOrTrailerActivity.this;
                    pGCOrTrailerActivity.suspendLayer = new PgcSuspendLayer(pGCOrTrailerActivity, pGCOrTrailerActivity.movieId, PGCOrTrailerActivity.this.lifecycleDispatcher, PGCOrTrailerActivity.this.playNextClickListener, PGCOrTrailerActivity.this.controlLayer, PGCOrTrailerActivity.this.feedType, PGCOrTrailerActivity.this.videoData.img);
                    PGCOrTrailerActivity.this.playerView.getPlayerProxy().setViewFactory(PGCOrTrailerActivity.this.suspendLayer);
                    MovieModel movieModel = pgcVideoData.movie;
                    if (movieModel != null) {
                        PGCOrTrailerActivity.this.suspendLayer.playTrailer(movieModel.showSt, movieModel.pubTime, movieModel.movieType);
                    }
                } else {
                    PGCOrTrailerActivity.this.suspendLayer.update(PGCOrTrailerActivity.this.feedType, PGCOrTrailerActivity.this.videoData.img);
                }
                PGCOrTrailerActivity.this.sendPlayerEvent("b_buried_trash_b_1ynhbq6e_mv", "view");
                // The first load builds the tabs. Later loads push the new data into the existing
                // fragments, return to the brief page and tell the comment fragment its page is no
                // longer showing.
                if (PGCOrTrailerActivity.this.pagerAdapter == null) {
                    PGCOrTrailerActivity.this.initTabs();
                } else {
                    PGCOrTrailerActivity.this.briefFragment.updateData(PGCOrTrailerActivity.this.videoData, PGCOrTrailerActivity.this.feedType);
                    PGCOrTrailerActivity.this.commentFragment.setVideoData(PGCOrTrailerActivity.this.videoData, PGCOrTrailerActivity.this.feedType);
                    PGCOrTrailerActivity.this.viewPager.setCurrentItem(0);
                    PGCOrTrailerActivity.this.commentFragment.onLikeChanged(false);
                }
                // width >= height counts as horizontal (0), so a square video is horizontal as
                // well: 1920x1080 gives 0 and 720x1280 gives 1.
                PGCOrTrailerActivity.this.videoOrientation = pgcVideoData.width >= pgcVideoData.height ? 0 : 1;
                if (PGCOrTrailerActivity.this.fullScreenManager != null) {
                    PGCOrTrailerActivity.this.fullScreenManager.setFullScreenEnabled(PGCOrTrailerActivity.this.videoOrientation == 0);
                }
                // Calls the superclass directly to bypass this class's override. 4 is
                // ActivityInfo.SCREEN_ORIENTATION_SENSOR for horizontal videos and 1 locks
                // portrait for vertical ones, while full screen stays enabled only for horizontal
                // videos.
                PGCOrTrailerActivity.super.setRequestedOrientation(PGCOrTrailerActivity.this.videoOrientation == 0 ? 4 : 1);
                PGCOrTrailerActivity.this.loadingLayer.setLoadingMessage(PGCOrTrailerActivity.this.getString(R.string.drarevel_video_load_txt, PGCOrTrailerActivity.this.videoData.tl));
                // 210dp for horizontal and 450dp for vertical; in full screen the value is stored
                // until full screen ends.
                PGCOrTrailerActivity.this.setPlayerHeight(pgcVideoData.width >= pgcVideoData.height ? 210 : 450);
                // Playback is restarted only when the URL is new, so a stream already started from
                // the URI with the same URL keeps playing. playVideo also requests the plus count.
                if (TextUtils.isEmpty(PGCOrTrailerActivity.this.videoUrl) || !PGCOrTrailerActivity.this.videoUrl.equals(PGCOrTrailerActivity.this.videoData.url)) {
                    PGCOrTrailerActivity.this.videoUrl = PGCOrTrailerActivity.this.videoData.url;
                    PGCOrTrailerActivity.this.playVideo();
                }
                // Unsubscribing the old counter runs its doOnUnsubscribe report while
                // elapsedSeconds still holds the count; the reset to 0 comes only afterwards.
                if (PGCOrTrailerActivity.this.playTimeSubscription != null) {
                    if (!PGCOrTrailerActivity.this.playTimeSubscription.isUnsubscribed()) {
                        PGCOrTrailerActivity.this.playTimeSubscription.unsubscribe();
                    }
                    PGCOrTrailerActivity.this.elapsedSeconds = 0;
                    PGCOrTrailerActivity.this.playTimeSubscription = null;
                }
                // counts the seconds watched and reports them when the counter is stopped
                PGCOrTrailerActivity.this.playTimeSubscription = Observable.interval(1000L, TimeUnit.MILLISECONDS).filter(new Func1<Long, Boolean>() {
                    @Override
                    public final Boolean call(Long tick) {
                        // muted holds the flag of onMuteChanged, which the player raises from
                        // onIsPlayingChanged, so seconds count while the video plays.
                        return PGCOrTrailerActivity.this.muted;
                    }
                }).doOnUnsubscribe(new Action0() {
                    @Override
                    public final void call() {
                        // The report needs loaded data, at least one counted second and a known
                        // duration; the duration check also keeps the division from running on 0.
                        if (PGCOrTrailerActivity.this.videoData != null && PGCOrTrailerActivity.this.elapsedSeconds > 0) {
                            if (PGCOrTrailerActivity.this.videoDurationSec <= 0) {
                                return;
                            }
                            HashMap<String, Object> map = new HashMap<>();
                            DecimalFormat decimalFormat = new DecimalFormat("0.0");
                            // Example: 57 of 60 seconds gives 0.95, so finished is true and
                            // percent is "95.0". Since 54f/60 as a float is just under 0.9,
                            // exactly 90% is not counted as finished.
                            float ratio = (float) PGCOrTrailerActivity.this.elapsedSeconds / PGCOrTrailerActivity.this.videoDurationSec;
                            map.put("id", PGCOrTrailerActivity.this.videoData.id);
                            map.put("movieId", PGCOrTrailerActivity.this.videoData.movieId);
                            map.put("trailer_time", PGCOrTrailerActivity.this.videoDurationSec);
                            map.put("finished", ratio > 0.9);
                            map.put("elapsed", PGCOrTrailerActivity.this.elapsedSeconds);
                            map.put("percent", decimalFormat.format(ratio * 100.0F));
                            map.put("channel", PgcTrailerAnalytics.getTypeLabel(PGCOrTrailerActivity.this.videoData.moduleId));
                            map.put("sort", PGCOrTrailerActivity.this.videoData.feedType == 3 ? "mzk" : "pgc");
                            map.put("autoplay", 1);
                            Analyse.sendMge(Analyse.obtainMge().setLabel("c_yq5np6g4").setEventId("b_movie_8cskscyn_mv").setAction("view").setExtras(map));
                        }
                    }
                }).subscribe(new Action1<Long>() {
                    @Override
                    public final void call(Long tick) {
                        // Counts one second for each tick the filter let through.
                        PGCOrTrailerActivity.this.elapsedSeconds++;
                    }
                });
                // The counter is also registered with addSubscription, alongside the requests.
                PGCOrTrailerActivity.this.addSubscription(PGCOrTrailerActivity.this.playTimeSubscription);
                if (PGCOrTrailerActivity.this.spamMenuItem != null) {
                    // The report item is shown unless a logged-in user owns this video.
                    PGCOrTrailerActivity.this.spamMenuItem.setVisible(!(PGCOrTrailerActivity.this.accountService.isLoggedIn() && PGCOrTrailerActivity.this.videoData != null && PGCOrTrailerActivity.this.videoData.userModel != null && PGCOrTrailerActivity.this.accountService.getUserId() == PGCOrTrailerActivity.this.videoData.userModel.id));
                }
            }

            @Override
            public final void onCompleted() {
                if (PGCOrTrailerActivity.this.loadingLayout != null) {
                    PGCOrTrailerActivity.this.loadingLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public final void onError(Throwable th) {
                PGCOrTrailerActivity.this.showNetError();
            }
        }));
    }

    /**
     * Fetches the plus count only for a positive video id and hands the result to onPlusLoaded;
     * only successful results are delivered.
     */
    private void loadPlusInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2060177)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2060177);
            return;
        }
        if (this.videoId > 0L) {
            addSubscription(new UserProfileRepository2(this).countVideoPlus(this.videoId, this.feedType).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RxObservers.ofNext(new Action1<PlusVo>() {
                        @Override
                        public final void call(PlusVo plusVo) {
                            PGCOrTrailerActivity.onPlusLoaded(plusVo);
                        }
                    })));
        }
    }

    /**
     * In full screen the height in dp is stored for onFullScreenChanged; otherwise the player is
     * made full width and given that height converted to pixels.
     */
    private void setPlayerHeight(int heightDp) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(heightDp)}, this, changeQuickRedirect, 4577173)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(heightDp)}, this, changeQuickRedirect, 4577173);
        } else if (this.fullScreen) {
            this.pendingHeightDp = heightDp;
        } else {
            ViewGroup.LayoutParams layoutParams = this.playerView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = DimensionUtils.dpToPx(heightDp);
            this.playerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Does nothing without a URL. Otherwise it sets the URL through setUrlWithShared, plays when
     * ready, marks the player busy and requests the plus count.
     */
    public final void playVideo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11277102)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11277102);
        } else if (!TextUtils.isEmpty(this.videoUrl)) {
            this.playerView.getPlayerProxy().setUrlWithShared(this.videoUrl, true).setPlayWhenReady(true);
            this.playerIdle = false;
            loadPlusInfo();
        }
    }

    @Override
    public final void onPlayNext(long j, long j2, int i, boolean z) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(j), Long.valueOf(j2), Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12801240)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(j), Long.valueOf(j2), Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12801240);
            return;
        }
        this.hasNextVideo = z;
        boolean playNext = z && !this.fullScreen;
        this.autoPlayNext = playNext;
        PgcSuspendLayer layer = this.suspendLayer;
        if (layer != null) {
            layer.setHideRepeat(playNext);
        }
        if (this.videoId == j2 && j == this.moduleId) {
            return;
        }
        this.moduleId = j;
        this.videoId = j2;
        this.feedType = i;
        loadVideoInfo();
    }

    /**
     * Sharing needs both the data and the dialog, which loadVideoInfo sets together; before that,
     * a failure message is shown.
     */
    public final void share() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11503113)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11503113);
            return;
        }
        if (this.videoData != null) {
            ShareDialog dialog = this.shareDialog;
            if (dialog != null) {
                dialog.show();
                return;
            }
        }
        SnackbarUtils.show(this, "分享失败，请稍候或尝试刷新");
    }

    /**
     * Configuration orientation 1 is portrait. The player starts at 450dp only in portrait, for a
     * vertical video that is not idle, and at 210dp in every other case.
     */
    private int getInitialPlayerHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3195402)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3195402)).intValue();
        }
        if (getResources().getConfiguration().orientation == 1) {
            if (this.videoOrientation != 0 && !this.playerIdle) {
                return DimensionUtils.dpToPx(450.0f);
            }
            return DimensionUtils.dpToPx(210.0f);
        }
        return DimensionUtils.dpToPx(210.0f);
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2956102)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2956102);
            return;
        }
        super.onWindowFocusChanged(z);
        if (this.playerView != null && this.resumeOnFocus) {
            if (z) {
                this.playerView.getPlayerProxy().setPlayWhenReady(true);
                this.resumeOnFocus = false;
            } else if (this.playerView.getPlayerProxy().isPlaying()) {
                this.playerView.getPlayerProxy().setPlayWhenReady(false);
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14573349)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14573349);
            return;
        }
        super.onResume();
        if (this.feedType == 3 && this.suspendLayer != null) {
            this.suspendLayer.startTrailer();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 401597)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 401597);
            return;
        }
        super.onPause();
        if (this.feedType == 3 && this.suspendLayer != null) {
            this.suspendLayer.pauseTrailer();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6595355)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6595355);
            return;
        }
        super.onDestroy();
        if (this.feedType == 3 && this.suspendLayer != null) {
            this.suspendLayer.releaseTrailer();
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), keyEvent}, this, changeQuickRedirect, 11549492)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), keyEvent}, this, changeQuickRedirect, 11549492)).booleanValue();
        }
        // volume keys
        if ((KeyEvent.KEYCODE_VOLUME_DOWN == i || KeyEvent.KEYCODE_VOLUME_UP == i) && this.muteLayer != null) {
            this.muteLayer.unmute();
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Receives the plus count from loadPlusInfo. Being static, it passes null as the receiver to
     * PatchProxy.
     */
    static void onPlusLoaded(PlusVo plusVo) {
        if (PatchProxy.isSupport(new Object[]{plusVo}, null, changeQuickRedirect, 1854675)) {
            PatchProxy.accessDispatch(new Object[]{plusVo}, null, changeQuickRedirect, 1854675);
        }
    }
}
