/*
 * Shows and hides a single non-cancelable spinner dialog under a fixed tag, so showDialog can find
 * one already present and dismissDialog can find the one to close. The message resource travels in
 * the fragment's arguments.
 */
package com.meituan.passport.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.passport.R;

/**
 * The spinner a sign-in page shows while its request runs, with a message. One at a time per
 * fragment manager: showing it again while it shows does nothing.
 */
public class LoadingDialog extends DialogFragment {
    private static final String TAG = "passport_loading_dialog";

    public static void show(FragmentManager fragmentManager) {
        showDialog(fragmentManager, R.string.passport_loading);
    }

    public static void showDialog(FragmentManager fragmentManager, int messageRes) {
        // Does nothing when there is no manager, once the manager's state is saved, or while a
        // dialog with this tag is already present, which keeps it to one spinner at a time.
        if (fragmentManager == null || fragmentManager.isStateSaved()
                || fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        LoadingDialog dialog = new LoadingDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("message", messageRes);
        dialog.setArguments(arguments);
        // Back and outside touches do not close it; it is closed through dismissDialog.
        dialog.setCancelable(false);
        fragmentManager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
    }

    public static void dismissDialog(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment instanceof LoadingDialog) {
            ((LoadingDialog) fragment).dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        // Reads the id back from the arguments. A missing bundle or key gives 0, and then no
        // message is shown.
        int messageRes = getArguments() == null ? 0 : getArguments().getInt("message");
        if (messageRes != 0) {
            dialog.setMessage(getString(messageRes));
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
