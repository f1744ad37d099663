/*
 * Room banner strip: a ViewPager of images built from BannerItem data, a row of dot indicators
 * under it, and a delayed auto-scroll task posted on this view. Callers set the list with setData
 * and then call show. The first show call that finds data builds the adapter, dots and page-change
 * listener, and later calls only restart the timer. hide and onDetachedFromWindow both remove the
 * pending scroll task, so it stops firing on a hidden or detached view.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvevex.live.R;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.core.bean.BannerItem;
import com.belvevex.live.core.module.helper.BannerHelper;

import java.util.ArrayList;
import java.util.List;

public class RoomBannerView extends RelativeLayout {
    /**
     * Set by setData and read by show and buildDots. The same list object is handed to the
     * adapter, so getCount reports that object's current size.
     */
    List<BannerItem> data;
    ViewPager viewPager;
    /**
     * One indicator image per banner, in page order. It is only built when there are two or more
     * items, so it stays null for a single banner.
     */
    ArrayList<ImageView> dots;
    private LinearLayout container;
    private BannerPagerAdapter adapter;
    /**
     * Created once in initViews, so the same Runnable instance is both posted and removed;
     * removeCallbacks matches by instance.
     */
    private Runnable autoScrollTask;
    int currentPage;
    int pendingPage;

    public RoomBannerView(Context context) {
        super(context);
        initViews();
    }

    public RoomBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RoomBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    public void setData(List<BannerItem> items) {
        data = items;
    }

    /**
     * Inflates with attachToRoot true before the lookups, so findViewById finds the pager and dot
     * container as children of this view.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.qiju_layout_room_banner, this, true);
        viewPager = (ViewPager) findViewById(R.id.vp_room_banner);
        container = (LinearLayout) findViewById(R.id.ll_container);
        autoScrollTask = new AutoScrollTask(this);
    }

    private void buildDots() {
        // A single banner gets no dots: one item returns here and leaves the container and dots
        // untouched.
        if (data == null || data.size() < 2) {
            return;
        }
        int count = data.size();
        // Dot size and left margin both use 5dp converted to pixels, so each dot plus its gap
        // takes 10dp.
        int width = ScreenUtils.dpToPx(getContext(), 5.0F);
        // Clears earlier dots so that a rebuild does not append a second row.
        container.removeAllViews();
        dots = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            params.setMargins(width, 0, 0, 0);
            iv.setLayoutParams(params);
            // The first dot starts lit because the pager starts on page 0.
            if (i == 0) {
                iv.setImageResource(R.drawable.qiju_li_gift_dialog_ic_dot_light);
            } else {
                iv.setImageResource(R.drawable.qiju_li_gift_dialog_ic_dot_gray);
            }
            dots.add(iv);
            container.addView(iv, i);
        }
    }

    private void startAutoScroll() {
        // Posts the task once, 3000 ms from now; any repeat has to come from the task itself.
        postDelayed(autoScrollTask, 3 * 1000);
    }

    private void stopAutoScroll() {
        removeCallbacks(autoScrollTask);
    }

    public void hide() {
        stopAutoScroll();
        setVisibility(GONE);
    }

    public void show() {
        // With null or empty data the visibility is left as it was and no scroll is scheduled.
        if (data == null || data.size() == 0) {
            return;
        }
        setVisibility(VISIBLE);
        // Setup happens once per view; a second call to show skips this block.
        if (adapter == null) {
            adapter = new BannerPagerAdapter(data);
            viewPager.setAdapter(adapter);
            buildDots();
            viewPager.setOnPageChangeListener(new PageChangeListener(this));
            currentPage = pendingPage = 0;
        }
        // Removing before posting leaves at most one pending task when show is called repeatedly.
        stopAutoScroll();
        startAutoScroll();
    }

    class BannerPagerAdapter extends PagerAdapter {
        BannerHelper helper;
        private List<BannerItem> items;

        public BannerPagerAdapter(List<BannerItem> items) {
            this.items = items;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returns the page view as its key object, so the key is itself the
            // view to remove.
            if (object instanceof View) {
                View itemView = (View) object;
                container.removeView(itemView);
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new SimpleDraweeView sized to fill the pager, loaded from the item's
            // image URL, with its own click listener holding that item.
            BannerItem item = items.get(position);
            SimpleDraweeView iv = new SimpleDraweeView(container.getContext());
            iv.setImageURI(item.imageUrl);
            container.addView(iv,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            iv.setOnClickListener(new BannerClickListener(this, item));
            return iv;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Keys are the page views themselves, matching what instantiateItem returns.
            return view == object;
        }
    }
}
