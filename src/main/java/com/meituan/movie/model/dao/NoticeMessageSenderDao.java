/*
 * Maps NoticeMessageSender entities to and from the NOTICE_MESSAGE_SENDER SQLite table through
 * greenDAO's AbstractDao, keyed by the String id. The schema calls create or drop the table,
 * bindValues writes an entity into a prepared statement, and readKey and the readEntity pair turn
 * a cursor row back into an entity. Properties ordinals, CREATE TABLE order, bind indices (ordinal
 * + 1) and cursor offsets (i + ordinal) must stay in step. GENDER, VIP_TYPE and USER_LEVEL may be
 * NULL in the table, but the entity holds them as int, so reads turn NULL into 0. Each method
 * except isEntityUpdateable first consults PatchProxy.isSupport and, when it reports a redirect,
 * calls PatchProxy.accessDispatch, which replaces the body everywhere but the constructors.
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

public class NoticeMessageSenderDao extends AbstractDao<NoticeMessageSender, String> {
    public static final String TABLENAME = "NOTICE_MESSAGE_SENDER";
    /**
     * Redirect handle passed to every PatchProxy check in this class, shared by all instances and
     * static methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Column descriptors for queries; each ordinal sets the bind index and cursor offset, and only
     * Id is marked as the primary key.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Id = new Property(0, String.class, "id", true, "ID");
        public static final Property Gender = new Property(1, Integer.TYPE, "gender", false, "GENDER");
        public static final Property VipType = new Property(2, Integer.TYPE, "vipType", false, "VIP_TYPE");
        /**
         * VipInfo is the only non-key text field whose column is NOT NULL, so it is handled
         * without the null checks the other strings get.
         */
        public static final Property VipInfo = new Property(3, String.class, "vipInfo", false, "VIP_INFO");
        public static final Property UserLevel = new Property(4, Integer.TYPE, "userLevel", false, "USER_LEVEL");
        public static final Property NickName = new Property(5, String.class, "nickName", false, "NICK_NAME");
        public static final Property Username = new Property(6, String.class, "username", false, "USERNAME");
        public static final Property Avatarurl = new Property(7, String.class, "avatarurl", false, "AVATARURL");
        public static final Property CityStr = new Property(8, String.class, "cityStr", false, "CITY_STR");
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    public NoticeMessageSenderDao(DaoConfig config) {
        super(config);
        Object[] params = {config};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "896159ed5008e0babe33a5106234053c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "896159ed5008e0babe33a5106234053c");
        }
    }

    public NoticeMessageSenderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Arguments are collected for PatchProxy only after super has run, so the base DAO is set
        // up whether or not a redirect applies.
        Object[] params = {config, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "aae1aaa29547d0d43139dd344d7557a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "aae1aaa29547d0d43139dd344d7557a6");
        }
    }

    public static void createTable(SQLiteDatabase db, boolean z) {
        // The flag is boxed as Byte 1 or 0 for the Object array, and the static method passes null
        // as its target.
        Object[] params = {db, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "2f06f5f3f6566fd518bc79c8e6bf9e00", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, redirect, true, "2f06f5f3f6566fd518bc79c8e6bf9e00");
        } else {
            // Only ID and VIP_INFO are NOT NULL; the three INTEGER columns and the other text
            // columns accept NULL, which shapes how readEntity maps them back.
            db.execSQL("CREATE TABLE " + (z ? "IF NOT EXISTS " : "") + "'NOTICE_MESSAGE_SENDER' ('ID' TEXT PRIMARY KEY NOT NULL ,'GENDER' INTEGER,'VIP_TYPE' INTEGER,'VIP_INFO' TEXT NOT NULL ,'USER_LEVEL' INTEGER,'NICK_NAME' TEXT,'USERNAME' TEXT,'AVATARURL' TEXT,'CITY_STR' TEXT);");
        }
    }

    public static void dropTable(SQLiteDatabase db, boolean z) {
        Object[] params = {db, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "84bd23ef22c77a570eb05e6825967ce7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, redirect, true, "84bd23ef22c77a570eb05e6825967ce7");
            return;
        }
        // With z true, IF EXISTS keeps the call from failing when the table is absent.
        db.execSQL("DROP TABLE " + (z ? "IF EXISTS " : "") + "'NOTICE_MESSAGE_SENDER'");
    }

    @Override
    public void bindValues(SQLiteStatement statement, NoticeMessageSender noticeMessageSender) {
        Object[] params = {statement, noticeMessageSender};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "53e17f069fd1bc7bb3a9a662561a1405", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "53e17f069fd1bc7bb3a9a662561a1405");
            return;
        }
        // Slots keep values from a previous execution until cleared, so this makes each null
        // string skipped below store NULL instead of another sender's value.
        statement.clearBindings();
        statement.bindString(1, noticeMessageSender.getId());
        // The int fields are always bound, so rows written here never hold NULL in GENDER,
        // VIP_TYPE or USER_LEVEL even though the schema permits it.
        statement.bindLong(2, noticeMessageSender.getGender());
        statement.bindLong(3, noticeMessageSender.getVipType());
        // vipInfo is bound without a null check, relying on the entity to carry a value for the
        // NOT NULL VIP_INFO column.
        statement.bindString(4, noticeMessageSender.getVipInfo());
        statement.bindLong(5, noticeMessageSender.getUserLevel());
        // The remaining strings are bound only when present; for example a null nickName leaves
        // index 6 unbound, so NICK_NAME is stored as NULL.
        String nickName = noticeMessageSender.getNickName();
        if (nickName != null) {
            statement.bindString(6, nickName);
        }
        String username = noticeMessageSender.getUsername();
        if (username != null) {
            statement.bindString(7, username);
        }
        String avatarurl = noticeMessageSender.getAvatarurl();
        if (avatarurl != null) {
            statement.bindString(8, avatarurl);
        }
        String cityStr = noticeMessageSender.getCityStr();
        if (cityStr != null) {
            statement.bindString(9, cityStr);
        }
    }

    @Override
    public String readKey(Cursor cursor, int i) {
        Object[] params = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The key is read from the first column of the entity's block at offset i.
        return PatchProxy.isSupport(params, this, redirect, false, "74ef05fa9b3d64716ffaeda47788908d", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(params, this, redirect, false, "74ef05fa9b3d64716ffaeda47788908d") : cursor.getString(i + 0);
    }

    @Override
    public NoticeMessageSender readEntity(Cursor cursor, int i) {
        Object[] params = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "909bca77fde76f51d9c04574519a7e98", 4611686018427387904L)) {
            return (NoticeMessageSender) PatchProxy.accessDispatch(params, this, redirect, false, "909bca77fde76f51d9c04574519a7e98");
        }
        // Nullable integer columns become 0 when NULL, so a row with GENDER NULL and one with
        // GENDER 0 produce equal entities. VIP_INFO is read directly because it is NOT NULL, and
        // the optional strings stay null.
        return new NoticeMessageSender(cursor.getString(i + 0), cursor.isNull(i + 1) ? 0 : cursor.getInt(i + 1), cursor.isNull(i + 2) ? 0 : cursor.getInt(i + 2), cursor.getString(i + 3), cursor.isNull(i + 4) ? 0 : cursor.getInt(i + 4), cursor.isNull(i + 5) ? null : cursor.getString(i + 5), cursor.isNull(i + 6) ? null : cursor.getString(i + 6), cursor.isNull(i + 7) ? null : cursor.getString(i + 7), cursor.isNull(i + 8) ? null : cursor.getString(i + 8));
    }

    @Override
    public void readEntity(Cursor cursor, NoticeMessageSender noticeMessageSender, int i) {
        Object[] params = {cursor, noticeMessageSender, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "3fe527bba9b410ccbdb6d63280b8a33d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "3fe527bba9b410ccbdb6d63280b8a33d");
            return;
        }
        // Refreshes an existing instance from the same offsets and NULL-to-0 rules as the
        // constructor path, keeping both read paths consistent.
        noticeMessageSender.setId(cursor.getString(i + 0));
        noticeMessageSender.setGender(cursor.isNull(i + 1) ? 0 : cursor.getInt(i + 1));
        noticeMessageSender.setVipType(cursor.isNull(i + 2) ? 0 : cursor.getInt(i + 2));
        noticeMessageSender.setVipInfo(cursor.getString(i + 3));
        noticeMessageSender.setUserLevel(cursor.isNull(i + 4) ? 0 : cursor.getInt(i + 4));
        noticeMessageSender.setNickName(cursor.isNull(i + 5) ? null : cursor.getString(i + 5));
        noticeMessageSender.setUsername(cursor.isNull(i + 6) ? null : cursor.getString(i + 6));
        noticeMessageSender.setAvatarurl(cursor.isNull(i + 7) ? null : cursor.getString(i + 7));
        noticeMessageSender.setCityStr(cursor.isNull(i + 8) ? null : cursor.getString(i + 8));
    }

    @Override
    public String updateKeyAfterInsert(NoticeMessageSender noticeMessageSender, long j) {
        Object[] params = {noticeMessageSender, new Long(j)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The SQLite row id j is not used because the TEXT id already set on the entity is its
        // key.
        return PatchProxy.isSupport(params, this, redirect, false, "f210dcdaf4d692c64cf8e88e41019d8b", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(params, this, redirect, false, "f210dcdaf4d692c64cf8e88e41019d8b") : noticeMessageSender.getId();
    }

    @Override
    public String getKey(NoticeMessageSender noticeMessageSender) {
        Object[] params = {noticeMessageSender};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "adf972c1b8efb53719853529dcd14362", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, false, "adf972c1b8efb53719853529dcd14362");
        }
        // A null sender yields a null key rather than an exception.
        if (noticeMessageSender != null) {
            return noticeMessageSender.getId();
        }
        return null;
    }
}
