/*
 * Holds a string key, a byte-array payload, a long lastModified value and a hasMore flag, each
 * exposed through a getter and a setter. The three constructors and setLastModified are guarded:
 * they pass their arguments to PatchProxy.isSupport with the shared static changeQuickRedirect. If
 * that check succeeds, they hand off to accessDispatch and return before touching any field. The
 * other setters write directly.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Topiclist {
    /**
     * Static, so one assignment affects the patch checks of every instance at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public byte[] data;
    public boolean hasMore;
    public String key;
    public long lastModified;

    public Topiclist() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f2f854e0821acd33f76ce898c32be9cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f2f854e0821acd33f76ce898c32be9cd");
            return;
        }
        // When the patch check fails, key starts as "" instead of null; a dispatched call skips
        // this line.
        this.key = "";
    }

    public Topiclist(String key) {
        Object[] args = {key};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "47134c6d456fe5e13a75fccd612bcc46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "47134c6d456fe5e13a75fccd612bcc46");
            return;
        }
        this.key = "";
        // Replaces the empty default with the given key, including null if null is passed.
        this.key = key;
    }

    public Topiclist(String key, byte[] data, long lastModified, boolean hasMore) {
        // Primitives are boxed for the patch check: lastModified becomes a Long, and hasMore
        // becomes (byte) 1 or (byte) 0, so true maps to 1.
        Object[] args = {key, data, new Long(lastModified), hasMore ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5c75af5383913406fa19f3320f53a1e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5c75af5383913406fa19f3320f53a1e6");
            return;
        }
        this.key = "";
        this.key = key;
        // The byte array is shared with the caller rather than copied.
        this.data = data;
        this.lastModified = lastModified;
        this.hasMore = hasMore;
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
        // Guarded like the constructors, so a registered replacement runs instead of the
        // assignment below.
        if (PatchProxy.isSupport(args, this, redirect, false, "b78b02e6614c31e964ee89c1efe81f74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b78b02e6614c31e964ee89c1efe81f74");
            return;
        }
        this.lastModified = lastModified;
    }

    /**
     * Reads false unless the four-argument constructor or setHasMore stored true.
     */
    public boolean getHasMore() {
        return this.hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
