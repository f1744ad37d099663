/*
 * Stores OverseaArea records in the oversea_area SQLite table through greenDAO's AbstractDao,
 * keyed by a request URL string and holding a byte blob of areas and a long last-modified value.
 * createTable and dropTable manage the table, and bindValues writes an entity into a statement.
 * readKey and the two readEntity methods read a cursor row back, while getKey and
 * updateKeyAfterInsert give AbstractDao the URL as the entity's key. The three columns keep one
 * order across Properties, the CREATE statement, the bind indices and the cursor offsets. Most
 * methods first offer the call to PatchProxy and return its result when it takes the call.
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

/**
 * DAO for table "oversea_area".
*/
public class OverseaAreaDao extends AbstractDao<OverseaArea, String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This lowercase name appears again as the literal 'oversea_area' in the create and drop
     * statements, which do not read this constant.
     */
    public static final String TABLENAME = "oversea_area";

    /**
     * Properties of entity OverseaArea.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The true flag marks requestUrl as the primary key, matching the PRIMARY KEY on
         * REQUEST_URL in createTable and the DAO's String key type.
         */
        public final static Property RequestUrl = new Property(0, String.class, "requestUrl", true, "REQUEST_URL");
        /**
         * The byte[] maps to a BLOB column and is bound and read whole through bindBlob and
         * getBlob. Its contents are never interpreted here.
         */
        public final static Property Areas = new Property(1, byte[].class, "areas", false, "AREAS");
        /**
         * Because this is a primitive long, the value can never be null, and it is stored in an
         * INTEGER column through bindLong.
         */
        public final static Property LastModified = new Property(2, long.class, "lastModified", false, "LAST_MODIFIED");
    }


    /**
     * The superclass is built from config before the PatchProxy check, so a dispatched call runs
     * in addition to that construction.
     */
    public OverseaAreaDao(DaoConfig config) {
        super(config);
        Object[] objArr = {config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0f54e1bce376c3add9d848ffe0f6cca0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0f54e1bce376c3add9d848ffe0f6cca0");
        }
    }

    /**
     * Works like the single-argument form, but also passes the session to AbstractDao.
     */
    public OverseaAreaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] objArr = {config, daoSession};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0e6f67f399c70a56061ed31f79ad06c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0e6f67f399c70a56061ed31f79ad06c9");
        }
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        Object[] objArr = {db, ifNotExists ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a06a5d20422027cb84cbfb8b816ce45f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a06a5d20422027cb84cbfb8b816ce45f");
            return;
        }
        // With ifNotExists false the statement begins "CREATE TABLE 'oversea_area' (", and SQLite
        // fails if the table already exists. With true, "IF NOT EXISTS " is inserted and a repeat
        // call does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because REQUEST_URL is the primary key, a second row with the same URL conflicts in
        // SQLite unless the statement is a replace. All three columns are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "'oversea_area' (" +
                "'REQUEST_URL' TEXT PRIMARY KEY NOT NULL ," + // 0: requestUrl
                "'AREAS' BLOB NOT NULL ," + // 1: areas
                "'LAST_MODIFIED' INTEGER NOT NULL );"); // 2: lastModified
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        Object[] objArr = {db, ifExists ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4bff1bb5de01959e33471a9203154ee4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4bff1bb5de01959e33471a9203154ee4");
            return;
        }
        // Produces "DROP TABLE IF EXISTS 'oversea_area'" when ifExists is true. Without it,
        // dropping a missing table is an SQLite error.
        StringBuilder append = new StringBuilder().append("DROP TABLE ");
        append.append(ifExists ? "IF EXISTS " : "");
        db.execSQL(append.append("'oversea_area'").toString());
    }

    @Override
    public void bindValues(SQLiteStatement stmt, OverseaArea entity) {
        Object[] objArr = {stmt, entity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bfee84b03816b062f8e72fb3f3a9cdab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bfee84b03816b062f8e72fb3f3a9cdab");
            return;
        }
        // Clears any values left from an earlier use of this statement, so none of them carries
        // into this bind.
        stmt.clearBindings();
 
        // The URL goes to index 1, the blob to index 2 and the time to index 3, each one above its
        // ordinal. Android's bindString and bindBlob throw on null, so requestUrl and areas must
        // be set before the entity is written.
        stmt.bindString(1, entity.getRequestUrl());
        stmt.bindBlob(2, entity.getAreas());
        stmt.bindLong(3, entity.getLastModified());
    }

    @Override
    @SuppressWarnings("unchecked")
    public String readKey(Cursor cursor, int offset) {
        Object[] objArr = {cursor, offset};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "794f738c64c492347e5d936066d7ab42", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "794f738c64c492347e5d936066d7ab42");
        }
        // The key is the first column of the row, the same column that readEntity reads requestUrl
        // from.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OverseaArea readEntity(Cursor cursor, int offset) {
        Object[] objArr = {cursor, offset};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "074401b49df983256e0df0889e26dfa9", 4611686018427387904L)) {
            return (OverseaArea) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "074401b49df983256e0df0889e26dfa9");
        }
        // Reads columns at offset, offset+1 and offset+2. For a row starting at offset 3, for
        // example, the URL comes from column 3, the blob from column 4 and the time from column 5.
        return new OverseaArea(
            cursor.getString(offset + 0), // requestUrl
            cursor.getBlob(offset + 1), // areas
            cursor.getLong(offset + 2) // lastModified
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OverseaArea entity, int offset) {
        Object[] objArr = {cursor, entity, offset};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "92d2f2a6b08f130a687565a755b4e2fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "92d2f2a6b08f130a687565a755b4e2fb");
            return;
        }
        // Refills the given entity in place with the same three-column mapping, replacing its URL,
        // its areas array and its time.
        entity.setRequestUrl(cursor.getString(offset + 0));
        entity.setAreas(cursor.getBlob(offset + 1));
        entity.setLastModified(cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public String updateKeyAfterInsert(OverseaArea entity, long rowId) {
        Object[] objArr = {entity, new Long(rowId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d64fbc1e066e267795576e8185a918ee", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d64fbc1e066e267795576e8185a918ee");
        }
        // The rowId that SQLite assigns is ignored because the key is the URL the entity already
        // carries. The entity is left unchanged and its URL is returned as the key.
        return entity.getRequestUrl();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(OverseaArea entity) {
        Object[] objArr = {entity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f349e3197d690c618afb0a5382a77035", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f349e3197d690c618afb0a5382a77035");
        }
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getRequestUrl();
        } else {
            return null;
        }
    }
    
    /**
     * Reports entities as updateable to AbstractDao, and because the key is the URL, it is the URL
     * that identifies the row to update.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
    

}
