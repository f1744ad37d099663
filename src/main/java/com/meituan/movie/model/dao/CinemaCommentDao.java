/*
 * Maps CinemaComment objects to rows of the CINEMA_COMMENT table through the greenDAO AbstractDao
 * contract, using thirteen columns and no primary key, since the key type is Void. The base class
 * calls bindValues to fill an insert or update statement, and one of the two readEntity variants
 * to build or refill an entity from a cursor row. Both paths depend on the column order fixed by
 * the ordinals in Properties. The constructors, bindValues and both readEntity methods first ask
 * PatchProxy whether a replacement is registered in changeQuickRedirect, and if one is, they hand
 * the call to it instead of running their own body.
 */
package com.meituan.movie.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class CinemaCommentDao extends AbstractDao<CinemaComment, Void> {
    public static final String TABLENAME = "CINEMA_COMMENT";
    /**
     * Static hook read by every PatchProxy.isSupport call in this class; it is public and
     * non-final, so code outside the class can assign it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Column descriptors whose first argument is the ordinal: the cursor column index counted from
     * offset, and one less than the statement bind index. Declaration order here therefore has no
     * effect. No descriptor is flagged as a primary key.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Avatarurl = new Property(3, String.class, "avatarurl", false, "AVATARURL");
        public static final Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public static final Property Id = new Property(0, Long.TYPE, "id", false, "ID");
        public static final Property NickName = new Property(11, String.class, "nickName", false, "NICK_NAME");
        public static final Property Nick = new Property(1, String.class, "nick", false, "NICK");
        public static final Property S1 = new Property(6, Float.TYPE, "s1", false, "S1");
        public static final Property S2 = new Property(7, Float.TYPE, "s2", false, "S2");
        public static final Property S3 = new Property(8, Float.TYPE, "s3", false, "S3");
        public static final Property S = new Property(5, Float.TYPE, "s", false, "S");
        public static final Property Time = new Property(4, String.class, "time", false, "TIME");
        public static final Property UserId = new Property(12, Long.TYPE, "userId", false, "USER_ID");
        public static final Property VipInfo = new Property(10, String.class, "vipInfo", false, "VIP_INFO");
        public static final Property VipType = new Property(9, Integer.TYPE, "vipType", false, "VIP_TYPE");
    }

    public CinemaCommentDao(DaoConfig config) {
        super(config);
        Object[] obj = {config};
        ChangeQuickRedirect changeQuickRedirect = CinemaCommentDao.changeQuickRedirect;
        // When isSupport reports a registered replacement, accessDispatch runs it after the
        // superclass constructor has already finished.
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "5a79fb3b1c41de7b3266faaf0d9f6d1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "5a79fb3b1c41de7b3266faaf0d9f6d1f");
        }
    }

    public CinemaCommentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] obj = {config, daoSession};
        ChangeQuickRedirect changeQuickRedirect = CinemaCommentDao.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "948709391e5bbf524c81326c4fc77c82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "948709391e5bbf524c81326c4fc77c82");
        }
    }

    /**
     * Binds parameter i to the property with ordinal i-1, so VipType (ordinal 9) goes to index 10
     * and UserId (ordinal 12) to index 13. clearBindings runs first so that values from an earlier
     * use of the statement are dropped. Every String getter must return non-null here, since
     * Android's bindString rejects null; floats are widened to double for bindDouble.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, CinemaComment entity) {
        Object[] obj = {stmt, entity};
        ChangeQuickRedirect changeQuickRedirect = CinemaCommentDao.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "4d79b23ea3113439bb2e92d1319cd426", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "4d79b23ea3113439bb2e92d1319cd426");
            // The early return skips the local binding, so only the replacement fills the
            // statement.
            return;
        }
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, entity.getNick());
        stmt.bindString(3, entity.getContent());
        stmt.bindString(4, entity.getAvatarurl());
        stmt.bindString(5, entity.getTime());
        stmt.bindDouble(6, entity.getS());
        stmt.bindDouble(7, entity.getS1());
        stmt.bindDouble(8, entity.getS2());
        stmt.bindDouble(9, entity.getS3());
        stmt.bindLong(10, entity.getVipType());
        stmt.bindString(11, entity.getVipInfo());
        stmt.bindString(12, entity.getNickName());
        stmt.bindLong(13, entity.getUserId());
    }

    /**
     * No key column exists, so the cursor is not read and null is returned for every row.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * Builds a new entity from thirteen consecutive columns in ordinal order, starting at offset:
     * offset 0 reads columns 0 to 12, and offset 4 reads columns 4 to 16. The constructor
     * arguments follow the same order, so any reorder of CinemaComment's constructor must be
     * mirrored here.
     */
    @Override
    public CinemaComment readEntity(Cursor cursor, int offset) {
        Object[] obj = {cursor, offset};
        ChangeQuickRedirect changeQuickRedirect = CinemaCommentDao.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "4739279caf737b9c2ea3d510f48d4c30", 4611686018427387904L)) {
            return (CinemaComment) PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "4739279caf737b9c2ea3d510f48d4c30");
        }
        return new CinemaComment(cursor.getLong(offset + 0), cursor.getString(offset + 1), cursor.getString(offset + 2), cursor.getString(offset + 3), cursor.getString(offset + 4), cursor.getFloat(offset + 5), cursor.getFloat(offset + 6), cursor.getFloat(offset + 7), cursor.getFloat(offset + 8), cursor.getInt(offset + 9), cursor.getString(offset + 10), cursor.getString(offset + 11), cursor.getLong(offset + 12));
    }

    /**
     * Overwrites every field of an existing entity from the same thirteen columns as the
     * constructing variant, so the two readEntity methods and bindValues must stay in step.
     */
    @Override
    public void readEntity(Cursor cursor, CinemaComment entity, int offset) {
        Object[] obj = {cursor, entity, offset};
        ChangeQuickRedirect changeQuickRedirect = CinemaCommentDao.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "854a05a93b7fcb42b13756630afb07b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "854a05a93b7fcb42b13756630afb07b2");
            return;
        }
        entity.setId(cursor.getLong(offset + 0));
        entity.setNick(cursor.getString(offset + 1));
        entity.setContent(cursor.getString(offset + 2));
        entity.setAvatarurl(cursor.getString(offset + 3));
        entity.setTime(cursor.getString(offset + 4));
        entity.setS(cursor.getFloat(offset + 5));
        entity.setS1(cursor.getFloat(offset + 6));
        entity.setS2(cursor.getFloat(offset + 7));
        entity.setS3(cursor.getFloat(offset + 8));
        entity.setVipType(cursor.getInt(offset + 9));
        entity.setVipInfo(cursor.getString(offset + 10));
        entity.setNickName(cursor.getString(offset + 11));
        entity.setUserId(cursor.getLong(offset + 12));
    }

    /**
     * With no key there is nothing to copy back after the insert, so rowId is ignored and null is
     * returned.
     */
    @Override
    public Void updateKeyAfterInsert(CinemaComment entity, long rowId) {
        return null;
    }

    /**
     * Always null, so the base class gets no key for any entity of this type.
     */
    @Override
    public Void getKey(CinemaComment entity) {
        return null;
    }

    /**
     * Constant true for every entity of this type, reported to the greenDAO base class.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
}
