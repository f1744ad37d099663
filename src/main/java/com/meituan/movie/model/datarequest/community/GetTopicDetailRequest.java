/*
 * Fetches one topic's details as a Post, sending the user's token headers and keeping no local
 * copy: store does nothing, local returns null and isLocalValid returns false. The URL carries the
 * topic id in the path. When a refer string is given, it is added as the mpt_refer query
 * parameter. convertDataElement unwraps a "topic" member before the inherited conversion, so both
 * wrapped and bare responses parse.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetTopicDetailRequest extends DrareVelRequestBase<Post> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String PATH = "/topic/v2/%s.json";
    private long id;
    private String refer;

    public GetTopicDetailRequest(long topicId, String refer) {
        this.id = topicId;
        this.refer = refer;
    }

    public boolean isLocalValid() {
        return false;
    }

    protected Post local() throws IOException {
        return null;
    }

    protected void store(Post data) {
    }

    public Uri getDataUri() {
        return null;
    }

    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Example: id 42 and refer "home" give base + "/topic/v2/42.json?mpt_refer=home".
        Uri.Builder builder = Uri.parse(this.apiProvider.get("drarevel_sns") + String.format(PATH, new Object[]{Long.valueOf(this.id)})).buildUpon();
        // TextUtils.isEmpty is true for both null and "", so either one leaves the parameter out.
        if (!TextUtils.isEmpty(this.refer)) {
            builder.appendQueryParameter("mpt_refer", this.refer);
        }
        return ApiUtils.addHeaders(new HttpGet(builder.toString()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    protected Post convertDataElement(JsonElement jsonElement) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return (Post) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        }
        // getAsJsonObject needs an object root. Gson throws IllegalStateException for any other
        // element.
        if (jsonElement.getAsJsonObject().has("topic")) {
            return super.convertDataElement(jsonElement.getAsJsonObject().get("topic"));
        }
        return super.convertDataElement(jsonElement);
    }
}
