/*
 * Holds a requestUriKey string, an ids string and a lastModified Long, with a getter and a setter
 * for each and no other logic. The no-argument constructor leaves all three null. The
 * three-argument constructor assigns them unless PatchProxy reports a redirect, in which case the
 * arguments go to PatchProxy.accessDispatch instead.
 */
package com.sankuai.meituan.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LotteryRequestIds {

    /**
     * Static hook read only by the two constructors' PatchProxy checks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String requestUriKey;
    private String ids;
    private Long lastModified;

    public LotteryRequestIds() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "33818bbe4cb9f9a62d8dfa0ea024245f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "33818bbe4cb9f9a62d8dfa0ea024245f", new Class[0], Void.TYPE);
        }
    }

    public LotteryRequestIds(String requestUriKey, String ids, Long lastModified) {
        if (PatchProxy.isSupport(new Object[]{requestUriKey, ids, lastModified}, this, changeQuickRedirect, false, "1284de08b71f4bd1d4cb379149f60592", 4611686018427387904L, new Class[]{String.class, String.class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestUriKey, ids, lastModified}, this, changeQuickRedirect, false, "1284de08b71f4bd1d4cb379149f60592", new Class[]{String.class, String.class, Long.class}, Void.TYPE);
        } else {
            this.requestUriKey = requestUriKey;
            this.ids = ids;
            this.lastModified = lastModified;
        }
    }

    public final String getRequestUriKey() {
        return requestUriKey;
    }

    public final void setRequestUriKey(String requestUriKey) {
        this.requestUriKey = requestUriKey;
    }

    /**
     * ids is kept as one String, and nothing here splits it or checks its format.
     */
    public final String getIds() {
        return ids;
    }

    public final void setIds(String ids) {
        this.ids = ids;
    }

    public final Long getLastModified() {
        return lastModified;
    }

    public final void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }
}
