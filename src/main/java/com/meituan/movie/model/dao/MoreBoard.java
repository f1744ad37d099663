/*
 * Holds a set of boards as raw bytes together with a string uriKey, a total count, a hasmore flag
 * and a lastModified time, with a getter and a setter for each. The constructors start uriKey at
 * "" unless a value is given. The other fields keep Java's defaults of null, 0 and false until
 * they are set.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoreBoard {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept as a byte array with no parsing; nothing in this class reads its contents.
     */
    public byte[] boards;
    public boolean hasmore;
    public long lastModified;
    public int total;

    public String uriKey;

    /**
     * Leaves uriKey as "" rather than null, while total, hasmore, boards and lastModified keep
     * their defaults.
     */
    public MoreBoard() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoreBoard.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c16f18a8cda33f737d6d59c9698353d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c16f18a8cda33f737d6d59c9698353d9");
            return;
        }
        this.uriKey = "";
    }

    /**
     * The "" default is overwritten, so passing null leaves uriKey null.
     */
    public MoreBoard(String uriKey) {
        Object[] args = {uriKey};
        ChangeQuickRedirect changeQuickRedirect = MoreBoard.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "32724074ad09b463748cbb84a94e3f7a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "32724074ad09b463748cbb84a94e3f7a");
            return;
        }
        this.uriKey = "";
        this.uriKey = uriKey;
    }

    /**
     * Stores the boards array reference as given, without copying, so later changes to the
     * caller's array show up here.
     */
    public MoreBoard(String uriKey, int total, boolean hasmore, byte[] boards, long lastModified) {
        // hasmore is packed as a Byte of 1 or 0 for the argument array handed to PatchProxy.
        Object[] args = {uriKey, Integer.valueOf(total), Byte.valueOf(hasmore ? (byte) 1 : 0), boards, Long.valueOf(lastModified)};
        ChangeQuickRedirect changeQuickRedirect = MoreBoard.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "bed4c645c8a9aa7d4baa676a3357c818", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "bed4c645c8a9aa7d4baa676a3357c818");
            return;
        }
        this.uriKey = "";
        this.uriKey = uriKey;
        this.total = total;
        this.hasmore = hasmore;
        this.boards = boards;
        this.lastModified = lastModified;
    }

    public String getUriKey() {
        return this.uriKey;
    }

    public void setUriKey(String uriKey) {
        this.uriKey = uriKey;
    }

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean getHasmore() {
        return this.hasmore;
    }

    public void setHasmore(boolean hasmore) {
        this.hasmore = hasmore;
    }

    /**
     * Returns the stored array itself, so a caller can change the bytes this object holds.
     */
    public byte[] getBoards() {
        return this.boards;
    }

    public void setBoards(byte[] boards) {
        this.boards = boards;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    /**
     * Unlike the other setters in this class, this one goes through the PatchProxy check first.
     */
    public void setLastModified(long lastModified) {
        Object[] args = {new Long(lastModified)};
        ChangeQuickRedirect changeQuickRedirect = MoreBoard.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a51e93708abcd18e4c22686c88173a2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a51e93708abcd18e4c22686c88173a2c");
            return;
        }
        this.lastModified = lastModified;
    }
}
