/*
 * Plain settings holder for a core image queue, off by default, with empty collections and two
 * check thresholds.
 */
package com.squareup.picasso;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CoreImageQueueConfig {
    public boolean enable = false;
    public int defaultOption = 0;
    public double corePoolRatio = 0.0d;
    public int corePoolSize = 0;
    public String strategy = "none";
    /**
     * Collections.emptyList and emptyMap are immutable, so assign new collections instead of
     * adding to these defaults.
     */
    public List<String> colorTags = Collections.emptyList();
    public Map<String, Integer> options = Collections.emptyMap();
    public long pageStartCheckThreshold = 500;
    public long weakNetCheckThreshold = 200;
}
