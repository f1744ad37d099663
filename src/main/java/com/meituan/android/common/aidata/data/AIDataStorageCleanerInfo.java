/*
 * Data record for one storage-cleanup report: type holds one of the five TYPE constants, and each
 * boxed Long stays null unless the reporting event supplies that value.
 */
package com.meituan.android.common.aidata.data;

import com.meituan.robust.ChangeQuickRedirect;

public class AIDataStorageCleanerInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int TYPE_CONFIG = 0;
    public static final int TYPE_STORAGE = 1;
    public static final int TYPE_EXPIRED_CACHE = 2;
    public static final int TYPE_DATA = 3;
    public static final int TYPE_CACHE = 4;

    public int type;
    public Long limit;
    public Long size;
    public Long ttl;
    public Long removedSize;

    public AIDataStorageCleanerInfo() {
    }
}
