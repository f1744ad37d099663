package com.meituan.passport.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.meituan.passport.R;

/**
 * Base for passport's alert dialogs: the dialog is an alert whose title, message and buttons the
 * subclass sets in buildDialog.
 */
public abstract class AlertDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        buildDialog(builder);
        return builder.create();
    }

    public abstract void buildDialog(AlertDialog.Builder builder);

    /** A tip: the message that newInstance is given and one "known" button that closes it. */
    public static class SimpleTipsWithKnownButton extends AlertDialogFragment {

        public static SimpleTipsWithKnownButton newInstance(String message) {
            SimpleTipsWithKnownButton dialog = new SimpleTipsWithKnownButton();
            Bundle args = new Bundle();
            args.putString("message", message);
            dialog.setArguments(args);
            return dialog;
        }

        @Override
        public void buildDialog(AlertDialog.Builder builder) {
            if (getArguments() != null) {
                builder.setMessage(getArguments().getString("message"));
            }
            builder.setPositiveButton(R.string.passport_known, null);
        }
    }

    /** The tip for an account that has no password yet: sign in by a code sent to the mobile instead. */
    public static class LoginPasswordNotSet extends AlertDialogFragment {

        @Override
        public void buildDialog(AlertDialog.Builder builder) {
            builder.setMessage(R.string.passport_login_tips_password_not_set);
            builder.setPositiveButton(R.string.passport_known, null);
        }
    }
}
