package com.belvevex.live.app.sdk.ui.gift;

import androidx.viewpager.widget.ViewPager;

import com.belvevex.live.R;

/**
 * The effects panel's page change: lights the new page's dot and greys the previous one.
 */
final class EffectsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final EffectsPanel panel;

    EffectsPageChangeListener(EffectsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPageSelected(int position) {
        if (panel.dots == null || panel.dots.size() == 0) {
            return;
        }
        panel.dots.get(position).setImageResource(R.drawable.qiju_li_gift_dialog_ic_dot_light);
        panel.dots.get(panel.currentPage).setImageResource(R.drawable.qiju_li_gift_dialog_ic_dot_gray);
        panel.currentPage = position;
    }
}
