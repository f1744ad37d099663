/*
 * Builds a movie detail page from stacked blocks (header, comments, hot topics, info and topics)
 * that a BlockManager loads; each block is appended to a vertical container when its load callback
 * arrives. The header's load result decides whether the page shows content or an error, and the
 * loaded Movie is pushed through a BehaviorSubject that the info and comment blocks receive, so
 * late subscribers still get the latest value. One scroll listener on the scroll view feeds a set
 * of extra listeners, and one of these drives a tab strip: tapping a tab smooth-scrolls to its
 * block, manual scrolling selects the tab of the block under the action bar, and past the comment
 * block a sticky copy of the strip is shown in the window's decor view. Comment and
 * question-answer sync streams, login events, a prompt bubble shown at most once per seven days
 * and a notification dialog shown at most once per calendar day share one SharedPreferences file
 * and flags that are read when the page comes back to the top.
 */
package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.presentation.base.compat.ILoginEvent;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.actionbar.TitleAlphaTarget;
import com.sankuai.common.utils.ReviewCommentUtils;
import com.sankuai.common.utils.ActionBarScrollHelper;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.NotificationDialogFragment;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ActivityDataBus;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.base.DrareVelRxDetailFragment;
import com.sankuai.movie.base.ui.blockitemview.Block;
import com.sankuai.movie.base.ui.blockitemview.BlockLoader;
import com.sankuai.movie.base.ui.blockitemview.BlockManager;
import com.sankuai.movie.eventbus.events.BuyStateEvent;
import com.sankuai.movie.movie.BlockedDetailView;
import com.sankuai.movie.movie.MovieDetailActivity;
import com.sankuai.movie.movie.MovieDetailTabBlock;
import com.sankuai.movie.movie.moviedetail.block.MovieDetailCommentBlock;
import com.sankuai.movie.movie.moviedetail.block.MovieDetailInfoBlock;
import com.sankuai.movie.movie.moviedetail.block.MovieDetailTopicBlock;
import com.sankuai.movie.movie.moviedetail.block.MovieOnlyDetailHeaderBlock;
import com.sankuai.movie.movie.moviedetail.mediaactivity.widgets.MonitorStateNestedScrollView;
import com.sankuai.movie.movie.search.MovieEventTracker;
import com.sankuai.movie.moviedetail.view.HotTopicBlockView;
import com.sankuai.movie.moviedetail.view.PrivacyTermsBlock;
import com.sankuai.movie.moviedetail.view.TermsView;
import com.sankuai.movie.notify.notification.NotificationUtils;
import com.sankuai.movie.share.builder.MovieShare;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.Subject;

public class MovieDetailFragment extends DrareVelRxDetailFragment<Movie> implements ActionBarScrollHelper.ScrollProgressListener, BlockLoader.Callback, MovieOnlyDetailHeaderBlock.MovieDetailListener {

    /**
     * Name of the private SharedPreferences file opened in onCreate; it holds both the bubble
     * timestamp under "calendar" and the last dialog date under SAVE_DATE.
     */
    public static final String SP_SCORE_NOTIFICATION_DIALOG = "score_notification";
    /**
     * Key for the yyyy-MM-dd string of the day the notification dialog was last shown;
     * checkNotification compares it as text with today's date.
     */
    public static final String SAVE_DATE = "save_date";
    public static final String EXTRA_SHOOTCITY = "shootcity";
    public static final String EXTRA_NAME = "name";

    public static final String ORIGIN_MOVIE_RELATD = "related;%s";
    public static final String ORIGIN_LIBARY_LIKE = "guess";

    public static final String EXTRA_ID = "id";
    public static final String REFER = "refer";
    /**
     * Every method below first asks PatchProxy.isSupport with this field; when that returns true,
     * the call is handed to accessDispatch and the method returns early, so the body that follows
     * is skipped (methods with a result return the dispatched value cast to their type).
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String refer;
    /**
     * Movie id read from the arguments, 0 when absent; every block, the tab count load, the sync
     * observers and each analytics event are keyed on it.
     */
    public long id;
    public LinearLayout mRootContainer;
    public LinearLayout mRealContainer;
    public String movieName;
    public MovieOnlyDetailHeaderBlock mHeaderBlock;
    public MovieDetailCommentBlock mComBlock;
    public MovieDetailInfoBlock mInfoBlock;
    public MovieDetailTopicBlock mTopicBlock;
    /**
     * Set only by onMovieDetailLoaded; updateTab, the tab click handler and showDialog read
     * movie.getMovieStyle() or getId(), so they rely on the header having delivered the movie
     * first.
     */
    public Movie movie;
    /**
     * The user's own comment as last reported by the comment block; when it has a positive id and
     * non-empty content, the scroll prompt bubble is no longer offered.
     */
    public Comment myComment;
    public ActionBarScrollHelper immersionHelper;

    public Subject<Movie, Movie> movieSubject;
    public BlockManager mBlockManager;
    /**
     * True between onResume and onPause; a comment sync that arrives while this is false is
     * deferred through needRefresh and isScore instead of refreshing at once.
     */
    public boolean isTopActivity = false;
    /**
     * Listeners fanned out from the scroll view's single listener; being a HashSet, the same
     * instance is registered at most once and the call order is not defined.
     */
    public Set<NestedScrollView.OnScrollChangeListener> onScrollChangeListenerSet = new HashSet<>();
    public MovieDetailTabBlock movieDetailTabBlock;
    /**
     * Created lazily by the tab scroll listener the first time the comment block reaches the
     * action bar, and added to the decor view rather than to the scroll content so it stays fixed
     * while the page scrolls.
     */
    public MovieDetailTabBlock movieDetailTabSticky;
    public ColorDrawable bgDrawable;
    /**
     * 0 means not yet measured; the tab scroll listener reads the action bar height on the first
     * scroll event and caches it here.
     */
    public int actionbarHeight = 0;
    public int viewTermsHeight = DimensionUtils.dpToPx(106f);
    public int viewBottomHolderHeight = DimensionUtils.dpToPx(60f);
    public View cartoonLayout;
    public NestedScrollView.OnScrollChangeListener scrollChangeListener;
    public ArrayList<String> tabItems = new ArrayList<>();
    /**
     * Target of a tab-triggered smooth scroll, or -1 when none is in flight; while it is set, the
     * scroll listener does not reselect tabs, so the tapped tab is not overwritten by the
     * intermediate positions.
     */
    public int scrollToY = -1;
    public HotTopicBlockView mHotTopicBlock;
    public View mLoadView;
    public long mCommentId;
    public SharedPreferences sharedPreferences;
    /**
     * Epoch milliseconds when the prompt bubble was last shown, loaded from the "calendar" key; 0
     * means it has never been shown.
     */
    public long lastSaveSpTime;
    public Subscription shortCommentSyncSubscription;
    public Subscription qanswerSyncSubscription;
    public Subscription tabCompositeSubscription;
    public ILoginEvent loginEvent;

