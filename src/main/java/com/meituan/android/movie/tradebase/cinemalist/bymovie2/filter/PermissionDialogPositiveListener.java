/*
 * Handles the positive button of the no-location dialog. It calls
 * CinemaItemFilterAdapter.openAppSettings for the adapter it was built with, which opens this
 * app's system settings page and then dismisses the dialog.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.content.DialogInterface;

public final class PermissionDialogPositiveListener implements DialogInterface.OnClickListener {
    public final CinemaItemFilterAdapter owner;

    public PermissionDialogPositiveListener(CinemaItemFilterAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CinemaItemFilterAdapter.openAppSettings(this.owner, dialogInterface, i);
    }
}
