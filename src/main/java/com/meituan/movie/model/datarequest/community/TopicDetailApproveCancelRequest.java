/*
 * Sends a POST form with upType and itemId to the /up/remove.json path under the drarevel_sns
 * host, and turns the reply's success flag into the Boolean result. Nothing is cached:
 * isLocalValid is false, local and getDataUri return null, and store does nothing, so each call
 * goes to the network. getHttpUriRequest builds the request and convertDataElement reads the JSON
 * reply.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.google.gson.JsonElement;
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

public class TopicDetailApproveCancelRequest extends DrareVelRequestBase<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int itemId, upType;

    /**
     * Arguments come in the order (upType, itemId), and the form sends them in that same order.
     */
    public TopicDetailApproveCancelRequest(int upType, int itemId) {
        this.upType = upType;
        this.itemId = itemId;
    }

    public boolean isLocalValid() {
        return false;
    }

    public Uri getDataUri() {
        return null;
    }

    protected Boolean local() throws IOException {
        return null;
    }

    public HttpUriRequest getHttpUriRequest() {
        // When changeQuickRedirect is set and PatchProxy reports support, PatchProxy supplies the
        // request and the code below is skipped.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        List arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("upType", String.valueOf(this.upType)));
        arrayList.add(new BasicNameValuePair("itemId", String.valueOf(this.itemId)));
        // The form body is whatever addDrarevelParams returns for arrayList, while the header
        // pairs below are built from arrayList, the token and "POST". Example: upType 1 and itemId
        // 300 send "upType=1" and "itemId=300".
        HttpUriRequest buildFormEntityRequest = RequestUtils.buildFormEntityRequest(new StringBuilder().append(this.apiProvider.get("drarevel_sns")).append("/up/remove.json").toString(), ApiUtils.addDrarevelParams(arrayList));
        return ApiUtils.addHeaders(buildFormEntityRequest, ApiUtils.getHeaderPairs(this.accountProvider.getToken(), arrayList, "POST"));
    }

    protected void store(Boolean bool) {
    }

    /**
     * Reads the success member of the top-level object; if the reply has no such member, get
     * returns null and getAsBoolean throws.
     */
    protected Boolean convertDataElement(JsonElement jsonElement) {
        return Boolean.valueOf(jsonElement.getAsJsonObject().get("success").getAsBoolean());
    }
}
