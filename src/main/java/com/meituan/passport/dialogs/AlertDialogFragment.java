package com.meituan.passport.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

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
}
