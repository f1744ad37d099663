/*
 * Drives a movie topic page: a collapsing header with the topic title, view count, intro text,
 * background image, movie card, vote widget and subscribe bell, the user's own comment block, and
 * two pager tabs of topic comments. Arguments read in onCreate become the query built by
 * createDataSource, and the view model built in createViewModel zips four repository requests into
 * one TopicPageZipBean. The subscriber set up in onViewCreated binds that bean to the views and
 * runs a one-off entry action picked by business. Sync events, login events and event-bus changes
 * trigger reloads or small in-place updates. The fields voteInfo, subscribeInfo and votedOption
 * are shared by the subscribe button, the vote widget and the discussion dialog.
 */
package com.drarevel.android.presentation.mc.topic;

import com.drarevel.android.presentation.comment.CommentOrTopicSyncData;

import com.drarevel.android.presentation.comment.CommentReplySyncData;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.android.data.mc.bean.MCMovieModel;
import com.drarevel.android.data.mc.bean.MCSubscribeInfoModel;
import com.drarevel.android.data.mc.bean.MCSuccessModel;
import com.drarevel.android.data.mc.bean.MCVoteInfoModel;
import com.drarevel.android.data.mc.bean.MYMCVoteOptionVO;
import com.drarevel.android.data.mc.bean.UserTopicList;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.mc.bean.MovieTopicList;
import com.drarevel.android.domain.mc.bean.TopicDetailBean;
import com.drarevel.android.domain.mc.bean.TopicPageZipBean;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.compat.ILoginEvent;
import com.drarevel.android.presentation.base.compat.ResourceViewFactory;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.guide.CompactViewUtils;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.IsLoadingFunc;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.presentation.comment.CommentUtils;
import com.drarevel.android.presentation.comment.R;
import com.drarevel.android.presentation.comment.ShortCommentRepositoryProvider;
import com.drarevel.android.presentation.mc.analytics.MovieEventLogger;
import com.drarevel.android.presentation.mc.format.CountFormatter;
import com.sankuai.movie.notify.notification.NotificationUtils;
import com.drarevel.android.presentation.mc.topic.discussion.PublishDiscussionDialog;
import com.drarevel.android.presentation.mc.topic.discussion.model.VoteResultItem;
import com.drarevel.android.presentation.mc.topic.discussion.widgets.TakePartInView;
import com.drarevel.android.presentation.mc.topic.list.TopicHotListActivity;
import com.drarevel.android.presentation.mc.topic.mytopic.MyTopicBlock;
import com.drarevel.android.presentation.mc.topic.statusbar.StatusBarUtil;
import com.drarevel.android.presentation.mc.topic.widgets.TitleSwitchBarView;
import com.drarevel.android.presentation.mc.topic.widgets.VotePartGroupView;
import com.drarevel.android.presentation.mc.widget.ExpandLayout;
import com.drarevel.android.presentation.mc.widget.MovieCardHotView;
import com.drarevel.android.presentation.mc.widget.NoSlideViewPager;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MovieShortCommentApproveModel;
import com.drarevel.events.adapter.model.MovieWishModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func4;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TopicCollectionFragment extends BaseViewModelFragment<ShortCommentRepository.TopicQueryParams, TopicPageZipBean> implements AppBarLayout.OnOffsetChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set from the arguments in onCreate, so it is still zero in the constructor and when no
     * arguments were supplied.
     */
    public long movieId;
    public long topicId;
    /**
     * Entry-action code read from the arguments; the data subscriber acts on 1, 2 or 3 once and
     * then resets it to 0.
     */
    public int business;
    /**
     * Latest topic detail from a successful load; stays null until the first load that carries
     * one.
     */
    public TopicDetailBean topicDetail;
    public View coverVerView;
    public View coverHorView;

    public ExpandLayout introLayout;
    public TextView subTitleText;
    public TextView titleText;
    public View holderView;
    public ImageView bgImage;

    public TopicCommentFragment hotTopicFragment;
    public TopicCommentFragment newTopicFragment;
    public PagerSlidingTabStrip tabStrip;
    public ConstraintLayout joinTopicLayout;
    public ConstraintLayout joinBellLayout;
    public ImageView voteRightIcon;
    public TextView voteSubscribeText;
    /**
     * Last subscription state given to updateSubscribeButton; null means unknown, and the bell
     * click then asks to subscribe.
     */
    public MCSubscribeInfoModel subscribeInfo;
    /**
     * Vote of the current topic; requestSubscribeStatus and fetchSubscribeInfo do nothing while it
     * is null.
     */
    public MCVoteInfoModel voteInfo;
    public TextView hotTopicTitle;
    public MovieCardHotView hotCardView;
    public MyTopicBlock myTopicBlock;
    /**
     * Backing list for the pager adapter; initViewPager clears it first, so rebuilding the view
     * does not duplicate tabs.
     */
    public List<TopicPagerAdapter.PagerTab> tabs;
    public TopicPagerAdapter pagerAdapter;
    public NoSlideViewPager viewPager;
    public ShortCommentRepository repository;
    public TakePartInView takePartView;
    public ILoginSession loginSession;
    public VotePartGroupView votePartGroupView;
    /**
     * Option the user voted for, found by bindVotedOption or set from outside, and passed to the
     * discussion dialog; null when the user has not voted.
     */
    public MYMCVoteOptionVO votedOption;
    /**
     * Collects the subscribe and subscribe-info requests so onDestroy can cancel any that are
     * still running.
     */
    public CompositeSubscription subscriptions;
    /**
     * Set by a comment-or-topic sync with action 1; the next successful load then scrolls both
     * tabs up, repositions the app bar and clears it again.
     */
    public boolean needsOffsetAdjust;
    /**
     * Cached pixel bottom of the subtitle; -1 marks it as not yet measured, and onOffsetChanged
     * fills it on its first call.
     */
    public float subTitleBottom;
    /**
     * Cached height of the title switch bar, with the same -1 convention as subTitleBottom.
     */
    public float toolbarHeight;
    public AppBarLayout appBarLayout;
    public SwipeRefreshLayout refreshLayout;
    public CollapsingToolbarLayout collapsingLayout;
    public CoordinatorLayout coordinatorLayout;
    public TitleSwitchBarView titleSwitchBar;
    /**
     * Private "score_notification" preferences; the only key used here is "save_date", which
     * limits the daily notification prompt.
     */
    public SharedPreferences prefs;
    public MediumRouter.TopicShareCardParams routerParams;

    public TopicCollectionFragment() {
        // Each method of this class starts with this check: when PatchProxy.isSupport reports true
        // for the method's number, the call goes to PatchProxy.accessDispatch and the rest of the
        // body is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15587210)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15587210);
            return;
        }
        tabs = new ArrayList<>();
        subscriptions = new CompositeSubscription();
        // -1 means not measured yet, because a real view position or height is never negative.
        subTitleBottom = -1F;
        toolbarHeight = -1F;
    }

    /**
     * Stores the three values under the keys that onCreate reads back, so both sides must use the
     * same key strings.
     */
    public static TopicCollectionFragment newInstance(long movieId, long topicId, int business) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Long(topicId), new Integer(business)}, null, changeQuickRedirect, 13422528)) {
            return (TopicCollectionFragment) PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Long(topicId), new Integer(business)}, null, changeQuickRedirect, 13422528);
        }
        Bundle bundle = new Bundle();
        bundle.putLong("movie_id", movieId);
        bundle.putLong("topic_id", topicId);
        bundle.putInt("business", business);
        TopicCollectionFragment fragment = new TopicCollectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reloads the header data through the view model and asks both comment tabs to refresh; each
     * step is skipped when its target is still null.
     */
    private void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3452260)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3452260);
            return;
        }
        if (viewModel != null) {
            viewModel.load(createDataSource());
        }
        if (hotTopicFragment != null) {
            hotTopicFragment.refresh();
        }
        if (newTopicFragment != null) {
            newTopicFragment.refresh();
        }
    }

    @Override
    public final ViewFactory getViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5270134)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5270134);
        }
        return new ResourceViewFactory(R.layout.drarevel_mc_topic_collection_fragment);
    }

    @Override
    public final ViewModel<ShortCommentRepository.TopicQueryParams, TopicPageZipBean> createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14702827)) {
            return (ViewModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14702827);
        }
        // The use case emits a TopicPageZipBean only after all four repository observables have
        // emitted, since zip pairs the first item of each; an error from any one of them goes to
        // the error path of the subscriber in onViewCreated.
        return new SimpleViewModel<>(new UseCase<ShortCommentRepository.TopicQueryParams, TopicPageZipBean>() {
            @Override
            public final Observable<TopicPageZipBean> createObservable(PageParams<ShortCommentRepository.TopicQueryParams> paramsPageParams) {
                // Movie model and user topic list get their own PageParams built from the movie id
                // and the topic id, while topic detail and topic list share the incoming params.
                return rx.Observable.zip(repository.fetchTopicDetail(paramsPageParams),
                        repository.fetchMovieModel(new PageParams<>(paramsPageParams.extra.movieId)),
                        repository.fetchMovieTopics(paramsPageParams), repository.fetchUserTopicList(new PageParams<Long>(paramsPageParams.extra.topicId)),
                        new Func4<TopicDetailBean, MCMovieModel, MovieTopicList, UserTopicList, TopicPageZipBean>() {
                            @Override
                            public final TopicPageZipBean call(TopicDetailBean topicDetailBean,
                                    MCMovieModel mcMovieModel, MovieTopicList movieTopicList,
                                    UserTopicList userTopicList) {
                                return new TopicPageZipBean(topicDetailBean, mcMovieModel, movieTopicList,
                                        userTopicList);
                            }
                        });
            }
        });
    }

    /**
     * Builds a fresh query on every call, so a user id that changed after login is picked up by
     * the next reload.
     */
    @Override
    public final PageParams<ShortCommentRepository.TopicQueryParams> createDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8853930)) {
            return (PageParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8853930);
        }
        ShortCommentRepository.TopicQueryParams topicQueryParams = new ShortCommentRepository.TopicQueryParams();
        topicQueryParams.movieId = movieId;
        ILoginSession loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        // Reads the user id from a session loaded just now, not from the loginSession field set in
        // onCreate.
        topicQueryParams.userId = loginSession.getUserId();
        topicQueryParams.topicId = topicId;
        // The enabled flag on the query is always false here.
        topicQueryParams.enabled = false;

        PageParams<ShortCommentRepository.TopicQueryParams> params = new PageParams<>(topicQueryParams);
        // ForceNetWork is passed on every load, pull-to-refresh included.
        params.setSchedulers(CachePolicy2.ForceNetWork);
        return params;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{
                savedInstanceState}, this, changeQuickRedirect, 7761672)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 7761672);
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the ids stay zero and business stays 0, so no entry action runs.
        if (bundle != null) {
            movieId = bundle.getLong("movie_id");
            topicId = bundle.getLong("topic_id");
            business = bundle.getInt("business");
        }
        initRouterParams();
        // The repository has to exist before the view model first runs its use case, which reads
        // this field when its observable is created.
        repository = ShortCommentRepositoryProvider.createRepository(getContext());
        loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        // getActivity() is assumed non-null here, which holds while onCreate runs on an attached
        // fragment.
        prefs = getActivity().getSharedPreferences("score_notification", Context.MODE_PRIVATE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view,
                savedInstanceState}, this, changeQuickRedirect, 3304709)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 3304709);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run first, because each later init step and the data subscriber use the
        // view fields it fills.
        bindViews(view);
        initViewPager();
        initRefresh();
        setToolbarMinHeight(view);
        registerAppBarListener();
        // Each loaded bean reaches this handler 100 ms after the view model emits it, on the main
        // thread, and only while the fragment lifecycle binding lets it through.
        viewModel.observeData().compose(this.<TopicPageZipBean>bindToLifecycle()).delay(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(RxObservers.ofNextAndError(new Action1<TopicPageZipBean>() {
            @Override
            public final void call(final TopicPageZipBean bean) {
                MovieEventLogger.logEvent(getContext(), "c_movie_0rjhutnl", "b_movie_hek9l11b_mv",
                        "view", AnalyseMapUtils.buildMap("movie_id", movieId, "topic_id", topicId, "title", bean.topicDetailBean.topicName));
                // The movie card gets the movie model together with the ids and the page tag used
                // in the analytics calls.
                hotCardView.bind(bean.mcMovieModel, movieId, topicId, TopicCollectionFragment.this, "c_movie_0rjhutnl");
                setupClickListeners();
                bindTopicPage(bean);
                showHotTopicCount(bean.movieTopicList.mPaging.total);

                // The vote, the voted option, the subscribe button and the take-part button are
                // set up only when topic detail is present.
                if (bean.topicDetailBean != null) {
                    topicDetail = bean.topicDetailBean;
                    bindVoteInfo(topicDetail.vote);
                    bindVotedOption(topicDetail.vote);
                    // updateSubscribeButton runs again here with the status carried by the topic
                    // detail; voteInfo has already been set by bindVoteInfo, so the bell can be
                    // shown.
                    updateSubscribeButton(topicDetail.voteSubscribeStatus);
                    takePartView.setVisibility(View.VISIBLE);
                    setupTakePartAction();
                }

                myTopicBlock.bindComments(bean.userTopicList.getData(), bean.userTopicList.getPagingTotal(), movieId, topicId);
                if (needsOffsetAdjust) {
                    // Posted so the heights read below are measured after the new data has been
                    // laid out.
                    myTopicBlock.post(new Runnable() {
                        @Override
                        public void run() {
                            hotTopicFragment.scrollToTop();
                            newTopicFragment.scrollToTop();
                            if (appBarLayout != null && myTopicBlock != null && titleSwitchBar != null) {
                                // The app bar is moved up until its visible part equals the user
                                // block height plus 44 dp plus the title bar height; for example,
                                // a 1200 px app bar, a 300 px block, 44 dp as 132 px and a 200 px
                                // title bar give an offset of -568.
                                int offset = -appBarLayout.getHeight() + myTopicBlock.getHeight() + DimensionUtils.dpToPx(44)
                                        + titleSwitchBar.getHeight();
                                final CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                                // Only the standard AppBarLayout.Behavior exposes
                                // setTopAndBottomOffset, so any other behavior leaves the app bar
                                // where it is.
                                if (lp.getBehavior() instanceof AppBarLayout.Behavior) {
                                    AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) lp.getBehavior();
                                    behavior.setTopAndBottomOffset(offset);
                                }
                            }
                            if (myTopicBlock != null) {
                                myTopicBlock.cancelAnimations();
                            }
                            // Cleared inside the posted runnable, so the adjustment runs once per
                            // sync event and not on later reloads.
                            needsOffsetAdjust = false;
                        }
                    });
                }
                // Entry actions: 2 collapses the header down to the title bar plus 44 dp, 1 opens
                // the discussion dialog behind a login check, and 3 opens the comment in the user
                // block when one exists.
                if (business == 2) {
                    appBarLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            if (appBarLayout != null && titleSwitchBar != null) {
                                int offset = -appBarLayout.getHeight() + DimensionUtils.dpToPx(44) + titleSwitchBar.getHeight();
                                final CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                                if (lp.getBehavior() instanceof AppBarLayout.Behavior) {
                                    AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) lp.getBehavior();
                                    behavior.setTopAndBottomOffset(offset);
                                }
                            }
                        }
                    });
                } else if (business == 1) {
                    voteOrLogin();
                } else if (business == 3) {
                    if (myTopicBlock.comment != null) {
                        myTopicBlock.openComment(myTopicBlock, myTopicBlock.comment, false);
                    }
                }
                // Reset after the first successful load, so refresh, sync and login reloads do not
                // repeat the entry action.
                business = 0;
                refreshLayout.setRefreshing(false);
            }
        }, new Action1<Throwable>() {
            @Override
            public final void call(Throwable e) {
                // A failed load only logs the error and stops the refresh spinner; the views keep
                // what they were showing.
                e.printStackTrace();
                refreshLayout.setRefreshing(false);
            }
        }));
        registerSyncEvents();
        // Stops the refresh spinner once the view model leaves its loading state, whether or not
        // data arrived.
        viewModel.observeStates().map(new IsLoadingFunc()).compose(this.<Boolean>bindToLifecycle()).subscribe(new Action1<Boolean>() {
            @Override
            public final void call(Boolean isLoading) {
                if (!isLoading) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Public entry point for replacing the vote; unlike bindVoteInfo, it does not rebind the vote
     * widget or reset its expanded state.
     */
    public final void setVoteInfo(MCVoteInfoModel vote) {
        if (PatchProxy.isSupport(new Object[]{vote}, this, changeQuickRedirect, 1384798)) {
            PatchProxy.accessDispatch(new Object[]{vote}, this, changeQuickRedirect, 1384798);
            return;
        }
        voteInfo = vote;
        // A null vote hides the bell through updateSubscribeButton; a vote with residueTime of
        // zero or less triggers a request for its subscription state.
        if (voteInfo == null) {
            updateSubscribeButton((MCSubscribeInfoModel) null);
        } else if (voteInfo.residueTime <= 0) {
            fetchSubscribeInfo();
        }
    }

    private void bindVoteInfo(MCVoteInfoModel vote) {
        if (PatchProxy.isSupport(new Object[]{vote}, this, changeQuickRedirect, 15894356)) {
            PatchProxy.accessDispatch(new Object[]{vote}, this, changeQuickRedirect, 15894356);
            return;
        }
        //首次绑定或投票版本变化时，重置投票组件的展开状态
        if (voteInfo == null || (voteInfo != null && vote != null && voteInfo.version != vote.version)) {
            if (votePartGroupView != null) {
                votePartGroupView.clearKeepExpanded();
            }
        }
        // voteInfo must be set before updateSubscribeButton runs, because that method hides the
        // bell when it is null.
        voteInfo = vote;
        votePartGroupView.bind(topicId, movieId, vote, new ApproveTransformerProvider.FragmentLifecycle(this), this);
    }

    private void updateSubscribeButton(MCSubscribeInfoModel subscribeInfo) {
        if (PatchProxy.isSupport(new Object[]{subscribeInfo}, this, changeQuickRedirect, 2071382)) {
            PatchProxy.accessDispatch(new Object[]{subscribeInfo}, this, changeQuickRedirect, 2071382);
            return;
        }
        this.subscribeInfo = subscribeInfo;
        // Zero width with start and end constraints lets the join button take the room left over
        // in its chain with the bell.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DimensionUtils.dpToPx(19);
        params.setMarginEnd(DimensionUtils.dpToPx(5.5f));
        params.endToStart = R.id.ctlJoinBell;
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToBottom = R.id.vpgView;
        // The value 2 is ConstraintLayout's packed chain style, so the join button and the bell
        // sit together.
        params.horizontalChainStyle = 2;
        // When the bell is gone, the end margin of the join button becomes 15 dp.
        params.goneEndMargin = DimensionUtils.dpToPx(15);

        // With no context or no vote the bell is hidden and the join button gets a 15 dp start
        // margin; otherwise the bell shows and the start margin grows to 25 dp.
        if (getContext() == null || voteInfo == null) {
            params.setMarginStart(DimensionUtils.dpToPx(15));
            joinBellLayout.setVisibility(View.GONE);
        } else {
            joinBellLayout.setVisibility(View.VISIBLE);
            logEvent("b_movie_lw15fnzg_mv", "view");
            params.setMarginStart(DimensionUtils.dpToPx(25));
            if (subscribeInfo != null) {
                // Subscribed shows "Subscribed" with the selected background and muted text; not
                // subscribed but expired shows "Notify me of the result" in the same muted style;
                // anything else, including null info, shows that text in the default style with
                // white text.
                if (subscribeInfo.subscribeStatus) {
                    updateVoteButtonStyle(R.drawable.drarevel_mc_vote_subscribe_selected_bg, R.drawable.drarevel_mc_subscribe, "已订阅", R.color.drarevel_mc_80ffffff);
                } else {
                    if (this.subscribeInfo.expired) {
                        updateVoteButtonStyle(R.drawable.drarevel_mc_vote_subscribe_selected_bg, R.drawable.drarevel_mc_bell_selected, "有结果通知我", R.color.drarevel_mc_80ffffff);
                    } else {
                        updateVoteButtonStyle(R.drawable.drarevel_mc_vote_and_subscribe_bg, R.drawable.drarevel_mc_bell_default, "有结果通知我", R.color.drarevel_common_hex_ffffff);
                    }
                }
            } else {
                updateVoteButtonStyle(R.drawable.drarevel_mc_vote_and_subscribe_bg, R.drawable.drarevel_mc_bell_default, "有结果通知我", R.color.drarevel_common_hex_ffffff);
            }
        }
        // This view event is logged on every call, whether or not the bell is shown, with an empty
        // index because the action is "view".
        logEventWithIndex("b_movie_k445x1np_mv", "view", "");
        joinTopicLayout.setLayoutParams(params);
    }

    private void updateVoteButtonStyle(int voteSubBg, int voteRightIconRes, String voteSubscribeTextStr, int voteSubscribeTextColor) {
        if (PatchProxy.isSupport(new Object[]{voteSubBg, voteRightIconRes, voteSubscribeTextStr, new Integer(voteSubscribeTextColor)}, this, changeQuickRedirect, 5230952)) {
            PatchProxy.accessDispatch(new Object[]{voteSubBg, voteRightIconRes, voteSubscribeTextStr, new Integer(voteSubscribeTextColor)}, this, changeQuickRedirect, 5230952);
            return;
        }
        joinBellLayout.setBackgroundResource(voteSubBg);
        voteRightIcon.setImageResource(voteRightIconRes);
        voteSubscribeText.setText(voteSubscribeTextStr);
        // Takes a color resource id and resolves it against the current context, so this needs an
        // attached fragment.
        voteSubscribeText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), voteSubscribeTextColor));
    }

    private void logEventWithIndex(String labCid, String action, String value) {
        if (PatchProxy.isSupport(new Object[]{labCid, action, value}, this, changeQuickRedirect, 8652245)) {
            PatchProxy.accessDispatch(new Object[]{labCid, action, value}, this, changeQuickRedirect, 8652245);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("movie_id", movieId);
        map.put("topic_id", topicId);
        // The index value is sent only with clicks; view events get just the two ids.
        if ("click".equals(action)) {
            map.put("index", value);
        }
        MovieEventLogger.logEvent(getContext(), "c_movie_0rjhutnl", labCid, action, map);
    }

    private void logEvent(String labCid, String action) {
        if (PatchProxy.isSupport(new Object[]{labCid, action}, this, changeQuickRedirect, 4638009)) {
            PatchProxy.accessDispatch(new Object[]{labCid, action}, this, changeQuickRedirect, 4638009);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("movie_id", movieId);
        map.put("topic_id", topicId);
        MovieEventLogger.logEvent(getContext(), "c_movie_0rjhutnl", labCid, action, map);
    }

    private void initRouterParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2151963)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2151963);
            return;
        }
        routerParams = new MediumRouter.TopicShareCardParams();
        routerParams.topicId = movieId;
        routerParams.endTime = topicId;
        routerParams.shareType = 1;
        routerParams.height = 2;
    }

    private void setupClickListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14801955)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14801955);
            return;
        }
        // Called on every successful load, so the toolbar listener is replaced each time.
        titleSwitchBar.setToolbarClickListener(new TitleSwitchBarView.ToolbarClickListener() {
            @Override
            public void onBackClick() {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onShareClick() {
                MovieEventLogger.logEvent(getContext(), "c_movie_0rjhutnl", "b_1ynhbq6e", "click",
                        AnalyseMapUtils.buildMap("movie_id", movieId, "topic_id", topicId));
                CommentUtils.shareTopicCard(getContext(), routerParams);
            }
        });
        // throttleFirst passes the first tap and drops further taps within the next 500 ms, so one
        // quick double tap opens the dialog once.
        com.jakewharton.rxbinding.view.RxView.clicks(joinTopicLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(RxObservers.ofNext(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        logEventWithIndex("b_movie_k445x1np_mc", "click", "middle");
                        voteOrLogin();
                    }
                }));
        com.jakewharton.rxbinding.view.RxView.clicks(joinBellLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(RxObservers.ofNext(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        logEvent("b_movie_lw15fnzg_mc", "click");
                        if (getActivity() != null) {
                            // Checked in order: a logged-out user gets a "Please log in before
                            // subscribing" snackbar and the login flow; with notifications off the
                            // notification dialog shows; with no known state a subscribe request
                            // is sent; an expired vote shows "Voting has ended"; otherwise the
                            // current state is toggled.
                            if (!loginSession.isLogin()) {
                                SnackbarUtils.show(getActivity(), "订阅前请先登录");
                                loginSession.login(getContext(), null);
                            } else if (NotificationUtils.areNotificationsEnabled(getActivity())) {
                                if (subscribeInfo != null) {
                                    if (subscribeInfo.expired) {
                                        SnackbarUtils.show(getActivity(), "投票已结束");
                                    } else {
                                        // Status 1 asks to subscribe and 0 asks to unsubscribe, so
                                        // an already subscribed user sends 0.
                                        requestSubscribeStatus(subscribeInfo.subscribeStatus ? 0 : 1);
                                    }
                                } else {
                                    requestSubscribeStatus(1);
                                }
                            } else {
                                showNotificationDialog();
                            }
                        }
                    }
                }));
    }

    /**
     * Sends the new state for the current vote; with no vote nothing is sent.
     */
    private void requestSubscribeStatus(final int subscribeStatus) {
        if (PatchProxy.isSupport(new Object[]{subscribeStatus}, this, changeQuickRedirect, 14884330)) {
            PatchProxy.accessDispatch(new Object[]{subscribeStatus}, this, changeQuickRedirect, 14884330);
            return;
        }
        if (voteInfo != null) {
            ShortCommentRepository.VoteInfoSubscribeExtP voteInfoSubscribeExtP = new ShortCommentRepository.VoteInfoSubscribeExtP();
            voteInfoSubscribeExtP.voteId = voteInfo.id;
            voteInfoSubscribeExtP.subscribeStatus = subscribeStatus;

            Subscription subscription = repository.submitVoteSubscribe(new PageParams<>(voteInfoSubscribeExtP))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RxObservers.ofNextAndError(new Action1<MCSuccessModel>() {
                        @Override
                        public final void call(MCSuccessModel mcSuccessModel) {
                            // Results that arrive after the fragment has detached are ignored.
                            if (getContext() != null) {
                                if (mcSuccessModel != null && mcSuccessModel.success) {
                                    // After a successful change the button state is read again
                                    // from the server instead of being flipped locally.
                                    SnackbarUtils.show(getContext(), subscribeStatus == 1 ? "已订阅" : "订阅已取消");
                                    fetchSubscribeInfo();
                                } else {
                                    if (votePartGroupView != null) {
                                        // Both an unsuccessful result and an error fall back to
                                        // asking the vote widget for its vote info.
                                        votePartGroupView.getVoteInfo();
                                    }
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public final void call(Throwable throwable) {
                            if (votePartGroupView != null) {
                                votePartGroupView.getVoteInfo();
                            }
                        }
                    }));
            // Kept so onDestroy can cancel a request that is still running.
            subscriptions.add(subscription);
        }
    }

    /**
     * Reads the subscription state of the current vote and restyles the button; on error the
     * button falls back to the default unsubscribed style.
     */
    private void fetchSubscribeInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12296339)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12296339);
            return;
        }
        if (voteInfo != null) {
            Subscription subscription = repository.fetchSubscribeInfo(new PageParams<>(voteInfo.id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RxObservers.ofNextAndError(new Action1<MCSubscribeInfoModel>() {
                        @Override
                        public final void call(MCSubscribeInfoModel mcSubscribeInfoModel) {
                            updateSubscribeButton(mcSubscribeInfoModel);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public final void call(Throwable throwable) {
                            updateSubscribeButton((MCSubscribeInfoModel) null);
                        }
                    }));
            subscriptions.add(subscription);
        }
    }

    /**
     * Asks the user to turn on push notifications so they hear about vote results.
     */
    private void showNotificationDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9732356)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9732356);
            return;
        }
        NotificationDialogFragment dialogFragment = NotificationDialogFragment.newInstance(R.drawable.drarevel_mc_ic_notification_dialog,
                "打开推送通知，及时了解投票结果", "开启通知");

        // One analytics record is shared by the three callbacks, which change only its action and
        // event id before sending it.
        final Mge mge = Analyse.obtainMge();
        mge.label = "c_75bo96wf";
        dialogFragment.setListener(new NotificationDialogFragment.DialogListener() {
            @Override
            public void onShow() {
                mge.setAction("view").setEventId("b_movie_gj5eix9v_mv");
                Analyse.sendMge(mge);
            }

            @Override
            public void onConfirm() {
                mge.setAction("click").setEventId("b_movie_fs3jznxn_mc");
                Analyse.sendMge(mge);
            }

            @Override
            public void onDismiss() {
                mge.setAction("click").setEventId("b_movie_8cssp6lv_mc");
                Analyse.sendMge(mge);
            }
        });
        // Only shown while the fragment is attached; the listener is set before that check in any
        // case.
        if (getActivity() != null) {
            dialogFragment.show(getActivity().getSupportFragmentManager(), "movie_topic");
        }
    }

    /**
     * Shows the notification prompt at most once per calendar day, and only while notifications
     * are off.
     */
    private void showDailyNotificationDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9661681)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9661681);
            return;
        }
        if (getActivity() == null) return;
        boolean isNotificationEnabled = NotificationUtils.areNotificationsEnabled(getActivity());
        if (isNotificationEnabled) {
            return;
        }
        // Both dates are yyyy-MM-dd strings in the default time zone, so any second call on the
        // same day returns here; an empty record never matches and lets the prompt show.
        String dateRecord = prefs.getString("save_date", "");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String today = df.format(new Date());
        if (TextUtils.equals(dateRecord, today)) return;
        NotificationDialogFragment dialogFragment =
                NotificationDialogFragment.newInstance(R.drawable.drarevel_mc_ic_notification_dialog,
                        "打开推送通知，评论/回复/点赞不错过", "开启通知");
        // The date is saved before the dialog is shown, so a prompt closed at once still counts
        // for the day.
        prefs.edit().putString("save_date", today).apply();
        dialogFragment.show(getActivity().getSupportFragmentManager(), "movie_topic_discuss");
    }

    /**
     * A logged-out user only starts the login flow; the dialog does not open after login by
     * itself.
     */
    private void voteOrLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12065316)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12065316);
            return;
        }
        if (!loginSession.isLogin()) {
            loginSession.login(getContext(), null);
            return;
        }
        openDiscussion();
    }

    private void bindTopicPage(TopicPageZipBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, 15415832)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, 15415832);
            return;
        }
        // The title bar and the expanded header show the same topic name and a "{0} views" line
        // built from the formatted view count.
        titleSwitchBar.setTitles(bean.topicDetailBean.topicName,
                MessageFormat.format("{0}次浏览",
                        CountFormatter.formatCount(bean.topicDetailBean.viewcount)));

        titleText.setText(bean.topicDetailBean.topicName);
        subTitleText.setText(MessageFormat.format("{0}次浏览",
                CountFormatter.formatCount(bean.topicDetailBean.viewcount)));
        // Color.parseColor throws IllegalArgumentException for a malformed color string, and the
        // same value is parsed again for the gradients below.
        holderView.setBackgroundColor(Color.parseColor(bean.mcMovieModel.backgroundColor));

        // An empty or null intro hides the expandable block; otherwise it shows the text and logs
        // expand and collapse clicks and states.
        if (TextUtils.isEmpty(bean.topicDetailBean.content)) {
            introLayout.setVisibility(View.GONE);
        } else {
            introLayout.setVisibility(View.VISIBLE);
            introLayout.setContentAndListener(bean.topicDetailBean.content, new ExpandLayout.ExpandCallback() {
                @Override
                public void onExpandClick() {
                    MovieEventLogger.logEvent(getContext(), "c_movie_0rjhutnl", "b_movie_04fcuj4b_mc", "click",
                            AnalyseMapUtils.buildMap("movie_id", movieId, "topic_id", topicId));
                }

                @Override
                public void onCollapseClick() {
                    MovieEventLogger.logEvent(getContext(), "c_movie_0rjhutnl", "b_movie_g2uzdk8d_mc", "click",
                            AnalyseMapUtils.buildMap("movie_id", movieId, "topic_id", topicId));
                }

                @Override
                public void onCollapsed() {
                    MovieEventLogger.logEvent(getContext(), "c_movie_0rjhutnl", "b_movie_04fcuj4b_mv", "view",
                            AnalyseMapUtils.buildMap("movie_id", movieId, "topic_id", topicId));
                }

                @Override
                public void onExpanded() {
                    MovieEventLogger.logEvent(getContext(), "c_movie_0rjhutnl", "b_movie_g2uzdk8d_mv", "view",
                            AnalyseMapUtils.buildMap("movie_id", movieId, "topic_id", topicId));
                }
            });
        }

        ImageLoader imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        // Asks for the photo URL built by getResizedUrl with 375 and 224, with memory caching; a
        // failed load leaves a flat gray background in its place.
        imageLoader.advanceLoad(bgImage, ImageUrlUtils.getResizedUrl(bean.topicDetailBean.moviePhoto, 375, 224), new RequestOptions.Builder()
                .enableMemoryCache()
                .bitmapCallback(new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        bgImage.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(Exception e) {
                        bgImage.setBackgroundColor(Color.parseColor("#686868"));
                    }
                }).build());

        // Color 0 is fully transparent, so each gradient fades from clear into the movie
        // background color.
        int[] colors = new int[]{0, Color.parseColor(bean.mcMovieModel.backgroundColor)};

        // GradientDrawable defaults to a top-to-bottom orientation, so this one is clear at the
        // top and solid at the bottom.
        GradientDrawable verBg = new GradientDrawable();
        verBg.setShape(GradientDrawable.RECTANGLE);
        verBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        verBg.setColors(colors);
        coverVerView.setBackground(verBg);

        GradientDrawable horBg = new GradientDrawable();
        horBg.setShape(GradientDrawable.RECTANGLE);
        horBg.setColors(colors);
        horBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // RIGHT_LEFT starts at the right edge, so the horizontal overlay is clear on the right and
        // solid on the left.
        horBg.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
        coverHorView.setBackground(horBg);
    }

    private void initViewPager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8638651)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8638651);
            return;
        }
        tabs.clear();

        // Tab 0, "Hottest", is built with 0 and tab 1, "Newest", with 1; onPageSelected relies on
        // that order to log "hot" for position 0 and "new" otherwise.
        hotTopicFragment = TopicCommentFragment.newInstance(movieId, topicId, 0);
        tabs.add(new TopicPagerAdapter.PagerTab("最热", hotTopicFragment));
        newTopicFragment = TopicCommentFragment.newInstance(movieId, topicId, 1);
        tabs.add(new TopicPagerAdapter.PagerTab("最新", newTopicFragment));
        pagerAdapter = new TopicPagerAdapter(getChildFragmentManager(), tabs);
        viewPager.setAdapter(pagerAdapter);
        //这个地方默认根据tab数字来
        viewPager.setOffscreenPageLimit(tabs.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                MovieEventLogger.logEvent(getContext(), "c_movie_0rjhutnl", "b_movie_9bqlwszu_mc", "click",
                        AnalyseMapUtils.buildMap("movie_id", movieId, "topic_id", topicId, "type", position == 0 ? "hot" : "new"));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabStrip.setViewPager(viewPager);
    }

    private void showHotTopicCount(int total) {
        if (PatchProxy.isSupport(new Object[]{total}, this, changeQuickRedirect, 3873431)) {
            PatchProxy.accessDispatch(new Object[]{total}, this, changeQuickRedirect, 3873431);
            return;
        }
        // Fills the count into the title's format string, then logs a view event for each of the
        // two tabs.
        hotTopicTitle.setText(String.format(getResources()
                .getString(R.string.drarevel_mc_my_hot_topics), total));
        MovieEventLogger.logEvent(getContext(), "c_movie_0rjhutnl", "b_movie_9bqlwszu_mv", "view",
                AnalyseMapUtils.buildMap("movie_id", movieId, "topic_id", topicId, "type", "hot"));
        MovieEventLogger.logEvent(getContext(), "c_movie_0rjhutnl", "b_movie_9bqlwszu_mv", "view",
                AnalyseMapUtils.buildMap("movie_id", movieId, "topic_id", topicId, "type", "new"));
    }

    private void bindViews(View parentView) {
        if (PatchProxy.isSupport(new Object[]{parentView}, this, changeQuickRedirect, 12033177)) {
            PatchProxy.accessDispatch(new Object[]{parentView}, this, changeQuickRedirect, 12033177);
            return;
        }
        // Every lookup below assumes the ids exist in the layout returned by getViewFactory; a
        // missing one would fail later with a NullPointerException.
        hotCardView = (MovieCardHotView) parentView.findViewById(R.id.card);

        myTopicBlock = (MyTopicBlock) parentView.findViewById(R.id.my_topic_block);
        myTopicBlock.setLifeCycleProvider(new ApproveTransformerProvider.FragmentLifecycle(this));
        viewPager = (NoSlideViewPager) parentView.findViewById(R.id.fragment_view_pager);
        tabStrip = parentView.findViewById(R.id.tab);
        hotTopicTitle = (TextView) parentView.findViewById(R.id.tv_hot_topic_title);
        titleText = (TextView) parentView.findViewById(R.id.tv_title);
        subTitleText = (TextView) parentView.findViewById(R.id.tv_sub_title);
        introLayout = (ExpandLayout) parentView.findViewById(R.id.el_topic_intro);
        holderView = parentView.findViewById(R.id.view_holder);
        bgImage = (ImageView) parentView.findViewById(R.id.iv_bg);
        coverVerView = parentView.findViewById(R.id.view_cover_ver);
        coverHorView = parentView.findViewById(R.id.view_cover_hor);
        votePartGroupView = (VotePartGroupView) parentView.findViewById(R.id.vpgView);
        joinTopicLayout = (ConstraintLayout) parentView.findViewById(R.id.ctlJoinTopic);
        joinBellLayout = (ConstraintLayout) parentView.findViewById(R.id.ctlJoinBell);
        voteRightIcon = (ImageView) parentView.findViewById(R.id.ivVoteRight);
        voteSubscribeText = (TextView) parentView.findViewById(R.id.tvVoteSubscribe);
        refreshLayout = parentView.findViewById(R.id.layout_refresh);
        collapsingLayout = parentView.findViewById(R.id.layout_collapsing);
        appBarLayout = parentView.findViewById(R.id.layout_app_bar);
        titleSwitchBar = parentView.findViewById(R.id.view_title_switch_bar);
        coordinatorLayout = parentView.findViewById(R.id.layout_coordinator);
        takePartView = (TakePartInView) parentView.findViewById(R.id.view_take_part_in_a_discussion);

        LinearLayout topicListLayout = (LinearLayout) parentView.findViewById(R.id.ll_to_topic_list_page);
        // Logs a view event for the topic list entry each time the views are bound.
        MovieEventLogger.logEvent(getContext(), "c_movie_0rjhutnl", "b_movie_f0dahna4_mv", "view",
                AnalyseMapUtils.buildMap("movie_id", movieId, "topic_id", topicId));
        topicListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MovieEventLogger.logEvent(getContext(), "c_movie_0rjhutnl", "b_movie_f0dahna4_mc", "click",
                        AnalyseMapUtils.buildMap("movie_id", movieId, "topic_id", topicId));
                TopicHotListActivity.start(getContext(), movieId);
            }
        });
    }

    private void initRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11021878)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11021878);
            return;
        }
        // Places the refresh spinner 15 dp from the top at rest and 64 dp when pulled.
        refreshLayout.setProgressViewOffset(false, DimensionUtils.dpToPx(15), DimensionUtils.dpToPx(64));
        refreshLayout.setColorSchemeColors(Color.parseColor("#f34d41"));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    /**
     * The collapsed header keeps the status bar height plus 48 dp visible; for example, a 72 px
     * status bar and 48 dp as 144 px give 216 px.
     */
    private void setToolbarMinHeight(View contentView) {
        if (PatchProxy.isSupport(new Object[]{contentView}, this, changeQuickRedirect, 2370717)) {
            PatchProxy.accessDispatch(new Object[]{contentView}, this, changeQuickRedirect, 2370717);
            return;
        }
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(contentView.getContext());
        int titleBarHeight = DimensionUtils.dpToPx(48);
        collapsingLayout.setMinimumHeight(statusBarHeight + titleBarHeight);
    }

    private void registerAppBarListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7453617)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7453617);
            return;
        }
        // The fragment itself is the listener, and onDestroyView removes it.
        appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7553101)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7553101);
            return;
        }
        super.onDestroyView();
        // Removes the listener registered in registerAppBarListener, so a destroyed view no longer
        // calls back into this fragment.
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5022703)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5022703);
            return;
        }
        super.onDestroy();
        if (votePartGroupView != null) {
            votePartGroupView.release();
        }
        // In RxJava 1, a CompositeSubscription that has been unsubscribed cancels anything added
        // to it afterwards at once.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions.clear();
        }
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (PatchProxy.isSupport(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, 5269871)) {
            PatchProxy.accessDispatch(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, 5269871);
            return;
        }
        // Both values are measured once, on the first offset change, and stay fixed after that.
        if (subTitleBottom < 0) {
            subTitleBottom = subTitleText.getBottom();
        }
        if (toolbarHeight < 0) {
            toolbarHeight = titleSwitchBar.getHeight();
        }
        // Progress is how far the header has collapsed over the distance between the subtitle
        // bottom and the title bar height; with 300 and 100, an offset of -160 gives 0.8 and the
        // status bar stays light, while -180 gives 0.9 and it turns dark.
        float progress = -(float) verticalOffset / (subTitleBottom - toolbarHeight);
        titleSwitchBar.setProgress(progress);
        if (progress > 0.80) {
            StatusBarUtil.setDarkStatusBar(getActivity());
        } else {
            StatusBarUtil.setLightStatusBar(getActivity());
        }
        // Pull-to-refresh works only while the header is fully open; any other offset stops a
        // running spinner and disables the gesture.
        if (verticalOffset == 0) {
            refreshLayout.setEnabled(true);
        } else {
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(false);
        }
    }

    private void bindVotedOption(MCVoteInfoModel vote) {
        if (PatchProxy.isSupport(new Object[]{vote}, this, changeQuickRedirect, 16018477)) {
            PatchProxy.accessDispatch(new Object[]{vote}, this, changeQuickRedirect, 16018477);
            return;
        }
        // With no vote, no vote from this user or no options, votedOption is cleared so the
        // discussion dialog gets no option.
        if (vote == null || !vote.voted || CollectionUtils2.isEmpty(vote.drarevelVoteOptionVOS)) {
            votedOption = null;
            return;
        }
        for (final MYMCVoteOptionVO optionVO : vote.drarevelVoteOptionVOS) {
            if (optionVO.voted) {
                // Only the first voted option is used, and its fields are changed in place; with a
                // total of zero it shows 100 percent and a count of 1, otherwise count 30 out of
                // 120 gives (int) 25.0, that is 25.
                if (vote.number == 0) {
                    optionVO.present = 100;
                    optionVO.count = 1;
                } else {
                    optionVO.present = (int) ((float) optionVO.count / vote.number * 100f);
                }
                votedOption = optionVO;
                break;
            }
        }
    }

    /**
     * Public entry point that records the chosen option and opens the discussion dialog straight
     * away, with no login check.
     */
    public final void setVotedOption(MYMCVoteOptionVO mcVoteOptionVO) {
        if (PatchProxy.isSupport(new Object[]{mcVoteOptionVO}, this, changeQuickRedirect, 10150148)) {
            PatchProxy.accessDispatch(new Object[]{mcVoteOptionVO}, this, changeQuickRedirect, 10150148);
            return;
        }
        votedOption = mcVoteOptionVO;
        openDiscussion();
    }

    private void registerSyncEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10237239)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10237239);
            return;
        }
        //监听回复同步事件
        SyncManager.getInstance(getContext()).observe(CommentReplySyncData.class)
                .compose(this.<CommentReplySyncData>bindToLifecycle())
                .observeOn(SchedulerProvider.INSTANCE.getMainScheduler())
                .filter(new Func1<CommentReplySyncData, Boolean>() {
                    @Override
                    public final Boolean call(CommentReplySyncData data) {
                        // Acts only when the user block is visible and its hot reply has the same
                        // id and ugc type as the synced reply.
                        if (myTopicBlock.getVisibility() == View.VISIBLE
                                && myTopicBlock.comment != null
                                && myTopicBlock.comment.hotReply != null
                                && myTopicBlock.comment.hotReply.id == data.commentId
                                && myTopicBlock.comment.hotReply.ugcType == data.ugcType) {
                            return true;
                        }
                        return false;
                    }
                })
                .subscribe(RxObservers.ofNext(new Action1<CommentReplySyncData>() {
                    @Override
                    public final void call(CommentReplySyncData data) {
                        // Only removals are handled; an added reply does not change the block.
                        if (!data.isAdd) {
                            //如果评论了要删除的回复，隐藏首页热门回复
                            myTopicBlock.hideHotReply();
                        }
                    }
                }));
        //监听评论或话题同步事件
        SyncManager.getInstance(getContext()).observe(CommentOrTopicSyncData.class)
                .compose(this.<CommentOrTopicSyncData>bindToLifecycle())
                .observeOn(SchedulerProvider.INSTANCE.getMainScheduler())
                .subscribe(RxObservers.ofNext(new Action1<CommentOrTopicSyncData>() {
                    @Override
                    public final void call(CommentOrTopicSyncData data) {
                        // Action 1 asks for the header offset adjustment, may show the daily
                        // notification prompt and refreshes both tabs; any other action reloads
                        // only the header data.
                        if (data.action == 1) {
                            needsOffsetAdjust = true;
                            showDailyNotificationDialog();
                            refreshData();
                        } else {
                            viewModel.load(createDataSource());
                        }
                    }
                }));
        // Registered after the two sync streams and before the login stream; each stream is tied
        // to the fragment lifecycle in its own way.
        registerEventBus();
        ILoginEvent loginEvent = ServiceLoaderFacade.load(getContext(), ILoginEvent.class);
        // With no login event service, reloads after login do not happen.
        if (loginEvent != null) {
            loginEvent.getLoginEventObservale()
                    .compose(this.<ILoginEvent.LoginEventType>bindToLifecycle())
                    .filter(new Func1<ILoginEvent.LoginEventType, Boolean>() {
                        @Override
                        public final Boolean call(ILoginEvent.LoginEventType loginEventType) {
                            // Only login events pass; other event types are ignored.
                            return loginEventType == ILoginEvent.LoginEventType.login;
                        }
                    })
                    .subscribe(RxObservers.ofNext(new Action1<ILoginEvent.LoginEventType>() {
                        @Override
                        public final void call(ILoginEvent.LoginEventType type) {
                            viewModel.load(createDataSource());
                        }
                    }));
        }
    }

    private void registerEventBus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 663673)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 663673);
            return;
        }
        //订阅想看状态改变事件
        BusApiFactory.createProxy(EventStreams.class).observeMovieWish().observe(this, new Observer<MovieWishModel>() {
            @Override
            public final void onChanged(MovieWishModel movieWishModel) {
                if (movieWishModel == null) {
                    return;
                }
                if (hotCardView != null) {
                    hotCardView.refreshWishState();
                }
            }
        });
        //订阅点赞状态改变
        BusApiFactory.createProxy(EventStreams.class).observeMovieShortCommentApprove().observe(this, new Observer<MovieShortCommentApproveModel>() {
            @Override
            public final void onChanged(MovieShortCommentApproveModel movieShortCommentApprove) {
                if (movieShortCommentApprove == null) {
                    return;
                }
                //更新点赞的数量
                if (myTopicBlock.getVisibility() == View.VISIBLE
                        && myTopicBlock.comment != null
                        && myTopicBlock.comment.hotReply != null
                        && myTopicBlock.comment.hotReply.id == movieShortCommentApprove.replyId
                        && myTopicBlock.comment.hotReply.ugcType == movieShortCommentApprove.ugcType) {
                    myTopicBlock.setApproveCount(movieShortCommentApprove.approveNum);
                }
            }
        });
    }

    @Override
    public final StateLayout.StateLayoutBuilder getStateFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8479634)) {
            return (StateLayout.StateLayoutBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8479634);
        }
        // Keeps the base state layout and swaps in an error view with a visible back arrow, so the
        // user can leave a page whose load failed.
        return super.getStateFactory()
                .setErrorFactory(new ViewFactory() {
                    @Override
                    public final View createView(LayoutInflater inflater, ViewGroup container) {
                        View errorView = CompactViewUtils.inflateStub(inflater, container,
                                R.layout.drarevel_mc_error_layout_with_back_arrow);
                        ImageView backArrow = (ImageView) errorView.findViewById(R.id.iv_back_icon);
                        backArrow.setVisibility(View.VISIBLE);
                        backArrow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                if (getActivity() != null) {
                                    getActivity().onBackPressed();
                                }
                            }
                        });
                        return errorView;
                    }
                });
    }

    private void setupTakePartAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12467426)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12467426);
            return;
        }
        takePartView.setOnTakePartClick(new Action0() {
            @Override
            public void call() {
                // A logged-out user only starts the login flow; the click is logged and the dialog
                // opened only when logged in.
                if (!loginSession.isLogin()) {
                    loginSession.login(getContext(), null);
                    return;
                }
                logEventWithIndex("b_movie_k445x1np_mc", "click", "bottom");
                openDiscussion();
            }
        });
    }

    private void openDiscussion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3710818)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3710818);
            return;
        }
        // Builds the dialog item from the ids, votedOption and voteInfo, either of which may be
        // null, and shows it in the child fragment manager.
        PublishDiscussionDialog.showDialog(getChildFragmentManager(), VoteResultItem.fromVoteOption(movieId, topicId, votedOption, voteInfo));
    }
}
