/*
 * Keeps a single shared list of open live screens; every method locks the class. The last screen
 * added counts as the top one, and the finish methods close screens in bulk.
 */
package com.belvevex.live.lib.widget.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live screens that are open, oldest first: each {@link BaseFragmentActivity} adds itself when
 * created and leaves when destroyed.
 */
public final class ActivityStack {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private ActivityStack() {
    }

    public static synchronized void add(Activity activity) {
        // Null is ignored, and a screen added twice is still kept only once.
        if (activity != null && !ACTIVITIES.contains(activity)) {
            ACTIVITIES.add(activity);
        }
    }

    public static synchronized void remove(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    public static synchronized Activity getTopActivity() {
        return ACTIVITIES.isEmpty() ? null : ACTIVITIES.get(ACTIVITIES.size() - 1);
    }

    public static synchronized void finishAll() {
        // The loop runs over a copy, so the list can change while the loop runs.
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        ACTIVITIES.clear();
    }

    public static synchronized void finishOthers(Activity keep) {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            if (activity != keep) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
                // Each other screen leaves the list right away, without waiting for it to be
                // destroyed. Only keep stays.
                ACTIVITIES.remove(activity);
            }
        }
    }
}
