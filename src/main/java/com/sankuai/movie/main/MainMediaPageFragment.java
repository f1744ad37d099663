/*
 * Shows one paginated column of feeds in a RecyclerView and autoplays feed videos in it, either as
 * a tab in the main activity or as a standalone special-channel page with pull-to-refresh. A
 * single FeedListViewModel, run through a SerialViewModelManager, loads pages for columnId.
 * onViewCreated wires the adapter, the load-more and scroll listeners, and the data, state and
 * event-bus observers. Autoplay state is kept in SharedPreferences under prefKey, with -1 meaning
 * no saved position. Several methods clear it back to -1: onCreate, login, performAction, and
 * onResume after forceRefresh. The visibility callbacks (setUserVisibleHint, onResume, onPause)
 * start or stop playback, and onPlayerReady and onFeedVisible read or write the saved position.
 */
package com.sankuai.movie.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.drarevel.android.presentation.base.compat.ResourceViewFactory;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.guide.GuideBindings;
import com.drarevel.android.presentation.base.guide.PullToRefreshViewFactory;
import com.drarevel.android.presentation.base.loadmore.LoadMoreScrollListener;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.SerialViewModelManager;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.video.PlayerView;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.LoginEventModel;
import com.drarevel.events.adapter.model.LogoutEventModel;
import com.drarevel.events.adapter.model.MasterFounderModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.community.Feed;
import com.drarevel.rest.model.community.FeedListV1;
import com.drarevel.rest.model.community.SpecialFeed;
import com.drarevel.rest.model.community.TransparentAdFeed;
import com.meituan.android.common.statistics.pageinfo.PageInfoManager;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.movie.model.datarequest.movie.bean.UserWrap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.timer.Stopwatch;
import com.sankuai.common.utils.FeedAnalytics;
import com.sankuai.common.utils.RecyclerViewUtils;
import com.sankuai.common.views.ActionCallback;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.R;
import com.sankuai.movie.community.FeedStatusCache;
import com.sankuai.movie.community.FeedStreamAdapter;
import com.sankuai.movie.community.FeedVideoHelper;
import com.sankuai.movie.community.SpecialChannelActivity;
import com.sankuai.movie.community.feedvideo.FeedVideoController;
import com.sankuai.movie.main.home.FeedListPresenter;
import com.sankuai.movie.main.view.FeedVideoScrollListener;
import com.sankuai.movie.main.view.NoChangeItemAnimator;
import com.sankuai.movie.main.viewmodel.FeedListViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class MainMediaPageFragment extends BaseViewModelFragment<Integer, Void> implements LifecycleObserver, PageInfoProvider, ActionCallback, FeedStatusCache.StatusListener, FeedStreamAdapter.VideoListener {
    /**
     * Static hook checked at the start of most methods: when PatchProxy.isSupport accepts it for a
     * method's numeric id, PatchProxy.accessDispatch handles the call and the rest of that
     * method's body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from the arguments in onCreate and left at 0 if there are none; it is the paging key of
     * every request and also part of prefKey.
     */
    public int columnId;
    public String channel;
    public HeaderFooterRcview recyclerView;
    public SharedPreferences prefs;
    /**
     * SharedPreferences key for this page's saved autoplay position; built in onCreate and passed
     * to every FeedVideoHelper call so each column and mode keeps its own value.
     */
    public String prefKey;
    /**
     * Last value given to setUserVisibleHint; in most methods, video and analytics work runs only
     * when this is true or the page is a special channel.
     */
    public boolean visibleToUser;
    public FeedStreamAdapter feedAdapter;
    /**
     * List handed to the adapter; onPageLoaded rebuilds it from each loaded page, with specialFeed
     * possibly placed at index 0.
     */
    public List<Feed> feeds;
    /**
     * Header feed taken from the first page's config when it has a head image; it is reused for
     * later pages.
     */
    public SpecialFeed specialFeed;
    public FeedListViewModel feedViewModel;
    public PullToRefreshViewFactory<HeaderFooterRcview> pullRefreshView;
    public LoadMoreScrollListener guideHelper;
    public SerialViewModelManager viewModelManager;
    public View rootView;
    /**
     * Set in onPause so that the next onResume reports a page view again, but only if the fragment
     * is then user-visible.
     */
    public boolean needsVisibilityRefresh;
    /**
     * True when created for the special-channel page; it selects the pull-to-refresh layout,
     * force-network loading, and video handling that does not depend on visibleToUser.
     */
    public boolean isSpecialChannel;
    /**
     * Reset in onResume and read in onPause, so the reported duration covers one resumed period.
     */
    public Stopwatch timer;
    public Observer<LoginEventModel> loginObserver;
    public Observer<LogoutEventModel> logoutObserver;

    /**
     * Builds the view model once and returns the same manager on later calls. Each view model in
     * the list receives one PageParams for columnId, in order.
     */
    @Override
    public final ViewModel createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13680554)) {
            return (ViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13680554);
        }
        // Guarded so that recreating the view does not replace feedViewModel, which the adapter
        // bindings and data observer rely on.
        if (this.viewModelManager == null) {
            final List viewModels = new ArrayList();
            FeedListViewModel feedListViewModel = new FeedListViewModel(new FeedListPresenter());
            this.feedViewModel = feedListViewModel;
            viewModels.add(feedListViewModel);
            this.viewModelManager = new SerialViewModelManager(viewModels, new Func0<Observable<? extends PageParams>>() {
                // One page request per view model, all for this column
                private Observable<? extends PageParams> createPages() {
                    // repeat(viewModels.size()) emits one identical PageParams per view model;
                    // with the single FeedListViewModel here, that is one emission,
                    // PageParams(columnId).
                    return Observable.just(new PageParams(Integer.valueOf(MainMediaPageFragment.this.columnId))).repeat(viewModels.size());
                }

                @Override
                public Observable<? extends PageParams> call() {
                    return createPages();
                }
            });
        }
        return this.viewModelManager;
    }

    /**
     * Data source for the base class's loads: page params keyed by columnId; onActivityCreated and
     * performAction set its cache policy before loading.
     */
    @Override
    public final PageParams<Integer> createDataSource() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11716091) ? (PageParams) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11716091) : new PageParams<>(Integer.valueOf(this.columnId));
    }

    /**
     * Packs the column id, channel and special-channel flag under the keys onCreate reads back, so
     * the values survive fragment recreation.
     */
    public static MainMediaPageFragment newInstance(int i, String str, boolean z) {
        Object[] objArr = {Integer.valueOf(i), str, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 311015)) {
            return (MainMediaPageFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 311015);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("columnId", i);
        bundle.putString("channel", str);
        bundle.putBoolean("isSpecialChannelPage", z);
        MainMediaPageFragment mainMediaPageFragment = new MainMediaPageFragment();
        mainMediaPageFragment.setArguments(bundle);
        return mainMediaPageFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11995479)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11995479);
            return;
        }
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // With no arguments the fields keep their defaults: columnId 0, channel null,
            // isSpecialChannel false.
            this.columnId = arguments.getInt("columnId");
            this.channel = arguments.getString("channel");
            this.isSpecialChannel = arguments.getBoolean("isSpecialChannelPage", false);
        }
        // Class name, column id and mode joined as text; for example, column 7 in tab mode gives
        // the class name followed by "7false", so tab and special pages of one column do not share
        // a saved position.
        this.prefKey = getClass().getName() + this.columnId + this.isSpecialChannel;
        Context context = getContext();
        // The listener set here is removed in onDestroy.
        FeedStatusCache.getInstance(context).attach(this);
        // prefs stays null when there is no context; later methods that use prefs do not check for
        // this.
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("data_feed_video", Context.MODE_PRIVATE);
            this.prefs = sharedPreferences;
            // Starts each fragment instance with no saved autoplay position.
            sharedPreferences.edit().putInt(this.prefKey, -1).apply();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14302101)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14302101);
            return;
        }
        super.onActivityCreated(bundle);
        FeedStreamAdapter feedStreamAdapter = this.feedAdapter;
        // If the adapter already holds items, the data survived a view recreation and no reload is
        // issued.
        if (feedStreamAdapter != null && feedStreamAdapter.getItems().size() > 0) {
            return;
        }
        // The special-channel page always goes to the network; the tab version may serve cached
        // data first.
        if (this.isSpecialChannel) {
            this.viewModel.load(this.dataSource.setSchedulers(CachePolicy2.ForceNetWork));
        } else {
            this.viewModel.load(this.dataSource.setSchedulers(CachePolicy2.PreferCache));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5749159)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5749159);
        }
        // The root view is created once and reused on later onCreateView calls, so recyclerView
        // and feedAdapter stay bound to the same views.
        if (this.rootView == null) {
            this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        }
        View view = this.rootView;
        if (view != null) {
            view.setBackgroundResource(R.color.hex_ffffffff);
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16751935)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16751935);
            return;
        }
        super.onViewCreated(view, bundle);
        // Observes load states for the view's lifetime. Only NORMAL does anything: it clears the
        // content view's background and makes the window background white.
        this.viewModel.observeStates().compose(bindToLifecycle()).subscribe(RxObservers.ofNext(new Action1<LoadState>() {
            private void onStateChanged(LoadState loadState) {
                if (loadState != LoadState.NORMAL) {
                    return;
                }
                MainMediaPageFragment.this.viewHolder.getNormalView().setBackground(null);
                FragmentActivity activity = MainMediaPageFragment.this.getActivity();
                if (activity == null) {
                    return;
                }
                Window window = activity.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                }
            }

            @Override
            public void call(LoadState loadState) {
                onStateChanged(loadState);
            }
        }));
        // The adapter and list setup run only once; a reused rootView keeps its RecyclerView, so
        // repeating this would attach duplicate scroll listeners.
        if (this.feedAdapter == null) {
            final FragmentActivity activity = requireActivity();
            this.feedAdapter = new FeedStreamAdapter(activity, this.columnId, this.channel);
            if (this.isSpecialChannel) {
                // In special mode the list comes from the pull-to-refresh factory that
                // getViewFactory created, so that method must have run before this point.
                this.recyclerView = this.pullRefreshView.getView();
            } else {
                this.recyclerView = (HeaderFooterRcview) view.findViewById(R.id.rc_view_list);
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            this.recyclerView.setLayoutManager(linearLayoutManager);
            this.recyclerView.setAdapter(this.feedAdapter);
            // This animator class is set on the list for every item update, including the range
            // refresh that onStatusChanged posts.
            this.recyclerView.setItemAnimator(new NoChangeItemAnimator());
            this.feedAdapter.setRecyclerView(this.recyclerView);
            this.feedAdapter.setVideoListener(this);
            LoadMoreScrollListener loadMoreScrollListener = new LoadMoreScrollListener(this.recyclerView);
            this.guideHelper = loadMoreScrollListener;
            // Binds load-more scrolling to feedViewModel, so reaching the end of the list asks it
            // for the next page.
            GuideBindings.bindSubscriptions(loadMoreScrollListener, this.feedViewModel);
            // Each time the visible items change during scrolling, the page-view report is sent
            // for what is now on screen; prefKey is passed so the listener can work with this
            // page's saved video position.
            this.recyclerView.addOnScrollListener(new FeedVideoScrollListener(new FeedVideoScrollListener.OnScrollResetListener() {
                @Override
                public final void onVisibleItemsChanged() {
                    FeedAnalytics.reportPageViewOnScroll(MainMediaPageFragment.this.recyclerView, activity, null);
                }
            }, this.prefKey));
        }
        // Each emitted page replaces the adapter's whole list with a copy of the page data, plus
        // the special header where it applies.
        this.feedViewModel.observeData().compose(bindToLifecycle()).subscribe(RxObservers.ofNext(new Action1<PageBase<Feed>>() {
            private void onPageLoaded(PageBase<Feed> pageBase) {
                MainMediaPageFragment.this.feeds = new ArrayList(pageBase.getData());
                // Only the first page (offset 0) of a FeedListV1 carries config. It supplies the
                // header feed, the special-channel activity title and the adapter page id.
                if ((pageBase instanceof FeedListV1) && pageBase.getPagingOffest() == 0) {
                    FeedListV1 feedListV1 = (FeedListV1) pageBase;
                    if (feedListV1.config != null) {
                        if (!TextUtils.isEmpty(feedListV1.config.headImgUrl)) {
                            MainMediaPageFragment.this.specialFeed = feedListV1.config;
                            MainMediaPageFragment.this.feeds.add(0, MainMediaPageFragment.this.specialFeed);
                        }
                        FragmentActivity activity = MainMediaPageFragment.this.getActivity();
                        if (activity instanceof SpecialChannelActivity) {
                            activity.setTitle(feedListV1.config.topicName);
                        }
                        MainMediaPageFragment.this.feedAdapter.setPageId(feedListV1.config.name);
                    }
                } else if (pageBase.getPagingOffest() > 0 && MainMediaPageFragment.this.specialFeed != null) {
                    MainMediaPageFragment.this.feeds.add(0, MainMediaPageFragment.this.specialFeed);
                }
                MainMediaPageFragment.this.feedAdapter.setData(MainMediaPageFragment.this.feeds);
            }

            @Override
            public void call(PageBase<Feed> pageBase) {
                onPageLoaded(pageBase);
            }
        }));
        // Follow-state updates for a user; the observer is tied to the view lifecycle, so it stops
        // when the view is destroyed.
        BusApiFactory.createProxy(EventStreams.class).observeMasterFounder().observe(getViewLifecycleOwner(), new Observer<MasterFounderModel>() {

            private void onMasterFounder(MasterFounderModel masterFounderModel) {
                if (MainMediaPageFragment.this.feedAdapter != null && masterFounderModel != null) {
                    boolean changed = false;
                    for (Feed feed : (List<Feed>) MainMediaPageFragment.this.feedAdapter.getItems()) {
                        // Only ordinary feeds of style 4 or 5 that have a user are checked; ads
                        // and special header feeds are skipped.
                        if (!(feed instanceof TransparentAdFeed) && !(feed instanceof SpecialFeed) && feed != null
                                && feed.getUser() != null && (feed.getStyle() == 4 || feed.getStyle() == 5)) {
                            UserWrap user = feed.getUser();
                            // Because && binds tighter than ||, a feed is skipped either when its
                            // user has no avatar, no nickname and identification 0 while the feed
                            // has no ups or comments, or when the user id differs from the event's
                            // user.
                            if (TextUtils.isEmpty(user.getAvatarurl()) && TextUtils.isEmpty(user.getNickName())
                                    && user.identification == 0 && feed.upCount <= 0 && feed.getCommentCount() <= 0
                                    || user.userId != masterFounderModel.masterUserId) {
                                continue;
                            }
                            user.followed = masterFounderModel.isFollow;
                            changed = true;
                        }
                    }
                    // The full adapter refresh happens once, and only if at least one feed's
                    // followed flag was written.
                    if (changed) {
                        MainMediaPageFragment.this.feedAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onChanged(MasterFounderModel masterFounderModel) {
                onMasterFounder(masterFounderModel);
            }
        });
        // Login and logout observers use the fragment lifecycle, not the view lifecycle, so they
        // remain active while the view is destroyed.
        BusApiFactory.createProxy(EventStreams.class).observeLoginEvent().observe(this, this.loginObserver);
        BusApiFactory.createProxy(EventStreams.class).observeLogoutEvent().observe(this, this.logoutObserver);
        // Registering with the host activity's lifecycle lets onStateChanged dispose the view
        // model when that activity is destroyed; errors here are printed and otherwise ignored.
        try {
            FragmentActivity activity = getActivity();
            if (activity instanceof MovieMainActivity) {
                ((MovieMainActivity) activity).getLifecycle().addObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On login, it clears the saved autoplay position when the page is showing, and in every case
     * sets forceRefresh.
     */
    void onLogin(LoginEventModel loginEventModel) {
        Object[] objArr = {loginEventModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14795605)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14795605);
            return;
        }
        if (this.visibleToUser || this.isSpecialChannel) {
            this.prefs.edit().putInt(this.prefKey, -1).apply();
        }
        // The logout observer sets only this flag; onResume then clears the saved autoplay
        // position.
        this.forceRefresh = true;
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3568172)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3568172);
            return;
        }
        // A pending forced refresh first drops the saved autoplay position, so the autoplay check
        // below sees -1 and does not resume.
        if (this.forceRefresh) {
            this.prefs.edit().putInt(this.prefKey, -1).apply();
        }
        super.onResume();
        // Starts the duration that onPause reports to analytics.
        this.timer.reset();
        PageInfoManager.getInstance().addPageInfo(AppUtil.generatePageInfoKey(this), getPageName());
        // Reports a page view only when returning from a pause while user-visible;
        // needsVisibilityRefresh is cleared so a single resume reports once.
        if (getUserVisibleHint() && this.needsVisibilityRefresh) {
            this.needsVisibilityRefresh = false;
            Analyse.trackPageView(this);
        }
        // Autoplay resumes only when a position was saved, that is, when the stored value is not
        // -1.
        if ((this.isSpecialChannel || this.visibleToUser) && this.prefs.getInt(this.prefKey, -1) != -1) {
            FeedVideoHelper.autoPlayVideo(true, this.recyclerView, this.prefKey);
        }
        // Restarts the visibility timer and reports the feeds now on screen, matching what
        // setUserVisibleHint does when the page becomes visible.
        if (this.visibleToUser || this.isSpecialChannel) {
            FeedAnalytics.markVisibleTime(this.recyclerView);
            FeedAnalytics.reportPageViewOnScroll(this.recyclerView, getActivity(), null);
        }
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 568798)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 568798);
            return;
        }
        super.onPause();
        // Makes the next onResume report a page view, if the page is user-visible then.
        this.needsVisibilityRefresh = true;
        // The duration is the time since the timer was reset in the last onResume.
        Analyse.trackPageDisappear(this, getPageName(), "duration", Long.valueOf(this.timer.elapsedMillis()));
        // Writes out the shared feed status cache on every pause.
        FeedStatusCache.getInstance(getContext()).save();
        // Stops autoplay and hands the playing video to resumeSavedVideo under prefKey; this runs
        // only if this page is the one showing.
        if (this.visibleToUser || this.isSpecialChannel) {
            FeedVideoHelper.autoPlayVideo(false, this.recyclerView, this.prefKey);
            FeedVideoHelper.resumeSavedVideo(this.recyclerView, this.prefKey);
        }
        FeedStreamAdapter feedStreamAdapter = this.feedAdapter;
        if (feedStreamAdapter != null) {
            feedStreamAdapter.applyHeaderFooter(this.recyclerView, this.visibleToUser || this.isSpecialChannel);
        }
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7753702)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7753702);
            return;
        }
        super.setUserVisibleHint(z);
        // The visible-to-hidden check reads the previous visibleToUser before it is overwritten
        // below; only that transition saves the video and updates header/footer state.
        if (this.visibleToUser && !z) {
            FeedVideoHelper.resumeSavedVideo(this.recyclerView, this.prefKey);
            FeedStreamAdapter feedStreamAdapter = this.feedAdapter;
            if (feedStreamAdapter != null) {
                feedStreamAdapter.applyHeaderFooter(this.recyclerView, true);
            }
        }
        // After this assignment, autoplay below follows the new visibility: it starts when z is
        // true and stops when z is false.
        this.visibleToUser = z;
        if (z) {
            Analyse.trackPageView(this);
            FeedAnalytics.markVisibleTime(this.recyclerView);
            FeedAnalytics.reportPageViewOnScroll(this.recyclerView, getActivity(), null);
        }
        FeedVideoHelper.autoPlayVideo(this.visibleToUser, this.recyclerView, this.prefKey);
    }

    @Override
    public void onMultiWindowModeChanged(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14607393)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14607393);
            return;
        }
        super.onMultiWindowModeChanged(z);
        // Only entering multi-window mode while visible updates the video. The post defers this
        // until after the list's next layout pass, so autoplay sees the resized list.
        if (z && this.visibleToUser) {
            this.recyclerView.post(new Runnable() {

                @Override
                public final void run() {
                    MainMediaPageFragment.this.updateVideoState();
                }
            });
        }
    }

    /**
     * Restarts or stops autoplay according to the current visibility; it is run from the post in
     * onMultiWindowModeChanged.
     */
    void updateVideoState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11983138)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11983138);
        } else {
            FeedVideoHelper.autoPlayVideo(this.visibleToUser, this.recyclerView, this.prefKey);
        }
    }

    /**
     * Fixed page name used in page-info registration in onResume and in the disappear event in
     * onPause.
     */
    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10368337) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10368337) : "c_75bo96wf";
    }

    @Override
    public final Map<String, Object> getPageParams() {
        return null;
    }

    /**
     * Always false here; the loads issued in this class choose their CachePolicy2 explicitly.
     */
    @Override
    public final boolean shouldPreferCache() {
        return false;
    }

    @Override
    public void onDestroyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8410160)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8410160);
            return;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1371788)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1371788);
            return;
        }
        super.onDestroy();
        // Removes this page's status listener and lets the adapter release its resources.
        FeedStatusCache.getInstance(getContext()).detach();
        FeedStreamAdapter feedStreamAdapter = this.feedAdapter;
        if (feedStreamAdapter != null) {
            feedStreamAdapter.destroy();
        }
    }

    @Override
    public final ViewFactory getViewFactory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5307662)) {
            return (ViewFactory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5307662);
        } else if (this.isSpecialChannel) {
            PullToRefreshViewFactory<HeaderFooterRcview> pullToRefreshViewFactory = new PullToRefreshViewFactory<>(R.layout.drarevel_component_pull_to_refresh_rc);
            this.pullRefreshView = pullToRefreshViewFactory;
            return pullToRefreshViewFactory;
        } else {
            return new ResourceViewFactory(R.layout.main_media_rc_view);
        }
    }

    /**
     * Does nothing; the view model is disposed in onStateChanged, but only when the host is
     * MovieMainActivity and that activity is destroyed.
     */
    @Override
    public final void releaseViewModel() {
    }

    @Override
    public final boolean isActionEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The action is enabled only while the list is scrolled to its top.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10059187) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10059187)).booleanValue() : RecyclerViewUtils.isAtTop(this.recyclerView, false);
    }

    @Override
    public final void performAction() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12397179)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12397179);
        } else if (!isVisible()) {
            this.forceRefresh = true;
        } else {
            if (this.viewModel != null) {
                this.viewModel.load(this.dataSource.setSchedulers(CachePolicy2.ForceNetWork));
            }
            FeedStreamAdapter feedStreamAdapter = this.feedAdapter;
            if (feedStreamAdapter != null) {
                // Releases the adapter's current resources before the fresh data arrives.
                feedStreamAdapter.release();
            }
            if (this.visibleToUser || this.isSpecialChannel) {
                // Clears the saved position so that no video autoplays from the old list after the
                // reload.
                this.prefs.edit().putInt(this.prefKey, -1).apply();
            }
        }
    }

    /**
     * Decides, for the item at data index i, whether its player is shown and bound or its cover
     * view is shown instead. Nothing happens unless this page is showing.
     */
    @Override
    public final void onPlayerReady(PlayerView playerView, View view, int i) {
        Object[] objArr = {playerView, view, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8560774)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8560774);
        } else if (this.visibleToUser || this.isSpecialChannel) {
            // With no saved position, it asks FeedVideoHelper to choose a video to autoplay later
            // instead of binding this one.
            if (this.prefs.getInt(this.prefKey, -1) == -1) {
                FeedVideoHelper.autoPlayVideoDeferred(true, this.recyclerView, this.prefKey, true);
                return;
            }
            Context context = getContext();
            // The saved value is an adapter position, so it is compared with headerCount + i; with
            // 1 header and i = 2, a saved 3 matches. The player must also be unattached, and the
            // autoplay setting must be on for the current network: the Wi-Fi key when not on a
            // mobile network, the cellular key when on one.
            if (this.feedAdapter != null && context != null && this.prefs.getInt(this.prefKey, -1) == this.feedAdapter.getHeaderCount() + i && !playerView.isPlayerAttached() && ((!FeedVideoHelper.isMobileNetwork(context) && this.prefs.getBoolean("feed_video_is_auto_play_wifi", false)) || (FeedVideoHelper.isMobileNetwork(context) && this.prefs.getBoolean("feed_video_is_auto_play_wifi_cellular", false)))) {
                view.setVisibility(View.GONE);
                playerView.setVisibility(View.VISIBLE);
                // Binds at the adapter position, not the data index, so the controller addresses
                // the same row the saved value refers to.
                FeedVideoController.getInstance().bindPlayer(playerView, this.recyclerView, i + this.feedAdapter.getHeaderCount());
                return;
            }
            // Otherwise the cover view is shown, the player is hidden
            // and released.
            view.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.GONE);
            FeedVideoController.getInstance().releasePlayer(playerView);
        }
    }

    /**
     * Stores the position reported by the adapter's video listener under prefKey; onPlayerReady
     * and onResume read it back.
     */
    @Override
    public final void onFeedVisible(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15228116)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15228116);
        } else {
            FeedVideoHelper.saveAutoPlayPosition(this.recyclerView, this.prefKey, i);
        }
    }

    /**
     * Called when the shared feed status cache changes. It posts a refresh of every non-header
     * row, so the refresh runs outside the current layout or callback.
     */
    @Override
    public final void onStatusChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5187170)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5187170);
            return;
        }
        HeaderFooterRcview headerFooterRcview = this.recyclerView;
        if (headerFooterRcview != null) {
            headerFooterRcview.post(new Runnable() {

                @Override
                public final void run() {
                    RecyclerView.Adapter adapter = MainMediaPageFragment.this.recyclerView.getAdapter();
                    if (adapter instanceof RecyclerAdapter) {
                        RecyclerAdapter recyclerAdapter = (RecyclerAdapter) adapter;
                        // Range starts after the headers: with 2 headers and 12 items in total,
                        // positions 2 to 11 (count 10) are rebound and headers are left alone.
                        recyclerAdapter.notifyItemRangeChanged(recyclerAdapter.getHeaderCount(), recyclerAdapter.getItemCount() - recyclerAdapter.getHeaderCount());
                    }
                }
            });
        }
    }

    /**
     * Registered on the main activity's lifecycle in onViewCreated. It receives every event but
     * acts only on ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent) {
        Object[] objArr = {lifecycleOwner, lifecycleEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1361447)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1361447);
        } else if (lifecycleEvent == Lifecycle.Event.ON_DESTROY && this.viewModel != null) {
            this.viewModel.dispose();
        }
    }

    /**
     * Creates the timer and the login and logout observers here, because onViewCreated registers
     * these fields and they must not be null by then.
     */
    public MainMediaPageFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4869302)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4869302);
            return;
        }
        this.timer = new Stopwatch();
        this.visibleToUser = false;
        // Forwards login events to onLogin, which may clear the saved autoplay position as well as
        // setting forceRefresh.
        this.loginObserver = new Observer<LoginEventModel>() {

            @Override
            public void onChanged(LoginEventModel loginEventModel) {
                MainMediaPageFragment.this.onLogin(loginEventModel);
            }
        };
        this.logoutObserver = new Observer<LogoutEventModel>() {

            private void onLogout(LogoutEventModel logoutEventModel) {
                MainMediaPageFragment.this.forceRefresh = true;
            }

            @Override
            public void onChanged(LogoutEventModel logoutEventModel) {
                onLogout(logoutEventModel);
            }
        };
    }
}
