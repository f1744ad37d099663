/*
 * Answers knb config queries from PullConfig: each call to query passes its map straight to
 * PullConfig.query and returns that result, unless the patch dispatcher handles the call first.
 */
package com.sankuai.titans.knbweb.delegate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.IConfigQuery;
import com.sankuai.titans.config.PullConfig;

import java.util.Map;

public class PullConfigQueryManager extends IConfigQuery {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Map<String, Object> query(Map<String, Object> map) {
        Object[] params = {map};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Hotfix hook: route the call to an installed patch if one is present.
        if (PatchProxy.isSupport(params, this, redirect, false, "45cd803ae175cb21db26dcc441e2c014", 4611686018427387904L)) {
            // The patch's result is returned as is, and PullConfig is not consulted.
            return (Map) PatchProxy.accessDispatch(params, this, redirect, false, "45cd803ae175cb21db26dcc441e2c014");
        }
        // The map is forwarded unchanged.
        return PullConfig.query(map);
    }
}
