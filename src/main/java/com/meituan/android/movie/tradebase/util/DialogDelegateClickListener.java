/*
 * Stateless click listener shared through INSTANCE; each button click is passed unchanged to
 * WindowInsetsUtils.dismissDialog with the dialog and the button index.
 */
package com.meituan.android.movie.tradebase.util;

import android.content.DialogInterface;

public final class DialogDelegateClickListener implements DialogInterface.OnClickListener {
    public static final DialogDelegateClickListener INSTANCE = new DialogDelegateClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WindowInsetsUtils.dismissDialog(dialogInterface, i);
    }
}
