/*
 * Wraps an int status, a map of loosely typed data and an optional YodaError. getValue reads
 * single entries out of that map.
 */
package com.meituan.passport.pojo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.Map;

public class YodaResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int status;
    public Map<String, Object> data;
    public YodaError error;

    /**
     * The cast to T is unchecked and erased, so a wrong expected type only fails with a
     * ClassCastException where the caller uses the value. Returns null when the map is null or
     * lacks the key.
     */
    public <T> T getValue(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 8186723)) {
            return (T) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 8186723);
        } else {
            if (this.data != null) {
                return (T) this.data.get(key);
            }
        }
        return null;
    }
}
