/*
 * Keeps the user's scores in a process-wide map keyed by id and backed by the MyScore table. The
 * map is filled from the table whenever it is found empty. insertMyScore writes the row and then
 * the map, while getMyScore reads only the map after that fill check.
 */
package com.meituan.movie.model;

import android.content.Context;

import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.DaoSessionManager;
import com.meituan.movie.model.dao.MyScore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MyScoreUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the same MyScore objects that were written or loaded; created as a synchronized map in
     * the static block.
     */
    private static Map<Long, MyScore> myScoreCache;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4bc1b68befc47b5ca65b581719664e4a", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4bc1b68befc47b5ca65b581719664e4a", new Class[0], Void.TYPE);
        } else {
            myScoreCache = Collections.synchronizedMap(new HashMap<>());
        }
    }

    public MyScoreUtils() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "47f4d8d967079f350ef6e7698a9109a0", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "47f4d8d967079f350ef6e7698a9109a0", new Class[0], Void.TYPE);
        }
    }

    public static synchronized void insertMyScore(DaoSession mDaoSession, long id, float score) {
        if (PatchProxy.isSupport(new Object[]{mDaoSession, new Long(id), new Float(score)}, null, changeQuickRedirect, true, "975c6ebd03a20783f80b7d721d31b033", new Class[]{DaoSession.class, Long.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mDaoSession, new Long(id), new Float(score)}, null, changeQuickRedirect, true, "975c6ebd03a20783f80b7d721d31b033", new Class[]{DaoSession.class, Long.TYPE, Float.TYPE}, Void.TYPE);
            return;
        }
        // Fills the cache before the put; if the put came first, the map would be non-empty and
        // the stored rows would never load. insertOrReplace overwrites a row with the same id, and
        // the put overwrites its map entry likewise.
        initCache(mDaoSession);
        MyScore myScore = new MyScore();
        myScore.setId(Long.valueOf(id));
        myScore.setScore(Float.valueOf(score));
        mDaoSession.getMyScoreDao().insertOrReplace(myScore);
        myScoreCache.put(Long.valueOf(id), myScore);
    }

    /**
     * Static synchronized methods lock on the class, so a load and an insert cannot interleave;
     * getMyScore reaches the map only through this method and the synchronized map.
     */
    private static synchronized void initCache(DaoSession mDaoSession) {
        if (PatchProxy.isSupport(new Object[]{mDaoSession}, null, changeQuickRedirect, true, "9413f971b2d00f02a63a5078c18cef2c", new Class[]{DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mDaoSession}, null, changeQuickRedirect, true, "9413f971b2d00f02a63a5078c18cef2c", new Class[]{DaoSession.class}, Void.TYPE);
        } else if (myScoreCache.size() == 0) {
            for (MyScore myScore : mDaoSession.getMyScoreDao().queryBuilder().list()) {
                myScoreCache.put(myScore.getId(), myScore);
            }
        }
    }

    public static MyScore getMyScore(Context context, long id) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(id)}, null, changeQuickRedirect, true, "5503b7fe8e9f21de2895ddee70f1c057", new Class[]{Context.class, Long.TYPE}, MyScore.class)) {
            return (MyScore) PatchProxy.accessDispatch(new Object[]{context, new Long(id)}, null, changeQuickRedirect, true, "5503b7fe8e9f21de2895ddee70f1c057", new Class[]{Context.class, Long.TYPE}, MyScore.class);
        }
        // The session comes from DaoSessionManager for the context; the result is null when no
        // score is stored for id.
        initCache(DaoSessionManager.getInstance(context));
        return myScoreCache.get(Long.valueOf(id));
    }
}
