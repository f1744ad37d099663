package com.meituan.android.movie.tradebase.orderdetail;

import android.content.DialogInterface;

/**
 * Passes the dialog and the pressed button index unchanged to onCommentDialogCancel on the
 * fragment.
 */
public final class DetailDialogClickListener implements DialogInterface.OnClickListener {
    public final MovieOrderDetailFragment fragment;

    public DetailDialogClickListener(MovieOrderDetailFragment movieOrderDetailFragment) {
        this.fragment = movieOrderDetailFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.onCommentDialogCancel(dialogInterface, i);
    }
}
