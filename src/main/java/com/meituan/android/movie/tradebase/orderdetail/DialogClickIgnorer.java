/*
 * Stateless dialog button listener shared through INSTANCE; every click is passed with its dialog
 * and button index to the static dismissDialog.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.content.DialogInterface;

public final class DialogClickIgnorer implements DialogInterface.OnClickListener {
    public static final DialogClickIgnorer INSTANCE = new DialogClickIgnorer();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MovieOrderDetailFragment.dismissDialog(dialogInterface, i);
    }
}
