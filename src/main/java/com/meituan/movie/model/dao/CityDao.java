/*
 * Maps City objects to rows of the CITY_LIST SQLite table through greenDAO's AbstractDao, keyed by
 * the ID column. Schema work is done by createTable and dropTable. Writing goes through
 * bindValues, and reading goes through readKey and the two readEntity forms; all of them use the
 * column order set in Properties. After an insert, updateKeyAfterInsert stores the row id in the
 * entity, and getKey returns it. Apart from isEntityUpdateable, each constructor and method checks
 * PatchProxy for a replacement in changeQuickRedirect; in the methods a found replacement returns
 * its result and the body does not run.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.drarevel.android.common.model.City;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CityDao extends AbstractDao<City, Long> {
    /**
     * Has to agree with the CITY_LIST name written into the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "CITY_LIST";
    /**
     * One static value for all instances and the static methods; passed into every redirect check
     * here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each position argument doubles as the column index in CREATE TABLE and the cursor offset,
     * and position plus one is the bind index: LastSelected is position 3, read at offset+3 and
     * bound at index 4. Id alone is flagged as primary key.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.TYPE, "id", true, "ID");
        public static final Property Nm = new Property(1, String.class, "nm", false, "NM");
        public static final Property Py = new Property(2, String.class, "py", false, "PY");
        public static final Property LastSelected = new Property(3, Long.TYPE, "lastSelected", false, "LAST_SELECTED");
    }

    public CityDao(DaoConfig daoConfig) {
        super(daoConfig);
        // The check follows super, so the base DAO is set up in either case.
        if (PatchProxy.isSupportConstructor(new Object[]{daoConfig}, this, changeQuickRedirect, false, "d6e2fa38b100d862e587fc986e1868c8", new Class[]{DaoConfig.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{daoConfig}, this, changeQuickRedirect, false, "d6e2fa38b100d862e587fc986e1868c8", new Class[]{DaoConfig.class}, Void.TYPE);
        }
    }

    public CityDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        if (PatchProxy.isSupportConstructor(new Object[]{daoConfig, daoSession}, this, changeQuickRedirect, false, "fa70344bc428b877be0d5c039e8392e8", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{daoConfig, daoSession}, this, changeQuickRedirect, false, "fa70344bc428b877be0d5c039e8392e8", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
        }
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Being static, the method passes null as the receiver, and the flag travels as a Byte of
        // 1 or 0.
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "2149ab5dcb9fa203a39c662cb212c0e0", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "2149ab5dcb9fa203a39c662cb212c0e0", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // A true ifNotExists turns a repeat call on an existing table into a no-op rather than an
        // SQL error.
        String str = ifNotExists ? "IF NOT EXISTS " : "";
        // ID as INTEGER PRIMARY KEY is SQLite's rowid, so ids are unique and match the id an
        // insert returns; all four columns reject NULL.
        db.execSQL("CREATE TABLE " + str + "'CITY_LIST' ('ID' INTEGER PRIMARY KEY NOT NULL ,'NM' TEXT NOT NULL ,'PY' TEXT NOT NULL ,'LAST_SELECTED' INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "eda39bc3d0f7488c700eee0e85f3fb20", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "eda39bc3d0f7488c700eee0e85f3fb20", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // If ifExists is false and CITY_LIST is missing, execSQL throws.
        String sql = new StringBuilder().append("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("'CITY_LIST'").toString();
        db.execSQL(sql);
    }

    @Override // AbstractDao
    public void bindValues(SQLiteStatement stmt, City entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "8d0a5c6d089de1a0cfb0d5d4867de437", new Class[]{SQLiteStatement.class, City.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "8d0a5c6d089de1a0cfb0d5d4867de437", new Class[]{SQLiteStatement.class, City.class}, Void.TYPE);
            return;
        }
        // The statement may already carry another city's values from an earlier use, so they are
        // cleared first.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        // bindString throws on null, so nm and py have to be non-null before insert or update.
        stmt.bindString(2, entity.getNm());
        stmt.bindString(3, entity.getPy());
        stmt.bindLong(4, entity.getLastSelected());
    }

    @Override // AbstractDao
    public Long readKey(Cursor cursor, int offset) {
        // ID is the first column, so the key is read at offset+0; a cursor whose city columns
        // start at offset 2 yields the key from column 2.
        return PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "bbe22b08026281a74888149a21e2a6d1", new Class[]{Cursor.class, Integer.TYPE}, Long.class) ? (Long) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "bbe22b08026281a74888149a21e2a6d1", new Class[]{Cursor.class, Integer.TYPE}, Long.class) : Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override // AbstractDao
    public City readEntity(Cursor cursor, int offset) {
        // Arguments follow column order: id, nm, py, lastSelected.
        return PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "8bd62241771fdc6f2bd018515f40c715", new Class[]{Cursor.class, Integer.TYPE}, City.class) ? (City) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "8bd62241771fdc6f2bd018515f40c715", new Class[]{Cursor.class, Integer.TYPE}, City.class) : new City(cursor.getLong(offset + 0), cursor.getString(offset + 1), cursor.getString(offset + 2), cursor.getLong(offset + 3));
    }

    @Override // AbstractDao
    public void readEntity(Cursor cursor, City entity, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "4ca42bd0902cc8221e2c1914a9ff1ca2", new Class[]{Cursor.class, City.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "4ca42bd0902cc8221e2c1914a9ff1ca2", new Class[]{Cursor.class, City.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Overwrites the fields of a given entity in place, at the same offsets the two-argument
        // readEntity uses.
        entity.setId(cursor.getLong(offset + 0));
        entity.setNm(cursor.getString(offset + 1));
        entity.setPy(cursor.getString(offset + 2));
        entity.setLastSelected(cursor.getLong(offset + 3));
    }

    @Override // AbstractDao
    public Long updateKeyAfterInsert(City entity, long rowId) {
        if (PatchProxy.isSupport(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "702fb8a21aa7ac7dc13e20643b3be225", new Class[]{City.class, Long.TYPE}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "702fb8a21aa7ac7dc13e20643b3be225", new Class[]{City.class, Long.TYPE}, Long.class);
        }
        // Since ID is the rowid, a city inserted with id 10 comes back with rowId 10, and this
        // keeps the object's id equal to its row.
        entity.setId(rowId);
        return Long.valueOf(rowId);
    }

    @Override // AbstractDao
    public Long getKey(City entity) {
        // Gives null for a null entity instead of throwing.
        return PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "da4ae6ac48b801e512018b816eabbdca", new Class[]{City.class}, Long.class) ? (Long) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "da4ae6ac48b801e512018b816eabbdca", new Class[]{City.class}, Long.class) : entity != null ? Long.valueOf(entity.getId()) : null;
    }

    @Override // AbstractDao
    public boolean isEntityUpdateable() {
        // Has no redirect check, so it returns true regardless of any registered replacement.
        return true;
    }
}
