/*
 * Maps Advertisement objects to rows of the ADVERTISEMENT SQLite table for greenDAO's AbstractDao,
 * keyed by the USER_ID column. createTable and dropTable manage the schema. bindValues writes an
 * entity's six fields into a statement, and readKey and the two readEntity forms read them back
 * from a cursor, all in the one column order fixed by Properties. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity, and getKey reports that key to
 * AbstractDao. Every constructor and method except isEntityUpdateable first asks PatchProxy
 * whether a replacement is registered in changeQuickRedirect; in the methods, a registered
 * replacement supplies the result and the body is skipped.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AdvertisementDao extends AbstractDao<Advertisement, Long> {
    /**
     * Must match the table name that createTable and dropTable spell out in their own SQL strings.
     */
    public static final String TABLENAME = "ADVERTISEMENT";
    /**
     * Static, so one value serves every instance and the static methods alike; each redirect check
     * below passes it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A Property's first argument is its position, which is also its place in the CREATE TABLE
     * column list, its 0-based cursor offset and, plus one, its bind index: Url is position 3,
     * cursor offset+3, bind index 4. Only UserId is marked as primary key; Id is an ordinary
     * column.
     */
    public static class Properties {
        public static final Property UserId = new Property(0, Long.TYPE, "userId", true, "USER_ID");
        public static final Property Id = new Property(1, Long.TYPE, "id", false, "ID");
        public static final Property Image = new Property(2, String.class, "image", false, "IMAGE");
        public static final Property Url = new Property(3, String.class, "url", false, "URL");
        public static final Property ShowMills = new Property(4, Long.TYPE, "showMills", false, "SHOW_MILLS");
        public static final Property LastId = new Property(5, Long.TYPE, "lastId", false, "LAST_ID");
    }

    public AdvertisementDao(DaoConfig daoConfig) {
        super(daoConfig);
        // super has already run before this check, so base DAO setup happens whether or not a
        // replacement takes the call.
        if (PatchProxy.isSupportConstructor(new Object[]{daoConfig}, this, changeQuickRedirect, false, "89fa02a5acdc91cb09abbd79e0e767c6", new Class[]{DaoConfig.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{daoConfig}, this, changeQuickRedirect, false, "89fa02a5acdc91cb09abbd79e0e767c6", new Class[]{DaoConfig.class}, Void.TYPE);
        }
    }

    public AdvertisementDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        if (PatchProxy.isSupportConstructor(new Object[]{daoConfig, daoSession}, this, changeQuickRedirect, false, "6b527db571e3842158267f1bf5315371", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{daoConfig, daoSession}, this, changeQuickRedirect, false, "6b527db571e3842158267f1bf5315371", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
        }
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The boolean reaches the redirect boxed as a Byte, 1 for true and 0 for false, and the
        // receiver is null because the method is static.
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "7f843e488e99e6d663a30c565c861f66", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "7f843e488e99e6d663a30c565c861f66", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of failing.
        String str = ifNotExists ? "IF NOT EXISTS " : "";
        // In SQLite an INTEGER PRIMARY KEY column is the rowid, so USER_ID is unique, giving at
        // most one row per user id, and it equals the id an insert returns; every column is NOT
        // NULL.
        db.execSQL("CREATE TABLE " + str + "'ADVERTISEMENT' ('USER_ID' INTEGER PRIMARY KEY NOT NULL ,'ID' INTEGER NOT NULL ,'IMAGE' TEXT NOT NULL ,'URL' TEXT NOT NULL ,'SHOW_MILLS' INTEGER NOT NULL ,'LAST_ID' INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "384a83ce7fbe7a590ed71a5288f2bb6b", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "384a83ce7fbe7a590ed71a5288f2bb6b", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // With ifExists false, execSQL throws if the table is absent.
        String sql = new StringBuilder().append("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("'ADVERTISEMENT'").toString();
        db.execSQL(sql);
    }

    @Override // AbstractDao
    public void bindValues(SQLiteStatement stmt, Advertisement entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "a8cde8e65a4f66395883752205885e17", new Class[]{SQLiteStatement.class, Advertisement.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "a8cde8e65a4f66395883752205885e17", new Class[]{SQLiteStatement.class, Advertisement.class}, Void.TYPE);
            return;
        }
        // AbstractDao can reuse one compiled statement for many entities, so values left from the
        // previous entity are cleared before binding.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getId());
        // SQLiteStatement.bindString throws on null, so image and url must both be set before the
        // entity is written.
        stmt.bindString(3, entity.getImage());
        stmt.bindString(4, entity.getUrl());
        stmt.bindLong(5, entity.getShowMills());
        stmt.bindLong(6, entity.getLastId());
    }

    @Override // AbstractDao
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column, hence offset+0; with offset 3, column 3 of the cursor is
        // read as USER_ID.
        return PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "ea3ed342827eaa6f64e23bda7349da89", new Class[]{Cursor.class, Integer.TYPE}, Long.class) ? (Long) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "ea3ed342827eaa6f64e23bda7349da89", new Class[]{Cursor.class, Integer.TYPE}, Long.class) : Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override // AbstractDao
    public Advertisement readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order: user id, id, image, url, show mills,
        // last id.
        return PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "068e75c4460e63a706ca6522c575e80f", new Class[]{Cursor.class, Integer.TYPE}, Advertisement.class) ? (Advertisement) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "068e75c4460e63a706ca6522c575e80f", new Class[]{Cursor.class, Integer.TYPE}, Advertisement.class) : new Advertisement(cursor.getLong(offset + 0), cursor.getLong(offset + 1), cursor.getString(offset + 2), cursor.getString(offset + 3), cursor.getLong(offset + 4), cursor.getLong(offset + 5));
    }

    @Override // AbstractDao
    public void readEntity(Cursor cursor, Advertisement entity, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "8451cea9ee9490b24efb95ad3769c219", new Class[]{Cursor.class, Advertisement.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "8451cea9ee9490b24efb95ad3769c219", new Class[]{Cursor.class, Advertisement.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Refills an existing entity in place, using the same offsets as the two-argument
        // readEntity.
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setImage(cursor.getString(offset + 2));
        entity.setUrl(cursor.getString(offset + 3));
        entity.setShowMills(cursor.getLong(offset + 4));
        entity.setLastId(cursor.getLong(offset + 5));
    }

    @Override // AbstractDao
    public Long updateKeyAfterInsert(Advertisement entity, long rowId) {
        if (PatchProxy.isSupport(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "11082b5190f5630840ec246ed91c7310", new Class[]{Advertisement.class, Long.TYPE}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "11082b5190f5630840ec246ed91c7310", new Class[]{Advertisement.class, Long.TYPE}, Long.class);
        }
        // Because USER_ID is the rowid, inserting an entity whose userId is 42 yields rowId 42,
        // and this write keeps the object and its row in step.
        entity.setUserId(rowId);
        return Long.valueOf(rowId);
    }

    @Override // AbstractDao
    public Long getKey(Advertisement entity) {
        // A null entity gives a null key rather than an exception.
        return PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "34e18ebd5ac1e9d239c430657e7309a9", new Class[]{Advertisement.class}, Long.class) ? (Long) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "34e18ebd5ac1e9d239c430657e7309a9", new Class[]{Advertisement.class}, Long.class) : entity != null ? Long.valueOf(entity.getUserId()) : null;
    }

    @Override // AbstractDao
    public boolean isEntityUpdateable() {
        // Answers with no redirect check, so the result stays true even when a replacement is
        // registered.
        return true;
    }
}
