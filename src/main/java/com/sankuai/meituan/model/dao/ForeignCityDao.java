/*
 * Maps ForeignCity entities to the ForeignCity SQLite table for the AbstractDao base class, keyed
 * by a Long id in the _id column. createTable and dropTable manage the schema. bindValues writes
 * an entity into a prepared statement, while readKey and both readEntity methods decode a cursor
 * row starting at a given offset. The nine Properties ordinals, the CREATE TABLE column order, the
 * bind indexes (ordinal plus one) and the cursor offsets (offset plus ordinal) must stay aligned,
 * so a new column has to be added in all four places. attachEntity passes this DAO's DaoSession to
 * each entity it attaches. Every method except isEntityUpdateable first asks PatchProxy whether to
 * forward the call.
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
import de.greenrobot.dao.query.Query;

public class ForeignCityDao extends AbstractDao<ForeignCity, Long> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TABLENAME = "ForeignCity";

	/**
	 * Properties of entity ForeignCity.
	 */
	public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
		/**
		 * Primary key in the _id column; because its type is INTEGER PRIMARY KEY it is SQLite's
		 * rowid, which lets updateKeyAfterInsert copy the row id into it.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property Rank = new Property(1, String.class, "rank", false, "RANK");
		public final static Property Name = new Property(2, String.class, "name", false, "NAME");
		public final static Property Lat = new Property(3, Double.class, "lat", false, "LAT");
		public final static Property Lng = new Property(4, Double.class, "lng", false, "LNG");
		public final static Property Pinyin = new Property(5, String.class, "pinyin", false, "PINYIN");
		/**
		 * A Boolean stored as INTEGER: bindValues writes 1 or 0, and the readers treat any nonzero
		 * value as true.
		 */
		public final static Property IsOpen = new Property(6, Boolean.class, "isOpen", false, "IS_OPEN");
		public final static Property DivisionStr = new Property(7, String.class, "divisionStr", false, "DIVISION_STR");
		/**
		 * Uses primitive long.class, unlike the nullable wrapper types above, to match the NOT
		 * NULL column.
		 */
		public final static Property CityGroupId = new Property(8, long.class, "cityGroupId", false, "CITY_GROUP_ID");
	}

	/**
	 * Kept for attachEntity, which hands it to each entity this DAO attaches.
	 */
	private DaoSession daoSession;

    private Query<ForeignCity> cityGroup_CityListQuery;

    /**
     * Java requires super to run first, so the base class is already built from config and session
     * even when PatchProxy handles the rest.
     */
    public ForeignCityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        if (PatchProxy.isSupport(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "9135bee946712ac65cb460656fa5f515", 4611686018427387904L, new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "9135bee946712ac65cb460656fa5f515", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
            return;
        }
        this.daoSession = daoSession;
    }

	/**
	 * Creates the underlying database table.
	 */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // createTable is static, so PatchProxy receives null as the target object.
        if (PatchProxy.isSupport(new Object[]{db, new Byte((byte) 0)}, null, changeQuickRedirect, true, "5a14d6b2d2fdf17e4848e6c699fd3054", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte((byte) 0)}, null, changeQuickRedirect, true, "5a14d6b2d2fdf17e4848e6c699fd3054", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
		// With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS 'ForeignCity', so
		// running it against an existing table does nothing instead of failing.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// Columns appear in Properties ordinal order; only CITY_GROUP_ID is NOT NULL, matching the
		// primitive cityGroupId field.
		db.execSQL("CREATE TABLE " + constraint + "'ForeignCity' (" + //
				"'_id' INTEGER PRIMARY KEY ," + // 0: id
				"'RANK' TEXT," + // 1: rank
				"'NAME' TEXT," + // 2: name
				"'LAT' REAL," + // 3: lat
				"'LNG' REAL," + // 4: lng
				"'PINYIN' TEXT," + // 5: pinyin
				"'IS_OPEN' INTEGER," + // 6: isOpen
				"'DIVISION_STR' TEXT," + // 7: divisionStr
				"'CITY_GROUP_ID' INTEGER NOT NULL );"); // 8: cityGroupId
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, new Byte((byte) 1)}, null, changeQuickRedirect, true, "5214cfdbc0bcbad93c92257522db07eb", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte((byte) 1)}, null, changeQuickRedirect, true, "5214cfdbc0bcbad93c92257522db07eb", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
		// The IF EXISTS clause keeps the statement from failing when the table is absent.
		String sql = "DROP TABLE IF EXISTS 'ForeignCity'";
		db.execSQL(sql);
	}

	@Override
	public void bindValues(SQLiteStatement stmt, ForeignCity entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "1ba0f264fc22a18cf7fc739bc867feb1", 4611686018427387904L, new Class[]{SQLiteStatement.class, ForeignCity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "1ba0f264fc22a18cf7fc739bc867feb1", new Class[]{SQLiteStatement.class, ForeignCity.class}, Void.TYPE);
            return;
        }
		// The statement is reused for each row and null fields are skipped, so clearing it stops
		// the previous entity's values from leaking into this row.
		stmt.clearBindings();
 
		Long id = entity.getId();
		if (id != null) {
			// The bind index is the ordinal plus one: id (ordinal 0) goes to index 1 and
			// cityGroupId (ordinal 8) to index 9. A null id is left unbound, and SQLite then
			// assigns the rowid on insert.
			stmt.bindLong(1, id);
		}

		String rank = entity.getRank();
		if (rank != null) {
			stmt.bindString(2, rank);
		}

		String name = entity.getName();
		if (name != null) {
			stmt.bindString(3, name);
		}

		Double lat = entity.getLat();
		if (lat != null) {
			stmt.bindDouble(4, lat);
		}

		Double lng = entity.getLng();
		if (lng != null) {
			stmt.bindDouble(5, lng);
		}

		String pinyin = entity.getPinyin();
		if (pinyin != null) {
			stmt.bindString(6, pinyin);
		}
 
		Boolean isOpen = entity.getIsOpen();
		if (isOpen != null) {
			// true binds 1 and false binds 0; a null flag leaves IS_OPEN NULL, the Boolean's third
			// state.
			stmt.bindLong(7, isOpen ? 1L: 0L);
		}

		String divisionStr = entity.getDivisionStr();
		if (divisionStr != null) {
			stmt.bindString(8, divisionStr);
		}
		// There is no null check because the getter returns a primitive, so index 9 is bound every
		// time and the NOT NULL constraint holds.
		stmt.bindLong(9, entity.getCityGroupId());
	}

    @Override
    public void attachEntity(ForeignCity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "abcedeea3dc3a23c3bfab81320e0a6be", 4611686018427387904L, new Class[]{ForeignCity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "abcedeea3dc3a23c3bfab81320e0a6be", new Class[]{ForeignCity.class}, Void.TYPE);
            return;
        }
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, giving it this DAO's session and,
        // through that, its ForeignCityDao.
        entity.setDaoSession(daoSession);
    }

	@Override
	public Long readKey(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "13289c3707c7700d27bbf85d6fa3a06f", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "13289c3707c7700d27bbf85d6fa3a06f", new Class[]{Cursor.class, Integer.TYPE}, Long.class);
        }
		// The key column sits at offset + 0; a NULL there becomes a null Long rather than 0.
		return cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0);
	}    

    @Override
    public ForeignCity readEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "41122b5cd750df3e2e606c90f6de2aee", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, ForeignCity.class)) {
            return (ForeignCity) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "41122b5cd750df3e2e606c90f6de2aee", new Class[]{Cursor.class, Integer.TYPE}, ForeignCity.class);
        }
        // Each nullable column is tested with isNull first because getLong, getDouble and getShort
        // return primitives that cannot express NULL; cityGroupId at offset 8 is read directly
        // since its column is NOT NULL.
        return new ForeignCity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // rank
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // lat
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // lng
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pinyin
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isOpen
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // divisionStr
            cursor.getLong(offset + 8) // cityGroupId
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, ForeignCity entity, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "faf0d2e6244806d7f90a74284448b0dc", 4611686018427387904L, new Class[]{Cursor.class, ForeignCity.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "faf0d2e6244806d7f90a74284448b0dc", new Class[]{Cursor.class, ForeignCity.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRank(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLat(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setLng(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setPinyin(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // A stored 1 becomes true and 0 becomes false; getShort reads the INTEGER that bindValues
        // wrote.
        entity.setIsOpen(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setDivisionStr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Goes through setCityGroupId, so this assignment is also subject to that setter's
        // PatchProxy check.
        entity.setCityGroupId(cursor.getLong(offset + 8));
     }
    
	@Override
	public Long updateKeyAfterInsert(ForeignCity entity, long rowId) {
        if (PatchProxy.isSupport(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "8ab813dae847ca7dd9ccb178f73c1df6", 4611686018427387904L, new Class[]{ForeignCity.class, Long.TYPE}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "8ab813dae847ca7dd9ccb178f73c1df6", new Class[]{ForeignCity.class, Long.TYPE}, Long.class);
        }
		// Because _id is INTEGER PRIMARY KEY, the insert's row id is the key: an insert returning
		// rowId 42 sets the entity's id to 42 and returns 42.
		entity.setId(rowId);
		return rowId;
	}
    
	@Override
	public Long getKey(ForeignCity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "d4ecae5d642d8974b9e8343bd311615c", 4611686018427387904L, new Class[]{ForeignCity.class}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "d4ecae5d642d8974b9e8343bd311615c", new Class[]{ForeignCity.class}, Long.class);
        }
		// A null entity gives a null key, as does an entity whose id is still unset.
		if(entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

    @Override    
    public boolean isEntityUpdateable() {
        return true;
    }

}
