/*
 * Shows the hot topics for one movie: a fragment reads a movie id from its arguments, loads the
 * movie and its topic list together through the repository, and fills a title bar, a header row
 * and a topic list from the combined result. onAttach sets up the repository, analytics tracker
 * and router. onViewCreated then finds the views and wires the title bar, pull-to-refresh, the
 * header-plus-topics RecyclerView and the data subscriptions, in that order. initParams supplies
 * the request for a load, and pull-to-refresh rebuilds it from there on every refresh. Scrolling
 * maps the list offset to a title bar progress and switches the status bar style, while taps on
 * back, share and the movie go to the activity or to screens whose intents the router builds.
 */
package com.drarevel.android.presentation.mc.topic.list;

import com.drarevel.android.presentation.comment.ShortCommentRepositoryProvider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarevel.android.data.mc.bean.MCMovieModel;
import com.drarevel.android.data.mc.bean.TopicHotList;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.mc.bean.TopicHotListZipBean;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.presentation.base.compat.ResourceViewFactory;
import com.drarevel.android.presentation.base.guide.CompactViewUtils;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.state.StateLayout.StateLayoutBuilder;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.base.viewmodel.IsLoadingFunc;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.mc.R;
import com.drarevel.android.presentation.mc.topic.list.analytics.TopicListAnalyticsTracker;
import com.drarevel.android.presentation.mc.topic.statusbar.StatusBarUtil;
import com.drarevel.android.presentation.mc.topic.widgets.TitleSwitchBarView;
import com.drarevel.android.presentation.mc.format.CountFormatter;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.MessageFormat;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * The fragment is typed by a Long movie id request and the zipped TopicHotListZipBean result. It
 * also serves as HeaderAdapter's callback and as the title bar's click listener, so the header and
 * the title bar call the click and show methods near the end, not this class.
 */
public class TopicHotListFragment extends QuickFragment<Long, TopicHotListZipBean> implements HeaderAdapter.HeaderCallback, TitleSwitchBarView.ToolbarClickListener {
    /**
     * Static hook read by every PatchProxy.isSupport guard in this class. When a guard reports
     * support, the call goes to accessDispatch and the method body below it does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in onAttach and read inside the use case each time a load runs. It must therefore be
     * present before the first load starts, not when createViewModel is called.
     */
    public ShortCommentRepository repository;

    public TitleSwitchBarView viewTitleSwitchBar;

    public SwipeRefreshLayout layoutRefresh;
    public RecyclerView recyclerView;

    public HeaderAdapter headerAdapter;
    public TopicsAdapter topicsAdapter;
    public TopicListAnalyticsTracker mgeHelper;

    /**
     * Stays -1 until initArguments finds a bundle. The tracker, the topics adapter, the share card
     * and the movie detail request all read it when they are built.
     */
    public long movieId;
    /**
     * Empty until the first successful load sets it from the movie model; onMovieClick passes
     * whatever it holds when the tap happens.
     */
    public String movieName;
    public MediumRouter router;
    public Context context;
    /**
     * Together with initOffset, sets the scroll span over which monitorOffsetY moves the title bar
     * progress from 0 to 1.
     */
    public float maxOffset;
    /**
     * -1 marks the title bar height as not yet measured. monitorOffsetY replaces it with the real
     * height on the first scroll where the bar reports a positive height.
     */
    public float initOffset;

