/*
 * Shows a vertical, one-item-per-screen feed of short videos. A RecyclerView is seeded from
 * FeedCache, or from a single target video, and grows with pages from FeedViewModel as the
 * load-more listener fires. Player callbacks decide which item is current: onPlayerStarted stores
 * the snapped position, logs a view and fetches detail data, which is pushed into the adapter and
 * the host LittleVideoActivity. Share, comment, like, follow, report and delete act on an item
 * through LittleVideoApi and then rebind its view. The adapter's item list, the seed list feeds,
 * removedFeeds and currentPosition together decide where new page data is appended.
 */
package com.drarevel.android.presentation.littlevideo.page;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.loadmore.LoadMoreScrollListener;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.android.presentation.littlevideo.R;
import com.drarevel.android.presentation.littlevideo.adapter.FeedCache;
import com.drarevel.android.presentation.littlevideo.api.LittleVideoApi;
import com.drarevel.android.presentation.littlevideo.player.PlayerStateListener;
import com.drarevel.android.presentation.littlevideo.modle.Feed;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoData;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoDataSource;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoRepository;
import com.drarevel.android.presentation.littlevideo.modle.SuccessBean;
import com.drarevel.android.presentation.littlevideo.modle.SuccessWrap;
import com.drarevel.android.presentation.littlevideo.usecase.FeedPageUseCase;
import com.drarevel.android.presentation.littlevideo.viewmodel.FeedViewModel;
import com.drarevel.android.presentation.littlevideo.views.LittleVideoRightView;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.monitor.IMonitor;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.lifecycle.LifecycleDispatcher;
import com.drarevel.android.videoplayer.preload.PreloadManager;
import com.drarevel.android.videoplayer.recycler.PlayerBinder;
import com.drarevel.android.videoplayer.recycler.PrefetchScrollListener;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MasterFounderModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.NetworkUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The host activity must be a LittleVideoActivity, because handleVideoData casts getActivity() to
 * it. The fragment passes itself to the adapter as the player-state, recommend and right-menu
 * listener.
 */
public class LittleVideoFragment extends RxFragment implements PlayerStateListener, LittleVideoAdapter.OnRecommendVideoListener, LittleVideoRightView.OnRightMenuClickListener {
    /**
     * Each method first hands this field and its arguments to PatchProxy.isSupport. When that
     * returns true, the call goes to PatchProxy.accessDispatch, whose result is returned where
     * there is one, and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public LinearLayoutManager layoutManager;
    public HeaderFooterRcview recyclerView;
    public LittleVideoAdapter adapter;
    /**
     * Set from every page state in onPageState. onPlayerStarted reads it to retry loading near the
     * end of the list, and clears it when it retries.
     */
    public boolean loadError;
    /**
     * Set only by setTargetVideo. When true, onViewCreated replaces the seed with one placeholder
     * feed and requests the first page at once, and handleVideoData also fills the placeholder at
     * position 0 through updateItem.
     */
    public boolean hasTargetVideo;
    public long targetVideoId;
    public String targetVideoUrl;
    public IShareBridge shareBridge;
    public FollowListener followListener;
    public IEnvironment environment;
    public SnapHelper snapHelper;
    public int[] shareChannels;
    public LoadMoreScrollListener loadMoreListener;
    /**
     * Makes the first load-more event call load with full params from buildPageParams. Every later
     * event calls loadNextPage instead. onViewCreated sets it early when a target video is
     * present.
     */
    public boolean firstPageRequested;
    public int channelId;
    public int clickedIndex;
    public int offset;
    public ILoginSession loginSession;
    public LittleVideoRepository repository;
    public IAnalyseClient analyseClient;
    public IMonitor monitor;
    public FeedViewModel viewModel;
    /**
     * Seed items read from FeedCache in readArguments, or the single placeholder item. The adapter
     * receives a copy, so this list's size stays the seed count that onPageData subtracts.
     */
    public List<Feed> feeds;
    /**
     * -1 until the first onPlayerStarted, so getCurrentFeed returns null and onStart requests
     * nothing before a video has started.
     */
    public int currentPosition;
    /**
     * True until the first non-null page arrives. While true, the retry in onPlayerStarted calls
     * load again instead of loadNextPage.
     */
    public boolean isFirstLoad;
    /**
     * Counts feeds taken out of the adapter by deleteCurrentFeed. onPageData adds it back, so
     * deletions do not shift the offset into the accumulated page data.
     */
    private int removedFeeds;

    /**
     * Notified from onShare with the current item's video id and its user id, or 0 when the item
     * has no user.
     */
    public interface FollowListener {
        void onFollow(long videoId, long userId);
    }

