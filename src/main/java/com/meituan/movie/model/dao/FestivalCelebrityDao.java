/*
 * Maps FestivalCelebrity entities to rows of FESTIVAL_CELEBRITY for greenDAO's AbstractDao, with
 * CELEBRITY_ID as the Long key. The static createTable and dropTable manage the schema. bindValues
 * writes an entity into a statement, and the two readEntity overloads read one back; both follow
 * column order 0 to 4 from FestivalCelebrityDao$Properties. Most methods first check
 * changeQuickRedirect and, when PatchProxy reports support, hand the call and its boxed arguments
 * to PatchProxy instead of running their own body. _queryFestivalAward_CelebrityList builds one
 * shared query on first use and runs a per-thread copy of it.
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
 * DAO for table "FESTIVAL_CELEBRITY".
*/
public class FestivalCelebrityDao extends AbstractDao<FestivalCelebrity, Long> {
	/**
	 * Checked at the start of most methods; while it is null, every method runs its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	public static final String TABLENAME = "FESTIVAL_CELEBRITY";

	/**
	 * Built on the first call to _queryFestivalAward_CelebrityList and reused after that; created
	 * while holding this DAO's monitor.
	 */
	private Query<FestivalCelebrity> festivalAward_CelebrityListQuery;

	public FestivalCelebrityDao(DaoConfig config) {
		super(config);
	}

	public FestivalCelebrityDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[]{db, new Boolean(ifNotExists)}, null, changeQuickRedirect, true)) {
			PatchProxy.accessDispatchVoid(new Object[]{db, new Boolean(ifNotExists)}, null, changeQuickRedirect, true);
		} else {
			// With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling
			// this on an existing table does nothing instead of failing.
			String constraint = ifNotExists ? "IF NOT EXISTS " : "";
			// CELEBRITY_ID is declared INTEGER PRIMARY KEY, so in SQLite it aliases the rowid; ID
			// is an ordinary NOT NULL column.
			db.execSQL("CREATE TABLE " + constraint + "'FESTIVAL_CELEBRITY' (" +
					"'ID' INTEGER NOT NULL ," + // 0: id
					"'CELEBRITY_ID' INTEGER PRIMARY KEY NOT NULL ," + // 1: celebrityId
					"'AVATAR' TEXT," + // 2: avatar
					"'CELEBRITY_CNM' TEXT," + // 3: celebrityCnm
					"'CELEBRITY_ENM' TEXT);"); // 4: celebrityEnm
		}
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[]{db, new Boolean(ifExists)}, null, changeQuickRedirect, true)) {
			PatchProxy.accessDispatchVoid(new Object[]{db, new Boolean(ifExists)}, null, changeQuickRedirect, true);
		} else {
			String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FESTIVAL_CELEBRITY'";
			db.execSQL(sql);
		}
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, FestivalCelebrity entity) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false)) {
			PatchProxy.accessDispatchVoid(new Object[]{stmt, entity}, this, changeQuickRedirect, false);
		} else {
			// Bind positions are 1-based, one more than the Property ordinal. Clearing first
			// resets every slot to NULL, so a field skipped below because it is null is written as
			// NULL rather than keeping the previous entity's value.
			stmt.clearBindings();
			stmt.bindLong(1, entity.getId());
			stmt.bindLong(2, entity.getCelebrityId());

			String avatar = entity.getAvatar();
			if (avatar != null) {
				stmt.bindString(3, avatar);
			}

			String celebrityCnm = entity.getCelebrityCnm();
			if (celebrityCnm != null) {
				stmt.bindString(4, celebrityCnm);
			}

			String celebrityEnm = entity.getCelebrityEnm();
			if (celebrityEnm != null) {
				stmt.bindString(5, celebrityEnm);
			}
		}
	}

	/** @inheritdoc */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		// The key is CELEBRITY_ID, the second column, hence offset + 1; offset is where this
		// entity's columns start in the cursor row.
		return cursor.getLong(offset + 1);
	}

	/** @inheritdoc */
	@Override
	public FestivalCelebrity readEntity(Cursor cursor, int offset) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false)) {
			return (FestivalCelebrity) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this,
					changeQuickRedirect, false);
		} else {
			// Arguments follow column order, and the three text columns become null when they are
			// NULL in the row.
			return new FestivalCelebrity(
					cursor.getLong(offset + 0), // id
					cursor.getLong(offset + 1), // celebrityId
					cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatar
					cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // celebrityCnm
					cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // celebrityEnm
			);
		}
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, FestivalCelebrity entity, int offset) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this,
				changeQuickRedirect, false)) {
			PatchProxy.accessDispatchVoid(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect,
					false);
		} else {
			entity.setId(cursor.getLong(offset + 0));
			entity.setCelebrityId(cursor.getLong(offset + 1));
			entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
			entity.setCelebrityCnm(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
			entity.setCelebrityEnm(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		}
	}

	/** @inheritdoc */
	@Override
	protected Long updateKeyAfterInsert(FestivalCelebrity entity, long rowId) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false)) {
			return (Long) PatchProxy.accessDispatch(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect,
					false);
		} else {
			// Because CELEBRITY_ID aliases the rowid, the rowid SQLite returns after an insert is
			// the key. For example, rowId 42 sets celebrityId to 42 and returns 42.
			entity.setCelebrityId(rowId);
			return rowId;
		}
	}

	/**
	 * @inheritdoc
	*/
	@Override
	public Long getKey(FestivalCelebrity entity) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false)) {
			return (Long) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false);
		} else {
			// Boxes the primitive celebrityId; a null entity yields a null key.
			return entity != null ? Long.valueOf(entity.getCelebrityId()) : null;
		}
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

	/** Internal query to resolve the "celebrityList" to-many relationship of FestivalAward. */
	public List<FestivalCelebrity> _queryFestivalAward_CelebrityList(long id) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false)) {
			return (List) PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false);
		} else {
			// Holding this DAO's monitor makes the lazy build happen once, even when several
			// threads call in at the same time.
			synchronized (this) {
				if (festivalAward_CelebrityListQuery == null) {
					QueryBuilder<FestivalCelebrity> queryBuilder = queryBuilder();
					// eq(null) only reserves parameter 0; the real id is bound on each call below.
					// The empty WhereCondition array adds no further conditions.
					queryBuilder.where(FestivalCelebrityDao$Properties.Id.eq(null), new WhereCondition[0]);
					festivalAward_CelebrityListQuery = queryBuilder.build();
				}
			}
			// forCurrentThread returns a copy owned by the calling thread, so setting parameter 0
			// here does not alter a query another thread is running.
			Query<FestivalCelebrity> query = festivalAward_CelebrityListQuery.forCurrentThread();
			// For example, id 7 runs the query with 7 bound and returns every row whose ID column
			// equals 7, or an empty list when none match.
			query.setParameter(0, Long.valueOf(id));
			return query.list();
		}
	}

}
