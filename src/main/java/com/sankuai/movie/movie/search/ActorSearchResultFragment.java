/*
 * Shows actor search results in a pull-to-refresh list, loading pages through a list view model
 * whose use case is chosen by a source flag from the arguments, and reports view and click
 * analytics events. Each loaded page reaches call(), which lets the parent rebind, reports the
 * results once and fills the adapter. A follow click either opens the login screen or starts a
 * follow subscription. EventBus events then retry the follow, reload the list or update the
 * clicked row, using the actor and position saved at click time. refreshSearchData lets the parent
 * swap the query and force a network reload.
 */
package com.sankuai.movie.movie.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.component.compat.CompatPullToRefreshHeaderFooterRcView;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.dao.ActorInfo;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.eventbus.events.ActorFollowStatusEvent;
import com.sankuai.movie.eventbus.events.ApproveClickEvent;
import com.sankuai.movie.eventbus.events.RefreshEvent;
import com.sankuai.movie.movie.search.adapter.ActorSearchAdapter;
import com.sankuai.movie.movie.search.model.SearchRequest;
import com.sankuai.movie.movie.search.usecase.ActorFollowUseCase;
import com.sankuai.movie.movie.search.usecase.ActorSearchUseCase;
import com.sankuai.movie.movie.search.usecase.IntegratedActorSearchUseCase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * description 该类实现功能：
 * <p>
 * 影人结果页
 */
