/*
 * Posts a topic id to the "/topic/cancelup.json" endpoint and returns the boolean success flag
 * from the reply. getHttpUriRequest() builds the form POST with token-based headers, and
 * convertDataElement() reads the answer. Nothing is cached: local() gives null, store() does
 * nothing and isLocalValid() is always false.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.RequestUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class TopicApproveCancelRequest extends DrareVelRequestBase<Boolean> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private long topicId;

    public TopicApproveCancelRequest(long topicId) {
        this.topicId = topicId;
    }

    @Override
    protected Boolean convertDataElement(JsonElement jsonElement) {
        JsonObject dataObj = jsonElement.getAsJsonObject();
        return dataObj.get("success").getAsBoolean();
    }

    @Override
    protected void store(Boolean data) {
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        // When changeQuickRedirect is set and PatchProxy.isSupport accepts the call, the request
        // comes from PatchProxy.accessDispatch instead of being built below.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else {
            // A form POST carrying topicId plus the fields from addDrarevelParams. The headers are
            // derived from the token, the params list and "POST".
            String url = apiProvider.get("drarevel_sns") + "/topic/cancelup.json";
            List<NameValuePair> params = new ArrayList<>();
            // topicId is sent as decimal text, so 42 becomes "42". This same list is also passed
            // to getHeaderPairs below.
            params.add(new BasicNameValuePair("topicId", String.valueOf(topicId)));

            HttpUriRequest request = RequestUtils.buildFormEntityRequest(url,
                    ApiUtils.addDrarevelParams(params));
            return ApiUtils.addHeaders(request, ApiUtils.getHeaderPairs(
                    accountProvider.getToken(), params, "POST"));
        }
    }

    @Override
    protected Boolean local() throws IOException {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    public Uri getDataUri() {
        return null;
    }
}
