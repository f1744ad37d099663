/*
 * Requests the share information for one topic. It sends a GET with the account token's header
 * pairs to the topic's shareInfo path and keeps no local copy: store does nothing, local returns
 * null and isLocalValid returns false. The inherited conversion parses the response into an
 * SNSShareInfo.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.community.news.SNSShareInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetTopicShareInfoByIdRequest extends DrareVelRequestBase<SNSShareInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String PATH = "/topic/%s/shareInfo.json";
    private long id;

    public GetTopicShareInfoByIdRequest(long id) {
        this.id = id;
    }

    public boolean isLocalValid() {
        return false;
    }

    protected SNSShareInfo local() throws IOException {
        return null;
    }

    protected void store(SNSShareInfo data) {
    }

    public Uri getDataUri() {
        return null;
    }

    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Example: id 7 gives base + "/topic/7/shareInfo.json". No query parameters are added, and
        // the token's header pairs are attached to the GET.
        return ApiUtils.addHeaders(new HttpGet(this.apiProvider.get("drarevel_sns") + String.format(PATH, new Object[]{Long.valueOf(this.id)})), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }
}
