package com.meituan.android.mrn.engine;

import android.content.Context;

/**
 * The environment of MRN's bundle server: "product" (the release server) or "test", as the dev
 * panel's environment switch picks it (MRNEnvironmentHelper).
 */
public final class MRNEnvironment {

    private MRNEnvironment() {
    }

    public static String getEnvironment(Context context) {
        return MRNEnvironmentHelper.getCurrentEnvironment(context);
    }
}
