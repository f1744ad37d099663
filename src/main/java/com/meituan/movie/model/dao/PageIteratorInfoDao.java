/*
 * Maps PageIteratorInfo entities to the page_iterator_info SQLite table for greenDAO. Each row is
 * keyed by a base URL and holds an integer total and a has-more flag stored as 0 or 1. createTable
 * and dropTable manage the schema, bindValues writes an entity into a statement, and readKey and
 * both readEntity methods rebuild data from a cursor starting at a column offset. Bind slots 1 to
 * 3, offsets i+0 to i+2, the Properties ordinals and the CREATE TABLE column order must stay
 * aligned. Each method first checks PatchProxy.isSupport and, when it reports support, returns
 * through PatchProxy.accessDispatch instead of running its own body.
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

public class PageIteratorInfoDao extends AbstractDao<PageIteratorInfo, String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "page_iterator_info";

    /**
     * Column metadata for greenDAO queries; ordinals 0 to 2 are the column positions readEntity
     * uses relative to its offset, and the fourth argument marks the primary key.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property BaseUrl;
        public static final Property HasMore;
        public static final Property Total;

        static {
            // Primary key, so entries are found and replaced by base URL rather than by a numeric
            // row id.
            BaseUrl = new Property(0, String.class, "baseUrl", true, "BASE_URL");
            Total = new Property(1, Integer.TYPE, "total", false, "TOTAL");
            // SQLite has no boolean column type, so this Boolean.TYPE property is kept in an
            // INTEGER column.
            HasMore = new Property(2, Boolean.TYPE, "hasMore", false, "HAS_MORE");
        }
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        Object[] params = {db, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = PageIteratorInfoDao.changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "73dfff52144352ced2c4202de93d06dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "73dfff52144352ced2c4202de93d06dd");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        // With ifNotExists false, running this on a database that already has the table makes
        // execSQL throw SQLException.
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        // Both non-key columns are NOT NULL, matching the primitive int and boolean fields, which
        // can never hold null.
        sb.append("'page_iterator_info' ('BASE_URL' TEXT PRIMARY KEY NOT NULL ,'TOTAL' INTEGER NOT NULL ,'HAS_MORE' INTEGER NOT NULL );");
        db.execSQL(sb.toString());
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        Object[] params = {db, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = PageIteratorInfoDao.changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "f52dd268ad7f99be317f86af3c93b2d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "f52dd268ad7f99be317f86af3c93b2d8");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        // Without IF EXISTS, dropping a table that is not there throws SQLException.
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("'page_iterator_info'");
        db.execSQL(sb.toString());
    }

    @Override
    public boolean isEntityUpdateable() {
        // Returning true lets greenDAO update stored rows and refresh a held entity through the
        // three-argument readEntity.
        return true;
    }

    public PageIteratorInfoDao(DaoConfig daoConfig) {
        // super must come first in Java, so a dispatched replacement runs after the base setup
        // rather than instead of it; no early return follows.
        super(daoConfig);
        Object[] params = {daoConfig};
        ChangeQuickRedirect changeQuickRedirect = PageIteratorInfoDao.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "24ccf63d37af18dadf4b73c8dda4f1af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "24ccf63d37af18dadf4b73c8dda4f1af");
        }
    }

    public PageIteratorInfoDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        Object[] params = {daoConfig, daoSession};
        ChangeQuickRedirect changeQuickRedirect = PageIteratorInfoDao.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "90afcac8eed0fdf45d61fbd881aa01a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "90afcac8eed0fdf45d61fbd881aa01a8");
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, PageIteratorInfo pageIteratorInfo) {
        Object[] params = {stmt, pageIteratorInfo};
        ChangeQuickRedirect changeQuickRedirect = PageIteratorInfoDao.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "a4b6d9b8ca4ea757e99695583482e63d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "a4b6d9b8ca4ea757e99695583482e63d");
            return;
        }
        // Clears values left from the statement's previous use before the three slots are bound
        // again.
        stmt.clearBindings();
        // Android's bindString rejects null with IllegalArgumentException, so baseUrl must be set
        // before insert, matching the NOT NULL primary key.
        stmt.bindString(1, pageIteratorInfo.getBaseUrl());
        // The int is widened to long for binding and narrowed back by getInt on read, so any int
        // value, for example -5, round-trips exactly.
        stmt.bindLong(2, (long) pageIteratorInfo.getTotal());
        // true is stored as 1 and false as 0, which readEntity turns back into a boolean.
        stmt.bindLong(3, pageIteratorInfo.getHasMore() ? 1 : 0);
    }

    @Override
    public String readKey(Cursor cursor, int i) {
        Object[] params = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = PageIteratorInfoDao.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "4290b4603779361b854f1018b049790f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "4290b4603779361b854f1018b049790f");
        }
        // Offset i is where this entity's columns begin in the cursor row; the key is the first of
        // them.
        return cursor.getString(i + 0);
    }

    @Override
    public PageIteratorInfo readEntity(Cursor cursor, int i) {
        Object[] params = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = PageIteratorInfoDao.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "606eac429c454ad400a197529170692f", 4611686018427387904L)) {
            return (PageIteratorInfo) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "606eac429c454ad400a197529170692f");
        }
        // getShort(...) != 0 maps any nonzero stored value to true: 1 reads as true and 0 as
        // false, and a 2 in that column would also read as true.
        return new PageIteratorInfo(cursor.getString(i + 0), cursor.getInt(i + 1), cursor.getShort(i + 2) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, PageIteratorInfo pageIteratorInfo, int i) {
        Object[] params = {cursor, pageIteratorInfo, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = PageIteratorInfoDao.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "0cef1ebfa9336aab511da6d90d8b3baa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "0cef1ebfa9336aab511da6d90d8b3baa");
            return;
        }
        // Overwrites every field of the entity passed in, so an object greenDAO already tracks is
        // refreshed in place instead of replaced.
        pageIteratorInfo.setBaseUrl(cursor.getString(i + 0));
        pageIteratorInfo.setTotal(cursor.getInt(i + 1));
        pageIteratorInfo.setHasMore(cursor.getShort(i + 2) != 0);
    }

    @Override
    public String updateKeyAfterInsert(PageIteratorInfo pageIteratorInfo, long rowId) {
        Object[] params = {pageIteratorInfo, Long.valueOf(rowId)};
        ChangeQuickRedirect changeQuickRedirect = PageIteratorInfoDao.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "4961283c5fc266d75ff0bc99ea83db0f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "4961283c5fc266d75ff0bc99ea83db0f");
        }
        // rowId is ignored, because the key is the text base URL that the entity already held
        // before the insert.
        return pageIteratorInfo.getBaseUrl();
    }

    @Override
    public String getKey(PageIteratorInfo pageIteratorInfo) {
        Object[] params = {pageIteratorInfo};
        ChangeQuickRedirect changeQuickRedirect = PageIteratorInfoDao.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "8e8b980553dac9052a5d7e0b40a18044", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "8e8b980553dac9052a5d7e0b40a18044");
        } else if (pageIteratorInfo != null) {
            // A null entity yields a null key instead of throwing.
            return pageIteratorInfo.getBaseUrl();
        } else {
            return null;
        }
    }
}
