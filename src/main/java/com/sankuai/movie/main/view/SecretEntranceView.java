/*
 * Fills a single-tab home list block with entrance data loaded through MovieOrderListService.
 * onLoaded starts the load only when the floor's first tab id is 2. Responses pass through
 * SecretEntranceMapper into buildTabGroup and are delivered on the main thread, then reach setData
 * through SecretEntranceDataAction; errors reach onLoadError through SecretEntranceErrorAction.
 * Each outcome reports to loadSubject: true when a non-empty tab group is shown, and false
 * otherwise, in which case the block is hidden. Most methods first ask PatchProxy whether to
 * dispatch the call elsewhere instead of running their own body.
 */
package com.sankuai.movie.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.drarevel.android.common.view.PositionCallback;
import com.drarevel.android.common.view.ResumeNotifier;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.home.bean.MovieMainFloorBean;
import com.meituan.android.movie.tradebase.home.view.MovieShowListBlock;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.main.viewmodel.HomeSecretEntrance;
import com.sankuai.movie.main.viewmodel.HomeSecretEntranceListInfo;
import com.sankuai.movie.orderlist.MovieOrderListService;

public final class SecretEntranceView extends MovieShowListBlock<HomeSecretEntrance, HomeSecretEntrance>
        implements PositionCallback {
    /**
     * Checked at the start of most methods: when PatchProxy.isSupport reports support for that
     * method's id, accessDispatch handles the call and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SecretEntranceView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13812226)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13812226);
        }
    }

    @Override // com.meituan.android.movie.tradebase.home.view.MovieShowListBlock
    public final boolean canSelect(int i) {
        // Every tab index is selectable, with no per-index check.
        return true;
    }

    @Override // com.drarevel.android.common.view.PositionCallback
    public final void scrollToCenter(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9365846)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9365846);
            return;
        }
        // Logs a view event under the show-list cid, then lets the first list send its own resume
        // event when it implements ResumeNotifier.
        MovieStatistics.logView(this.context, "b_movie_xswzi3o1_mv", null, this.context.getResources().getString(R.string.show_list_cid));
        if (this.firstList instanceof ResumeNotifier) {
            ((ResumeNotifier) this.firstList).notifyResumeMge();
        }
    }

    @Override // com.meituan.android.movie.tradebase.home.view.MovieShowListBlock
    public final BaseRecyclerAdapter createFirstAdapter() {
        return null;
    }

    @Override // com.meituan.android.movie.tradebase.home.view.MovieShowListBlock
    public final BaseRecyclerAdapter createSecondAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14068606)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14068606);
        }
        return new SecretEntranceAdapter(this.context, true);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4852857)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4852857);
            return;
        }
        // The base click handling runs for every view first; the branch below adds behaviour only
        // for the more view.
        super.onClick(view);
        // Opens a web page only for the more view, and only when tab data exists and its first
        // title is non-empty, then logs the click; any other case adds nothing beyond the base
        // handling.
        if (view.getId() == R.id.ll_more_view && this.tabData != null && !TextUtils.isEmpty(this.tabData.firstTitle())) {
            this.context.startActivity(MovieRouter.webPageIntent2(this.context, this.tabData.firstTitle()));
            MovieStatistics.logClick(getContext(), "b_movie_mn5zqn7g_mc", null, this.context.getResources().getString(R.string.show_list_cid));
        }
    }

    @Override // com.meituan.android.movie.tradebase.home.view.MovieShowListBlock
    public final void onLoaded(Boolean bool) {
        Object[] objArr = {bool};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3084172)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3084172);
        } else if (this.floorBean != null && this.floorBean.getTabId(0) == 2) {
            // Maps the response to a tab group, moves work to io and delivery to the main thread,
            // then sends data to setData and errors to onLoadError, keeping the subscription in
            // subscriptions; bool must not be null, since booleanValue is called on it.
            this.subscriptions.add(MovieOrderListService.create6Instance(this.context).getHomeEntranceListInfo2(bool.booleanValue())
                    .map(new SecretEntranceMapper(this))
                    .compose(RxSchedulers.ioToMainTransformer())
                    .subscribe(new SecretEntranceDataAction(this), new SecretEntranceErrorAction(this)));
        } else {
            DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.MAIN, "\u666f\u70b9\u95e8\u7968\u52a0\u8f7d\u5931\u8d25B",
                    new Gson().toJson(this.floorBean));
            this.loadSubject.onNext(false);
            setVisibility(View.GONE);
        }
    }

    /**
     * Reached from SecretEntranceErrorAction via notifyLoadError; it logs the throwable, reports
     * false and hides the block, which is the same end state as an unsuitable floor or empty data.
     */
    private void onLoadError(Throwable e) {
        Object[] objArr = {e};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8036905)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8036905);
            return;
        }
        DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.MAIN, "\u666f\u70b9\u95e8\u7968\u52a0\u8f7d\u5931\u8d25B", e);
        this.loadSubject.onNext(false);
        setVisibility(View.GONE);
    }

    /**
     * Wraps the loaded entrance data into a single tab group; the tab title falls back to a default text.
     */
    private MovieShowListBlock.TabGroup buildTabGroup(HomeSecretEntrance entrance) {
        Object[] objArr = {entrance};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11015439)) {
            return (MovieShowListBlock.TabGroup) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11015439);
        }
        HomeSecretEntranceListInfo data;
        // A null entrance counts as no data, so only the tab name gets set.
        if (entrance != null) {
            data = entrance.data;
        } else {
            data = null;
        }
        MovieShowListBlock.TabBlock tab = new MovieShowListBlock.TabBlock<>();
        // Uses the floor's first tab name when it is non-empty, and the built-in default text
        // otherwise, which includes the case where floorBean is null.
        tab.name = this.floorBean != null && !TextUtils.isEmpty(this.floorBean.getTabName(0)) ? this.floorBean.getTabName(0) : "\u666f\u70b9\u95e8\u7968";
        if (data != null) {
            tab.items = data.sights;
            // total is the number of sights, or 0 when the list is null; with three sights, total
            // is 3.
            tab.total = data.sights != null ? data.sights.size() : 0;
            tab.title = data.schemaUrl;
            tab.moreInfo = this.floorBean.getTabMoreInfo(0);
        }
        // Only the first tab is filled; the second slot of the group is null.
        return new MovieShowListBlock.TabGroup<>(tab, null);
    }

    @Override // com.meituan.android.movie.tradebase.home.view.MovieShowListBlock
    public final void setData(MovieShowListBlock.TabGroup tabGroup) {
        Object[] objArr = {tabGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 475592)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 475592);
        } else if (tabGroup == null || tabGroup.firstCount() == 0) {
            this.loadSubject.onNext(false);
            setVisibility(View.GONE);
        } else {
            this.loadSubject.onNext(true);
            setType(2);
            super.setData(tabGroup);
        }
    }

    @Override // com.meituan.android.movie.tradebase.home.view.MovieShowListBlock
    public final void setTab(MovieMainFloorBean.FloorBean floorBean) {
        Object[] objArr = {floorBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9548154)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9548154);
            return;
        }
        // The base class applies the floor first, so the label below overrides whatever it set.
        super.setTab(floorBean);
        // Replaces the first tab label with tabData's first tab name, but only when the label
        // view, the tab data, its first tab and a non-empty name all exist.
        if (!(this.firstTab == null || this.tabData == null || this.tabData.firstTab == null || TextUtils.isEmpty(this.tabData.firstTab.name))) {
            this.firstTab.setText(this.tabData.firstTab.name);
        }
    }

    public final void showSecondTab() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5928286)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5928286);
        } else if (this.environment.getChannelId() == 1 && this.firstAdapter != null) {
            this.firstAdapter.notifyDataSetChanged();
        }
    }

    @Override // com.meituan.android.movie.tradebase.home.view.MovieShowListBlock
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7904001)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7904001);
            return;
        }
        // Adds no cleanup of its own beyond the base release.
        super.release();
    }

    /**
     * Static bridge that lets SecretEntranceMapper reach the private buildTabGroup; view must not
     * be null.
     */
    public static MovieShowListBlock.TabGroup toTabGroup(SecretEntranceView view, HomeSecretEntrance entrance) {
        return view.buildTabGroup(entrance);
    }

    /**
     * Static bridge that lets SecretEntranceErrorAction reach the private onLoadError; view must
     * not be null.
     */
    public static void notifyLoadError(SecretEntranceView view, Throwable e) {
        view.onLoadError(e);
    }
}
