package com.sankuai.movie.trade.view;

import android.view.View;

/**
 * Forwards clicks, together with the owning filter view, to CinemaFilterView.dispatchResetClick.
 */
public final class ViewOwnerClickListener implements View.OnClickListener {

    public final CinemaFilterView owner;

    public ViewOwnerClickListener(CinemaFilterView owner) {

        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        CinemaFilterView.dispatchResetClick(owner, view);
    }


}
