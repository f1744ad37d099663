/*
 * Callback contract that AppLifecycle calls on each registered listener as activities are created,
 * resumed, paused, stopped and destroyed.
 */
package com.meituan.metrics.lifecycle;

import android.app.Activity;

public interface BaseMovieDetailFragment {
    void onPageCreated(Activity activity);

    void onPageResumed(Activity activity);

    void onPagePaused(Activity activity);

    void onPageStopped(Activity activity);

    void onPageDestroyed(Activity activity);
}
