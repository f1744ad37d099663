/*
 * Builds a paged, auto-playing video feed for one movie module. newInstance packs the movie and
 * module values into the fragment arguments, and onCreate reads them back. onAttach must run
 * before any page load or player callback, because it creates the repository used by doLoadPage
 * and the preferences read by onPlayerReady. Playback is driven from two sides, which share one
 * stored play position under TAG. Scrolling calls checkAutoPlay through scrollListener, and the
 * adapter calls onPlayerReady and onFeedVisible as items bind or become visible.
 */
package com.sankuai.movie.recommend.more;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.video.PlayerView;
import com.drarevel.rest.model.community.Feed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.community.FeedStreamAdapter;
import com.sankuai.movie.community.FeedVideoHelper;
import com.sankuai.movie.community.feedvideo.FeedVideoController;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.main.view.FeedItemAnimator;
import com.sankuai.movie.main.view.FeedRcViewScrollListener;
import com.sankuai.movie.recommend.ui.BuyTicketView;

import java.util.List;

import rx.Observable;

/**
 * Paged list of video feeds for one movie module, with a buy-ticket footer. It acts as the
 * adapter's VideoListener, so binding and play-position changes call back here.
 */
public class RecommendVideoMoreListFragment extends DrareVelPageRcFragment<Feed> implements FeedStreamAdapter.VideoListener {
    /**
     * Each method passes this to PatchProxy.isSupport; when that reports support, the call is
     * handed to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same string goes to FeedRcViewScrollListener and to each FeedVideoHelper call, so all of
     * them read and write one shared entry in preferences.
     */
    public static final String TAG = RecommendVideoMoreListFragment.class.getName();
    public int movieId;
    public String movieName;
    public int moduleId;
    public String moduleName;
    public int showStatus;
    /**
     * Starting offset taken from the arguments; only the first page request uses it.
     */
    public int offset;
    public FeedStreamAdapter adapter;
    public MovieSnsRepository loader;
    /**
     * The feed video settings: the chosen play position under TAG and the auto-play switches.
     */
    public SharedPreferences preferences;
    /**
     * Starts true and is cleared by the first doLoadPage call, so only one request ever uses the
     * argument offset.
     */
    public boolean firstLoad;
    /**
     * Created in the constructor and attached to mRcView in createAdapter; its callback runs
     * checkAutoPlay.
     */
    public FeedRcViewScrollListener scrollListener;

