package com.sankuai.movie.trade.view;

import android.view.View;

/**
 * Forwards clicks, together with the owning filter view, to CinemaFilterView.dispatchConfirmClick.
 */
public final class ViewOwnerSecondClickListener implements View.OnClickListener {

    public final CinemaFilterView owner;

    public ViewOwnerSecondClickListener(CinemaFilterView owner) {

        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        CinemaFilterView.dispatchConfirmClick(owner, view);
    }


}
