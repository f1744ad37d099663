/*
 * Shows a cinema's grouped deal recommendations as one vertical block. setData checks a
 * MovieDealList, stores it and its cinema id, and calls refreshDeals. refreshDeals makes the block
 * visible, sets the title's visibility and gives the adapter a flat row list built by
 * buildDisplayList. setBannerData then shows or hides a one-image banner. The views and the
 * DealRecommendAdapter are only created in initViews, so the stream getters, bindScrollHandler and
 * getRefreshSubject, which hand off to the adapter or title view, need initViews to have run
 * first. Each method first asks PatchProxy; when a patch is supported it dispatches there and
 * skips its own body.
 */
package com.meituan.android.movie.tradebase.deal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealActivityModel;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.deal.model.MovieDealCenterRecommend;
import com.meituan.android.movie.tradebase.deal.model.MovieDealQuantityInfo;
import com.meituan.android.movie.tradebase.deal.view.DealRecommendAdapter;
import com.meituan.android.movie.tradebase.deal.view.MovieDealTitleView;
import com.meituan.android.movie.tradebase.deal.view.MoviePinnedHeaderListView;
import com.meituan.android.movie.tradebase.common.MovieLinearLayoutBase;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieExhibitionsBean;
import com.meituan.android.movie.tradebase.orderdetail.view.ExhibitionBannerView;
import com.meituan.android.movie.tradebase.show.event.DealEvent;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ViewStubs;
import com.meituan.android.movie.tradebase.util.EventTracker;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Typed on MovieDealList so that the base class's setData receives the cinema's full deal payload.
 */
