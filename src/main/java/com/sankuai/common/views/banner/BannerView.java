/*
 * A FrameLayout banner that pages through a list of items with a ViewPager, optionally with a dot
 * indicator and timed auto-scroll. The setters only store their values; refresh rebuilds the pager
 * and adapter from them, so everything must be set before refresh. Auto-scroll keeps one delayed
 * message 2 queued on the handler. Each page change cancels and reposts that message, and
 * stopScroll or release cancels it. Both the indicator and auto-scroll need more than one item.
 */
package com.sankuai.common.views.banner;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drarevel.utils.CollectionUtils2;
import com.drarevel.android.image.service.ImageLoader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public final class BannerView<D extends BannerItem> extends FrameLayout implements ViewPager.OnPageChangeListener {
    private boolean autoScrollEnabled;
    private long autoScrollInterval;
    /**
     * Package-visible. Holds the page recorded by onPageSelected and is reset to 0 on each
     * refresh.
     */
    int currentPosition;
    private int errorImageRes;
    private BannerItemClickListener itemClickListener;
    private ImageLoader imageLoader;
    private List<D> items;
    private int imagePlaceHolder;
    private Handler handler = new AutoScrollHandler(this);
    private BannerIndicator indicator;
    ViewPager viewPager;

    public BannerView(Context context) {
        super(context);
    }

    /**
     * Only stores the list; nothing changes on screen until refresh.
     */
    public final void setData(List<D> data) {
        items = data;
    }

    public final void setDataProvider(BannerDataProvider provider) {
        items = provider.getData();
    }

    public final void refresh() {
        setupViews();
    }

    /**
     * interval is the delay in milliseconds given to sendEmptyMessageDelayed. It takes effect at
     * the next refresh, startScroll or page change.
     */
    public final void setAutoScroll(boolean autoScroll, long interval) {
        autoScrollEnabled = autoScroll;
        autoScrollInterval = interval;
    }

    public final void setImagePlaceHolder(int resId) {
        imagePlaceHolder = resId;
    }

    public final void setmBannerImageErrorRes(int res) {
        errorImageRes = res;
    }

    /**
     * When CollectionUtils2.isEmpty reports the list empty, nothing is rebuilt and the old views
     * stay. The adapter captures the current loader, listener, placeholder and error image, so
     * later setter calls show only after the next refresh.
     */
    private void setupViews() {
        if (!CollectionUtils2.isEmpty(items)) {
            removeAllViews();
            handler.removeMessages(2);
            if (viewPager == null) {
                viewPager = new ViewPager(getContext());
            }
            viewPager.setAdapter(new BannerPagerAdapter(this, items, getContext(), imageLoader, isAutoScrollEnabled(), itemClickListener, imagePlaceHolder, errorImageRes));
            viewPager.addOnPageChangeListener(this);
            addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            currentPosition = 0;
            if (isIndicatorEnabled()) {
                indicator.reset();
                // The indicator view is sized for items.size(). It is added after the pager, so it
                // draws on top of it.
                addView(indicator.createView(items.size()), indicator.createLayoutParams());
                indicator.setCurrentIndex(0);
            }
            if (isAutoScrollEnabled()) {
                handler.removeMessages(2);
                handler.sendEmptyMessageDelayed(2, autoScrollInterval);
            }
        }
    }

    public final void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public final void setIndicator(BannerIndicator indicator) {
        this.indicator = indicator;
    }

    /**
     * Once the handler is null, startScroll and stopScroll do nothing because they check for it.
     */
    public final void release() {
        handler.removeMessages(2);
        handler = null;
        setVisibility(View.GONE);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Reposting on each selection gives a page chosen by swipe a full interval before the next
        // automatic turn.
        if (isAutoScrollEnabled()) {
            handler.removeMessages(2);
            handler.sendEmptyMessageDelayed(2, autoScrollInterval);
        }
        if (isIndicatorEnabled()) {
            // The adapter may report more pages than there are items, so the position is wrapped:
            // page 7 of a three-item list lights dot 1.
            indicator.setCurrentIndex(position % items.size());
        }
        // Without auto-scroll, currentPosition changes only when the last adapter page is reached,
        // and then back to 0. With auto-scroll, it follows every selection.
        if (!isAutoScrollEnabled()) {
            if (position >= viewPager.getAdapter().getCount() - 1) {
                currentPosition = 0;
            }
        } else {
            currentPosition = position;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * A single item never scrolls or shows an indicator, whatever the settings.
     */
    private boolean isAutoScrollEnabled() {
        return items.size() > 1 && autoScrollEnabled;
    }

    private boolean isIndicatorEnabled() {
        return items.size() > 1 && indicator != null;
    }

    public final void setItemOnclickListener(BannerItemClickListener<D> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * items is checked first because isAutoScrollEnabled reads items.size().
     */
    public final void startScroll() {
        if (handler != null && items != null && isAutoScrollEnabled()) {
            handler.removeMessages(2);
            handler.sendEmptyMessageDelayed(2, autoScrollInterval);
        }
    }

    public final void stopScroll() {
        if (handler != null) {
            handler.removeMessages(2);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface IndicatorStyle {
    }

    /**
     * Builds a banner of the given pictures; the pages loop whenever the banner turns by itself.
     */
    public static final class Builder<D extends BannerItem> {
        /**
         * Three seconds, in milliseconds.
         */
        private static final long DEFAULT_INTERVAL = 3000;

        private final BannerView<D> bannerView;
        private BannerIndicator indicator;
        private boolean indicatorEnabled;

        public Builder(Context context) {
            bannerView = new BannerView<>(context);
        }

        public Builder<D> setItems(List<D> items) {
            bannerView.setData(items);
            return this;
        }

        public Builder<D> enableAutoScroll() {
            bannerView.setAutoScroll(true, DEFAULT_INTERVAL);
            return this;
        }

        public Builder<D> enableLoop() {
            return this;
        }

        public Builder<D> setImageLoader(ImageLoader imageLoader) {
            bannerView.setImageLoader(imageLoader);
            return this;
        }

        public Builder<D> setIndicator(BannerIndicator indicator) {
            this.indicator = indicator;
            return this;
        }

        public Builder<D> enableIndicator() {
            indicatorEnabled = true;
            return this;
        }

        /**
         * The indicator is kept only if enableIndicator was called. refresh runs here, so setItems
         * must come before build for anything to show.
         */
        public BannerView<D> build() {
            bannerView.setIndicator(indicatorEnabled ? indicator : null);
            bannerView.refresh();
            return bannerView;
        }
    }
}
