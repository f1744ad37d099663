/*
 * Looks up configuration by key, either as a long or as a code-and-label entry.
 */
package com.meituan.android.privacy.interfaces;

public interface ConfigProvider {
    long getLongValue(String key);

    ConfigValue2 getEntry(String key);

    interface ConfigValue2 {
        int getCode();

        String getLabel();
    }
}
