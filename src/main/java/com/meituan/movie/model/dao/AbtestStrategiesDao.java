/*
 * greenDAO data access object mapping AbtestStrategies to the ABTEST_STRATEGIES table, keyed by
 * the TEST_KEY string. createTable and dropTable manage the schema, bindValues writes an entity
 * into a statement, and the readKey and readEntity methods rebuild it from a cursor row. All of
 * them follow the column order TEST_KEY, STRATEGY_KEY, FINISHED given in Properties. Because the
 * key is text the entity already holds rather than a SQLite row id, an insert never changes it.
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

public class AbtestStrategiesDao extends AbstractDao<AbtestStrategies, String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "ABTEST_STRATEGIES";

    /**
     * Column metadata in table order: ordinals 0 to 2 match the cursor offsets added to i in
     * readEntity and are one less than the bind indices in bindValues. Only TestKey is flagged as
     * the primary key.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property TestKey = new Property(0, String.class, "testKey", true, "TEST_KEY");
        public static final Property StrategyKey = new Property(1, String.class, "strategyKey", false, "STRATEGY_KEY");
        public static final Property Finished = new Property(2, Boolean.TYPE, "finished", false, "FINISHED");
    }

    public AbtestStrategiesDao(DaoConfig daoConfig) {
        super(daoConfig);
        Object[] args = {daoConfig};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d88b24c3330d43e4c80613b84c984a85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d88b24c3330d43e4c80613b84c984a85");
        }
    }

    public AbtestStrategiesDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        Object[] args = {daoConfig, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "67e64574b0aa7e3b14400cd66e903a76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "67e64574b0aa7e3b14400cd66e903a76");
        }
    }

    /**
     * With ifNotExists true the statement does nothing when the table exists; with false, execSQL
     * throws SQLException in that case.
     */
    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        Object[] args = {database, new Byte(ifNotExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "5eca4160851c46c0a37292c89b48cdd0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "5eca4160851c46c0a37292c89b48cdd0");
            return;
        }
        // Every column is NOT NULL, and FINISHED is INTEGER because SQLite has no boolean type.
        database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'ABTEST_STRATEGIES' ('TEST_KEY' TEXT PRIMARY KEY NOT NULL ,'STRATEGY_KEY' TEXT NOT NULL ,'FINISHED' INTEGER NOT NULL );");
    }

    /**
     * With ifExists false, dropping a missing table throws SQLException; either way every stored
     * row is lost.
     */
    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        Object[] args = {database, new Byte(ifExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "a4f81e0a361e0e27d3d8960d115c6edc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "a4f81e0a361e0e27d3d8960d115c6edc");
            return;
        }
        database.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ABTEST_STRATEGIES'");
    }

    @Override // de.greenrobot.dao.AbstractDao
    public void bindValues(SQLiteStatement statement, AbtestStrategies abtestStrategies) {
        Object[] args = {statement, abtestStrategies};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a7e9868cb221353b75b8f0794f2134fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a7e9868cb221353b75b8f0794f2134fd");
            return;
        }
        // greenDAO reuses compiled statements, so values left over from the previous entity are
        // cleared before binding.
        statement.clearBindings();
        // bindString throws IllegalArgumentException on null, so a null key or strategy fails here
        // before SQLite's NOT NULL check is reached.
        statement.bindString(1, abtestStrategies.getTestKey());
        statement.bindString(2, abtestStrategies.getStrategyKey());
        // Example: finished true binds 1 and false binds 0; readEntity maps them back with
        // getShort != 0.
        statement.bindLong(3, abtestStrategies.getFinished() ? 1L : 0L);
    }

    @Override // de.greenrobot.dao.AbstractDao
    public String readKey(Cursor cursor, int i) {
        Object[] args = {cursor, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1eaafac75e4f834656383bc7d343bb45", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "1eaafac75e4f834656383bc7d343bb45");
        }
        // i is where this entity's columns begin in the row, which can be nonzero when they follow
        // another entity's columns. The key is the first of them.
        return cursor.getString(i + 0);
    }

    @Override // de.greenrobot.dao.AbstractDao
    public AbtestStrategies readEntity(Cursor cursor, int i) {
        Object[] args = {cursor, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e623c8a1132c2eef9d8b6706454a87e5", 4611686018427387904L)) {
            return (AbtestStrategies) PatchProxy.accessDispatch(args, this, redirect, false, "e623c8a1132c2eef9d8b6706454a87e5");
        }
        // Reads columns i, i+1 and i+2 in Properties order, and any nonzero FINISHED counts as
        // true. For i = 3, TEST_KEY is column 3 and FINISHED is column 5.
        return new AbtestStrategies(cursor.getString(i + 0), cursor.getString(i + 1), cursor.getShort(i + 2) != 0);
    }

    @Override // de.greenrobot.dao.AbstractDao
    public void readEntity(Cursor cursor, AbtestStrategies abtestStrategies, int i) {
        Object[] args = {cursor, abtestStrategies, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "12c9fd3c8474d30a9f16903e8ff8b5c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "12c9fd3c8474d30a9f16903e8ff8b5c0");
            return;
        }
        // Fills an existing object in place using the same offsets as the constructing readEntity.
        // Both must change together if the columns are reordered.
        abtestStrategies.setTestKey(cursor.getString(i + 0));
        abtestStrategies.setStrategyKey(cursor.getString(i + 1));
        abtestStrategies.setFinished(cursor.getShort(i + 2) != 0);
    }

    @Override // de.greenrobot.dao.AbstractDao
    public String updateKeyAfterInsert(AbtestStrategies abtestStrategies, long rowId) {
        Object[] args = {abtestStrategies, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9219975d823af85b469ecfaf2f00f530", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "9219975d823af85b469ecfaf2f00f530");
        }
        // rowId is ignored because the primary key is the entity's own TEST_KEY, so an insert
        // never assigns a new key.
        return abtestStrategies.getTestKey();
    }

    @Override // de.greenrobot.dao.AbstractDao
    public String getKey(AbtestStrategies abtestStrategies) {
        Object[] args = {abtestStrategies};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ea6d8cd0ec8eed3b47137282ab2bee63", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "ea6d8cd0ec8eed3b47137282ab2bee63");
        }
        // A null entity yields a null key instead of throwing.
        if (abtestStrategies != null) {
            return abtestStrategies.getTestKey();
        }
        return null;
    }

    /**
     * Returning true tells the greenDAO base class that entities of this type may be updated in
     * place.
     */
    @Override // de.greenrobot.dao.AbstractDao
    public boolean isEntityUpdateable() {
        return true;
    }
}
