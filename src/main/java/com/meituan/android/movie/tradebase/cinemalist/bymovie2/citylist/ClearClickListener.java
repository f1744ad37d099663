/*
 * Click listener for the search clear button; it forwards to CityListDialog.onClearClicked, which
 * empties the search input and so brings the list back.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.citylist;

import android.view.View;

public final class ClearClickListener implements View.OnClickListener {
    public final CityListDialog dialog;

    public ClearClickListener(CityListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        CityListDialog.onClearClicked(this.dialog, view);
    }
}
