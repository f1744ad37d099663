/*
 * Maps SplashImage objects to and from the splash_image SQLite table for greenDAO's AbstractDao.
 * The overrides at the bottom only cast the generic entity and delegate to typed private helpers.
 * bindValues fills an insert or update statement, the two readEntity forms build or refill an
 * object from a cursor row, readKey and getKey pull out the Long id, and updateKeyAfterInsert
 * copies the new row id into the object. Column positions are shared by createTable, the
 * Properties ordinals, the 1-based bind indexes and the offset-based cursor reads, so all four
 * must change together. The constructor, both static table methods and each private helper first
 * offer the call to PatchProxy and skip the rest of the body when it is dispatched.
 */
package com.sankuai.meituan.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

public class SplashImageDao extends AbstractDao {
    /**
     * createTable and dropTable write the table name literally in their SQL and do not read this
     * constant, so renaming the table means editing all three.
     */
    public static final String TABLENAME = "splash_image";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Column metadata for greenDAO queries: the ordinal, Java type, field name, primary-key flag
     * and column name. Each ordinal must match the column's position in createTable, from ID at 0
     * to TITLE at 6. The declaration order here differs from the column order and has no effect.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Id is the only property flagged as primary key. Its column is declared INTEGER PRIMARY
         * KEY, so SQLite uses it as the row id.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property City = new Property(4, String.class, "city", false, "CITY");
        public static final Property EndTime = new Property(3, Long.class, "endTime", false, "END_TIME");
        public static final Property ImageUrl = new Property(5, String.class, "imageUrl", false, "IMAGE_URL");
        public static final Property StartTime = new Property(2, Long.class, "startTime", false, "START_TIME");
        public static final Property Title = new Property(6, String.class, "title", false, "TITLE");
        public static final Property Version = new Property(1, Integer.class, "version", false, "VERSION");
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    public SplashImageDao(DaoConfig daoConfig, DaoSession daoSession) {
        // super runs before the patch check, so the base DAO is configured even when the rest of
        // the call is dispatched.
        super(daoConfig, daoSession);
        if (PatchProxy.isSupport(new Object[]{daoConfig, daoSession}, this, changeQuickRedirect, false, "6873fa8912ddc511db4f5e8786dd2718", 4611686018427387904L, new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{daoConfig, daoSession}, this, changeQuickRedirect, false, "6873fa8912ddc511db4f5e8786dd2718", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
        }
    }

    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        if (PatchProxy.isSupport(new Object[]{database, new Byte(ifNotExists ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "2c2e86999e88d5596956a73a1fe3d996", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database, new Byte(ifNotExists ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "2c2e86999e88d5596956a73a1fe3d996", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Columns are listed in ordinal order. With ifNotExists true the SQL becomes CREATE TABLE
        // IF NOT EXISTS 'splash_image' (...), so calling this on an existing table does nothing
        // instead of making execSQL throw.
        database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'splash_image' ('ID' INTEGER PRIMARY KEY ,'VERSION' INTEGER,'START_TIME' INTEGER,'END_TIME' INTEGER,'CITY' TEXT,'IMAGE_URL' TEXT,'TITLE' TEXT);");
    }

    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{database, new Byte(ifExists ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "65858486b6ace2d77c75059d123cf98a", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database, new Byte(ifExists ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "65858486b6ace2d77c75059d123cf98a", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // With ifExists false, dropping a table that is absent makes execSQL throw; with true the
        // SQL becomes DROP TABLE IF EXISTS 'splash_image'.
        database.execSQL(new StringBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("'splash_image'").toString());
    }

    private void bindEntity(SQLiteStatement statement, SplashImage splashImage) {
        if (PatchProxy.isSupport(new Object[]{statement, splashImage}, this, changeQuickRedirect, false, "fc026374b972759e0c76605400ef3884", 4611686018427387904L, new Class[]{SQLiteStatement.class, SplashImage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statement, splashImage}, this, changeQuickRedirect, false, "fc026374b972759e0c76605400ef3884", new Class[]{SQLiteStatement.class, SplashImage.class}, Void.TYPE);
            return;
        }
        // clearBindings sets every parameter to NULL first. A field that is null below therefore
        // stays NULL instead of keeping a value bound by an earlier use of the statement.
        statement.clearBindings();
        Long id = splashImage.getId();
        // Bind indexes are 1-based, one above each Property ordinal, so ID is 1 and TITLE is 7. A
        // null id leaves parameter 1 NULL, which lets SQLite assign the row id on insert.
        if (id != null) {
            statement.bindLong(1, id.longValue());
        }
        Integer version = splashImage.getVersion();
        if (version != null) {
            // The Integer is widened because SQLiteStatement binds integers only as long; the read
            // helpers get it back with getInt.
            statement.bindLong(2, (long) version.intValue());
        }
        Long startTime = splashImage.getStartTime();
        if (startTime != null) {
            statement.bindLong(3, startTime.longValue());
        }
        Long endTime = splashImage.getEndTime();
        if (endTime != null) {
            statement.bindLong(4, endTime.longValue());
        }
        String city = splashImage.getCity();
        if (city != null) {
            statement.bindString(5, city);
        }
        String imageUrl = splashImage.getImageUrl();
        if (imageUrl != null) {
            statement.bindString(6, imageUrl);
        }
        String title = splashImage.getTitle();
        if (title != null) {
            statement.bindString(7, title);
        }
    }

    /**
     * Reads only the key from the first of this entity's columns. offset is where those columns
     * start in the cursor, so it is above zero when other columns come first. A NULL id yields
     * null rather than 0.
     */
    private Long readId(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "9b97ca3ee581063c43fa439e8dd8bcd0", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "9b97ca3ee581063c43fa439e8dd8bcd0", new Class[]{Cursor.class, Integer.TYPE}, Long.class);
        }
        offset = offset + 0;
        return cursor.isNull(offset) ? null : Long.valueOf(cursor.getLong(offset));
    }

    /**
     * Builds a new object from seven consecutive columns starting at offset; with offset 3, for
     * example, VERSION is read at 4 and TITLE at 9. isNull is checked before every get, so a NULL
     * column becomes null instead of 0 or a default.
     */
    private SplashImage readSplashImage(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "5221f983c900496e45133e2f989b8875", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, SplashImage.class)) {
            return (SplashImage) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "5221f983c900496e45133e2f989b8875", new Class[]{Cursor.class, Integer.TYPE}, SplashImage.class);
        }
        int idIndex = offset + 0;
        Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
        int versionIndex = offset + 1;
        Integer version = cursor.isNull(versionIndex) ? null : Integer.valueOf(cursor.getInt(versionIndex));
        int index = offset + 2;
        Long startTime = cursor.isNull(index) ? null : Long.valueOf(cursor.getLong(index));
        index = offset + 3;
        Long endTime = cursor.isNull(index) ? null : Long.valueOf(cursor.getLong(index));
        // index now points at CITY (offset + 4). It is read as the fifth constructor argument
        // below, after the image URL and title indexes are computed.
        index = offset + 4;
        int imageUrlIndex = offset + 5;
        int titleIndex = offset + 6;
        return new SplashImage(id, version, startTime, endTime, cursor.isNull(index) ? null : cursor.getString(index), cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
    }

    /**
     * Refills an existing object in place from the same column layout as readSplashImage. Every
     * field is overwritten, and a field becomes null where its column is NULL.
     */
    private void readSplashImageInto(Cursor cursor, SplashImage splashImage, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, splashImage, new Integer(offset)}, this, changeQuickRedirect, false, "a53b3cd32d4410944a22ab1ef785c672", 4611686018427387904L, new Class[]{Cursor.class, SplashImage.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, splashImage, new Integer(offset)}, this, changeQuickRedirect, false, "a53b3cd32d4410944a22ab1ef785c672", new Class[]{Cursor.class, SplashImage.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        String title = null;
        Long id;
        int index = offset + 0;
        if (cursor.isNull(index)) {
            id = null;
        } else {
            id = Long.valueOf(cursor.getLong(index));
        }
        splashImage.setId(id);
        index = offset + 1;
        splashImage.setVersion(cursor.isNull(index) ? null : Integer.valueOf(cursor.getInt(index)));
        index = offset + 2;
        splashImage.setStartTime(cursor.isNull(index) ? null : Long.valueOf(cursor.getLong(index)));
        index = offset + 3;
        splashImage.setEndTime(cursor.isNull(index) ? null : Long.valueOf(cursor.getLong(index)));
        index = offset + 4;
        splashImage.setCity(cursor.isNull(index) ? null : cursor.getString(index));
        index = offset + 5;
        splashImage.setImageUrl(cursor.isNull(index) ? null : cursor.getString(index));
        // offset itself is moved to the TITLE column. title keeps its initial null unless that
        // column holds a value.
        offset += 6;
        if (!cursor.isNull(offset)) {
            title = cursor.getString(offset);
        }
        splashImage.setTitle(title);
    }

    /**
     * ID is INTEGER PRIMARY KEY, so the row id returned by the insert is the key itself. It is
     * stored in the object and also returned; for example, rowId 42 makes getId() return 42.
     */
    private Long updateIdAfterInsert(SplashImage splashImage, long rowId) {
        if (PatchProxy.isSupport(new Object[]{splashImage, new Long(rowId)}, this, changeQuickRedirect, false, "cf6a8c182ac8b00cadec02946e26f960", 4611686018427387904L, new Class[]{SplashImage.class, Long.TYPE}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{splashImage, new Long(rowId)}, this, changeQuickRedirect, false, "cf6a8c182ac8b00cadec02946e26f960", new Class[]{SplashImage.class, Long.TYPE}, Long.class);
        }
        splashImage.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    private Long getIdOf(SplashImage splashImage) {
        if (PatchProxy.isSupport(new Object[]{splashImage}, this, changeQuickRedirect, false, "61a63f15dbf974ff58fbb03e5ef42262", 4611686018427387904L, new Class[]{SplashImage.class}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{splashImage}, this, changeQuickRedirect, false, "61a63f15dbf974ff58fbb03e5ef42262", new Class[]{SplashImage.class}, Long.class);
        }
        // A null entity yields a null key instead of throwing, and so does an object that has not
        // been saved.
        return splashImage != null ? splashImage.getId() : null;
    }

    /**
     * Each override below only casts the generic entity to SplashImage and delegates to a helper;
     * an object of any other type throws ClassCastException.
     */
    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readSplashImageInto(cursor, (SplashImage) entity, offset);
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        return readId(cursor, offset);
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        return readSplashImage(cursor, offset);
    }

    @Override
    public Object getKey(Object entity) {
        return getIdOf((SplashImage) entity);
    }

    @Override
    public void bindValues(SQLiteStatement statement, Object entity) {
        bindEntity(statement, (SplashImage) entity);
    }

    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateIdAfterInsert((SplashImage) entity, rowId);
    }
}
