/*
 * Describes the GET request for the UGC entry of one item. The id goes into the path and the type
 * code (1 movie, 2 actor) into a query parameter, after the base address stored under
 * "drarevel_mmdb".
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.meituan.movie.model.datarequest.movie.bean.UGCSwitchs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class UGCEntranceRequest extends CommonBytesInfoRequest<UGCSwitchs> {
  public static final int UGC_TYPE_ACTOR=2;
    public static final int UGC_TYPE_MOVIE = 1;
    private static final String URL="/error/correct/ugc/%d/entry.json";
    public static ChangeQuickRedirect changeQuickRedirect;
    private long id;
    private int type;

    public UGCEntranceRequest(long id, int type) {
        this.id = id;
        this.type = type;
    }

    public HttpUriRequest getHttpUriRequest() {
        return new HttpGet(getFullUrl());
    }

    protected String getUrl() {
        // A patch redirect that PatchProxy reports as supporting this call supplies the URL
        // instead, and the body below is skipped.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Example: id 42 and type 2 yield <base>/error/correct/ugc/42/entry.json?type=2.
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_mmdb") + String.format(URL, new Object[]{Long.valueOf(this.id)})).buildUpon();
        buildUpon.appendQueryParameter("type", Integer.toString(this.type));
        return buildUpon.toString();
    }
}
