package com.sankuai.meituan.location.core.locator;

/**
 * The device locators by the number that the engine's locate methods name them with.
 */
public enum LocatorType {
    SYSTEM(0),
    NLP(1),
    GMS(2);

    private final int type;

    LocatorType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
