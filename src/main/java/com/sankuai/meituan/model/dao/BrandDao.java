/*
 * Maps Brand entities to and from the SQLite table 'brand' for greenDAO's AbstractDao. createTable
 * and dropTable run the table's DDL. bindValues writes an entity's eight fields into statement
 * slots 1 to 8, readEntity reads them back from cursor columns offset+0 to offset+7, and
 * Properties records the same ordinals and column names, so all three must keep one column order.
 * Most methods first ask PatchProxy.isSupport whether a replacement is registered; if so they
 * forward through accessDispatch and return without running their own body. BRAND_ID serves as the
 * Long key for getKey, readKey and updateKeyAfterInsert.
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

public class BrandDao extends AbstractDao<Brand, Long>
{
    /**
     * Must match the table name written literally into the SQL in createTable and dropTable;
     * renaming one without the others splits them.
     */
    public static final String TABLENAME = "brand";
    /**
     * Static, so one value is shared by every instance, and each PatchProxy check in this class
     * passes it; nothing shown here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * super runs before the PatchProxy check, as Java requires, so the DAO config is stored even
     * when the call is forwarded; nothing follows the check.
     */
    public BrandDao(DaoConfig daoConfig, DaoSession daoSession)
    {
        super(daoConfig, daoSession);
        if (PatchProxy.isSupport(new Object[]{daoConfig, daoSession}, this, changeQuickRedirect, false, "0bcebd7655ef8aaa48211ac8cf309161", 4611686018427387904L, new Class[]{DaoConfig.class, DaoSession.class}, void.class))
        {
            PatchProxy.accessDispatch(new Object[]{daoConfig, daoSession}, this, changeQuickRedirect, false, "0bcebd7655ef8aaa48211ac8cf309161", new Class[]{DaoConfig.class, DaoSession.class}, void.class);
            return;
        }
    }

    /**
     * With ifNotExists true the statement gains IF NOT EXISTS, so running it against an existing
     * table does nothing instead of failing. BRAND_ID is INTEGER PRIMARY KEY, which makes it
     * SQLite's rowid alias: an insert with a NULL id gets a new rowid, which updateKeyAfterInsert
     * copies back. The numeric columns are NOT NULL because readEntity reads them without an
     * isNull check.
     */
    public static void createTable(SQLiteDatabase sqLiteDatabase, boolean ifNotExists)
    {
        // The boolean is carried in the argument array as a Byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{sqLiteDatabase, new Byte(ifNotExists ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, "ba68b3904972a922d9c50a608b4afc5b", 4611686018427387904L, new Class[]{SQLiteDatabase.class, boolean.class}, void.class))
        {
            PatchProxy.accessDispatch(new Object[]{sqLiteDatabase, new Byte(ifNotExists ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, "ba68b3904972a922d9c50a608b4afc5b", new Class[]{SQLiteDatabase.class, boolean.class}, void.class);
            return;
        }
        sqLiteDatabase.execSQL((new StringBuilder()).append("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "").append("'brand' (").append("'BRAND_ID' INTEGER PRIMARY KEY ,").append("'BRAND_NAME' TEXT,").append("'BRAND_LOGO' TEXT,").append("'BRAND_STORY' TEXT,").append("'POI_COUNTS' INTEGER NOT NULL ,").append("'AVG_SCORE' REAL NOT NULL ,").append("'MARK_NUMBERS' INTEGER NOT NULL ,").append("'FEATURE_MENUS' TEXT);").toString());
    }

    /**
     * With ifExists true, IF EXISTS is added, so dropping a missing table is not an error.
     */
    public static void dropTable(SQLiteDatabase sqLiteDatabase, boolean ifExists)
    {
        if (PatchProxy.isSupport(new Object[]{sqLiteDatabase, new Byte(ifExists ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, "5e1e60ac3dd83bcabf983c8164f6b653", 4611686018427387904L, new Class[]{SQLiteDatabase.class, boolean.class}, void.class))
        {
            PatchProxy.accessDispatch(new Object[]{sqLiteDatabase, new Byte(ifExists ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, "5e1e60ac3dd83bcabf983c8164f6b653", new Class[]{SQLiteDatabase.class, boolean.class}, void.class);
            return;
        }
        sqLiteDatabase.execSQL((new StringBuilder()).append("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("'brand'").toString());
    }

    /**
     * A null entity yields a null key rather than an exception.
     */
    @Override
    public Long getKey(Brand entity)
    {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "74504d0112d4b1bcad6841eb595a6ba5", 4611686018427387904L, new Class[]{Brand.class}, Long.class))
            return (Long)PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "74504d0112d4b1bcad6841eb595a6ba5", new Class[]{Brand.class}, Long.class);
        if (entity != null)
            return entity.getBrandId();
        else
            return null;
    }

    /**
     * Unlike the other overrides, this has no PatchProxy check and always returns true.
     */
    @Override
    public boolean isEntityUpdateable()
    {
        return true;
    }

    /**
     * Builds a new Brand from the row starting at offset. For example, with offset 3, BRAND_ID is
     * read from column 3 and FEATURE_MENUS from column 10. The key and TEXT columns go through
     * isNull and become null; the INTEGER and REAL columns are read directly as primitives. The
     * argument order must match Brand's constructor.
     */
    @Override
    public Brand readEntity(Cursor cursor, int offset)
    {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "3f5bec9816903acb36d4210a2f3080ad", 4611686018427387904L, new Class[]{Cursor.class, int.class}, Brand.class))
        {
            return (Brand)PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "3f5bec9816903acb36d4210a2f3080ad", new Class[]{Cursor.class, int.class}, Brand.class);
        } else
        {
            return new Brand(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), cursor.getInt(offset + 4), cursor.getFloat(offset + 5), cursor.getInt(offset + 6), cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        }
    }

    /**
     * Overwrites every field of an existing, non-null entity, using the same column positions and
     * null handling as the other readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, Brand entity, int offset)
    {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "82ce4284d5e68e3fda6640f79d05d142", 4611686018427387904L, new Class[]{Cursor.class, Brand.class, int.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "82ce4284d5e68e3fda6640f79d05d142", new Class[]{Cursor.class, Brand.class, int.class}, Void.TYPE);
            return;
        } else
        {
            entity.setBrandId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
            entity.setBrandName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
            entity.setBrandLogo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
            entity.setBrandStory(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
            entity.setPoiCounts(cursor.getInt(offset + 4));
            entity.setAvgScore(cursor.getFloat(offset + 5));
            entity.setMarkNumbers(cursor.getInt(offset + 6));
            entity.setFeatureMenus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
            return;
        }
    }

    /**
     * Statement parameters are 1-based, so each slot number is the column's Properties ordinal
     * plus one: BRAND_ID is ordinal 0 and slot 1.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, Brand entity)
    {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "c0614eeb639f7d21cb94cb31bbf9eb1e", 4611686018427387904L, new Class[]{SQLiteStatement.class, Brand.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "c0614eeb639f7d21cb94cb31bbf9eb1e", new Class[]{SQLiteStatement.class, Brand.class}, Void.TYPE);
            return;
        }
        // Clearing first matters because a reused statement keeps earlier bindings; a null field
        // skipped below would otherwise carry the previous entity's value instead of NULL.
        stmt.clearBindings();
        Long brandId = entity.getBrandId();
        // A null id stays unbound, so it is inserted as NULL and SQLite assigns a rowid.
        if (brandId != null)
            stmt.bindLong(1, brandId.longValue());
        String brandName = entity.getBrandName();
        if (brandName != null)
            stmt.bindString(2, brandName);
        String brandLogo = entity.getBrandLogo();
        if (brandLogo != null)
            stmt.bindString(3, brandLogo);
        String brandStory = entity.getBrandStory();
        if (brandStory != null)
            stmt.bindString(4, brandStory);
        // The int and float fields are primitives and are always bound; the float avgScore is
        // widened to double for bindDouble.
        stmt.bindLong(5, entity.getPoiCounts());
        stmt.bindDouble(6, entity.getAvgScore());
        stmt.bindLong(7, entity.getMarkNumbers());
        String featureMenus = entity.getFeatureMenus();
        if (featureMenus != null)
        {
            stmt.bindString(8, featureMenus);
            return;
        } else
        {
            return;
        }
    }

    /**
     * Reads only the key column at offset; a NULL yields a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset)
    {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "127d44c6c0fc7f1586d1b1d388f2e627", 4611686018427387904L, new Class[]{Cursor.class, int.class}, Long.class))
            return (Long)PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "127d44c6c0fc7f1586d1b1d388f2e627", new Class[]{Cursor.class, int.class}, Long.class);
        if (cursor.isNull(offset + 0))
            return null;
        else
            return Long.valueOf(cursor.getLong(offset + 0));
    }

    /**
     * Because BRAND_ID is the rowid alias, the new rowid is the key. For example, if an insert
     * with a null brandId gets rowid 42, the entity's brandId becomes 42 and 42 is returned.
     */
    @Override
    public Long updateKeyAfterInsert(Brand entity, long rowId)
    {
        if (PatchProxy.isSupport(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "b91f92b467bbfde58b992d31e385644d", 4611686018427387904L, new Class[]{Brand.class, long.class}, Long.class))
            return (Long)PatchProxy.accessDispatch(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "b91f92b467bbfde58b992d31e385644d", new Class[]{Brand.class, long.class}, Long.class);
        entity.setBrandId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    // Column metadata of the brand table
    public static class Properties
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Each ordinal matches the cursor offset in readEntity and the slot number minus one in
         * bindValues. The fourth argument, true only for BrandId, marks the primary key.
         */
        public static final Property BrandId = new Property(0, Long.class, "brandId", true, "BRAND_ID");
        public static final Property BrandName = new Property(1, String.class, "brandName", false, "BRAND_NAME");
        public static final Property BrandLogo = new Property(2, String.class, "brandLogo", false, "BRAND_LOGO");
        public static final Property BrandStory = new Property(3, String.class, "brandStory", false, "BRAND_STORY");
        public static final Property PoiCounts = new Property(4, int.class, "poiCounts", false, "POI_COUNTS");
        public static final Property AvgScore = new Property(5, float.class, "avgScore", false, "AVG_SCORE");
        public static final Property MarkNumbers = new Property(6, int.class, "markNumbers", false, "MARK_NUMBERS");
        public static final Property FeatureMenus = new Property(7, String.class, "featureMenus", false, "FEATURE_MENUS");
    }
}
