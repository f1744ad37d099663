/*
 * Dialog dismiss listener that forwards each dismissal, with the dismissed dialog, to
 * onDialogDismiss on the captured MovieOrderDetailBlock.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.DialogInterface;

public final class BlockDismissListener implements DialogInterface.OnDismissListener {

    public final MovieOrderDetailBlock block;

    public BlockDismissListener(MovieOrderDetailBlock block) {
        this.block = block;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.block.onDialogDismiss(dialogInterface);
    }
}
