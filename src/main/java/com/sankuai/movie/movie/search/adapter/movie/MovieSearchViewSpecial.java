/*
 * Search row variant that adds a cover carousel to the base poster, type, coupon and info views.
 * bind first runs the base bind, then builds a VideoPicPagerAdapter from the bean: an optional
 * video page first, then one page per cross photo. The AutoPlayViewPager gets that adapter, a 3000
 * ms delay and a single listener that records the selected page in pageIndex, and the next bind on
 * the same view starts from that index. Tapping the video page opens its jump URL through
 * VideoPicClickListener, while photo pages reuse the row's movie click listener.
 */
package com.sankuai.movie.movie.search.adapter.movie;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.adx.AutoPlayViewPager;
import com.drarevel.android.adx.DrarevelAdxViewPagerIndicator;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.search.SearchMovieBean;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索电影视图特殊版本（视频图片轮播版）
 */
public class MovieSearchViewSpecial extends MovieSearchItemView {
    
    /**
     * Separate redirect holder for this subclass; the base class's methods still check
     * MovieSearchItemView.changeQuickRedirect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    // 视频图片轮播容器
    public FrameLayout coverContainer;
    /**
     * Assigned in initView, which runs inside the super constructor; these fields have no
     * initializers, and that is what keeps those assignments from being overwritten afterwards.
     */
    public AutoPlayViewPager videoViewPager;
    public DrarevelAdxViewPagerIndicator coverIndicator;
    
    /**
     * Last page selected in the carousel. It survives rebinds and is taken modulo the new page
     * count, e.g. index 4 with 3 pages starts at index 1. Its initializer runs after initView,
     * which does not touch it.
     */
    public int pageIndex = 0;
    
    public MovieSearchViewSpecial(Context context) {
        // The super chain has already called this class's initView before this redirect check, so
        // returning here skips nothing.
        super(context);
        if (PatchProxy.isSupport(new Object[] {context}, this, changeQuickRedirect, 2692939)) {
            PatchProxy.accessDispatch(new Object[] {context}, this, changeQuickRedirect, 2692939);
            return;
        }
    }
    
