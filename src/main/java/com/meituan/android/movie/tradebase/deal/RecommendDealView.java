/*
 * Shows a list of recommended deals from a MovieDealList inside an enclosing NestedScrollView,
 * with a title view, an optional single-image banner and a sticky header. setData flattens the
 * data into one item list for DealRecommendAdapter and merges in coupon info from activityModel.
 * It then binds a StickyHeaderHelper, but only if attachScroll has already supplied the scroll
 * view and parent. When snackDerivativeType is 2, tapping a tab scrolls to its section and scroll
 * events choose the selected tab; pendingTab holds a tapped tab until the scroll reaches it or 600
 * ms pass. initViews must run before setData, and init undoes the helper, the listener, the
 * pending task and the adapter attachment.
 */
package com.meituan.android.movie.tradebase.deal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.GoodsActivityInfoSetter;
import com.meituan.android.movie.tradebase.common.BaseDataLinearLayout;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealActivityModel;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.deal.model.MovieDealCenterRecommend;
import com.meituan.android.movie.tradebase.deal.model.MovieDealQuantityInfo;
import com.meituan.android.movie.tradebase.deal.model.MovieDealTopSpacing;
import com.meituan.android.movie.tradebase.deal.model.MovieDerivativeSectionHeader;
import com.meituan.android.movie.tradebase.deal.view.DealRecommendAdapter;
import com.meituan.android.movie.tradebase.deal.view.MovieDealTitleView;
import com.meituan.android.movie.tradebase.deal.view.MoviePinnedHeaderListView;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieExhibitionsBean;
import com.meituan.android.movie.tradebase.orderdetail.view.ExhibitionBannerView;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.show.StickyHeaderHelper;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.ViewStubs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subjects.PublishSubject;

/**
 * 推荐商品区域（小食/衍生品）
 */
