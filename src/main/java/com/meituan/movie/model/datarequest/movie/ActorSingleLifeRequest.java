/*
 * Requests one feature page of an actor's profile, chosen by tag, as an authenticated GET, and
 * turns the JSON reply into an ActorLifeBean. convert reads only the data object and fills each of
 * seven list fields whose key is present. One page may therefore set a single list while the rest
 * stay at their defaults.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.datarequest.movie.bean.ActorLifeBean;
import com.meituan.movie.model.datarequest.movie.bean.ActorRelatedItem;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class ActorSingleLifeRequest extends CommonBytesInfoRequest<ActorLifeBean> {

    private static final String PATH = "/celebrity/%d/feature/%s.json";

    private long actorId;
    private String tag;

    public ActorSingleLifeRequest(long actorId,String tag){
        this.actorId = actorId;
        this.tag = tag;
    }

    @Override
    protected String getUrl() {
        // E.g. actorId 7 and tag family give /celebrity/7/feature/family.json on the drarevel_mmdb
        // base; tag is inserted as given.
        Uri.Builder uriBuilder = Uri.parse(apiProvider.get("drarevel_mmdb").concat(String.format(PATH,actorId,tag))).buildUpon();
        return uriBuilder.toString();
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        HttpUriRequest httpUriRequest = new HttpGet(getUrl());
        return ApiUtils.addHeaders(httpUriRequest, ApiUtils.getHeaderPairs(accountProvider.getToken()));
    }

    @Override
    public ActorLifeBean convert(JsonElement t) throws IOException {
        // JsonParseException is unchecked, so it escapes even though the method declares only
        // IOException.
        if (!t.isJsonObject()) {
            throw new JsonParseException("Root is not JsonObject");
        }

        JsonObject root = t.getAsJsonObject();
        ActorLifeBean actorLifeBean = new ActorLifeBean();

        // Without a data key, the bean comes back with every list unset rather than as an error.
        if (root.has("data")) {
            // If data is present but not an object, getAsJsonObject throws IllegalStateException.
            JsonObject data = root.get("data").getAsJsonObject();
            if (data.has("experienceItems")) {
                // The anonymous TypeToken subclass keeps the generic List<ActorRelatedItem> type
                // that erasure would lose, so gson builds ActorRelatedItem elements rather than
                // maps; each key below follows the same pattern.
                actorLifeBean.experienceItems = gson.fromJson(data.get("experienceItems"), new TypeToken<List<ActorRelatedItem>>() {
                }.getType());
            }
            if (data.has("familyItems")) {
                actorLifeBean.familyItems = gson.fromJson(data.get("familyItems"), new TypeToken<List<ActorRelatedItem>>() {
                }.getType());
            }
            if (data.has("feelingItems")) {
                actorLifeBean.feelingItems = gson.fromJson(data.get("feelingItems"), new TypeToken<List<ActorRelatedItem>>() {
                }.getType());
            }
            if (data.has("charityItems")) {
                actorLifeBean.charityItems = gson.fromJson(data.get("charityItems"), new TypeToken<List<ActorRelatedItem>>() {
                }.getType());
            }
            if (data.has("endorsementItems")) {
                actorLifeBean.endorsementItems = gson.fromJson(data.get("endorsementItems"), new TypeToken<List<ActorRelatedItem>>() {
                }.getType());
            }
            if (data.has("societyItems")) {
                actorLifeBean.societyItems = gson.fromJson(data.get("societyItems"), new TypeToken<List<ActorRelatedItem>>() {
                }.getType());
            }
            if (data.has("businessItems")) {
                actorLifeBean.businessItems = gson.fromJson(data.get("businessItems"), new TypeToken<List<ActorRelatedItem>>() {
                }.getType());
            }
        }

        // The bean is always a new instance and is never null, though it may hold no lists.
        return actorLifeBean;
    }
}
