package com.meituan.android.common.statistics.cache;

import android.database.DatabaseErrorHandler;
import android.database.DefaultDatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.meituan.android.common.statistics.utils.LogUtil;

/**
 * What the statistics event cache does with a corrupt database: it logs it and lets the platform
 * delete the file, so the cache starts again empty.
 */
public class LXDBErrorHandler implements DatabaseErrorHandler {

    private final DefaultDatabaseErrorHandler mDefault = new DefaultDatabaseErrorHandler();

    @Override
    public void onCorruption(SQLiteDatabase dbObj) {
        LogUtil.log("statistics cache database corrupt: " + (dbObj != null ? dbObj.getPath() : null));
        mDefault.onCorruption(dbObj);
    }
}
