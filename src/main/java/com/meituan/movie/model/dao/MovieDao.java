/*
 * Maps Movie entities to rows of the MOVIE SQLite table for greenDAO's AbstractDao, which calls
 * these methods. createTable and dropTable manage the schema, bindValues fills a statement from a
 * Movie, and readKey and the two readEntity methods turn a cursor row back into a key or a Movie.
 * All of them use one fixed column order: ordinal n from MovieDao$Properties is bound at statement
 * index n+1 and read from cursor column n plus the offset. bindValues, createTable, dropTable,
 * getKey, updateKeyAfterInsert and both readEntity methods first check the static
 * changeQuickRedirect. When a redirect is installed and PatchProxy accepts the call, they hand
 * their arguments to PatchProxy instead of running their own body.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDao extends AbstractDao<Movie, Long> {
    /**
     * Static redirect hook shared by all instances and by the static methods; while it is null,
     * every guarded method skips PatchProxy.isSupport and runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Matches the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "MOVIE";

    public MovieDao(DaoConfig config) {
        super(config);
    }

    public MovieDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Fills all 70 parameters in column order from Movie getters. Each index is the ordinal plus
     * one, because SQLiteStatement parameters start at 1 while Property ordinals start at 0.
     */
    @Override
    protected void bindValues(SQLiteStatement statement, Movie movie) {
        // Runs the body unless a redirect is installed and PatchProxy.isSupport accepts the call.
        // Instance methods here pass this with false, and the static ones pass null with true.
        if (changeQuickRedirect == null || !PatchProxy
                .isSupport(new Object[]{statement, movie}, this, changeQuickRedirect, false)) {
            // Removes values left from the statement's previous use so that no stale binding
            // carries over into this row.
            statement.clearBindings();
            // The Movie's own id is bound, so the row is written with that id rather than one that
            // SQLite picks.
            statement.bindLong(1, movie.getId());
            // Android's bindString throws IllegalArgumentException on null, so every String getter
            // must return non-null here, which also fits the NOT NULL TEXT columns; an empty
            // string is accepted.
            statement.bindString(2, movie.getNm());
            statement.bindString(3, movie.getEnm());
            // int values widen to long for bindLong; readEntity narrows them back with getInt.
            statement.bindLong(4, movie.getPreSale());
            statement.bindString(5, movie.getImg());
            statement.bindLong(6, movie.getVideoNum());
            statement.bindLong(7, movie.getPicNum());
            // Doubles go in as REAL; for example a score of 8.5 is bound at index 8 and read back
            // by getDouble(7 + offset) as 8.5.
            statement.bindDouble(8, movie.getScore());
            statement.bindString(9, movie.getReleaseTime());
            statement.bindString(10, movie.getFuzzyTime());
            statement.bindString(11, movie.getArea());
            statement.bindString(12, movie.getDir());
            statement.bindString(13, movie.getStar());
            statement.bindString(14, movie.getSrc());
            statement.bindString(15, movie.getCat());
            statement.bindLong(16, movie.getDur());
            statement.bindString(17, movie.getScm());
            statement.bindString(18, movie.getMovieType());
            statement.bindLong(19, movie.getWishNum());
            statement.bindLong(20, movie.getWishst());
            statement.bindLong(21, movie.getScoreNum());
            statement.bindString(22, movie.getDesc());
            // Booleans become 1 or 0 in an INTEGER column; readEntity decodes them with
            // getShort(...) != 0, so a stored 1 reads back as true.
            statement.bindLong(23, movie.getGlobalReleased() ? 1 : 0);
            statement.bindString(24, movie.getIntroduction());
            statement.bindString(25, movie.getAllPhoto());
            // lastModified is bound as a full long, and readEntity reads it with getLong, so
            // values beyond the int range are not truncated.
            statement.bindLong(26, movie.getLastModified());
            statement.bindLong(27, movie.getOnSale() ? 1 : 0);
            statement.bindLong(28, movie.getAttention());
            statement.bindLong(29, movie.getThisweek());
            statement.bindLong(30, movie.getNextweek());
            statement.bindLong(31, movie.getIncome());
            statement.bindLong(32, movie.getPreferential());
            statement.bindString(33, movie.getFrt());
            statement.bindString(34, movie.getShootingCty());
            statement.bindString(35, movie.getFtime());
            statement.bindString(36, movie.getShow());
            statement.bindLong(37, movie.getType());
            statement.bindString(38, movie.getVideourl());
            statement.bindString(39, movie.getRepresentative());
            statement.bindString(40, movie.getPos());
            statement.bindLong(41, movie.getPosState());
            statement.bindDouble(42, movie.getDailyBoxOffice());
            statement.bindDouble(43, movie.getSumBoxOffice());
            statement.bindDouble(44, movie.getWeekBoxOffice());
            statement.bindDouble(45, movie.getBoxOffice());
            statement.bindLong(46, movie.getShowst());
            statement.bindString(47, movie.getVideoImg());
            statement.bindLong(48, movie.getMonthWish());
            statement.bindString(49, movie.getVideoName());
            statement.bindString(50, movie.getShowInfo());
            statement.bindLong(51, movie.getPreShow() ? 1 : 0);
            statement.bindLong(52, movie.getCivilPubSt());
            statement.bindString(53, movie.getOverseaTime());
            statement.bindString(54, movie.getPubDesc());
            statement.bindLong(55, movie.getMusicNum());
            statement.bindString(56, movie.getAlbumImg());
            statement.bindString(57, movie.getMusicName());
            statement.bindString(58, movie.getAwardUrl());
            statement.bindLong(59, movie.getOnlinePlay() ? 1 : 0);
            statement.bindDouble(60, movie.getProScore());
            statement.bindLong(61, movie.getProScoreNum());
            statement.bindString(62, movie.getPrizeDesc());
            statement.bindString(63, movie.getReason());
            statement.bindLong(64, movie.getEpisodes());
            statement.bindLong(65, movie.getMovieStyle());
            statement.bindLong(66, movie.getMultiPub() ? 1 : 0);
            statement.bindLong(67, movie.getEgg() ? 1 : 0);
            statement.bindString(68, movie.getComingTitle());
            // The float from getMysc widens exactly to double for bindDouble, and getFloat on read
            // narrows it back, so the value round-trips unchanged.
            statement.bindDouble(69, movie.getMysc());
            statement.bindLong(70, movie.getCommented() ? 1 : 0);
            // Returns early, so the PatchProxy dispatch below runs only when the redirect has
            // taken the call.
            return;
        }
        // Redirected path: the statement and movie go to PatchProxy, and none of the bindings
        // above happen.
        PatchProxy.accessDispatchVoid(new Object[]{statement, movie}, this, changeQuickRedirect, false);
    }

    /**
     * Gives each Property one column with the SQL type for its Java type: TEXT for String, INTEGER
     * for int, long and boolean, and REAL for double and float.
     */
    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        if (changeQuickRedirect == null || !PatchProxy
                .isSupport(new Object[]{database, new Boolean(ifNotExists)}, null, changeQuickRedirect, true)) {
            // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS 'MOVIE' and does
            // nothing if the table exists; with false, an existing table makes execSQL throw.
            // Every column is NOT NULL, and ID as INTEGER PRIMARY KEY is SQLite's rowid alias.
            database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'MOVIE' ("
                    + "'ID' INTEGER PRIMARY KEY NOT NULL ,"
                    + "'NM' TEXT NOT NULL ,"
                    + "'ENM' TEXT NOT NULL ,"
                    + "'PRE_SALE' INTEGER NOT NULL ,"
                    + "'IMG' TEXT NOT NULL ,"
                    + "'VIDEO_NUM' INTEGER NOT NULL ,"
                    + "'PIC_NUM' INTEGER NOT NULL ,"
                    + "'SCORE' REAL NOT NULL ,"
                    + "'RELEASE_TIME' TEXT NOT NULL ,"
                    + "'FUZZY_TIME' TEXT NOT NULL ,"
                    + "'AREA' TEXT NOT NULL ,"
                    + "'DIR' TEXT NOT NULL ,"
                    + "'STAR' TEXT NOT NULL ,"
                    + "'SRC' TEXT NOT NULL ,"
                    + "'CAT' TEXT NOT NULL ,"
                    + "'DUR' INTEGER NOT NULL ,"
                    + "'SCM' TEXT NOT NULL ,"
                    + "'MOVIE_TYPE' TEXT NOT NULL ,"
                    + "'WISH_NUM' INTEGER NOT NULL ,"
                    + "'WISHST' INTEGER NOT NULL ,"
                    + "'SCORE_NUM' INTEGER NOT NULL ,"
                    + "'DESC' TEXT NOT NULL ,"
                    + "'GLOBAL_RELEASED' INTEGER NOT NULL ,"
                    + "'INTRODUCTION' TEXT NOT NULL ,"
                    + "'ALL_PHOTO' TEXT NOT NULL ,"
                    + "'LAST_MODIFIED' INTEGER NOT NULL ,"
                    + "'ON_SALE' INTEGER NOT NULL ,"
                    + "'ATTENTION' INTEGER NOT NULL ,"
                    + "'THISWEEK' INTEGER NOT NULL ,"
                    + "'NEXTWEEK' INTEGER NOT NULL ,"
                    + "'INCOME' INTEGER NOT NULL ,"
                    + "'PREFERENTIAL' INTEGER NOT NULL ,"
                    + "'FRT' TEXT NOT NULL ,"
                    + "'SHOOTING_CTY' TEXT NOT NULL ,"
                    + "'FTIME' TEXT NOT NULL ,"
                    + "'SHOW' TEXT NOT NULL ,"
                    + "'TYPE' INTEGER NOT NULL ,"
                    + "'VIDEOURL' TEXT NOT NULL ,"
                    + "'REPRESENTATIVE' TEXT NOT NULL ,"
                    + "'POS' TEXT NOT NULL ,"
                    + "'POS_STATE' INTEGER NOT NULL ,"
                    + "'DAILY_BOX_OFFICE' REAL NOT NULL ,"
                    + "'SUM_BOX_OFFICE' REAL NOT NULL ,"
                    + "'WEEK_BOX_OFFICE' REAL NOT NULL ,"
                    + "'BOX_OFFICE' REAL NOT NULL ,"
                    + "'SHOWST' INTEGER NOT NULL ,"
                    + "'VIDEO_IMG' TEXT NOT NULL ,"
                    + "'MONTH_WISH' INTEGER NOT NULL ,"
                    + "'VIDEO_NAME' TEXT NOT NULL ,"
                    + "'SHOW_INFO' TEXT NOT NULL ,"
                    + "'PRE_SHOW' INTEGER NOT NULL ,"
                    + "'CIVIL_PUB_ST ' INTEGER NOT NULL ,"
                    + "'OVERSEA_TIME' TEXT NOT NULL ,"
                    + "'PUB_DESC' TEXT NOT NULL ,"
                    + "'MUSIC_NUM' INTEGER NOT NULL ,"
                    + "'ALBUM_IMG' TEXT NOT NULL ,"
                    + "'MUSIC_NAME' TEXT NOT NULL ,"
                    + "'AWARD_URL' TEXT NOT NULL ,"
                    + "'ONLINE_PLAY' INTEGER NOT NULL ,"
                    + "'PRO_SCORE' REAL NOT NULL ,"
                    + "'PRO_SCORE_NUM' INTEGER NOT NULL ,"
                    + "'PRIZE_DESC' TEXT NOT NULL ,"
                    + "'REASON' TEXT NOT NULL ,"
                    + "'EPISODES' INTEGER NOT NULL ,"
                    + "'MOVIE_STYLE' INTEGER NOT NULL ,"
                    + "'MULTI_PUB' INTEGER NOT NULL ,"
                    + "'EGG' INTEGER NOT NULL ,"
                    + "'COMING_TITLE' TEXT NOT NULL ,"
                    + "'MYSC' REAL NOT NULL ,"
                    + "'COMMENTED' INTEGER NOT NULL );");
        } else {
            // Redirected path; the flag is boxed so it can travel in the Object array.
            PatchProxy.accessDispatchVoid(new Object[]{database, new Boolean(ifNotExists)}, null, changeQuickRedirect, true);
        }
    }

    /**
     * Removes the MOVIE table together with every row stored in it.
     */
    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        if (changeQuickRedirect == null || !PatchProxy
                .isSupport(new Object[]{database, new Boolean(ifExists)}, null, changeQuickRedirect, true)) {
            // ifExists true gives DROP TABLE IF EXISTS 'MOVIE', which does nothing when the table
            // is absent; false gives DROP TABLE 'MOVIE', which fails when it is missing.
            database.execSQL(new StringBuilder().append("DROP TABLE ").append(!ifExists ? "" : "IF EXISTS ").append("'MOVIE'").toString());
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{database, new Boolean(ifExists)}, null, changeQuickRedirect, true);
        }
    }

    /**
     * Returns the boxed id of a Movie, or null for a null Movie, without touching the database.
     */
    @Override
    public Long getKey(Movie movie) {
        return (changeQuickRedirect == null || !PatchProxy
                .isSupport(new Object[]{movie}, this, changeQuickRedirect, false)) ? movie != null ? Long.valueOf(movie.getId()) : null : (Long) PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false);
    }

    /**
     * Receives the row id of a newly inserted row. Because ID is an INTEGER PRIMARY KEY, that row
     * id equals the ID column, so copying it into the Movie keeps the entity and the row in step.
     * For example, rowId 42 sets the id to 42 and returns 42 as the key.
     */
    @Override
    protected Long updateKeyAfterInsert(Movie movie, long rowId) {
        if (changeQuickRedirect != null && PatchProxy
                .isSupport(new Object[]{movie, new Long(rowId)}, this, changeQuickRedirect, false)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{movie, new Long(rowId)}, this, changeQuickRedirect, false);
        }
        // movie must be non-null here, or setId throws NullPointerException.
        movie.setId(rowId);
        return rowId;
    }

    /**
     * Reads only the ID column at offset i, and unlike the methods around it, it has no redirect
     * check.
     */
    @Override
    public Long readKey(Cursor cursor, int i) {
        return cursor.getLong(0 + i);
    }

    /**
     * Builds a new Movie from the row starting at column offset i by passing all 70 columns
     * positionally to the Movie constructor in ordinal order.
     */
    @Override
    public Movie readEntity(Cursor cursor, int i) {
        if (changeQuickRedirect != null && PatchProxy
                .isSupport(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false)) {
            return (Movie) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false);
        }
        // Booleans are decoded with getShort(...) != 0. The last three constructor arguments are
        // fixed as false, false and null rather than read from any column. Reordering arguments
        // would silently shift values between fields of the same Java type.
        return new Movie(cursor.getLong(0 + i), cursor.getString(1 + i), cursor.getString(2 + i), cursor.getInt(3 + i), cursor.getString(4 + i), cursor.getInt(5 + i), cursor.getInt(6 + i), cursor.getDouble(7 + i), cursor.getString(8 + i), cursor.getString(9 + i), cursor.getString(10 + i), cursor.getString(11 + i), cursor.getString(12 + i), cursor.getString(13 + i), cursor.getString(14 + i), cursor.getInt(15 + i), cursor.getString(16 + i), cursor.getString(17 + i), cursor.getInt(18 + i), cursor.getInt(19 + i), cursor.getInt(20 + i), cursor.getString(21 + i), cursor.getShort(22 + i) != 0, cursor.getString(23 + i), cursor.getString(24 + i), cursor.getLong(25 + i), cursor.getShort(26 + i) != 0, cursor.getInt(27 + i), cursor.getInt(28 + i), cursor.getInt(29 + i), cursor.getInt(30 + i), cursor.getInt(31 + i), cursor.getString(32 + i), cursor.getString(33 + i), cursor.getString(34 + i), cursor.getString(35 + i), cursor.getInt(36 + i), cursor.getString(37 + i), cursor.getString(38 + i), cursor.getString(39 + i), cursor.getInt(40 + i), cursor.getDouble(41 + i), cursor.getDouble(42 + i), cursor.getDouble(43 + i), cursor.getDouble(44 + i), cursor.getInt(45 + i), cursor.getString(46 + i), cursor.getInt(47 + i), cursor.getString(48 + i), cursor.getString(49 + i), cursor.getShort(50 + i) != 0, cursor.getInt(51 + i), cursor.getString(52 + i), cursor.getString(53 + i), cursor.getInt(54 + i), cursor.getString(55 + i), cursor.getString(56 + i), cursor.getString(57 + i), cursor.getShort(58 + i) != 0, cursor.getDouble(59 + i), cursor.getInt(60 + i), cursor.getString(61 + i), cursor.getString(62 + i), cursor.getInt(63 + i), cursor.getInt(64 + i), cursor.getShort(65 + i) != 0, cursor.getShort(66 + i) != 0, cursor.getString(67 + i), cursor.getFloat(68 + i), cursor.getShort(69 + i) != 0, false, false, null);
    }

    /**
     * Overwrites the stored fields of an existing Movie from the row at offset i, in the same
     * column order as the other readEntity; this method calls no setter for any other field.
     */
    @Override
    public void readEntity(Cursor cursor, Movie movie, int i) {
        // Starts true and is cleared below when the COMMENTED column holds 0, which gives the same
        // result as the != 0 test used for the other booleans.
        boolean commented = true;
        if (changeQuickRedirect == null || !PatchProxy
                .isSupport(new Object[]{cursor, movie, new Integer(i)}, this, changeQuickRedirect, false)) {
            movie.setId(cursor.getLong(0 + i));
            movie.setNm(cursor.getString(1 + i));
            movie.setEnm(cursor.getString(2 + i));
            movie.setPreSale(cursor.getInt(3 + i));
            movie.setImg(cursor.getString(4 + i));
            movie.setVideoNum(cursor.getInt(5 + i));
            movie.setPicNum(cursor.getInt(6 + i));
            movie.setScore(cursor.getDouble(7 + i));
            movie.setReleaseTime(cursor.getString(8 + i));
            movie.setFuzzyTime(cursor.getString(9 + i));
            movie.setArea(cursor.getString(10 + i));
            movie.setDir(cursor.getString(11 + i));
            movie.setStar(cursor.getString(12 + i));
            movie.setSrc(cursor.getString(13 + i));
            movie.setCat(cursor.getString(14 + i));
            movie.setDur(cursor.getInt(15 + i));
            movie.setScm(cursor.getString(16 + i));
            movie.setMovieType(cursor.getString(17 + i));
            movie.setWishNum(cursor.getInt(18 + i));
            movie.setWishst(cursor.getInt(19 + i));
            movie.setScoreNum(cursor.getInt(20 + i));
            movie.setDesc(cursor.getString(21 + i));
            movie.setGlobalReleased(cursor.getShort(22 + i) != 0);
            movie.setIntroduction(cursor.getString(23 + i));
            movie.setAllPhoto(cursor.getString(24 + i));
            movie.setLastModified(cursor.getLong(25 + i));
            movie.setOnSale(cursor.getShort(26 + i) != 0);
            movie.setAttention(cursor.getInt(27 + i));
            movie.setThisweek(cursor.getInt(28 + i));
            movie.setNextweek(cursor.getInt(29 + i));
            movie.setIncome(cursor.getInt(30 + i));
            movie.setPreferential(cursor.getInt(31 + i));
            movie.setFrt(cursor.getString(32 + i));
            movie.setShootingCty(cursor.getString(33 + i));
            movie.setFtime(cursor.getString(34 + i));
            movie.setShow(cursor.getString(35 + i));
            movie.setType(cursor.getInt(36 + i));
            movie.setVideourl(cursor.getString(37 + i));
            movie.setRepresentative(cursor.getString(38 + i));
            movie.setPos(cursor.getString(39 + i));
            movie.setPosState(cursor.getInt(40 + i));
            movie.setDailyBoxOffice(cursor.getDouble(41 + i));
            movie.setSumBoxOffice(cursor.getDouble(42 + i));
            movie.setWeekBoxOffice(cursor.getDouble(43 + i));
            movie.setBoxOffice(cursor.getDouble(44 + i));
            movie.setShowst(cursor.getInt(45 + i));
            movie.setVideoImg(cursor.getString(46 + i));
            movie.setMonthWish(cursor.getInt(47 + i));
            movie.setVideoName(cursor.getString(48 + i));
            movie.setShowInfo(cursor.getString(49 + i));
            movie.setPreShow(cursor.getShort(50 + i) != 0);
            movie.setCivilPubSt(cursor.getInt(51 + i));
            movie.setOverseaTime(cursor.getString(52 + i));
            movie.setPubDesc(cursor.getString(53 + i));
            movie.setMusicNum(cursor.getInt(54 + i));
            movie.setAlbumImg(cursor.getString(55 + i));
            movie.setMusicName(cursor.getString(56 + i));
            movie.setAwardUrl(cursor.getString(57 + i));
            movie.setOnlinePlay(cursor.getShort(58 + i) != 0);
            movie.setProScore(cursor.getDouble(59 + i));
            movie.setProScoreNum(cursor.getInt(60 + i));
            movie.setPrizeDesc(cursor.getString(61 + i));
            movie.setReason(cursor.getString(62 + i));
            movie.setEpisodes(cursor.getInt(63 + i));
            movie.setMovieStyle(cursor.getInt(64 + i));
            movie.setMultiPub(cursor.getShort(65 + i) != 0);
            movie.setEgg(cursor.getShort(66 + i) != 0);
            movie.setComingTitle(cursor.getString(67 + i));
            movie.setMysc(cursor.getFloat(68 + i));
            // Column i + 69 is COMMENTED, the last of the 70; a stored 0 sets commented to false,
            // while 1 leaves it true.
            if (cursor.getShort(i + 69) == 0) {
                commented = false;
            }
            movie.setCommented(commented);
            return;
        }
        // Redirected path: the cursor, movie and boxed offset go to PatchProxy, and none of the
        // setters above are called.
        PatchProxy.accessDispatchVoid(new Object[]{cursor, movie, new Integer(i)}, this, changeQuickRedirect, false);
    }

    /**
     * Always true, telling AbstractDao that Movie instances can be changed by this DAO, as
     * updateKeyAfterInsert does when it sets the id.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
