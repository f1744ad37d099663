/*
 * Dialog button listener with no state, shared through one INSTANCE, whose click only dismisses
 * the dialog through PayViewHelper.onDismissClick.
 */
package com.meituan.android.movie.tradebase.pay.dialog;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    public static final DismissOnClickListener INSTANCE = new DismissOnClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PayViewHelper.onDismissClick(dialogInterface, i);
    }
}
