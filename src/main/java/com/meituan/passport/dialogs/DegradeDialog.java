package com.meituan.passport.dialogs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.meituan.passport.R;

/**
 * Tells the user that the sign-in way tried (SMS code, password, WeChat or QQ) is not available
 * now; its button closes the dialog and runs the listener given, if any.
 */
public class DegradeDialog extends AlertDialogFragment {

    public enum DegradeType {
        SMS, PASSWORD, WECHAT, QQ
    }

    private View.OnClickListener listener;

    public static void showDialog(FragmentManager fragmentManager, DegradeType type, View.OnClickListener listener) {
        DegradeDialog dialog = new DegradeDialog();
        dialog.listener = listener;
        dialog.show(fragmentManager, "degrade_" + type.name());
    }

    @Override
    public void buildDialog(AlertDialog.Builder builder) {
        builder.setMessage(R.string.passport_degrade_login_tips)
                .setPositiveButton(R.string.passport_known, (dialog, which) -> {
                    if (listener != null) {
                        listener.onClick(null);
                    }
                });
    }
}
