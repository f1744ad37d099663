/*
 * Gives a timeout-rate metric key, or null when there is none.
 */
package com.sankuai.movie.metrics;

import javax.annotation.Nullable;

public interface TimeoutRateKeyProvider {
    @Nullable
    String getTimeoutRateKey();
}
