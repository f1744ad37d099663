/*
 * One shared, stateless instance routes list-container clicks to
 * DistrictSubwayFilterView.onBlockClick, and having a listener makes the container consume those
 * taps.
 */
package com.sankuai.movie.trade.view;

import android.view.View;

public final class ListContainerClickListener implements View.OnClickListener {
    public static final ListContainerClickListener INSTANCE = new ListContainerClickListener();

    @Override
    public final void onClick(View view) {
        DistrictSubwayFilterView.onBlockClick(view);
    }
}
