/*
 * Maps DailyNewDealOneDay entities to rows of the DailyNewDealOneDay table for the AbstractDao
 * base class, with the entity's Date as the primary key. bindValues writes the date as its
 * millisecond value at bind index 1 and the raw byte array at index 2. readKey and the two
 * readEntity methods reverse this from a cursor row, rebuilding the Date from the long at offset 0
 * and the blob at offset 1. Every method except the constructor and isEntityUpdateable first asks
 * PatchProxy.isSupport about itself; when that answers yes, the call goes through
 * PatchProxy.accessDispatch and the body here is skipped.
 */
package com.sankuai.meituan.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * DailyNewDeal的数据库表，主键为时间
 */
public class DailyNewDealOneDayDao extends AbstractDao<DailyNewDealOneDay, Date> {
    /**
     * Shared by all instances; each PatchProxy.isSupport check below receives it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TABLENAME = "DailyNewDealOneDay";

    /**
     * Column descriptors whose ordinals, 0 and 1, are the cursor offsets used by readKey and
     * readEntity and one less than the bind indexes used in bindValues.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Flagged as the primary key and holding epoch milliseconds, so two entities with the same
         * instant map to the same row.
         */
        public static final Property Date = new Property(0, Date.class, "date", true, "DATE");
        /**
         * Opaque payload stored as a BLOB; nothing in this class looks inside the bytes.
         */
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
    }

    protected DailyNewDealOneDayDao() {
        super(null);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, DailyNewDealOneDay entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "e4b46e06d5e416af78400ff9c1e57ad3", 4611686018427387904L, new Class[]{SQLiteStatement.class, DailyNewDealOneDay.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "e4b46e06d5e416af78400ff9c1e57ad3", new Class[]{SQLiteStatement.class, DailyNewDealOneDay.class}, Void.TYPE);
            return;
        }
        // The statement is reused from row to row and a null field is simply left unbound, so
        // without this clear the previous row's value would be written in its place.
        stmt.clearBindings();

        Date date = entity.getDate();
        if (date != null) {
            // Stored as milliseconds since the epoch: a Date of 1000 ms binds the long 1000 at
            // index 1. SQLite bind indexes start at 1, while cursor offsets start at 0.
            stmt.bindLong(1, date.getTime());
        }

        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(2, data);
        }
    }

    @Override
    public Date readKey(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "72bd74ab2425dcdf677c072d7b23a666", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, Date.class)) {
            return (Date) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "72bd74ab2425dcdf677c072d7b23a666", new Class[]{Cursor.class, Integer.TYPE}, Date.class);
        }
        // offset is where this entity's columns begin in the row; a NULL key yields null, not a
        // Date at time zero.
        return cursor.isNull(offset + 0) ? null : new Date(cursor.getLong(offset + 0));
    }

    @Override
    public DailyNewDealOneDay readEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "bd60b6d98e40f35b8d09752ffd70cb69", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, DailyNewDealOneDay.class)) {
            return (DailyNewDealOneDay) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "bd60b6d98e40f35b8d09752ffd70cb69", new Class[]{Cursor.class, Integer.TYPE}, DailyNewDealOneDay.class);
        }
        // Arguments follow column order: offset+0 becomes the Date and offset+1 the byte array,
        // each null when its column is NULL.
        return new DailyNewDealOneDay(
                cursor.isNull(offset + 0) ? null : new Date(cursor.getLong(offset + 0)),
                cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1)
        );
    }

    @Override
    public void readEntity(Cursor cursor, DailyNewDealOneDay entity, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "93cda58fd06470388c3042561fffcfea", 4611686018427387904L, new Class[]{Cursor.class, DailyNewDealOneDay.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "93cda58fd06470388c3042561fffcfea", new Class[]{Cursor.class, DailyNewDealOneDay.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Same decoding as the two-argument readEntity, but it overwrites an existing instance,
        // setting either field to null when its column is NULL.
        entity.setDate(cursor.isNull(offset + 0) ? null : new Date(cursor.getLong(offset + 0)));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
    }

    @Override
    public Date updateKeyAfterInsert(DailyNewDealOneDay entity, long rowId) {
        if (PatchProxy.isSupport(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "894e0e9d36b7bed6853e9c03de80bb64", 4611686018427387904L, new Class[]{DailyNewDealOneDay.class, Long.TYPE}, Date.class)) {
            return (Date) PatchProxy.accessDispatch(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "894e0e9d36b7bed6853e9c03de80bb64", new Class[]{DailyNewDealOneDay.class, Long.TYPE}, Date.class);
        }
        // The key is the entity's own date, not the SQLite row id, so rowId is ignored and the
        // entity is left unchanged.
        return entity.getDate();
    }

    @Override
    public Date getKey(DailyNewDealOneDay entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "1f734c6adeb269aca08bcd1a3640c705", 4611686018427387904L, new Class[]{DailyNewDealOneDay.class}, Date.class)) {
            return (Date) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "1f734c6adeb269aca08bcd1a3640c705", new Class[]{DailyNewDealOneDay.class}, Date.class);
        }
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getDate();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

}
