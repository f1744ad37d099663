/*
 * Reports bridge-call metrics: a MetricsBuilder collects name, source, platform and tags; report
 * builds a MetricsInfo from it, drops it if the report config skips that name and source or if
 * sampling rejects it, and otherwise writes it to the verbose MSI log. With no config loaded,
 * every metric is logged.
 */
package com.meituan.msi.metrics;

import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.util.ReportConfigHolder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Bridge-call metrics: a metric (name, source, platform, tags) passes the report config's filters
 * and sampling, then goes to the MSI log.
 */
public final class MsiMetrics {
    private static final Random RANDOM = new Random();

    private MsiMetrics() {
    }

    public enum MetricsSource {
        MRN,
        TITANS,
        MSC
    }

    public static final class MetricsInfo {
        private final String name;
        private final String source;
        private final String platform;
        private final Map<String, Object> tags;

        MetricsInfo(String name, String source, String platform, Map<String, Object> tags) {
            this.name = name;
            this.source = source;
            this.platform = platform;
            this.tags = tags;
        }

        public String getName() {
            return name;
        }

        /**
         * The source in lower case ("mrn", "titans"), as the report config lists it.
         */
        public String getSource() {
            return source;
        }

        public String getPlatform() {
            return platform;
        }

        public Map<String, Object> getTags() {
            return tags;
        }
    }

    public static final class MetricsBuilder {
        private String name;
        private String source;
        private String platform;
        private final Map<String, Object> tags = new HashMap<>();

        public MetricsBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public MetricsBuilder setSource(MetricsSource source) {
            this.source = source == null ? null : source.name().toLowerCase(Locale.ROOT);
            return this;
        }

        public MetricsBuilder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public MetricsBuilder addTag(String key, Object value) {
            tags.put(key, value);
            return this;
        }

        public MetricsInfo build() {
            // The tags are copied, so later addTag calls on the builder do not change an already
            // built MetricsInfo.
            return new MetricsInfo(name, source, platform, new HashMap<>(tags));
        }
    }

    public static void report(MetricsBuilder builder) {
        if (builder == null) {
            return;
        }
        MetricsInfo info = builder.build();
        ReportConfigHolder.ReportSampleConfig config = ReportConfigHolder.getConfig();
        if (config != null) {
            // Skipping is decided on name and lower-case source, matching the values the config
            // lists.
            if (config.shouldSkipReport(info.getName(), info.getSource())) {
                return;
            }
            // A metric subject to sampling is kept with probability sampleRate: with 0.25,
            // nextFloat values from 0.25 up to 1 drop it, about three in four; a rate of 0 or less
            // drops all, 1 or more keeps all.
            if (config.shouldSample(info) && RANDOM.nextFloat() >= config.sampleRate) {
                return;
            }
        }
        MsiLogger.trace("metrics " + info.getName() + " source=" + info.getSource()
                + " platform=" + info.getPlatform() + " tags=" + info.getTags());
    }
}
