package com.sankuai.movie.main.controller;

import android.view.View;

public final class SearchFlipperItemListener implements SearchViewFlipper.ItemCallback {
    public final MainPageTitleBarController titleBar;

    public SearchFlipperItemListener(MainPageTitleBarController titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public final void onItemClick(View view, SearchViewFlipper.Data data, int position) {
        MainPageTitleBarController.dispatchSearchItemSelected(this.titleBar, view, data, position);
    }
}
