package com.sankuai.meituan.mapsdk.maps.model;

/**
 * The standard location display of an ordinary map: the accuracy circle's radius, its ceiling and
 * the unit they are in (all null until set).
 */
public class NormalStandardLocationOptions extends StandardLocationOptions {

    public Float accuracyRadius;
    public Float accuracyRadiusCeiling;
    public AccuracyRadiusUnit accuracyRadiusUnit;

    public Float getAccuracyRadius() {
        return accuracyRadius;
    }

    public Float getAccuracyRadiusCeiling() {
        return accuracyRadiusCeiling;
    }

    public AccuracyRadiusUnit getAccuracyRadiusUnit() {
        return accuracyRadiusUnit;
    }

    /**
     * The unit of the accuracy radius, handed to the engine as its number. No unit is named by
     * the code.
     */
    public enum AccuracyRadiusUnit {
        ;

        private final int value;

        AccuracyRadiusUnit(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
