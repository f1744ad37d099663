/*
 * Maps Cinema entities to and from the CINEMA SQLite table through the hooks that greenDAO's
 * AbstractDao calls. On write, bindValues fills a prepared statement in column order. After an
 * insert, updateKeyAfterInsert stores SQLite's row id back into insertId, the key that getKey and
 * readKey report. On read, the two readEntity methods turn a cursor row into a new or an existing
 * Cinema, and attachEntity passes the DaoSession to entities as they are attached. Table layout,
 * bind indexes and cursor offsets all follow the ordinals in CinemaDao$Properties, and a cached
 * per-thread query serves the list relation keyed by KEY.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

/**
 * The key type is Long because the key is the boxed insertId, which is null before insert.
 */
public class CinemaDao extends AbstractDao<Cinema, Long> {

    public static final String TABLENAME = "CINEMA";

    /**
     * Stays null when the DAO is built with the config-only constructor, and then attachEntity
     * passes null to entities.
     */
    private DaoSession daoSession;

    public CinemaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public CinemaDao(DaoConfig config) {
        super(config);
    }

    /**
     * Column order here must match the Property ordinals, because bindValues and readEntity
     * address columns by position. With ifNotExists false, calling this on a database that already
     * has the table makes execSQL throw.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INSERT_ID as INTEGER PRIMARY KEY AUTOINCREMENT lets SQLite generate a value when NULL is
        // inserted. AUTOINCREMENT also keeps ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "'CINEMA' (" + "'INSERT_ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + "'ID' INTEGER NOT NULL ,"
                + "'DEAL' INTEGER NOT NULL ," + "'IMAX' INTEGER NOT NULL ," + "'FOLLOW' INTEGER NOT NULL ," + "'SNUM' INTEGER NOT NULL ,"
                + "'SHOW_COUNT' INTEGER NOT NULL ," + "'SELLMIN' INTEGER NOT NULL ," + "'PREFERENTIAL' INTEGER NOT NULL ,"
                + "'POIID' INTEGER NOT NULL ," + "'SELL_PRICE' REAL NOT NULL ," + "'DEAL_PRICE' REAL NOT NULL ,"
                + "'REFERENCE_PRICE' REAL NOT NULL ," + "'S' REAL NOT NULL ," + "'LAT' REAL NOT NULL ," + "'LNG' REAL NOT NULL ,"
                + "'SELL' INTEGER NOT NULL ," + "'NM' TEXT," + "'DIS' TEXT," + "'BRD' TEXT," + "'AREA' TEXT," + "'ADDR' TEXT," + "'CT' TEXT,"
                + "'CINEMA_PRE_TAG_STR' TEXT," + "'CINEMA_GIFT_STR' TEXT," + "'CINEMA_VIP_INFO_STR' TEXT,"
                + "'ALLOW_REFUND' INTEGER NOT NULL ," + "'ALLOW_REFUND_TIME' REAL NOT NULL ," + "'REFUND_DESC_URL' TEXT,"
                + "'EXCLUSIVE' INTEGER NOT NULL ," + "'LOC' TEXT," + "'SNACK' INTEGER NOT NULL ," + "'SUBWAY_STR' TEXT," + "'HALL_STR' TEXT,"
                + "'CLOSE_STATUS' INTEGER NOT NULL ," + "'RECENT_TIMES' TEXT NOT NULL ," + "'ENDORSE' INTEGER NOT NULL ,"
                + "'IS_PLATFORM_ACTIVITY' INTEGER," + "'IS_MERCHANT_ACTIVITY' INTEGER," + "'PLATFORM_ACTIVITY_TAG' TEXT,"
                + "'MERCHANT_ACTIVITY_TAG' TEXT," + "'MOVIE_ID' INTEGER NOT NULL ," + "'DT' TEXT NOT NULL ," + "'KEY' TEXT);");
    }

    /**
     * With ifExists false, dropping a table that does not exist makes execSQL throw.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CINEMA'";
        db.execSQL(sql);
    }

    /**
     * The bind index is the Property ordinal plus one because SQLite parameters start at 1. For
     * example, Nm has ordinal 17, is bound at index 18, and is read at cursor offset 17.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Cinema entity) {
        // The statement is reused across entities, so bindings are cleared first. That way each
        // nullable value skipped below binds as NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();

        // A null insertId is left unbound, so the insert supplies NULL and SQLite assigns the next
        // row id.
        Long insertId = entity.getInsertId();
        if (insertId != null) {
            stmt.bindLong(1, insertId);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getDeal());
        stmt.bindLong(4, entity.getImax());
        stmt.bindLong(5, entity.getFollow());
        stmt.bindLong(6, entity.getSnum());
        stmt.bindLong(7, entity.getShowCount());
        stmt.bindLong(8, entity.getSellmin());
        stmt.bindLong(9, entity.getPreferential());
        stmt.bindLong(10, entity.getPoiid());
        // Float getters are widened to double for bindDouble, and readEntity narrows them back
        // with getFloat.
        stmt.bindDouble(11, entity.getSellPrice());
        stmt.bindDouble(12, entity.getDealPrice());
        stmt.bindDouble(13, entity.getReferencePrice());
        stmt.bindDouble(14, entity.getS());
        stmt.bindDouble(15, entity.getLat());
        stmt.bindDouble(16, entity.getLng());
        // Written as 1 or 0 in the INTEGER column.
        stmt.bindLong(17, entity.getSell() ? 1L : 0L);

        String nm = entity.getNm();
        if (nm != null) {
            stmt.bindString(18, nm);
        }

        String dis = entity.getDis();
        if (dis != null) {
            stmt.bindString(19, dis);
        }

        String brd = entity.getBrd();
        if (brd != null) {
            stmt.bindString(20, brd);
        }

        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(21, area);
        }

        String addr = entity.getAddr();
        if (addr != null) {
            stmt.bindString(22, addr);
        }

        String ct = entity.getCt();
        if (ct != null) {
            stmt.bindString(23, ct);
        }

        String cinemaPreTagStr = entity.getCinemaPreTagStr();
        if (cinemaPreTagStr != null) {
            stmt.bindString(24, cinemaPreTagStr);
        }

        String cinemaGiftStr = entity.getCinemaGiftStr();
        if (cinemaGiftStr != null) {
            stmt.bindString(25, cinemaGiftStr);
        }

        String cinemaVipInfoStr = entity.getCinemaVipInfoStr();
        if (cinemaVipInfoStr != null) {
            stmt.bindString(26, cinemaVipInfoStr);
        }
        stmt.bindLong(27, entity.getAllowRefund());
        stmt.bindDouble(28, entity.getAllowRefundTime());

        String refundDescUrl = entity.getRefundDescUrl();
        if (refundDescUrl != null) {
            stmt.bindString(29, refundDescUrl);
        }
        stmt.bindLong(30, entity.getExclusive());

        String loc = entity.getLoc();
        if (loc != null) {
            stmt.bindString(31, loc);
        }
        stmt.bindLong(32, entity.getSnack());

        String subwayStr = entity.getSubwayStr();
        if (subwayStr != null) {
            stmt.bindString(33, subwayStr);
        }

        String hallStr = entity.getHallStr();
        if (hallStr != null) {
            stmt.bindString(34, hallStr);
        }
        stmt.bindLong(35, entity.getCloseStatus());
        // No null check here: RECENT_TIMES is NOT NULL, and Android's bindString throws
        // IllegalArgumentException for a null value, so a null stops the write.
        stmt.bindString(36, entity.getRecentTimes());
        stmt.bindLong(37, entity.getEndorse());
        stmt.bindLong(38, entity.getIsPlatformActivity());
        stmt.bindLong(39, entity.getIsMerchantActivity());

        String platformActivityTag = entity.getPlatformActivityTag();
        if (platformActivityTag != null) {
            stmt.bindString(40, platformActivityTag);
        }

        String merchantActivityTag = entity.getMerchantActivityTag();
        if (merchantActivityTag != null) {
            stmt.bindString(41, merchantActivityTag);
        }
        stmt.bindLong(42, entity.getMovieId());
        // Same rule as recentTimes: DT is NOT NULL and a null value makes bindString throw.
        stmt.bindString(43, entity.getDt());

        // KEY is nullable. A row stored with NULL here never matches the relation query, because
        // SQL equality with NULL is never true.
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(44, key);
        }
    }

    /**
     * Called by AbstractDao when it attaches an entity. It passes the DAO's session field to the
     * entity, which is null for a DAO built without a session.
     */
    @Override
    protected void attachEntity(Cinema entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * offset is where this entity's columns start in the cursor row, and offset+0 is INSERT_ID;
     * SQL NULL is returned as a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a fresh Cinema from the row, reading each column at offset plus its ordinal. Nullable
     * TEXT columns and the key are checked with isNull first so SQL NULL becomes Java null, while
     * NOT NULL columns are read directly.
     */
    @Override
    public Cinema readEntity(Cursor cursor, int offset) {
        return new Cinema( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // insertId
                cursor.getLong(offset + 1), // id
                cursor.getInt(offset + 2), // deal
                cursor.getInt(offset + 3), // imax
                cursor.getInt(offset + 4), // follow
                cursor.getInt(offset + 5), // snum
                cursor.getInt(offset + 6), // showCount
                cursor.getInt(offset + 7), // sellmin
                cursor.getInt(offset + 8), // preferential
                cursor.getInt(offset + 9), // poiid
                cursor.getFloat(offset + 10), // sellPrice
                cursor.getFloat(offset + 11), // dealPrice
                cursor.getFloat(offset + 12), // referencePrice
                cursor.getFloat(offset + 13), // s
                cursor.getDouble(offset + 14), // lat
                cursor.getDouble(offset + 15), // lng
                cursor.getShort(offset + 16) != 0, // sell
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // nm
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // dis
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // brd
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // area
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // addr
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // ct
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // cinemaPreTagStr
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // cinemaGiftStr
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // cinemaVipInfoStr
                cursor.getInt(offset + 26), // allowRefund
                cursor.getFloat(offset + 27), // allowRefundTime
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // refundDescUrl
                cursor.getInt(offset + 29), // exclusive
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // loc
                cursor.getInt(offset + 31), // snack
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // subwayStr
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // hallStr
                cursor.getInt(offset + 34), // closeStatus
                cursor.getString(offset + 35), // recentTimes
                cursor.getInt(offset + 36), // endorse
                cursor.getInt(offset + 37), // isPlatformActivity
                cursor.getInt(offset + 38), // isMerchantActivity
                cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // platformActivityTag
                cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // merchantActivityTag
                cursor.getLong(offset + 41), // movieId
                cursor.getString(offset + 42), // dt
                cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43) // key
        );
    }

