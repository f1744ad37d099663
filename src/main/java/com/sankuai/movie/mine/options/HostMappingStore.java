/*
 * Reads the host-mapping type as an int from the app's private SharedPreferences file named
 * "dataStore", under the key "host_mapping_type". The stored value is used only when
 * MovieUtils.isUnPublishedVersion() returns true; otherwise the result is always 0.
 */
package com.sankuai.movie.mine.options;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.MovieApplication;

public final class HostMappingStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static SharedPreferences getDataStore(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, the dispatched result is returned
        // instead of running the body below; both methods here follow that pattern.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16397282)) {
            return (SharedPreferences) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16397282);
        }
        return context.getSharedPreferences("dataStore", Context.MODE_PRIVATE);
    }

    public static int getHostMappingType() {
        Object  objCast[] = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objCast, null, changeQuickRedirect2, 3430942)) {
            return (Integer) PatchProxy.accessDispatch(objCast, null, changeQuickRedirect2, 3430942);
        }
        // 0 is also the result when no value was ever stored, because getInt falls back to the
        // default it is given.
        return MovieUtils.isUnPublishedVersion() ? getDataStore(MovieApplication.getInstance()).getInt("host_mapping_type", 0) : 0;
    }
}
