/*
 * Runs a full-screen feed of short videos that pages one row at a time. When a URL arrives through
 * the arguments or the little-video URL bus event, it hosts a web fragment instead, and most
 * handlers return early. onCreate reads the arguments and registers the bus observers, then
 * onCreateView builds the view once or returns the cached one. setupViewState then either shows
 * the web fragment or calls initViews, which issues the first forced network load and wires up the
 * list, snapping, load-more and prefetch. Page results reach the list through the observeData
 * subscription made in onViewCreated. Player callbacks move currentIndex and call loadVideoAt,
 * which fetches per-video detail and redraws the visible row. Likes, follows, sharing, comments,
 * reports and deletion run through LittleVideoApi or the repository with results on the main
 * thread, and each user action also logs an event to IAnalyseClient.
 */
package com.sankuai.movie.littlevideo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.WindowUtils;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.compat.ResourceViewFactory;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.guide.CompactViewUtils;
import com.drarevel.android.presentation.base.guide.GuideBindings;
import com.drarevel.android.presentation.base.loadmore.LoadMoreScrollListener;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.presentation.littlevideo.api.LittleVideoApi;
import com.drarevel.android.presentation.littlevideo.adapter.FeedCache;
import com.drarevel.android.presentation.littlevideo.player.PlayerStateListener;
import com.drarevel.android.presentation.littlevideo.modle.Feed;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoData;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoRepository;
import com.drarevel.android.presentation.littlevideo.modle.SuccessBean;
import com.drarevel.android.presentation.littlevideo.modle.SuccessWrap;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoDataSource.FeedListParams;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoDataSource.SpamVideoParams;
import com.drarevel.android.presentation.littlevideo.page.CommentDialog;
import com.drarevel.android.presentation.littlevideo.page.CommentModelProvider;
import com.drarevel.android.presentation.littlevideo.page.LittleVideoActivity;
import com.drarevel.android.presentation.littlevideo.usecase.FeedPageUseCase;
import com.drarevel.android.presentation.littlevideo.viewmodel.FeedViewModel;
import com.drarevel.android.presentation.littlevideo.views.LittleVideoRightView;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.monitor.IMonitor;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.service.view.ApproveAnimationProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.lifecycle.LifecycleDispatcher;
import com.drarevel.android.videoplayer.preload.PreloadManager;
import com.drarevel.android.videoplayer.recycler.PrefetchScrollListener;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.AdapterFoldScreenHomeModel;
import com.drarevel.events.adapter.model.LittleVideoUrlModel;
import com.drarevel.events.adapter.model.LoginEventModel;
import com.drarevel.events.adapter.model.LogoutEventModel;
import com.drarevel.events.adapter.model.MasterFounderModel;
import com.drarevel.events.adapter.model.MovieWishModel;
import com.drarevel.events.adapter.model.TabClickModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.pgc.PlusVo;
import com.drarevel.utils.NetworkUtils;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DeviceUtils;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ClickTracker;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ReviewCommentUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.common.utils.StatusBarUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.PrefsHelper;
import com.sankuai.movie.R;
import com.sankuai.movie.callback.Callback2;
import com.sankuai.movie.data.UserProfileRepository2;
import com.trello.rxlifecycle.FragmentEvent;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Shows a vertically snapping list of little videos. When funUrl is non-empty it shows a
 * com.sankuai.movie.movie.LittleVideoFragment web page in fl_webview instead, and most list, bus and lifecycle handlers return
 * early. currentIndex is the row whose video data was last requested; it is -1 until the first
 * page arrives.
 */
