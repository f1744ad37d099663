/*
 * Holds a long id, a byte array and a long timestamp, with getters and setters. The constructors
 * taking arguments, setId and setLastModified check PatchProxy with the shared static
 * changeQuickRedirect first. When PatchProxy accepts, they return without assigning anything. The
 * no-argument constructor and the data accessors do no such check.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieAwardList {
    public static ChangeQuickRedirect changeQuickRedirect;
    public byte[] data;
    /**
     * Holds 0 until a constructor or setId assigns it; nothing here checks its range.
     */
    public long id;
    public long lastModified;

    /**
     * Runs no PatchProxy check; the fields keep their Java defaults: id 0, data null, lastModified
     * 0.
     */
    public MovieAwardList() {
    }

    public MovieAwardList(long id) {
        // The long id is boxed into a Long so it can go into the Object array.
        Object[] args = {new Long(id)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "42922728dbe2c4f6b891883d930dc993", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "42922728dbe2c4f6b891883d930dc993");
            return;
        }
        this.id = id;
    }

    public MovieAwardList(long id, byte[] data, long lastModified) {
        Object[] args = {new Long(id), data, new Long(lastModified)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5723648c17c94389312c09ffa2c46c14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5723648c17c94389312c09ffa2c46c14");
            return;
        }
        this.id = id;
        // The array is kept by reference, so later edits by the caller change this record.
        this.data = data;
        this.lastModified = lastModified;
    }

    public long getId() {
        return this.id;
    }

    /**
     * Like setLastModified, this setter can be redirected by PatchProxy, while setData always
     * assigns directly.
     */
    public void setId(long id) {
        Object[] args = {new Long(id)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d4468b93e841683ea0f24b02e48da55d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d4468b93e841683ea0f24b02e48da55d");
            return;
        }
        this.id = id;
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    public void setLastModified(long lastModified) {
        Object[] args = {new Long(lastModified)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ce1fccedb6f1386d07afddb6c346c86a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ce1fccedb6f1386d07afddb6c346c86a");
            return;
        }
        this.lastModified = lastModified;
    }
}
