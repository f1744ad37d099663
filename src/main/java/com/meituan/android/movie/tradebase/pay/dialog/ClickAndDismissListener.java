/*
 * Button click listener for showAuthenticationDialog that holds the caller's listener and the
 * dialog, and passes each tap to AuthenticationDialog.clickAndDismiss, which runs the listener and
 * then dismisses.
 */
package com.meituan.android.movie.tradebase.pay.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ClickAndDismissListener implements View.OnClickListener {
  public final View.OnClickListener listener;
  public final AlertDialog dialog;

  public ClickAndDismissListener(View.OnClickListener listener, AlertDialog dialog) {
    this.listener = listener;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(final View v) {
    AuthenticationDialog.clickAndDismiss(listener, dialog, v);
  }
}
