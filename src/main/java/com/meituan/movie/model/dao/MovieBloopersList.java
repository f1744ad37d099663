/*
 * Holds a long id, a byte array and a long timestamp behind getters and setters. Both
 * argument-taking constructors, setId and setLastModified hand their arguments to PatchProxy with
 * the static changeQuickRedirect first. When PatchProxy accepts, they return before any field
 * changes. The empty constructor and the data accessors skip that step.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieBloopersList {
    /**
     * Static, so every instance shares it; each PatchProxy check in the class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public byte[] data;
    public long id;
    public long lastModified;

    /**
     * No PatchProxy check here, so id and lastModified start at 0 and data at null.
     */
    public MovieBloopersList() {
    }

    public MovieBloopersList(long id) {
        // The id is wrapped in a Long because PatchProxy takes its arguments as an Object array.
        Object[] args = {new Long(id)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "52ec1dc22998dab34b63af61cf31821a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "52ec1dc22998dab34b63af61cf31821a");
            return;
        }
        this.id = id;
    }

    public MovieBloopersList(long id, byte[] data, long lastModified) {
        Object[] args = {new Long(id), data, new Long(lastModified)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "320c69b6bfb4a068d71cb4bb7afcb08e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "320c69b6bfb4a068d71cb4bb7afcb08e");
            return;
        }
        this.id = id;
        // No copy is taken; the caller and this record share the same array.
        this.data = data;
        this.lastModified = lastModified;
    }

    public long getId() {
        return this.id;
    }

    /**
     * Can be redirected through PatchProxy, unlike setData, which assigns directly.
     */
    public void setId(long id) {
        Object[] args = {new Long(id)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "303860b229aa094856f98250d0b4c28f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "303860b229aa094856f98250d0b4c28f");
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
     * Returns early without storing the value when PatchProxy takes the call.
     */
    public void setLastModified(long lastModified) {
        Object[] args = {new Long(lastModified)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6e9806ac25d8330fdc0009af75569664", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6e9806ac25d8330fdc0009af75569664");
            return;
        }
        this.lastModified = lastModified;
    }
}
