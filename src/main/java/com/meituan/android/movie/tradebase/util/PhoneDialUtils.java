/*
 * Opens the phone dialer for a number string, letting the user pick one from a dialog when the
 * string holds several numbers.
 */
package com.meituan.android.movie.tradebase.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhoneDialUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void dialPhoneNumber(final Activity activity, String phoneString) {
        if (PatchProxy.isSupport(new Object[]{activity, phoneString}, null, changeQuickRedirect, 13130398)) {
            PatchProxy.accessDispatch(new Object[]{activity, phoneString}, null, changeQuickRedirect, 13130398);
            return;
        }
        // A null string, or one that is empty after trimming, does nothing.
        if (phoneString != null) {
            phoneString = phoneString.trim();
        }
        if (!TextUtils.isEmpty(phoneString)) {
            // Splits on space, |, /, ASCII comma, full-width comma and 、. For example, "123/456"
            // gives two entries and the dialog, while "123" dials directly. Adjacent separators
            // such as ", " leave an empty entry in the list.
            final String[] phoneStrings = phoneString.split("[ |/,，、]");
            if (phoneStrings.length > 1) {
                showDialDialog(activity, phoneStrings);
            } else {
                // ACTION_DIAL only fills in the dialer; the user still places the call.
                activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneString)));
            }
        }
    }

    private static void showDialDialog(final Activity activity, final String[] phoneStrings) {
        if (PatchProxy.isSupport(new Object[]{activity, phoneStrings}, null, changeQuickRedirect, 14443671)) {
            PatchProxy.accessDispatch(new Object[]{activity, phoneStrings}, null, changeQuickRedirect, 14443671);
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("拨打电话").setItems(phoneStrings, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int index) {
                dialog.dismiss();
                // index is the tapped row, so it maps straight into phoneStrings.
                activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneStrings[index])));
            }
        }).create();
        // Tapping outside the dialog closes it without dialing.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
