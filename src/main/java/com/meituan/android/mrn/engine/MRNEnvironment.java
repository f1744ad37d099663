package com.meituan.android.mrn.engine;

import android.content.Context;

/**
 * The environment of MRN's bundle server: "product" (the release server) or "test". The app
 * runs on the release server; no screen of this build switches it.
 */
public final class MRNEnvironment {

    private MRNEnvironment() {
    }

    public static String getEnvironment(Context context) {
        return "product";
    }
}
