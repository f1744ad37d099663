/*
 * Supplies the union id for monitoring reports. It prefers the locally stored union id and falls
 * back to the "dpid" entry in shared preferences named after the app package.
 */
package com.meituan.android.common.unionid.oneid.cat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dianping.monitor.impl.BaseMonitorService;
import com.meituan.android.common.unionid.UnionIdHandler;

public class CatMonitorService extends BaseMonitorService {
    private String mUnionId = "";
    private SharedPreferences prefs;
    private Context mContext;

    public CatMonitorService(Context ctx, int appId) {
        super(ctx, appId);
        prefs = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        mContext = ctx;
    }

    @Override
    public String getUnionid() {
        // Only a non-empty local id is cached, so an empty result is looked up again on the next
        // call.
        if (TextUtils.isEmpty(mUnionId)) {
            mUnionId = UnionIdHandler.getSingleInstance(mContext).getUnionIdFromLocal();
        }
        String unionid = mUnionId;
        if (TextUtils.isEmpty(unionid)) {
            // This fallback is not cached and is read on every call while no union id exists. The
            // method never returns null.
            unionid = prefs.getString("dpid", null);
        }
        return unionid != null ? unionid : "";
    }
}
