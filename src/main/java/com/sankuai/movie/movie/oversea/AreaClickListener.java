/*
 * Click handler for one area tab: it remembers the tab's index and passes each click, with the
 * clicked view, to OverseaFragment2.onAreaClicked, which selects that area and page.
 */
package com.sankuai.movie.movie.oversea;

import android.view.View;

public final class AreaClickListener implements View.OnClickListener {
    public final OverseaFragment2 fragment;
    public final int position;

    public AreaClickListener(OverseaFragment2 fragment, int position) {
        super();
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        OverseaFragment2.onAreaClicked(this.fragment, this.position, view);
    }
}
