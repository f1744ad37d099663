/*
 * Database open helper that passes context, database name and cursor factory unchanged to the
 * generated DaoMaster.DevOpenHelper. It overrides nothing and adds only a PatchProxy check after
 * the superclass is built.
 */
package com.meituan.movie.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.meituan.movie.model.dao.DaoMaster;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DaoOpenHelper extends DaoMaster.DevOpenHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory) {
        // The superclass constructor runs before PatchProxy is consulted, so the helper is fully
        // built when the check runs.
        super(context, name, cursorFactory);
        Object[] args = {context, name, cursorFactory};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4edb7cd921c0d2ef1f83012d28445e9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "4edb7cd921c0d2ef1f83012d28445e9a");
        }
    }
}
