/*
 * Declares four report overloads. Each takes a category, an action, a numeric value and a tag map.
 * Three also add a boolean flag, and two of those add two extra strings. One overload takes a
 * double value instead of a long.
 */
package com.meituan.android.cipstorage;

import java.util.Map;

public interface CipsReporter {

    void report(final String category, final String action, final long value, final Map<String, Object> tags,
                final boolean isBusiness, final String path, final String businessId);

    void report(final String category, final String action, final long value, final Map<String, Object> tags);

    void report(final String category, final String action, final long value, final Map<String, Object> tags,
                final boolean isCompute);

    void report(final String category, final String action, final double value, final Map<String, Object> tags,
                final boolean isBusiness, final String business, final String migrateId);

}
