package com.meituan.android.common.dfingerprint.interfaces;

import android.content.Context;

/**
 * What the device-fingerprint collectors ask of the manager that runs them: the context to read
 * the device through.
 */
public interface IDFPManager {
    Context getContext();
}
