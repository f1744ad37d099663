/*
 * Shows a list of image ads as a swipeable banner: a ViewPager (auto-playing, or the non-auto
 * variant when useCustomPager is set) plus a dot indicator, reporting displays and scroll colours
 * to a listener. setAdverts builds an ImageAdPagerAdapter, adds the pager and indicator as
 * children, resets to page 0 and reports the first ad. The page listener registered in the
 * constructor then tracks currentPosition, blends neighbouring ads' colours while scrolling, and
 * pauses or resumes autoplay on drag and idle. advertDisplaySet holds ad ids already passed to
 * onAdDisplayed, so each id is reported once until the set is cleared.
 */
package com.drarevel.android.adx;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.adx.bean.ImageAd;
import com.drarevel.android.adx.click.ColorInterpolator;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class AdBannerView extends FrameLayout {
    private final static int DEFAULT_CIRCLE_INDICATOR_RADIUS = 3;
    private static final int DEFAULT_PAGER_INDICATOR_MARGIN_BOTTOM = 7;
    /**
     * Filled by reportAdDisplay, where the boolean from add() gates onAdDisplayed; emptied when
     * new ads are set or when a report happens while the view is not shown.
     */
    private HashSet<Long> advertDisplaySet = new HashSet<>();
    /**
     * Read by createItemView: page images load only while attached, so pages built before
     * attachment get the plain background colour instead.
     */
    private boolean attached;
    private AutoPlayViewPager viewPager;
    private DrarevelAdxViewPagerIndicator pageIndicator;
    /**
     * In dp; zero or negative values make createIndicator fall back to the default of 7dp.
     */
    private int pagerIndicatorMarginBottom = DEFAULT_PAGER_INDICATOR_MARGIN_BOTTOM;
    private Context context;
    private ImageLoader imageLoader;
    private OnItemClickListener itemClickListener;
    private OnAdViewDisplayListener displayListener;
    private OnAdViewItemSelectedListener itemSelectedListener;
    
    //轮播图个数
    private int adCount;
    
    //图片宽度
    private int imageWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    //图片高度
    private int imageHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    private List<ImageAd> adverts = new ArrayList<>();
    public boolean enabled = true;
    //当前轮播图标
    int currentPosition = 0;
    //是否每次推荐的第一条广告都一样
    private boolean startDataIsSame = true;
    //控制是否手动移动viewpager
    private boolean useCustomPager;
    
    /**
     * The params go to the pager only, which is not added as a child until setAdverts.
     * useCustomPager picks NonAutoPlayViewPager and also makes an empty setAdverts call stop
     * autoplay. The page listener is registered once here and survives later adapter swaps.
     */
    public AdBannerView(Context context, ViewGroup.LayoutParams params, boolean useCustomPager) {
        super(context);
        
        this.context = context;
        this.useCustomPager = useCustomPager;
        if (useCustomPager) {
            viewPager = new NonAutoPlayViewPager(context);
        } else {
            viewPager = new AutoPlayViewPager(context);
        }
        viewPager.setLayoutParams(params);
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        setupPageListener();
    }
    
    public final void setStartDataIsSame(boolean yes) {
        startDataIsSame = yes;
    }
    
    public final void setOnAdViewDisplayListener(OnAdViewDisplayListener listener) {
        displayListener = listener;
    }
    
    public final void setOnAdViewItemSelectedListener(OnAdViewItemSelectedListener listener) {
        itemSelectedListener = listener;
    }
    
    public final void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
    
    public final HashSet<Long> getAdvertDisplaySet() {
        return advertDisplaySet;
    }
    
    /**
     * Returns -1 after release or before any adapter exists; otherwise defers to List.indexOf on
     * the adapter's list, so it matches by ImageAd.equals.
     */
    public final int indexOfAd(ImageAd ad) {
        if (!enabled) {
            return -1;
        }
        if (viewPager == null || viewPager.getAdapter() == null) {
            return -1;
        }
        return ((ImageAdPagerAdapter) viewPager.getAdapter()).indexOf(ad);
    }
    
    private DrarevelAdxViewPagerIndicator createIndicator(Context context, int width, int height) {
        DrarevelAdxViewPagerIndicator viewPagerIndicator = new DrarevelAdxViewPagerIndicator(context);
        // Width and height arrive in dp and are scaled by density, e.g. 40dp by 3dp at density 2
        // gives 80 by 6 pixels.
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                (int) (width * getResources().getDisplayMetrics().density),
                (int) (height * getResources().getDisplayMetrics().density));
        indicatorParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        if (pagerIndicatorMarginBottom <= 0) {
            indicatorParams.setMargins(0, 0, 0, (int) (DEFAULT_PAGER_INDICATOR_MARGIN_BOTTOM * getResources()
                                                                                                      .getDisplayMetrics().density));
        } else {
            indicatorParams.setMargins(0, 0, 0, (int) (pagerIndicatorMarginBottom * getResources()
                                                                                           .getDisplayMetrics().density));
        }
        viewPagerIndicator.setLayoutParams(indicatorParams);
        viewPagerIndicator.setViewPager(viewPager);
        viewPagerIndicator.setRadiusPx(DimensionUtils.dpToPx(1.0f));
        return viewPagerIndicator;
    }
    
    public final void setPagerIndicatorMarginBottom(int marginBottom) {
        pagerIndicatorMarginBottom = marginBottom;
    }
    
    public final void setImageSize(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }
    
    public final void setDelayTimes(long delayTimes) {
        if (viewPager != null) {
            viewPager.setDelay(delayTimes);
        }
    }
    
    /**
     * Returns false for a null or empty list, or after release, and then also empties the stored
     * list. With startDataIsSame on and an unchanged image list, only the stored list is replaced
     * and the existing adapter, pages and position are kept. The display set is cleared even on
     * that path, so each ad can be reported again.
     */
    public final boolean setAdverts(List<ImageAd> adverts) {
        if (adverts == null || adverts.size() == 0 || viewPager == null) {
            if (useCustomPager) {
                stopAutoPlay();
            }
            this.adverts.clear();
            return false;
        }
        
        if (advertDisplaySet != null) {
            advertDisplaySet.clear();
        }
        
        this.adverts.clear();
        this.adverts.addAll(adverts);
        // The adapter holds the list passed in an earlier call, not the copy in this.adverts, so
        // it is compared against the new list.
        if (startDataIsSame && viewPager.getAdapter() != null
                    && !isDataChanged(((ImageAdPagerAdapter) viewPager.getAdapter()).ads, adverts)) {
            return true;
        }
        
        adCount = adverts.size();
        // Detaches the old pager and indicator first; adding a view that still has a parent would
        // throw, and both are added again below.
        removeAllViews();
        viewPager.setAdapter(new ImageAdPagerAdapter(adverts));
        // On each loop the first ad is reported with a count of 1, so position 0 maps to ad 0; it
        // only reaches onAdDisplayed again if its id has left the set.
        viewPager.setLoopListener(new AutoPlayViewPager.LoopListener() {
            @Override
            public final void onLoop(int position) {
                reportAdDisplay(0, 1);
            }
        });
        addView(viewPager);
        setupIndicator(adverts);
        currentPosition = 0;
        viewPager.setCurrentItem(0);
        reportAdDisplay(0, adverts.size());
        return true;
    }
    
    public final List<ImageAd> getAdverts() {
        return adverts;
    }
    
    /**
     * Moves within the current cycle of pages without animation. With adCount 3, current item 7
     * (ad 1) and index 2, the item becomes 7 + (2 - 1) = 8. Out-of-range indexes and a missing
     * adapter are ignored.
     */
    public final void setSelectPosition(final int index) {
        if (viewPager == null || viewPager.getAdapter() == null || adCount <= 0) {
            return;
        }
        if (index < 0|| index >= adCount) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        currentItem = currentItem + (index - currentItem % adCount);
        viewPager.setCurrentItem(currentItem, false);
    }
    
    /**
     * Counts as changed on a null list or a size difference. Items are compared only by image, and
     * a null image on either side counts as equal, so [null] against ["a.png"] is unchanged.
     */
    private boolean isDataChanged(List<ImageAd> data0, List<ImageAd> data1) {
        if (data0 == null || data1 == null || data0.size() != data1.size()) {
            return true;
        }
        
        for (int i = 0; i < data0.size(); i++) {
            if (data0.get(i).image != null && data1.get(i).image != null
                        && !data0.get(i).image.equals(data1.get(i).image)) {
                return true;
            }
        }
        
        return false;
    }
    
    @Override
    public final void onAttachedToWindow() {
        attached = true;
        super.onAttachedToWindow();
    }
    
    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }
    
    /**
     * Only shown for more than one ad. The indicator is created once, with a width chosen from the
     * first list's size, and reused afterwards. removeAllViews in setAdverts has already detached
     * it, so it can be added again here.
     */
    private void setupIndicator(final List<ImageAd> advertList) {
        if (advertList.size() > 1) {
            if (pageIndicator == null) {
                pageIndicator = createIndicator(getContext(), getIndicatorWidth(advertList.size()),
                        DEFAULT_CIRCLE_INDICATOR_RADIUS);
            }
            addView(pageIndicator);
            pageIndicator.refresh();
        }
    }
    
    private void setupPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // An offset of 0 means the pager has settled, so no colour is sent.
                if (positionOffset == 0) {
                    return;
                }
                
                if (CollectionUtils2.isEmpty(adverts) || adCount <= 0 || currentPosition > adverts.size() - 1) {
                    return;
                }
                
                int pagerPos = position % adCount;
                if (pagerPos > adverts.size() - 1) {
                    return;
                }
                String startColor = "";
                String endColor = "";
                // position is the left-hand visible page. If it differs from currentPosition the
                // user is moving back, so the offset is inverted and the target is the previous ad
                // (wrapping from 0 to the last). Otherwise the target is the next ad (wrapping
                // from the last to 0). With 3 ads and currentPosition 1: position 1 and offset 0.3
                // blends 30% from ad 1 toward ad 2; position 0 and offset 0.8 becomes 0.2 from ad
                // 1 toward ad 0.
                if (pagerPos != currentPosition) {
                    positionOffset = 1 - positionOffset;
                    if (currentPosition == 0) {
                        startColor = adverts.get(currentPosition).adImgColor;
                        endColor = adverts.get(adverts.size() - 1).adImgColor;
                    } else {
                        startColor = adverts.get(currentPosition).adImgColor;
                        endColor = adverts.get(currentPosition - 1).adImgColor;
                    }
                } else {
                    if (currentPosition == adverts.size() - 1) {
                        startColor = adverts.get(currentPosition).adImgColor;
                        endColor = adverts.get(0).adImgColor;
                    } else {
                        startColor = adverts.get(currentPosition).adImgColor;
                        endColor = adverts.get(currentPosition + 1).adImgColor;
                    }
                }
                // A missing colour string falls back to a fixed grey so the interpolator always
                // gets two colours.
                if (TextUtils.isEmpty(startColor)) {
                    startColor = "#8D97A6";
                }
                if (TextUtils.isEmpty(endColor)) {
                    endColor = "#8D97A6";
                }
                int currentColor = ColorInterpolator.getInstance().interpolateColor(positionOffset, startColor,
                        endColor);
                if (displayListener != null) {
                    displayListener.onPageColorChanged(currentColor);
                }
            }
            
            @Override
            public final void onPageSelected(int position) {
                if (adCount > 0) {
                    // Reduces the pager position to an ad index, e.g. position 7 with 3 ads gives
                    // 1.
                    currentPosition = position % adCount;
                }
                reportAdDisplay(position, adCount);
                if (itemSelectedListener != null && adCount > 0) {
                    // the listener declares no callbacks
                }
                
            }
            
            @Override
            public final void onPageScrollStateChanged(int state) {
                // Dragging pauses autoplay and returning to idle schedules the next step; the
                // settling state changes nothing.
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        stopAutoPlay();
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        startAutoPlay();
                        break;
                }
            }
        });
    }
    
    public final void stopAutoPlay() {
        if (viewPager != null) {
            viewPager.stopAutoPlay();
        }
    }
    
    public final void startAutoPlay() {
        if (viewPager != null) {
            viewPager.scheduleNext();
        }
    }
    
    /**
     * Makes two reports. The first reaches onAdDisplayed only while the view is shown and an
     * adapter exists; the adapter wraps the position, and the set lets each ad id through once.
     * Any report while hidden or unready empties the set, so ads count again after they become
     * visible. The second report, onAdPositionDisplayed, fires on every call regardless of
     * visibility and uses this.adverts.
     */
    private void reportAdDisplay(int position, int adCount) {
        if (isShown() && displayListener != null && viewPager != null && viewPager.getAdapter() != null && position >= 0
                    && adCount > 0) {
            ImageAd ad = ((ImageAdPagerAdapter) viewPager.getAdapter()).getAdAt(position);
            if (ad != null && advertDisplaySet.add(ad.adId)) {
                displayListener.onAdDisplayed(position % adCount, ad);
            }
        } else {
            advertDisplaySet.clear();
        }
        if (displayListener != null && !CollectionUtils2.isEmpty(adverts) && adCount > 0) {
            int adPosition = position % adCount;
            ImageAd ad = adverts.get(adPosition);
            if (ad != null) {
                displayListener.onAdPositionDisplayed(position, adPosition, ad);
            }
        }
    }
    
    /**
     * Drops the references to the pager and indicator without removing them as children.
     * Afterwards indexOfAd returns -1, setAdverts returns false, and the autoplay and delay
     * methods do nothing.
     */
    public final void release() {
        adCount = 0;
        if (viewPager != null) {
            viewPager = null;
        }
        
        if (pageIndicator != null) {
            pageIndicator = null;
        }
        itemClickListener = null;
        enabled = false;
    }
    
    /**
     * Replaces the pager's params with full-width FrameLayout params, so any earlier gravity or
     * margins are lost.
     */
    public final void setBannerHeight(int height) {
        if (viewPager != null) {
            viewPager.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }
    
    /**
     * Values are in dp and become the indicator width in createIndicator.
     */
    private int getIndicatorWidth(int bannerCount) {
        if (bannerCount < 5) {
            return 40;
        } else {
            return 100;
        }
    }
    
    /**
     * One page per ad, and each page's key object is its own FrameLayout. Returning POSITION_NONE
     * makes every page rebuild when the data set changes.
     */
    final class ImageAdPagerAdapter extends PagerAdapter {
        private RequestOptions imageOptions;
        private RequestOptions gifOptions;
        private List<ImageAd> ads;
        
        public ImageAdPagerAdapter(List<ImageAd> ads) {
            this.ads = ads;
            imageOptions = new RequestOptions.Builder().errorResId(imageWidth)
                                                       .placeholderResId(imageHeight).build();
            gifOptions = new RequestOptions.Builder().errorResId(imageWidth)
                                                     .placeholderResId(imageHeight)
                                                     .disableMemoryCache().build();
        }
        
        /**
         * Negative positions give null. Positions past the end wrap, e.g. position 7 with 3 ads
         * gives ad 1.
         */
        public final ImageAd getAdAt(int position) {
            if (position < 0) {
                return null;
            }
            if (position >= this.ads.size()) {
                position = position % this.ads.size();
            }
            return this.ads.get(position);
        }
        
        @Override
        public final int getItemPosition(Object object) {
            return POSITION_NONE;
        }
        
        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            return createItemView(container, position);
        }
        
        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
        
        @Override
        public final int getCount() {
            return ads.size();
        }
        
        @Override
        public final boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
        
        /**
         * Each page is a frame holding the full-size ad image and a 24 by 12dp "ad" label at the
         * bottom start with 6dp margins. The label shows only when showAdLabel is 1, and the ad is
         * stored as the frame's tag.
         */
        private View createItemView(final ViewGroup container, final int position) {
            final ImageAd ad = ads.get(position);
            FrameLayout frame = new FrameLayout(AdBannerView.this.getContext());
            ImageView imageView = new ImageView(AdBannerView.this.getContext());
            ImageView adLabelImageView = new ImageView(AdBannerView.this.getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DimensionUtils.dpToPx(24),
                    DimensionUtils.dpToPx(12));
            lp.gravity = Gravity.BOTTOM | Gravity.START;
            lp.setMarginStart(DimensionUtils.dpToPx(6));
            lp.bottomMargin = DimensionUtils.dpToPx(6);
            adLabelImageView.setLayoutParams(lp);
            adLabelImageView.setImageResource(R.drawable.drarevel_adx_ad_tips);
            adLabelImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            frame.addView(imageView);
            frame.addView(adLabelImageView);
            adLabelImageView.setVisibility(ad.showAdLabel == 1 ? View.VISIBLE : View.GONE);
            frame.setTag(ad);
            
            if (itemClickListener != null) {
                // Returns true for every event so the gesture keeps arriving and ACTION_UP is
                // seen. On release, the listener gets the rounded touch coordinates and then
                // performClick runs any click handling attached to the frame.
                frame.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public final boolean onTouch(View view, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            final float evX = event.getX();
                            final float evY = event.getY();
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(view, Math.round(evX), Math.round(evY));
                            }
                            frame.performClick();
                        }
                        return true;
                    }
                });
            }
            
            // Images load only while attached and with a loader present. A URL containing ".gif"
            // uses the options that bypass the memory cache.
            if (ad != null && !TextUtils.isEmpty(ad.image) && attached) {
                if (imageLoader != null) {
                    if (getAdAt(position).image.contains(".gif")) {
                        imageLoader.advanceLoad(imageView, getAdAt(position).image, gifOptions);
                    } else {
                        imageLoader.advanceLoad(imageView, getAdAt(position).image, imageOptions);
                    }
                }
            } else {
                imageView.setBackgroundColor(Color.parseColor("#F1F2F6"));
            }
            container.addView(frame);
            return frame;
        }
        
        /**
         * Uses List.indexOf, so a match depends on ImageAd.equals.
         */
        public final int indexOf(ImageAd ad) {
            if (this.ads == null) {
                return -1;
            } else {
                return this.ads.indexOf(ad);
            }
        }
    }
    
    /**
     * Receives the touched page frame and the release point in pixels relative to it.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int x, int y);
    }
    
    public interface OnAdViewItemSelectedListener {
    }
    
    /**
     * onPageColorChanged fires during scrolls, onAdPositionDisplayed fires on every report, and
     * onAdDisplayed fires once per ad id while the display set keeps it.
     */
    public interface OnAdViewDisplayListener {
        void onPageColorChanged(int pageColor);
        
        void onAdPositionDisplayed(int pagerPosition, int adPosition, ImageAd ad);
        
        void onAdDisplayed(int pos, ImageAd ad);
    }
}
