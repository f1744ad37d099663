package com.meituan.met.mercury.load.core;

/**
 * The page in front, as ActivityTracker records it: its class name ("background" while no page
 * is resumed) and the data uri it was opened with.
 */
public final class ActivityUtils {
    public static volatile String currentActivity = "";
    public static volatile String currentDataString = "";

    private ActivityUtils() {
    }

    public static String getResumedActivityName() {
        return currentActivity;
    }

    public static String getUriForActivity() {
        return currentDataString;
    }
}
