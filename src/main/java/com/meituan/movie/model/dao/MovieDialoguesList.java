/*
 * Holds a long id, a byte array and a long timestamp with getters and setters. The constructors
 * with arguments, setId and setLastModified each ask PatchProxy, through the shared static
 * changeQuickRedirect, whether to handle the call elsewhere. If it accepts, the method returns
 * without assigning. The no-argument constructor and the data accessors run no check.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDialoguesList {
    /**
     * Class-wide static passed to every PatchProxy check below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public byte[] data;
    public long id;
    public long lastModified;

    /**
     * Runs no PatchProxy check; the new object has id 0, data null and lastModified 0.
     */
    public MovieDialoguesList() {
    }

    public MovieDialoguesList(long id) {
        // The id is boxed into a Long for the Object array.
        Object[] args = {new Long(id)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "41077c69f531e21ff136a6e9ee71c97e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "41077c69f531e21ff136a6e9ee71c97e");
            return;
        }
        this.id = id;
    }

    public MovieDialoguesList(long id, byte[] data, long lastModified) {
        Object[] args = {new Long(id), data, new Long(lastModified)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5c5a933971be721f9761ae41d7da955d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5c5a933971be721f9761ae41d7da955d");
            return;
        }
        this.id = id;
        // The array is held by reference, so outside edits show through getData.
        this.data = data;
        this.lastModified = lastModified;
    }

    public long getId() {
        return this.id;
    }

    /**
     * Goes through PatchProxy before storing, unlike setData.
     */
    public void setId(long id) {
        Object[] args = {new Long(id)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c81d26b278acd540e7455bea057f4d31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c81d26b278acd540e7455bea057f4d31");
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

    /**
     * When PatchProxy handles the call, lastModified keeps its previous value here.
     */
    public void setLastModified(long lastModified) {
        Object[] args = {new Long(lastModified)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7ae4db6d814ec06cb057c57859800dfe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7ae4db6d814ec06cb057c57859800dfe");
            return;
        }
        this.lastModified = lastModified;
    }
}
