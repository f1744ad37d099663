/*
 * Stores a String uriKey, a raw byte payload and a lastModified long, with plain getters and
 * setters. The uriKey constructor, the full constructor and setLastModified check
 * PatchProxy.isSupport first. When it returns true, they forward to accessDispatch and skip their
 * own assignments. The empty constructor, setUriKey, setData and the getters are never routed
 * through the patch.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieShow {
    /**
     * Static hook shared by every instance. Guarded methods copy it into a local and pass it to
     * both patch calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String uriKey;
    /**
     * Stored and returned as the same array reference, with no copy on either side.
     */
    public byte[] data;
    public long lastModified;

    /**
     * Unguarded: uriKey and data stay null and lastModified stays 0.
     */
    public MovieShow() {

    }

    public MovieShow(String uriKey) {
        Object[] os = {uriKey};
        ChangeQuickRedirect changeQuickRedirect = MovieShow.changeQuickRedirect;
        // If a patch applies, accessDispatch runs and uriKey is left null unless the patch sets
        // it.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "a42933b5aac18ab1c9209f8d66fb6f1d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "a42933b5aac18ab1c9209f8d66fb6f1d");
            return;
        }
        this.uriKey = uriKey;
    }

    public MovieShow(String uriKey, byte[] data, long lastModified) {
        Object[] os = {uriKey, data, new Long(lastModified)};
        ChangeQuickRedirect changeQuickRedirect = MovieShow.changeQuickRedirect;
        // All three arguments go to the patch in order. The patched path writes none of the fields
        // here.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "d88da40a2ff804bb13e6d4a2585230e5",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "d88da40a2ff804bb13e6d4a2585230e5");
            return;
        }
        this.uriKey = uriKey;
        this.data = data;
        this.lastModified = lastModified;
    }

    public String getUriKey() {
        return uriKey;
    }

    public void setUriKey(String uriKey) {
        // Not guarded, so the key can be replaced, including by null, at any time.
        this.uriKey = uriKey;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        // Always stores the given reference without a patch check.
        this.data = data;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        Object[] os = {new Long(lastModified)};
        ChangeQuickRedirect changeQuickRedirect = MovieShow.changeQuickRedirect;
        // The only guarded setter in this class. A dispatched call returns before lastModified is
        // written.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "db2f14e8f51ef3b16375e1f833b56236",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "db2f14e8f51ef3b16375e1f833b56236");
            return;
        }
        this.lastModified = lastModified;
    }

}
