/*
 * Holds one record of a recommendation list request: a key, the ids string, a timestamp, a request
 * id and a global id. Both constructors run the same PatchProxy check as the item class. It is
 * neither Serializable nor annotated for Gson, so its values are set only through the constructor
 * and setters.
 */
package com.sankuai.meituan.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuessYouLikeListRequestRecord {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String uriKey;
    private String ids;//整个列表的ids集合
    /**
     * A boxed Long, so it can be null, and auto-unboxing it to long in calling code would then
     * throw NullPointerException.
     */
    private Long lastModified;
    private String requestId;
    private String globalId;

    public GuessYouLikeListRequestRecord() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "52522983f40a7c92102026d4a7bb8d1a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "52522983f40a7c92102026d4a7bb8d1a", new Class[0], Void.TYPE);
        }
    }

    /**
     * Arguments are positional, and four of the five are Strings, so swapping uriKey, ids,
     * requestId or globalId compiles without error. If isSupport reports a patch, the return skips
     * all assignments.
     */
    public GuessYouLikeListRequestRecord(String uriKey, String ids, Long lastModified, String requestId, String globalId) {
        if (PatchProxy.isSupport(new Object[]{uriKey, ids, lastModified, requestId, globalId}, this, changeQuickRedirect, false, "ff8d9a2f439aa7a075b1ebe8a76bab0b", 4611686018427387904L, new Class[]{String.class, String.class, Long.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uriKey, ids, lastModified, requestId, globalId}, this, changeQuickRedirect, false, "ff8d9a2f439aa7a075b1ebe8a76bab0b", new Class[]{String.class, String.class, Long.class, String.class, String.class}, Void.TYPE);
            return;
        }
        this.uriKey = uriKey;
        this.ids = ids;
        this.lastModified = lastModified;
        this.requestId = requestId;
        this.globalId = globalId;
    }

    public final String getUriKey() {
        return this.uriKey;
    }

    public final void setUriKey(String uriKey) {
        this.uriKey = uriKey;
    }

    public final String getIds() {
        return this.ids;
    }

    public final void setIds(String ids) {
        this.ids = ids;
    }

    public final Long getLastModified() {
        return this.lastModified;
    }

    public final void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public final String getGlobalId() {
        return this.globalId;
    }

    public final void setGlobalId(String globalId) {
        this.globalId = globalId;
    }
}
