/*
 * Declares two onChanged callbacks; the second also passes a desc string.
 */
package com.meituan.android.cipstorage;

public interface CipsListener {

    void onChanged(final String businessId, final StorageConfig storageConfig);

    void onChanged(final String businessId, final StorageConfig storageConfig, final String desc);
}
