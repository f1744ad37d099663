/*
 * Holds a request URL string, a raw areas byte array and a long lastModified, each with a getter
 * and setter. The three constructors and setLastModified first call PatchProxy.isSupport with the
 * static changeQuickRedirect. On true, they forward their arguments to PatchProxy.accessDispatch
 * and return, leaving the fields untouched. The remaining accessors read and write fields
 * directly.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OverseaArea {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Empty after any constructor that runs to completion with no argument for it; setRequestUrl
     * stores null unchanged.
     */
    public String requestUrl;
    /**
     * Stored as given with no copy, so getAreas returns the very array that was passed in.
     */
    public byte[] areas;
    //缓存的最近更新时间
    public long lastModified;

    public OverseaArea() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7c8924aebd62af8072aa0c4aa7f536c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7c8924aebd62af8072aa0c4aa7f536c9");
            return;
        }
        // Skipped when dispatch happened above, in which case requestUrl stays null.
        requestUrl = "";
    }

    public OverseaArea(String pRequestUrl) {
        if (PatchProxy.isSupport(new Object[]{pRequestUrl}, this, changeQuickRedirect, false, "110172af235921661049778327c19390", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pRequestUrl}, this, changeQuickRedirect, false, "110172af235921661049778327c19390");
            return;
        }
        requestUrl = "";
        this.requestUrl = pRequestUrl;
    }

    public OverseaArea(String pRequestUrl, byte[] pAreas, long pLastModified) {
        // lastModified is boxed into a Long so the argument array can hold it beside the string
        // and the byte array.
        if (PatchProxy.isSupport(new Object[]{pRequestUrl, pAreas, new Long(pLastModified)}, this, changeQuickRedirect, false, "b0f065bfbae06088f80c9917d734bee8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pRequestUrl, pAreas, new Long(pLastModified)}, this, changeQuickRedirect, false, "b0f065bfbae06088f80c9917d734bee8");
            return;
        }
        requestUrl = "";
        this.requestUrl = pRequestUrl;
        this.areas = pAreas;
        this.lastModified = pLastModified;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String pRequestUrl) {
        this.requestUrl = pRequestUrl;
    }

    public byte[] getAreas() {
        return areas;
    }

    public void setAreas(byte[] pAreas) {
        this.areas = pAreas;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long pLastModified) {
        // Uses the same dispatch pattern as the constructors: on true the stored time is left as
        // it was.
        if (PatchProxy.isSupport(new Object[]{new Long(pLastModified)}, this, changeQuickRedirect, false, "d5ee6f9972af462c4130fba006564ad4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(pLastModified)}, this, changeQuickRedirect, false, "d5ee6f9972af462c4130fba006564ad4");
            return;
        }
        this.lastModified = pLastModified;
    }
}
