package com.meituan.passport.plugins;

import android.content.Context;

/** The host app's privacy gate: while it blocks, sign-in reads nothing from the device. */
public interface PrivacyGuard {
    boolean isBlocked(Context context);
}
