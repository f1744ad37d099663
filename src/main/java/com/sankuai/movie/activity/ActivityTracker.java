package com.sankuai.movie.activity;

import android.app.Activity;
import android.content.Context;

import com.drarevel.android.analyse.Analyse;

/**
 * Event reporting of the screens in this package. Each event goes to Analyse under its id, with
 * the labels that come with it as the event's parameters.
 */
public final class ActivityTracker {

    private ActivityTracker() {
    }

    public static void onEvent(Context context, String eventId, String... labels) {
        Analyse.sendEvent(eventId, (Object[]) labels);
    }

    public static void track(Context context, String eventId, String... labels) {
        Analyse.sendEvent(eventId, (Object[]) labels);
    }

    public static void trackEvent(Context context, String eventId) {
        Analyse.sendEvent(eventId);
    }

    public static void trackEvent(String category, String action, String label, long value) {
        Analyse.sendEvent(category, action, label, value);
    }

    /**
     * Analyse follows every activity's lifecycle through its own callbacks (Analyse.init), so the
     * lifecycle steps add nothing to report here.
     */
    public static void activityCreated(Activity activity) {
    }

    public static void activityStarted(Activity activity) {
    }

    public static void activityResumed(Activity activity) {
    }

    public static void activityPaused(Activity activity) {
    }

    public static void activityStopped(Activity activity) {
    }
}
