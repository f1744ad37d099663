/*
 * Maps FestivalInfo entities to rows of FESTIVAL_INFO, keyed by the text KEY column. Schema
 * creation and removal are static. bindValues writes positions 1 to 7 in the order of
 * FestivalInfoDao$Properties, and both readEntity overloads read them back from a cursor offset.
 * This DAO keeps the DaoSession and, in attachEntity, passes it to each entity it attaches. Most
 * methods defer to PatchProxy when changeQuickRedirect is set and PatchProxy reports support.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * DAO for table "FESTIVAL_INFO".
*/
public class FestivalInfoDao extends AbstractDao<FestivalInfo, String> {
	public static ChangeQuickRedirect changeQuickRedirect;

	public static final String TABLENAME = "FESTIVAL_INFO";

	/**
	 * Stays null when the one-argument constructor is used, in which case attachEntity hands
	 * entities a null session.
	 */
	private DaoSession daoSession;

	public FestivalInfoDao(DaoConfig config) {
		super(config);
	}

	public FestivalInfoDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
		this.daoSession = daoSession;
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[]{db, new Boolean(ifNotExists)}, null, changeQuickRedirect, true)) {
			PatchProxy.accessDispatchVoid(new Object[]{db, new Boolean(ifNotExists)}, null, changeQuickRedirect, true);
		} else {
			String constraint = ifNotExists ? "IF NOT EXISTS " : "";
			// KEY is TEXT PRIMARY KEY and does not alias the rowid, so an insert keeps whatever
			// key the entity already holds, as updateKeyAfterInsert shows.
			db.execSQL("CREATE TABLE " + constraint + "'FESTIVAL_INFO' (" +
					"'KEY' TEXT PRIMARY KEY NOT NULL ," + // 0: key
					"'ID' INTEGER NOT NULL ," + // 1: id
					"'CNM' TEXT," + // 2: cnm
					"'ENM' TEXT," + // 3: enm
					"'INTRO' TEXT," + // 4: intro
					"'ICON' TEXT," + // 5: icon
					"'LAST_MODIFIED' INTEGER);"); // 6: lastModified
		}
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[]{db, new Boolean(ifExists)}, null, changeQuickRedirect, true)) {
			PatchProxy.accessDispatchVoid(new Object[]{db, new Boolean(ifExists)}, null, changeQuickRedirect, true);
		} else {
			String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FESTIVAL_INFO'";
			db.execSQL(sql);
		}
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, FestivalInfo entity) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false)) {
			PatchProxy.accessDispatchVoid(new Object[]{stmt, entity}, this, changeQuickRedirect, false);
		} else {
			// Resetting every slot to NULL first means the four optional text fields left unbound
			// below are stored as NULL.
			stmt.clearBindings();
			stmt.bindString(1, entity.getKey());
			stmt.bindLong(2, entity.getId());

			String cnm = entity.getCnm();
			if (cnm != null) {
				stmt.bindString(3, cnm);
			}

			String enm = entity.getEnm();
			if (enm != null) {
				stmt.bindString(4, enm);
			}

			String intro = entity.getIntro();
			if (intro != null) {
				stmt.bindString(5, intro);
			}

			String icon = entity.getIcon();
			if (icon != null) {
				stmt.bindString(6, icon);
			}
			// Bound unconditionally, unlike the text fields, so LAST_MODIFIED is never NULL after
			// a write from this DAO, even though the schema allows NULL.
			stmt.bindLong(7, entity.getLastModified());
		}
	}

	@Override
	protected void attachEntity(FestivalInfo entity) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false)) {
			PatchProxy.accessDispatchVoid(new Object[]{entity}, this, changeQuickRedirect, false);
		} else {
			// Lets the base class register the entity first, then gives the entity the session
			// kept by the two-argument constructor.
			super.attachEntity(entity);
			entity.__setDaoSession(daoSession);
		}
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		// KEY is column 0, so the key is read from the very start of this entity's columns.
		return cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public FestivalInfo readEntity(Cursor cursor, int offset) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false)) {
			return (FestivalInfo) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this,
					changeQuickRedirect, false);
		} else {
			// KEY and ID are NOT NULL and are read directly. Every other text column reads back as
			// null when it is NULL; a NULL LAST_MODIFIED reads back as 0.
			return new FestivalInfo(
					cursor.getString(offset + 0), // key
					cursor.getLong(offset + 1), // id
					cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cnm
					cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // enm
					cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // intro
					cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // icon
					cursor.getLong(offset + 6) // lastModified
			);
		}
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, FestivalInfo entity, int offset) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this,
				changeQuickRedirect, false)) {
			PatchProxy.accessDispatchVoid(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect,
					false);
		} else {
			entity.setKey(cursor.getString(offset + 0));
			entity.setId(cursor.getLong(offset + 1));
			entity.setCnm(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
			entity.setEnm(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
			entity.setIntro(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
			entity.setIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
			entity.setLastModified(cursor.getLong(offset + 6));
		}
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(FestivalInfo entity, long rowId) {
		// The key comes from the entity, not from SQLite, so the returned rowId is ignored and the
		// entity is left unchanged.
		return entity.getKey();
	}

	/**
	 * @inheritdoc
	*/
	@Override
	public String getKey(FestivalInfo entity) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false)) {
			return (String) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false);
		} else {
			// A null entity yields a null key rather than an exception.
			return entity != null ? entity.getKey() : null;
		}
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

}
