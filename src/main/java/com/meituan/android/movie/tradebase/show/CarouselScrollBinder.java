/*
 * Binds a carousel's page-selected events to the presenter, holding the layout manager and
 * recycler view fixed at construction so that each selected page index reaches the presenter's
 * gallery selection handler together with them.
 */
package com.meituan.android.movie.tradebase.show;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.movie.tradebase.show.view.CarouselLayoutManager;

public final class CarouselScrollBinder implements CarouselLayoutManager.CarouselScrollListener {
    public final CinemaShowPresenter2 presenter;
    public final CarouselLayoutManager layoutManager;
    public final RecyclerView recyclerView;

    public CarouselScrollBinder(CinemaShowPresenter2 cinemashowpresenter2, CarouselLayoutManager carousellayoutmanager, RecyclerView recyclerview) {
        this.presenter = cinemashowpresenter2;
        this.layoutManager = carousellayoutmanager;
        this.recyclerView = recyclerview;
    }

    @Override
    public final void onPageSelected(int i) {
        this.presenter.onGalleryItemSelected(this.layoutManager, this.recyclerView, i);
    }
}
