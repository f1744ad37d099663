/*
 * Approves a video comment with a POST form holding type and the account token, sent to a path
 * built from the comment id. The Boolean result is the reply's success flag. Nothing is cached:
 * isLocalValid is false, local and getDataUri return null, and store does nothing.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.RequestUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

/**
 * Approves a video comment. Unlike the topic requests, it targets the drarevel_mmdb host.
 */
public class VideoCommentApproveRequest extends DrareVelRequestBase<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long commentId;
    private int type;

    /**
     * commentId goes into the URL path, while type goes into the form body.
     */
    public VideoCommentApproveRequest(long commentId, int type) {
        this.commentId = commentId;
        this.type = type;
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
        arrayList.add(new BasicNameValuePair("type", String.valueOf(this.type)));
        // The token travels as a form field rather than a header, and addDrarevelParams is not
        // applied.
        arrayList.add(new BasicNameValuePair("token", this.accountProvider.getToken()));
        // Example: commentId 99 posts to "<drarevel_mmdb>/comment/feature/approve/99.json".
        return RequestUtils.buildFormEntityRequest(new StringBuilder().append(this.apiProvider.get("drarevel_mmdb")).append(String.format("/comment/feature/approve/%d.json", new Object[]{Long.valueOf(this.commentId)})).toString(), arrayList);
    }

    protected void store(Boolean bool) {
    }

    /**
     * Reads success from the top-level object; if that member is missing, get returns null and
     * getAsBoolean throws.
     */
    protected Boolean convertDataElement(JsonElement jsonElement) {
        return Boolean.valueOf(jsonElement.getAsJsonObject().get("success").getAsBoolean());
    }
}
