/*
 * Shows a home-page floor that combines an on-show movie list, a hot-shows panel and a step-down
 * recommendation list, all driven by the floor configuration held in floorBean. onLoaded starts
 * loadShowData, which zips the movie and show requests, turns the pair into a HotShowBlockData in
 * buildShowData, drops empty results in hasShowData and passes the rest to setData. setData then
 * runs updateAdapters, bindBottomContainer, bindRecommendContainer and showThirdTab, all reading
 * tabData. A local broadcast receiver, registered in the constructor and unregistered in release,
 * marks a movie poster to dodge. Most methods first offer their arguments to PatchProxy and return
 * its dispatched result when isSupport is true.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.PositionCallback;
import com.drarevel.android.common.view.ResumeNotifier;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.monitor.sniffer.Sniffer2;
import com.drarevel.android.service.monitor.IMonitor;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.holder.WishConfigHolder;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.home.bean.HotShowVO;
import com.meituan.android.movie.tradebase.home.bean.MovieMainFloorBean;
import com.meituan.android.movie.tradebase.home.bean.MovieShowResponse;
import com.meituan.android.movie.tradebase.home.bean.OnshowMovieResult;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.service.MovieService;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.PreferenceUtils;
import com.meituan.android.movie.tradebase.util.ViewStubs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Floor block whose first tab carries movies as items and shows as extra, with the step-down list
 * kept on HotShowBlockData; it also receives position callbacks.
 */
