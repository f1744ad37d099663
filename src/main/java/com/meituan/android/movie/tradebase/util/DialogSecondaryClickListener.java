/*
 * Stateless click listener shared through INSTANCE; each button click goes unchanged to
 * WindowInsetsUtils.dismissDialogOnClick with the dialog and the button index.
 */
package com.meituan.android.movie.tradebase.util;

import android.content.DialogInterface;

public final class DialogSecondaryClickListener implements DialogInterface.OnClickListener {
    public static final DialogSecondaryClickListener INSTANCE = new DialogSecondaryClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WindowInsetsUtils.dismissDialogOnClick(dialogInterface, i);
    }
}
