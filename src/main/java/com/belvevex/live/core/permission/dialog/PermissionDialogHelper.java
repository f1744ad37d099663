package com.belvevex.live.core.permission.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.belvevex.live.R;
import com.belvevex.live.lib.widget.ui.AlertDialogView;

/** The dialog asking for a permission that only the system settings can grant. */
public final class PermissionDialogHelper {

    private PermissionDialogHelper() {
    }

    /** The rationale with a button that opens the app's overlay permission settings. */
    public static AlertDialogView createDialog(final Activity activity, String rationale) {
        return new AlertDialogView(activity, null, rationale, activity.getString(R.string.qiju_li_sdk_btn_ok),
                activity.getString(R.string.qiju_li_sdk_btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName())));
            }
        }, null);
    }
}
