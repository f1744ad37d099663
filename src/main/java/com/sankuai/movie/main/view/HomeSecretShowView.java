/*
 * Builds a home-page floor with up to two tabs, filled from a secret-room entrance request and a
 * must-see show request according to the tab ids configured in floorBean. onLoaded picks which
 * requests to send, zips their results, turns them into a TabGroup inside a stream composed with
 * RxSchedulers' io-to-main transformer, and hands the group to setData, which reports the outcome
 * through loadSubject. Each request catches its own errors and emits an empty response, so one
 * failed request does not hide the other tab. apiFailed carries the show request's failure into
 * the success-rate report, and the click, scroll and release handlers act on the currently
 * selected tab.
 */
package com.sankuai.movie.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.PositionCallback;
import com.drarevel.android.common.view.ResumeNotifier;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.home.bean.HotShowVO;
import com.meituan.android.movie.tradebase.home.bean.MovieMainFloorBean;
import com.meituan.android.movie.tradebase.home.bean.MovieShowResponse;
import com.meituan.android.movie.tradebase.home.view.HotShowAdapter;
import com.meituan.android.movie.tradebase.home.view.MovieShowListBlock;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.service.MovieService;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.main.viewmodel.HomeSecretEntrance;
import com.sankuai.movie.main.viewmodel.HomeSecretEntranceListInfo;
import com.sankuai.movie.main.viewmodel.HomeShowSecretEntranceZip;
import com.sankuai.movie.metrics.MustSeeShowRate;
import com.sankuai.movie.orderlist.MovieOrderListService;

import java.util.HashMap;

import rx.Observable;

/**
 * 首页密室玩乐+必看演出tab模块
 */
