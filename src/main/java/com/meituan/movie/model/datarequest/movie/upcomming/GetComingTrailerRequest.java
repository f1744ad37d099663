/*
 * Fetches the list of coming trailers straight from the network and never reads or writes a local
 * copy, since isLocalValid is false, local returns null and store does nothing. getHttpUriRequest
 * builds the GET request from the "drarevel_mmdb" base and a fixed path, with no query parameters.
 */
package com.meituan.movie.model.datarequest.movie.upcomming;

import android.net.Uri;

import com.meituan.movie.model.datarequest.movie.bean.ComingTrailer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.RequestBase;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetComingTrailerRequest extends RequestBase<List<ComingTrailer>> {
    private static final String PATH = "/movie/lp/list.json";
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean isLocalValid() {
        return false;
    }

    public Uri getDataUri() {
        return null;
    }

    protected List<ComingTrailer> local() throws IOException {
        return null;
    }

    protected void store(List<ComingTrailer> list) {
    }

    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        return new HttpGet(apiProvider.get("drarevel_mmdb").concat(PATH));
    }

    /**
     * getHttpUriRequest builds its URL itself and does not call this method.
     */
    protected String getUrl() {
        return null;
    }
}
