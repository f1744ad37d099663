/*
 * Maps rows of the deal_poi_relation table to DealPoiRelation objects and back for greenDAO. Each
 * column has a fixed position given by the Properties ordinals: text key at 0, poi id at 1 and
 * deal id at 2. The cursor readers add these ordinals to the caller's offset, and the statement
 * binder uses the ordinal plus one because SQLite parameters count from 1. Every private helper
 * first asks PatchProxy whether a replacement is registered through changeQuickRedirect, and if so
 * returns what accessDispatch gives instead of running its own body. The public overrides only
 * cast the Object entity and delegate to these helpers.
 */
package com.sankuai.meituan.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.Query;

/**
 * DAO for table "deal_poi_relation"
 */
public class DealPoiRelationDao extends AbstractDao {

    /**
     * Table name
     */
    public static final String TABLENAME = "deal_poi_relation";

    /**
     * Shared by every helper in this class: when PatchProxy.isSupport accepts a call against this
     * field, the call is handed to PatchProxy.accessDispatch and the helper's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Properties of entity DealPoiRelation.
     */
    public static class Properties {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Arguments are ordinal, Java type, entity field name, primary-key flag and column name;
         * the true flag makes KEY the primary key, which is why readKey, getKey and
         * updateKeyAfterInsert all deal in strings.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property PoiId = new Property(1, Long.class, "poiId", false, "POI_ID");
        /**
         * A primitive long, unlike PoiId, so the readers never turn a NULL DEAL_ID into null and
         * bindRelation binds it without a null check.
         */
        public final static Property DealId = new Property(2, long.class, "dealId", false, "DEAL_ID");
    }

    private Query<DealPoiRelation> deal_RelationsQuery;

    protected DealPoiRelationDao() {
        super(null);
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    private String readString(Cursor cursor, int i) {
        // If a patch is registered for this method, its dispatched result is returned in place of
        // the body below.
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false,
                "ce21c11a7b9cb1b30f3d88724b2447f5", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE},
                String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect,
                    false, "ce21c11a7b9cb1b30f3d88724b2447f5", new Class[]{Cursor.class, Integer.TYPE}, String.class);
        }
        // The key sits at offset 0 from i, so column i itself is read; SQL NULL is returned as
        // null rather than as a string.
        int index = i + 0;
        if (cursor.isNull(index)) {
            return null;
        }
        return cursor.getString(index);
    }

    private DealPoiRelation readRelation(Cursor cursor, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false,
                "5e5eb3dca94f421074da68e26fd5ece2", 4611686018427387904L,
                new Class[]{Cursor.class, Integer.TYPE}, DealPoiRelation.class)) {
            return (DealPoiRelation) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(i)}, this,
                    changeQuickRedirect, false, "5e5eb3dca94f421074da68e26fd5ece2",
                    new Class[]{Cursor.class, Integer.TYPE}, DealPoiRelation.class);
        }
        // With i = 3, the key comes from column 3, the poi id from column 4 (null when NULL), and
        // the deal id from column 5 read as a plain long.
        return new DealPoiRelation(cursor.isNull(i + 0) ? null : cursor.getString(i + 0),
                cursor.isNull(i + 1) ? null : Long.valueOf(cursor.getLong(i + 1)), cursor.getLong(i + 2));
    }

    private void bindRelation(SQLiteStatement statement, DealPoiRelation dealPoiRelation) {
        if (PatchProxy.isSupport(new Object[]{statement, dealPoiRelation}, this, changeQuickRedirect, false,
                "ef70b55f2988dfe5e6fd7d963db4df60", 4611686018427387904L,
                new Class[]{SQLiteStatement.class, DealPoiRelation.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statement, dealPoiRelation}, this, changeQuickRedirect, false,
                    "ef70b55f2988dfe5e6fd7d963db4df60",
                    new Class[]{SQLiteStatement.class, DealPoiRelation.class}, Void.TYPE);
            return;
        }
        // Clearing first matters when the statement is reused: a null key or poi id leaves its
        // position unbound, and SQLite reads an unbound parameter as NULL instead of the previous
        // entity's value.
        statement.clearBindings();
        String key = dealPoiRelation.getKey();
        if (key != null) {
            // Bind positions are ordinal plus one: Key is 1, PoiId is 2 and DealId is 3.
            statement.bindString(1, key);
        }
        Long poiId = dealPoiRelation.getPoiId();
        if (poiId != null) {
            statement.bindLong(2, poiId.longValue());
        }
        statement.bindLong(3, dealPoiRelation.getDealId());
    }

    @Override
    public Object readKey(Cursor cursor, int i) {
        // Only the primary key is read here, and that key is a text column, so the shared string
        // reader is reused at the same offset.
        return readString(cursor, i);
    }

    private void fillRelation(Cursor cursor, DealPoiRelation dealPoiRelation, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, dealPoiRelation, new Integer(i)}, this, changeQuickRedirect,
                false, "648f5f6a6c01a5131387cce84e1dac0f", 4611686018427387904L,
                new Class[]{Cursor.class, DealPoiRelation.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, dealPoiRelation, new Integer(i)}, this, changeQuickRedirect,
                    false, "648f5f6a6c01a5131387cce84e1dac0f",
                    new Class[]{Cursor.class, DealPoiRelation.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Uses the same column layout as readRelation, but writes into an existing object, so that
        // object keeps its identity.
        dealPoiRelation.setKey(cursor.isNull(i + 0) ? null : cursor.getString(i + 0));
        dealPoiRelation.setPoiId(cursor.isNull(i + 1) ? null : Long.valueOf(cursor.getLong(i + 1)));
        dealPoiRelation.setDealId(cursor.getLong(i + 2));
    }

    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        return keyAfterInsert((DealPoiRelation) entity, rowId);
    }

    private String keyAfterInsert(DealPoiRelation dealPoiRelation, long rowId) {
        if (PatchProxy.isSupport(new Object[]{dealPoiRelation, new Long(rowId)}, this, changeQuickRedirect, false,
                "164a6ea7e280120e2545143dee5620e0", 4611686018427387904L,
                new Class[]{DealPoiRelation.class, Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{dealPoiRelation, new Long(rowId)}, this,
                    changeQuickRedirect, false, "164a6ea7e280120e2545143dee5620e0",
                    new Class[]{DealPoiRelation.class, Long.TYPE}, String.class);
        }
        // The key is supplied text rather than a SQLite row id, so rowId goes unused and the
        // entity's own key is returned unchanged.
        return dealPoiRelation.getKey();
    }

    @Override
    public Object getKey(Object entity) {
        return keyOf((DealPoiRelation) entity);
    }

    private String keyOf(DealPoiRelation dealPoiRelation) {
        if (PatchProxy.isSupport(new Object[]{dealPoiRelation}, this, changeQuickRedirect, false,
                "ebdbc8c467cfebc9f40971c3da29ca51", 4611686018427387904L, new Class[]{DealPoiRelation.class},
                String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{dealPoiRelation}, this, changeQuickRedirect, false,
                    "ebdbc8c467cfebc9f40971c3da29ca51", new Class[]{DealPoiRelation.class}, String.class);
        }
        // A null entity yields a null key instead of an exception.
        if (dealPoiRelation != null) {
            return dealPoiRelation.getKey();
        }
        return null;
    }

    @Override
    public Object readEntity(Cursor cursor, int i) {
        return readRelation(cursor, i);
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int i) {
        fillRelation(cursor, (DealPoiRelation) entity, i);
    }

    @Override
    public void bindValues(SQLiteStatement statement, Object entity) {
        bindRelation(statement, (DealPoiRelation) entity);
    }
}
