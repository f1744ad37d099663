package com.sankuai.meituan.mapsdk.maps.model;

/**
 * The standard location display while navigating: the heading of the route line, the kind of
 * positioning signal and whether the compass shows (all null until set).
 */
public class NavigationStandardLocationOptions extends StandardLocationOptions {

    public Float lineHeading;
    public SignalType signalType;
    public Boolean compassVisible;

    public Float getLineHeading() {
        return lineHeading;
    }

    public SignalType getSignalType() {
        return signalType;
    }

    public Boolean isCompassVisible() {
        return compassVisible;
    }

    /**
     * The kind of positioning signal, handed to the engine as its number. No kind is named by the
     * code.
     */
    public enum SignalType {
        ;

        private final int value;

        SignalType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