public class LittleVideoFragment extends BaseViewModelFragment<FeedListParams, Feed> implements SwipeRefreshLayout.OnRefreshListener,
        PageInfoProvider, PlayerStateListener, LittleVideoRightView.OnRightMenuClickListener, Callback2,
        LittleVideoListAdapter.OnVideoPlayedListener {
    /**
     * Passed with a per-method integer to the PatchProxy.isSupport check at the head of most
     * methods; when that check is true, the call is routed through PatchProxy.accessDispatch and
     * the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Opened on the "drarevel_little_video" preferences in onCreate; in this class it only holds
     * the flag that keeps the swipe guide from showing twice.
     */
    public SharedPreferences sharedPrefs;
    /**
     * A PagerSnapHelper attached in initViews; getCenterItemPosition asks it which row is snapped
     * on screen.
     */
    public SnapHelper snapHelper;
    public boolean initialized;
    /**
     * Created in initViews only, so it stays null in web mode and before the view is built;
     * handlers that use it check for null first.
     */
    public LinearLayoutManager layoutManager;
    public HeaderFooterRcview recyclerView;
    /**
     * The last player reported by onPlayerStarted, onPlayerPaused or onPlayerReleased;
     * pausePlayback reads its position and duration when the fragment pauses.
     */
    public PlayerView playerView;
    /**
     * Owns the feed list shown in the RecyclerView; getFeedAt and getCurrentFeed read items from
     * it by position, and deleteVideo removes items from it directly.
     */
    public LittleVideoListAdapter adapter;
    public IEnvironment environment;
    /**
     * Read from the "channel_id" argument (0 when absent) and sent with the list params, video
     * detail, follow, related-feed requests and the share URL.
     */
    public int channelId;
    /**
     * Read from the "offset" argument and handed to the repository's setPendingPage when the view
     * model is built.
     */
    public int offset;
    public long videoId;
    public IShareBridge shareBridge;
    /**
     * Built in the constructor with the constructing thread's looper; used only to post the
     * 2-second dismissal of the report/delete tip.
     */
    public Handler handler;
    /**
     * Cached across onCreateView calls so the same view tree, list and adapter come back when the
     * fragment's view is requested again; dropped only when needRecreateView is set.
     */
    public View contentView;
    /**
     * Both this and windowManager are set by showGuide and cleared by dismissGuide once the guide
     * has been removed from its window.
     */
    public RelativeLayout guideLayout;
    public WindowManager windowManager;
    /**
     * Only null-checked inside onShare; nothing in this class assigns it.
     */
    public Host listener;
    public View spamView;
    /**
     * Set by updateObserver when a new update timestamp arrives; the next onCreateView then throws
     * away contentView and builds a fresh view for the new mode or URL.
     */
    public boolean needRecreateView;
    /**
     * Inflated lazily on the first tap of the menu button and reused afterwards; added to and
     * removed from the activity window as a panel.
     */
    public View spamTipView;
    public ILoginSession loginSession;
    /**
     * getCurrentFeed returns null while this is -1 or past the end of the adapter list;
     * onPlayerStarted and the first-page handler are where it moves.
     */
    public int currentIndex;
    /**
     * Share types iterated in this order in onShare; each value becomes the key of its ShareData
     * in the menu passed to the share bridge.
     */
    public int[] shareChannels;
    /**
     * Detail of the most recently loaded video, or null when the last fetch returned no usable id;
     * showSpamTips compares its owner with the logged-in user.
     */
    public LittleVideoData littleVideoData;
    /**
     * The pull-to-refresh container from initViews; load results and errors both stop its spinner,
     * and tab-click refresh checks it to avoid stacking loads.
     */
    public SwipeRefreshLayout refreshLayout;
    public IMonitor monitor;
    public IAnalyseClient analyseClient;
    // 是否处在加载数据中
    public boolean loading;
    /**
     * Only markItemsChanged changes it, and only to true; isDirty exposes it.
     */
    public boolean dirty;
    // 标记当前的contentView是否重用
    public boolean viewReused;

    // 非空时页面展示网页而不是视频列表
    public String funUrl;

    // 传给网页页面的类型
    public int funType;

    /**
     * 标识小视频更新时间戳
     */
    public long updateTime;

    /**
     * Registered with observeForever in registerTabClickEvent, so it is not bound to any lifecycle
     * and onDestroy must remove it by hand. Example: with updateTime 0, an event carrying 5 sets
     * needRecreateView to true; the same event again sets it back to false.
     */
    public androidx.lifecycle.Observer<LittleVideoUrlModel> updateObserver;

    public LittleVideoFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13222958)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13222958);
            return;
        }
        initialized = false;
        currentIndex = -1;
        shareBridge = ServiceLoaderFacade.load(getContext(), IShareBridge.class);
        shareChannels = new int[]{5, 4, 1, 2, 3, 6, 8, 7};
        handler = new Handler();
        // Starting in the loading state blocks load-more before the view model has reported any
        // state.
        loading = true;
        dirty = false;
        viewReused = false;
        funUrl = "";
        funType = 1;
        updateTime = 0L;
        updateObserver = new androidx.lifecycle.Observer<LittleVideoUrlModel>() {

            @Override
            public void onChanged(@Nullable LittleVideoUrlModel data) {
                // Any difference in timestamp, higher or lower, counts as a new configuration.
                if (LittleVideoFragment.this.updateTime != data.updateTime) {
                    LittleVideoFragment.this.needRecreateView = true;
                } else {
                    LittleVideoFragment.this.needRecreateView = false;
                }
                LittleVideoFragment.this.updateTime = data.updateTime;
                // funUrl and funType are only read when a view is built, so the new values take
                // effect on the next onCreateView, not immediately.
                LittleVideoFragment.this.funUrl = data.jumpUrl;
                LittleVideoFragment.this.funType = data.topBar;
            }
        };
    }

    @Override
    public ViewModel createViewModel() {
        // The base class receives the FeedViewModel built by createPageViewModel, whose load also
        // reports a start event to the monitor.
        return createPageViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 3183980)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 3183980);
            return;
        }
        // The monitor is loaded before everything else because the base setup may already trigger
        // load, and load reports to the monitor when it is non-null.
        monitor = ServiceLoaderFacade.load(getContext(), IMonitor.class);
        // Arguments are read before super.onCreate, so channelId, offset and funUrl are already
        // set before the base onCreate runs; createDataSource and createPageViewModel read them.
        readArguments();
        super.onCreate(savedInstanceState);
        environment = ServiceLoaderFacade.load(getContext(), IEnvironment.class);
        loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        analyseClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
        sharedPrefs = PrefsHelper.getPreferences("drarevel_little_video");
        // The bus observers use observe(this, ...), so they follow the fragment's lifecycle rather
        // than its view's, and they keep working across view rebuilds.
        registerEventBus();
        registerTabClickEvent();
    }

    /**
     * Keeps the current row in step with changes made elsewhere. Follow and wish events patch the
     * current feed's data in place. Login and logout refetch the current video's detail, because
     * the request carries the user id. The fold-screen event redraws rows as a configuration
     * change would.
     */
    private void registerEventBus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8757887)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8757887);
            return;
        }
        BusApiFactory.createProxy(EventStreams.class).observeMasterFounder().observe(this, new androidx.lifecycle.Observer<MasterFounderModel>() {
            @Override
            public void onChanged(@Nullable MasterFounderModel data) {
                if (!TextUtils.isEmpty(funUrl)) {
                    return;
                }
                // Both are null in web mode and before initViews, so the event is dropped there.
                if (adapter == null || layoutManager == null) {
                    return;
                }
                Feed feed = adapter.getItem(currentIndex);
                if (feed == null) {
                    return;
                }
                // Only the feed at currentIndex is patched, and only when its owner id equals the
                // followed user id; other rows keep their old follow state until they are
                // reloaded.
                if (feed.littleVideoData != null && feed.littleVideoData.userModel != null &&
                        feed.littleVideoData.userModel.id == data.masterUserId) {
                    feed.littleVideoData.userFollow = data.isFollow;
                    // findViewByPosition returns null for a row that is not laid out; the data
                    // change is kept either way, and only a visible row is redrawn here.
                    View view = layoutManager.findViewByPosition(currentIndex);
                    if (view != null) {
                        adapter.updateItemState(view, currentIndex, false);
                    }
                }
            }
        });

        BusApiFactory.createProxy(EventStreams.class).observeMovieWish().observe(this, new androidx.lifecycle.Observer<MovieWishModel>() {
            @Override
            public void onChanged(@Nullable MovieWishModel data) {
                if (!TextUtils.isEmpty(funUrl)) {
                    return;
                }
                if (adapter == null || layoutManager == null) {
                    return;
                }
                Feed feed = adapter.getItem(currentIndex);
                if (feed == null) {
                    return;
                }
                // Matches on the movie id of the current video; a feed without movie data is left
                // alone because there is no wish field to write.
                if (feed.littleVideoData != null && feed.littleVideoData.movieId == data.movieId) {
                    if (feed.littleVideoData.movie == null) {
                        return;
                    }
                    // The wish flag is stored as 1 for wished and 0 for not wished.
                    feed.littleVideoData.movie.wishst = data.isWish ? 1 : 0;
                    View view = layoutManager.findViewByPosition(currentIndex);
                    if (view != null) {
                        adapter.updateItemState(view, currentIndex, false);
                    }
                }
            }
        });

        BusApiFactory.createProxy(EventStreams.class).observeLoginEvent().observe(this, new androidx.lifecycle.Observer<LoginEventModel>() {
            @Override
            public void onChanged(@Nullable LoginEventModel data) {
                if (!TextUtils.isEmpty(funUrl)) {
                    return;
                }
                // loadVideoAt refetches with loginSession.getUserId(), so login-dependent fields
                // such as follow and approval state are refreshed for the new account.
                loadVideoAt(currentIndex);
            }
        });

        BusApiFactory.createProxy(EventStreams.class).observeLogoutEvent().observe(this, new androidx.lifecycle.Observer<LogoutEventModel>() {
            @Override
            public void onChanged(@Nullable LogoutEventModel data) {
                if (!TextUtils.isEmpty(funUrl)) {
                    return;
                }
                loadVideoAt(currentIndex);
            }
        });

        BusApiFactory.createProxy(EventStreams.class).observeAdapterFoldScreenHome().observe(this, new androidx.lifecycle.Observer<AdapterFoldScreenHomeModel>() {
            @Override
            public void onChanged(@Nullable AdapterFoldScreenHomeModel data) {
                // No funUrl check is needed here because refreshItemsOnConfigChange returns when
                // the adapter or layout manager is null, which is always the case in web mode.
                refreshItemsOnConfigChange();
            }
        });

    }

    /**
     * Tapping the tab whose tag equals the movie_tab_2 string while this fragment is visible
     * forces a network reload and shows the spinner. A tap during an ongoing refresh is ignored,
     * so repeated taps do not start parallel loads. It also registers the URL observer.
     */
    public void registerTabClickEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 834513)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 834513);
            return;
        }
        BusApiFactory.createProxy(EventStreams.class).observeTabClick().observe(this, new androidx.lifecycle.Observer<TabClickModel>() {
            @Override
            public void onChanged(@Nullable TabClickModel data) {
                if (data == null) {
                    return;
                }
                if (!TextUtils.isEmpty(funUrl)) {
                    return;
                }

                if (isVisible() && getString(R.string.movie_tab_2).equals(data.tag) && refreshLayout != null) {
                    if (refreshLayout.isRefreshing()) {
                        return;
                    }
                    refreshLayout.setRefreshing(true);
                    // 手动刷新的时候，强制刷新
                    viewModel.load(dataSource.setSchedulers(CachePolicy2.ForceNetWork));
                    ClickTracker.reportXrtplEvent(data.tag, data.title);
                }
            }
        });
        // observeForever keeps this observer active even while the fragment is stopped, so a URL
        // change made in the background is still recorded before the next view build.
        BusApiFactory.createProxy(EventStreams.class).observeLittleVideoUrl().observeForever(updateObserver);
    }

    /**
     * Missing int arguments read as 0. Missing or null arguments leave funUrl as set by the
     * constructor or updateObserver, except that a bundle without "have_fun_url" overwrites it
     * with null.
     */
    private void readArguments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7124007)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7124007);
            return;
        }
        this.loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        Bundle args = getArguments();
        if (args != null) {
            channelId = args.getInt("channel_id");
            offset = args.getInt("offset");
            funUrl = args.getString("have_fun_url");
        }
    }

    /**
     * 用于计算初始视频的videoId
     */
    @Override
    public PageParams<FeedListParams> createDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15158111)) {
            return (PageParams<FeedListParams>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    15158111);
        }
        // In web mode no list is loaded, so the params carry no FeedListParams.
        if (!TextUtils.isEmpty(funUrl)) {
            return new PageParams<>(null);
        }

        // The starting video is taken from the shared FeedCache at the "clicked_video_index"
        // argument. Example: with 3 cached feeds, index 1 gives the second feed's video id, while
        // index 5 is out of range and leaves videoId at 0.
        List<Feed> feed = FeedCache.getInstance().getFeeds();
        int clickedVideoIndex = 0;
        Bundle bundle = getArguments();
        if (getArguments() != null) {
            clickedVideoIndex = bundle.getInt("clicked_video_index", 0);
        }
        long videoId = 0;
        if (feed.size() > clickedVideoIndex) {
            Feed clickedFeed = feed.get(clickedVideoIndex);
            if (clickedFeed != null && clickedFeed.getVideo() != null) {
                videoId = clickedFeed.getVideo().videoId;
            }
        }
        return new PageParams<>(new FeedListParams(videoId, channelId, 1));
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4861426)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4861426);
            return;
        }
        // The URL observer was added with observeForever, so only this explicit removal detaches
        // it when the fragment is destroyed.
        super.onDestroy();
        BusApiFactory.createProxy(EventStreams.class).observeLittleVideoUrl().removeObserver(updateObserver);
    }

    @Override
    public final StateLayout.StateLayoutBuilder getStateFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11718155)) {
            return (StateLayout.StateLayoutBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11718155);
        }
        if (!TextUtils.isEmpty(funUrl)) {
            return super.getStateFactory();
        }
        return super.getStateFactory().setEmptyFactory(new ViewFactory() {
            @Override
            public View createView(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
                return CompactViewUtils.inflateStub(layoutInflater, viewGroup, R.layout.little_video_error_view);
            }
        });
    }

    @Override
    public final ViewFactory getViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4683927)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4683927);
        }
        return new ResourceViewFactory(R.layout.littlevideo_fragment);
    }

    /**
     * Builds the repository from CommentModelProvider, primes it with the page offset and wraps it
     * in a FeedPageUseCase for this channel. The overridden load first delegates to the normal
     * load and then sends a monitor event with the start time. It uses the same category that
     * reportLoadResult later uses for success or failure, so the two events can be paired.
     */
    public PageViewModel<FeedListParams, Feed, Feed> createPageViewModel() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5529019)) {
            return (PageViewModel<FeedListParams, Feed, Feed>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5529019);
        }
        LittleVideoRepository model = CommentModelProvider.getCommentModel(getContext());
        model.setPendingPage(offset);
        return new FeedViewModel(getContext(), new FeedPageUseCase(SchedulerProvider.INSTANCE, model, channelId)) {
            @Override
            public void load(PageParams<FeedListParams> requestParams) {
                super.load(requestParams);
                if (monitor != null) {
                    IMonitor.MonitorEvent event = new IMonitor.MonitorEvent();
                    event.extras = new HashMap<>();
                    event.extras.put("startTime", Long.toString(System.currentTimeMillis()));
                    event.category = LittleVideoActivity.class.getSimpleName();
                    monitor.monitor(event);
                }
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect,
                12631851)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this,
                    changeQuickRedirect, 12631851);
        }
        if (TextUtils.isEmpty(funUrl)) {
            if (getActivity() != null) {
                Window window = getActivity().getWindow();
                if (window != null) {
                    MovieUtils.setStatusBarTranslucent(window);
                }
            }
        }

        if (needRecreateView) {
            // Detaching the old children releases the previous list or web container before the
            // view is rebuilt from scratch.
            if (contentView != null && contentView instanceof FrameLayout) {
                ((FrameLayout) contentView).removeAllViews();
            }
            contentView = null;
            needRecreateView = false;
            // viewHolder belongs to the discarded view, so it is cleared along with contentView.
            viewHolder = null;
        }

        if (contentView == null) {
            viewReused = false;
            contentView = super.onCreateView(inflater, container, savedInstanceState);
            setupViewState(contentView);
        } else {
            viewReused = true;
        }
        return contentView;
    }

    /**
     * Chooses the mode for a freshly built view. With a URL it hides the list, shows the web
     * container and swaps in the web fragment. Otherwise it shows the list with a loading state
     * and runs initViews.
     */
    private void setupViewState(View viewGroup) {
        if (PatchProxy.isSupport(new Object[]{viewGroup}, this, changeQuickRedirect, 9383748)) {
            PatchProxy.accessDispatch(new Object[]{viewGroup}, this, changeQuickRedirect, 9383748);
            return;
        }
        if (viewGroup == null) {
            return;
        }

        if (!TextUtils.isEmpty(funUrl)) {

            // 隐藏加载
            viewHolder.setState(LoadState.NORMAL);

            viewGroup.findViewById(R.id.fl_webview).setVisibility(View.VISIBLE);
            viewGroup.findViewById(R.id.swipe_refresh_layout).setVisibility(View.GONE);

            // replace on the child fragment manager puts exactly one web fragment in fl_webview,
            // even if a previous one from an older view is still attached there.
            com.sankuai.movie.movie.LittleVideoFragment fragment = com.sankuai.movie.movie.LittleVideoFragment.newInstance(funUrl, funType);
            getChildFragmentManager().beginTransaction().replace(R.id.fl_webview, fragment).commit();
            return;
        }
        // The loading state stays until the view model reports a new state through the base class.
        viewHolder.setState(LoadState.LOADING);
        viewGroup.findViewById(R.id.fl_webview).setVisibility(View.GONE);
        viewGroup.findViewById(R.id.swipe_refresh_layout).setVisibility(View.VISIBLE);
        initViews(viewGroup);
    }

    /**
     * Starts the first forced network load, then wires the refresh layout, the menu button, the
     * snapping RecyclerView, load-more, the adapter and the prefetch listener. Results of that
     * load are consumed by the observeData subscription made in onViewCreated, not here.
     */
    private void initViews(View viewGroup) {
        if (PatchProxy.isSupport(new Object[]{viewGroup}, this, changeQuickRedirect, 9226830)) {
            PatchProxy.accessDispatch(new Object[]{viewGroup}, this, changeQuickRedirect, 9226830);
            return;
        }

        viewModel.load(dataSource.setSchedulers(CachePolicy2.ForceNetWork));

        refreshLayout = viewGroup.findViewById(R.id.swipe_refresh_layout);
        // The spinner travels from 15dp to 64dp below the top, so it appears below the padded
        // status bar area.
        refreshLayout.setProgressViewOffset(false, DimensionUtils.dpToPx(15.0F), DimensionUtils.dpToPx(64.0F));
        refreshLayout.setColorSchemeResources(R.color.hex_f34d41);
        refreshLayout.setOnRefreshListener(this);
        // The status bar was made translucent in onCreateView, so the top bar is padded down by
        // the status bar height to avoid drawing under it.
        int statusHeight = StatusBarUtils.getStatusBarHeight(viewGroup.getContext());
        viewGroup.findViewById(R.id.rl_statusbar).setPadding(0, statusHeight, 0, 0);
        spamView = viewGroup.findViewById(R.id.spam);
        // Logs a click with the current feed and owner ids when a current feed exists, and then
        // always tries to show the tip; showSpamTips itself does nothing until video detail has
        // loaded.
        spamView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Feed feed = getCurrentFeed();
                if (feed != null) {
                    Map<String, Object> values = new HashMap<>();
                    values.put("feed_id", feed.getId());
                    values.put("ownerId", feed.getUser() == null ? "" : feed.getUser().userId);
                    IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                            .setPageName(getPageName())
                            .setPageId("b_movie_0a4lf31h_mc")
                            .setParams(values)
                            .setLegacyEventName("click")
                            .build();
                    analyseClient.advancedLogMge(event);
                }
                showSpamTips();
            }
        });


        recyclerView = viewGroup.findViewById(R.id.rc);
        // Falls back to the view's context in case the fragment is not attached at this moment.
        final Context context = getContext() == null ? viewGroup.getContext() : getContext();
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // PagerSnapHelper settles the list on exactly one full-screen row per fling;
        // getCenterItemPosition depends on this.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        // Another page is requested only when no load is running, the footer is enabled and the
        // device has a network connection, so scrolling offline or during a load triggers nothing.
        GuideBindings.bindSubscriptions(new LoadMoreScrollListener(recyclerView) {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                if (!loading && footerText.isEnabled() && DeviceUtils.isNetworkAvailable(MovieApplication.getInstance())) {
                    ((PageViewModel) viewModel).loadNextPage();
                }
            }
        }, (PageViewModel) viewModel);
        // This fragment is passed as every listener the adapter needs: share, comment, like,
        // follow, player state and video-played callbacks all come back here.
        adapter = new LittleVideoListAdapter(recyclerView, getFragmentManager(),
                context, getActivity(), this, this, this, this,
                this, true, getPageName());
        recyclerView.setAdapter(adapter);
        // The prefetch listener watches scrolling, uses the adapter to pick upcoming videos for
        // the PreloadManager, and is attached through the dispatcher for this fragment manager.
        PrefetchScrollListener scrollListener = new PrefetchScrollListener<>(adapter, new PreloadManager(5));
        scrollListener.attachTo(LifecycleDispatcher.getDispatcher(getFragmentManager()), recyclerView);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 4306150)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 4306150);
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        if (!TextUtils.isEmpty(funUrl)) {
            return;
        }

        ((PageViewModel) viewModel).observeData().compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Action1<PageBase<Feed>>() {
                    @Override
                    public void call(PageBase<Feed> feed) {
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }

                        // 复用已有的contentView时跳过本次结果
                        if (viewReused) {
                            viewReused = false;
                            return;
                        }

                        if (feed == null || feed.getData() == null) {
                            return;
                        }
                        reportLoadResult(true, "");
                        // A paging offset of 0 means a first page or a refresh. The list is
                        // replaced, scrolled to the top, currentIndex is reset to 0 and that row's
                        // detail is fetched.
                        if (feed.getPagingOffest() == 0) {
                            adapter.setData(feed.getData());
                            recyclerView.scrollToPosition(0);
                            if (currentIndex >= -1) {
                                currentIndex = 0;
                                loadVideoAt(currentIndex);
                            }
                        } else {
                            // The delivered data is treated as the full list so far, and only the
                            // tail past the current size is appended. Example: with 10 items shown
                            // and 25 delivered, appendFeeds adds 15 items starting at position 10.
                            int currentSize = adapter.getItems() == null ? 0 : adapter.getItems().size();
                            int addSize = feed.getData().size() - currentSize;
                            adapter.appendFeeds(feed.getData(), currentSize, addSize);
                            // getDefaultPosition returns -1 here, so appending never scrolls
                            // unless a subclass overrides it.
                            final int pos = getDefaultPosition();
                            if (pos >= 0) {
                                recyclerView.scrollToPosition(pos);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        // Failures are only reported to the monitor with the exception message;
                        // the state layout is driven separately by the view model.
                        reportLoadResult(false, throwable.getMessage());
                    }
                });

        // A retry from the error view clears viewReused first, so the retried result is not
        // swallowed by the reuse check.
        viewHolder.errorClicks().subscribe(RxObservers.ofNext(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                viewReused = false;
                viewModel.load(dataSource.setSchedulers(CachePolicy2.ForceNetWork));
            }
        }));

        // Bound until DESTROY rather than DESTROY_VIEW, so loading keeps tracking states while the
        // view is being rebuilt.
        viewModel.observeStates().compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxObservers.ofNext(new Action1<LoadState>() {
                    @Override
                    public void call(LoadState loadState) {
                        loading = loadState == LoadState.LOADING;
                    }
                }));
    }

    /**
     * Sends a monitor event labelled "success" or "fail" (with the error message) in the same
     * category as the start event from load. It is skipped when no monitor was loaded or the
     * fragment is detached.
     */
    private void reportLoadResult(boolean b, String s) {
        if (PatchProxy.isSupport(new Object[]{b ? (byte) 1 : (byte) 0, s}, this, changeQuickRedirect, 987058)) {
            PatchProxy.accessDispatch(new Object[]{b ? (byte) 1 : (byte) 0, s}, this, changeQuickRedirect, 987058);
            return;
        }

        if (monitor == null || getActivity() == null) {
            return;
        }

        IMonitor.MonitorEvent event = new IMonitor.MonitorEvent();
        event.category = LittleVideoActivity.class.getSimpleName();
        if (b) {
            event.label = "success";
        } else {
            event.label = "fail";
            event.extras = new HashMap<>();
            event.extras.put("errMsg", s);
        }
        monitor.monitor(event);
    }

    /**
     * Logs the report click, then sends the reason for the current video and feed through
     * spamVideo2 with request type 2. Any non-empty text returned by the server is shown as a
     * snackbar. Errors are dropped silently, and nothing happens when there is no current feed or
     * video.
     */
    public final void submitReport(String reason) {
        if (PatchProxy.isSupport(new Object[]{reason}, this, changeQuickRedirect, 7427581)) {
            PatchProxy.accessDispatch(new Object[]{reason}, this, changeQuickRedirect, 7427581);
            return;
        }
        Feed feed = getCurrentFeed();
        if (feed == null || feed.getVideo() == null) {
            return;
        }

        final long videoId = feed.getVideo().videoId;
        final long feedId = feed.getId();

        Map<String, Object> values = new HashMap<>();
        values.put("id", feedId);
        values.put("userid", feed.getUser() == null ? "" : feed.getUser().userId);
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName(getPageName())
                .setPageId("b_movie_17go4p62_mc")
                .setParams(values)
                .setLegacyEventName("click")
                .build();

        analyseClient.advancedLogMge(event);
        // Bound until DESTROY so the request result is not delivered to a destroyed fragment.
        LittleVideoRepository.getInstance(getContext()).spamVideo2(new PageParams<SpamVideoParams>(
                new SpamVideoParams(videoId, feedId, 2, reason)))
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            // The application context is used if the fragment has been detached
                            // before the reply arrives.
                            Context context = getContext() == null ? MovieApplication.getAppContext() : getContext();
                            SnackbarUtils.show(context, s);
                        }
                    }
                });
    }

    /**
     * Deletes the current video on the server. On success it removes that exact Feed object from
     * the adapter list, so a shift in positions meanwhile does not delete the wrong row. If that
     * leaves the list empty, the activity is closed; otherwise the whole list is redrawn.
     */
    public final void deleteVideo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12901700)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12901700);
            return;
        }
        final Feed feed = getCurrentFeed();
        if (feed == null || feed.getVideo() == null) {
            return;
        }
        LittleVideoApi.INSTANCE.deleteVideo(getContext(), feed.getVideo().videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuccessBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(SuccessBean successBean) {
                        if (successBean.success && adapter != null) {
                            adapter.getItems().remove(feed);
                            FragmentActivity activity = getActivity();
                            if (CollectionUtils2.isEmpty(adapter.getItems()) && activity != null) {
                                activity.finish();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11202497)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11202497);
            return;
        }
        super.onStart();
        registerAnalyse();
    }

    /**
     * The feed is looked up by currentIndex, while the reply is applied to row index; every caller
     * in this class passes currentIndex. The detail request and the approval count request run
     * independently.
     */
    public final void loadVideoAt(final int index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, 2902079)) {
            PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, 2902079);
            return;
        }
        final Feed feed = getFeedAt(currentIndex);
        if (feed == null || feed.getVideo() == null) {
            return;
        }
        fetchVideoData(feed.getVideo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LittleVideoData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(LittleVideoData littleVideoData) {
                        if (adapter == null) {
                            return;
                        }
                        // A missing reply or an id of zero or less counts as no data: the stored
                        // detail is cleared and the row is redrawn with its failure flag set.
                        if (littleVideoData == null || littleVideoData.id <= 0) {
                            LittleVideoFragment.this.littleVideoData = null;
                            View v = layoutManager.findViewByPosition(index);
                            if (v != null) {
                                adapter.updateItemState(v, index, true);
                            }
                        } else {
                            LittleVideoFragment.this.littleVideoData = littleVideoData;
                            // Valid detail is stored in both the adapter item at index and
                            // littleVideoData, which is what showSpamTips reads later.
                            adapter.updateFeedData(index, littleVideoData);
                            View v = layoutManager.findViewByPosition(index);
                            if (v != null) {
                                adapter.updateItemState(v, index, false);
                            }
                        }
                        // Called after every reply, but the preference flag limits the guide to a
                        // single showing.
                        showGuide();
                    }
                });
        loadVideoStatus(feed.getVideo().videoId);
    }

    /**
     * The logged-in user id is part of the request, so the reply reflects that user's follow and
     * approval state.
     */
    private Observable<LittleVideoData> fetchVideoData(final Feed.Video video) {
        if (PatchProxy.isSupport(new Object[]{video}, this, changeQuickRedirect, 15499456)) {
            return (Observable<LittleVideoData>) PatchProxy.accessDispatch(new Object[]{video}, this, changeQuickRedirect, 15499456);
        }
        return LittleVideoApi.INSTANCE.loadVideoData(getContext(), video.videoId, channelId, loginSession.getUserId());
    }

    /**
     * Requests the approval count only for a positive video id while attached; the result goes to
     * the shared PlusVoSubscriber, and RxUtils ties the subscription to this fragment.
     */
    private void loadVideoStatus(final long videoId) {
        if (PatchProxy.isSupport(new Object[]{videoId}, this, changeQuickRedirect, 6432500)) {
            PatchProxy.accessDispatch(new Object[]{videoId}, this, changeQuickRedirect, 6432500);
            return;
        }

        Context context = getContext();
        if (videoId > 0 && context != null) {
            RxUtils.subscribe(new UserProfileRepository2(context).countVideoPlus(videoId, 2),
                    PlusVoSubscriber.instance, this);
        }
    }

    @Override
    public final void onShare(final Feed feed) {
        if (PatchProxy.isSupport(new Object[]{feed}, this, changeQuickRedirect, 8675751)) {
            PatchProxy.accessDispatch(new Object[]{feed}, this, changeQuickRedirect, 8675751);
            return;
        }
        FragmentActivity activity = getActivity();
        if (feed == null || feed.littleVideoData == null) {
            if (activity != null) {
                SnackbarUtils.show(activity, "分享失败，请稍候或尝试刷新");
            }
            return;
        }
        Feed currentFeed = getCurrentFeed();
        if (listener != null && currentFeed != null && currentFeed.getVideo() != null) {
            currentFeed.getVideo();
            if (currentFeed.getUser() != null) {
                currentFeed.getUser();
            }
        }

        // The video's own image URL wins, and the detail image is the fallback. A "/w.h/" segment
        // is removed, so "a/w.h/b.jpg" becomes "a/b.jpg".
        String imgUrl = feed.getVideo() == null || feed.getVideo().imgUrl == null ? feed.littleVideoData.img : feed.getVideo().imgUrl;
        if (!TextUtils.isEmpty(imgUrl)) {
            if (imgUrl.contains("/w.h/")) {
                imgUrl = imgUrl.replace("/w.h/", "/");
            }
        }
        String title;
        if (TextUtils.isEmpty(feed.littleVideoData.smallShareTitle)) {
            title = "发现一条好视频，快来看~";
        } else {
            title = feed.littleVideoData.smallShareTitle;
        }

        String description;
        if (TextUtils.isEmpty(feed.littleVideoData.smallSecondTitle)) {
            description = "来星影~发现精彩好视频";
        } else {
            description = feed.littleVideoData.smallSecondTitle;
        }

        SparseArray<ShareData> shareMenus = new SparseArray<>(shareChannels.length);
        for (int shareType : shareChannels) {
            ShareData shareData = new ShareData();
            shareData.content = imgUrl;
            shareData.qqText = getPageName();
            // The share URL gets the channel as a query parameter; with channelId 3 the link gains
            // "feedchannelid=3". Without a share URL in the detail, url stays unset.
            if (!TextUtils.isEmpty(feed.littleVideoData.smallShareUrl)) {
                shareData.url = Uri.parse(feed.littleVideoData.smallShareUrl).buildUpon()
                        .appendQueryParameter("feedchannelid", Integer.toString(channelId)).build().toString();
            }
            // Types 1, 2, 4, 5 and 7 get the title plus the description in imageUrl, and 4 and 5
            // also set shareType 2. Type 3 gets an empty title with the title text in imageUrl.
            // Types 6 and 8 carry only content, qqText and url.
            if (shareType == 1 || shareType == 2) {
                shareData.title = title;
                shareData.imageUrl = description;
            } else {
                if (shareType == 3) {
                    shareData.title = "";
                    shareData.imageUrl = title;
                } else {
                    if (shareType == 4 || shareType == 5) {
                        shareData.shareType = 2;
                        shareData.title = title;
                        shareData.imageUrl = description;
                    } else {
                        if (shareType == 7) {
                            shareData.title = title;
                            shareData.imageUrl = description;
                        }
                    }
                }
            }
            shareMenus.append(shareType, shareData);
        }
        // The menu is built even when detached, but it is only shown when an activity is
        // available.
        if (activity != null) {
            Map<String, Object> values = new HashMap<>();
            values.put("page_cid", getPageName());
            values.put("movie_id", feed.littleVideoData.movieId);
            values.put("feed_id", feed.getId());
            if (feed.getVideo() != null) {
                values.put("video_id", feed.getVideo().videoId);
            }
            if (feed.getUser() != null) {
                values.put("ownerId", feed.getUser().getId());
            }
            shareBridge.share(activity, shareMenus, values);
        }
    }

    /**
     * Logs an event under the given event type and name, adding only those of feed, movie, video
     * and owner ids that the feed has; a null feed logs an event with empty params.
     */
    private void trackFeedEvent(String eventName, String eventType, Feed currentFeed) {
        if (PatchProxy.isSupport(new Object[]{eventName, eventType, currentFeed}, this, changeQuickRedirect, 5237480)) {
            PatchProxy.accessDispatch(new Object[]{eventName, eventType, currentFeed}, this, changeQuickRedirect,
                    5237480);
            return;
        }
        Map<String, Object> values = new HashMap<>();
        if (currentFeed != null) {
            values.put("feed_id", currentFeed.getId());
            if (currentFeed.littleVideoData != null) {
                values.put("movie_id", currentFeed.littleVideoData.movieId);
            }
            if (currentFeed.getVideo() != null) {
                values.put("video_id", currentFeed.getVideo().videoId);
            }
            if (currentFeed.getUser() != null) {
                values.put("ownerId", currentFeed.getUser().getId());
            }
        }
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName(getPageName())
                .setPageId(eventType).setLegacyEventName(eventName).setParams(values).build();
        analyseClient.advancedLogMge(event);
    }

    @Override
    public final void onComment(Feed currentFeed) {
        if (PatchProxy.isSupport(new Object[]{currentFeed}, this, changeQuickRedirect, 15288986)) {
            PatchProxy.accessDispatch(new Object[]{currentFeed}, this, changeQuickRedirect, 15288986);
            return;
        }
        if (currentFeed == null) {
            return;
        }
        Map<String, Object> values = new HashMap<>();
        values.put("id", currentFeed.getId());
        if (currentFeed.getVideo() != null) {
            values.put("video_id", currentFeed.getVideo().videoId);
        }
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName(getPageName())
                .setPageId("b_3doiuhp3").setEventName("click").setParams(values).build();
        analyseClient.advancedLogMge(event);
        FragmentActivity activity = getActivity();
        if (activity != null && currentFeed.getVideo() != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            CommentDialog commentDialog = CommentDialog.newInstance();
            Bundle args = new Bundle();
            args.putLong("video_id", currentFeed.getVideo().videoId);
            args.putString("page_cid", getPageName());
            if (currentFeed.littleVideoData != null)
                args.putInt("com_num", currentFeed.littleVideoData.comment);
            commentDialog.setArguments(args);
            commentDialog.show(fm, CommentDialog.TAG);
        }
    }

    @Override
    public final void onAvatarClick(Feed currentFeed) {
        if (PatchProxy.isSupport(new Object[]{currentFeed}, this, changeQuickRedirect, 4473787)) {
            PatchProxy.accessDispatch(new Object[]{currentFeed}, this, changeQuickRedirect, 4473787);
            return;
        }
        Map<String, Object> values = new HashMap<>();
        if (currentFeed.getVideo() != null) {
            values.put("video_id", currentFeed.getVideo().videoId);
        }
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName(getPageName())
                .setPageId("b_movie_rqazlk33_mc").setEventName("click").setParams(values)
                .setImmediate(true).build();
        analyseClient.advancedLogMge(event);
    }

    @Override
    public final void onButtonsShown(Feed model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, 6377833)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, 6377833);
            return;
        }
        trackFeedEvent("view", "b_buried_trash_b_1ynhbq6e_mv", model);
    }

    @Override
    public final void onLike(Feed currentFeed, int rollback) {
        if (PatchProxy.isSupport(new Object[]{currentFeed, rollback}, this, changeQuickRedirect, 5465685)) {
            PatchProxy.accessDispatch(new Object[]{currentFeed, rollback}, this, changeQuickRedirect, 5465685);
            return;
        }
        if (currentFeed.littleVideoData != null) {
            if (rollback == 1 && currentFeed.littleVideoData.isApprove) {
                return;
            }
            if (currentFeed.littleVideoData.isApprove) {
                cancelApprove(currentFeed, currentIndex);
            } else {
                approveVideo(currentFeed, currentIndex);
            }
        }
    }

    /**
     * Sends the approval and, on success only, adds one to the count, flips the flag, redraws the
     * row and logs. The local state therefore never runs ahead of the server, and failures leave
     * it unchanged.
     */
    private void approveVideo(final Feed feed, final int index) {
        if (PatchProxy.isSupport(new Object[]{feed, index}, this, changeQuickRedirect, 13103528)) {
            PatchProxy.accessDispatch(new Object[]{feed, index}, this, changeQuickRedirect, 13103528);
            return;
        }
        if (feed == null || feed.getVideo() == null) {
            return;
        }
        LittleVideoApi.INSTANCE.approveVideo(getContext(), feed.getVideo().videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuccessBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(SuccessBean successBean) {
                        if (successBean.success) {
                            if (feed.littleVideoData != null) {
                                // The count is adjusted locally instead of refetched; for example,
                                // 41 approvals become 42 after a successful request.
                                feed.littleVideoData.approve++;
                                feed.littleVideoData.isApprove = !feed.littleVideoData.isApprove;
                                if (adapter != null && layoutManager != null) {

                                    View v = layoutManager.findViewByPosition(index);
                                    if (v != null) {
                                        adapter.updateItemState(v, index, false);
                                    }
                                }
                                logFeedEvent("b_bip53yn8", "click", feed);
                            }
                        }
                    }
                });
    }

    /**
     * The mirror of approveVideo: on a successful cancel it subtracts one from the count, flips
     * the flag back, redraws the row and logs a different event id.
     */
    private void cancelApprove(final Feed feed, final int index) {
        if (PatchProxy.isSupport(new Object[]{feed, index}, this, changeQuickRedirect, 5724911)) {
            PatchProxy.accessDispatch(new Object[]{feed, index}, this, changeQuickRedirect, 5724911);
            return;
        }
        if (feed == null || feed.getVideo() == null) {
            return;
        }
        LittleVideoApi.INSTANCE.cancelApproveVideo(getContext(), feed.getVideo().videoId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuccessBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(SuccessBean successBean) {
                        if (successBean.success) {
                            if (feed.littleVideoData != null) {
                                feed.littleVideoData.approve--;
                                feed.littleVideoData.isApprove = !feed.littleVideoData.isApprove;
                                if (adapter != null) {
                                    View v = layoutManager.findViewByPosition(index);
                                    if (v != null) {
                                        adapter.updateItemState(v, index, false);
                                    }
                                }
                                logFeedEvent("b_pckzdrim", "click", feed);
                            }
                        }
                    }
                });
    }

    @Override
    public final void onFollow(Feed currentFeed, String action, final long ownerId) {
        if (PatchProxy.isSupport(new Object[]{currentFeed, action, new Long(ownerId)}, this, changeQuickRedirect,
                5505812)) {
            PatchProxy.accessDispatch(new Object[]{currentFeed, action, new Long(ownerId)}, this, changeQuickRedirect,
                    5505812);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("page_id", "41972144");
        params.put("feed_id", currentFeed.getId());
        params.put("ownerId", ownerId);
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName(getPageName()).setPageId("b_movie_08i7ekek_mc")
                .setParams(params).setLegacyEventName("click").build();
        analyseClient.advancedLogMge(event);
        LittleVideoApi.INSTANCE.followUser(getContext(), action, ownerId, channelId, environment.getFingerprint())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuccessWrap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(SuccessWrap successWrap) {
                        if (successWrap.result) {
                            MasterFounderModel model = new MasterFounderModel(ownerId, true);
                            BusApiFactory.createProxy(EventStreams.class).observeMasterFounder().post(model);
                        }
                    }
                });
    }

    @Override
    public final void onVideoPlayed(long videoId) {
        if (PatchProxy.isSupport(new Object[]{videoId}, this, changeQuickRedirect, 6856264)) {
            PatchProxy.accessDispatch(new Object[]{videoId}, this, changeQuickRedirect, 6856264);
            return;
        }
        if (videoId <= 0) {
            return;
        }
        LittleVideoApi.INSTANCE.loadFeed(getContext(), videoId, channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Feed>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(Feed feed) {
                        if (feed != null) {
                            int nextPos = getCenterItemPosition() + 1;
                            adapter.insertFeed(feed, nextPos);
                        }
                    }
                });
    }

    /**
     * Logs an event whose feed and video ids are sent as strings; the feed must not be null.
     */
    private void logFeedEvent(final String pageId, final String eventName, final Feed data) {
        if (PatchProxy.isSupport(new Object[]{pageId, eventName, data}, this, changeQuickRedirect, 8142158)) {
            PatchProxy.accessDispatch(new Object[]{pageId, eventName, data}, this, changeQuickRedirect, 8142158);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", Long.toString(data.getId()));
        if (data.getVideo() != null) {
            params.put("video_id", Long.toString(data.getVideo().videoId));
        }
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName(getPageName())
                .setPageId(pageId).setLegacyEventName(eventName).setParams(params).build();
        analyseClient.advancedLogMge(event);
    }

    @Override
    public final void onPlayerReleased(PlayerView player) {
        if (PatchProxy.isSupport(new Object[]{player}, this, changeQuickRedirect, 484779)) {
            PatchProxy.accessDispatch(new Object[]{player}, this, changeQuickRedirect, 484779);
            return;
        }
        playerView = player;
        int pos = getCenterItemPosition();
        View v = layoutManager.findViewByPosition(pos);
        if (v != null && v.findViewById(R.id.video_pause) != null) {
            v.findViewById(R.id.video_pause).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPlayableChanged(int playWay, boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{playWay, enabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect,
                11592688)) {
            PatchProxy.accessDispatch(new Object[]{playWay, enabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect,
                    11592688);
            return;
        }
        if (layoutManager != null) {
            int pos = getCenterItemPosition();
            View v = layoutManager.findViewByPosition(pos);
            if (v != null) {
                if (enabled) {
                    return;
                }
                final View pauseBtn = v.findViewById(R.id.video_pause);
                PlayerView playerView = (PlayerView) v.findViewById(R.id.little_video_player);

                if (playerView != null && playWay != 1) {
                    if (playWay != 2) {
                        NetworkUtils.isUsingMobileData(playerView.getContext());
                    }
                    if (pauseBtn != null) {
                        pauseBtn.setVisibility(View.GONE);
                    }
                    playerView.getPlayerProxy().setPlayWhenReady(true);
                }
            }
        }
    }

    /**
     * Returns the adapter position of the snapped row. It falls back to 0 when nothing is snapped
     * or the holder reports a negative position, for example during a layout change.
     */
    public final int getCenterItemPosition() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14712640)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14712640);
        }
        int pos = 0;
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView != null) {
            RecyclerView.ViewHolder vh = recyclerView.findContainingViewHolder(snapView);
            if (vh != null) {
                int adapterPosition = vh.getAdapterPosition();
                pos = adapterPosition < 0 ? 0 : adapterPosition;
            }
        }
        return pos;
    }

    @Override
    public final void onPlayerStarted(PlayerView player) {
        if (PatchProxy.isSupport(new Object[]{player}, this, changeQuickRedirect, 5942518)) {
            PatchProxy.accessDispatch(new Object[]{player}, this, changeQuickRedirect, 5942518);
            return;
        }
        playerView = player;
        adapter.resetPlayCounter(0);
        int pos = getCenterItemPosition();
        View v = layoutManager.findViewByPosition(pos);
        if (v != null && v.findViewById(R.id.video_pause) != null) {
            v.findViewById(R.id.video_pause).setVisibility(View.GONE);
        }

        Feed feed = getFeedAt(pos);
        if (feed != null) {
            adapter.setCurrentFeedId(feed.getId());
        }
        // The first page already set currentIndex to 0 and fetched its detail, so the first start
        // on row 0 stops here without duplicate logging or requests.
        if (currentIndex == pos) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("slide", pos > currentIndex ? "up" : "down");
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName(getPageName())
                .setPageId("b_movie_z3muvnkq_mc").setParams(params).setLegacyEventName("click").build();
        analyseClient.advancedLogMge(event);
        currentIndex = pos;
        reportVideoViewed(currentIndex);
        loadVideoAt(currentIndex);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10416811)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10416811);
            return;
        }
        super.onResume();

        if (!TextUtils.isEmpty(funUrl)) {
            return;
        }

        if (layoutManager != null) {
            View childView = layoutManager.findViewByPosition(currentIndex);
            if (childView != null) {
                View view = childView.findViewById(R.id.video_pause);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7379326)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7379326);
            return;
        }
        super.onPause();

        if (!TextUtils.isEmpty(funUrl)) {
            return;
        }
        pausePlayback();
        dismissGuide();
    }

    /**
     * Logs a view of the feed at index, with its id as a string; positions outside the list log
     * nothing.
     */
    private void reportVideoViewed(int index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, 3252720)) {
            PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, 3252720);
            return;
        }
        Feed feed = getFeedAt(index);
        if (feed == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", Long.toString(feed.getId()));
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName(getPageName())
                .setPageId("b_c5o0hije").setParams(params).setLegacyEventName("view").build();
        analyseClient.advancedLogMge(event);
    }

    @Override
    public final void onPlayerPaused(PlayerView player) {
        if (PatchProxy.isSupport(new Object[]{player}, this, changeQuickRedirect, 10867214)) {
            PatchProxy.accessDispatch(new Object[]{player}, this, changeQuickRedirect, 10867214);
            return;
        }
        if (player == null) {
            return;
        }
        playerView = player;
        reportPlaybackProgress(player);
    }

    /**
     * Uses the last player seen in any callback; nothing is reported before a player has been
     * recorded.
     */
    private void pausePlayback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11200453)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11200453);
            return;
        }
        if (playerView != null) {
            reportPlaybackProgress(playerView);
        }
    }

    /**
     * Reports only when the duration is known and more than one second has played. Looping is
     * counted: with a duration of 10000 ms, 4000 ms played and 0 loops, it reports 4 s and "40" as
     * not finished. With 2 loops, the total of 24000 ms reports 24 s and "240" as finished.
     * Percent is formatted with at most two decimals in the default locale.
     */
    private void reportPlaybackProgress(PlayerView playerView) {
        if (PatchProxy.isSupport(new Object[]{playerView}, this, changeQuickRedirect, 15649482)) {
            PatchProxy.accessDispatch(new Object[]{playerView}, this, changeQuickRedirect, 15649482);
            return;
        }
        long position = playerView.getPlayerProxy().getPosition();
        long duration = playerView.getPlayerProxy().getDuration();
        if (duration > 0 && position > 1000) {
            NumberFormat format = NumberFormat.getInstance();
            format.setMaximumFractionDigits(2);

            // 计入循环播放次数后的播放位置
            long totalPosition = adapter.getPlayCounter() * duration + position;
            String percent = format.format((totalPosition * 1.0 / duration) * 100);
            // A play counts as full once more than 90% of one pass has been watched or at least
            // one loop has completed.
            if (!((position * 1.0 / duration) > 0.9) && adapter.getPlayCounter() <= 0) {
                trackPlayProgress(position / 1000, percent, false);
            } else {
                //全播的时候，上报包含循环次数的播放时长
                trackPlayProgress(totalPosition / 1000, percent, true);
            }

        }
    }

    /**
     * Attaches progress to the feed at currentIndex, not necessarily to the player that produced
     * it. autoplay is always sent as "1".
     */
    private void trackPlayProgress(long position, String percent, boolean fullPlay) {
        if (PatchProxy.isSupport(new Object[]{new Long(position), percent, fullPlay ? (byte) 1 : (byte) 0}, this,
                changeQuickRedirect, 3947839)) {
            PatchProxy.accessDispatch(new Object[]{new Long(position), percent, fullPlay ? (byte) 1 : (byte) 0},
                    this, changeQuickRedirect, 3947839);
            return;
        }
        Feed feed = getCurrentFeed();
        if (feed == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", Long.toString(feed.getId()));
        params.put("elapsed", position);
        params.put("percent", percent);
        params.put("autoplay", "1");
        params.put("finished", fullPlay);
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName(getPageName())
                .setPageId("b_movie_8cskscyn_mv").setParams(params).setLegacyEventName("view").build();
        analyseClient.advancedLogMge(event);
    }

    /**
     * Records a page view for this fragment through Analyse each time it starts.
     */
    private void registerAnalyse() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9483764)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9483764);
            return;
        }
        Analyse.trackPageView(this);
    }

    @Override
    public final void onDone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7371084)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7371084);
            return;
        }
        ApproveAnimationProvider magicProvider = ServiceLoaderFacade.load(getContext(), ApproveAnimationProvider.class);
        magicProvider.animApprove(getActivity());
    }

    @Override
    public final void onRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6733703)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6733703);
            return;
        }
        if (!TextUtils.isEmpty(funUrl)) {
            return;
        }
        if (viewModel != null && isVisible()) {
            viewModel.load(dataSource.setSchedulers(CachePolicy2.ForceNetWork));
        }
    }

    @Override
    public String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2345209)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2345209);
        }
        return "c_movie_kpxsdonc";
    }

    /**
     * Position to scroll to after a later page is appended; -1 disables that scroll. The method is
     * public and not final, so subclasses can override it.
     */
    public int getDefaultPosition() {
        return -1;
    }

    @Override
    public Map<String, Object> getPageParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14560335)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14560335);
        }
        return new HashMap<>();
    }

    /**
     * Bounds-checked lookup: returns null for negative indexes such as the initial -1, for indexes
     * past the end, and when there is no adapter or list.
     */
    private Feed getFeedAt(int index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, 755934)) {
            return (Feed) PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, 755934);
        }
        if (adapter == null || adapter.getItems() == null) {
            return null;
        }
        if (index < 0 || index >= adapter.getItems().size()) {
            return null;
        }
        return adapter.getItems().get(index);
    }

    /**
     * The same bounds check as getFeedAt, but for currentIndex.
     */
    private Feed getCurrentFeed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4277150)) {
            return (Feed) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4277150);
        }
        if (adapter == null || adapter.getItems() == null) {
            return null;
        }
        if (currentIndex < 0 || currentIndex >= adapter.getItems().size()) {
            return null;
        }
        return adapter.getItems().get(currentIndex);
    }

    @Override
    public final boolean shouldPreferCache() {
        return false;
    }

    /**
     * Shows a small floating tip next to the menu button, offering deletion to the video's owner
     * and reporting to anyone else. Nothing is shown until video detail with owner info has
     * loaded. The tip is dismissed after 2 seconds or when tapped.
     */
    private void showSpamTips() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3325283)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3325283);
            return;
        }
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (spamTipView == null) {
            spamTipView = LayoutInflater.from(activity).inflate(R.layout.drarevel_littlevideo_spam_tips, null);
        }
        if (littleVideoData != null && littleVideoData.userModel != null) {
            TextView tvSpm = (TextView) spamTipView.findViewById(R.id.spm_tv);
            // Ownership is decided by comparing the logged-in user id with the owner id in the
            // loaded detail.
            if (loginSession.isLogin() && loginSession.getUserId() == littleVideoData.userModel.id) {
                tvSpm.setText("删除");
            } else {
                tvSpm.setText("举报该内容");
            }

            final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.gravity = Gravity.TOP | Gravity.END;
            params.format = PixelFormat.RGBA_8888;

            int[] loc = new int[2];
            spamView.getLocationOnScreen(loc);
            params.token = spamView.getWindowToken();
            // The window has END gravity, so x is measured from the right edge. Example: a 1080 px
            // screen with the button at x 980, 60 px wide and 8dp equal to 24 px gives x = 16. y
            // sits 8dp below the button's vertical middle.
            params.x = DimensionUtils.getScreenWidth() - loc[0] - spamView.getWidth() - DimensionUtils.dpToPx(8.0F);
            params.y = loc[1] + spamView.getHeight() / 2 + DimensionUtils.dpToPx(8.0F);

            WindowUtils.addViewSafely(activity.getWindowManager(), spamTipView, params);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // All pending callbacks are cleared first, so earlier auto-dismiss runnables
                    // queued by repeated taps do not fire later.
                    handler.removeCallbacksAndMessages(null);
                    dismissSpamTips();
                }
            }, 2000L);
            spamTipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Owners get the delete dialog. Logged-in non-owners get a logged report.
                    // Logged-out users go to reportVideo, which opens the login screen instead of
                    // the report dialog.
                    if (loginSession.isLogin()) {
                        if (littleVideoData != null && littleVideoData.userModel != null &&
                                loginSession.getUserId() == littleVideoData.userModel.id) {
                            showDeleteDialog();
                        } else {
                            Feed currentFeed = getCurrentFeed();
                            if (currentFeed != null) {
                                Map<String, Object> values = new HashMap<>();
                                values.put("feed_id", Long.toString(currentFeed.getId()));
                                values.put("ownerId", currentFeed.getUser() == null ? "" : currentFeed.getUser().userId);
                                IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                                        .setPageName(getPageName())
                                        .setPageId("b_movie_nrf07xng_mc")
                                        .setParams(values)
                                        .setLegacyEventName("click")
                                        .build();
                                analyseClient.advancedLogMge(event);
                            }
                            reportVideo();
                        }
                    } else {
                        reportVideo();
                    }
                    dismissSpamTips();


                }
            });
        }
    }

    /**
     * Removes the tip from the window through WindowUtils; both the timer and the tip's own click
     * call this.
     */
    public final void dismissSpamTips() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2437884)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2437884);
            return;
        }
        FragmentActivity activity = getActivity();
        if (spamTipView != null && activity != null) {
            WindowUtils.removeViewSafely(activity.getWindowManager(), spamTipView);
        }
    }

    /**
     * Logs the tap, then asks for confirmation with a red delete button; only the positive button
     * calls deleteVideo, and cancelling does nothing.
     */
    private void showDeleteDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5899228)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5899228);
            return;
        }
        Map<String, Object> values = new HashMap<>();
        values.put("page_id", "41972144");
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName(getPageName()).setPageId("b_movie_m3n3g9mq_mc")
                .setParams(values).setLegacyEventName("click").build();
        analyseClient.advancedLogMge(event);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("确定删除该视频吗？").
                    setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteVideo();
                        }
                    }).setNegativeButton("取消", null).show().getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(Color.RED);
        }
    }

    /**
     * Logged-in users get the report dialog, and the chosen reason is logged and then sent by
     * submitReport. Logged-out users are sent to login, and the report is not resumed afterwards.
     */
    private void reportVideo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6476283)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6476283);
            return;
        }
        if (loginSession.isLogin()) {
            ReviewCommentUtils.showReportDialog(getActivity(), getPageName(), new Action1<String>() {
                @Override
                public void call(final String reason) {
                    Feed currentFeed = getCurrentFeed();
                    if (currentFeed != null) {
                        ReviewCommentUtils.logMge(getPageName(), false, "b_movie_6sa3byi4_mc",
                                getActivity(), "video_id", currentFeed.getId(), "reason", reason);
                    }
                    submitReport(reason);
                }
            });
        } else {
            loginSession.login(getActivity(), null);
        }
    }

    /**
     * Shows a centered swipe guide once per preferences file. The flag is saved before the overlay
     * is added, so it is not shown again even if the display fails. The window is not focusable
     * and not touch-modal, so touches outside it still reach the list. It closes after 1500 ms.
     */
    public void showGuide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12912504)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12912504);
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (sharedPrefs.getBoolean("drarevel_little_video_guide_show", false)) {
            return;
        }
        sharedPrefs.edit().putBoolean("drarevel_little_video_guide_show", true).apply();
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = DimensionUtils.dpToPx(163.0F);
        layoutParams.height = DimensionUtils.dpToPx(212.0F);
        layoutParams.flags = WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.windowAnimations = 0;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        guideLayout = (RelativeLayout) inflater.inflate(R.layout.item_movie_video_guide, null);
        windowManager.addView(guideLayout, layoutParams);
        // The timer is bound to PAUSE, and onPause also calls dismissGuide, so the overlay is
        // removed whether or not the delay has finished.
        Observable.timer(1500L, TimeUnit.MILLISECONDS).compose(this.bindUntilEvent(FragmentEvent.PAUSE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        dismissGuide();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissGuide();
                    }
                });
    }

    /**
     * Removes the guide only if it is still attached to a window. The window manager reference is
     * cleared whenever both references are set, even when the guide had no parent.
     */
    public final void dismissGuide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11244514)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11244514);
            return;
        }

        if (windowManager != null && guideLayout != null) {
            if (guideLayout.getParent() != null) {
                windowManager.removeView(guideLayout);
                guideLayout = null;
            }
            windowManager = null;
        }
    }

    /**
     * Redraws the rows above the current one and the single row below it, and leaves the current
     * row's view and player untouched. Example: currentIndex 3 with 6 items notifies rows 0 to 2
     * and row 4. When currentIndex is 0 or less, nothing is notified.
     */
    public final void markItemsChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7304641)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7304641);
            return;
        }
        dirty = true;
        if (currentIndex > 0) {
            adapter.notifyItemRangeChanged(0, currentIndex);
            if (currentIndex + 1 < adapter.getItems().size()) {
                adapter.notifyItemRangeChanged(currentIndex + 1, 1);
            }
        }
    }

    public final boolean isDirty() {
        return dirty;
    }

    /**
     * Resets the volume on the current row's view, which may be null if that row is not laid out,
     * and then redraws the neighbouring rows. It does nothing in web mode.
     */
    public final void resetCurrentItemView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7653212)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7653212);
            return;
        }
        if (!TextUtils.isEmpty(funUrl)) {
            return;
        }
        if (adapter != null && layoutManager != null) {
            View view = layoutManager.findViewByPosition(currentIndex);
            adapter.resetVolume(view);
        }
        markItemsChanged();
    }

    /**
     * Reapplies the resize mode to the current row in place and rebinds the rows above it and the
     * one below, using the same range as markItemsChanged. It does nothing before the list exists.
     */
    private void refreshItemsOnConfigChange() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13442266)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13442266);
            return;
        }

        if (adapter == null || layoutManager == null) {
            return;
        }
        View view = layoutManager.findViewByPosition(currentIndex);
        adapter.refreshResizeMode(view);

        if (currentIndex > 0) {
            adapter.notifyItemRangeChanged(0, currentIndex);
            if (currentIndex + 1 < adapter.getItems().size()) {
                adapter.notifyItemRangeChanged(currentIndex + 1, 1);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.isSupport(new Object[]{newConfig}, this, changeQuickRedirect, 7168304)) {
            PatchProxy.accessDispatch(new Object[]{newConfig}, this, changeQuickRedirect, 7168304);
            return;
        }

        super.onConfigurationChanged(newConfig);
        refreshItemsOnConfigChange();
    }

    /**
     * Type of the listener field; it declares no methods.
     */
    public static interface Host {
    }

    /**
     * Static entry point that forwards the approval count result to applyPlusVo.
     */
    public static void handlePlusVo(PlusVo plusVos) {
        applyPlusVo(plusVos);
    }

    private static void applyPlusVo(PlusVo plusVo) {
        if (PatchProxy.isSupport(new Object[]{plusVo}, null, changeQuickRedirect, 14352419)) {
            PatchProxy.accessDispatch(new Object[]{plusVo}, null, changeQuickRedirect, 14352419);
        }
    }
}
