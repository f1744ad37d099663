/*
 * Shows one category tab of a vertical video feed list and moves "play next" through it. onCreate
 * reads the movie, module and video ids, the channel and an optional preloaded page from the
 * arguments, then subscribes to the view model so each loaded page goes into the adapter.
 * createViewFactory builds a pull-to-refresh wrapper and keeps its inner recycler view, and
 * onViewCreated fills that view with the adapter and binds it to paging. The use case serves the
 * preloaded page once and otherwise calls PgcTrailerApi. playNextVideo and notifyVideoPlayChanged
 * move the adapter's playing marker, and a local broadcast receiver keeps authors' follow flags
 * current.
 */
package com.sankuai.movie.pgcandtrailer.category;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.component.compat.CompatPullToRefreshHeaderFooterRcView;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.rest.model.community.Feed;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sankuai.movie.pgcandtrailer.api.PgcTrailerApi;
import com.sankuai.movie.pgcandtrailer.model.FeedVideos;
import com.sankuai.movie.pgcandtrailer.model.FeedVideosCategory;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Most methods here begin with a PatchProxy.isSupport check; when it returns true, the body is
 * skipped and accessDispatch is used instead, so any new logic must go after that check.
 */
public class PGCTrailerCategoryPagerItemFragment extends QuickFragment<String, FeedVideos> {
    /**
     * USER_ID and USER_FOLLOW are the extra keys read from a PGC_AUTHOR_FOLLOW_STATUS_REFRESH
     * broadcast.
     */
    public static final String USER_ID = "userId";
    public static final String USER_FOLLOW = "userFollow";
    public static final String PGC_AUTHOR_FOLLOW_STATUS_REFRESH = "pgc_author_follow_status_refresh";
    public static ChangeQuickRedirect changeQuickRedirect;

    public long movieId;
    /**
     * Stays null when the arguments carry no "video_id", and it is passed to the API in that
     * state.
     */
    public Long videoId;
    public long moduleId;
    public String channel;
    public PageableView pageableView;
    public PGCTrailerVideoListAdapter adapter;
    public PlayVideoListener listener;
    /**
     * Set when the current video is the last loaded one; the data subscriber then retries
     * playNextVideo with playingVideoId and feedType once the next page arrives.
     */
    public boolean waitingPlayNextVideo;
    public long playingVideoId;
    public int feedType;
    public View rootView;
    /**
     * Set when the playing marker moves in another module's tab, so this tab's refresh waits until
     * it becomes visible.
     */
    public boolean pendingNotifyDataChanged;
    public HeaderFooterRcview recyclerView;
    public LocalBroadcastManager localBroadcastManager;
    /**
     * The preloaded first page; it is non-null only until the first page reaches the data
     * subscriber, which clears it.
     */
    public FeedVideosCategory feedData;
    public BroadcastReceiver updatePGCAuthorFollowStatusReceiver;

    public static PGCTrailerCategoryPagerItemFragment newInstance(Bundle args) {
        if (PatchProxy.isSupport(new Object[]{args}, null, changeQuickRedirect, true, "91867c2eece143447460d61ba66b255a", 4611686018427387904L)) {
            return (PGCTrailerCategoryPagerItemFragment) PatchProxy.accessDispatch(new Object[]{args}, null, changeQuickRedirect, true, "91867c2eece143447460d61ba66b255a");
        }
        PGCTrailerCategoryPagerItemFragment pagerItemFragment = new PGCTrailerCategoryPagerItemFragment();
        pagerItemFragment.setArguments(args);
        return pagerItemFragment;
    }

    public PGCTrailerCategoryPagerItemFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1fe112c5e849e8eec721c28ccc7c7822", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1fe112c5e849e8eec721c28ccc7c7822");
            return;
        }
        waitingPlayNextVideo = false;
        pendingNotifyDataChanged = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "0b044601655015d278f6593a0d11fccc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "0b044601655015d278f6593a0d11fccc");
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments this returns before subscribing, so loaded pages never reach the
        // adapter.
        if (bundle == null) {
            return;
        }
        movieId = bundle.getLong("movie_id");
        if (bundle.containsKey("video_id")) {
            videoId = bundle.getLong("video_id");
        }
        moduleId = bundle.getLong("module_id");
        channel = bundle.getString("channel");
        if (bundle.containsKey("feed_data")) {
            feedData = (FeedVideosCategory) bundle.getSerializable("feed_data");
            // preloaded data without feeds is ignored and requested instead
            if (feedData != null && CollectionUtils2.isEmpty(feedData.feeds)) {
                feedData = null;
            }
        }
        // Each page from the view model replaces the adapter's data and hasMore flag.
        mBaseViewModel.observeData().subscribe(SubscriberWrapper.wrap(videos -> {
            if (PatchProxy.isSupport(new Object[]{videos}, this, changeQuickRedirect, false, "10290a3c0235507d534e6c20f337a2e7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{videos}, this, changeQuickRedirect, false, "10290a3c0235507d534e6c20f337a2e7");
                return;
            }
            adapter.setHasMore(videos.hasMore());
            adapter.setData(videos.feeds);
            // Clearing feedData here makes every later createObservable call, such as a load-more
            // after a preloaded page, go to the network instead of replaying the same page.
            feedData = null;
            // Resumes a deferred play: the saved video is now followed by newly loaded feeds, so
            // playNextVideo can pick the next one.
            if (waitingPlayNextVideo) {
                playNextVideo(moduleId, playingVideoId, feedType);
            }
        }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "19b80be1a26c4da7bd019e275a724b38", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "19b80be1a26c4da7bd019e275a724b38");
        }
        // The first view is kept and returned again, so a recreated view reuses the same hierarchy
        // and adapter.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "788d7da9789a5fd6af32732ee2c2f6c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "788d7da9789a5fd6af32732ee2c2f6c3");
            return;
        }
        // The adapter is built only once; with a reused rootView, later calls skip setup,
        // including super.onViewCreated, so nothing is bound twice.
        if (adapter == null) {
            super.onViewCreated(view, savedInstanceState);
            LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false);
            // recyclerView was assigned by the createViewFactory lambda during super.onCreateView,
            // so it must already exist here.
            recyclerView.setLayoutManager(recyclerViewLayoutManager);
            // The adapter takes the listener as it stands now, so setPlayVideoListener should be
            // called before the view is created.
            adapter = new PGCTrailerVideoListAdapter(getContext(), moduleId, channel, listener);
            // With a preloaded page, its first video is marked as playing from the start.
            if (feedData != null) {
                adapter.setPlayingVideoId(feedData.feeds.get(0).getVideo().videoId);
                adapter.setPlayingModuleId(moduleId);
            }
            recyclerView.setAdapter(adapter);
            pageableView = new PageableView(recyclerView);
            PageGuideHelper.bind(pageableView, (PageViewModel) mBaseViewModel);
        }
        // The receiver is registered once per fragment instance and unregistered in onDestroy.
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
            updateReceiverFromPGCAuthorInfo();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "edac5e085630e957bf3ab6a641399400", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "edac5e085630e957bf3ab6a641399400");
            return;
        }
        super.onDestroy();
        // The null check covers a fragment destroyed before onViewCreated, when nothing was
        // registered.
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(updatePGCAuthorFollowStatusReceiver);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "19e2794a852c7737c8a39f507217f4ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "19e2794a852c7737c8a39f507217f4ad");
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // Flushes a refresh that notifyVideoPlayChanged deferred while another module was playing.
        if (isVisibleToUser && pendingNotifyDataChanged) {
            pendingNotifyDataChanged = false;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public ViewFactory createViewFactory() {
        return (inflater, container) -> {
            if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, "40319aca49f763dd80cdf378639797f1", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, "40319aca49f763dd80cdf378639797f1");
            }
            // Pull-to-refresh is disabled, so paging happens only through load-more.
            CompatPullToRefreshHeaderFooterRcView pullToRefreshHeaderFooterRcView = new CompatPullToRefreshHeaderFooterRcView(inflater.getContext());
            pullToRefreshHeaderFooterRcView.setMode(PullToRefreshBase.Mode.DISABLED);
            pullToRefreshHeaderFooterRcView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            recyclerView = pullToRefreshHeaderFooterRcView.getRefreshableView();
            // Adds 15dp of horizontal padding and keeps the existing top and bottom padding.
            recyclerView.setPadding(DimensionUtils.dpToPx(15.0F), recyclerView.getPaddingTop(), DimensionUtils.dpToPx(15.0F), recyclerView.getPaddingBottom());
            recyclerView.setTag("recycler_view");
            return pullToRefreshHeaderFooterRcView;
        };
    }

    @Override
    public ListViewModel<String, Feed> createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "26308d8610025038d00afeb88bba6f87", 4611686018427387904L)) {
            return (ListViewModel<String, Feed>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "26308d8610025038d00afeb88bba6f87");
        }
        // Requests go through this use case; toFeedVideos adapts each FeedVideosCategory into the
        // FeedVideos paging type.
        return new ListViewModel<String, Feed>(new PageUseCase<String, Feed>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Observable<FeedVideos> createObservable(PageParams<String> params) {
                if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "abfb5b00bf7a90227960b87d37e5ba53", 4611686018427387904L)) {
                    return (Observable<FeedVideos>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "abfb5b00bf7a90227960b87d37e5ba53");
                }
                Observable<FeedVideosCategory> video;
                // While a preloaded page exists it is emitted directly with no request.
                if (feedData != null) {
                    video = Observable.just(feedData);
                } else {
                    // Offset, limit and timestamp come from the paging cursor; the call runs on
                    // the io scheduler and delivers on the main thread, where the subscriber
                    // touches the adapter.
                    video = PgcTrailerApi.getInstance().getFeedVideosCategory(movieId, moduleId, videoId, params.cursor.getOffset(), params.cursor.getLimit(), params.cursor.getTimestamp()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                }

                return video.map(feedVideosCategory -> toFeedVideos(feedVideosCategory));
            }

            private FeedVideos toFeedVideos(FeedVideosCategory feedVideosCategory) {
                if (PatchProxy.isSupport(new Object[]{feedVideosCategory}, this, changeQuickRedirect, false, "571119daae9ddfb6303b528087bd5107", 4611686018427387904L)) {
                    return (FeedVideos) PatchProxy.accessDispatch(new Object[]{feedVideosCategory}, this, changeQuickRedirect, false, "571119daae9ddfb6303b528087bd5107");
                }
                // The paging getters delegate to the source object, so the pager sees the server's
                // limit, offset, total and hasMore unchanged.
                FeedVideos feedVideos = new FeedVideos() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final int getPagingLimt() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ce006ad4e9daac7fe2f3720ec803d47b", 4611686018427387904L)) {
                            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ce006ad4e9daac7fe2f3720ec803d47b");
                        }
                        return feedVideosCategory.getPagingLimt();
                    }

                    @Override
                    public final int getPagingOffest() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "138faea18e36f80115be3cc9a0b3e57b", 4611686018427387904L)) {
                            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "138faea18e36f80115be3cc9a0b3e57b");
                        }
                        return feedVideosCategory.getPagingOffest();
                    }

                    @Override
                    public final int getPagingTotal() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1020279697b7cfa9e0fed58576cd73f6", 4611686018427387904L)) {
                            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1020279697b7cfa9e0fed58576cd73f6");
                        }
                        return feedVideosCategory.getPagingTotal();
                    }

                    @Override
                    public final boolean hasMore() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a6bace1798ccea71555bd4ad9638b62a", 4611686018427387904L)) {
                            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a6bace1798ccea71555bd4ad9638b62a");
                        }
                        return feedVideosCategory.hasMore();
                    }
                };
                // Timestamp and feeds are copied as references, not duplicated.
                feedVideos.timestamp = feedVideosCategory.timestamp;
                feedVideos.feeds = feedVideosCategory.feeds;
                return feedVideos;
            }
        });
    }

    @Override
    public PageRequest<String> initParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2cff5ef1f5488027a9e1efb6e5d3c425", 4611686018427387904L)) {
            return (PageRequest<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2cff5ef1f5488027a9e1efb6e5d3c425");
        }
        // The first request carries a null parameter; paging state lives in the cursor read by
        // createObservable.
        return new PageRequest<>(null);
    }

    public long getModuleId() {
        return moduleId;
    }

    public void playNextVideo(long moduleId, long videoId, int feedType) {
        if (PatchProxy.isSupport(new Object[]{new Long(moduleId), new Long(videoId), new Integer(feedType)}, this, changeQuickRedirect, false, "c1911ec5ca413cb8db42b1991284b938", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(moduleId), new Long(videoId), new Integer(feedType)}, this, changeQuickRedirect, false, "c1911ec5ca413cb8db42b1991284b938");
            return;
        }
        // Does nothing until the view has built the adapter and a listener is set.
        if (adapter == null || listener == null) {
            return;
        }
        // Requests for other modules are ignored; only this tab's list advances.
        if (moduleId == this.moduleId) {
            List<Feed> feeds = adapter.getData();
            // A null data list means nothing is loaded yet, so there is no next video.
            if (feeds == null) {
                return;
            }
            for (int i = 0; i < feeds.size(); i++) {
                Feed feed = feeds.get(i);
                // Example with 5 feeds: a match at index 2 plays index 3 and passes true as the
                // last argument, because 3 is not the last index (4); a match at index 3 plays
                // index 4 and passes adapter.isHasMore(); a match at index 4 takes the load-more
                // branch.
                if (feed.getVideo().videoId == videoId) {
                    if (i < feeds.size() - 1) {
                        waitingPlayNextVideo = false;
                        long newPlayingVideoId = feeds.get(i + 1).getVideo().videoId;
                        adapter.setPlayingVideoId(newPlayingVideoId);
                        adapter.setPlayingModuleId(moduleId);
                        // The full refresh redraws the old and new playing rows.
                        adapter.notifyDataSetChanged();
                        // The last argument tells the listener whether another video can still
                        // follow the one just started.
                        listener.playVideo(moduleId, newPlayingVideoId, feedType, adapter.isHasMore() || i + 1 != feeds.size() - 1);
                    } else {
                        // last video of the loaded page: load more and play once data arrives
                        this.playingVideoId = videoId;
                        this.feedType = feedType;
                        waitingPlayNextVideo = true;
                        pageableView.loadMore();
                    }
                    // Only the first feed with a matching videoId is used; if none matches,
                    // nothing is played and no flags change.
                    break;
                }
            }
        }
    }

    public void setPlayVideoListener(PlayVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps this tab's playing marker in sync with playback that may have started in another
     * module's tab.
     */
    public void notifyVideoPlayChanged(long playingModuleId, long playingVideoId) {
        if (PatchProxy.isSupport(new Object[]{new Long(playingModuleId), new Long(playingVideoId)}, this, changeQuickRedirect, false, "644b264652eb112f0ca63c9ffe19e968", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(playingModuleId), new Long(playingVideoId)}, this, changeQuickRedirect, false, "644b264652eb112f0ca63c9ffe19e968");
            return;
        }
        if (adapter != null) {
            // The marker is always updated, even for another module, so the adapter can tell this
            // tab's rows are no longer playing.
            adapter.setPlayingVideoId(playingVideoId);
            adapter.setPlayingModuleId(playingModuleId);
            if (playingModuleId == this.moduleId) {
                adapter.notifyDataSetChanged();
            } else {
                // The refresh for another module's playback is deferred to
                // setUserVisibleHint(true).
                pendingNotifyDataChanged = true;
            }
        }
    }

    private void updateReceiverFromPGCAuthorInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2967d70045ccdfbe46a2941421faf7d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2967d70045ccdfbe46a2941421faf7d4");
            return;
        }
        //监听关注作者広播信息刷新关注状态
        updatePGCAuthorFollowStatusReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "e4b46804396e02407e0fa7100f0e8240", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "e4b46804396e02407e0fa7100f0e8240");
                    return;
                }
                // Broadcasts with another action or with no extras are ignored.
                if (intent == null || !TextUtils.equals(intent.getAction(), PGC_AUTHOR_FOLLOW_STATUS_REFRESH) || intent.getExtras() == null)
                    return;
                Bundle bundle = intent.getExtras();
                // A missing key gives the getLong default 0 and the getBoolean default false.
                long userId = bundle.getLong(USER_ID);
                boolean followStatus = bundle.getBoolean(USER_FOLLOW);
                if (adapter != null && !CollectionUtils2.isEmpty(adapter.getData())) {
                    List<Feed> feeds = adapter.getData();
                    for (int i = 0; i < feeds.size(); i++) {
                        Feed pgcVideoInfo = feeds.get(i);
                        // Feeds with no user are skipped; every feed by the matching user has its
                        // followed flag set in place.
                        if (pgcVideoInfo.getUser() != null) {
                            if (pgcVideoInfo.getUser().userId == userId) {
                                pgcVideoInfo.getUser().followed = followStatus;
                            }
                        }
                    }
                    // One refresh after the loop redraws all changed rows.
                    adapter.notifyDataSetChanged();
                }
            }
        };
        // The filter accepts only PGC_AUTHOR_FOLLOW_STATUS_REFRESH, matching the action check in
        // onReceive.
        localBroadcastManager.registerReceiver(updatePGCAuthorFollowStatusReceiver, new IntentFilter(PGC_AUTHOR_FOLLOW_STATUS_REFRESH));
    }
}
