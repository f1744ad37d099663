/*
 * Maps DailyNewDeal entities to rows of a five-column SQLite table through greenDAO's AbstractDao.
 * Each override casts its Object argument and delegates to a private typed helper. bindEntity
 * writes entity fields into a prepared statement, and readRow and populateEntity read them back
 * from a cursor. readIdColumn, extractId and updateIdAfterInsert handle the key. The column order
 * _id, TITLE, MESSAGE, LAST_PULL_TIME, LAST_MODIFIED is shared by the bind indexes, the cursor
 * offsets and the Properties ordinals, so all three must change together.
 */
package com.sankuai.meituan.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class DailyNewDealDao extends AbstractDao {
    /**
     * Hot-patch hook checked by PatchProxy at the top of each helper. When a patch applies,
     * accessDispatch runs it and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "DailyNewDeal";

    @Override
    public void bindValues(SQLiteStatement statement, Object obj) {
        bindEntity(statement, (DailyNewDeal) obj);
    }

    @Override
    public Object getKey(Object obj) {
        return extractId((DailyNewDeal) obj);
    }

    @Override
    public Object readEntity(Cursor cursor, int i) {
        return readRow(cursor, i);
    }

    @Override
    public void readEntity(Cursor cursor, Object obj, int i) {
        populateEntity(cursor, (DailyNewDeal) obj, i);
    }

    @Override
    public Object readKey(Cursor cursor, int i) {
        return readIdColumn(cursor, i);
    }

    @Override
    public Object updateKeyAfterInsert(Object obj, long rowId) {
        return updateIdAfterInsert((DailyNewDeal) obj, rowId);
    }

    private void bindEntity(SQLiteStatement stmt, DailyNewDeal entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "20dd1477cebfe004bb29593b9b577f3c", 4611686018427387904L, new Class[]{SQLiteStatement.class, DailyNewDeal.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "20dd1477cebfe004bb29593b9b577f3c", new Class[]{SQLiteStatement.class, DailyNewDeal.class}, Void.TYPE);
            return;
        }
        // Bindings are cleared first because the statement is reused. A null field is then left
        // unbound and stored as SQL NULL, rather than inheriting the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above each property ordinal: id 1, title 2, message 3,
            // lastPullTime 4, lastModified 5.
            stmt.bindLong(1, id.longValue());
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }
        Long lastPullTime = entity.getLastPullTime();
        if (lastPullTime != null) {
            stmt.bindLong(4, lastPullTime.longValue());
        }
        Long lastModified = entity.getLastModified();
        if (lastModified != null) {
            stmt.bindLong(5, lastModified.longValue());
        }
    }

    private Long readIdColumn(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "8cbbb8746e2f1345257745b410f52c95", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "8cbbb8746e2f1345257745b410f52c95", new Class[]{Cursor.class, Integer.TYPE}, Long.class);
        }
        // Reads the key from the first column of the slice at offset. A NULL column returns null
        // instead of a number.
        int index = offset + 0;
        if (cursor.isNull(index)) {
            return null;
        }
        return Long.valueOf(cursor.getLong(index));
    }

    private DailyNewDeal readRow(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "d40356cee9d8afa41dc66c35e0632f91", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, DailyNewDeal.class)) {
            return (DailyNewDeal) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "d40356cee9d8afa41dc66c35e0632f91", new Class[]{Cursor.class, Integer.TYPE}, DailyNewDeal.class);
        }
        // Reads five consecutive columns starting at offset and turns each NULL into null. With
        // offset 0 that is columns 0 to 4, passed in the constructor's order: id, title, message,
        // lastPullTime, lastModified.
        return new DailyNewDeal(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.isNull(offset + 3) ? null : Long.valueOf(cursor.getLong(offset + 3)), cursor.isNull(offset + 4) ? null : Long.valueOf(cursor.getLong(offset + 4)));
    }

    private void populateEntity(Cursor cursor, DailyNewDeal entity, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "c938b97961284a50c68a789d0e3c6844", 4611686018427387904L, new Class[]{Cursor.class, DailyNewDeal.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "c938b97961284a50c68a789d0e3c6844", new Class[]{Cursor.class, DailyNewDeal.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Uses the same mapping as readRow, but writes into an entity the caller already holds
        // instead of creating one.
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastPullTime(cursor.isNull(offset + 3) ? null : Long.valueOf(cursor.getLong(offset + 3)));
        entity.setLastModified(cursor.isNull(offset + 4) ? null : Long.valueOf(cursor.getLong(offset + 4)));
    }

    private Long updateIdAfterInsert(DailyNewDeal entity, long rowId) {
        if (PatchProxy.isSupport(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "ccc77d7b7ed92b0fabe7878cf313c318", 4611686018427387904L, new Class[]{DailyNewDeal.class, Long.TYPE}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "ccc77d7b7ed92b0fabe7878cf313c318", new Class[]{DailyNewDeal.class, Long.TYPE}, Long.class);
        }
        // Copies the row id that SQLite reported for the insert into the entity and returns it as
        // the key. For example, a row id of 7 makes getId() return 7.
        entity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    private Long extractId(DailyNewDeal entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "70c9f3e84a68e676c48495fe16c5ca6c", 4611686018427387904L, new Class[]{DailyNewDeal.class}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "70c9f3e84a68e676c48495fe16c5ca6c", new Class[]{DailyNewDeal.class}, Long.class);
        } else if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        // Tells AbstractDao that these entities can be updated and refreshed in place.
        return true;
    }

    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The first argument is the column ordinal used by the cursor offsets and bind indexes.
         * The properties are listed alphabetically, not in ordinal order.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property LastModified = new Property(4, Long.class, "lastModified", false, "LAST_MODIFIED");
        public static final Property LastPullTime = new Property(3, Long.class, "lastPullTime", false, "LAST_PULL_TIME");
        public static final Property Message = new Property(2, String.class, "message", false, "MESSAGE");
        public static final Property Title = new Property(1, String.class, "title", false, "TITLE");

        public Properties() {
        }
    }

    protected DailyNewDealDao() {
        super(null);
    }
}
