package com.sankuai.meituan.location.core.locator;

/**
 * One source of device fixes that the device locator starts and stops by its type.
 */
public interface Locator {
    void start();

    void stop();

    int getType();

    boolean isRunning();

    void setListener(LocationListener listener);
}
