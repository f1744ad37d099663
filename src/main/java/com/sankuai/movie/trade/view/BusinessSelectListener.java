/*
 * Adapts a FilterListView's untyped final-selection Action2 to
 * DistrictSubwayFilterView.onBusinessSelected. Both arguments are cast to MovieSubItem as group
 * and child, and the child may be null.
 */
package com.sankuai.movie.trade.view;

import com.sankuai.movie.trade.cinema.MovieSubItem;

import rx.functions.Action2;

public final class BusinessSelectListener implements Action2 {
    public final DistrictSubwayFilterView filterView;

    public BusinessSelectListener(DistrictSubwayFilterView districtSubwayFilterView) {
        this.filterView = districtSubwayFilterView;
    }

    @Override
    public final void call(Object obj, Object obj2) {
        DistrictSubwayFilterView.onBusinessSelected(this.filterView, (MovieSubItem) obj, (MovieSubItem) obj2);
    }
}
