package com.meituan.android.paycommon.lib.fragment;

import androidx.fragment.app.Fragment;

/**
 * Common base of the pay pages' fragments.
 */
public class PayBaseFragment extends Fragment {
}
