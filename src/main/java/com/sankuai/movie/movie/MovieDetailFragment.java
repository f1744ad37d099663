/*
 * Shows one title's detail page as a vertical stack of blocks: header, comments, hot topics, info
 * and related titles. The blocks are built when the first non-null Movie arrives on movieSubject,
 * and later emissions reload them. Scroll events from the NestedScrollView fan out to a set of
 * listeners that fade the header title, move the selected tab and show a floating tab copy under
 * the action bar, while a view-tree scroll listener sets the title-bar alpha. When the movie has a
 * ceiling trailer, offset callbacks from trailerHeaderLayout play or pause it, count play seconds
 * and log analytics. A "score_notification" preferences file records when the calendar bubble and
 * the daily notification prompt were last shown.
 */
package com.sankuai.movie.movie;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.presentation.base.compat.ILoginEvent;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.videoplayer.PlayerEventListener;
import com.drarevel.android.videoplayer.cellular.ErrorLayer;
import com.drarevel.android.videoplayer.cellular.LoadingLayer;
import com.drarevel.android.videoplayer.control.CellularNetworkHandler;
import com.drarevel.android.videoplayer.control.PlayerVisibilityBinder;
import com.drarevel.android.videoplayer.lifecycle.LifecycleDispatcher;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ReviewCommentUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.NotificationDialogFragment;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ActivityDataBus;
import com.sankuai.movie.base.block.Block;
import com.sankuai.movie.utils.BrandChecker;
import com.sankuai.movie.main.controller.SlideHintAnimator;
import com.sankuai.movie.movie.moviedetail.AdapterRefresher;
import com.sankuai.movie.movie.moviedetail.block.headerblock.AbstractHeaderBlock;
import com.sankuai.movie.movie.moviedetail.block.headerblock.MovieHeaderBlock;
import com.sankuai.movie.movie.moviedetail.block.headerblock.TelevisionHeaderBlock;
import com.sankuai.movie.movie.moviedetail.block.headerblock.VarietyHeaderBlock;
import com.sankuai.movie.movie.moviedetail.block.moviecommentblock.MovieDetailCommentBlock;
import com.sankuai.movie.movie.moviedetail.block.movieinfoblock.MovieInfoBlock2;
import com.sankuai.movie.movie.moviedetail.block.relatedmoviesblock.RelatedMoviesBlock;
import com.sankuai.movie.movie.moviedetail.celebrity.CelebrityAudioPlayer;
import com.sankuai.movie.movie.moviedetail.mediaactivity.widgets.MonitorStateNestedScrollView;
import com.sankuai.movie.movie.search.SearchHelper;
import com.sankuai.movie.moviedetail.player.TrailerControlLayer;
import com.sankuai.movie.moviedetail.player.TrailerPauseLayer;
import com.sankuai.movie.moviedetail.player.VolumeToggleListener;
import com.sankuai.movie.moviedetail.view.MovieHotTopicBlock;
import com.sankuai.movie.moviedetail.view.WithTrailerHeaderScrollLayout;
import com.sankuai.movie.notify.notification.NotificationUtils;
import com.sankuai.movie.share.builder.MovieShare;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

/**
 * Implements ResultCallback<Movie> so that onResult can pass each result to bindMovie. It
 * implements the view-tree OnScrollChangedListener because observeHeaderLayout registers the
 * fragment itself on the anchor view to drive the title-bar fade. Most methods first ask
 * PatchProxy whether the call is supported; if it is, the call goes to accessDispatch and the
 * method's own body is skipped.
 */
public class MovieDetailFragment extends BaseMovieFragment implements ViewTreeObserver.OnScrollChangedListener, ResultCallback<Movie> {

    /**
     * True from onResume until onPause. subscribeScore reads it to choose between refreshing now
     * and deferring the refresh.
     */
    public boolean resumed;
    /**
     * Blocks onTrailerProgress from restarting the trailer. pauseTrailer sets it after pausing a
     * playing trailer, onPause sets it on Samsung devices, and the pause layer's click sets it to
     * its checked state, which is also the only path shown that can set it back to false.
     */
    public boolean pausedByLifecycle;
    /**
     * Set when a score sync arrives while the fragment is not resumed. onAllLoaded reads it once
     * to decide on the notification prompt and then clears it, whatever the outcome.
     */
    public boolean pendingRefresh;
    /**
     * Built by applyBackgroundColor from the movie's background color. If floatingTabBlock does
     * not exist yet, updateTabSelection applies this drawable when it creates the floating tabs.
     */
    public ColorDrawable backgroundDrawable;
    /**
     * Holds three titles, or four when onTopicStateChanged adds the hot-topic entry. Its size is
     * the tabCount that the click and scroll listeners use to map positions to sections.
     */
    public ArrayList<String> tabTitles;
    /**
     * Makes playTrailer build the player layers only once. Later calls can only switch the URL.
     */
    public boolean trailerStarted;
    /**
     * Ensures startTrafficCheck starts its notice timer at most once per fragment instance.
     */
    public boolean trafficTipShown;
    /**
     * Guard for reportTrailerExit. It is set after the two trailer events are logged and cleared
     * when the header offset drops to 0.75 or below, so each return to the trailer can log them
     * again.
     */
    public boolean trailerTimeReported;

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in createHeaderBlock with a type that depends on the movie, and stays null until
     * createBlocks runs. getAnchorView, getMainBlock and several callbacks read it.
     */
    public AbstractHeaderBlock headerBlock;
    public MovieInfoBlock2 movieInfoBlock;
    public MovieDetailCommentBlock commentBlock;
    public MovieHotTopicBlock hotTopicBlock;
    public RelatedMoviesBlock relatedMoviesBlock;
    /**
     * A child of movieInfoBlock. Its top is relative to that block, so the code adds
     * movieInfoBlock.getTop() to it to get the scroll position of the last tab's section.
     */
    public View cartoonLayout;
    public MovieDetailTabBlock tabBlock;
    /**
     * Created lazily in updateTabSelection and attached to the window's decor view. It is shown
     * while the comment block sits under the action bar.
     */
    public MovieDetailTabBlock floatingTabBlock;
    public MovieShare movieShare;

    /**
     * Read from the "id" argument and defaults to 0 when missing. It is passed to every block and
     * to every analytics event.
     */
    public long movieId;
    public String movieName;
    public String refer;

    /**
     * Holds the commentId value from the latest comment event. onAllLoaded passes it back to the
     * header's updateWishScore together with myComment.
     */
    public long wishScore;
    public Comment myComment;
    public Movie movie;
    /**
     * The constructor creates a BehaviorSubject here, and newInstance replaces it. The same
     * subject goes to every block, so one emission reaches the blocks and onViewCreated's
     * subscriber alike.
     */
    public Subject<Movie, Movie> movieSubject;
    public Subscription movieSubscription;
    public Subscription scoreSubscription;

    public ILoginEvent loginEvent;
    public Subscription loginSubscription;

    /**
     * Opened in onCreate. It stores the "calendar" time and the "save_date" day string.
     */
    public SharedPreferences prefs;
    public Handler handler;
    /**
     * Epoch milliseconds of the last calendar bubble, or 0 when it has never been shown.
     * showCalendarTip keeps this field and the stored preference in step.
     */
    public long calendarTime;
    public View bubbleView;
    public Runnable hideTipRunnable;
    /**
     * The current tab-follow listener in scrollListeners. onTopicStateChanged removes it by
     * identity before adding a replacement built for the new tab count.
     */
    public NestedScrollView.OnScrollChangeListener tabScrollListener;
    /**
     * Every registered listener receives each NestedScrollView scroll through the single listener
     * set in subscribeScrollEvents. Because the set is a HashSet, adding the same listener twice
     * keeps only one, and the call order is not defined.
     */
    public Set<NestedScrollView.OnScrollChangeListener> scrollListeners;
    /**
     * Target scrollY of a tab-click smooth scroll. A value of -1 means no such scroll is in
     * progress. While it is set, updateTabSelection does not move the selected tab.
     */
    public int pendingScrollTop;
    /**
     * Action bar height, cached on the first scroll. A value of 0 means it has not been measured
     * yet.
     */
    public int actionBarHeight;
    /**
     * One-shot flag so that SearchHelper.loadLatest runs only the first time the scroll nears the
     * comment block.
     */
    public boolean commentsReported;
    /**
     * transparentTop and transparentBottom are window y-coordinates for the anchor's bottom edge,
     * between which the title-bar alpha goes from 1 to 0. fadeRatio moves the bottom up; for
     * example, with top 200 and bottom 800, the bottom becomes 800 - 600 * 0.4 = 560.
     */
    public int transparentTop;
    public int transparentBottom;
    public float fadeRatio;

