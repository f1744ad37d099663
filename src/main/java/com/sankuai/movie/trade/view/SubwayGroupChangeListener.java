/*
 * Adapts a FilterListView's untyped group-or-child Action2 to
 * DistrictSubwayFilterView.onSubwayGroupChanged. It casts the arguments to Integer (3 for a group,
 * 4 for a child) and MovieSubItem.
 */
package com.sankuai.movie.trade.view;

import com.sankuai.movie.trade.cinema.MovieSubItem;

import rx.functions.Action2;

public final class SubwayGroupChangeListener implements Action2 {
    public final DistrictSubwayFilterView filterView;

    public SubwayGroupChangeListener(DistrictSubwayFilterView districtSubwayFilterView) {
        this.filterView = districtSubwayFilterView;
    }

    @Override
    public final void call(Object obj, Object obj2) {
        DistrictSubwayFilterView.onSubwayGroupChanged(this.filterView, (Integer) obj, (MovieSubItem) obj2);
    }
}
