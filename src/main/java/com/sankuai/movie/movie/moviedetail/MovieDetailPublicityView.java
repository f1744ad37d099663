/*
 * Shows a movie's publicity area as an auto-playing image carousel, with an optional title bar and
 * a tappable guide action. The caller hands it data through bindPublicity, which sets visibility,
 * fills the title row, installs a new pager adapter, rebuilds the page indicator and restarts
 * auto-play. Auto-play is paused and resumed from three places: rebinding, the user dragging the
 * pager, and this view's visibility changing. The autoPlaying flag is the state they share. Taps
 * on pages and on the guide action open jump URLs and send analytics events with the movie id and
 * a 1-based position.
 */
package com.sankuai.movie.movie.moviedetail;

import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.utils.MovieIntents;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.adx.AutoPlayViewPager;
import com.drarevel.android.adx.DrarevelAdxViewPagerIndicator;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.rest.model.moviedetail.MoviePublicityAreaVo;
import com.drarevel.utils.CollectionUtils2;
import com.sankuai.movie.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieDetailPublicityView extends RelativeLayout {
    
    /**
     * Height-to-width ratio of the carousel, applied to the full screen width.
     */
    private static final float VIEW_PAGER_RATIO = 0.432f;
    
    /**
     * Bottom margin of the indicator in dp; zero or negative values fall back to 7.
     */
    public int indicatorMargin = 7;
    
    /**
     * Tracks whether auto-play was last switched on, so start and stop only call into the pager
     * when the state actually changes.
     */
    public boolean autoPlaying = false;
    
    public AutoPlayViewPager viewPager;
    
    public FrameLayout viewPagerContainer;
    
    public DrarevelAdxViewPagerIndicator indicator;
    
    public ViewGroup titleContainer;
    
    public TextView titleView;
    
    public Group rightGroup;
    
    public TextView actionView;
    
    public long movieId;
    
    /**
     * Size of the resource list from the last non-empty bind, used to wrap page numbers into
     * resource positions.
     */
    public int resourceCount;

    public MoviePublicityAreaVo publicityArea;

    public MovieDetailPublicityView(Context context) {
        this(context, null);
    }

    public MovieDetailPublicityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieDetailPublicityView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }
    
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_movie_detail_publicity, this, true);
        viewPager = (AutoPlayViewPager) findViewById(R.id.viewpager);
        viewPager.autoPlay = false;
        viewPager.setDelay(3000);
        viewPagerContainer = (FrameLayout) findViewById(R.id.viewpager_container);
        // The container height is derived from the screen width, e.g. 1080 px wide times 0.432
        // gives 466.56, truncated to 466 px.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = viewPagerContainer.getLayoutParams();
        params.height = (int) (width * VIEW_PAGER_RATIO);
        viewPagerContainer.setLayoutParams(params);
        titleContainer = (ViewGroup) findViewById(R.id.title_container);
        titleView = (TextView) findViewById(R.id.tv_title);
        rightGroup = (Group) findViewById(R.id.right_group);
        actionView = (TextView) findViewById(R.id.referenced_tv_action);
        // Every view referenced by the constraint group gets the action listener, so tapping any
        // part of the right-hand group opens the area's jump URL and reports the click.
        int[] list = rightGroup.getReferencedIds();
        for (int v : list) {
            findViewById(v).setOnClickListener(new ActionClickListener(this));
        }
        initPageListener();
    }

    /**
     * Static nested class that holds an explicit reference to the view and forwards clicks to its
     * private onActionClick.
     */
    private static class ActionClickListener implements OnClickListener {

        private MovieDetailPublicityView view;

        public ActionClickListener(MovieDetailPublicityView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.onActionClick(v);
        }
    }

    private void onActionClick(View v) {
        openJumpUrl();

        reportActionClick();
    }

    private void openJumpUrl() {
        if (publicityArea != null && !TextUtils.isEmpty(publicityArea.jumpUrl)) {
            MovieIntents.openUri(getContext(), publicityArea.jumpUrl);
        }
    }

    /**
     * Remembers the adapter position a page was created for, which openItem passes on to the click
     * report.
     */
    private class ItemClickListener implements OnClickListener {
        
        private int index;
        
        public ItemClickListener(int index) {
            this.index = index;
        }

        public void onClick(View v) {
            openItem(v, index);
        }
    }

    final class PublicityPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        
        public List<MoviePublicityAreaVo.ShowResourceVO> resources;

        public ImageLoader imageLoader;

        public RequestOptions imageOptions;

        public PublicityPagerAdapter(Context context, List<MoviePublicityAreaVo.ShowResourceVO> resources) {
            this.resources = resources;
            // The loader may come back null; instantiateItem checks for that and then skips image
            // loading.
            imageLoader = com.drarevel.android.serviceloader.ServiceLoaderFacade.load(context, ImageLoader.class);
            imageOptions = new RequestOptions.Builder().build();
        }

        @Override
        public final int getCount() {
            // A null resource list yields zero pages.
            return resources == null ? 0 : resources.size();
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            MoviePublicityAreaVo.ShowResourceVO showResourceVO = resources.get(position);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            if (showResourceVO != null && !TextUtils.isEmpty(showResourceVO.imageUrl)) {
                if (imageLoader != null) {
                    imageLoader.advanceLoad(imageView, showResourceVO.imageUrl, imageOptions);
                }
            }

            container.addView(imageView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The resource is stored as the view's tag so openItem can read it back from the
            // clicked view.
            imageView.setTag(showResourceVO);
            imageView.setOnClickListener(new ItemClickListener(position));
            return imageView;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so removal and
            // isViewFromObject both work on that same object.
            container.removeView((View) object);
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private void openItem(View view, int position) {
        MoviePublicityAreaVo.ShowResourceVO showResourceVO = (MoviePublicityAreaVo.ShowResourceVO) view.getTag();
        // Pages with no resource or no jump URL ignore taps and send no click report.
        if (null == showResourceVO || TextUtils.isEmpty(showResourceVO.jumpUrl)) {
            return;
        }

        // open the item's jump url
        MovieIntents.openUri(getContext(), showResourceVO.jumpUrl);
        reportItemClick(position);
    }

    public final void bindPublicity(long moiveId, MoviePublicityAreaVo publicityArea) {
        // Auto-play is stopped first and only restarted at the end, after the new adapter and
        // indicator are in place.
        stopAutoPlay();
        this.movieId = moiveId;
        this.publicityArea = publicityArea;
        // A null area or an empty list hides the whole view. movieId and publicityArea are still
        // updated, so a later action tap checks the new, empty area.
        if (publicityArea == null || CollectionUtils2.isEmpty(publicityArea.showResources)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        resourceCount = publicityArea.showResources == null ? 0 : publicityArea.showResources.size();
        // The title row is hidden only when both title and guide text are empty. Otherwise the
        // title is set even if blank, clearing any earlier text.
        if (TextUtils.isEmpty(publicityArea.title) && TextUtils.isEmpty(publicityArea.guideText)) {
            titleContainer.setVisibility(GONE);
        } else {
            titleContainer.setVisibility(VISIBLE);
            titleView.setText(TextUtils.isEmpty(publicityArea.title) ? "" : publicityArea.title);
 
            if (!TextUtils.isEmpty(publicityArea.guideText)) {
                actionView.setText(publicityArea.guideText);
                rightGroup.setVisibility(VISIBLE);
            } else {
                rightGroup.setVisibility(GONE);
            }
        }
        // A fresh adapter is built on every bind rather than updating the old one's list.
        viewPager.setAdapter(new PublicityPagerAdapter(getContext(), publicityArea.showResources));
        updateIndicator(publicityArea.showResources);

        // The first resource is reported as viewed on bind; later pages are reported from
        // onPageSelected.
        reportItemView(0);
        startAutoPlay();
    }

    private void initPageListener() {
        // Earlier page listeners are cleared so only this one reports views and drives auto-play.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // Wraps the page number onto a resource position, e.g. with 3 resources page 4
                // gives 1, which is reported as index 2.
                reportItemView(i % resourceCount);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Idle resumes auto-play and dragging pauses it; the settling state leaves it
                // unchanged.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        startAutoPlay();
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        stopAutoPlay();
                        break;
                }
            }
        });
    }

    private void startAutoPlay() {
        // Auto-play starts only when there is bound data to show, so an early visibility change
        // before binding does nothing.
        if (publicityArea != null && !CollectionUtils2.isEmpty(publicityArea.showResources) && viewPager != null) {
            if (!autoPlaying) {
                viewPager.setAutoPlay(true);
                autoPlaying = true;
            }
        }
    }

    private void stopAutoPlay() {
        if (viewPager != null && autoPlaying) {
            viewPager.setAutoPlay(false);
            autoPlaying = false;
        }
    }

    /**
     * The old indicator is removed first so rebinding never stacks indicators. A new one is added
     * only when there are at least two resources.
     */
    private void updateIndicator(List<MoviePublicityAreaVo.ShowResourceVO> showResources) {
        if (indicator != null) {
            viewPagerContainer.removeView(indicator);
        }
        if (showResources.size() > 1) {
            indicator = createIndicator(getContext(), calcIndicatorWidth(showResources.size()), 3);
            viewPagerContainer.addView(indicator);
            indicator.refresh();
        }
    }
    
    private DrarevelAdxViewPagerIndicator createIndicator(Context context, int w, int h) {
        DrarevelAdxViewPagerIndicator indicator = new DrarevelAdxViewPagerIndicator(context);
        // Width and height arrive in dp and are scaled by density, e.g. 40 by 3 dp at density 3
        // becomes 120 by 9 px.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (w * getResources().getDisplayMetrics().density), (int) (h * getResources().getDisplayMetrics().density));
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        if (indicatorMargin <= 0) {
            lp.setMargins(0, 0, 0, (int) (getResources().getDisplayMetrics().density * 7));
        } else {
            lp.setMargins(0, 0, 0, (int) (getResources().getDisplayMetrics().density * indicatorMargin));
        }
        indicator.setLayoutParams(lp);
        indicator.setViewPager(viewPager);
        return indicator;
    }
    
    /**
     * Hiding this view or an ancestor pauses the carousel, and showing it again resumes it through
     * startAutoPlay's data check.
     */
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    /**
     * The action click report carries only the movie id, while the item reports also add a
     * position.
     */
    private void reportActionClick() {
        Map<String, Object> params = new HashMap<>();
        params.put("movie_id", movieId);
        Mge builder = Analyse.obtainMge();
        builder.setLabel("c_g42lbw3k")
                .setEventId("b_movie_xo2laskp_mc")
                .setAction("click")
                .setExtras(params);
        Analyse.sendMge(builder);
    }

    private void reportItemView(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("movie_id", movieId);
        // Positions are sent 1-based, so the first page is reported as index 1.
        params.put("index", position + 1);
        Mge builder = Analyse.obtainMge();
        builder.setLabel("c_g42lbw3k")
                .setEventId("b_movie_ksu8mqxn_mv")
                .setAction("view")
                .setExtras(params);
        Analyse.sendMge(builder);
    }

    private void reportItemClick(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("movie_id", movieId);
        params.put("index", position + 1);
        Mge builder = Analyse.obtainMge();
        builder.setLabel("c_g42lbw3k")
                .setEventId("b_movie_ksu8mqxn_mc")
                .setAction("click")
                .setExtras(params);
        Analyse.sendMge(builder);
    }

    private int calcIndicatorWidth(int num) {
        // Fewer than 5 resources get a 40 dp indicator and 5 or more get 100 dp; e.g. 3 gives 40
        // and 6 gives 100.
        return num < 5 ? 40 : 100;
    }
}
