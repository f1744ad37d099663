package com.meituan.android.yoda.model.behavior;

import android.app.Application;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Prints what the behaviour recorder collects to the log, for checking the collection while
 * developing. Printing is on once {@link #startLoopPrint()} has run and the "YodaBehavior" tag is
 * loggable at debug level.
 */
public final class Printer {
    private static final String TAG = "YodaBehavior";
    private static volatile boolean sPrinting;

    private Printer() {
    }

    public static void startLoopPrint() {
        sPrinting = true;
    }

    private static boolean enabled() {
        return sPrinting && Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void printNonCollection() {
        if (enabled()) {
            Log.d(TAG, "move not collected");
        }
    }

    public static void printSlide(View consumer) {
        if (enabled()) {
            Log.d(TAG, "slide on " + consumer);
        }
    }

    public static void printClick(View consumer, MotionEvent event) {
        if (enabled()) {
            Log.d(TAG, "click on " + consumer + " at " + event.getRawX() + "," + event.getRawY());
        }
    }

    public static void printInput(String viewId, String input) {
        if (enabled()) {
            Log.d(TAG, "input on " + viewId + ": " + input);
        }
    }

    /** The screen as "[width,height,density]" in pixels. */
    public static String handleScreenInfo(Application application) {
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        return "[" + metrics.widthPixels + "," + metrics.heightPixels + "," + metrics.density + "]";
    }
}
