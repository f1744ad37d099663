/*
 * Fetches the list of overseas areas and caches it locally, keyed by the full request URL itself
 * rather than a derived key. convertDataElement unwraps the response object's "areas" member and
 * hands it to the inherited converter, so a response without that member yields null. store writes
 * a non-null list as JSON bytes with a timestamp, local decodes those bytes, and isLocalValid
 * accepts a row younger than 30 minutes. getFullUrl appends a token parameter on every call, and
 * getHttpUriRequest also sends the token as headers. Each non-trivial method defers to PatchProxy
 * when changeQuickRedirect supports the call.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.OverseaArea;
import com.meituan.movie.model.datarequest.movie.bean.Area;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class OverseaAreaRequest extends DrareVelRequestBase<List<Area>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final String path = "/movie/oversea/areas.json";

    protected List<Area> convertDataElement(JsonElement jsonElement) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        }
        JsonObject asJsonObject = jsonElement.getAsJsonObject();
        // The member name comes from getAreaElement, which is public and can be overridden, so a
        // subclass can read a different key.
        if (asJsonObject.has(getAreaElement())) {
            return (List) super.convertDataElement(asJsonObject.get(getAreaElement()));
        }
        return null;
    }

    /**
     * convertDataElement calls this twice: once to test for the member and once to read it.
     */
    public String getAreaElement() {
        return "areas";
    }

    public boolean isLocalValid() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            // The raw URL is the row key, so this lookup, local and store all depend on getFullUrl
            // building the same string each time.
            OverseaArea load = ((DaoSession) this.daoSession).getOverseaAreaDao().load(getFullUrl());
            // A missing row, or one 1800000 ms (30 minutes) old or older, counts as stale.
            if (load == null || Clock.currentTimeMillis() - load.getLastModified() >= 1800000) {
                return false;
            }
            return true;
        }
        return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false)).booleanValue();
    }

    public HttpUriRequest getHttpUriRequest() {
        return ApiUtils.addHeaders(new HttpGet(getFullUrl()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    public Uri getDataUri() {
        return null;
    }

    protected List<Area> local() throws IOException {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            OverseaArea load = ((DaoSession) this.daoSession).getOverseaAreaDao().load(getFullUrl());
            if (load == null) {
                return null;
            }
            // The bytes are decoded with the platform default charset, mirroring the getBytes call
            // in store.
            return (List) this.gson.fromJson(new String(load.getAreas()), new TypeToken<List<Area>>() {
            }.getType());
        }
        return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
    }

    protected void store(List<Area> list) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false)) {
            // A null list is not stored, so any earlier row for the same URL stays in place.
            if (list != null) {
                OverseaArea overseaArea = new OverseaArea();
                overseaArea.setRequestUrl(getFullUrl());
                overseaArea.setAreas(this.gson.toJson((Object) list).getBytes());
                overseaArea.setLastModified(Clock.currentTimeMillis());
                ((DaoSession) this.daoSession).getOverseaAreaDao().insertOrReplace(overseaArea);
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false);
        }
    }

    public String getFullUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.apiProvider.get("drarevel_mmdb"));
        stringBuilder.append("/movie/oversea/areas.json");
        Uri.Builder buildUpon = Uri.parse(stringBuilder.toString()).buildUpon();
        // String.valueOf is applied to the token, so this parameter is appended on every call,
        // unlike requests that skip an empty token.
        buildUpon.appendQueryParameter("token", String.valueOf(this.accountProvider.getToken()));
        return buildUpon.toString();
    }
}
