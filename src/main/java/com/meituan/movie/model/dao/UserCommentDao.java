/*
 * Maps UserComment objects to the SQLite table USER_COMMENT, whose columns are ID, CONTENT and
 * SCORE. The key type is Void: the table has no primary key, and readKey, updateKeyAfterInsert and
 * getKey all return null, so the base class never gets a key for any row. Column order is shared
 * by the Properties ordinals, the CREATE statement, the bind indices and the cursor offsets. The
 * other methods first ask PatchProxy whether to redirect the call, as in the other DAOs here.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.drarevel.android.common.model.UserComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserCommentDao extends AbstractDao<UserComment, Void> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "USER_COMMENT";

    /**
     * Declaration order differs from ordinal order; the ordinal sets the column position (Id 0,
     * Content 1, Score 2), and none is flagged as the primary key.
     */
    public static class Properties {
        public static final Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public static final Property Id = new Property(0, Long.TYPE, "id", false, "ID");
        public static final Property Score = new Property(2, Float.TYPE, "score", false, "SCORE");
    }

    public boolean isEntityUpdateable() {
        return true;
    }

    public UserCommentDao(DaoConfig config) {
        super(config);
        if (PatchProxy.isSupportConstructor(new Object[]{config}, this, changeQuickRedirect, false, "c7f99c89b091a97ec5190a2229448957", new Class[]{DaoConfig.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, "c7f99c89b091a97ec5190a2229448957", new Class[]{DaoConfig.class}, Void.TYPE);
        }
    }

    public UserCommentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        if (PatchProxy.isSupportConstructor(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "af26285cc470f4057b51b48e919bf380", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "af26285cc470f4057b51b48e919bf380", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
        }
    }

    public static void createTable(SQLiteDatabase sQLiteDatabase, boolean z) {
        if (PatchProxy.isSupport(new Object[]{sQLiteDatabase, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "d98d4062936608c1e5ec3222f14aa18f", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sQLiteDatabase, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "d98d4062936608c1e5ec3222f14aa18f", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // ID is NOT NULL but not a primary key, so SQLite accepts any number of rows with the same
        // ID; SCORE is stored as REAL.
        sQLiteDatabase.execSQL("CREATE TABLE " + (z ? "IF NOT EXISTS " : "") + "'USER_COMMENT' ('ID' INTEGER NOT NULL ,'CONTENT' TEXT NOT NULL ,'SCORE' REAL NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase sQLiteDatabase, boolean z) {
        if (PatchProxy.isSupport(new Object[]{sQLiteDatabase, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "5fbbca6f868da7b20765e813e08c9b82", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sQLiteDatabase, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "5fbbca6f868da7b20765e813e08c9b82", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        sQLiteDatabase.execSQL(new StringBuilder().append("DROP TABLE ").append(z ? "IF EXISTS " : "").append("'USER_COMMENT'").toString());
    }

    public void bindValues(SQLiteStatement sQLiteStatement, UserComment userComment) {
        if (PatchProxy.isSupport(new Object[]{sQLiteStatement, userComment}, this, changeQuickRedirect, false, "989dbfbdda346dc6e717456ce19251f0", new Class[]{SQLiteStatement.class, UserComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sQLiteStatement, userComment}, this, changeQuickRedirect, false, "989dbfbdda346dc6e717456ce19251f0", new Class[]{SQLiteStatement.class, UserComment.class}, Void.TYPE);
            return;
        }
        // Clears bindings left from an earlier use of the reused statement before the three
        // columns are bound.
        sQLiteStatement.clearBindings();
        sQLiteStatement.bindLong(1, userComment.getId());
        // bindString rejects null, so a comment with null content fails here, consistent with
        // CONTENT being NOT NULL.
        sQLiteStatement.bindString(2, userComment.getContent());
        // The float score is widened to double for binding; readEntity narrows it back with
        // getFloat.
        sQLiteStatement.bindDouble(3, userComment.getScore());
    }

    /**
     * There is no key column, so null is returned whatever the cursor holds.
     */
    public Void readKey(Cursor cursor, int i) {
        return null;
    }

    public UserComment readEntity(Cursor cursor, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false, "cf37d8726dab2ebf0633fb0306982cf9", new Class[]{Cursor.class, Integer.TYPE}, UserComment.class)) {
            return (UserComment) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false, "cf37d8726dab2ebf0633fb0306982cf9", new Class[]{Cursor.class, Integer.TYPE}, UserComment.class);
        }
        // With offset i = 0, ID comes from column 0, CONTENT from column 1 and SCORE from column
        // 2.
        return new UserComment(cursor.getLong(i + 0), cursor.getString(i + 1), cursor.getFloat(i + 2));
    }

    public void readEntity(Cursor cursor, UserComment userComment, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, userComment, new Integer(i)}, this, changeQuickRedirect, false, "0481cd5455ad08542e301df8f93093a3", new Class[]{Cursor.class, UserComment.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, userComment, new Integer(i)}, this, changeQuickRedirect, false, "0481cd5455ad08542e301df8f93093a3", new Class[]{Cursor.class, UserComment.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Overwrites all three fields of the given object in place, using the same offsets as the
        // constructor path.
        userComment.setId(cursor.getLong(i + 0));
        userComment.setContent(cursor.getString(i + 1));
        userComment.setScore(cursor.getFloat(i + 2));
    }

    /**
     * The row id j from the insert is discarded because a Void key cannot hold it.
     */
    public Void updateKeyAfterInsert(UserComment userComment, long j) {
        return null;
    }

    /**
     * Returns null for every entity, null included, matching readKey and updateKeyAfterInsert.
     */
    public Void getKey(UserComment userComment) {
        return null;
    }
}
