/*
 * Reacts to the end of the order page's countdown for one order. When the countdown finishes on a
 * live Activity, it logs a view event with order_id, starts PaySeatActivity with an extra marking
 * the timeout path, and shows a single-button dialog titled with a localized timeout message.
 * Tapping the button reaches onTimeoutConfirmed through DialogShowListener and
 * dispatchTimeoutClick, which logs a click with the same map, dismisses the dialog and finishes
 * the activity. A context that is not an Activity, or one already finishing or destroyed, gets no
 * dialog, no navigation and no logging.
 */
package com.meituan.android.movie.tradebase.pay.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.WindowManager;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.activity.PaySeatActivity;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderLockPriceCountdownBlock2;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.dialog.SingleButtonDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class PriceLockTimeoutHandler implements MoviePayOrderLockPriceCountdownBlock2.CountdownListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Must be an Activity for onCountdownFinished to do anything. It is also the context for
   * statistics and for starting PaySeatActivity.
   */
  public Context context;
  /**
   * Used only as the order_id value in the statistics map.
   */
  public long orderId;

  public PriceLockTimeoutHandler(Context context, long orderId) {
    Object[]objArr = new Object[]{context,Long.valueOf(orderId)};
    ChangeQuickRedirect changeQuickRedirect = PriceLockTimeoutHandler.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6752625)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6752625);
      return;
    }
    this.context = context;
    this.orderId = orderId;
  }

  @Override public final void onCountdownFinished() {
    Object[]objArr = new Object[]{};
    ChangeQuickRedirect changeQuickRedirect = PriceLockTimeoutHandler.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7372468)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7372468);
      return;
    }
    if (context == null || !(context instanceof Activity)) {
      return;
    }
    final Activity activity = (Activity) context;
    if (activity.isFinishing() || activity.isDestroyed()) {
      return;
    }
    // One map instance is shared by the view log here and the click log in onTimeoutConfirmed, so
    // both events carry the same order_id.
    final Map<String, Object> valLabConfirmCancel = new HashMap<>();
    valLabConfirmCancel.put("order_id", orderId);
    // The dialog is built before the try block but shown last, after navigation has been started.
    Dialog dialog = new SingleButtonDialog.Builder(activity)
                            .setTitle(CopyWriterHelper.getInstance(context.getApplicationContext())
                              .getLocalizedString(R.string.movie_seat_pay_timeout))
                          .setPositiveButton("知道了", new DialogShowListener(this, valLabConfirmCancel, activity)).create();

    // Only WindowManager.BadTokenException is caught; dialog.show throws it when the activity's
    // window is no longer valid, and here it is logged instead of crashing. Other exceptions
    // propagate.
    try {
      MovieStatistics.logView(context, "b_movie_5b73ay57_mv", valLabConfirmCancel, context.getString(R.string.confirmOrder));

      Intent intent = new Intent(context, PaySeatActivity.class);
       intent.putExtra("fromConfirmOrderTimeOutDialog", true);
       // CLEAR_TOP with SINGLE_TOP makes an existing PaySeatActivity in the task receive this
       // intent through onNewIntent and clears the activities above it, rather than stacking a new
       // instance.
       intent.addFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
       );

       context.startActivity(intent);

       dialog.show();

    } catch(WindowManager.BadTokenException ex) {
      DrarevelCodeLog.e(activity, CodeLogScene.Movie.ORDER, "确认订单页倒计时结束弹窗显示", ex);
    }
  }

  /**
   * Logs the click, then dismisses the dialog, and only then finishes the activity if it is still
   * alive. which is not read, since the dialog has a single button.
   */
  private void onTimeoutConfirmed(Map valLabConfirmCancel, Activity activity, DialogInterface dialog, int which) {
    Object[]objArr = new Object[]{valLabConfirmCancel,activity,dialog,Integer.valueOf(which)};
    ChangeQuickRedirect changeQuickRedirect = PriceLockTimeoutHandler.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9888655)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9888655);
      return;
    }
    MovieStatistics.logClick(context, "b_movie_dnyliza3_mc",valLabConfirmCancel, context.getString(R.string.confirmOrder));

    // 点击确认按钮后，关闭dialog
    dialog.dismiss();
    if (activity.isFinishing() || activity.isDestroyed()) {
      return;
    }
    activity.finish();
  }

  /**
   * Static bridge so DialogShowListener can call the private onTimeoutConfirmed on the given
   * handler.
   */
  public static void dispatchTimeoutClick(PriceLockTimeoutHandler login, Map valLabConfirmCancel, Activity activity, DialogInterface dialog, int which) {
    login.onTimeoutConfirmed(valLabConfirmCancel, activity, dialog, which);
  }
}