    /**
     * Sets the defaults the lifecycle methods rely on: an empty seed list, no current item (-1),
     * first load pending and no target video.
     */
    public LittleVideoFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1342129)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1342129);
            return;
        }
        this.hasTargetVideo = false;
        this.loadError = false;
        this.feeds = new ArrayList<>();
        this.currentPosition = -1;
        this.isFirstLoad = true;
        this.shareBridge = ServiceLoaderFacade.load(getContext(), IShareBridge.class);
        // The channel keys, in the order onShare builds a ShareData for each. The switch there
        // sets title and content only for keys 1, 2, 3, 4, 5 and 7; the others get only the image,
        // category and url.
        this.shareChannels = new int[]{5, 4, 1, 2, 3, 6, 8, 7};
        this.firstPageRequested = false;
    }

    /**
     * The argument order is (id, index, offset), while the bundle keys are channel_id,
     * clicked_video_index and offset. readArguments reads them back with the same keys.
     */
    public static LittleVideoFragment newInstance(int id, int index, int offset) {
        Object[] objArr = {new Integer(id), new Integer(index), new Integer(offset)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13498826)) {
            return (LittleVideoFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13498826);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("channel_id", id);
        bundle.putInt("offset", offset);
        bundle.putInt("clicked_video_index", index);
        LittleVideoFragment littleVideoFragment = new LittleVideoFragment();
        littleVideoFragment.setArguments(bundle);
        return littleVideoFragment;
    }

    /**
     * readArguments has to run first, because channelId and offset feed setPendingPage and the
     * FeedPageUseCase built here. onViewCreated uses viewModel, so this must complete before the
     * view is set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12013940)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12013940);
            return;
        }
        super.onCreate(savedInstanceState);
        readArguments();
        this.repository = CommentModelProvider.getCommentModel(getContext());
        this.repository.setPendingPage(this.offset);
        this.viewModel = new FeedViewModel(getContext(), new FeedPageUseCase(SchedulerProvider.INSTANCE, this.repository, this.channelId));
        this.environment = ServiceLoaderFacade.load(getContext(), IEnvironment.class);
        this.loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        this.analyseClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
        this.monitor = ServiceLoaderFacade.load(getContext(), IMonitor.class);
    }

    /**
     * With no arguments, every field keeps its default and feeds stays the empty list from the
     * constructor. Missing keys read as 0 through getInt.
     */
    private void readArguments() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7293758)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7293758);
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.feeds = FeedCache.getInstance().getFeeds();
            this.clickedIndex = arguments.getInt("clicked_video_index");
            this.channelId = arguments.getInt("channel_id");
            this.offset = arguments.getInt("offset");
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6205732)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6205732);
        }
        return inflater.inflate(R.layout.drarevel_littlevideo_rc, container, false);
    }

    /**
     * Builds the first-page request around the clicked video. It reads the item at
     * clicked_video_index from FeedCache, not from the adapter, and uses 0 as the video id when
     * the index is out of range or the feed or its video is null. Example: a cache of 4 feeds and
     * index 2 sends the third feed's video id; index 4 sends 0.
     */
    public final PageParams<LittleVideoDataSource.FeedListParams> buildPageParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5199745)) {
            return (PageParams) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5199745);
        }
        List<Feed> feeds = FeedCache.getInstance().getFeeds();
        int i = getArguments().getInt("clicked_video_index", 0);
        long j = 0;
        if (feeds.size() > i) {
            Feed feed = feeds.get(i);
            if (!(feed == null || feed.getVideo() == null)) {
                j = feed.getVideo().videoId;
            }
        }
        return new PageParams<>(new LittleVideoDataSource.FeedListParams(j, this.channelId, 1));
    }

    /**
     * Puts back the pending page that onCreate set from offset, and disposes the view model whose
     * streams onViewCreated subscribed to.
     */
    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4662238)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4662238);
            return;
        }
        super.onDestroy();
        this.repository.setPendingPage(0);
        this.viewModel.dispose();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 81516)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 81516);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The layout's RecyclerView must be a HeaderFooterRcview; the cast throws otherwise.
        this.recyclerView = (HeaderFooterRcview) view.findViewById(R.id.movie_littlevideo_rc);
        this.layoutManager = new LinearLayoutManager(getContext());
        this.recyclerView.setLayoutManager(this.layoutManager);
        // The pager snap keeps exactly one item settled on screen. getCurrentPosition depends on
        // findSnapView from this helper.
        this.snapHelper = new PagerSnapHelper();
        this.snapHelper.attachToRecyclerView(this.recyclerView);
        // The load-more listener takes its loading and error state from the view model's page
        // states and emits events that are routed to onLoadMoreRequested.
        this.loadMoreListener = new LoadMoreScrollListener(this.recyclerView);
        CompositeSubscription compositeSubscription = new CompositeSubscription();
        compositeSubscription.add(this.loadMoreListener.bindLoadState(this.viewModel.observePageStates()));
        compositeSubscription.add(this.loadMoreListener.loadMoreEvents().subscribe(RxObservers.ofNext(new Action1() {
            @Override
            public final void call(Object obj) {
                LittleVideoFragment.this.onLoadMoreRequested((Void) obj);
            }
        })));
        // A second page-state subscription that only copies the error flag into loadError.
        this.viewModel.observePageStates().subscribe(new Action1() {
            @Override
            public final void call(Object obj) {
                LittleVideoFragment.this.onPageState((PageViewModel.PageState) obj);
            }
        });
        PlayerBinder playerBinder = new PlayerBinder(getFragmentManager());
        // The same fragment manager and PlayerBinder are shared with the adapter, and this
        // fragment fills all three listener slots.
        this.adapter = new LittleVideoAdapter(this.recyclerView, getFragmentManager(), playerBinder, getContext(), this, this, this, true);
        this.recyclerView.setAdapter(this.adapter);
        // Prefetching is tied to the fragment manager's lifecycle dispatcher and to this
        // RecyclerView's scrolling.
        new PrefetchScrollListener<>(this.adapter, new PreloadManager(5)).attachTo(LifecycleDispatcher.getDispatcher(getFragmentManager()), this.recyclerView);
        // The placeholder carries only the video id and url. Display data reaches it later through
        // updateItem in handleVideoData.
        if (this.hasTargetVideo) {
            Feed feed = new Feed();
            Feed.Video video = new Feed.Video();
            video.videoId = this.targetVideoId;
            video.videoUrl = this.targetVideoUrl;
            feed.setVideo(video);
            this.feeds.clear();
            this.feeds.add(feed);
        }
        // The adapter receives a copy, so adding or removing adapter items never changes feeds.
        // The scroll happens only when clickedIndex lies inside the seed, for example index 3 with
        // 5 seed items.
        if (!CollectionUtils2.isEmpty(this.feeds)) {
            this.adapter.setData(new ArrayList(this.feeds));
            if (this.feeds.size() > this.clickedIndex) {
                this.recyclerView.scrollToPosition(this.clickedIndex);
            }
        }
        // Data and errors use two separate subscriptions, each ended by bindToLifecycle. The first
        // handles only onNext, the second only onError.
        this.viewModel.observeData().compose(bindToLifecycle()).subscribe(RxObservers.ofNext(new Action1() {
            @Override
            public final void call(Object obj) {
                LittleVideoFragment.this.onPageData((PageBase) obj);
            }
        }));
        this.viewModel.observeData().compose(bindToLifecycle()).subscribe(RxObservers.ofError(new Action1() {
            @Override
            public final void call(Object obj) {
                LittleVideoFragment.this.onPageError((Throwable) obj);
            }
        }));
        this.viewModel.observeStates().compose(bindToLifecycle()).subscribe(RxObservers.ofNext(new Action1() {
            @Override
            public final void call(Object obj) {
            }
        }));
        // With a target video, the first page is requested from the network at once, and the flag
        // makes the next load-more event take loadNextPage.
        if (this.hasTargetVideo) {
            this.firstPageRequested = true;
            this.viewModel.load(buildPageParams().setSchedulers(CachePolicy2.ForceNetWork));
        }
        // Follow changes posted on the bus, including those from onFollow, update only the current
        // item, and only when its author id equals masterUserId. The flag is written into the feed
        // and the visible view is rebound. Observing with the view lifecycle owner stops delivery
        // once the view is destroyed.
        BusApiFactory.createProxy(EventStreams.class).observeMasterFounder().observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<MasterFounderModel>() {
            @Override
            public void onChanged(MasterFounderModel model) {
                Feed feed = LittleVideoFragment.this.adapter.getItem(LittleVideoFragment.this.currentPosition);
                if (feed != null && feed.littleVideoData != null && feed.littleVideoData.userModel != null && feed.littleVideoData.userModel.id == model.masterUserId) {
                    feed.littleVideoData.userFollow = model.isFollow;
                    View itemView = LittleVideoFragment.this.layoutManager.findViewByPosition(LittleVideoFragment.this.currentPosition);
                    if (itemView != null) {
                        LittleVideoFragment.this.adapter.detailBind(itemView, LittleVideoFragment.this.currentPosition, false);
                    }
                }
            }
        });
    }

    /**
     * Example: with no target video, the first event loads the page around the clicked video from
     * the network, and the second and later events each ask for the next page.
     */
    private void onLoadMoreRequested(Void ignored) {
        if (!this.firstPageRequested) {
            this.firstPageRequested = true;
            this.viewModel.load(buildPageParams().setSchedulers(CachePolicy2.ForceNetWork));
            return;
        }
        this.viewModel.loadNextPage();
    }

    private void onPageState(PageViewModel.PageState pageState) {
        this.loadError = pageState.error;
    }

    /**
     * A null page, or a page with null data, is ignored, and then neither the monitor nor
     * isFirstLoad changes.
     */
    private void onPageData(PageBase pageBase) {
        if (pageBase != null && pageBase.getData() != null) {
            reportLoadResult(true, "");
            this.isFirstLoad = false;
            new StringBuilder("before:").append(this.adapter.getItems().size()).append(",").append(pageBase.getData().size());
            // Items the adapter holds beyond the seed feeds, plus any deleted ones, are the ones
            // already taken from earlier pages, because the page data seems to hold every page
            // loaded so far.
            // Example: 3 seed feeds, adapter at 13 items, page data at 20 gives 10 here. The page
            // data must have at least this many items, or the subList call below throws.
            int size = this.adapter.getItems().size() + this.removedFeeds - this.feeds.size();
            // Only the tail past the already-consumed count is taken. In the example above,
            // subList(10, 20) returns the 10 new items.
            List subList = pageBase.getData().subList(size, pageBase.getData().size());
            this.adapter.getItems().addAll(subList);
            // The index of the first inserted item: 23 items after the append minus 10 new gives
            // 13, the old adapter size.
            int size2 = this.adapter.getItems().size() - subList.size();
            int size3 = subList.size();
            // A range insert leaves the bound item views, including the playing one, in place,
            // unlike a full data-set refresh.
            this.adapter.notifyItemRangeInserted(size2, size3);
            new StringBuilder("after:").append(this.adapter.getItems().size()).append(",").append(pageBase.getData().size()).append(",").append(size).append(",").append(pageBase.getData().size()).append(",").append(size2).append(",").append(size3);
        }
    }

    private void onPageError(Throwable th) {
        reportLoadResult(false, th.getMessage());
    }

    /**
     * Nothing is reported when no monitor was loaded or the fragment is detached. Only failures
     * carry an extras map; its errMsg value is the throwable's message and may be null.
     */
    private void reportLoadResult(boolean success, String str) {
        Object[] objArr = {new Byte(success ? (byte) 1 : 0), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16048443)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16048443);
        } else if (this.monitor != null && getActivity() != null) {
            IMonitor.MonitorEvent monitorEvent = new IMonitor.MonitorEvent();
            monitorEvent.category = LittleVideoActivity.class.getSimpleName();
            if (success) {
                monitorEvent.label = "success";
            } else {
                monitorEvent.label = "fail";
                monitorEvent.extras = new HashMap<>();
                monitorEvent.extras.put("errMsg", str);
            }
            this.monitor.monitor(monitorEvent);
        }
    }

    /**
     * Takes effect only if called before onViewCreated, which is the only place hasTargetVideo is
     * checked for seeding and the first load.
     */
    public final void setTargetVideo(long videoId, String videoUrl) {
        Object[] objArr = {new Long(videoId), videoUrl};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15246632)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15246632);
            return;
        }
        this.targetVideoId = videoId;
        this.targetVideoUrl = videoUrl;
        this.hasTargetVideo = true;
    }

    /**
     * Works on the item at currentPosition and does nothing until a video has started. It logs an
     * analytics event with the feed id and user id (an empty string when there is no user), then
     * sends the text through loadFeedText with SpamVideoParams. A failure shows a fixed snackbar
     * text.
     */
    public final void sendComment(String content) {
        Object[] objArr = {content};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13373604)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13373604);
            return;
        }
        Feed currentFeed = getCurrentFeed();
        if (currentFeed != null && currentFeed.getVideo() != null) {
            final long videoId = currentFeed.getVideo().videoId;
            final long id = currentFeed.getId();
            HashMap hashMap = new HashMap();
            hashMap.put("id", Long.valueOf(id));
            hashMap.put("userid", currentFeed.getUser() == null ? "" : Long.valueOf(currentFeed.getUser().userId));
            this.analyseClient.advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_movie_kpxsdonc").setPageId("b_movie_17go4p62_mc").setParams(hashMap).build());
            // bindToLifecycle ends the subscription with the fragment, so no snackbar is shown
            // after it is gone.
            this.viewModel.loadFeedText(new LittleVideoDataSource.SpamVideoParams(videoId, id, 2, content)).compose(bindToLifecycle()).subscribe(new Subscriber<String>() {
                public void onStart() {
                    super.onStart();
                }

                public void onCompleted() {
                }

                public void onError(Throwable e) {
                    SnackbarUtils.show(LittleVideoFragment.this.getContext(), "举报失败，请稍候重试");
                }

                public void onNext(String tips) {
                    // Only non-empty tips from the server are shown.
                    if (!TextUtils.isEmpty(tips)) {
                        SnackbarUtils.show(LittleVideoFragment.this.getContext(), tips);
                    }
                }
            });
        }
    }

    /**
     * The removed item is the feed captured when the call was made, found by List.remove, so it
     * still works if the user has scrolled since. Example: 3 seed feeds, 13 adapter items and one
     * deletion leave 12 items and removedFeeds at 1, so onPageData still computes 12 + 1 - 3 = 10.
     */
    public final void deleteCurrentFeed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4650393)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4650393);
            return;
        }
        final Feed currentFeed = getCurrentFeed();
        if (currentFeed != null && currentFeed.getVideo() != null) {
            LittleVideoApi.INSTANCE.deleteVideo(getContext(), currentFeed.getVideo().videoId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SuccessBean>() {
                public void onCompleted() {
                }

                public void onError(Throwable e) {
                    if (LittleVideoFragment.this.getActivity() != null) {
                        SnackbarUtils.show(LittleVideoFragment.this.getActivity(), "删除失败，请稍候重试");
                    }
                }

                public void onNext(SuccessBean successBean) {
                    if (successBean.success && LittleVideoFragment.this.adapter != null) {
                        if (LittleVideoFragment.this.adapter.getItems().remove(currentFeed)) {
                            LittleVideoFragment.this.removedFeeds++;
                        }
                        // When the last item is deleted, the host activity is finished instead of
                        // showing an empty list. Otherwise the whole list is rebound, because
                        // positions after the removed item have moved.
                        if (CollectionUtils2.isEmpty(LittleVideoFragment.this.adapter.getItems()) && LittleVideoFragment.this.getActivity() != null) {
                            LittleVideoFragment.this.getActivity().finish();
                        } else {
                            LittleVideoFragment.this.adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * Fetches detail data again for the current item each time the fragment becomes visible. On
     * the first start currentPosition is -1, so nothing is requested.
     */
    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3819879)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3819879);
            return;
        }
        super.onStart();
        requestVideoData(this.currentPosition);
    }

    /**
     * Both callers pass the value currentPosition holds at that moment: onStart passes it
     * directly, and onPlayerStarted assigns it just before the call. So the feed looked up here
     * and the position used in the callbacks refer to the same item.
     */
    private void requestVideoData(final int position) {
        Object[] objArr = {new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11807776)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11807776);
            return;
        }
        final Feed feed = getFeedAt(this.currentPosition);
        if (feed != null && feed.getVideo() != null) {
            // The request runs on the IO scheduler and the results arrive on the main thread,
            // where the adapter and views are touched.
            LittleVideoApi.INSTANCE.loadVideoData(getContext(), feed.getVideo().videoId, this.channelId, this.loginSession.getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LittleVideoData>() {
                @Override
                public void onNext(LittleVideoData littleVideoData) {
                    handleVideoData(littleVideoData);
                }

                public void onCompleted() {
                }

                public void onError(Throwable e) {
                    if (LittleVideoFragment.this.getActivity() != null) {
                        SnackbarUtils.show(LittleVideoFragment.this.getActivity(), "加载失败，请稍候或尝试刷新");
                    }
                }

                // The adapter and activity are updated only while the fragment is attached and its
                // adapter exists. The view event below is logged whenever the data has a movie,
                // even when that update was skipped.
                private void handleVideoData(LittleVideoData littleVideoData) {
                    if (LittleVideoFragment.this.adapter != null && LittleVideoFragment.this.getActivity() != null) {
                        // A non-positive id means there is no detail data: the host activity's
                        // data is cleared and its spam button is hidden, and the item is refreshed
                        // with the last flag set to true.
                        if (littleVideoData.id <= 0) {
                            ((LittleVideoActivity) LittleVideoFragment.this.getActivity()).setVideoData((LittleVideoData) null);
                            // findViewByPosition returns null when the item has no laid-out view,
                            // and that null is passed on to detailBind.
                            LittleVideoFragment.this.adapter.detailBind(LittleVideoFragment.this.layoutManager.findViewByPosition(position), position, true);
                            ((LittleVideoActivity) LittleVideoFragment.this.getActivity()).setSpamButtonVisible(true);
                        } else {
                            ((LittleVideoActivity) LittleVideoFragment.this.getActivity()).setVideoData(littleVideoData);
                            ((LittleVideoActivity) LittleVideoFragment.this.getActivity()).setSpamButtonVisible(false);
                            LittleVideoFragment.this.adapter.updateLittleVideoData(position, littleVideoData);
                            // Only the placeholder built for a target video sits at position 0
                            // with nothing but an id and url, so only it gets the full item update
                            // before the detail rebind.
                            if (LittleVideoFragment.this.hasTargetVideo && position == 0) {
                                LittleVideoFragment.this.adapter.updateItem(LittleVideoFragment.this.layoutManager.findViewByPosition(0), littleVideoData);
                            }
                            LittleVideoFragment.this.adapter.detailBind(LittleVideoFragment.this.layoutManager.findViewByPosition(position), position, false);
                        }
                    }
                    if (littleVideoData.movie != null) {
                        LittleVideoFragment.this.logEvent("b_movie_b_idujq3yo_mv", "view", feed);
                    }
                }
            });
        }
    }

    @Override
    public void onButtonsShown(Feed feed) {
    }

    @Override
    public void onAvatarClick(Feed feed) {
    }

    /**
     * Without detail data for the tapped feed, only a failure snackbar is shown. The follow
     * listener is told about the item at currentPosition, which may differ from the feed passed
     * in.
     */
    @Override
    public void onShare(Feed feed) {
        Object[] objArr = {feed};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9211038)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9211038);
        } else if (feed == null || feed.littleVideoData == null) {
            if (getActivity() != null) {
                SnackbarUtils.show(getActivity(), "分享失败，请稍候或尝试刷新");
            }
        } else {
            if (!(this.followListener == null || getCurrentFeed() == null || getCurrentFeed().getVideo() == null)) {
                this.followListener.onFollow(getCurrentFeed().getVideo().videoId, getCurrentFeed().getUser() != null ? getCurrentFeed().getUser().userId : 0);
            }
            String str = feed.getVideo().imgUrl;
            if (!TextUtils.isEmpty(str) && str.contains("/w.h/")) {
                str = str.replace("/w.h/", "/");
            }
            // When the detail data has no share title or subtitle, built-in default texts are used
            // instead.
            String str2 = TextUtils.isEmpty(feed.littleVideoData.smallShareTitle) ? "发现一条好视频，快来看~" : feed.littleVideoData.smallShareTitle;
            String str3 = TextUtils.isEmpty(feed.littleVideoData.smallSecondTitle) ? "来猫眼~发现精彩好视频" : feed.littleVideoData.smallSecondTitle;
            // Sized for all channels and filled in shareChannels order. append suits keys added in
            // this order, and the share bridge receives one ShareData per channel key.
            SparseArray sparseArray = new SparseArray(this.shareChannels.length);
            for (int i2 = 0; i2 < this.shareChannels.length; i2++) {
                ShareData shareData = new ShareData();
                shareData.imageUrl = str;
                shareData.pageCid = getAnalyseCategory();
                if (!TextUtils.isEmpty(feed.littleVideoData.smallShareUrl)) {
                    shareData.url = Uri.parse(feed.littleVideoData.smallShareUrl).buildUpon().appendQueryParameter("feedchannelid", this.channelId + "").build().toString();
                }
                switch (this.shareChannels[i2]) {
                    case 1:
                    case 2:
                        shareData.title = str2;
                        shareData.content = str3;
                        break;
                    case 3:
                        shareData.title = "";
                        shareData.content = str2;
                        break;
                    case 4:
                    case 5:
                    case 7:
                        shareData.title = str2;
                        shareData.content = str3;
                        break;
                }
                sparseArray.append(this.shareChannels[i2], shareData);
            }
            // Checked again because share targets need an attached activity.
            if (getActivity() != null) {
                this.shareBridge.share(getActivity(), sparseArray);
            }
        }
    }

    /**
     * Opens CommentDialog on the activity's fragment manager with the video id. The comment count
     * is added only when detail data is present, so the dialog may not find a com_num argument.
     */
    @Override
    public void onComment(Feed feed) {
        Object[] objArr = {feed};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8611435)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8611435);
        } else if (getActivity() != null && feed != null && feed.getVideo() != null) {
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            CommentDialog newInstance = CommentDialog.newInstance();
            Bundle bundle = new Bundle();
            bundle.putLong("video_id", feed.getVideo().videoId);
            if (feed.littleVideoData != null) {
                bundle.putInt("com_num", feed.littleVideoData.comment);
            }
            newInstance.setArguments(bundle);
            newInstance.show(supportFragmentManager, CommentDialog.TAG);
        }
    }

    /**
     * When likeType is 1 and the item is already approved, nothing happens; every other call
     * toggles the approval. So likeType 1 can only add an approval, while any other type adds or
     * removes. The rebind uses currentPosition, not the feed's own index.
     */
    @Override
    public void onLike(Feed feed, int likeType) {
        Object[] objArr = {feed, new Integer(likeType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16563820)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16563820);
        } else if (feed.littleVideoData != null) {
            if (likeType != 1 || !feed.littleVideoData.isApprove) {
                if (feed.littleVideoData.isApprove) {
                    cancelApprove(feed, this.currentPosition);
                } else {
                    approve(feed, this.currentPosition);
                }
            }
        }
    }

    /**
     * On success the count goes up, the flag flips and the item at the captured position is
     * rebound, followed by a click log. Errors and success flags that are false change nothing and
     * show nothing.
     */
    private void approve(final Feed feed, final int position) {
        Object[] objArr = {feed, new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9723818)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9723818);
        } else if (feed != null && feed.getVideo() != null) {
            LittleVideoApi.INSTANCE.approveVideo(getContext(), feed.getVideo().videoId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SuccessBean>() {
                public void onCompleted() {
                }

                public void onError(Throwable e) {
                }

                public void onNext(SuccessBean successBean) {
                    if (successBean.success && feed != null && feed.littleVideoData != null) {
                        feed.littleVideoData.approve++;
                        feed.littleVideoData.isApprove = !feed.littleVideoData.isApprove;
                        if (LittleVideoFragment.this.adapter != null) {
                            LittleVideoFragment.this.adapter.detailBind(LittleVideoFragment.this.layoutManager.findViewByPosition(position), position, false);
                        }
                        LittleVideoFragment.this.logEvent("b_bip53yn8", "click", feed);
                    }
                }
            });
        }
    }

    /**
     * Mirrors approve: on success the count goes down, the flag flips, and the same rebind and
     * click log follow. Failures are silent.
     */
    private void cancelApprove(final Feed feed, final int position) {
        Object[] objArr = {feed, new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10809268)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10809268);
        } else if (feed != null && feed.getVideo() != null) {
            LittleVideoApi.INSTANCE.cancelApproveVideo(getContext(), feed.getVideo().videoId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SuccessBean>() {
                public void onCompleted() {
                }

                public void onError(Throwable e) {
                }

                public void onNext(SuccessBean successBean) {
                    if (successBean.success && feed != null && feed.littleVideoData != null) {
                        feed.littleVideoData.approve--;
                        feed.littleVideoData.isApprove = !feed.littleVideoData.isApprove;
                        if (LittleVideoFragment.this.adapter != null) {
                            LittleVideoFragment.this.adapter.detailBind(LittleVideoFragment.this.layoutManager.findViewByPosition(position), position, false);
                        }
                        LittleVideoFragment.this.logEvent("b_pckzdrim", "click", feed);
                    }
                }
            });
        }
    }

    /**
     * The follow request carries the environment fingerprint and this fragment's channel. On a
     * true result it posts the followed user id with follow set to true on the bus. The observer
     * in onViewCreated then updates the current item if that user is its author.
     */
    @Override
    public void onFollow(Feed feed, String moduleCid, final long followUserId) {
        Object[] objArr = {feed, moduleCid, new Long(followUserId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 876822)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 876822);
            return;
        }
        LittleVideoApi.INSTANCE.followUser(getContext(), moduleCid, followUserId, this.channelId, this.environment.getFingerprint()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SuccessWrap>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(SuccessWrap successWrap) {
                if (successWrap.result) {
                    BusApiFactory.createProxy(EventStreams.class).observeMasterFounder().post(new MasterFounderModel(followUserId, true));
                }
            }
        });
    }

    /**
     * Ids of 0 or below are ignored. A fetched feed is handed to updateFeed for the slot after the
     * snapped item, for example slot 5 while item 4 is on screen.
     */
    @Override
    public void getRecommendVideo(long feedId) {
        Object[] objArr = {new Long(feedId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10682713)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10682713);
        } else if (feedId > 0) {
            LittleVideoApi.INSTANCE.loadFeed(getContext(), feedId, this.channelId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Feed>() {
                public void onCompleted() {
                }

                public void onError(Throwable e) {
                }

                public void onNext(Feed feed) {
                    if (feed != null) {
                        LittleVideoFragment.this.adapter.updateFeed(feed, LittleVideoFragment.this.getCurrentPosition() + 1);
                    }
                }
            });
        }
    }

    /**
     * The feed must not be null, since its id is read at once. The page name is fixed, and the
     * caller supplies the page id and the legacy event name.
     */
    private void logEvent(String pageId, String eventType, Feed feed) {
        Object[] objArr = {pageId, eventType, feed};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3125633)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3125633);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("id", feed.getId() + "");
        this.analyseClient.advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_movie_kpxsdonc").setPageId(pageId).setLegacyEventName(eventType).setParams(hashMap).build());
    }

    /**
     * Hides the pause overlay of the snapped item, if that item is laid out and has one.
     */
    @Override
    public void onPlayerReleased(PlayerView player) {
        Object[] objArr = {player};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9654272)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9654272);
            return;
        }
        int position = getCurrentPosition();
        View itemView = this.layoutManager.findViewByPosition(position);
        if (itemView != null && itemView.findViewById(R.id.video_pause) != null) {
            itemView.findViewById(R.id.video_pause).setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when suspended or when the item is not laid out. For interruptReason 1 it also
     * leaves playback alone. For any other reason it hides the pause overlay and sets
     * play-when-ready to true on the item's player.
     */
    @Override
    public void onPlayableChanged(int interruptReason, boolean isSuspended) {
        Object[] objArr = {new Integer(interruptReason), new Byte(isSuspended ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 348699)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 348699);
        } else if (this.layoutManager != null) {
            int position = getCurrentPosition();
            View itemView = this.layoutManager.findViewByPosition(position);
            if (itemView != null) {
                PlayerView playerView = (PlayerView) itemView.findViewById(R.id.little_video_player);
                if (isSuspended) {
                    return;
                }
                View pauseView = itemView.findViewById(R.id.video_pause);
                if (playerView != null && interruptReason != 1) {
                    if (interruptReason != 2) {
                        NetworkUtils.isUsingMobileData(playerView.getContext());
                    }
                    if (pauseView != null) {
                        pauseView.setVisibility(View.GONE);
                    }
                    playerView.getPlayerProxy().setPlayWhenReady(true);
                }
            }
        }
    }

    /**
     * Goes from the snap view to its ViewHolder to the adapter position. It returns 0 when there
     * is no snap view or holder, or when getAdapterPosition gives NO_POSITION (-1), such as while
     * an adapter update is still pending layout.
     */
    public final int getCurrentPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 934707)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 934707)).intValue();
        }
        View snapView = this.snapHelper.findSnapView(this.layoutManager);
        if (snapView != null) {
            RecyclerView.ViewHolder findContainingViewHolder = this.recyclerView.findContainingViewHolder(snapView);
            if (findContainingViewHolder != null) {
                int adapterPosition = findContainingViewHolder.getAdapterPosition();
                if (adapterPosition >= 0) {
                    return adapterPosition;
                }
            }
        }
        return 0;
    }

    /**
     * Runs each time playback starts on an item. It resets the restart counter, may retry a failed
     * load, hides the pause overlay and marks the snapped item as current in the adapter.
     */
    @Override
    public void onPlayerStarted(PlayerView player) {
        Object[] objArr = {player};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7236787)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7236787);
            return;
        }
        this.adapter.setRestartTime(0);
        int position = getCurrentPosition();
        // near the end of the list: retry loading after a failed page
        if (this.loadError && position >= this.adapter.getItems().size() - 5) {
            this.loadError = false;
            if (this.isFirstLoad) {
                this.viewModel.load(buildPageParams().setSchedulers(CachePolicy2.ForceNetWork));
            } else {
                this.viewModel.loadNextPage();
            }
        }
        View itemView = this.layoutManager.findViewByPosition(position);
        if (!(itemView == null || itemView.findViewById(R.id.video_pause) == null)) {
            itemView.findViewById(R.id.video_pause).setVisibility(View.GONE);
        }
        // Relies on the snapped position being inside the adapter's items, because getFeedAt
        // returns null outside that range.
        this.adapter.setCurrentId(getFeedAt(position).getId());
        // The view is logged and detail data fetched only when the snapped item changes. A replay
        // of the same item repeats neither.
        if (this.currentPosition != position) {
            this.currentPosition = position;
            logVideoView(position);
            requestVideoData(position);
        }
    }

    /**
     * When no view exists for currentPosition, including -1 before any playback, nothing is
     * changed.
     */
    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15817138)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15817138);
            return;
        }
        super.onResume();
        View itemView = this.layoutManager.findViewByPosition(this.currentPosition);
        if (itemView != null && itemView != null && itemView.findViewById(R.id.video_pause) != null) {
            itemView.findViewById(R.id.video_pause).setVisibility(View.GONE);
        }
    }

    /**
     * Logs a view event with the feed id as a string, or nothing when the position is outside the
     * adapter's items.
     */
    private void logVideoView(int pos) {
        Object[] objArr = {new Integer(pos)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15457095)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15457095);
            return;
        }
        Feed feed = getFeedAt(pos);
        if (feed != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("id", feed.getId() + "");
            this.analyseClient.advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_movie_kpxsdonc").setPageId("b_c5o0hije").setParams(hashMap).build());
        }
    }

    /**
     * Logs progress only when the duration is known and more than one second has played. The total
     * watched time counts restartTime full durations plus the current position. Example: duration
     * 10000 ms, restartTime 2 and position 3000 give 23000 ms, percent "230" and finished true
     * with 23 s. With restartTime 0 and position 5000 the result is "50", not finished, 5 s.
     */
    @Override
    public void onPlayerPaused(PlayerView player) {
        Object[] objArr = {player};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5241848)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5241848);
        } else if (player != null) {
            long position = player.getPlayerProxy().getPosition();
            long duration = player.getPlayerProxy().getDuration();
            if (duration > 0 && position > 1000) {
                // The default-locale NumberFormat allows at most two decimals and may group
                // digits, so 1234.5 can appear as "1,234.5".
                NumberFormat instance = NumberFormat.getInstance();
                instance.setMaximumFractionDigits(2);
                double watched = (this.adapter.getRestartTime() * duration + position) * 1.0d;
                double total = duration;
                String format = instance.format(watched / total * 100.0d);
                // Finished means more than 90% of one pass has played or a restart has happened.
                // Example: position 9500 of 10000 gives 0.95, so 9 s is logged as finished.
                if (!(position * 1.0d / total > 0.9d) && this.adapter.getRestartTime() <= 0) {
                    logPlayProgress(position / 1000, format, false);
                } else {
                    logPlayProgress((this.adapter.getRestartTime() * duration + position) / 1000, format, true);
                }
            }
        }
    }

    /**
     * Logs progress for the item that fills the screen, taken as the last completely visible one.
     * When none is completely visible, the position is -1, no view is found and nothing is logged.
     */
    public final void reportCurrentProgress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1825425)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1825425);
            return;
        }
        View itemView = this.layoutManager.findViewByPosition(this.layoutManager.findLastCompletelyVisibleItemPosition());
        if (itemView != null) {
            PlayerView playerView = (PlayerView) itemView.findViewById(R.id.little_video_player);
            if (playerView != null) {
                onPlayerPaused(playerView);
            }
        }
    }

    /**
     * Logged against the feed at currentPosition, not the item whose player was passed to
     * onPlayerPaused. Nothing is logged before a video has started.
     */
    private void logPlayProgress(long elapsed, String percent, boolean finish) {
        Object[] objArr = {new Long(elapsed), percent, new Byte(finish ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4994681)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4994681);
            return;
        }
        Feed currentFeed = getCurrentFeed();
        if (currentFeed != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("id", currentFeed.getId() + "");
            hashMap.put("elapsed", Long.valueOf(elapsed));
            hashMap.put("percent", percent);
            hashMap.put("finished", Boolean.valueOf(finish));
            this.analyseClient.advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_movie_kpxsdonc").setPageId("b_movie_8cskscyn_mv").setParams(hashMap).build());
        }
    }

    public final void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    /**
     * Returns null when the adapter or its item list is missing or the position is out of range,
     * including -1.
     */
    private Feed getFeedAt(int pos) {
        Object[] objArr = {new Integer(pos)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5492844)) {
            return (Feed) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5492844);
        }
        LittleVideoAdapter adapter = this.adapter;
        if (adapter != null && adapter.getItems() != null && pos >= 0 && pos < this.adapter.getItems().size()) {
            return this.adapter.getItems().get(pos);
        }
        return null;
    }

    /**
     * Reads the stored currentPosition, not the snapped position, so it lags until onPlayerStarted
     * runs for a newly snapped item.
     */
    private Feed getCurrentFeed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16403909)) {
            return (Feed) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16403909);
        }
        LittleVideoAdapter adapter = this.adapter;
        if (adapter != null && adapter.getItems() != null) {
            int position = this.currentPosition;
            if (position >= 0 && position < this.adapter.getItems().size()) {
                return this.adapter.getItems().get(this.currentPosition);
            }
        }
        return null;
    }

    /**
     * Returns the same page name used by every analytics call here. onShare puts it into each
     * ShareData as pageCid.
     */
    private String getAnalyseCategory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15200990)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15200990);
        }
        return "c_movie_kpxsdonc";
    }
}
