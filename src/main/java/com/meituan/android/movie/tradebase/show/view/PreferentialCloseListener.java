/*
 * Click listener for the dialog's close control; each click goes through dispatchCloseClick, which
 * ends in the dialog's dismiss.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.view.View;

public final class PreferentialCloseListener implements View.OnClickListener {

    public final PreferentialListDialog dialog;

    public PreferentialCloseListener(PreferentialListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PreferentialListDialog.dispatchCloseClick(dialog, v);
    }
}
