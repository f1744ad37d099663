/*
 * Maps DealDetail entities to and from the deal_detail SQLite table for greenDAO, which calls
 * these methods through AbstractDao. Properties fixes each field's column ordinal, and
 * createTable, bindValues and both readEntity methods all depend on that same order, so the four
 * must change together. Writes go through bindValues with 1-based statement indices, and reads go
 * through readKey and readEntity with a 0-based cursor offset. After an insert,
 * updateKeyAfterInsert copies the new row id back into the entity. Each method except
 * isEntityUpdateable first asks PatchProxy whether a redirect is registered for it; if one is, the
 * result of accessDispatch is used and the method's own body is skipped.
 */
package com.meituan.movie.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Rows are keyed by the entity's primitive long id, which is boxed as Long for AbstractDao.
 */
public class DealDetailDao extends AbstractDao<DealDetail, Long> {

    /**
     * Static and shared by all instances; it is passed into every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "deal_detail";

    /**
     * The first Property argument is the column ordinal, used as the cursor offset in readEntity
     * and, plus one, as the bind index in bindValues. The boolean marks the primary key and is
     * true only for Id.
     */
    public static class Properties {

        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Id = new Property(0, Long.TYPE, "id", true, "ID");
        public static final Property Start = new Property(1, Long.TYPE, "start", false, "START");
        public static final Property End = new Property(2, Long.TYPE, "end", false, "END");
        public static final Property LastModified = new Property(3, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
        public static final Property Dtype = new Property(4, Integer.TYPE, "dtype", false, "DTYPE");
        public static final Property Solds = new Property(5, Integer.TYPE, "solds", false, "SOLDS");
        public static final Property Status = new Property(6, Integer.TYPE, "status", false, "STATUS");
        public static final Property Refund = new Property(7, Integer.TYPE, "refund", false, "REFUND");
        public static final Property Price = new Property(8, Double.TYPE, "price", false, "PRICE");
        public static final Property Value = new Property(9, Double.TYPE, "value", false, "VALUE");
        public static final Property Mlls = new Property(10, String.class, "mlls", false, "MLLS");
        public static final Property Mname = new Property(11, String.class, "mname", false, "MNAME");
        public static final Property Brandname = new Property(12, String.class, "brandname", false, "BRANDNAME");
        public static final Property Range = new Property(13, String.class, "range", false, "RANGE");
        public static final Property Imgurl = new Property(14, String.class, "imgurl", false, "IMGURL");
        public static final Property Title = new Property(15, String.class, "title", false, "TITLE");
        public static final Property Ct = new Property(16, String.class, "ct", false, "CT");
        public static final Property Slug = new Property(17, String.class, "slug", false, "SLUG");
        public static final Property Voice = new Property(18, String.class, "voice", false, "VOICE");
        public static final Property Tips = new Property(19, String.class, "tips", false, "TIPS");
        public static final Property Terms = new Property(20, String.class, "terms", false, "TERMS");
        public static final Property Menu = new Property(21, String.class, "menu", false, "MENU");
        public static final Property Rdplocs = new Property(22, String.class, "rdplocs", false, "RDPLOCS");
        public static final Property Coupontitle = new Property(23, String.class, "coupontitle", false, "COUPONTITLE");
        /**
         * DT is the only column created without NOT NULL, which is why both readEntity methods
         * check it for null.
         */
        public static final Property Dt = new Property(24, Integer.TYPE, "dt", false, "DT");
    }

    public DealDetailDao(DaoConfig config) {
        super(config);
        // Arguments are boxed into an array for PatchProxy. The base constructor has already run,
        // whether or not a redirect is dispatched.
        Object[] objArr = {config};
        ChangeQuickRedirect changeQuickRedirect = DealDetailDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "17a2bc741f26adcf36276875d1a6703d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "17a2bc741f26adcf36276875d1a6703d");
        }
    }

