/*
 * Supplies the banner's ViewPager with one full-size ImageView per page and maps each pager
 * position back to a list item by modulo. The listener loads the picture, hears taps and is told
 * about each page that is built. The count is multiplied by ROUNDS only when there are two or more
 * items.
 */
package com.meituan.android.paybase.widgets.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * The banner's pages: one picture a banner item, loaded through the listener. With more than one
 * item the pages repeat (a hundred rounds), so the banner can be swiped on in both directions;
 * getRealCount is the number of items.
 */
class BannerAdapter<T> extends PagerAdapter {
    private static final int ROUNDS = 100;

    private final Context context;
    private final List<T> items;
    private final BannerView.BannerListener<T> listener;

    BannerAdapter(Context context, List<T> items, BannerView.BannerListener<T> listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public int getRealCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getCount() {
        int real = getRealCount();
        // For example, 3 items give 300 pages (positions 0 to 299). A single item gives 1 page, so
        // it cannot be swiped, and no items give 0 pages.
        return real > 1 ? real * ROUNDS : real;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object instantiateItem returns is the ImageView itself, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, position 7 with 3 items maps to item 1. With no items, getCount is 0, so
        // the pager asks for no page and the modulo by zero is never reached.
        final int realPosition = position % getRealCount();
        final T item = items.get(realPosition);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (listener != null) {
            // Only BannerItem items carry a picture url. Other items still get click and shown
            // calls but no image.
            if (item instanceof BannerView.BannerItem) {
                listener.loadImage(imageView, ((BannerView.BannerItem) item).getImgUrl());
            }
            imageView.setOnClickListener(v -> listener.onItemClick(item, realPosition));
            // This runs each time the page is built, so an item is reported again when its page is
            // destroyed and rebuilt.
            listener.onItemShown(item, realPosition);
        }
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
