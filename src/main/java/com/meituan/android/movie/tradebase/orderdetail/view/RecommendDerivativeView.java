/*
 * Builds an order-detail block with up to two horizontally scrolling tabs: a merchandise list from
 * the cartoon request, and up to two point-of-interest lists from the recommend request. loadData
 * zips both requests, and each falls back to a null bean on error. The pair becomes a BlockData,
 * whose constructor picks out the tab entries. setData then decides which content goes under which
 * title and list, and records the tab type codes. Title clicks switch the visible list and,
 * through resolveTabTitle, set currentUrl, which the "more" row opens; release clears the pending
 * request subscription.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonListBean;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieRecommendBean;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.service.MovieDealService;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * Horizontal-list block that listens to its own title and "more" views. Every method first asks
 * PatchProxy.isSupport with its own numeric id; when that reports true, the call goes to
 * PatchProxy.accessDispatch and the body below is skipped.
 */
public final class RecommendDerivativeView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Holds the zipped load started by loadData so that release can unsubscribe it.
     */
    public CompositeSubscription subscriptions;
    public RecyclerView firstList;
    public RecyclerView secondList;
    public RecommendAdapter firstAdapter;
    /**
     * Adapter for the merchandise tab; it can sit on either list depending on the branch setData
     * takes.
     */
    public MovieDerivativeAdapter cartoonAdapter;
    public RecommendAdapter secondAdapter;
    public TextView titleView;
    public TextView secondTitleView;
    public View dividerView;
    public LinearLayout moreView;
    /**
     * Target of the "more" row. It is written only by resolveTabTitle, so it stays null until a
     * title or the "more" row is tapped.
     */
    public String currentUrl;
    /**
     * Content code for the left title: 1 is merchandise, 2 is BlockData.secondTab, 3 is
     * BlockData.firstTab, and -1 means nothing has been assigned yet.
     */
    public int firstTabType;
    /**
     * Same codes as firstTabType, but for the right title; it stays -1 when setData hides that
     * title.
     */
    public int secondTabType;
    /**
     * 1 when the left title is highlighted, 2 when the right one is. highlightTab updates it, and
     * the "more" click reads it.
     */
    public int selectedTab;
    /**
     * Last value passed to setData, which may be null; resolveTabTitle reads URLs and titles from
     * it.
     */
    public BlockData blockData;

    /**
     * Public entry point; it chains through the two private constructors, and only the
     * three-argument one does the setup.
     */
    public RecommendDerivativeView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 596558)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 596558);
        }
    }

    private RecommendDerivativeView(Context context, AttributeSet attributeSet) {
        this(context, null, 0);
        Object[] objArr = {context, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1927385)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1927385);
        }
    }

    private RecommendDerivativeView(Context context, AttributeSet attributeSet, int i) {
        // The attribute set and style are forced to null and 0 along this chain, so XML attributes
        // never reach the LinearLayout.
        super(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet, 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8224763)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8224763);
            return;
        }
        this.subscriptions = new CompositeSubscription();
        // -1 matches no case in resolveTabTitle, so tapping before any data arrives clears
        // currentUrl.
        this.firstTabType = -1;
        this.secondTabType = -1;
        this.selectedTab = 1;
        this.context = context;
        // initView has to run after the fields above are set, because it wires click listeners
        // that read them.
        initView(context);
    }


    private void initView(Context context2) {
        Object[] objArr = {context2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8263787)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8263787);
            return;
        }
        // Inflates into this view itself, so the block's children attach directly to this
        // LinearLayout.
        inflate(context2, R.layout.movie_recommend_derivative_block, this);
        this.firstList = (RecyclerView) findViewById(R.id.rc_list1);
        this.secondList = (RecyclerView) findViewById(R.id.rc_list2);
        this.dividerView = findViewById(R.id.view_divider);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.secondTitleView = (TextView) findViewById(R.id.tv_second_title);
        // Nested scrolling is off so these horizontal lists don't join the parent's nested-scroll
        // handling.
        this.firstList.setNestedScrollingEnabled(false);
        this.secondList.setNestedScrollingEnabled(false);
        // Each list gets its own manager, because a LayoutManager can be attached to only one
        // RecyclerView at a time.
        this.firstList.setLayoutManager(getLayoutManager());
        this.secondList.setLayoutManager(getLayoutManager());
        // Initial state matches tab 1, which is the default selectedTab: the left list is shown
        // and the right one hidden.
        this.firstList.setVisibility(View.VISIBLE);
        this.secondList.setVisibility(View.GONE);
        this.titleView.setOnClickListener(this);
        this.secondTitleView.setOnClickListener(this);
        this.moreView = (LinearLayout) findViewById(R.id.ll_more_view);
        this.moreView.setOnClickListener(this);
        // The whole block stays hidden until setData finds something to show.
        setVisibility(View.GONE);
    }

    private void setUnSelectTab(TextView textView) {
        Object[] objArr = {textView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13286662)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13286662);
            return;
        }
        textView.setTextColor(getResources().getColor(R.color.movie_color_666666));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Besides restyling the title, this records which tab is selected (1 or 2). The "more" click
     * later relies on that value.
     */
    private void highlightTab(TextView textView, int i) {
        Object[] objArr = {textView, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11618832)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11618832);
            return;
        }
        this.selectedTab = i;
        textView.setTextColor(getResources().getColor(R.color.movie_color_222222));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }


    /**
     * j is the id sent to the cartoon request and j2 the id sent to the recommend request. zip
     * emits only once both have produced an item. Because each request swaps its error for a
     * fallback, one failed request still yields a pair with a null bean, not an error. The
     * combined result is delivered on the main thread to the success and error actions built
     * around this view.
     */
    public final void loadData(long j, long j2) {
        Object[] objArr = {new Long(j), new Long(j2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2293698)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2293698);
        } else {
            this.subscriptions.add(Observable.zip(requestCartoon(j), requestRecommend(j2), CartoonRecommendCombiner.INSTANCE).compose(RxSchedulers.ioToMainTransformer()).subscribe(new ActionSubscriber(new ListLoadSuccessAction(this), new ListLoadErrorAction(this))));
        }
    }


    /**
     * Static so the zip combiner can reach it through combineData without holding a view.
     */
    private static BlockData buildData(MovieCartoonListBean movieCartoonListBean, MovieRecommendBean movieRecommendBean) {
        Object[] objArr = {movieCartoonListBean, movieRecommendBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7443704)) {
            return (BlockData) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7443704);
        }
        return new BlockData(movieCartoonListBean, movieRecommendBean);
    }

    /**
     * Success path of loadData; it simply forwards to setData.
     */
    private void applyData(BlockData blockData2) {
        Object[] objArr = {blockData2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9324086)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9324086);
        } else {
            setData(blockData2);
        }
    }


    /**
     * Error path of the zipped load: the block is hidden and the throwable is logged against the
     * main movie scene.
     */
    private void showLoadError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13754133)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13754133);
            return;
        }
        setVisibility(GONE);
        DrarevelCodeLog.e(this.context, CodeLogScene.Movie.MAIN, "订单详情页美食玩乐推荐和周边加载失败", th);
    }

    private Observable<MovieCartoonListBean> requestCartoon(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15239834)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15239834);
        }
        // The "myorder" argument is fixed for this block. The error fallback turns a failure into
        // a substitute item so the zip can still complete.
        return MovieDealService.create(this.context).getCartoonList2(j, "myorder").compose(RxSchedulers.ioToMainTransformer()).onErrorResumeNext(ErrorResultMapper.INSTANCE);
    }

    private static Observable emptyCartoon(final Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5465654)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5465654);
        }
        // Emits a single null item, so the zip receives a null cartoon bean; BlockData treats that
        // as having no merchandise.
        return Observable.just(null);
    }

    private Observable<MovieRecommendBean> requestRecommend(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9468375)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9468375);
        }
        // Same pattern as requestCartoon, but with its own error fallback for the recommend
        // request.
        return MovieDealService.create(this.context).getRecommendList2(j).compose(RxSchedulers.ioToMainTransformer()).onErrorResumeNext(ErrorFallbackMapper.INSTANCE);
    }

    private static Observable emptyRecommend(final Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9796525)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9796525);
        }
        // A null recommend bean leaves firstTab and secondTab unset in BlockData.
        return Observable.just(null);
    }

    /**
     * Returns a new horizontal manager on each call, so every RecyclerView gets its own instance.
     */
    public final RecyclerView.LayoutManager getLayoutManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13164463)) {
            return (RecyclerView.LayoutManager) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13164463);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }

    /**
     * Chooses the layout from which tabs have content, and stores blockData first so
     * resolveTabTitle can read it later. With merchandise present, the left title takes the POI
     * tab and the right title takes merchandise. When both POI tabs exist, secondTab wins and
     * firstTab is dropped. Without merchandise, secondTab comes first and firstTab second. The tab
     * codes set here decide what later title clicks resolve to.
     */
    public final void setData(BlockData blockData2) {
        Object[] objArr = {blockData2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14944573)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14944573);
            return;
        }
        this.blockData = blockData2;
        // isEmpty checks only the raw lists. The tab checks below are stricter, which is why the
        // final else can still hide a non-empty block.
        if (blockData2 == null || blockData2.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        if (blockData2.hasCartoon()) {
            // Merchandise with secondTab: left is secondTab (code 2) and right is merchandise
            // (code 1). firstList keeps its initial visibility because the left tab is selected.
            if (blockData2.hasSecondTab()) {
                setTab1(blockData2.secondTab);
                bindCartoonTab(this.secondTitleView, this.secondList, blockData2.cartoonList);
                this.firstTabType = 2;
                this.secondTabType = 1;
                highlightTab(this.titleView, 1);
                bindMoreLink(blockData2.secondTab.url, blockData2.secondTab.title);
                setUnSelectTab(this.secondTitleView);
                this.dividerView.setVisibility(View.VISIBLE);
            } else if (blockData2.hasFirstTab()) {
                setTab1(blockData2.firstTab);
                bindCartoonTab(this.secondTitleView, this.secondList, blockData2.cartoonList);
                this.firstTabType = 3;
                this.secondTabType = 1;
                highlightTab(this.titleView, 1);
                bindMoreLink(blockData2.firstTab.url, blockData2.firstTab.title);
                setUnSelectTab(this.secondTitleView);
                this.dividerView.setVisibility(View.VISIBLE);
            } else {
                // Merchandise alone goes into the left title and firstList. secondTabType keeps
                // its previous value, but that title is hidden.
                bindCartoonTab(this.titleView, this.firstList, blockData2.cartoonList);
                this.firstTabType = 1;
                this.secondTitleView.setVisibility(View.GONE);
                this.dividerView.setVisibility(View.GONE);
                // The "more" link is bound only when the cartoon bean carries its data object; its
                // redirectUrl decides whether the row shows.
                if (!(blockData2.cartoonList == null || blockData2.cartoonList.data == null)) {
                    highlightTab(this.titleView, 1);
                    bindMoreLink(blockData2.cartoonList.data.redirectUrl, "正版周边");
                }
            }
        } else if (blockData2.hasSecondTab()) {
            setTab1(blockData2.secondTab);
            highlightTab(this.titleView, 1);
            bindMoreLink(blockData2.secondTab.url, blockData2.secondTab.title);
            this.firstTabType = 2;
            // Without merchandise, firstTab becomes the right tab (code 3) only if its list is
            // non-empty. Otherwise the right title and divider are hidden.
            if (blockData2.hasFirstTab()) {
                setTab2(blockData2.firstTab);
                this.secondTabType = 3;
                setUnSelectTab(this.secondTitleView);
                this.dividerView.setVisibility(View.VISIBLE);
            } else {
                this.secondTitleView.setVisibility(View.GONE);
                this.dividerView.setVisibility(View.GONE);
            }
        } else if (blockData2.hasFirstTab()) {
            setTab1(blockData2.firstTab);
            this.firstTabType = 3;
            highlightTab(this.titleView, 1);
            bindMoreLink(blockData2.firstTab.url, blockData2.firstTab.title);
            this.dividerView.setVisibility(View.GONE);
            this.secondTitleView.setVisibility(View.GONE);
        } else {
            setVisibility(View.GONE);
        }
        // Block-level exposure log. It runs on every path that gets past the empty check.
        MovieStatistics.logView(this.context, "b_movie_cgi14qq4_mv", this.context.getString(R.string.movie_order_detail_cid_new));
    }

    /**
     * Only shows or hides the "more" row and logs its exposure. The url decides visibility but is
     * not stored; clicks use currentUrl. str2 is just the tag name sent with the log.
     */
    private void bindMoreLink(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8590117)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8590117);
        } else if (TextUtils.isEmpty(str)) {
            this.moreView.setVisibility(View.GONE);
        } else {
            this.moreView.setVisibility(View.VISIBLE);
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("tag_name", str2);
            hashMap.put("stype", "top");
            MovieStatistics.logView(this.context, "b_movie_9v1z8a03_mv", hashMap, this.context.getString(R.string.movie_order_detail_cid_new));
        }
    }


    /**
     * Fills the right title and secondList from a POI tab. A null tab does nothing. The caller has
     * to make sure poiDetailList is non-null and non-empty, because its last element is read;
     * setData calls this only after hasFirstTab confirms that.
     */
    private void setTab2(MovieRecommendBean.RecommedPoiVO recommedPoiVO) {
        Object[] objArr = {recommedPoiVO};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 242310)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 242310);
            return;
        }
        if (recommedPoiVO != null) {
            this.secondTitleView.setVisibility(View.VISIBLE);
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("tag_name", recommedPoiVO.title);
            MovieStatistics.logView(this.context, "b_movie_dzrbc61h_mv", hashMap, this.context.getString(R.string.movie_order_detail_cid_new));
            this.secondTitleView.setText(recommedPoiVO.title);
            List list = recommedPoiVO.poiDetailList;
            // Append a trailing "more" link item once, when the tab has a url
            if (!(list.get(list.size() - 1) instanceof LinkItem) && !TextUtils.isEmpty(recommedPoiVO.url)) {
                LinkItem linkItem = new LinkItem();
                linkItem.url = recommedPoiVO.url;
                list.add(linkItem);
            }
            // A new adapter is built each time, with the tab title passed in. It is attached to
            // the list before the data is set.
            this.secondAdapter = new RecommendAdapter(this.context, recommedPoiVO.title);
            if (this.secondAdapter != null) {
                this.secondList.setAdapter(this.secondAdapter);
                this.secondAdapter.setData(list);
            }
        }
    }

    /**
     * Puts merchandise into whichever title and list the caller passes, so the same code serves
     * both the left and right positions. If any argument is null, the method does nothing, and the
     * title keeps its current visibility.
     */
    private void bindCartoonTab(TextView textView, RecyclerView recyclerView, MovieCartoonListBean movieCartoonListBean) {
        Object[] objArr = {textView, recyclerView, movieCartoonListBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15338795)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15338795);
        } else if (textView != null && recyclerView != null && movieCartoonListBean != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("正版周边");
            // The adapter gets the whole cartoon bean, not just a deal list.
            this.cartoonAdapter = new MovieDerivativeAdapter(this.context, movieCartoonListBean);
            recyclerView.setAdapter(this.cartoonAdapter);
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("tag_name", "正版周边");
            MovieStatistics.logView(this.context, "b_movie_dzrbc61h_mv", hashMap, this.context.getString(R.string.movie_order_detail_cid_new));
        }
    }

    /**
     * Left-side version of setTab2, writing to titleView, firstList and firstAdapter. It has the
     * same precondition: the tab's poiDetailList must be non-empty, which hasFirstTab or
     * hasSecondTab confirms before setData calls it.
     */
    private void setTab1(MovieRecommendBean.RecommedPoiVO recommedPoiVO) {
        Object[] objArr = {recommedPoiVO};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3693804)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3693804);
            return;
        }
        if (recommedPoiVO != null) {
            this.titleView.setVisibility(View.VISIBLE);
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("tag_name", recommedPoiVO.title);
            MovieStatistics.logView(this.context, "b_movie_dzrbc61h_mv", hashMap, this.context.getString(R.string.movie_order_detail_cid_new));
            this.titleView.setText(recommedPoiVO.title);
            List list = recommedPoiVO.poiDetailList;
            // Append a trailing "more" link item once, when the tab has a url
            if (!(list.get(list.size() - 1) instanceof LinkItem) && !TextUtils.isEmpty(recommedPoiVO.url)) {
                LinkItem linkItem = new LinkItem();
                linkItem.url = recommedPoiVO.url;
                list.add(linkItem);
            }
            this.firstAdapter = new RecommendAdapter(this.context, recommedPoiVO.title);
            if (this.firstAdapter != null) {
                this.firstList.setAdapter(this.firstAdapter);
                this.firstAdapter.setData(list);
            }
        }
    }

    /**
     * Shows the left list and sets selectedTab to 1. It does not touch currentUrl; onClick updates
     * that right after.
     */
    private void selectFirstTab() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16733330)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16733330);
            return;
        }
        this.firstList.setVisibility(View.VISIBLE);
        this.secondList.setVisibility(View.GONE);
        highlightTab(this.titleView, 1);
        setUnSelectTab(this.secondTitleView);
    }

    /**
     * Shows the right list and sets selectedTab to 2.
     */
    private void selectSecondTab() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6131632)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6131632);
            return;
        }
        this.firstList.setVisibility(View.GONE);
        this.secondList.setVisibility(View.VISIBLE);
        highlightTab(this.secondTitleView, 2);
        setUnSelectTab(this.titleView);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5057736)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5057736);
            return;
        }
        // Each id check stands alone, but a view has one id, so at most one branch runs per click.
        String str = "";
        if (view.getId() == R.id.tv_title) {
            selectFirstTab();
            // The order matters: resolveTabTitle updates currentUrl first, and then bindMoreLink
            // shows or hides the row for that new url. For example, with firstTabType 2,
            // currentUrl becomes secondTab.url, and str becomes secondTab.title.
            str = resolveTabTitle(this.firstTabType);
            bindMoreLink(this.currentUrl, str);
            Map<String, Object> hashMap = new HashMap<>();
            // The logged tag is the text shown on the title, not the resolved title in str.
            hashMap.put("tag_name", ((TextView) view).getText());
            MovieStatistics.logClick(this.context, "b_movie_dzrbc61h_mc", hashMap, this.context.getString(R.string.movie_order_detail_cid_new));
        }
        if (view.getId() == R.id.tv_second_title) {
            selectSecondTab();
            str = resolveTabTitle(this.secondTabType);
            bindMoreLink(this.currentUrl, str);
            Map<String, Object> hashMap2 = new HashMap<>();
            hashMap2.put("tag_name", ((TextView) view).getText());
            MovieStatistics.logClick(this.context, "b_movie_dzrbc61h_mc", hashMap2, this.context.getString(R.string.movie_order_detail_cid_new));
        }
        if (view.getId() == R.id.ll_more_view) {
            // currentUrl is recomputed from the selected tab before use, so the url matches the
            // highlighted tab. If selectedTab is neither 1 nor 2, str stays empty and currentUrl
            // keeps its last value.
            int i = this.selectedTab;
            if (i == 1) {
                str = resolveTabTitle(this.firstTabType);
            } else if (i == 2) {
                str = resolveTabTitle(this.secondTabType);
            }
            // With an empty url nothing opens, but the click below is still logged.
            if (!TextUtils.isEmpty(this.currentUrl)) {
                this.context.startActivity(MovieRouter.passThroughIntent(this.context, this.currentUrl));
            }
            Map<String, Object> hashMap3 = new HashMap<>();
            hashMap3.put("tag_name", str);
            hashMap3.put("stype", "top");
            MovieStatistics.logClick(this.context, "b_movie_9v1z8a03_mc", hashMap3, this.context.getString(R.string.movie_order_detail_cid_new));
        }
    }

    // Updates currentUrl for the given tab type and returns that tab's title
    private String resolveTabTitle(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1791891)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1791891);
        }
        String str = "";
        switch (i) {
            case 1:
                this.currentUrl = (this.blockData == null || this.blockData.cartoonData == null) ? "" : this.blockData.cartoonData.redirectUrl;
                return "正版周边";
            case 2:
                this.currentUrl = (this.blockData == null || this.blockData.secondTab == null) ? "" : this.blockData.secondTab.url;
                if (!(this.blockData == null || this.blockData.secondTab == null)) {
                    str = this.blockData.secondTab.title;
                }
                return str;
            case 3:
                this.currentUrl = (this.blockData == null || this.blockData.firstTab == null) ? "" : this.blockData.firstTab.url;
                if (!(this.blockData == null || this.blockData.firstTab == null)) {
                    str = this.blockData.firstTab.title;
                }
                return str;
            default:
                this.currentUrl = "";
                return "";
        }
    }

    /**
     * Clearing the composite unsubscribes the pending load, so its callbacks no longer reach this
     * view, and the composite stays usable for a later loadData. After that, only the adapter
     * fields are nulled; the lists keep whatever they were bound to.
     */
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12214296)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12214296);
            return;
        }
        if (this.subscriptions != null) {
            this.subscriptions.clear();
        }
        if (this.firstAdapter != null) {
            this.firstAdapter = null;
        }
        if (this.cartoonAdapter != null) {
            this.cartoonAdapter = null;
        }
        if (this.secondAdapter != null) {
            this.secondAdapter = null;
        }
    }

    // Entry points used by the Rx callback classes
    public static BlockData combineData(MovieCartoonListBean movieCartoonListBean, MovieRecommendBean movieRecommendBean) {
        // Static bridges that let the Rx callback objects reach this class's private methods. The
        // two dispatch methods need the view passed in explicitly.
        return buildData(movieCartoonListBean, movieRecommendBean);
    }

    public static Observable onCartoonError(Throwable th) {
        return emptyCartoon(th);
    }

    public static void dispatchData(RecommendDerivativeView view, BlockData blockData2) {
        view.applyData(blockData2);
    }

    public static void dispatchLoadError(RecommendDerivativeView view, Throwable th) {
        view.showLoadError(th);
    }

    public static Observable onRecommendError(Throwable th) {
        return emptyRecommend(th);
    }

    /**
     * Joins the two response beans and picks out which recommend entries fill the two POI tabs.
     * Either bean may be null.
     */
    public static final class BlockData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MovieCartoonListBean cartoonList;
        public MovieRecommendBean.RecommedPoiVO firstTab;
        public MovieRecommendBean recommendList;
        public MovieRecommendBean.RecommedPoiVO secondTab;
        /**
         * Set only when the cartoon bean's list is non-empty, so hasCartoon and resolveTabTitle
         * see null otherwise.
         */
        public MovieCartoonListBean.CartoonListBean cartoonData;

        public BlockData(MovieCartoonListBean movieCartoonListBean, MovieRecommendBean movieRecommendBean) {
            Object[] objArr = {movieCartoonListBean, movieRecommendBean};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4780826)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4780826);
                return;
            }
            this.cartoonList = movieCartoonListBean;
            this.recommendList = movieRecommendBean;
            // A null bean, or one with an empty cartoon list, leaves cartoonData null even if the
            // bean carries a data object.
            if (!(movieCartoonListBean == null || ListUtils.isListEmpty(movieCartoonListBean.getCartoonList()))) {
                this.cartoonData = movieCartoonListBean.data;
            }
            if (movieRecommendBean != null && !ListUtils.isListEmpty(movieRecommendBean.recommendPoiList)) {
                // Entries of type 1 go to firstTab and type 2 to secondTab. If a type repeats, the
                // last one wins: for types [1, 2, 1], firstTab is the third entry. Other types are
                // ignored.
                for (MovieRecommendBean.RecommedPoiVO next : movieRecommendBean.recommendPoiList) {
                    if (next.type == 1) {
                        this.firstTab = next;
                    }
                    if (next.type == 2) {
                        this.secondTab = next;
                    }
                }
            }
        }

        public final boolean isEmpty() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10349072)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10349072)).booleanValue();
            } else if ((this.cartoonList == null || ListUtils.isListEmpty(this.cartoonList.getCartoonList())) && (this.recommendList == null || ListUtils.isListEmpty(this.recommendList.recommendPoiList))) {
                return true;
            } else {
                return false;
            }
        }

        public final boolean hasCartoon() {
            boolean z = false;
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16752938)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16752938)).booleanValue();
            }
            // Needs non-empty deals inside cartoonData. That is a stricter test than the list
            // check used to set cartoonData.
            if (!(this.cartoonData == null || ListUtils.isListEmpty(this.cartoonData.deals))) {
                z = true;
            }
            return z;
        }

        public final boolean hasSecondTab() {
            boolean z = false;
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8920972)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8920972)).booleanValue();
            }
            // A tab whose poiDetailList is empty counts as absent. Because of this, setTab1 and
            // setTab2 can safely read the last element.
            if (!(this.secondTab == null || ListUtils.isListEmpty(this.secondTab.poiDetailList))) {
                z = true;
            }
            return z;
        }

        public final boolean hasFirstTab() {
            boolean z = false;
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3548325)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3548325)).booleanValue();
            }
            if (!(this.firstTab == null || ListUtils.isListEmpty(this.firstTab.poiDetailList))) {
                z = true;
            }
            return z;
        }
    }

    /**
     * Extra trailing item that setTab1 and setTab2 append to a POI list. It carries the tab's url,
     * and its type lets the append-once check recognise it.
     */
    public static final class LinkItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String url;
    }
}
