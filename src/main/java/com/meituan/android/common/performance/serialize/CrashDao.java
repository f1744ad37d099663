package com.meituan.android.common.performance.serialize;

import com.meituan.android.common.performance.statistics.crash.CrashEntity;

import java.util.Collections;

/**
 * Keeps crashes not yet stored for upload in the crash data contents table, as JSON under the key
 * "crash".
 */
public class CrashDao {
    static final String KEY = "crash";

    private CrashDao() {
    }

    /** A null entity is rejected with false. */
    public static boolean addCrashData(CrashEntity entity) {
        if (entity == null) {
            return false;
        }
        return CrashDataContentDao.addContentData(KEY, Collections.singletonList(entity.toJson().toString()));
    }
}
