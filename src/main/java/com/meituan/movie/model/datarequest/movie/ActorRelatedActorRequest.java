/*
 * Fetches the list of actors related to one actor and keeps it as a JSON blob keyed by that
 * actor's id. convertDataElement reads the relations array from the response object. store
 * serializes the list with gson into bytes and stamps the row, and local() reverses that with
 * getType(). isLocalValid always reports false, so the cached row is never reported fresh, though
 * local() can still read it.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.ActorRelatedActorList;
import com.meituan.movie.model.dao.ActorRelatedActorListDao;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.datarequest.movie.bean.RelatedActor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class ActorRelatedActorRequest extends DrareVelRequestBase<List<RelatedActor>> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Obtained once in the constructor from the inherited daoSession.
     */
    private ActorRelatedActorListDao dao;
    private long actorId;

    public ActorRelatedActorRequest(long actorId) {
        this.actorId = actorId;
        dao = ((DaoSession) daoSession).getActorRelatedActorListDao();
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        return new HttpGet(getFullUrl());
    }

    @Override
    protected List<RelatedActor> local() throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        ActorRelatedActorList result = dao.load(actorId);
        // A missing row, or a row without data, yields null rather than an empty list.
        if (result == null || result.getData() == null) {
            return null;
        }
        // new String uses the platform default charset, matching getBytes in store, so the bytes
        // round-trip on the same device.
        return (List) gson.fromJson(new String(result.getData()), getType());
    }

    @Override
    protected void store(List<RelatedActor> data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{ data}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{ data}, this, changeQuickRedirect, false);
            return;
        }
        ActorRelatedActorList relactorlist = new ActorRelatedActorList();
        // The row key is this request's actor id, so each store replaces the previous list for
        // that actor.
        relactorlist.setId(Long.valueOf(this.actorId));
        relactorlist.setData(this.gson.toJson(data).getBytes());
        relactorlist.setLast_modified(Clock.currentTimeMillis());
        dao.insertOrReplace(relactorlist);
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    protected List<RelatedActor> convertDataElement(JsonElement jsonElement) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{ jsonElement}, this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[]{ jsonElement}, this, changeQuickRedirect, false);
        }
        // A non-object root fails at once, and an object without relations gives null; for
        // {"relations":[...]}, only the array is handed to the base parser.
        if (!jsonElement.isJsonObject()) {
            throw new JsonParseException("Root is not JsonObject");
        }
        JsonObject jsonObj = jsonElement.getAsJsonObject();
        if (jsonObj.has("relations")) {
            return (List) super.convertDataElement(jsonObj.get("relations"));
        }
        return null;
    }

    @Override
    public boolean isLocalValid() {
        // Always false, whatever the stamp written by store says.
        return false;
    }

    private String getFullUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // For actor 7 the path ends in /celebrity/7/relationship.json.
        return Uri.parse(apiProvider.get("drarevel_mmdb") + String.format("/celebrity/%d/relationship.json", new Object[]{Long.valueOf(actorId)})).buildUpon().toString();
    }
}
