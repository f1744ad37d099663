/*
 * Lazily builds one shared SystemStatusManager using double-checked locking over a volatile field.
 * release shuts that instance down and clears the field, so the next getInstance creates a new
 * one.
 */
package com.meituan.android.common.performance.statistics;

public class SystemStatusManagerFactory {
    private volatile static ISystemStatusManager mInstance;

    public static ISystemStatusManager getInstance() {
        if (mInstance == null) {
            synchronized (SystemStatusManagerFactory.class) {
                if (mInstance == null) {
                    mInstance = new SystemStatusManager();
                }
            }
        }
        return mInstance;
    }

    public static void release() {
        mInstance.release();
        mInstance = null;
    }
}
