/*
 * Maps BusinessContent objects to the SQLite table businessContent through greenDAO's AbstractDao,
 * keyed by the Integer id. createTable and dropTable issue the table DDL, and bindValues writes an
 * entity's ten fields into a prepared statement. readKey and the two readEntity methods turn a
 * cursor row back into a key or an entity. Column order is shared by the Properties ordinals, the
 * CREATE statement, the bind indices (ordinal plus one) and the cursor offsets, so adding or
 * reordering a column means changing all four together. Every method except isEntityUpdateable
 * first asks PatchProxy whether to divert the call to accessDispatch.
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

/**
 * DAO for table "businessContent".
 */
public class BusinessContentDao extends AbstractDao<BusinessContent, Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Matches the table name written into the CREATE and DROP statements below, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "businessContent";

    /**
     * Properties of entity BusinessContent.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name; only Id is marked as the primary key. The ordinal equals the cursor offset used
         * when reading. For example, Count has ordinal 8, so it is read from offset + 8 and bound
         * at statement index 9.
         */
        public final static Property Id = new Property(0, Integer.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Term = new Property(2, String.class, "term", false, "TERM");
        public final static Property IconUrl = new Property(3, String.class, "iconUrl", false, "ICON_URL");
        public final static Property SortType = new Property(4, Integer.class, "sortType", false, "SORT_TYPE");
        public final static Property Subtitle = new Property(5, String.class, "subtitle", false, "SUBTITLE");
        public final static Property IDetailUrl = new Property(6, String.class, "iDetailUrl", false, "I_DETAIL_URL");
        public final static Property CouponData = new Property(7, String.class, "couponData", false, "COUPON_DATA");
        public final static Property Count = new Property(8, Integer.class, "count", false, "COUNT");
        public final static Property UseSubtitle = new Property(9, Boolean.class, "useSubtitle", false, "USE_SUBTITLE");
    }


    public BusinessContentDao(DaoConfig config, DaoSession daoSession) {
        // super runs first as Java requires, so the base DAO is configured from config and
        // daoSession even when the rest of the call is diverted to accessDispatch.
        super(config, daoSession);
        if (PatchProxy.isSupport(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "c62635e3a1f8ab2a362c3816969c75a7", 4611686018427387904L, new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "c62635e3a1f8ab2a362c3816969c75a7", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
        }
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        if (PatchProxy.isSupport(new Object[]{db, new Byte((byte) 0)}, null, changeQuickRedirect, true, "a3bfc9ed10f154f804909826c8caa5ee", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte((byte) 0)}, null, changeQuickRedirect, true, "a3bfc9ed10f154f804909826c8caa5ee", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing; with false it fails if the table exists. ID is
        // declared INTEGER PRIMARY KEY, and USE_SUBTITLE holds the Boolean as an INTEGER.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'businessContent' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'TERM' TEXT," + // 2: term
                "'ICON_URL' TEXT," + // 3: iconUrl
                "'SORT_TYPE' INTEGER," + // 4: sortType
                "'SUBTITLE' TEXT," + // 5: subtitle
                "'I_DETAIL_URL' TEXT," + // 6: iDetailUrl
                "'COUPON_DATA' TEXT," + // 7: couponData
                "'COUNT' INTEGER," + // 8: count
                "'USE_SUBTITLE' INTEGER);"); // 9: useSubtitle
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, new Byte((byte) 1)}, null, changeQuickRedirect, true, "26e4409d1f50a73573ffe33ba31fef90", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte((byte) 1)}, null, changeQuickRedirect, true, "26e4409d1f50a73573ffe33ba31fef90", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // IF EXISTS is part of the statement, so dropping a table that is not present raises no
        // error.
        String sql = "DROP TABLE IF EXISTS 'businessContent'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, BusinessContent entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "2309f8e6eddab740b6031417c61204fe", 4611686018427387904L, new Class[]{SQLiteStatement.class, BusinessContent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "2309f8e6eddab740b6031417c61204fe", new Class[]{SQLiteStatement.class, BusinessContent.class}, Void.TYPE);
            return;
        }
        // A null field is simply left unbound below, so clearing first is what turns it into SQL
        // NULL; without the clear, a reused statement would keep the previous entity's value in
        // that slot. Bind indices are 1-based, one more than the property ordinal.
        stmt.clearBindings();

        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String term = entity.getTerm();
        if (term != null) {
            stmt.bindString(3, term);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(4, iconUrl);
        }

        Integer sortType = entity.getSortType();
        if (sortType != null) {
            stmt.bindLong(5, sortType);
        }

        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(6, subtitle);
        }

        String iDetailUrl = entity.getIDetailUrl();
        if (iDetailUrl != null) {
            stmt.bindString(7, iDetailUrl);
        }

        String couponData = entity.getCouponData();
        if (couponData != null) {
            stmt.bindString(8, couponData);
        }

        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(9, count);
        }

        Boolean useSubtitle = entity.getUseSubtitle();
        if (useSubtitle != null) {
            // SQLite has no boolean type, so true is stored as 1 and false as 0; readEntity
            // reverses this with getShort(...) != 0.
            stmt.bindLong(10, useSubtitle ? 1L : 0L);
        }
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "c5601a1fea07a0185d3c3e03cb4d126e", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, Integer.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "c5601a1fea07a0185d3c3e03cb4d126e", new Class[]{Cursor.class, Integer.TYPE}, Integer.class);
        }
        // The key is this entity's first column, so it is read at offset + 0. isNull is checked
        // first so that a NULL column yields a null key rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
    }

    @Override
    public BusinessContent readEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "76f17752da9e4ec3d7ae2f2ec30377ad", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, BusinessContent.class)) {
            return (BusinessContent) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "76f17752da9e4ec3d7ae2f2ec30377ad", new Class[]{Cursor.class, Integer.TYPE}, BusinessContent.class);
        }
        // offset is the index of this entity's first column within the cursor row, so the columns
        // need not start at index 0. Arguments follow the constructor's parameter order, which
        // matches the column order. For example, a USE_SUBTITLE value of 1 gives useSubtitle true,
        // 0 gives false, and NULL gives null.
        return new BusinessContent( //
                cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // term
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // iconUrl
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // sortType
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // subtitle
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // iDetailUrl
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // couponData
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // count
                cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // useSubtitle
        );
    }

    @Override
    public void readEntity(Cursor cursor, BusinessContent entity, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "912ff86dd29f4ab3936e61c32f667e71", 4611686018427387904L, new Class[]{Cursor.class, BusinessContent.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "912ff86dd29f4ab3936e61c32f667e71", new Class[]{Cursor.class, BusinessContent.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Fills an existing object instead of allocating one. Every field is overwritten, and a
        // NULL column sets its field to null, so no value from the object's earlier state
        // survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTerm(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIconUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSortType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSubtitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIDetailUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCouponData(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCount(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setUseSubtitle(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
    }

    @Override
    public Integer updateKeyAfterInsert(BusinessContent entity, long rowId) {
        if (PatchProxy.isSupport(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "9f1b49a5cc4ffb89c062eb4dde1aba27", 4611686018427387904L, new Class[]{BusinessContent.class, Long.TYPE}, Integer.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "9f1b49a5cc4ffb89c062eb4dde1aba27", new Class[]{BusinessContent.class, Long.TYPE}, Integer.class);
        }
        // Returns the id the entity already carries; the rowId passed in is not read, so the
        // returned key is whatever getId holds.
        return entity.getId();
    }

    @Override
    public Integer getKey(BusinessContent entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "db4581d41649e19d2ea50d886e26aaab", 4611686018427387904L, new Class[]{BusinessContent.class}, Integer.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "db4581d41649e19d2ea50d886e26aaab", new Class[]{BusinessContent.class}, Integer.class);
        }
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        // Always reports that entities of this type can be updated; unlike the other methods,
        // there is no PatchProxy check here.
        return true;
    }

}
