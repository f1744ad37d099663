package com.meituan.android.yoda.util;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Page steps of the verify SDK's hosting activity: goBack leaves the page shown (a page opened
 * over another is taken off the back stack; the first page closes the activity).
 */
public final class FragmentHelper {
    private static final FragmentHelper INSTANCE = new FragmentHelper();

    private FragmentHelper() {
    }

    public static FragmentHelper getInstance() {
        return INSTANCE;
    }

    public void goBack(Activity activity) {
        if (ViewUtil.isActivityFinishing(activity)) {
            return;
        }
        if (activity instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            if (manager.getBackStackEntryCount() > 0) {
                manager.popBackStack();
                return;
            }
        }
        activity.finish();
    }
}
