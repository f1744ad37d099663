package com.meituan.android.paycommon.lib.activity;

import androidx.fragment.app.Fragment;

/**
 * A pay page whose steps are fragments shown one at a time in its content frame.
 */
public interface FragmentSwitcher {
    /**
     * Shows the step; forward keeps the step before, which the back key brings back.
     */
    void switchFragment(Fragment fragment, boolean forward);
}
