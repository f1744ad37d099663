/*
 * Files a report as a POST form with type and targetId sent to /report.json under drarevel_sns.
 * The result type is Object, and local returns a null Boolean. Because isLocalValid is false,
 * store ignores its argument and getDataUri is null, every report goes straight to the network.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.RequestUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class TopicReportRequest extends DrareVelRequestBase<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long targetId;
    private int type;

    /**
     * Arguments come in the order (type, targetId), so callers pass the type first.
     */
    public TopicReportRequest(int type, long targetId) {
        this.type = type;
        this.targetId = targetId;
    }

    protected Boolean local() throws IOException {
        return null;
    }

    protected void store(Object obj) {
    }

    public boolean isLocalValid() {
        return false;
    }

    public HttpUriRequest getHttpUriRequest() {
        // When changeQuickRedirect is set and PatchProxy reports support, PatchProxy supplies the
        // request and the code below is skipped.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // The form carries type and targetId, and the same list feeds addDrarevelParams and the
        // "POST" header pairs. Example: type 1 and targetId 500 send "type=1" and "targetId=500".
        List arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("type", String.valueOf(this.type)));
        arrayList.add(new BasicNameValuePair("targetId", String.valueOf(this.targetId)));
        // The form body is whatever addDrarevelParams returns for arrayList, and the URL is the
        // drarevel_sns host with "/report.json" appended.
        HttpUriRequest buildFormEntityRequest = RequestUtils.buildFormEntityRequest(new StringBuilder().append(this.apiProvider.get("drarevel_sns")).append("/report.json").toString(), ApiUtils.addDrarevelParams(arrayList));
        return ApiUtils.addHeaders(buildFormEntityRequest, ApiUtils.getHeaderPairs(this.accountProvider.getToken(), arrayList, "POST"));
    }

    public Uri getDataUri() {
        return null;
    }
}