    public TopicHotListFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a5bacd2505ffaac8644da33d2a62af9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a5bacd2505ffaac8644da33d2a62af9b");
            return;
        }
        // These defaults hold until a bundle is read; initArguments later overwrites movieId when
        // arguments exist.
        movieId = -1;
        movieName = "";
        maxOffset = DimensionUtils.dpToPx(146F);
        initOffset = -1F;
    }

    /**
     * Stores the id under the same key that initArguments reads back. A fragment that the system
     * recreates from its saved arguments therefore keeps the same movie.
     */
    public static TopicHotListFragment getInstance(long movieId) {
        if (PatchProxy.isSupport(new Object[]{movieId}, null, changeQuickRedirect, true, "d83c6365299aa66ee31a10c5b9ef37e2", 4611686018427387904L)) {
            return (TopicHotListFragment) PatchProxy.accessDispatch(new Object[]{movieId}, null, changeQuickRedirect, true, "d83c6365299aa66ee31a10c5b9ef37e2");
        }
        TopicHotListFragment fragment = new TopicHotListFragment();
        Bundle arg = new Bundle();
        arg.putLong("movie_id", movieId);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "9b2df6b0be0d596c3058d7382e977293", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "9b2df6b0be0d596c3058d7382e977293");
            return;
        }
        super.onCreate(savedInstanceState);
        initArguments();
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "07627e4732bc8446e3da32e6be0f6979", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "07627e4732bc8446e3da32e6be0f6979");
            return;
        }
        super.onAttach(context);
        this.context = context;
        // The repository is bound to the attaching context and is replaced on each attach.
        this.repository = ShortCommentRepositoryProvider.createRepository(context);
        // Must run before the tracker is built, because the tracker takes movieId at construction
        // and would otherwise get the -1 default.
        initArguments();
        this.mgeHelper = new TopicListAnalyticsTracker(context, movieId);
        // Looks up the router through the service loader; share and movie clicks use it to build
        // their intents.
        this.router = ServiceLoaderFacade.load(context, MediumRouter.class);
    }

    /**
     * A missing bundle leaves movieId unchanged. A bundle without the key makes Bundle.getLong
     * return 0.
     */
    private void initArguments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8dafe5e788d5ae9a452dac22731544f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8dafe5e788d5ae9a452dac22731544f8");
            return;
        }
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        movieId = arguments.getLong("movie_id");
    }

    @Override
    public BaseViewModel2<Long, ?, TopicHotListZipBean> createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "50e23ace7e40cdfdc82bad1b793d41a2", 4611686018427387904L)) {
            return (BaseViewModel2<Long, ?, TopicHotListZipBean>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "50e23ace7e40cdfdc82bad1b793d41a2");
        }
        // The use case builds a new observable from the request it is given on every load. Each
        // refresh therefore reads the repository field again and makes fresh calls.
        return new SimpleViewModel<>(new UseCase<Long, TopicHotListZipBean>() {
            @Override
            public Observable<TopicHotListZipBean> createObservable(PageParams<Long> request) {
                if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "ba4749a79cfa5aefb329fa2c88b60a2c", 4611686018427387904L)) {
                    return (Observable<TopicHotListZipBean>) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "ba4749a79cfa5aefb329fa2c88b60a2c");
                }
                // Each load makes one call to fetchMovieModel and one to fetchTopicHotList with the
                // same request. The Func2 pairs one MCMovieModel with one TopicHotList into the
                // bean that handleSuccess and bindHeader consume. A failure on either call goes to
                // the error callback in initDataObs.
                return Observable.zip(repository.fetchMovieModel(request), repository.fetchTopicHotList(request), new Func2<MCMovieModel, TopicHotList, TopicHotListZipBean>() {
                    @Override
                    public TopicHotListZipBean call(MCMovieModel movieModel, TopicHotList movies) {
                        if (PatchProxy.isSupport(new Object[]{movieModel, movies}, this, changeQuickRedirect, false, "fb79a095824f2a5d7b194e2de0490323", 4611686018427387904L)) {
                            return (TopicHotListZipBean) PatchProxy.accessDispatch(new Object[]{movieModel, movies}, this, changeQuickRedirect, false, "fb79a095824f2a5d7b194e2de0490323");
                        }
                        return new TopicHotListZipBean(movieModel, movies);
                    }
                });
            }
        });
    }

    @Override
    public PageRequest<Long> initParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "274858e7bd2665e9d8ef352dafc887a1", 4611686018427387904L)) {
            return (PageRequest<Long>)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "274858e7bd2665e9d8ef352dafc887a1");
        }
        // Every load builds a fresh request with CachePolicy2.ForceNetWork and the current
        // movieId. This includes the pull-to-refresh in initRefresh.
        return new PageRequest<>(movieId).setCachePolicy(CachePolicy2.ForceNetWork);
    }

    @Override
    public ViewFactory createViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bbef327e1a88a0f79cb70e3981e6f1f4", 4611686018427387904L)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bbef327e1a88a0f79cb70e3981e6f1f4");
        }
        // The layout must contain view_title_switch_bar, layout_refresh and recycler_view, because
        // initView looks them up by id.
        return new ResourceViewFactory(R.layout.drarevel_mc_fragment_topic_hot_list);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "1739ddbeceefe5329ee74bcecbe8c059", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "1739ddbeceefe5329ee74bcecbe8c059");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, since every later step uses the view fields it fills.
        // initRecycler comes before initDataObs so the adapters exist before handleSuccess can
        // reach them.
        initView(view);
        initBar();
        initRefresh();
        initRecycler();
        initDataObs();
    }

    private void initView(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "7368aa40f3e304fdb9bbf3f406af699c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "7368aa40f3e304fdb9bbf3f406af699c");
            return;
        }
        viewTitleSwitchBar = v.findViewById(R.id.view_title_switch_bar);
        layoutRefresh = v.findViewById(R.id.layout_refresh);
        recyclerView = v.findViewById(R.id.recycler_view);
    }

    private void initBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f3e9d3367c935bd03b74634bbf77847f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f3e9d3367c935bd03b74634bbf77847f");
            return;
        }
        viewTitleSwitchBar.setToolbarClickListener(this);
    }

    private void initRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8f7f227f15635eada9a0490e1149cd30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8f7f227f15635eada9a0490e1149cd30");
            return;
        }
        int defaultOffset = StatusBarUtil.getStatusBarHeight(context);
        // With scale set to true, the spinner grows in from the status bar height and settles
        // 64dp from the top.
        layoutRefresh.setProgressViewOffset(true, defaultOffset, DimensionUtils.dpToPx(64F));
        layoutRefresh.setColorSchemeColors(Color.parseColor("#f34d41"));
        layoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f460d0240d971c2976c0202896018da2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f460d0240d971c2976c0202896018da2");
                    return;
                }
                // Rebuilds the request through initParams, so a refresh uses the current movieId
                // and the forced network policy. Its cachePolicy, data and paging are then copied
                // into a PageParams for the view model's load.
                PageRequest<Long> params = initParams();
                mBaseViewModel.load(new PageParams<>(params.cachePolicy, params.data, params.paging));
            }
        });
    }

    private void initRecycler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "70e33e693d781103b4218a35c3fcaa9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "70e33e693d781103b4218a35c3fcaa9f");
            return;
        }
        // A vertical list. ConcatAdapter shows the header adapter's rows before the topic rows
        // because of the order the adapters are added.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ConcatAdapter concatAdapter = new ConcatAdapter();
        headerAdapter = new HeaderAdapter(this);
        // The topics adapter takes movieId once, at the moment the view is created.
        topicsAdapter = new TopicsAdapter(movieId);
        concatAdapter.addAdapter(headerAdapter);
        concatAdapter.addAdapter(topicsAdapter);
        recyclerView.setAdapter(concatAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, "b9d4b2da38b54bb5e6990f1d128fac37", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, "b9d4b2da38b54bb5e6990f1d128fac37");
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                // computeVerticalScrollOffset gives the list's total distance from its top.
                // Progress therefore follows the absolute position rather than each event's dy,
                // and scrolling back to the top returns it to 0.
                int offsetY = recyclerView.computeVerticalScrollOffset();
                monitorOffsetY(offsetY);
            }
        });
    }

    // Updates the title bar's progress from the list's scroll offset
    private void monitorOffsetY(int offsetY) {
        if (PatchProxy.isSupport(new Object[]{new Integer(offsetY)}, this, changeQuickRedirect, false, "471b21e915e900c61c9cdf02285fb6ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(offsetY)}, this, changeQuickRedirect, false, "471b21e915e900c61c9cdf02285fb6ac");
            return;
        }
        // A bar not laid out yet reports height 0, which keeps this check true, so the next scroll
        // measures again.
        if (initOffset <= 0) {
            initOffset = viewTitleSwitchBar.getHeight();
        }
        // For example, if maxOffset is 438 and the bar is 138 tall, the span is 300. An offsetY of
        // 210 gives 0.7 and keeps the light status bar, while 270 gives 0.9 and switches to dark.
        // The result is not clamped and keeps growing past 1 as scrolling continues.
        float progress = Math.abs(offsetY) / (maxOffset - initOffset);
        viewTitleSwitchBar.setProgress(progress);
        // The threshold is strict and is checked on every scroll event, so the status bar style is
        // set again each time the list moves.
        if (progress > 0.8) {
            StatusBarUtil.setDarkStatusBar(getActivity());
        } else {
            StatusBarUtil.setLightStatusBar(getActivity());
        }
    }

    private void initDataObs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b94ba0b77a2f85aea2b5fa9e869f301b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b94ba0b77a2f85aea2b5fa9e869f301b");
            return;
        }
        // On success, the bar, header and topics are filled; on either outcome the refresh spinner
        // is then cleared through handleFinally.
        mBaseViewModel.observeData().compose(this.<TopicHotListZipBean>bindToLifecycle()).subscribe(new Action1<TopicHotListZipBean>() {
            @Override
            public void call(TopicHotListZipBean result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "9084a26ea00943ec1a0b15793089038c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "9084a26ea00943ec1a0b15793089038c");
                    return;
                }
                handleSuccess(result);
                handleFinally();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "8e5d639d0ac14b945901f3a90579c1b6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "8e5d639d0ac14b945901f3a90579c1b6");
                    return;
                }
                // A failed load logs the throwable's stack trace, and the spinner is still cleared
                // on the next line.
                handleFailure(throwable);
                handleFinally();
            }
        });
        // This is a third way to stop the spinner: whenever the load state is no longer
        // LOADING, the refresh indicator is cleared. That happens even if neither the data nor
        // the error callback fires.
        mBaseViewModel.observeStates().map(new IsLoadingFunc()).compose(this.<Boolean>bindToLifecycle()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (PatchProxy.isSupport(new Object[]{aBoolean}, this, changeQuickRedirect, false, "e588343d5575727d8bb1bc5489db2f09", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{aBoolean}, this, changeQuickRedirect, false, "e588343d5575727d8bb1bc5489db2f09");
                    return;
                }
                // The flag is true while loading. Only a false value clears the spinner, so a
                // refresh in progress keeps it showing.
                if (!aBoolean) {
                    handleFinally();
                }
            }
        });
    }

    private void handleSuccess(TopicHotListZipBean result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "1b84016103f4132ea1c4213a3992e9e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "1b84016103f4132ea1c4213a3992e9e2");
            return;
        }
        // movieName is stored before binding, so a later movie tap carries the loaded name.
        // result.movie and result.topics are dereferenced with no null check.
        movieName = result.movie.nm;
        bindBar(result.topics);
        bindHeader(result);
        bindTopics(result.topics.topicList);
    }

    private void handleFailure(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "33bb85ed93e87fc69b232f31c763d456", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "33bb85ed93e87fc69b232f31c763d456");
            return;
        }
        e.printStackTrace();
    }

    private void handleFinally() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e99079219ef8bc0253cba89fc14fdf18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e99079219ef8bc0253cba89fc14fdf18");
            return;
        }
        // Called from the success, error and load-state paths. Calling it again after the spinner
        // is already cleared leaves it cleared.
        layoutRefresh.setRefreshing(false);
    }


    private void bindBar(TopicHotList topicHotList) {
        if (PatchProxy.isSupport(new Object[]{topicHotList}, this, changeQuickRedirect, false, "0e196b727a604d70ddd3ecb32010db3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{topicHotList}, this, changeQuickRedirect, false, "0e196b727a604d70ddd3ecb32010db3f");
            return;
        }
        // Both counts pass through CountFormatter before substitution. MessageFormat puts the
        // topic count into {0} and the comment count into {1}, so formatted counts A and B give
        // the subtitle "A个话题｜B条讨论".
        String topicCount = CountFormatter.formatCount(topicHotList.count);
        String commentCount = CountFormatter.formatCount(topicHotList.commentCount);
        String result = MessageFormat.format("{0}个话题｜{1}条讨论", topicCount, commentCount);
        // The main title is a fixed string; only the subtitle depends on the loaded data.
        viewTitleSwitchBar.setTitles("示例热议", result);
    }

    private void bindHeader(TopicHotListZipBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, "6581637da8c6ec97d23dbadf83bdb688", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, "6581637da8c6ec97d23dbadf83bdb688");
            return;
        }
        // The header receives the whole bean, both the movie and the topics, not just the topic
        // list.
        headerAdapter.setData(bean);
    }

    private void bindTopics(List<TopicHotList.Item> items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, false, "b89d2624c188b804f1f6c6be6b1269dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{items}, this, changeQuickRedirect, false, "b89d2624c188b804f1f6c6be6b1269dd");
            return;
        }
        // Each successful load, refreshes included, hands the adapter the new topic list.
        topicsAdapter.submitList(items);
    }

    @Override
    public void onBackClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5affbde62851a942d31c6cdebb41c0cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5affbde62851a942d31c6cdebb41c0cd");
            return;
        }
        // This is null once the fragment is detached, and in that case the tap is ignored.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.onBackPressed();
    }

    @Override
    public void onShareClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b31605ca30aec99af03698afcd491cba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b31605ca30aec99af03698afcd491cba");
            return;
        }
        // The click is tracked before the share screen starts. The params carry the movie id and a
        // fixed type of 2, and the router turns them into the intent.
        mgeHelper.trackLnbxClick();
        MediumRouter.ShareCardParams shareParams = new MediumRouter.ShareCardParams();
        shareParams.movieId = movieId;
        shareParams.type = 2;
        ActivityLauncher.startActivitySafely(getContext(), router.shareCard(shareParams));
    }

    @Override
    public void onMovieClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "99567bb02877a794e667c68722d05a12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "99567bb02877a794e667c68722d05a12");
            return;
        }
        // The click is tracked first. The movie detail screen then opens with the id and the last
        // loaded name, which is empty if no load has succeeded yet.
        mgeHelper.trackPpClick();
        MediumRouter.MovieDetailParams movieParams = new MediumRouter.MovieDetailParams();
        movieParams.movieId = movieId;
        movieParams.movieName = movieName;
        Intent intent = router.movieDetail(movieParams);
        ActivityLauncher.startActivitySafely(context, intent);
    }

    @Override
    public void onCarouselShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b4b05af950fae80d4269d7d9291f6d4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b4b05af950fae80d4269d7d9291f6d4d");
            return;
        }
        // Records that the carousel was shown and changes nothing on screen.
        mgeHelper.trackEzrseView();
    }

    @Override
    public StateLayoutBuilder createViewBuilder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c81230f845574450c1190f0c5b8785cc", 4611686018427387904L)) {
            return (StateLayoutBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c81230f845574450c1190f0c5b8785cc");
        }
        // The error layout gets its own back arrow, made visible here. It behaves like onBackClick and
        // does nothing while the fragment has no activity.
        return super.createViewBuilder().setErrorFactory(new ViewFactory() {
            @Override
            public View createView(LayoutInflater inflater, ViewGroup container) {
                if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, "7ac4506108e766509775fc187c91ef3a", 4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, "7ac4506108e766509775fc187c91ef3a");
                }
                // The error view comes from a separate layout that includes a back icon. The icon
                // is made visible and given the same back behaviour as onBackClick.
                View view = CompactViewUtils.inflateStub(inflater, container, R.layout.drarevel_mc_error_layout_with_back_arrow);
                ImageView backIcon = view.findViewById(R.id.iv_back_icon);
                backIcon.setVisibility(View.VISIBLE);
                backIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "77482a81457898e54a665ba008de3b2b", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "77482a81457898e54a665ba008de3b2b");
                            return;
                        }
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.onBackPressed();
                    }
                });
                return view;
            }
        });
    }

}
