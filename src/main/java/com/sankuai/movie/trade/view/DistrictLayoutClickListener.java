/*
 * Routes clicks on the district tab header to DistrictSubwayFilterView.onDistrictLayoutClick,
 * which switches to the business list only if that tab is not already selected.
 */
package com.sankuai.movie.trade.view;

import android.view.View;

public final class DistrictLayoutClickListener implements View.OnClickListener {
    public final DistrictSubwayFilterView filterView;

    public DistrictLayoutClickListener(DistrictSubwayFilterView districtSubwayFilterView) {
        this.filterView = districtSubwayFilterView;
    }

    @Override
    public final void onClick(View view) {
        DistrictSubwayFilterView.onDistrictLayoutClick(this.filterView, view);
    }
}
