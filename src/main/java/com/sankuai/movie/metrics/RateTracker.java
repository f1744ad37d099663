/*
 * Contract for a metric: take a start time, report an outcome with an optional throwable, and give
 * a nullable key.
 */
package com.sankuai.movie.metrics;

import javax.annotation.Nullable;

public interface RateTracker {
    void setStartTime(long startTime);

    void report(boolean z);

    void reportWithError(boolean z, @Nullable Throwable th);

    @Nullable
    String getRateKey();
}
