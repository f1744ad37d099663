/*
 * Keeps one process-wide DaoSession over the moviemodel.db database, created on demand by
 * getInstance. The constructor's only effect is to fill the static INSTANCE field, so getInstance
 * builds a DaoSessionManager just for that effect, holding the class lock.
 */
package com.meituan.movie.model.dao;

import android.content.Context;

import com.meituan.movie.model.DaoOpenHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DaoSessionManager {
    /**
     * Written only by the constructor, unconditionally, and read by getInstance.
     */
    private static DaoSession INSTANCE;
    public static ChangeQuickRedirect changeQuickRedirect;

    public DaoSessionManager(Context context) {
        if (PatchProxy.isSupportConstructor(new Object[]{context}, this, changeQuickRedirect, false, "92f077fba28c60a84e4275a9ac3bf3cc", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "92f077fba28c60a84e4275a9ac3bf3cc", new Class[]{Context.class}, Void.TYPE);
        } else {
            // Using the application context keeps the open helper from holding a shorter-lived
            // context; getWritableDatabase opens or creates the file right away, on the calling
            // thread.
            INSTANCE = new DaoMaster(new DaoOpenHelper(context.getApplicationContext(), "moviemodel.db", null).getWritableDatabase()).newSession();
        }
    }

    public static final DaoSession getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "7093f04dae54c16d7eb91a8cf87709ff", new Class[]{Context.class}, DaoSession.class)) {
            return (DaoSession) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "7093f04dae54c16d7eb91a8cf87709ff", new Class[]{Context.class}, DaoSession.class);
        }
        // The first call opens the session and sets INSTANCE; later calls reuse it. If a replacement
        // takes over the constructor, INSTANCE keeps its previous value.
        synchronized (DaoSessionManager.class) {
            if (INSTANCE == null) {
                new DaoSessionManager(context);
            }
            return INSTANCE;
        }
    }
}
