/*
 * Maps SkinInfo entities to the SKIN_INFO SQLite table for greenDAO: a numeric id key plus start
 * and end times, a resource url, an md5 string and a real path, all stored NOT NULL. The base
 * AbstractDao writes rows through bindValues and reads them back by column position through
 * readEntity and readKey. After an insert it calls updateKeyAfterInsert, which copies the SQLite
 * row id into the entity's id. Positions 0 to 5 must line up across the CREATE statement, the
 * one-based bind slots 1 to 6, the cursor offsets and the Properties ordinals. Except for
 * isEntityUpdateable, each method runs a PatchProxy check first, and a reported patch takes the
 * place of the method's body.
 */
package com.meituan.movie.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class SkinInfoDao extends AbstractDao<SkinInfo, Long> {

    /**
     * Not read by createTable or dropTable, which write 'SKIN_INFO' literally; both must change
     * together to rename the table.
     */
    public static final String TABLENAME = "SKIN_INFO";
    /**
     * Static hook fetched into a local at the start of the constructors and methods and handed to
     * PatchProxy.isSupport with the arguments and a per-method identifier string.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The patch check runs only after super, so it cannot stop the base class from being set up.
     */
    public SkinInfoDao(DaoConfig daoConfig) {
        super(daoConfig);
        Object[] args = {daoConfig};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a3cacd47d824649cdd1a8d366327ad24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a3cacd47d824649cdd1a8d366327ad24");
        }
    }

    /**
     * Also hands the session to the base class and includes it in the patch arguments.
     */
    public SkinInfoDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        Object[] args = {daoConfig, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0d6a3d55166b866df37d6b479fb4458a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "0d6a3d55166b866df37d6b479fb4458a");
        }
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // PatchProxy receives the flag as a Byte, 1 for true and 0 for false.
        Object[] args = {db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "50e8d88f10396b50db80d74f774d4873", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "50e8d88f10396b50db80d74f774d4873");
            return;
        }
        StringBuilder builder = new StringBuilder("CREATE TABLE ");
        builder.append(ifNotExists ? "IF NOT EXISTS " : "");
        builder.append("'SKIN_INFO' (");
        // An INTEGER PRIMARY KEY column is SQLite's alias for the rowid, which is why the row id
        // returned by an insert can be stored back as the id.
        builder.append("'ID' INTEGER PRIMARY KEY NOT NULL ,");
        // Every column is NOT NULL, so rows in this table never hold NULL, and readEntity reads
        // each column without an isNull check.
        builder.append("'START_TIME' INTEGER NOT NULL ,");
        builder.append("'END_TIME' INTEGER NOT NULL ,");
        builder.append("'RESOURCE_URL' TEXT NOT NULL ,");
        builder.append("'MD5' TEXT NOT NULL ,");
        builder.append("'REAL_PATH' TEXT NOT NULL );");
        db.execSQL(builder.toString());
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        Object[] args = {db, new Byte(ifExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If ifExists is false and the table is missing, execSQL throws an SQLException.
        if (PatchProxy.isSupport(args, null, redirect, true, "0fc880ac5caa655eb011d2c9d1fcada0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "0fc880ac5caa655eb011d2c9d1fcada0");
            return;
        }
        StringBuilder builder = new StringBuilder("DROP TABLE ");
        builder.append(ifExists ? "IF EXISTS " : "");
        builder.append("'SKIN_INFO'");
        db.execSQL(builder.toString());
    }

    @Override
    public void bindValues(SQLiteStatement statement, SkinInfo skinInfo) {
        Object[] args = {statement, skinInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c10ab7cfd20c5f8eccfafcdc6ec91a1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c10ab7cfd20c5f8eccfafcdc6ec91a1a");
            return;
        }
        // Without this, a reused statement could still hold values bound for an earlier entity.
        statement.clearBindings();
        // The id is always bound, so an insert stores the entity's own id rather than letting
        // SQLite choose one.
        statement.bindLong(1, skinInfo.getId());
        statement.bindLong(2, skinInfo.getStartTime());
        statement.bindLong(3, skinInfo.getEndTime());
        // Slots 4 to 6 need non-null strings: bindString rejects null, which also keeps the NOT
        // NULL columns satisfied.
        statement.bindString(4, skinInfo.getResourceUrl());
        statement.bindString(5, skinInfo.getMd5());
        statement.bindString(6, skinInfo.getRealPath());
    }

    /**
     * Returns true without a PatchProxy check, so the base DAO may update a loaded SkinInfo in
     * place.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public SkinInfo readEntity(Cursor cursor, int offset) {
        Object[] args = {cursor, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8169af1a6fe961e92961ab783da97e07", 4611686018427387904L)) {
            return (SkinInfo) PatchProxy.accessDispatch(args, this, redirect, false, "8169af1a6fe961e92961ab783da97e07");
        }
        // With offset 0 and a row (7, 100, 200, url, hash, path) this builds a SkinInfo with id 7,
        // start time 100, end time 200 and the three strings in that order.
        return new SkinInfo(cursor.getLong(offset + 0), cursor.getLong(offset + 1), cursor.getLong(offset + 2), cursor.getString(offset + 3), cursor.getString(offset + 4), cursor.getString(offset + 5));
    }

    /**
     * Refreshes every field of an existing object from the row at offset, in the same column order
     * as the constructing readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, SkinInfo skinInfo, int offset) {
        Object[] args = {cursor, skinInfo, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "899746ef4b7a52e234d7a666500bfd45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "899746ef4b7a52e234d7a666500bfd45");
            return;
        }
        skinInfo.setId(cursor.getLong(offset + 0));
        skinInfo.setStartTime(cursor.getLong(offset + 1));
        skinInfo.setEndTime(cursor.getLong(offset + 2));
        skinInfo.setResourceUrl(cursor.getString(offset + 3));
        skinInfo.setMd5(cursor.getString(offset + 4));
        skinInfo.setRealPath(cursor.getString(offset + 5));
    }

    @Override
    public Long getKey(SkinInfo skinInfo) {
        Object[] args = {skinInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3f2e1d547563a40da3d3b2b922124343", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, redirect, false, "3f2e1d547563a40da3d3b2b922124343");
        } else if (skinInfo != null) {
            return skinInfo.getId();
        } else {
            return null;
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        Object[] args = {cursor, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c6ad666f37b8b2e99bc5334570944210", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, redirect, false, "c6ad666f37b8b2e99bc5334570944210");
        }
        // Reads the id at position 0 relative to offset and boxes it to match the DAO's Long key
        // type.
        return Long.valueOf(cursor.getLong(offset + 0));
    }

    /**
     * Keeps the in-memory object in step with its row; an insert that returns row id 42 sets the
     * entity's id to 42 and returns 42.
     */
    @Override
    public Long updateKeyAfterInsert(SkinInfo skinInfo, long rowId) {
        Object[] args = {skinInfo, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b58027ad47f92f79d764a256e682dd7d", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, redirect, false, "b58027ad47f92f79d764a256e682dd7d");
        }
        skinInfo.setId(rowId);
        return Long.valueOf(rowId);
    }

    /**
     * Listed out of ordinal order, but each ordinal from 0 to 5 matches its column's position; Id
     * is the only primary-key property, and it and the two times are typed as primitive long.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property EndTime = new Property(2, Long.TYPE, "endTime", false, "END_TIME");
        public static final Property Id = new Property(0, Long.TYPE, "id", true, "ID");
        public static final Property Md5 = new Property(4, String.class, "md5", false, "MD5");
        public static final Property RealPath = new Property(5, String.class, "realPath", false, "REAL_PATH");
        public static final Property ResourceUrl = new Property(3, String.class, "resourceUrl", false, "RESOURCE_URL");
        public static final Property StartTime = new Property(1, Long.TYPE, "startTime", false, "START_TIME");
    }
}
