package com.belvevex.live.app.sdk.room.green;

import android.content.Context;

import com.belvevex.live.app.sdk.room.greendao.DaoMaster;
import com.belvevex.live.app.sdk.room.greendao.DaoSession;
import com.belvevex.live.common.util.AppContext;

/**
 * Opens the live module's chat database once (through {@link THDevOpenHelper}, which upgrades
 * it) and keeps the one session that {@link DaoHelper} works on; a new application context
 * opens it anew.
 */
public final class GreenDaoUtils {

    static final String DB_NAME = "live_chat.db";
    private static final GreenDaoUtils INSTANCE = new GreenDaoUtils();

    private DaoSession mDaoSession;
    private Context openedWith;

    private GreenDaoUtils() {
    }

    public static GreenDaoUtils getInstance() {
        return INSTANCE;
    }

    public synchronized DaoSession getmDaoSession() {
        Context context = AppContext.get();
        if (mDaoSession == null || openedWith != context) {
            THDevOpenHelper helper = new THDevOpenHelper(context, DB_NAME, null);
            mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
            openedWith = context;
        }
        return mDaoSession;
    }
}
