/*
 * Maps BackstageInfo beans to the lowercase-named backstage_info table, with columns ID, DATA and
 * LAST_MODIFIED, for the greenDAO AbstractDao base. The static createTable and dropTable manage
 * the table on a raw SQLiteDatabase. The instance callbacks bind a bean into a statement, read one
 * from a cursor row at an offset or refill an existing one, and write the insert row id back as
 * the key. Every method except the constructors, readKey and isEntityUpdateable first offers the
 * call to PatchProxy when the static changeQuickRedirect is set.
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
 * DAO for table "backstage_info".
*/
public class BackstageInfoDao extends AbstractDao<BackstageInfo, Long> {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Lowercase, unlike the uppercase column names; it must match the name quoted in createTable
	 * and dropTable.
	 */
	public static final String TABLENAME = "backstage_info";

	public BackstageInfoDao(DaoConfig config) {
		super(config);
	}

	public BackstageInfoDao(DaoConfig config,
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
			String constraint = ifNotExists ? "IF NOT EXISTS " : "";
			// DATA may be NULL but LAST_MODIFIED is NOT NULL, which bindValues meets by always
			// binding lastModified.
			db.execSQL("CREATE TABLE " + constraint + "'backstage_info' ("
					+ "'ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
					"'DATA' BLOB," + // 1: data
					"'LAST_MODIFIED' INTEGER NOT NULL );"); // 2: lastModified
		}
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] { db, new Boolean(ifExists) }, null, changeQuickRedirect, true)) {
			PatchProxy.accessDispatchVoid(new Object[] { db, new Boolean(ifExists) }, null, changeQuickRedirect, true);
		} else {
			String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
					+ "'backstage_info'";
			db.execSQL(sql);
		}
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, BackstageInfo entity) {
		if (BackstageInfoDao.changeQuickRedirect == null) {
		} else {
			Object[] args = { stmt, entity };
			if (PatchProxy.isSupport(args, this,
					BackstageInfoDao.changeQuickRedirect, false)) {
				PatchProxy.accessDispatchVoid(new Object[] { stmt, entity },
						this, BackstageInfoDao.changeQuickRedirect, false);
				return;
			}
		}
		// Cleared so that a null data leaves position 2 as NULL, instead of the previous entity's
		// blob still bound to the reused statement.
		stmt.clearBindings();
		stmt.bindLong(1, entity.getId());

		byte[] data = entity.getData();
		if (data != null) {
			stmt.bindBlob(2, data);
		}
		stmt.bindLong(3, entity.getLastModified());
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		// The key is the first of this entity's columns in the row, at offset + 0.
		return cursor.getLong(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public BackstageInfo readEntity(Cursor cursor, int offset) {
		if (BackstageInfoDao.changeQuickRedirect == null) {
		} else {
			Object[] args = { cursor, new Integer(offset) };
			if (PatchProxy.isSupport(args, this,
					BackstageInfoDao.changeQuickRedirect, false)) {
				return (BackstageInfo) PatchProxy.accessDispatch(
						new Object[] { cursor, new Integer(offset) }, this,
						BackstageInfoDao.changeQuickRedirect, false);
			}
		}
		// A NULL DATA column is tested with isNull and becomes null rather than whatever getBlob
		// would give; lastModified, being NOT NULL, is read directly. With offset 5, id, data and
		// lastModified come from columns 5, 6 and 7.
		return new BackstageInfo( //
				cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), // data
				cursor.getLong(offset + 2) // lastModified
		);
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, BackstageInfo entity, int offset) {
		if (BackstageInfoDao.changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] { cursor, entity,
						new Integer(offset) }, this,
						BackstageInfoDao.changeQuickRedirect, false)) {
			PatchProxy.accessDispatchVoid(new Object[] { cursor, entity,
					new Integer(offset) }, this,
					BackstageInfoDao.changeQuickRedirect, false);
		} else {
			// Same reads as the constructor path, written through the bean's setters.
			entity.setId(cursor.getLong(offset + 0));
			entity.setData(cursor.isNull(offset + 1) ? null : cursor
					.getBlob(offset + 1));
			entity.setLastModified(cursor.getLong(offset + 2));
		}
	}

	/** @inheritdoc */
	@Override
	protected Long updateKeyAfterInsert(BackstageInfo entity, long rowId) {
		if (BackstageInfoDao.changeQuickRedirect == null) {
		} else {
			Object[] args = { entity, new Long(rowId) };
			if (PatchProxy.isSupport(args, this,
					BackstageInfoDao.changeQuickRedirect, false)) {
				return (Long) PatchProxy.accessDispatch(new Object[] { entity,
						new Long(rowId) }, this,
						BackstageInfoDao.changeQuickRedirect, false);
			}
		}
		// ID is INTEGER PRIMARY KEY, the SQLite row id, so rowId becomes the key: rowId 12 sets id
		// to 12 and returns 12.
		entity.setId(rowId);
		return rowId;
	}

	/** @inheritdoc */
	@Override
	public Long getKey(BackstageInfo entity) {
		if (BackstageInfoDao.changeQuickRedirect == null) {
		} else {
			Object[] args = { entity };
			if (PatchProxy.isSupport(args, this,
					BackstageInfoDao.changeQuickRedirect, false)) {
				return (Long) PatchProxy.accessDispatch(new Object[] { entity },
						this, BackstageInfoDao.changeQuickRedirect, false);
			}
		}
		// Null only for a null entity; otherwise the value from getId, as a Long.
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