    public MovieSearchViewSpecial(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[] {context, attrs}, this, changeQuickRedirect, 9546089)) {
            PatchProxy.accessDispatch(new Object[] {context, attrs}, this, changeQuickRedirect, 9546089);
            return;
        }
    }
    
    public MovieSearchViewSpecial(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[] {context, attrs, defStyleAttr}, this, changeQuickRedirect,
            5293066)) {
            PatchProxy.accessDispatch(new Object[] {context, attrs, defStyleAttr}, this, changeQuickRedirect,
                5293066);
            return;
        }
    }
    
    @Override
    public final void initView(Context context) {
        if (PatchProxy.isSupport(new Object[] {context}, this, changeQuickRedirect, 16235526)) {
            PatchProxy.accessDispatch(new Object[] {context}, this, changeQuickRedirect, 16235526);
            return;
        }
        // Base inflation and lookups must come first, because the cover views exist only once the
        // layout from getLayoutId is inflated.
        super.initView(context);
        // 获取特殊View控件
        coverContainer = findViewById(R.id.cv_cover_container);
        videoViewPager = findViewById(R.id.video_view_pager);
        coverIndicator = findViewById(R.id.cover_indicator);
    }
    
    @Override
    public final void bind(SearchMovieBean bean, List<String> keywords, String from, int position) {
        if (PatchProxy.isSupport(new Object[] {bean, keywords, from, position}, this, changeQuickRedirect,
            4468428)) {
            PatchProxy.accessDispatch(new Object[] {bean, keywords, from, position}, this, changeQuickRedirect,
                4468428);
            return;
        }
        // The base bind also sets the row click listener; the photo pages below get their own
        // listener of the same kind, built for this bean.
        super.bind(bean, keywords, from, position);
        
        // 显示视频图片轮播
        coverContainer.setVisibility(View.VISIBLE);
        // A fresh adapter on each bind discards the previous bean's pages.
        VideoPicPagerAdapter adapter = new VideoPicPagerAdapter(getContext(), bean.getVideoImg(), bean.videoUrl,
                bean.crossPhotoUrls, createClickListener(bean));
        videoViewPager.setAdapter(adapter);
        videoViewPager.setDelay(3000L);
        // Clearing old listeners first keeps exactly one page-change listener on this view,
        // however many times bind runs; otherwise each bind would add another.
        videoViewPager.clearOnPageChangeListeners();
        videoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageSelected(int i) {
                // Only selection is tracked; the scroll callbacks do nothing.
                setPageIndex(MovieSearchViewSpecial.this, i);
            }
            
            @Override
            public final void onPageScrolled(int arg0, float arg1, int arg2) {
                // do nothing
            }
            
            @Override
            public final void onPageScrollStateChanged(int arg0) {
                // do nothing
            }
        });
        // Modulo keeps a saved index inside the new adapter's range, e.g. pageIndex 5 with 2 pages
        // gives 1; with no pages it uses 0 instead of dividing by zero, which would throw
        // ArithmeticException.
        videoViewPager.setCurrentItem((adapter.items.size() > 0) ? (pageIndex % adapter.items.size()) : 0);
        videoViewPager.setInfinitely(true);
        videoViewPager.stopAutoPlay();
        videoViewPager.scheduleNext();
        // Hidden for zero or one page, e.g. a bean with a video but no cross photos; shown from
        // two pages up.
        coverIndicator.setVisibility((adapter.getCount() <= 1) ? View.GONE : View.VISIBLE);
        coverIndicator.setViewPager(videoViewPager);
    }
    
    @Override
    public int getLayoutId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 734648)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 734648)).intValue();
        }
        return R.layout.search_movie_view_special;
    }
    
    /**
     * 视频图片轮播适配器
     */
    public static final class VideoPicPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        
        public static ChangeQuickRedirect changeQuickRedirect;
        
        /**
         * Pages in display order: the video page, present only when videoUrl is non-empty, sits at
         * index 0, and each cross photo follows in list order, duplicates included. getCount,
         * instantiateItem and bind all read this list.
         */
        public List<VideoPicFlipperData> items;
        public ImageLoader imageLoader;
        /**
         * Row-level listener given to every photo page; video pages use VideoPicClickListener
         * instead.
         */
        public View.OnClickListener clickListener;
        
        public VideoPicPagerAdapter(Context context, String videoImg, String videoUrl, List<String> crossPhotoUrls,
                View.OnClickListener clickListener) {
            if (PatchProxy.isSupport(new Object[] {context, videoImg, videoUrl, crossPhotoUrls, clickListener}, this,
                changeQuickRedirect, 1377765)) {
                PatchProxy.accessDispatch(new Object[] {context, videoImg, videoUrl, crossPhotoUrls, clickListener},
                    this, changeQuickRedirect, 1377765);
                return;
            }
            items = new ArrayList<>();
            imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
            this.clickListener = clickListener;
            // videoImg is used only when videoUrl is non-empty: it becomes the picture and
            // videoUrl the jump target. Example: a video plus photos a and b yields items [video,
            // a, b].
            if (!TextUtils.isEmpty(videoUrl)) {
                items.add(new VideoPicFlipperData(videoImg, videoUrl, true));
            }
            // Photo pages store a null jumpUrl; they are opened through clickListener, not through
            // openJumpUrl.
            if (!CollectionUtils2.isEmpty(crossPhotoUrls)) {
                for (String crossPhotoUrl : crossPhotoUrls) {
                    items.add(new VideoPicFlipperData(crossPhotoUrl, null, false));
                }
            }
        }
        
        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            if (PatchProxy.isSupport(new Object[] {container, Integer.valueOf(position)}, this, changeQuickRedirect,
                2233286)) {
                return PatchProxy.accessDispatch(new Object[] {container, Integer.valueOf(position)}, this,
                    changeQuickRedirect, 2233286);
            }
            
            VideoPicFlipperData data = items.get(position);
            Context context = container.getContext();
            
            // The page is inflated without attaching and then added with match-parent size; the
            // returned view is the page's key object, matched by identity in isViewFromObject and
            // removed in destroyItem.
            FrameLayout itemView = (FrameLayout) LayoutInflater.from(context)
                    .inflate(R.layout.search_movie_item_new_flipper_item, container, false);
            ImageView imageView = itemView.findViewById(R.id.iv_pic);
            
            if (!TextUtils.isEmpty(data.picUrl)) {
                // Every page image is requested at 251x117, with the same placeholder for loading
                // and error; an empty picUrl shows the placeholder without any request.
                imageLoader.loadWithPlaceHoderAndError(imageView,
                        ImageUrlUtils.getResizedUrl(data.picUrl, 251, 117),
                        R.drawable.search_img_placeholder, R.drawable.search_img_placeholder);
            } else {
                imageView.setImageResource(R.drawable.search_img_placeholder);
            }
            
            itemView.findViewById(R.id.iv_play_icon).setVisibility(data.isVideo ? View.VISIBLE : View.GONE);
            // A video page gets a listener bound to its own data and context; photo pages share
            // the row listener, so tapping a photo behaves like tapping the row.
            itemView.setOnClickListener(data.isVideo ? new VideoPicClickListener(data, context) : clickListener);
            container.addView(itemView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return itemView;
        }
        
        /**
         * Opens the stored jumpUrl as a URI and does nothing when it is null or empty.
         */
        private static void openJumpUrl(VideoPicFlipperData flipperData, Context context, View view) {
            if (PatchProxy.isSupport(new Object[] {flipperData, context, view}, null, changeQuickRedirect, 12011250)) {
                PatchProxy.accessDispatch(new Object[] {flipperData, context, view}, null, changeQuickRedirect, 12011250);
                return;
            }
            if (!TextUtils.isEmpty(flipperData.jumpUrl)) {
                MovieIntents.openUri(context, flipperData.jumpUrl);
            }
        }
        
        @Override
        public final int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3370298)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3370298)).intValue();
            }
            return items.size();
        }
        
        @Override
        public final boolean isViewFromObject(View view, Object object) {
            if (PatchProxy.isSupport(new Object[] {view, object}, this, changeQuickRedirect, 10248428)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[] {view, object}, this, changeQuickRedirect,
                    10248428)).booleanValue();
            }
            return view == object;
        }
        
        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.isSupport(new Object[] {container, Integer.valueOf(position), object}, this,
                changeQuickRedirect, 5036784)) {
                PatchProxy.accessDispatch(new Object[] {container, Integer.valueOf(position), object}, this,
                    changeQuickRedirect, 5036784);
                return;
            }
            container.removeView((View) object);
        }
        
        /**
         * Static entry used by VideoPicClickListener to reach the private openJumpUrl.
         */
        public static void onVideoItemClick(VideoPicFlipperData flipperData, Context context, View view) {
            openJumpUrl(flipperData, context, view);
        }
    }
    
    /**
     * 视频图片数据模型
     */
    public static class VideoPicFlipperData {
        
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * One carousel page: the picture URL, whether it is the video page, and the URL opened on
         * tap, which is null for photo pages.
         */
        public String picUrl;
        public boolean isVideo;
        public String jumpUrl;
        
        public VideoPicFlipperData(String picUrl, String jumpUrl, boolean isVideo) {
            if (PatchProxy.isSupport(new Object[] {picUrl, jumpUrl, isVideo ? (byte) 1 : (byte) 0}, this,
                changeQuickRedirect, 13824767)) {
                PatchProxy.accessDispatch(new Object[] {picUrl, jumpUrl, isVideo ? (byte) 1 : (byte) 0}, this,
                    changeQuickRedirect, 13824767);
                return;
            }
            this.picUrl = picUrl;
            this.isVideo = isVideo;
            this.jumpUrl = jumpUrl;
        }
    }
    
    /**
     * 更新轮播索引
     */
    public static int setPageIndex(MovieSearchViewSpecial v, int i) {
        // Static setter reached from the anonymous page-change listener in bind; the stored index
        // is read on the next bind.
        v.pageIndex = i;
        return i;
    }
}
