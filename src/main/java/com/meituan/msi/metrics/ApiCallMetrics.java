package com.meituan.msi.metrics;

import java.util.Map;

/**
 * One API call as the call metrics see it: which bridge made it, the API, its sample rate and the
 * tags reported with it.
 */
public final class ApiCallMetrics {
    private ApiCallMetrics() {
    }

    /** The bridge an API call comes through, by the value the report config lists. */
    public enum SourceType {
        MSI("msi"),
        MRN("mrn"),
        TITANS("titans"),
        MSC("msc");

        private final String value;

        SourceType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** One call: its bridge, API name, the caller's sample rate (0..1) and extra tags. */
    public static final class InvokeInfo {
        public SourceType sourceType;
        public String apiName;
        public float sampleRate;
        public Map<String, Object> extraTags;
        /** The API that made this call, empty for a call of its own. */
        public String callApiSource;
        public String from;
        public Boolean titansNewArchitecture;

        public InvokeInfo(SourceType sourceType, String apiName) {
            this.sourceType = sourceType;
            this.apiName = apiName;
        }

        public SourceType getSourceType() {
            return sourceType;
        }

        public String getApiName() {
            return apiName;
        }

        public float getSampleRate() {
            return sampleRate;
        }

        public Map<String, Object> getExtraTags() {
            return extraTags;
        }

        public String getCallApiSource() {
            return callApiSource;
        }

        public String getFrom() {
            return from;
        }

        public Boolean getTitansNewArchitecture() {
            return titansNewArchitecture;
        }
    }
}
