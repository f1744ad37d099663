package com.meituan.android.base.abtestsupport;

/**
 * Reads the value that an A/B test has in the app at present.
 */
public interface AbTestHelper {
    String getValue(String key);
}
