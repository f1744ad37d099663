package com.meituan.passport.dialogs;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import rx.Observable;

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

    /** Shows the waiting dialog while the last value is true and closes it on false or an error. */
    public static void bind(FragmentManager manager, Observable<Boolean> showing) {
        showing.subscribe(show -> {
            if (!show) {
                hide(manager);
            } else if (manager.findFragmentByTag(TAG) == null) {
                manager.beginTransaction().add(new ProgressDialogFragment(), TAG).commitAllowingStateLoss();
            }
        }, error -> hide(manager));
    }
}
