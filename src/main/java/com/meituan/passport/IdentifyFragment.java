package com.meituan.passport;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** The page that asks a user to confirm who they are during sign-in; it is added under the tag "identify". */
public class IdentifyFragment extends Fragment {
    public static final String TAG = "identify";

    /** Whether the activity currently shows this page. */
    public static boolean isShowing(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(TAG);
        return fragment != null && fragment.isAdded();
    }
}
