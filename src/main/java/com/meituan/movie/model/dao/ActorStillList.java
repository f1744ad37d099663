/*
 * Mutable holder pairing a numeric id with a raw byte payload and a last-modified long. Each
 * setter first asks the patch redirect whether it handles the call and, if so, dispatches there
 * without touching the field. Getters read fields directly with no redirect check.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActorStillList {

    public static ChangeQuickRedirect changeQuickRedirect;
    private long id;
    /**
     * Stored and returned by reference, so the caller and this object share one array and changes
     * to it show through both.
     */
    private byte[] data;
    private long last_modified;

    public ActorStillList() {
    }

    /**
     * Only id is set; data stays null and last_modified stays 0.
     */
    public ActorStillList(long id) {
        this.id = id;
    }

    public ActorStillList(long id, byte[] data, long last_modified) {
        this.id = id;
        this.data = data;
        this.last_modified = last_modified;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        if (changeQuickRedirect == null
                || !PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false)) {
            this.id = id;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(id)}, this, changeQuickRedirect, false);
        }
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] data) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false)) {
            this.data = data;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false);
        }
    }

    public long getLast_modified() {
        return this.last_modified;
    }

    public void setLast_modified(long last_modified) {
        if (changeQuickRedirect == null
                || !PatchProxy.isSupport(new Object[]{new Long(last_modified)}, this, changeQuickRedirect, false)) {
            this.last_modified = last_modified;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(last_modified)}, this, changeQuickRedirect, false);
        }
    }
}
