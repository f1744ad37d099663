/*
 * Feeds a ViewPager one CENTER_CROP image view per page. instantiateItem maps the pager position
 * to a list item, starts its image load with placeholder and error images, and wires the tap.
 * destroyItem removes the view. Looping multiplies the page count by LOOP_ROUNDS.
 */
package com.sankuai.common.views.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.drarevel.android.image.service.ImageLoader;

import java.util.List;

/**
 * The banner's pages, one picture each; a looping banner repeats its pictures so it can turn
 * forward for a long while.
 */
final class BannerPagerAdapter<D extends BannerItem> extends PagerAdapter {
    private static final int LOOP_ROUNDS = 1000;

    private final BannerView<D> bannerView;
    private final List<D> items;
    private final Context context;
    private final ImageLoader imageLoader;
    private final boolean loop;
    private final BannerItemClickListener<D> clickListener;
    private final int placeholder;
    private final int errorImage;

    BannerPagerAdapter(BannerView<D> bannerView, List<D> items, Context context, ImageLoader imageLoader, boolean loop,
            BannerItemClickListener<D> clickListener, int placeholder, int errorImage) {
        this.bannerView = bannerView;
        this.items = items;
        this.context = context;
        this.imageLoader = imageLoader;
        this.loop = loop;
        this.clickListener = clickListener;
        this.placeholder = placeholder;
        this.errorImage = errorImage;
    }

    @Override
    public int getCount() {
        // Example: 3 looping items give 3000 pages; without looping the count is the list size,
        // and an empty list gives 0 pages.
        return loop ? items.size() * LOOP_ROUNDS : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Folds the pager position back into the list: with 3 items, position 3004 gives index 1.
        final int index = position % items.size();
        final D item = items.get(index);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (imageLoader != null) {
            imageLoader.loadWithPlaceHoderAndError(imageView, item.getImageUrl(), placeholder, errorImage);
        }
        if (clickListener != null) {
            // The listener gets the list index, not the pager position, so every round reports the
            // same index for a picture.
            imageView.setOnClickListener(v -> clickListener.onItemClick(item, index));
        }
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