public class MovieRecommendDealsBlock extends MovieLinearLayoutBase<MovieDealList> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MoviePinnedHeaderListView pinnedListView;
    public MovieDealTitleView titleView;
    public ExhibitionBannerView bannerView;
    /**
     * Last list that setData accepted. A null or empty list hides the block but leaves the
     * previous list here.
     */
    public MovieDealList dealList;
    public DealRecommendAdapter adapter;
    public LinearLayout bannerContainer;
    /**
     * Copied from dealList.cinemaInfo in setData and reused as the "cinemaid" value in the
     * banner's view and click tracking.
     */
    public long cinemaId;

    public MovieRecommendDealsBlock(Context context) {
        this(context, null);
        // The patch dispatch runs after the two-argument constructor has finished. There is no
        // early return, because nothing else follows in this constructor.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "80a037747d917a256ce4ad6cbc0a88e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "80a037747d917a256ce4ad6cbc0a88e6");
        }
    }

    public MovieRecommendDealsBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "81a94ce29f58476bf2446f46f6240c31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "81a94ce29f58476bf2446f46f6240c31");
        }
    }

    @Override
    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "45afa2cf5078ab8b6635f49a05f3cffb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "45afa2cf5078ab8b6635f49a05f3cffb");
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.movie_color_ffffff));
        inflate(getContext(), R.layout.movie_block_show_recommend, this);
        pinnedListView = (MoviePinnedHeaderListView) findViewById(R.id.recommend_listview);
        // The adapter gets the list view as well as being set on it, so refreshDeals can later ask
        // it to measure that same list's height.
        adapter = new DealRecommendAdapter(getContext(), pinnedListView);
        pinnedListView.setDivider(null);
        pinnedListView.setAdapter(adapter);
        this.titleView = (MovieDealTitleView) super.findViewById(R.id.deal_list_default_title);
        // This width feeds the banner height below: on a 1080-pixel-wide screen, 0.10666667f *
        // 1080 = 115.2, which the int cast truncates to 115 pixels.
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        // Banner height is a fixed fraction of the screen width
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.10666667f * width));
        bannerContainer = (LinearLayout) findViewById(R.id.ll_banner);
        this.bannerView = new ExhibitionBannerView(getContext(), layoutParams);
        // The banner view is built in code with those layout params and takes the deal_banner
        // stub's place. bannerContainer is looked up separately so setBannerData can toggle both
        // together.
        ViewStubs.replaceViewStub(findViewById(R.id.deal_banner), bannerView);
        // The block starts hidden and only becomes visible once refreshDeals runs with
        // deals.
        setVisibility(GONE);
    }

    @Override
    public void setData(MovieDealList movieDealList) {
        if (PatchProxy.isSupport(new Object[]{movieDealList}, this, changeQuickRedirect, false, "8562ef96cd42c4b4821b19dad872844b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieDealList}, this, changeQuickRedirect, false, "8562ef96cd42c4b4821b19dad872844b");
            return;
        }
        // Any of the three empty cases hides the block and returns before dealList, cinemaId, the
        // title or the banner are touched.
        if (movieDealList == null || movieDealList.divideDealList == null || movieDealList.divideDealList.size() == 0) {
            setVisibility(GONE);
            return;
        }
        // cinemaId is assigned before refreshDeals and setBannerData because the adapter and the
        // banner tracking both read it.
        this.dealList = movieDealList;
        this.cinemaId = dealList.cinemaInfo.cinemaId;
        titleView.setDealInfo(dealList.cinemaInfo.cinemaId, MovieStatistics.getLabel(getContext(), R.string.movie_poi_cinema_show_view_merchant_cid), "b_qs95cx2t", MovieStatistics.getLabel(getContext(), R.string.movie_poi_cinema_show_view_merchant_cid), "b_yxelsqzg");
        titleView.setData(dealList.activity);
        refreshDeals();
        // The banner is handled after the rows. It only changes the banner views, so the deal list
        // is already in place whether or not a banner shows.
        setBannerData(movieDealList.activity);
    }

    private void setBannerData(final MovieDealActivityModel movieDealActivityModel) {
        if (PatchProxy.isSupport(new Object[]{movieDealActivityModel}, this, changeQuickRedirect, false, "8f7fb5654ff40681c18dd50321bb4d1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieDealActivityModel}, this, changeQuickRedirect, false, "8f7fb5654ff40681c18dd50321bb4d1c");
            return;
        }
        // A banner appears only when the model, its cinemaChannelBanner and a non-empty imageUrl
        // are all present. Every other case falls through to hiding it.
        if (movieDealActivityModel != null && movieDealActivityModel.cinemaChannelBanner != null && !TextUtils.isEmpty(movieDealActivityModel.cinemaChannelBanner.imageUrl)) {
            bannerView.setVisibility(VISIBLE);
            bannerContainer.setVisibility(VISIBLE);
            EventTracker.track(getContext(), "view", "c_bfa0qfng", "b_wvrzcnyy", "cinemaid", String.valueOf(cinemaId));
            // The lambda captures this block and the model, so a click goes through the static
            // onBannerItemClick with the current cinemaId.
            bannerView.setOnItemClickListener((position, bean) -> onBannerItemClick(this, movieDealActivityModel, position, bean));
            // The banner view takes a list, so the single channel banner is wrapped as a one-item
            // list with its image and jump URLs copied across.
            List<MovieExhibitionsBean.DataBean.ContentListBean> list = new ArrayList();
            MovieExhibitionsBean.DataBean.ContentListBean contentListBean = new MovieExhibitionsBean.DataBean.ContentListBean();
            contentListBean.imgUrl = movieDealActivityModel.cinemaChannelBanner.imageUrl;
            contentListBean.jumpUrl = movieDealActivityModel.cinemaChannelBanner.jumpUrl;
            list.add(contentListBean);
            bannerView.bindItems(list);
            return;
        }
        // Both bannerView and bannerContainer are hidden here; the banner branch above makes
        // both visible again.
        bannerView.setVisibility(GONE);
        bannerContainer.setVisibility(GONE);
    }

    public static void onBannerItemClick(MovieRecommendDealsBlock block, MovieDealActivityModel movieDealActivityModel, int i, MovieExhibitionsBean.DataBean.ContentListBean contentListBean) {
        if (PatchProxy.isSupport(new Object[]{block, movieDealActivityModel, i, contentListBean}, null, changeQuickRedirect, true, "a463855aff1c7e40cd6ded31e16dc3b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{block, movieDealActivityModel, i, contentListBean}, null, changeQuickRedirect, true, "a463855aff1c7e40cd6ded31e16dc3b9");
            return;
        }
        // The target comes from the model's jumpUrl, not from the clicked bean. An empty jumpUrl
        // opens nothing.
        if (!TextUtils.isEmpty(movieDealActivityModel.cinemaChannelBanner.jumpUrl)) {
            block.getContext().startActivity(MovieRouter.webPageIntent2(block.getContext().getApplicationContext(), movieDealActivityModel.cinemaChannelBanner.jumpUrl));
        }
        // The click is tracked even when no page was opened.
        EventTracker.track(block.getContext(), "click", "c_bfa0qfng", "b_rktlv09b", "cinemaid", String.valueOf(block.cinemaId));
    }

    private void refreshDeals() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2dfc9a719b4a6dd3d3be99f773675e1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2dfc9a719b4a6dd3d3be99f773675e1c");
            return;
        }
        // Visibility is set here, not in setData, so every path that refreshes the rows also shows
        // the block.
        setVisibility(VISIBLE);
        updateTitleVisibility();
        // Rows are rebuilt from dealList on every call, together with the cinema id the adapter
        // needs.
        adapter.setData(buildDisplayList(dealList), cinemaId);
        // Measuring after setData lets the list size itself to the new rows inside its scrolling
        // parent.
        adapter.measureListViewHeight(getContext(), pinnedListView);
    }

    // Flattens the grouped deals into adapter rows: group titles, visible deals and "more" entries
    private List<Object> buildDisplayList(MovieDealList dealList) {
        if (PatchProxy.isSupport(new Object[]{dealList}, this, changeQuickRedirect, false, "cde74123ed2975a863a54fb084453b56", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{dealList}, this, changeQuickRedirect, false, "cde74123ed2975a863a54fb084453b56");
        }
        // A null list gives an empty row list rather than null, so the adapter always receives a
        // list.
        if (dealList == null) {
            return new ArrayList();
        }
        boolean initShowDeal = true;
        List<Object> displayList = new ArrayList<>();
        if (!ListUtils.isListEmpty(dealList.divideDealList)) {
            // The first row is the whole divideDealList object itself, added ahead of any group
            // title or deal.
            displayList.add(dealList.divideDealList);
            // When the overall total fits in the overall showCount (for example totalCount 3,
            // showCount 5), initShowDeal turns false. That value goes to getInitShowCountList and
            // stops any "more" entries from being added.
            if (dealList.totalCount <= dealList.showCount) {
                initShowDeal = false;
            }
            int i = 0;
            int j = dealList.divideDealList.size();
            while (i < j) {
                MovieDealCenterRecommend recommend = dealList.divideDealList.get(i);
                int titleId = recommend.titleId;
                List<MovieDeal> dealSet = recommend.dealList;
                int k = 0;
                int l = dealSet.size();
                // Each deal is stamped in place with its group's titleId and a 1-based index
                // within the group. For a group of three deals the indexes are 1, 2 and 3, and
                // repeated calls write the same values again.
                while (k < l) {
                    dealSet.get(k).titleId = titleId;
                    dealSet.get(k).index = k + 1;
                    k++;
                }
                // A group title row is added only when the group has both a non-empty title and a
                // non-zero titleId.
                if (!TextUtils.isEmpty(recommend.title) && recommend.titleId != 0) {
                    displayList.add(recommend.title);
                }
                displayList.addAll(recommend.getInitShowCountList(initShowDeal));

                // For example, a group with total 6 and showCount 2 gets one MovieDealQuantityInfo
                // row after its shown deals, as long as initShowDeal is still true.
                if (initShowDeal && recommend.total > recommend.showCount) {
                    MovieDealQuantityInfo entry = new MovieDealQuantityInfo();
                    entry.maxCount = recommend.showCount;
                    entry.minCount = recommend.total;
                    // The entry's name and step come from the group's first deal.
                    MovieDeal deal = recommend.dealList.get(0);
                    if (deal != null) {
                        entry.name = deal.titleTag;
                        entry.step = deal.category;
                    }
                    // count carries the group's position in divideDealList, not its row position
                    // in the display list.
                    entry.count = i;
                    displayList.add(entry);
                }
                i++;
            }
        }
        return displayList;
    }

    private void updateTitleVisibility() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "992753d0ac8c8a9e6c54383d0bb93c71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "992753d0ac8c8a9e6c54383d0bb93c71");
            return;
        }
        if (dealList != null && dealList.divideDealList != null && dealList.divideDealList.size() > 0) {
            // Only the first group's titleId decides: 0 hides the whole title container and any
            // other value shows it. With no groups the container is left as it was.
            if (dealList.divideDealList.get(0).titleId == 0) {
                titleView.getTitleContainer().setVisibility(GONE);
            } else {
                titleView.getTitleContainer().setVisibility(VISIBLE);
            }
        }
    }

    public final Observable<DealEvent<MovieDeal, Integer>> init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6f230abe6fad95ecf0007ee76d9157c3", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6f230abe6fad95ecf0007ee76d9157c3");
        }
        // Exposes the adapter's deal event stream. It calls the adapter created in initViews, so
        // it needs initViews to have run first.
        return adapter.getDealEventStream();
    }

    public final Observable<DealEvent<MovieDeal, Integer>> getItemShowStream() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dda745522104a609223830a29ac0edf4", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dda745522104a609223830a29ac0edf4");
        }
        // The item-show stream also comes straight from the adapter. Subscribers see DealEvent
        // values carrying a MovieDeal and an Integer.
        return adapter.getItemShowStream();

    }

    public final void bindScrollHandler(NestedScrollView nestedScrollView, Activity activity) {
        if (PatchProxy.isSupport(new Object[]{nestedScrollView, activity}, this, changeQuickRedirect, false, "04226d0e588e0921116062a1ed504b54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{nestedScrollView, activity}, this, changeQuickRedirect, false, "04226d0e588e0921116062a1ed504b54");
        } else {
            // The adapter is given the outer NestedScrollView and the activity, so it can react to
            // scrolling of the page around this block.
            adapter.attach(nestedScrollView, activity);
        }
    }

    public rx.subjects.PublishSubject<String> getRefreshSubject() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ad36bf442689754a3664867660bae4d0", 4611686018427387904L)) {
            return (rx.subjects.PublishSubject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ad36bf442689754a3664867660bae4d0");
        }
        // Refresh signals are the title view's dialog-dismiss subject, so subscribers receive a
        // String each time that subject emits.
        return this.titleView.getDialogDismissSubject();
    }
}
