/*
 * Maps UserProfileFeed entities to and from the user_profile_feed SQLite table through greenDAO's
 * AbstractDao. bindValues writes an entity into a prepared statement, and the readEntity overloads
 * build or refill an entity from a cursor row at a given column offset. Because there is no key
 * column, the key methods all return null. The "deep" methods join each row with the movie feed
 * table from the session, read the extra columns that follow this table's 25, and attach the
 * result as the entity's movie. Most methods first check the static changeQuickRedirect hook and,
 * when PatchProxy reports support, hand the call to PatchProxy instead of running their own body.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.SqlUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "user_profile_feed".
*/
public class UserProfileFeedDao extends AbstractDao<UserProfileFeed, Void> {

    /**
     * Static redirect hook shared by all instances. While it is null, every method runs its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Table name used by createTable, dropTable and the FROM clause of the deep select.
     */
    public static final String TABLENAME = "user_profile_feed";

    /**
     * Set only by the two-argument constructor. getSelectDeep and loadCurrentDeep read the movie
     * feed DAO through it, so the deep methods need an instance built with a session.
     */
    private DaoSession daoSession;

    /**
     * Deep SELECT prefix, built on first use and then reused.
     */
    private String selectDeep;

    public UserProfileFeedDao(DaoConfig config) {
        super(config);
    }
    
