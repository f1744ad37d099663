/*
 * Holds a dialog and forwards each click to AccountLevelUpdateDialog.handleCloseClick, which
 * dismisses that dialog.
 */
package com.sankuai.movie.community.account;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final AccountLevelUpdateDialog dialog;

    public CloseClickListener(AccountLevelUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AccountLevelUpdateDialog.handleCloseClick(this.dialog, view);
    }
}
