/*
 * Row click listener that keeps the adapter, the bound brand and its row index from bind time, and
 * passes them with the clicked view to the adapter's click dispatch.
 */
package com.sankuai.movie.movie.search.adapter;

import android.view.View;

import com.drarevel.rest.model.search.show.BrandInfo;

public final class BrandItemClickListener implements View.OnClickListener {
    public final BrandShopSection.BrandAdapter adapter;
    public final BrandInfo brandInfo;
    /**
     * Row index as it was when the row was bound; it is the value later reported as the clicked
     * position.
     */
    public final int position;

    public BrandItemClickListener(BrandShopSection.BrandAdapter brandAdapter, BrandInfo brandInfo, int i) {
        this.adapter = brandAdapter;
        this.brandInfo = brandInfo;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        BrandShopSection.BrandAdapter.dispatchClick(this.adapter, this.brandInfo, this.position, view);
    }
}
