package com.meituan.android.mrn.engine;

import com.meituan.android.mrn.config.MRNLifecycleInitializer;

/**
 * The state of MRN's start in the host app.
 */
public final class MRNEngineUtils {

    private MRNEngineUtils() {
    }

    /** Whether the host's MRN start-up has run (MRN follows the app's activities from then on). */
    public static boolean isLaunchFinished() {
        return MRNLifecycleInitializer.lifecycleCallbacks != null;
    }
}
