/*
 * Holds one page-like record: a string key, a byte-array payload, a long lastModified value and a
 * hasMore flag, with an accessor pair for each. Each constructor and setLastModified first offer
 * their arguments to PatchProxy.isSupport through the shared static changeQuickRedirect. On a hit,
 * the call goes to accessDispatch and the normal assignments are skipped. Only the four-argument
 * constructor sets hasMore, so the other constructors leave it false.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TopicCommentList {
    /**
     * One static value shared by all instances, and consulted by every guarded constructor and
     * setter.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public byte[] data;
    public boolean hasMore;
    public String key;
    public long lastModified;

    public TopicCommentList() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "12ed86d3aad71c9d7bf8528ac972735c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "12ed86d3aad71c9d7bf8528ac972735c");
            return;
        }
        // Gives key an empty-string default so getKey does not return null after the no-argument
        // constructor runs normally.
        this.key = "";
    }

    public TopicCommentList(String key) {
        Object[] args = {key};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2f2f26db0753b18833be30d8c8d785c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2f2f26db0753b18833be30d8c8d785c8");
            return;
        }
        this.key = "";
        // The empty default is replaced at once, so a null argument still yields a null key.
        this.key = key;
    }

    public TopicCommentList(String key, byte[] data, long lastModified, boolean hasMore) {
        // hasMore enters the argument array as a byte: for example, (k, d, 5L, true) becomes {k,
        // d, Long 5, (byte) 1}, and false becomes (byte) 0.
        Object[] args = {key, data, new Long(lastModified), hasMore ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "54e7dfd1f986950bd8c882a45725c2fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "54e7dfd1f986950bd8c882a45725c2fc");
            return;
        }
        this.key = "";
        this.key = key;
        // Keeps the caller's array by reference, so both sides see the same bytes.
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
        // If a replacement is found, lastModified is left unchanged here and only the dispatched
        // code runs.
        if (PatchProxy.isSupport(args, this, redirect, false, "a4f5e3cef3e3ec3eb7224e7331ed4108", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a4f5e3cef3e3ec3eb7224e7331ed4108");
            return;
        }
        this.lastModified = lastModified;
    }

    /**
     * Returns false for records made with the zero- or one-argument constructor, because only the
     * four-argument constructor assigns hasMore.
     */
    public boolean getHasMore() {
        return this.hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
