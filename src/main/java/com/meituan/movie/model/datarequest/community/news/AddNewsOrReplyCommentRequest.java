/*
 * Posts a new comment on a news item, or a reply to an existing comment, as a UTF-8 form to the
 * "/news/comment.json" path under the apiProvider base "drarevel_sns". The constructor chosen sets
 * type, which decides whether refId is sent. getHttpUriRequest builds the form fields, then signs
 * the request by passing the same fields, the account token and "POST" to ApiUtils.
 * convertDataElement returns the object under the response's "comment" member.
 */
package com.meituan.movie.model.datarequest.community.news;

import android.net.Uri;

import com.google.gson.JsonElement;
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

public class AddNewsOrReplyCommentRequest extends RequestBase<NewsComment> {
    private static final String PATH = "/news/comment.json";
    public static ChangeQuickRedirect changeQuickRedirect;
    private long news_id;
    private String text = "";
    /**
     * 0 for a top-level comment and 1 for a reply; only the three-argument constructor sets 1.
     */
    private int type = 0;
    /**
     * Sent only when type is 1, so a reply to refId 0 is still marked as a reply.
     */
    private long refId = 0;

    public AddNewsOrReplyCommentRequest(long news_id, String text) {
        this.news_id = news_id;
        this.text = text;
    }

    public AddNewsOrReplyCommentRequest(long news_id, String text, long refId) {
        // Reuses the two-argument constructor so newsId and text are set the same way for both
        // kinds of request.
        this(news_id, text);
        this.refId = refId;
        this.type = 1;
    }

    protected NewsComment local() throws IOException {
        return null;
    }

    protected String getUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // The URL carries no query parameters; every field goes in the POST body.
        Uri.Builder builder = Uri.parse(this.apiProvider.get("drarevel_sns").concat(PATH)).buildUpon();
        return builder.toString();
    }

    protected void store(NewsComment t) {
    }

    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        HttpPost httpPost = new HttpPost(getUrl());
        // Field order is refId (replies only), then newsId, then text; this same list feeds both
        // the body and the header computation below.
        List postData = new ArrayList<>();
        if (this.type == 1) {
            postData.add(new BasicNameValuePair("refId", String.valueOf(this.refId)));
        }
        postData.add(new BasicNameValuePair("newsId", String.valueOf(this.news_id)));
        postData.add(new BasicNameValuePair("text", this.text));
        String charset = "UTF-8";
        UrlEncodedFormEntity urlEncodedFormEntity = null;
        // UTF-8 is a charset every Java platform supports. If the exception were ever thrown
        // anyway, the entity stays null and the POST is sent with no body.
        try {
            urlEncodedFormEntity = new UrlEncodedFormEntity(postData, charset);
        } catch (UnsupportedEncodingException e) {
        }
        httpPost.setEntity(urlEncodedFormEntity);
        // The token and the exact form fields go to ApiUtils.getHeaderPairs, so the headers are
        // derived from the same values that are posted.
        return ApiUtils.addHeaders(httpPost, ApiUtils.getHeaderPairs(this.accountProvider.getToken(), postData, "POST"));
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        return false;
    }

    protected NewsComment convertDataElement(JsonElement jsonElement) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return (NewsComment) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        }
        // A response without a "comment" object yields null instead of throwing.
        if (jsonElement.isJsonObject() && jsonElement.getAsJsonObject().has("comment")) {
            return super.convertDataElement(jsonElement.getAsJsonObject().get("comment"));
        }
        return null;
    }
}
