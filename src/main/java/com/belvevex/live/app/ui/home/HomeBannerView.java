/*
 * Banner carousel that shows banner items in a ViewPager with a sliding indicator and a timed
 * auto-scroll runnable. setHomeBanners copies the given items into the view's own list, resizes
 * the indicator and notifies the adapter, whose pages read that list by position. The runnable is
 * posted 3 seconds after each attach, and any pending run is removed on detach.
 */
package com.belvevex.live.app.ui.home;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvevex.live.R;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.core.Analytics;
import com.belvevex.live.core.bean.BannerItem;
import com.belvevex.live.core.module.helper.BannerHelper;

import java.util.ArrayList;

public class HomeBannerView extends FrameLayout {


    ViewPager viewPager;
    BannerPagerAdapter adapter;
    private LinearLayout indicatorContainer;
    View indicator;
    int indicatorWidth;
    Runnable autoScrollRunnable;
    /**
     * Owned by the view: setHomeBanners clears and refills it rather than keeping the caller's
     * list.
     */
    private ArrayList<BannerItem> banners = new ArrayList<>();


    public HomeBannerView(Context context) {
        super(context);
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The runnable is created once and reused across attach and detach cycles.
        if (autoScrollRunnable == null) {
            autoScrollRunnable = new BannerAutoScrollRunnable(this);
        }
        postDelayed(autoScrollRunnable, 3000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScrollRunnable);
        super.onDetachedFromWindow();
    }


    public void setHomeBanners(ArrayList<BannerItem> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
        updateIndicator();
        adapter.notifyDataSetChanged();

    }

    private void initView() {
        // Indicator unit width of 9dp, converted to pixels. The track gets one unit per banner.
        indicatorWidth = ScreenUtils.dip2px(getContext(), 9.0F);
        LayoutInflater.from(getContext()).inflate(R.layout.qiju_layout_home_banner, this, true);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        indicatorContainer = (LinearLayout) findViewById(R.id.ll_pager_indicator_container);
        indicator = findViewById(R.id.v_indicator);
        adapter = new BannerPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new BannerPageChangeListener(this));
    }

    private void updateIndicator() {
        ViewGroup.LayoutParams containerParams = indicatorContainer.getLayoutParams();
        ViewGroup.LayoutParams indicatorParams = indicator.getLayoutParams();
        // With more than one banner, the track is one unit per banner and the marker one unit
        // wide; for example, 4 banners give a 36dp track. With zero or one banner, both widths
        // collapse to 0, hiding the indicator.
        if (banners.size() > 1) {
            containerParams.width = indicatorWidth * banners.size();
            indicatorParams.width = indicatorWidth;
        } else {
            containerParams.width = 0;
            indicatorParams.width = 0;
        }
        indicatorContainer.setLayoutParams(containerParams);
        indicator.setLayoutParams(indicatorParams);
    }


    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    class BannerPagerAdapter extends PagerAdapter {

        BannerHelper helper;


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Page count follows the internal list, so it changes only after setHomeBanners and
            // notifyDataSetChanged.
            return banners.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            // The tracking event fires each time a page is instantiated, including rebuilds after
            // notifyDataSetChanged.
            Analytics.trackEvent("c_movie_unq4dmaa", "b_movie_5il6jlmd_mv", null, "view");
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.qiju_layout_home_banner_item, container, false);
            SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.sdv_banner);
            final BannerItem banner = banners.get(position);
            imageView.setImageURI(banner.imageUrl);
            imageView.setOnClickListener(new BannerClickListener(this, banner));
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are identified by their root view, which instantiateItem returns and
            // destroyItem removes.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt whenever the banner list changes.
            return POSITION_NONE;
        }




    }
}
