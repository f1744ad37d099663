/*
 * Maps ActorDutyNumList entities to rows of the SQLite table ACTOR_DUTY_NUM_LIST through
 * greenDAO's AbstractDao, keyed by a text URI key. The Properties ordinals fix the column order
 * (key 0, data 1, last-modified 2), and bindValues, readKey and both readEntity methods all depend
 * on that same order. createTable and dropTable manage the schema, while the remaining overrides
 * are called by AbstractDao during inserts, loads and updates. Every method except
 * isEntityUpdateable first asks PatchProxy whether a redirect exists and, if so, hands the call to
 * accessDispatch.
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

public class ActorDutyNumListDao extends AbstractDao<ActorDutyNumList, String> {
    public static final String TABLENAME = "ACTOR_DUTY_NUM_LIST";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each Property's first argument is its column ordinal, not its declaration position, so
     * UriKey is column 0 even though it is declared last.
     */
    public static class Properties {
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
        /**
         * The true flag marks this as the primary key, matching TEXT PRIMARY KEY NOT NULL in
         * createTable.
         */
        public static final Property UriKey = new Property(0, String.class, "uriKey", true, "URI_KEY");

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public ActorDutyNumListDao(DaoConfig config) {
        super(config);
        // The patch check runs only after super(config) has already set up the DAO, so a redirect
        // cannot skip base initialisation.
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, "371d80cb3ae182441d027cbbe8be0ce1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, "371d80cb3ae182441d027cbbe8be0ce1");
        }
    }

    public ActorDutyNumListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        if (PatchProxy.isSupport(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "fd526ee42ac8f640d21b1c6626b3a0bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "fd526ee42ac8f640d21b1c6626b3a0bc");
        }
    }

    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        // The boolean is boxed as a Byte (1 or 0) so it fits in the Object[] argument array passed
        // to PatchProxy.
        if (PatchProxy.isSupport(new Object[]{database, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "309512912541be637170c03fe59f3ad4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{database, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "309512912541be637170c03fe59f3ad4");
            return;
        }
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS 'ACTOR_DUTY_NUM_LIST'
        // (...), so running it against an existing table does nothing instead of failing.
        database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'ACTOR_DUTY_NUM_LIST' ('URI_KEY' TEXT PRIMARY KEY NOT NULL ,'DATA' BLOB,'LAST_MODIFIED' INTEGER);");
    }

    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{database, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "144a36183d4f6d8f143349176562184e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{database, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "144a36183d4f6d8f143349176562184e");
            return;
        }
        database.execSQL(new StringBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("'ACTOR_DUTY_NUM_LIST'").toString());
    }

    @Override
    public void bindValues(SQLiteStatement statement, ActorDutyNumList actorDutyNumList) {
        if (PatchProxy.isSupport(new Object[]{statement, actorDutyNumList}, this, changeQuickRedirect, false, "3fa81176b95cb6c5a785e781783df37c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{statement, actorDutyNumList}, this, changeQuickRedirect, false, "3fa81176b95cb6c5a785e781783df37c");
            return;
        }
        // Clearing first ensures that a null data field leaves slot 2 unbound (SQL NULL) instead
        // of keeping a blob bound earlier on the same statement.
        statement.clearBindings();
        // Slots are 1-based, so slot 1 is column ordinal 0; Android's bindString rejects null, so
        // every entity must carry a uriKey before it is saved.
        statement.bindString(1, actorDutyNumList.getUriKey());
        byte[] data = actorDutyNumList.getData();
        if (data != null) {
            statement.bindBlob(2, data);
        }
        // lastModified is a primitive long, so this slot is always bound and is never written as
        // NULL.
        statement.bindLong(3, actorDutyNumList.getLastModified());
    }

    @Override
    public String getKey(ActorDutyNumList actorDutyNumList) {
        if (PatchProxy.isSupport(new Object[]{actorDutyNumList}, this, changeQuickRedirect, false, "f39954822cdcd35fc37a9ea0acfebfdc", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{actorDutyNumList}, this, changeQuickRedirect, false, "f39954822cdcd35fc37a9ea0acfebfdc");
        } else if (actorDutyNumList != null) {
            return actorDutyNumList.getUriKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to load rows into existing instances and to update
        // entities in place.
        return true;
    }

    @Override
    public String readKey(Cursor cursor, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false, "627e2558540beb0b68476b91c00ed8c9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false, "627e2558540beb0b68476b91c00ed8c9");
        }
        // i is the cursor index where this entity's columns begin; the key sits at offset 0.
        return cursor.getString(i + 0);
    }

    @Override
    public ActorDutyNumList readEntity(Cursor cursor, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false, "c78adcd3c14b41bcbe3ea8f137164721", 4611686018427387904L)) {
            return (ActorDutyNumList) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false, "c78adcd3c14b41bcbe3ea8f137164721");
        }
        // Example: with i = 0, columns 0, 1 and 2 are read; a NULL DATA stays null, while a NULL
        // LAST_MODIFIED becomes 0 because the field cannot hold null.
        return new ActorDutyNumList(cursor.getString(i + 0), cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1), cursor.isNull(i + 2) ? 0 : cursor.getLong(i + 2));
    }

    @Override
    public void readEntity(Cursor cursor, ActorDutyNumList actorDutyNumList, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, actorDutyNumList, new Integer(i)}, this, changeQuickRedirect, false, "541d4ee9d1d76d9804c840bbdcfdd020", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cursor, actorDutyNumList, new Integer(i)}, this, changeQuickRedirect, false, "541d4ee9d1d76d9804c840bbdcfdd020");
            return;
        }
        // Fills a caller-supplied instance, using the same offsets and null defaults as the
        // constructing overload above.
        actorDutyNumList.setUriKey(cursor.getString(i + 0));
        actorDutyNumList.setData(cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1));
        actorDutyNumList.setLastModified(cursor.isNull(i + 2) ? 0 : cursor.getLong(i + 2));
    }

    @Override
    public String updateKeyAfterInsert(ActorDutyNumList actorDutyNumList, long rowId) {
        if (PatchProxy.isSupport(new Object[]{actorDutyNumList, new Long(rowId)}, this, changeQuickRedirect, false, "399cd0b583fb9dcea1fd11e6240f8bae", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{actorDutyNumList, new Long(rowId)}, this, changeQuickRedirect, false, "399cd0b583fb9dcea1fd11e6240f8bae");
        }
        // rowId is ignored because the primary key is the entity's own text key and not the SQLite
        // row id.
        return actorDutyNumList.getUriKey();
    }
}
