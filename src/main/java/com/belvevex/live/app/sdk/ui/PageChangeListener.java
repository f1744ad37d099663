/*
 * Keeps the banner's dots in step with its pager. On each page selection it greys the dot at the
 * view's shared currentPage field, lights the newly selected dot, then stores the new position in
 * that field.
 */
package com.belvevex.live.app.sdk.ui;

import androidx.viewpager.widget.ViewPager;

import com.belvevex.live.R;

/**
 * Lights the room banner's dot of the page shown and greys the one before.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final RoomBannerView view;

    PageChangeListener(RoomBannerView view) {
        this.view = view;
    }

    @Override
    public void onPageSelected(int position) {
        if (view.dots != null && position < view.dots.size() && view.currentPage < view.dots.size()) {
            view.dots.get(view.currentPage).setImageResource(R.drawable.qiju_li_gift_dialog_ic_dot_gray);
            view.dots.get(position).setImageResource(R.drawable.qiju_li_gift_dialog_ic_dot_light);
        }
        // The position is stored even when the dots were skipped, so the next selection greys the
        // dot of the page actually shown.
        view.currentPage = position;
    }
}
