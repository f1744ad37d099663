/*
 * Builds and drives a three-tab home block of upcoming movies on top of MovieShowListBlock.
 * onLoaded zips three service requests, each of which turns its own failure into an empty result,
 * and buildTabs places the three results into three TabBlocks. The order of the tabs comes from
 * floorBean.tabVOList when it has entries, and otherwise is fixed as wish, upcoming, introduction.
 * The resulting TabGroup goes through the filter and subscriber callbacks created in onLoaded.
 * setData hands it to the superclass, signals loadSubject and sets a click key and show type on
 * each HomeUpcomingAdapter. The static access helpers let code outside the class call the private
 * tab-building, empty-state, error and adapter steps, and clicks, the more button and
 * scrollToCenter read the stored tabData and currentTabType to send statistics and open a tab's
 * page.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.drarevel.android.common.view.PositionCallback;
import com.drarevel.android.common.view.ResumeNotifier;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.monitor.sniffer.SnifferReporter;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.holder.WishConfigHolder;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.home.bean.IntroductionMovieResult;
import com.meituan.android.movie.tradebase.home.bean.MostWishVO;
import com.meituan.android.movie.tradebase.home.bean.MovieMainFloorBean;
import com.meituan.android.movie.tradebase.home.bean.OnUpcommingMovieResult;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.service.MovieService;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func3;

/**
 * Every method body here first asks PatchProxy.isSupport whether a replacement is registered for
 * that method. If one is, the call goes to accessDispatch, and in non-constructor methods the
 * local body is skipped. Constructors run their this/super chain before that check, so the view is
 * built in either case.
 */
public final class WishUpcomingView extends MovieShowListBlock<Movie, Movie> implements PositionCallback {
    /**
     * Shared by every PatchProxy check in the class; each call pairs it with that method's own
     * integer id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static bridge to the private buildTabs, called by the zip function in onLoaded with
     * WishUpcomingView.this as the view.
     */
    public static TabGroup accessBuildTabs(final WishUpcomingView view, final MostWishVO mostWishVO,
                                           final OnUpcommingMovieResult upcommingMovieResult,
                                           final IntroductionMovieResult introductionMovieResult) {
        return view.buildTabs(mostWishVO, upcommingMovieResult, introductionMovieResult);
    }

