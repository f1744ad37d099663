/*
 * Maps FestivalAward entities to rows of the SQLite table FESTIVAL_AWARD through greenDAO's
 * AbstractDao, keyed by the long ID column. createTable and dropTable manage the schema.
 * bindValues writes an entity into a prepared statement, and the readEntity overloads rebuild one
 * from a cursor, both in the same fixed column order. _queryFestivalAwardList_Awards loads every
 * award whose KEY equals a given list key; FestivalAwardList.getAwards calls it to fill its award
 * list lazily. Most methods first check changeQuickRedirect, and when PatchProxy reports support,
 * the call goes through PatchProxy instead of the body below.
 */
package com.meituan.movie.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class FestivalAwardDao extends AbstractDao<FestivalAward, Long> {
    public static final String TABLENAME = "FESTIVAL_AWARD";
    /**
     * Set only by the two-argument constructor and handed to each entity in attachEntity. With the
     * one-argument constructor it stays null.
     */
    private DaoSession daoSession;
    /**
     * Built on the first call of _queryFestivalAwardList_Awards and reused after that. The build
     * is guarded by synchronizing on this DAO.
     */
    private Query<FestivalAward> festivalAwardList_AwardsQuery;
    /**
     * Static patch hook. While it is null, every guarded method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void createTable(SQLiteDatabase sQLiteDatabase, boolean ifNotExists) {
        // The static methods pass null as the receiver and true as the last flag. Instance methods
        // pass this and false.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{sQLiteDatabase, new Boolean(ifNotExists)}, null, changeQuickRedirect, true)) {
            PatchProxy.accessDispatchVoid(new Object[]{sQLiteDatabase, new Boolean(ifNotExists)}, null, changeQuickRedirect, true);
            return;
        }
        // Column order here must match the ordinals in FestivalAwardDao$Properties and the bind
        // and read positions below. ID is INTEGER PRIMARY KEY, so SQLite uses it as the rowid.
        sQLiteDatabase.execSQL(new StringBuilder().append("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "").append("'FESTIVAL_AWARD' ('KEY' TEXT NOT NULL ,'ID' INTEGER PRIMARY KEY NOT NULL ,'FEST_SESSION_ID' INTEGER NOT NULL ,'MOVIE_CNM' TEXT,'MOVIE_ENM' TEXT,'MOVIE_ID' INTEGER NOT NULL ,'IMG' TEXT,'PRIZE_ID' INTEGER NOT NULL ,'PRIZE_NAME' TEXT,'PRIZE_TYPE' INTEGER,'WINNER_TYPE' INTEGER);").toString());
    }

    public static void dropTable(SQLiteDatabase sQLiteDatabase, boolean ifExists) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{sQLiteDatabase, new Boolean(ifExists)}, null, changeQuickRedirect, true)) {
            PatchProxy.accessDispatchVoid(new Object[]{sQLiteDatabase, new Boolean(ifExists)}, null, changeQuickRedirect, true);

            return;
        }
        // With ifExists false, dropping a missing table makes execSQL throw.
        sQLiteDatabase.execSQL(new StringBuilder().append("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("'FESTIVAL_AWARD'").toString());
    }

    public FestivalAwardDao(DaoConfig config) {
        super(config);
    }

    public FestivalAwardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected void bindValues(SQLiteStatement sQLiteStatement, FestivalAward festivalAward) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{sQLiteStatement, festivalAward}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{sQLiteStatement, festivalAward}, this, changeQuickRedirect, false);
            return;
        }
        // The statement is reused across entities. Clearing first means that a null string field,
        // which is skipped below, goes in as SQL NULL rather than the previous entity's value.
        sQLiteStatement.clearBindings();
        // Bind positions are one-based, so KEY at ordinal 0 binds at 1. KEY is declared NOT NULL
        // and Android's bindString does not accept null, so the key must be set before insert.
        sQLiteStatement.bindString(1, festivalAward.getKey());
        sQLiteStatement.bindLong(2, festivalAward.getId());
        sQLiteStatement.bindLong(3, festivalAward.getFestSessionId());
        String movieCnm = festivalAward.getMovieCnm();
        // The optional text columns MOVIE_CNM, MOVIE_ENM, IMG and PRIZE_NAME are bound only when
        // non-null.
        if (movieCnm != null) {
            sQLiteStatement.bindString(4, movieCnm);
        }
        String movieEnm = festivalAward.getMovieEnm();
        if (movieEnm != null) {
            sQLiteStatement.bindString(5, movieEnm);
        }
        sQLiteStatement.bindLong(6, festivalAward.getMovieId());
        String img = festivalAward.getImg();
        if (img != null) {
            sQLiteStatement.bindString(7, img);
        }
        sQLiteStatement.bindLong(8, festivalAward.getPrizeId());
        String prizeName = festivalAward.getPrizeName();
        if (prizeName != null) {
            sQLiteStatement.bindString(9, prizeName);
        }
        // The int fields are widened to long, so PRIZE_TYPE and WINNER_TYPE are always written,
        // never left NULL.
        sQLiteStatement.bindLong(10, (long) festivalAward.getPrizeType());
        sQLiteStatement.bindLong(11, (long) festivalAward.getWinnerType());
    }

    @Override
    protected void attachEntity(FestivalAward festivalAward) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{festivalAward}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{festivalAward}, this, changeQuickRedirect, false);
            return;
        }
        super.attachEntity(festivalAward);
        // Gives the entity the session, so code that holds only the entity can reach the DAOs.
        festivalAward.__setDaoSession(this.daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The primary key is column ID at ordinal 1. With offset 0, the key is read from cursor
        // column 1.
        return Long.valueOf(cursor.getLong(offset + 1));
    }

    @Override
    public FestivalAward readEntity(Cursor cursor, int offset) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false)) {
            return (FestivalAward) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false);
        }
        // The arguments follow column order offset+0 to offset+10. The nullable text columns
        // become null when the cursor cell is NULL.
        return new FestivalAward(cursor.getString(offset + 0), cursor.getLong(offset + 1), cursor.getLong(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), cursor.getLong(offset + 5), cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), cursor.getLong(offset + 7), cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), (cursor.isNull(offset + 9) ? null : Integer.valueOf(cursor.getInt(offset + 9))).intValue(), (cursor.isNull(offset + 10) ? null : Integer.valueOf(cursor.getInt(offset + 10))).intValue());
    }

    @Override
    public void readEntity(Cursor cursor, FestivalAward festivalAward, int offset) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cursor, festivalAward, new Integer(offset)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{cursor, festivalAward, new Integer(offset)}, this, changeQuickRedirect, false);
            return;
        }
        String str;
        // str2 is used only for PRIZE_NAME. The other text columns reuse str.
        String str2 = null;
        festivalAward.setKey(cursor.getString(offset + 0));
        // Fills the given instance in place, in the same column order as the constructor-based
        // readEntity.
        festivalAward.setId(cursor.getLong(offset + 1));
        festivalAward.setFestSessionId(cursor.getLong(offset + 2));
        if (cursor.isNull(offset + 3)) {
            str = null;
        } else {
            str = cursor.getString(offset + 3);
        }
        festivalAward.setMovieCnm(str);
        if (cursor.isNull(offset + 4)) {
            str = null;
        } else {
            str = cursor.getString(offset + 4);
        }
        festivalAward.setMovieEnm(str);
        festivalAward.setMovieId(cursor.getLong(offset + 5));
        if (cursor.isNull(offset + 6)) {
            str = null;
        } else {
            str = cursor.getString(offset + 6);
        }
        festivalAward.setImg(str);
        festivalAward.setPrizeId(cursor.getLong(offset + 7));
        if (!cursor.isNull(offset + 8)) {
            str2 = cursor.getString(offset + 8);
        }
        festivalAward.setPrizeName(str2);
        festivalAward.setPrizeType((cursor.isNull(offset + 9) ? null : Integer.valueOf(cursor.getInt(offset + 9))).intValue());
        festivalAward.setWinnerType((cursor.isNull(offset + 10) ? null : Integer.valueOf(cursor.getInt(offset + 10))).intValue());
    }

    @Override
    protected Long updateKeyAfterInsert(FestivalAward festivalAward, long rowId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{festivalAward, new Long(rowId)}, this, changeQuickRedirect, false)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{festivalAward, new Long(rowId)}, this, changeQuickRedirect, false);
        }
        // For an INTEGER PRIMARY KEY table, the rowid returned by the insert is the ID, so it is
        // copied back into the entity.
        festivalAward.setId(rowId);
        return Long.valueOf(rowId);
    }

    @Override
    public Long getKey(FestivalAward festivalAward) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{festivalAward}, this, changeQuickRedirect, false)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{festivalAward}, this, changeQuickRedirect, false);
        } else if (festivalAward != null) {
            // A null entity gives a null key instead of throwing.
            return Long.valueOf(festivalAward.getId());
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh an existing instance in place, using the
        // three-argument readEntity.
        return true;
    }

    /**
     * Returns the awards whose KEY column equals key. This is the one-to-many link from a
     * FestivalAwardList to its awards.
     */
    public List<FestivalAward> _queryFestivalAwardList_Awards(String key) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false)) {
            return (List<FestivalAward>) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false);
        }
        // Only the lazy build is locked. Two threads cannot both create and publish the cached
        // query.
        synchronized (this) {
            if (festivalAwardList_AwardsQuery == null) {
                QueryBuilder<FestivalAward> queryBuilder = queryBuilder();
                // The null in eq is a placeholder for parameter 0, which setParameter replaces on
                // each call.
                queryBuilder.where(FestivalAwardDao$Properties.Key.eq(null), new WhereCondition[0]);
                festivalAwardList_AwardsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a copy bound to the calling thread, so setting the parameter here
        // does not affect other threads sharing the cached query.
        Query<FestivalAward> query = festivalAwardList_AwardsQuery.forCurrentThread();
        query.setParameter(0, key);
        return query.list();
    }
}
