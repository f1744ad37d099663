/*
 * Holds a baseUrl string, an int total and a hasMore flag, with plain getters and setters. Only
 * the three constructors consult PatchProxy.isSupport. On true, they hand their arguments to
 * PatchProxy.accessDispatch and return, so baseUrl stays null instead of empty. No setter or
 * getter goes through PatchProxy.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PageIteratorInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 缓存的key
    public String baseUrl;
    //总数
    public int total;
    //是否还有更多数据
    public boolean hasMore;

    public PageIteratorInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8ff62771837c4b8058197d44c553d6c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8ff62771837c4b8058197d44c553d6c3");
            return;
        }
        // Runs only when no dispatch happened; total stays 0 and hasMore false by default.
        baseUrl = "";
    }

    /**
     * The parameter shadows the field, which is why the assignments use this.baseUrl.
     */
    public PageIteratorInfo(String baseUrl) {
        if (PatchProxy.isSupport(new Object[]{baseUrl}, this, changeQuickRedirect, false, "a75f7b02a305011b7f10b8fbb02c746c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{baseUrl}, this, changeQuickRedirect, false, "a75f7b02a305011b7f10b8fbb02c746c");
            return;
        }
        this.baseUrl = "";
        this.baseUrl = baseUrl;
    }

    public PageIteratorInfo(String baseUrl, int pTotal, boolean pHasMore) {
        // pHasMore travels as byte 1 or 0 and pTotal is autoboxed to an Integer.
        if (PatchProxy.isSupport(new Object[]{baseUrl, pTotal, pHasMore ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "f8b6b05c85e1b50f4f13ab9d9ed2021e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{baseUrl, pTotal, pHasMore ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "f8b6b05c85e1b50f4f13ab9d9ed2021e");
            return;
        }
        this.baseUrl = "";
        this.baseUrl = baseUrl;
        // total and hasMore are set independently, and nothing here keeps them consistent with
        // each other.
        this.total = pTotal;
        this.hasMore = pHasMore;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int pTotal) {
        this.total = pTotal;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean pHasMore) {
        this.hasMore = pHasMore;
    }
}
