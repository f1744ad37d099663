/*
 * Maps CinemaShow entities to the CINEMA_SHOW table through greenDAO's AbstractDao, keyed by the
 * long showId. The schema methods create and drop the 17-column table. bindValues writes an entity
 * into a statement, and the readEntity methods rebuild one from a cursor; all of them share the
 * column order fixed by the Properties ordinals. _queryCinema_Shows builds one parameterised query
 * on first use, stores it in a field, and reruns it on later calls with new id, date and movie id
 * values.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

/**
 * DAO for table "CINEMA_SHOW".
*/
public class CinemaShowDao extends AbstractDao<CinemaShow, Long> {

    public static final String TABLENAME = "CINEMA_SHOW";

    /**
     * Properties of entity CinemaShow.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 16 fix each column's position in the table, in statements and in cursor
         * rows. ShowId is the only primary key. Id, Dt and MovieId are the columns that
         * _queryCinema_Shows filters on.
         */
        public final static Property ShowId = new Property(0, long.class, "showId", true, "SHOW_ID");
        public final static Property Tm = new Property(1, String.class, "tm", false, "TM");
        public final static Property SeqNo = new Property(2, String.class, "seqNo", false, "SEQ_NO");
        public final static Property Tp = new Property(3, String.class, "tp", false, "TP");
        public final static Property TicketStatus = new Property(4, int.class, "ticketStatus", false, "TICKET_STATUS");
        public final static Property Lang = new Property(5, String.class, "lang", false, "LANG");
        public final static Property Embed = new Property(6, int.class, "embed", false, "EMBED");
        public final static Property Th = new Property(7, String.class, "th", false, "TH");
        public final static Property ReservedMin = new Property(8, int.class, "reservedMin", false, "RESERVED_MIN");
        public final static Property Sell = new Property(9, boolean.class, "sell", false, "SELL");
        public final static Property SellPr = new Property(10, float.class, "sellPr", false, "SELL_PR");
        public final static Property ShowClosedSeat = new Property(11, int.class, "showClosedSeat", false, "SHOW_CLOSED_SEAT");
        public final static Property Pr = new Property(12, float.class, "pr", false, "PR");
        public final static Property LastModified = new Property(13, long.class, "lastModified", false, "LAST_MODIFIED");
        public final static Property Id = new Property(14, long.class, "id", false, "ID");
        public final static Property Dt = new Property(15, String.class, "dt", false, "DT");
        public final static Property MovieId = new Property(16, long.class, "movieId", false, "MOVIE_ID");
    };

    /**
     * Built on first use while holding the DAO's lock and never rebuilt. It holds three
     * placeholders in the order id, dt, movieId.
     */
    private Query<CinemaShow> cinema_ShowsQuery;


    public CinemaShowDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public CinemaShowDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes SHOW_ID an alias of SQLite's row id, which
        // updateKeyAfterInsert relies on. The five TEXT columns without NOT NULL (TM, SEQ_NO, TP,
        // LANG, TH) are the ones bindValues and readEntity treat as nullable.
        db.execSQL("CREATE TABLE " + constraint + "'CINEMA_SHOW' (" +
                "'SHOW_ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: showId
                "'TM' TEXT," + // 1: tm
                "'SEQ_NO' TEXT," + // 2: seqNo
                "'TP' TEXT," + // 3: tp
                "'TICKET_STATUS' INTEGER NOT NULL ," + // 4: ticketStatus
                "'LANG' TEXT," + // 5: lang
                "'EMBED' INTEGER NOT NULL ," + // 6: embed
                "'TH' TEXT," + // 7: th
                "'RESERVED_MIN' INTEGER NOT NULL ," + // 8: reservedMin
                "'SELL' INTEGER NOT NULL ," + // 9: sell
                "'SELL_PR' REAL NOT NULL ," + // 10: sellPr
                "'SHOW_CLOSED_SEAT' INTEGER NOT NULL ," + // 11: showClosedSeat
                "'PR' REAL NOT NULL ," + // 12: pr
                "'LAST_MODIFIED' INTEGER NOT NULL ," + // 13: lastModified
                "'ID' INTEGER," + // 14: id
                "'DT' TEXT NOT NULL ," + // 15: dt
                "'MOVIE_ID' INTEGER NOT NULL );"); // 16: movieId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CINEMA_SHOW'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CinemaShow entity) {
        // Nullable strings are bound only when non-null. Clearing first ensures each skipped
        // parameter is NULL rather than the previous entity's value.
        stmt.clearBindings();
        // The parameter index is the column ordinal plus one, so showId at ordinal 0 binds to 1
        // and movieId at ordinal 16 binds to 17.
        stmt.bindLong(1, entity.getShowId());
 
        String tm = entity.getTm();
        if (tm != null) {
            stmt.bindString(2, tm);
        }
 
        String seqNo = entity.getSeqNo();
        if (seqNo != null) {
            stmt.bindString(3, seqNo);
        }
 
        String tp = entity.getTp();
        if (tp != null) {
            stmt.bindString(4, tp);
        }
        stmt.bindLong(5, entity.getTicketStatus());
 
        String lang = entity.getLang();
        if (lang != null) {
            stmt.bindString(6, lang);
        }
        stmt.bindLong(7, entity.getEmbed());
 
        String th = entity.getTh();
        if (th != null) {
            stmt.bindString(8, th);
        }
        stmt.bindLong(9, entity.getReservedMin());
        // SQLite has no boolean type, so sell is stored as 1 or 0.
        stmt.bindLong(10, entity.getSell() ? 1L: 0L);
        // The float prices are widened to double for bindDouble and stored in REAL columns.
        stmt.bindDouble(11, entity.getSellPr());
        stmt.bindLong(12, entity.getShowClosedSeat());
        stmt.bindDouble(13, entity.getPr());
        stmt.bindLong(14, entity.getLastModified());
        stmt.bindLong(15, entity.getId());
        // dt is bound without a null check, so it must be non-null, as its NOT NULL column also
        // requires.
        stmt.bindString(16, entity.getDt());
        stmt.bindLong(17, entity.getMovieId());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The primary key column is NOT NULL, so it is read directly as a long and boxed, with no
        // isNull check.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CinemaShow readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the ordinal order. Only the five nullable text columns are
        // checked with isNull; numeric columns are read as primitives.
        return new CinemaShow(
            cursor.getLong(offset + 0), // showId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tm
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // seqNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tp
            cursor.getInt(offset + 4), // ticketStatus
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lang
            cursor.getInt(offset + 6), // embed
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // th
            cursor.getInt(offset + 8), // reservedMin
            cursor.getShort(offset + 9) != 0, // sell
            cursor.getFloat(offset + 10), // sellPr
            cursor.getInt(offset + 11), // showClosedSeat
            cursor.getFloat(offset + 12), // pr
            cursor.getLong(offset + 13), // lastModified
            cursor.getLong(offset + 14), // id
            cursor.getString(offset + 15), // dt
            cursor.getLong(offset + 16) // movieId
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CinemaShow entity, int offset) {
        entity.setShowId(cursor.getLong(offset + 0));
        entity.setTm(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSeqNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTp(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTicketStatus(cursor.getInt(offset + 4));
        entity.setLang(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEmbed(cursor.getInt(offset + 6));
        entity.setTh(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReservedMin(cursor.getInt(offset + 8));
        // A stored 1 or 0 is turned back into true or false by testing for non-zero.
        entity.setSell(cursor.getShort(offset + 9) != 0);
        entity.setSellPr(cursor.getFloat(offset + 10));
        entity.setShowClosedSeat(cursor.getInt(offset + 11));
        entity.setPr(cursor.getFloat(offset + 12));
        entity.setLastModified(cursor.getLong(offset + 13));
        entity.setId(cursor.getLong(offset + 14));
        entity.setDt(cursor.getString(offset + 15));
        entity.setMovieId(cursor.getLong(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CinemaShow entity, long rowId) {
        // Because SHOW_ID aliases the row id, the row id returned for the insert is the key of the
        // new row. It is copied onto the entity and returned, so a rowId of 42 sets showId to 42.
        entity.setShowId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CinemaShow entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getShowId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Loads the shows with the given id, date and movie id, ordered by time; the query is built once and reused. */
    public List<CinemaShow> _queryCinema_Shows(long id, String dt, long movieId) {
        // Synchronising on the DAO means only one thread builds and stores the shared query. The
        // null check inside the lock keeps it to a single build.
        synchronized (this) {
            if (cinema_ShowsQuery == null) {
                QueryBuilder<CinemaShow> queryBuilder = queryBuilder();
                // Each eq(null) adds a placeholder whose index follows the order of the where
                // calls: 0 for ID, 1 for DT, 2 for MOVIE_ID. The setParameter indices below depend
                // on this order, and the empty array adds no further conditions.
                queryBuilder.where(Properties.Id.eq(null), new WhereCondition[0]);
                queryBuilder.where(Properties.Dt.eq(null), new WhereCondition[0]);
                queryBuilder.where(Properties.MovieId.eq(null), new WhereCondition[0]);
                // Ordering is by the TM text column, so shows sort by the string order of their
                // time values.
                queryBuilder.orderRaw("TM ASC");
                cinema_ShowsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setting parameters
        // here does not disturb another thread running the same query with different values.
        Query<CinemaShow> query = cinema_ShowsQuery.forCurrentThread();
        // For example, id 5, dt "d" and movieId 7 bind 5, "d" and 7 to the ID, DT and MOVIE_ID
        // placeholders, and list returns the matching rows sorted by TM.
        query.setParameter(0, id);
        query.setParameter(1, dt);
        query.setParameter(2, movieId);
        return query.list();
    }

}
