/*
 * Maps Lottery objects to rows of the SQLite table "lottery" for greenDAO's AbstractDao, which
 * calls these methods to create or drop the table, bind an entity into a prepared statement,
 * rebuild entities from cursor rows and manage the Long primary key. The same seventeen-column
 * order is used everywhere: the column list in createTable, the ordinals in Properties, the
 * 1-based bind indexes in bindValues (ordinal plus one) and the cursor offsets in both readEntity
 * methods. Changing a column means changing all four places together. Every method except
 * isEntityUpdateable first asks PatchProxy.isSupport and, when it reports a redirect, hands the
 * call to PatchProxy.accessDispatch and skips its own body.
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

public class LotteryDao extends AbstractDao<Lottery, Long> {
    /**
     * The same name is written literally inside the createTable and dropTable SQL, so renaming the
     * table means editing those strings too.
     */
    public static final String TABLENAME = "lottery";
    /**
     * Shared by every instance and by the static methods; it is passed into each PatchProxy check
     * in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The first Property argument is the column's position, matching createTable's order and the
     * cursor offset used when reading; the order of these declarations does not matter. Id is the
     * only property marked as primary key.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Code = new Property(6, Long.class, "code", false, "CODE");
        public static final Property Did = new Property(5, Long.class, "did", false, "DID");
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Imgurl = new Property(8, String.class, "imgurl", false, "IMGURL");
        public static final Property Iswin = new Property(14, Integer.class, "iswin", false, "ISWIN");
        public static final Property Isusefreecard = new Property(15, Integer.class, "isusefreecard", false, "ISUSEFREECARD");
        public static final Property Isrun = new Property(13, Integer.class, "isrun", false, "ISRUN");
        public static final Property Lotterytime = new Property(12, String.class, "lotterytime", false, "LOTTERYTIME");
        public static final Property Opt = new Property(7, String.class, "opt", false, "OPT");
        public static final Property Opturl = new Property(4, String.class, "opturl", false, "OPTURL");
        public static final Property Poiid = new Property(9, Long.class, "poiid", false, "POIID");
        public static final Property Source = new Property(3, String.class, "source", false, "SOURCE");
        public static final Property Status = new Property(10, Integer.class, "status", false, "STATUS");
        public static final Property Time = new Property(2, Long.class, "time", false, "TIME");
        public static final Property Title = new Property(1, String.class, "title", false, "TITLE");
        public static final Property Type = new Property(11, Integer.class, "type", false, "TYPE");
        public static final Property Winnum = new Property(16, Integer.class, "winnum", false, "WINNUM");
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    public LotteryDao(DaoConfig config, DaoSession daoSession) {
        // The superclass constructor runs before the PatchProxy check, so the DAO's configuration
        // is set up even when the call is redirected.
        super(config, daoSession);
        if (PatchProxy.isSupport(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "db78735e3bdfd38b35ba9cc4e97b4f42", 4611686018427387904L, new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "db78735e3bdfd38b35ba9cc4e97b4f42", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
        }
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // There is no instance here, so the target is null and the static flag is true; the
        // boolean is boxed as a Byte 1 or 0 in the argument array while the type array still names
        // Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "e0f5f3506c0ceb3cbe0333c5e172ea05", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "e0f5f3506c0ceb3cbe0333c5e172ea05", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The table has one INTEGER PRIMARY KEY column, ID, which SQLite treats as the rowid, so
        // an insert that leaves ID unbound gets a new id generated by SQLite. With ifNotExists
        // true, an existing table is left as it is instead of causing an error.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'lottery' ('ID' INTEGER PRIMARY KEY ,'TITLE' TEXT,'TIME' INTEGER,'SOURCE' TEXT,'OPTURL' TEXT,'DID' INTEGER,'CODE' INTEGER,'OPT' TEXT,'IMGURL' TEXT,'POIID' INTEGER,'STATUS' INTEGER,'TYPE' INTEGER,'LOTTERYTIME' TEXT,'ISRUN' INTEGER,'ISWIN' INTEGER,'ISUSEFREECARD' INTEGER,'WINNUM' INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "e2dd8bc3d04ae0b08a6e7eeaef4a8d5e", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "e2dd8bc3d04ae0b08a6e7eeaef4a8d5e", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // With ifExists false, dropping a table that is not there makes execSQL throw, so callers
        // that may run on an empty database should pass true.
        db.execSQL(new StringBuilder().append("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("'lottery'").toString());
    }

    @Override
    public void bindValues(SQLiteStatement sQLiteStatement, Lottery lottery) {
        if (PatchProxy.isSupport(new Object[]{sQLiteStatement, lottery}, this, changeQuickRedirect, false, "206f45ba8685d82ad1fb627ba272f942", 4611686018427387904L, new Class[]{SQLiteStatement.class, Lottery.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sQLiteStatement, lottery}, this, changeQuickRedirect, false, "206f45ba8685d82ad1fb627ba272f942", new Class[]{SQLiteStatement.class, Lottery.class}, Void.TYPE);
            return;
        }
        // The statement is reused across entities and null fields below are skipped rather than
        // bound, so without this clear a null field would keep the previous entity's value; after
        // clearing, skipped parameters are bound as SQL NULL.
        sQLiteStatement.clearBindings();
        Long id = lottery.getId();
        // A null id leaves parameter 1 as NULL, which lets SQLite assign the rowid;
        // updateKeyAfterInsert then copies that rowid back into the entity.
        if (id != null) {
            sQLiteStatement.bindLong(1, id.longValue());
        }
        String title = lottery.getTitle();
        if (title != null) {
            sQLiteStatement.bindString(2, title);
        }
        Long time = lottery.getTime();
        if (time != null) {
            sQLiteStatement.bindLong(3, time.longValue());
        }
        String source = lottery.getSource();
        if (source != null) {
            sQLiteStatement.bindString(4, source);
        }
        String opturl = lottery.getOpturl();
        if (opturl != null) {
            sQLiteStatement.bindString(5, opturl);
        }
        Long did = lottery.getDid();
        if (did != null) {
            sQLiteStatement.bindLong(6, did.longValue());
        }
        Long code = lottery.getCode();
        if (code != null) {
            sQLiteStatement.bindLong(7, code.longValue());
        }
        String opt = lottery.getOpt();
        if (opt != null) {
            sQLiteStatement.bindString(8, opt);
        }
        String imgurl = lottery.getImgurl();
        if (imgurl != null) {
            sQLiteStatement.bindString(9, imgurl);
        }
        Long poiid = lottery.getPoiid();
        if (poiid != null) {
            sQLiteStatement.bindLong(10, poiid.longValue());
        }
        Integer status = lottery.getStatus();
        if (status != null) {
            // Integer fields are widened to long because SQLiteStatement only has bindLong for
            // integral values; getInt on the read side narrows them back.
            sQLiteStatement.bindLong(11, status.intValue());
        }
        Integer type = lottery.getType();
        if (type != null) {
            sQLiteStatement.bindLong(12, type.intValue());
        }
        String lotterytime = lottery.getLotterytime();
        if (lotterytime != null) {
            sQLiteStatement.bindString(13, lotterytime);
        }
        Integer isrun = lottery.getIsrun();
        if (isrun != null) {
            sQLiteStatement.bindLong(14, isrun.intValue());
        }
        Integer iswin = lottery.getIswin();
        if (iswin != null) {
            sQLiteStatement.bindLong(15, iswin.intValue());
        }
        Integer isusefreecard = lottery.getIsusefreecard();
        if (isusefreecard != null) {
            sQLiteStatement.bindLong(16, isusefreecard.intValue());
        }
        Integer winnum = lottery.getWinnum();
        if (winnum != null) {
            sQLiteStatement.bindLong(17, winnum.intValue());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "83c86e1be99360c2bc9f2cdfd2d26814", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "83c86e1be99360c2bc9f2cdfd2d26814", new Class[]{Cursor.class, Integer.TYPE}, Long.class);
        }
        // Offset is the cursor column where this entity's columns begin, so the entity can be read
        // from wider result rows; for example with offset 3 the ID is read from column 3 and
        // WINNUM from column 19.
        int i = offset + 0;
        // A NULL ID yields a null key instead of 0, which getLong would return for a NULL column.
        if (cursor.isNull(i)) {
            return null;
        }
        return Long.valueOf(cursor.getLong(i));
    }

    @Override
    public Lottery readEntity(Cursor cursor, int offset) {
        Lottery lottery;
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "9f3632df300e417ea0b81a3f5ac991d4", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, Lottery.class)) {
            return (Lottery) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "9f3632df300e417ea0b81a3f5ac991d4", new Class[]{Cursor.class, Integer.TYPE}, Lottery.class);
        }
        int i = offset + 0;
        // Each column is checked with isNull first, so SQL NULL becomes a Java null rather than 0
        // or an empty value; the locals are then passed to the Lottery constructor in column
        // order.
        Long valueOf = cursor.isNull(i) ? null : Long.valueOf(cursor.getLong(i));
        int i2 = offset + 1;
        String string = cursor.isNull(i2) ? null : cursor.getString(i2);
        int i3 = offset + 2;
        Long valueOf2 = cursor.isNull(i3) ? null : Long.valueOf(cursor.getLong(i3));
        int i4 = offset + 3;
        String string2 = cursor.isNull(i4) ? null : cursor.getString(i4);
        int i5 = offset + 4;
        String string3 = cursor.isNull(i5) ? null : cursor.getString(i5);
        int i6 = offset + 5;
        Long valueOf3 = cursor.isNull(i6) ? null : Long.valueOf(cursor.getLong(i6));
        int i7 = offset + 6;
        Long valueOf4 = cursor.isNull(i7) ? null : Long.valueOf(cursor.getLong(i7));
        int i8 = offset + 7;
        String string4 = cursor.isNull(i8) ? null : cursor.getString(i8);
        int i9 = offset + 8;
        String string5 = cursor.isNull(i9) ? null : cursor.getString(i9);
        int i10 = offset + 9;
        Long valueOf5 = cursor.isNull(i10) ? null : Long.valueOf(cursor.getLong(i10));
        int i11 = offset + 10;
        Integer valueOf6 = cursor.isNull(i11) ? null : Integer.valueOf(cursor.getInt(i11));
        int i12 = offset + 11;
        Integer valueOf7 = cursor.isNull(i12) ? null : Integer.valueOf(cursor.getInt(i12));
        int i13 = offset + 12;
        String string6 = cursor.isNull(i13) ? null : cursor.getString(i13);
        int i14 = offset + 13;
        Integer valueOf8 = cursor.isNull(i14) ? null : Integer.valueOf(cursor.getInt(i14));
        int i15 = offset + 14;
        Integer valueOf9 = cursor.isNull(i15) ? null : Integer.valueOf(cursor.getInt(i15));
        int i16 = offset + 15;
        Integer valueOf10 = cursor.isNull(i16) ? null : Integer.valueOf(cursor.getInt(i16));
        int i17 = offset + 16;
        // The last column, WINNUM, is handled with an if/else instead of a conditional expression,
        // with the same result: null when the column is NULL, otherwise its int value.
        if (cursor.isNull(i17)) {
            lottery = new Lottery(valueOf, string, valueOf2, string2, string3, valueOf3, valueOf4, string4, string5, valueOf5, valueOf6, valueOf7, string6, valueOf8, valueOf9, valueOf10, null);
        } else {
            lottery = new Lottery(valueOf, string, valueOf2, string2, string3, valueOf3, valueOf4, string4, string5, valueOf5, valueOf6, valueOf7, string6, valueOf8, valueOf9, valueOf10, Integer.valueOf(cursor.getInt(i17)));
        }
        return lottery;
    }

    @Override
    public void readEntity(Cursor cursor, Lottery lottery, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, lottery, new Integer(offset)}, this, changeQuickRedirect, false, "196c4ff4b3175927b7a61f7171c96050", 4611686018427387904L, new Class[]{Cursor.class, Lottery.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, lottery, new Integer(offset)}, this, changeQuickRedirect, false, "196c4ff4b3175927b7a61f7171c96050", new Class[]{Cursor.class, Lottery.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        int i = offset + 0;
        lottery.setId(cursor.isNull(i) ? null : Long.valueOf(cursor.getLong(i)));
        int i2 = offset + 1;
        lottery.setTitle(cursor.isNull(i2) ? null : cursor.getString(i2));
        int i3 = offset + 2;
        lottery.setTime(cursor.isNull(i3) ? null : Long.valueOf(cursor.getLong(i3)));
        int i4 = offset + 3;
        lottery.setSource(cursor.isNull(i4) ? null : cursor.getString(i4));
        int i5 = offset + 4;
        lottery.setOpturl(cursor.isNull(i5) ? null : cursor.getString(i5));
        int i6 = offset + 5;
        lottery.setDid(cursor.isNull(i6) ? null : Long.valueOf(cursor.getLong(i6)));
        int i7 = offset + 6;
        lottery.setCode(cursor.isNull(i7) ? null : Long.valueOf(cursor.getLong(i7)));
        int i8 = offset + 7;
        lottery.setOpt(cursor.isNull(i8) ? null : cursor.getString(i8));
        int i9 = offset + 8;
        lottery.setImgurl(cursor.isNull(i9) ? null : cursor.getString(i9));
        int i10 = offset + 9;
        lottery.setPoiid(cursor.isNull(i10) ? null : Long.valueOf(cursor.getLong(i10)));
        int i11 = offset + 10;
        lottery.setStatus(cursor.isNull(i11) ? null : Integer.valueOf(cursor.getInt(i11)));
        int i12 = offset + 11;
        lottery.setType(cursor.isNull(i12) ? null : Integer.valueOf(cursor.getInt(i12)));
        int i13 = offset + 12;
        lottery.setLotterytime(cursor.isNull(i13) ? null : cursor.getString(i13));
        int i14 = offset + 13;
        lottery.setIsrun(cursor.isNull(i14) ? null : Integer.valueOf(cursor.getInt(i14)));
        int i15 = offset + 14;
        lottery.setIswin(cursor.isNull(i15) ? null : Integer.valueOf(cursor.getInt(i15)));
        int i16 = offset + 15;
        lottery.setIsusefreecard(cursor.isNull(i16) ? null : Integer.valueOf(cursor.getInt(i16)));
        int i17 = offset + 16;
        lottery.setWinnum(cursor.isNull(i17) ? null : Integer.valueOf(cursor.getInt(i17)));
    }

    @Override
    public Long updateKeyAfterInsert(Lottery lottery, long rowId) {
        if (PatchProxy.isSupport(new Object[]{lottery, new Long(rowId)}, this, changeQuickRedirect, false, "188978387e103d6e30da6540b14fc1df", 4611686018427387904L, new Class[]{Lottery.class, Long.TYPE}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{lottery, new Long(rowId)}, this, changeQuickRedirect, false, "188978387e103d6e30da6540b14fc1df", new Class[]{Lottery.class, Long.TYPE}, Long.class);
        }
        // Copies the database row id into the entity so a later getKey or update on the same
        // object uses the id SQLite assigned; the same value is returned to the caller.
        lottery.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    @Override
    public Long getKey(Lottery lottery) {
        if (PatchProxy.isSupport(new Object[]{lottery}, this, changeQuickRedirect, false, "988283df1e4fb377291b4e8fb7fc3c58", 4611686018427387904L, new Class[]{Lottery.class}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{lottery}, this, changeQuickRedirect, false, "988283df1e4fb377291b4e8fb7fc3c58", new Class[]{Lottery.class}, Long.class);
        } else if (lottery != null) {
            return lottery.getId();
        } else {
            return null;
        }
    }
}
