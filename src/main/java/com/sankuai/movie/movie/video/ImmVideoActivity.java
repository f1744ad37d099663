/*
 * Shows a movie's videos in a vertical, page-snapping list that starts from the video named in the
 * launch Uri and grows with pages fetched from MovieDataRepository. onCreate reads the Uri and,
 * when the launch video has a URL, lists it at once. It then zips the movie, cached or fetched,
 * with one video page, merges the page into videos and pushes the change to VideoListAdapter
 * through a DiffUtil diff. The loading flag allows one request in flight, offset and hasMore track
 * paging, and reloadPending marks a failed load for a network-change observer to repeat. The
 * anonymous callbacks reach the activity's state through the static accessors.
 */
package com.sankuai.movie.movie.video;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.videoplayer.MuteListener;
import com.drarevel.android.videoplayer.control.FullScreenManager;
import com.drarevel.android.videoplayer.control.VisibilityNotifier;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.NetWorkChangedModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.moviedetail.MovieVideoListVo;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.bean.MovieVO;
import com.meituan.movie.model.datarequest.movie.bean.MovieVideoBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.FeedAnalytics;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.pgc.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

public class ImmVideoActivity extends DrareVelBaseActivity implements FullScreenManager.FullScreenListener, MuteListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long movieId;
    public String movieName;
    public MovieVO movie;
    /**
     * Start index of the next page request: reset to 0 when paging restarts and set to
     * pagingOffset + pagingLimit after each successful page.
     */
    public int offset;
    public boolean hasMore;
    /**
     * Built from the launch Uri before any network data arrives; handleResult and applyVideoDiff
     * compare against this exact instance.
     */
    public MovieVideoBean currentVideo;
    public List<MovieVideoBean> videos;
    public RecyclerView.OnScrollListener scrollListener;
    public View backButton;
    public ShareDialog shareDialog;
    public MovieDataRepository repository;
    public RecyclerView recyclerView;
    public VideoListAdapter adapter;
    public CompositeSubscription subscriptions;
    public VisibilityNotifier playerState;
    /**
     * True from subscription of a load until onCompleted or onError, so overlapping
     * loadMovieAndVideos calls return early.
     */
    public boolean loading;
    /**
     * Set when a load fails and cleared when one completes; the network-change observer reloads
     * only while it is set.
     */
    public boolean reloadPending;

    public ImmVideoActivity() {
        // When PatchProxy reports a replacement for this method, the call is routed to it and the
        // body below is skipped; the same guard opens most methods in this class.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10024281)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10024281);
            return;
        }
        this.videos = new ArrayList();
        this.loading = false;
        this.reloadPending = false;
        this.currentVideo = new MovieVideoBean();
        // Sends one analytics event per scroll gesture that moved the list: onScrolled records the
        // latest direction, and the idle state sends it and resets the value to 2.
        this.scrollListener = new RecyclerView.OnScrollListener() {
            // 0 = scrolled down, 1 = scrolled up, 2 = no scroll since the last report
            public int scrollDirection = 2;

            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
                // Only the idle state (0) reports, and only after some movement; e.g. a fling with
                // dy > 0 ends idle with direction 0 and sends one event, then the next idle with
                // no scroll in between sends nothing.
                if (i != 0 || this.scrollDirection == 2) {
                    return;
                }
                Analyse.sendEvent("b_5xamdj7n", new Object[]{"direction", Integer.valueOf(this.scrollDirection)});
                this.scrollDirection = 2;
            }

            @Override
            public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
                super.onScrolled(recyclerView, i, i2);
                // A zero dy keeps the last direction, so a gesture is labelled by its last
                // non-zero movement.
                if (i2 > 0) {
                    this.scrollDirection = 0;
                } else if (i2 < 0) {
                    this.scrollDirection = 1;
                }
            }
        };
    }

    /**
     * These static accessors and invokers let the anonymous callbacks read and write the
     * activity's private state; each setter returns the value it stored.
     */
    public static int setOffset(ImmVideoActivity immVideoActivity, int i) {
        immVideoActivity.offset = i;
        return i;
    }

    public static VisibilityNotifier getPlayerState(ImmVideoActivity immVideoActivity) {
        return immVideoActivity.playerState;
    }

    public static MovieVO setMovie(ImmVideoActivity immVideoActivity, MovieVO movieVO) {
        immVideoActivity.movie = movieVO;
        return movieVO;
    }

    public static String setMovieName(ImmVideoActivity immVideoActivity, String str) {
        immVideoActivity.movieName = str;
        return str;
    }

    public static void invokeShowShareDialog(ImmVideoActivity immVideoActivity, MovieVideoBean movieVideoBean) {
        immVideoActivity.showShareDialog(movieVideoBean);
    }

    public static void invokeApplyVideoDiff(ImmVideoActivity immVideoActivity, List list, List list2) {
        immVideoActivity.applyVideoDiff(list, list2);
    }

    public static boolean setReloadPending(ImmVideoActivity immVideoActivity, boolean z) {
        immVideoActivity.reloadPending = z;
        return z;
    }

    public static boolean isReloadPending(ImmVideoActivity immVideoActivity) {
        return immVideoActivity.reloadPending;
    }

    public static boolean setLoading(ImmVideoActivity immVideoActivity, boolean z) {
        immVideoActivity.loading = z;
        return z;
    }

    public static void invokeLoadMovieAndVideos(ImmVideoActivity immVideoActivity) {
        immVideoActivity.loadMovieAndVideos();
    }

    public static boolean setHasMore(ImmVideoActivity immVideoActivity, boolean z) {
        immVideoActivity.hasMore = z;
        return z;
    }

    public static void invokeResetPagingAndReload(ImmVideoActivity immVideoActivity) {
        immVideoActivity.resetPagingAndReload();
    }

    public static MovieVO getMovie(ImmVideoActivity immVideoActivity) {
        return immVideoActivity.movie;
    }

    public static long getMovieId(ImmVideoActivity immVideoActivity) {
        return immVideoActivity.movieId;
    }

    public static List getVideos(ImmVideoActivity immVideoActivity) {
        return immVideoActivity.videos;
    }

    public static boolean getHasMore(ImmVideoActivity immVideoActivity) {
        return immVideoActivity.hasMore;
    }

    public static VideoListAdapter getAdapter(ImmVideoActivity immVideoActivity) {
        return immVideoActivity.adapter;
    }

    public static MovieVideoBean getCurrentVideo(ImmVideoActivity immVideoActivity) {
        return immVideoActivity.currentVideo;
    }

    public static MovieDataRepository getRepository(ImmVideoActivity immVideoActivity) {
        return immVideoActivity.repository;
    }

    private void applyVideoDiff(final List<MovieVideoBean> list, final List<MovieVideoBean> list2) {
        if (PatchProxy.isSupport(new Object[]{list, list2}, this, changeQuickRedirect, 10888566)) {
            PatchProxy.accessDispatch(new Object[]{list, list2}, this, changeQuickRedirect, 10888566);
            return;
        }
        // RecyclerView expects the adapter's data to change before notify calls, so the new list
        // is set first and the diff is dispatched afterwards.
        this.adapter.setVideoList(list2);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public final int getOldListSize() {
                return list.size();
            }

            @Override
            public final int getNewListSize() {
                return list2.size();
            }

            @Override
            public final boolean areItemsTheSame(int oldPosition, int newPosition) {
                return list.get(oldPosition).getId() == list2.get(newPosition).getId();
            }

            @Override
            public final boolean areContentsTheSame(int oldPosition, int newPosition) {
                return true;
            }
        }, true);
        diffResult.dispatchUpdatesTo(this.adapter);
        // rebind the items whose playback state depends on their position in the list
        if (!list.isEmpty() && list.get(0) == this.currentVideo) {
            VideoListAdapter.VideoViewHolder holder = (VideoListAdapter.VideoViewHolder) this.recyclerView.findViewHolderForAdapterPosition(0);
            if (holder != null) {
                this.adapter.onBindViewHolder(holder, 0);
            }
        }
        // When the list grew, the row that was last before the page arrived is rebound too; e.g.
        // an old size of 1 and a new size of 11 rebind position 0.
        if (list.size() < list2.size()) {
            int position = list.size() - 1;
            VideoListAdapter.VideoViewHolder holder = (VideoListAdapter.VideoViewHolder) this.recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                this.adapter.onBindViewHolder(holder, position);
            }
        }
    }

    private void initRecyclerView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 299851)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 299851);
            return;
        }
        // A vertical linear layout combined with PagerSnapHelper makes the list settle on a single
        // item after each fling.
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        PagerSnapHelper attachHelper = new PagerSnapHelper();
        // playerState must already exist here, so onCreate creates it before calling this method.
        // The adapter receives a paging reset and reload, opening the movie page, a click that
        // reloads, and a share action.
        this.adapter = new VideoListAdapter(this, this.recyclerView, getSupportFragmentManager(), this, this, this.playerState, new Runnable() {
            @Override
            public final void run() {
                ImmVideoActivity.invokeResetPagingAndReload(ImmVideoActivity.this);
            }
        }, new Runnable() {
            @Override
            public final void run() {
                // Does nothing until a load has set movie, because its name is needed to build the
                // intent.
                if (ImmVideoActivity.getMovie(ImmVideoActivity.this) == null) {
                    return;
                }
                ImmVideoActivity immVideoActivity = ImmVideoActivity.this;
                MovieIntents.startIntentWithCallback(immVideoActivity, MovieIntents.openMovie(ImmVideoActivity.getMovieId(immVideoActivity), ImmVideoActivity.getMovie(ImmVideoActivity.this).getName(), null), null);
                FeedAnalytics.reportPageViewWhenReady(ImmVideoActivity.this, null);
            }
        }, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ImmVideoActivity.invokeLoadMovieAndVideos(ImmVideoActivity.this);
            }
        }, new Action1<MovieVideoBean>() {
            @Override
            public final void call(MovieVideoBean movieVideoBean) {
                ImmVideoActivity.invokeShowShareDialog(ImmVideoActivity.this, movieVideoBean);
            }
        }, attachHelper);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(this.scrollListener);
        attachHelper.attachToRecyclerView(this.recyclerView);
    }

    private void loadMovieAndVideos() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11708314)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11708314);
            return;
        }
        // A second call while a load is in flight is dropped, not queued.
        if (this.loading) {
            return;
        }
        // subscriptions is null before onCreate and after onDestroy, so late calls from network
        // events or clicks do nothing.
        if (this.subscriptions == null) {
            return;
        }
        // Uses the cached movie when present and otherwise fetches it by movieId, then pairs it
        // with a video page requested from movieId, the launch video's id, offset and 10.
        this.subscriptions.add(Observable.just(this.movie).flatMap(new Func1<MovieVO, Observable<MovieVO>>() {
            @Override
            public final Observable<MovieVO> call(MovieVO movieVO) {
                if (movieVO == null) {
                    return ImmVideoActivity.getRepository(ImmVideoActivity.this).loadMovie(ImmVideoActivity.this, ImmVideoActivity.getMovieId(ImmVideoActivity.this));
                }
                return Observable.just(movieVO);
            }
        }).zipWith(this.repository.loadMovieVideos(this.movieId, this.currentVideo.getId(), 0, this.offset, 10, "force_network").filter(new Func1<MovieVideoListVo, Boolean>() {
            @Override
            public final Boolean call(MovieVideoListVo movieVideoListVo) {
                return movieVideoListVo != null;
            }
        }), new Func2<MovieVO, MovieVideoListVo, MovieVideoListVo>() {
            @Override
            public final MovieVideoListVo call(MovieVO movieVO, MovieVideoListVo movieVideoListVo) {
                movieVideoListVo.movieVO = movieVO;
                return movieVideoListVo;
            }
        }).compose(RxUtils.applySchedulers()).doOnSubscribe(new Action0() {
            @Override
            public final void call() {
                ImmVideoActivity.setLoading(ImmVideoActivity.this, true);
            }
        }).subscribe(new Subscriber<MovieVideoListVo>() {
            private void handleResult(MovieVideoListVo movieVideoListVo) {
                // Results that arrive after the activity is destroyed are ignored.
                if (ImmVideoActivity.this.isDestroyed()) {
                    return;
                }
                ImmVideoActivity.setMovie(ImmVideoActivity.this, movieVideoListVo.movieVO);
                ImmVideoActivity immVideoActivity = ImmVideoActivity.this;
                ImmVideoActivity.setMovieName(immVideoActivity, ImmVideoActivity.getMovie(immVideoActivity).getName());
                ImmVideoActivity.getAdapter(ImmVideoActivity.this).setMovie(movieVideoListVo.movieVO);
                // The next request starts where this page ends; e.g. pagingOffset 0 and
                // pagingLimit 10 give an offset of 10.
                ImmVideoActivity.setOffset(ImmVideoActivity.this, movieVideoListVo.getPagingOffest() + movieVideoListVo.getPagingLimt());
                ImmVideoActivity.setHasMore(ImmVideoActivity.this, movieVideoListVo.hasMore());
                ImmVideoActivity.getAdapter(ImmVideoActivity.this).setPlayerCallbacks(ImmVideoActivity.getHasMore(ImmVideoActivity.this), false);
                // An empty page leaves the list and the adapter rows as they were, though the
                // paging state above was still updated.
                if (!CollectionUtils2.isEmpty(movieVideoListVo.data)) {
                    // Snapshot of the rows before the merge, used as the old side of the diff.
                    ArrayList arrayList = new ArrayList(ImmVideoActivity.getVideos(ImmVideoActivity.this));
                    // The launch placeholder is removed before the page is appended but stays in
                    // the snapshot, so a new row with its id can still be matched to it.
                    ImmVideoActivity.getVideos(ImmVideoActivity.this).remove(ImmVideoActivity.getCurrentVideo(ImmVideoActivity.this));
                    ImmVideoActivity.getVideos(ImmVideoActivity.this).addAll(movieVideoListVo.data);
                    ImmVideoActivity immVideoActivity3 = ImmVideoActivity.this;
                    ImmVideoActivity.invokeApplyVideoDiff(immVideoActivity3, arrayList, ImmVideoActivity.getVideos(immVideoActivity3));
                }
            }

            @Override
            public final void onCompleted() {
                // A completed load clears any pending retry, even when it added nothing.
                ImmVideoActivity.setReloadPending(ImmVideoActivity.this, false);
                ImmVideoActivity.setLoading(ImmVideoActivity.this, false);
            }

            @Override
            public final void onError(Throwable th) {
                if (ImmVideoActivity.this.isDestroyed())
                    return;
                // setPlayerCallbacks is only called again when there is something on screen.
                if (!CollectionUtils2.isEmpty(ImmVideoActivity.getVideos(ImmVideoActivity.this))) {
                    ImmVideoActivity.getAdapter(ImmVideoActivity.this).setPlayerCallbacks(ImmVideoActivity.getHasMore(ImmVideoActivity.this), true);
                }
                // Marks the load to be repeated by the network-change observer registered in
                // onActionButtonClick.
                ImmVideoActivity.setReloadPending(ImmVideoActivity.this, true);
                ImmVideoActivity.setLoading(ImmVideoActivity.this, false);
            }

            @Override
            public final void onNext(MovieVideoListVo movieVideoListVo) {
                handleResult(movieVideoListVo);
            }
        }));
    }

    private void onActionButtonClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15094806)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15094806);
            return;
        }
        // Observes network-change events with this activity as lifecycle owner and repeats the
        // load only after a failure and only while the network is available.
        BusApiFactory.createProxy(EventStreams.class).observeNetWorkChanged().observe(this, new Observer<NetWorkChangedModel>() {
            @Override
            public final void onChanged(NetWorkChangedModel netWorkChangedModel) {
                if (ImmVideoActivity.isReloadPending(ImmVideoActivity.this) && MovieUtils.isNetworkAvailable()) {
                    ImmVideoActivity.invokeLoadMovieAndVideos(ImmVideoActivity.this);
                }
            }
        });
    }

    private void onUserProfileOpened() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 817332)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 817332);
            return;
        }
        // Paging restarts from offset 0, with hasMore taken as true until the first page says
        // otherwise.
        this.hasMore = true;
        this.offset = 0;
        Uri data = getIntent().getData();
        // Only the id lookup gets an error callback: ActivityFinisher finishes the activity when
        // MovieIntents reports an error through it.
        this.movieId = MovieIntents.getLongParam(data, "id", new ActivityFinisher(this));
        this.movieName = MovieIntents.getStringParam(data, "name", null);
        // The video URL is decoded before it is stored on the launch video.
        this.currentVideo.setUrl(Uri.decode(MovieIntents.getStringParamOrDefault(true, data, "video_url", null)));
        this.currentVideo.setId(MovieIntents.getLongParam(data, "videoId", null));
        this.currentVideo.setTl(MovieIntents.getStringParam(data, "video_name", null));
        // A launch video without its own title shows the movie name instead; e.g. a Uri with name
        // but no video_name uses name.
        if (TextUtils.isEmpty(this.currentVideo.getTl())) {
            this.currentVideo.setTl(this.movieName);
        }
        this.videos.clear();
        // The launch video is listed at once only when it has a URL; otherwise the list stays
        // empty until the first page arrives.
        if (!TextUtils.isEmpty(this.currentVideo.getUrl())) {
            this.videos.add(this.currentVideo);
        }
        // Uses the adapter, so onCreate must call this after initRecyclerView.
        this.adapter.setVideoList(this.videos);
        this.adapter.notifyDataSetChanged();
    }

    private void resetPagingAndReload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13781569)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13781569);
            return;
        }
        // Only the offset is rewound. If a load is already in flight the reload is skipped, and
        // offset stays 0 for the next load.
        this.offset = 0;
        loadMovieAndVideos();
    }

    private void showShareDialog(MovieVideoBean movieVideoBean) {
        if (PatchProxy.isSupport(new Object[]{movieVideoBean}, this, changeQuickRedirect, 7307814)) {
            PatchProxy.accessDispatch(new Object[]{movieVideoBean}, this, changeQuickRedirect, 7307814);
            return;
        }
        // Videos without share info open no dialog.
        if (movieVideoBean == null || movieVideoBean.getShareInfo() == null) {
            return;
        }
        this.shareDialog = new ShareDialog(this, movieVideoBean.getShareInfo().title, movieVideoBean.getShareInfo().content, movieVideoBean.getShareInfo().img, movieVideoBean.getShareInfo().url, 3);
        HashMap hashMap = new HashMap();
        hashMap.put("contentId", movieVideoBean.getId());
        hashMap.put("movieId", movieVideoBean.getMovieId());
        this.shareDialog.getExtraParams(hashMap);
        HashMap hashMap2 = new HashMap();
        hashMap2.put("videoId", movieVideoBean.getId());
        this.shareDialog.setExtraParams(hashMap2);
        // While a video holder is current, playerState is flagged visible for as long as the
        // dialog shows; dismissing it clears the flag, and so does onRestart.
        if ((VideoListAdapter.VideoViewHolder) this.adapter.playHelper.getCurrent() != null) {
            this.shareDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface dialogInterface) {
                    ImmVideoActivity.getPlayerState(ImmVideoActivity.this).setVisible(false);
                }
            });
            this.playerState.setVisible(true);
        }
        this.shareDialog.show();
    }

    private void startLoginActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13358374)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13358374);
            return;
        }
        // Routes the back view through onBackPressed, so trackPlay runs for it just as for the
        // system back key.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ImmVideoActivity.this.onBackPressed();
            }
        });
    }

    public final void finishActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7053923)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7053923);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10644329)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10644329);
            return;
        }
        super.onBackPressed();
        // trackPlay runs after super.onBackPressed has been called.
        this.adapter.trackPlay();
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9976254)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9976254);
        }
        // Fixed page identifier returned to the base activity.
        return "c_ww0o0qi8";
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 13966282)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 13966282);
            return;
        }
        // Order matters: subscriptions, repository and playerState must exist before the adapter
        // is built and the first load starts, and the Uri is parsed after the adapter exists but
        // before the load, so movieId and the launch video are set.
        super.onCreate(bundle);
        setContentView(R.layout.activity_imm_video);
        this.subscriptions = new CompositeSubscription();
        this.repository = new MovieDataRepository(this);
        this.playerState = new VisibilityNotifier();
        this.backButton = findViewById(R.id.back);
        startLoginActivity();
        initRecyclerView();
        onUserProfileOpened();
        loadMovieAndVideos();
        onActionButtonClick();
    }

    @Override
    public final void onMuteChanged(boolean z) {
    }

    @Override
    public final void onFullScreenChanged(boolean z, boolean z2) {
        if (PatchProxy.isSupport(new Object[]{z ? (byte) 1 : (byte) 0, (byte) 0}, this, changeQuickRedirect, 11061846)) {
            PatchProxy.accessDispatch(new Object[]{z ? (byte) 1 : (byte) 0, (byte) 0}, this, changeQuickRedirect, 11061846);
        } else if (z && this.shareDialog != null) {
            this.shareDialog.dismissDialog();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12260195)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12260195);
            return;
        }
        // Nulling subscriptions after unsubscribing makes any later loadMovieAndVideos call return
        // early.
        this.subscriptions.unsubscribe();
        this.subscriptions = null;
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7773325)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7773325);
            return;
        }
        super.onRestart();
        // Returning to the activity clears the visible flag that showShareDialog may have left
        // set.
        this.playerState.setVisible(false);
    }
}
