/*
 * Builds a recommended-video page for one movie: a collapsible header with the movie's poster,
 * score or want count and wish or seen controls, a tab strip of modules, and a feed list with a
 * ticket footer. The base fragment calls doLoad and feeds the loaded RecommendAllModel to onNext,
 * which routes it through bindModel into the header, tab, feed, footer and share binders. Each
 * binder subscribes to a RecommendViewModel observable, and every subscription goes into
 * subscriptions5, which is released in onDestroy. Tabs and list stay in step both ways: selecting
 * a tab smooth-scrolls the list, and a user scroll moves the tab indicator. Movie sync, wish,
 * login and logout events trigger reloads or rebinding. The app bar offset listener swaps the
 * plain title for a compact movie row when the header collapses.
 */
package com.sankuai.movie.recommend.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.shadow.ShadowLayout;
import com.drarevel.android.component.MovieActionSellWishView;
import com.drarevel.android.component.MovieItemDetailView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.LoginEventModel;
import com.drarevel.events.adapter.model.LogoutEventModel;
import com.drarevel.events.adapter.model.MovieWishModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.community.Feed;
import com.drarevel.rest.model.recommendvideos.RecommendModuleInfo;
import com.drarevel.rest.model.recommendvideos.RecommendMovieInfo;
import com.drarevel.rest.model.recommendvideos.RecommendShareModule;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ReviewCommentUtils;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelRxFragment;
import com.sankuai.movie.main.WishScoreTypefaceSpan;
import com.sankuai.movie.recommend.AppBarOffsetListener;
import com.sankuai.movie.recommend.analytics.MovieAnalytics;
import com.sankuai.movie.recommend.analytics.ShareHelper;
import com.sankuai.movie.recommend.model.RecommendAllModel;
import com.sankuai.movie.recommend.viewmodel.RecommendViewModel;
import com.sankuai.movie.recommend.viewmodel.RecommendViewModelFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 推荐视频页
 */
public class RecommendVideoFragment extends DrareVelRxFragment<RecommendAllModel> implements View.OnClickListener {

    /**
     * Every method below starts with the same guard: when PatchProxy.isSupport reports support for
     * that method's number, the call and its arguments go to accessDispatch and the method's own
     * body is skipped. Static members such as newInstance pass null in place of this.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Argument keys that newInstance writes and onCreate reads back. Both must stay in step, or
     * the ids fall back to 0.
     */
    private static final String KEY_MOVIE_ID = "key_movie_id";
    private static final String KEY_MODULE_ID = "key_module_id";

    private Handler handler;
    /**
     * Module whose tab restoreTab selects after the first load. Its tag is matched against each
     * tab's Long tag, and a negative value turns the restore off.
     */
    private int moduleId;
    private int movieId;
    private RecommendViewModel viewModel;
    private MovieAnalytics tracker;
    private ILoginSession loginSession;
    private TabLayout tabLayout;
    private View tabLine;
    private RecommendVideoAdapter adapter;
    private LinearLayoutManager layoutManager;
    private AppBarLayout appBarLayout;
    /**
     * Owns every Rx subscription made by this fragment: the movie-sync watcher and the header,
     * tab, feed and footer loads. onDestroy unsubscribes it all at once.
     */
    private CompositeSubscription subscriptions5 = new CompositeSubscription();
    /**
     * Kept in step with onResume and onPause. The movie-sync callback reads it to choose between
     * reloading now and marking the page stale.
     */
    private boolean resumed = false;
    /**
     * Gates the one-time parts of bindModel and the deferred collapse in onCompleted. The
     * movie-sync callback clears it while the page is paused.
     */
    private boolean dataLoaded = false;
    private AvatarView avatarView;
    private TextView mineSeenDesc;
    private View mineSeenLayout;
    private TextView mineSeenAction;
    private HeaderFooterRcview recyclerView;
    private ImageView posterImage;
    private TextView movieNameView;
    private TextView wantCountView;
    private BuyTicketView buyTicketView;
    /**
     * Created in the constructor, added in createDataSource and removed in onDestroy through
     * unregisterAppBarListener. The same instance must be used both times for the removal to
     * match.
     */
    private AppBarOffsetListener appBarListener;
    private View seeWishContainer;
    private MovieActionSellWishView wishView;

    private TextView actionBarTitle;
    private View actionBarMovieContainer;
    private TextView actionBarMovieName;
    private ImageView actionBarPoster;
    private TextView actionBarWantCount;
    private View actionBarScoreLayout;
    private TextView actionBarMineSeenDesc;
    private View actionBarMineSeenLayout;
    private View actionBarSeeWishContainer;
    private MovieActionSellWishView actionBarWishView;
    private ShadowLayout seenShadow;
    private ShadowLayout actionBarSeenShadow;
    private TextView actionBarMineSeenAction;
    private TextView actionBarMineScore;
    /**
     * True while a scroll was started by code, from a tab tap. False once the user drags. Only
     * when it is false does onScrolled move the tab indicator, so code-driven scrolls don't fight
     * the tab the user picked.
     */
    private boolean autoScrolling = true;
    /**
     * Index of the tab counted as active. -1 means none yet, so switchTab has no earlier tab to
     * report.
     */
    private int currentTabPosition = -1;
    /**
     * Wall-clock time in milliseconds when currentTabPosition last changed. switchTab uses it as
     * the start of the reported viewing range.
     */
    private long lastTabSwitchTime = 0L;

