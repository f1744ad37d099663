package com.sankuai.movie.order;

import com.sankuai.movie.movie.cartoon.view.CartoonEntryView;

/**
 * The seat order page's listener on its cartoon entry (the entry's listener type declares no
 * callbacks, so it only marks the page as the listener).
 */
final class CartoonLoadListener implements CartoonEntryView.LoadCartoonListener {
    final SeatOrderDetailFragment fragment;

    CartoonLoadListener(SeatOrderDetailFragment fragment) {
        this.fragment = fragment;
    }
}
