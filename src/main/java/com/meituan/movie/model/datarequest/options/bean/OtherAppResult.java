/*
 * Holds the app list carried by an RPC result. OtherAppRequest fills it from the database in local
 * and reads it in store to replace the stored rows.
 */
package com.meituan.movie.model.datarequest.options.bean;

import com.meituan.movie.model.dao.OtherApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.rpc.BaseRpcResult;

import java.util.List;

public class OtherAppResult extends BaseRpcResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<OtherApp> apps;

    public List<OtherApp> getApps() {
        return apps;
    }

    public void setApps(List<OtherApp> apps) {
        this.apps = apps;
    }
}
