/*
 * Manages the SQLite schema for the region data with greenDAO: two tables, one each for
 * RegionDefDao and RegionLinkDao, at schema version 1. OpenHelper creates both tables when Android
 * first opens the database file. DevOpenHelper handles any version change by dropping both tables
 * and recreating them, which discards every stored row. The DaoMaster constructor registers both
 * DAO classes, and each newSession call hands the shared database and that config map to a new
 * DaoSession. Every method and constructor first offers its arguments to PatchProxy; when a
 * redirect claims the call, it is dispatched there and the rest of the body is skipped.
 */
package com.meituan.movie.model.dao.region;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Holds the same value as the literal 1 passed to SQLiteOpenHelper and AbstractDaoMaster
     * below, so a schema change has to move all three together.
     */
    public static final int SCHEMA_VERSION = 1;
    /**
     * Static redirect handle that PatchProxy consults before a method body runs; each nested class
     * keeps its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static abstract class OpenHelper extends SQLiteOpenHelper {
        public static ChangeQuickRedirect changeQuickRedirect;

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory) {
            // Android compares this version with the one stored in the file, calling onCreate for
            // a new file and onUpgrade when they differ.
            super(context, name, cursorFactory, 1);
            Object[] params = new Object[]{context, name, cursorFactory};
            ChangeQuickRedirect changeQuickRedirect = OpenHelper.changeQuickRedirect;
            // The check runs after super, so even a dispatched call leaves the helper built with
            // version 1.
            if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "4e993e8a8ba3ea054d3827f1f827b7db", 4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "4e993e8a8ba3ea054d3827f1f827b7db");
            }
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            Object[] params = new Object[]{database};
            ChangeQuickRedirect changeQuickRedirect = OpenHelper.changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "5c6f871358ebe192e22d0b8fec21ddd8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "5c6f871358ebe192e22d0b8fec21ddd8");
                return;
            }
            // Passing false emits a plain CREATE TABLE, which is fine here because onCreate only
            // runs on a fresh database.
            DaoMaster.createAllTables(database, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory) {
            super(context, name, cursorFactory);
            Object[] params = new Object[]{context, name, cursorFactory};
            ChangeQuickRedirect changeQuickRedirect = DevOpenHelper.changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "865baaed72114f0363834bde1c1aa9e2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "865baaed72114f0363834bde1c1aa9e2");
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            Object[] params = new Object[]{database, Integer.valueOf(oldVersion), Integer.valueOf(newVersion)};
            ChangeQuickRedirect changeQuickRedirect = DevOpenHelper.changeQuickRedirect;
            // A claimed upgrade returns early, leaving the existing tables untouched.
            if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "305d11db02d8516fcec95135d2b01e85", 4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "305d11db02d8516fcec95135d2b01e85");
                return;
            }
            // The upgrade message is built but never logged.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Upgrading schema from version ");
            stringBuilder.append(oldVersion);
            stringBuilder.append(" to ");
            stringBuilder.append(newVersion);
            stringBuilder.append(" by dropping all tables");
            // Passing true lets the drop succeed even if a table is already missing; onCreate then
            // rebuilds both, so going from version 0 to 1 ends with two empty tables.
            DaoMaster.dropAllTables(database, true);
            onCreate(database);
        }
    }

    public static void dropAllTables(SQLiteDatabase database, boolean ifExists) {
        // The boolean travels to PatchProxy boxed as a Byte, 1 for true and 0 for false.
        Object[] params = new Object[]{database, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = DaoMaster.changeQuickRedirect;
        // Static methods pass null as the target and true as the static flag.
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "e0b32a5dc51d3bd385360a66fcd74947", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "e0b32a5dc51d3bd385360a66fcd74947");
            return;
        }
        RegionDefDao.dropTable(database, ifExists);
        RegionLinkDao.dropTable(database, ifExists);
    }

    public DaoMaster(SQLiteDatabase database) {
        // AbstractDaoMaster keeps the database and version that sessions read through db.
        super(database, 1);
        Object[] params = new Object[]{database};
        ChangeQuickRedirect changeQuickRedirect = DaoMaster.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "e16d36ce32bcabb764cfee41294f7a82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "e16d36ce32bcabb764cfee41294f7a82");
            // Returning here skips both registrations below, leaving daoConfigMap without the
            // region DAOs.
            return;
        }
        // Each registration adds a config to daoConfigMap; DaoSession needs it to build the
        // matching DAO.
        registerDaoClass(RegionDefDao.class);
        registerDaoClass(RegionLinkDao.class);
    }

    @Override
    public DaoSession newSession() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DaoMaster.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "1597f9d1afcd30d6b2eb9c531fad8151", 4611686018427387904L)) {
            return (DaoSession) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "1597f9d1afcd30d6b2eb9c531fad8151");
        }
        // Session scope caches loaded entities per session, so two sessions can hold separate
        // objects for the same row.
        return new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        Object[] params = new Object[]{type};
        ChangeQuickRedirect changeQuickRedirect = DaoMaster.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "4235e13040f61843196d0fcdd797b11a", 4611686018427387904L)) {
            return (DaoSession) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "4235e13040f61843196d0fcdd797b11a");
        }
        // The caller chooses the identity scope, for example IdentityScopeType.None to turn entity
        // caching off.
        return new DaoSession(this.db, type, this.daoConfigMap);
    }

    public static void createAllTables(SQLiteDatabase database, boolean ifNotExists) {
        Object[] params = new Object[]{database, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = DaoMaster.changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "27edb23c439fc6760d9f0a0dd0614e5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "27edb23c439fc6760d9f0a0dd0614e5c");
            return;
        }
        // Tables are created in the same order that dropAllTables removes them.
        RegionDefDao.createTable(database, ifNotExists);
        RegionLinkDao.createTable(database, ifNotExists);
    }
}
