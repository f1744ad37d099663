/*
 * Passes carousel position changes reported by the blur scroll listener to the presenter's gallery
 * position handler, together with the recycler view fixed at construction, so the presenter
 * receives both the view and the new position.
 */
package com.meituan.android.movie.tradebase.show;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.movie.tradebase.show.view.CarouselBlurScrollListener;

public final class RecyclerPositionListener implements CarouselBlurScrollListener.OnPositionChangedListener {
    public final CinemaShowPresenter2 presenter;
    public final RecyclerView recyclerView;

    public RecyclerPositionListener(CinemaShowPresenter2 cinemashowpresenter2, RecyclerView recyclerview) {
        this.presenter = cinemashowpresenter2;
        this.recyclerView = recyclerview;
    }

    @Override
    public final void onPositionChanged(int i) {
        this.presenter.onGalleryPositionChanged(this.recyclerView, i);
    }
}
