/*
 * Maps DealFilters objects to and from the SQLite table deal_filter for greenDAO's AbstractDao,
 * using the text column URI_KEY as primary key instead of a numeric row id. bindValues writes the
 * four fields into a prepared statement in column order, and readKey and both readEntity methods
 * read them back from a cursor at a given column offset, turning SQL NULL into Java null.
 * createTable and dropTable are static schema helpers. Each private helper, the constructor and
 * both static methods first ask PatchProxy whether a replacement is installed and, if so, hand the
 * call to it and skip their own body.
 */
package com.sankuai.meituan.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/**
 * DAO for table "deal_filter".
 */
public class DealFiltersDao extends AbstractDao {

    /**
     * The SQL in createTable and dropTable repeats this name literally, so renaming the table
     * means changing those strings as well.
     */
    public static final String TABLENAME = "deal_filter";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Ordinals 0 to 3 match the column order in createTable and the cursor offsets used when
     * reading; UriKey is the only descriptor flagged as primary key.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final static Property UriKey = new Property(0, String.class, "uriKey", true, "URI_KEY");
        public final static Property Uri = new Property(1, String.class, "uri", false, "URI");
        public final static Property Data = new Property(2, byte[].class, "data", false, "DATA");
        public final static Property LastModified = new Property(3, Long.class, "lastModified", false, "LAST_MODIFIED");
    }


    public DealFiltersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // super must run first in a Java constructor, so AbstractDao receives the config and
        // session before any patch check.
        if (PatchProxy.isSupport(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "9e31423d0bf3afd3c446ac6fed591b5d", 4611686018427387904L, new Class[]{DaoConfig.class, DaoSession.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "9e31423d0bf3afd3c446ac6fed591b5d", new Class[]{DaoConfig.class, DaoSession.class}, void.class);
            return;
        }
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        if (PatchProxy.isSupport(new Object[]{db, ifNotExists ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "9c91acd691f59b76cd6aafa707095937", 4611686018427387904L, new Class[]{SQLiteDatabase.class, boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{db, ifNotExists ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "9c91acd691f59b76cd6aafa707095937", new Class[]{SQLiteDatabase.class, boolean.class}, void.class);
            return;
        }
        // For example, ifNotExists false gives "CREATE TABLE 'deal_filter' (", which fails if the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // URI_KEY is TEXT PRIMARY KEY NOT NULL, so it does not alias the rowid and must be
        // supplied by the entity on every insert.
        db.execSQL("CREATE TABLE " + constraint + "'deal_filter' (" +
                "'URI_KEY' TEXT PRIMARY KEY NOT NULL ," + // 0: uriKey
                "'URI' TEXT," + // 1: uri
                "'DATA' BLOB," + // 2: data
                "'LAST_MODIFIED' INTEGER);"); // 3: lastModified
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, ifExists ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "8148950078881643e350c7feaf738399", 4611686018427387904L, new Class[]{SQLiteDatabase.class, boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{db, ifExists ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "8148950078881643e350c7feaf738399", new Class[]{SQLiteDatabase.class, boolean.class}, void.class);
            return;
        }
        // For example, ifExists true gives "DROP TABLE IF EXISTS 'deal_filter'"; with false a
        // missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'deal_filter'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object entity) {
        // The cast throws ClassCastException if greenDAO passes anything other than a DealFilters.
        bindValues(stmt, (DealFilters) entity);
    }

    private void bindValues(SQLiteStatement stmt, DealFilters entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "b26a48ad7f17c2157fff3c8960441036", 4611686018427387904L, new Class[]{SQLiteStatement.class, DealFilters.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "b26a48ad7f17c2157fff3c8960441036", new Class[]{SQLiteStatement.class, DealFilters.class}, void.class);
            return;
        }
        // Clearing first matters because skipped null fields below would otherwise keep the values
        // bound for an earlier entity on a reused statement.
        stmt.clearBindings();

        // A null uriKey leaves parameter 1 NULL, which the NOT NULL primary key makes SQLite
        // reject on insert.
        String uriKey = entity.getUriKey();
        if (uriKey != null) {
            stmt.bindString(1, uriKey);
        }
 
        String uri = entity.getUri();
        if (uri != null) {
            stmt.bindString(2, uri);
        }
 
        byte[] data = entity.getData();
        if (data != null) {
            // The blob is bound from the entity's own array; parameter 3 is ordinal 2 plus one,
            // since statement indices start at 1.
            stmt.bindBlob(3, data);
        }
 
        Long lastModified = entity.getLastModified();
        if (lastModified != null) {
            stmt.bindLong(4, lastModified);
        }
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        return readKeyColumn(cursor, offset);
    }

    private String readKeyColumn(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "e61ae14a67f7dae87545c1fe0e67562f", 4611686018427387904L, new Class[]{Cursor.class, int.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "e61ae14a67f7dae87545c1fe0e67562f", new Class[]{Cursor.class, int.class}, String.class);
        }
        // The key is the first column, so it is read at offset + 0 as a string; a NULL column
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        return createEntity(cursor, offset);
    }

    private DealFilters createEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "40493cc590f99ce3e08d0dd64846c6cb", 4611686018427387904L, new Class[]{Cursor.class, int.class}, DealFilters.class)) {
            return (DealFilters) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "40493cc590f99ce3e08d0dd64846c6cb", new Class[]{Cursor.class, int.class}, DealFilters.class);
        }
        // Arguments follow the column order 0 to 3; DATA is read with getBlob, so a non-NULL
        // column comes back as a new byte array.
        return new DealFilters(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uriKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uri
            cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2), // data
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // lastModified
        );
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (DealFilters) entity, offset);
    }

    private void readEntity(Cursor cursor, DealFilters entity, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "bea1492bba34ad0647bf49659ff0ca79", 4611686018427387904L, new Class[]{Cursor.class, DealFilters.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "bea1492bba34ad0647bf49659ff0ca79", new Class[]{Cursor.class, DealFilters.class, int.class}, void.class);
            return;
        }
        // Overwrites every field of the given object, setting to null any field whose column is
        // NULL.
        entity.setUriKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUri(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2));
        entity.setLastModified(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }

    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((DealFilters) entity, rowId);
    }

    private String updateKeyAfterInsert(DealFilters entity, long rowId) {
        if (PatchProxy.isSupport(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "e463ebdf31500fcfdb4ac406c3342836", 4611686018427387904L, new Class[]{DealFilters.class, long.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "e463ebdf31500fcfdb4ac406c3342836", new Class[]{DealFilters.class, long.class}, String.class);
        }

        // rowId is ignored, since the key is the caller-supplied text uriKey and not the SQLite
        // rowid; the entity is not changed.
        return entity.getUriKey();
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((DealFilters) entity);
    }

    private String getKey(DealFilters entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "b78cf367c1996ffd1a87f6962697f57b", 4611686018427387904L, new Class[]{DealFilters.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "b78cf367c1996ffd1a87f6962697f57b", new Class[]{DealFilters.class}, String.class);
        }
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUriKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        // Returning true tells greenDAO that loaded entities may be updated and refilled in place,
        // as the three-argument readEntity does.
        return true;
    }
    
}
