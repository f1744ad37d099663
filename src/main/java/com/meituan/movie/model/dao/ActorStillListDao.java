/*
 * Maps ActorStillList beans to the ACTOR_STILL_LIST table, which has a long ID key, an optional
 * DATA blob and a LAST_MODIFIED integer. The static createTable and dropTable work on a raw
 * SQLiteDatabase. The instance callbacks let the AbstractDao base bind a bean into a statement,
 * build or refill one from a cursor row at an offset, and copy the row id back after an insert.
 * Most methods first hand the call to PatchProxy when the static changeQuickRedirect is set and
 * isSupport accepts it.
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
 * DAO for table "ACTOR_STILL_LIST".
*/
public class ActorStillListDao extends AbstractDao<ActorStillList, Long> {
	/**
	 * Static, so one assignment affects every instance and both static table methods.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	public static final String TABLENAME = "ACTOR_STILL_LIST";

	public ActorStillListDao(DaoConfig config) {
		super(config);
	}

	public ActorStillListDao(DaoConfig config,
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
			// Makes a repeated create a no-op when ifNotExists is true; otherwise an existing
			// table makes execSQL throw.
			String constraint = ifNotExists ? "IF NOT EXISTS " : "";
			// DATA and LAST_MODIFIED are nullable here, unlike ID, and readEntity maps NULL DATA to
			// null.
			db.execSQL("CREATE TABLE " + constraint + "'ACTOR_STILL_LIST' ("
					+ "'ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
					"'DATA' BLOB," + // 1: data
					"'LAST_MODIFIED' INTEGER);"); // 2: last_modified
		}
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] { db, new Boolean(ifExists) }, null, changeQuickRedirect, true)) {
			PatchProxy.accessDispatchVoid(new Object[] { db, new Boolean(ifExists) }, null, changeQuickRedirect, true);
		} else {
			// With ifExists true a missing table is not an error; with false, execSQL throws.
			String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
					+ "'ACTOR_STILL_LIST'";
			db.execSQL(sql);
		}
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, ActorStillList entity) {
		if (ActorStillListDao.changeQuickRedirect == null) {
		} else {
			Object[] args = { stmt, entity };
			if (PatchProxy.isSupport(args, this,
					ActorStillListDao.changeQuickRedirect, false)) {
				PatchProxy.accessDispatchVoid(new Object[] { stmt, entity },
						this, ActorStillListDao.changeQuickRedirect, false);
				return;
			}
		}
		// Clearing first matters here: when data is null, position 2 is left unbound, and only the
		// cleared state makes it NULL rather than the blob of the entity bound before on the same
		// statement.
		stmt.clearBindings();
		stmt.bindLong(1, entity.getId());

		byte[] data = entity.getData();
		if (data != null) {
			stmt.bindBlob(2, data);
		}
		// last_modified is always bound, so rows written here never put NULL in LAST_MODIFIED even
		// though the column allows it.
		stmt.bindLong(3, entity.getLast_modified());
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		// Reads ID from the first of this entity's columns, so offset 2 reads cursor column 2.
		return cursor.getLong(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public ActorStillList readEntity(Cursor cursor, int offset) {
		if (ActorStillListDao.changeQuickRedirect == null) {
		} else {
			Object[] args = { cursor, new Integer(offset) };
			if (PatchProxy.isSupport(args, this,
					ActorStillListDao.changeQuickRedirect, false)) {
				return (ActorStillList) PatchProxy.accessDispatch(new Object[] {
						cursor, new Integer(offset) }, this,
						ActorStillListDao.changeQuickRedirect, false);
			}
		}
		// isNull is tested first so that a NULL DATA column becomes null instead of a default value
		// from getBlob; the primitive last_modified takes the value from getLong.
		return new ActorStillList( //
				cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), // data
				cursor.getLong(offset + 2) // last_modified
		);
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, ActorStillList entity, int offset) {
		if (ActorStillListDao.changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] { cursor, entity,
						new Integer(offset) }, this,
						ActorStillListDao.changeQuickRedirect, false)) {
			PatchProxy.accessDispatchVoid(new Object[] { cursor, entity,
					new Integer(offset) }, this,
					ActorStillListDao.changeQuickRedirect, false);
		} else {
			// Refills an existing bean, giving DATA the same null check as the constructor path.
			entity.setId(cursor.getLong(offset + 0));
			entity.setData(cursor.isNull(offset + 1) ? null : cursor
					.getBlob(offset + 1));
			entity.setLast_modified(
					cursor.getLong(offset + 2));
		}
	}

	/** @inheritdoc */
	@Override
	protected Long updateKeyAfterInsert(ActorStillList entity, long rowId) {
		if (ActorStillListDao.changeQuickRedirect == null) {
		} else {
			Object[] args = { entity, new Long(rowId) };
			if (PatchProxy.isSupport(args, this,
					ActorStillListDao.changeQuickRedirect, false)) {
				return (Long) PatchProxy.accessDispatch(new Object[] { entity,
						new Long(rowId) }, this,
						ActorStillListDao.changeQuickRedirect, false);
			}
		}
		// ID is INTEGER PRIMARY KEY and so the SQLite row id: an insert returning rowId 7 sets id
		// to 7 and returns 7.
		entity.setId(rowId);
		return rowId;
	}

	/** @inheritdoc */
	@Override
	public Long getKey(ActorStillList entity) {
		if (ActorStillListDao.changeQuickRedirect == null) {
		} else {
			Object[] args = { entity };
			if (PatchProxy.isSupport(args, this,
					ActorStillListDao.changeQuickRedirect, false)) {
				return (Long) PatchProxy.accessDispatch(new Object[] { entity },
						this, ActorStillListDao.changeQuickRedirect, false);
			}
		}
		// Null only for a null entity; otherwise whatever getId returns, as a Long.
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