    public RecommendVideoMoreListFragment() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "73b52a13042e5521d14dfe0b295af8cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "73b52a13042e5521d14dfe0b295af8cd");
            return;
        }
        this.firstLoad = true;
        this.scrollListener = new FeedRcViewScrollListener(() -> checkAutoPlay(), TAG);
    }

    /**
     * The values go into the arguments Bundle rather than fields, so Android can restore them if
     * it recreates the fragment; the keys must match the ones onCreate reads.
     */
    public static RecommendVideoMoreListFragment newInstance(int movieId, String movieName, int moduleId, String moduleName, int offset, int showStatus) {
        Object[] args = {Integer.valueOf(movieId), movieName, Integer.valueOf(moduleId), moduleName, Integer.valueOf(offset), Integer.valueOf(showStatus)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "1c6d978f9a11392651734e112410ea67", 4611686018427387904L)) {
            return (RecommendVideoMoreListFragment) PatchProxy.accessDispatch(args, null, redirect, true, "1c6d978f9a11392651734e112410ea67");
        }
        RecommendVideoMoreListFragment recommendVideoMoreListFragment = new RecommendVideoMoreListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("movie_id", movieId);
        bundle.putString("movie_name", movieName);
        bundle.putInt("module_id", moduleId);
        bundle.putString("module_name", moduleName);
        bundle.putInt("offset", offset);
        bundle.putInt("show_status", showStatus);
        recommendVideoMoreListFragment.setArguments(bundle);
        return recommendVideoMoreListFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "02c0f0a929ebdcda0637ff747e91a128", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "02c0f0a929ebdcda0637ff747e91a128");
            return;
        }
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Without arguments, the ids, offset and showStatus stay 0 and the names stay null.
        if (arguments != null) {
            this.movieId = arguments.getInt("movie_id");
            this.movieName = arguments.getString("movie_name");
            this.moduleId = arguments.getInt("module_id");
            this.moduleName = arguments.getString("module_name");
            this.offset = arguments.getInt("offset");
            this.showStatus = arguments.getInt("show_status");
        }
    }

    @Override
    public void onAttach(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4c85e4c391fc01154cbedae29a794dfb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "4c85e4c391fc01154cbedae29a794dfb");
            return;
        }
        super.onAttach(context);
        // Created here rather than in onCreate because both need a Context; this code reads the
        // "data_feed_video" file in private mode.
        this.loader = new MovieSnsRepository(context);
        this.preferences = context.getSharedPreferences("data_feed_video", Context.MODE_PRIVATE);
    }

    @Override
    public final Observable<? extends PageBase<Feed>> doLoadPage(int pageOffset, int limit, long timestamp, String paging) {
        Object[] args = {Integer.valueOf(pageOffset), Integer.valueOf(limit), new Long(timestamp), paging};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "943cebe995164c1cab297804d2bd862d", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, false, "943cebe995164c1cab297804d2bd862d");
        }
        // The first page starts at the offset passed in the arguments
        if (this.firstLoad) {
            // The flag is cleared before the request, so every later page uses the pageOffset and
            // timestamp supplied by the base class. For example, with offset 5 and limit 20 the
            // first request starts at 5, and it uses the current time instead of the timestamp
            // argument.
            this.firstLoad = false;
            return this.loader.getMovieRecommendVideoMoreList2(this.movieId, this.moduleId, this.offset, limit, System.currentTimeMillis());
        }
        return this.loader.getMovieRecommendVideoMoreList2(this.movieId, this.moduleId, pageOffset, limit, timestamp);
    }

    @Override
    public final int getPagingLimit() {
        // Page size of 20 feeds, handed to the base paging class.
        return 20;
    }

    @Override
    public final int getLoadFinishView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "269953243e0739979bda9700e73cca6e", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, false, "269953243e0739979bda9700e73cca6e")).intValue();
        }
        return R.layout.recommend_footer_layout;
    }

    @Override
    public final List<Feed> formatData(List<Feed> list) {
        // Pages are shown exactly as loaded, with no filtering or reordering.
        return list;
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "29a3d8c43cf6fc225549155a0c056914", 4611686018427387904L)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(args, this, redirect, false, "29a3d8c43cf6fc225549155a0c056914");
        }
        // Dereferences mRcView, so the list view must already exist when the base class asks for
        // the adapter.
        this.mRcView.setItemAnimator(new FeedItemAnimator());
        this.mRcView.addOnScrollListener(this.scrollListener);
        this.adapter = new FeedStreamAdapter(getActivity(), 0, this.moduleName);
        // Registering this fragment as the VideoListener routes the adapter's play and visibility
        // events to onPlayerReady and onFeedVisible.
        this.adapter.setVideoListener(this);
        return this.adapter;
    }

    public final int getPreloadThreshold() {
        return 3;
    }

    private void checkAutoPlay() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3f6f5bb911f9d6fe7e1fc1378e618a63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3f6f5bb911f9d6fe7e1fc1378e618a63");
        } else {
            // Runs from scrollListener's callback and lets FeedVideoHelper pick the video to play
            // in mRcView, using the position stored under TAG.
            FeedVideoHelper.autoPlayVideo(true, this.mRcView, TAG);
        }
    }

    @Override
    public final void onPlayerReady(PlayerView playerView, View coverView, int position) {
        Object[] args = {playerView, coverView, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "aab778408d6eef940ba839c5815df950", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "aab778408d6eef940ba839c5815df950");
            return;
        }
        // -1 is the default, so it means no position has been stored yet. In that case selection
        // is deferred to FeedVideoHelper and this item's cover and player visibility are left
        // unchanged.
        if (preferences.getInt(TAG, -1) == -1) {
            FeedVideoHelper.autoPlayVideoDeferred(true, this.mRcView, TAG, true);
            return;
        }
        // Play inline only at the stored position and when auto-play is enabled for the current network
        if (this.adapter != null && getContext() != null && preferences.getInt(TAG, -1) == this.adapter.getHeaderCount() + position && playerView.getPlayerState() != 4
                && (!FeedVideoHelper.isMobileNetwork(getContext()) && preferences.getBoolean("feed_video_is_auto_play_wifi", false)
                || FeedVideoHelper.isMobileNetwork(getContext()) && preferences.getBoolean("feed_video_is_auto_play_wifi_cellular", false))) {
            // Hides the cover and shows the player, then binds the player to the shared
            // FeedVideoController at the same adapter position that was compared above.
            coverView.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            FeedVideoController.getInstance().bindPlayer(playerView, this.mRcView, position + this.adapter.getHeaderCount());
            return;
        }
        // Covers every other case, including a null adapter or Context: the cover is shown again
        // and this item's player is released.
        coverView.setVisibility(View.VISIBLE);
        playerView.setVisibility(View.GONE);
        FeedVideoController.getInstance().releasePlayer(playerView);
    }

    @Override
    public final void onFeedVisible(int position) {
        Object[] args = {Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ecb89fc9f9c8d907143b3d12799a9cd6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ecb89fc9f9c8d907143b3d12799a9cd6");
        } else {
            // Stores the visible item's position under TAG, which later onPlayerReady calls
            // compare against.
            FeedVideoHelper.saveAutoPlayPosition(this.mRcView, TAG, position);
        }
    }

    @Override
    public void onDestroy() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "08421703646f54c41a3095f02f5218b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "08421703646f54c41a3095f02f5218b1");
            return;
        }
        super.onDestroy();
        // The adapter is null if createAdapter never ran, for example when the view was never
        // built.
        if (this.adapter != null) {
            this.adapter.release();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] args = {view, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e41c4db8f735b3b749f7589e65988eda", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e41c4db8f735b3b749f7589e65988eda");
            return;
        }
        super.onViewCreated(view, bundle);
        ((BuyTicketView) this.endView).bindTicket(this.movieId, this.movieName, this.showStatus, new BuyTicketView.BuyTicketListener() {
            // This anonymous class has its own redirect field, checked separately from the
            // fragment's.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onButtonUpdated() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "fb4879699bf01d950cec4067b3b93130", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "fb4879699bf01d950cec4067b3b93130");
                    return;
                }
                AnalyseManager.report(AnalyseManager.newEvent().setEventType("view").setBid("b_movie_gjwarqcf_mv"));
            }

            @Override
            public final void onBuyRequested() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "9167b5c3bc36cc8501bac68eb86ccaf7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "9167b5c3bc36cc8501bac68eb86ccaf7");
                    return;
                }
                AnalyseManager.report(AnalyseManager.newEvent().setEventType("click").setBid("b_movie_gjwarqcf_mc"));
            }
        });
    }
}
