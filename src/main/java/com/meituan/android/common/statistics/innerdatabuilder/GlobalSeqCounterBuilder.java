package com.meituan.android.common.statistics.innerdatabuilder;

import java.util.UUID;

/**
 * The id of this launch of the app, which the SDK's reports carry: made once per process.
 */
public class GlobalSeqCounterBuilder {

    private static final String APP_LAUNCHER_ID = UUID.randomUUID().toString();

    public static String getAppLauncherId() {
        return APP_LAUNCHER_ID;
    }
}