public class HotShowBlock
        extends MovieShowListBlock<OnshowMovieResult, HotShowVO>
        implements PositionCallback {

    /**
     * Static handle passed to each PatchProxy.isSupport and accessDispatch check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holder for the step-down list view, looked up in initView; bindRecommendContainer clears it
     * on every bind.
     */
    public FrameLayout recommendContainer;
    /**
     * Card around the movie and show content; updateAdapters hides it when there are neither
     * movies nor shows.
     */
    public CardView videoHallCard;
    /**
     * Card wrapping recommendContainer, shown only when a non-empty step-down list exists.
     */
    public CardView recommendCard;
    /**
     * Created on first use in bindBottomContainer, where it replaces the bottom container's stub
     * once and is then reused for later data.
     */
    public HotShowView hotFloorView;
    /**
     * Target opened by the more button; starts empty so onClick does nothing until buildShowData
     * sets it.
     */
    public String schemaUrl;
    /**
     * Created on first use in bindRecommendContainer and reused afterwards.
     */
    public ReleaseListView stepDownView;
    /**
     * Loaded in initView; when null, reportLoadResult sends nothing.
     */
    public IMonitor monitor;
    /**
     * Reset to false at the start of each loadShowData and set true only by the hot-shows error
     * handler; reportLoadResult reads it to choose between api_error and data_empty.
     */
    public boolean apiError;
    /**
     * Created and registered in the constructor, unregistered in release, so each instance must be
     * released to stop receiving.
     */
    public BroadcastReceiver dodgeReceiver;

    /**
     * The other constructors chain here; this one sets schemaUrl and creates and registers the
     * dodge receiver, and it hands 0 rather than defStyleAttr to the superclass.
     */
    private HotShowBlock(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, 0);
        Object[] args = new Object[3];
        args[0] = context;
        args[1] = attributeSet;
        args[2] = Integer.valueOf(0);
        // When a redirect is dispatched, the receiver is neither created nor registered.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8876302)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8876302);
        } else {
            this.schemaUrl = "";
            // Lets a poster of the movie list dodge when another module asks for it
            this.dodgeReceiver = new BroadcastReceiver() {
                @Override
                public final void onReceive(Context receiverContext, Intent intent) {
                    // The broadcast needs the exact action and a non-null extras bundle; a missing
                    // movie id reads as 0.
                    if ((intent != null) && (TextUtils.equals(intent.getAction(), "SHOW_HOT_FLOOR_DODGE")) && (intent.getExtras() != null)) {
                        long movieId = intent.getLongExtra("SHOW_HOT_FLOOR_DODGE_MOVIE_ID", 0L);
                        // Acts only when the current tab type is 1 and one of the first two
                        // configured tabs has id 1; the search always runs over the first adapter
                        // and first list, even when the id-1 tab is second.
                        if ((HotShowBlock.this.currentTabType == 1) && (HotShowBlock.this.floorBean != null)
                                && ((HotShowBlock.this.floorBean.getTabId(0) == 1) || (HotShowBlock.this.floorBean.getTabId(1) == 1))
                                && (HotShowBlock.this.firstAdapter != null)) {
                            HotShowBlock.this.dodgeMoviePoster(movieId, HotShowBlock.this.firstAdapter, HotShowBlock.this.firstList);
                        }
                    }
                }
            };
            // Registration happens as soon as the receiver exists, so broadcasts can arrive before
            // any data is bound; dodgeMoviePoster then finds no items and returns.
            registerDodgeReceiver();
        }
    }

    /**
     * Chains through the two-argument constructor to the three-argument one, so the receiver is
     * set up before this constructor's own PatchProxy check runs.
     */
    public HotShowBlock(Context context) {
        this(context, (AttributeSet) null);
        Object[] args = new Object[1];
        args[0] = context;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9696539)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9696539);
        }
    }

    /**
     * The attribute set is dropped; null is passed on and recorded.
     */
    private HotShowBlock(Context context, AttributeSet attributeSet) {
        this(context, null, 0);
        Object[] args = new Object[2];
        args[0] = context;
        args[1] = null;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7721375)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7721375);
        }
    }

    /**
     * Success action of the subscription built in loadShowData; it only forwards the filtered
     * result to setData.
     */
    void applyData(HotShowBlockData blockData) {
        Object[] args = new Object[1];
        args[0] = blockData;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2631013)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2631013);
            return;
        }
        setData(blockData);
    }

    /**
     * Builds a single-tab group from the two responses, where tab id 1 pairs with the movie result
     * and tab id 2 with the shows. With one configured tab only that tab's source is used; with
     * two or more, the header text depends on which sources have data, while items, totals and
     * step-down always come from a non-null result. Example: tabs with ids 2 and 1, result.hot
     * non-empty with total 35, and no show records, so the movie-only branch runs, the name comes
     * from the second tab (or the default movie title) and moreInfo becomes 全部35部. A null or empty
     * tab list yields an empty tab and null step-down.
     */
    private HotShowBlockData buildShowData(OnshowMovieResult result, HotShowVO hotShowVO) {
        if (PatchProxy.isSupport(new Object[]{result, hotShowVO}, this, changeQuickRedirect, 13409173)) {
            return (HotShowBlockData) PatchProxy.accessDispatch(new Object[]{result, hotShowVO}, this, changeQuickRedirect, 13409173);
        }
        MovieShowListBlock.TabBlock tabBlock = new MovieShowListBlock.TabBlock();
        String showTitle = "热门演出";
        String movieTitle = "热门电影";
        OnshowMovieResult.StepDown stepDown = null;
        // Exactly one configured tab: the two following checks test the same bean's id, so at most
        // one of them fills the tab.
        if ((this.floorBean != null) && (this.floorBean.tabVOList != null) && (this.floorBean.tabVOList.size() == 1)) {
            MovieMainFloorBean.FloorBean.TabBean tabBean = this.floorBean.tabVOList.get(0);
            if ((tabBean != null) && (tabBean.tabId == 1) && (result != null)) {
                tabBlock.name = !TextUtils.isEmpty(tabBean.tabName) ? tabBean.tabName : movieTitle;
                tabBlock.items = result.hot;
                tabBlock.total = result.total;
                tabBlock.showCount = result.showLimit;
                tabBlock.chiefBonuses = result.chiefBonus;
                tabBlock.title = result.schemaUrl;
                stepDown = result.stepDown;
                // Formats the count into the header, e.g. total 12 gives 全部12部.
                tabBlock.moreInfo = String.format("全部%s部", new Object[]{Integer.valueOf(tabBlock.total)});
                // Stores the movie abbreviation and may broadcast a change; see cacheHotList.
                cacheHotList(result.abbreviation);
                this.schemaUrl = result.schemaUrl;
            }
            if ((tabBean != null) && (tabBean.tabId == 2) && (hotShowVO != null)) {
                tabBlock.name = !TextUtils.isEmpty(tabBean.tabName) ? tabBean.tabName : showTitle;
                tabBlock.extra = hotShowVO;
                // The show tab's more text comes from the floor configuration for tab index 0, not
                // from the response.
                tabBlock.moreInfo = this.floorBean.getTabMoreInfo(0);
                tabBlock.title = hotShowVO.schemaUrl;
                this.schemaUrl = hotShowVO.schemaUrl;
            }
        } else if ((this.floorBean != null) && (this.floorBean.tabVOList != null) && (this.floorBean.tabVOList.size() >= 2)) {
            MovieMainFloorBean.FloorBean.TabBean firstTabBean = this.floorBean.tabVOList.get(0);
            MovieMainFloorBean.FloorBean.TabBean secondTabBean = this.floorBean.tabVOList.get(1);
            String moreInfo = "查看全部";
            // Both sources have content: the floor name (or a default) heads the tab and the more
            // button opens the floor's jumpUrl, while the tab title still holds the movie URL.
            if ((result != null) && (!CollectionUtils2.isEmpty(result.hot)) && (hotShowVO != null) && (!CollectionUtils2.isEmpty(hotShowVO.recordList))) {
                tabBlock.name = (TextUtils.isEmpty(this.floorBean.floorName) ? "热门电影演出" : this.floorBean.floorName);
                tabBlock.moreInfo = "查看全部";
                tabBlock.title = result.schemaUrl;
                this.schemaUrl = this.floorBean.jumpUrl;
            } else if ((result != null) && (!CollectionUtils2.isEmpty(result.hot))) {
                String totalInfo = String.format("全部%s部", new Object[]{Integer.valueOf(result.total)});
                if ((firstTabBean != null) && (firstTabBean.tabId == 1)) {
                    if (!TextUtils.isEmpty(firstTabBean.tabName)) {
                        movieTitle = firstTabBean.tabName;
                    }
                } else if ((secondTabBean != null) && (secondTabBean.tabId == 1) && (!TextUtils.isEmpty(secondTabBean.tabName))) {
                    movieTitle = secondTabBean.tabName;
                }
                tabBlock.name = movieTitle;
                tabBlock.moreInfo = totalInfo;
                tabBlock.title = result.schemaUrl;
                this.schemaUrl = result.schemaUrl;
            } else if ((hotShowVO != null) && (!CollectionUtils2.isEmpty(hotShowVO.recordList))) {
                if ((firstTabBean != null) && (firstTabBean.tabId == 2)) {
                    if (!TextUtils.isEmpty(firstTabBean.tabName)) {
                        showTitle = firstTabBean.tabName;
                    }
                    moreInfo = firstTabBean.tabMoreInfo;
                } else if ((secondTabBean != null) && (secondTabBean.tabId == 2)) {
                    if (!TextUtils.isEmpty(secondTabBean.tabName)) {
                        showTitle = secondTabBean.tabName;
                    }
                    moreInfo = secondTabBean.tabMoreInfo;
                }
                tabBlock.name = showTitle;
                tabBlock.moreInfo = moreInfo;
                tabBlock.title = hotShowVO.schemaUrl;
                this.schemaUrl = hotShowVO.schemaUrl;
            }
            // Movie fields are copied whenever a result object exists, even if its list is empty,
            // so a substitute empty result from the error handler still lands here.
            if (result != null) {
                tabBlock.items = result.hot;
                tabBlock.total = result.total;
                tabBlock.showCount = result.showLimit;
                tabBlock.chiefBonuses = result.chiefBonus;
                stepDown = result.stepDown;
                cacheHotList(result.abbreviation);
            }
            // Shows are attached only when they have records, which is what hasShowData and
            // bindBottomContainer later test for.
            if ((hotShowVO != null) && (!CollectionUtils2.isEmpty(hotShowVO.recordList))) {
                tabBlock.extra = hotShowVO;
            }
        }
        // The second tab is always null, so the group carries at most one tab.
        HotShowBlockData blockData = new HotShowBlockData(tabBlock, null);
        blockData.stepDown = stepDown;
        return blockData;
    }

    /**
     * Shows the hot-shows panel when firstTab.extra holds a HotShowVO and hides the bottom
     * container otherwise; it reads tabData directly, so it runs after super.setData in setData.
     */
    private void bindBottomContainer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14551548)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14551548);
            return;
        }
        View bottomView = findViewById(R.id.bottom_container);
        if ((this.tabData.firstTab != null) && (this.tabData.firstTab.extra != null)) {
            HotShowVO hotShowVO = null;
            if ((this.tabData.firstTab.extra instanceof HotShowVO)) {
                hotShowVO = (HotShowVO) this.tabData.firstTab.extra;
            }
            if (hotShowVO == null) {
                // Without a HotShowVO in firstTab.extra, the show area is hidden.
                bottomView.setVisibility(View.GONE);
                return;
            }
            bottomView.setVisibility(View.VISIBLE);
            if (this.hotFloorView == null) {
                this.hotFloorView = new HotShowView(this.context);
                // The stub is replaced only on the first bind; later binds reuse hotFloorView and
                // just push new data.
                ViewStubs.replaceViewStubWithLayout(bottomView, this.hotFloorView, true);
            }
            this.hotFloorView.setData(hotShowVO);
            return;
        }
        bottomView.setVisibility(View.GONE);
    }

    /**
     * Shows the step-down list only when tabData is a HotShowBlockData whose step-down has a
     * non-empty movie list; every other case hides recommendCard.
     */
    private void bindRecommendContainer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13856153)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13856153);
            return;
        }
        if ((this.recommendContainer == null) || (this.recommendCard == null)) {
            this.recommendCard.setVisibility(View.GONE);
            return;
        }
        // The container is emptied before any check, so a hidden card also has no children.
        this.recommendContainer.removeAllViews();
        if (this.tabData == null) {
            this.recommendCard.setVisibility(View.GONE);
            return;
        }
        if (!(this.tabData instanceof HotShowBlockData)) {
            this.recommendCard.setVisibility(View.GONE);
            return;
        }
        HotShowBlockData blockData = (HotShowBlockData) this.tabData;
        if ((blockData == null) || (blockData.stepDown == null) || (CollectionUtils2.isEmpty(blockData.stepDown.movieList))) {
            this.recommendCard.setVisibility(View.GONE);
            return;
        }
        OnshowMovieResult.StepDown stepDown = null;
        if ((blockData.stepDown instanceof OnshowMovieResult.StepDown)) {
            stepDown = blockData.stepDown;
        }
        if (stepDown == null) {
            this.recommendCard.setVisibility(View.GONE);
            return;
        }
        // Made visible before the list view is created or filled.
        this.recommendCard.setVisibility(View.VISIBLE);
        if (this.stepDownView == null) {
            this.stepDownView = new ReleaseListView(this.context);
            ViewStubs.replaceViewStubWithLayout(this.recommendContainer, this.stepDownView, true);
        }
        // Divider is turned off on every bind, not only on creation.
        this.stepDownView.setDividerShow(false);
        this.stepDownView.setData(stepDown);
    }

    /**
     * Stores the latest movie abbreviation in preferences and broadcasts HOT_LIST_DATA when it
     * differs from a non-empty earlier value. Example: stored value "a,b" and new value "a,c"
     * saves "a,c" and broadcasts; an empty stored value saves without broadcasting. When
     * hotMovieNotSendData is set, nothing is stored or sent.
     */
    private void cacheHotList(String abbreviation) {
        if (PatchProxy.isSupport(new Object[]{abbreviation}, this, changeQuickRedirect, 3020702)) {
            PatchProxy.accessDispatch(new Object[]{abbreviation}, this, changeQuickRedirect, 3020702);
            return;
        }
        if ((this.floorBean == null) || (this.floorBean.hotMovieNotSendData)) {
            return;
        }
        String previous = PreferenceUtils.getString(this.context, "HOT_LIST_DATA", "");
        // An empty abbreviation is not stored, and the read above happens first so the
        // comparison uses the earlier value.
        if (!TextUtils.isEmpty(abbreviation)) {
            PreferenceUtils.putString(this.context, "HOT_LIST_DATA", abbreviation);
        }
        // Tells listeners only when a previously cached list has changed
        if ((!TextUtils.isEmpty(previous)) && (!TextUtils.isEmpty(abbreviation)) && (!abbreviation.equals(previous))) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.context).sendBroadcast(new Intent("HOT_LIST_DATA"));
        }
    }

    // Marks the matching movie so its poster dodges while the item is on screen
    private void dodgeMoviePoster(long movieId, BaseRecyclerAdapter adapter, RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), adapter, recyclerView}, this, changeQuickRedirect, 608440)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), adapter, recyclerView}, this, changeQuickRedirect, 608440);
            return;
        }
        // Linear scan that stops at the first Movie with the given id; a match whose view is off
        // screen or not laid out returns without marking anything.
        List items = adapter.getItems();
        if (!CollectionUtils2.isEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                Object item = items.get(i);
                if (item instanceof Movie) {
                    Movie movie = (Movie) item;
                    if (movie.id == movieId) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            View itemView = layoutManager.findViewByPosition(i);
                            if (itemView != null) {
                                // The first call requires complete visibility and the second
                                // accepts partial, so any visible part of the item is enough.
                                boolean completelyVisible = layoutManager.isViewPartiallyVisible(itemView, true, false);
                                boolean partiallyVisible = layoutManager.isViewPartiallyVisible(itemView, false, false);
                                if (completelyVisible || partiallyVisible) {
                                    movie.showPosterDodge = true;
                                    // Refreshes only the matched item so the adapter can redraw
                                    // the poster with the dodge flag.
                                    adapter.notifyItemChanged(i);
                                }
                            }
                            return;
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * True when any configured tab has id 2; reportLoadResult uses it so monitoring covers only
     * floors with a shows tab.
     */
    private boolean hasHotTab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1681429)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1681429)).booleanValue();
        }
        if ((this.floorBean == null) || (CollectionUtils2.isEmpty(this.floorBean.tabVOList))) {
            return false;
        }
        Iterator<MovieMainFloorBean.FloorBean.TabBean> iterator = this.floorBean.tabVOList.iterator();
        while (iterator.hasNext()) {
            MovieMainFloorBean.FloorBean.TabBean tabBean = iterator.next();
            if ((tabBean != null) && (tabBean.tabId == 2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Filter predicate in loadShowData: passes data with movies, show records or a non-empty
     * step-down list. When all three are missing it signals false on loadSubject, hides the block,
     * reports both endpoints to Sniffer2 and records a failed load, then returns false so setData
     * is skipped.
     */
    Boolean hasShowData(HotShowBlockData blockData) {
        if (PatchProxy.isSupport(new Object[]{blockData}, this, changeQuickRedirect, 14293271)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{blockData}, this, changeQuickRedirect, 14293271);
        }
        boolean hasMovies = (blockData != null) && (!blockData.isEmpty());
        boolean hasShows;
        if ((blockData != null) && (blockData.firstTab != null) && (blockData.firstTab.extra != null) && ((blockData.firstTab.extra instanceof HotShowVO))) {
            HotShowVO hotShowVO = (HotShowVO) blockData.firstTab.extra;
            hasShows = (hotShowVO != null) && (hotShowVO.recordList != null) && (!CollectionUtils2.isEmpty(hotShowVO.recordList));
        } else {
            hasShows = false;
        }
        boolean hasStepDown = (blockData != null) && (blockData.stepDown != null) && (!CollectionUtils2.isEmpty(blockData.stepDown.movieList));
        if ((!hasMovies) && (!hasShows) && (!hasStepDown)) {
            loadSubject.onNext(Boolean.FALSE);
            setVisibility(View.GONE);
            HashMap<String, String> apis = new HashMap<>();
            apis.put("api1", "/mmdb/movie/v5/list/hot.json");
            apis.put("api2", "/ianvs/movie/hotShows.json");
            Sniffer2.getInstance(this.context).report("MovieMainActivity", "data_empty", "首页热门电影演出模块接口数据为空", "v5/list/hot.json, ianvs/movie/hotShows.json", apis);
            // hasShows is always false on this path, so this records a failure labelled by
            // apiError.
            reportLoadResult(hasShows);
            return false;
        }
        return true;
    }

    /**
     * Requests only the sources whose tab ids appear in the configuration (1 for movies, 2 for
     * shows); a missing tab contributes Observable.just(null) so zip still emits exactly one pair.
     * The pair is built into block data, filtered by hasShowData and then applied or reported as
     * an error.
     */
    private void loadShowData(Boolean refresh) {
        if (PatchProxy.isSupport(new Object[]{refresh}, this, changeQuickRedirect, 4827299)) {
            PatchProxy.accessDispatch(new Object[]{refresh}, this, changeQuickRedirect, 4827299);
            return;
        }
        boolean hasMovieTab = false;
        boolean hasShowTab = false;
        // Cleared before the requests start so an earlier failure does not mark this load.
        this.apiError = false;
        if ((this.floorBean != null) && (this.floorBean.tabVOList != null) && (!CollectionUtils2.isEmpty(this.floorBean.tabVOList))) {
            for (MovieMainFloorBean.FloorBean.TabBean tabBean : this.floorBean.tabVOList) {
                if (tabBean != null) {
                    if (tabBean.tabId == 1) {
                        hasMovieTab = true;
                    } else if (tabBean.tabId == 2) {
                        hasShowTab = true;
                    }
                }
            }
        }
        // A tab that is not configured contributes an empty result to the zip
        Observable<OnshowMovieResult> showListObservable;
        Observable<MovieShowResponse<HotShowVO>> hotShowsObservable;
        if (hasMovieTab) {
            showListObservable = requestShowList(refresh.booleanValue());
        } else {
            showListObservable = Observable.just(null);
        }
        if (hasShowTab) {
            hotShowsObservable = requestHotShows(refresh.booleanValue());
        } else {
            hotShowsObservable = Observable.just(null);
        }
        // Zip waits for both sources; since each request falls back to a single item on error, one
        // failing endpoint does not stop the other's data from being shown.
        this.subscriptions.add(Observable.zip(showListObservable, hotShowsObservable, new Func2<OnshowMovieResult, MovieShowResponse<HotShowVO>, HotShowBlockData>() {
            @Override
            public HotShowBlockData call(OnshowMovieResult result, MovieShowResponse<HotShowVO> response) {
                // Wish data is inserted only for channel id 1 and only when the movie list is
                // non-empty.
                if ((HotShowBlock.this.environment.getChannelId() == 1L) && (result != null) && (!CollectionUtils2.isEmpty(result.hot))) {
                    WishConfigHolder.getWishConfig(HotShowBlock.this.getContext()).insertWishDataByMovieList(HotShowBlock.this.context, result.hot);
                }
                // With no shows tab the response is null and an empty HotShowVO is passed; with a
                // response, its data field is passed as is and may be null.
                HotShowVO hotShowVO = new HotShowVO();
                if (response != null) {
                    hotShowVO = response.data;
                }
                return buildShowData(result, hotShowVO);
            }
        }).compose(RxSchedulers.ioToMainTransformer())
                .filter(blockData -> hasShowData(blockData))
                .subscribe(new ActionSubscriber(blockData -> applyData((HotShowBlockData) blockData),
                        throwable -> reportUpdateError((Throwable) throwable))));
    }

    /**
     * Uses the application context's LocalBroadcastManager, which unregisterDodgeReceiver must
     * match.
     */
    private void registerDodgeReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5315862)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5315862);
            return;
        }
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext().getApplicationContext()).registerReceiver(this.dodgeReceiver, new IntentFilter("SHOW_HOT_FLOOR_DODGE"));
    }

    /**
     * Sends one monitor event per call, labelled success or fail; failures carry errMsg api_error
     * when the hot-shows request failed, else data_empty. Skipped when no monitor is loaded or no
     * tab has id 2.
     */
    private void reportLoadResult(boolean success) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 15805728)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 15805728);
            return;
        }
        if ((this.monitor == null) || (!hasHotTab())) {
            return;
        }
        IMonitor.MonitorEvent monitorEvent = new IMonitor.MonitorEvent();
        monitorEvent.category = HotShowBlock.class.getSimpleName();
        if (success) {
            monitorEvent.label = "success";
        } else {
            monitorEvent.label = "fail";
            monitorEvent.extras = new HashMap<>();
            monitorEvent.extras.put("errMsg", this.apiError ? "api_error" : "data_empty");
        }
        this.monitor.monitor(monitorEvent);
    }

    /**
     * Error action of the load subscription: signals false on loadSubject, then reports the
     * message to Sniffer2 and logs the full throwable.
     */
    void reportUpdateError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 5173406)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 5173406);
            return;
        }
        loadSubject.onNext(Boolean.FALSE);
        Sniffer2.getInstance(this.context).report("MovieMainActivity", "update_error", "首页热门电影演出模块渲染失败", throwable.getMessage());
        DrarevelCodeLog.e(this.context, CodeLogScene.Movie.MAIN, "首页热门电影演出模块渲染失败", throwable);
    }

    /**
     * The sell channel is parsed from a string resource, so a non-numeric value throws here,
     * before any request. Request errors are logged, set apiError, and become an empty response so
     * the zip still completes.
     */
    private Observable<MovieShowResponse<HotShowVO>> requestHotShows(boolean refresh) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2792704)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{Byte.valueOf(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2792704);
        }
        return MovieService.getInstance(this.context).getHotShows(refresh, Integer.parseInt(getResources().getString(R.string.home_show_sell_channel))).onErrorResumeNext(new Func1<Throwable, Observable<? extends MovieShowResponse<HotShowVO>>>() {
            @Override
            public Observable<? extends MovieShowResponse<HotShowVO>> call(Throwable throwable) {
                apiError = true;
                DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.MAIN, "首页必看演出加载失败B", throwable);
                return Observable.just(new MovieShowResponse<HotShowVO>());
            }
        });
    }

    /**
     * Request errors become an empty result without setting apiError, so a movie-side failure is
     * reported as data_empty.
     */
    private Observable<OnshowMovieResult> requestShowList(boolean refresh) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2236206)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{Byte.valueOf(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2236206);
        }
        return MovieService.getInstance(this.context).getOnshowMovies(refresh).onErrorResumeNext(new Func1<Throwable, Observable<? extends OnshowMovieResult>>() {
            @Override
            public Observable<? extends OnshowMovieResult> call(Throwable throwable) {
                return Observable.just(new OnshowMovieResult());
            }
        });
    }

    /**
     * Copies the first tab's name and more text into the header views; empty values leave the
     * existing text in place.
     */
    private void showThirdTab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16468308)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16468308);
            return;
        }
        if ((this.tabData != null) && (this.tabData.firstTab != null) && (!TextUtils.isEmpty(this.tabData.firstTab.moreInfo)) && (this.moreText != null)) {
            this.moreText.setText(this.tabData.firstTab.moreInfo);
        }
        if ((this.tabData != null) && (this.tabData.firstTab != null) && (!TextUtils.isEmpty(this.tabData.firstTab.name)) && (this.firstTab != null)) {
            this.firstTab.setText(this.tabData.firstTab.name);
        }
    }

    /**
     * Removes the receiver from the same application-context manager used for registration.
     */
    private void unregisterDodgeReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16386125)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16386125);
            return;
        }
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext().getApplicationContext()).unregisterReceiver(this.dodgeReceiver);
    }

    /**
     * Picks the layout from movie and show presence: neither hides the video hall card, shows only
     * hides one movie list and pulls the bottom container up by 5 dp, and movies present show the
     * list with 10 dp top padding. Example: an empty group with show records takes the middle
     * branch. It also records the load result with hasShows.
     */
    private void updateAdapters(MovieShowListBlock.TabGroup tabGroup) {
        if (PatchProxy.isSupport(new Object[]{tabGroup}, this, changeQuickRedirect, 5754428)) {
            PatchProxy.accessDispatch(new Object[]{tabGroup}, this, changeQuickRedirect, 5754428);
            return;
        }
        boolean hasMovies = (tabGroup != null) && (!tabGroup.isEmpty());
        boolean hasShows;
        if ((tabGroup != null) && (tabGroup.firstTab != null) && (tabGroup.firstTab.extra != null) && ((tabGroup.firstTab.extra instanceof HotShowVO))) {
            HotShowVO hotShowVO = (HotShowVO) tabGroup.firstTab.extra;
            hasShows = (hotShowVO != null) && (hotShowVO.recordList != null) && (!CollectionUtils2.isEmpty(hotShowVO.recordList));
        } else {
            hasShows = false;
        }
        reportLoadResult(hasShows);
        View bottomContainerView = findViewById(R.id.bottom_container);
        if ((!hasMovies) && (!hasShows)) {
            if (this.videoHallCard != null) {
                this.videoHallCard.setVisibility(View.GONE);
            }
        } else if ((!hasMovies) && (hasShows)) {
            if (this.videoHallCard != null) {
                this.videoHallCard.setVisibility(View.VISIBLE);
            }
            // Only one list is toggled: the first when it has both a view and an adapter,
            // otherwise the second.
            if ((this.firstList != null) && (this.firstAdapter != null)) {
                this.firstList.setVisibility(View.GONE);
            } else if ((this.secondList != null) && (this.secondAdapter != null)) {
                this.secondList.setVisibility(View.GONE);
            }
            if (bottomContainerView != null) {
                bottomContainerView.setPadding(0, -DimensionUtils.dpToPx(5.0F), 0, 0);
            }
        } else {
            if (this.videoHallCard != null) {
                this.videoHallCard.setVisibility(View.VISIBLE);
            }
            if ((this.firstList != null) && (this.firstAdapter != null)) {
                this.firstList.setVisibility(View.VISIBLE);
            } else if ((this.secondList != null) && (this.secondAdapter != null)) {
                this.secondList.setVisibility(View.VISIBLE);
            }
            if (bottomContainerView != null) {
                bottomContainerView.setPadding(0, DimensionUtils.dpToPx(10.0F), 0, 0);
            }
        }
    }

    /**
     * Every position is reported as selectable.
     */
    @Override
    public final boolean canSelect(int position) {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.movie_show_block;
    }

    /**
     * Runs super.initView before the lookups, and the three views are found only after that.
     */
    @Override
    public final void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3062404)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3062404);
            return;
        }
        super.initView(context);
        this.monitor = ServiceLoaderFacade.load(context, IMonitor.class);
        setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.movie_transparent));
        this.videoHallCard = ((CardView) findViewById(R.id.cv_video_hall));
        this.recommendCard = ((CardView) findViewById(R.id.cv_recommend_container));
        this.recommendContainer = ((FrameLayout) findViewById(R.id.bottom_container_recommend));
    }

    /**
     * The more button opens schemaUrl in a web page and logs a click; an empty URL or missing
     * tabData makes it a no-op beyond the superclass handling.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 10727707)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 10727707);
            return;
        }
        super.onClick(view);
        if ((view.getId() == R.id.ll_more_view) && (this.tabData != null) && (!TextUtils.isEmpty(this.schemaUrl))) {
            this.context.startActivity(MovieRouter.webPageIntent2(this.context, this.schemaUrl));
            MovieStatistics.logClick(getContext(), "b_movie_pd5nf3s5_mc", null, this.context.getResources().getString(R.string.show_list_cid));
        }
    }

    /**
     * Only floor id 12 whose first tab has id 1 gets a movie adapter; any other configuration
     * returns null and the first list has no adapter.
     */
    @Override
    public final BaseRecyclerAdapter createFirstAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 43996)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 43996);
        }
        if ((this.floorBean != null) && (this.floorBean.floorId == 12) && (this.floorBean.getTabId(0) == 1)) {
            return new MovieShowAdapter(this.context, true);
        }
        return null;
    }

    /**
     * Same rule as createFirstAdapter but keyed on the second tab's id.
     */
    @Override
    public final BaseRecyclerAdapter createSecondAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12103422)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12103422);
        }
        if ((this.floorBean != null) && (this.floorBean.floorId == 12) && (this.floorBean.getTabId(1) == 1)) {
            return new MovieShowAdapter(this.context, true);
        }
        return null;
    }

    /**
     * Loading starts only for floor id 12; other floors get no data from this block.
     */
    @Override
    public final void onLoaded(Boolean refresh) {
        if (PatchProxy.isSupport(new Object[]{refresh}, this, changeQuickRedirect, 9120140)) {
            PatchProxy.accessDispatch(new Object[]{refresh}, this, changeQuickRedirect, 9120140);
            return;
        }
        if ((this.floorBean != null) && (this.floorBean.floorId == 12)) {
            loadShowData(refresh);
        }
    }

    /**
     * Releases the shows view, then the superclass, then unregisters the receiver.
     */
    @Override
    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 499629)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 499629);
            return;
        }
        if (this.hotFloorView != null) {
            this.hotFloorView.release();
        }
        super.release();
        unregisterDodgeReceiver();
    }

    /**
     * Logs a view event and forwards a resume to the first list when it supports it and to the
     * shows view when it exists.
     */
    @Override
    public final void scrollToCenter(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 16076855)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 16076855);
            return;
        }
        MovieStatistics.logView(this.context, "b_movie_vcnj0oga_mv", null, this.context.getResources().getString(R.string.show_list_cid));
        if ((this.firstList instanceof ResumeNotifier)) {
            ((ResumeNotifier) this.firstList).notifyResumeMge();
        }
        if (this.hotFloorView != null) {
            this.hotFloorView.onResume();
        }
    }

    /**
     * Sets type 2 and stores the group via the superclass before the helpers run, since they read
     * tabData. The block is made visible first, then layout, panels and header are bound, then
     * true is signalled on loadSubject and the current tab type is reapplied.
     */
    @Override
    public void setData(MovieShowListBlock.TabGroup tabGroup) {
        if (PatchProxy.isSupport(new Object[]{tabGroup}, this, changeQuickRedirect, 724567)) {
            PatchProxy.accessDispatch(new Object[]{tabGroup}, this, changeQuickRedirect, 724567);
            return;
        }
        setType(2);
        super.setData(tabGroup);
        setVisibility(View.VISIBLE);
        updateAdapters(tabGroup);
        bindBottomContainer();
        bindRecommendContainer();
        showThirdTab();
        loadSubject.onNext(Boolean.TRUE);
        setCurrentTabType(this.currentTabType);
    }

    /**
     * The floorBean argument is not used; only the header text is refreshed from the current
     * tabData.
     */
    @Override
    public void setTab(MovieMainFloorBean.FloorBean floorBean) {
        if (PatchProxy.isSupport(new Object[]{floorBean}, this, changeQuickRedirect, 46936)) {
            PatchProxy.accessDispatch(new Object[]{floorBean}, this, changeQuickRedirect, 46936);
            return;
        }
        showThirdTab();
    }

    /**
     * Refreshes the first adapter and the shows view's adapter without rebinding data.
     */
    public final void showSecondTab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7726797)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7726797);
            return;
        }
        if (this.firstAdapter != null) {
            this.firstAdapter.notifyDataSetChanged();
        }
        if (this.hotFloorView != null) {
            this.hotFloorView.notifyAdapterChanged();
        }
    }

    /**
     * Tab group that also carries the step-down list; any second tab passed in is dropped.
     */
    public static final class HotShowBlockData<T, E, M> extends MovieShowListBlock.TabGroup<T, E, M> {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set by buildShowData from a non-null result; read by hasShowData and
         * bindRecommendContainer.
         */
        public OnshowMovieResult.StepDown stepDown;

        public HotShowBlockData(MovieShowListBlock.TabBlock<T> firstTab, MovieShowListBlock.TabBlock<E> secondTab) {
            // Always passes null as the second tab, whatever secondTab is.
            super(firstTab, null);
            Object[] args = new Object[2];
            args[0] = firstTab;
            args[1] = null;
            if (PatchProxy.isSupport(args, this, HotShowBlockData.changeQuickRedirect, 1636537)) {
                PatchProxy.accessDispatch(args, this, HotShowBlockData.changeQuickRedirect, 1636537);
            }
        }
    }
}
