/*
 * Adapts a FilterListView's untyped final-selection Action2 to
 * DistrictSubwayFilterView.onSubwaySelected. Both arguments are cast to MovieSubItem as group and
 * child, and the child may be null.
 */
package com.sankuai.movie.trade.view;

import com.sankuai.movie.trade.cinema.MovieSubItem;

import rx.functions.Action2;

public final class SubwaySelectListener implements Action2 {
    public final DistrictSubwayFilterView filterView;

    public SubwaySelectListener(DistrictSubwayFilterView districtSubwayFilterView) {
        this.filterView = districtSubwayFilterView;
    }

    @Override
    public final void call(Object obj, Object obj2) {
        DistrictSubwayFilterView.onSubwaySelected(this.filterView, (MovieSubItem) obj, (MovieSubItem) obj2);
    }
}