    public RecommendVideoFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6931533)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6931533);
            return;
        }

        // Maps the app bar state to the top bar. EXPANDED shows the plain title. COLLAPSED shows
        // the tab divider line and the compact movie row in place of the title.
        appBarListener = new AppBarOffsetListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout,
                                        ExpandState state) {
                switch (state) {
                    // IDLE, between the two ends, only hides the divider and leaves the title or
                    // movie row as the last end state set them.
                    case IDLE:
                        tabLine.setVisibility(View.GONE);
                        break;
                    case EXPANDED:
                        tabLine.setVisibility(View.GONE);
                        actionBarTitle.setVisibility(View.VISIBLE);
                        actionBarMovieContainer.setVisibility(View.GONE);
                        break;
                    case COLLAPSED:
                        tabLine.setVisibility(View.VISIBLE);
                        actionBarTitle.setVisibility(View.GONE);
                        actionBarMovieContainer.setVisibility(View.VISIBLE);
                        break;
                }
            }
        };
    }

    /**
     * The loaded model goes straight to bindModel, which also calls the base onNext.
     */
    @Override
    public final void onNext(RecommendAllModel model) {
        bindModel(model);
    }

    /**
     * Records a change of active tab and reports how long the previous tab was viewed. For
     * example, if tab 0 became active at t=1000 and tab 2 is chosen at t=2500, the 1500 ms gap
     * exceeds 1000, so tab 0's text is reported with start 1000. If tab 2 were chosen at t=1800,
     * nothing is reported, but the start time still resets to 1800.
     */
    private void switchTab(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 2575414)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 2575414);
            return;
        }

        // Choosing the active tab again is a no-op, so it neither resets the timer nor reports.
        if (currentTabPosition == position) return;

        // Skipped on the very first switch, when there is no earlier tab to report.
        if (currentTabPosition != -1) {
            if (System.currentTimeMillis() - lastTabSwitchTime > 1000) {
                TabLayout.Tab tab = tabLayout.getTabAt(currentTabPosition);
                if (tab != null) {
                    CharSequence tabName = tab.getText();
                    // The report is keyed by the tab's visible text, so a tab without text is not
                    // reported.
                    if (tabName != null) {
                        tracker.reportChannelRange(tabName.toString(), lastTabSwitchTime);
                    }
                }
            }
        }

        // Updated on every real switch, reported or not, so short visits don't stretch the next
        // reported range.
        lastTabSwitchTime = System.currentTimeMillis();
        currentTabPosition = position;
    }

    /**
     * Factory that stores both ids as fragment arguments. This lets them survive recreation, where
     * a constructor argument would not.
     */
    public static RecommendVideoFragment newInstance(int movieId, int moduleId) {
        if (PatchProxy.isSupport(new Object[]{movieId, moduleId}, null, changeQuickRedirect, 8946654)) {
            return (RecommendVideoFragment) PatchProxy.accessDispatch(new Object[]{movieId, moduleId}, null, changeQuickRedirect, 8946654);
        }

        RecommendVideoFragment f = new RecommendVideoFragment();
        Bundle args = new Bundle();
        args.putInt(RecommendVideoFragment.KEY_MOVIE_ID, movieId);
        args.putInt(RecommendVideoFragment.KEY_MODULE_ID, moduleId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 13009265)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 13009265);
            return;
        }

        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments both ids stay at their default 0, and moduleId 0 still takes part in
        // restoreTab.
        if (args != null) {
            movieId = args.getInt(RecommendVideoFragment.KEY_MOVIE_ID);
            moduleId = args.getInt(RecommendVideoFragment.KEY_MODULE_ID);
        }

        // Main-looper handler, used by onCompleted to defer UI work.
        handler = new Handler(Looper.getMainLooper());

        // The tracker is built with movieId, so it must come after the arguments are read. Every
        // analytics call below goes through this one instance.
        tracker = new MovieAnalytics(getContext(), movieId);

        // Login service, used by onBuyClick to choose between opening the comment editor and
        // asking the user to log in.
        loginSession = ServiceLoaderFacade.load(getContext(),
                ILoginSession.class);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8277924)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8277924);
            return;
        }
        super.onResume();

        // Set after super.onResume so a sync arriving during resume already sees the page as
        // active.
        resumed = true;
    }


    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5334221)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5334221);
            return;
        }

        // Cleared before super.onPause, so a sync that arrives during pause is deferred and does
        // not reload at once.
        resumed = false;

        super.onPause();
    }

    @Override
    public final View createNormalView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14355396)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14355396);
        }

        // Inflated without a parent. The base fragment places the returned view, so no layout
        // params come from a container here.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_recommend_video_layout, null);
    }

    @Override
    public final Observable<? extends RecommendAllModel> doLoad(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 3479346)) {
            return (Observable<? extends RecommendAllModel>) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 3479346);
        }

        // The url argument is not used. Cards come from the view model, and
        // RxUtils.applySchedulers sets the threads on which the base class receives onNext and
        // onCompleted.
        return viewModel.loadCards().compose(RxUtils.applySchedulers());
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4576990)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4576990);
            return;
        }

        super.onDestroy();

        // Unsubscribing the composite cancels every pending load and the movie-sync watcher at
        // once, so no callback touches views after destroy.
        if (!subscriptions5.isUnsubscribed()) {
            subscriptions5.unsubscribe();
        }

        // The listener is removed from the same appBarLayout it was added to in onViewCreated.
        unregisterAppBarListener();
    }

    @Override
    public final boolean isPageEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12322268)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12322268);
        }

        // The page counts as empty when the movie card is missing or when the feed list at any
        // level is null or has no items. For example, a model with a movieCard but an empty
        // commonFeedResultVOList is still empty.
        return mResource.movieCard == null ||
                mResource.videos == null ||
                mResource.videos.commonFeedResultVOList == null ||
                mResource.videos.commonFeedResultVOList.isEmpty();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 10111502)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 10111502);
            return;
        }

        // The factory is keyed by the activity and movieId, so movieId must already be read in
        // onCreate. ViewModelProvider returns the same view model for this fragment across
        // reloads.
        RecommendViewModelFactory viewModelFactory = new RecommendViewModelFactory(getActivity(), movieId);
        // doLoad dereferences viewModel, so it is assigned here, before
        // super.onActivityCreated runs.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(RecommendViewModel.class);

        super.onActivityCreated(savedInstanceState);
        // Subscribed after the base setup, so refresh and needRefresh act on a fragment whose
        // loading is already set up.
        subscribeUpdates();
    }

    private void subscribeUpdates() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6331922)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6331922);
            return;
        }

        // The sync watcher is tied to subscriptions5 rather than to the view lifecycle, so it
        // lives until onDestroy.
        subscriptions5.add(ReviewCommentUtils.observeMovieSync(getContext(), movieId, new Action1<Object>() {
            @Override
            public void call(Object o) {
                // A sync while resumed reloads at once. While paused, it only sets needRefresh
                // for the base class and clears dataLoaded, so the later reload rebuilds tabs and
                // feeds.
                if (resumed) {
                    refresh();
                } else {
                    needRefresh = true;
                    dataLoaded = false;
                }
            }
        }));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 11903554)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 11903554);
            return;
        }

        super.onViewCreated(view, savedInstanceState);

        // Order matters here. onErrorClick assigns the view fields and the adapter, bindListeners
        // uses recyclerView, layoutManager and tabLayout, and createDataSource uses appBarLayout.
        onErrorClick(view);
        bindListeners();
        createDataSource();

        // Observers are bound to getViewLifecycleOwner, so they stop when the view is destroyed
        // even though the fragment may live on.
        BusApiFactory.createProxy(EventStreams.class).observeMovieWish()
                .observe(getViewLifecycleOwner(), new Observer<MovieWishModel>() {
                    @Override
                    public void onChanged(@Nullable MovieWishModel movieWishModel) {
                        if (movieWishModel == null) {
                            return;
                        }

                        // Events for other movies are ignored. For this movie, the want-count text
                        // is rebound and both wish buttons are set to the new state, whichever one
                        // started the change.
                        if (movieId == movieWishModel.movieId) {
                            updateActionBarWishState();
                            if (actionBarWishView != null) {
                                actionBarWishView.refreshWishState(movieWishModel.isWish);
                            }

                            if (wishView != null) {
                                wishView.refreshWishState(movieWishModel.isWish);
                            }
                        }
                    }
                });

        // Login and logout both reload the whole page, because the seen or wish state and the
        // avatar depend on the user.
        BusApiFactory.createProxy(EventStreams.class).observeLoginEvent()
                .observe(getViewLifecycleOwner(), new Observer<LoginEventModel>() {
                    @Override
                    public void onChanged(@Nullable LoginEventModel loginEventModel) {
                        refresh();
                    }
                });

        BusApiFactory.createProxy(EventStreams.class).observeLogoutEvent()
                .observe(getViewLifecycleOwner(), new Observer<LogoutEventModel>() {
                    @Override
                    public void onChanged(@Nullable LogoutEventModel logoutEventModel) {
                        refresh();
                    }
                });
    }

    private void onErrorClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 2956740)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 2956740);
            return;
        }

        // Looks up every view the fragment uses, wires the click targets to onClick and sets up
        // the list.
        View containerVideo = view.findViewById(R.id.video_header_container);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar_layout);
        tabLayout = (TabLayout) view.findViewById(R.id.tablayout);
        tabLine = view.findViewById(R.id.tab_line);
        posterImage = (ImageView) view.findViewById(R.id.iv_poster_image);
        recyclerView = (HeaderFooterRcview) view.findViewById(R.id.rc_view);
        movieNameView = (TextView) view.findViewById(R.id.tv_movie_name);
        wantCountView = (TextView) view.findViewById(R.id.tv_want_count);
        avatarView = (AvatarView) view.findViewById(R.id.iv_avatar);
        mineSeenLayout = view.findViewById(R.id.ll_mine_seen);
        mineSeenDesc = (TextView) view.findViewById(R.id.tv_mine_seen_desc);
        mineSeenAction = (TextView) view.findViewById(R.id.tv_mine_seen_action);
        seeWishContainer = view.findViewById(R.id.ll_see_wish_container);
        wishView = (MovieActionSellWishView) view.findViewById(R.id.action_movie_sell_wish_view);
        seenShadow = (ShadowLayout) view.findViewById(R.id.tv_seen);
        ImageView backView = (ImageView) view.findViewById(R.id.ic_back);
        ImageView shareView = (ImageView) view.findViewById(R.id.iv_share);

        actionBarTitle = (TextView) view.findViewById(R.id.actionbar_title);
        actionBarMovieContainer = view.findViewById(R.id.actionbar_movie_container);
        actionBarPoster = (ImageView) view.findViewById(R.id.iv_actionbar_poster_image);
        actionBarMovieName = (TextView) view.findViewById(R.id.tv_actionbar_movie_name);
        actionBarWantCount = (TextView) view.findViewById(R.id.tv_actionbar_want_count);
        actionBarScoreLayout = view.findViewById(R.id.layout_actionbar_score_and_rating);
        actionBarMineSeenLayout = view.findViewById(R.id.actionbar_ll_mine_seen);
        actionBarMineSeenDesc = (TextView) view.findViewById(R.id.tv_actionbar_mine_seen_desc);
        actionBarMineScore = (TextView) view.findViewById(R.id.tv_action_bar_mine_score);
        actionBarMineSeenAction = (TextView) view.findViewById(R.id.tv_actionbar_mine_seen_action);
        actionBarSeeWishContainer = view.findViewById(R.id.ll_actionbar_see_wish_container);
        actionBarWishView = (MovieActionSellWishView) view.findViewById(R.id.actionbar_action_movie_sell_wish_view);
        actionBarSeenShadow = (ShadowLayout) view.findViewById(R.id.actionbar_tv_seen);

        // All six click targets share this fragment's onClick, which tells them apart by view id.
        backView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        containerVideo.setOnClickListener(this);
        seenShadow.setOnClickListener(this);
        actionBarSeenShadow.setOnClickListener(this);
        actionBarMovieContainer.setOnClickListener(this);

        // The layoutManager is kept in a field because the scroll listener, addModuleDecoration
        // and restoreTab all ask it for positions.
        adapter = new RecommendVideoAdapter(view.getContext());
        layoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        // Inflated with recyclerView as the parent only to get layout params (attach is false).
        // bindFooter later adds it to the list as a footer.
        buyTicketView = (BuyTicketView) LayoutInflater.from(getContext()).inflate(R.layout.recommend_footer_layout, recyclerView, false);
    }

    private void bindListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11540535)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11540535);
            return;
        }

        // Keeps tabs and list in step in both directions, with autoScrolling telling user scrolls
        // apart from scrolls started by code.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first visible adapter position is looked up in the view model to find which
                // module's feeds are at the top.
                int position = layoutManager.findFirstVisibleItemPosition();
                // Only user-driven scrolls move the indicator, and only when the position maps to
                // a module.
                if (!autoScrolling && viewModel.hasFeedModule(position)) {
                    int moduleId = viewModel.getFeedModule(position);
                    // switchTab runs before the indicator moves, so the time spent on the previous
                    // tab is reported under its own text.
                    switchTab(moduleId);
                    tabLayout.setScrollPosition(moduleId, 0, true);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A user drag ends any code-driven scroll mode. From then on onScrolled follows
                // the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    autoScrolling = false;
                    return;
                }

                // When a code-driven scroll stops short of its target, it is started again. For
                // example, a tab whose feeds start at position 8 that comes to rest with position
                // 6 at the top triggers another smooth scroll to 8. Once the two match, nothing
                // more happens.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = layoutManager.findFirstVisibleItemPosition();
                    int scrollTo = viewModel.getModuleFeedOffset(currentTabPosition);
                    if (autoScrolling) {
                        if (position != scrollTo) {
                            addModuleDecoration(currentTabPosition);
                        }
                    }
                }
            }
        });

        // Reselecting the current tab is handled like a new selection and reported again.
        // switchTab then returns early, but the list still scrolls back to that module's start.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                RecommendVideoFragment.this.onTabSelected(tab);
                trackTab(tab);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                RecommendVideoFragment.this.onTabSelected(tab);
                trackTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Reports a tab tap using the module id stored in the tag. Tabs whose tag is not a Long, which
     * addModuleTab always sets, are not reported.
     */
    private void trackTab(TabLayout.Tab tab) {
        if (PatchProxy.isSupport(new Object[]{tab}, this, changeQuickRedirect, 1610113)) {
            PatchProxy.accessDispatch(new Object[]{tab}, this, changeQuickRedirect, 1610113);
            return;
        }

        Object object = tab.getTag();
        if (object instanceof Long) {
            long id = (long) object;
            tracker.reportPageTabClick(id);
            tracker.reportModuleClick(tab.getPosition(), String.valueOf(tab.getText()), id);
        }
    }

    /**
     * Marks the tab as active, moves the indicator and smooth-scrolls the list to the module.
     * autoScrolling is set before the scroll starts, so the resulting onScrolled calls don't move
     * the indicator.
     */
    private void onTabSelected(TabLayout.Tab tab) {
        if (PatchProxy.isSupport(new Object[]{tab}, this, changeQuickRedirect, 10546882)) {
            PatchProxy.accessDispatch(new Object[]{tab}, this, changeQuickRedirect, 10546882);
            return;
        }

        int pos = tab.getPosition();
        switchTab(pos);
        tabLayout.setScrollPosition(pos, 0, true);
        autoScrolling = true;
        addModuleDecoration(pos);
    }

    /**
     * Starts a slow smooth scroll to the first feed of the module at this tab position. A position
     * the view model has no offset for is ignored, so nothing scrolls.
     */
    private void addModuleDecoration(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 12366680)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 12366680);
            return;
        }

        if (viewModel.hasModuleFeedOffset(position)) {
            int scrollTo = viewModel.getModuleFeedOffset(position);
            SlowSmoothScroller scroller = new SlowSmoothScroller(getContext());
            scroller.setTargetPosition(scrollTo);
            layoutManager.startSmoothScroll(scroller);
        }
    }

    private void createDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5396030)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5396030);
            return;
        }

        // Registers the listener that swaps the top bar as the header collapses and expands.
        appBarLayout.addOnOffsetChangedListener(appBarListener);
    }

    private void unregisterAppBarListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4618290)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4618290);
            return;
        }
        appBarLayout.removeOnOffsetChangedListener(appBarListener);
    }


    /**
     * super.onNext runs first so the base class records the model before the binders run. The
     * header is rebound on every load.
     */
    private void bindModel(RecommendAllModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, 15220945)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, 15220945);
            return;
        }

        super.onNext(model);
        bindMovieInfo(model);

        // While dataLoaded is false, tabs, feeds, footer, share data and the ticket button are
        // rebound along with the movie info.
        if (!dataLoaded) {
            bindModules(model);
            bindFeeds(model);
            bindFooter(model);
            bindShareModule(model);
            onUserProfileOpened();
        }
    }

    /**
     * Binds the footer's ticket button to the movie name and show status from the view model's
     * current movie info. Button updates are reported as gallery views and buy requests as gallery
     * clicks.
     */
    private void onUserProfileOpened() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15450507)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15450507);
            return;
        }

        RecommendMovieInfo info = viewModel.getMovieInfo();
        buyTicketView.bindTicket(movieId, info.name, info.showStatus, new BuyTicketView.BuyTicketListener() {
            @Override
            public void onButtonUpdated() {
                tracker.reportGalleryView();
            }

            @Override
            public void onBuyRequested() {
                tracker.reportGalleryClick();
            }
        });
    }

    /**
     * Loads the movie info, then binds the header and score, then picks the wish-button row or the
     * user's "seen" row. Wish buttons appear when myViewStatus is not 1, when showStatus is 1, or
     * when type is 0 and the status is special. For example, myViewStatus 1, type 1 and showStatus
     * 2 show the seen row, while myViewStatus 0 always shows the wish buttons.
     */
    private void bindMovieInfo(RecommendAllModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, 12563513)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, 12563513);
            return;
        }

        subscriptions5.add(viewModel.loadMovieInfo(model).subscribe(RxObservers.ofNext(new Action1<RecommendMovieInfo>() {
            @Override
            public void call(RecommendMovieInfo info) {
                bindHeader(info);

                bindScore(info);

                if (info.myViewStatus != 1 || (info.type == 0 &&
                        ShareHelper.isSpecialType(info.showStatus)) ||
                        info.showStatus == 1) {
                    bindWishButtons(info);
                } else {
                    bindMineSeen(info);
                }
            }
        })));
    }

    @Override
    public final void onCompleted() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13911855)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13911855);
            return;
        }

        // Called after the load stream finishes.
        super.onCompleted();
        if (!dataLoaded) {
            // Posted to the main-thread handler, so the collapse and tab restore run on a later
            // loop turn, after onCompleted's own work. Skipped once dataLoaded is set.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    collapseAppBar();
                    restoreTab();
                }
            });
        }
    }

    /**
     * Puts the poster and name in both the full header and the compact bar, asking for a resized
     * image for each: 42×58 for the header and 27×36 for the bar. It then reports the movie and
     * share exposures.
     */
    private void bindHeader(RecommendMovieInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, 3673685)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, 3673685);
            return;
        }

        ImageLoader imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        imageLoader.loadWithPlaceHoderAndError(posterImage, ImageUrlUtils.getResizedUrl(info.image, 42, 58),
                R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
        movieNameView.setText(info.name);

        ImageLoader actionbarImageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        actionbarImageLoader.loadWithPlaceHoderAndError(actionBarPoster, ImageUrlUtils.getResizedUrl(info.image, 27, 36),
                R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
        actionBarMovieName.setText(info.name);

        tracker.reportMovieView();
        tracker.reportShareView();
    }

    /**
     * Shows the want count when the score is not positive, and the score otherwise. When there is
     * no context, the want-count texts keep their old content, but the visibility of the bar's
     * count and score views is still switched.
     */
    private void bindScore(RecommendMovieInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, 5200090)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, 5200090);
            return;
        }

        Context context = getContext();
        if (!ShareHelper.isPositive(info.score)) {
            int wishCount = 0;
            if (context != null) {
                // The wish count comes from WishUiUtils using the movie id and server number, so
                // both labels show the same value.
                wishCount = WishUiUtils.getWishCount(info.id, info.wishNumber,
                        context);
                wantCountView.setText(buildWishText(context, wishCount, "人想看"), TextView.BufferType.SPANNABLE);

                actionBarWantCount.setText(buildWishText(context, wishCount, "人想看"), TextView.BufferType.SPANNABLE);
            }

            actionBarWantCount.setVisibility(View.VISIBLE);
            actionBarScoreLayout.setVisibility(View.GONE);
        } else {

            // The header shows the score as styled text. The bar shows the formatted score next to
            // a rating bar.
            wantCountView.setText(buildScoreText(context, "猫眼评分 ", info.score, ""), TextView.BufferType.SPANNABLE);

            actionBarWantCount.setVisibility(View.GONE);
            actionBarScoreLayout.setVisibility(View.VISIBLE);
            TextView desc = actionBarScoreLayout.findViewById(R.id.desc);
            RatingBar ratingBar = actionBarScoreLayout.findViewById(R.id.rating_bar);
            desc.setText(ShareHelper.formatOneDecimal(info.score));
            // The rating bar gets half the score. For example, a score of 8.6 sets 4.3.
            ratingBar.setRating((float) (info.score / 2.0));
        }
    }

    // 绑定正在售票/想看的按钮
    private void bindWishButtons(RecommendMovieInfo model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, 10246330)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, 10246330);
            return;
        }

        // Shows the wish and ticket controls in place of the seen row, in both the header and the
        // compact bar. It also saves the server's wish state locally and wires each button to
        // mirror the other.
        mineSeenLayout.setVisibility(View.GONE);
        seeWishContainer.setVisibility(View.VISIBLE);
        wishView.setVisibility(View.VISIBLE);

        LocalWishProvider wishProvider = ServiceLoaderFacade.load(getContext(), LocalWishProvider.class);

        // Any nonzero myWishStatus is saved as wishing, so the local state matches the server
        // before the button binds.
        wishProvider.insertOrReplaceWishStatus(movieId, model.myWishStatus != 0);
        // Only a successful change is copied to the bar's button. Errors are printed and neither
        // view is changed.
        wishView.setWishResultListener(new WishUiUtils.WishResultCallback() {
            @Override
            public void onWishResult(boolean success, boolean isWishing) {
                if (!success) return;

                // 同步另一个想看按钮
                applyWish(isWishing, actionBarWishView);
            }

            @Override
            public void onWishError(Throwable throwable, boolean isWishing) {
                throwable.printStackTrace();
            }
        });

        wishView.setWishClickListener(new WishUiUtils.WishClickCallback.EmptyWishClickCallback() {
            @Override
            public void onWishUpdated(boolean isWishing) {
                tracker.reportWantClick();
            }

            @Override
            public void onWishInit(boolean isWishing) {
            }
        });

        // The header and bar buttons get separate analytics event names under the same category,
        // so their clicks and views are counted apart.
        MovieItemDetailView.MgeBean mgeBean = new MovieItemDetailView.MgeBean();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("clickWishBtn", "b_movie_o9ndlhqw_mc");
        stringMap.put("movie_action_view", "b_movie_zm5oeodz_mv");
        stringMap.put("movie_action_click", "b_movie_zm5oeodz_mc");
        mgeBean.eventNames = stringMap;
        mgeBean.categoryId = "c_movie_2od0rvpi";

        int showStatus = model.showStatus;
        wishView.bind(new MovieActionSellWishView.MovieActionData(movieId,
                ShareHelper.isTypeThree(showStatus), ShareHelper.isTypeFour(showStatus),
                ShareHelper.isEnabled(), model.name, 0, false, "", mgeBean,
                model.showStateButton, false, true));

        // The seen button appears only when the show status passes isTypeTwo.
        if (ShareHelper.isTypeTwo(showStatus)) {
            seenShadow.setVisibility(View.VISIBLE);
        } else {
            seenShadow.setVisibility(View.GONE);
        }

        if (!ShareHelper.isSpecialType(showStatus)) {
            tracker.reportWantView();
        }

        // 顶部 ActionBar
        actionBarMineSeenLayout.setVisibility(View.GONE);
        // Mirrors the header setup for the compact bar, with its own listener that copies
        // successful changes back to the header button.
        actionBarSeeWishContainer.setVisibility(View.VISIBLE);
        actionBarWishView.setVisibility(View.VISIBLE);
        actionBarWishView.setWishResultListener(new WishUiUtils.WishResultCallback() {
            @Override
            public void onWishResult(boolean success, boolean isWishing) {
                if (!success) return;

                applyWish(isWishing, wishView);
            }

            @Override
            public void onWishError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
            }
        });
        actionBarWishView.setWishClickListener(new WishUiUtils.WishClickCallback.EmptyWishClickCallback() {
            @Override
            public void onWishUpdated(boolean isWishing) {
                tracker.reportPosterClick();
            }

            @Override
            public void onWishInit(boolean isWishing) {
            }
        });
        MovieItemDetailView.MgeBean actionBarMgeBean = new MovieItemDetailView.MgeBean();
        Map<String, String> actionBarMap = new HashMap<>();
        actionBarMap.put("clickWishBtn", "b_movie_6tvwoskz_mc");
        actionBarMap.put("movie_action_view", "b_movie_uepalakb_mv");
        actionBarMap.put("movie_action_click", "b_movie_uepalakb_mc");
        actionBarMgeBean.eventNames = actionBarMap;
        actionBarMgeBean.categoryId = "c_movie_2od0rvpi";
        actionBarWishView.bind(new MovieActionSellWishView.MovieActionData(movieId,
                ShareHelper.isTypeThree(showStatus), ShareHelper.isTypeFour(showStatus),
                ShareHelper.isEnabled(), model.name, 0, false, "", actionBarMgeBean,
                model.showStateButton, false, true));

        if (!ShareHelper.isSpecialType(showStatus)) {
            tracker.reportPosterView();
        }
        // For the same status check as the header, the bar's seen button is shown and its trailer
        // and seen exposures are reported.
        if (ShareHelper.isTypeTwo(showStatus)) {
            actionBarSeenShadow.setVisibility(View.VISIBLE);
            tracker.reportTrailerView();
            tracker.reportSeenView();
        } else {
            actionBarSeenShadow.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the given button to the new state and rebinds the want count. It then posts the change
     * on the movie-wish stream that onViewCreated also observes, so other views of this movie can
     * update.
     */
    private void applyWish(boolean isWishing, MovieActionSellWishView wishView) {
        if (PatchProxy.isSupport(new Object[]{isWishing, wishView}, this, changeQuickRedirect, 15994834)) {
            PatchProxy.accessDispatch(new Object[]{isWishing, wishView}, this, changeQuickRedirect, 15994834);
            return;
        }

        wishView.refreshWishState(isWishing);
        updateActionBarWishState();

        MovieWishModel model = new MovieWishModel();
        model.isWish = isWishing;
        model.movieId = movieId;
        BusApiFactory.createProxy(EventStreams.class).observeMovieWish().post(model);
    }

    /**
     * Shows the user's "seen" row in place of the wish controls. A score of 0 or below, compared
     * with Double.compare, shows the "seen" text with a rate action. A positive score shows the
     * user's score in both the header and the bar.
     */
    private void bindMineSeen(RecommendMovieInfo model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, 1960261)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, 1960261);
            return;
        }

        mineSeenLayout.setVisibility(View.VISIBLE);
        seeWishContainer.setVisibility(View.GONE);
        actionBarSeeWishContainer.setVisibility(View.GONE);

        // The avatar comes from the view model.
        avatarView.setAvatarUrl(viewModel.getUserAvatar());

        if (Double.compare(model.myScore, 0) <= 0) {
            mineSeenDesc.setText("已看过");
            mineSeenAction.setVisibility(View.VISIBLE);
            mineSeenAction.setText("去评分");
            // Both rate actions go through onBuyTicketClick to onBuyClick, which opens the
            // short-comment editor or asks the user to log in. Only the analytics call differs.
            mineSeenAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBuyTicketClick();
                    tracker.reportRankClick();
                }
            });

            actionBarMineSeenAction.setText("去评分");
            actionBarMineSeenAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBuyTicketClick();
                    tracker.reportCommentClick();
                }
            });

            actionBarMineSeenLayout.setVisibility(View.VISIBLE);
            actionBarMineSeenDesc.setText("已看过");
            actionBarMineScore.setVisibility(View.GONE);

            tracker.reportCommentView();
            tracker.reportRankView();
        } else {
            // The same styled score is built twice, once for each view, because a span object is
            // placed on a separate text in each.
            mineSeenDesc.setText(buildScoreText(getContext(), "我评 ", model.myScore, "分"), TextView.BufferType.SPANNABLE);
            mineSeenAction.setVisibility(View.GONE);

            actionBarMineSeenLayout.setVisibility(View.GONE);
            actionBarMineScore.setVisibility(View.VISIBLE);
            actionBarMineScore.setText(buildScoreText(getContext(), "我评 ", model.myScore, "分"), TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Rebuilds the tab strip from the model's modules. Removing all tabs first keeps a reload from
     * stacking duplicate tabs.
     */
    private void bindModules(RecommendAllModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, 4650598)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, 4650598);
            return;
        }

        tabLayout.removeAllTabs();

        // One counter per load, so exposure indexes restart at 0 each time the tabs are rebuilt.
        AtomicInteger index = new AtomicInteger(0);

        // Each module adds a tab in arrival order. Errors are only printed, and completion reports
        // the card exposure once.
        subscriptions5.add(viewModel.loadModules(model).subscribe(info -> addModuleTab(index, info),
                Throwable::printStackTrace,
                () -> trackExposure()));
    }

    /**
     * Adds one tab whose tag holds the module id as a Long, which trackTab and restoreTab read
     * back. It then reports the tab and its exposure with the next index. For example, the third
     * module is reported with index 2. When the strip is empty, TabLayout selects the first added
     * tab, which fires the selection listener.
     */
    void addModuleTab(AtomicInteger index, RecommendModuleInfo module) {
        if (PatchProxy.isSupport(new Object[]{index, module}, this, changeQuickRedirect, 5086156)) {
            PatchProxy.accessDispatch(new Object[]{index, module}, this, changeQuickRedirect, 5086156);
            return;
        }

        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(module.moduleName);
        tab.setTag(Long.valueOf(module.moduleId));
        tabLayout.addTab(tab);

        tracker.reportPageTab(module.moduleId);
        tracker.reportModuleExposure(index.getAndIncrement(), module.moduleName, module.moduleId);
    }

    private void trackExposure() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8761024)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8761024);
            return;
        }

        tracker.reportCardView();
    }

    /**
     * Hands the loaded feeds to the adapter together with the movie id, view model and tracker for
     * the feed rows to use.
     */
    private void bindFeeds(RecommendAllModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, 3669840)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, 3669840);
            return;
        }

        subscriptions5.add(viewModel.loadFeeds(model).subscribe(RxObservers.ofNext(new Action1<List<Feed>>() {
            @Override
            public void call(List<Feed> feeds) {
                adapter.setData(feeds, movieId, viewModel, tracker);
            }
        })));
    }

    /**
     * 折叠AppBar
     */
    private void collapseAppBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8641179)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8641179);
            return;
        }
        // Collapsing the header makes the offset listener switch to the compact movie row once the
        // bar reaches COLLAPSED.
        appBarLayout.setExpanded(false);
    }

    /**
     * Finds the tab whose Long tag equals moduleId by scanning in order. It moves the indicator
     * there and jumps the list, without animation, to that tab position's first feed. For example,
     * tags [5, 12, 30] with moduleId 12 pick position 1 and scroll to the view model's offset for
     * position 1.
     */
    private void restoreTab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13108892)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13108892);
            return;
        }

        // A negative moduleId means no tab is to be restored.
        if (moduleId < 0) return;

        TabLayout.Tab tab = null;

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab candidate = tabLayout.getTabAt(i);
            if (candidate == null) continue;

            Object object = candidate.getTag();
            if (object == null) continue;

            // The cast relies on every non-null tag being the Long set in addModuleTab, and the
            // int moduleId is widened to long for the compare.
            if (((Long) object).longValue() == moduleId) {
                tab = candidate;
                break;
            }
        }

        if (tab != null) {
            tabLayout.setScrollPosition(tab.getPosition(), 0, true);
            layoutManager.scrollToPositionWithOffset(viewModel.getModuleFeedOffset(tab.getPosition()), 0);
        }
    }

    /**
     * When the share info arrives, the footer is removed before it is added, so repeated loads
     * leave one ticket footer at the end of the list.
     */
    private void bindFooter(RecommendAllModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, 5322040)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, 5322040);
            return;
        }

        subscriptions5.add(viewModel.shareMovieInfo(model)
                .subscribe(RxObservers.ofNext(new Action1<RecommendMovieInfo>() {
                    @Override
                    public void call(RecommendMovieInfo info) {
                        recyclerView.removeFooter(buyTicketView);
                        recyclerView.addFooter(buyTicketView);
                    }
                })));
    }

    /**
     * Saves the model's share data in the view model, where onShareClick reads it back.
     */
    private void bindShareModule(RecommendAllModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, 6880585)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, 6880585);
            return;
        }

        viewModel.setShareModule(model);
    }

    /**
     * Sends clicks by view id. The header and the compact movie row both open movie details, and
     * the two seen buttons both go to onBuyClick. Each source reports its own analytics event.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 11350096)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 11350096);
            return;
        }

        int id = v.getId();
        if (id == R.id.ic_back) {
            onBackClick();
        } else if (id == R.id.iv_share) {
            onShareClick();
        } else if (id == R.id.video_header_container) {
            openMovieDetail();
            tracker.reportShareClick();
        } else if (id == R.id.tv_seen) {
            onBuyClick();
            tracker.reportSeenClick();
        } else if (id == R.id.actionbar_movie_container) {
            openMovieDetail();
            tracker.reportMovieClick();
        } else if (id == R.id.actionbar_tv_seen) {
            onBuyClick();
            tracker.reportTrailerClick();
        }
    }


    private void onBackClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2843997)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2843997);
            return;
        }

        FragmentActivity activity = getActivity();
        // Without a host activity, as after detach, the tap is ignored.
        if (activity == null) return;

        activity.onBackPressed();
    }

    private void onShareClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8275160)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8275160);
            return;
        }

        // Share data comes from what bindShareModule stored, so this depends on a load having
        // finished.
        RecommendShareModule shareModule = viewModel.getShareModule();
        ShareHelper.share3(getActivity(), shareModule.title, shareModule.content, shareModule.img, shareModule.url);
        tracker.reportFeedback();
    }

    /**
     * A logged-in user gets the short-comment editor for this movie, with the movie type taken
     * from the current info. Otherwise login is started with no callback, and the login event
     * observed in onViewCreated then reloads the page.
     */
    private void onBuyClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8131801)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8131801);
            return;
        }
        if (loginSession.isLogin()) {

            int movieType = viewModel.getMovieInfo().type;
            WishUiUtils.editShortComment(getContext(), movieId,
                    movieType, null);
        } else {
            loginSession.login(getContext(), null);
        }
    }

    private void openMovieDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2173857)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2173857);
            return;
        }

        RecommendMovieInfo info = viewModel.getMovieInfo();
        // Movie details open by id as text plus name. Starting the activity through
        // ActivityLauncher.startActivitySafely handles the launch.
        Intent intent = MovieIntents.openMovieWithName(String.valueOf(movieId), info.name);
        ActivityLauncher.startActivitySafely(getContext(), intent);
    }

    private void onBuyTicketClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1602973)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1602973);
            return;
        }

        // Same action as the seen buttons. The rate actions in the seen row call through here.
        onBuyClick();
    }

    /**
     * Styles prefix gray and the rest yellow. The yellow span covers both the formatted score and
     * the suffix. For example, a 3-character prefix, a 3-character score and a 1-character suffix
     * give gray on [0,3) and yellow on [3,7).
     */
    private SpannableString buildScoreText(Context context, String prefix, double score, String subfix) {
        if (PatchProxy.isSupport(new Object[]{context, prefix, score, subfix}, this, changeQuickRedirect, 7404128)) {
            return (SpannableString) PatchProxy.accessDispatch(new Object[]{context, prefix, score, subfix}, this, changeQuickRedirect, 7404128);
        }

        String text = prefix + ShareHelper.formatOneDecimal(score) + subfix;
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.score_txt_gray_13), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.score_txt_yellow_14), prefix.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private SpannableString buildWishText(Context context, int wishCount, String subfix) {
        if (PatchProxy.isSupport(new Object[]{context, wishCount, subfix}, this, changeQuickRedirect, 5434803)) {
            return (SpannableString) PatchProxy.accessDispatch(new Object[]{context, wishCount, subfix}, this, changeQuickRedirect, 5434803);
        }

        // The count is formatted by MovieUtils, and the span bounds come from the length of that
        // formatted text, not from the raw number.
        String wishFormatNum = MovieUtils.getWishFormatNum(wishCount);
        String text = wishFormatNum + subfix;

        SpannableString spannableString = new SpannableString(text);
        // The number gets both the yellow style and the wish typeface span, and the suffix gets
        // gray. For example, a 4-character number with a 3-character suffix gives spans [0,4) and
        // [4,7).
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.score_txt_yellow_14), 0, wishFormatNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(WishScoreTypefaceSpan.getInstance(getContext()), 0, wishFormatNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.score_txt_gray_13), wishFormatNum.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Rebinds the score area from the view model's current movie info, which recomputes both
     * want-count labels after a wish change.
     */
    private void updateActionBarWishState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14123332)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14123332);
            return;
        }

        RecommendMovieInfo info = viewModel.getMovieInfo();
        bindScore(info);
    }
}
