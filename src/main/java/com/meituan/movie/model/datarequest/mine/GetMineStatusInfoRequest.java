/*
 * Fetches the current user's stats with an authenticated GET to /user/mine/stat.json under
 * drarevel_sns. No convertDataElement override appears here, so turning the response into
 * MineStatusInfo is left to the base class. Nothing is stored locally.
 */
package com.meituan.movie.model.datarequest.mine;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.mine.bean.MineStatusInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetMineStatusInfoRequest extends DrareVelRequestBase<MineStatusInfo> {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected MineStatusInfo local() throws IOException {
        return null;
    }

    @Override
    protected void store(MineStatusInfo data) {
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        // A supported patch redirect returns its own request and skips the GET below.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        HttpGet get = new HttpGet(apiProvider.get("drarevel_sns") + "/user/mine/stat.json");
        // Headers come from the token read at this moment, so the request reflects whichever
        // account is signed in when it is built.
        ApiUtils.addHeaders(get, ApiUtils.getHeaderPairs(accountProvider.getToken()));
        return get;
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        // Returning false, together with the null local and empty store, means no cached stats are
        // ever used.
        return false;
    }
}
