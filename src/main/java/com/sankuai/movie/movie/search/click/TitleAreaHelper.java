/*
 * Builds a title-area block from a TitleAreaData and sends view and click analytics for it.
 * bindTitleArea is the entry point: it inflates a bound layout into the given ViewGroup according
 * to templateType (3 or 5; other values add nothing). It passes the first tile list to
 * bindPoiDealSection and, for template 5, the second to bindTileAreaPanel. bindPoiDealSection
 * fills a ViewPager through PoiDealPagerAdapter, whose pages are RecyclerViews built by
 * buildPoiDealList and filled by PoiDealAdapter, while bindTileAreaPanel fills a two-column grid
 * through TileAreaAdapter. ItemSpaceDecoration spaces both kinds of grid, and computeNarrowScreen
 * decides where labels are shortened.
 */
package com.sankuai.movie.movie.search.click;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.databinding.HavefunBlockListBinding;
import com.sankuai.movie.databinding.HavefunBlockListItemBinding;
import com.sankuai.movie.databinding.SearchBottomBlockBinding;
import com.sankuai.movie.movie.search.model.TitleAreaData;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class TitleAreaHelper {

    /**
     * Patch hook shared by the static methods of this class. Each method first passes its
     * arguments and a fixed numeric key to PatchProxy.isSupport; when that returns true it hands
     * the call to accessDispatch and skips its own body, returning whatever the dispatch returns
     * where a result is needed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Inflates the block for data.templateType into layout, attached at once because inflate is
     * called with true, and binds it; data must not be null since its fields are read directly.
     * Template 3 adds nothing unless its first group has data. Template 5 always inflates its
     * block and hides each half that has no data.
     */
    public static void bindTitleArea(ViewGroup layout, TitleAreaData data) {

        Object[] objArr = {layout, data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4048954)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4048954);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(layout.getContext());

        // 模板3为单页列表，模板5为分页列表并附带宫格入口
        if (data.templateType == 3) {
            // tileAreaList is a list of groups; this template reads only element 0 of group 0, and
            // it returns before inflating anything when either level is null or empty.
            if (data.tileAreaList == null || data.tileAreaList.isEmpty()) {
                return;
            }
            List<TitleAreaData.TileAreaList> tileAreaList = data.tileAreaList.get(0);

            if (tileAreaList == null || tileAreaList.isEmpty()) {
                return;
            }


            HavefunBlockListBinding binding = HavefunBlockListBinding.inflate(inflater, layout, true);

            // The cast requires layout to hand out MarginLayoutParams to its children; 12dp is
            // then applied to both the left and right sides.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();
            lp.leftMargin = lp.rightMargin = DimensionUtils.dpToPx(12.0F);


            // bindPoiDealSection hides the root when there are fewer than four deals, which is why
            // the exposure below checks visibility instead of reporting unconditionally.
            bindPoiDealSection(binding, tileAreaList.get(0), data.templateType);


            //列表曝光上报
            if (binding.getRoot().getVisibility() == View.VISIBLE) {

                Analyse.sendMge(Analyse.obtainMge()
                        .setLabel("c_j12hn5s3")
                        .setEventId("b_movie_dnz9cew4_mv")
                        .setAction("view"));
            }
        } else if (data.templateType == 5) {

            SearchBottomBlockBinding binding = SearchBottomBlockBinding.inflate(inflater, layout, true);
            // A transparent shape with an intrinsic width of 12dp is used as the divider of
            // rootLayout, so wherever dividers are shown it adds spacing without drawing anything.
            ShapeDrawable porcelinDrawable = new ShapeDrawable();
            porcelinDrawable.setIntrinsicWidth(DimensionUtils.dpToPx(12.0F));
            porcelinDrawable.getPaint().setColor(Color.TRANSPARENT);
            binding.rootLayout.setDividerDrawable(porcelinDrawable);

            if (data.tileAreaList != null && !data.tileAreaList.isEmpty()) {
                List<TitleAreaData.TileAreaList> tileAreaList = data.tileAreaList.get(0);
                if (tileAreaList != null && !tileAreaList.isEmpty()) {
                    // The left half takes 370/750 of the screen width; on a 1080px screen that is
                    // 1080 * 370 / 750 = 532 px after integer division, with the multiplication
                    // done first to keep precision.
                    binding.havefunBlockList.getRoot().getLayoutParams().width = DimensionUtils.getScreenWidth() * 370 / 750;
                    bindPoiDealSection(binding.havefunBlockList, tileAreaList.get(0), data.templateType);
                } else {
                    binding.havefunBlockList.getRoot().setVisibility(View.GONE);
                }
            } else {
                binding.havefunBlockList.getRoot().setVisibility(View.GONE);
            }


            // The grid panel comes from element 0 of group 1; with fewer than two groups, or an
            // empty second group, the tileUrl panel is hidden.
            if (data.tileAreaList != null && data.tileAreaList.size() > 1) {
                List<TitleAreaData.TileAreaList> tileAreaList = data.tileAreaList.get(1);
                if (tileAreaList != null && !tileAreaList.isEmpty()) {
                    bindTileAreaPanel(layout, tileAreaList.get(0), binding);
                } else {
                    binding.tileUrl.setVisibility(View.GONE);
                }
            } else {
                binding.tileUrl.setVisibility(View.GONE);
            }


            //列表曝光上报
            if (binding.havefunBlockList.getRoot().getVisibility() == View.VISIBLE
                    || binding.tileUrl.getVisibility() == View.VISIBLE) {
                Analyse.sendMge(Analyse.obtainMge()
                        .setLabel("c_j12hn5s3")
                        .setEventId("b_movie_85adp8pq_mv")
                        .setAction("view"));
            }
        }
    }

    /**
     * Fills the right-hand grid panel of template 5: two title images, an optional "more" link and
     * a two-column grid of tiles from tileAreaList.tileUrl. The binding is freshly inflated for
     * each bindTitleArea call, so the decoration and adapter are added only once to each view.
     */
    private static void bindTileAreaPanel(ViewGroup layout, final TitleAreaData.TileAreaList tileAreaList, SearchBottomBlockBinding binding) {
        Object[] objArr = {layout, tileAreaList, binding};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11188579)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11188579);
            return;
        }
        ImageLoader loader = ServiceLoaderFacade.load(MovieApplication.getAppContext(), ImageLoader.class);
        // Both image URLs go through ImageUrlUtils.getResizedUrl with the same 0 and 16 arguments
        // that bindPoiDealSection uses for its title images.
        String titleUrl = ImageUrlUtils.getResizedUrl(tileAreaList.mainTitleImageUrl, 0, 16);
        String titleTagUrl = ImageUrlUtils.getResizedUrl(tileAreaList.mainTitleTagUrl, 0, 16);
        loader.load(binding.ivTitleTile, titleUrl);
        loader.load(binding.ivTagTile, titleTagUrl);

        // The link shows only when showMore is set and showMoreLink is non-empty; the same
        // condition gates the exposure event below, so the exposure and the visibility stay in
        // step.
        binding.tvMore.setVisibility(tileAreaList.showMore && !TextUtils.isEmpty(tileAreaList.showMoreLink)
                ? View.VISIBLE : View.GONE);

        // On narrow screens the button keeps its visibility, but its text is cleared.
        if (computeNarrowScreen()) {
            binding.tvMore.setText("");
        }
        if (tileAreaList.showMore && !TextUtils.isEmpty(tileAreaList.showMoreLink)) {
            Analyse.sendMge(Analyse.obtainMge()
                    .setLabel("c_j12hn5s3")
                    .setEventId("b_movie_2tsldy75_mv")
                    .setAction("view"));
        }

        // The click handler is attached even when the button is hidden; it checks the link again,
        // so an empty link never opens anything or reports a click.
        binding.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (!TextUtils.isEmpty(tileAreaList.showMoreLink)) {
                    MovieIntents.openUri(view.getContext(), tileAreaList.showMoreLink);

                    Analyse.sendMge(Analyse.obtainMge()
                            .setLabel("c_j12hn5s3")
                            .setEventId("b_movie_2tsldy75_mc")
                            .setAction("click")
                            .setFlag(true)
                    );
                }
            }
        });


        // The decoration's span count must equal the GridLayoutManager's two columns, because
        // ItemSpaceDecoration computes offsets from its own spanCount rather than from the
        // manager's.
        binding.recycleView.addItemDecoration(new ItemSpaceDecoration(2));
        binding.recycleView.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(layout.getContext(), 2);
        binding.recycleView.setLayoutManager(manager);
        TileAreaAdapter adapter = new TileAreaAdapter(tileAreaList);
        binding.recycleView.setAdapter(adapter);
    }

    /**
     * Adds horizontal gaps between grid columns and a top gap above every row but the first. Each
     * gap is split between neighbouring cells, so the outer edges get no offset.
     */
    static final class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Column count used for the offset calculation; it must match the span count of the
         * GridLayoutManager it decorates.
         */
        public int spanCount;

        public ItemSpaceDecoration(int spanCount) {
            Object[] objArr = {Integer.valueOf(spanCount)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11919481)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11919481);
                return;
            }
            this.spanCount = spanCount;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            Object[] objArr = {outRect, view, parent, state};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10195682)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10195682);
                return;
            }

            // Views that are being removed, or that are not yet bound to an adapter position,
            // report NO_POSITION and receive no offsets.
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (!(layoutManager instanceof GridLayoutManager)) {
                return;
            }

            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
            // row holds the span index, which is the cell's column, and column holds its span
            // size; with the default lookup the span index is position % spanCount.
            int row = lookup.getSpanIndex(position, spanCount);
            int column = lookup.getSpanSize(position);
            int space = DimensionUtils.dpToPx(10.0F);
            // Worked example with spanCount 2 and a space of 30px: position 0 (index 0, size 1)
            // gets left 0 and right 30 - 15 = 15; position 1 (index 1) gets left 15 and right 30 -
            // 30 = 0. The two cells are 30px apart and flush with the edges. With spanCount 1 both
            // sides are 0.
            outRect.left = (space * row) / spanCount;
            outRect.right = space - (space * (row + column)) / spanCount;
            // Items from position spanCount onward sit in the second row or later, as long as each
            // spans one cell, and get a top gap of one space.
            if (position >= spanCount) {
                outRect.top = space;
            }
        }
    }

    /**
     * Binds one list block: title images, an optional "more" link and a ViewPager of deal pages.
     * Template 5 needs at least 3 deals and template 3 at least 4; otherwise the block is hidden
     * and nothing else is bound. Splitting the deals into pages is left to PoiDealPagerAdapter.
     */
    private static void bindPoiDealSection(HavefunBlockListBinding havefunBinding, TitleAreaData.TileAreaList tileAreaList, int templateType) {
        Object[] objArr = {havefunBinding, tileAreaList, Integer.valueOf(templateType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8072221)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8072221);
            return;
        }


        if (havefunBinding == null) {
            return;
        }

        //模板5至少需要3条数据，模板3至少需要4条数据
        if (templateType == 5 && (tileAreaList == null
                || tileAreaList.entPoiDealInfos == null || tileAreaList.entPoiDealInfos.size() < 3)) {
            havefunBinding.getRoot().setVisibility(View.GONE);
            return;
        }

        if (templateType == 3 && (tileAreaList == null
                || tileAreaList.entPoiDealInfos == null || tileAreaList.entPoiDealInfos.size() <  4)) {
            havefunBinding.getRoot().setVisibility(View.GONE);
            return;
        }

        // With 4 or 5 deals, template 3 shows only four, because PoiDealPagerAdapter trims 5 to 4.
        // That is two rows in its two-column grid, so the block height is fixed at 150dp; from 6
        // deals on, the layout's own height applies.
        if (templateType == 3 && tileAreaList.entPoiDealInfos.size() <  6) {
            havefunBinding.getRoot().getLayoutParams().height= DimensionUtils.dpToPx(150.0F);
        }

        ImageLoader loader = ServiceLoaderFacade.load(MovieApplication.getAppContext(), ImageLoader.class);
        String titleUrl = ImageUrlUtils.getResizedUrl(tileAreaList.mainTitleImageUrl, 0, 16);
        String titleTagUrl = ImageUrlUtils.getResizedUrl(tileAreaList.mainTitleTagUrl, 0, 16);

        loader.load(havefunBinding.ivTitle, titleUrl);
        loader.load(havefunBinding.ivTag, titleTagUrl);


        havefunBinding.tvMoreHavefun.setVisibility(tileAreaList.showMore
                && !TextUtils.isEmpty(tileAreaList.showMoreLink) ? View.VISIBLE : View.GONE);

        //模板5在窄屏上清空“查看更多”按钮的文字
        if (templateType == 5 && computeNarrowScreen()) {
            havefunBinding.tvMoreHavefun.setText("");
        }
        // The event ids differ by template so the two layouts are reported separately; the
        // condition mirrors the visibility of tvMoreHavefun.
        if (tileAreaList.showMore && !TextUtils.isEmpty(tileAreaList.showMoreLink)) {
            Analyse.sendMge(Analyse.obtainMge()
                    .setLabel("c_j12hn5s3")
                    .setEventId(templateType == 5 ? "b_movie_00m9w5mq_mv" : "b_movie_29p60hdv_mv")
                    .setAction("view"));
        }
        havefunBinding.tvMoreHavefun.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (!TextUtils.isEmpty(tileAreaList.showMoreLink)) {
                    MovieIntents.openUri(view.getContext(), tileAreaList.showMoreLink);
                    Analyse.sendMge(Analyse.obtainMge()
                            .setLabel("c_j12hn5s3")
                            .setEventId(templateType == 5
                                    ? "b_movie_00m9w5mq_mc"
                                    : "b_movie_29p60hdv_mc")
                            .setFlag(true)
                            .setAction("click"));
                }
            }
        });
        // The adapter receives the full deal list and does the slicing into pages itself.
        PoiDealPagerAdapter adapter = new PoiDealPagerAdapter(tileAreaList.entPoiDealInfos, templateType);
        havefunBinding.viewPager.setAdapter(adapter);
        // For template 5 with 3 deals per page, 9 deals give 3 pages and an indicator 27dp wide (3
        // × 9dp); 18 deals give 6 pages, or 54dp, which is capped at 50dp. A single page, and
        // template 3, which always has one page, hide the indicator.
        if (adapter.getCount() > 1 && templateType == 5) {
            int pageCount = adapter.getCount();
            ViewGroup.LayoutParams layoutParams = havefunBinding.indicator.getLayoutParams();
            layoutParams.width = Math.min(DimensionUtils.dpToPx(50.0F), pageCount * DimensionUtils.dpToPx(9.0F));
            havefunBinding.indicator.setLayoutParams(layoutParams);
            havefunBinding.llGuideIndicator.setVisibility(View.VISIBLE);
            havefunBinding.indicator.setViewPager(havefunBinding.viewPager);
            havefunBinding.indicator.setRadiusPx(DimensionUtils.dpToPx(1.5f));
        } else {
            havefunBinding.llGuideIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Extracts the categoryIds query parameter from a URL nested in the url query parameter of
     * tileJumpUrl. getQueryParameter already decodes the outer value once and URLDecoder decodes
     * it again, so a doubly encoded inner URL still parses; this second pass also turns '+' into a
     * space. Returns "" for empty input, a missing url parameter or any parse error, but null when
     * the inner URL has no categoryIds.
     */
    private static String parseCategoryId(String tileJumpUrl) {
        Object[] objArr = {tileJumpUrl};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10000704)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10000704);
        }
        if (TextUtils.isEmpty(tileJumpUrl)) {
            return "";
        }
        try {
            Uri uri = Uri.parse(tileJumpUrl);
            if (uri == null) {
                return "";
            }
            String urlParam = uri.getQueryParameter("url");
            if (urlParam == null) {
                return "";
            }
            Uri webUri = Uri.parse(URLDecoder.decode(urlParam, "UTF-8"));
            return webUri.getQueryParameter("categoryIds");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Public entry used by TileAreaAdapter to fill the category analytics field; its results are
     * those of parseCategoryId, including a possible null.
     */
    public static String getCategoryId(String tileJumpUrl) {
        return parseCategoryId(tileJumpUrl);
    }

    /**
     * ViewHolder that keeps the view binding whose root becomes itemView, so bind code can reach
     * child views without looking them up.
     */
    static final class BindingHolder<T extends androidx.viewbinding.ViewBinding> extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public T binding;

        public BindingHolder(T binding) {
            super(binding.getRoot());
            Object[] objArr = {binding};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10730250)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10730250);
                return;
            }
            this.binding = binding;
        }

        /**
         * Raw-typed accessor; callers cast the result back to the concrete binding type, as
         * bindPoiDeal does.
         */
        public static androidx.viewbinding.ViewBinding getBinding(BindingHolder holder) {
            return holder.binding;
        }
    }

    /**
     * Splits the deal list into ViewPager pages, each rendered as its own RecyclerView. The pages
     * are subList views over the caller's list, not copies, so that list must not be structurally
     * changed while the adapter is in use.
     */
    static final class PoiDealPagerAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int templateType;
        public List<List<TitleAreaData.PoiDealInfo>> pages;

        public PoiDealPagerAdapter(List<TitleAreaData.PoiDealInfo> deals, int templateType) {
            Object[] objArr = {deals, Integer.valueOf(templateType)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13489717)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13489717);
                return;
            }
            this.pages = new ArrayList<>();
            // Template 5 uses pages of exactly three deals, and the remainder after integer
            // division is dropped: 8 deals give 2 pages showing 6 deals.
            if (templateType == 5) {
                for (int i = 0; i < deals.size() / 3; i++) {
                    this.pages.add(deals.subList(i * 3, (i + 1) * 3));
                }
            } else {
                // Other templates use a single page trimmed to an even count for the two-column
                // grid: 5 deals become 4, more than 5 become the first 6, and 4 or fewer pass
                // unchanged.
                if (deals.size() == 5) {
                    deals = deals.subList(0, 4);
                } else if (deals.size() > 5) {
                    deals = deals.subList(0, 6);
                }
                this.pages.add(deals);
            }
            this.templateType = templateType;
        }

        @Override
        public final int getCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13598087)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13598087)).intValue();
            }
            return pages.size();
        }

        @Override
        public final Object instantiateItem(ViewGroup layout, int index) {
            Object[] objArr = {layout, Integer.valueOf(index)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7750192)) {
                return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7750192);
            }
            // Only the first page of template 5 shows rank numbers. index % getCount() equals
            // index for any valid page index, and it is passed on as the page number for
            // analytics.
            View page = createPoiDealList(layout.getContext(), pages.get(index), templateType,
                    index == 0 && templateType == 5, index % getCount());
            // Each page is added to the container and returned itself as the key, which is why
            // isViewFromObject compares identity and destroyItem removes that same view.
            layout.addView(page, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return page;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            Object[] objArr = {container, Integer.valueOf(position), object};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9354803)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9354803);
            } else {
                container.removeView((View) object);
            }
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Object[] objArr = {view, object};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12809781)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12809781)).booleanValue();
            }
            return view == object;
        }
    }

    /**
     * Binds the deals of one page into list rows, sending a view event on each bind and a click
     * event on each tap. showIndex toggles the rank badge, and pageNo is reported only for
     * template 5.
     */
    static class PoiDealAdapter extends RecyclerView.Adapter {
        private final List poiDeals;
        private final Context context;

        private final boolean showIndex;
        private final int pageNo;
        private final int templateType;

        /**
         * The image loader is resolved once per adapter from the application context and reused
         * for every row.
         */
        private final ImageLoader imageLoader = ServiceLoaderFacade
                .load(MovieApplication.getAppContext(), ImageLoader.class);

        public PoiDealAdapter(Context context, List poiDeals, boolean showIndex, int templateType, int pageNo) {
            this.context = context;
            this.poiDeals = poiDeals;
            this.showIndex = showIndex;
            this.templateType = templateType;
            this.pageNo = pageNo;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Unchecked cast; it holds because createPoiHolder is the only factory for this
            // adapter's holders.
            bindPoiDeal((BindingHolder<HavefunBlockListItemBinding>) holder, position);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createPoiHolder(parent, viewType);
        }

        private BindingHolder<HavefunBlockListItemBinding> createPoiHolder(ViewGroup layout, int viewType) {


            HavefunBlockListItemBinding binding = HavefunBlockListItemBinding.inflate(LayoutInflater.from(context), layout, false);
            return new BindingHolder<>(binding);
        }

        /**
         * Fills one row: name, optional rank, cover image, price and coupon label, plus the
         * analytics map that the exposure and click events share.
         */
        private void bindPoiDeal(BindingHolder<HavefunBlockListItemBinding> poiHolder, final int position) {
            HavefunBlockListItemBinding binding = (HavefunBlockListItemBinding) BindingHolder.getBinding(poiHolder);
            final TitleAreaData.PoiDealInfo deal = (TitleAreaData.PoiDealInfo) poiDeals.get(position);
            binding.tvTitle.setText(deal.poiName);
            binding.tvOrder.setVisibility(showIndex ? View.VISIBLE : View.GONE);
            // The rank is 1-based within the page, so the first row shows 1.
            binding.tvOrder.setText(String.valueOf(position + 1));
            Typeface typeface;
            try {
                // The font asset is loaded on every bind; any failure to read it falls back to the
                // default typeface rather than failing the bind.
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DrareVelHeiTi-Regular.otf");
            } catch (Exception e) {
                typeface = Typeface.DEFAULT;
            }

            binding.tvOrder.setTypeface(typeface);

            String imageUrl = ImageUrlUtils.getResizedUrl(deal.headPictureUrl, 46, 46);
            imageLoader.loadWithPlaceHoderAndError(binding.ivCover, imageUrl, R.drawable.bg_default_cat_gray, R.drawable.bg_default_cat_gray);
            binding.ivCover.setRadiusDp(6.0F);

            // There are three price cases: an empty price hides the prefix, price and suffix;
            // exactly "0" shows the free label with no prefix or suffix; anything else is shown as
            // given.
            if (TextUtils.isEmpty(deal.lowPrice)) {
                binding.tvPricePrefix.setVisibility(View.GONE);
                binding.tvPrice.setVisibility(View.GONE);
                binding.tvPriceSuffix.setVisibility(View.GONE);
            } else if (Objects.equals(deal.lowPrice, "0")) {
                binding.tvPricePrefix.setVisibility(View.GONE);
                binding.tvPrice.setText("免费");
                binding.tvPriceSuffix.setVisibility(View.GONE);

            } else {
                binding.tvPrice.setText(deal.lowPrice);
            }


            // A received coupon takes precedence over an available one. On narrow screens the
            // amount is dropped when the price and amount strings together exceed 3 characters.
            // Price "39" with amount "5" gives "395", length 3, so the full text stays, while
            // "129" and "10" give 5 characters and the short label. A null lowPrice concatenates
            // as "null", which alone exceeds 3.
            if (!TextUtils.isEmpty(deal.receivedCouponAmount)) {
                if (isNarrowScreen() && (deal.lowPrice + deal.receivedCouponAmount).length() > 3) {
                    binding.tvCoupon.setText("已领券");
                } else {
                    binding.tvCoupon.setText("已领" + deal.receivedCouponAmount + "元券");
                }
            } else if (!TextUtils.isEmpty(deal.couponAmount)) {
                if (isNarrowScreen() && (deal.lowPrice + deal.couponAmount).length() > 3) {
                    binding.tvCoupon.setText("可领券");
                } else {
                    binding.tvCoupon.setText("可领" + deal.couponAmount + "元券");
                }
            } else {
                binding.tvCoupon.setVisibility(View.GONE);
            }


            final HashMap<String, Object> params = new HashMap<>();
            params.put("poi_id", deal.poiId);
            // index is the 0-based row position within the page, unlike the 1-based rank that is
            // shown.
            params.put("index", position);

            if (templateType == 5) {
                params.put("page_no", pageNo);
            }

            // The value is got when a coupon was received, unclaimed when one is only available
            // and no otherwise, following the same precedence as the coupon label above.
            params.put("activity_type", !TextUtils.isEmpty(deal.receivedCouponAmount)
                    ? "got"
                    : (TextUtils.isEmpty(deal.couponAmount) ? "no" : "unclaimed"));


            // The listener captures the params map, so the click event carries the same extras as
            // this row's exposure.
            binding.getRoot().setOnClickListener(view -> openPoiDeal(deal, templateType, params, view));

            //列表项曝光上报
            Analyse.sendMge(Analyse.obtainMge()
                    .setLabel("c_j12hn5s3")
                    .setEventId(templateType == 5
                            ? "b_movie_jd9oe4fj_mv"
                            : "b_movie_zx1oi2hu_mv")
                    .setExtras(params)
                    .setAction("view"));

        }

        /**
         * Opens the deal's jumpUrl and reports a click; an empty jumpUrl does nothing and reports
         * no click.
         */
        static void openPoiDeal(TitleAreaData.PoiDealInfo deal, int templateType, HashMap<String, Object> params, View view) {

            if (TextUtils.isEmpty(deal.jumpUrl)) {
                return;
            }

            MovieIntents.openUri(view.getContext(), deal.jumpUrl);


            //列表项点击上报
            Analyse.sendMge(Analyse.obtainMge()
                    .setLabel("c_j12hn5s3")
                    .setEventId(templateType == 5
                            ? "b_movie_jd9oe4fj_mc"
                            : "b_movie_zx1oi2hu_mc")
                    .setAction("click")
                    .setExtras(params)
                    .setFlag(true));

        }

        @Override
        public final int getItemCount() {
            return poiDeals.size();
        }
    }

    /**
     * Grid adapter for the tile panel, with one cell per entry of tileAreaList.tileUrl.
     */
    static class TileAreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final TitleAreaData.TileAreaList tileAreaList;

        public TileAreaAdapter(TitleAreaData.TileAreaList tileAreaList) {
            this.tileAreaList = tileAreaList;
        }

        /**
         * Builds each cell in code: a vertical, horizontally centred LinearLayout 46dp tall that
         * holds a 32dp square image and a single-line, end-ellipsized 12dp label. onBindViewHolder
         * finds the views again by the string tags set here, so those tags must match.
         */
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            Context context = parent.getContext();

            LinearLayout layout = new LinearLayout(context);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(46.0F)));

            ImageView imageView = new ImageView(context);
            imageView.setTag("imageView");
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layout.addView(imageView, DimensionUtils.dpToPx(32.0F), DimensionUtils.dpToPx(32.0F));

            TextView textView = new TextView(context);
            textView.setTag("textView");
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(0xFF333333);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
            textView.setIncludeFontPadding(false);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            layout.addView(textView, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // layout.
            return new RecyclerView.ViewHolder(layout) {

            };
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ImageLoader imageLoader = ServiceLoaderFacade.load(MovieApplication.getAppContext(), ImageLoader.class);

            ImageView imageView = (ImageView) holder.itemView.findViewWithTag("imageView");
            // getItemCount reads the same tileUrl list, so get(position) stays in range as long as
            // that list is not changed after the adapter is set.
            final TitleAreaData.TileUrl tileUrl = tileAreaList.tileUrl.get(position);

            String imgUrl = ImageUrlUtils.getResizedUrl(tileUrl.pictureUrl, 32, 32);
            imageLoader.loadWithPlaceHoderAndError(imageView, imgUrl, R.drawable.bg_default_cat_gray, R.drawable.bg_default_cat_gray);

            TextView textView = (TextView) holder.itemView.findViewWithTag("textView");
            textView.setText(tileUrl.pictureText);

            // Extras for both tile events: the 0-based index, the label text and the category
            // parsed from the jump URL, which may be "" or null.
            final HashMap<String, Object> params = new HashMap<>();
            params.put("index", position);
            params.put("name", tileUrl.pictureText);
            params.put("category", getCategoryId(tileUrl.tileJumpUrl));

            final View.OnClickListener clickListener = view -> openTileLink(tileUrl, params, view);
            holder.itemView.setOnClickListener(clickListener);


            //宫格项曝光上报
            Analyse.sendMge(Analyse.obtainMge()
                    .setLabel("c_j12hn5s3")
                    .setEventId("b_movie_vk7li99g_mv")
                    .setExtras(params)
                    .setAction("view"));
        }

        /**
         * Opens the tile's link and reports the click only when tileJumpUrl is non-empty.
         */
        static void openTileLink(TitleAreaData.TileUrl tileUrl, HashMap<String, Object> params, View view) {
            if (!TextUtils.isEmpty(tileUrl.tileJumpUrl)) {
                MovieIntents.openUri(view.getContext(), tileUrl.tileJumpUrl);

                //宫格项点击上报
                Analyse.sendMge(Analyse.obtainMge()
                        .setLabel("c_j12hn5s3")
                        .setEventId("b_movie_vk7li99g_mc")
                        .setExtras(params)
                        .setFlag(true)
                        .setAction("click"));


            }
        }

        @Override
        public final int getItemCount() {
            // A null tileUrl list yields an empty grid instead of failing.
            return tileAreaList.tileUrl == null ? 0 : tileAreaList.tileUrl.size();
        }
    }

    /**
     * Public entry used by PoiDealPagerAdapter to build each page view.
     */
    public static View createPoiDealList(Context context, List poiDeals, int templateType, boolean showIndex, int pageNo) {
        return buildPoiDealList(context, poiDeals, templateType, showIndex, pageNo);
    }

    /**
     * Builds one page: a RecyclerView with 12dp horizontal padding whose grid has two columns for
     * template 3 and one otherwise. ItemSpaceDecoration spaces it using the same column count. The
     * boolean is packed into a Byte only for the patch dispatch array.
     */
    private static View buildPoiDealList(Context context, List<TitleAreaData.PoiDealInfo> poiDeals, int templateType, boolean showIndex, int pageNo) {
        Object[] objArr = {context, poiDeals, Integer.valueOf(templateType), Byte.valueOf(showIndex ? (byte) 1 : (byte) 0), Integer.valueOf(pageNo)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14852411)) {
            return (View) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14852411);
        }

        RecyclerView recyclerView = new RecyclerView(context);

        recyclerView.setPadding(DimensionUtils.dpToPx(12.0F), 0, DimensionUtils.dpToPx(12.0F), 0);

        recyclerView.setHasFixedSize(true);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new GridLayoutManager(context, templateType == 3 ? 2 : 1));
        recyclerView.addItemDecoration(new ItemSpaceDecoration(templateType == 3 ? 2 : 1));
        recyclerView.setAdapter(new PoiDealAdapter(context, poiDeals, showIndex, templateType, pageNo));
        return recyclerView;
    }

    /**
     * Narrow means the screen width converted to dp is under 375. A 1080px-wide screen at density
     * 3 is 360dp and counts as narrow, while 1125px at density 3 is exactly 375dp and does not.
     */
    private static boolean computeNarrowScreen() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4229759)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4229759)).booleanValue();
        }

        return DimensionUtils.pxToDp(DimensionUtils.getScreenWidth()) < 375;
    }

    /**
     * Public entry used by PoiDealAdapter when it picks its coupon labels.
     */
    public static boolean isNarrowScreen() {
        return computeNarrowScreen();
    }
}
