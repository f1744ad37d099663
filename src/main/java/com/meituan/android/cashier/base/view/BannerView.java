/*
 * Shows a row of image banners in a ViewPager that scrolls by itself. setBanners stores the items,
 * the click listener and a 4000 ms interval, then starts ImageLoadTask, which fetches every item's
 * bitmap through the caller's ImageLoader off the main thread. When loading finishes, the task
 * keeps only the items whose image loaded and calls showBanners, which builds the pager and, for
 * more than one image, an indicator, and schedules the first scroll message. The Handler advances
 * the pager one page on message 0, and onPageSelected schedules the next message, so the two form
 * the scrolling loop. pause cancels the pending message; release drops the Handler so a later
 * showBanners hides the view.
 */
package com.meituan.android.cashier.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.android.cashier.R;
import com.meituan.android.pay.widget.banner.PageIndicator;
import com.meituan.android.paycommon.lib.utils.CollectionUtils;
import com.meituan.android.paycommon.lib.utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerView<T extends BannerView.BannerItem> extends FrameLayout implements ViewPager.OnPageChangeListener {

    private PageIndicator indicator;

    private ViewPager viewPager;

    private Handler autoScrollHandler;

    private int autoScrollInterval;

    private int currentPosition;

    private int bannerHeight;

    private int backgroundResourceId;

    private List<T> items;

    private OnBannerClickListener<T> clickListener;

    public BannerView(Context context) {
        super(context);
        // The height is in dp and is converted to pixels only when showBanners adds the pager.
        bannerHeight = 65;
        backgroundResourceId = R.drawable.cashier__bg_banner;
        // Message 0 means advance one page with animation. It is only sent by showBanners and
        // onPageSelected, after viewPager has been assigned.
        autoScrollHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    viewPager.setCurrentItem(currentPosition + 1, true);
                }
            }
        };
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bannerHeight = 65;
        backgroundResourceId = R.drawable.cashier__bg_banner;
        autoScrollHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    viewPager.setCurrentItem(currentPosition + 1, true);
                }
            }
        };
    }

    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bannerHeight = 65;
        backgroundResourceId = R.drawable.cashier__bg_banner;
        autoScrollHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    viewPager.setCurrentItem(currentPosition + 1, true);
                }
            }
        };
    }

    /**
     * Takes effect only if called before the images finish loading, since showBanners reads it
     * once.
     */
    public void setHeight(int height) {
        bannerHeight = height;
    }

    public int getBackgroundResourceId() {
        return backgroundResourceId;
    }

    public void setBackgroundResourceId(int backgroundResourceId) {
        this.backgroundResourceId = backgroundResourceId;
    }

    public final void setBanners(List<T> items, ImageLoader loader, OnBannerClickListener<T> listener) {
        applyBanners(items, loader, listener);
    }

    private void applyBanners(List<T> items, ImageLoader loader, OnBannerClickListener<T> listener) {
        applyBanners(items, loader, listener, 4000);
    }

    /**
     * A null or empty list hides the view and starts no task. Otherwise the placeholder background
     * stays visible while images load.
     */
    private void applyBanners(List<T> items, ImageLoader loader, OnBannerClickListener<T> listener, int interval) {
        if (!CollectionUtils.isEmpty(items)) {
            setBackgroundResource(getBackgroundResourceId());
            setVisibility(VISIBLE);

            this.items = items;
            this.clickListener = listener;
            this.autoScrollInterval = interval;

            new ImageLoadTask(items, loader).execute();
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Runs on the main thread from onPostExecute. If nothing loaded, or release has already
     * cleared the Handler, the view is hidden instead.
     */
    protected final void showBanners(List<Bitmap> bitmaps) {
        if (!CollectionUtils.isEmpty(bitmaps) && autoScrollHandler != null) {
            setVisibility(VISIBLE);
            // The background is cleared because the pager now covers the banner area.
            setBackgroundResource(0);
            viewPager = createViewPager(bitmaps);
            addView(viewPager, new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(getContext(), bannerHeight)));

            // A single image gets no indicator and no scroll message, so it stays still.
            if (bitmaps.size() > 1) {
                indicator = new PageIndicator(getContext());
                indicator.setCount(bitmaps.size());
                indicator.setPosition(0);
                addView(indicator);
                autoScrollHandler.sendEmptyMessageDelayed(0, autoScrollInterval);
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Removing the pending message stops scrolling until the next page selection schedules a new
     * one.
     */
    public final void pause() {
        if (autoScrollHandler != null) {
            this.currentPosition = 0;
            autoScrollHandler.removeMessages(0);
        }
    }

    public final void release() {
        if (autoScrollHandler != null) {
            autoScrollHandler.removeMessages(0);
            autoScrollHandler = null;
        }
    }

    private ViewPager createViewPager(List<Bitmap> bitmaps) {
        ViewPager viewPager = new ViewPager(getContext());
        viewPager.setAdapter(createAdapter(bitmaps));
        viewPager.setOnPageChangeListener(this);
        return viewPager;
    }

    private BannerPagerAdapter createAdapter(List<Bitmap> bitmaps) {
        return new BannerPagerAdapter(bitmaps);
    }

    /**
     * After loading, items holds only the loaded entries, so this equals the bitmap count used for
     * the indicator.
     */
    protected int getCount() {
        return this.items.size();
    }

    protected final class BannerPagerAdapter extends PagerAdapter {

        protected List<Bitmap> bitmaps;

        public BannerPagerAdapter(List<Bitmap> bitmaps) {
            // The adapter works on its own copy, so later changes to the caller's list do not
            // change the pages.
            this.bitmaps = new ArrayList<Bitmap>(bitmaps);
        }

        // With more than one banner the page count is practically endless so the pager can loop.
        @Override
        public final int getCount() {
            return bitmaps.size() <= 1 ? bitmaps.size() : Integer.MAX_VALUE;
        }

        @Override
        public final boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public final Object instantiateItem(final ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Large positions wrap onto real images, e.g. with 3 bitmaps position 7 shows 7 % 3 =
            // 1, the second image.
            imageView.setImageBitmap(bitmaps.get(position % bitmaps.size()));
            container.addView(imageView);
            // The lambda keeps the adapter position, which onItemClick maps back to an item with
            // the same modulo.
            imageView.setOnClickListener(view -> onItemClick(position, view));
            return imageView;
        }

        private void onItemClick(int position, View view) {
            if (clickListener != null) {
                // This index is valid because items was replaced by the loaded items, which line
                // up one-to-one with bitmaps.
                final T item = items.get(position % bitmaps.size());
                clickListener.onClick(item);
            }
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Each selection, whether from a swipe or from the Handler, restarts the full interval, so
        // a manual swipe delays the next automatic step.
        currentPosition = position;
        autoScrollHandler.removeMessages(0);
        autoScrollHandler.sendEmptyMessageDelayed(0, autoScrollInterval);
        if (indicator != null) {
            // The pager position is mapped to a dot, e.g. position 5 with 3 banners lights dot 5 %
            // 3 = 2.
            indicator.setPosition(position % getCount());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    protected final class ImageLoadTask extends com.meituan.android.paycommon.lib.task.BaseAsyncTask<Void, Void, List<Bitmap>> {

        private List<T> items;

        private ImageLoader imageLoader;

        /**
         * Collects, in order, only the items whose bitmap loaded, so it stays aligned with the
         * returned bitmap list.
         */
        private List<T> loadedItems = new ArrayList<T>();

        public ImageLoadTask(final List<T> items, final ImageLoader imageLoader) {
            this.items = items;
            this.imageLoader = imageLoader;
        }

        @Override
        protected List<Bitmap> doInBackground(Void[] params) {
            List<Bitmap> bitmaps = new ArrayList<Bitmap>();
            if (!CollectionUtils.isEmpty(items)) {
                for (final T item : items) {
                    // Runs on the background thread, so the loader may block; a null result drops
                    // that item entirely.
                    final Bitmap bitmap = imageLoader.load(item.getImgUrl());
                    if (bitmap != null) {
                        bitmaps.add(bitmap);
                        loadedItems.add(item);
                    }
                }
            }

            return bitmaps;
        }

        @Override
        protected void onPostExecute(List<Bitmap> bitmaps) {
            super.onPostExecute(bitmaps);
            // Items is replaced before showBanners so that click positions resolve against the
            // loaded items only.
            BannerView.this.items = loadedItems;
            showBanners(bitmaps);
        }
    }


    public interface BannerItem {

        String getImgUrl();

    }

    public interface OnBannerClickListener<T> {

        void onClick(T item);

    }

    public interface ImageLoader {

        /**
         * May return null to leave that banner out.
         */
        Bitmap load(String url);

    }

}
