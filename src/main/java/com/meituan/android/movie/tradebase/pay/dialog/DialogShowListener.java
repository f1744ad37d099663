/*
 * Positive-button listener for the timeout dialog built in PriceLockTimeoutHandler. It carries the
 * handler, the statistics map holding order_id and the activity, and hands each click to
 * dispatchTimeoutClick, which logs the click, dismisses the dialog and finishes the activity.
 */
package com.meituan.android.movie.tradebase.pay.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.Map;

public final class DialogShowListener implements DialogInterface.OnClickListener {
  public final PriceLockTimeoutHandler handler;
  public final Map valLabConfirmCancel;
  public final Activity activity;

  public DialogShowListener(PriceLockTimeoutHandler handler, Map valLabConfirmCancel, Activity activity) {
    this.handler = handler;
    this.valLabConfirmCancel = valLabConfirmCancel;
    this.activity = activity;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    PriceLockTimeoutHandler.dispatchTimeoutClick(handler, valLabConfirmCancel, activity, dialog, which);
  }
}
