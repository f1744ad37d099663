/*
 * Click listener for the dialog's close button; it routes each click through
 * CityListDialog.onCloseClicked, which dismisses the dialog.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.citylist;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final CityListDialog dialog;

    public CloseClickListener(CityListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        CityListDialog.onCloseClicked(this.dialog, view);
    }
}