    public UserProfileFeedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When the hook accepts the call, PatchProxy runs in its place and the table is not
        // created here. The null target and the true flag mark a static method.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{db, new Boolean(ifNotExists)}, null, changeQuickRedirect, true)) {
            PatchProxy.accessDispatchVoid(new Object[]{db, new Boolean(ifNotExists)}, null, changeQuickRedirect, true);
            return;
        }
        // With ifNotExists true, the SQL becomes CREATE TABLE IF NOT EXISTS, so running it on an
        // existing table is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'user_profile_feed' (" + //
                "'ID' INTEGER NOT NULL ," + // 0: id
                "'USER_ID' INTEGER NOT NULL ," + // 1: userId
                "'TYPE' INTEGER NOT NULL ," + // 2: type
                "'CREATED' INTEGER NOT NULL ," + // 3: created
                "'SCORE' REAL NOT NULL ," + // 4: score
                "'COMMENT_ID' INTEGER NOT NULL ," + // 5: commentId
                "'TEXT' TEXT," + // 6: text
                "'UP_COUNT' INTEGER NOT NULL ," + // 7: upCount
                "'COMMENT_COUNT' INTEGER NOT NULL ," + // 8: commentCount
                "'TOPIC_ID' INTEGER NOT NULL ," + // 9: topicId
                "'TITLE' TEXT NOT NULL ," + // 10: title
                "'IMAGE_STR' TEXT NOT NULL ," + // 11: imageStr
                "'TOPIC_TITLE' TEXT NOT NULL ," + // 12: topicTitle
                "'NEWS_COMMENT_ID' INTEGER NOT NULL ," + // 13: newsCommentId
                "'NEWS_ID' INTEGER NOT NULL ," + // 14: newsId
                "'NEWS_TITLE' TEXT NOT NULL ," + // 15: newsTitle
                "'REVIEW_ID' INTEGER NOT NULL ," + // 16: reviewId
                "'OFFSET' INTEGER NOT NULL ," + // 17: offset
                "'VIDEO_STR' TEXT NOT NULL ," + // 18: videoStr
                "'URL' TEXT NOT NULL ," + // 19: url
                "'PRO' INTEGER NOT NULL ," + // 20: pro
                "'SUPPORT_COMMENT' INTEGER NOT NULL ," + // 21: supportComment
                "'SUPPORT_LIKE' INTEGER NOT NULL ," + // 22: supportLike
                "'JURY_LEVEL' INTEGER NOT NULL ," + // 23: juryLevel
                "'MOVIE_ID' INTEGER NOT NULL );"); // 24: movieId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{db, new Boolean(ifExists)}, null, changeQuickRedirect, true)) {
            PatchProxy.accessDispatchVoid(new Object[]{db, new Boolean(ifExists)}, null, changeQuickRedirect, true);
            return;
        }
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'user_profile_feed'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserProfileFeed entity) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{stmt,entity}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{stmt,entity}, this, changeQuickRedirect, false);
            return;
        }
        // Clearing first matters because a statement can be reused: when text is null, position 7
        // is skipped and must hold NULL, not the previous entity's text.
        stmt.clearBindings();
        // Bind positions are 1-based, so each value goes to its property ordinal plus one (id,
        // ordinal 0, goes to position 1).
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getCreated());
        // Score is a float, widened to double for binding and stored in a REAL column.
        stmt.bindDouble(5, entity.getScore());
        stmt.bindLong(6, entity.getCommentId());
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(7, text);
        }
        stmt.bindLong(8, entity.getUpCount());
        stmt.bindLong(9, entity.getCommentCount());
        stmt.bindLong(10, entity.getTopicId());
        // Title and the other string fields are bound without a null check, so they must be
        // non-null. Android's bindString rejects null, and these columns are NOT NULL.
        stmt.bindString(11, entity.getTitle());
        stmt.bindString(12, entity.getImageStr());
        stmt.bindString(13, entity.getTopicTitle());
        stmt.bindLong(14, entity.getNewsCommentId());
        stmt.bindLong(15, entity.getNewsId());
        stmt.bindString(16, entity.getNewsTitle());
        stmt.bindLong(17, entity.getReviewId());
        stmt.bindLong(18, entity.getOffset());
        stmt.bindString(19, entity.getVideoStr());
        stmt.bindString(20, entity.getUrl());
        // Booleans are stored as 1 or 0, matching the getShort(...) != 0 reads in readEntity.
        stmt.bindLong(21, entity.getPro() ? 1L: 0L);
        stmt.bindLong(22, entity.getSupportComment() ? 1L: 0L);
        stmt.bindLong(23, entity.getSupportLike() ? 1L: 0L);
        stmt.bindLong(24, entity.getJuryLevel());
        stmt.bindLong(25, entity.getMovieId());
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(UserProfileFeed entity) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{entity}, this, changeQuickRedirect, false);
            return;
        }
        // Runs the base attach first, then gives the entity this DAO's session (null if the
        // one-argument constructor was used).
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No column is a key, so no key is read from the cursor.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public UserProfileFeed readEntity(Cursor cursor, int offset) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cursor,offset}, this, changeQuickRedirect, false)) {
            return (UserProfileFeed) PatchProxy.accessDispatch(new Object[]{cursor,offset}, this, changeQuickRedirect, false);
        }
        // Each column is read at offset plus its ordinal. A plain query uses offset 0, and a
        // joined row can start this table's columns later.
        return new UserProfileFeed( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getInt(offset + 2), // type
            cursor.getLong(offset + 3), // created
            cursor.getFloat(offset + 4), // score
            cursor.getLong(offset + 5), // commentId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // text
            cursor.getInt(offset + 7), // upCount
            cursor.getInt(offset + 8), // commentCount
            cursor.getLong(offset + 9), // topicId
            cursor.getString(offset + 10), // title
            cursor.getString(offset + 11), // imageStr
            cursor.getString(offset + 12), // topicTitle
            cursor.getLong(offset + 13), // newsCommentId
            cursor.getLong(offset + 14), // newsId
            cursor.getString(offset + 15), // newsTitle
            cursor.getLong(offset + 16), // reviewId
            cursor.getInt(offset + 17), // offset
            cursor.getString(offset + 18), // videoStr
            cursor.getString(offset + 19), // url
            cursor.getShort(offset + 20) != 0, // pro
            cursor.getShort(offset + 21) != 0, // supportComment
            cursor.getShort(offset + 22) != 0, // supportLike
            cursor.getInt(offset + 23), // juryLevel
            cursor.getLong(offset + 24) // movieId
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserProfileFeed entity, int offset) {
        // Refills an existing entity instead of allocating one, using the same column order as the
        // constructor form above.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cursor,entity,offset}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{cursor,entity,offset}, this, changeQuickRedirect, false);
            return;
        }
        entity.setId(cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setCreated(cursor.getLong(offset + 3));
        entity.setScore(cursor.getFloat(offset + 4));
        entity.setCommentId(cursor.getLong(offset + 5));
        entity.setText(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpCount(cursor.getInt(offset + 7));
        entity.setCommentCount(cursor.getInt(offset + 8));
        entity.setTopicId(cursor.getLong(offset + 9));
        entity.setTitle(cursor.getString(offset + 10));
        entity.setImageStr(cursor.getString(offset + 11));
        entity.setTopicTitle(cursor.getString(offset + 12));
        entity.setNewsCommentId(cursor.getLong(offset + 13));
        entity.setNewsId(cursor.getLong(offset + 14));
        entity.setNewsTitle(cursor.getString(offset + 15));
        entity.setReviewId(cursor.getLong(offset + 16));
        entity.setOffset(cursor.getInt(offset + 17));
        entity.setVideoStr(cursor.getString(offset + 18));
        entity.setUrl(cursor.getString(offset + 19));
        entity.setPro(cursor.getShort(offset + 20) != 0);
        entity.setSupportComment(cursor.getShort(offset + 21) != 0);
        entity.setSupportLike(cursor.getShort(offset + 22) != 0);
        entity.setJuryLevel(cursor.getInt(offset + 23));
        entity.setMovieId(cursor.getLong(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(UserProfileFeed entity, long rowId) {
        // The SQLite rowId from the insert is discarded, because the entity has no key field to
        // update.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(UserProfileFeed entity) {
        // Returns null for every entity, because the key type is Void.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Lets the base DAO refill already-loaded entities in place through readEntity.
        return true;
    }

    /**
     * Builds "SELECT <T columns>,<T0 columns> FROM user_profile_feed T LEFT JOIN MOVIE_FEED T0
     * ...". This table's 25 columns come first, which is what loadCurrentDeep relies on when it
     * computes its offset.
     */
    protected String getSelectDeep() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false);
        }
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getMovieFeedDao().getAllColumns());
            builder.append(" FROM user_profile_feed T");
            // A LEFT JOIN keeps feed rows that have no matching movie. Their T0 columns come back
            // as NULL.
            builder.append(" LEFT JOIN MOVIE_FEED T0 ON T.'MOVIE_ID'=T0.'ID'");
            // The trailing space lets callers append "WHERE ..." directly, as loadDeep and
            // queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected UserProfileFeed loadCurrentDeep(Cursor cursor, boolean lock) {        
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cursor,lock}, this, changeQuickRedirect, false)) {
            return (UserProfileFeed) PatchProxy.accessDispatch(new Object[]{cursor,lock}, this, changeQuickRedirect, false);
        }        
        // This table's columns start at cursor index 0 in the deep select.
        UserProfileFeed entity = loadCurrent(cursor, 0, lock);
         
        // The movie columns start right after this table's columns, so with 25 columns the movie
        // is read from index 25 onward.
        int offset = getAllColumns().length;
 
        MovieFeed movie = loadCurrentOther(daoSession.getMovieFeedDao(), cursor, offset);
        // If no movie is read, the entity's movie is not set.
        if (movie != null) {
            entity.setMovie(movie);
        }
 
        return entity;    
    }

    public UserProfileFeed loadDeep(Long key) {   
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false)) {
            return (UserProfileFeed) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false);
        }
        assertSinglePk();
        if (key == null) {
            return null;
        }
    
        // Appends an equality test on T's primary-key columns, with a ? placeholder filled from
        // keyArray.
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as its decimal string, as the only selection argument.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No rows returns null. More than one row throws, for example "Expected unique result,
            // but count was 2".
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock = true because this single load does not hold the identity scope lock
            // itself.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the null return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new UserProfileFeed objects. */
    public List<UserProfileFeed> loadAllDeepFromCursor(Cursor cursor) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cursor}, this, changeQuickRedirect, false)) {
            return (List<UserProfileFeed>) PatchProxy.accessDispatch(new Object[]{cursor}, this, changeQuickRedirect, false);
        }
        // Sizes the list to the row count up front. An empty cursor skips the loop and returns an
        // empty list without locking.
        int count = cursor.getCount();
        List<UserProfileFeed> list = new ArrayList<UserProfileFeed>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch and reserves room for count
            // entries. That is why each row is loaded with lock = false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally releases the scope even if reading a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Wraps loadAllDeepFromCursor so the cursor is always closed, including when reading throws.
     */
    protected List<UserProfileFeed> loadDeepAllAndCloseCursor(Cursor cursor) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cursor}, this, changeQuickRedirect, false)) {
            return (List<UserProfileFeed>) PatchProxy.accessDispatch(new Object[]{cursor}, this, changeQuickRedirect, false);
        }
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<UserProfileFeed> queryDeep(String where, String... selectionArg) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{where, selectionArg}, this, changeQuickRedirect, false)) {
            return (List<UserProfileFeed>) PatchProxy.accessDispatch(new Object[]{where, selectionArg}, this, changeQuickRedirect, false);
        }
        // The where text is appended directly after the deep select's trailing space, so it must
        // be a full clause such as "WHERE T.USER_ID=?". An empty string returns every joined row.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
    
}
