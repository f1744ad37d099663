/*
 * Maps Filmmaker objects to the FILMMAKER SQLite table for greenDAO's AbstractDao, keyed by
 * celebrityId. The static createTable and dropTable build and remove the schema. bindValues writes
 * an entity into a prepared statement, and readKey and the two readEntity methods turn cursor rows
 * back into entities. updateKeyAfterInsert and getKey keep the key in step. Every binding index
 * and cursor offset here relies on the column order fixed in createTable. Most methods first offer
 * the call to PatchProxy through the static changeQuickRedirect and run their own body only when
 * it declines.
 */
package com.meituan.movie.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FilmmakerDao extends AbstractDao<Filmmaker, Long> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Matches the quoted table name used in the SQL built below.
     */
    public static final String TABLENAME = "FILMMAKER";

    public FilmmakerDao(DaoConfig config) {
        super(config);
    }

    public FilmmakerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Static methods pass null as the instance and true as the static flag to PatchProxy,
        // unlike the instance methods below.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{db, new Boolean(ifNotExists)}, null, changeQuickRedirect, true)) {
            PatchProxy.accessDispatchVoid(new Object[]{db, new Boolean(ifNotExists)}, null, changeQuickRedirect, true);
        } else {
            // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS 'FILMMAKER',
            // so running it against an existing table does nothing instead of raising a SQL error.
            String constraint = ifNotExists ? "IF NOT EXISTS " : "";
            db.execSQL("CREATE TABLE " + constraint + "'FILMMAKER' (" + //
                    "'CELEBRITY_ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: celebrityId
                    "'CELEBRITY_NAME' TEXT NOT NULL ," + // 1: celebrityName
                    "'CELEBRITY_IMG' TEXT NOT NULL ," + // 2: celebrityImg
                    "'IS_NEW' INTEGER NOT NULL ," + // 3: isNew
                    "'LAST_RANK' INTEGER NOT NULL ," + // 4: lastRank
                    "'MOVIE_IMG' TEXT NOT NULL ," + // 5: movieImg
                    "'MOVIE_ID' INTEGER NOT NULL ," + // 6: movieId
                    "'MOVIE_NAME' TEXT NOT NULL ," + // 7: movieName
                    "'PUB_DESC' TEXT NOT NULL ," + // 8: pubDesc
                    "'RANK' INTEGER NOT NULL ," + // 9: rank
                    "'SHOWST' INTEGER NOT NULL );"); // 10: showst
        }
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{db, new Boolean(ifExists)}, null, changeQuickRedirect, true)) {
            PatchProxy.accessDispatchVoid(new Object[]{db, new Boolean(ifExists)}, null, changeQuickRedirect, true);
        } else {
            // With ifExists false, this yields DROP TABLE 'FILMMAKER', which SQLite rejects when
            // the table is absent.
            String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FILMMAKER'";
            db.execSQL(sql);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Filmmaker entity) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{stmt, entity}, this, changeQuickRedirect, false);
        } else {
            // Clears values left from an earlier use of the same statement before all eleven are
            // rebound.
            stmt.clearBindings();
            // SQLiteStatement indices start at 1, so each index is the Properties ordinal plus
            // one. For example, LastRank has ordinal 4 and binds at index 5.
            stmt.bindLong(1, entity.getCelebrityId());
            // bindString rejects null, so every string field must hold non-null text when an
            // entity is written.
            stmt.bindString(2, entity.getCelebrityName());
            stmt.bindString(3, entity.getCelebrityImg());
            // The boolean is stored as 1 or 0, and readEntity treats any nonzero value as true.
            stmt.bindLong(4, entity.getIsNew() ? 1L : 0L);
            stmt.bindLong(5, entity.getLastRank());
            stmt.bindString(6, entity.getMovieImg());
            stmt.bindLong(7, entity.getMovieId());
            stmt.bindString(8, entity.getMovieName());
            stmt.bindString(9, entity.getPubDesc());
            stmt.bindLong(10, entity.getRank());
            stmt.bindLong(11, entity.getShowst());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns. It is read relative to offset so the
        // entity can start part-way through a row. With offset 3, the key is column 3 and showst
        // is column 13.
        return cursor.getLong(offset + 0);
    }

    @Override
    public Filmmaker readEntity(Cursor cursor, int offset) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false)) {
            return (Filmmaker) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false);
        } else {
            // Builds a fresh entity through the eleven-argument constructor, reading columns in
            // createTable order.
            return new Filmmaker( //
                    cursor.getLong(offset + 0), // celebrityId
                    cursor.getString(offset + 1), // celebrityName
                    cursor.getString(offset + 2), // celebrityImg
                    cursor.getShort(offset + 3) != 0, // isNew
                    cursor.getInt(offset + 4), // lastRank
                    cursor.getString(offset + 5), // movieImg
                    cursor.getLong(offset + 6), // movieId
                    cursor.getString(offset + 7), // movieName
                    cursor.getString(offset + 8), // pubDesc
                    cursor.getInt(offset + 9), // rank
                    cursor.getInt(offset + 10) // showst
            );
        }
    }

    @Override
    public void readEntity(Cursor cursor, Filmmaker entity, int offset) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false);
        } else {
            // Overwrites every field of an existing entity through its setters, so each assignment
            // also passes through the entity's own patch check.
            entity.setCelebrityId(cursor.getLong(offset + 0));
            entity.setCelebrityName(cursor.getString(offset + 1));
            entity.setCelebrityImg(cursor.getString(offset + 2));
            entity.setIsNew(cursor.getShort(offset + 3) != 0);
            entity.setLastRank(cursor.getInt(offset + 4));
            entity.setMovieImg(cursor.getString(offset + 5));
            entity.setMovieId(cursor.getLong(offset + 6));
            entity.setMovieName(cursor.getString(offset + 7));
            entity.setPubDesc(cursor.getString(offset + 8));
            entity.setRank(cursor.getInt(offset + 9));
            entity.setShowst(cursor.getInt(offset + 10));
        }
    }

    @Override
    protected Long updateKeyAfterInsert(Filmmaker entity, long rowId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false);
        } else {
            // SQLite uses an INTEGER PRIMARY KEY value as the row id, so rowId equals the bound
            // celebrityId; for example, 42 stays 42. The entity is still set so that it matches
            // the stored row.
            entity.setCelebrityId(rowId);
            // The returned row id becomes the key AbstractDao uses for this entity after insert.
            return rowId;
        }
    }

    @Override
    public Long getKey(Filmmaker entity) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false);
        } else {
            // A null entity yields a null key rather than an exception. Otherwise the primitive id
            // is boxed to Long.
            if (entity != null) {
                return entity.getCelebrityId();
            } else {
                return null;
            }
        }
    }

    /**
     * Returns a constant, so every Filmmaker is reported as updatable regardless of its state.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
