package com.sankuai.movie.main.controller;

import android.widget.TextView;

/**
 * Click callback for Overseas search items
 */
public final class SearchItemBinder implements SearchViewFlipperOverseas.OverseasItemCallback {
    public final MainTitleBarController controller;

    public SearchItemBinder(MainTitleBarController controller) {
        this.controller = controller;
    }

    @Override
    public final void onItemClick(TextView item, SearchViewFlipperOverseas.DataOverseas data, int position) {
        controller.onSearchItemBound(item, data, position);
    }
}
