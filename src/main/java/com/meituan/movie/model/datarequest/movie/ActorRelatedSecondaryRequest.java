/*
 * Fetches one feature section for an actor, chosen by the tag string, through
 * CommonBytesInfoRequest. getUrl builds the path, and getHttpUriRequest sends a GET with ApiUtils
 * headers for the current token. convert unwraps the response down to its items array before the
 * inherited convertDataElement parses it.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.datarequest.movie.bean.ActorRelatedItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class ActorRelatedSecondaryRequest extends CommonBytesInfoRequest<List<ActorRelatedItem>> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String PATH = "/celebrity/%d/feature/%s.json";
    private long actorId;
    private String tag;

    public ActorRelatedSecondaryRequest(long actorId, String tag) {
        this.actorId = actorId;
        this.tag = tag;
    }

    @Override
    protected String getUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // For actor 7 and tag abc the path ends in /celebrity/7/feature/abc.json; the tag is
        // inserted as given, without escaping.
        return Uri.parse(apiProvider.get("drarevel_mmdb").concat(String.format(PATH, new Object[]{Long.valueOf(actorId), this.tag}))).buildUpon().toString();
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        return ApiUtils.addHeaders(new HttpGet(getUrl()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    @Override
    public List<ActorRelatedItem> convert(JsonElement jsonElement) throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{ jsonElement}, this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[]{ jsonElement}, this, changeQuickRedirect, false);
        }
        if (!jsonElement.isJsonObject()) {
            throw new JsonParseException("Root is not JsonObject");
        }
        JsonObject jsonObj = jsonElement.getAsJsonObject();
        String name = dataElementName();
        // Without the member named by dataElementName(), an error element is passed to
        // convertErrorElement first; if that returns, the IOException still follows, so this
        // branch never yields a value.
        if (!jsonObj.has(name)) {
            if (jsonObj.has("error")) {
                convertErrorElement(jsonObj.get("error"));
            }
            throw new IOException("Fail to get data");
        }
        // The data member must itself be an object; a response like {<name>:{"items":[...]}}
        // returns the parsed items, and one without items returns null.
        JsonObject dataObj = jsonObj.get(name).getAsJsonObject();
        if (dataObj.has("items")) {
            return (List) convertDataElement(dataObj.get("items"));
        }
        return null;
    }
}
