package com.meituan.android.yoda.interfaces;

import android.os.Bundle;

import com.meituan.android.yoda.YodaResponseListener;

/**
 * Where a verification page reports its outcome: besides passed, cancelled or failed (as any
 * {@link YodaResponseListener}), go on with another verify method (its id, with optional
 * arguments for the next page).
 */
public interface IFragmentSwitchListener extends YodaResponseListener {
    void onFragmentSwitch(String requestCode, int verifyMethod, Bundle arguments);
}
