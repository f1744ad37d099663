package com.meituan.metrics.sampler;

import android.app.Activity;

/**
 * A sampler of the app's resources: it hears the pages resumed and stopped and takes a sample
 * when asked.
 */
public interface MetricsSampler {
    void onActivityResumed(Activity activity, int launchedFromHash);

    void onActivityStopped(Activity activity, int launchedFromHash);

    void sampleMemory();
}