    /**
     * Works like the one-argument constructor but also hands the session to AbstractDao.
     */
    public DealDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] objArr = {config, daoSession};
        ChangeQuickRedirect changeQuickRedirect = DealDetailDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "da57c791fe0e81c99cab894bf5df2118", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "da57c791fe0e81c99cab894bf5df2118");
        }
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The boolean is passed to PatchProxy as a byte, 1 for true and 0 for false.
        Object[] objArr = {db, ifNotExists ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = DealDetailDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d3d9de4cdacd9c3cde2f5e3919879d39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d3d9de4cdacd9c3cde2f5e3919879d39");
        } else {
            // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS, so a
            // repeated call leaves an existing table untouched; without it, a second call fails in
            // SQLite. The column order here matches the Property ordinals.
            db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'deal_detail' ('ID' INTEGER PRIMARY KEY NOT NULL ,'START' INTEGER NOT NULL ,'END' INTEGER NOT NULL ,'LAST_MODIFIED' INTEGER NOT NULL ,'DTYPE' INTEGER NOT NULL ,'SOLDS' INTEGER NOT NULL ,'STATUS' INTEGER NOT NULL ,'REFUND' INTEGER NOT NULL ,'PRICE' REAL NOT NULL ,'VALUE' REAL NOT NULL ,'MLLS' TEXT NOT NULL ,'MNAME' TEXT NOT NULL ,'BRANDNAME' TEXT NOT NULL ,'RANGE' TEXT NOT NULL ,'IMGURL' TEXT NOT NULL ,'TITLE' TEXT NOT NULL ,'CT' TEXT NOT NULL ,'SLUG' TEXT NOT NULL ,'VOICE' TEXT NOT NULL ,'TIPS' TEXT NOT NULL ,'TERMS' TEXT NOT NULL ,'MENU' TEXT NOT NULL ,'RDPLOCS' TEXT NOT NULL ,'COUPONTITLE' TEXT NOT NULL ,'DT' INTEGER);");
        }
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        Object[] objArr = {db, ifExists ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = DealDetailDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3b45856975c9183cb78e8d15d6845e1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3b45856975c9183cb78e8d15d6845e1f");
            return;
        }
        // For example, ifExists true yields DROP TABLE IF EXISTS 'deal_detail', while false yields
        // DROP TABLE 'deal_detail', which SQLite rejects if the table is missing.
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("'deal_detail'");
        db.execSQL(sb.toString());
    }

    @Override // de.greenrobot.dao.AbstractDao
    public void bindValues(SQLiteStatement stmt, DealDetail entity) {
        Object[] objArr = {stmt, entity};
        ChangeQuickRedirect changeQuickRedirect = DealDetailDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8ef3e66be7d589852d0189bffca0b62d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8ef3e66be7d589852d0189bffca0b62d");
            return;
        }
        // Any earlier bindings on the statement are cleared before all 25 values are set.
        stmt.clearBindings();
        // Bind indices are 1-based and equal the Property ordinal plus one; for example, Price
        // (ordinal 8) binds at 9.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getStart());
        stmt.bindLong(3, entity.getEnd());
        stmt.bindLong(4, entity.getLastModified());
        // The int fields are widened to long, because SQLiteStatement binds integers only as long.
        stmt.bindLong(5, (long) entity.getDtype());
        stmt.bindLong(6, (long) entity.getSolds());
        stmt.bindLong(7, (long) entity.getStatus());
        stmt.bindLong(8, (long) entity.getRefund());
        stmt.bindDouble(9, entity.getPrice());
        stmt.bindDouble(10, entity.getValue());
        // Android's bindString rejects null, so every string getter must return non-null, matching
        // the NOT NULL TEXT columns.
        stmt.bindString(11, entity.getMlls());
        stmt.bindString(12, entity.getMname());
        stmt.bindString(13, entity.getBrandname());
        stmt.bindString(14, entity.getRange());
        stmt.bindString(15, entity.getImgurl());
        stmt.bindString(16, entity.getTitle());
        stmt.bindString(17, entity.getCt());
        stmt.bindString(18, entity.getSlug());
        stmt.bindString(19, entity.getVoice());
        stmt.bindString(20, entity.getTips());
        stmt.bindString(21, entity.getTerms());
        stmt.bindString(22, entity.getMenu());
        stmt.bindString(23, entity.getRdplocs());
        stmt.bindString(24, entity.getCoupontitle());
        // Dt is always bound as a number, so rows written here never hold NULL in DT even though
        // the column allows it.
        stmt.bindLong(25, (long) entity.getDt());
    }

    @Override // de.greenrobot.dao.AbstractDao
    public Long readKey(Cursor cursor, int offset) {
        Object[] objArr = {cursor, Integer.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect = DealDetailDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b62d953c6aeed9374ef978fdea8acb54", 4611686018427387904L)) {
            // A redirected call returns the dispatched value cast to Long.
            return (Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b62d953c6aeed9374ef978fdea8acb54");
        }
        // The key is the first column of the entity's block, so with offset 3 it reads cursor
        // column 3.
        return Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override // de.greenrobot.dao.AbstractDao
    public DealDetail readEntity(Cursor cursor, int offset) {
        Object[] objArr = {cursor, Integer.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect = DealDetailDao.changeQuickRedirect;
        // Builds a new entity from 25 consecutive columns starting at offset. A NULL in DT becomes
        // 0, and the other columns are read as they are; for example, offset 0 reads PRICE from
        // column 8 as a double.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ec13c43a0a7c8127a9f88f5bd5a8954a", 4611686018427387904L) ? (DealDetail) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ec13c43a0a7c8127a9f88f5bd5a8954a") : new DealDetail(cursor.getLong(offset + 0), cursor.getLong(offset + 1), cursor.getLong(offset + 2), cursor.getLong(offset + 3), cursor.getInt(offset + 4), cursor.getInt(offset + 5), cursor.getInt(offset + 6), cursor.getInt(offset + 7), cursor.getDouble(offset + 8), cursor.getDouble(offset + 9), cursor.getString(offset + 10), cursor.getString(offset + 11), cursor.getString(offset + 12), cursor.getString(offset + 13), cursor.getString(offset + 14), cursor.getString(offset + 15), cursor.getString(offset + 16), cursor.getString(offset + 17), cursor.getString(offset + 18), cursor.getString(offset + 19), cursor.getString(offset + 20), cursor.getString(offset + 21), cursor.getString(offset + 22), cursor.getString(offset + 23), cursor.isNull(offset + 24) ? 0 : cursor.getInt(offset + 24));
    }

    @Override // de.greenrobot.dao.AbstractDao
    public void readEntity(Cursor cursor, DealDetail entity, int offset) {
        Object[] objArr = {cursor, entity, Integer.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect = DealDetailDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cee604206a3684be495c9aa6d7c7c268", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cee604206a3684be495c9aa6d7c7c268");
            return;
        }
        // Fills an existing entity in place, using the same column layout as the readEntity that
        // builds a new entity.
        entity.setId(cursor.getLong(offset + 0));
        entity.setStart(cursor.getLong(offset + 1));
        entity.setEnd(cursor.getLong(offset + 2));
        entity.setLastModified(cursor.getLong(offset + 3));
        entity.setDtype(cursor.getInt(offset + 4));
        entity.setSolds(cursor.getInt(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setRefund(cursor.getInt(offset + 7));
        entity.setPrice(cursor.getDouble(offset + 8));
        entity.setValue(cursor.getDouble(offset + 9));
        entity.setMlls(cursor.getString(offset + 10));
        entity.setMname(cursor.getString(offset + 11));
        entity.setBrandname(cursor.getString(offset + 12));
        entity.setRange(cursor.getString(offset + 13));
        entity.setImgurl(cursor.getString(offset + 14));
        entity.setTitle(cursor.getString(offset + 15));
        entity.setCt(cursor.getString(offset + 16));
        entity.setSlug(cursor.getString(offset + 17));
        entity.setVoice(cursor.getString(offset + 18));
        entity.setTips(cursor.getString(offset + 19));
        entity.setTerms(cursor.getString(offset + 20));
        entity.setMenu(cursor.getString(offset + 21));
        entity.setRdplocs(cursor.getString(offset + 22));
        entity.setCoupontitle(cursor.getString(offset + 23));
        // As in the other readEntity, a NULL in DT is stored as 0, so callers cannot tell it apart
        // from a stored 0.
        entity.setDt(cursor.isNull(offset + 24) ? 0 : cursor.getInt(offset + 24));
    }

    @Override // de.greenrobot.dao.AbstractDao
    public Long updateKeyAfterInsert(DealDetail entity, long rowId) {
        Object[] objArr = {entity, new Long(rowId)};
        ChangeQuickRedirect changeQuickRedirect = DealDetailDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "24334f9e8244a3bab10f9a16696e2121", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "24334f9e8244a3bab10f9a16696e2121");
        }
        // Because ID is declared INTEGER PRIMARY KEY, SQLite uses it as the row id, so the
        // insert's rowId is the entity's id and is written back to keep the two in step.
        entity.setId(rowId);
        return Long.valueOf(rowId);
    }

    @Override // de.greenrobot.dao.AbstractDao
    public Long getKey(DealDetail entity) {
        Object[] objArr = {entity};
        ChangeQuickRedirect changeQuickRedirect = DealDetailDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6c84bdaf196b88afe441b43a1b00dee4", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6c84bdaf196b88afe441b43a1b00dee4");
        }
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return Long.valueOf(entity.getId());
        }
        return null;
    }

    @Override // de.greenrobot.dao.AbstractDao
    public boolean isEntityUpdateable() {
        return true;
    }
}
