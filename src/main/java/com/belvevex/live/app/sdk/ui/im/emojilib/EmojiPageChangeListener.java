package com.belvevex.live.app.sdk.ui.im.emojilib;

import androidx.viewpager.widget.ViewPager;

import com.belvevex.live.R;

/**
 * Moves the selected dot of an {@link EmojiFragment}'s page indicator to the page shown.
 */
class EmojiPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final EmojiFragment fragment;

    EmojiPageChangeListener(EmojiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        if (fragment.indicators != null) {
            if (fragment.currentPage >= 0 && fragment.currentPage < fragment.indicators.size()) {
                fragment.indicators.get(fragment.currentPage).setImageResource(R.drawable.qiju_li_im_ic_dot_unselected);
            }
            if (position < fragment.indicators.size()) {
                fragment.indicators.get(position).setImageResource(R.drawable.qiju_li_im_ic_dot_selected);
            }
        }
        fragment.currentPage = position;
    }
}
