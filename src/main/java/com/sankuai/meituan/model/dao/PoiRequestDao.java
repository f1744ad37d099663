/*
 * Maps PoiRequest to the SQLite table poi_request for greenDAO. The untyped AbstractDao overrides
 * cast the Object and delegate to private typed helpers. bindEntityValues writes fields to
 * statement indexes 1 to 4. readNewEntity and readEntityInto read four columns from a cursor
 * offset. createTable and dropTable build the schema statically. Every step depends on the column
 * order URI_KEY, POI_IDS, EXTRAS, LAST_MODIFIED.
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

public class PoiRequestDao extends AbstractDao {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "poi_request";

    /**
     * The fields are declared alphabetically, but the ordinals fix the column position. UriKey is
     * 0 and the primary key, then PoiIds 1, Extras 2 and LastModified 3, matching the bind indexes
     * minus one and the cursor offsets.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Extras = new Property(2, String.class, "extras", false, "EXTRAS");
        public static final Property LastModified = new Property(3, Long.class, "lastModified", false, "LAST_MODIFIED");
        public static final Property PoiIds = new Property(1, String.class, "poiIds", false, "POI_IDS");
        public static final Property UriKey = new Property(0, String.class, "uriKey", true, "URI_KEY");
    }

    /**
     * The base setup from config and session always runs first. The patch check can only follow
     * it.
     */
    public PoiRequestDao(DaoConfig config, DaoSession session) {
        super(config, session);
        if (PatchProxy.isSupport(new Object[]{config, session}, this, changeQuickRedirect, false, "d7389e45d20df93bca264f00c28ab644", 4611686018427387904L, new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config, session}, this, changeQuickRedirect, false, "d7389e45d20df93bca264f00c28ab644", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
        }
    }

    /**
     * These overrides cast the raw Object to PoiRequest. Passing any other type throws
     * ClassCastException.
     */
    @Override
    public void bindValues(SQLiteStatement statement, Object o) {
        bindEntityValues(statement, (PoiRequest) o);
    }

    @Override
    public Object getKey(Object o) {
        return getEntityKey((PoiRequest) o);
    }

    @Override
    public Object readEntity(Cursor cursor, int i) {
        return readNewEntity(cursor, i);
    }

    @Override
    public void readEntity(Cursor cursor, Object o, int i) {
        readEntityInto(cursor, (PoiRequest) o, i);
    }

    @Override
    public Object readKey(Cursor cursor, int i) {
        return readEntityKey(cursor, i);
    }

    /**
     * The key is the text URI_KEY, so the SQLite rowId is not stored. The existing uriKey is
     * returned unchanged.
     */
    @Override
    public Object updateKeyAfterInsert(Object o, long rowId) {
        return updateEntityKey((PoiRequest) o, rowId);
    }

    /**
     * True allows greenDAO update calls on PoiRequest.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * z true adds IF NOT EXISTS, so calling this on an existing table is harmless. With z false
     * SQLite reports an error. Keep the column order in step with the Properties ordinals.
     */
    public static void createTable(SQLiteDatabase database, boolean z) {
        if (PatchProxy.isSupport(new Object[]{database, new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "59b3ec1e6959c13950ed9e5f8832d2cf", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database, new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "59b3ec1e6959c13950ed9e5f8832d2cf", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        database.execSQL("CREATE TABLE " + (z ? "IF NOT EXISTS " : "") + "'poi_request' ('URI_KEY' TEXT PRIMARY KEY NOT NULL ,'POI_IDS' TEXT,'EXTRAS' TEXT,'LAST_MODIFIED' INTEGER);");
    }

    public static void dropTable(SQLiteDatabase database, boolean z) {
        if (PatchProxy.isSupport(new Object[]{database, new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "94192a655315021dddd8485cbd9110c3", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database, new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "94192a655315021dddd8485cbd9110c3", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // z true adds IF EXISTS, so dropping a table that is absent raises no error.
        StringBuilder append = new StringBuilder().append("DROP TABLE ");
        database.execSQL(append.append(z ? "IF EXISTS " : "").append("'poi_request'").toString());
    }

    private void bindEntityValues(SQLiteStatement statement, PoiRequest poiRequest) {
        if (PatchProxy.isSupport(new Object[]{statement, poiRequest}, this, changeQuickRedirect, false, "fa85a0d0b14689852831166082e561d2", 4611686018427387904L, new Class[]{SQLiteStatement.class, PoiRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statement, poiRequest}, this, changeQuickRedirect, false, "fa85a0d0b14689852831166082e561d2", new Class[]{SQLiteStatement.class, PoiRequest.class}, Void.TYPE);
            return;
        }
        // Clearing the reused statement makes each null field below, which is never bound, insert
        // as NULL rather than the previous row's value.
        statement.clearBindings();
        String uriKey = poiRequest.getUriKey();
        // If uriKey is null it stays unbound. The NOT NULL primary key then rejects the insert.
        if (uriKey != null) {
            statement.bindString(1, uriKey);
        }
        String poiIds = poiRequest.getPoiIds();
        if (poiIds != null) {
            statement.bindString(2, poiIds);
        }
        String extras = poiRequest.getExtras();
        if (extras != null) {
            statement.bindString(3, extras);
        }
        Long lastModified = poiRequest.getLastModified();
        // The Long is unboxed only after the null check, so a missing value never throws
        // NullPointerException.
        if (lastModified != null) {
            statement.bindLong(4, lastModified.longValue());
        }
    }

    private String getEntityKey(PoiRequest poiRequest) {
        if (PatchProxy.isSupport(new Object[]{poiRequest}, this, changeQuickRedirect, false, "114a41ce6f219a79426ce679793aad59", 4611686018427387904L, new Class[]{PoiRequest.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{poiRequest}, this, changeQuickRedirect, false, "114a41ce6f219a79426ce679793aad59", new Class[]{PoiRequest.class}, String.class);
        } else if (poiRequest != null) {
            return poiRequest.getUriKey();
        } else {
            return null;
        }
    }

    private String readEntityKey(Cursor cursor, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false, "a83fff5c61034eadbc243833593dcb08", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false, "a83fff5c61034eadbc243833593dcb08", new Class[]{Cursor.class, Integer.TYPE}, String.class);
        }
        // i is where this entity's columns begin in the cursor, with the key at offset 0. For
        // example, i 4 reads column 4.
        int i2 = i + 0;
        if (cursor.isNull(i2)) {
            return null;
        }
        return cursor.getString(i2);
    }

    private PoiRequest readNewEntity(Cursor cursor, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false, "5a1c5d93268b5ecb22e822542423e505", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, PoiRequest.class)) {
            return (PoiRequest) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false, "5a1c5d93268b5ecb22e822542423e505", new Class[]{Cursor.class, Integer.TYPE}, PoiRequest.class);
        }
        // Offsets map to URI_KEY, POI_IDS, EXTRAS and LAST_MODIFIED in that order. A NULL column
        // gives null, so an absent LAST_MODIFIED is not turned into a number.
        int i2 = i + 0;
        int i3 = i + 1;
        int i4 = i + 2;
        int i5 = i + 3;
        return new PoiRequest(cursor.isNull(i2) ? null : cursor.getString(i2),
                cursor.isNull(i3) ? null : cursor.getString(i3),
                cursor.isNull(i4) ? null : cursor.getString(i4),
                cursor.isNull(i5) ? null : Long.valueOf(cursor.getLong(i5)));
    }

    /**
     * Uses the same column mapping as readNewEntity, but writes into an existing instance. Every
     * field is replaced, and a NULL column resets its field to null.
     */
    private void readEntityInto(Cursor cursor, PoiRequest poiRequest, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, poiRequest, new Integer(i)}, this, changeQuickRedirect, false, "da505ace2ce9a33eb8a22e7aa6a3c4d8", 4611686018427387904L, new Class[]{Cursor.class, PoiRequest.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, poiRequest, new Integer(i)}, this, changeQuickRedirect, false, "da505ace2ce9a33eb8a22e7aa6a3c4d8", new Class[]{Cursor.class, PoiRequest.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        int i2 = i + 0;
        poiRequest.setUriKey(cursor.isNull(i2) ? null : cursor.getString(i2));
        int i3 = i + 1;
        poiRequest.setPoiIds(cursor.isNull(i3) ? null : cursor.getString(i3));
        int i4 = i + 2;
        poiRequest.setExtras(cursor.isNull(i4) ? null : cursor.getString(i4));
        int i5 = i + 3;
        poiRequest.setLastModified(cursor.isNull(i5) ? null : Long.valueOf(cursor.getLong(i5)));
    }

    private String updateEntityKey(PoiRequest poiRequest, long rowId) {
        if (PatchProxy.isSupport(new Object[]{poiRequest, new Long(rowId)}, this, changeQuickRedirect, false, "039252d2bf75dbb4bd03e089a693b9a4", 4611686018427387904L, new Class[]{PoiRequest.class, Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{poiRequest, new Long(rowId)}, this, changeQuickRedirect, false, "039252d2bf75dbb4bd03e089a693b9a4", new Class[]{PoiRequest.class, Long.TYPE}, String.class);
        }
        return poiRequest.getUriKey();
    }
}
