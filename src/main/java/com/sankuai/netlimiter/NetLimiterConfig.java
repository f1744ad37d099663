/*
 * Plain config holder with one integer limit flag and a Gson-based JSON rendering for display or
 * logging.
 */
package com.sankuai.netlimiter;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NetLimiterConfig {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int LIMIT_OFF = 0;
    public static final int LIMIT_ON = 1;

    public int limit;

    public int getLimit() {
        return limit;
    }

    /**
     * Stores any int without checking it against LIMIT_OFF or LIMIT_ON.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15008767)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15008767);
        }

        // Gson skips static fields by default, so only limit is written, for example {"limit":1}.
        return new Gson().toJson(this);
    }
}
