/*
 * Click listener for the add tile that routes each tap through PicGridAdapter.handleAddClick to
 * the adapter's private onAddClicked.
 */
package com.sankuai.common.views;

import android.view.View;

public final class PicGridAddClickListener implements android.view.View.OnClickListener {

    @Override
    public final void onClick(View view) {
        PicGridAdapter.handleAddClick(adapter, view);
    }

    public final PicGridAdapter adapter;

    public PicGridAddClickListener(PicGridAdapter picgridadapter) {
        super();
        adapter = picgridadapter;
    }
}
