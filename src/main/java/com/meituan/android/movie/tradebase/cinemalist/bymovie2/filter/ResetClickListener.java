/*
 * Forwards clicks on the panel's reset button to CinemaFilterPanel.onResetClick, which clears the
 * filters, sends the reset result and dismisses the panel.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {

    public final CinemaFilterPanel panel;

    public ResetClickListener(CinemaFilterPanel cinemaFilterPanel) {
        panel = cinemaFilterPanel;
    }

    @Override
    public final void onClick(final View view) {
        CinemaFilterPanel.onResetClick(panel, view);
    }
}
