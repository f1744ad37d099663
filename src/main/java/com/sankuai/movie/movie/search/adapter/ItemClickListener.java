/*
 * Click handler that stores one list position and, on tap, forwards that position and the clicked
 * view to its adapter's item-click path.
 */
package com.sankuai.movie.movie.search.adapter;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final SearchResultAdapter2 adapter;
    public final int position;

    public ItemClickListener(SearchResultAdapter2 searchResultAdapter2, int i) {
        this.adapter = searchResultAdapter2;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        SearchResultAdapter2.notifyItemClickFrom(this.adapter, this.position, view);
    }
}
