/*
 * Adapts the carousel snap callback to the presenter: when the snap controller reports a snapped
 * item, the recycler view, layout manager and snapped view go unchanged to the presenter's gallery
 * item click handler.
 */
package com.meituan.android.movie.tradebase.show;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.movie.tradebase.show.view.CarouselLayoutManager;
import com.meituan.android.movie.tradebase.show.view.CarouselSnapController;

public final class CarouselItemAdapterListener implements CarouselSnapController.SnapCallback {
    public final CinemaShowPresenter2 presenter;

    public CarouselItemAdapterListener(CinemaShowPresenter2 cinemashowpresenter2) {
        this.presenter = cinemashowpresenter2;
    }

    @Override
    public final void onItemSnapped(RecyclerView recyclerview, CarouselLayoutManager carousellayoutmanager, View view) {
        this.presenter.onGalleryItemClick(recyclerview, carousellayoutmanager, view);
    }
}
