/*
 * Closes the dialog when its negative button is pressed, through CinemaItemFilterAdapter's static
 * onNegativeButtonClick bridge. The listener holds no state, so showNoLocationDialog reuses the
 * single INSTANCE for each dialog it builds.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.content.DialogInterface;

public final class PermissionDialogNegativeListener implements DialogInterface.OnClickListener {
    public static final PermissionDialogNegativeListener INSTANCE = new PermissionDialogNegativeListener();

    public PermissionDialogNegativeListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CinemaItemFilterAdapter.onNegativeButtonClick(dialogInterface, i);
    }
}