public final class HomeSecretShowView extends MovieShowListBlock<HomeSecretEntranceListInfo.HomeSecretEntranceInfo, Object>
        implements PositionCallback {

    /**
     * Reset at the start of onLoaded, set by the show request's error path, and read by
     * reportShowResult to tell "api_error" from "data_empty", so it only describes the latest
     * load.
     */
    public boolean apiFailed;

    public HomeSecretShowView(Context context) {
        super(context);
    }

    @Override
    public final BaseRecyclerAdapter createFirstAdapter() {
        return new SecretEntranceAdapter2(context);
    }

    @Override
    public final BaseRecyclerAdapter createSecondAdapter() {
        return new SecretEntranceAdapter(context, false);
    }

    @Override
    public final BaseRecyclerAdapter createThirdAdapter() {
        // No third adapter is created; buildTabGroup never fills the third block either.
        return null;
    }

    @Override
    public final BaseRecyclerAdapter createFourthAdapter() {
        return new HotShowAdapter(context, false);
    }

    /**
     * 不调用super.onLoaded，按tab配置分别加载密室玩乐和必看演出
     */
    @Override
    public final void onLoaded(Boolean reset) {
        // Cleared before the requests start so that a failure from an earlier load is not reported
        // for this one.
        this.apiFailed = false;
        boolean needLoadShow = false;
        boolean needLoadSecretEntrance = false;
        // The scan decides which requests to send: a tab with an id other than 1 or 4 adds none,
        // and with no tabs neither request is sent.
        if (floorBean != null && floorBean.tabVOList != null && !CollectionUtils2.isEmpty(floorBean.tabVOList)) {
            for (MovieMainFloorBean.FloorBean.TabBean tabVO : floorBean.tabVOList) {
                if (tabVO != null) {
                    if (tabVO.tabId == 1/*密室玩乐*/) {
                        needLoadSecretEntrance = true;
                    } else if (tabVO.tabId == 4/*必看演出*/) {
                        needLoadShow = true;
                    }
                }
            }
        }

        // A request that is not needed yields a single null, so zip still gets exactly one item
        // from each side; buildTabGroup treats null as no data.
        Observable<HomeSecretEntrance> secretEntranceObservable = needLoadSecretEntrance ? fetchSecretEntrance(reset) : Observable.just(null);
        Observable<MovieShowResponse<HotShowVO>> showObservable = needLoadShow ? fetchMustSeeShows(reset) : Observable.just(null);

        // zip emits once, after both sources have emitted, and packs the pair into one holder for
        // the map step.
        subscriptions.add(Observable.zip(secretEntranceObservable, showObservable, (homeSecretListInfo, mustSeeShowResponseB) -> {
                    HomeShowSecretEntranceZip zip = new HomeShowSecretEntranceZip();
                    zip.homeSecretListInfo = homeSecretListInfo;
                    zip.mustSeeShowResponseB = mustSeeShowResponseB;
                    return zip;
                })
                .map(this::toTabGroup)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(this::applyTabGroup, this::handleError));
    }

    private void applyTabGroup(TabGroup tabGroup) {
        setData(tabGroup);
    }

    private void handleError(Throwable throwable) {
        // Only errors that get past the per-request fallbacks reach here, such as one thrown while
        // building the tab group; the whole floor is hidden and loadSubject receives false.
        DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.MAIN, "首页必看演出、密室玩乐加载失败", throwable);
        loadSubject.onNext(false);
        setVisibility(GONE);
    }

    private TabGroup toTabGroup(HomeShowSecretEntranceZip homeShowSecretEntranceZip) {
        return combineSections(this, homeShowSecretEntranceZip.homeSecretListInfo, homeShowSecretEntranceZip.mustSeeShowResponseB);
    }

    private static TabGroup combineSections(HomeSecretShowView view, HomeSecretEntrance homeSecretListInfo, MovieShowResponse<HotShowVO> mustSeeShowResponseB) {
        return view.buildTabGroup(homeSecretListInfo, mustSeeShowResponseB);
    }

    private Observable<HomeSecretEntrance> fetchSecretEntrance(boolean reset) {
        // A failure is logged and replaced with an empty HomeSecretEntrance so the zip still
        // completes; unlike the show request, it does not set apiFailed.
        return MovieOrderListService.create6Instance(context)
                .getHomeSecretListInfo2(reset)
                .onErrorResumeNext(e -> {
                    DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.MAIN, "首页密室tab加载失败", e);
                    return Observable.just(new HomeSecretEntrance());
                });
    }

    private Observable<MovieShowResponse<HotShowVO>> fetchMustSeeShows(boolean reset) {
        // The sell channel comes from a string resource parsed with Integer.parseInt, which throws
        // NumberFormatException at call time if the resource is not an integer.
        return MovieService.getInstance(context).getMustSeeShows(
                reset, Integer.parseInt(getResources().getString(R.string.home_show_sell_channel)))
                .onErrorResumeNext(e -> {
                    // Set before the fallback is emitted so that reportShowResult records
                    // "api_error" rather than "data_empty" for this load.
                    apiFailed = true;
                    DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.MAIN, "首页必看演出加载失败B", e);
                    return Observable.just(new MovieShowResponse<>());
                });
    }

    private TabGroup buildTabGroup(HomeSecretEntrance homeSecretListInfo, MovieShowResponse<HotShowVO> mustSeeShowResponseB) {

        // All three blocks are always created, and the third is never filled, so the TabGroup
        // always holds three blocks.
        TabBlock firstTabBlock = new TabBlock<>();
        TabBlock secondTabBlock = new TabBlock<>();
        TabBlock thirdTabBlock = new TabBlock<>();

        HomeSecretEntranceListInfo secretEntranceListInfo = homeSecretListInfo != null ? homeSecretListInfo.data : null;
        HotShowVO showVO = mustSeeShowResponseB != null ? mustSeeShowResponseB.data : null;

        String secretEntranceTabName = "密室玩乐";
        String movieTabName = "必看演出";


        // Only the first two configured tabs are used, each mapped by position to a block.
        // Example: tabs [id 4 with empty name, id 1 named "X"] with show records and projects give
        // a first block named "必看演出" holding the show records, and a second block "X" holding the
        // projects.
        if (floorBean != null && !CollectionUtils2.isEmpty(floorBean.tabVOList)) {
            MovieMainFloorBean.FloorBean.TabBean tabBean = floorBean.tabVOList.get(0);
            // The configured name is assigned even when no data matches, so a block can carry a
            // name with no items.
            firstTabBlock.name = tabBean != null ? tabBean.tabName : null;
            // The secret-room branch needs only a non-null projects list, even an empty one, while
            // the show branch below needs a non-empty recordList.
            if (tabBean != null && tabBean.tabId == 1/*密室玩乐*/ && secretEntranceListInfo != null && secretEntranceListInfo.projects != null) {
                firstTabBlock.name = !TextUtils.isEmpty(tabBean.tabName) ? tabBean.tabName : secretEntranceTabName;
                firstTabBlock.items = secretEntranceListInfo.projects;
                firstTabBlock.total = secretEntranceListInfo.projects.size();
                firstTabBlock.title = secretEntranceListInfo.schemaUrl;
                firstTabBlock.moreInfo = floorBean.getTabMoreInfo(0);
            }
            if (tabBean != null && tabBean.tabId == 4/*必看演出*/ && showVO != null && !ListUtils.isListEmpty(showVO.recordList)) {
                firstTabBlock.name = !TextUtils.isEmpty(tabBean.tabName) ? tabBean.tabName : movieTabName;
                firstTabBlock.items = showVO.recordList;
                firstTabBlock.total = showVO.recordList.size();
                // showCount is set only for a show tab, from showMoreThreshold; title holds the
                // schemaUrl that onClick later opens.
                firstTabBlock.showCount = showVO.showMoreThreshold;
                firstTabBlock.title = showVO.schemaUrl;
                firstTabBlock.moreInfo = floorBean.getTabMoreInfo(0);
            }

            // A second block is filled only when at least two tabs are configured, by the same
            // rules as the first.
            if (floorBean.tabVOList.size() > 1) {
                MovieMainFloorBean.FloorBean.TabBean tabBean2 = floorBean.tabVOList.get(1);
                secondTabBlock.name = tabBean2 != null ? tabBean2.tabName : null;
                if (tabBean2 != null && tabBean2.tabId == 1/*密室玩乐*/ && secretEntranceListInfo != null && secretEntranceListInfo.projects != null) {
                    secondTabBlock.name = !TextUtils.isEmpty(tabBean2.tabName) ? tabBean2.tabName : secretEntranceTabName;
                    secondTabBlock.items = secretEntranceListInfo.projects;
                    secondTabBlock.total = secretEntranceListInfo.projects.size();
                    secondTabBlock.title = secretEntranceListInfo.schemaUrl;
                    secondTabBlock.moreInfo = floorBean.getTabMoreInfo(1);
                }
                if (tabBean2 != null && tabBean2.tabId == 4/*必看演出*/ && showVO != null && !ListUtils.isListEmpty(showVO.recordList)) {
                    secondTabBlock.name = !TextUtils.isEmpty(tabBean2.tabName) ? tabBean2.tabName : movieTabName;
                    secondTabBlock.items = showVO.recordList;
                    secondTabBlock.total = showVO.recordList.size();
                    secondTabBlock.showCount = showVO.showMoreThreshold;
                    secondTabBlock.title = showVO.schemaUrl;
                    secondTabBlock.moreInfo = floorBean.getTabMoreInfo(1);
                }
            }
        }

        // The report runs inside the stream on every load, before setData sees the result.
        reportShowResult(showVO);
        return new TabGroup<>(firstTabBlock, secondTabBlock, thirdTabBlock);
    }

    private void reportShowResult(HotShowVO showVO) {
        // Reports only when a tab with id 4 is configured. Success means a non-empty recordList;
        // otherwise the error text is "api_error" when the request failed and "data_empty" when it
        // returned nothing.
        if (!showThirdTab()) return;
        boolean success = showVO != null && !ListUtils.isListEmpty(showVO.recordList);
        Throwable throwable = success ? null : new Throwable(apiFailed ? "api_error" : "data_empty");
        MustSeeShowRate.INSTANCE.reportWithError(success, throwable);
    }

    private boolean showThirdTab() {
        // Searches the whole tab list for id 4, whereas buildTabGroup looks only at the first two
        // positions.
        boolean matchShowTab = false;
        if (floorBean != null && !CollectionUtils2.isEmpty(floorBean.tabVOList)) {
            for (MovieMainFloorBean.FloorBean.TabBean tabVO : floorBean.tabVOList) {
                if (tabVO != null && tabVO.tabId == 4) {
                    matchShowTab = true;
                    break;
                }
            }
        }
        return matchShowTab;
    }

    @Override
    public final void setData(TabGroup tabData) {
        setType(2);
        super.setData(tabData);
        // Reads the tabData stored by super.setData: an empty group emits false, otherwise true,
        // and the current tab selection is applied again.
        if (this.tabData == null || this.tabData.isEmpty()) {
            loadSubject.onNext(false);
        } else {
            loadSubject.onNext(true);
            setCurrentTabType(currentTabType);
        }
    }

    @Override
    public final boolean canSelect(int position) {
        // Every tab position can be selected.
        return true;
    }

    public final void showSecondTab() {
        // Adapters are refreshed only when the environment's channel id is 1; otherwise the call
        // does nothing.
        if (environment.getChannelId() == 1L) {
            if (firstAdapter != null) {
                firstAdapter.notifyDataSetChanged();
            }
            if (secondAdapter != null) {
                secondAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();

        // super.onClick runs first; clicks on a tab title log the index of the tab whose
        // configured name matches that block's name.
        if (view.getId() == R.id.tv_title) {
            if (tabData != null && tabData.firstTab != null && !TextUtils.isEmpty(tabData.firstTab.name)) {
                String typeIndex = getTabIndexByName(tabData.firstTab.name);
                sendStatistics(true, typeIndex, "b_movie_3iwtsuoj_mc");
            }
        }
        if (view.getId() == R.id.tv_second_title) {
            if (tabData != null && tabData.secondTab != null && !TextUtils.isEmpty(tabData.secondTab.name)) {
                String typeIndex = getTabIndexByName(tabData.secondTab.name);
                sendStatistics(true, typeIndex, "b_movie_3iwtsuoj_mc");
            }
        }
        if (view.getId() == R.id.tv_third_title) {
            if (tabData != null && tabData.thirdTab != null && !TextUtils.isEmpty(tabData.thirdTab.name)) {
                String typeIndex = getTabIndexByName(tabData.thirdTab.name);
                sendStatistics(true, typeIndex, "b_movie_3iwtsuoj_mc");
            }
        }
        // The "more" view follows the selected tab: currentTabType 1 uses the first block, 2 the
        // second, and any other value the third. The title, which buildTabGroup filled with a
        // schemaUrl, is opened as a web page after the click is logged.
        if (viewId == R.id.ll_more_view) {
            if (currentTabType == 1) {
                if (tabData != null && tabData.firstTab != null && !TextUtils.isEmpty(tabData.firstTab.name)) {
                    String typeIndex = getTabIndexByName(tabData.firstTab.name);
                    sendStatistics(true, typeIndex, "b_movie_e3d53gp3_mc");
                    context.startActivity(MovieRouter.webPageIntent2(context, tabData.firstTab.title));
                }
            } else if (currentTabType == 2) {
                if (tabData != null && tabData.secondTab != null && !TextUtils.isEmpty(tabData.secondTab.name)) {
                    String typeIndex = getTabIndexByName(tabData.secondTab.name);
                    sendStatistics(true, typeIndex, "b_movie_e3d53gp3_mc");
                    context.startActivity(MovieRouter.webPageIntent2(context, tabData.secondTab.title));
                }
            } else {
                if (tabData != null && tabData.thirdTab != null && !TextUtils.isEmpty(tabData.thirdTab.name)) {
                    String typeIndex = getTabIndexByName(tabData.thirdTab.name);
                    sendStatistics(true, typeIndex, "b_movie_e3d53gp3_mc");
                    context.startActivity(MovieRouter.webPageIntent2(context, tabData.thirdTab.title));
                }
            }
        }
    }

    //根据tabName拿到tabId-1
    private String getTabIndexByName(String tabName) {
        // Returns "" when nothing matches, and the first tab with an equal name wins. Example: a
        // matching tab with tabId 4 gives "3".
        String index = "";
        if (floorBean != null && !ListUtils.isListEmpty(floorBean.tabVOList) && !TextUtils.isEmpty(tabName)) {
            for (MovieMainFloorBean.FloorBean.TabBean tabBean : floorBean.tabVOList) {

                if (tabBean != null && tabName.equals(tabBean.tabName)) {

                    index = String.valueOf(tabBean.tabId - 1);

                    break;
                }
            }
        }
        return index;
    }

    @Override
    public final void scrollToCenter(int position) {
        // A view event is logged on every call, then only the selected tab's list is notified, and
        // only if it implements ResumeNotifier.
        MovieStatistics.logView(context, "b_movie_srfng9rr_mv", null, context.getResources().getString(R.string.show_list_cid));
        if (currentTabType == 1 && firstList instanceof ResumeNotifier) {
            ((ResumeNotifier) firstList).notifyResumeMge();
        } else if (currentTabType == 2 && secondList instanceof ResumeNotifier) {
            ((ResumeNotifier) secondList).notifyResumeMge();
        } else if (currentTabType == 3 && thirdList instanceof ResumeNotifier) {
            ((ResumeNotifier) thirdList).notifyResumeMge();
        }
    }

    @Override
    public final void sendStatistics(boolean isMustSee, String type, String bid) {
        // isMustSee is not used; only the type label and the bid are sent.
        HashMap<String, Object> mgeLabMapL = new HashMap<>();
        mgeLabMapL.put("type", type);
        MovieStatistics.logClick(getContext(), bid, mgeLabMapL, context.getResources().getString(R.string.show_list_cid));
    }

    @Override
    public final void release() {
        // At most one list is cleaned up, the first adapter being checked before the second, and
        // rolling views are stopped before super.release runs.
        if (firstAdapter instanceof HotShowAdapter) {
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (layoutManager != null) {
                updateAutoChangeViews(layoutManager, true);
            }
        } else if (secondAdapter instanceof HotShowAdapter) {
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (layoutManager != null) {
                updateAutoChangeViews(layoutManager, false);
            }
        }
        super.release();
    }

    private void updateAutoChangeViews(RecyclerView.LayoutManager layoutManager, boolean first) {
        // Walks the views currently attached to the layout manager and looks up each view's holder
        // through firstList or secondList.
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View view = layoutManager.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = null;
            if (first) {
                if (view != null && firstList != null) {
                    viewHolder = firstList.getChildViewHolder(view);
                }
            } else {
                if (view != null && secondList != null) {
                    viewHolder = secondList.getChildViewHolder(view);
                }
            }
            // Only show holders that have a celebrityView are told to stop rolling.
            if (viewHolder != null && viewHolder instanceof HotShowAdapter.HotShowViewHolder
                    && ((HotShowAdapter.HotShowViewHolder) viewHolder).celebrityView != null) {
                ((HotShowAdapter.HotShowViewHolder) viewHolder).celebrityView.stopRolling();
            }
        }
    }
}
