/*
 * Asks the drarevel_sns service to clear the user's uncommented-movie count with an authenticated
 * PUT. The class extends the raw DrareVelRequestBase, so local and store work on Object. No typed
 * response conversion is defined here.
 */
package com.meituan.movie.model.datarequest.mine;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;

public class ClearUnCommentMoviesRequest extends DrareVelRequestBase {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected Object local() throws IOException {
        return null;
    }

    @Override
    protected void store(Object data) {

    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        // A supported patch redirect returns its own request and skips building the PUT.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // The PUT has no entity; only this path and the token headers added next are sent.
        HttpPut put = new HttpPut(apiProvider.get("drarevel_sns") + "/user/uncomment/count/clear.json");

        ApiUtils.addHeaders(put, ApiUtils.getHeaderPairs(accountProvider.getToken()));

        return put;
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }
}
