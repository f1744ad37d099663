package com.belvevex.live.app.sdk.ui.im.emojilib;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The pages of an {@link EmojiFragment}: one {@link EmojiPageView} each.
 */
class EmojiPagerAdapter extends PagerAdapter {

    private final EmojiFragment fragment;

    EmojiPagerAdapter(EmojiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = fragment.pageViews.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