    public Subscription loginEventSubscription;
    public Runnable scrollRunnable;
    public View viewBottomHolder;
    public TermsView viewTerms;
    /**
     * Set when a comment sync arrives while the page is not on top, so doResumeFromHistory offers
     * the notification dialog once and clears it.
     */
    public boolean isScore;
    public Runnable bubbleRunnable;
    public View bubble;
    public Handler handler;
    /**
     * Ensures the comment-block exposure is tracked only once per fragment instance.
     */
    public boolean commentBlockShowed;
    public MovieShare movieInfoShare;

    public MovieDetailFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "14d42ad40a178281f9a89cad5aa78ce6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "14d42ad40a178281f9a89cad5aa78ce6");
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When this guard dispatches, the body below does not run and none of the fields it sets
        // are initialised.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "88a8f10df905508b4de1155b527c3474", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "88a8f10df905508b4de1155b527c3474");
            return;
        }
        super.onCreate(savedInstanceState);
        // The fragment is the BlockManager callback, so onBlockLoaded and onAllLoaded are called
        // back into this class as blocks finish.
        mBlockManager = new BlockManager();
        mBlockManager.setCallback(this);
        id = getArguments().getLong(EXTRA_ID, 0);
        movieName = getArguments().getString("movieName", "");
        refer = getArguments().getString(REFER, "");
        setHasOptionsMenu(true);
        // A BehaviorSubject keeps the last emitted Movie, so a block that subscribes after
        // onMovieDetailLoaded still receives it.
        movieSubject = rx.subjects.BehaviorSubject.create();
        loginEvent = ServiceLoaderFacade.load(getContext(), ILoginEvent.class);
        // A login change only marks the page stale through the inherited needRefresh flag; no
        // reload happens here.
        loginEventSubscription = loginEvent.getLoginEventObservale().subscribe(SubscriberWrapper.wrap(new Action1<ILoginEvent.LoginEventType>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(ILoginEvent.LoginEventType loginEvent) {
                needRefresh = true;
            }
        }));
        sharedPreferences = getActivity().getSharedPreferences(SP_SCORE_NOTIFICATION_DIALOG, Context.MODE_PRIVATE);
        // Defaults to 0 when the key is missing, which showRelevantPrompts treats as never shown.
        lastSaveSpTime = sharedPreferences.getLong("calendar", 0);
        // This Handler is created on the thread running onCreate, so the bubble and scroll
        // runnables posted to it run on that thread's looper.
        handler = new Handler();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "f2295b7afca110fa6d7a22bc4ed690c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "f2295b7afca110fa6d7a22bc4ed690c2");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The hosting activity is cast to BlockedDetailView, so this fragment can only be attached
        // to an activity implementing it.
        mHeaderBlock = new MovieOnlyDetailHeaderBlock(getActivity(), id, (BlockedDetailView) getActivity(), movieName);
        mHeaderBlock.setMovieDetailListener(this);
        if (!TextUtils.isEmpty(refer)) {
            mHeaderBlock.setReferAndFromMovieId(refer);
        }
        mInfoBlock = new MovieDetailInfoBlock(getActivity(), id, movieName, movieSubject);
        mInfoBlock.setBackgroundColor(Color.WHITE);
        // The info block's cartoon layout marks where the last tab's section starts; both the
        // click handler and the scroll listener offset mInfoBlock.getTop() by its top.
        cartoonLayout = mInfoBlock.findViewById(R.id.movie_detail_cartoon_layout);

        // This is the only listener set on the scroll view; it handles the bubble prompt itself
        // and forwards every event to all listeners in onScrollChangeListenerSet, including the
        // tab listener.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (PatchProxy.isSupport(new Object[]{v, scrollX, Integer.valueOf(scrollY), Integer.valueOf(oldScrollX), Integer.valueOf(oldScrollY)}, this, changeQuickRedirect, false, "e23a1e31eba5edcd73b287beb8406719", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v, Integer.valueOf(scrollX), Integer.valueOf(scrollY), Integer.valueOf(oldScrollX), Integer.valueOf(oldScrollY)}, this, changeQuickRedirect, false, "e23a1e31eba5edcd73b287beb8406719");
                    return;
                }
                // The bubble prompt applies only while the user has no stored comment (null,
                // non-positive id or empty content all count as none).
                boolean hasCommentData = myComment != null && myComment.id > 0 && !TextUtils.isEmpty(myComment.content);
                if (!hasCommentData) {
                    showRelevantPrompts(scrollY, oldScrollY);
                }

                for (NestedScrollView.OnScrollChangeListener onScrollChangeListener : onScrollChangeListenerSet) {
                    onScrollChangeListener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
                }
            }
        });
        // The hosting context receives scroll state changes only if it implements
        // ScrollStateListener; otherwise no state listener is set.
        if (getContext() instanceof MonitorStateNestedScrollView.ScrollStateListener) {
            scrollView.setOnScrollStateChangedListener(((MonitorStateNestedScrollView.ScrollStateListener) getContext()));
        }
        mComBlock = new MovieDetailCommentBlock(getActivity(), id, movieName, movieSubject);
        mComBlock.setBindFragment(this);
        // Each comment event updates mCommentId and myComment, which doResumeFromHistory later
        // passes back to the header, and immediately updates the header's score, watched state and
        // comment.
        mComBlock.getMyCommentEvent().subscribe(SubscriberWrapper.wrap(new Action1<MovieDetailCommentBlock.MyCommentEvent>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(MovieDetailCommentBlock.MyCommentEvent myCommentEvent) {
                if (PatchProxy.isSupport(new Object[]{myCommentEvent}, this, changeQuickRedirect, false, "0c8bc4a02320f70e65ad2516e075d52e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{myCommentEvent}, this, changeQuickRedirect, false, "0c8bc4a02320f70e65ad2516e075d52e");
                    return;
                }
                mCommentId = myCommentEvent.commentId;
                myComment = myCommentEvent.comment;
                mHeaderBlock.updateMovieState(myCommentEvent.score, myCommentEvent.isWatched, myCommentEvent.commentId, myComment);
            }
        }));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A negative top margin of 12dp pulls the comment block up so it overlaps the bottom of
        // the block above it.
        params.topMargin = -DimensionUtils.dpToPx(12f);
        mComBlock.setLayoutParams(params);
        if (getContext() != null) {
            mComBlock.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_ffffff_rad12, null));
        }
        mTopicBlock = new MovieDetailTopicBlock(getActivity(), id, movieName);
        mTopicBlock.setBackgroundColor(Color.WHITE);
        mHotTopicBlock = new HotTopicBlockView(getActivity(), id);
        mLoadView = createLoadingView();
        // All five blocks are registered with the BlockManager before loadAll runs in
        // startLoading; their views are added to the container only as their load callbacks
        // arrive.
        addBlock(mHeaderBlock);
        addBlock(mComBlock);
        addBlock(mHotTopicBlock);
        addBlock(mInfoBlock);
        addBlock(mTopicBlock);
        addShortCommentSync();
        startLoading();
        // initTab must run after mComBlock exists because it inserts the tab strip into the
        // comment block's tab_container.
        initTab();
        movieSubject.asObservable();
    }

    /**
     * Offers the bubble when the header's bottom edge crosses 70% of the screen height during this
     * scroll step. Example: header 1500px, scrollY 200 gives headerOffset 1300; a 2000px screen
     * gives a threshold of 1400; the gap is 100, so a step of 120px (200 from 80) triggers it
     * while a step of 50px does not.
     */
    private void showRelevantPrompts(int scrollY, int oldScrollY) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(scrollY), Integer.valueOf(oldScrollY)}, this, changeQuickRedirect, false, "472fa86f80394186d1da2774e7ae331f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(scrollY), Integer.valueOf(oldScrollY)}, this, changeQuickRedirect, false, "472fa86f80394186d1da2774e7ae331f");
            return;
        }
        // The bubble view comes from the comment block; without it, or before both blocks exist,
        // nothing is shown.
        if (mHeaderBlock == null || mComBlock == null || mComBlock.getBubble() == null) {
            return;
        }
        bubble = mComBlock.getBubble();
        double headerOffset = mHeaderBlock.getHeight() - scrollY;
        double promptThreshold = getResources().getDisplayMetrics().heightPixels * 0.7;
        if (Math.abs(headerOffset - promptThreshold) < Math.abs(scrollY - oldScrollY)) {
            if (lastSaveSpTime == 0) {
                toExposeBubble(System.currentTimeMillis());
            } else {
                long currentTimeMills = System.currentTimeMillis();
                // Seven days in milliseconds is 604,800,000; the bubble is shown again only once
                // more than that has passed since lastSaveSpTime.
                if (currentTimeMills - lastSaveSpTime > (long) 7 * 24 * 60 * 60 * 1000) {
                    toExposeBubble(currentTimeMills);
                }
            }
        }
    }

    /**
     * Records the show time in memory and in preferences before revealing the bubble, so the
     * seven-day window is counted from this call; the bubble is then hidden after 5000 ms.
     */
    private void toExposeBubble(long currentTimeMills) {
        if (PatchProxy.isSupport(new Object[]{new Long(currentTimeMills)}, this, changeQuickRedirect, false, "3e3a5aabaed409f68561569505814ab5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(currentTimeMills)}, this, changeQuickRedirect, false, "3e3a5aabaed409f68561569505814ab5");
            return;
        }
        lastSaveSpTime = currentTimeMills;
        sharedPreferences.edit().putLong("calendar", currentTimeMills).apply();
        if (bubble != null) {
            bubble.setVisibility(View.VISIBLE);
        }

        // The runnable is kept in a field so onDestroyView can remove it if the view is destroyed
        // before the 5 seconds pass.
        bubbleRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "549249d9feb4271a33add972a6a3a9f7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "549249d9feb4271a33add972a6a3a9f7");
                    return;
                }
                if (bubble != null) {
                    bubble.setVisibility(View.GONE);
                }
            }
        };
        handler.postDelayed(bubbleRunnable, 5000);

    }

    /**
     * Builds the initial three-tab strip (comments, details, recommendations); updateTab may later
     * insert a hot-topic tab at index 1 once that block reports it.
     */
    private void initTab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a3069120122273d41d65ebeb0019b78b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a3069120122273d41d65ebeb0019b78b");
            return;
        }
        movieDetailTabBlock = new MovieDetailTabBlock(getContext());
        // Registering the tab block as a lifecycle observer lets it follow this fragment's
        // lifecycle; loadCount then fetches counts for this movie id.
        getLifecycle().addObserver(movieDetailTabBlock);
        movieDetailTabBlock.loadCount(id);
        tabItems.add("影评");
        tabItems.add("详细信息");
        tabItems.add("推荐");
        movieDetailTabBlock.setTabs(tabItems, 0, createItemClickListener(tabItems.size()));
        ViewGroup tabContainer = mComBlock.findViewById(R.id.tab_container);
        tabContainer.addView(movieDetailTabBlock);
        // The scroll listener captures the tab count, so it is created after the tabs and must be
        // replaced whenever that count changes.
        scrollChangeListener = createScrollListener(tabItems.size());
        addOnScrollChangeListener(scrollChangeListener);
    }

    /**
     * Rebuilds the labels as comments, an optional hot-topic tab when isSupport is true, details
     * and recommendations, and always updates the second tab's count. Only when the number of tabs
     * changes (3 to 4 or back) are the tabs reset to index 0 and the scroll listener swapped for
     * one built with the new count.
     */
    private void updateTab(boolean isSupport, long count) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isSupport ? (byte) 1 : (byte) 0), new Long(count)}, this, changeQuickRedirect, false, "862f70dcb602de272da605d8ad690313", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte) (isSupport ? 1 : 0)), Long.valueOf(count)}, this, changeQuickRedirect, false, "862f70dcb602de272da605d8ad690313");
            return;
        }
        int previousNumber = tabItems.size();
        tabItems.clear();
        tabItems.add("影评");
        if (isSupport) {
            tabItems.add("热议");
            reportMge("b_movie_3dh42omj_mv", "view", "movie_id", id, "movie_type", movie.getMovieStyle());
        }
        tabItems.add("详细信息");
        tabItems.add("推荐");
        movieDetailTabBlock.setSecondTabCount(count);
        if (previousNumber != tabItems.size()) {
            movieDetailTabBlock.setTabs(tabItems, 0, createItemClickListener(tabItems.size()));
            // The old listener is removed from the set before the field is overwritten; otherwise
            // it would stay registered with a stale tab count.
            onScrollChangeListenerSet.remove(scrollChangeListener);
            scrollChangeListener = createScrollListener(tabItems.size());
            if (movieDetailTabSticky != null) {
                // When a sticky copy already exists, the tab block pushes its new state to the
                // linked copy so both strips show the same tabs.
                movieDetailTabBlock.propagateState();
            }
            onScrollChangeListenerSet.add(scrollChangeListener);
        }
    }

    /**
     * Maps a tapped position to a block using tabCount: with 3 tabs, 0 is comments, 1 details, 2
     * recommendations; with 4 tabs, 1 is hot topics, 2 details and 3 recommendations.
     */
    private AdapterView.OnItemClickListener createItemClickListener(final int tabCount) {
        if (PatchProxy.isSupport(new Object[]{tabCount}, this, changeQuickRedirect, false, "3d515b55b9b238a5b89fca0eed50bf85", 4611686018427387904L)) {
            return (AdapterView.OnItemClickListener) PatchProxy.accessDispatch(new Object[]{tabCount}, this, changeQuickRedirect, false, "3d515b55b9b238a5b89fca0eed50bf85");
        }
        return new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.isSupport(new Object[]{parent, view, Integer.valueOf(position), new Long(id)}, this, changeQuickRedirect, false, "131e6016ff027b431c410e98f9ffb752", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{parent, view, Integer.valueOf(position), new Long(id)}, this, changeQuickRedirect, false, "131e6016ff027b431c410e98f9ffb752");
                    return;
                }
                int scrollHeight = 0;
                if (position == 0) {
                    reportMge("b_movie_p010shsj_mc", "click", "movie_id", id, "movie_type", movie.getMovieStyle());
                    // The comments tab targets the comment block's own top, while the other tabs
                    // subtract one tab-strip height from their block's top.
                    scrollHeight = mComBlock.getTop();
                } else if ((1 == position && tabCount == 4)) {
                    reportMge("b_movie_3dh42omj_mc", "click", "movie_id", id, "movie_type", movie.getMovieStyle());
                    scrollHeight = mHotTopicBlock.getTop() - movieDetailTabBlock.getHeight();
                } else if ((1 == position && tabCount == 3) || (2 == position && tabCount == 4)) {
                    reportMge("b_movie_4phf881q_mc", "click", "movie_id", id, "movie_type", movie.getMovieStyle());
                    scrollHeight = mInfoBlock.getTop() - movieDetailTabBlock.getHeight();
                } else if ((2 == position && tabCount == 3) || 3 == position) {
                    reportMge("b_movie_8qml1do2_mc", "click", "movie_id", id, "movie_type", movie.getMovieStyle());
                    // The recommendations section starts at the cartoon layout inside the info
                    // block, so its offset within that block is added to the block's top.
                    scrollHeight = mInfoBlock.getTop() + cartoonLayout.getTop() - movieDetailTabBlock.getHeight();
                }
                // The target is lowered by the strip height and the status bar height again so the
                // section lands below the sticky strip. Example: info top 2400, strip 100, status
                // bar 60 gives scrollHeight 2300 and scrollToY 2140.
                scrollToY = scrollHeight - movieDetailTabBlock.getHeight() - getImmersionHelper().getStatusBarHeight();
                // scrollToY is reset to -1 when no scroll would happen (already there, or the view
                // cannot move further in that direction), so the scroll listener does not wait for
                // a target it never reaches.
                if (scrollToY == scrollView.getScrollY()) {
                    scrollToY = -1;
                } else if (!scrollView.canScrollVertically(1) && scrollToY > scrollView.getScrollY()) {
                    scrollToY = -1;
                } else if (!scrollView.canScrollVertically(-1) && scrollToY < scrollView.getScrollY()) {
                    scrollToY = -1;
                } else {
                    scrollView.smoothScrollTo(0, scrollToY);
                }
            }
        };
    }


    /**
     * Returns the listener that shows or hides the sticky tab strip, tracks comment-block exposure
     * once, and selects the tab of the section under the action bar during manual scrolling.
     */
    private NestedScrollView.OnScrollChangeListener createScrollListener(final int tabCount) {
        if (PatchProxy.isSupport(new Object[]{tabCount}, this, changeQuickRedirect, false, "48deb5ed81e03435afaf15d089dee5a3", 4611686018427387904L)) {
            return (NestedScrollView.OnScrollChangeListener) PatchProxy.accessDispatch(new Object[]{tabCount}, this, changeQuickRedirect, false, "48deb5ed81e03435afaf15d089dee5a3");
        }
        return new NestedScrollView.OnScrollChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (PatchProxy.isSupport(new Object[]{v, Integer.valueOf(scrollX), Integer.valueOf(scrollY), Integer.valueOf(oldScrollX), Integer.valueOf(oldScrollY)}, this, changeQuickRedirect, false, "070ac95e5318631f8dcfd64bfbdcbb45", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v, Integer.valueOf(scrollX), Integer.valueOf(scrollY), Integer.valueOf(oldScrollX), Integer.valueOf(oldScrollY)}, this, changeQuickRedirect, false, "070ac95e5318631f8dcfd64bfbdcbb45");
                    return;
                }
                if (actionbarHeight == 0) {
                    actionbarHeight = getActionBar().getHeight();
                }
                // The sticky strip is shown once the comment block's top has scrolled up to the
                // action bar, and hidden again above that point.
                if (mComBlock.getTop() > actionbarHeight && mComBlock.getTop() - actionbarHeight <= scrollY) {
                    // The copy is created only after the real strip has been laid out with a
                    // non-zero height, and only once; later events just toggle its visibility.
                    if (movieDetailTabSticky == null && movieDetailTabBlock.getHeight() > 0) {
                        movieDetailTabSticky = new MovieDetailTabBlock(getContext());
                        movieDetailTabSticky.setVisibility(View.GONE);
                        movieDetailTabSticky.setY((float) actionbarHeight);
                        // Linking makes the real strip forward its state to the copy, and the
                        // saved background from setBgColor is applied if one was set already.
                        movieDetailTabBlock.linkNext(movieDetailTabSticky);
                        if (bgDrawable != null) {
                            movieDetailTabSticky.setBgDrawable(bgDrawable);
                        }
                        ((ViewGroup) requireActivity().getWindow().getDecorView()).addView(movieDetailTabSticky);
                    }
                    if (movieDetailTabSticky != null && movieDetailTabSticky.getVisibility() != View.VISIBLE) {
                        movieDetailTabSticky.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (movieDetailTabSticky != null && movieDetailTabSticky.getVisibility() != View.GONE) {
                        movieDetailTabSticky.setVisibility(View.GONE);
                    }
                }
                // Fires when the scroll passes the point half a screen above the comment block's
                // top, i.e. once that block is within the lower half of the screen.
                if (!commentBlockShowed && scrollY > mComBlock.getTop() - DimensionUtils.getScreenHeight() / 2) {
                    commentBlockShowed = true;
                    MovieEventTracker.trackCommentBlockShown(getContext(), id);
                }
                // The scroll view is at its bottom when the visible extent plus the offset equals
                // the whole range; this selects the last tab even if its section never reaches the
                // action bar.
                boolean scrollToBottom = v.computeVerticalScrollExtent() + v.computeVerticalScrollOffset() == v.computeVerticalScrollRange();
                // No tab is reselected until all blocks have loaded, while a tab-triggered scroll
                // is in flight, or when the vertical position did not change. The pending target
                // is cleared once it is reached or the bottom is hit.
                if (!mBlockManager.isLoaded() || scrollToY != -1 || oldScrollY == scrollY) {
                    if (v.getScrollY() == scrollToY || scrollToBottom) {
                        scrollToY = -1;
                    }
                    return;
                }
                // select the tab of the block that lies under the action bar
                int position = 0;
                // currentBottom is the content offset at the bottom edge of the action bar; the
                // checks below test section boundaries from the last one upward. Example: action
                // bar 150, scrollY 2000 gives 2150; with info top 2300 and strip 100 the details
                // boundary is 2200, not reached, and a hot-topic top of 1800 gives 1700, so with 4
                // tabs position 1 is chosen.
                int currentBottom = scrollY + actionbarHeight;
                // When scrolling up, a position above the comment block leaves position at 0 and
                // selects the first tab; when scrolling down, the same case yields -1 and the
                // selection is left as it is.
                if (oldScrollY > scrollY) {
                    if (currentBottom >= mComBlock.getTop()) {
                        if (scrollToBottom) {
                            position = tabCount - 1;
                        } else if (currentBottom >= mInfoBlock.getTop() + cartoonLayout.getTop() - movieDetailTabBlock.getHeight()) {
                            position = tabCount - 1;
                        } else if (currentBottom >= mInfoBlock.getTop() - movieDetailTabBlock.getHeight()) {
                            position = tabCount - 2;
                        } else if (tabCount == 4 && currentBottom >= mHotTopicBlock.getTop() - movieDetailTabBlock.getHeight()) {
                            position = 1;
                        } else if (currentBottom < mComBlock.getTop()) {
                            position = -1;
                        } else {
                            position = 0;
                        }
                    }
                } else {
                    if (scrollToBottom) {
                        position = tabCount - 1;
                    } else if (currentBottom >= mInfoBlock.getTop() + cartoonLayout.getTop() - movieDetailTabBlock.getHeight()) {
                        position = tabCount - 1;
                    } else if (currentBottom >= mInfoBlock.getTop() - movieDetailTabBlock.getHeight()) {
                        position = tabCount - 2;
                    } else if (tabCount == 4 && currentBottom >= mHotTopicBlock.getTop() - movieDetailTabBlock.getHeight()) {
                        position = 1;
                    } else if (currentBottom < mComBlock.getTop()) {
                        position = -1;
                    } else {
                        position = 0;
                    }
                }
                // The index is set only when it differs, avoiding redundant updates on every
                // scroll event.
                if (position != -1) {
                    if (movieDetailTabBlock.getSelectedIndex() != position) {
                        movieDetailTabBlock.setSelectedIndex(position);
                    }
                }
            }
        };
    }

    /**
     * Builds one analytics event with a fixed page name, val_lab as the event name and val_cid as
     * the page id; objects are alternating keys and values turned into the params map, e.g.
     * "movie_id", id, "movie_type", style.
     */
    private void reportMge(String val_lab, String val_cid, Object... objects) {
        if (PatchProxy.isSupport(new Object[]{val_lab, val_cid, objects}, this, changeQuickRedirect, false, "a0bd01845b734bd34921a7261fd66b35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{val_lab, val_cid, objects}, this, changeQuickRedirect, false, "a0bd01845b734bd34921a7261fd66b35");
            return;
        }
        IAnalyseClient.AnalyseEvent event = (new IAnalyseClient.AnalyseEventBuilder())
                .setPageName("c_g42lbw3k").setEventName(val_lab).setParams(AnalyseMapUtils.buildMap(objects)).setPageId(val_cid).build();
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
    }

    private void addShortCommentSync() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "760df1525ffd92b015c4c377a97cee82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "760df1525ffd92b015c4c377a97cee82");
            return;
        }
        // A comment sync for this movie reloads the page at once while it is on top; otherwise it
        // marks the page stale and sets isScore so the notification dialog is offered when the
        // user returns.
        shortCommentSyncSubscription = ReviewCommentUtils.observeMovieSync(getContext(), id, new Action1<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(final Object o) {
                if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "1e4922040d08097fd88c5cb4a8308489", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "1e4922040d08097fd88c5cb4a8308489");
                    return;
                }
                if (isTopActivity) {
                    refresh();
                } else {
                    needRefresh = true;
                    isScore = true;
                }
            }
        });

        // A qanswer change only refreshes the comment block's questions and answers, not the whole page.
        qanswerSyncSubscription = ReviewCommentUtils.observeQAnswerSync(getContext(), id, new Action1<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object o) {
                if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "08d9e897f7d8157b3cb6f8bc8fefa184", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "08d9e897f7d8157b3cb6f8bc8fefa184");
                    return;
                }
                if (mComBlock != null) {
                    mComBlock.refreshQAnswer();
                }
            }
        });

    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "76874092e93dca9e8fd3c916d7695471", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "76874092e93dca9e8fd3c916d7695471");
            return;
        }
        // The flag is cleared before the base class pauses, so any sync arriving from here on is
        // deferred.
        isTopActivity = false;
        super.onPause();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "34ea46f952db2c722b0e54714c243312", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "34ea46f952db2c722b0e54714c243312");
            return;
        }
        super.onStop();
        if (mHeaderBlock != null) {
            // The header's reputation view is paused on stop and resumed in onResume.
            mHeaderBlock.pauseReputationView();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "84b74dde58a5b35f4189da69175f7815", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "84b74dde58a5b35f4189da69175f7815");
            return;
        }
        super.onActivityCreated(savedInstanceState);

        // The immersion helper is built around the header's fl_movie_info view, so mHeaderBlock
        // must already exist from onViewCreated; a null header gives a null view here.
        immersionHelper = new ActionBarScrollHelper(getActivity(), getImmersionView(), R.color.transparent);
        immersionHelper.setProgressListener(this);
        // The action bar starts fully transparent; scroll progress then raises the alpha and
        // onProgress applies it to the title.
        immersionHelper.setAlpha(0);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5f0f19e128a411e7b021b633f45ed131", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5f0f19e128a411e7b021b633f45ed131");
            return;
        }
        super.onResume();

        isTopActivity = true;
        // mComBlock is dereferenced without a null check, so this relies on onViewCreated having
        // built the blocks.
        mComBlock.onResume();
        if (mHeaderBlock != null) {
            mHeaderBlock.resumeReputationView();
        }
    }


    public void onShareActionBarSelected() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b85d1e460ca3f67581b3679c213979fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b85d1e460ca3f67581b3679c213979fb");
            return;
        }
        // Sharing needs the loaded movie; before the header delivers it, a toast asks the user to
        // refresh instead.
        if (movie != null) {
            movieInfoShare = new MovieShare(getActivity(), movie);
            movieInfoShare.setExtraParams(AnalyseMapUtils.buildMap("movie_id", id, "movie_type", movie.getMovieStyle()));
            movieInfoShare.show();
        } else {
            ToastUtils.showToast(getContext(), R.string.share_fail_try_refresh);
        }
    }

    /**
     * Runs when the user comes back to this page. It offers the notification dialog after a
     * comment sync, restores the own comment in the header, refreshes the shared major-comment adapter
     * and reloads the comment block.
     */
    @Override
    public void doResumeFromHistory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3d7b6235c130842ab2cded7fdc887475", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3d7b6235c130842ab2cded7fdc887475");
            return;
        }
        super.doResumeFromHistory();
        // The flag is cleared before the check, so the dialog is offered at most once per deferred
        // sync.
        if (isScore) {
            isScore = false;
            checkNotification();
        }
        if (mHeaderBlock != null) {
            mHeaderBlock.updateWishScore(mCommentId, myComment);
        }
        // Refreshes the AdapterRefresher that the activity's data bus holds for this context, then
        // reloads the comment block.
        ActivityDataBus.getData(getContext(), AdapterRefresher.class).refresh();
        if (mComBlock != null) {
            mComBlock.refresh();
        }
    }

    private void checkNotification() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "604b1d014f68e2feddd31708f7383de9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "604b1d014f68e2feddd31708f7383de9");
            return;
        }
        // The dialog is offered only when notifications are off for this app.
        if (NotificationUtils.areNotificationsEnabled(getActivity())) {
            return;
        }
        final String rawLastTime = sharedPreferences.getString(SAVE_DATE, "");
        // Both branches end with today's date as yyyy-MM-dd: with no stored date the dialog is
        // shown; with one, it is shown only if the stored text differs from today, so it appears
        // at most once per calendar day.
        if (TextUtils.isEmpty(rawLastTime)) {
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            showDialog(date);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String now = sdf.format(new Date());
            if (rawLastTime.equals(now)) {
                return;
            } else {
                showDialog(now);
            }
        }
    }

    private void showDialog(String timeStamp) {
        if (PatchProxy.isSupport(new Object[]{timeStamp}, this, changeQuickRedirect, false, "5ef1159f43a925d1ac37450e3b6b03aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{timeStamp}, this, changeQuickRedirect, false, "5ef1159f43a925d1ac37450e3b6b03aa");
            return;
        }
        if (sharedPreferences != null) {
            // The date is stored before the dialog is shown, so even a dismissed dialog counts as
            // today's showing.
            sharedPreferences.edit().putString(SAVE_DATE, timeStamp).apply();
        }
        final NotificationDialogFragment notificationDialogFragment = NotificationDialogFragment.newInstance(R.drawable.ic_notification_dialog_movie_score, "想知道你的影评被多少人赞和评论么？", "开启通知");
        // One event object and one params map are shared by all three callbacks; each callback
        // overwrites the type and cid before reporting. params reads movie.getId(), so the movie
        // must be loaded.
        AnalyseEvent event = AnalyseManager.newEvent();
        final Map<String, Object> params = new HashMap<>();
        params.put("movie_id", movie.getId());
        notificationDialogFragment.setCallback(new NotificationDialogFragment.NotificationDialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onShown() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e3449b1179e2dade21df0fb4a668b654", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e3449b1179e2dade21df0fb4a668b654");
                    return;
                }
                event.setEventType("view").setCid("b_movie_2n78usj4_mv").setParams(params);
                AnalyseManager.report(event);
            }

            @Override
            public final void onButtonClick() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cc7e4667e64670a38f512e047f163f52", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cc7e4667e64670a38f512e047f163f52");
                    return;
                }
                event.setEventType("click").setCid("b_movie_2n78usj4_mc").setParams(params);
                AnalyseManager.report(event);
            }

            @Override
            public final void onDismissed() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a5bc754916342400c823e15ade8f5652", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a5bc754916342400c823e15ade8f5652");
                    return;
                }
                event.setEventType("click").setCid("b_movie_znwb0qa4_mc").setParams(params);
                AnalyseManager.report(event);
            }
        });
        notificationDialogFragment.show(getActivity().getSupportFragmentManager(), "movie_score");
    }

    /**
     * Forwards activity results to the BlockManager, which passes them to its blocks.
     */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, "47481bd18274d775a900f69347a9d5b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, "47481bd18274d775a900f69347a9d5b3");
            return;
        }
        mBlockManager.onActivityResult(requestCode, resultCode, data);
    }

    public void addBlock(Block blockItemView) {
        if (PatchProxy.isSupport(new Object[]{blockItemView}, this, changeQuickRedirect, false, "ebb58a229e030a7df4b04fc4960ca283", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{blockItemView}, this, changeQuickRedirect, false, "ebb58a229e030a7df4b04fc4960ca283");
            return;
        }
        mBlockManager.addBlock(blockItemView);
    }

    public void startLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3f5a5744b9d85e5a4d974ca3f20b1cc5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3f5a5744b9d85e5a4d974ca3f20b1cc5");
            return;
        }
        // Starts loading every registered block and sets the page status to 1 until the header's
        // result arrives.
        mBlockManager.loadAll();
        setPageStatus(1);
    }

    @Override
    public void onBlockLoaded(Block blockItemView) {
        if (PatchProxy.isSupport(new Object[]{blockItemView}, this, changeQuickRedirect, false, "4cac94d9322ace0a26d61f7b1b6ded2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{blockItemView}, this, changeQuickRedirect, false, "4cac94d9322ace0a26d61f7b1b6ded2f");
            return;
        }
        loadFinished();
        if (blockItemView == mHeaderBlock) {
            int blockLoadResult = blockItemView.getLoadResult();
            switch (blockLoadResult) {
                // On header success the window background is cleared, leaving the page's own views
                // to fill the screen.
                case 0:
                    //success
                    setPageStatus(4);
                    if (getActivity() != null && getActivity().getWindow() != null) {
                        getActivity().getWindow().setBackgroundDrawable(null);
                    }
                    break;
                // Results 1 and 2 differ only in the page status passed; both post the buy-state
                // event, show the activity's error, make the bar opaque and stop all remaining
                // block loads.
                case 1:
                    loadFinished();
                    setPageStatus(3);
                    removeOrderBtn();
                    //error
                    loadHeaderErr();
                    mBlockManager.stopAll();
                    break;
                case 2:
                    loadFinished();
                    setPageStatus(2);
                    removeOrderBtn();
                    loadHeaderErr();
                    mBlockManager.stopAll();
                    break;
            }
        } else {
            mRealContainer.removeView(mLoadView);
        }
        // Only a successful hot-topic load can add or remove the hot-topic tab and update its
        // count.
        if (blockItemView == mHotTopicBlock && blockItemView.getLoadResult() == 0) {
            updateTab(mHotTopicBlock.tabVisible, mHotTopicBlock.tabCount);
        }
        // The block's ready flag is reset after each delivery.
        if (blockItemView.ready) {
            blockItemView.ready = false;
        }
        // A block already in the container (e.g. after a retry) is not added twice, since a view
        // can have only one parent.
        if (blockItemView.getParent() == null) {
            mRealContainer.addView(blockItemView);
        }
        if (mLoadView.getParent() == null) {
            mRealContainer.addView(mLoadView);
        }
    }

    /**
     * Posts a BuyStateEvent carrying this movie's name on the inherited event bus; it is sent when
     * the header fails to load.
     */
    private void removeOrderBtn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f9a7c3bf1d52882b0b6f96e0df5f0b6e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f9a7c3bf1d52882b0b6f96e0df5f0b6e");
            return;
        }
        BuyStateEvent b1 = new BuyStateEvent();
        b1.movieName = movieName;
        eventBus.post(b1);
    }

    @Override
    public void onAllLoaded() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c1c3c1f2afaac6bcf81ae5ae11ce139e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c1c3c1f2afaac6bcf81ae5ae11ce139e");
            return;
        }
        // Once every block has loaded, the loading view is taken out of the container for good.
        mRealContainer.removeView(mLoadView);
        loadFinished();
    }


    /**
     * The hosting activity is cast to MovieDetailActivity and DrareVelBaseActivity here, so this
     * path only works inside that activity; title and bar alpha are forced to 1 so they stay
     * visible with no header behind them.
     */
    private void loadHeaderErr() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "53bf1104c7cb4ea2204015d416b06e30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "53bf1104c7cb4ea2204015d416b06e30");
            return;
        }
        ((MovieDetailActivity) getActivity()).showError();
        ((TitleAlphaTarget) ((DrareVelBaseActivity) getActivity()).getSupportActionBar().getCustomView()).setTitleAlpha(1);
        immersionHelper.setAlpha(1);
    }

    public ActionBarScrollHelper getImmersionHelper() {
        return immersionHelper;
    }

    /**
     * Reuses the block error layout as a loading row by replacing its text; it is inflated without
     * a parent and attached later by onBlockLoaded.
     */
    private View createLoadingView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d1e5531de369cf148557c99435768e2c", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d1e5531de369cf148557c99435768e2c");
        }
        View loadView = layoutInflater.inflate(R.layout.block_load_error, null);
        TextView text = (TextView) loadView.findViewById(R.id.load_error);
        text.setText("正在加载中...");
        return loadView;
    }

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "30d30e2574422d527bdb8a2230d19fb6", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "30d30e2574422d527bdb8a2230d19fb6");
        }
        // The root stacks the block container, a 106dp terms view and a 60dp bottom spacer, the
        // last two on the same grey background.
        mRootContainer = new LinearLayout(getActivity());
        mRootContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRootContainer.setOrientation(LinearLayout.VERTICAL);
        mRealContainer = new LinearLayout(getActivity());
        mRealContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRealContainer.setOrientation(LinearLayout.VERTICAL);
        viewTerms = new TermsView(mRootContainer.getContext());
        viewTerms.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewTermsHeight));
        viewTerms.setBackgroundColor(Color.parseColor("#F5F5F5"));
        viewTerms.bindAction(PrivacyTermsBlock.INSTANCE);

        viewBottomHolder = new View(mRootContainer.getContext());
        viewBottomHolder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewBottomHolderHeight));
        viewBottomHolder.setBackgroundColor(Color.parseColor("#F5F5F5"));

        mRootContainer.addView(mRealContainer);
        mRootContainer.addView(viewTerms);
        mRootContainer.addView(viewBottomHolder);

        return mRootContainer;
    }

    @Override
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "81dd8bd72c955ddd0255b99c120602f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "81dd8bd72c955ddd0255b99c120602f6");
            return;
        }
        // Retries the blocks and sends a local MovieDetailRefreshEvent broadcast that other
        // receivers in this process can react to.
        mBlockManager.retry();
        Intent intent = new Intent("MovieDetailRefreshEvent");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    public float getCurrentScrollY() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "98af68f9db27e54da8ecc9ab2e78c722", 4611686018427387904L)) {
            return (Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "98af68f9db27e54da8ecc9ab2e78c722");
        }
        // Returns 0 before the scroll view exists.
        if (scrollView != null) {
            return scrollView.getScrollY();
        }
        return 0;
    }

    /**
     * Adding a listener already in the set has no effect.
     */
    public void addOnScrollChangeListener(NestedScrollView.OnScrollChangeListener onScrollChangeListener) {
        if (PatchProxy.isSupport(new Object[]{onScrollChangeListener}, this, changeQuickRedirect, false, "4c499fa771df5163d582007a4c37eb3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{onScrollChangeListener}, this, changeQuickRedirect, false, "4c499fa771df5163d582007a4c37eb3a");
            return;
        }
        onScrollChangeListenerSet.add(onScrollChangeListener);
    }

    public void scrollToTop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d6e87dcdc62f156b73de10be765c8e8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d6e87dcdc62f156b73de10be765c8e8d");
            return;
        }
        // The scroll is posted to the handler instead of run directly, so it happens on a later
        // pass of the looper; the runnable is kept so onDestroyView can cancel it.
        scrollRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2ec54985917ff7c63f5b2a0ed4a38257", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2ec54985917ff7c63f5b2a0ed4a38257");
                    return;
                }
                scrollView.scrollTo(0, 0);
            }
        };

        handler.post(scrollRunnable);
    }

    @Override
    public void onProgress(float alpha) {
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(alpha)}, this, changeQuickRedirect, false, "88289e4d9586825d2a1d9a660413ee5a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Float.valueOf(alpha)}, this, changeQuickRedirect, false, "88289e4d9586825d2a1d9a660413ee5a");
            return;
        }
        // The title alpha is applied only while the fragment is attached, since the action bar is
        // reached through getActivity().
        if (isAdded()) {
            ((TitleAlphaTarget) ((AppCompatActivity) getActivity()).getSupportActionBar().getCustomView()).setTitleAlpha(alpha);
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6fdada5cfd1a57fbeb4e1ef142e25e01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6fdada5cfd1a57fbeb4e1ef142e25e01");
            return;
        }
        // Subscriptions, blocks and pending runnables tied to this view are released here, so a
        // delayed bubble hide or scroll-to-top cannot touch views after they are gone.
        super.onDestroyView();
        if (shortCommentSyncSubscription != null && !shortCommentSyncSubscription.isUnsubscribed()) {
            shortCommentSyncSubscription.unsubscribe();
            shortCommentSyncSubscription = null;
        }
        if (qanswerSyncSubscription != null && !qanswerSyncSubscription.isUnsubscribed()) {
            qanswerSyncSubscription.unsubscribe();
            qanswerSyncSubscription = null;
        }
        if (tabCompositeSubscription != null && !tabCompositeSubscription.isUnsubscribed()) {
            tabCompositeSubscription.unsubscribe();
            tabCompositeSubscription = null;
        }

        if (mBlockManager != null) {
            mBlockManager.destroy();
        }

        if (handler != null && scrollRunnable != null) {
            handler.removeCallbacks(scrollRunnable);
        }

        if (handler != null && bubbleRunnable != null) {
            handler.removeCallbacks(bubbleRunnable);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e957d1c10adc7eb6c3958733057119b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e957d1c10adc7eb6c3958733057119b4");
            return;
        }
        // The login subscription was made in onCreate, so it lives across view recreation and is
        // released only when the fragment itself is destroyed.
        if (loginEventSubscription != null && !loginEventSubscription.isUnsubscribed()) {
            loginEventSubscription.unsubscribe();
            loginEventSubscription = null;
        }
        super.onDestroy();
    }

    @Override
    public rx.Observable<? extends Movie> doLoad(String action) {
        return null;
    }

    @Override
    public void onMovieDetailLoaded(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "b289dea8a2788b366b9790a6a8a4d1bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "b289dea8a2788b366b9790a6a8a4d1bb");
            return;
        }
        // Stores the movie and emits it on the subject for the info and comment blocks, then logs
        // exposure events for the comments, details and recommendations sections.
        this.movie = movie;
        movieSubject.onNext(movie);
        reportMge("b_movie_p010shsj_mv", "view", "movie_id", id, "movie_type", movie.getMovieStyle());
        reportMge("b_movie_4phf881q_mv", "view", "movie_id", id, "movie_type", movie.getMovieStyle());
        reportMge("b_movie_8qml1do2_mv", "view", "movie_id", id, "movie_type", movie.getMovieStyle());
    }

    @Override
    public boolean autoLoad() {
        return false;
    }

    public View getImmersionView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "833944f548eca72c345d55bdb57f8de1", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "833944f548eca72c345d55bdb57f8de1");
        }
        return mHeaderBlock != null ? mHeaderBlock.findViewById(R.id.fl_movie_info) : null;
    }

    public MovieOnlyDetailHeaderBlock getMovieDetailHeaderBlock() {
        return mHeaderBlock != null ? mHeaderBlock : null;
    }

    /**
     * A seven-character "#RRGGBB" value becomes "#FFRRGGBB", i.e. fully opaque; other lengths are
     * parsed as given. Any parse exception is caught and printed, leaving bgDrawable and the
     * sticky strip unchanged.
     */
    public void setBgColor(String color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, false, "6322e28fd75fb48fe9ddc7eb4cfe8e02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, false, "6322e28fd75fb48fe9ddc7eb4cfe8e02");
            return;
        }
        try {
            String tmp;
            if (color == null || color.length() != 7) {
                tmp = color;
            } else {
                tmp = "#FF" + color.substring(1);
            }
            bgDrawable = new ColorDrawable(Color.parseColor(tmp));
            if (movieDetailTabSticky != null) {
                // If the sticky strip does not exist yet, the drawable is kept and applied when
                // the strip is created.
                movieDetailTabSticky.setBgDrawable(bgDrawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBottomHolderVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, false, "906921decffb41c69104c448d0a6607c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, false, "906921decffb41c69104c448d0a6607c");
            return;
        }
        // Shows or hides the 60dp grey spacer at the bottom of the content.
        viewBottomHolder.setVisibility(visibility);
    }
}
