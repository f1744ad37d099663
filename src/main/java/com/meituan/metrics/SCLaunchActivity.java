package com.meituan.metrics;

import java.util.UUID;

/**
 * This launch of the app: its id, which the crash file carries, and the thread that crashed in it.
 */
public final class SCLaunchActivity {
    private static final String LAUNCH_ID = UUID.randomUUID().toString();
    private static volatile String crashedThread;

    /** Records the thread that crashed during this launch. */
    public static void owner(Thread thread, Throwable crash) {
        crashedThread = thread != null ? thread.getName() : null;
    }

    /** This launch's id. */
    public static String owner() {
        return LAUNCH_ID;
    }
}
