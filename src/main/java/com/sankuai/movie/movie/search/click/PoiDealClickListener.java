/*
 * Binds one POI deal entry and its list position to a click handler, so a tap hands the entry, the
 * position, the extra parameters and the clicked view to PoiDealAdapter.openPoiDeal.
 */
package com.sankuai.movie.movie.search.click;

import android.view.View;

import com.sankuai.movie.movie.search.model.TitleAreaData;

import java.util.HashMap;

public final class PoiDealClickListener implements View.OnClickListener {
    public final TitleAreaData.PoiDealInfo poiDealInfo;
    public final int position;
    public final HashMap params;

    public PoiDealClickListener(TitleAreaData.PoiDealInfo poiDealInfo, int position, HashMap map) {
        this.poiDealInfo = poiDealInfo;
        this.position = position;
        this.params = map;
    }

    @Override
    public final void onClick(View v) {
        TitleAreaHelper.PoiDealAdapter.openPoiDeal(poiDealInfo, position, params, v);
    }
}
