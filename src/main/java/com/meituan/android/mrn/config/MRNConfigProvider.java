package com.meituan.android.mrn.config;

import android.content.Context;

/**
 * The host values MRN's update check sends: the city the app shows. No host hands MRN its city,
 * so it is 0 (the update check then asks for city 1).
 */
public final class MRNConfigProvider {
    private static final MRNConfigProvider INSTANCE = new MRNConfigProvider();

    private MRNConfigProvider() {
    }

    public static MRNConfigProvider getInstance(Context context) {
        return INSTANCE;
    }

    public long getCityId() {
        return 0;
    }
}
