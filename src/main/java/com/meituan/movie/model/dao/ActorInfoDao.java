/*
 * Maps ActorInfo objects to and from the ACTOR_INFO SQLite table for greenDAO's AbstractDao, keyed
 * by a long ID. The Properties ordinals, the CREATE TABLE column list, the bind indexes in
 * bindValues and the cursor positions in both readEntity methods all follow one order of 40
 * columns, so the column with ordinal n is bound at index n+1 and read at offset+n. createTable
 * and dropTable are static and work on a raw database before any DAO exists. The instance methods
 * are callbacks that AbstractDao invokes on insert, load, refresh and key lookup. Every method and
 * constructor except isEntityUpdateable first asks PatchProxy whether a redirect is registered in
 * changeQuickRedirect, and if so hands the call to PatchProxy.accessDispatch instead of running
 * the rest of its own body.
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
 * DAO for table "ACTOR_INFO".
*/
public class ActorInfoDao extends AbstractDao<ActorInfo, Long> {

    /**
     * Table name that greenDAO uses when building its statements. It must stay equal to the
     * literal 'ACTOR_INFO' written into createTable and dropTable, because those methods do not
     * read this constant.
     */
    public static final String TABLENAME = "ACTOR_INFO";
    /**
     * Static, so it is shared by every ActorInfoDao instance and by the static table methods. Each
     * guarded method passes it to PatchProxy.isSupport, so setting it once affects all of them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Properties of entity ActorInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Separate hook slot for the nested Properties class. Properties has no methods, so
         * nothing in it passes this field to PatchProxy.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Each Property takes the ordinal, the Java type, the entity field name, the primary-key
         * flag and the column name. Id is the only one flagged as primary key. The ordinal is the
         * column's position: bindValues binds it at ordinal + 1 and readEntity reads it at offset
         * + ordinal.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Cnm = new Property(1, String.class, "cnm", false, "CNM");
        public final static Property Enm = new Property(2, String.class, "enm", false, "ENM");
        public final static Property Sexy = new Property(3, String.class, "sexy", false, "SEXY");
        public final static Property Birthday = new Property(4, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Constellation = new Property(5, String.class, "constellation", false, "CONSTELLATION");
        public final static Property BloodType = new Property(6, String.class, "bloodType", false, "BLOOD_TYPE");
        public final static Property Birthplace = new Property(7, String.class, "birthplace", false, "BIRTHPLACE");
        public final static Property Desc = new Property(8, String.class, "desc", false, "DESC");
        public final static Property Avatar = new Property(9, String.class, "avatar", false, "AVATAR");
        public final static Property PhotoList = new Property(10, String.class, "photoList", false, "PHOTO_LIST");
        /**
         * Properties typed int, such as PhotoNum, are stored in INTEGER columns through bindLong
         * and read back with getInt. Only values that fit in an int round-trip unchanged.
         */
        public final static Property PhotoNum = new Property(11, int.class, "photoNum", false, "PHOTO_NUM");
        /**
         * Properties typed long (LastModified, Present, AttachUserId, SumBox) keep their full
         * 64-bit values through bindLong and getLong.
         */
        public final static Property LastModified = new Property(12, long.class, "lastModified", false, "LAST_MODIFIED");
        public final static Property FollowCount = new Property(13, int.class, "followCount", false, "FOLLOW_COUNT");
        public final static Property FollowRank = new Property(14, int.class, "followRank", false, "FOLLOW_RANK");
        public final static Property FollowState = new Property(15, int.class, "followState", false, "FOLLOW_STATE");
        public final static Property Representative = new Property(16, String.class, "representative", false, "REPRESENTATIVE");
        public final static Property Titles = new Property(17, String.class, "titles", false, "TITLES");
        public final static Property BgImg = new Property(18, String.class, "bgImg", false, "BG_IMG");
        public final static Property Height = new Property(19, int.class, "height", false, "HEIGHT");
        public final static Property DeathDate = new Property(20, String.class, "deathDate", false, "DEATH_DATE");
        public final static Property Present = new Property(21, long.class, "present", false, "PRESENT");
        public final static Property AttachUserId = new Property(22, long.class, "attachUserId", false, "ATTACH_USER_ID");
        public final static Property SendWord = new Property(23, String.class, "sendWord", false, "SEND_WORD");
        public final static Property ReceiveWord = new Property(24, String.class, "receiveWord", false, "RECEIVE_WORD");
        public final static Property PresentImg = new Property(25, String.class, "presentImg", false, "PRESENT_IMG");
        public final static Property UserDailyPresent = new Property(26, int.class, "userDailyPresent", false, "USER_DAILY_PRESENT");
        public final static Property Nationality = new Property(27, String.class, "nationality", false, "NATIONALITY");
        public final static Property Nation = new Property(28, String.class, "nation", false, "NATION");
        public final static Property Zodiac = new Property(29, String.class, "zodiac", false, "ZODIAC");
        public final static Property GraduateSchool = new Property(30, String.class, "graduateSchool", false, "GRADUATE_SCHOOL");
        public final static Property Company = new Property(31, String.class, "company", false, "COMPANY");
        public final static Property DieLoc = new Property(32, String.class, "dieLoc", false, "DIE_LOC");
        public final static Property FansName = new Property(33, String.class, "fansName", false, "FANS_NAME");
        public final static Property SignImg = new Property(34, String.class, "signImg", false, "SIGN_IMG");
        public final static Property GovSite = new Property(35, String.class, "govSite", false, "GOV_SITE");
        public final static Property AliasName = new Property(36, String.class, "aliasName", false, "ALIAS_NAME");
        public final static Property SumBox = new Property(37, long.class, "sumBox", false, "SUM_BOX");
        public final static Property BoardUrl = new Property(38, String.class, "boardUrl", false, "BOARD_URL");
        /**
         * CelebrityAlias is the last column at ordinal 39. A full row therefore has 40 columns,
         * and bindValues ends at index 40.
         */
        public final static Property CelebrityAlias = new Property(39, String.class, "celebrityAlias", false, "CELEBRITY_ALIAS");
    }


    /**
     * Used when the DAO runs without a session. Java requires super(config) to run first, so the
     * base setup has always happened by the time the redirect check runs.
     */
    public ActorInfoDao(DaoConfig config) {
        super(config);
        // The config is wrapped in an Object[] so PatchProxy receives the constructor's arguments
        // as one list, together with this instance as the receiver.
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, "d8556342999c0b0791fbd305952f1fca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, "d8556342999c0b0791fbd305952f1fca");
        }
    }
    
    /**
     * Session-bound variant: the DaoSession is handed to AbstractDao along with the config. As in
     * the other constructor, the redirect check comes only after the superclass has been set up.
     */
    public ActorInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        if (PatchProxy.isSupport(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "85c437c3c9e91abd12011d93ae7abcd8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "85c437c3c9e91abd12011d93ae7abcd8");
        }
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The boolean is boxed as a Byte, 1 or 0, so it fits the Object[] argument list. The
        // receiver is null because the method is static, and the flag passed is true here while
        // the instance methods pass false.
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "04d40a10d779d22188ad7949a1cc8e08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "04d40a10d779d22188ad7949a1cc8e08");
            return;
        }
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS 'ACTOR_INFO'
        // (...), so running it against an existing table does nothing instead of making execSQL
        // throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. Every column is NOT NULL, so each
        // field must have a value on insert. ID, declared as INTEGER PRIMARY KEY, becomes an alias
        // of SQLite's rowid.
        db.execSQL("CREATE TABLE " + constraint + "'ACTOR_INFO' (" +
                "'ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "'CNM' TEXT NOT NULL ," + // 1: cnm
                "'ENM' TEXT NOT NULL ," + // 2: enm
                "'SEXY' TEXT NOT NULL ," + // 3: sexy
                "'BIRTHDAY' TEXT NOT NULL ," + // 4: birthday
                "'CONSTELLATION' TEXT NOT NULL ," + // 5: constellation
                "'BLOOD_TYPE' TEXT NOT NULL ," + // 6: bloodType
                "'BIRTHPLACE' TEXT NOT NULL ," + // 7: birthplace
                "'DESC' TEXT NOT NULL ," + // 8: desc
                "'AVATAR' TEXT NOT NULL ," + // 9: avatar
                "'PHOTO_LIST' TEXT NOT NULL ," + // 10: photoList
                "'PHOTO_NUM' INTEGER NOT NULL ," + // 11: photoNum
                "'LAST_MODIFIED' INTEGER NOT NULL ," + // 12: lastModified
                "'FOLLOW_COUNT' INTEGER NOT NULL ," + // 13: followCount
                "'FOLLOW_RANK' INTEGER NOT NULL ," + // 14: followRank
                "'FOLLOW_STATE' INTEGER NOT NULL ," + // 15: followState
                "'REPRESENTATIVE' TEXT NOT NULL ," + // 16: representative
                "'TITLES' TEXT NOT NULL ," + // 17: titles
                "'BG_IMG' TEXT NOT NULL ," + // 18: bgImg
                "'HEIGHT' INTEGER NOT NULL ," + // 19: height
                "'DEATH_DATE' TEXT NOT NULL ," + // 20: deathDate
                "'PRESENT' INTEGER NOT NULL ," + // 21: present
                "'ATTACH_USER_ID' INTEGER NOT NULL ," + // 22: attachUserId
                "'SEND_WORD' TEXT NOT NULL ," + // 23: sendWord
                "'RECEIVE_WORD' TEXT NOT NULL ," + // 24: receiveWord
                "'PRESENT_IMG' TEXT NOT NULL ," + // 25: presentImg
                "'USER_DAILY_PRESENT' INTEGER NOT NULL ," + // 26: userDailyPresent
                "'NATIONALITY' TEXT NOT NULL ," + // 27: nationality
                "'NATION' TEXT NOT NULL ," + // 28: nation
                "'ZODIAC' TEXT NOT NULL ," + // 29: zodiac
                "'GRADUATE_SCHOOL' TEXT NOT NULL ," + // 30: graduateSchool
                "'COMPANY' TEXT NOT NULL ," + // 31: company
                "'DIE_LOC' TEXT NOT NULL ," + // 32: dieLoc
                "'FANS_NAME' TEXT NOT NULL ," + // 33: fansName
                "'SIGN_IMG' TEXT NOT NULL ," + // 34: signImg
                "'GOV_SITE' TEXT NOT NULL ," + // 35: govSite
                "'ALIAS_NAME' TEXT NOT NULL ," + // 36: aliasName
                "'SUM_BOX' INTEGER NOT NULL ," + // 37: sumBox
                "'BOARD_URL' TEXT NOT NULL ," + // 38: boardUrl
                "'CELEBRITY_ALIAS' TEXT NOT NULL );"); // 39: celebrityAlias
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "ac8905b356bd77b9d81480e45c503b0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "ac8905b356bd77b9d81480e45c503b0c");
            return;
        }
        // dropTable(db, true) runs DROP TABLE IF EXISTS 'ACTOR_INFO', which is skipped when the
        // table is absent. With false, dropping a missing table makes execSQL throw an
        // SQLiteException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS ": "") + "'ACTOR_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, ActorInfo entity) {
        // When a redirect is registered, the dispatched call replaces the whole body and nothing
        // is bound to the statement here.
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "d302e1043765374977aa5f8c8138221a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "d302e1043765374977aa5f8c8138221a");
            return;
        }
        // The same statement object can be bound for many entities in turn, so bindings left from
        // the previous entity are cleared before new ones are set.
        stmt.clearBindings();
        // Bind indexes are 1-based, one more than the Property ordinal. For example, id (ordinal
        // 0) goes to index 1 and photoNum (ordinal 11) goes to index 12. The id is always bound,
        // so the inserted row takes the entity's own id.
        stmt.bindLong(1, entity.getId());
        // Android's bindString throws IllegalArgumentException for a null value. Every String
        // getter must therefore return non-null here, which matches the NOT NULL text columns.
        stmt.bindString(2, entity.getCnm());
        stmt.bindString(3, entity.getEnm());
        stmt.bindString(4, entity.getSexy());
        stmt.bindString(5, entity.getBirthday());
        stmt.bindString(6, entity.getConstellation());
        stmt.bindString(7, entity.getBloodType());
        stmt.bindString(8, entity.getBirthplace());
        stmt.bindString(9, entity.getDesc());
        stmt.bindString(10, entity.getAvatar());
        stmt.bindString(11, entity.getPhotoList());
        // The int value is widened to long for bindLong. readEntity reads it back from position
        // offset + 11 with getInt.
        stmt.bindLong(12, entity.getPhotoNum());
        stmt.bindLong(13, entity.getLastModified());
        stmt.bindLong(14, entity.getFollowCount());
        stmt.bindLong(15, entity.getFollowRank());
        stmt.bindLong(16, entity.getFollowState());
        stmt.bindString(17, entity.getRepresentative());
        stmt.bindString(18, entity.getTitles());
        stmt.bindString(19, entity.getBgImg());
        stmt.bindLong(20, entity.getHeight());
        stmt.bindString(21, entity.getDeathDate());
        stmt.bindLong(22, entity.getPresent());
        stmt.bindLong(23, entity.getAttachUserId());
        stmt.bindString(24, entity.getSendWord());
        stmt.bindString(25, entity.getReceiveWord());
        stmt.bindString(26, entity.getPresentImg());
        stmt.bindLong(27, entity.getUserDailyPresent());
        stmt.bindString(28, entity.getNationality());
        stmt.bindString(29, entity.getNation());
        stmt.bindString(30, entity.getZodiac());
        stmt.bindString(31, entity.getGraduateSchool());
        stmt.bindString(32, entity.getCompany());
        stmt.bindString(33, entity.getDieLoc());
        stmt.bindString(34, entity.getFansName());
        stmt.bindString(35, entity.getSignImg());
        stmt.bindString(36, entity.getGovSite());
        stmt.bindString(37, entity.getAliasName());
        stmt.bindLong(38, entity.getSumBox());
        stmt.bindString(39, entity.getBoardUrl());
        // Index 40 is the last placeholder, one for each of the 40 columns that createTable
        // declares.
        stmt.bindString(40, entity.getCelebrityAlias());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is boxed as an Integer for the argument list, and a redirected call's result
        // is cast back to the Long key type.
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "0962893d5151f65dc65a37caa0ec7a61", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "0962893d5151f65dc65a37caa0ec7a61");
        }
        // The key is the first of this entity's columns, so it is read at offset + 0 and autoboxed
        // to Long.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ActorInfo readEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "c0f7c4b7b19eece60bbbc17fb7638039", 4611686018427387904L)) {
            return (ActorInfo) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "c0f7c4b7b19eece60bbbc17fb7638039");
        }
        // The arguments follow the ActorInfo constructor's parameter order, which must match the
        // column order. The offset shifts every read when this entity's columns do not start at
        // column 0. For example, with offset 5, id comes from column 5 and celebrityAlias from
        // column 44.
        return new ActorInfo(
            cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // cnm
            cursor.getString(offset + 2), // enm
            cursor.getString(offset + 3), // sexy
            cursor.getString(offset + 4), // birthday
            cursor.getString(offset + 5), // constellation
            cursor.getString(offset + 6), // bloodType
            cursor.getString(offset + 7), // birthplace
            cursor.getString(offset + 8), // desc
            cursor.getString(offset + 9), // avatar
            cursor.getString(offset + 10), // photoList
            cursor.getInt(offset + 11), // photoNum
            cursor.getLong(offset + 12), // lastModified
            cursor.getInt(offset + 13), // followCount
            cursor.getInt(offset + 14), // followRank
            cursor.getInt(offset + 15), // followState
            cursor.getString(offset + 16), // representative
            cursor.getString(offset + 17), // titles
            cursor.getString(offset + 18), // bgImg
            cursor.getInt(offset + 19), // height
            cursor.getString(offset + 20), // deathDate
            cursor.getLong(offset + 21), // present
            cursor.getLong(offset + 22), // attachUserId
            cursor.getString(offset + 23), // sendWord
            cursor.getString(offset + 24), // receiveWord
            cursor.getString(offset + 25), // presentImg
            cursor.getInt(offset + 26), // userDailyPresent
            cursor.getString(offset + 27), // nationality
            cursor.getString(offset + 28), // nation
            cursor.getString(offset + 29), // zodiac
            cursor.getString(offset + 30), // graduateSchool
            cursor.getString(offset + 31), // company
            cursor.getString(offset + 32), // dieLoc
            cursor.getString(offset + 33), // fansName
            cursor.getString(offset + 34), // signImg
            cursor.getString(offset + 35), // govSite
            cursor.getString(offset + 36), // aliasName
            cursor.getLong(offset + 37), // sumBox
            cursor.getString(offset + 38), // boardUrl
            cursor.getString(offset + 39) // celebrityAlias
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ActorInfo entity, int offset) {
        // If this call is redirected, the passed entity is left for the dispatched code to fill,
        // and none of the setters below run.
        if (PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "849b0ec61cf4bba274f261d0ad856d71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "849b0ec61cf4bba274f261d0ad856d71");
            return;
        }
        // Fills an existing instance in place instead of allocating a new one, using the same
        // positions as the constructor-based readEntity. Both methods must change together
        // whenever a column is added or moved.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCnm(cursor.getString(offset + 1));
        entity.setEnm(cursor.getString(offset + 2));
        entity.setSexy(cursor.getString(offset + 3));
        entity.setBirthday(cursor.getString(offset + 4));
        entity.setConstellation(cursor.getString(offset + 5));
        entity.setBloodType(cursor.getString(offset + 6));
        entity.setBirthplace(cursor.getString(offset + 7));
        entity.setDesc(cursor.getString(offset + 8));
        entity.setAvatar(cursor.getString(offset + 9));
        entity.setPhotoList(cursor.getString(offset + 10));
        entity.setPhotoNum(cursor.getInt(offset + 11));
        entity.setLastModified(cursor.getLong(offset + 12));
        entity.setFollowCount(cursor.getInt(offset + 13));
        entity.setFollowRank(cursor.getInt(offset + 14));
        entity.setFollowState(cursor.getInt(offset + 15));
        entity.setRepresentative(cursor.getString(offset + 16));
        entity.setTitles(cursor.getString(offset + 17));
        entity.setBgImg(cursor.getString(offset + 18));
        entity.setHeight(cursor.getInt(offset + 19));
        entity.setDeathDate(cursor.getString(offset + 20));
        entity.setPresent(cursor.getLong(offset + 21));
        entity.setAttachUserId(cursor.getLong(offset + 22));
        entity.setSendWord(cursor.getString(offset + 23));
        entity.setReceiveWord(cursor.getString(offset + 24));
        entity.setPresentImg(cursor.getString(offset + 25));
        entity.setUserDailyPresent(cursor.getInt(offset + 26));
        entity.setNationality(cursor.getString(offset + 27));
        entity.setNation(cursor.getString(offset + 28));
        entity.setZodiac(cursor.getString(offset + 29));
        entity.setGraduateSchool(cursor.getString(offset + 30));
        entity.setCompany(cursor.getString(offset + 31));
        entity.setDieLoc(cursor.getString(offset + 32));
        entity.setFansName(cursor.getString(offset + 33));
        entity.setSignImg(cursor.getString(offset + 34));
        entity.setGovSite(cursor.getString(offset + 35));
        entity.setAliasName(cursor.getString(offset + 36));
        entity.setSumBox(cursor.getLong(offset + 37));
        entity.setBoardUrl(cursor.getString(offset + 38));
        entity.setCelebrityAlias(cursor.getString(offset + 39));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(ActorInfo entity, long rowId) {
        // rowId is boxed as a Long for PatchProxy. When the call is redirected, setId is not
        // called here and the dispatched result is returned instead.
        if (PatchProxy.isSupport(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "acdb84bed87a059530c480a0e495f1c7", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "acdb84bed87a059530c480a0e495f1c7");
        }
        // rowId is SQLite's row id for the inserted row. Because ID is an INTEGER PRIMARY KEY,
        // rowId equals the id that bindValues bound, so writing it back keeps the entity and its
        // row in step. For example, inserting an entity with id 42 returns rowId 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ActorInfo entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "ca56c42fa6b9e48d856d41301c122a45", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "ca56c42fa6b9e48d856d41301c122a45");
        }
        // A null entity yields a null key instead of an exception; otherwise the entity's id is
        // returned as a Long.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that ActorInfo rows may be updated in place. This
        // method has no PatchProxy check, so its answer is fixed.
        return true;
    }
    
}