public class ActorSearchResultFragment extends QuickFragment<SearchRequest, Void>
        implements ActorSearchAdapter.ActorWatchListener, Action1<PageBase<ActorInfo>> {

    /**
     * Argument keys; EXTRA_MOVIE_ACTOR carries an int source code that is compared against
     * MOVIE_ACTOR.
     */
    public static final String EXTRA_KEYWORD = "_extra_keyword";
    public static final String EXTRA_MOVIE_ACTOR = "extra_movie_actor";
    public static final int MOVIE_ACTOR = 1;
    /**
     * Saved on a follow click together with currentPosition, so later bus events act on that same
     * actor and row.
     */
    public ActorInfo mActorInfo;
    /**
     * Set by the first result-list report so that later pages skip it.
     */
    public boolean mReportResultList = false;

    /**
     * Stays 0 unless the arguments carry EXTRA_MOVIE_ACTOR; only the value MOVIE_ACTOR selects the
     * integrated use case.
     */
    public int mSource;

    /**
     * Only one of the two use cases is created by createViewModel; the other stays null, which is
     * why reportMge null-checks both.
     */
    public IntegratedActorSearchUseCase integratedActorSearchUseCase;

    public ActorSearchUseCase actorSearchUseCase;

    /**
     * One map shared by the click and view events, cleared before each fill, so it must not be
     * read after another report starts.
     */
    public Map<String, Object> valueMap = new HashMap<>();

    public ActorSearchAdapter actorSearchAdapter;

    public String keyword;

    public HeaderFooterRcview headerFooterRcview;

    public CompatPullToRefreshHeaderFooterRcView pullToRefreshHeaderFooterRcView;

    /**
     * Created lazily by addSubscription and unsubscribed in onDestroy.
     */
    public CompositeSubscription compositeSubscription;

    public ListViewModel<SearchRequest, ActorInfo> viewModel;

    public boolean isCorrection;

    public String searchId;
    public int currentPosition;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before bus registration, so bus handlers see the keyword, source and
        // searchId already set.
        initData(getArguments());
        EventBus.getDefault().register(this);
    }

    /**
     * With null args nothing changes. A missing source key keeps the previous mSource, while a
     * missing keyword becomes null. A missing or empty search id is replaced with a generated
     * trace id.
     */
    public void initData(Bundle args) {
        if (args != null) {
            keyword = args.getString(EXTRA_KEYWORD);
            if (args.containsKey(EXTRA_MOVIE_ACTOR)) {
                mSource = args.getInt(EXTRA_MOVIE_ACTOR);
            }
            isCorrection = args.getBoolean("extra_result_iscorrection", false);
            searchId = args.getString("extra_search_id", "");
            if (TextUtils.isEmpty(searchId)) {
                searchId = TraceIdGenerator.generateTraceId();
            }
        }
    }

    @Override
    public ViewFactory createViewFactory() {
        // The pull-to-refresh wrapper is kept in a field because onViewCreated takes the inner
        // list from it.
        return (inflater, container) -> {
            pullToRefreshHeaderFooterRcView = new CompatPullToRefreshHeaderFooterRcView(container.getContext());
            pullToRefreshHeaderFooterRcView.setBackgroundColor(getResources().getColor(R.color.hex_f5f5f5));
            // Manual refresh only, so pulling the list does not start a reload by itself.
            pullToRefreshHeaderFooterRcView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
            return pullToRefreshHeaderFooterRcView;
        };
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Depends on the factory having already built pullToRefreshHeaderFooterRcView.
        headerFooterRcview = pullToRefreshHeaderFooterRcView.getRefreshableView();
        headerFooterRcview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        headerFooterRcview.setLayoutManager(linearLayoutManager);
        actorSearchAdapter = new ActorSearchAdapter(getContext(), keyword);
        headerFooterRcview.setAdapter(actorSearchAdapter);
        actorSearchAdapter.setClickListener(this);
        // Uses the viewModel field that createViewModel assigns, so that must run before the view
        // is created.
        PageGuideHelper.bind(new PageableView(headerFooterRcview), viewModel);
        // Every page emitted by the view model is delivered to call(), and the subscription is
        // tied to this fragment's lifecycle.
        viewModel.observeData().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(this));
    }

    @Override
    public ListViewModel<SearchRequest, ActorInfo> createViewModel() {
        // mSource must already be set by initData here, otherwise the plain actor use case is
        // picked.
        if (mSource == MOVIE_ACTOR) {
            integratedActorSearchUseCase = new IntegratedActorSearchUseCase();
            viewModel = new ListViewModel<>(integratedActorSearchUseCase);
        } else {
            actorSearchUseCase = new ActorSearchUseCase();
            viewModel = new ListViewModel<>(actorSearchUseCase);
        }
        return viewModel;
    }

    @Override
    public PageRequest<SearchRequest> initParams() {
        SearchRequest params = new SearchRequest();
        params.keyword = keyword;
        // The request type is fixed at 1 for every actor query.
        params.type = 1;
        params.isCorrection = isCorrection;
        return new PageRequest<>(params);
    }


    @Override
    public void clickActorInfoWatch(ActorInfo actorInfo, int position, boolean needOpenLogin) {
        // needOpenLogin marks a follow click. The actor and position are stored before the login
        // check, so an ApproveClickEvent after logging in can follow the same actor.
        if (needOpenLogin) {
            mActorInfo = actorInfo;
            currentPosition = position;
            if (!AccountService.getInstance().isLoggedIn()) {
                Intent intent = new Intent(requireActivity(), DrarevelLoginActivity.class);
                requireActivity().startActivity(intent);
                ToastUtils.show(requireActivity().getApplicationContext(),
                        requireActivity().getResources().getString(R.string.check_login_from_my_follow));
            } else {
                followActor(actorInfo);
            }
        } else {
            // A plain item click opens the celebrity page, then reports a click event with the
            // same position sent as both all_position and position.
            Intent intent = MovieIntents.openCelebrityMrn(actorInfo.getId(), actorInfo.getCnm());
            MovieIntents.startIntentWithCallback(getContext(), intent, null);

            valueMap.clear();
            valueMap.put("all_position", position);
            valueMap.put("position", position);
            valueMap.put("keyword", keyword);
            valueMap.put("search_id", searchId);
            valueMap.put("stype", 2);
            valueMap.put("item_id", actorInfo.getId());
            // 数据采集  影人 item 点击
            AnalyseEvent analyseEvent = AnalyseManager.newEvent();
            analyseEvent.setCid("c_8q05u6qy")
                    .setBid("b_sdzxd2kz")
                    .setEventType("click")
                    .setParams(valueMap);
            AnalyseManager.report(analyseEvent);
        }
    }

    /**
     * 关注影人
     */
    private void followActor(ActorInfo actorInfo) {
        // Without a network connection only a toast is shown and no follow request starts.
        if (!MovieUtils.isNetworkAvailable()) {
            ToastUtils.show(requireActivity().getApplicationContext(),
                    requireActivity().getResources().getString(R.string.network_not_available));
            return;
        }
        // When detached there is no context and the follow is silently skipped.
        if (getContext() != null) {
            addSubscription(ActorFollowUseCase.getInstance(getContext()).follow(actorInfo));
        }
    }

    @Override
    public void call(PageBase<ActorInfo> result) {
        // The parent is asked to rebind before the result is checked, so it happens even for a
        // null page.
        onLoadFinished();
        if (result == null) {
            // A null page still reaches the one-time report with a null list, which marks the
            // report as done.
            reportResultList(null);
            return;
        }
        reportResultList(result.getData());
        // The view event is reported before the adapter receives the new data.
        reportMge();
        actorSearchAdapter.setData(result.getData());
    }

    private void reportResultList(final List<ActorInfo> result) {
        // The integrated source returns here without setting mReportResultList, so this path never
        // runs for it.
        if (MOVIE_ACTOR == mSource) {
            return;
        }
        //用户埋点输出数据，只需报一次
        if (mReportResultList) {
            return;
        }
        mReportResultList = true;
        ParamBuilder gaParam = new ParamBuilder().put("keyword", keyword);
        // Actor ids are added in result order under the key stype_1; a null list adds only the
        // keyword.
        if (result != null) {
            JsonArray jsonArray = new JsonArray();
            for (ActorInfo info : result) {
                jsonArray.add(new JsonPrimitive(info.getId()));
            }
            gaParam.put("stype_1", jsonArray);
        }
    }

    private void reportMge() {
        valueMap.clear();
        valueMap.put("keyword", keyword);
        // The correction fields are always sent as empty strings.
        valueMap.put("correction", "");
        valueMap.put("correction_type", "");
        if (mSource == MOVIE_ACTOR) {
            valueMap.put("stype", 2);
            // The integrated source joins its return list, while the plain source sends its return
            // list as returned; each falls back to "" when its use case is null.
            valueMap.put("return_list", integratedActorSearchUseCase != null ? SearchIdGenerator.join(integratedActorSearchUseCase.getReturnList()) : "");
        } else {
            valueMap.put("request_stypes", "[2]");
            valueMap.put("return_list", actorSearchUseCase != null ? actorSearchUseCase.getReturnList() : "");
        }
        // Integer division of the current paging, so an offset of 40 with a limit of 20 reports
        // page 2.
        valueMap.put("page_no", mParams.paging.getOffset() / mParams.paging.getLimit());
        valueMap.put("search_id", searchId);
        AnalyseEvent analyseEvent = AnalyseManager.newEvent();
        analyseEvent.setBid("b_sxu548yk")
                .setEventType("view")
                .setCid("c_8q05u6qy")
                .setParams(valueMap);

        AnalyseManager.report(analyseEvent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment leaves the bus first, then any pending follow subscriptions are cancelled.
        EventBus.getDefault().unregister(this);
        dispose();
    }

    public void onEventMainThread(ApproveClickEvent event) {
        // Only a visible fragment retries the follow, using the actor saved at the last follow
        // click.
        if (isVisible()) {
            followActor(mActorInfo);
        }
    }

    public void onEventMainThread(RefreshEvent event) {
        // Reloads on every RefreshEvent, with no visibility check.
        refresh();
    }

    public void onEventMainThread(ActorFollowStatusEvent event) {
        if (isVisible()) {
            // The saved actor and position tell the adapter which row changes its follow status.
            actorSearchAdapter.changeCurrentActorStatus(mActorInfo, currentPosition);
        }
    }

    private void refresh() {
        // The policy is written into mParams, so it stays ForceNetWork for later loads that reuse
        // these params.
        mParams.setCachePolicy(CachePolicy2.ForceNetWork);
        viewModel.load(new PageParams<>(mParams.cachePolicy, mParams.data, mParams.paging));
    }

    public void refreshSearchData(Bundle newSearchData) {
        if (!isAdded()) {
            return;
        }
        // A null keyword never counts as the same query. For a repeated query the parent is
        // rebound at once, and the reload still follows.
        boolean isSameQuery = keyword != null && keyword.equals(newSearchData.getString(EXTRA_KEYWORD));
        if (isSameQuery) {
            onLoadFinished();
        }

        initData(newSearchData);
        // The new keyword and correction flag are copied into the existing request data, so the
        // current paging is kept for the reload.
        mParams.data.keyword = keyword;
        mParams.data.isCorrection = isCorrection;
        refresh();
    }

    private void onLoadFinished() {
        Fragment parentFragment = getParentFragment();
        // Only a SearchBaseFragment parent is rebound; any other parent is ignored.
        if (parentFragment instanceof SearchBaseFragment) {
            ((SearchBaseFragment) parentFragment).bindViews();
        }
    }

    private void addSubscription(Subscription s) {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(s);
    }

    private void dispose() {
        // Under RxJava 1, a CompositeSubscription that is already unsubscribed also unsubscribes
        // any subscription added to it later.
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
    }
}
