/*
 * Shows a row of tab titles above an image carousel for each publicity area of a movie, and sends
 * analytics events for what is seen and tapped. bindData turns each usable area into a
 * PublicityItem. Each item owns an AutoPlayViewPager, plus an indicator when it has several
 * images, and all of them are stacked hidden in viewPagerContainer. selectTab shows only the
 * chosen carousel, restyles the titles, updates the guide text group and starts auto play, while
 * onVisibilityChanged pauses or resumes that carousel. The container's height is always the root
 * width times heightRatio, and it is recomputed whenever the container's width changes.
 */
package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.adx.AutoPlayViewPager;
import com.drarevel.android.adx.DrarevelAdxViewPagerIndicator;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.moviedetail.MoviePublicityAreaVo;
import com.drarevel.rest.model.moviedetail.MoviePublicityAreaVoModel;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieDetailPublicityListView extends RelativeLayout {

    /**
     * Height as a fraction of width: a 1080 px width gives 1080 * 164 / 690 ≈ 256 px, and the VIP
     * ratio gives 1080 * 268 / 690 ≈ 419 px.
     */
    private static final float HEIGHT_RATIO = 1.f * 164 / 690;
    private static final float HEIGHT_RATIO_VIP = 1.f * 268 / 690;

    /**
     * Chosen again on every bindData from the model's imageType and read by adjustViewPagerHeight.
     */
    public float heightRatio = HEIGHT_RATIO;
    public Group rightGroup;
    public TextView actionText;
    public LinearLayout titlesContainer;
    public FrameLayout viewPagerContainer;

    public Context context;
    /**
     * Index into items, not into publicityList; -1 means no tab has been selected since the last
     * bind.
     */
    public int selectedIndex = -1;
    public long movieId;

    /**
     * The raw list from the model, entries that were skipped included, while items holds only the
     * areas that got a carousel.
     */
    public List<MoviePublicityAreaVo> publicityList;
    public List<PublicityItem> items = new ArrayList<>();

    public MovieDetailPublicityListView(Context context) {
        this(context, null);
    }

    public MovieDetailPublicityListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieDetailPublicityListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * Inflates into this view, sizes the carousel container once before any layout, watches its
     * width, and routes taps on the right-side group to openJumpUrl.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_movie_detail_publicity_list, this, true);
        titlesContainer = (LinearLayout) findViewById(R.id.ll_titles_container);
        viewPagerContainer = (FrameLayout) findViewById(R.id.viewpager_container);
        rightGroup = findViewById(R.id.right_group);
        actionText = findViewById(R.id.referenced_tv_action);
        adjustViewPagerHeight();

        viewPagerContainer.addOnLayoutChangeListener(new PublicityLayoutListener(this));

        // A ConstraintLayout Group is not a view that receives taps, so each view it references
        // gets its own listener, and all of them lead to onItemClick.
        int[] referencedIds = rightGroup.getReferencedIds();
        for (int id : referencedIds) {
            findViewById(id).setOnClickListener(new PublicityClickListener(this));
        }
    }

    private static class PublicityClickListener implements OnClickListener {
        private final MovieDetailPublicityListView listView;

        public PublicityClickListener(MovieDetailPublicityListView listView) {
            this.listView = listView;}

        @Override
        public void onClick(View v) {
            this.listView.onItemClick(v);
        }
    }

    private static class PublicityLayoutListener implements OnLayoutChangeListener {
        private final MovieDetailPublicityListView listView;

        public PublicityLayoutListener(MovieDetailPublicityListView listView) {
            this.listView = listView;
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            this.listView.onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        }
    }

    private static class PublicityRefreshTask implements Runnable {
        private final MovieDetailPublicityListView listView;

        public PublicityRefreshTask(MovieDetailPublicityListView listView) {
            this.listView = listView;
        }

        @Override
        public void run() {
            this.listView.adjustViewPagerHeight();
        }
    }

    private static class PublicityIndexClickListener implements OnClickListener {
        private final MovieDetailPublicityListView listView;
        private final int index;

        public PublicityIndexClickListener(MovieDetailPublicityListView listView, int i) {
            this.listView = listView;
            this.index = i;
        }

        @Override
        public void onClick(View v) {
            this.listView.onTitleClick(this.index, v);
        }
    }

    /**
     * Only a width change matters because the height is derived from width. The resize is posted
     * so the layout params change after the current layout pass rather than inside this callback.
     */
    void onLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft) {
            viewPagerContainer.post(new PublicityRefreshTask(this));
        }
    }

    /**
     * Uses the root view's width, not the container's own width. Before the root has been laid out
     * its width is 0, so the display width is used instead.
     */
    void adjustViewPagerHeight() {
        if (viewPagerContainer == null) {
            return;
        }
        int width = viewPagerContainer.getRootView().getWidth();
        if (width <= 0) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            width = displayMetrics.widthPixels;
        }
        int height = (int) (heightRatio * width);
        ViewGroup.LayoutParams layoutParams = viewPagerContainer.getLayoutParams();
        // Params are only reassigned when the height really differs, so repeated calls with the
        // same width do not request a new layout; with no layout params nothing is changed.
        if (layoutParams != null && layoutParams.height != height) {
            layoutParams.height = height;
            viewPagerContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Rebuilds every tab and carousel from scratch for a new model; a null or empty list hides the
     * whole view and returns before any state is touched.
     */
    public final void bindData(long movieId, MoviePublicityAreaVoModel data) {
        if (data == null || CollectionUtils2.isEmpty(data.list)) {
            this.setVisibility(GONE);
            return;
        }

        // imageType 1 selects the taller ratio; the resize is applied before the views are
        // rebuilt.
        heightRatio = data.imageType == 1 ? HEIGHT_RATIO_VIP : HEIGHT_RATIO;
        adjustViewPagerHeight();

        // Reset so that the selectTab(0) call below is not skipped by its "already selected" guard
        // when the view is bound a second time.
        selectedIndex = -1;
        this.movieId = movieId;
        publicityList = data.list;
        this.setVisibility(VISIBLE);
        // movieId is assigned just above, so the exposure event carries the new movie.
        trackExposure();

        // Old players are stopped before their views are removed and the items list is cleared, so
        // no auto-play timer keeps running on a discarded carousel.
        pauseAll();
        titlesContainer.removeAllViews();
        viewPagerContainer.removeAllViews();
        items.clear();

        // Example: areas [A with a title and 2 images, B without a title, C with a title and 1
        // image] give items [A, C] with title indexes 0 and 1; B has no tab.
        for (int i = 0; i < publicityList.size(); i++) {
            MoviePublicityAreaVo area = publicityList.get(i);
            if (area == null || TextUtils.isEmpty(area.title) || CollectionUtils2.isEmpty(area.showResources)) {
                continue;
            }

            PublicityItem publicityItem = createItem(area);
            items.add(publicityItem);
            // title index must match the position in items
            addTitle(items.size() - 1, area.title);
        }
        // Passed as silent so the first selection sends no tab-click event; if every area was
        // skipped, items is empty and selectTab returns at its guard, so no carousel is shown.
        selectTab(0, true);
    }

    /**
     * Builds one carousel for an area and adds it to viewPagerContainer hidden with auto play off;
     * only selectTab makes it visible and starts it.
     */
    private PublicityItem createItem(MoviePublicityAreaVo area) {
        PublicityItem itemObj = new PublicityItem();
        itemObj.publicityArea = area;

        AutoPlayViewPager player = new AutoPlayViewPager(getContext());
        player.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        player.setDelay(3000);
        player.playOnAttach = false;
        player.setAutoPlay(false);
        player.setVisibility(GONE);

        PublicityPagerAdapter publicityPagerAdapter = new PublicityPagerAdapter(getContext(), area.showResources, area.title);
        player.setAdapter(publicityPagerAdapter);

        // Captured once for the modulo in onPageSelected.
        final int count = CollectionUtils2.isEmpty(area.showResources) ? 0 : area.showResources.size();
        // Dragging stops auto play and returning to idle schedules the next page again. The
        // autoPlaying flag keeps each stop or schedule from being issued twice in a row.
        player.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i2) {
                switch (i2) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        if (itemObj.autoPlaying) {
                            player.stopAutoPlay();
                            itemObj.autoPlaying = false;
                        }
                        break;

                    case ViewPager.SCROLL_STATE_IDLE: {
                        if (CollectionUtils2.isEmpty(area.showResources)) return;
                        if (!itemObj.autoPlaying) {
                            player.scheduleNext();
                            itemObj.autoPlaying = true;
                        }
                        break;
                    }

                    case ViewPager.SCROLL_STATE_SETTLING:
                    default:
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Maps the page to a resource index. With count 3, position 4 gives 1, which
                // trackItemView reports as index 2.
                if (count > 0) {
                    trackItemView(
                            area.title,
                            position % count
                    );
                }
            }
        });
        // An indicator exists only when there are two or more images, and it starts hidden like
        // its player.
        if (count > 1) {
            DrarevelAdxViewPagerIndicator indicator = this.createIndicator(count);
            indicator.setViewPager(player);
            indicator.setVisibility(GONE);
            itemObj.indicator = indicator;
        }
        itemObj.player = player;
        // The player is added before the indicator, so in the FrameLayout the indicator is drawn
        // on top of the images.
        viewPagerContainer.addView(itemObj.player);
        if (itemObj.indicator != null) {
            viewPagerContainer.addView(itemObj.indicator);
        }
        return itemObj;
    }

    /**
     * Creates one full-size ImageView per resource. The images are stretched with FIT_XY to fill
     * the container, and memory caching is disabled for these loads.
     */
    final class PublicityPagerAdapter extends PagerAdapter {

        /**
         * 资源列表
         */
        public List<MoviePublicityAreaVo.ShowResourceVO> resources;

        public ImageLoader imageLoader;
        public RequestOptions imageOptions;

        public String tab;

        public PublicityPagerAdapter(Context context, List<MoviePublicityAreaVo.ShowResourceVO> resources, String tab) {
            this.resources = resources;
            // May yield null, in which case instantiateItem leaves the image empty instead of
            // loading it.
            this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);

            this.imageOptions = new RequestOptions.Builder()
                    .disableMemoryCache()
                    .build();
            this.tab = tab;
        }

        @Override
        public final int getCount() {
            if (resources == null) {
                return 0;
            }

            return resources.size();
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // A null resource still gets an empty ImageView; its tag is null, so tapping it opens
            // nothing.
            final MoviePublicityAreaVo.ShowResourceVO item = this.resources.get(position);

            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (item != null && !TextUtils.isEmpty(item.imageUrl) && this.imageLoader != null) {
                this.imageLoader.advanceLoad(imageView, item.imageUrl, this.imageOptions);
            }
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(imageView, lp);
            imageView.setTag(item);
            // The position becomes the index in trackItemClick.
            imageView.setOnClickListener(new PublicityItemClickListener(this, position));
            return imageView;
        }

        void onResourceClick(int pos, View v) {
            openResource(v, pos);
        }

        /**
         * Reads the resource from the view's tag set in instantiateItem, not from the list;
         * nothing happens without a jumpUrl, and the click event is sent only after the link is
         * opened.
         */
        private void openResource(View view, int index) {
            MoviePublicityAreaVo.ShowResourceVO itemVO = (MoviePublicityAreaVo.ShowResourceVO) view.getTag();
            if (itemVO != null && !TextUtils.isEmpty(itemVO.jumpUrl)) {
                MovieIntents.openUri(getContext(), itemVO.jumpUrl);
                trackItemClick(tab, index);
            }
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem returned, which isViewFromObject
            // matches by identity.
            container.removeView((View) object);
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Per-area state. autoPlaying records whether this view last started or stopped the carousel's
     * auto play, so that start and stop calls are not repeated.
     */
    static final class PublicityItem {
        public MoviePublicityAreaVo publicityArea;
        public AutoPlayViewPager player;
        public DrarevelAdxViewPagerIndicator indicator;
        public boolean autoPlaying = false;
    }

    /**
     * Each title is a vertical LinearLayout with the TextView as child 0 and an underline bar as
     * child 1; selectTab depends on this child order.
     */
    private void addTitle(int i, String title) {
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Every title except the first is spaced 20 dp from the previous one.
        if (i > 0) {
            lp.setMarginStart(DimensionUtils.dpToPx(20.0F));
        }
        container.setLayoutParams(lp);

        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        textView.setLines(1);
        textView.setSingleLine();
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.hex_ffffffff));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textLp.gravity = Gravity.CENTER_HORIZONTAL;
        textLp.bottomMargin = DimensionUtils.dpToPx(2.0F);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        container.addView(textView, textLp);

        View view = new View(getContext());
        view.setBackgroundColor(Color.WHITE);
        view.setLayoutParams(new LinearLayout.LayoutParams(DimensionUtils.dpToPx(18.0F), DimensionUtils.dpToPx(2.0F)));
        // INVISIBLE rather than GONE keeps the bar's space, so title heights do not shift when the
        // selection moves.
        view.setVisibility(INVISIBLE);
        container.addView(view);

        // The stored index is the item's position in items, so the tap selects the matching
        // carousel.
        container.setOnClickListener(new PublicityIndexClickListener(this, i));
        titlesContainer.addView(container);
    }

    void onTitleClick(int index, View view) {
        selectTab(index, false);
    }

    /**
     * Switches the visible carousel. Selecting the tab that is already selected, or an index that
     * is out of range, returns without any change or event.
     */
    private void selectTab(int index, boolean silence) {
        if (CollectionUtils2.isEmpty(publicityList) ||
                CollectionUtils2.isEmpty(items) ||
                index < 0 || index >= items.size() ||
                selectedIndex == index ||
                items.get(index) == null) {
            return;
        }
        // The previous carousel is hidden and its auto play is switched off, so only one player
        // runs at a time.
        if (selectedIndex != -1) {
            PublicityItem item = items.get(selectedIndex);
            item.player.setVisibility(GONE);
            item.player.setAutoPlay(false);
            item.player.stopAutoPlay();
            item.autoPlaying = false;
            if (item.indicator != null) {
                item.indicator.setVisibility(GONE);
            }
        }
        selectedIndex = index;
        // Counts the raw publicityList, skipped entries included; when it has only one entry, no
        // underline is shown.
        boolean muli = publicityList.size() > 1;

        // Restyles every title: the selected one is bold with the first color resource and shows
        // its underline, and the others use the regular typeface and the second color.
        for (int i = 0; i < titlesContainer.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) titlesContainer.getChildAt(i);
            TextView textView = (TextView) linearLayout.getChildAt(0);
            boolean selected = i == index;
            if (textView != null) {
                textView.setTextColor(selected ?
                        ContextCompat.getColor(getContext(), R.color.hex_ffffffff) :
                        ContextCompat.getColor(getContext(), R.color.hex_b3ffffff));
                textView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }

            View view = linearLayout.getChildAt(1);
            if (view != null) {
                if (muli && linearLayout.getChildCount() > 1) {
                    view.setVisibility(selected ? VISIBLE : INVISIBLE);
                } else {
                    view.setVisibility(INVISIBLE);
                }
            }
        }

        PublicityItem item = items.get(index);
        if (item == null || item.publicityArea == null
                || CollectionUtils2.isEmpty(item.publicityArea.showResources)
                || item.player == null) {
            return;
        }
        if (!silence) { // 初始化不计算
            trackMoreClick(item.publicityArea.title);
        }
        trackTabView(item.publicityArea.title, item.publicityArea.jumpUrl);

        // The right-side action group appears only when the area has guide text.
        if (TextUtils.isEmpty(item.publicityArea.guideText)) {
            rightGroup.setVisibility(GONE);
        } else {
            actionText.setText(item.publicityArea.guideText);
            rightGroup.setVisibility(VISIBLE);
        }
        item.player.setVisibility(VISIBLE);
        if (item.indicator != null) {
            item.indicator.setVisibility(VISIBLE);
            item.indicator.refresh();
        }
        // Switching auto play on alone does not start the timer, so the next page is scheduled at
        // once.
        item.player.setAutoPlay(true);
        item.player.scheduleNext();
        item.autoPlaying = true;
        // The currently shown page is reported here because onPageSelected does not fire for it.
        // Math.max guards the modulo against zero.
        trackItemView(
                item.publicityArea.title,
                item.player.getCurrentItem() % Math.max(1, item.publicityArea.showResources.size())
        );
    }
    /**
     * Routes an image tap back to its adapter with the page position.
     */
    private static class PublicityItemClickListener implements OnClickListener {
        private final PublicityPagerAdapter listView;
        private final int index;

        public PublicityItemClickListener(PublicityPagerAdapter a, int i) {
            this.listView = a;
            this.index = i;
        }

        @Override
        public void onClick(View v) {
            this.listView.onResourceClick(this.index, v);
        }
    }
    /**
     * 容器点击
     */
    void onItemClick(View view) {
        openJumpUrl();
    }

    /**
     * 跳转点击事件
     */
    private void openJumpUrl() {
        // Opens the selected area's own jumpUrl, not an image's, and sends the tab-click event
        // only when a link was opened.
        if (CollectionUtils2.isEmpty(items)) {
            return;
        }

        if (selectedIndex == -1) {
            return;
        }

        if (selectedIndex < 0 || selectedIndex >= items.size()) {
            return;
        }

        if (items.get(selectedIndex).publicityArea == null) {
            return;
        }
        MoviePublicityAreaVo publicityArea = items.get(selectedIndex).publicityArea;

        if (publicityArea == null || TextUtils.isEmpty(publicityArea.jumpUrl)) {
            return;
        }

        MovieIntents.openUri(getContext(), publicityArea.jumpUrl);

        this.trackTabClick(publicityArea.title);
    }

    /**
     * Sizes the indicator: fewer than 5 pages give 40 dp, otherwise 100 dp. At density 3.0 that is
     * 120 × 9 px with a 21 px bottom margin.
     */
    private DrarevelAdxViewPagerIndicator createIndicator(int count) {
        DrarevelAdxViewPagerIndicator indicator = new DrarevelAdxViewPagerIndicator(getContext());
        int width = ((count < 5) ? 40 : 100);
        float density = getResources().getDisplayMetrics().density;
        int widthPx = (int) (width * density);
        int height = (int) (3 * density);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, height);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.bottomMargin = (int) (7 * density);
        indicator.setLayoutParams(params);
        return indicator;
    }

    /**
     * Stops every carousel's timer but leaves visibility and the auto-play setting alone, so
     * scheduleNext can resume the selected one.
     */
    private void pauseAll() {
        if (CollectionUtils2.isEmpty(items)) {
            return;
        }
        for (PublicityItem item : items) {
            if (item.player != null) {
                item.player.stopAutoPlay();
            }
            item.autoPlaying = false;
        }
    }

    /**
     * When this view or an ancestor becomes VISIBLE, the selected carousel resumes. Any other
     * change, or a VISIBLE change with no valid selection, pauses all carousels.
     */
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (CollectionUtils2.isEmpty(items)) {
            return;
        }
        if (visibility == VISIBLE) {
            if (selectedIndex != -1 && selectedIndex >= 0 && selectedIndex < items.size() &&
                    items.get(selectedIndex) != null && items.get(selectedIndex).player != null) {
                items.get(selectedIndex).player.scheduleNext();
                items.get(selectedIndex).autoPlaying = true;
                return;
            }
        }
        pauseAll();
    }

    /**
     * Every event shares one page label and differs by event id; click events set the flag and
     * view events do not.
     */
    private void trackTabClick(String tabName) {
        if (TextUtils.isEmpty(tabName)) {
            return;
        }
        Map<String, Object> tags = new HashMap<>();
        tags.put("movie_id", movieId);
        tags.put("tab", tabName);

        Mge mge = Analyse.obtainMge();
        mge.setLabel("c_g42lbw3k").setEventId("b_movie_xo2laskp_mc").setAction("click").setFlag(true).setExtras(tags);
        Analyse.sendMge(mge);
    }

    /**
     * Sent only when the area has both a title and a jumpUrl.
     */
    private void trackTabView(String title, String jumpUrl) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(jumpUrl)) {
            return;
        }
        Map<String, Object> tags = new HashMap<>();
        tags.put("movie_id", movieId);
        tags.put("tab", title);

        Mge mge = Analyse.obtainMge();
        mge.setLabel("c_g42lbw3k").setEventId("b_movie_xo2laskp_mv").setAction("view").setExtras(tags);
        Analyse.sendMge(mge);
    }

    /**
     * 内容视窗曝光
     */
    private void trackItemView(String title, int position) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        Map<String, Object> tags = new HashMap<>();
        tags.put("movie_id", movieId);
        tags.put("tab", title);
        // Reported 1-based: the first image is index 1.
        tags.put("index", position + 1);

        Mge mge = Analyse.obtainMge();
        mge.setLabel("c_g42lbw3k").setEventId("b_movie_9wboveeq_mv").setAction("view").setExtras(tags);
        Analyse.sendMge(mge);
    }

    /**
     * 容器曝光
     */
    private void trackExposure() {
        // Sent on every non-empty bind, with no title check, since it covers the whole block.
        Map<String, Object> tags = new HashMap<>();
        tags.put("movie_id", movieId);

        Mge mge = Analyse.obtainMge();
        mge.setLabel("c_g42lbw3k").setEventId("b_movie_ksu8mqxn_mv").setAction("view").setExtras(tags);
        Analyse.sendMge(mge);
    }

    /**
     * 内容点击，拖动不计算
     */
    private void trackItemClick(String title, int position) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        Map<String, Object> tags = new HashMap<>();
        tags.put("movie_id", movieId);
        tags.put("tab", title);
        tags.put("index", position + 1);

        Mge mge = Analyse.obtainMge();
        mge.setLabel("c_g42lbw3k").setEventId("b_movie_9wboveeq_mc").setAction("click").setFlag(true).setExtras(tags);
        Analyse.sendMge(mge);
    }

    /**
     * Sent only for taps that switch tabs, because the first selection in bindData is silent.
     */
    private void trackMoreClick(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        Map<String, Object> tags = new HashMap<>();
        tags.put("movie_id", movieId);
        tags.put("tab", title);

        Mge mge = Analyse.obtainMge();
        mge.setLabel("c_g42lbw3k").setEventId("b_movie_vaauixfp_mc").setAction("click").setExtras(tags);
        Analyse.sendMge(mge);
    }
}
