/*
 * Fetches the role groups for one movie from the "drarevel_mmdb" API and caches them as UTF-8 JSON
 * in a RoleList row keyed by ApiUtils.makeKey of the full URL. local, store and isLocalValid all
 * derive that key from getFullUrl, so each movieId and subjectType pair gets its own cache entry
 * and its own 30-minute freshness check. convert unwraps the response's data element down to its
 * "relations" member before handing it to convertDataElement.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.RoleList;
import com.meituan.movie.model.datarequest.movie.bean.RoleGroup;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MovieRoleListRequest extends DrareVelRequestBase<List<RoleGroup>> {

    /**
     * The %d is filled with movieId in getFullUrl.
     */
    public final static String URL = "/movie/%d/role/celebrities.json";

    public long movieId;
    public int subjectType;

    public MovieRoleListRequest(final long movieId, final int subjectType) {
        this.movieId = movieId;
        this.subjectType = subjectType;
    }

    @Override
    public List<RoleGroup> local() throws IOException {
        // A missing row yields null; otherwise the stored bytes are decoded as UTF-8 and
        // deserialized into the list type captured by the anonymous TypeToken.
        RoleList roleList = ((DaoSession) daoSession).getRoleListDao().load(ApiUtils.makeKey(getFullUrl()));
        if (roleList != null) {
            return gson.fromJson(new String(roleList.getData(), Charset.forName("UTF-8")), new TypeToken<List<RoleGroup>>() {
            }.getType());
        }
        return null;
    }

    @Override
    public void store(final List<RoleGroup> result) {
        RoleList roleList = new RoleList();
        roleList.setUriKey(ApiUtils.makeKey(getFullUrl()));
        roleList.setData(gson.toJson(result).getBytes(Charset.forName("UTF-8")));
        // This timestamp is what isLocalValid measures the cache age against.
        roleList.setLastModified(Clock.currentTimeMillis());
        ((DaoSession) daoSession).getRoleListDao().insertOrReplace(roleList);
    }

    @Override
    public List<RoleGroup> convert(final JsonElement jsonElement) throws IOException {
        if (jsonElement.isJsonObject()) {
            JsonObject json = jsonElement.getAsJsonObject();
            // A data element without "relations" falls through to return null instead of throwing;
            // with no data element at all, any "error" member goes to myConvertErrorElement first,
            // and the IOException is then thrown either way.
            if (json.has(dataElementName())) {
                JsonObject data = json.get(dataElementName()).getAsJsonObject();
                if (data.has("relations")) {
                    return convertDataElement(data.get("relations"));
                }
            } else {
                if (json.has("error")) {
                    myConvertErrorElement(json.get("error"));
                }
                throw new IOException("Fail to get data");
            }
            return null;
        } else {
            throw new JsonParseException("Root is not JsonObject");
        }
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        return new HttpGet(getFullUrl());
    }

    @Override
    public boolean isLocalValid() {
        // Looks up the same key as local and store, so the age check and the cached content refer
        // to the same row.
        RoleList roleList = ((DaoSession) daoSession).getRoleListDao().load(ApiUtils.makeKey(getFullUrl()));
        // cached data stays valid for 30 minutes
        return roleList != null && Clock.currentTimeMillis() - roleList.getLastModified() < 1800000L;
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    private String getFullUrl() {
        // For movieId 42 and subjectType 1 this gives the API base followed by
        // "/movie/42/role/celebrities.json?subjectType=1"; because subjectType is part of the URL,
        // it is also part of the cache key.
        Uri.Builder builder = Uri.parse(apiProvider.get("drarevel_mmdb") + String.format(URL, movieId)).buildUpon();
        builder.appendQueryParameter("subjectType", String.valueOf(subjectType));
        return builder.toString();
    }
}