    /**
     * Overwrites every field of an existing entity from the row, in the same order and with the
     * same null handling as the constructor-based readEntity above.
     */
    @Override
    public void readEntity(Cursor cursor, Cinema entity, int offset) {
        entity.setInsertId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setDeal(cursor.getInt(offset + 2));
        entity.setImax(cursor.getInt(offset + 3));
        entity.setFollow(cursor.getInt(offset + 4));
        entity.setSnum(cursor.getInt(offset + 5));
        entity.setShowCount(cursor.getInt(offset + 6));
        entity.setSellmin(cursor.getInt(offset + 7));
        entity.setPreferential(cursor.getInt(offset + 8));
        entity.setPoiid(cursor.getInt(offset + 9));
        entity.setSellPrice(cursor.getFloat(offset + 10));
        entity.setDealPrice(cursor.getFloat(offset + 11));
        entity.setReferencePrice(cursor.getFloat(offset + 12));
        entity.setS(cursor.getFloat(offset + 13));
        entity.setLat(cursor.getDouble(offset + 14));
        entity.setLng(cursor.getDouble(offset + 15));
        // SELL is read as a short, and any nonzero value becomes true.
        entity.setSell(cursor.getShort(offset + 16) != 0);
        entity.setNm(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDis(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBrd(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setArea(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setAddr(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCt(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCinemaPreTagStr(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCinemaGiftStr(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCinemaVipInfoStr(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setAllowRefund(cursor.getInt(offset + 26));
        entity.setAllowRefundTime(cursor.getFloat(offset + 27));
        entity.setRefundDescUrl(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setExclusive(cursor.getInt(offset + 29));
        entity.setLoc(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setSnack(cursor.getInt(offset + 31));
        entity.setSubwayStr(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setHallStr(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setCloseStatus(cursor.getInt(offset + 34));
        entity.setRecentTimes(cursor.getString(offset + 35));
        entity.setEndorse(cursor.getInt(offset + 36));
        entity.setIsPlatformActivity(cursor.getInt(offset + 37));
        entity.setIsMerchantActivity(cursor.getInt(offset + 38));
        entity.setPlatformActivityTag(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setMerchantActivityTag(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setMovieId(cursor.getLong(offset + 41));
        entity.setDt(cursor.getString(offset + 42));
        entity.setKey(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
    }

    /**
     * rowId is the id SQLite returned for the insert. Writing it into insertId keeps the entity
     * and its row under the same key, and the same value is returned as the entity's key.
     */
    @Override
    protected Long updateKeyAfterInsert(Cinema entity, long rowId) {
        entity.setInsertId(rowId);
        return rowId;
    }

    /**
     * Both a null entity and an entity not yet inserted yield null.
     */
    @Override
    public Long getKey(Cinema entity) {
        if (entity != null) {
            return entity.getInsertId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Internal query to resolve the "cinemas" to-many relationship of CinemaList.
     */
    public List<Cinema> _queryCinemaList_Cinemas(String key) {
        // The query is built once and cached. Locking on this DAO keeps two threads from building
        // it at the same time on first use.
        synchronized (this) {
            if (cinemaList_CinemasQuery == null) {
                QueryBuilder<Cinema> queryBuilder = queryBuilder();
                // eq(null) only places a parameter slot in the KEY condition; the actual key is
                // set on each call below.
                queryBuilder.where(CinemaDao$Properties.Key.eq(null), new WhereCondition[0]);
                cinemaList_CinemasQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting the
        // parameter here does not disturb the same query running on another thread.
        Query<Cinema> query = cinemaList_CinemasQuery.forCurrentThread();
        // Parameter 0 is the single KEY placeholder. CinemaList.getCinemas passes its own key here
        // and caches the returned list.
        query.setParameter(0, key);
        return query.list();
    }

    /**
     * Built lazily by the method above while holding this DAO's monitor, then reused for every
     * later call.
     */
    private Query<Cinema> cinemaList_CinemasQuery;

}