    /**
     * Delegates through both private constructors, so attrs is null and the style value reaching
     * the superclass is 0.
     */
    public WishUpcomingView(final Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4554926)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4554926);
        }
    }

    /**
     * Ignores attrs and forwards null with style 0; it is reached only from the one-argument
     * constructor.
     */
    private WishUpcomingView(final Context context, final AttributeSet attrs) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, 3445744)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, 3445744);
        }
    }

    /**
     * Passes 0 to super whatever defStyleAttr holds, so that parameter has no effect on the
     * superclass.
     */
    private WishUpcomingView(final Context context, final AttributeSet attrs,
                            final int defStyleAttr) {
        super(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs, 0}, this, changeQuickRedirect, 1916868)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, 0}, this, changeQuickRedirect, 1916868);
        }
    }

    /**
     * Returns true for every position, so this class refuses no tab index.
     */
    @Override
    public final boolean canSelect(int position) {
        return true;
    }

    /**
     * setData casts the adapter fields to HomeUpcomingAdapter, so returning another adapter type
     * from these create methods would make those casts fail if the fields are filled from here.
     */
    @Override
    public final BaseRecyclerAdapter createFirstAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7037420)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7037420);
        }
        return new HomeUpcomingAdapter(context);
    }

    /**
     * A separate instance from the first tab's adapter, so the second tab's click type and show
     * type can be set independently.
     */
    @Override
    public final BaseRecyclerAdapter createSecondAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12188484)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12188484);
        }
        return new HomeUpcomingAdapter(context);
    }

    /**
     * A third independent instance, configured in setData only when the third tab is present and
     * named.
     */
    @Override
    public final BaseRecyclerAdapter createThirdAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7252490)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7252490);
        }
        return new HomeUpcomingAdapter(context);
    }

    /**
     * Adds nothing to the superclass measure pass beyond the PatchProxy check.
     */
    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 11508165)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 11508165);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * forceRefresh is unboxed once for each of the three requests, so a null Boolean would throw
     * at the first unboxing.
     */
    @Override
    public final void onLoaded(final Boolean forceRefresh) {
        if (PatchProxy.isSupport(new Object[]{forceRefresh}, this, changeQuickRedirect, 11286368)) {
            PatchProxy.accessDispatch(new Object[]{forceRefresh}, this, changeQuickRedirect, 11286368);
            return;
        }
        // zip emits one TabGroup only after all three requests have each emitted. Each request
        // maps its error to an empty result, so one failed request does not cancel the other two.
        // The subscription is added to subscriptions together with the block's other
        // subscriptions.
        subscriptions.add(Observable.zip(requestWishList(forceRefresh.booleanValue()),
                requestUpcomingList(forceRefresh.booleanValue()),
                requestIntroductionList(forceRefresh.booleanValue()),
                new Func3<MostWishVO, OnUpcommingMovieResult, IntroductionMovieResult, TabGroup>() {
                    @Override
                    public TabGroup call(final MostWishVO mostWishVO, final OnUpcommingMovieResult upcommingMovieResult, final IntroductionMovieResult introductionMovieResult) {
                        // Only on channel 1 are the lists recorded through WishConfigHolder, and
                        // null or empty lists are skipped. setData records the items again for
                        // each tab it receives.
                        if (WishUpcomingView.this.environment.getChannelId() == 1L) {
                            if(mostWishVO!=null && !CollectionUtils2.isEmpty(mostWishVO.coming)){
                                //wish数据插入到数据库
                                WishConfigHolder.getWishConfig(getContext()).insertWishDataByMovieList(context,mostWishVO.coming);
                            }
                            if(upcommingMovieResult!=null && !CollectionUtils2.isEmpty(upcommingMovieResult.coming)){
                                //即将上映数据插入到数据库
                                WishConfigHolder.getWishConfig(getContext()).insertWishDataByMovieList(context,upcommingMovieResult.coming);
                            }
                            if(introductionMovieResult!=null && !CollectionUtils2.isEmpty(introductionMovieResult.movies)){
                                //引进片数据插入到数据库
                                WishConfigHolder.getWishConfig(getContext()).insertWishDataByMovieList(context,introductionMovieResult.movies);
                            }
                        }

                        // Tabs are built from the results as received, including the empty
                        // placeholders produced by failed requests.
                        return accessBuildTabs(WishUpcomingView.this, mostWishVO,upcommingMovieResult,introductionMovieResult);
                    }
                })
                .compose(RxSchedulers.ioToMainTransformer())
                .filter(new ShowTicketRemindMapFunc(this))
                .subscribe(new ActionSubscriber(new ShowTicketRemindSuccessAction(this), new ShowTicketRemindErrorAction(this)))
        );
    }

    /**
     * Returns false for a null or empty group and true otherwise. On the false path it also sends
     * FALSE to loadSubject, hides the whole view and reports the empty response, with the
     * wish/coming endpoint path as context.
     */
    private Boolean updateEmptyState(final TabGroup data) {
        // Overwritten on both branches below, so this initial value never reaches the return.
        boolean z = true;
        if (PatchProxy.isSupport(new Object[]{data},this,changeQuickRedirect,187083)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{data},this,changeQuickRedirect,187083);
        }
        // GONE removes the block from layout, and nothing in this class sets it visible again.
        if (data == null || data.isEmpty()) {
            loadSubject.onNext(Boolean.FALSE);
            setVisibility(GONE);
            SnifferReporter.getInstance(context).report("MovieMainActivity", "data_empty",
                    "\u9996\u9875\u5f85\u6620\u548c\u5373\u5c06\u4e0a\u6620\u6a21\u5757\u63a5\u53e3\u6570\u636e\u4e3a\u7a7a",
                    "/mmdb/movie/v1/list/wish/order/coming.json");

        }
        if (data == null || data.isEmpty()) {
            z = false;
        } else {
            z = true;
        }
        return z;
    }

    /**
     * Forwards to setData, which records the lists, configures the adapters and sends TRUE to
     * loadSubject.
     */
    private void updateAdapters(final TabGroup data) {
        if (PatchProxy.isSupport(new Object[]{data},this,changeQuickRedirect,1197204)) {
            PatchProxy.accessDispatch(new Object[]{data},this,changeQuickRedirect,1197204);
            return;
        }
        setData(data);
    }

    /**
     * Sends FALSE to loadSubject, the same signal as an empty result, then reports and logs the
     * failure. throwable.getMessage() can be null and is passed on as it is.
     */
    private void showLoadError(final Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable},this,changeQuickRedirect,4085305)) {
            PatchProxy.accessDispatch(new Object[]{throwable},this,changeQuickRedirect,4085305);
            return;
        }
        loadSubject.onNext(Boolean.FALSE);
        SnifferReporter.getInstance(context)
                .report("MovieMainActivity", "update_error",
                        "\u9996\u9875\u5f85\u6620\u548c\u5373\u5c06\u4e0a\u6620\u6a21\u5757\u6e32\u67d3\u5931\u8d25",
                        throwable.getMessage());
        DrarevelCodeLog.e(context, CodeLogScene.Movie.MAIN,
                "\u5f85\u6620\u5373\u5c06\u4e0a\u6620\u5f71\u7247\u52a0\u8f7d\u5931\u8d25", throwable);
    }

    /**
     * Returns the first of the first three blocks whose tabId is still 0, which means it has not
     * yet been assigned, so at least three blocks must be passed. This works only if a newly
     * constructed TabBlock starts with tabId 0. When all three are taken, it returns a new
     * detached TabBlock, and whatever the caller writes into that block belongs to no group.
     */
    private MovieShowListBlock.TabBlock findEmptyTab(final MovieShowListBlock.TabBlock... tabBlocks) {
        if (PatchProxy.isSupport(new Object[]{tabBlocks},this,changeQuickRedirect,1005563)) {
            return (MovieShowListBlock.TabBlock) PatchProxy.accessDispatch(new Object[]{tabBlocks},this,changeQuickRedirect,1005563);
        }
        for (int i = 0; i < 3; ++i) {
            if (tabBlocks[i].tabId == 0) {
                return tabBlocks[i];
            }
        }
        return new MovieShowListBlock.TabBlock();
    }

    /**
     * Works in two modes. With a non-empty floorBean.tabVOList, entry i decides block i: tabId 1
     * takes the wish result, 2 the upcoming result and 3 the introduction result. The block keeps
     * the entry's id and name even when that result is null or the id matches none of these.
     * Without entries, blocks are filled through findEmptyTab in the fixed order wish, upcoming,
     * introduction.
     */
    private TabGroup buildTabs(MostWishVO mostWishVO, OnUpcommingMovieResult upcommingMovieResult, IntroductionMovieResult introductionMovieResult) {
        if (PatchProxy.isSupport(new Object[]{mostWishVO,upcommingMovieResult,introductionMovieResult},this,changeQuickRedirect,6313051)) {
            return (TabGroup) PatchProxy.accessDispatch(new Object[]{mostWishVO,upcommingMovieResult,introductionMovieResult},this,changeQuickRedirect,6313051);
        }
        // Three fresh blocks; any block that no branch fills still goes into the returned group
        // unfilled.
        final MovieShowListBlock.TabBlock firstTabBlock = new MovieShowListBlock.TabBlock();
        final MovieShowListBlock.TabBlock secondTabBlock = new MovieShowListBlock.TabBlock();
        final MovieShowListBlock.TabBlock thirdTabBlock = new MovieShowListBlock.TabBlock();

        // When floorBean lists any tab entries, this branch returns at its end, so the fallback
        // below is skipped.
        if (floorBean != null && (floorBean.tabVOList != null) && floorBean.tabVOList.size() != 0) {

            //第一块处理
            MovieMainFloorBean.FloorBean.TabBean oneTabBean = floorBean.tabVOList.get(0) != null ? floorBean.tabVOList.get(0) : new MovieMainFloorBean.FloorBean.TabBean();
            // A null entry at index 0 was replaced with a new TabBean, so the block takes that
            // bean's id and name. Example: for tabVOList [id 2, id 1], the first block gets the
            // upcoming list, the second the wish list, and the third stays empty.
            firstTabBlock.tabId = oneTabBean.tabId;
            firstTabBlock.name = oneTabBean.tabName;

            // Each of these three branches tests a different tabId, so at most one matches. An id
            // outside 1 to 3 leaves items, total and title unset.
            if (oneTabBean.tabId == 1 && mostWishVO != null) {
                firstTabBlock.items = mostWishVO.coming;
                firstTabBlock.total = mostWishVO.getPagingTotal();
                firstTabBlock.showCount = mostWishVO.showLimit;
                firstTabBlock.chiefBonuses = mostWishVO.chiefBonus;
                // Ads are copied only for the wish tab; the upcoming and introduction branches set
                // no ads.
                firstTabBlock.ads = mostWishVO.recommendAds;
                firstTabBlock.title = mostWishVO.schemaUrl;
            }
            if (oneTabBean.tabId == 2 && upcommingMovieResult != null) {
                firstTabBlock.items = upcommingMovieResult.coming;
                firstTabBlock.total = upcommingMovieResult.getPagingTotal();
                firstTabBlock.showCount = upcommingMovieResult.showLimit;
                firstTabBlock.chiefBonuses = upcommingMovieResult.chiefBonus;
                firstTabBlock.title = upcommingMovieResult.schemaUrl;
            }
            if (oneTabBean.tabId == 3 && introductionMovieResult != null) {
                firstTabBlock.items = introductionMovieResult.movies;
                firstTabBlock.total = introductionMovieResult.getPagingTotal();
                firstTabBlock.showCount = introductionMovieResult.showLimit;
                firstTabBlock.chiefBonuses = introductionMovieResult.chiefBonus;
                firstTabBlock.title = introductionMovieResult.schemaUrl;
            }

            //第二块处理
            if(floorBean.tabVOList.size() > 1) {
                // The same mapping as the first block, applied to entry 1 only when the list has
                // at least two entries; otherwise the second block stays unfilled.
                MovieMainFloorBean.FloorBean.TabBean twoTabBean = floorBean.tabVOList.get(1) != null ? floorBean.tabVOList.get(1) : new MovieMainFloorBean.FloorBean.TabBean();
                secondTabBlock.tabId = twoTabBean.tabId;
                secondTabBlock.name = twoTabBean.tabName;

                if (twoTabBean.tabId == 1 && mostWishVO != null) {
                    secondTabBlock.items = mostWishVO.coming;
                    secondTabBlock.total = mostWishVO.getPagingTotal();
                    secondTabBlock.showCount = mostWishVO.showLimit;
                    secondTabBlock.chiefBonuses = mostWishVO.chiefBonus;
                    secondTabBlock.ads = mostWishVO.recommendAds;
                    secondTabBlock.title = mostWishVO.schemaUrl;
                }
                if (twoTabBean.tabId == 2 && upcommingMovieResult != null) {
                    secondTabBlock.items = upcommingMovieResult.coming;
                    secondTabBlock.total = upcommingMovieResult.getPagingTotal();
                    secondTabBlock.showCount = upcommingMovieResult.showLimit;
                    secondTabBlock.chiefBonuses = upcommingMovieResult.chiefBonus;
                    secondTabBlock.title = upcommingMovieResult.schemaUrl;
                }
                if (twoTabBean.tabId == 3 && introductionMovieResult != null) {
                    secondTabBlock.items = introductionMovieResult.movies;
                    secondTabBlock.total = introductionMovieResult.getPagingTotal();
                    secondTabBlock.showCount = introductionMovieResult.showLimit;
                    secondTabBlock.chiefBonuses = introductionMovieResult.chiefBonus;
                    secondTabBlock.title = introductionMovieResult.schemaUrl;
                }
            }

            //第三块处理
            if(floorBean.tabVOList.size() > 2) {
                // Entry 2 fills the third block only when there are three or more entries, and
                // entries past index 2 are ignored.
                MovieMainFloorBean.FloorBean.TabBean threeTabBean = floorBean.tabVOList.get(2) != null ? floorBean.tabVOList.get(2) : new MovieMainFloorBean.FloorBean.TabBean();
                thirdTabBlock.tabId = threeTabBean.tabId;
                thirdTabBlock.name = threeTabBean.tabName;

                if (threeTabBean.tabId == 1 && mostWishVO != null) {
                    thirdTabBlock.items = mostWishVO.coming;
                    thirdTabBlock.total = mostWishVO.getPagingTotal();
                    thirdTabBlock.showCount = mostWishVO.showLimit;
                    thirdTabBlock.chiefBonuses = mostWishVO.chiefBonus;
                    thirdTabBlock.ads = mostWishVO.recommendAds;
                    thirdTabBlock.title = mostWishVO.schemaUrl;
                }
                if (threeTabBean.tabId == 2 && upcommingMovieResult != null) {
                    thirdTabBlock.items = upcommingMovieResult.coming;
                    thirdTabBlock.total = upcommingMovieResult.getPagingTotal();
                    thirdTabBlock.showCount = upcommingMovieResult.showLimit;
                    thirdTabBlock.chiefBonuses = upcommingMovieResult.chiefBonus;
                    thirdTabBlock.title = upcommingMovieResult.schemaUrl;
                }
                if (threeTabBean.tabId == 3 && introductionMovieResult != null) {
                    thirdTabBlock.items = introductionMovieResult.movies;
                    thirdTabBlock.total = introductionMovieResult.getPagingTotal();
                    thirdTabBlock.showCount = introductionMovieResult.showLimit;
                    thirdTabBlock.chiefBonuses = introductionMovieResult.chiefBonus;
                    thirdTabBlock.title = introductionMovieResult.schemaUrl;
                }
            }

            // Returns here even if every block stayed unfilled, for example when no entry's id
            // matches a non-null result.
            return new TabGroup<>(firstTabBlock, secondTabBlock, thirdTabBlock);

        }

        // Each result takes the next block with tabId 0. Example: with wish null and the other two
        // present, the first block gets id 2, the second id 3, and the third stays empty. Because
        // each request replaces an error with a new empty result, a failed request still occupies
        // a slot, holding empty data.
        if (mostWishVO != null) {
            // The tabId assignment below marks this block as taken, so the next findEmptyTab call
            // moves past it.
            MovieShowListBlock.TabBlock tab = findEmptyTab(firstTabBlock, secondTabBlock, thirdTabBlock);
            tab.tabId = 1;
            // Fixed tab name, used only on this path where floorBean supplies no tab entries.
            tab.name = "待映电影";
            tab.items = mostWishVO.coming;
            tab.total = mostWishVO.getPagingTotal();
            tab.showCount = mostWishVO.showLimit;
            tab.chiefBonuses = mostWishVO.chiefBonus;
            tab.ads = mostWishVO.recommendAds;
            tab.title = mostWishVO.schemaUrl;
        }

        if (upcommingMovieResult != null) {
            final MovieShowListBlock.TabBlock tab2 = findEmptyTab(firstTabBlock, secondTabBlock, thirdTabBlock);
            tab2.tabId = 2;
            tab2.name = "即将上映";
            tab2.items = upcommingMovieResult.coming;
            tab2.total = upcommingMovieResult.getPagingTotal();
            tab2.showCount = upcommingMovieResult.showLimit;
            tab2.chiefBonuses = upcommingMovieResult.chiefBonus;
            tab2.title = upcommingMovieResult.schemaUrl;
        }
        if (introductionMovieResult != null) {
            final MovieShowListBlock.TabBlock tab3 = findEmptyTab(firstTabBlock, secondTabBlock, thirdTabBlock);
            tab3.tabId = 3;
            tab3.name = "引进片专区";
            tab3.items = introductionMovieResult.movies;
            tab3.total = introductionMovieResult.getPagingTotal();
            tab3.showCount = introductionMovieResult.showLimit;
            tab3.chiefBonuses = introductionMovieResult.chiefBonus;
            tab3.title = introductionMovieResult.schemaUrl;
        }
        return new TabGroup<>(firstTabBlock, secondTabBlock, thirdTabBlock);
    }

    /**
     * b is forwarded to the service as its flag, and the PatchProxy arguments carry it as byte 1
     * or 0. Any error becomes a new empty MostWishVO, so the zip in onLoaded still emits.
     */
    private Observable<MostWishVO> requestWishList(final boolean b) {
        if (PatchProxy.isSupport(new Object[]{b ? (byte) 1 : (byte) 0},this,changeQuickRedirect,3659840)) {
            return (Observable<MostWishVO>) PatchProxy.accessDispatch(new Object[]{b ? (byte) 1 : (byte) 0},this,changeQuickRedirect,3659840);
        }
        return MovieService.getInstance(context).getMostExpectMovies(b)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends MostWishVO>>() {
                    @Override
                    public Observable<? extends MostWishVO> call(final Throwable t) {
                        return Observable.just(new MostWishVO());
                    }
                });
    }

    /**
     * Same pattern as requestWishList: any error becomes a new empty OnUpcommingMovieResult.
     */
    private Observable<OnUpcommingMovieResult> requestUpcomingList(final boolean b) {
        if (PatchProxy.isSupport(new Object[]{b ? (byte) 1 : (byte) 0},this,changeQuickRedirect,11391811)) {
            return (Observable<OnUpcommingMovieResult>) PatchProxy.accessDispatch(new Object[]{b ? (byte) 1 : (byte) 0},this,changeQuickRedirect,11391811);
        }
        return MovieService.getInstance(context).getUpcommingMovies(b)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends OnUpcommingMovieResult>>() {
                    @Override
                    public Observable<? extends OnUpcommingMovieResult> call(final Throwable t) {
                        return Observable.just(new OnUpcommingMovieResult());
                    }
                });
    }

    /**
     * Same pattern again: any error becomes a new empty IntroductionMovieResult, so all three zip
     * inputs behave alike on failure.
     */
    private Observable<IntroductionMovieResult> requestIntroductionList(final boolean b) {
        if (PatchProxy.isSupport(new Object[]{b ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 9695017)) {
            return (Observable<IntroductionMovieResult>) PatchProxy.accessDispatch(new Object[]{b ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 9695017);
        }
        return MovieService.getInstance(context).getIntroductionMovies(b)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends IntroductionMovieResult>>() {
                    @Override
                    public Observable<? extends IntroductionMovieResult> call(final Throwable t) {
                        return Observable.just(new IntroductionMovieResult());
                    }
                });
    }

    /**
     * tabData must be non-null, since hasFirst is called on it. On channel 1 the items are
     * recorded first, then super.setData runs and loadSubject gets TRUE. Each adapter is
     * configured next, and setCurrentTabType runs last so the current tab is reapplied after the
     * new data.
     */
    @Override
    public final void setData(final TabGroup tabData) {
        if (PatchProxy.isSupport(new Object[]{tabData}, this, changeQuickRedirect, 13329199)) {
            PatchProxy.accessDispatch(new Object[]{tabData}, this, changeQuickRedirect, 13329199);
            return;
        }

        // Records the items of each tab the group reports as present, repeating what the zip
        // function in onLoaded did for the raw results.
        if(environment.getChannelId()==1L){
            if(tabData.hasFirst()){
                WishConfigHolder.getWishConfig(context).insertWishDataByMovieList(context,tabData.firstTab.items);
            }
            if(tabData.hasSecond()){
                WishConfigHolder.getWishConfig(context).insertWishDataByMovieList(context,tabData.secondTab.items);
            }
            if(tabData.hasThird()){
                WishConfigHolder.getWishConfig(context).insertWishDataByMovieList(context,tabData.thirdTab.items);
            }
        }

        super.setData(tabData);
        // TRUE is sent only after super.setData has taken the data, the opposite of the FALSE sent
        // by updateEmptyState and showLoadError.
        loadSubject.onNext(Boolean.TRUE);

        // A tab with an empty name gets no click type or show type, so its adapter keeps whatever
        // settings it had before.
        if(tabData.hasFirst()) {
            if (tabData.firstTab != null && !TextUtils.isEmpty(tabData.firstTab.name)) {
                ((HomeUpcomingAdapter) firstAdapter).setClickType(tabTypeKey(tabData.firstTab.tabId));
                ((HomeUpcomingAdapter) firstAdapter).setShowType(tabData.firstTab.tabId);
            }
        }
        // The second adapter gets the second tab's string key as its click type and the raw tab id
        // as its show type.
        if(tabData.hasSecond()) {

            if (tabData.secondTab != null && !TextUtils.isEmpty(tabData.secondTab.name)) {

                ((HomeUpcomingAdapter) secondAdapter).setClickType(tabTypeKey(tabData.secondTab.tabId));
                ((HomeUpcomingAdapter) secondAdapter).setShowType(tabData.secondTab.tabId);
            }
        }
        // The third tab is handled the same way; both the hasThird check and a non-empty name are
        // required.
        if(tabData.hasThird()){

            if (tabData.thirdTab != null && !TextUtils.isEmpty(tabData.thirdTab.name)) {
                ((HomeUpcomingAdapter) thirdAdapter).setClickType(tabTypeKey(tabData.thirdTab.tabId));
                ((HomeUpcomingAdapter) thirdAdapter).setShowType(tabData.thirdTab.tabId);
            }

        }

        // Reapplies the existing selection instead of resetting to the first tab.
        setCurrentTabType(currentTabType);
    }

    /**
     * Redraws all three adapters from their current data; it does not change currentTabType or
     * tabData.
     */
    public final void showSecondTab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8953878)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8953878);
            return;
        }
        firstAdapter.notifyDataSetChanged();
        secondAdapter.notifyDataSetChanged();
        thirdAdapter.notifyDataSetChanged();
    }

    /**
     * The superclass handler runs first. Each title view then sends a statistics event for its own
     * tab when that tab exists and has a name.
     */
    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v},this,changeQuickRedirect,4970610)) {
            PatchProxy.accessDispatch(new Object[]{v},this,changeQuickRedirect,4970610);
            return;
        }
        super.onClick(v);
        if (v.getId() == R.id.tv_title) {
            if(tabData != null && tabData.firstTab != null && !TextUtils.isEmpty(tabData.firstTab.name)) {
                sendStatistics(true, tabTypeKey(tabData.firstTab.tabId), context.getResources().getString(R.string
                        .main_page_up_comming), true);
            }
        }
        if (v.getId() == R.id.tv_second_title) {
            if(tabData != null && tabData.secondTab != null && !TextUtils.isEmpty(tabData.secondTab.name)) {
                sendStatistics(true, tabTypeKey(tabData.secondTab.tabId), context.getResources().getString(R.string
                        .main_page_up_comming), true);
            }
        }
        if (v.getId() == R.id.tv_third_title) {
            if(tabData != null && tabData.thirdTab != null && !TextUtils.isEmpty(tabData.thirdTab.name)) {
                sendStatistics(true, tabTypeKey(tabData.thirdTab.tabId), context.getResources().getString(R.string
                        .main_page_up_comming), true);
            }
        }
        // showThirdTab opens the page of whichever tab is current, not only the third.
        if (v.getId() == R.id.ll_more_view) {
            this.showThirdTab();
        }
    }

    /**
     * Chooses by currentTabType: 1 uses the first tab, 2 the second, and any other value,
     * including 0, the third. The statistics event is sent before startActivity, and nothing
     * happens when the chosen tab has no name.
     */
    private void showThirdTab() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,4498957)) {
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,4498957);
            return;
        }

        if (currentTabType == 1) {
            if(tabData != null && tabData.firstTab != null && !TextUtils.isEmpty(tabData.firstTab.name)) {
                sendStatistics(true, tabTypeKey(tabData.firstTab.tabId), context.getString(R.string
                        .main_page_top_right_upcoming_all), true);
                context.startActivity(MovieRouter.passThroughIntent(context, tabData.firstTitle()));
            }
        } else if (currentTabType == 2) {
            if(tabData != null && tabData.secondTab != null && !TextUtils.isEmpty(tabData.secondTab.name)) {
                sendStatistics(true, tabTypeKey(tabData.secondTab.tabId), context.getString(R.string
                        .main_page_top_right_upcoming_all), true);
                context.startActivity(MovieRouter.passThroughIntent(context, tabData.secondTitle()));
            }
        } else {
            if(tabData != null && tabData.thirdTab != null && !TextUtils.isEmpty(tabData.thirdTab.name)) {
                sendStatistics(true, tabTypeKey(tabData.thirdTab.tabId), context.getString(R.string
                        .main_page_top_right_upcoming_all), true);
                context.startActivity(MovieRouter.passThroughIntent(context, tabData.thirdTitle()));
            }
        }
    }

    /**
     * n is not used. Only the first and second lists are checked for ResumeNotifier, and then one
     * view event is logged for the current tab, carrying the type key from tabTypeKey.
     */
    @Override
    public final void scrollToCenter(final int n) {
        if (PatchProxy.isSupport(new Object[]{n},this,changeQuickRedirect,7017843)) {
            PatchProxy.accessDispatch(new Object[]{n},this,changeQuickRedirect,7017843);
            return;
        }
        // The instanceof checks skip lists that do not implement ResumeNotifier, and a current tab
        // of 3 notifies no list.
        if (currentTabType == 1 && firstList instanceof ResumeNotifier) {
            ((ResumeNotifier) firstList).notifyResumeMge();
        }else if (currentTabType == 2 && secondList instanceof ResumeNotifier) {
            ((ResumeNotifier) secondList).notifyResumeMge();
        }

        // A currentTabType other than 1, 2 or 3 logs no view event.
        if(currentTabType == 1 && tabData != null && tabData.hasFirst()) {
            if (tabData.firstTab != null && !TextUtils.isEmpty(tabData.firstTab.name)) {
                HashMap<String, Object> val = new HashMap<>();
                val.put("type", tabTypeKey(tabData.firstTab.tabId));
                MovieStatistics.logView(getContext(), context.getString(R.string.home_up_comming_tab), val, context.getString(R.string.show_list_cid));
            }
        }

        if(currentTabType == 2  && tabData != null && tabData.hasSecond()) {
            if (tabData.secondTab != null && !TextUtils.isEmpty(tabData.secondTab.name)) {
                HashMap<String, Object> val2 = new HashMap<>();
                val2.put("type", tabTypeKey(tabData.secondTab.tabId));
                MovieStatistics.logView(getContext(), context.getString(R.string.home_up_comming_tab), val2, context.getString(R.string.show_list_cid));
            }
        }

        if(currentTabType == 3  && tabData != null && tabData.hasThird()) {
            if (tabData.thirdTab != null && !TextUtils.isEmpty(tabData.thirdTab.name)) {
                HashMap<String, Object> val3 = new HashMap<>();
                val3.put("type", tabTypeKey(tabData.thirdTab.tabId));
                MovieStatistics.logView(getContext(), context.getString(R.string.home_up_comming_tab), val3, context.getString(R.string.show_list_cid));
            }
        }


    }

    /**
     * Static bridge to the private updateEmptyState, taking the view as an explicit argument.
     */
    public static Boolean accessUpdateEmptyState(final WishUpcomingView view, final TabGroup data) {
        return view.updateEmptyState(data);
    }

    /**
     * Static bridge to the private showLoadError for the given view.
     */
    public static void accessShowLoadError(final WishUpcomingView view, final Throwable throwable) {
        view.showLoadError(throwable);
    }

    /**
     * Static bridge to the private updateAdapters, which ends in setData.
     */
    public static void accessUpdateAdapters(final WishUpcomingView view, final TabGroup data) {
        view.updateAdapters(data);
    }

    // Maps a tab id to the type key used for statistics.
    private String tabTypeKey(int tabType) {

        // The key also becomes each adapter's click type in setData. Example: 1 gives recommend
        // and 2 gives coming, while 3 and every other value, including 0 from an unassigned block,
        // give imported.
        if (PatchProxy.isSupport(new Object[]{tabType}, this, changeQuickRedirect, 14103958)) {
            return (String) PatchProxy.accessDispatch(new Object[]{tabType}, this, changeQuickRedirect, 14103958);
        }

        String cid;
        if (tabType == 1) {
            cid = "recommend";
        } else if (tabType == 2) {
            cid = "coming";
        } else {
            cid = "imported";
        }
        return cid;
    }

}
