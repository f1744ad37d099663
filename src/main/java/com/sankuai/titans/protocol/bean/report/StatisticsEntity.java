package com.sankuai.titans.protocol.bean.report;

import java.util.Map;

/**
 * One statistics record of the web container: its type and the values reported with it. Records
 * are not changed in place; newBuilder gives a builder that starts from this one.
 */
public final class StatisticsEntity {
    private final String type;
    private final Map<String, Object> valueMap;

    private StatisticsEntity(Builder builder) {
        this.type = builder.type;
        this.valueMap = builder.valueMap;
    }

    public String type() {
        return type;
    }

    public Map<String, Object> valueMap() {
        return valueMap;
    }

    public Builder newBuilder() {
        return new Builder().type(type).valueMap(valueMap);
    }

    public static final class Builder {
        private String type;
        private Map<String, Object> valueMap;

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder valueMap(Map<String, Object> valueMap) {
            this.valueMap = valueMap;
            return this;
        }

        public StatisticsEntity build() {
            return new StatisticsEntity(this);
        }
    }
}