public final class RecommendDealView extends BaseDataLinearLayout<MovieDealList>
        implements GoodsActivityInfoSetter {

    /**
     * Added to the derivative scroll target so that updateTitleState sees the header inside the
     * sticky band. Example: header at 2000 with a 100 px title gives scrollY 1901, and 2000 < 100
     * + 1901 selects DERIVATIVE; without the +1, 2000 < 2000 fails and SNACK would be chosen.
     */
    private static final int TITLE_SCROLL_OFFSET = 1;
    /**
     * Time after a tab tap before PendingTabTask clears pendingTab, which bounds how long scroll
     * events may ignore a tab other than the tapped one.
     */
    private static final long SCROLL_SETTLE_MS = 600L;

    public LinearLayout bannerLayout;
    public ExhibitionBannerView bannerView;
    public MoviePinnedHeaderListView listView;
    public MovieDealTitleView titleView;
    public DealRecommendAdapter adapter;

    /**
     * Last non-empty data accepted by setData; setGoodsActivityInfo re-applies coupon info to it.
     */
    public MovieDealList dealList;
    /**
     * Coupon info from setGoodsActivityInfo; applyActivityInfo copies it over the activity fields
     * in dealList.
     */
    public MovieDealActivityModel activityModel;
    public StickyHeaderHelper stickyHelper;
    /**
     * Registered only in the tabbed layout (snackDerivativeType 2), and removed by init or by the
     * next registration.
     */
    public ViewTreeObserver.OnScrollChangedListener scrollListener;
    /**
     * Both this and scrollParent stay null until attachScroll; scrolling, offsets and sticky
     * headers are skipped while they are null.
     */
    public NestedScrollView scrollView;
    public ViewGroup scrollParent;

    /**
     * Tab the user tapped whose smooth scroll is still under way; while it is set,
     * updateTitleState will not select any other tab.
     */
    public MovieDealTitleView.TabType pendingTab;
    public Runnable pendingRunnable;
    public long cinemaId;
    /**
     * The defaultValue that came with the incoming data. It is captured before applyActivityInfo
     * overwrites it and serves as the fallback when no activityModel is set.
     */
    public boolean hasDefaultActivity;
    /**
     * Whether the title was in the viewport on the previous scroll event, so onTitleVisible fires
     * only when the title comes into view.
     */
    public boolean titleShown;

    public RecommendDealView(Context context) {
        this(context, null);
    }

    private RecommendDealView(Context context, AttributeSet attrs) {
        super(context, null);
        titleShown = false;
    }

    @Override
    public final void initViews() {
        setOrientation(VERTICAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.movie_color_ffffff));
        // The layout must provide recommend_listview, deal_list_default_title, ll_banner and the
        // deal_banner stub found below.
        inflate(getContext(), R.layout.movie_block_show_recommend, this);

        listView = (MoviePinnedHeaderListView) findViewById(R.id.recommend_listview);
        adapter = new DealRecommendAdapter(getContext(), listView);
        listView.setDivider(null);
        listView.setAdapter(adapter);

        titleView = (MovieDealTitleView) super.findViewById(R.id.deal_list_default_title);

        // The banner height scales with screen width; for example, a 1080 px wide screen gives
        // (int) 115.2 = 115 px.
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenWidth * 0.10666667f));

        bannerLayout = (LinearLayout) findViewById(R.id.ll_banner);
        bannerView = new ExhibitionBannerView(getContext(), params);
        ViewStubs.replaceViewStub(findViewById(R.id.deal_banner), bannerView);

        // Kept hidden until setData receives at least one section.
        setVisibility(View.GONE);
    }

    @Override
    public void setData(MovieDealList data) {
        // On null or empty input the view is only hidden; fields from an earlier setData, such as
        // dealList, are left as they were.
        if (data == null || data.divideDealList == null || data.divideDealList.size() == 0) {
            setVisibility(View.GONE);
            return;
        }

        // Read before applyActivityInfo, because that call overwrites data.activity.defaultValue.
        hasDefaultActivity = data.activity != null && data.activity.defaultValue;

        // Runs before anything reads data.activity, because it creates the activity object when it
        // is missing, so the title and banner code below never receives a null activity.
        applyActivityInfo(data);
        dealList = data;
        // data.cinemaInfo must be non-null here; cinemaId is later passed to the adapter and put
        // into the banner statistics.
        cinemaId = data.cinemaInfo.cinemaId;

        String toMerchant = getContext().getString(R.string.movie_poi_cinema_show_view_merchant_cid);
        String clk = getContext().getString(R.string.sales_copywriting_view);
        String mgeclk = getContext().getString(R.string.sales_copywriting_click);
        titleView.setDealInfo(dealList.cinemaInfo.cinemaId, toMerchant, clk, toMerchant, mgeclk);
        titleView.setTitleData(dealList.activity, data.snackDerivativeType,
                data.getTitleLabel(), data.unionTitle);

        // Only type 2 gets tab selection; updateStickyTitle also registers the scroll listener
        // only for this type.
        if (data.snackDerivativeType == 2) {
            titleView.setOnTabSelectedListener(new RecommendTabListener(this));
        }

        // Fills the adapter before the sticky helper is rebuilt, so the sticky adapter's counts
        // reflect the new items.
        showContent();
        setBannerData(data.activity);
        updateStickyTitle(data.snackDerivativeType);
    }

    /**
     * Marks the tab as pending and restarts the settle timeout, dropping any earlier one so only
     * the latest tap's timer runs. It then starts the smooth scroll; scroll events during the
     * scroll cannot flip the selection to the other tab.
     */
    private void selectTab(MovieDealTitleView.TabType type) {
        pendingTab = type;
        if (pendingRunnable != null) {
            removeCallbacks(pendingRunnable);
        }
        pendingRunnable = new PendingTabTask(this);
        postDelayed(pendingRunnable, SCROLL_SETTLE_MS);

        if (type == MovieDealTitleView.TabType.SNACK) {
            scrollToSnack();
        } else if (type == MovieDealTitleView.TabType.DERIVATIVE) {
            scrollToDerivative();
        }
    }

    private void clearPendingTab() {
        pendingTab = null;
    }

    /**
     * May arrive before or after setData. If it comes first, the model is only stored and applied
     * on the next setData; if after, coupon info and the title are refreshed at once. The banner
     * is not rebuilt here.
     */
    @Override
    public void setGoodsActivityInfo(MovieDealActivityModel model) {
        activityModel = model;
        if (dealList != null) {
            applyActivityInfo(dealList);
            titleView.setTitleData(dealList.activity, dealList.snackDerivativeType,
                    dealList.getTitleLabel(), dealList.unionTitle);
        }
    }

    /**
     * Overwrites four activity fields on the data in place. With no activityModel, the coupons are
     * cleared and defaultValue falls back to hasDefaultActivity; for example, data sent with
     * defaultValue true keeps true until a model with defaultValue false arrives.
     */
    private void applyActivityInfo(MovieDealList data) {
        if (data.activity == null) {
            data.activity = new MovieDealActivityModel();
        }
        data.activity.hasCoupons = activityModel != null && activityModel.hasCoupons;
        data.activity.couponsContent = activityModel != null ? activityModel.couponsContent : null;
        data.activity.couponInfoList = activityModel != null ? activityModel.couponInfoList : null;
        data.activity.defaultValue = activityModel != null ? activityModel.defaultValue : hasDefaultActivity;
    }

    private void setBannerData(MovieDealActivityModel model) {
        // A banner is shown only when there is a non-empty image URL; otherwise both the banner
        // and its container are hidden.
        if (model == null || model.cinemaChannelBanner == null
                || TextUtils.isEmpty(model.cinemaChannelBanner.imageUrl)) {
            bannerView.setVisibility(GONE);
            bannerLayout.setVisibility(GONE);
            return;
        }

        bannerView.setVisibility(VISIBLE);
        bannerLayout.setVisibility(VISIBLE);
        // The same map is given to the click listener, so view and click events both carry this
        // cinemaid.
        Map<String, Object> params = new HashMap<>();
        params.put("cinemaid", String.valueOf(cinemaId));
        MovieStatistics.logView(getContext(), "b_wvrzcnyy", params, "c_bfa0qfng");

        bannerView.setOnItemClickListener(new BannerItemClickListener(this, model, params));

        // The banner always holds exactly one item, built from cinemaChannelBanner.
        List<MovieExhibitionsBean.DataBean.ContentListBean> banners = new ArrayList<>();
        MovieExhibitionsBean.DataBean.ContentListBean bean = new MovieExhibitionsBean.DataBean.ContentListBean();
        bean.imgUrl = model.cinemaChannelBanner.imageUrl;
        bean.jumpUrl = model.cinemaChannelBanner.jumpUrl;
        banners.add(bean);
        bannerView.bindItems(banners);
    }

    /**
     * Opens jumpUrl as a web page only when it is non-empty, but logs the click either way. The
     * intent is built with the application context and started from the view's own context.
     */
    private void handleBannerClick(MovieDealActivityModel model, Map params,
                                    int position, MovieExhibitionsBean.DataBean.ContentListBean bean) {
        if (!TextUtils.isEmpty(model.cinemaChannelBanner.jumpUrl)) {
            getContext().startActivity(MovieRouter.webPageIntent2(
                    getContext().getApplicationContext(),
                    model.cinemaChannelBanner.jumpUrl));
        }
        MovieStatistics.logClick(getContext(), "b_rktlv09b", params, "c_bfa0qfng");
    }

    private void showContent() {
        setVisibility(View.VISIBLE);
        // Rebuilds the items from dealList on every call, then has the adapter measure the list
        // height against them.
        adapter.setData(buildItems(dealList), cinemaId);
        adapter.measureListViewHeight(getContext(), listView);
    }

    /**
     * Builds a flat, mixed-type list that the adapter tells apart by class. It holds the whole
     * divideDealList first, a top spacer for type 1, and then for each section an optional header,
     * its initial deals and an optional quantity item.
     */
    private List<Object> buildItems(MovieDealList dealList) {
        if (dealList == null) {
            return new ArrayList<>();
        }

        List<Object> items = new ArrayList<>();

        if (!ListUtils.isListEmpty(dealList.divideDealList)) {
            items.add(dealList.divideDealList);

            if (dealList.snackDerivativeType == 1) {
                items.add(new MovieDealTopSpacing());
            }

            // Example: totalCount 12 with showCount 8 sets hasMore, so sections may show their
            // quantity item.
            boolean hasMore = dealList.totalCount > dealList.showCount;

            for (int i = 0; i < dealList.divideDealList.size(); i++) {
                MovieDealCenterRecommend centerRec = dealList.divideDealList.get(i);
                final int titleId = centerRec.titleId;

                List<MovieDeal> deals = centerRec.dealList;
                // Stamps each deal in place with its section titleId and a 1-based index, so a
                // repeated setData stamps the same values again.
                for (int j = 0; j < deals.size(); j++) {
                    deals.get(j).titleId = titleId;
                    deals.get(j).index = j + 1;
                }

                // Sections of type 1 get a MovieDerivativeSectionHeader, which
                // findDerivativeOffset later looks for. Other sections get their title as a String
                // only if the title is non-empty and titleId is non-zero. Lists of type 1 get no
                // headers at all.
                if (centerRec.type == 1 && dealList.snackDerivativeType != 1) {
                    items.add(new MovieDerivativeSectionHeader());
                } else if (!TextUtils.isEmpty(centerRec.title) && centerRec.titleId != 0
                        && dealList.snackDerivativeType != 1) {
                    items.add(centerRec.title);
                }

                // Only in type 0 is the final section denied the "more" treatment; for example,
                // with three sections, i = 2 gets showMore false. In types 1 and 2 every section
                // can show more.
                boolean isLast = (dealList.snackDerivativeType == 0)
                        && i == (dealList.divideDealList.size() - 1);
                boolean showMore = hasMore && !isLast;

                items.addAll(centerRec.getInitShowCountList(showMore));

                // Added only when this section holds more deals than it shows at first. count
                // records the section index i, and sortOrder records the titleId.
                if (showMore && (centerRec.total > centerRec.showCount)) {
                    MovieDealQuantityInfo info = new MovieDealQuantityInfo();
                    info.maxCount = centerRec.showCount;
                    info.minCount = centerRec.total;
                    info.sortOrder = titleId;
                    MovieDeal firstDeal = centerRec.dealList.get(0);
                    if (firstDeal != null) {
                        info.name = firstDeal.titleTag;
                        info.step = firstDeal.category;
                    }
                    info.count = i;
                    items.add(info);
                }
            }
        }
        return items;
    }

    /**
     * Must be called before setData for the sticky header and tabs to work, since
     * updateStickyTitle returns early while scrollView or scrollParent is null.
     */
    public void attachScroll(NestedScrollView scrollView, Activity activity, ViewGroup scrollParent) {
        adapter.attach(scrollView, activity);
        this.scrollView = scrollView;
        this.scrollParent = scrollParent;
    }

    /**
     * Subscribers receive the strings the title view emits through its dialog dismiss subject.
     */
    public PublishSubject<String> getRefreshSubject() {
        return titleView.getDialogDismissSubject();
    }

    private void updateStickyTitle(int dealListType) {
        // Always drops the previous helper first, so repeated setData calls do not stack helpers
        // on the same scroll view.
        if (stickyHelper != null) {
            stickyHelper.detach();
            stickyHelper = null;
        }

        if (scrollView == null || scrollParent == null) {
            return;
        }

        if (dealListType == 1) {
            return;
        }

        StickyHeaderHelper helper = StickyHeaderHelper.create(scrollView, scrollParent);

        // Type 2 pins the whole title container, using its holder, and tracks scrolling for tab
        // selection. Any type other than 1 or 2 instead pins section titles through a
        // StickyAdapter built over the list rows.
        if (dealListType == 2) {
            helper.addItem(titleView.getTitleContainer(), titleView.getTitleContainerHolder());
            stickyHelper = helper.attach();
            registerScrollListener();
        } else {
            helper.bindAdapter(new StickyHeaderHelper.StickyAdapter() {

                // Maps the n-th row of view type 0 to its adapter position with a linear scan.
                // Example: view types [1, 0, 2, 0] with logicalIndex 1 return 3; too few such rows
                // return -1.
                private int adapterPosition(int logicalIndex) {
                    int count = 0;
                    for (int i = 0; i < adapter.getCount(); i++) {
                        if (adapter.getItemViewType(i) == 0) {
                            if (count == logicalIndex) return i;
                            count++;
                        }
                    }
                    return -1;
                }

                @Override
                public int getCount() {
                    int count = 0;
                    for (int i = 0; i < adapter.getCount(); i++) {
                        if (adapter.getItemViewType(i) == 0) count++;
                    }
                    return count;
                }

                @Override
                public String getTitle(int index) {
                    int pos = adapterPosition(index);
                    Object o = pos >= 0 ? adapter.getItem(pos) : null;
                    // Gives null when the mapped row is missing or its item is not a String.
                    return o instanceof String ? (String) o : null;
                }

                @Override
                public View getViewAt(int index) {
                    int pos = adapterPosition(index);
                    // Uses the adapter position directly as the child index in listView.
                    return pos >= 0 ? listView.getChildAt(pos) : null;
                }
            }, R.layout.movie_block_deal_recommend_title);
            stickyHelper = helper.attach();
        }
    }

    private void registerScrollListener() {
        if (scrollView == null) return;

        if (scrollListener != null) {
            scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
        // Reset so the first scroll event with the title on screen fires onTitleVisible again.
        titleShown = false;
        scrollListener = new RecommendScrollListener(this);
        scrollView.getViewTreeObserver()
                .addOnScrollChangedListener(scrollListener);
    }

    private void updateTitleState() {
        // The title is visible when its span overlaps the viewport. Example: scrollY 500, height
        // 1000, title at 1200 with height 100 gives 1500 > 1200 and 500 < 1300, so it is visible.
        int titleViewY = computeOffset(titleView.getTitleContainer());
        boolean isVisible = scrollView.getScrollY() + scrollView.getHeight() > titleViewY
                && scrollView.getScrollY() < (titleViewY + titleView.getTitleContainer().getHeight());

        if (isVisible && !titleShown) {
            titleView.onTitleVisible();
        }
        titleShown = isVisible;

        int derivativeOffset = findDerivativeOffset();
        if (derivativeOffset < 0) {
            return;
        }

        // The selected tab switches to DERIVATIVE once the derivative header is above the bottom
        // edge of the sticky title. Example: header 2000, title height 100, scrollY 1950 gives
        // 2000 < 2050, so DERIVATIVE.
        int stickyHeight = titleView.getTitleContainer().getHeight();
        MovieDealTitleView.TabType tab;
        if (derivativeOffset < stickyHeight + scrollView.getScrollY()) {
            tab = MovieDealTitleView.TabType.DERIVATIVE;
        } else {
            tab = MovieDealTitleView.TabType.SNACK;
        }

        // While a tapped tab is pending, scroll positions that map to the other tab are ignored.
        // Reaching the tapped tab clears the pending state and cancels its timeout early.
        if (pendingTab != null) {
            if (tab != pendingTab) {
                return;
            }
            pendingTab = null;
            if (pendingRunnable != null) {
                removeCallbacks(pendingRunnable);
                pendingRunnable = null;
            }
        }
        titleView.setSelectedTab(tab);
    }

    /**
     * Finds the first derivative header row and returns its offset in scroll content coordinates.
     * It returns -1 if there is no such row or listView has no child at that adapter position.
     */
    private int findDerivativeOffset() {
        for (int pos = 0; pos < adapter.getCount(); pos++) {
            Object item = adapter.getItem(pos);
            if (item instanceof MovieDerivativeSectionHeader) {
                View child = listView.getChildAt(pos);
                if (child == null) return -1;
                return computeOffset(listView) + child.getTop();
            }
        }
        return -1;
    }

    private void scrollToSnack() {
        if (scrollView == null) return;
        // Aligns the top of the whole title view with the top of the scroll viewport.
        scrollView.smoothScrollTo(0, computeOffset(titleView));
    }

    private void scrollToDerivative() {
        if (scrollView == null) return;

        int derivativeOffset = findDerivativeOffset();
        if (derivativeOffset < 0) {
            return;
        }

        int stickyHeight = titleView.getTitleContainer().getHeight();
        // Places the derivative header just below the sticky title instead of hiding it
        // underneath.
        scrollView.smoothScrollTo(0, derivativeOffset - stickyHeight + TITLE_SCROLL_OFFSET);
    }

    // 计算 view 相对 scrollView 的纵向偏移
    private int computeOffset(View view) {
        // Adds up getTop values, each relative to its parent, while walking up to scrollView. The
        // result is an offset in content coordinates, independent of the current scrollY. Example:
        // a child at 20 inside a layout at 300 gives 320. The walk stops early at a parent that is
        // not a View.
        int top = 0;
        View current = view;
        while (current != null && current != scrollView) {
            top += current.getTop();
            ViewParent parent = current.getParent();
            if (!(parent instanceof View)) break;
            current = (View) parent;
        }
        return top;
    }

    /**
     * Each step checks for null, so this can run before setData or more than once. The tab
     * listener set on titleView is not removed here.
     */
    public void init() {
        if (stickyHelper != null) {
            stickyHelper.detach();
            stickyHelper = null;
        }
        if (scrollListener != null && scrollView != null) {
            scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            scrollListener = null;
        }

        if (pendingRunnable != null) {
            removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
        pendingTab = null;

        if (adapter != null) {
            adapter.detach();
        }
    }

    /**
     * These static entry points let the separate listener and task classes reach this view's
     * private handlers.
     */
    public static void dispatchBannerClick(RecommendDealView view, MovieDealActivityModel model, Map params,
                                           int position, MovieExhibitionsBean.DataBean.ContentListBean bean) {
        view.handleBannerClick(model, params, position, bean);
    }

    public static void dispatchTabSelect(RecommendDealView view, MovieDealTitleView.TabType type) {
        view.selectTab(type);
    }

    public static void onScrolled(RecommendDealView view) {
        view.updateTitleState();
    }

    public static void onPendingTimeout(RecommendDealView view) {
        view.clearPendingTab();
    }
}
