/*
 * Maps GuessYouLikeListRequestRecord objects to and from the five-column
 * guess_you_like_list_request_record SQLite table for the greenDAO AbstractDao base class. The
 * static createTable and dropTable methods run the table DDL. The public overrides only cast the
 * generic Object to the record type and delegate to private helpers that bind, read and look up
 * keys. All of them share one column order, URI_KEY, IDS, LAST_MODIFIED, REQUEST_ID, GLOBAL_ID,
 * which is the ordinal order in Properties, the 1-based bind index minus one, and the cursor
 * offset from the start index. Each method first asks PatchProxy.isSupport whether to hand the
 * call to PatchProxy.accessDispatch, and skips its own body when it does.
 */
package com.sankuai.meituan.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

public class GuessYouLikeListRequestRecordDao extends AbstractDao {
    public static final String TABLENAME = "guess_you_like_list_request_record";
    /**
     * No code here assigns this; it is only read as an argument to each PatchProxy check in the
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Column descriptors in the greenDAO Property form (ordinal, Java type, property name,
     * primary-key flag, column name). They are declared alphabetically rather than by position, so
     * read the first argument for the column index: UriKey is ordinal 0 and the only primary key,
     * and GlobalId is ordinal 4, the fifth column.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect = null;
        public static final Property GlobalId = new Property(4, String.class, "globalId", false, "GLOBAL_ID");
        public static final Property Ids = new Property(1, String.class, "ids", false, "IDS");
        public static final Property LastModified = new Property(2, Long.class, "lastModified", false, "LAST_MODIFIED");
        public static final Property RequestId = new Property(3, String.class, "requestId", false, "REQUEST_ID");
        public static final Property UriKey = new Property(0, String.class, "uriKey", true, "URI_KEY");
    }

    /**
     * Builds and runs the CREATE TABLE statement. With z true the clause right after CREATE TABLE
     * becomes IF NOT EXISTS, so a second call on an existing table does not fail; with z false,
     * SQLite rejects the statement if the table already exists. The column list must stay in
     * Properties ordinal order, because bindEntity and the readers address columns by position,
     * not by name.
     */
    public static void createTable(SQLiteDatabase sQLiteDatabase, boolean z) {
        if (PatchProxy.isSupport(new Object[]{sQLiteDatabase, new Byte((byte) 0)}, null, changeQuickRedirect, true, "b75cdda625ee21b9df65af194a494e1f", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sQLiteDatabase, new Byte((byte) 0)}, null, changeQuickRedirect, true, "b75cdda625ee21b9df65af194a494e1f", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        StringBuilder append = new StringBuilder("CREATE TABLE ").append(z ? "IF NOT EXISTS " : "");
        append.append("'guess_you_like_list_request_record' (");
        // URI_KEY is a NOT NULL text primary key, so a record whose uriKey is null leaves
        // parameter 1 unbound in bindEntity, and inserting it fails this constraint.
        append.append("'URI_KEY' TEXT PRIMARY KEY NOT NULL ,");
        append.append("'IDS' TEXT,");
        // LAST_MODIFIED is the only INTEGER column; it is written with bindLong and read back with
        // getLong into a Long.
        append.append("'LAST_MODIFIED' INTEGER,");
        append.append("'REQUEST_ID' TEXT,");
        append.append("'GLOBAL_ID' TEXT);");
        sQLiteDatabase.execSQL(append.toString());
    }

    /**
     * IF EXISTS makes the drop succeed whether or not the table is present; all rows in it are
     * lost.
     */
    public static void dropTable(SQLiteDatabase sQLiteDatabase, boolean z) {
        if (PatchProxy.isSupport(new Object[]{sQLiteDatabase, new Byte((byte) 1)}, null, changeQuickRedirect, true, "ffff07c03e91d9253b247ac72f5c5640", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sQLiteDatabase, new Byte((byte) 1)}, null, changeQuickRedirect, true, "ffff07c03e91d9253b247ac72f5c5640", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS 'guess_you_like_list_request_record'");
    }

    /**
     * Reports to the AbstractDao base that these records may be updated; rows are matched by the
     * URI_KEY string key.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Reads the key from the first column of the row at offset i, through readStringColumn.
     */
    @Override
    public Object readKey(Cursor cursor, int i) {
        return readStringColumn(cursor, i);
    }

    /**
     * Delegates to keyAfterInsert, which keeps the string key instead of the numeric row id.
     */
    @Override
    public Object updateKeyAfterInsert(Object obj, long j) {
        return keyAfterInsert((GuessYouLikeListRequestRecord) obj, j);
    }

    @Override
    public void bindValues(SQLiteStatement sQLiteStatement, Object obj) {
        bindEntity(sQLiteStatement, (GuessYouLikeListRequestRecord) obj);
    }

    @Override
    public Object readEntity(Cursor cursor, int i) {
        return readRecord(cursor, i);
    }

    @Override
    public void readEntity(Cursor cursor, Object obj, int i) {
        readEntityInto(cursor, (GuessYouLikeListRequestRecord) obj, i);
    }

    @Override
    public Object getKey(Object obj) {
        return keyOf((GuessYouLikeListRequestRecord) obj);
    }

    /**
     * The super call must come first, so the PatchProxy check runs after the base is already set
     * up; outside that check the constructor does no further work.
     */
    public GuessYouLikeListRequestRecordDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, (AbstractDaoSession) daoSession);
        if (PatchProxy.isSupport(new Object[]{daoConfig, daoSession}, this, changeQuickRedirect, false, "db7706abcc734dfc6dfeb75602a3ef05", 4611686018427387904L, new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{daoConfig, daoSession}, this, changeQuickRedirect, false, "db7706abcc734dfc6dfeb75602a3ef05", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
        }
    }

    /**
     * Fills an insert or update statement in CREATE TABLE order, with parameter n holding the
     * column of ordinal n-1. clearBindings runs first so a value from the previous record cannot
     * leak into this one: null fields are simply skipped, and a cleared parameter is bound as SQL
     * NULL. For example, a record with uriKey "a", ids null and lastModified 5 binds parameter 1
     * to "a", leaves 2 as NULL and binds 3 to 5.
     */
    private void bindEntity(SQLiteStatement sQLiteStatement, GuessYouLikeListRequestRecord guessYouLikeListRequestRecord) {
        if (PatchProxy.isSupport(new Object[]{sQLiteStatement, guessYouLikeListRequestRecord}, this, changeQuickRedirect, false, "0369015501f3d74c2b86c28cd961ce50", 4611686018427387904L, new Class[]{SQLiteStatement.class, GuessYouLikeListRequestRecord.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sQLiteStatement, guessYouLikeListRequestRecord}, this, changeQuickRedirect, false, "0369015501f3d74c2b86c28cd961ce50", new Class[]{SQLiteStatement.class, GuessYouLikeListRequestRecord.class}, Void.TYPE);
            return;
        }
        sQLiteStatement.clearBindings();
        String uriKey = guessYouLikeListRequestRecord.getUriKey();
        if (uriKey != null) {
            sQLiteStatement.bindString(1, uriKey);
        }
        String ids = guessYouLikeListRequestRecord.getIds();
        if (ids != null) {
            sQLiteStatement.bindString(2, ids);
        }
        Long lastModified = guessYouLikeListRequestRecord.getLastModified();
        // Checking the Long for null before longValue avoids a NullPointerException from unboxing.
        if (lastModified != null) {
            sQLiteStatement.bindLong(3, lastModified.longValue());
        }
        String requestId = guessYouLikeListRequestRecord.getRequestId();
        if (requestId != null) {
            sQLiteStatement.bindString(4, requestId);
        }
        String globalId = guessYouLikeListRequestRecord.getGlobalId();
        if (globalId != null) {
            sQLiteStatement.bindString(5, globalId);
        }
    }

    /**
     * Returns the key column at cursor position i, or null for SQL NULL; the key is the entity's
     * column 0, so with i = 3 it reads cursor column 3.
     */
    private String readStringColumn(Cursor cursor, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false, "da24b9e03a71404d80e593cf9afffe46", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false, "da24b9e03a71404d80e593cf9afffe46", new Class[]{Cursor.class, Integer.TYPE}, String.class);
        } else if (cursor.isNull(0 + i)) {
            return null;
        } else {
            return cursor.getString(0 + i);
        }
    }

    /**
     * Creates a new record from five consecutive cursor columns starting at i and passes them to
     * the constructor in column order. Each column is tested with isNull first, so a NULL
     * LAST_MODIFIED becomes null rather than the 0 that getLong would return. With i = 2,
     * GLOBAL_ID comes from cursor column 6.
     */
    private GuessYouLikeListRequestRecord readRecord(Cursor cursor, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false, "f1ccaf6949d6a1107eb5b24936e5913f", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, GuessYouLikeListRequestRecord.class)) {
            return (GuessYouLikeListRequestRecord) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false, "f1ccaf6949d6a1107eb5b24936e5913f", new Class[]{Cursor.class, Integer.TYPE}, GuessYouLikeListRequestRecord.class);
        }
        return new GuessYouLikeListRequestRecord(cursor.isNull(i + 0) ? null : cursor.getString(i + 0), cursor.isNull(i + 1) ? null : cursor.getString(i + 1), cursor.isNull(i + 2) ? null : Long.valueOf(cursor.getLong(i + 2)), cursor.isNull(i + 3) ? null : cursor.getString(i + 3), cursor.isNull(i + 4) ? null : cursor.getString(i + 4));
    }

    /**
     * Uses the same column mapping as readRecord but writes through the setters of an existing
     * record, so every field, the uriKey included, is replaced by the row's values, and NULL
     * columns reset a previous value to null.
     */
    private void readEntityInto(Cursor cursor, GuessYouLikeListRequestRecord guessYouLikeListRequestRecord, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, guessYouLikeListRequestRecord, new Integer(i)}, this, changeQuickRedirect, false, "a627594cad5cf80bf5d0379bb3a94cf6", 4611686018427387904L, new Class[]{Cursor.class, GuessYouLikeListRequestRecord.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, guessYouLikeListRequestRecord, new Integer(i)}, this, changeQuickRedirect, false, "a627594cad5cf80bf5d0379bb3a94cf6", new Class[]{Cursor.class, GuessYouLikeListRequestRecord.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        guessYouLikeListRequestRecord.setUriKey(cursor.isNull(i + 0) ? null : cursor.getString(i + 0));
        guessYouLikeListRequestRecord.setIds(cursor.isNull(i + 1) ? null : cursor.getString(i + 1));
        guessYouLikeListRequestRecord.setLastModified(cursor.isNull(i + 2) ? null : Long.valueOf(cursor.getLong(i + 2)));
        guessYouLikeListRequestRecord.setRequestId(cursor.isNull(i + 3) ? null : cursor.getString(i + 3));
        guessYouLikeListRequestRecord.setGlobalId(cursor.isNull(i + 4) ? null : cursor.getString(i + 4));
    }

    /**
     * j is the numeric row id from the insert and is ignored; the key is the uriKey text, returned
     * as is and possibly null.
     */
    private String keyAfterInsert(GuessYouLikeListRequestRecord guessYouLikeListRequestRecord, long j) {
        if (PatchProxy.isSupport(new Object[]{guessYouLikeListRequestRecord, new Long(j)}, this, changeQuickRedirect, false, "c3bb173625e461c5e5b3b5eae99db68b", 4611686018427387904L, new Class[]{GuessYouLikeListRequestRecord.class, Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{guessYouLikeListRequestRecord, new Long(j)}, this, changeQuickRedirect, false, "c3bb173625e461c5e5b3b5eae99db68b", new Class[]{GuessYouLikeListRequestRecord.class, Long.TYPE}, String.class);
        }
        return guessYouLikeListRequestRecord.getUriKey();
    }

    /**
     * A null record yields a null key instead of a NullPointerException; otherwise the uriKey is
     * returned.
     */
    private String keyOf(GuessYouLikeListRequestRecord guessYouLikeListRequestRecord) {
        if (PatchProxy.isSupport(new Object[]{guessYouLikeListRequestRecord}, this, changeQuickRedirect, false, "c8a994ef4077f6b86081b3c9782f3501", 4611686018427387904L, new Class[]{GuessYouLikeListRequestRecord.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{guessYouLikeListRequestRecord}, this, changeQuickRedirect, false, "c8a994ef4077f6b86081b3c9782f3501", new Class[]{GuessYouLikeListRequestRecord.class}, String.class);
        } else if (guessYouLikeListRequestRecord != null) {
            return guessYouLikeListRequestRecord.getUriKey();
        } else {
            return null;
        }
    }
}
