/*
 * Shows an authentication alert built from a payment notice model, filling its title, rich-text
 * content and one action button from that model. Two public entry points take different model
 * types but follow the same steps: inflate the layout, create the dialog, log a view event, bind
 * the texts and wire the button. The button's listener objects call back into the static
 * clickAndDismiss helpers, which run the caller's listener first and then dismiss the dialog. Each
 * method first offers its arguments to PatchProxy and skips its own body when a patch handles the
 * call.
 */
package com.meituan.android.movie.tradebase.pay.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.MovieNotifyInfo;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AuthenticationDialog {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Does nothing when paySuccess is null. Otherwise the dialog is shown on activity, and listener
   * is invoked only from the button tap, never from a back press or an outside tap.
   */
  public static void showAuthenticationDialog(final Activity activity, String statBid, final MovieNotifyInfo paySuccess, final View.OnClickListener listener) {
    Object[]objArr = new Object[]{activity,statBid,paySuccess,listener};
    ChangeQuickRedirect changeQuickRedirect = AuthenticationDialog.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11905838)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11905838);
      return;
    }
    if (paySuccess == null) {
      return;
    }
    View authenticationView = LayoutInflater.from(activity).inflate(
      R.layout.movie_name_authentication_dialog, null);

    // The dialog is created before the view lookups below so the button's listener can hold it and
    // dismiss it later.
    AlertDialog dialog = new AlertDialog.Builder(activity, R.style.movie_refund_endorse_protocol_alertDialog).setView(authenticationView).setCancelable(false).create();
    // 统计代码
    if (activity != null) {
       MovieStatistics.logView(activity, statBid, activity.getString(R.string.confirmOrder));

    }

    // An outside tap closes the dialog without running the listener; in the platform Dialog,
    // enabling this also turns cancelation back on after the setCancelable(false) above.
    dialog.setCanceledOnTouchOutside(true);
    TextView titleTv = (TextView) authenticationView.findViewById(R.id.tv_title);
    titleTv.setText(paySuccess.title);
    TextView authenticationContentTv = (TextView) authenticationView.findViewById(R.id.tv_content);
    // The brace pair is passed as the markup delimiters that setRichText looks for in the content
    // text.
    TradeViewUtils.setRichText(activity, authenticationContentTv, paySuccess.content, "{", "}", true, true);
    TextView authenticationBtn = (TextView) authenticationView.findViewById(R.id.btn_authentication);
    authenticationBtn.setText(paySuccess.tip);
    // The wrapper routes the tap to clickAndDismiss, so the caller's listener runs and then the
    // dialog closes.
    authenticationBtn.setOnClickListener(new ClickAndDismissListener(listener, dialog));// 实名身份验证button 事件
    dialog.show();
  }






  /**
   * Runs listener with the tapped view before dismissing, so the listener still sees the dialog on
   * screen. A null dialog only skips the dismiss.
   */
  private static void performAndDismiss(final View.OnClickListener listener, final AlertDialog dialog,  final View v) {
    Object[]objArr = new Object[]{listener,dialog,v};
    ChangeQuickRedirect changeQuickRedirect = AuthenticationDialog.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 18088)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 18088);
      return;
    }

    listener.onClick(v);

    if (dialog != null) {
      dialog.dismiss();
    }
  }


  /**
   * Same flow as showAuthenticationDialog, but for the MovieNotifyBean model. It differs only in
   * where title, content and tip come from, and it wires the button through
   * ConfirmDismissListener.
   */
  public static void showAuthenticationDialogForBean(final Activity activity, String statBid, final MoviePayOrderBean.MovieNotifyBean movieNotifyBean, final View.OnClickListener listener) {
    Object[]objArr = new Object[]{activity,statBid,movieNotifyBean,listener};
    ChangeQuickRedirect changeQuickRedirect = AuthenticationDialog.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 15002691)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 15002691);
      return;
    }
    if (movieNotifyBean == null) {
      return;
    }
    View authenticationView = LayoutInflater.from(activity).inflate(
      R.layout.movie_name_authentication_dialog, null);
    AlertDialog dialog = new AlertDialog.Builder(activity, R.style.movie_refund_endorse_protocol_alertDialog).setView(authenticationView).setCancelable(false).create();
    // 统计代码
    if (activity != null) {
      MovieStatistics.logView(activity, statBid, activity.getString(R.string.confirmOrder));

    }

    dialog.setCanceledOnTouchOutside(true);
    TextView titleTv = (TextView) authenticationView.findViewById(R.id.tv_title);
    titleTv.setText(movieNotifyBean.title);
    TextView authenticationContentTv = (TextView) authenticationView.findViewById(R.id.tv_content);
    TradeViewUtils.setRichText(activity, authenticationContentTv, movieNotifyBean.content, "{", "}", true, true);
    TextView authenticationBtn = (TextView) authenticationView.findViewById(R.id.btn_authentication);
    authenticationBtn.setText(movieNotifyBean.tip);
    authenticationBtn.setOnClickListener(new ConfirmDismissListener(listener, dialog));// 实名身份验证button 事件
    dialog.show();
  }

  /**
   * Same order as performAndDismiss: the listener runs first, then the dialog is dismissed when it
   * is not null.
   */
  private static void performAndDismissLegacy(View.OnClickListener listener, AlertDialog dialog, View view) {
    Object[]objArr = new Object[]{listener,dialog,view};
    ChangeQuickRedirect changeQuickRedirect = AuthenticationDialog.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 14411829)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 14411829);
      return;
    }

    listener.onClick(view);

    if (dialog != null) {
      dialog.dismiss();
    }
  }

  /**
   * Static entry used by ClickAndDismissListener to reach the private performAndDismiss.
   */
  public static void clickAndDismiss(View.OnClickListener listener, AlertDialog dialog, View v) {
    performAndDismiss(listener, dialog, v);
  }

  /**
   * Static entry used by ConfirmDismissListener to reach the private performAndDismissLegacy.
   */
  public static void clickAndDismissLegacy(View.OnClickListener listener, AlertDialog dialog, View view) {
    performAndDismissLegacy(listener, dialog, view);
  }
}
