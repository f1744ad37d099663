package com.meituan.passport.dialogs;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Passport's waiting dialog, shown under its class name while a request runs. */
public class ProgressDialogFragment extends DialogFragment {
    private static final String TAG = ProgressDialogFragment.class.getName();

    /** Closes the waiting dialog that this manager shows, if any. */
    public static void hide(FragmentManager manager) {
        Fragment shown = manager.findFragmentByTag(TAG);
        if (shown instanceof ProgressDialogFragment) {
            ((ProgressDialogFragment) shown).dismissAllowingStateLoss();
        }
    }
}
