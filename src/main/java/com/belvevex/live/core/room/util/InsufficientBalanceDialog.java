package com.belvevex.live.core.room.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.belvevex.live.R;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.room.net.event.OpenRechargeEvent;
import com.belvevex.live.lib.widget.ui.LoadingDialog;

/**
 * The room's dialogs around paying with coins: the loading dialog of its requests, and the notice
 * that the balance is too small, whose recharge button asks the room to open the recharge page.
 */
public final class InsufficientBalanceDialog {

    private InsufficientBalanceDialog() {
    }

    /** A loading dialog that the user can't cancel; the caller shows it. */
    public static Dialog createLoading(Activity activity) {
        return new LoadingDialog(activity).cancelable(false).canceledOnTouchOutside(false).dimBehind(true);
    }

    /** A loading dialog that the user can't cancel, for any context; the caller shows it. */
    public static Dialog createDialog(Context context) {
        return new LoadingDialog(context).cancelable(false).canceledOnTouchOutside(false).dimBehind(true);
    }

    public static void dismissDialog(Dialog dialog) {
        dismiss(dialog);
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** The notice that the balance is too small, from a view or page of the room's activity. */
    public static AlertDialog show(Context context) {
        return showInsufficientBalance((Activity) context);
    }

    public static AlertDialog showInsufficientBalance(Activity activity) {
        if (activity.isFinishing()) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.qiju_li_room_balance_insufficient)
                .setNegativeButton(R.string.qiju_li_sdk_btn_cancel, null)
                .setPositiveButton(R.string.qiju_li_room_recharge, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBusHelper.getInstance().post(new OpenRechargeEvent());
                    }
                })
                .show();
    }

    /** The same notice from a page outside the room, whose recharge button the page handles. */
    public static AlertDialog show(Activity activity, DialogInterface.OnClickListener onRecharge) {
        if (activity.isFinishing()) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.qiju_li_room_balance_insufficient)
                .setNegativeButton(R.string.qiju_li_sdk_btn_cancel, null)
                .setPositiveButton(R.string.qiju_li_room_recharge, onRecharge)
                .show();
    }
}
