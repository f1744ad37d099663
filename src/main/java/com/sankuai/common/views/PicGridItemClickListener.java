/*
 * Click listener for a delete icon. It keeps the position captured when the cell was bound and
 * passes it, with the adapter, to PicGridAdapter.handleItemClick.
 */
package com.sankuai.common.views;

import android.view.View;

public final class PicGridItemClickListener implements android.view.View.OnClickListener {

    @Override
    public final void onClick(View view) {
        PicGridAdapter.handleItemClick(adapter, position, view);
    }

    public final PicGridAdapter adapter;
    public final int position;

    public PicGridItemClickListener(PicGridAdapter picgridadapter, int i) {
        super();
        adapter = picgridadapter;
        position = i;
    }
}
