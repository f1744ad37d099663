/*
 * Keeps main-looper records keyed by string in a concurrent map, with an int id beside them. The
 * constructor creates the map, and isEmpty and clear act on the map alone, so clear keeps id.
 */
package com.meituan.android.aurora;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AuroraMainLooperStatisticalData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int id;

    /**
     * Gson reads and writes this map under the JSON key "primary".
     */
    @SerializedName("primary")
    public Map<String, AuroraMainLooperRecord> primaryRecordMap;

    public AuroraMainLooperStatisticalData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13457131)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13457131);
            return;
        }
        // ConcurrentHashMap takes no null keys or values, and other threads can read it during
        // clear.
        this.primaryRecordMap = new ConcurrentHashMap<>();
    }

    public boolean isEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8808044)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8808044);
        }
        // Looks only at the map, so a set id does not make the data count as non-empty.
        return primaryRecordMap.isEmpty();
    }

    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13710201)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13710201);
            return;
        }
        this.primaryRecordMap.clear();
    }
}
