/*
 * Persists ActorRelatedActorList entities in an SQLite table whose primary key is a numeric ID,
 * using greenDAO's AbstractDao. The static createTable and dropTable issue the DDL. bindValues
 * fills a statement in column order ID, DATA, LAST_MODIFIED, and readKey and the readEntity
 * overloads read the same order back from a cursor at a caller-given offset. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity, and getKey then reports it. Each
 * method except isEntityUpdateable first checks PatchProxy and, when a redirect is reported,
 * returns through accessDispatch instead of running its own body.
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

public class ActorRelatedActorListDao extends AbstractDao<ActorRelatedActorList, Long> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "ACTOR_RELATED_ACTOR_LIST";

    /**
     * Ordinals 0 to 2 must stay in step with the CREATE TABLE column order, the bind indexes 1 to
     * 3 and the cursor offsets i+0 to i+2.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        /**
         * A primitive long and the primary key. Because createTable declares ID as INTEGER PRIMARY
         * KEY, SQLite makes it an alias for the row id.
         */
        public static final Property Id = new Property(0, Long.TYPE, "id", true, "ID");
        public static final Property Last_modified = new Property(2, Long.TYPE, "last_modified", false, "LAST_MODIFIED");
    }

    @Override
    public boolean isEntityUpdateable() {
        // Always true; both the three-argument readEntity and updateKeyAfterInsert write into an
        // existing instance through its setters.
        return true;
    }

    public ActorRelatedActorListDao(DaoConfig daoConfig) {
        super(daoConfig);
        Object[] objArr = {daoConfig};
        ChangeQuickRedirect changeQuickRedirect = ActorRelatedActorListDao.changeQuickRedirect;
        // The redirect check comes after super, so the config is already stored when any patched
        // code runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f3f77503eb4eb7ec77d933288fc16fa3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f3f77503eb4eb7ec77d933288fc16fa3");
        }
    }

    public ActorRelatedActorListDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        Object[] objArr = {daoConfig, daoSession};
        ChangeQuickRedirect changeQuickRedirect = ActorRelatedActorListDao.changeQuickRedirect;
        // Same redirect check as the single-argument constructor, with the session added to the
        // argument array.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ec4b3c9bf14a588d47774b08e11a1e19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ec4b3c9bf14a588d47774b08e11a1e19");
        }
    }

    public static void createTable(SQLiteDatabase sQLiteDatabase, boolean z) {
        // z reaches the patch argument array as a Byte, 1 for true and 0 for false.
        Object[] objArr = {sQLiteDatabase, z ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect = ActorRelatedActorListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e1f6bdf701dc0a1017acb2fb29c003bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e1f6bdf701dc0a1017acb2fb29c003bb");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(z ? "IF NOT EXISTS " : "");
        sb.append("'ACTOR_RELATED_ACTOR_LIST' (");
        // As an INTEGER PRIMARY KEY, ID doubles as the row id, so a row inserted with id 7 gets
        // rowid 7.
        sb.append("'ID' INTEGER PRIMARY KEY NOT NULL ,");
        sb.append("'DATA' BLOB,");
        sb.append("'LAST_MODIFIED' INTEGER);");
        // With z false the statement begins CREATE TABLE 'ACTOR_RELATED_ACTOR_LIST' and fails if
        // the table already exists.
        sQLiteDatabase.execSQL(sb.toString());
    }

    public static void dropTable(SQLiteDatabase sQLiteDatabase, boolean z) {
        Object[] objArr = {sQLiteDatabase, z ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect = ActorRelatedActorListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1766b3a4bbcfbff251b344f25634c8bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1766b3a4bbcfbff251b344f25634c8bc");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        // IF EXISTS keeps the drop from throwing on a database where createTable never ran.
        sb.append(z ? "IF EXISTS " : "");
        sb.append("'ACTOR_RELATED_ACTOR_LIST'");
        sQLiteDatabase.execSQL(sb.toString());
    }

    @Override
    public void bindValues(SQLiteStatement sQLiteStatement, ActorRelatedActorList actorRelatedActorList) {
        Object[] objArr = {sQLiteStatement, actorRelatedActorList};
        ChangeQuickRedirect changeQuickRedirect = ActorRelatedActorListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c591f6de929e191b044c2568f781a0bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c591f6de929e191b044c2568f781a0bf");
            return;
        }
        // Clearing earlier bindings keeps a null DATA as NULL, instead of reusing the blob bound
        // for an earlier entity on the same statement.
        sQLiteStatement.clearBindings();
        // ID is always bound, so an insert stores the entity's current id as the row id; an id
        // already in the table violates the primary key.
        sQLiteStatement.bindLong(1, actorRelatedActorList.getId());
        byte[] data = actorRelatedActorList.getData();
        if (data != null) {
            sQLiteStatement.bindBlob(2, data);
        }
        // Always bound, so rows written here never hold NULL in LAST_MODIFIED, even though the
        // schema allows it.
        sQLiteStatement.bindLong(3, actorRelatedActorList.getLast_modified());
    }

    @Override
    public Long readKey(Cursor cursor, int i) {
        Object[] objArr = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = ActorRelatedActorListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "28b665aacc7f7222557c0005caf5cfe3", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "28b665aacc7f7222557c0005caf5cfe3");
        }
        // Boxes the long in column i; the NOT NULL constraint on ID means there is no NULL case to
        // handle.
        return Long.valueOf(cursor.getLong(i + 0));
    }

    @Override
    public ActorRelatedActorList readEntity(Cursor cursor, int i) {
        Object[] objArr = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = ActorRelatedActorListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5191d8a8c1ca2ec7e82f5c8465c481d5", 4611686018427387904L)) {
            return (ActorRelatedActorList) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5191d8a8c1ca2ec7e82f5c8465c481d5");
        }
        // Builds a new entity from columns i to i+2; with i of 0 and a row (5, NULL, NULL) the
        // result has id 5, data null and last_modified 0.
        return new ActorRelatedActorList(cursor.getLong(i + 0), cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1), cursor.isNull(i + 2) ? 0 : cursor.getLong(i + 2));
    }

    @Override
    public void readEntity(Cursor cursor, ActorRelatedActorList actorRelatedActorList, int i) {
        Object[] objArr = {cursor, actorRelatedActorList, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = ActorRelatedActorListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b245b07173173d34e88e1f20b86958f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b245b07173173d34e88e1f20b86958f9");
            return;
        }
        // Refreshes an existing instance in place, mapping NULL DATA to null and NULL
        // LAST_MODIFIED to 0, as the two-argument form does.
        actorRelatedActorList.setId(cursor.getLong(i + 0));
        actorRelatedActorList.setData(cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1));
        actorRelatedActorList.setLast_modified(cursor.isNull(i + 2) ? 0 : cursor.getLong(i + 2));
    }

    @Override
    public Long updateKeyAfterInsert(ActorRelatedActorList actorRelatedActorList, long j) {
        Object[] objArr = {actorRelatedActorList, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = ActorRelatedActorListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e87c52b65665f757f938ba3a1cb845ea", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e87c52b65665f757f938ba3a1cb845ea");
        }
        // j is the row id SQLite assigned, which equals ID here, so the entity and the returned
        // key agree: inserting id 42 gives j 42 and key 42.
        actorRelatedActorList.setId(j);
        return Long.valueOf(j);
    }

    @Override
    public Long getKey(ActorRelatedActorList actorRelatedActorList) {
        Object[] objArr = {actorRelatedActorList};
        ChangeQuickRedirect changeQuickRedirect = ActorRelatedActorListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "562a669bafa0358cf15a768a919c4cf6", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "562a669bafa0358cf15a768a919c4cf6");
        } else if (actorRelatedActorList != null) {
            // Null entity gives null; otherwise the id is boxed into a Long.
            return actorRelatedActorList.getId();
        } else {
            return null;
        }
    }
}
