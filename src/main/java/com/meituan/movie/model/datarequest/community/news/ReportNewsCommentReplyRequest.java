/*
 * Reports a comment reply. getHttpUriRequest posts type 3 and targetId to the address from getUrl,
 * with headers built from the token and the same parameter list. No reply is parsed or cached
 * here: local() returns null, store does nothing and isLocalValid() returns false.
 */
package com.meituan.movie.model.datarequest.community.news;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.RequestBase;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class ReportNewsCommentReplyRequest extends RequestBase<String> {
    private static final String PATH = "/report.json";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sent as targetId in the form body.
     */
    private long comment_id;

    public ReportNewsCommentReplyRequest(long commentId) {
        this.comment_id = commentId;
    }

    protected String local() throws IOException {
        return null;
    }

    protected String getUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Parsing and rebuilding through Uri adds no parameters, so the result is the drarevel_sns
        // base followed by /report.json.
        return Uri.parse(this.apiProvider.get("drarevel_sns").concat(PATH)).buildUpon().toString();
    }

    protected void store(String result) {
    }

    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        HttpPost httpPost = new HttpPost(getUrl());
        List arrayList = new ArrayList();
        // For this request the type is always the string 3.
        arrayList.add(new BasicNameValuePair("type", "3"));
        arrayList.add(new BasicNameValuePair("targetId", String.valueOf(this.comment_id)));
        UrlEncodedFormEntity urlEncodedFormEntity = null;
        try {
            // The form body is encoded as UTF-8; for comment id 42 it reads type=3&targetId=42.
            urlEncodedFormEntity = new UrlEncodedFormEntity(arrayList, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpPost.setEntity(urlEncodedFormEntity);
        // getHeaderPairs receives the token, the same list that forms the body, and the method
        // name POST; addHeaders attaches the resulting pairs to the post.
        return ApiUtils.addHeaders(httpPost, ApiUtils.getHeaderPairs(this.accountProvider.getToken(), arrayList, "POST"));
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        return false;
    }
}
