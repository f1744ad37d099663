/*
 * Maps CinemaList entities to the CINEMA_LIST SQLite table through greenDAO's AbstractDao, keyed
 * by a text key. createTable and dropTable manage the schema. bindValues writes an entity's fields
 * into a statement, and the two readEntity methods rebuild one from a cursor row; both use the
 * column order fixed by the Properties ordinals. The DaoSession given to the second constructor is
 * kept and handed to each entity this DAO attaches.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "CINEMA_LIST".
*/
public class CinemaListDao extends AbstractDao<CinemaList, String> {

    public static final String TABLENAME = "CINEMA_LIST";

    /**
     * Properties of entity CinemaList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 4 give each column's position in the table and in cursor rows. bindValues
         * binds at ordinal plus one, and readEntity reads at offset plus ordinal. Key is the only
         * primary-key property.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property ShowDate = new Property(1, String.class, "showDate", false, "SHOW_DATE");
        public final static Property Dates = new Property(2, String.class, "dates", false, "DATES");
        public final static Property PreDates = new Property(3, String.class, "preDates", false, "PRE_DATES");
        public final static Property LastModified = new Property(4, long.class, "lastModified", false, "LAST_MODIFIED");
    };

    /**
     * Stays null when the one-argument constructor is used, in which case attachEntity hands
     * entities a null session.
     */
    private DaoSession daoSession;


    public CinemaListDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public CinemaListDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'CINEMA_LIST' (" +
                "'KEY' TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "'SHOW_DATE' TEXT NOT NULL ," + // 1: showDate
                "'DATES' TEXT NOT NULL ," + // 2: dates
                "'PRE_DATES' TEXT NOT NULL ," + // 3: preDates
                "'LAST_MODIFIED' INTEGER NOT NULL );"); // 4: lastModified
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CINEMA_LIST'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CinemaList entity) {
        // Clearing first matters because the statement can be reused: a null key is skipped below
        // and would otherwise keep the previous entity's value.
        stmt.clearBindings();
 
        String key = entity.getKey();
        // An unbound key stays NULL, which the NOT NULL primary key column refuses, so callers
        // must set a key before inserting.
        if (key != null) {
            stmt.bindString(1, key);
        }
        // The remaining strings are bound without a null check, so showDate, dates and preDates
        // must be non-null, as their NOT NULL columns also require.
        stmt.bindString(2, entity.getShowDate());
        stmt.bindString(3, entity.getDates());
        stmt.bindString(4, entity.getPreDates());
        stmt.bindLong(5, entity.getLastModified());
    }

    @Override
    protected void attachEntity(CinemaList entity) {
        super.attachEntity(entity);
        // Runs after the base class attaches the entity, so every entity this DAO attaches carries
        // the session stored by the constructor.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column offset plus 0, matching Key's ordinal 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CinemaList readEntity(Cursor cursor, int offset) {
        return new CinemaList(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.getString(offset + 1), // showDate
            cursor.getString(offset + 2), // dates
            cursor.getString(offset + 3), // preDates
            cursor.getLong(offset + 4) // lastModified
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CinemaList entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setShowDate(cursor.getString(offset + 1));
        entity.setDates(cursor.getString(offset + 2));
        entity.setPreDates(cursor.getString(offset + 3));
        entity.setLastModified(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(CinemaList entity, long rowId) {
        // The key is text chosen by the caller, so the SQLite row id is ignored and the entity's
        // own key is returned unchanged.
        return entity.getKey();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CinemaList entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
