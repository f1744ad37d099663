package com.meituan.metrics;

import java.util.Map;

/**
 * Told of each change released to the app (a new config version from Horn, ...), so that the
 * metrics can be read against the releases; found through the service loader.
 */
public interface MetricsChangeRelease {

    /** Where a released change came from. */
    enum ReleaseSource {
        Horn
    }

    void reportChange(ReleaseSource source, String businessName, String businessVersion, Map<String, Object> extra);
}
