/*
 * Guice module that supplies one DaoSession for region data. configure adds no bindings, so the
 * session comes only from the @Provides method. That method opens the database through
 * RegionDatabaseHelper and wraps it in a DaoMaster session.
 */
package com.sankuai.movie.address;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.meituan.movie.model.dao.region.DaoMaster;
import com.meituan.movie.model.dao.region.DaoSession;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RegionModule extends AbstractModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void configure() {
    }

    @Provides
    @Singleton
    DaoSession regionDaoSession(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 18523, new Class[]{Context.class}, DaoSession.class)) {
            return (DaoSession) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 18523, new Class[]{Context.class}, DaoSession.class);
        }
        SQLiteDatabase readableDatabase = new RegionDatabaseHelper(context).getReadableDatabase();
        return new DaoMaster(readableDatabase).newSession();
    }
}
