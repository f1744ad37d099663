/*
 * Maps ActorAcvBox beans to the ACTOR_ACV_BOX SQLite table for the greenDAO AbstractDao base,
 * keyed by the long ID column. The static createTable and dropTable run against a raw
 * SQLiteDatabase. The instance methods are callbacks for the base class: bindValues writes a bean
 * into a prepared statement, readKey and the two readEntity methods read a cursor row from a given
 * offset, and updateKeyAfterInsert and getKey keep the bean's id in step with the row. Most
 * methods first offer the call to PatchProxy through the static changeQuickRedirect and run their
 * own body only when that is null or isSupport refuses.
 */
package com.meituan.movie.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/** 
 * DAO for table "ACTOR_ACV_BOX".
*/
public class ActorAcvBoxDao extends AbstractDao<ActorAcvBox, Long> {
	/**
	 * Also read by the static table methods, which pass null as the target and true as the last
	 * argument to PatchProxy.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	public static final String TABLENAME = "ACTOR_ACV_BOX";

	public ActorAcvBoxDao(DaoConfig config) {
		super(config);
	}

	public ActorAcvBoxDao(DaoConfig config,
			DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] { db, new Boolean(
						ifNotExists) }, null, changeQuickRedirect, true)) {
			PatchProxy.accessDispatchVoid(new Object[] { db,
					new Boolean(ifNotExists) }, null, changeQuickRedirect,
					true);
		} else {
			// With ifNotExists true a repeated create is a no-op; with false, an existing table
			// makes execSQL throw.
			String constraint = ifNotExists ? "IF NOT EXISTS " : "";
			// Every column is NOT NULL, so bindValues binds all eleven; each trailing ordinal
			// equals the column's cursor offset and is one less than its bind position.
			db.execSQL("CREATE TABLE " + constraint + "'ACTOR_ACV_BOX' ("
					+ "'ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
					"'AWARD' TEXT NOT NULL ," + // 1: award
					"'AWARD_DESC' TEXT NOT NULL ," + // 2: awardDesc
					"'AWARD_URL' TEXT NOT NULL ," + // 3: awardUrl
					"'BOX_DESC' TEXT NOT NULL ," + // 4: boxDesc
					"'BOX_URL' TEXT NOT NULL ," + // 5: boxUrl
					"'FESTIVAL_NAME' TEXT NOT NULL ," + // 6: festivalName
					"'PRIZE_DESC' TEXT NOT NULL ," + // 7: prizeDesc
					"'AWARD_COUNT' INTEGER NOT NULL ," + // 8: awardCount
					"'NOM_COUNT' INTEGER NOT NULL ," + // 9: nomCount
					"'LAST_MODIFIED' INTEGER NOT NULL );"); // 10: last_modified
		}
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] { db, new Boolean(ifExists) }, null, changeQuickRedirect, true)) {
			PatchProxy.accessDispatchVoid(new Object[] { db, new Boolean(ifExists) }, null, changeQuickRedirect, true);
		} else {
			String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
					+ "'ACTOR_ACV_BOX'";
			db.execSQL(sql);
		}
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, ActorAcvBox entity) {
		// The empty branch falls through to the local binding; the return after a dispatch keeps
		// the local binding from running as well.
		if (ActorAcvBoxDao.changeQuickRedirect == null) {
		} else {
			Object[] args = { stmt, entity };
			if (PatchProxy.isSupport(args, this,
					ActorAcvBoxDao.changeQuickRedirect, false)) {
				PatchProxy.accessDispatchVoid(new Object[] { stmt, entity },
						this, ActorAcvBoxDao.changeQuickRedirect, false);
				return;
			}
		}
		// Clears values left from the previous entity on this reused statement; bind positions
		// start at 1, so award at ordinal 1 binds to position 2.
		stmt.clearBindings();
		stmt.bindLong(1, entity.getId());
		stmt.bindString(2, entity.getAward());
		stmt.bindString(3, entity.getAwardDesc());
		stmt.bindString(4, entity.getAwardUrl());
		stmt.bindString(5, entity.getBoxDesc());
		stmt.bindString(6, entity.getBoxUrl());
		stmt.bindString(7, entity.getFestivalName());
		stmt.bindString(8, entity.getPrizeDesc());
		stmt.bindLong(9, entity.getAwardCount());
		stmt.bindLong(10, entity.getNomCount());
		stmt.bindLong(11, entity.getLast_modified());
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		return cursor.getLong(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public ActorAcvBox readEntity(Cursor cursor, int offset) {
		if (ActorAcvBoxDao.changeQuickRedirect == null) {
		} else {
			Object[] args = { cursor, new Integer(offset) };
			if (PatchProxy.isSupport(args, this,
					ActorAcvBoxDao.changeQuickRedirect, false)) {
				return (ActorAcvBox) PatchProxy.accessDispatch(new Object[] {
						cursor, new Integer(offset) }, this,
						ActorAcvBoxDao.changeQuickRedirect, false);
			}
		}
		// Column i is read at offset + i: with offset 3, award comes from cursor column 4 and
		// last_modified from column 13.
		return new ActorAcvBox( //
				cursor.getLong(offset + 0), // id
				cursor.getString(offset + 1), // award
				cursor.getString(offset + 2), // awardDesc
				cursor.getString(offset + 3), // awardUrl
				cursor.getString(offset + 4), // boxDesc
				cursor.getString(offset + 5), // boxUrl
				cursor.getString(offset + 6), // festivalName
				cursor.getString(offset + 7), // prizeDesc
				cursor.getInt(offset + 8), // awardCount
				cursor.getInt(offset + 9), // nomCount
				cursor.getLong(offset + 10) // last_modified
		);
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, ActorAcvBox entity, int offset) {
		if (ActorAcvBoxDao.changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] { cursor, entity,
						new Integer(offset) }, this,
						ActorAcvBoxDao.changeQuickRedirect, false)) {
			PatchProxy.accessDispatchVoid(new Object[] { cursor, entity,
					new Integer(offset) }, this,
					ActorAcvBoxDao.changeQuickRedirect, false);
		} else {
			// Writes through the bean's setters, so each field also passes through that setter's
			// own redirect check.
			entity.setId(cursor.getLong(offset + 0));
			entity.setAward(cursor.getString(offset + 1));
			entity.setAwardDesc(cursor.getString(offset + 2));
			entity.setAwardUrl(cursor.getString(offset + 3));
			entity.setBoxDesc(cursor.getString(offset + 4));
			entity.setBoxUrl(cursor.getString(offset + 5));
			entity.setFestivalName(cursor.getString(offset + 6));
			entity.setPrizeDesc(cursor.getString(offset + 7));
			entity.setAwardCount(cursor.getInt(offset + 8));
			entity.setNomCount(cursor.getInt(offset + 9));
			entity.setLast_modified(cursor.getLong(offset + 10));
		}
	}

	/** @inheritdoc */
	@Override
	protected Long updateKeyAfterInsert(ActorAcvBox entity, long rowId) {
		if (ActorAcvBoxDao.changeQuickRedirect == null) {
		} else {
			Object[] args = { entity, new Long(rowId) };
			if (PatchProxy.isSupport(args, this,
					ActorAcvBoxDao.changeQuickRedirect, false)) {
				return (Long) PatchProxy.accessDispatch(new Object[] { entity,
						new Long(rowId) }, this,
						ActorAcvBoxDao.changeQuickRedirect, false);
			}
		}
		// ID is declared INTEGER PRIMARY KEY, which makes it the SQLite row id, so the insert's
		// rowId is the key: rowId 42 sets id to 42 and returns 42.
		entity.setId(rowId);
		return rowId;
	}

	/** @inheritdoc */
	@Override
	public Long getKey(ActorAcvBox entity) {
		if (ActorAcvBoxDao.changeQuickRedirect == null) {
		} else {
			Object[] args = { entity };
			if (PatchProxy.isSupport(args, this,
					ActorAcvBoxDao.changeQuickRedirect, false)) {
				return (Long) PatchProxy.accessDispatch(new Object[] { entity },
						this, ActorAcvBoxDao.changeQuickRedirect, false);
			}
		}
		// Null only for a null entity; an unsaved bean still returns its primitive id, 0 by
		// default, boxed as a Long.
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

}
