package com.meituan.android.mrn.config;

/**
 * MRN's update check session, which the dev panel's update check opens before it asks the server.
 */
public final class MRNSessionHelper {
    private static final MRNSessionHelper INSTANCE = new MRNSessionHelper();

    private MRNSessionHelper() {
    }

    public static MRNSessionHelper getInstance() {
        return INSTANCE;
    }
}
