/*
 * Forwards clicks on the panel's confirm button to CinemaFilterPanel.onConfirmClick, which builds
 * and sends the confirmed filter, then dismisses.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {

    public final CinemaFilterPanel panel;

    public ConfirmClickListener(CinemaFilterPanel cinemaFilterPanel) {
        panel = cinemaFilterPanel;
    }

    @Override
    public final void onClick(final View v) {
        CinemaFilterPanel.onConfirmClick(panel, v);
    }
}
