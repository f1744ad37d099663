/*
 * Maps MovieComment objects to rows of the MOVIE_COMMENT SQLite table for greenDAO's AbstractDao,
 * keyed by a long ID. createTable and dropTable build and run the DDL. bindValues writes an
 * entity's 29 fields into an insert or update statement, and the two readEntity methods read them
 * back from a cursor row that starts at a given column offset. Those methods and the Properties
 * ordinals all rely on one shared column order, so adding or moving a column means changing each
 * of them together. Each method with a PatchProxy check asks it first; when it answers true, the
 * dispatched call is used and the body below it is skipped.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCommentDao extends AbstractDao<MovieComment, Long> {
    /**
     * Table name as used in the DDL; createTable and dropTable repeat it as a quoted literal
     * instead of reading this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "MOVIE_COMMENT";
    /**
     * Static and shared by every instance and by the static methods; each PatchProxy call in this
     * class is passed this field when deciding whether to take over the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Column descriptors used to build queries. The first argument is the column ordinal, which
     * must equal its position in createTable and its cursor offset in the readers. For example,
     * Summary is 28: it is the 29th column, bound at statement index 29 and read at offset + 28.
     * The declaration order here does not follow column order and has no effect.
     */
    public static class Properties {
        public static final Property AuthInfo = new Property(23, String.class, "authInfo", false, "AUTH_INFO");
        public static final Property Approve = new Property(8, Integer.TYPE, "approve", false, "APPROVE");
        public static final Property Approved = new Property(9, Boolean.TYPE, "approved", false, "APPROVED");
        public static final Property Avatarurl = new Property(4, String.class, "avatarurl", false, "AVATARURL");
        public static final Property CityName = new Property(16, String.class, "cityName", false, "CITY_NAME");
        public static final Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public static final Property FilmView = new Property(24, Boolean.TYPE, "filmView", false, "FILM_VIEW");
        public static final Property Gender = new Property(11, Integer.TYPE, "gender", false, "GENDER");
        /**
         * The only property flagged as primary key; it backs the Long key type of this DAO.
         */
        public static final Property Id = new Property(0, Long.TYPE, "id", true, "ID");
        public static final Property IsMajor = new Property(21, Boolean.TYPE, "isMajor", false, "IS_MAJOR");
        public static final Property JuryLevel = new Property(27, Integer.TYPE, "juryLevel", false, "JURY_LEVEL");
        public static final Property MovieId = new Property(1, Long.TYPE, "movieId", false, "MOVIE_ID");
        public static final Property Nick = new Property(2, String.class, "nick", false, "NICK");
        public static final Property NickName = new Property(14, String.class, "nickName", false, "NICK_NAME");
        public static final Property Oppose = new Property(10, Integer.TYPE, "oppose", false, "OPPOSE");
        public static final Property Pro = new Property(22, Boolean.TYPE, "pro", false, "PRO");
        public static final Property Reply = new Property(7, Integer.TYPE, "reply", false, "REPLY");
        public static final Property Score = new Property(6, Float.TYPE, "score", false, "SCORE");
        public static final Property Spoiler = new Property(18, Integer.TYPE, "spoiler", false, "SPOILER");
        public static final Property StartTime = new Property(17, String.class, "startTime", false, "START_TIME");
        public static final Property SupportComment = new Property(25, Boolean.TYPE, "supportComment", false, "SUPPORT_COMMENT");
        public static final Property SupportLike = new Property(26, Boolean.TYPE, "supportLike", false, "SUPPORT_LIKE");
        public static final Property Summary = new Property(28, String.class, "summary", false, "SUMMARY");
        public static final Property SureViewed = new Property(19, Integer.TYPE, "sureViewed", false, "SURE_VIEWED");
        public static final Property Time = new Property(5, String.class, "time", false, "TIME");
        public static final Property UserId = new Property(15, Long.TYPE, "userId", false, "USER_ID");
        public static final Property UserLevel = new Property(20, Integer.TYPE, "userLevel", false, "USER_LEVEL");
        public static final Property VipInfo = new Property(13, String.class, "vipInfo", false, "VIP_INFO");
        public static final Property VipType = new Property(12, Integer.TYPE, "vipType", false, "VIP_TYPE");
    }

    /**
     * Java requires super first, so AbstractDao is set up from the config before the PatchProxy
     * check runs; a dispatched call therefore acts on an already-initialised base class.
     */
    public MovieCommentDao(DaoConfig daoConfig) {
        super(daoConfig);
        if (PatchProxy.isSupportConstructor(new Object[]{daoConfig}, this, changeQuickRedirect, false, "adffc7746b01916c92195f96eb816d7a", new Class[]{DaoConfig.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{daoConfig}, this, changeQuickRedirect, false, "adffc7746b01916c92195f96eb816d7a", new Class[]{DaoConfig.class}, Void.TYPE);
        }
    }

    /**
     * Same as the one-argument constructor, but also hands the owning DaoSession to the base
     * class.
     */
    public MovieCommentDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        if (PatchProxy.isSupportConstructor(new Object[]{daoConfig, daoSession}, this, changeQuickRedirect, false, "17ae29005f329568ab3e962074f91b85", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{daoConfig, daoSession}, this, changeQuickRedirect, false, "17ae29005f329568ab3e962074f91b85", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
        }
    }

    /**
     * Runs a single CREATE TABLE statement whose 29 columns are in the order the bind and read
     * methods use. With ifNotExists set, IF NOT EXISTS is added, so calling it on an existing
     * table does nothing instead of raising an SQL error. ID is INTEGER PRIMARY KEY, which in
     * SQLite makes it an alias of the rowid. Booleans are stored in INTEGER columns.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The boolean argument is passed to PatchProxy boxed as a Byte, 1 for true and 0 for
        // false.
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "6963b24d13c1b805cdc8911171bc6023", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "6963b24d13c1b805cdc8911171bc6023", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        sb.append("'MOVIE_COMMENT' (");
        sb.append("'ID' INTEGER PRIMARY KEY NOT NULL ,");
        sb.append("'MOVIE_ID' INTEGER NOT NULL ,");
        sb.append("'NICK' TEXT NOT NULL ,");
        sb.append("'CONTENT' TEXT NOT NULL ,");
        sb.append("'AVATARURL' TEXT NOT NULL ,");
        sb.append("'TIME' TEXT NOT NULL ,");
        sb.append("'SCORE' REAL NOT NULL ,");
        sb.append("'REPLY' INTEGER NOT NULL ,");
        sb.append("'APPROVE' INTEGER NOT NULL ,");
        sb.append("'APPROVED' INTEGER NOT NULL ,");
        sb.append("'OPPOSE' INTEGER NOT NULL ,");
        sb.append("'GENDER' INTEGER NOT NULL ,");
        sb.append("'VIP_TYPE' INTEGER NOT NULL ,");
        sb.append("'VIP_INFO' TEXT NOT NULL ,");
        sb.append("'NICK_NAME' TEXT NOT NULL ,");
        sb.append("'USER_ID' INTEGER NOT NULL ,");
        sb.append("'CITY_NAME' TEXT NOT NULL ,");
        sb.append("'START_TIME' TEXT NOT NULL ,");
        sb.append("'SPOILER' INTEGER NOT NULL ,");
        sb.append("'SURE_VIEWED' INTEGER NOT NULL ,");
        sb.append("'USER_LEVEL' INTEGER NOT NULL ,");
        // The only column without NOT NULL, so a row may hold NULL here; both readEntity methods
        // check isNull at offset + 21 for this reason.
        sb.append("'IS_MAJOR' INTEGER,");
        sb.append("'PRO' INTEGER NOT NULL ,");
        sb.append("'AUTH_INFO' TEXT NOT NULL ,");
        sb.append("'FILM_VIEW' INTEGER NOT NULL ,");
        sb.append("'SUPPORT_COMMENT' INTEGER NOT NULL ,");
        sb.append("'SUPPORT_LIKE' INTEGER NOT NULL ,");
        sb.append("'JURY_LEVEL' INTEGER NOT NULL ,");
        sb.append("'SUMMARY' TEXT NOT NULL );");
        db.execSQL(sb.toString());
    }

    /**
     * Drops MOVIE_COMMENT with all its rows. With ifExists set, IF EXISTS is added, so dropping a
     * missing table does not raise an SQL error.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "a03c311d66af8382a9a0af37f6c86378", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "a03c311d66af8382a9a0af37f6c86378", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("'MOVIE_COMMENT'");
        db.execSQL(sb.toString());
    }

    /**
     * Fills an insert or update statement supplied by AbstractDao. Statement indexes are 1-based
     * while cursor offsets are 0-based, so the column at offset n binds at index n + 1: ID at 1,
     * SUMMARY at 29. clearBindings runs first because the statement can be reused, and a value
     * left from an earlier entity must not carry over.
     */
    public void bindValues(SQLiteStatement stmt, MovieComment entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "e1af48480459a2f755468ed4881d851e", new Class[]{SQLiteStatement.class, MovieComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "e1af48480459a2f755468ed4881d851e", new Class[]{SQLiteStatement.class, MovieComment.class}, Void.TYPE);
            return;
        }
        stmt.clearBindings();
        // The ID is always bound from the entity, so an insert stores the entity's own id as the
        // row ID rather than letting SQLite pick one.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getMovieId());
        stmt.bindString(3, entity.getNick());
        stmt.bindString(4, entity.getContent());
        stmt.bindString(5, entity.getAvatarurl());
        stmt.bindString(6, entity.getTime());
        // SCORE is REAL; the float is widened to double here, and the readers narrow it back with
        // getFloat.
        stmt.bindDouble(7, (double) entity.getScore());
        stmt.bindLong(8, (long) entity.getReply());
        stmt.bindLong(9, (long) entity.getApprove());
        // Booleans go in as 1 or 0; the readers test getShort != 0, so any nonzero stored value
        // reads back as true.
        stmt.bindLong(10, entity.getApproved() ? 1 : 0);
        stmt.bindLong(11, (long) entity.getOppose());
        stmt.bindLong(12, (long) entity.getGender());
        stmt.bindLong(13, (long) entity.getVipType());
        stmt.bindString(14, entity.getVipInfo());
        stmt.bindString(15, entity.getNickName());
        stmt.bindLong(16, entity.getUserId());
        stmt.bindString(17, entity.getCityName());
        stmt.bindString(18, entity.getStartTime());
        stmt.bindLong(19, (long) entity.getSpoiler());
        stmt.bindLong(20, (long) entity.getSureViewed());
        stmt.bindLong(21, (long) entity.getUserLevel());
        stmt.bindLong(22, entity.getIsMajor() ? 1 : 0);
        stmt.bindLong(23, entity.getPro() ? 1 : 0);
        stmt.bindString(24, entity.getAuthInfo());
        stmt.bindLong(25, entity.getFilmView() ? 1 : 0);
        stmt.bindLong(26, entity.getSupportComment() ? 1 : 0);
        stmt.bindLong(27, entity.getSupportLike() ? 1 : 0);
        stmt.bindLong(28, (long) entity.getJuryLevel());
        stmt.bindString(29, entity.getSummary());
    }

    /**
     * Returns the ID from the first column of the entity's columns; offset lets the entity start
     * partway through a cursor's columns. For example, offset 0 reads column 0.
     */
    public Long readKey(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "c2924cd71cc7173ce28d5f1996351669", new Class[]{Cursor.class, Integer.TYPE}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "c2924cd71cc7173ce28d5f1996351669", new Class[]{Cursor.class, Integer.TYPE}, Long.class);
        }
        return Long.valueOf(cursor.getLong(offset + 0));
    }

    /**
     * Builds a new MovieComment from the 29 consecutive columns starting at offset. It passes them
     * to the constructor in column order, so that constructor's parameter order must match the
     * table. Boolean columns are turned back into booleans by testing getShort != 0. At offset +
     * 21, a NULL IS_MAJOR becomes a null Boolean.
     */
    public MovieComment readEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "3058aab5a96255dbc3f6649157a21a76", new Class[]{Cursor.class, Integer.TYPE}, MovieComment.class)) {
            return (MovieComment) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "3058aab5a96255dbc3f6649157a21a76", new Class[]{Cursor.class, Integer.TYPE}, MovieComment.class);
        }
        return new MovieComment(cursor.getLong(offset + 0), cursor.getLong(offset + 1), cursor.getString(offset + 2), cursor.getString(offset + 3), cursor.getString(offset + 4), cursor.getString(offset + 5), cursor.getFloat(offset + 6), cursor.getInt(offset + 7), cursor.getInt(offset + 8), cursor.getShort(offset + 9) != (short) 0, cursor.getInt(offset + 10), cursor.getInt(offset + 11), cursor.getInt(offset + 12), cursor.getString(offset + 13), cursor.getString(offset + 14), cursor.getLong(offset + 15), cursor.getString(offset + 16), cursor.getString(offset + 17), cursor.getInt(offset + 18), cursor.getInt(offset + 19), cursor.getInt(offset + 20), cursor.isNull(offset + 21) ? null : Boolean.valueOf(cursor.getShort(offset + 21) != (short) 0), cursor.getShort(offset + 22) != (short) 0, cursor.getString(offset + 23), cursor.getShort(offset + 24) != (short) 0, cursor.getShort(offset + 25) != (short) 0, cursor.getShort(offset + 26) != (short) 0, cursor.getInt(offset + 27), cursor.getString(offset + 28));
    }

    /**
     * Same mapping as the other readEntity, but writes each column into an existing entity through
     * its setters. The instance keeps its identity while its fields are refreshed from the row.
     */
    public void readEntity(Cursor cursor, MovieComment entity, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "c51fdeaa588ca1980de64252686defae", new Class[]{Cursor.class, MovieComment.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "c51fdeaa588ca1980de64252686defae", new Class[]{Cursor.class, MovieComment.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        entity.setId(cursor.getLong(offset + 0));
        entity.setMovieId(cursor.getLong(offset + 1));
        entity.setNick(cursor.getString(offset + 2));
        entity.setContent(cursor.getString(offset + 3));
        entity.setAvatarurl(cursor.getString(offset + 4));
        entity.setTime(cursor.getString(offset + 5));
        entity.setScore(cursor.getFloat(offset + 6));
        entity.setReply(cursor.getInt(offset + 7));
        entity.setApprove(cursor.getInt(offset + 8));
        entity.setApproved(cursor.getShort(offset + 9) != (short) 0);
        entity.setOppose(cursor.getInt(offset + 10));
        entity.setGender(cursor.getInt(offset + 11));
        entity.setVipType(cursor.getInt(offset + 12));
        entity.setVipInfo(cursor.getString(offset + 13));
        entity.setNickName(cursor.getString(offset + 14));
        entity.setUserId(cursor.getLong(offset + 15));
        entity.setCityName(cursor.getString(offset + 16));
        entity.setStartTime(cursor.getString(offset + 17));
        entity.setSpoiler(cursor.getInt(offset + 18));
        entity.setSureViewed(cursor.getInt(offset + 19));
        entity.setUserLevel(cursor.getInt(offset + 20));
        entity.setIsMajor(cursor.isNull(offset + 21) ? null : Boolean.valueOf(cursor.getShort(offset + 21) != (short) 0));
        entity.setPro(cursor.getShort(offset + 22) != (short) 0);
        entity.setAuthInfo(cursor.getString(offset + 23));
        entity.setFilmView(cursor.getShort(offset + 24) != (short) 0);
        entity.setSupportComment(cursor.getShort(offset + 25) != (short) 0);
        entity.setSupportLike(cursor.getShort(offset + 26) != (short) 0);
        entity.setJuryLevel(cursor.getInt(offset + 27));
        entity.setSummary(cursor.getString(offset + 28));
    }

    /**
     * Receives the row id SQLite returned for an insert. Because ID is INTEGER PRIMARY KEY, that
     * row id equals the ID column. Example: rowId 57 sets the entity's id to 57 and returns 57.
     */
    public Long updateKeyAfterInsert(MovieComment entity, long rowId) {
        if (PatchProxy.isSupport(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "90f9fa3fa7eb401f67dd22072879a719", new Class[]{MovieComment.class, Long.TYPE}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "90f9fa3fa7eb401f67dd22072879a719", new Class[]{MovieComment.class, Long.TYPE}, Long.class);
        }
        entity.setId(rowId);
        return Long.valueOf(rowId);
    }

    /**
     * Returns the entity's id boxed as a Long, or null when the entity itself is null.
     */
    public Long getKey(MovieComment entity) {
        return PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "6a9513e540948937f03b6658180df2e7", new Class[]{MovieComment.class}, Long.class) ? (Long) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "6a9513e540948937f03b6658180df2e7", new Class[]{MovieComment.class}, Long.class) : entity != null ? Long.valueOf(entity.getId()) : null;
    }

    /**
     * Returning true marks entities as mutable, so the base class may write the key and column
     * values back into existing instances.
     */
    public boolean isEntityUpdateable() {
        return true;
    }
}
