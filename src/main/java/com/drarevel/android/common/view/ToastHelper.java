package com.drarevel.android.common.view;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

/**
 * Shows one toast at a time for a screen; dismiss takes the current one away.
 */
public class ToastHelper {
    private final FragmentActivity activity;
    private Toast toast;

    public ToastHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * With replace set, a toast still showing is cancelled before the new one appears.
     */
    public void show(String text, boolean replace) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (replace) {
            dismiss();
        }
        toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void dismiss() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
