// Stand-in for the maker's monitor SDK (com.dianping.monitor): one metrics report, its tags and values; send reports nowhere and clears it.
package com.dianping.monitor.metrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MetricsReporter {
    private final Map<String, String> tags = new HashMap<>();
    private final Map<String, List<Float>> values = new HashMap<>();

    public MetricsReporter addTag(String key, String value) {
        tags.put(key, value);
        return this;
    }

    public MetricsReporter addValues(String key, List<Float> list) {
        values.put(key, new ArrayList<>(list));
        return this;
    }

    public void send() {
        tags.clear();
        values.clear();
    }
}
