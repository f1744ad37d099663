package com.meituan.android.common.performance.serialize;

import com.meituan.android.common.performance.statistics.anr.AnrEntity;

import java.util.Collections;

/**
 * Keeps ANRs in the crash data contents table, as JSON under the key "anr".
 */
public class AnrDao {
    static final String KEY = "anr";

    private AnrDao() {
    }

    /** A null entity is rejected with false. */
    public static boolean addAnrData(AnrEntity entity) {
        if (entity == null) {
            return false;
        }
        return CrashDataContentDao.addContentData(KEY, Collections.singletonList(entity.toJson().toString()));
    }
}
