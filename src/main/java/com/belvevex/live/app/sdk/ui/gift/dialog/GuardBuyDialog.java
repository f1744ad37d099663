package com.belvevex.live.app.sdk.ui.gift.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.belvevex.live.R;
import com.belvevex.live.core.room.controller.AnalyticsHelper;
import com.belvevex.live.core.room.model.GuardItem;

/**
 * Asks the viewer to confirm buying a guard option (its name, months and price in coins); confirmed,
 * it buys the option of the room's anchor, whose end comes as a GuardBuyResultEvent.
 */
public class GuardBuyDialog {

    private final Activity activity;
    private GuardItem guardItem;
    private AlertDialog dialog;

    public GuardBuyDialog(Activity activity, GuardItem guardItem) {
        this.activity = activity;
        this.guardItem = guardItem;
    }

    public void setGuardItem(GuardItem guardItem) {
        this.guardItem = guardItem;
    }

    public void show() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        final GuardItem item = guardItem;
        dialog = new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.qiju_li_room_guard_buy_confirm, item.name, item.months, item.price))
                .setNegativeButton(R.string.qiju_li_sdk_btn_cancel, null)
                .setPositiveButton(R.string.qiju_li_sdk_btn_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        AnalyticsHelper.buyGuard(item);
                    }
                })
                .show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
