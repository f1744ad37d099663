/*
 * Holds a dialog and forwards each click to AccountLevelUpdateDialog.handleEnterClick, which opens
 * the web page and dismisses the dialog.
 */
package com.sankuai.movie.community.account;

import android.view.View;

public final class EnterClickListener implements View.OnClickListener {
    public final AccountLevelUpdateDialog dialog;

    public EnterClickListener(AccountLevelUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AccountLevelUpdateDialog.handleEnterClick(this.dialog, view);
    }
}
