/*
 * Renders a billboard card: a title image, a cover background, a short title and three ranked
 * project rows. Each row has a poster, a rank icon and a title, plus either a hot value or a score
 * with stars. The constructor inflates the layout but does not look up the rows. setStyle stores
 * the style and calls bindViews, which collects the rows and their children into parallel lists
 * indexed by row. setData loads the card images and then calls setList, which fills row i from
 * projectList entry i and attaches a BillboardItemClickListener that routes clicks back through
 * dispatchItemClick to onItemClick. Because the style decides which lists exist, setStyle must run
 * before setData.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import com.sankuai.movie.community.FeedCornersGifView;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.home.bean.FallFeed;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FeedBillboardCardView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Parallel lists filled by bindViews: entry i of each list belongs to row i, so setList reads
     * them all with one index. hotValueViews is filled only for styles 303 and 305; scoreViews and
     * starLayouts only for the other styles.
     */
    public List<ConstraintLayout> listLayouts;
    public List<FeedCornersGifView> logoViews;
    public List<AppCompatImageView> numIcons;
    public AppCompatImageView logoView;
    public TextView titleView;
    public AppCompatImageView topBgView;
    public List<FeedItemTitleBlock> titleBlocks;
    public List<TextView> hotValueViews;
    public List<TextView> scoreViews;
    public List<LinearLayout> starLayouts;
    /**
     * Taken from ServiceLoaderFacade in the constructor; every image in the card is loaded through
     * its advanceLoad.
     */
    public ImageLoader imageLoader;
    /**
     * Read by both bindViews and setList, and their identical style tests decide which of the row
     * lists setList indexes.
     */
    public int style;

    private FeedBillboardCardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, 0);
        Object[] args = {context, attributeSet, 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10143112)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10143112);
            return;
        }
        // The lists are created before initView so that setStyle can fill them later; a dispatched
        // call skips this, leaving them null.
        this.listLayouts = new ArrayList<>();
        this.logoViews = new ArrayList<>();
        this.numIcons = new ArrayList<>();
        this.titleBlocks = new ArrayList<>();
        this.hotValueViews = new ArrayList<>();
        this.scoreViews = new ArrayList<>();
        this.starLayouts = new ArrayList<>();
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        initView(context);
    }

    public FeedBillboardCardView(Context context) {
        this(context, null);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3553101)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3553101);
        }
    }

    private FeedBillboardCardView(Context context, AttributeSet attributeSet) {
        this(context, null, 0);
        Object[] args = {context, null};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8134284)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8134284);
        }
    }

    /**
     * Styles 303 and 305 show the hot value; the others show score and stars.
     */
    public final void setStyle(int style) {
        Object[] args = {style};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8208936)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8208936);
            return;
        }
        this.style = style;
        // bindViews appends to the lists without clearing them, so after one call each list holds
        // three entries, which is the count setList's size check compares against.
        bindViews();
    }

    private void initView(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15882350)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15882350);
            return;
        }
        View.inflate(context, R.layout.movie_falls_feed_billboard_type_card, this);
        // The card background is set in code after inflation, so it applies whatever the inflated
        // layout declares.
        setBackgroundResource(R.drawable.movie_falls_feed_bill_bg);
    }

    private void bindViews() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7642770)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7642770);
            return;
        }
        this.logoView = (AppCompatImageView) findViewById(R.id.logo_iv);
        this.titleView = (TextView) findViewById(R.id.title_tv);
        this.topBgView = (AppCompatImageView) findViewById(R.id.top_bg);
        // Rows are added in display order, so the list index equals the rank index 0 to 2 that
        // setList and the click log use.
        this.listLayouts.add((ConstraintLayout) findViewById(R.id.list_one));
        this.listLayouts.add((ConstraintLayout) findViewById(R.id.list_two));
        this.listLayouts.add((ConstraintLayout) findViewById(R.id.list_three));
        // Runs after the three adds because it reads the first entry of listLayouts.
        adjustLogoSize();
        for (int i = 0; i < this.listLayouts.size(); i++) {
            ConstraintLayout constraintLayout = this.listLayouts.get(i);
            // Each row shows only the block for its style and registers only that block's views.
            if (this.style == 303 || this.style == 305) {
                constraintLayout.findViewById(R.id.comment_layout).setVisibility(View.GONE);
                constraintLayout.findViewById(R.id.hot_layout).setVisibility(View.VISIBLE);
                this.hotValueViews.add((TextView) constraintLayout.findViewById(R.id.hot_value_tv));
            } else {
                constraintLayout.findViewById(R.id.hot_layout).setVisibility(View.GONE);
                constraintLayout.findViewById(R.id.comment_layout).setVisibility(View.VISIBLE);
                this.scoreViews.add((TextView) constraintLayout.findViewById(R.id.score_tv));
                this.starLayouts.add((LinearLayout) constraintLayout.findViewById(R.id.star_layout));
            }
            // Row 0 keeps its layout margin; rows 1 and 2 get 4dp and 3dp top margins on their
            // poster. The params object is changed in place and only when it is a
            // ConstraintLayout.LayoutParams.
            ViewGroup.LayoutParams layoutParams = ((FeedCornersGifView) constraintLayout.findViewById(R.id.logo_iv)).getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) layoutParams;
                if (i == 1) {
                    constraintParams.topMargin = DimensionUtils.dpToPx(4.0f);
                } else if (i == 2) {
                    constraintParams.topMargin = DimensionUtils.dpToPx(3.0f);
                }
            }
            this.logoViews.add((FeedCornersGifView) constraintLayout.findViewById(R.id.logo_iv));
            this.numIcons.add((AppCompatImageView) constraintLayout.findViewById(R.id.num_icon));
            this.titleBlocks.add((FeedItemTitleBlock) constraintLayout.findViewById(R.id.title_layout));
        }
    }

    private void adjustLogoSize() {
        ViewGroup.LayoutParams layoutParams;
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7517498)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7517498);
            return;
        }
        // Only the first row's rank icon view is resized, to 26x27dp, which matches the 26x27 icon
        // size setList requests for row 0; the other rows keep their layout size and load 17x18
        // icons.
        if (!CollectionUtils2.isEmpty(this.listLayouts) && (layoutParams = this.listLayouts.get(0).findViewById(R.id.num_icon).getLayoutParams()) != null) {
            layoutParams.width = DimensionUtils.dpToPx(26.0f);
            layoutParams.height = DimensionUtils.dpToPx(27.0f);
        }
    }

    public final void setData(FallFeed.BillBoardWithProjectVO billBoardWithProjectVO) {
        Object[] args = {billBoardWithProjectVO};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7781907)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7781907);
            return;
        }
        if (billBoardWithProjectVO != null) {
            // The title image is requested at 57x17 with disk caching off; URLs containing .gif
            // also skip the memory cache.
            if (!TextUtils.isEmpty(billBoardWithProjectVO.titleUrl)) {
                RequestOptions.Builder builder = new RequestOptions.Builder().errorResId(R.drawable.movie_shape_feed_item_default).placeholderResId(R.drawable.movie_shape_feed_item_default).disableDiskCache();
                if (!TextUtils.isEmpty(billBoardWithProjectVO.titleUrl) && billBoardWithProjectVO.titleUrl.contains(".gif")) {
                    builder = builder.disableMemoryCache();
                }
                this.imageLoader.advanceLoad(this.logoView, ImageUrlUtils.getResizedUrl(billBoardWithProjectVO.titleUrl, 57, 17), builder.build());
            }
            if (!TextUtils.isEmpty(billBoardWithProjectVO.coverUrl)) {
                RequestOptions.Builder builder2 = new RequestOptions.Builder();
                if (!TextUtils.isEmpty(billBoardWithProjectVO.coverUrl) && billBoardWithProjectVO.coverUrl.contains(".gif")) {
                    builder2 = builder2.disableMemoryCache();
                }
                // The cover width is half of the screen width less both feed margins and an 11dp
                // gap, and its height is 160dp. For example, a 1080px screen with a 36px margin at
                // density 3 gives (1080 − 72 − 33) / 2 = 487px by 480px.
                this.imageLoader.advanceLoad(this.topBgView, ImageUrlUtils.getResizedUrlWithFlag(billBoardWithProjectVO.coverUrl, true, ((DimensionUtils.getScreenWidth() - (getContext().getResources().getDimensionPixelOffset(R.dimen.main_feed_margin) * 2)) - DimensionUtils.dpToPx(11.0f)) / 2, DimensionUtils.dpToPx(160.0f)), builder2.build());
            }
            // A missing shortTitle sets empty text instead of leaving the previous card's title.
            this.titleView.setText(TextUtils.isEmpty(billBoardWithProjectVO.shortTitle) ? "" : billBoardWithProjectVO.shortTitle);
            setList(billBoardWithProjectVO);
        }
    }

    private void setList(FallFeed.BillBoardWithProjectVO billBoardWithProjectVO) {
        Object[] args = {billBoardWithProjectVO};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9182990)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9182990);
            return;
        }
        // Rows are bound only when projectList has exactly as many entries as listLayouts. With
        // any other count, including none or a list never filled by setStyle, nothing changes and
        // the rows keep their earlier content.
        if (!CollectionUtils2.isEmpty(billBoardWithProjectVO.projectList) && !CollectionUtils2.isEmpty(this.listLayouts) && billBoardWithProjectVO.projectList.size() == this.listLayouts.size()) {
            for (int i = 0; i < billBoardWithProjectVO.projectList.size(); i++) {
                FallFeed.BaseProjectVO baseProjectVO = billBoardWithProjectVO.projectList.get(i);
                // A row without jumpUrl has its listener cleared, so a listener set by an earlier
                // setData does not stay attached.
                if (!TextUtils.isEmpty(baseProjectVO.jumpUrl)) {
                    this.listLayouts.get(i).setOnClickListener(new BillboardItemClickListener(this, baseProjectVO, i));
                } else {
                    this.listLayouts.get(i).setOnClickListener(null);
                }
                // The poster is requested at 42x57 with the default drawable as placeholder and
                // error image.
                this.imageLoader.advanceLoad(this.logoViews.get(i), ImageUrlUtils.getResizedUrl(baseProjectVO.posterUrl, 42, 57), new RequestOptions.Builder().errorResId(R.drawable.movie_shape_feed_item_default).placeholderResId(R.drawable.movie_shape_feed_item_default).build());
                // The first rank icon is larger than the others
                int[] iArr = {17, 18};
                if (i == 0) {
                    iArr = new int[]{26, 27};
                }
                this.imageLoader.advanceLoad(this.numIcons.get(i), ImageUrlUtils.getResizedUrl(baseProjectVO.topTag, iArr), new RequestOptions.Builder().errorResId(R.drawable.movie_shape_feed_item_default).placeholderResId(R.drawable.movie_shape_feed_item_default).build());
                this.titleBlocks.get(i).setTitle(baseProjectVO.projectName);
                this.titleBlocks.get(i).titleView.setTextSize(12.0f);
                // Uses the same style test as bindViews, so it reads the list that bindViews
                // filled; hotNum and score strings are shown exactly as given.
                if (this.style == 303 || this.style == 305) {
                    this.hotValueViews.get(i).setText(baseProjectVO.hotNum);
                } else {
                    this.scoreViews.get(i).setText(baseProjectVO.score);
                    setStars(baseProjectVO.score, this.starLayouts.get(i));
                }
            }
        }
    }

    /**
     * Builds the web-page intent for jumpUrl with the application context and starts it from the
     * clicked view's context, then logs the click with the row's project id and index.
     */
    private void onItemClick(FallFeed.BaseProjectVO baseProjectVO, int i, View view) {
        Object[] args = {baseProjectVO, i, view};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10742675)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10742675);
            return;
        }
        view.getContext().startActivity(MovieRouter.webPageIntent2(view.getContext().getApplicationContext(), baseProjectVO.jumpUrl));
        MovieStatistics.logClick(view.getContext(), "b_movie_ubjq1t0h_mc", buildStatParams(i, baseProjectVO), getContext().getString(R.string.show_list_cid), true);
    }

    /**
     * Returns an empty map when the project is null, so the click log then carries no id or index.
     */
    private Map<String, Object> buildStatParams(int i, FallFeed.BaseProjectVO baseProjectVO) {
        Object[] args = {i, baseProjectVO};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4717765)) {
            return (Map) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4717765);
        }
        Map<String, Object> hashMap = new HashMap<>();
        if (baseProjectVO != null) {
            hashMap.put("performance_id", baseProjectVO.id);
            hashMap.put("index", Integer.valueOf(i));
        }
        return hashMap;
    }

    /**
     * Shows five stars for a score out of 10: two points per full star, a remainder gives a half star.
     */
    private void setStars(String str, LinearLayout linearLayout) {
        Object[] args = {str, linearLayout};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13001615)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13001615);
            return;
        }
        try {
            // For example, 7.5 gives 3 full stars (7.5 / 2 truncated), a half star (7.5 % 2 = 1.5)
            // and 1 grey star. 8.0 gives 4 full stars and 1 grey. Any score of 10 or more gives
            // five full stars. An unparsable or missing score leaves the row without stars.
            // Clears the old stars first, so binding again never shows more than five.
            linearLayout.removeAllViews();
            double parseDouble = Double.parseDouble(str);
            int fullStars = (int) (parseDouble / 2.0d);
            // Any nonzero remainder gives a half star, so 7.0 gives 3 full stars, a half star (7.0
            // % 2 = 1.0) and 1 grey star. A negative score such as −1 gives 0 full stars and a
            // remainder of −1, so five grey stars.
            boolean hasHalfStar = parseDouble % 2.0d > 0.0d;
            for (int starIndex = 0; starIndex < 5; starIndex++) {
                AppCompatImageView appCompatImageView = new AppCompatImageView(getContext());
                // Each star is a new 10x10dp image view.
                appCompatImageView.setLayoutParams(new ViewGroup.LayoutParams(DimensionUtils.dpToPx(10.0f), DimensionUtils.dpToPx(10.0f)));
                if (starIndex < fullStars) {
                    appCompatImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_falls_feed_full_star_icon));
                } else if (!hasHalfStar) {
                    appCompatImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_falls_feed_grey_star_icon));
                } else {
                    appCompatImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_falls_feed_harf_star_icon));
                    // Clearing the flag means only the first slot after the full stars can be
                    // half; later slots are grey.
                    hasHalfStar = false;
                }
                linearLayout.addView(appCompatImageView);
            }
        } catch (NumberFormatException | NullPointerException e) {
        }
    }

    /**
     * Static entry point for BillboardItemClickListener, a separate class that cannot call the
     * private onItemClick.
     */
    public static void dispatchItemClick(FeedBillboardCardView feedBillboardCardView, FallFeed.BaseProjectVO baseProjectVO, int i, View view) {
        feedBillboardCardView.onItemClick(baseProjectVO, i, view);
    }
}
