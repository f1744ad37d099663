/*
 * Base fragment for a title detail page that stacks five blocks, in this order: a header block
 * supplied by a subclass, a comment block, a hot topic block, an info block and a topic block.
 * Once the header reports a loaded Movie, the Movie is pushed into a BehaviorSubject that the info
 * and comment blocks share. The scroll view's single listener fans each scroll event out to a set
 * of listeners. One of those listeners keeps a tab bar, which sits inside the comment block, and a
 * sticky copy of it on the window's decor view in step with the scroll position; clicking a tab
 * smooth-scrolls to the block that tab stands for. One SharedPreferences file rate-limits two
 * prompts: a bubble shown at most once every seven days and a notification dialog shown at most
 * once per day. receiveArgument must run before addBusinessBlock, which reads the id, name and
 * subject it sets, and onCreate must run before any prompt, because it opens the preferences.
 */
package com.sankuai.movie.movie;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.data.mc.bean.Comment;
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
import com.sankuai.movie.base.ui.blockitemview.Block;
import com.sankuai.movie.movie.moviedetail.AdapterRefresher;
import com.sankuai.movie.movie.moviedetail.block.AbstractMovieTvVarietyDetailHeaderBlock;
import com.sankuai.movie.movie.moviedetail.block.MovieDetailCommentBlock;
import com.sankuai.movie.movie.moviedetail.block.MovieDetailInfoBlock;
import com.sankuai.movie.movie.moviedetail.block.MovieDetailTopicBlock;
import com.sankuai.movie.movie.moviedetail.block.MovieOnlyDetailHeaderBlock;
import com.sankuai.movie.movie.moviedetail.block.RelatedMovieProvider;
import com.sankuai.movie.movie.search.SearchHelper;
import com.sankuai.movie.moviedetail.view.HotTopicBlockView;
import com.sankuai.movie.notify.notification.NotificationUtils;
import com.sankuai.movie.share.builder.MovieShare;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses only have to supply genDetailBlock; addBusinessBlock registers this fragment as the
 * header block's MovieDetailListener, so the header's callbacks land in the overrides below.
 */
public abstract class AbstractMovieTvVarityDetailFragment extends AbstractBlockedDetailFragment implements MovieOnlyDetailHeaderBlock.MovieDetailListener {
    /**
     * Static hook read by every method before its own body runs; while PatchProxy reports no
     * replacement for a method, the body below the check executes.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String REFER = "refer";
    /**
     * Preference key for the last day, as yyyy-MM-dd, on which the notification dialog was
     * offered.
     */
    public static final String SAVE_DATE = "save_date";
    /**
     * Name of the private preferences file; it holds both SAVE_DATE and the "calendar" timestamp
     * of the last bubble.
     */
    public static final String SP_SCORE_NOTIFICATION_DIALOG = "score_notification";
    /**
     * Title id read from the arguments; it is 0 when the argument is missing, and every block and
     * report is keyed by it.
     */
    public long id;
    /**
     * True between onResume and onPause; the short comment sync callback uses it to choose between
     * refreshing now and deferring the refresh.
     */
    public boolean isTopActivity;
    /**
     * Background built by setBgColor; the sticky tab bar gets it when it is created or when the
     * colour changes afterwards.
     */
    public ColorDrawable bgDrawable;
    /**
     * Prompt view taken from the comment block by showRelevantPrompts; toExposeBubble shows it and
     * a delayed runnable hides it again.
     */
    public View bubble;
    /**
     * Child of the info block; its top plus the info block's top is the anchor for the last tab,
     * both for clicks and for scroll-driven selection.
     */
    public View cartoonLayout;
    /**
     * Created in onCreate and used only to post and remove the runnable that hides the bubble.
     */
    public Handler handler;
    /**
     * Listeners fed by the scroll view's single listener; as a HashSet it ignores duplicates and
     * calls its members in no fixed order.
     */
    public Set<NestedScrollView.OnScrollChangeListener> onScrollChangeListenerSet;
    public MovieShare movieInfoShare;
    public String movieName;
    public MovieDetailTopicBlock mTopicBlock;
    public AbstractMovieTvVarietyDetailHeaderBlock mHeaderBlock;
    public MovieDetailInfoBlock mInfoBlock;
    public MovieDetailCommentBlock mComBlock;
    /**
     * Latest own comment from the comment block's MyCommentEvent; while it has a positive id and
     * text, the scroll handler skips the bubble prompt.
     */
    public Comment mComment;
    /**
     * Id from the same event; it is handed back to the header block together with mComment in
     * doResumeFromHistory.
     */
    public long mCommentId;
    /**
     * Epoch milliseconds of the last bubble display, loaded from "calendar" in onCreate; 0 means
     * the bubble has never been shown.
     */
    public long lastSaveSpTime;
    public String refer;
    /**
     * Created in receiveArgument and passed to the info and comment blocks; as a BehaviorSubject
     * it replays the latest Movie to anyone who subscribes late.
     */
    public rx.subjects.Subject<Movie, Movie> movieSubject;
    public HotTopicBlockView mHotTopicBlock;
    /**
     * Null until onMovieDetailLoaded; updateTab, tab clicks and showDialog read it without a null
     * check, so they depend on the load having happened first.
     */
    public Movie movie;
    /**
     * 0 until the first tab-sync scroll event measures the action bar; it is both the sticky bar's
     * y position and the offset used for the visible top.
     */
    public int actionbarHeight;
    public MovieDetailTabBlock movieDetailTabBlock;
    /**
     * One-shot flag so SearchHelper.loadLatest runs only once per fragment, the first time the
     * comment block nears the viewport.
     */
    public boolean commentBlockShowed;
    public SharedPreferences sharedPreferences;
    public rx.Subscription qanswerSyncSubscription;
    public rx.Subscription shortCommentSyncSubscription;
    /**
     * Set when a short comment sync arrives while the page is not in front; doResumeFromHistory
     * then considers offering the notification dialog.
     */
    public boolean isScore;
    /**
     * Latest bubble-hide task, kept so onDestroyView can remove it from the handler.
     */
    public Runnable runnable;
    /**
     * Tab-sync scroll listener that is currently registered; it is replaced whenever the tab count
     * changes, because each one captures the count it was built for.
     */
    public NestedScrollView.OnScrollChangeListener scrollChangeListener;
    /**
     * Copy of the tab bar laid over the window once the comment block scrolls up to the action
     * bar; created lazily, so it stays null until then.
     */
    public MovieDetailTabBlock movieDetailTabSticky;
    /**
     * Labels of the tabs currently shown; the tab-sync code handles either 3 or 4 entries.
     */
    public ArrayList<String> tabItems;
    public rx.Subscription tabCompositeSubscription;
    /**
     * Target y of a smooth scroll started by a tab click, or -1 when none is running; while it is
     * set, the scroll listener does not change the selected tab.
     */
    public int scrollToY;

    public AbstractMovieTvVarityDetailFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a replacement for this method, the call is dispatched to it and
        // the field setup below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4a257c2ab7c5595b13d3cedbd2fc41c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4a257c2ab7c5595b13d3cedbd2fc41c6");
            return;
        }
        this.isTopActivity = false;
        this.onScrollChangeListenerSet = new HashSet<>();
        this.actionbarHeight = 0;
        this.commentBlockShowed = false;
        this.tabItems = new ArrayList<>();
        // Starts at -1 so scroll-driven tab selection is active until a tab is clicked.
        this.scrollToY = -1;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b2d9b2e77507c1713e81790f8ddabff1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b2d9b2e77507c1713e81790f8ddabff1");
            return;
        }
        super.onCreate(bundle);
        // getActivity() must be non-null here; the same private file also serves the bubble
        // timestamp and the dialog date.
        this.sharedPreferences = getActivity().getSharedPreferences(SP_SCORE_NOTIFICATION_DIALOG, Context.MODE_PRIVATE);
        // A missing "calendar" entry reads as 0, which showRelevantPrompts treats as "bubble never
        // shown".
        this.lastSaveSpTime = this.sharedPreferences.getLong("calendar", 0L);
        // The no-argument Handler binds to the looper of the calling thread, so the bubble-hide
        // runnable later runs on that thread.
        this.handler = new Handler();
    }

    @Override
    public void receiveArgument(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f239c9c2ce1d378aeff9d6d87259853a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f239c9c2ce1d378aeff9d6d87259853a");
            return;
        }
        // Missing arguments fall back to id 0 and empty strings; bundle itself must be non-null.
        this.id = bundle.getLong("id", 0);
        this.movieName = bundle.getString("movieName", "");
        this.refer = bundle.getString("refer", "");
        // A fresh subject per argument delivery, so blocks built afterwards share one Movie stream
        // for this title.
        this.movieSubject = rx.subjects.BehaviorSubject.create();
    }

    @Override
    public Block getHeaderBlock() {
        return this.mHeaderBlock;
    }

    @Override
    public Block getHotTopicBlock() {
        return this.mHotTopicBlock;
    }

    @Override
    public void addBusinessBlock() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "323dfc075addd3343996d6b2b6d58be3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "323dfc075addd3343996d6b2b6d58be3");
            return;
        }
        // The hosting activity must implement BlockedDetailView, or this cast throws
        // ClassCastException before any block exists.
        this.mHeaderBlock = genDetailBlock(getActivity(), this.id, (BlockedDetailView) getActivity(), this.movieName);
        this.mHeaderBlock.setMovieDetailListener(this);
        // The refer value is passed to the header only when the arguments carried a non-empty one.
        if (!TextUtils.isEmpty(this.refer)) {
            this.mHeaderBlock.setReferAndFromMovieId(this.refer);
        }
        this.mInfoBlock = new MovieDetailInfoBlock(getActivity(), this.id, this.movieName, this.movieSubject);
        this.mInfoBlock.setBackgroundColor(Color.WHITE);
        // Looked up now so tab clicks and scroll selection can measure the recommendation anchor
        // without searching again.
        this.cartoonLayout = this.mInfoBlock.findViewById(R.id.movie_detail_cartoon_layout);
        // NestedScrollView keeps only one listener, so this one runs the bubble check and then
        // forwards the event to every member of onScrollChangeListenerSet.
        this.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                boolean hasMyComment;
                Object[] objArr = {nestedScrollView, Integer.valueOf(scrollX), Integer.valueOf(scrollY), Integer.valueOf(oldScrollX), Integer.valueOf(oldScrollY)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2fe1412d9ba7983e78e2c4557c387f14", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2fe1412d9ba7983e78e2c4557c387f14");
                    return;
                }
                // Counts as having an own comment only when the comment exists, its id is positive
                // and its content is non-empty; a null comment, an id of 0 or blank text all let
                // the bubble check run.
                if (AbstractMovieTvVarityDetailFragment.this.mComment == null || AbstractMovieTvVarityDetailFragment.this.mComment.id <= 0 || TextUtils.isEmpty(AbstractMovieTvVarityDetailFragment.this.mComment.content)) {
                    hasMyComment = false;
                } else {
                    hasMyComment = true;
                }
                if (!hasMyComment) {
                    AbstractMovieTvVarityDetailFragment.this.showRelevantPrompts(scrollY, oldScrollY);
                }
                Iterator<NestedScrollView.OnScrollChangeListener> it = AbstractMovieTvVarityDetailFragment.this.onScrollChangeListenerSet.iterator();
                while (it.hasNext()) {
                    it.next().onScrollChange(nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY);
                }
            }
        });
        this.mComBlock = new MovieDetailCommentBlock(getActivity(), this.id, this.movieName, this.movieSubject);
        this.mComBlock.setBindFragment(this);
        // Each MyCommentEvent pushes the score, watched state and comment into the header and
        // caches the comment id and comment for doResumeFromHistory and the bubble check.
        this.mComBlock.getMyCommentEvent().subscribe(SubscriberWrapper.wrap(new rx.functions.Action1<MovieDetailCommentBlock.MyCommentEvent>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(MovieDetailCommentBlock.MyCommentEvent commentInfo) {
                Object[] objArr = {commentInfo};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a4a7aefd24ca38fda5c8ba98205ce6ec", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a4a7aefd24ca38fda5c8ba98205ce6ec");
                    return;
                }
                AbstractMovieTvVarityDetailFragment.this.mHeaderBlock.updateMyScore(commentInfo.score, commentInfo.isWatched, commentInfo.commentId, commentInfo.comment);
                AbstractMovieTvVarityDetailFragment.this.mCommentId = commentInfo.commentId;
                AbstractMovieTvVarityDetailFragment.this.mComment = commentInfo.comment;
            }
        }));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The negative top margin pulls the comment block 12dp upward, toward the block laid out
        // above it.
        layoutParams.topMargin = -DimensionUtils.dpToPx(12.0f);
        this.mComBlock.setLayoutParams(layoutParams);
        // getContext() can be null once the fragment is detached; the rounded white background is
        // then skipped instead of failing.
        if (getContext() != null) {
            this.mComBlock.setBackground(getContext().getResources().getDrawable(R.drawable.bg_ffffff_rad12));
        }
        this.mTopicBlock = new MovieDetailTopicBlock(getActivity(), this.id, this.movieName, getRelatedMovieProvider());
        this.mTopicBlock.setBackgroundColor(Color.WHITE);
        this.mHotTopicBlock = new HotTopicBlockView(getActivity(), this.id);
        // The tab logic assumes this vertical order: comment block above hot topic, above info,
        // with cartoonLayout inside info; reordering these calls breaks both tab clicks and tab
        // selection.
        addBlock(this.mHeaderBlock);
        addBlock(this.mComBlock);
        addBlock(this.mHotTopicBlock);
        addBlock(this.mInfoBlock);
        addBlock(this.mTopicBlock);
        // The sync observers hold mComBlock, so they are registered only after the comment block
        // exists.
        addShortCommentSync();
        this.movieSubject.asObservable();
        // Must run after mComBlock and cartoonLayout are set, since the tab bar is inserted into
        // the comment block and its listeners measure both views.
        initTab();
    }

    /**
     * Default of null for the topic block; subclasses may override it to return a provider.
     */
    public RelatedMovieProvider getRelatedMovieProvider() {
        return null;
    }

    /**
     * Subclasses build the header block here; addBusinessBlock calls it first and every later step
     * reads the result through mHeaderBlock.
     */
    public abstract AbstractMovieTvVarietyDetailHeaderBlock genDetailBlock(Context context, long movieId, BlockedDetailView detailView, String movieName);

    /**
     * Returns no observable; in this class the Movie arrives through onMovieDetailLoaded instead.
     */
    @Override
    public rx.Observable<? extends Movie> doLoad(String key) {
        return null;
    }

    private void initTab() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "472c9f3bb15f05d0e9a8778352dcc43c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "472c9f3bb15f05d0e9a8778352dcc43c");
            return;
        }
        this.movieDetailTabBlock = new MovieDetailTabBlock(getContext());
        // Registering with the lifecycle lets the tab block follow the fragment's lifecycle
        // events.
        getLifecycle().addObserver(this.movieDetailTabBlock);
        // Starts loading the tab counts for this id before the bar is attached.
        this.movieDetailTabBlock.loadCount(this.id);
        // The three starting labels stand for the comment, info and recommendation tabs, in that
        // order.
        this.tabItems = new ArrayList<>();
        this.tabItems.add("剧评");
        this.tabItems.add("详细信息");
        this.tabItems.add("推荐");
        MovieDetailTabBlock tabBlock = this.movieDetailTabBlock;
        ArrayList<String> items = this.tabItems;
        // The first tab is selected, and the click listener is built for 3 items so that position
        // 1 maps to info and position 2 to recommendation.
        tabBlock.setTabs(items, 0, createItemClickListener(items.size()));
        ((ViewGroup) this.mComBlock.findViewById(R.id.shortcomment_container)).addView(this.movieDetailTabBlock, 0);
        // The matching scroll listener is stored in scrollChangeListener so updateTab can later
        // remove exactly this instance from the set.
        this.scrollChangeListener = createScrollListener(this.tabItems.size());
        addOnScrollChangeListener(this.scrollChangeListener);
    }

    @Override
    public void updateTab(boolean hasHotTopic, long hotTopicCount) {
        Object[] objArr = {Byte.valueOf(hasHotTopic ? (byte) 1 : 0), Long.valueOf(hotTopicCount)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4a45d2114bbd073f19a94e54117ca72d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4a45d2114bbd073f19a94e54117ca72d");
            return;
        }
        // The old count decides whether the bar and its listeners must be rebuilt after the list
        // is refilled.
        int size = this.tabItems.size();
        this.tabItems.clear();
        this.tabItems.add("影评");
        // With a hot topic the list becomes comment, hot topic, info and recommendation (4
        // entries); without one it has the 3 entries of initTab's layout.
        if (hasHotTopic) {
            this.tabItems.add("热议");
            // Reads this.movie, so this callback needs onMovieDetailLoaded to have run first.
            reportMge("b_movie_3dh42omj_mv", "view", "movie_id", this.id, "movie_type", this.movie.getMovieStyle());
            this.movieDetailTabBlock.setSecondTabCount(hotTopicCount);
        }
        this.tabItems.add("详细信息");
        this.tabItems.add("推荐");
        // Only a change in count, such as 3 to 4 when a hot topic appears, rebuilds the bar; a
        // call with the same count keeps the current tabs and listeners.
        if (size != this.tabItems.size()) {
            MovieDetailTabBlock tabBlock = this.movieDetailTabBlock;
            ArrayList<String> items = this.tabItems;
            tabBlock.setTabs(items, 0, createItemClickListener(items.size()));
            // The old listener captured the old count, so it is removed before the new one is
            // built and added; otherwise both would select tabs.
            this.onScrollChangeListenerSet.remove(this.scrollChangeListener);
            this.scrollChangeListener = createScrollListener(this.tabItems.size());
            // Only once the sticky copy exists and has been linked through linkNext is the rebuilt
            // state pushed on to it.
            if (this.movieDetailTabSticky != null) {
                this.movieDetailTabBlock.propagateState();
            }
            this.onScrollChangeListenerSet.add(this.scrollChangeListener);
        }
    }

    /**
     * itemCount is captured so each position maps to a block: with 3 tabs positions 0, 1 and 2 are
     * comment, info and recommendation; with 4 tabs, 0 to 3 are comment, hot topic, info and
     * recommendation.
     */
    private AdapterView.OnItemClickListener createItemClickListener(final int itemCount) {
        Object[] objArr = {Integer.valueOf(itemCount)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9cd60898699ce1e50da69444c4f02b4e", 4611686018427387904L)) {
            return (AdapterView.OnItemClickListener) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9cd60898699ce1e50da69444c4f02b4e");
        }
        return new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
                Object[] objArr = {adapterView, view, Integer.valueOf(position), new Long(itemId)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2a1accaa48b2629efda697b4df946008", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2a1accaa48b2629efda697b4df946008");
                    return;
                }
                // Target offset of the block that belongs to the clicked tab; with 4 tabs the hot topic tab is at index 1
                int top;
                // Each click branch reports its own click event and measures the block's top
                // inside the scroll content; this.movie must already be set for the report.
                if (position == 0) {
                    AbstractMovieTvVarityDetailFragment.this.reportMge("b_movie_p010shsj_mc", "click", "movie_id", AbstractMovieTvVarityDetailFragment.this.id, "movie_type", AbstractMovieTvVarityDetailFragment.this.movie.getMovieStyle());
                    top = AbstractMovieTvVarityDetailFragment.this.mComBlock.getTop();
                } else if (1 == position && itemCount == 4) {
                    AbstractMovieTvVarityDetailFragment.this.reportMge("b_movie_3dh42omj_mc", "click", "movie_id", AbstractMovieTvVarityDetailFragment.this.id, "movie_type", AbstractMovieTvVarityDetailFragment.this.movie.getMovieStyle());
                    top = AbstractMovieTvVarityDetailFragment.this.mHotTopicBlock.getTop() - AbstractMovieTvVarityDetailFragment.this.movieDetailTabBlock.getHeight();
                } else if ((1 == position && itemCount == 3) || (2 == position && itemCount == 4)) {
                    AbstractMovieTvVarityDetailFragment.this.reportMge("b_movie_4phf881q_mc", "click", "movie_id", AbstractMovieTvVarityDetailFragment.this.id, "movie_type", AbstractMovieTvVarityDetailFragment.this.movie.getMovieStyle());
                    top = AbstractMovieTvVarityDetailFragment.this.mInfoBlock.getTop() - AbstractMovieTvVarityDetailFragment.this.movieDetailTabBlock.getHeight();
                } else if ((2 == position && itemCount == 3) || 3 == position) {
                    AbstractMovieTvVarityDetailFragment.this.reportMge("b_movie_8qml1do2_mc", "click", "movie_id", AbstractMovieTvVarityDetailFragment.this.id, "movie_type", AbstractMovieTvVarityDetailFragment.this.movie.getMovieStyle());
                    // cartoonLayout's top is relative to the info block, so the two tops are added
                    // to get its position in the scroll content.
                    top = (AbstractMovieTvVarityDetailFragment.this.cartoonLayout.getTop() + AbstractMovieTvVarityDetailFragment.this.mInfoBlock.getTop()) - AbstractMovieTvVarityDetailFragment.this.movieDetailTabBlock.getHeight();
                } else {
                    // Positions outside both mappings scroll to the content's top area.
                    top = 0;
                }
                // For example, an info block at 2000 with a 100 px tab bar gives top 1900; with a
                // 60 px status bar the target becomes 1900 - 100 - 60 = 1740.
                AbstractMovieTvVarityDetailFragment.this.scrollToY = top - AbstractMovieTvVarityDetailFragment.this.movieDetailTabBlock.getHeight() - AbstractMovieTvVarityDetailFragment.this.getImmersionHelper().getStatusBarHeight();
                // Already at the target, so no scroll starts and the sentinel is restored at once.
                if (AbstractMovieTvVarityDetailFragment.this.scrollToY == AbstractMovieTvVarityDetailFragment.this.scrollView.getScrollY()) {
                    AbstractMovieTvVarityDetailFragment.this.scrollToY = -1;
                } else if (!AbstractMovieTvVarityDetailFragment.this.scrollView.canScrollVertically(1) && AbstractMovieTvVarityDetailFragment.this.scrollToY > AbstractMovieTvVarityDetailFragment.this.scrollView.getScrollY()) {
                    AbstractMovieTvVarityDetailFragment.this.scrollToY = -1;
                } else if (AbstractMovieTvVarityDetailFragment.this.scrollView.canScrollVertically(-1) || AbstractMovieTvVarityDetailFragment.this.scrollToY >= AbstractMovieTvVarityDetailFragment.this.scrollView.getScrollY()) {
                    AbstractMovieTvVarityDetailFragment.this.scrollView.smoothScrollTo(0, AbstractMovieTvVarityDetailFragment.this.scrollToY);
                } else {
                    AbstractMovieTvVarityDetailFragment.this.scrollToY = -1;
                }
            }
        };
    }

    /**
     * Builds the listener that shows or hides the sticky tab bar, fires the one-time comment load,
     * and selects the tab matching the scroll position for a bar of itemCount tabs.
     */
    private NestedScrollView.OnScrollChangeListener createScrollListener(final int itemCount) {
        Object[] objArr = {Integer.valueOf(itemCount)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "791a7efe9b485f46544291c4f46722a2", 4611686018427387904L)) {
            return (NestedScrollView.OnScrollChangeListener) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "791a7efe9b485f46544291c4f46722a2");
        }
        return new NestedScrollView.OnScrollChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int reachedBottom;
                Object[] objArr = {nestedScrollView, Integer.valueOf(scrollX), Integer.valueOf(scrollY), Integer.valueOf(oldScrollX), Integer.valueOf(oldScrollY)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cf1f58570cc0870068d598678a4d3f2a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cf1f58570cc0870068d598678a4d3f2a");
                    return;
                }
                // The action bar is measured on the first event, since its height may still be 0
                // before layout.
                if (AbstractMovieTvVarityDetailFragment.this.actionbarHeight == 0) {
                    AbstractMovieTvVarityDetailFragment fragment = AbstractMovieTvVarityDetailFragment.this;
                    fragment.actionbarHeight = fragment.getActionBar().getHeight();
                }
                // Sticky tab bar shows once the comment block reaches the action bar
                if (AbstractMovieTvVarityDetailFragment.this.mComBlock.getTop() <= AbstractMovieTvVarityDetailFragment.this.actionbarHeight || AbstractMovieTvVarityDetailFragment.this.mComBlock.getTop() - AbstractMovieTvVarityDetailFragment.this.actionbarHeight > scrollY) {
                    if (!(AbstractMovieTvVarityDetailFragment.this.movieDetailTabSticky == null || AbstractMovieTvVarityDetailFragment.this.movieDetailTabSticky.getVisibility() == View.GONE)) {
                        AbstractMovieTvVarityDetailFragment.this.movieDetailTabSticky.setVisibility(View.GONE);
                    }
                } else {
                    // The sticky copy is created only after the embedded bar has a measured
                    // height, so it never copies an unlaid-out bar.
                    if (AbstractMovieTvVarityDetailFragment.this.movieDetailTabSticky == null && AbstractMovieTvVarityDetailFragment.this.movieDetailTabBlock.getHeight() > 0) {
                        AbstractMovieTvVarityDetailFragment fragment = AbstractMovieTvVarityDetailFragment.this;
                        fragment.movieDetailTabSticky = new MovieDetailTabBlock(fragment.getContext());
                        // It starts hidden and is placed just below the action bar; the visibility
                        // check that follows makes it visible in the same event.
                        AbstractMovieTvVarityDetailFragment.this.movieDetailTabSticky.setVisibility(View.GONE);
                        AbstractMovieTvVarityDetailFragment.this.movieDetailTabSticky.setY(AbstractMovieTvVarityDetailFragment.this.actionbarHeight);
                        // Linking makes the embedded bar pass its state to the sticky copy, so
                        // both show the same tabs and selection.
                        AbstractMovieTvVarityDetailFragment.this.movieDetailTabBlock.linkNext(AbstractMovieTvVarityDetailFragment.this.movieDetailTabSticky);
                        if (AbstractMovieTvVarityDetailFragment.this.bgDrawable != null) {
                            AbstractMovieTvVarityDetailFragment.this.movieDetailTabSticky.setBgDrawable(AbstractMovieTvVarityDetailFragment.this.bgDrawable);
                        }
                        ((ViewGroup) AbstractMovieTvVarityDetailFragment.this.requireActivity().getWindow().getDecorView()).addView(AbstractMovieTvVarityDetailFragment.this.movieDetailTabSticky);
                    }
                    if (AbstractMovieTvVarityDetailFragment.this.movieDetailTabSticky != null && AbstractMovieTvVarityDetailFragment.this.movieDetailTabSticky.getVisibility() != View.VISIBLE) {
                        AbstractMovieTvVarityDetailFragment.this.movieDetailTabSticky.setVisibility(View.VISIBLE);
                    }
                }
                // For a comment block at 1800 on a 2000 px screen, the latest data loads once
                // scrollY passes 1800 - 1000 = 800.
                if (!AbstractMovieTvVarityDetailFragment.this.commentBlockShowed && scrollY > AbstractMovieTvVarityDetailFragment.this.mComBlock.getTop() - (DimensionUtils.getScreenHeight() / 2)) {
                    AbstractMovieTvVarityDetailFragment.this.commentBlockShowed = true;
                    SearchHelper.loadLatest(AbstractMovieTvVarityDetailFragment.this.getContext(), AbstractMovieTvVarityDetailFragment.this.id);
                }
                // Extent plus offset equal to range means the view sits at its last scroll
                // position.
                if (nestedScrollView.computeVerticalScrollExtent() + nestedScrollView.computeVerticalScrollOffset() == nestedScrollView.computeVerticalScrollRange()) {
                    reachedBottom = 1;
                } else {
                    reachedBottom = 0;
                }
                // Selection follows scrolling only once the blocks are loaded, no tab-click scroll
                // is running and the position actually changed.
                if (AbstractMovieTvVarityDetailFragment.this.mBlockManager.isLoaded() && AbstractMovieTvVarityDetailFragment.this.scrollToY == -1 && oldScrollY != scrollY) {
                    // Content y just below the action bar; it is compared with each block's
                    // anchor, and most anchors have the tab bar's height subtracted.
                    int visibleTop = AbstractMovieTvVarityDetailFragment.this.actionbarHeight + scrollY;
                    int targetIndex = 0;
                    // Scrolling up while the visible top is above the comment block leaves
                    // targetIndex at 0; every other case walks the anchors below.
                    if (oldScrollY <= scrollY || visibleTop >= AbstractMovieTvVarityDetailFragment.this.mComBlock.getTop()) {
                        if (reachedBottom != 0) {
                            // At the bottom the last tab wins even when its anchor cannot reach
                            // the top of the screen.
                            targetIndex = itemCount - 1;
                        } else if (visibleTop < (AbstractMovieTvVarityDetailFragment.this.cartoonLayout.getTop() + AbstractMovieTvVarityDetailFragment.this.mInfoBlock.getTop()) - AbstractMovieTvVarityDetailFragment.this.movieDetailTabBlock.getHeight()) {
                            if (visibleTop >= AbstractMovieTvVarityDetailFragment.this.mInfoBlock.getTop() - AbstractMovieTvVarityDetailFragment.this.movieDetailTabBlock.getHeight()) {
                                // Between the info anchor and the recommendation anchor, itemCount
                                // - 2 is the info tab for both 3 and 4 tabs.
                                targetIndex = itemCount - 2;
                            } else if (itemCount == 4 && visibleTop >= AbstractMovieTvVarityDetailFragment.this.mHotTopicBlock.getTop() - AbstractMovieTvVarityDetailFragment.this.movieDetailTabBlock.getHeight()) {
                                // The hot topic tab exists only when there are 4 tabs, so this
                                // branch is skipped for 3.
                                targetIndex = 1;
                            } else if (visibleTop < AbstractMovieTvVarityDetailFragment.this.mComBlock.getTop()) {
                                // Above the comment block while scrolling down, -1 leaves the
                                // current selection unchanged.
                                targetIndex = -1;
                            }
                        } else {
                            // At or past the recommendation anchor, the last tab is selected.
                            targetIndex = itemCount - 1;
                        }
                    }
                    // setSelectedIndex is called only when the index really changes.
                    if (targetIndex != -1 && AbstractMovieTvVarityDetailFragment.this.movieDetailTabBlock.getSelectedIndex() != targetIndex) {
                        AbstractMovieTvVarityDetailFragment.this.movieDetailTabBlock.setSelectedIndex(targetIndex);
                    }
                    // Returning here means a click-driven target is never cleared while selection
                    // tracking is active.
                    return;
                }
                // Ends a click-driven scroll when the target is reached or the view hits the
                // bottom, which re-enables selection tracking.
                if (nestedScrollView.getScrollY() == AbstractMovieTvVarityDetailFragment.this.scrollToY || reachedBottom != 0) {
                    AbstractMovieTvVarityDetailFragment.this.scrollToY = -1;
                }
            }
        };
    }

    /**
     * params are alternating keys and values turned into a map by AnalyseMapUtils.buildMap; bid
     * goes to setPageId and action becomes the event name.
     */
    private void reportMge(String bid, String action, Object... params) {
        Object[] objArr = {bid, action, params};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cb2bcf4ac8dd8c620973d2c85ed410bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cb2bcf4ac8dd8c620973d2c85ed410bd");
            return;
        }
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_g42lbw3k").setPageId(bid).setParams(AnalyseMapUtils.buildMap(params)).setEventName(action).build());
    }

    private void addShortCommentSync() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cbeda0217f4c305c7a57b2a4b9232761", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cbeda0217f4c305c7a57b2a4b9232761");
            return;
        }
        // A sync for this title refreshes at once when the page is in front; otherwise it sets
        // needRefresh and isScore and leaves the work to later.
        this.shortCommentSyncSubscription = ReviewCommentUtils.observeMovieSync(getContext(), this.id, new rx.functions.Action1<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
                Object[] objArr = {obj};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7bdf68f444d2bc47ac2b123705da09e8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7bdf68f444d2bc47ac2b123705da09e8");
                    return;
                }
                if (AbstractMovieTvVarityDetailFragment.this.isTopActivity) {
                    AbstractMovieTvVarityDetailFragment.this.refresh();
                    return;
                }
                AbstractMovieTvVarityDetailFragment.this.needRefresh = true;
                AbstractMovieTvVarityDetailFragment.this.isScore = true;
            }
        });
        // A question-answer sync refreshes only the comment block, and only if it has been
        // created.
        this.qanswerSyncSubscription = ReviewCommentUtils.observeQAnswerSync(getContext(), this.id, new rx.functions.Action1<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
                Object[] objArr = {obj};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "37036b235491824ce5852856802b414b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "37036b235491824ce5852856802b414b");
                } else if (AbstractMovieTvVarityDetailFragment.this.mComBlock != null) {
                    AbstractMovieTvVarityDetailFragment.this.mComBlock.refresh();
                }
            }
        });
    }

    @Override
    public ActionBarScrollHelper genImmersionHelper() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4b1fa3175ef3bf28030aa601a2f7a0b7", 4611686018427387904L)) {
            return (ActionBarScrollHelper) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4b1fa3175ef3bf28030aa601a2f7a0b7");
        }
        // The helper uses the header's fl_movie_info view, or null before the header exists, with
        // a transparent colour.
        return new ActionBarScrollHelper(getActivity(), getImmersionView(), R.color.transparent);
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "119a1a09835e827ebb42c22596a220d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "119a1a09835e827ebb42c22596a220d7");
            return;
        }
        super.onResume();
        this.isTopActivity = true;
        // Assumes addBusinessBlock has run, because mComBlock is used without a null check.
        this.mComBlock.onResume();
        if (getDetailHeaderBlock() != null) {
            getDetailHeaderBlock().resumeReputation();
        }
    }

    @Override
    public void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "213360bec9946dbbdb92c1011f0fd841", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "213360bec9946dbbdb92c1011f0fd841");
            return;
        }
        super.onStop();
        if (getDetailHeaderBlock() != null) {
            // Pairs with resumeReputation in onResume, so the header's reputation work stops while
            // the page is not visible.
            getDetailHeaderBlock().pauseReputation();
        }
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f6e333249d323f79aacce955b6b06a93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f6e333249d323f79aacce955b6b06a93");
            return;
        }
        // The flag is cleared before super.onPause so sync callbacks arriving from then on are
        // deferred.
        this.isTopActivity = false;
        super.onPause();
    }

    public void onShareActionBarSelected() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "94e49a7500b3f67fad9f45f8597a3ca3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "94e49a7500b3f67fad9f45f8597a3ca3");
        } else if (this.movie != null) {
            this.movieInfoShare = new MovieShare(getActivity(), this.movie);
            this.movieInfoShare.setExtraParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.id), "movie_type", Integer.valueOf(this.movie.getMovieStyle())));
            this.movieInfoShare.show();
        } else {
            ToastUtils.show(getContext(), R.string.share_fail_try_refresh);
        }
    }

    @Override
    public void doResumeFromHistory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0cc75613895124834134695c8c44f53b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0cc75613895124834134695c8c44f53b");
            return;
        }
        super.doResumeFromHistory();
        // The notification check runs only after a deferred score sync and only for a Movie whose
        // isAbsMovie is true.
        if (this.isScore) {
            Movie currentMovie = this.movie;
            if (currentMovie != null && currentMovie.isAbsMovie()) {
                checkNotification();
            }
        }
        AbstractMovieTvVarietyDetailHeaderBlock detailBlock = this.mHeaderBlock;
        if (detailBlock != null) {
            // Gives the header the comment cached from the last MyCommentEvent, so its wish and
            // score state match it.
            detailBlock.updateWishScore(this.mCommentId, this.mComment);
        }
        // Asks the activity-scoped AdapterRefresher to refresh.
        ActivityDataBus.getData(getContext(), AdapterRefresher.class).refresh();
        MovieDetailCommentBlock movieCommentBlock = this.mComBlock;
        if (movieCommentBlock != null) {
            movieCommentBlock.rebindData();
        }
    }

    private void checkNotification() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a30c1e1a35e5f510cacffaea95c9b60b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a30c1e1a35e5f510cacffaea95c9b60b");
        } else if (!NotificationUtils.areNotificationsEnabled(getActivity())) {
            // The dialog is offered at most once per day
            String savedDate = this.sharedPreferences.getString(SAVE_DATE, "");
            if (TextUtils.isEmpty(savedDate)) {
                // No stored date means the dialog has never been offered, so it opens with today's
                // date.
                showDialog(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                return;
            }
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            // The dialog opens only when the stored day is not today; formatting uses the device's
            // default time zone.
            if (!savedDate.equals(today)) {
                showDialog(today);
            }
        }
    }

    /**
     * Stores the day first, so a dialog that fails to show still counts for that day.
     */
    private void showDialog(String date) {
        Object[] objArr = {date};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "92ee23f2e2e290e72dd3e6ab8b7301a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "92ee23f2e2e290e72dd3e6ab8b7301a1");
            return;
        }
        SharedPreferences preferences = this.sharedPreferences;
        if (preferences != null) {
            // apply() writes asynchronously, but the in-memory value is visible to the next read
            // straight away.
            preferences.edit().putString(SAVE_DATE, date).apply();
        }
        final NotificationDialogFragment instance = NotificationDialogFragment.newInstance(R.drawable.ic_notification_dialog_movie_score, "想知道你的影评被多少人赞和评论么？", "开启通知");
        final AnalyseEvent event = AnalyseManager.newEvent();
        final Map hashMap = new HashMap();
        // this.movie is non-null here because doResumeFromHistory checks it before
        // checkNotification runs.
        hashMap.put("movie_id", this.movie.getId());
        // All three callbacks share one event object and reset its type, bid and params before
        // each report.
        instance.setCallback(new NotificationDialogFragment.NotificationDialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onShown() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d0a2827a9cebf513c1498082a5dd2a1e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d0a2827a9cebf513c1498082a5dd2a1e");
                    return;
                }
                event.setEventType("view").setBid("b_movie_2n78usj4_mv").setParams(hashMap);
                AnalyseManager.report(event);
            }

            @Override
            public final void onButtonClick() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d581b73d31b426d992d4eaf46cbb25de", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d581b73d31b426d992d4eaf46cbb25de");
                    return;
                }
                event.setEventType("click").setBid("b_movie_2n78usj4_mc").setParams(hashMap);
                AnalyseManager.report(event);
            }

            @Override
            public final void onDismissed() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eabb5f3628c5208987ec9ca8938bf7ef", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eabb5f3628c5208987ec9ca8938bf7ef");
                    return;
                }
                event.setEventType("click").setBid("b_movie_znwb0qa4_mc").setParams(hashMap);
                AnalyseManager.report(event);
            }
        });
        // Shown through the activity's support FragmentManager under the tag "movie_score".
        instance.show(getActivity().getSupportFragmentManager(), "movie_score");
    }

    @Override
    public void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bbb2a41c2aca9f4bffb5508bd326a2b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bbb2a41c2aca9f4bffb5508bd326a2b8");
            return;
        }
        // After the base refresh, a local broadcast tells any receiver in this process to reload
        // its part of the detail page.
        super.refresh();
        Intent intent = new Intent("MovieDetailRefreshEvent");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    @Override
    public void onProgress(float alpha) {
        Object[] objArr = {Float.valueOf(alpha)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1fe8bc17aad0f7d7eb00932c482654ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1fe8bc17aad0f7d7eb00932c482654ed");
        } else if (isAdded()) {
            ((TitleAlphaTarget) ((AppCompatActivity) getActivity()).getSupportActionBar().getCustomView()).setTitleAlpha(alpha);
        }
    }

    public void addOnScrollChangeListener(NestedScrollView.OnScrollChangeListener onScrollChangeListener) {
        Object[] objArr = {onScrollChangeListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c5740ec280eacac66ac30e8a24ffc2a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c5740ec280eacac66ac30e8a24ffc2a2");
        } else {
            // Adding a listener already in the set has no effect; updateTab removes listeners by
            // identity from the same set.
            this.onScrollChangeListenerSet.add(onScrollChangeListener);
        }
    }

    @Override
    public void onDestroyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b7dc7390512e875497ff8c277877f255", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b7dc7390512e875497ff8c277877f255");
            return;
        }
        super.onDestroyView();
        rx.Subscription shortCommentSubscription = this.shortCommentSyncSubscription;
        // Each subscription is unsubscribed at most once and then cleared, so later destroy calls
        // skip it.
        if (shortCommentSubscription != null && !shortCommentSubscription.isUnsubscribed()) {
            this.shortCommentSyncSubscription.unsubscribe();
            this.shortCommentSyncSubscription = null;
        }
        rx.Subscription qanswerSubscription = this.qanswerSyncSubscription;
        if (qanswerSubscription != null && !qanswerSubscription.isUnsubscribed()) {
            this.qanswerSyncSubscription.unsubscribe();
            this.qanswerSyncSubscription = null;
        }
        rx.Subscription tabSubscription = this.tabCompositeSubscription;
        if (tabSubscription != null && !tabSubscription.isUnsubscribed()) {
            this.tabCompositeSubscription.unsubscribe();
            this.tabCompositeSubscription = null;
        }
        Runnable hideBubbleRunnable = this.runnable;
        // Removes a pending bubble-hide task so it cannot run after the view is gone.
        if (hideBubbleRunnable != null) {
            Handler mainHandler = this.handler;
            if (mainHandler != null) {
                mainHandler.removeCallbacks(hideBubbleRunnable);
            }
        }
    }

    @Override
    public void onMovieDetailLoaded(Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bc9e43335655aec8ac04e444509e6a47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bc9e43335655aec8ac04e444509e6a47");
            return;
        }
        this.movie = movie;
        // Pushing into the BehaviorSubject hands the Movie to the info and comment blocks and to
        // anyone who subscribes later.
        this.movieSubject.onNext(movie);
        // One view event for each of the comment, info and recommendation tabs, using the bids of
        // their click events with an _mv suffix.
        reportMge("b_movie_p010shsj_mv", "view", "movie_id", this.id, "movie_type", movie.getMovieStyle());
        reportMge("b_movie_4phf881q_mv", "view", "movie_id", this.id, "movie_type", movie.getMovieStyle());
        reportMge("b_movie_8qml1do2_mv", "view", "movie_id", this.id, "movie_type", movie.getMovieStyle());
    }

    @Override
    public View getImmersionView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2fa623f430c6c5d79a3bbe8f23738495", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2fa623f430c6c5d79a3bbe8f23738495");
        }
        if (this.mHeaderBlock != null) {
            // Returns null until addBusinessBlock has built the header.
            return this.mHeaderBlock.findViewById(R.id.fl_movie_info);
        }
        return null;
    }

    public AbstractMovieTvVarietyDetailHeaderBlock getDetailHeaderBlock() {
        // Returns mHeaderBlock as it is, so callers still have to handle null.
        AbstractMovieTvVarietyDetailHeaderBlock detailBlock = this.mHeaderBlock;
        if (detailBlock != null) {
            return detailBlock;
        }
        return null;
    }

    public void setBgColor(String color) {
        Object[] objArr = {color};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "31c2604add4c75591d46e8d04f1726dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "31c2604add4c75591d46e8d04f1726dd");
            return;
        }
        try {
            // "#RRGGBB" becomes a fully opaque "#FFRRGGBB"
            if (color != null && color.length() == 7) {
                color = "#FF" + color.substring(1);
            }
            this.bgDrawable = new ColorDrawable(Color.parseColor(color));
            if (this.movieDetailTabSticky != null) {
                this.movieDetailTabSticky.setBgDrawable(this.bgDrawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the comment block's bubble when a scroll step crosses the point where scrollY equals
     * the header height minus 70% of the screen height.
     */
    public void showRelevantPrompts(int scrollY, int oldScrollY) {
        Object[] objArr = {Integer.valueOf(scrollY), Integer.valueOf(oldScrollY)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6b4e3a054575893da6b3dba2c311a45f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6b4e3a054575893da6b3dba2c311a45f");
        } else if (this.mHeaderBlock != null && this.mComBlock != null && this.mComBlock.getBubble() != null) {
            this.bubble = this.mComBlock.getBubble();
            // With a 1800 px header on a 2000 px screen the point is 400; a step from 380 to 420
            // gives |1800 - 420 - 1400| = 20, which is less than the 40 px step, so the bubble
            // appears.
            if (Math.abs(this.mHeaderBlock.getHeight() - scrollY - getResources().getDisplayMetrics().heightPixels * 0.7) < Math.abs(scrollY - oldScrollY)) {
                // A timestamp of 0 means the bubble has never been shown, so it appears now.
                if (this.lastSaveSpTime == 0) {
                    toExposeBubble(System.currentTimeMillis());
                    return;
                }
                // The bubble is shown at most once every seven days
                long currentTimeMillis = System.currentTimeMillis();
                // 604800000 ms is 7 × 24 × 3600 × 1000, so the gap must be longer than seven days.
                if (currentTimeMillis - this.lastSaveSpTime > 604800000) {
                    toExposeBubble(currentTimeMillis);
                }
            }
        }
    }

    private void toExposeBubble(long saveTime) {
        Object[] objArr = {new Long(saveTime)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "668a6673740d4f5f3b80fa737524613c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "668a6673740d4f5f3b80fa737524613c");
            return;
        }
        // The time is kept in memory and on disk before the bubble shows, so the seven-day limit
        // also applies across launches.
        this.lastSaveSpTime = saveTime;
        this.sharedPreferences.edit().putLong("calendar", saveTime).apply();
        View view = this.bubble;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        this.runnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d507dc2ce5edf894640c06c4eb787341", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d507dc2ce5edf894640c06c4eb787341");
                } else if (AbstractMovieTvVarityDetailFragment.this.bubble != null) {
                    AbstractMovieTvVarityDetailFragment.this.bubble.setVisibility(View.GONE);
                }
            }
        };
        // The bubble hides after 5000 ms; the runnable stays in the field so onDestroyView can
        // cancel it.
        this.handler.postDelayed(this.runnable, 5000);
    }
}
