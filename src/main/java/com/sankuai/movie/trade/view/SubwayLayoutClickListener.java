/*
 * Routes clicks on the subway tab header to DistrictSubwayFilterView.onSubwayLayoutClick, which
 * acts only when that tab is not already selected.
 */
package com.sankuai.movie.trade.view;

import android.view.View;

public final class SubwayLayoutClickListener implements View.OnClickListener {
    public final DistrictSubwayFilterView filterView;

    public SubwayLayoutClickListener(DistrictSubwayFilterView districtSubwayFilterView) {
        this.filterView = districtSubwayFilterView;
    }

    @Override
    public final void onClick(View view) {
        DistrictSubwayFilterView.onSubwayLayoutClick(this.filterView, view);
    }
}
