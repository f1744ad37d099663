/*
 * Maps FestivalSession objects to rows of FESTIVAL_SESSION, a table with no primary key, so the
 * key type is Void. Static methods create and drop the table. bindValues writes positions 1 to 5,
 * and the readEntity overloads read offsets 0 to 4 in the same order.
 * _queryFestivalInfo_FestSessions returns every session whose KEY equals a given string; it builds
 * that query once and runs a per-thread copy. Most methods defer to PatchProxy when
 * changeQuickRedirect is set and PatchProxy reports support.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * DAO for table "FESTIVAL_SESSION".
*/
public class FestivalSessionDao extends AbstractDao<FestivalSession, Void> {
	public static ChangeQuickRedirect changeQuickRedirect;

	public static final String TABLENAME = "FESTIVAL_SESSION";

	/**
	 * Template for the key lookup, built on first use under this DAO's monitor and shared by all
	 * threads.
	 */
	private Query<FestivalSession> festivalInfo_FestSessionsQuery;

	public FestivalSessionDao(DaoConfig config) {
		super(config);
	}

	public FestivalSessionDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[]{db, new Boolean(ifNotExists)}, null, changeQuickRedirect, true)) {
			PatchProxy.accessDispatchVoid(new Object[]{db, new Boolean(ifNotExists)}, null, changeQuickRedirect, true);
		} else {
			String constraint = ifNotExists ? "IF NOT EXISTS " : "";
			// No column is a primary key; FEST_SESSION_ID and KEY are required, and the rest may
			// be NULL.
			db.execSQL("CREATE TABLE " + constraint + "'FESTIVAL_SESSION' (" +
					"'FEST_SESSION_ID' INTEGER NOT NULL ," + // 0: festSessionId
					"'KEY' TEXT NOT NULL ," + // 1: key
					"'SESSION_NUM' INTEGER," + // 2: sessionNum
					"'HELD_DATE' TEXT," + // 3: heldDate
					"'HELD_ADDRESS' TEXT);"); // 4: heldAddress
		}
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[]{db, new Boolean(ifExists)}, null, changeQuickRedirect, true)) {
			PatchProxy.accessDispatchVoid(new Object[]{db, new Boolean(ifExists)}, null, changeQuickRedirect, true);
		} else {
			String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FESTIVAL_SESSION'";
			db.execSQL(sql);
		}
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, FestivalSession entity) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false)) {
			PatchProxy.accessDispatchVoid(new Object[]{stmt, entity}, this, changeQuickRedirect, false);
		} else {
			// Clearing resets every slot to NULL, so a null heldDate or heldAddress, which is
			// skipped below, is stored as NULL instead of as a stale value.
			stmt.clearBindings();
			stmt.bindLong(1, entity.getFestSessionId());
			stmt.bindString(2, entity.getKey());
			// SESSION_NUM is nullable in the schema, but the int is always bound, so rows written
			// here never hold NULL there.
			stmt.bindLong(3, entity.getSessionNum());

			String heldDate = entity.getHeldDate();
			if (heldDate != null) {
				stmt.bindString(4, heldDate);
			}

			String heldAddress = entity.getHeldAddress();
			if (heldAddress != null) {
				stmt.bindString(5, heldAddress);
			}
		}
	}

	/** @inheritdoc */
	@Override
	public Void readKey(Cursor cursor, int offset) {
		// With no primary key there is nothing to read; readKey, getKey and updateKeyAfterInsert
		// all return null.
		return null;
	}

	/** @inheritdoc */
	@Override
	public FestivalSession readEntity(Cursor cursor, int offset) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false)) {
			return (FestivalSession) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this,
					changeQuickRedirect, false);
		} else {
			// A NULL SESSION_NUM reads back as 0, and a NULL date or address as null; KEY is read
			// without a null check because the column is NOT NULL.
			return new FestivalSession(
					cursor.getLong(offset + 0), // festSessionId
					cursor.getString(offset + 1), // key
					cursor.isNull(offset + 2) ? 0 : cursor.getInt(offset + 2), // sessionNum
					cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // heldDate
					cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // heldAddress
			);
		}
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, FestivalSession entity, int offset) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this,
				changeQuickRedirect, false)) {
			PatchProxy.accessDispatchVoid(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect,
					false);
		} else {
			entity.setFestSessionId(cursor.getLong(offset + 0));
			entity.setKey(cursor.getString(offset + 1));
			entity.setSessionNum(cursor.isNull(offset + 2) ? 0 : cursor.getInt(offset + 2));
			entity.setHeldDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
			entity.setHeldAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		}
	}

	/** @inheritdoc */
	@Override
	protected Void updateKeyAfterInsert(FestivalSession entity, long rowId) {
		// The insert rowid is discarded because no entity field mirrors it.
		return null;
	}

	/**
	 * @inheritdoc
	*/
	@Override
	public Void getKey(FestivalSession entity) {
		return null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

	/** Internal query to resolve the "festSessions" to-many relationship of FestivalInfo. */
	public List<FestivalSession> _queryFestivalInfo_FestSessions(String key) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false)) {
			return (List) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false);
		} else {
			// Holding this DAO's monitor while the template is checked and created keeps two
			// threads from both building it.
			synchronized (this) {
				if (festivalInfo_FestSessionsQuery == null) {
					QueryBuilder<FestivalSession> queryBuilder = queryBuilder();
					// eq(null) only reserves parameter 0 on KEY; each call binds the real key
					// below.
					queryBuilder.where(FestivalSessionDao$Properties.Key.eq(null), new WhereCondition[0]);
					festivalInfo_FestSessionsQuery = queryBuilder.build();
				}
			}
			Query<FestivalSession> query = festivalInfo_FestSessionsQuery.forCurrentThread();
			// For example, key "abc" returns all rows whose KEY is 'abc', in no declared order, or
			// an empty list when none match.
			query.setParameter(0, key);
			return query.list();
		}
	}

}
