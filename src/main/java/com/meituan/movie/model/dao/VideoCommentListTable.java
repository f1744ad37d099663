/*
 * Holds a string key, a byte-array payload and a long lastModified value, with plain accessor
 * pairs. The three constructors and setLastModified send their arguments to PatchProxy.isSupport
 * along with the static changeQuickRedirect that every instance shares. When that check succeeds,
 * the call is forwarded to accessDispatch and the method returns at once, skipping every field
 * assignment. Otherwise the fields are set directly, with key defaulting to the empty string.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VideoCommentListTable {
    /**
     * A single static value read by every guarded call across all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public byte[] data;
    public String key;
    public long lastModified;

    public VideoCommentListTable() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b6aabdb9997a044048b663096f063f9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b6aabdb9997a044048b663096f063f9a");
            return;
        }
        // key begins as "" when no replacement runs, so getKey returns an empty string instead of
        // null.
        this.key = "";
    }

    public VideoCommentListTable(String key) {
        Object[] args = {key};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ee268665c768b5173b10500dd6bc6533", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ee268665c768b5173b10500dd6bc6533");
            return;
        }
        this.key = "";
        // Any key passed in, null included, replaces the empty default.
        this.key = key;
    }

    public VideoCommentListTable(String key, byte[] data, long lastModified) {
        // Builds the argument array in parameter order and boxes the long into a Long for the
        // patch check.
        Object[] args = {key, data, new Long(lastModified)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "23ab6848bbaae2b62cf0377f2114fa9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "23ab6848bbaae2b62cf0377f2114fa9f");
            return;
        }
        this.key = "";
        this.key = key;
        // The caller's array is kept, not copied, so getData returns that same array.
        this.data = data;
        this.lastModified = lastModified;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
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
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Only this setter is guarded: a successful check runs the replacement and leaves
        // lastModified as it was.
        if (PatchProxy.isSupport(args, this, redirect, false, "9ca1bc40af00c54b70aba9a26561aeee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9ca1bc40af00c54b70aba9a26561aeee");
            return;
        }
        this.lastModified = lastModified;
    }
}