    public Subscription trailerTimerSubscription;
    public Subscription trafficSubscription;

    public WithTrailerHeaderScrollLayout.OffsetCallback trailerOffsetCallback;
    public WithTrailerHeaderScrollLayout.OffsetCallback headerOffsetCallback;

    /**
     * Whole seconds during which the trailer was playing while the one-second timer ran. It is
     * reset when a new timer starts and reported when that timer is unsubscribed.
     */
    public long trailerPlayTime;
    /**
     * Trailer duration in whole seconds, filled in when the player reports state 3. Until then it
     * stays 0, which keeps reportTrailerExit from logging.
     */
    public int trailerTime;
    /**
     * Runs the slide hint on the activity's ad image. Created in subscribeScrollStateEvents and
     * released in onDestroyView.
     */
    public SlideHintAnimator slideHintAnimator;

    @Override
    public final void onResult(Movie result) {
        // Every result replaces the current movie and reapplies colors, events, the trailer header
        // and the header layout listener.
        bindMovie(result);
    }

    public MovieDetailFragment() {
        // The PatchProxy check comes before any field setup, so a dispatched call leaves all the
        // defaults below unset.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2107475)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2107475);
            return;
        }
        this.resumed = false;
        // A default BehaviorSubject, so that a fragment created without newInstance still has a
        // subject to subscribe to. A new subscriber to a BehaviorSubject first receives the latest
        // item.
        this.movieSubject = BehaviorSubject.create();
        this.tabTitles = new ArrayList<>();
        this.scrollListeners = new HashSet<>();
        // Starts with no tab-click scroll pending.
        this.pendingScrollTop = -1;
        this.actionBarHeight = 0;
        this.commentsReported = false;
        this.transparentTop = 0;
        this.transparentBottom = 0;
        // Fraction of the fade range that observeHeaderLayout cuts off the bottom, so the fade
        // ends sooner.
        this.fadeRatio = 0.4f;
        this.trailerStarted = false;
        this.trailerPlayTime = 0;
        this.trafficTipShown = false;
        this.pausedByLifecycle = false;
        this.trailerTimeReported = false;
    }

    /**
     * Hands in a subject shared with the host, replacing the default. Every block built later in
     * createBlocks receives this same subject.
     */
    public static MovieDetailFragment newInstance(Subject<Movie, Movie> movieSubject) {
        if (PatchProxy.isSupport(new Object[]{movieSubject}, null, changeQuickRedirect, 2161820)) {
            return (MovieDetailFragment) PatchProxy.accessDispatch(new Object[]{movieSubject}, null, changeQuickRedirect, 2161820);
        }
        MovieDetailFragment movieDetailFragment = new MovieDetailFragment();
        movieDetailFragment.movieSubject = movieSubject;
        return movieDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 14092837)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 14092837);
            return;
        }
        super.onCreate(savedInstanceState);
        // prefs must be assigned before loadCalendarTime reads it. Swapping these two calls would
        // make that read run on a null field.
        prefs = MovieApplication.getInstance().getSharedPreferences("score_notification", Context.MODE_PRIVATE);
        loadCalendarTime();
        // Subscribed in onCreate and released in onDestroy, so login events are still seen while
        // the view is destroyed and rebuilt.
        subscribeLoginEvent();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 5008297)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 5008297);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Reacts to each movie emission. A null movie sets page status 3. The first non-null
        // movie, with no blocks yet, builds the blocks and reloads them. Any later movie updates
        // the trailer and danmu flags on a MovieHeaderBlock and restarts loading of the blocks
        // that already exist.
        movieSubscription = movieSubject.subscribe(RxObservers.ofNext(new Action1<Movie>() {
            @Override
            public void call(Movie movie) {
                MovieDetailFragment.this.movie = movie;
                if (MovieDetailFragment.this.movie == null) {
                    MovieDetailFragment.this.setPageStatus(3);
                } else if (CollectionUtils2.isEmpty(MovieDetailFragment.this.sequentialBlock.getBlocks())) {
                    MovieDetailFragment.this.createBlocks();
                    MovieDetailFragment.this.reload();
                } else {
                    // Only MovieHeaderBlock has trailer and danmu flags, so television and variety
                    // headers skip this step.
                    if (MovieDetailFragment.this.headerBlock instanceof MovieHeaderBlock) {
                        ((MovieHeaderBlock) MovieDetailFragment.this.headerBlock).setHasTrailer(((MovieFake) MovieDetailFragment.this.movie).isShowTrailer());
                        ((MovieHeaderBlock) MovieDetailFragment.this.headerBlock).setHasDanmu(((MovieFake) MovieDetailFragment.this.movie).isShowDanmuLayout());
                    }
                    MovieDetailFragment.this.sequentialBlock.restartLoading();
                }
            }
        }));
    }

    @Override
    public final void handleArguments(Bundle arguments) {
        if (PatchProxy.isSupport(new Object[]{arguments}, this, changeQuickRedirect, 8562286)) {
            PatchProxy.accessDispatch(new Object[]{arguments}, this, changeQuickRedirect, 8562286);
            return;
        }
        // Absent arguments fall back to id 0 and empty strings. An empty refer stops
        // setupHeaderBlock from calling setReferAndFromMovieId.
        this.movieId = arguments.getLong("id", 0);
        this.movieName = arguments.getString("movieName", "");
        this.refer = arguments.getString("refer", "");
    }

    /**
     * Builds every block and wires it up, then adds the blocks in display order: header, comments,
     * hot topics, info, related. The header has to exist before setupCommentBlock, whose comment
     * events call headerBlock. setupTabs has to come after setupCommentBlock, because it inserts
     * the tabs into the comment block's tab_container.
     */
    public final void createBlocks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4916466)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4916466);
            return;
        }
        setupHeaderBlock();
        setupMovieInfoBlock();
        setupCommentBlock();
        setupHotTopicBlock();
        setupRelatedMoviesBlock();
        // Registers the scroll listeners before the blocks are added, so that the first scroll
        // after layout already reaches them.
        subscribeScrollEvents();
        subscribeScrollStateEvents();
        addBlock(this.headerBlock);
        addBlock(this.commentBlock);
        addBlock(this.hotTopicBlock);
        addBlock(this.movieInfoBlock);
        addBlock(this.relatedMoviesBlock);
        setupTabs();
    }

    /**
     * Nothing to prepare per reload: the blocks are made once, when the first movie arrives, and
     * each reload loads them again.
     */
    @Override
    public final void onPrepare() {
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14645412)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14645412);
            return;
        }
        // Marks the fragment as resumed, so that score syncs from now on refresh at once.
        super.onResume();
        this.resumed = true;
        AbstractHeaderBlock abstractHeaderBlock = this.headerBlock;
        // The celebrityClicked flag is cleared before refreshActors, so each time the flag is set
        // the actors refresh only once on the next resume.
        if (abstractHeaderBlock != null && (abstractHeaderBlock instanceof MovieHeaderBlock) && abstractHeaderBlock.celebrityClicked) {
            this.headerBlock.celebrityClicked = false;
            ((MovieHeaderBlock) this.headerBlock).refreshActors();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3642178)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3642178);
            return;
        }
        // On Samsung devices, every pause marks the trailer as paused, even if it was not playing.
        // onTrailerProgress then does not restart it.
        if (BrandChecker.isSamsung()) {
            this.pausedByLifecycle = true;
        }
        this.resumed = false;
        // The trailer is paused before super.onPause runs.
        pauseTrailer();
        super.onPause();
    }

    @Override
    public final void onAllLoaded() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9859433)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9859433);
            return;
        }
        super.onAllLoaded();
        // The prompt needs both a deferred score sync and a movie whose isAbsMovie is true.
        // pendingRefresh is then cleared in every case, so one sync leads to at most one check.
        if (this.pendingRefresh && this.movie != null && this.movie.isAbsMovie()) {
            checkDailyScorePrompt();
        }
        this.pendingRefresh = false;
        AbstractHeaderBlock abstractHeaderBlock = this.headerBlock;
        if (abstractHeaderBlock != null) {
            // Gives the header the cached comment state again after a reload, because the header
            // is reloaded along with the other blocks.
            abstractHeaderBlock.updateWishScore(this.wishScore, this.myComment);
        }
        // Asks the AdapterRefresher held in ActivityDataBus for the activity to refresh once all
        // blocks have loaded.
        ActivityDataBus.getData(getContext(), AdapterRefresher.class).refresh();
    }

    public final void addScrollListener(NestedScrollView.OnScrollChangeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 14230385)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 14230385);
            return;
        }
        // Listeners added here are called from the single NestedScrollView listener in
        // subscribeScrollEvents.
        this.scrollListeners.add(listener);
    }

    public final void removeScrollListener(NestedScrollView.OnScrollChangeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 10922844)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 10922844);
            return;
        }
        this.scrollListeners.remove(listener);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12546942)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12546942);
            return;
        }
        // Cancels the work tied to the view. Cancelling the trailer timer also runs its
        // doOnUnsubscribe action, so a running timer logs a final slide-up event here.
        super.onDestroyView();
        Subscription subscription = this.movieSubscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Each cancel helper checks for null and for an earlier unsubscribe, so these calls do
        // nothing when their work never started.
        cancelScoreSubscription();
        cancelHideTip();
        cancelTrailerTimer();
        cancelTrafficTip();
        SlideHintAnimator slideHintAnimator2 = this.slideHintAnimator;
        // slideHintAnimator exists only once createBlocks has run, so this null check covers views
        // destroyed before any movie arrived.
        if (slideHintAnimator2 != null) {
            slideHintAnimator2.release();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3530590)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3530590);
            return;
        }
        // Login events were subscribed in onCreate, so they are released here rather than in
        // onDestroyView.
        unsubscribeLoginEvent();
        super.onDestroy();
    }

    private void subscribeLoginEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4265024)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4265024);
            return;
        }
        // Any login event other than cancel sets the inherited needRefresh flag to true. A cancel
        // event sets it to false, overriding any earlier request.
        this.loginEvent = ServiceLoaderFacade.load(getContext(), ILoginEvent.class);
        this.loginSubscription = this.loginEvent.getLoginEventObservale().subscribe(RxObservers.ofNext(new Action1<ILoginEvent.LoginEventType>() {
            @Override
            public void call(ILoginEvent.LoginEventType loginEventType) {
                MovieDetailFragment.this.needRefresh = loginEventType != ILoginEvent.LoginEventType.cancel;
            }
        }));
    }

    private void unsubscribeLoginEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 31235)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 31235);
            return;
        }
        Subscription subscription = this.loginSubscription;
        // The field is nulled only after a live subscription is unsubscribed. A second call
        // therefore finds null and returns.
        if (subscription != null && !subscription.isUnsubscribed()) {
            this.loginSubscription.unsubscribe();
            this.loginSubscription = null;
        }
    }

    private void bindMovie(Movie movie2) {
        if (PatchProxy.isSupport(new Object[]{movie2}, this, changeQuickRedirect, 9629689)) {
            PatchProxy.accessDispatch(new Object[]{movie2}, this, changeQuickRedirect, 9629689);
            return;
        }
        this.movie = movie2;
        // Only a MovieFake carries backgroundColor. The parsed color tints the scroll helper and
        // the floating-tab drawable; other Movie types keep their current colors.
        if (movie2 instanceof MovieFake) {
            int argb = Color.parseColor(((MovieFake) movie2).backgroundColor);
            getScrollHelper().setBackgroundColor(argb, Color.parseColor("#40000000"));
            applyBackgroundColor(argb);
        }
        // Three view events, each with the same movie_id and movie_type pairs, logged on every
        // bound movie.
        trackEvent("b_movie_p010shsj_mv", "view", "movie_id", Long.valueOf(this.movieId), "movie_type", Integer.valueOf(movie2.getMovieStyle()));
        trackEvent("b_movie_4phf881q_mv", "view", "movie_id", Long.valueOf(this.movieId), "movie_type", Integer.valueOf(movie2.getMovieStyle()));
        trackEvent("b_movie_8qml1do2_mv", "view", "movie_id", Long.valueOf(this.movieId), "movie_type", Integer.valueOf(movie2.getMovieStyle()));
        // Sets up the trailer header before the layout listener, and applyTrailerHeader needs
        // headerBlock to exist.
        applyTrailerHeader(movie2);
        // Runs again on every bind. observeHeaderLayout removes this fragment as a scroll listener
        // before adding it, so repeated binds never register it twice.
        observeHeaderLayout();
    }

    @Override
    public final View getAnchorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3243735)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3243735);
        }
        // Returns null until createBlocks has made the header. Otherwise it returns the header's
        // fl_movie_info view, whose position drives the title-bar fade.
        AbstractHeaderBlock abstractHeaderBlock = this.headerBlock;
        if (abstractHeaderBlock != null) {
            return abstractHeaderBlock.findViewById(R.id.fl_movie_info);
        }
        return null;
    }

    private AbstractHeaderBlock createHeaderBlock(Context context, long movieId2, ResultCallback<Movie> resultCallback, String movieName2, Subject<Movie, Movie> movieSubject2) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(movieId2), resultCallback, movieName2, movieSubject2}, this, changeQuickRedirect, 3705191)) {
            return (AbstractHeaderBlock) PatchProxy.accessDispatch(new Object[]{context, new Long(movieId2), resultCallback, movieName2, movieSubject2}, this, changeQuickRedirect, 3705191);
        } else if (this.movie.isAbsTeleplay()) {
            return new TelevisionHeaderBlock(context, movieId2, resultCallback, movieName2, movieSubject2);
        } else {
            if (this.movie.isAbsVariety()) {
                return new VarietyHeaderBlock(context, movieId2, resultCallback, movieName2, movieSubject2);
            }
            MovieHeaderBlock movieHeaderBlock = new MovieHeaderBlock(context, movieId2, resultCallback, movieName2, movieSubject2);
            movieHeaderBlock.setHasTrailer(((MovieFake) this.movie).isShowTrailer());
            movieHeaderBlock.setHasDanmu(((MovieFake) this.movie).isShowDanmuLayout());
            return movieHeaderBlock;
        }
    }

    @Override
    public final Block getMainBlock() {
        // getMainBlock and getHeaderBlock return the same header block.
        return getHeaderBlock();
    }

    public final AbstractHeaderBlock getHeaderBlock() {
        return this.headerBlock;
    }

    private void setupHeaderBlock() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4673045)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4673045);
            return;
        }
        FragmentActivity activity = requireActivity();
        // The activity is passed as the block's ResultCallback, and this fragment is set
        // separately as its movie info callback.
        this.headerBlock = createHeaderBlock(activity, this.movieId, (ResultCallback) activity, this.movieName, this.movieSubject);
        this.headerBlock.setMovieInfoCallback(this);
        if (!TextUtils.isEmpty(this.refer)) {
            this.headerBlock.setReferAndFromMovieId(this.refer);
        }
        // Added as a lifecycle observer, so the header follows this fragment's lifecycle events.
        getLifecycle().addObserver(this.headerBlock);
        if (this.headerBlock instanceof MovieHeaderBlock) {
            // Only MovieHeaderBlock has movieNameText, so the fade listener is added only for that
            // type; updateHeaderFade casts to it.
            addScrollListener(this::updateHeaderFade);
        }
    }

    /**
     * Fades the header title out linearly over the first 106 dp of scroll: alpha = 1 -
     * min(scrollY, d) / d, with d = dpToPx(106). For example, with d = 318 px and scrollY = 159
     * the alpha is 0.5, and from 318 onwards it stays at 0.
     */
    void updateHeaderFade(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (PatchProxy.isSupport(new Object[]{scrollView, new Integer(scrollX), new Integer(scrollY), new Integer(oldScrollX), new Integer(oldScrollY)}, this, changeQuickRedirect, 11315742)) {
            PatchProxy.accessDispatch(new Object[]{scrollView, new Integer(scrollX), new Integer(scrollY), new Integer(oldScrollX), new Integer(oldScrollY)}, this, changeQuickRedirect, 11315742);
            return;
        }
        ((MovieHeaderBlock) this.headerBlock).movieNameText.setAlpha(1.0f - (((float) Math.min(scrollY, DimensionUtils.dpToPx(106.0f))) / DimensionUtils.dpToPx(106.0f)));
    }

    private void setupCommentBlock() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5496830)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5496830);
            return;
        }
        // The comment block gets this fragment through setBindFragment, follows its lifecycle, and
        // publishes the user's own comment through getMyCommentEvent.
        this.commentBlock = new MovieDetailCommentBlock(getActivity(), this.movieId, this.movieName, this.movieSubject);
        this.commentBlock.setBindFragment(this);
        getLifecycle().addObserver(this.commentBlock);
        this.commentBlock.getMyCommentEvent().subscribe(RxObservers.ofNext(new Action1<MovieDetailCommentBlock.CommentEvent>() {
            @Override
            public void call(MovieDetailCommentBlock.CommentEvent event) {
                // The event's values are cached so onAllLoaded can pass them back to the
                // header after a refresh.
                MovieDetailFragment.this.headerBlock.updateViewedState(event.score, event.isWatched, event.commentId, event.comment);
                MovieDetailFragment.this.myComment = event.comment;
                MovieDetailFragment.this.wishScore = event.commentId;
            }
        }));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The negative 12 dp top margin pulls the comment block up over the bottom of the block
        // above it.
        params.topMargin = -DimensionUtils.dpToPx(12.0f);
        this.commentBlock.setLayoutParams(params);
        Context context = getContext();
        if (context != null) {
            // The background is set only while the fragment has a context. Without one, the block
            // keeps its default background.
            this.commentBlock.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ffffff_rad12));
        }
        // The sync observer is set up after the comment block, and cancelScoreSubscription
        // releases it in onDestroyView.
        subscribeScore();
    }

    private void subscribeScore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15239360)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15239360);
            return;
        }
        // While resumed, a sync refreshes at once. Otherwise the refresh is deferred through
        // needRefresh, and pendingRefresh marks it for the score prompt in onAllLoaded.
        this.scoreSubscription = ReviewCommentUtils.observeMovieSync(getContext(), this.movieId, new Action1<Object>() {
            @Override
            public void call(Object s) {
                if (MovieDetailFragment.this.resumed) {
                    MovieDetailFragment.this.refresh();
                    return;
                }
                MovieDetailFragment.this.needRefresh = true;
                MovieDetailFragment.this.pendingRefresh = true;
            }
        });
    }

    private void cancelScoreSubscription() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12429144)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12429144);
            return;
        }
        // Nulls the field only after unsubscribing a live subscription. A repeated call finds null
        // and returns.
        Subscription subscription = this.scoreSubscription;
        if (subscription != null && !subscription.isUnsubscribed()) {
            this.scoreSubscription.unsubscribe();
            this.scoreSubscription = null;
        }
    }

    @Override
    public final Block getTopicBlock() {
        // Returns null until createBlocks has run setupHotTopicBlock.
        return this.hotTopicBlock;
    }

    private void setupHotTopicBlock() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12107485)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12107485);
            return;
        }
        // Unlike the comment and header blocks, this block is not added as a lifecycle observer
        // here.
        this.hotTopicBlock = new MovieHotTopicBlock(requireActivity(), this.movieId);
    }

    private void setupMovieInfoBlock() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12550345)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12550345);
            return;
        }
        // Built with the shared subject and a white background. The cartoon layout can only be
        // looked up after construction, and the tab math depends on it.
        this.movieInfoBlock = new MovieInfoBlock2(requireActivity(), this.movieId, this.movieName, this.movieSubject);
        this.movieInfoBlock.setBackgroundColor(Color.WHITE);
        this.cartoonLayout = this.movieInfoBlock.findViewById(R.id.movie_detail_cartoon_layout);
    }

    private void setupRelatedMoviesBlock() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10667998)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10667998);
            return;
        }
        // Receives the shared movie subject like the other blocks, and gets a white background.
        this.relatedMoviesBlock = new RelatedMoviesBlock(getActivity(), this.movieId, this.movieName, this.movieSubject);
        this.relatedMoviesBlock.setBackgroundColor(Color.WHITE);
    }

    /**
     * Starts with three tabs: comments, details and recommendations. onTopicStateChanged may
     * insert a hot-topic tab second. The tab block sits inside the comment block's tab_container,
     * so it scrolls with that block until updateTabSelection shows the floating copy.
     */
    private void setupTabs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1299427)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1299427);
            return;
        }
        this.tabBlock = new MovieDetailTabBlock(getContext());
        getLifecycle().addObserver(this.tabBlock);
        // Starts loading the tab counts for this movie as soon as the tab block exists.
        this.tabBlock.loadCount(this.movieId);
        this.tabTitles = new ArrayList<>();
        // The first title depends on whether a movie has arrived and isAbsMovie is true.
        // onTopicStateChanged uses the same rule when it rebuilds the titles.
        this.tabTitles.add(this.movie != null && this.movie.isAbsMovie() ? "影评" : "剧评");
        this.tabTitles.add("详细信息");
        this.tabTitles.add("推荐");
        // The click listener records the tab count at build time, so it must be replaced whenever
        // the number of titles changes.
        this.tabBlock.setTabs(this.tabTitles, 0, newTabClickListener(this.tabTitles.size()));
        ((ViewGroup) this.commentBlock.findViewById(R.id.tab_container)).addView(this.tabBlock);
        this.tabScrollListener = newTabScrollListener(this.tabTitles.size());
        // Stored in a field so onTopicStateChanged can remove this exact instance later.
        addScrollListener(this.tabScrollListener);
    }

    private void applyBackgroundColor(int headColor) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(headColor)}, this, changeQuickRedirect, 13920940)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(headColor)}, this, changeQuickRedirect, 13920940);
            return;
        }
        // Darkens the header color with the same #40000000 filter color that bindMovie gives the
        // scroll helper.
        this.backgroundDrawable = new ColorDrawable(headColor);
        this.backgroundDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#40000000"), PorterDuff.Mode.DARKEN));
        MovieDetailTabBlock movieDetailTabBlock = this.floatingTabBlock;
        if (movieDetailTabBlock != null) {
            movieDetailTabBlock.setBgDrawable(this.backgroundDrawable);
        }
    }

    /**
     * Maps a tab position to a section, logs a click event and smooth-scrolls there. With 3 tabs,
     * positions 0, 1 and 2 map to comments, info and cartoon. With 4 tabs, positions 0 to 3 map to
     * comments, hot topic, info and cartoon. Any other position uses top 0.
     */
    private AdapterView.OnItemClickListener newTabClickListener(final int tabCount) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(tabCount)}, this, changeQuickRedirect, 3905567)) {
            return (AdapterView.OnItemClickListener) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(tabCount)}, this, changeQuickRedirect, 3905567);
        }
        return new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Clicks before any movie has arrived do nothing, so no event is logged and no
                // scroll starts.
                if (MovieDetailFragment.this.movie == null) {
                    return;
                }
                int top;
                if (position == 0) {
                    MovieDetailFragment.this.trackEvent("b_movie_p010shsj_mc", "click", "movie_id", Long.valueOf(MovieDetailFragment.this.movieId), "movie_type", Integer.valueOf(MovieDetailFragment.this.movie.getMovieStyle()));
                    top = MovieDetailFragment.this.commentBlock.getTop();
                } else if (1 == position && tabCount == 4) {
                    MovieDetailFragment.this.trackEvent("b_movie_3dh42omj_mc", "click", "movie_id", Long.valueOf(MovieDetailFragment.this.movieId), "movie_type", Integer.valueOf(MovieDetailFragment.this.movie.getMovieStyle()));
                    top = MovieDetailFragment.this.hotTopicBlock.getTop() - MovieDetailFragment.this.tabBlock.getHeight();
                } else if ((1 == position && tabCount == 3) || (2 == position && tabCount == 4)) {
                    MovieDetailFragment.this.trackEvent("b_movie_4phf881q_mc", "click", "movie_id", Long.valueOf(MovieDetailFragment.this.movieId), "movie_type", Integer.valueOf(MovieDetailFragment.this.movie.getMovieStyle()));
                    top = MovieDetailFragment.this.movieInfoBlock.getTop() - MovieDetailFragment.this.tabBlock.getHeight();
                } else if ((2 == position && tabCount == 3) || 3 == position) {
                    MovieDetailFragment.this.trackEvent("b_movie_8qml1do2_mc", "click", "movie_id", Long.valueOf(MovieDetailFragment.this.movieId), "movie_type", Integer.valueOf(MovieDetailFragment.this.movie.getMovieStyle()));
                    // The cartoon layout's top is relative to the info block, so the info block's
                    // top is added to get a scroll position.
                    top = MovieDetailFragment.this.cartoonLayout.getTop() + MovieDetailFragment.this.movieInfoBlock.getTop() - MovieDetailFragment.this.tabBlock.getHeight();
                } else {
                    top = 0;
                }
                // For example, info top 1500, tab height 120 and status bar 60 give top 1380 and
                // target 1380 - 120 - 60 = 1200. If a trailer is shown and the action bar is 150
                // tall, the target becomes 1350.
                MovieDetailFragment.this.pendingScrollTop = top - MovieDetailFragment.this.tabBlock.getHeight() - MovieDetailFragment.this.getScrollHelper().getStatusBarHeight();
                if (((MovieFake) MovieDetailFragment.this.movie).isShowTrailer()) {
                    ActionBar actionBar = MovieDetailFragment.this.getActionBar();
                    if (actionBar != null) {
                        MovieDetailFragment.this.pendingScrollTop = MovieDetailFragment.this.pendingScrollTop + actionBar.getHeight();
                    }
                }
                // pendingScrollTop is reset to -1 when no scroll will happen: the target equals
                // the current position, or the view can no longer move in the needed direction.
                // Otherwise it stays set until updateTabSelection sees the scroll reach it.
                if (MovieDetailFragment.this.pendingScrollTop == MovieDetailFragment.this.scrollView.getScrollY()) {
                    MovieDetailFragment.this.pendingScrollTop = -1;
                } else if (!MovieDetailFragment.this.scrollView.canScrollVertically(1) && MovieDetailFragment.this.pendingScrollTop > MovieDetailFragment.this.scrollView.getScrollY()) {
                    MovieDetailFragment.this.pendingScrollTop = -1;
                } else if (!MovieDetailFragment.this.scrollView.canScrollVertically(-1) && MovieDetailFragment.this.pendingScrollTop < MovieDetailFragment.this.scrollView.getScrollY()) {
                    MovieDetailFragment.this.pendingScrollTop = -1;
                } else {
                    MovieDetailFragment.this.scrollView.smoothScrollTo(0, MovieDetailFragment.this.pendingScrollTop);
                }
            }
        };
    }

    /**
     * Each call builds a new lambda holding tabCount, so the listener set treats old and new
     * listeners as different entries.
     */
    private NestedScrollView.OnScrollChangeListener newTabScrollListener(int tabCount) {
        return (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) ->
                updateTabSelection(tabCount, scrollView, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    /**
     * Runs on every scroll. It shows or hides the floating tabs, triggers one preload of the
     * latest comments, and either moves the selected tab to follow the scroll or clears a finished
     * tab-click scroll.
     */
    void updateTabSelection(int tabCount, NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(tabCount), scrollView, new Integer(scrollX), new Integer(scrollY), new Integer(oldScrollX), new Integer(oldScrollY)}, this, changeQuickRedirect, 5876640)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(tabCount), scrollView, new Integer(scrollX), new Integer(scrollY), new Integer(oldScrollX), new Integer(oldScrollY)}, this, changeQuickRedirect, 5876640);
            return;
        }
        // Nothing runs until a movie has been set, because the trailer check below reads it.
        if (this.movie == null) {
            return;
        }
        if (this.actionBarHeight == 0) {
            this.actionBarHeight = getActionBar().getHeight();
        }
        // With a trailer, the tabs stick as soon as scrollY reaches the comment block's top.
        // Without one, they stick one action-bar height earlier.
        int stickTop = ((MovieFake) this.movie).isShowTrailer() ? this.commentBlock.getTop() : this.commentBlock.getTop() - this.actionBarHeight;
        // Show a floating copy of the tabs once the comment block scrolls under the action bar
        if (this.commentBlock.getTop() > this.actionBarHeight && stickTop <= scrollY) {
            // The floating copy is created only once the inline tab block has been measured with a
            // height above 0. It is placed at the action bar's bottom edge and linked to the
            // inline tabs with linkNext.
            if (this.floatingTabBlock == null && this.tabBlock.getHeight() > 0) {
                this.floatingTabBlock = new MovieDetailTabBlock(getContext());
                this.floatingTabBlock.setVisibility(View.GONE);
                this.floatingTabBlock.setY(this.actionBarHeight);
                this.tabBlock.linkNext(this.floatingTabBlock);
                if (this.backgroundDrawable != null) {
                    this.floatingTabBlock.setBgDrawable(this.backgroundDrawable);
                }
                ((ViewGroup) requireActivity().getWindow().getDecorView()).addView(this.floatingTabBlock);
            }
            if (this.floatingTabBlock != null && this.floatingTabBlock.getVisibility() != View.VISIBLE) {
                this.floatingTabBlock.setVisibility(View.VISIBLE);
            }
        } else if (this.floatingTabBlock != null && this.floatingTabBlock.getVisibility() != View.GONE) {
            this.floatingTabBlock.setVisibility(View.GONE);
        }
        // Fires once, when the scroll passes half a screen height above the comment block. For
        // example, with comment top 2400 and screen height 2000, it fires once scrollY exceeds
        // 1400.
        if (!this.commentsReported && scrollY > this.commentBlock.getTop() - (DimensionUtils.getScreenHeight() / 2)) {
            this.commentsReported = true;
            SearchHelper.loadLatest(getContext(), this.movieId);
        }
        // The view is at the bottom when the visible extent plus the offset equals the full scroll
        // range.
        boolean atBottom = scrollView.computeVerticalScrollExtent() + scrollView.computeVerticalScrollOffset() == scrollView.computeVerticalScrollRange();
        int top = -1;
        // Follow the scroll position with the selected tab unless a tab click scroll is in progress
        if (this.sequentialBlock.isLoaded() && this.pendingScrollTop == -1 && oldScrollY != scrollY) {
            int actualScrollY = this.actionBarHeight + scrollY;
            // The checks go from the last section back to the first. For example, with 4 tabs,
            // action bar 150, tab height 100, hot topic at 2000, info at 3000 and cartoon at 3500:
            // scrollY 2800 gives 2950, which is at least 2900 and below 3400, so tab 2 is
            // selected.
            if (oldScrollY > scrollY && actualScrollY < this.commentBlock.getTop()) {
                top = 0;
            } else if (atBottom || actualScrollY >= (this.cartoonLayout.getTop() + this.movieInfoBlock.getTop()) - this.tabBlock.getHeight()) {
                top = tabCount - 1;
            } else if (actualScrollY >= this.movieInfoBlock.getTop() - this.tabBlock.getHeight()) {
                top = tabCount - 2;
            } else if (tabCount == 4 && actualScrollY >= this.hotTopicBlock.getTop() - this.tabBlock.getHeight()) {
                top = 1;
            } else if (actualScrollY >= this.commentBlock.getTop()) {
                top = 0;
            }
            if (top != -1 && this.tabBlock.getSelectedIndex() != top) {
                this.tabBlock.setSelectedIndex(top);
            }
        } else if (scrollView.getScrollY() == this.pendingScrollTop || atBottom) {
            this.pendingScrollTop = -1;
        }
    }

    @Override
    public final void onTopicStateChanged(boolean hasHotTopic, long topicCount) {
        // The boolean is passed to PatchProxy as a byte, 1 or 0.
        if (PatchProxy.isSupport(new Object[]{hasHotTopic ? (byte) 1 : (byte) 0, new Long(topicCount)}, this, changeQuickRedirect, 7490269)) {
            PatchProxy.accessDispatch(new Object[]{hasHotTopic ? (byte) 1 : (byte) 0, new Long(topicCount)}, this, changeQuickRedirect, 7490269);
        } else if (this.movie != null) {
            int tabCount = this.tabTitles.size();
            this.tabTitles.clear();
            this.tabTitles.add(this.movie.isAbsMovie() ? "影评" : "剧评");
            if (hasHotTopic) {
                this.tabTitles.add("热议");
                // This view event is logged on every call that reports a hot topic, whether or not
                // the tab count changes.
                trackEvent("b_movie_3dh42omj_mv", "view", "movie_id", Long.valueOf(this.movieId), "movie_type", Integer.valueOf(this.movie.getMovieStyle()));
                this.tabBlock.setSecondTabCount(topicCount);
            }
            this.tabTitles.add("详细信息");
            this.tabTitles.add("推荐");
            if (tabCount != this.tabTitles.size()) {
                this.tabBlock.setTabs(this.tabTitles, 0, newTabClickListener(this.tabTitles.size()));
                this.scrollListeners.remove(this.tabScrollListener);
                this.tabScrollListener = newTabScrollListener(this.tabTitles.size());
                if (this.floatingTabBlock != null) {
                    // Only when the floating copy exists are the new tab state and selection
                    // pushed to it.
                    this.tabBlock.propagateState();
                }
                this.scrollListeners.add(this.tabScrollListener);
            }
        }
    }

    private void loadCalendarTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2359599)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2359599);
            return;
        }
        // A stored value of 0, meaning the bubble was never shown, makes onScrollDelta show it on
        // the first match.
        this.calendarTime = this.prefs.getLong("calendar", 0);
        // The Handler is created in onCreate, so it posts to the thread that runs onCreate.
        // showCalendarTip uses it for the delayed hide.
        this.handler = new Handler();
    }

    private void cancelHideTip() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11773950)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11773950);
        } else if (this.hideTipRunnable != null && this.handler != null) {
            // Removes any pending hide. A bubble that is already visible stays as it is.
            this.handler.removeCallbacks(this.hideTipRunnable);
        }
    }

    /**
     * Shows the calendar bubble when this scroll step crosses the position where the header's
     * remaining height equals 70 % of the screen height. With header 2000 and screen 2000 that
     * position is scrollY 600, so a step from 580 to 620 fires because |2000 - 620 - 1400| = 20 is
     * less than 40.
     */
    public final void onScrollDelta(int scrollY, int oldScrollY) {
        if (PatchProxy.isSupport(new Object[]{new Integer(scrollY), new Integer(oldScrollY)}, this, changeQuickRedirect, 2856926)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(scrollY), new Integer(oldScrollY)}, this, changeQuickRedirect, 2856926);
        } else if (this.headerBlock != null && this.commentBlock != null && this.commentBlock.getBubble() != null) {
            this.bubbleView = this.commentBlock.getBubble();
            if (Math.abs(this.headerBlock.getHeight() - scrollY - getResources().getDisplayMetrics().heightPixels * 0.7) < Math.abs(scrollY - oldScrollY)) {
                // The first time ever, the bubble is shown with no waiting period. After that, at
                // least 604800000 ms must have passed since the stored time.
                if (this.calendarTime == 0) {
                    showCalendarTip(System.currentTimeMillis());
                    return;
                }
                long now = System.currentTimeMillis();
                // show again at most once a week
                if (now - this.calendarTime > 604800000L) {
                    showCalendarTip(now);
                }
            }
        }
    }

    private void showCalendarTip(long now) {
        if (PatchProxy.isSupport(new Object[]{new Long(now)}, this, changeQuickRedirect, 1149673)) {
            PatchProxy.accessDispatch(new Object[]{new Long(now)}, this, changeQuickRedirect, 1149673);
            return;
        }
        // The time is saved to the field and the preferences before the view is touched, so the
        // week starts counting even when bubbleView is null.
        this.calendarTime = now;
        this.prefs.edit().putLong("calendar", now).apply();
        View view = this.bubbleView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        this.hideTipRunnable = new Runnable() {
            @Override
            public final void run() {
                if (MovieDetailFragment.this.bubbleView != null) {
                    MovieDetailFragment.this.bubbleView.setVisibility(View.GONE);
                }
            }
        };
        // The bubble hides after 5000 ms. Each call replaces hideTipRunnable, and cancelHideTip
        // removes only the latest one.
        this.handler.postDelayed(this.hideTipRunnable, 5000);
    }

    public final void shareMovie() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1008533)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1008533);
        } else if (this.movie != null) {
            // Sharing needs a bound movie. Without one, only a snackbar appears, and only while a
            // context exists.
            this.movieShare = new MovieShare(getActivity(), this.movie);
            this.movieShare.setExtraParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId), "movie_type", Integer.valueOf(this.movie.getMovieStyle())));
            this.movieShare.show();
            // The trailer is paused after the share UI is shown.
            pauseTrailer();
        } else {
            Context context = getContext();
            if (context != null) {
                SnackbarUtils.showResource(context, R.string.share_fail_try_refresh);
            }
        }
    }

    /**
     * args are alternating key and value items that AnalyseMapUtils.buildMap turns into the event
     * parameters. valueKey becomes the page id and optype the event name, under one fixed page
     * name.
     */
    private void trackEvent(String valueKey, String optype, Object... args) {
        if (PatchProxy.isSupport(new Object[]{valueKey, optype, args}, this, changeQuickRedirect, 6785004)) {
            PatchProxy.accessDispatch(new Object[]{valueKey, optype, args}, this, changeQuickRedirect, 6785004);
            return;
        }
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_g42lbw3k").setPageId(valueKey).setParams(AnalyseMapUtils.buildMap(args)).setEventName(optype).build());
    }

    private void checkDailyScorePrompt() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 775512)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 775512);
        } else if (!NotificationUtils.areNotificationsEnabled(getActivity() == null ? MovieApplication.getInstance() : getActivity())) {
            // Dates are compared as yyyy-MM-dd strings in the default time zone, so the prompt
            // shows at most once per calendar day. An empty saved value counts as never shown.
            String savedDate = this.prefs.getString("save_date", "");
            if (TextUtils.isEmpty(savedDate)) {
                showScorePrompt(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                return;
            }
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (!savedDate.equals(today)) {
                showScorePrompt(today);
            }
        }
    }

    private void showScorePrompt(String date) {
        if (PatchProxy.isSupport(new Object[]{date}, this, changeQuickRedirect, 13771365)) {
            PatchProxy.accessDispatch(new Object[]{date}, this, changeQuickRedirect, 13771365);
            return;
        }
        // The trailer is paused and the day is saved before the context check, so the day counts
        // as prompted even when no dialog can be shown.
        pauseTrailer();
        if (this.prefs != null) {
            this.prefs.edit().putString("save_date", date).apply();
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        NotificationDialogFragment notificationDialogFragment = NotificationDialogFragment.newInstance(R.drawable.ic_notification_dialog, CopyWriterHelper.getInstance(context).getLocalizedString(R.string.movie_keep_push_guide_content_comment), CopyWriterHelper.getInstance(context).getLocalizedString(R.string.movie_keep_push_guide_btn_open_notification));
        notificationDialogFragment.setCallback(new NotificationDialogFragment.NotificationDialogCallback() {
            @Override
            public final void onShown() {
                // The three dialog callbacks each log an event with the movie's own id, unlike the
                // other events, which use the movieId argument.
                MovieDetailFragment.this.trackEvent("b_movie_2n78usj4_mv", "view", "movie_id", Long.valueOf(MovieDetailFragment.this.movie.getId()));
            }

            @Override
            public final void onButtonClick() {
                MovieDetailFragment.this.trackEvent("b_movie_2n78usj4_mc", "click", "movie_id", Long.valueOf(MovieDetailFragment.this.movie.getId()));
            }

            @Override
            public final void onDismissed() {
                MovieDetailFragment.this.trackEvent("b_movie_znwb0qa4_mc", "click", "movie_id", Long.valueOf(MovieDetailFragment.this.movie.getId()));
            }
        });
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The dialog is shown only while the fragment has an activity, and it uses the tag
            // "movie_score".
            notificationDialogFragment.show(activity.getSupportFragmentManager(), "movie_score");
        }
    }

    private void observeHeaderLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7035923)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7035923);
            return;
        }
        // A one-shot global layout listener computes the fade range from the anchor view and the
        // action bar's custom view, then removes itself. With no action bar, rect2 stays empty and
        // transparentTop is the anchor's top.
        getAnchorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                MovieDetailFragment.this.getAnchorView().getGlobalVisibleRect(rect);
                MovieDetailFragment.this.transparentBottom = rect.bottom;
                Rect rect2 = new Rect();
                ActionBar actionBar = MovieDetailFragment.this.getActionBar();
                if (actionBar != null) {
                    actionBar.getCustomView().getGlobalVisibleRect(rect2);
                }
                // The fade ends when the anchor's bottom reaches whichever is lower: the anchor's
                // own top or the action bar's bottom edge.
                MovieDetailFragment.this.transparentTop = Math.max(rect.top, rect2.bottom);
                MovieDetailFragment movieDetailFragment = MovieDetailFragment.this;
                movieDetailFragment.transparentBottom = (int) (movieDetailFragment.transparentBottom - (MovieDetailFragment.this.transparentBottom - MovieDetailFragment.this.transparentTop) * MovieDetailFragment.this.fadeRatio);
                MovieDetailFragment.this.getAnchorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // The fragment is removed before being added, so repeated calls from bindMovie leave a
        // single registration.
        getAnchorView().getViewTreeObserver().removeOnScrollChangedListener(this);
        getAnchorView().getViewTreeObserver().addOnScrollChangedListener(this);
    }

    /**
     * Maps the anchor's bottom edge linearly to the title-bar alpha. With top 200 and bottom 560,
     * an anchor bottom of 380 gives (560 - 380) / 360 = 0.5. When the two bounds are equal, one of
     * the first two checks catches every value, so no division by zero occurs.
     */
    @Override
    public void onScrollChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11461311)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11461311);
            return;
        }
        Rect rect = new Rect();
        getAnchorView().getGlobalVisibleRect(rect);
        int bottom = rect.bottom;
        float progress;
        // 1 once the header info has scrolled up to the title bar, 0 while it is below the fade start
        if (bottom <= this.transparentTop) {
            progress = 1.0f;
        } else {
            progress = bottom >= this.transparentBottom ? 0.0f : (float) (this.transparentBottom - bottom) / (this.transparentBottom - this.transparentTop);
        }
        getScrollHelper().setAlpha(progress);
    }

    private void subscribeScrollEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14119950)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14119950);
            return;
        }
        // This is the only listener on the scroll view. The calendar bubble logic runs only when
        // the user has no comment with a positive id and non-empty content, and then every
        // listener in scrollListeners is called.
        this.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (!(MovieDetailFragment.this.myComment != null && MovieDetailFragment.this.myComment.id > 0 && !TextUtils.isEmpty(MovieDetailFragment.this.myComment.content))) {
                    MovieDetailFragment.this.onScrollDelta(scrollY, oldScrollY);
                }
                for (NestedScrollView.OnScrollChangeListener listener : MovieDetailFragment.this.scrollListeners) {
                    listener.onScrollChange(nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY);
                }
            }
        });
    }

    private void subscribeScrollStateEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6394707)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6394707);
            return;
        }
        this.slideHintAnimator = new SlideHintAnimator();
        FragmentActivity activity = getActivity();
        // The ad image exists only when the host is MovieDetailActivity. Otherwise both callbacks
        // do nothing.
        final ImageView adImageView = activity instanceof MovieDetailActivity ? ((MovieDetailActivity) activity).getAdImage() : null;
        this.scrollView.setOnScrollStateChangedListener(new MonitorStateNestedScrollView.ScrollStateListener() {
            @Override
            public final void onDragStart() {
                long currentTime = System.currentTimeMillis();
                // The hint reacts only while the ad image is visible. A drag start records the
                // touch time, and scheduleSlideIn runs once the scroll settles.
                if (MovieDetailFragment.this.slideHintAnimator != null && adImageView != null && adImageView.getVisibility() == View.VISIBLE) {
                    MovieDetailFragment.this.slideHintAnimator.onUserTouch(adImageView);
                    MovieDetailFragment.this.slideHintAnimator.setLastTouchTime(currentTime);
                }
            }

            @Override
            public final void onScrollSettled() {
                if (MovieDetailFragment.this.slideHintAnimator != null && adImageView != null && adImageView.getVisibility() == View.VISIBLE) {
                    MovieDetailFragment.this.slideHintAnimator.scheduleSlideIn(adImageView);
                }
            }
        });
    }

    /**
     * With a trailer, the mask, the guideline, the pause on push dialogs, the cover, both offset
     * callbacks, playback and the header offset are set up. Without one, the mask is hidden and
     * the header collapses to offset 0. The bind methods replace earlier callbacks, so repeated
     * calls do not add duplicates.
     */
    private void applyTrailerHeader(Movie movie2) {
        if (PatchProxy.isSupport(new Object[]{movie2}, this, changeQuickRedirect, 1823776)) {
            PatchProxy.accessDispatch(new Object[]{movie2}, this, changeQuickRedirect, 1823776);
            return;
        }
        ActionBar actionBar = getActionBar();
        if (((MovieFake) movie2).isShowTrailer()) {
            this.barMaskView.setVisibility(View.VISIBLE);
            this.headerBlock.adjustGuideline(true, actionBar);
            this.headerBlock.setPushDialogShowCallback(this::pauseTrailer);
            if (actionBar != null) {
                // The bar mask takes the action bar's height, and the same height becomes the
                // trailer header's offset below.
                this.barMaskView.getLayoutParams().height = actionBar.getHeight();
            }
            loadTrailerCover();
            bindTrailerOffsetCallback();
            playTrailer();
            bindHeaderOffsetCallback();
            if (actionBar != null) {
                this.trailerHeaderLayout.setOffset(actionBar.getHeight());
            }
            this.trailerHeaderLayout.setHeaderVisible(true);
            return;
        }
        this.barMaskView.setVisibility(View.GONE);
        this.headerBlock.adjustGuideline(false, actionBar);
        this.trailerHeaderLayout.setOffset(0);
        this.trailerHeaderLayout.setHeaderVisible(false);
    }

    public final void addOffsetCallback(WithTrailerHeaderScrollLayout.OffsetCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 2961416)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 2961416);
        } else {
            this.trailerHeaderLayout.addCallback(callback);
        }
    }

    public final void removeOffsetCallback(WithTrailerHeaderScrollLayout.OffsetCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 2007903)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 2007903);
        } else {
            this.trailerHeaderLayout.removeCallback(callback);
        }
    }

    private void loadTrailerCover() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1878266)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1878266);
            return;
        }
        // Loads the MovieFake's ceilingTrailerCover into trailerCoverImage through the inherited
        // imageLoader.
        imageLoader.load(this.trailerCoverImage, ((MovieFake) this.movie).ceilingTrailerCover);
    }

    private void bindTrailerOffsetCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9977092)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9977092);
            return;
        }
        // Any earlier callback is removed first so repeated binds never stack duplicates on
        // trailerHeaderLayout.
        if (this.trailerOffsetCallback != null) {
            removeOffsetCallback(this.trailerOffsetCallback);
        }
        this.trailerOffsetCallback = newTrailerOffsetCallback();
        addOffsetCallback(this.trailerOffsetCallback);
    }

    private WithTrailerHeaderScrollLayout.OffsetCallback newTrailerOffsetCallback() {
        return this::applyHeaderAlpha;
    }

    /**
     * Sets the cover's alpha to 1 - computeFraction(offset, 0.6, 0.75). The mask's alpha uses the
     * range 0.15 to 0.75 instead, so the two views fade over different offset ranges.
     */
    void applyHeaderAlpha(float offset) {
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(offset)}, this, changeQuickRedirect, 12282366)) {
            PatchProxy.accessDispatch(new Object[]{Float.valueOf(offset)}, this, changeQuickRedirect, 12282366);
            return;
        }
        float trailerAlpha = 1.0f - WithTrailerHeaderScrollLayout.computeFraction(offset, 0.6f, 0.75f);
        this.trailerCoverImage.setAlpha(trailerAlpha);
        this.trailerCoverMaskView.setAlpha(1.0f - WithTrailerHeaderScrollLayout.computeFraction(offset, 0.15f, 0.75f));
    }

    private void bindHeaderOffsetCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5877831)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5877831);
            return;
        }
        if (this.headerOffsetCallback != null) {
            removeOffsetCallback(this.headerOffsetCallback);
        }
        // Replaced in the same way as the trailer callback, so one progress callback is registered
        // at a time.
        this.headerOffsetCallback = newHeaderOffsetCallback();
        addOffsetCallback(this.headerOffsetCallback);
    }

    private WithTrailerHeaderScrollLayout.OffsetCallback newHeaderOffsetCallback() {
        return this::onTrailerProgress;
    }

    /**
     * Offsets above 0.75 show the trailer: log the one-time events, start a one-second timer if
     * none is running (resetting the play time), and resume playback unless it was paused on
     * purpose. At 0.75 or below, the logging guard is cleared, playback pauses and the timer
     * stops; stopping the timer logs the slide-up event through doOnUnsubscribe.
     */
    void onTrailerProgress(float offset) {
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(offset)}, this, changeQuickRedirect, 4971415)) {
            PatchProxy.accessDispatch(new Object[]{Float.valueOf(offset)}, this, changeQuickRedirect, 4971415);
        } else if (offset > 0.75f) {
            reportTrailerExit();
            if (this.trailerTimerSubscription == null || this.trailerTimerSubscription.isUnsubscribed()) {
                this.trailerPlayTime = 0;
                // Ticks arrive on the main thread. When the timer is unsubscribed, reportSlideUp
                // logs the seconds counted; for example, 8 ticks while playing report
                // trailer_play_time 8.
                this.trailerTimerSubscription = Observable.interval(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnUnsubscribe(this::reportSlideUp).subscribe(this::onTrailerTick);
            }
            if (!trailerPlayerView.getPlayerProxy().isPlaying() && !this.pausedByLifecycle) {
                trailerPlayerView.getPlayerProxy().setPlayWhenReady(true);
            }
        } else {
            if (this.trailerTimeReported) {
                this.trailerTimeReported = false;
            }
            if (trailerPlayerView.getPlayerProxy().isPlaying()) {
                trailerPlayerView.getPlayerProxy().setPlayWhenReady(false);
            }
            cancelTrailerTimer();
        }
    }

    /**
     * Runs from the timer's doOnUnsubscribe, so it fires on every cancel: when the offset drops
     * and in onDestroyView.
     */
    void reportSlideUp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9190782)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9190782);
        } else {
            trackEvent("b_movie_nqfv9lnd_mc", "click", "movie_id", Long.valueOf(this.movieId), "slide", "up", "trailer_id", ((MovieFake) this.movie).ceilingTrailerId, "trailer_time", Integer.valueOf(this.trailerTime), "trailer_play_time", Long.valueOf(this.trailerPlayTime));
        }
    }

    void onTrailerTick(Long aLong) {
        if (PatchProxy.isSupport(new Object[]{aLong}, this, changeQuickRedirect, 2714462)) {
            PatchProxy.accessDispatch(new Object[]{aLong}, this, changeQuickRedirect, 2714462);
            return;
        }
        // Only ticks while the player is playing count toward the reported play time.
        if (trailerPlayerView.getPlayerProxy().isPlaying()) {
            this.trailerPlayTime++;
        }
        // Called on every tick, but startTrafficCheck's flag starts the notice at most once.
        // reportTrailerExit retries until the duration is known.
        startTrafficCheck();
        reportTrailerExit();
    }

    private void cancelTrailerTimer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11693991)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11693991);
        } else if (this.trailerTimerSubscription != null && !this.trailerTimerSubscription.isUnsubscribed()) {
            this.trailerTimerSubscription.unsubscribe();
        }
    }

    private void cancelTrafficTip() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9777086)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9777086);
        } else if (this.trafficSubscription != null && !this.trafficSubscription.isUnsubscribed()) {
            this.trafficSubscription.unsubscribe();
        }
    }

    private void startTrafficCheck() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13457956)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13457956);
        } else if (!this.trafficTipShown && MovieUtils.isNetworkAvailable() && !MovieUtils.isNetWorkWifi()) {
            this.trafficTipShown = true;
            // interval(0, 3 s).take(2) emits 0 at once and 1 three seconds later, so the Wi-Fi
            // notice shows for about three seconds and then hides.
            this.trafficSubscription = Observable.interval(0, 3, TimeUnit.SECONDS).take(2).observeOn(AndroidSchedulers.mainThread()).subscribe(this::updateHintVisibility);
        }
    }

    void updateHintVisibility(Long aLong) {
        if (PatchProxy.isSupport(new Object[]{aLong}, this, changeQuickRedirect, 3284695)) {
            PatchProxy.accessDispatch(new Object[]{aLong}, this, changeQuickRedirect, 3284695);
        } else {
            // Tick 0 shows the notice, and any later tick hides it.
            this.wifiNoticeView.setVisibility(aLong.longValue() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    private void reportTrailerExit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14857475)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14857475);
        } else if (!this.trailerTimeReported && this.trailerTime > 0) {
            trackEvent("b_movie_idsuk5sc_mv", "view", "movie_id", Long.valueOf(this.movieId), "trailer_id", ((MovieFake) this.movie).ceilingTrailerId, "trailer_time", Integer.valueOf(this.trailerTime));
            trackEvent("b_movie_nqfv9lnd_mc", "click", "movie_id", Long.valueOf(this.movieId), "slide", "down", "trailer_id", ((MovieFake) this.movie).ceilingTrailerId, "trailer_time", Integer.valueOf(this.trailerTime), "trailer_play_time", 0);
            this.trailerTimeReported = true;
        }
    }

    private void playTrailer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11786576)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11786576);
            return;
        }
        String ceilingTrailerUrl = ((MovieFake) this.movie).ceilingTrailerUrl;
        // After the first setup, later calls only switch the player to a new ceiling trailer URL
        // when it differs from the current one.
        if (this.trailerStarted) {
            if (!TextUtils.equals(trailerPlayerView.getPlayerProxy().getUrl(), ceilingTrailerUrl)) {
                trailerPlayerView.getPlayerProxy().setUrlWithShared(ceilingTrailerUrl, true);
            }
            return;
        }
        LifecycleDispatcher lifecycleDispatcher = LifecycleDispatcher.getDispatcher(requireActivity().getSupportFragmentManager());
        TrailerControlLayer muteToggle = new TrailerControlLayer(trailerPlayerView, requireContext(), null, 0);
        muteToggle.setListener(new VolumeToggleListener() {
            @Override
            public final void onMuteChanged(boolean muted) {
                // The mute control logs click_type 1 when muted and 2 when unmuted.
                MovieDetailFragment.this.trackEvent("b_movie_bw9ay1ty_mc", "click", "movie_id", Long.valueOf(MovieDetailFragment.this.movieId), "trailer_id", ((MovieFake) MovieDetailFragment.this.movie).ceilingTrailerId, "click_type", Integer.valueOf(!muted ? 2 : 1));
            }
        });
        TrailerPauseLayer pauseToggle = new TrailerPauseLayer(trailerPlayerView, requireContext(), null, 0);
        pauseToggle.setClickCallback(new VolumeToggleListener() {
            @Override
            public final void onMuteChanged(boolean checked) {
                MovieDetailFragment.this.trackEvent("b_movie_8n2aw376_mc", "click", "movie_id", Long.valueOf(MovieDetailFragment.this.movieId), "trailer_id", ((MovieFake) MovieDetailFragment.this.movie).ceilingTrailerId, "click_type", Integer.valueOf(checked ? 2 : 1));
                // The pause control logs click_type 2 when checked, and its checked state becomes
                // pausedByLifecycle. Unchecking it therefore allows onTrailerProgress to resume
                // playback.
                MovieDetailFragment.this.pausedByLifecycle = checked;
            }
        });
        LoadingLayer loadingLayer = new LoadingLayer();
        // The error layer's retry calls startTrailer, which only sets play-when-ready again.
        ErrorLayer errorLayer = new ErrorLayer(this::startTrailer);
        PlayerVisibilityBinder visibilityBinder = new PlayerVisibilityBinder(lifecycleDispatcher);
        CellularNetworkHandler cellularNetworkHandler = new CellularNetworkHandler(trailerPlayerView.getAtwTransceiver());
        trailerPlayerView.setResizeMode(1);
        trailerPlayerView.addView(pauseToggle);
        trailerPlayerView.addView(muteToggle);
        // The player is given the lifecycle dispatcher, the loading and error layers, the
        // visibility and cellular handlers as aspect-ratio listeners, and an event listener, and
        // then receives the URL.
        trailerPlayerView.getPlayerProxy().setLifecycleDispatcher(lifecycleDispatcher).setViewFactory(loadingLayer).setViewFactory(errorLayer).setAspectRatioListener(visibilityBinder).setAspectRatioListener(cellularNetworkHandler).setEventListener(new PlayerEventListener() {
            @Override
            public void onStateChanged(boolean playWhenReady, int playbackState) {
                // Whenever the trailer is set to play, CelebrityAudioPlayer is stopped, so
                // celebrity audio and the trailer do not play together.
                if (playWhenReady) {
                    CelebrityAudioPlayer.stop();
                }
                if (playbackState == 3) {
                    // The duration is divided by 1000 into whole seconds; for example, 95,400
                    // becomes 95.
                    MovieDetailFragment.this.trailerTime = (int) (MovieDetailFragment.this.trailerPlayerView.getPlayerProxy().getDuration() / 1000);
                }
            }

            @Override
            public void onReset() {
            }

            @Override
            public void onPositionChanged(int position) {
            }

            @Override
            public void onError(int what, String detail) {
            }

            @Override
            public void onCompletion() {
            }

            @Override
            public void onMuteChanged(boolean mute) {
            }
        }).setUrlWithShared(ceilingTrailerUrl, true);
        // Set only after the full setup, so a dispatched or interrupted call leaves the next call
        // to build the layers again.
        this.trailerStarted = true;
    }

    void startTrailer(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 12561950)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 12561950);
        } else {
            trailerPlayerView.getPlayerProxy().setPlayWhenReady(true);
        }
    }

    public final void pauseTrailer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2819449)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2819449);
        } else if (this.trailerPlayerView != null && this.trailerPlayerView.getPlayerProxy() != null && this.trailerPlayerView.getPlayerProxy().isPlaying()) {
            this.trailerPlayerView.getPlayerProxy().setPlayWhenReady(false);
            this.pausedByLifecycle = true;
        }
    }
}
